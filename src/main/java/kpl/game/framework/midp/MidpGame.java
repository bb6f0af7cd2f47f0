package kpl.game.framework.midp;

import javax.microedition.lcdui.Graphics;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.components.List;

/**
 * A game on a MidpGameCanvas: its layers are updated and painted in order, once a frame.
 * 
 */
public abstract class MidpGame implements Runnable
{

	// time between two frames, in ms
	public static final int		FRAME	= 20;

	public MidpGameCanvas		canvas;

	// the canvas' Graphics
	public Graphics				g;

	public MidpGameMidlet		midlet;

	// the loop goes on while true
	public boolean				running;

	// the layers shown, painted first to last
	public final List			layers	= new List();

	/**
	 * Makes the canvas, then allocates and builds the game. A subclass sets its own fields first,
	 * then calls init().
	 */
	protected void init()
	{
		canvas = new MidpGameCanvas();
		g = canvas.getGraphics();
		allocate();
		build();
	}

	/**
	 * Fills the Pool with what the game needs.
	 */
	protected abstract void allocate();

	/**
	 * Makes the game's components and layers.
	 */
	protected abstract void build();

	public void addLayer(Component layer)
	{
		layers.addComponent(layer, false);
	}

	public void removeLayer(Component layer)
	{
		layers.removeComponent(layer);
	}

	/**
	 * The game loop.
	 */
	public void run()
	{
		while (running)
		{
			layers.update();
			layers.paint();
			canvas.flushGraphics();
			try
			{
				Thread.sleep(FRAME);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
