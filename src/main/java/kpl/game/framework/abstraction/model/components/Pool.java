package kpl.game.framework.abstraction.model.components;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the components that are not in use, to hand them out again instead of making new ones.
 * 
 */
public class Pool
{

	public static final Pool	Instance	= new Pool();

	// id -> Class of the components of that id
	private Hashtable			classes		= new Hashtable();

	// id -> Vector of the free components of that id
	private Hashtable			free		= new Hashtable();

	private Pool()
	{
		allocate(List.class, 1);
		allocate(Map.class, 1);
	}

	/**
	 * Makes count free components of the given class.
	 */
	public void allocate(Class type, int count)
	{
		for (int i = count; --i >= 0;)
		{
			release(newComponent(type));
		}
	}

	/**
	 * Hands out a free component of the given id, making a new one when all are in use.
	 */
	public Component getComponent(int id)
	{
		Integer key = new Integer(id);
		Vector components = (Vector) free.get(key);
		if (components == null || components.isEmpty())
		{
			return newComponent((Class) classes.get(key));
		}
		Component component = (Component) components.lastElement();
		components.removeElementAt(components.size() - 1);
		return component;
	}

	/**
	 * Takes back a component that is not in use any more.
	 */
	public void release(Component component)
	{
		Integer key = new Integer(component.getComponentId());
		Vector components = (Vector) free.get(key);
		if (components == null)
		{
			components = new Vector();
			free.put(key, components);
		}
		components.addElement(component);
	}

	private Component newComponent(Class type)
	{
		try
		{
			Component component = (Component) type.newInstance();
			classes.put(new Integer(component.getComponentId()), type);
			return component;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.toString());
		}
	}
}
