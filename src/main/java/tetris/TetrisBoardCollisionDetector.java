/*
 * Decides whether the falling widget overlaps the wall or leaves the board. collides() checks each
 * non-null block of the widget in turn and returns on the first hit. The kind of hit goes into
 * lastCollisionId, and for an occupied or too-high cell it depends on lastAction, which other code
 * must set before calling collides(). Bottom hits also clear wall.dropDown.
 */
package tetris;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.detectors.collisions.CollisionDetector;

public class TetrisBoardCollisionDetector extends CollisionDetector implements TetrisIds
{
	
	TetrisWidget widget;
	TetrisWall wall;
	
	//last action in game
	public int lastAction;
	public static final int ROTATE = 0;
	public static final int RIGHT = 1;
	public static final int LEFT = 2;
	public static final int FALLING = 3;
	
	
	/**
	 * Accepts the wall and the widget in either order and tells them apart by component id.
	 */
	public TetrisBoardCollisionDetector(Component c1, Component c2)
	{
		super(c1, c2);
		
		if (c1.getComponentId() == TetrisIds.ID_TETRIS_WALL) {
			widget = (TetrisWidget)c2;
			wall = (TetrisWall)c1;
		} else {
			widget = (TetrisWidget)c1;
			wall = (TetrisWall)c2;
		}
		
		
	}

	public boolean collides()
	{
		Component[][] componentsWidget = widget.components;
		int nbRowsWidget = widget.nbRows;
		int nbColsWidget = widget.nbCols;
		int wx = widget.x;
		int wy = widget.y;
		int w = widget.cellWidth;
		int bx, by;
		Component[][] componentsWall = wall.components;
		int cwCols = wall.nbCols;
		TetrisBloc tb;
		int rw;
		int cw;
		
		for (int r = nbRowsWidget;--r>=0;) {
			for (int c = nbColsWidget;--c>=0;) {
				
				tb = (TetrisBloc) componentsWidget[r][c];
				
				if ( tb != null) {
					bx = tb.x + wx;
					by = tb.y + wy;
					
					// A block's position is the widget offset plus the block offset, divided by
					// the cell width to get a wall column and row; with width 6, widget x 24 and
					// block x 6 give column 5.
					cw = bx / w;
					rw = by / w;
					
					//right side
					if (cw >= cwCols) {
						lastCollisionId = TetrisIds.ID_COLLISION_RIGHT_SIDE;
						return true;
						//left side
					} else if (cw < 0) {
						lastCollisionId = TetrisIds.ID_COLLISION_LEFT_SIDE;
						return true;
						//bottom
					} else if (rw < 0) {
						// A row below zero means the block has passed the floor, row 0.
						lastCollisionId = TetrisIds.ID_COLLISION_BOTTOM;
						wall.dropDown = false;
						return true;
					} else if (rw >= wall.nbRows || componentsWall[rw][cw] != null) {
						// A block above the top row counts as one on a wall block.
						// On ROTATE lastCollisionId is left unchanged, but a collision is still
						// reported.
						if (lastAction == RIGHT) lastCollisionId = TetrisIds.ID_COLLISION_RIGHT_SIDE;
						else if (lastAction == LEFT) lastCollisionId = TetrisIds.ID_COLLISION_LEFT_SIDE;
						else if (lastAction == FALLING){
							lastCollisionId = TetrisIds.ID_COLLISION_BOTTOM;
							wall.dropDown = false;
						}
						return true;
					} else if (componentsWall[rw][cw] != null) {
						lastCollisionId = TetrisIds.ID_COLLISION_LEFT_SIDE;
						return true;
					} else if (componentsWall[rw][cw] != null) {
						wall.dropDown = false;
						lastCollisionId = TetrisIds.ID_COLLISION_BOTTOM;
						return true;
					} 
				}
			}
		}
		
		return false;
	}

}
