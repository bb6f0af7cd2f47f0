package tetris;

import kpl.game.framework.abstraction.model.components.Camera;
import kpl.game.framework.abstraction.model.components.Pool;
import kpl.game.framework.abstraction.model.detectors.detector.Detector;
import kpl.game.framework.abstraction.model.detectors.detector.DetectorListener;
import kpl.game.framework.midp.MidpGame;

/**
 * A simplistic tetris implementation to test the framework.
 * <p>
 * The tetris space is a TetrisWall held by a TetrisLayer.
 * <p>
 * The TetrisWall is checked for full lines and those lines are then destroyed.
 * 
 */
public class TetrisGame extends MidpGame implements TetrisIds, DetectorListener, Constants
{

	public TetrisLayer		layer;

	private int				cellWidth;

	private int				nbCols;

	private int				nbRows;

	public int				score;

	public int				level;

	public int				linesCount;

	// updates the score based on the number of removed lines.
	public void updateScore(int numLines)
	{
		// Points scale with lines cleared at once and with level+1. For example, 2 lines at level
		// 3 give SCORES[2] * 4. numLines must be a valid SCORES index.
		score += SCORES[numLines] * (level + 1);
	}

	/**
	 * to create a random sequence of the 7 possible widgets
	 */
	private TetrisRandom	random;

	private TetrisWidget	nextWidget;

	private TetrisWidgetBehaviour currentWidgetBehaviour;

	private GameMenu		menu;

	private static final String[]	MENU_START			= { "Start", "Quit" };

	private static final String[]	MENU_PAUSE			= { "Resume", "Restart", "Quit" };

	private static final String[]	MENU_GAME_OVER		= { "Restart", "Quit" };

	protected void allocate()
	{
		Pool p = Pool.Instance;
		try
		{
			p.allocate(Class.forName("tetris.TetrisBloc"), 1000);
			p.allocate(Class.forName("tetris.TetrisLayer"), 1);
			p.allocate(Class.forName("tetris.TetrisWall"), 1);
			p.allocate(Class.forName("tetris.GameMenu"), 1);
			p.allocate(Class.forName("tetris.TetrisWidget"), 100);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The dimensions and random are assigned before init(); then the start menu is shown instead
	 * of the board.
	 */
	public TetrisGame(int cellWidth, int nbCols, int nbRows)
	{
		this.nbCols = nbCols;
		this.nbRows = nbRows;
		this.cellWidth = cellWidth;
		random = new TetrisRandom();
		init();
		removeLayer(layer);
		addLayer(menu);
	}

	protected void build()
	{

		// create and add tetris layer
		layer = (TetrisLayer) Pool.Instance.getComponent(TetrisLayer.ID_TETRIS_BOARD);
		layer.init(nbRows, nbCols, 12, 12, cellWidth,canvas.getGraphics(),this);
		addLayer(layer);

		// create camera
		new Camera(0, 0, 128, 160, 0, null);

		// create next widget, set it's position and update it's behaviour
		nextWidget = (TetrisWidget) Pool.Instance.getComponent(TetrisWidget.TETRIS_WIDGET_ID);
		nextWidget.init(random.nextWidgetId(), cellWidth, 79, 150, this);

		// menu
		menu = (GameMenu) Pool.Instance.getComponent(GameMenu.ID_GAME_MENU);
		// Rows are 100 wide and 15 high, so MENU_START gives a 100x30 box.
		menu.init(MENU_START, 100, 15, this);

		// start by creating a first widget
		newWidget();
	}

	/**
	 * Order matters: the preview becomes the falling widget before a new preview is made, and the
	 * spawn check runs on the widget just placed.
	 */
	public void newWidget()
	{
		// remove next widget from layer, and add it to be appended to the wall
		layer.removeComponent(nextWidget);
		// add next widget to be collided with the wall
		layer.addWidget(nextWidget);
		
		// set its new behaviour
		currentWidgetBehaviour = new TetrisWidgetBehaviour(nextWidget, this);
		nextWidget.setBehaviour(currentWidgetBehaviour);

		// create the next widget for future iteration
		nextWidget = (TetrisWidget) Pool.Instance.getComponent(TetrisWidget.TETRIS_WIDGET_ID);
		nextWidget.init(random.nextWidgetId(), cellWidth, 79, 120, this);
		layer.addComponent(nextWidget, true);

		// if the widget's position (Rectangle that encapsulates its location) already collides with wall, you lose. . . game over!
		if (currentWidgetBehaviour.collisionDetector.collides())
		{
			removeLayer(layer);
			menu.init(MENU_GAME_OVER, 100, 15, this);

			try
			{
				Thread.sleep(300);
			}
			catch (Exception e)
			{
			}

			addLayer(menu);

		}
		// The listener is attached after the spawn check, so it is not attached while that check
		// runs.
		currentWidgetBehaviour.collisionDetector.addDetectorListener(this);

	}

	public void eventDetected(Detector detector, int event)
	{
		// Only bottom collisions spawn the next widget. Side hits are ignored here.
		if (event == ID_COLLISION_BOTTOM)
		{
			newWidget();
		}
	}

	public void gameOver()
	{
		// black background
		g.setColor(0);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

		// game over message
		g.setColor(0, 0xFF, 0);
		g.drawString("Game Over", 10, 10, 0);

		// update screen
		canvas.flushGraphics();

		while (true)
		{
			// runs forever
		}

	}

	public void pauseGame()
	{
		removeLayer(layer);
		menu.init(MENU_PAUSE, 100, 15, this);
		addLayer(menu);
	}

	public void menuItemSelected(String item)
	{
		// Items are compared by reference. Equal string literals are interned, so the game-over
		// menu's "Restart" and "Quit" match these entries too.
		if (item == MENU_START[1] || item == MENU_PAUSE[2])
		{
			running = false;
			midlet.notifyDestroyed();
		}
		if (item == MENU_PAUSE[0])
		{
			removeLayer(menu);
			addLayer(layer);
			try
			{
				Thread.sleep(300);
			}
			catch (Exception e)
			{
			}
		}
		// Everything is destroyed and the counters are zeroed before build() fetches fresh
		// components from the pool.
		if (item == MENU_PAUSE[1])
		{
			removeLayer(menu);
			layer.destroy();
			nextWidget.destroy();
			menu.destroy();
			
			layer.wall.destroy();
			
			
			level = 0;
			score = 0;
			linesCount = 0;
			
			build();
			try
			{
				Thread.sleep(300);
			}
			catch (Exception e)
			{
			}
		}
		if (item == MENU_START[0])
		{
			removeLayer(menu);
			addLayer(layer);
			try
			{
				Thread.sleep(300);
			}
			catch (Exception e)
			{
			}
		}

	}

}
