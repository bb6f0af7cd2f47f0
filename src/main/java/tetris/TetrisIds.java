/*
 * Shared integer ids, each taken from IdBuilder when the interface is initialized: the board, the
 * seven widget shapes, the wall, and the three collision kinds. TetrisBoardCollisionDetector
 * writes the collision kinds to lastCollisionId, and TetrisGame checks for ID_COLLISION_BOTTOM.
 */
package tetris;

import kpl.game.framework.abstraction.tools.IdBuilder;

/**
 * Ids definitions.
 * 
 */
public interface TetrisIds
{

	public static final int	ID_TETRIS_BOARD			= IdBuilder.getId();

	public static final int	ID_WIDGET_L1			= IdBuilder.getId();

	public static final int	ID_WIDGET_L2			= IdBuilder.getId();

	public static final int	ID_WIDGET_S1			= IdBuilder.getId();

	public static final int	ID_WIDGET_S2			= IdBuilder.getId();

	public static final int	ID_WIDGET_I				= IdBuilder.getId();

	public static final int	ID_WIDGET_SQUARE		= IdBuilder.getId();

	public static final int	ID_WIDGET_T				= IdBuilder.getId();

	public static final int	ID_TETRIS_WALL			= IdBuilder.getId();

	public static final int	ID_COLLISION_LEFT_SIDE	= IdBuilder.getId();

	public static final int	ID_COLLISION_RIGHT_SIDE	= IdBuilder.getId();

	public static final int	ID_COLLISION_BOTTOM		= IdBuilder.getId();

}
