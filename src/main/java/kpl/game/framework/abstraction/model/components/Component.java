package kpl.game.framework.abstraction.model.components;

import kpl.game.framework.abstraction.model.behaviours.Behaviour;

/**
 * The base of every visible thing: a rectangle in its container, y growing upward.
 * 
 */
public abstract class Component
{

	// position in the container, or in the world when there is no container
	public int				x;

	public int				y;

	public int				width;

	public int				heigth;

	protected Behaviour		behaviour;

	protected Component		container;

	/**
	 * Readies a component handed out by the Pool: placed at 0,0, empty, with no behaviour.
	 */
	public void init()
	{
		x = 0;
		y = 0;
		width = 0;
		heigth = 0;
		behaviour = null;
	}

	/**
	 * The id shared by the components of a class, that the Pool hands them out by.
	 */
	public abstract int getComponentId();

	/**
	 * @param behaviour what the component does each frame, null for nothing
	 */
	public void setBehaviour(Behaviour behaviour)
	{
		this.behaviour = behaviour;
	}

	public Component getContainer()
	{
		return container;
	}

	/**
	 * Runs the behaviour, once a frame.
	 */
	public void update()
	{
		if (behaviour != null)
			behaviour.updateComponent();
	}

	public void paint()
	{
	}

	/**
	 * X in the world.
	 */
	public int getAbsoluteX()
	{
		return container == null ? x : container.getAbsoluteX() + x;
	}

	/**
	 * Y in the world.
	 */
	public int getAbsoluteY()
	{
		return container == null ? y : container.getAbsoluteY() + y;
	}

	/**
	 * X of the top-left corner on the screen.
	 */
	public int getRenderX()
	{
		return getAbsoluteX() - Camera.Instance.x;
	}

	/**
	 * Y of the top-left corner on the screen, where y grows downward.
	 */
	public int getRenderY()
	{
		Camera camera = Camera.Instance;
		return camera.y + camera.heigth - getAbsoluteY() - heigth;
	}

	/**
	 * Leaves the container and goes back to the Pool.
	 */
	public void destroy()
	{
		if (container instanceof List)
			((List) container).removeComponent(this);
		container = null;
		Pool.Instance.release(this);
	}
}
