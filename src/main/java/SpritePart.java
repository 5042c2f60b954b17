/*
 * Holds one image region of a sprite with its offset and size and draws it mirrored by two flip
 * bits; loadImages points every part of an array at one image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpritePart extends Drawable
{
	public short x;
	public short y;
	public short width;
	public short height;
	public short sourceX;
	public short sourceY;
	public short extraA;
	public short extraB;
	public short sourceU;
	public short sourceV;
	public Image image;

	static
	{
		short[] shifts = new short[]{0, 16384, 8192, 24576};
	}

	/**
	 * Flip bit 2 mirrors about 0: x=4 with width 6 gives -10, so the part spans -10..-4.
	 */
	public final int getX(int flip)
	{
		if ((flip & 2) == 0)
			return x;
		return -(x + width);
	}

	public final int getY(int flip)
	{
		if ((flip & 1) == 0)
			return y;
		return -(y + height);
	}

	public final int getWidth(int flip)
	{
		return width;
	}

	public final int getHeight(int flip)
	{
		return height;
	}

	/**
	 * flip is passed straight to drawRegion as its transform, and anchor 20 is TOP|LEFT; a zero or
	 * negative size draws nothing.
	 */
	public final void draw(Graphics g, int x, int y, int flip)
	{
		int drawX = x + ((flip & 2) == 0 ? this.x : -(this.x + width));
		int drawY = y + ((flip & 1) == 0 ? this.y : -(this.y + height));
		int w = width;
		int h = height;
		int srcU = sourceU;
		int srcV = sourceV;

		if (w <= 0 || h <= 0)
			return;

		g.drawRegion(image, srcU, srcV, w, h, flip, drawX, drawY, Graphics.TOP | Graphics.LEFT);
	}

	public static void loadImages(SpritePart[] parts, int resourceId, byte[] data)
	{
		Image img = ResourceLoader.loadImage(resourceId, data);
		for (int i = 0; i < parts.length; i++)
			parts[i].image = img;
	}

	public final void setValues(short[] values)
	{
		x = values[0];
		y = values[1];
		sourceU = values[2];
		sourceV = values[3];
		width = values[4];
		height = values[5];
		sourceX = values[6];
		sourceY = values[7];
		extraA = values[8];
		extraB = values[9];
	}
}
