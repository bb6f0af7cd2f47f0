package kpl.game.framework.abstraction.model.components;

import kpl.game.framework.abstraction.tools.IdBuilder;

/**
 * A component holding a grid of components, by [row][col]. Row 0 is the bottom row, and cell
 * [r][c] sits at (c * cellWidth, r * cellHeigth) from the map's x, y.
 * 
 */
public class Map extends Component
{

	public static final int	ID_MAP	= IdBuilder.getId();

	/**
	 * @see Component#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_MAP;
	}

	public Component[][]	components;

	public int				nbRows;

	public int				nbCols;

	public int				cellWidth;

	public int				cellHeigth;

	// the cell that keeps its place when the map turns
	private int				centerR;

	private int				centerC;

	/**
	 * Readies an empty grid.
	 */
	public void init(int nbRows, int nbCols, int cellWidth, int cellHeigth)
	{
		super.init();
		this.cellWidth = cellWidth;
		this.cellHeigth = cellHeigth;
		resize(nbRows, nbCols);
		centerR = 0;
		centerC = 0;
	}

	/**
	 * Fills the grid from a table of values, one cell each, through buildComponent.
	 * 
	 * @param table the values, by [row][col]
	 * @param centerR row of the centre of rotation
	 * @param centerC column of the centre of rotation
	 */
	public void build(int[][] table, int centerR, int centerC)
	{
		resize(table.length, table[0].length);
		this.centerR = centerR;
		this.centerC = centerC;
		for (int r = nbRows; --r >= 0;)
		{
			for (int c = nbCols; --c >= 0;)
			{
				Component component = buildComponent(table[r][c]);
				if (component != null)
					put(component, r, c);
			}
		}
	}

	/**
	 * Makes the component of a cell of the table given to build.
	 * 
	 * @return the component, or null to leave the cell empty
	 */
	protected Component buildComponent(int value)
	{
		return null;
	}

	/**
	 * Turns the map a quarter, clockwise as seen on the screen, about its centre.
	 */
	public void rotate90()
	{
		rotate(true);
	}

	/**
	 * Turns the map a quarter back, undoing rotate90.
	 */
	public void rotateInv90()
	{
		rotate(false);
	}

	private void rotate(boolean clockwise)
	{
		Component[][] old = components;
		int oldRows = nbRows;
		int oldCols = nbCols;
		resize(oldCols, oldRows);
		for (int r = oldRows; --r >= 0;)
		{
			for (int c = oldCols; --c >= 0;)
			{
				if (old[r][c] != null)
				{
					if (clockwise)
						put(old[r][c], oldCols - 1 - c, r);
					else
						put(old[r][c], c, oldRows - 1 - r);
				}
			}
		}
		int newCenterR = clockwise ? oldCols - 1 - centerC : centerC;
		int newCenterC = clockwise ? centerR : oldRows - 1 - centerR;
		// the centre cell keeps its place
		x += (centerC - newCenterC) * cellWidth;
		y += (centerR - newCenterR) * cellHeigth;
		centerR = newCenterR;
		centerC = newCenterC;
	}

	/**
	 * Takes every component out into a List, with x, y in the world.
	 */
	public List ungroupComponents()
	{
		List list = (List) Pool.Instance.getComponent(List.ID_LIST);
		list.init();
		for (int r = nbRows; --r >= 0;)
		{
			for (int c = nbCols; --c >= 0;)
			{
				Component component = components[r][c];
				if (component != null)
				{
					component.x = component.getAbsoluteX();
					component.y = component.getAbsoluteY();
					components[r][c] = null;
					list.addComponent(component, false);
				}
			}
		}
		return list;
	}

	/**
	 * Puts a component into the cell under its position.
	 * 
	 * @param absolute true when the component's x, y are in the world, false when they are in this
	 *            map
	 */
	public void addComponent(Component component, boolean absolute)
	{
		int cX = component.x;
		int cY = component.y;
		if (absolute)
		{
			cX -= getAbsoluteX();
			cY -= getAbsoluteY();
		}
		put(component, cY / cellHeigth, cX / cellWidth);
	}

	/**
	 * Cuts a block of cells out into a new Map at the same place in the world. Those cells are left
	 * empty here.
	 */
	public Map extract(int row, int col, int nbRows, int nbCols)
	{
		Map map = (Map) Pool.Instance.getComponent(ID_MAP);
		map.init(nbRows, nbCols, cellWidth, cellHeigth);
		map.x = getAbsoluteX() + col * cellWidth;
		map.y = getAbsoluteY() + row * cellHeigth;
		for (int r = nbRows; --r >= 0;)
		{
			for (int c = nbCols; --c >= 0;)
			{
				if (components[row + r][col + c] != null)
				{
					map.put(components[row + r][col + c], r, c);
					components[row + r][col + c] = null;
				}
			}
		}
		return map;
	}

	/**
	 * Writes the components of another map into the cells under its place in the world.
	 */
	public void insertAbsolute(Map map)
	{
		int dX = map.getAbsoluteX() - getAbsoluteX();
		int dY = map.getAbsoluteY() - getAbsoluteY();
		for (int r = map.nbRows; --r >= 0;)
		{
			for (int c = map.nbCols; --c >= 0;)
			{
				Component component = map.components[r][c];
				if (component != null)
				{
					component.x += dX;
					component.y += dY;
					addComponent(component, false);
				}
			}
		}
	}

	/**
	 * Destroys every component held.
	 */
	public void destroyComponents()
	{
		for (int r = nbRows; --r >= 0;)
		{
			for (int c = nbCols; --c >= 0;)
			{
				if (components[r][c] != null)
				{
					components[r][c].destroy();
					components[r][c] = null;
				}
			}
		}
	}

	public void paint()
	{
		for (int r = nbRows; --r >= 0;)
		{
			for (int c = nbCols; --c >= 0;)
			{
				if (components[r][c] != null)
					components[r][c].paint();
			}
		}
	}

	private void resize(int nbRows, int nbCols)
	{
		this.nbRows = nbRows;
		this.nbCols = nbCols;
		components = new Component[nbRows][nbCols];
		width = nbCols * cellWidth;
		heigth = nbRows * cellHeigth;
	}

	private void put(Component component, int r, int c)
	{
		components[r][c] = component;
		component.x = c * cellWidth;
		component.y = r * cellHeigth;
		component.container = this;
	}
}
