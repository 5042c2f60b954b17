// Base of the game canvas: frame loop, events, keys, records, text, bitmap fonts, level loader.
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public abstract class BaseCanvas extends Canvas implements Runnable
{
	public MIDlet midlet;
	public int frameDelay;
	/** Bit n is set while the game's key n is held. */
	public int keyState;
	/** Set by any key press, cleared by resetKeys. */
	public boolean keyFired;
	public int headerTextId;

	public static byte[] dataBuffer;
	public static int dataOffset;
	public static byte[] readBuffer;
	public static int readPos;
	public static byte[] writeBuffer;
	public static int writePos;

	/** Bit n is set by a press of key n until isKeyPressed(n) or resetKeys takes it. */
	private int pressedKeys;
	private int appState;
	private Thread loop;
	private String[] texts;
	private SpritePart[] font;
	private byte[] assetBuffer;
	private int bitPos;

	public BaseCanvas(MIDlet midlet)
	{
		this.midlet = midlet;
		setFullScreenMode(true);
		Vector lines = new Vector();
		try
		{
			Reader in = new InputStreamReader(getClass().getResourceAsStream("/r/text"), "UTF-8");
			StringBuffer line = new StringBuffer();
			for (int c = in.read(); c != -1; c = in.read())
			{
				if (c != '\n')
					line.append((char) c);
				else
				{
					lines.addElement(line.toString());
					line.setLength(0);
				}
			}
			in.close();
		}
		catch (IOException e)
		{
		}
		texts = new String[lines.size()];
		lines.copyInto(texts);
	}

	public abstract void tick();

	public abstract void render(Graphics g);

	public abstract void setTileset(int type, int tilesetId, int tileWidth, int tileHeight);

	public abstract void loadMap(int cols, int rows);

	public abstract void moveCamera(int mode, int x, int y);

	public abstract void drawEventTile(int type, int x, int y);

	/** Events: 0 start, 1 pause, 2 resume, 3 exit. */
	public void handleEvent(int event)
	{
	}

	/** Event 0, then tick, paint and sleep each frame until setAppState(3). */
	public void run()
	{
		handleEvent(0);
		while (appState != 3)
		{
			tick();
			repaint();
			serviceRepaints();
			try
			{
				Thread.sleep(frameDelay);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	protected void paint(Graphics g)
	{
		render(g);
	}

	/** The first show starts the loop; later ones resume. */
	protected void showNotify()
	{
		if (loop == null)
			(loop = new Thread(this)).start();
		else
			handleEvent(2);
	}

	protected void hideNotify()
	{
		handleEvent(1);
	}

	/** 3 exits: the game saves on event 3, then the MIDlet ends. */
	public void setAppState(int state)
	{
		appState = state;
		if (state == 3)
		{
			handleEvent(3);
			midlet.notifyDestroyed();
		}
	}

	protected void keyPressed(int keyCode)
	{
		int bit = 1 << gameKey(keyCode);
		keyState |= bit;
		pressedKeys |= bit;
		keyFired = true;
	}

	protected void keyReleased(int keyCode)
	{
		keyState &= ~(1 << gameKey(keyCode));
	}

	/**
	 * Digits 0-9 are 16-25, soft keys 27 and 29, the rest game actions (1 up, 6 down, 2 left,
	 * 5 right, 8 fire).
	 */
	private int gameKey(int keyCode)
	{
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			return keyCode - KEY_NUM0 + 16;
		if (keyCode == -6)
			return 27;
		if (keyCode == -7)
			return 29;
		return getGameAction(keyCode);
	}

	/** True once per press of key. */
	public boolean isKeyPressed(byte key)
	{
		boolean pressed = (pressedKeys & 1 << key) != 0;
		pressedKeys &= ~(1 << key);
		return pressed;
	}

	public void resetKeys()
	{
		pressedKeys = 0;
		keyFired = false;
	}

	public void vibrate(int ms)
	{
		Display.getDisplay(midlet).vibrate(ms);
	}

	public static void drawImage(Graphics g, Image image, int x, int y, int anchor)
	{
		g.drawImage(image, x, y, anchor);
	}

	public String getText(int id)
	{
		return texts[id];
	}

	public void setFrameSet(SpritePart[] font)
	{
		this.font = font;
	}

	public int getFontHeight()
	{
		return font['A'].getHeight(0);
	}

	public int charWidth(char c)
	{
		return c < font.length && font[c] != null ? font[c].getWidth(0) : 0;
	}

	public int textWidth(String s)
	{
		int width = 0;
		for (int i = 0; i < s.length(); i++)
			width += charWidth(s.charAt(i));
		return width;
	}

	/** Only the horizontal part of anchor counts: HCENTER centres s on x, else it starts at x. */
	public void drawText(Graphics g, String s, int x, int y, int anchor)
	{
		if ((anchor & Graphics.HCENTER) != 0)
			x -= textWidth(s) / 2;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c < font.length && font[c] != null)
				font[c].draw(g, x, y, 0);
			x += charWidth(c);
		}
	}

	public void allocateBuffer(int size)
	{
		assetBuffer = new byte[size];
	}

	/**
	 * The level asset is a bit stream, most significant bit first, of unsigned fields:
	 * setTileset(type 8, tileset id 16, tile width 8, tile height 8), loadMap(cols 16, rows 16),
	 * moveCamera(mode 8, x 16, y 16), an event count 16, then per event drawEventTile(type 8,
	 * x 16, y 16) followed by whatever fields drawEventTile reads itself. Positions are pixels.
	 */
	public void loadAsset(int id)
	{
		byte[] data = ResourceLoader.loadBytes(id);
		System.arraycopy(data, 0, assetBuffer, 0, data.length);
		bitPos = 0;
		setTileset(readBits(8), readBits(16), readBits(8), readBits(8));
		loadMap(readBits(16), readBits(16));
		moveCamera(readBits(8), readBits(16), readBits(16));
		for (int n = readBits(16); n > 0; n--)
			drawEventTile(readBits(8), readBits(16), readBits(16));
	}

	/** The next n bits of the asset loadAsset reads, as an unsigned number. */
	public int readBits(int n)
	{
		int value = 0;
		for (; n > 0; n--, bitPos++)
			value = value << 1 | (assetBuffer[bitPos >> 3] >> (7 - (bitPos & 7)) & 1);
		return value;
	}

	/** The record saved under id, or null if there is none. */
	public static byte[] loadRecord(int id)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("r" + id, false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			return data;
		}
		catch (RecordStoreException e)
		{
			return null;
		}
	}

	public static void saveRecord(int id, byte[] data)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("r" + id, true);
			if (store.getNumRecords() == 0)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
		}
	}

	/** A big-endian short from dataBuffer. */
	public static short readShort()
	{
		return (short) (dataBuffer[dataOffset++] << 8 | dataBuffer[dataOffset++] & 255);
	}

	public static byte readByte()
	{
		return readBuffer[readPos++];
	}

	public static int readInt()
	{
		return readByte() << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8
			| readByte() & 255;
	}

	public static boolean readBoolean()
	{
		return readByte() != 0;
	}

	/** A length byte, then one byte per char. */
	public static String readString()
	{
		char[] chars = new char[readByte()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) readByte();
		return new String(chars);
	}

	public static void writeByte(int value)
	{
		writeBuffer[writePos++] = (byte) value;
	}

	public static void writeInt(int value)
	{
		writeByte(value >> 24);
		writeByte(value >> 16);
		writeByte(value >> 8);
		writeByte(value);
	}

	public static void writeBoolean(boolean value)
	{
		writeByte(value ? 1 : 0);
	}

	public static void writeString(String s)
	{
		writeByte(s.length());
		for (int i = 0; i < s.length(); i++)
			writeByte(s.charAt(i));
	}
}
