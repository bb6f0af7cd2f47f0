package kpl.game.framework.abstraction.model.detectors.collisions;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.detectors.detector.Detector;

/**
 * Detects the collisions of two components.
 * 
 */
public abstract class CollisionDetector extends Detector
{

	protected Component	c1;

	protected Component	c2;

	// the kind of the last collision found by collides()
	public int			lastCollisionId;

	public CollisionDetector(Component c1, Component c2)
	{
		this.c1 = c1;
		this.c2 = c2;
	}

	/**
	 * Tells if the two components collide, and sets lastCollisionId when they do.
	 */
	public abstract boolean collides();

	/**
	 * Tells every listener of the last collision.
	 */
	public void notifyCollision()
	{
		notifyListeners(lastCollisionId);
	}
}
