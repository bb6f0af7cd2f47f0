package tetris;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.components.Map;

/**
 * A rectangle.
 * 
 *
 */
public class TetrisWall extends Map implements TetrisIds
{



	// defines if the wall is still dropping down
	public boolean			dropDown;
	
	/**
	 * Initializes the wall. tetris walls collide widgets, and "collect" tetris blocs.
	 * 
	 * @param nbRows
	 * @param nbCols
	 * @param cellWidth
	 * @param cellHeigth
	 * @param game
	 */
	public void init(int nbRows, int nbCols, int cellWidth, int cellHeigth, TetrisGame game)
	{
		// Each init sets a new behaviour bound to the given game, including when the instance is
		// reused from the pool.
		super.init(nbRows, nbCols, cellWidth, cellHeigth);
		setBehaviour(new TetrisWallBehaviour(this, game));
	}

	/**
	 * @see IComponentInfo#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_TETRIS_WALL;
	}

	public void paint()
	{
		super.paint();
	}

	/**
	 * @see Map#buildComponent(int)
	 */
	protected Component buildComponent(int value)
	{
		// Every cell value maps to no component.
		return null;
	}

}
