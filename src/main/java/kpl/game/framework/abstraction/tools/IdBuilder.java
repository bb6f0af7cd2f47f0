package kpl.game.framework.abstraction.tools;

/**
 * Hands out the ids of components, widgets and events.
 * 
 */
public class IdBuilder
{

	// 0 is never given, so it can stand for "no id"
	private static int	lastId;

	/**
	 * Gets a new id, different from every id given before.
	 */
	public static synchronized int getId()
	{
		return ++lastId;
	}
}
