import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteTest
{
	/** Loads the bowler like CricketGame.loadBowlerSprite and plays animation 2 to its end. */
	@Test
	public void bowlerAnimationRunsToItsEndAndStartsAgain()
	{
		Emulator.start();
		SpriteSet sheet = SpriteSet.load(1024);
		sheet.parts = ResourceLoader.loadFrames(1027);
		Sprite sprite = new Sprite();
		sprite.sheet = sheet;
		sprite.setAnimation(2);
		Image screen = Image.createImage(20, 20);
		Graphics g = screen.getGraphics();

		assertTrue(sprite.update(0));
		assertEquals(0, sprite.frameNo); // the first update shows entry 0
		int steps = 1;
		while (sprite.update(0))
		{
			assertEquals(steps, sprite.frameNo);
			steps++;
		}
		assertEquals(sheet.getEntryCount(2), steps);
		assertEquals(steps - 1, sprite.frameNo);
		assertFalse(sprite.update(0));

		sprite.setX(5);
		sprite.setY(6);
		sprite.paint(g);
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, 5, 6, 1, 1);
		assertEquals(0xC0C0C0, pixel[0] & 0xFFFFFF);
		int[] bounds = new int[5];
		sprite.getBounds(bounds, 1);
		assertEquals(1, bounds[4]);
	}

	/** A tile's entry names its frame in 10 unsigned bits: frame 512 is measured, not frame -512. */
	@Test
	public void aTileReachesFramesFrom512On()
	{
		SpriteSet sheet = new SpriteSet();
		SpritePart part = new SpritePart();
		part.width = part.height = 8;
		sheet.parts = new SpritePart[] {part};
		sheet.partRefs = new int[1];
		sheet.frameInfo = new int[513];
		sheet.frameInfo[512] = 1; // frame 512: part 0
		sheet.tileInfo = new int[] {1}; // tile 0: one entry
		sheet.entries = new int[] {512 << 22};
		assertEquals(8, sheet.getTile(0).getWidth(0));
	}

	/** A team palette recolours the fielders' art, as in CricketGame.loadFieldSprite. */
	@Test
	public void teamPaletteRecoloursTheFrames()
	{
		Emulator.start();
		SpritePart[] parts = ResourceLoader.loadTintedFrames(5121, ResourceLoader.loadPalette(5125));
		int[] pixel = new int[1];
		parts[0].image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		assertEquals(0xFF2040C0, pixel[0]);
		assertTrue(parts.length > 340);
	}
}
