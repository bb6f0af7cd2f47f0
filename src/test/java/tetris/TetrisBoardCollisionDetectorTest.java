/*
 * Checks TetrisBoardCollisionDetector directly on a wall and a piece built here, with no game
 * (null). Each case sets the piece's place, calls collides and reads lastCollisionId. The static
 * block fills the Pool with five blocks before any test.
 */
package tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kpl.game.framework.abstraction.model.components.Pool;

public class TetrisBoardCollisionDetectorTest implements TetrisIds
{

	static
	{
		Pool.Instance.allocate(TetrisBloc.class, 5);
	}

	TetrisWall						wall	= new TetrisWall();

	TetrisWidget					piece	= new TetrisWidget();

	TetrisBoardCollisionDetector	detector;

	// a vertical I, its bottom in row r and column c, on an empty 10 x 22 wall
	private void placeI(int r, int c)
	{
		// An empty wall of 22 rows and 10 columns of 6 pixels; the I's row r is its bottom.
		wall.init(22, 10, 6, 6, null);
		piece.init(ID_WIDGET_I, 6, c * 6, r * 6, null);
		detector = new TetrisBoardCollisionDetector(wall, piece);
	}

	@Test
	public void sidesAndBottom()
	{
		placeI(0, 0);
		assertFalse(detector.collides());
		// One column left of the board.
		piece.x = -6;
		assertTrue(detector.collides());
		assertEquals(ID_COLLISION_LEFT_SIDE, detector.lastCollisionId);
		// x 60 is the first column past the right edge.
		piece.x = 60;
		assertTrue(detector.collides());
		assertEquals(ID_COLLISION_RIGHT_SIDE, detector.lastCollisionId);
		piece.x = 54;
		piece.rotate90();
		assertTrue(detector.collides());
		assertEquals(ID_COLLISION_RIGHT_SIDE, detector.lastCollisionId);

		placeI(-1, 4);
		wall.dropDown = true;
		assertTrue(detector.collides());
		assertEquals(ID_COLLISION_BOTTOM, detector.lastCollisionId);
		assertFalse(wall.dropDown);
	}

	@Test
	public void wallBlockCountsByTheLastAction()
	{
		placeI(0, 4);
		TetrisBloc block = (TetrisBloc) Pool.Instance.getComponent(TetrisBloc.ID_TETRIS_BLOC);
		// At (24, 6), row 1 column 4, inside the I's rows 0 to 3.
		block.init(6, 24, 6, null, TetrisBloc.RED);
		wall.addComponent(block, false);
		int[] actions = { TetrisBoardCollisionDetector.RIGHT, TetrisBoardCollisionDetector.LEFT,
				TetrisBoardCollisionDetector.FALLING, TetrisBoardCollisionDetector.ROTATE };
		// The same overlap is reported by the last action: a side for RIGHT or LEFT, the bottom
		// for FALLING and ROTATE.
		int[] ids = { ID_COLLISION_RIGHT_SIDE, ID_COLLISION_LEFT_SIDE, ID_COLLISION_BOTTOM, ID_COLLISION_BOTTOM };
		for (int i = 0; i < actions.length; i++)
		{
			detector.lastAction = actions[i];
			assertTrue(detector.collides());
			assertEquals(ids[i], detector.lastCollisionId);
		}
	}

	@Test
	public void aBlockAboveTheTopRowCollides()
	{
		// Rows 19 to 22 reach past the top row 21; one row lower, rows 18 to 21 fit.
		placeI(19, 4);
		assertTrue(detector.collides());
		piece.y -= 6;
		assertFalse(detector.collides());
	}
}
