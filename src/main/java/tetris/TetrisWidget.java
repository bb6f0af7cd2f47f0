/*
 * Builds a falling piece as a grid of pooled TetrisBloc cells. init resets the map to a single
 * cell size, places it at x, y, and for the given type picks one of seven 0/1 shape matrices with
 * a color and a center row and column, then passes them to build. buildComponent reads the color
 * field, and every branch assigns color before it calls build.
 */
package tetris;

import kpl.game.framework.abstraction.model.components.Component;
import kpl.game.framework.abstraction.model.components.Map;
import kpl.game.framework.abstraction.model.components.Pool;
import kpl.game.framework.abstraction.tools.IdBuilder;

public class TetrisWidget extends Map implements TetrisIds {

	/**
	 * Taken once from IdBuilder when the class loads, and returned by getComponentId for every
	 * instance.
	 */
	public static final int TETRIS_WIDGET_ID = IdBuilder.getId();

	/**
	 * Shape rows run top to bottom; 1 marks a block cell and 0 an empty one. Each
	 * CENTER_R/CENTER_C pair names a cell in its matrix; for WIDGET_T, row 1, column 1 is the
	 * middle of the bottom row {1,1,1}.
	 */
	private static final int[][] WIDGET_L1 = new int[][]{{0,1},{0,1},{1,1}};
	private static final int WIDGET_L1_CENTER_R = 1;
	private static final int WIDGET_L1_CENTER_C = 0;

	private static final int[][] WIDGET_L2 = new int[][]{{1,0},{1,0},{1,1}};
	private static final int WIDGET_L2_CENTER_R = 1;
	private static final int WIDGET_L2_CENTER_C = 1;
	
	private static final int[][] WIDGET_S1 = new int[][]{{0,1,1},{1,1,0}};
	private static final int WIDGET_S1_CENTER_R = 1;
	private static final int WIDGET_S1_CENTER_C = 1;
	
	private static final int[][] WIDGET_S2 = new int[][]{{1,1,0},{0,1,1}};	
	private static final int WIDGET_S2_CENTER_R = 1;
	private static final int WIDGET_S2_CENTER_C = 1;
	
	private static final int[][] WIDGET_I = new int[][]{{1},{1},{1},{1}};	
	private static final int WIDGET_I_CENTER_R = 1;
	private static final int WIDGET_I_CENTER_C = 0;
	
	private static final int[][] WIDGET_SQUARE = new int[][]{{1,1},{1,1}};
	
	private static final int[][] WIDGET_T = new int[][]{{0,1,0},{1,1,1}};
	private static final int WIDGET_T_CENTER_R = 1;
	private static final int WIDGET_T_CENTER_C = 1;

	private TetrisGame game;
	private int[] color;

	/**
	 * A type that matches none of the IDs builds nothing and keeps the previous color. The
	 * behaviour is cleared at the end.
	 */
	public void init(int type, int cellWidth, int x, int y, TetrisGame game){
		super.init(0, 0, cellWidth, cellWidth);
		this.x = x;
		this.y = y;
		this.game = game;
		if (type == TetrisIds.ID_WIDGET_I){
			color = TetrisBloc.RED;
			build(WIDGET_I, WIDGET_I_CENTER_R, WIDGET_I_CENTER_C);
		} else if (type == TetrisIds.ID_WIDGET_L1){
			color = TetrisBloc.WHITE;
			build(WIDGET_L1, WIDGET_L1_CENTER_R, WIDGET_L1_CENTER_C);
		} else if (type == TetrisIds.ID_WIDGET_L2){
			color = TetrisBloc.PINK;
			build(WIDGET_L2, WIDGET_L2_CENTER_R, WIDGET_L2_CENTER_C);
		} else if (type == TetrisIds.ID_WIDGET_S1){
			color = TetrisBloc.GREEN;
			build(WIDGET_S1, WIDGET_S1_CENTER_R, WIDGET_S1_CENTER_C);
		} else if (type == TetrisIds.ID_WIDGET_S2){
			color = TetrisBloc.CYAN;
			build(WIDGET_S2, WIDGET_S2_CENTER_R, WIDGET_S2_CENTER_C);
		} else if (type == TetrisIds.ID_WIDGET_SQUARE){
			color = TetrisBloc.BLUE;
			build(WIDGET_SQUARE, 0, 0);
		} else if (type == TetrisIds.ID_WIDGET_T){
			color = TetrisBloc.BROWN;
			build(WIDGET_T, WIDGET_T_CENTER_R, WIDGET_T_CENTER_C);
		}
		setBehaviour(null);
	}

	@Override
	protected Component buildComponent(int value) {
		// Any value other than 1 gives null, so that cell gets no component.
		if (value == 1){
			final TetrisBloc block = (TetrisBloc)Pool.Instance.getComponent(TetrisBloc.ID_TETRIS_BLOC);
			block.init(cellWidth, 0, 0, game, color);
			return block;
		} else {
			return null;
		}
	}

	public int getComponentId() {
		return TETRIS_WIDGET_ID;
	}

}
