package kpl.game.framework.abstraction.model.behaviours;

import kpl.game.framework.abstraction.model.components.Component;

/**
 * What a component does by itself: run once a frame by the game loop.
 * 
 */
public abstract class Behaviour
{

	protected Component	component;

	public Behaviour(Component component)
	{
		this.component = component;
	}

	/**
	 * Updates the component, once a frame.
	 */
	public abstract void updateComponent();
}
