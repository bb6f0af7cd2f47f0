/*
 * Holds the board. init() sizes it from the cell counts, takes a TetrisWall from the pool and adds
 * it, and addWidget() drops each new widget in above the wall. paint() clears the screen, frames
 * the board, writes the game's score, level and lines, and then lets the list paint its children.
 */
package tetris;

import javax.microedition.lcdui.Graphics;

import kpl.game.framework.abstraction.model.components.List;
import kpl.game.framework.abstraction.model.components.Pool;
import kpl.game.framework.abstraction.tools.IdBuilder;

/**
 * A rectangle.
 * 
 */
public class TetrisLayer extends List implements TetrisIds
{

	/**
	 * Hides TetrisIds.ID_TETRIS_BOARD inside this class; TetrisGame uses this one to fetch the
	 * layer from the pool.
	 */
	public static final int	ID_TETRIS_BOARD	= IdBuilder.getId();

	/**
	 * @see IComponentInfo#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_TETRIS_BOARD;
	}

	public static final int	BORDER_WIDTH	= 1;

	public TetrisWall		wall;

	private int				cellWidth;

	private Graphics		g;

	private TetrisGame		game;

	public void init(int nbRows, int nbCols, int x, int y, int cellWidth, Graphics g, TetrisGame game)
	{
		super.init();
		this.cellWidth = cellWidth;
		this.x = x;
		this.y = y;
		width = cellWidth * nbCols;
		heigth = cellWidth * nbRows;
		this.g = g;
		this.game = game;

		// create wall and a behaviour for it
		wall = (TetrisWall) Pool.Instance.getComponent(TetrisIds.ID_TETRIS_WALL);
		wall.init(nbRows, nbCols, cellWidth, cellWidth, game);
		addComponent(wall, false);

	}

	// places the widget at the top of the layer, in the fifth column, and adds it to the layer
	public void addWidget(TetrisWidget widget)
	{
		// With 22 rows of 6 pixels and a widget 12 pixels high, y = 132 - 12 = 120, so the
		// widget's top meets the layer's top.
		widget.y = heigth - widget.heigth;
		widget.x = cellWidth * 4;
		addComponent(widget, false);
	}

	public TetrisWall getWall()
	{
		return wall;

	}

	public void paint()
	{
		int aX = getRenderX();
		int aY = getRenderY();

		// clear background
		g.setColor(0);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

		// draw border
		g.setColor(0x00F6FF);
		g.drawRect(aX - BORDER_WIDTH, aY - BORDER_WIDTH, width + 2 * BORDER_WIDTH, heigth + 2 * BORDER_WIDTH);

		g.drawString("Score:", 79, 60, 0);
		g.drawString(game.score + "", 79, 75, 0);

		g.drawString("Level:", 79, 90, 0);
		g.drawString(game.level + "", 79, 105, 0);

		g.drawString("Lines:", 79, 120, 0);
		g.drawString(game.linesCount + "", 79, 135, 0);

		super.paint();

	}
}
