package kpl.game.framework.abstraction.model.components;

import kpl.game.framework.abstraction.tools.IdBuilder;

/**
 * A component holding components in a row, updated and painted in that order.
 * 
 */
public class List extends Component
{

	public static final int	ID_LIST			= IdBuilder.getId();

	/**
	 * @see Component#getComponentId()
	 */
	public int getComponentId()
	{
		return ID_LIST;
	}

	public Component[]		components		= new Component[16];

	// index of the last component in use, -1 when empty
	public int				componentsPtr	= -1;

	/**
	 * Readies the list, empty.
	 */
	public void init()
	{
		super.init();
		for (int i = componentsPtr + 1; --i >= 0;)
		{
			components[i] = null;
		}
		componentsPtr = -1;
	}

	/**
	 * Adds a component at the end of the row.
	 * 
	 * @param absolute true when the component's x, y are in the world, to be turned into this
	 *            list's own; false when they already are
	 */
	public void addComponent(Component component, boolean absolute)
	{
		if (absolute)
		{
			component.x -= getAbsoluteX();
			component.y -= getAbsoluteY();
		}
		if (++componentsPtr == components.length)
		{
			Component[] larger = new Component[components.length * 2];
			System.arraycopy(components, 0, larger, 0, components.length);
			components = larger;
		}
		components[componentsPtr] = component;
		component.container = this;
	}

	/**
	 * Removes a component; one that is not held is left alone.
	 */
	public void removeComponent(Component component)
	{
		for (int i = componentsPtr + 1; --i >= 0;)
		{
			if (components[i] == component)
			{
				System.arraycopy(components, i + 1, components, i, componentsPtr - i);
				components[componentsPtr--] = null;
				component.container = null;
				return;
			}
		}
	}

	/**
	 * Runs its own behaviour, then those of the components held. A component may add or remove
	 * components while it runs: those added wait for the next frame.
	 */
	public void update()
	{
		super.update();
		for (int i = componentsPtr + 1; --i >= 0;)
		{
			if (i <= componentsPtr)
				components[i].update();
		}
	}

	public void paint()
	{
		for (int i = 0; i <= componentsPtr; i++)
		{
			components[i].paint();
		}
	}
}
