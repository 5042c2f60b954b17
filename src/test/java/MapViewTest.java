import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MapViewTest
{
	/**
	 * Builds the field as CricketGame.loadMap and drawEventTile do (a map icon of sheet 17
	 * stamped at pixel 100,100) and draws it like drawField with the camera at 90,95.
	 */
	@Test
	public void windowShowsTheFieldFromTheCamera()
	{
		Emulator.start();
		SpriteSet icons = SpriteSet.load(9216);
		icons.parts = ResourceLoader.loadFrames(9219);
		MapView map = MapView.create(208, 208);
		map.setMap(160, 160, ResourceLoader.loadTileset(3075), 8, 8);
		map.setDelay(500, false);
		map.drawSprite(icons.getFrame(3), 100, 100, 0);
		map.setView(90, 95);
		Image screen = Image.createImage(240, 240);
		Graphics g = screen.getGraphics();
		map.draw(g);

		assertEquals(0xC0C0C0, rgb(screen, 10, 5));
		assertEquals(0x30A030, rgb(screen, 9, 5));
		assertEquals(0x30A030, rgb(screen, 0, 0));
		assertEquals(0x30A030, rgb(screen, 207, 207));
		assertEquals(0xFFFFFF, rgb(screen, 208, 208));
		assertEquals(240, g.getClipWidth());
	}

	private static int rgb(Image image, int x, int y)
	{
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}
}
