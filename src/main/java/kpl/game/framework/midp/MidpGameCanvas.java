package kpl.game.framework.midp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The game's screen: a GameCanvas whose off-screen Graphics everyone may paint on.
 * 
 */
public class MidpGameCanvas extends GameCanvas
{

	public MidpGameCanvas()
	{
		// keys are read through getKeyStates
		super(true);
	}

	public Graphics getGraphics()
	{
		return super.getGraphics();
	}
}
