/*
 * Draws a single solid square in one of four colors, using a Graphics handed in at init(). init()
 * must run before paint(), which fills the square at the component's render position. A color
 * value outside 0 to 3 keeps whatever color the Graphics already had.
 */
package kpl.game.framework.midp.components;

import javax.microedition.lcdui.Graphics;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.tools.IdBuilder;

public class MidpSimpleSquareBloc extends Component
{

	public static final int	ID_MIDP_SIMPLE_SQUARE_BLOC	= IdBuilder.getId();

	/**
	 * @see IComponentInfo#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_MIDP_SIMPLE_SQUARE_BLOC;
	}

	public static int		RED		= 0;
	public static int		BLUE	= 1;
	public static int		GREEN	= 2;
	public static int		WHITE	= 3;

	private Graphics		g;
	public int				color;

	/**
	 * Sets the position and the shared Graphics, makes the square cellWidth on each side, and
	 * resets the color to RED.
	 */
	public void init(int cellWidth, int x, int y, Graphics g)
	{
		this.x = x;
		this.y = y;
		this.g = g;

		heigth = cellWidth;
		width = cellWidth;

		color = RED;

	}

	public void paint()
	{
		int aX = getRenderX();
		int aY = getRenderY();
		
		
		// fill rectangle
		if (color == RED)
			g.setColor(0xFF, 0x00, 00);
		else if (color == WHITE)
			g.setColor(0xFF, 0xFF, 0xFF);
		else if (color == BLUE)
			g.setColor(0, 0, 0XFF);
		else if (color == GREEN)
			g.setColor(0X00, 0XFF, 00);
		g.fillRect(aX, aY, width, heigth);
	}
}
