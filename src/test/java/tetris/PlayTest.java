/*
 * Plays through the emulated TetrisMidlet with real key presses, each test on a fresh game from
 * Phone.newGame. Positions are checked in pixels on a board of 10 columns and 22 rows of 6 pixel
 * cells, 60 pixels wide. The board layer holds the wall, the falling piece and the preview in that
 * order, so components[2] is the preview.
 */
package tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import kpl.game.framework.abstraction.model.components.Component;

/**
 * Play, through the game TetrisMidlet runs, with the keys a player presses.
 */
public class PlayTest implements Constants
{

	TetrisGame	game;

	@Before
	public void newGame() throws Exception
	{
		game = Phone.newGame();
	}

	@Test
	public void screenShowsBoardPiecesAndCounters() throws Exception
	{
		TetrisWidget next = (TetrisWidget) game.layer.components[2];
		assertEquals(79, next.getAbsoluteX());
		assertEquals(120, next.getAbsoluteY());
		// Polls the screen for colour 0x00F6FF at (11, 80) and somewhere along row 66 between x 79
		// and 109, and for both pieces painted.
		Phone.waitFor(() -> {
			int[] screen = Phone.screen();
			int width = game.canvas.getWidth();
			boolean text = false;
			for (int x = 79; x < 110; x++)
				text |= screen[66 * width + x] == 0x00F6FF;
			return screen[80 * width + 11] == 0x00F6FF && text && painted(screen, width, Phone.falling())
				&& painted(screen, width, next);
		});
	}

	// the first block of a piece, painted with its highlight, fill and border colours
	private boolean painted(int[] screen, int width, TetrisWidget piece)
	{
		// Checks only the first block found, at offsets (0,0), (2,2) and (5,5) against color[2],
		// color[1] and color[0]; a piece with no block gives false.
		for (int r = piece.nbRows; --r >= 0;)
			for (int c = piece.nbCols; --c >= 0;)
			{
				TetrisBloc block = (TetrisBloc) piece.components[r][c];
				if (block != null)
				{
					int at = block.getRenderY() * width + block.getRenderX();
					return screen[at] == block.color[2] && screen[at + 2 * width + 2] == block.color[1]
						&& screen[at + 5 * width + 5] == block.color[0];
				}
			}
		return false;
	}

	@Test
	public void pieceFallsAStepEachSpeedAndFasterWithDown() throws Exception
	{
		TetrisWidget piece = Phone.falling();
		int y = piece.y;
		Thread.sleep(2 * SPEEDS[0]);
		int steps = (y - piece.y) / 6;
		// Two steps are expected at 800 ms a step, with a margin for timing.
		assertTrue(steps + " steps", steps >= 1 && steps <= 4);
		y = piece.y;
		Phone.hold(Canvas.DOWN, 600);
		// Holding DOWN for 600 ms must give at least three steps.
		assertTrue((y - piece.y) / 6 + " steps with DOWN", (y - piece.y) / 6 >= 3);
	}

	@Test
	public void leftAndRightMoveOneCellAndStopAtTheSide() throws Exception
	{
		TetrisWidget piece = Phone.falling();
		int x = piece.x;
		Phone.press(Canvas.LEFT);
		assertEquals(x - 6, piece.x);
		// a tap between two frames, just after a step down so that the next frame does not fall
		int y = piece.y;
		Phone.waitFor(() -> piece.y < y);
		Phone.hold(Canvas.RIGHT, 0);
		assertEquals(x, piece.x);
		// A 2500 ms hold pushes the piece right until it stops, its right edge on x 60.
		Phone.hold(Canvas.RIGHT, 2500);
		assertEquals(60, piece.x + piece.width);
	}

	@Test
	public void upTurnsAboutTheCentreAndIsPushedBackFromTheSide() throws Exception
	{
		Phone.pause();
		Phone.makeI(24);
		Phone.pick(0);
		TetrisWidget piece = Phone.falling();
		Phone.press(Canvas.UP);
		assertEquals(1, piece.nbRows);
		assertEquals(18, piece.x);

		Phone.pause();
		Phone.makeI(54);
		Phone.pick(0);
		Phone.press(Canvas.UP);
		assertEquals(1, piece.nbRows);
		assertEquals(60, piece.x + piece.width);
		assertTrue(game.running);
	}

	@Test
	public void turnThatCannotFitLeavesPieceAsItWas() throws Exception
	{
		Phone.pause();
		Phone.makeI(24);
		for (int r = 0; r < 22; r++)
		{
			Phone.block(game, r, 3);
			Phone.block(game, r, 5);
		}
		Phone.pick(0);
		TetrisWidget piece = Phone.falling();
		Phone.press(Canvas.UP);
		assertEquals(4, piece.nbRows);
		assertEquals(4, Phone.count(piece));
		assertEquals(24, piece.x);
	}

	@Test
	public void fireDropsThePieceAndItLandsIntoTheWall() throws Exception
	{
		TetrisWidget next = (TetrisWidget) game.layer.components[2];
		long start = System.currentTimeMillis();
		Phone.press(Canvas.FIRE);
		Phone.waitFor(() -> Phone.count(game.layer.wall) == 4);
		// FIRE must land the piece well before normal falling would, within 5 s.
		assertTrue(System.currentTimeMillis() - start < 5000);
		int bottom = 0;
		for (int c = 0; c < 10; c++)
			bottom += game.layer.wall.components[0][c] == null ? 0 : 1;
		assertTrue(bottom > 0);

		Thread.sleep(100);
		assertSame(next, Phone.falling());
		assertEquals(24, next.x);
		// The next piece's top starts in row 20 or 21: y + heigth at least 120.
		assertTrue(next.y + next.heigth >= 132 - 2 * 6);
		Component preview = game.layer.components[2];
		assertNotSame(next, preview);
		assertEquals(79, preview.getAbsoluteX());
		// Still three components: wall, falling piece and a new preview.
		assertEquals(2, game.layer.componentsPtr);
	}

	@Test
	public void fullRowsVanishAndCountTowardsScoreLinesAndLevel() throws Exception
	{
		Phone.pause();
		Phone.makeI(24);
		for (int c = 0; c < 10; c++)
			if (c != 4)
			{
				Phone.block(game, 0, c);
				Phone.block(game, 1, c);
			}
		// Nine lines, so clearing two gives 11 and passes the first level.
		game.linesCount = LEVEL_NUM_LINE[0] - 1;
		Phone.pick(0);
		Phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.linesCount == LEVEL_NUM_LINE[0] + 1);
		assertEquals(1, game.level);
		// 100 for two lines, times 2, as the test expects once the level is 1.
		assertEquals(SCORES[2] * 2, game.score);
		assertEquals(2, Phone.count(game.layer.wall));
		assertTrue(game.layer.wall.components[0][4] != null && game.layer.wall.components[1][4] != null);
	}
}
