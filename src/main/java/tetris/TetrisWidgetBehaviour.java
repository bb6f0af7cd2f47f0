/*
 * Drives the falling piece each frame from timers and the MIDP key states. A frame either moves
 * the piece one cell down, through gravity, a drop in progress or the down key, or applies fire,
 * rotate, left, right and pause. Each move sets lastAction on the shared collision detector before
 * collides() tests it, and the move is undone or adjusted when it collides. When the piece hits
 * bottom, its blocks are handed to the wall and the piece is destroyed.
 */
package tetris;

import javax.microedition.lcdui.game.GameCanvas;

import kpl.game.framework.abstraction.model.behaviours.Behaviour;
import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.components.List;
import kpl.game.framework.midp.MidpGameCanvas;

public class TetrisWidgetBehaviour extends Behaviour implements TetrisIds, Constants {

	private long lastTime;
	private long lastKeyboardTime;
	private long lastPressedTime;
	public TetrisBoardCollisionDetector collisionDetector;
	private TetrisWidget widget;
	private TetrisWall wall;
	private TetrisGame game;
	private MidpGameCanvas canvas;

	private boolean lastUpState;
	private boolean lastDownState;
	private boolean lastRightState;
	private boolean lastLeftState;
	/**
	 * Static, so all instances share it, and the held state of the fire key carries over to the
	 * next piece's behaviour.
	 */
	private static boolean lastFireState;

	public boolean ro;
	
	/**
	 * The widget must already sit in a TetrisLayer, because the collision detector is built
	 * against that layer's wall.
	 */
	public TetrisWidgetBehaviour(TetrisWidget widget, TetrisGame game) {
		super(widget);
		this.widget = widget;
		this.canvas = game.canvas;
		this.game = game;
		wall = ((TetrisLayer)widget.getContainer()).getWall();
		collisionDetector = new TetrisBoardCollisionDetector(widget, wall);
	}

	/**
	 * Runs once per frame. Falling and key handling are exclusive, so on a frame that moves the
	 * piece down no other key acts.
	 */
	public void updateComponent() {
		// read once: each call clears the presses latched since the last one
		int keyStates = canvas.getKeyStates();
		// Limits held-key repeats to at most one step per 50 ms. The timestamp is reset only when
		// a tick fires.
		boolean isKeyboardTime = (System.currentTimeMillis() - lastKeyboardTime) > 50;
		if (isKeyboardTime){
			lastKeyboardTime = System.currentTimeMillis();
		}
		// Gravity fires once SPEEDS[game.level] ms have passed; with an entry of 500, an untouched
		// piece steps every half second. lastTime is reset on any fall, so pressing down restarts
		// that interval.
		if (wall.dropDown || (System.currentTimeMillis() - lastTime) > SPEEDS[game.level] ||
				(((keyStates & GameCanvas.DOWN_PRESSED) != 0) && isKeyboardTime)){
			lastTime = System.currentTimeMillis();
			widget.y -= widget.cellHeigth;
			collisionDetector.lastAction = TetrisBoardCollisionDetector.FALLING;
			if (collisionDetector.collides()){
				int colType = collisionDetector.lastCollisionId;
				if (colType == ID_COLLISION_BOTTOM){
					// Steps back to the last free row before the blocks move into the wall.
					widget.y += widget.cellHeigth;
					List group = widget.ungroupComponents();
					Component[] components = group.components;
					int componentsPtr = group.componentsPtr; 
					// Counts i from componentsPtr down to 0, so componentsPtr is the index of the
					// last component, not the count.
					for (int i = componentsPtr+1; --i>=0;){
						wall.addComponent(components[i], true);
					}
					widget.destroy();
					group.destroy();
				}
				// Called for every collision type, not only bottom.
				collisionDetector.notifyCollision();
			} 
		} else {
			if ((keyStates & GameCanvas.FIRE_PRESSED) != 0){
				// Only the moment of pressing starts a drop.
				if (!lastFireState)
					wall.dropDown = true;
				lastFireState = true;
			} else {
				lastFireState = false;
			}
			if ((keyStates & GameCanvas.UP_PRESSED) != 0){
				if (!lastUpState){
					widget.rotate90();
					collisionDetector.lastAction = TetrisBoardCollisionDetector.ROTATE;
					int xFirst = widget.x;
					int yFirst = widget.y;
					// A blocked rotation is fitted by shifting one cell at a time away from the
					// side it hits, and each collides() call refreshes lastCollisionId. A piece
					// one cell past the left side moves right once. If it still collides after
					// that, the position and rotation are restored.
					if (collisionDetector.collides()){
						while(collisionDetector.collides() && collisionDetector.lastCollisionId ==
							ID_COLLISION_LEFT_SIDE)
							widget.x += widget.cellWidth;
						while(collisionDetector.collides() && collisionDetector.lastCollisionId ==
							ID_COLLISION_RIGHT_SIDE)
							widget.x -= widget.cellWidth;
						if (collisionDetector.collides()){
							widget.x = xFirst;
							widget.y = yFirst;
							widget.rotateInv90();
						}
					}
				}
				lastUpState = true;
			} else {
				lastUpState = false;
			}
			if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0){
				if (!lastRightState){
					lastPressedTime = System.currentTimeMillis();
				}
				// The first press moves at once. While the key is held, repeats begin after 200 ms
				// and then follow the 50 ms tick. lastPressedTime is shared with the left key.
				if (!lastRightState || ((isKeyboardTime) && ((System.currentTimeMillis() - lastPressedTime) > 200))){
					widget.x += widget.cellWidth;
					collisionDetector.lastAction = TetrisBoardCollisionDetector.RIGHT;
					if (collisionDetector.collides() && collisionDetector.lastCollisionId ==
						ID_COLLISION_RIGHT_SIDE)
							widget.x -= widget.cellWidth;
				}
				lastRightState = true;
			} else {
				lastRightState = false;
			}
			if ((keyStates & GameCanvas.LEFT_PRESSED) != 0){
				if (!lastLeftState){
					lastPressedTime = System.currentTimeMillis();
				}
				if (!lastLeftState || ((isKeyboardTime) && ((System.currentTimeMillis() - lastPressedTime) > 200))){
					widget.x -= widget.cellWidth;
					collisionDetector.lastAction = TetrisBoardCollisionDetector.LEFT;
					if (collisionDetector.collides() && collisionDetector.lastCollisionId ==
						ID_COLLISION_LEFT_SIDE)
							widget.x += widget.cellWidth;
				}
				lastLeftState = true;
			} else {
				lastLeftState = false;
			}
			// Checked on every non-falling frame while the key is held, with no edge detection.
			if ((keyStates & GameCanvas.GAME_A_PRESSED) != 0){
				game.pauseGame();
			}
		}
	}
}
