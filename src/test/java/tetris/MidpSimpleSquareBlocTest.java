/*
 * Paints one MidpSimpleSquareBloc in each of four colours onto a black 20 x 20 image and checks
 * pixels just inside and just outside its square. Phone.start brings up the emulator that Image
 * runs on. The camera at 0,0 with the image's size makes render coordinates equal image
 * coordinates.
 */
package tetris;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import kpl.game.framework.abstraction.model.components.Camera;
import kpl.game.framework.midp.components.MidpSimpleSquareBloc;

public class MidpSimpleSquareBlocTest
{

	@Test
	public void paintsASquareOfItsColour() throws Exception
	{
		Phone.start();
		new Camera(0, 0, 20, 20, 0, null);
		int[] colors = { MidpSimpleSquareBloc.RED, MidpSimpleSquareBloc.BLUE, MidpSimpleSquareBloc.GREEN,
				MidpSimpleSquareBloc.WHITE };
		int[] rgbs = { 0xFF0000, 0x0000FF, 0x00FF00, 0xFFFFFF };
		for (int i = 0; i < colors.length; i++)
		{
			Image image = Image.createImage(20, 20);
			image.getGraphics().setColor(0);
			image.getGraphics().fillRect(0, 0, 20, 20);
			MidpSimpleSquareBloc bloc = new MidpSimpleSquareBloc();
			// Size 6 at x 2, y 4; with a camera height of 20 the top row renders at 20 - 4 - 6 =
			// 10.
			bloc.init(6, 2, 4, image.getGraphics());
			bloc.color = colors[i];
			bloc.paint();
			int[] rgb = new int[20 * 20];
			// The mask drops the alpha byte.
			image.getRGB(rgb, 0, 20, 0, 0, 20, 20);
			// the square covers x 2 to 7 and, y growing downward, 20 - 4 - 6 = 10 to 15
			assertEquals(rgbs[i], rgb[10 * 20 + 2] & 0xFFFFFF);
			assertEquals(rgbs[i], rgb[15 * 20 + 7] & 0xFFFFFF);
			// Row 9 is just above the square and column 8 just right of it, both still black.
			assertEquals(0, rgb[9 * 20 + 2] & 0xFFFFFF);
			assertEquals(0, rgb[15 * 20 + 8] & 0xFFFFFF);
		}
	}
}
