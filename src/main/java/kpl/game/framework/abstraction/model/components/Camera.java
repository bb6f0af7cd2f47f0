package kpl.game.framework.abstraction.model.components;

/**
 * The view of the world shown on the screen. The last camera made is the one in use.
 * 
 */
public class Camera
{

	public static Camera	Instance;

	public int				x;

	public int				y;

	public int				width;

	public int				heigth;

	/**
	 * @param x left of the view, in the world
	 * @param y bottom of the view, in the world
	 * @param width
	 * @param heigth
	 * @param speed how fast it follows target (not used)
	 * @param target the component to follow (not used)
	 */
	public Camera(int x, int y, int width, int heigth, int speed, Component target)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.heigth = heigth;
		Instance = this;
	}
}
