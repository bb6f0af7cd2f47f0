/*
 * Drives the TetrisMidlet that Phone runs, one key at a time, from the start menu through play,
 * pause, restart, game over and quit. The tests share the static game and run in name order, so
 * each step begins where the one before left off: step3 needs step2 to end on "Start", step4 needs
 * the board shown, and so on. Menus are read from the screen, one 15 pixel row per item.
 */
package tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The menus and the game's flow, in the order a player meets them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest implements Constants
{

	static TetrisGame	game;

	@BeforeClass
	public static void start() throws Exception
	{
		game = Phone.start();
	}

	/**
	 * Expects the menu to be the only layer, at index 0; only valid while a menu is shown.
	 */
	private GameMenu menu()
	{
		return (GameMenu) game.layers.components[0];
	}

	/**
	 * Reads the pixel one in from the top-left of item row. For example, a menu rendered at (10,
	 * 40) on a canvas 176 wide checks row 1 at (40 + 15 + 1) * 176 + 11. The condition is polled
	 * because the game thread paints on its own schedule.
	 */
	private void assertHighlighted(int row) throws Exception
	{
		Phone.waitFor(() -> {
			int at = (menu().getRenderY() + row * 15 + 1) * game.canvas.getWidth() + menu().getRenderX() + 1;
			return Phone.screen()[at] == GameMenu.SELECT_COLOR;
		});
	}

	@Test
	public void step1StartMenuShowsAtLaunch() throws Exception
	{
		// Index 0 means exactly one layer, and a height of 30 means two items.
		assertEquals(0, game.layers.componentsPtr);
		assertEquals(2 * 15, menu().heigth);
		assertHighlighted(0);
	}

	@Test
	public void step2UpAndDownMoveTheHighlightOnceAndWrap() throws Exception
	{
		Phone.press(Canvas.DOWN);
		assertHighlighted(1);
		Phone.press(Canvas.DOWN);
		assertHighlighted(0);
		Phone.press(Canvas.UP);
		assertHighlighted(1);
		// A 700 ms hold still moves the highlight a single row, from 1 back to 0.
		Phone.hold(Canvas.UP, 700);
		assertHighlighted(0);
		// a tap, pressed and released between two frames, counts too
		Phone.hold(Canvas.DOWN, 0);
		assertHighlighted(1);
		Phone.hold(Canvas.UP, 0);
		assertHighlighted(0);
	}

	@Test
	public void step3StartShowsTheBoardAndPlayBegins() throws Exception
	{
		Phone.pick(0);
		assertSame(game.layer, game.layers.components[0]);
		TetrisWidget piece = Phone.falling();
		int y = piece.y;
		// y grows upward, so a smaller y means the piece has fallen.
		Phone.waitFor(() -> piece.y < y);
	}

	@Test
	public void step4PauseStopsThePieceAndResumeTakesPlayUp() throws Exception
	{
		TetrisWidget piece = Phone.falling();
		Phone.pause();
		// The pause menu has three items.
		assertEquals(3 * 15, menu().heigth);
		int y = piece.y;
		// 1600 ms is two falling steps at level 0, long enough to see any fall.
		Thread.sleep(2 * SPEEDS[0]);
		assertEquals(y, piece.y);
		Phone.pick(0);
		assertSame(game.layer, game.layers.components[0]);
		// One cell of 6 pixels down after resuming.
		Phone.waitFor(() -> piece.y == y - 6);
	}

	@Test
	public void step5RestartStartsANewGameEachTime() throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			Phone.pause();
			// Dirties the wall and the counters, then "Restart" (item 1) must clear them all and
			// deal a new four-block piece, three times over.
			Phone.block(game, 0, 0);
			game.score = game.level = game.linesCount = 1;
			Phone.pick(1);
			assertSame(game.layer, game.layers.components[0]);
			assertEquals(0, game.score + game.level + game.linesCount + Phone.count(game.layer.wall));
			assertEquals(4, Phone.count(Phone.falling()));
		}
	}

	@Test
	public void step6NewPieceThatCollidesEndsTheGame() throws Exception
	{
		// Waits until the piece's top is at or below row 20, so the blocks put in row 21 don't
		// overlap it.
		Phone.waitFor(() -> Phone.falling().y + Phone.falling().heigth <= 20 * 6);
		Phone.pause();
		Phone.block(game, 21, 4);
		Phone.block(game, 21, 5);
		Phone.pick(0);
		// Drops the piece; the next one appears over the blocks in row 21, columns 4 and 5, and
		// the start menu of two items comes back.
		Phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.layers.components[0] instanceof GameMenu);
		assertEquals(0, game.layers.componentsPtr);
		assertEquals(2 * 15, menu().heigth);
		Phone.pick(0);
		assertSame(game.layer, game.layers.components[0]);
		assertEquals(0, Phone.count(game.layer.wall));
	}

	@Test
	public void step7QuitEndsTheMidlet() throws Exception
	{
		Phone.pause();
		// Item 2 of the pause menu is "Quit".
		Phone.pick(2);
		assertFalse(game.running);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
