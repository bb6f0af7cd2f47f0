package tetris;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.tools.IdBuilder;

/**
 * A centered menu with one row per item.
 * 
 */
public class GameMenu extends Component
{

	public static final int	ID_GAME_MENU	= IdBuilder.getId();

	/**
	 * @see IComponentInfo#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_GAME_MENU;
	}

	private String[]	items;

	private TetrisGame	game;

	// index of currently selected item
	private int			selectedIndex;

	private int			cellHeigth;
	
	//Colors

	public static final int BORDER_COLOR	= 0x00FFA8;
	public static final int BACK_COLOR		= 0xF9F6CA; 
	public static final int FONT_COLOR		= 0x0C00FF;
	public static final int SELECT_COLOR	= 0xF9ED25;

	/**
	 * items must be non-empty, because paint and selectItem index it with selectedIndex.
	 */
	public void init(String[] items, int cellWidth, int cellHeigth, TetrisGame game)
	{
		super.init();
		this.game = game;

		width = cellWidth;
		// The height grows with the number of rows. MENU_START's 2 items of 15 px give 30.
		heigth = cellHeigth * items.length;

		// The menu is centred on the canvas and shifted one pixel up and left. With a 128-wide
		// canvas and width 100: 14 - 1 = 13.
		x = (game.canvas.getWidth() - width) / 2 - 1;
		y = (game.canvas.getHeight() - heigth) / 2 - 1;

		selectedIndex = 0;
		this.cellHeigth = cellHeigth;

		this.items = items;

		setBehaviour(new GameMenuBehaviour(this, game));

	}

	/**
	 * Switch selection to the previous menu item.
	 */
	public void previousItem()
	{
		// Selection wraps from the first item to the last. nextItem wraps the other way.
		if (selectedIndex == 0)
		{
			selectedIndex = items.length - 1;
		}
		else
		{
			selectedIndex--;
		}
	}

	/**
	 * Switch selection to the next menu item.
	 */
	public void nextItem()
	{
		if (selectedIndex == items.length - 1)
		{
			selectedIndex = 0;
		}
		else
		{
			selectedIndex++;
		}
	}

	/**
	 * Notifies game that a menu item was selected.
	 */
	public void selectItem()
	{
		// The array element itself is passed, because menuItemSelected compares items by
		// reference.
		game.menuItemSelected(items[selectedIndex]);
	}

	public void paint()
	{

		int rX = getRenderX();
		int rY = getRenderY();

		Graphics g = game.g;
		// draw border
		g.setColor(BORDER_COLOR);
		// drawRect covers width+1 pixels, so this outlines the one-pixel ring just outside the
		// filled area.
		g.drawRect(rX - 1, rY - 1, width + 1, heigth + 1);

		// fill menu rectangle
		g.setColor(BACK_COLOR);
		g.fillRect(rX, rY, width, heigth);

		// fill selected item rectangle
		g.setColor(SELECT_COLOR); 
		g.fillRect(rX, rY + selectedIndex * cellHeigth, width, cellHeigth);

		// draw strings
		g.setColor(FONT_COLOR);
		Font f = g.getFont();
		int h;
		String item;
		int h2ToAdd;
		int w2ToAdd;
		int w;
		int l = items.length;
		// Starting at -1 lets the pre-increment visit 0 to l-1.
		for (int i = -1; ++i < l;)
		{
			item = items[i];
			w = f.charsWidth(item.toCharArray(), 0, item.length());
			h = f.getHeight();
			// The text is centred in its row. Anchor 0 means top-left in MIDP.
			w2ToAdd = (width - w) / 2 - 1;
			h2ToAdd = (cellHeigth - h) / 2 - 1;

			g.drawString(item, rX + w2ToAdd, rY + i * cellHeigth + h2ToAdd, 0);
		}
	}

}
