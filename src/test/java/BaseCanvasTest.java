/*
 * Tests BaseCanvas through a subclass that records the map callbacks. A record written with the
 * static write helpers reads back in the same order. A key press answers isKeyPressed once but
 * stays in keyState until it is released. The level asset 3074 drives setTileset, loadMap and one
 * drawEventTile per event. Each test calls Emulator.start first, so lcdui and the in-memory record
 * store exist.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class BaseCanvasTest
{
	/** Keeps what the level loader hands over; reads the entity fields as CricketGame does. */
	static class TestCanvas extends BaseCanvas
	{
		int[] tileset;
		int[] map;
		int events;
		int lastEntityValue;

		TestCanvas()
		{
			super(null);
		}

		public void tick()
		{
		}

		public void render(Graphics g)
		{
		}

		public void setTileset(int type, int tilesetId, int tileWidth, int tileHeight)
		{
			tileset = new int[] {tilesetId, tileWidth, tileHeight};
		}

		public void loadMap(int cols, int rows)
		{
			map = new int[] {cols, rows};
		}

		public void moveCamera(int mode, int x, int y)
		{
		}

		public void drawEventTile(int type, int x, int y)
		{
			events++;
			if (type >= 55 && type <= 62)
			{
				// Field-set events 55-62 carry 4 unused bits and a 16-bit facing code after their
				// position; reading them here, as CricketGame does, keeps the bit position on the
				// next event.
				readBits(4);
				lastEntityValue = readBits(16);
			}
		}
	}

	@Test
	public void recordWrittenByTheWritersReadsBack()
	{
		Emulator.start();
		// Record 99 is never saved, so loading it gives null.
		assertNull(BaseCanvas.loadRecord(99));
		BaseCanvas.writeBuffer = new byte[64];
		BaseCanvas.writePos = 0;
		BaseCanvas.writeInt(-123456789);
		BaseCanvas.writeByte(-5);
		BaseCanvas.writeBoolean(true);
		BaseCanvas.writeString("AB_CD");
		BaseCanvas.writeInt(300);
		BaseCanvas.saveRecord(7, BaseCanvas.writeBuffer);
		BaseCanvas.readBuffer = BaseCanvas.loadRecord(7);
		BaseCanvas.readPos = 0;
		assertEquals(-123456789, BaseCanvas.readInt());
		assertEquals(-5, BaseCanvas.readByte());
		assertTrue(BaseCanvas.readBoolean());
		assertEquals("AB_CD", BaseCanvas.readString());
		assertEquals(300, BaseCanvas.readInt());
	}

	@Test
	public void keyPressFiresOnceAndIsHeldUntilReleased()
	{
		Emulator.start();
		TestCanvas canvas = new TestCanvas();
		canvas.keyPressed(Canvas.KEY_NUM5);
		canvas.keyPressed(-7);
		assertTrue(canvas.isKeyPressed((byte) 21));
		// The second query of the same held key is false: a press is reported only once.
		assertFalse(canvas.isKeyPressed((byte) 21));
		// KEY_NUM5 sets bit 21 and -7 sets bit 29.
		assertEquals(1 << 21 | 1 << 29, canvas.keyState);
		canvas.keyReleased(Canvas.KEY_NUM5);
		assertEquals(1 << 29, canvas.keyState);
		assertTrue(canvas.keyFired);
		canvas.resetKeys();
		assertFalse(canvas.isKeyPressed((byte) 29));
		assertFalse(canvas.keyFired);
	}

	@Test
	public void levelAssetDrivesTheMapCallbacks()
	{
		Emulator.start();
		TestCanvas canvas = new TestCanvas();
		canvas.allocateBuffer(21504);
		canvas.loadAsset(3074);
		assertArrayEquals(new int[] {3075, 8, 8}, canvas.tileset);
		assertArrayEquals(new int[] {160, 160}, canvas.map);
		// 5 fixed events plus 8 field sets of 9 fielders each.
		assertEquals(5 + 72, canvas.events);
		// The last fielder written has facing code 8.
		assertEquals(8, canvas.lastEntityValue);
	}
}
