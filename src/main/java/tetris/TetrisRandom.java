package tetris;

import java.util.Random;

/**
 * Generates a sequence of the 7 possible widgets.
 *
 */
class TetrisRandom extends Random implements TetrisIds
{

	// the possible widgets to choose
	private static int[] randomSequence = { ID_WIDGET_I, ID_WIDGET_L1, ID_WIDGET_L2, ID_WIDGET_S1,ID_WIDGET_S2, ID_WIDGET_SQUARE, ID_WIDGET_T };

	/**
	 * Gets a random widget id. Draws 3 random bits until the value is not 7.
	 */
	public int nextWidgetId()
	{
		int i;
		// next(3) yields 0 to 7. A 7 is redrawn, so each of the 7 ids is equally likely.
		for (i = 7; i == 7; i = next(3)){}
		return randomSequence[i];
	}

}
