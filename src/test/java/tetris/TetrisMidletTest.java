/*
 * Checks that a game started through Phone comes up built and looping.
 */
package tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kpl.game.framework.midp.MidpGame;

public class TetrisMidletTest
{

	@Test
	public void startsBuiltWithItsLoopRunning() throws Exception
	{
		TetrisGame game = Phone.start();
		assertSame(game.layer.wall, game.layer.components[0]);
		assertEquals(4, Phone.count(Phone.falling()));
		// Scans every live thread's stack; the flag turns true if any frame is MidpGame.run,
		// showing the game loop runs on some thread.
		boolean looping = false;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				looping |= frame.getClassName().equals(MidpGame.class.getName()) && frame.getMethodName().equals("run");
		assertTrue(looping);
	}
}
