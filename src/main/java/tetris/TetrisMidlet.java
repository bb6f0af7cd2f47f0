/*
 * Runs a 10-column, 22-row board with 6-pixel cells, linking game and midlet.
 */
package tetris;

import kpl.game.framework.midp.MidpGameMidlet;

/**
 * 
 * Game Midlet.
 */
public class TetrisMidlet extends MidpGameMidlet
{

	public TetrisMidlet()
	{
		TetrisGame game = new TetrisGame(6, 10, 22);
		this.game = game;
		game.midlet = this;
	}

}
