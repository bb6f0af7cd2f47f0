package tetris;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import kpl.game.framework.abstraction.model.components.Map;
import kpl.game.framework.abstraction.model.components.Pool;

/**
 * Runs TetrisMidlet in MicroEmulator with no window, and presses its keys as the phone does.
 */
class Phone
{

	static TetrisMidlet	midlet;

	static TetrisGame	game;

	/**
	 * Starts TetrisMidlet, once in this JVM, and waits for its loop.
	 */
	static TetrisGame start() throws Exception
	{
		if (game == null)
		{
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "tetris.TetrisMidlet" });
			waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof TetrisMidlet);
			midlet = (TetrisMidlet) MIDletBridge.getCurrentMIDlet();
			game = (TetrisGame) midlet.game;
			waitFor(() -> game.running && MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrent() == game.canvas);
		}
		return game;
	}

	private static boolean	started;

	/**
	 * Starts a new game from the start menu, or else from the pause menu's "Restart".
	 */
	static TetrisGame newGame() throws Exception
	{
		start();
		if (started)
			pause();
		pick(started ? 1 : 0);
		started = true;
		waitFor(() -> game.layers.components[0] == game.layer);
		return game;
	}

	/**
	 * Makes the falling piece a vertical I, its top in row 19, in the column at x.
	 */
	static void makeI(int x)
	{
		TetrisWidget piece = falling();
		piece.destroyComponents();
		piece.build(new int[][] { { 1 }, { 1 }, { 1 }, { 1 } }, 1, 0);
		piece.x = x;
		piece.y = 16 * 6;
	}

	/**
	 * Adds a block to a game's wall, in row r and column c.
	 */
	static void block(TetrisGame game, int r, int c)
	{
		TetrisBloc block = (TetrisBloc) Pool.Instance.getComponent(TetrisBloc.ID_TETRIS_BLOC);
		block.init(6, c * 6, r * 6, game, TetrisBloc.RED);
		game.layer.wall.addComponent(block, false);
	}

	/**
	 * Holds the key of a game action (Canvas.FIRE, ...) for ms, then waits a few frames.
	 */
	static void hold(int gameAction, long ms) throws Exception
	{
		int keyCode = game.canvas.getKeyCode(gameAction);
		DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		display.keyPressed(keyCode);
		Thread.sleep(ms);
		display.keyReleased(keyCode);
		Thread.sleep(100);
	}

	static void press(int gameAction) throws Exception
	{
		hold(gameAction, 150);
	}

	/**
	 * Pauses the game, waiting for the pause menu.
	 */
	static void pause() throws Exception
	{
		press(Canvas.GAME_A);
		waitFor(() -> game.layers.components[0] != game.layer);
		Thread.sleep(100);
	}

	/**
	 * Picks the item of the menu shown, counted from the top, and waits for the board.
	 */
	static void pick(int item) throws Exception
	{
		for (int i = 0; i < item; i++)
			press(Canvas.DOWN);
		press(Canvas.FIRE);
		Thread.sleep(400);
	}

	/**
	 * The falling piece: the board holds the wall, the falling piece and the preview, in that order.
	 */
	static TetrisWidget falling()
	{
		return (TetrisWidget) game.layer.components[1];
	}

	/**
	 * The number of components in a map's cells.
	 */
	static int count(Map map)
	{
		int n = 0;
		for (int r = map.nbRows; --r >= 0;)
			for (int c = map.nbCols; --c >= 0;)
				if (map.components[r][c] != null)
					n++;
		return n;
	}

	/**
	 * The canvas as the phone shows it, RGB by [y * width + x].
	 */
	static int[] screen()
	{
		Image image = Image.createImage(game.canvas.getWidth(), game.canvas.getHeight());
		game.canvas.paint(image.getGraphics());
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = rgb.length; --i >= 0;)
			rgb[i] &= 0xFFFFFF;
		return rgb;
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	/**
	 * Waits up to 10 s for the condition, failing when it never holds.
	 */
	static void waitFor(Condition condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
