/*
 * Draws one square tetris cell as a bevelled tile with the Graphics of the TetrisGame passed to
 * init(). Each color array holds border, fill and highlight in that order, and paint() layers them
 * in that order.
 */
package tetris;

import javax.microedition.lcdui.Graphics;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.tools.IdBuilder;

/**
 * A rectangle.
 * 
 */
public class TetrisBloc extends Component
{

	public static final int	ID_TETRIS_BLOC	= IdBuilder.getId();

	/**
	 * @see IComponentInfo#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_TETRIS_BLOC;
	}

	// colors: border, fill, highlight
	public static final int[]	RED		= new int[] { 12008251, 16711680, 15708336 };
	public static final int[]	BLUE	= new int[] { 154, 23039, 13092852 };
	public static final int[]	BROWN	= new int[] { 5577242, 9062408, 13138736 };

	public static final int[]	PINK	= new int[] { 10354818, 16711890, 16755431 };
	public static final int[]	WHITE	= new int[] { 6645093, 15000804, 16777215 };
	public static final int[]	GREEN	= new int[] { 224000, 458496, 12779457 };
	public static final int[]	CYAN	= new int[] { 21247, 60159, 14022911 };

	private TetrisGame			game;

	public int					color[];

	public void init(int cellWidth, int x, int y, TetrisGame game, int[] color)
	{
		this.x = x;
		this.y = y;
		this.game = game;

		heigth = cellWidth;
		width = cellWidth;

		this.color = color;

	}

	public void paint()
	{
		
		int aX = getRenderX();
		int aY = getRenderY();
		Graphics g = game.g;
		// fill rectangle with color[0]
		g.setColor(color[0]);
		g.fillRect(aX, aY, width, heigth);
		// fill a sub rectangle with color[1]
		g.setColor(color[1]);
		// Inset by one pixel on each side, so color[0] is left only as a one-pixel frame; with
		// cellWidth 6 this inner square is 4 by 4.
		g.fillRect(aX + 1, aY + 1, width - 2, heigth - 2);
		// draw V and H lines with color[2]. Left and top sides are light...
		g.setColor(color[2]);
		// Overwrites the frame's top row and left column; it is drawn last so the highlight wins
		// over the border there.
		g.fillRect(aX, aY, width, 1);
		g.fillRect(aX, aY, 1, heigth);
	}
}
