package kpl.game.framework.midp;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet of a MidpGame: shows its canvas and runs its loop.
 * 
 */
public abstract class MidpGameMidlet extends MIDlet
{

	public MidpGame	game;

	private Thread	loop;

	protected void startApp()
	{
		Display.getDisplay(this).setCurrent(game.canvas);
		if (loop == null)
		{
			game.running = true;
			loop = new Thread(game);
			loop.start();
		}
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		game.running = false;
	}
}
