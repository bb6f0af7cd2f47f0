package tetris;

import javax.microedition.lcdui.game.GameCanvas;

import kpl.game.framework.abstraction.model.behaviours.Behaviour;
import kpl.game.framework.midp.MidpGameCanvas;

/**
 * Controls the dPad and fire keys actions of the menu.
 */
public class GameMenuBehaviour extends Behaviour
{

	private MidpGameCanvas	canvas;

	private GameMenu		menu;

	/**
	 * These are the key states from the previous update. An action fires only when a key goes from
	 * up to down, so holding a key moves or selects once.
	 */
	private boolean			lastUpState;

	private boolean			lastDownState;

	private boolean			lastFireState;

	public GameMenuBehaviour(GameMenu menu, TetrisGame game)
	{
		super(menu);
		this.menu = menu;
		this.canvas = game.canvas;
	}

	/**
	 * @see Behaviour#updateComponent()
	 */
	public void updateComponent()
	{
		// read once: each call clears the presses latched since the last one
		int keyStates = canvas.getKeyStates();

		// up key
		if ((keyStates & GameCanvas.UP_PRESSED) != 0)
		{
			if (!lastUpState)
				menu.previousItem();
			lastUpState = true;
		}
		else
			lastUpState = false;

		// down key
		if ((keyStates & GameCanvas.DOWN_PRESSED) != 0)
		{
			if (!lastDownState)
				menu.nextItem();
			lastDownState = true;
		}
		else
			lastDownState = false;

		// fire key
		if ((keyStates & GameCanvas.FIRE_PRESSED) != 0)
		{
			if (!lastFireState)
				menu.selectItem();
			lastFireState = true;
		}
		else
			lastFireState = false;

	}
}
