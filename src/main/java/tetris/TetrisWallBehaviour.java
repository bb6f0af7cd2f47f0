/*
 * Clears full rows of the wall on each update and credits the game with lines, level and score.
 */
package tetris;

import kpl.game.framework.abstraction.model.behaviours.Behaviour;
import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.components.Map;

/**
 * TetrisWall Behavior.
 *
 */
public class TetrisWallBehaviour extends Behaviour implements Constants
{

	private TetrisGame game;
	
	public TetrisWallBehaviour(Component comp, TetrisGame game)
	{
		super(comp);
		this.game = game;
	}
	
	/**
	 * Handles checking for full lines
	 */
	public void updateComponent()
	{
		
		TetrisWall wall = (TetrisWall) component;
		int nbCols = wall.nbCols;
		int nbRows = wall.nbRows;
		Component[][] bricks = wall.components;
		boolean[] lines = new boolean[nbRows];
		int lineHeigth = 0;
		
		// Scans from the top row down. lineHeigth counts a run of adjacent full rows, which is
		// scored in one call once a partial row or the end of the loop closes it; full rows 3 and
		// 2 above a partial row 1 give updateScore(2).
		for (int r = nbRows;--r>=0;) {
			boolean lineDetected = true;
			for (int c = nbCols;--c>=0;) {
				if (bricks[r][c] == null) {
					lineDetected = false;
					break;
				} 
			} 
			if (lineDetected) {
				lineHeigth++;
				game.linesCount++;
				if (game.linesCount > LEVEL_NUM_LINE[game.level] && game.level < 15) {
					game.level++;
				}
				lines[r] = true;
				Map line = wall.extract(r, 0, 1, nbCols);
				line.destroyComponents();
				line.destroy();
				// The rows above the removed one are lifted out, moved down one cell and put back.
				Map wallTop = wall.extract(r+1, 0, nbRows - r - 1, nbCols);
				wallTop.y -= wallTop.cellHeigth;
				wall.insertAbsolute(wallTop);
				wallTop.destroy();
			} else {
				if (lineHeigth > 0) {
					game.updateScore(lineHeigth);
				}
				lineHeigth = 0;
			}
		}
		
		if (lineHeigth > 0) {
			game.updateScore(lineHeigth);
		}
	}
}
