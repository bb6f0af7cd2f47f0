package tetris;

/**
 * Game constants.
 * 
 */
public interface Constants
{

	/**
	 * ms between two falling steps, by level.
	 */
	public static final int[]	SPEEDS			= { 800, 717, 633, 550, 467, 383, 300, 217, 133, 100, 83, 83,
			83, 67, 67, 67							};

	/**
	 * points for a run of 1 to 4 lines cleared at once, by the number of lines.
	 */
	public static final int[]	SCORES			= { 0, 40, 100, 300, 1200 };

	/**
	 * lines to pass each level, by level.
	 */
	public static final int[]	LEVEL_NUM_LINE	= { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130,
			140, 150, 160							};
}
