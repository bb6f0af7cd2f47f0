/*
 * Drives TetrisWall.update directly on a newly built TetrisGame, checking score, line count, level
 * and how rows above cleared rows drop.
 */
package tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;

/**
 * The wall's scan for full rows, on a game that is built but not running.
 */
public class TetrisWallBehaviourTest implements Constants
{

	TetrisGame	game;

	TetrisWall	wall;

	@Before
	public void newGame() throws Exception
	{
		Phone.start();
		game = new TetrisGame(6, 10, 22);
		wall = game.layer.wall;
	}

	private void fillRow(int r)
	{
		for (int c = 0; c < 10; c++)
			Phone.block(game, r, c);
	}

	@Test
	public void adjacentFullRowsScoreAsOneRunAndTheRowsAboveComeDown()
	{
		fillRow(0);
		fillRow(1);
		// The lone block at row 2, column 3 should end up in row 0 once both full rows below it
		// clear.
		Phone.block(game, 2, 3);
		wall.update();
		assertEquals(SCORES[2], game.score);
		assertEquals(2, game.linesCount);
		assertEquals(1, Phone.count(wall));
		assertNotNull(wall.components[0][3]);
	}

	@Test
	public void fullRowsApartScoreAsTwoRuns()
	{
		fillRow(0);
		// Row 1 splits the full rows into two runs of one, so each run scores SCORES[1].
		Phone.block(game, 1, 5);
		fillRow(2);
		wall.update();
		assertEquals(2 * SCORES[1], game.score);
		assertEquals(2, game.linesCount);
		assertNotNull(wall.components[0][5]);
	}

	@Test
	public void levelStopsAt15()
	{
		// At level 15, one cleared row should score SCORES[1] times 16, and the level should stay
		// at 15.
		game.level = 15;
		game.linesCount = LEVEL_NUM_LINE[15] + 10;
		fillRow(0);
		wall.update();
		assertEquals(15, game.level);
		assertEquals(SCORES[1] * 16, game.score);
	}
}
