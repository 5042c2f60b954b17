// One frame of a SpriteSet with the bounds it measured on first request; the sheet draws it.
import javax.microedition.lcdui.Graphics;

public final class TileRef extends Drawable
{
	private final SpriteSet sheet;
	private final int index;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	/**
	 * Copies bounds (x, y, width, height), because SpriteSet passes its shared scratch array.
	 */
	public TileRef(SpriteSet sheet, int index, int[] bounds)
	{
		this.sheet = sheet;
		this.index = index;
		x = bounds[0];
		y = bounds[1];
		width = bounds[2];
		height = bounds[3];
	}

	/**
	 * Mirrored about 0 like SpritePart: flip bit 2 turns x=4 with width 6 into -10.
	 */
	public final int getX(int flip)
	{
		return (flip & 2) == 0 ? x : -(x + width);
	}

	public final int getY(int flip)
	{
		return (flip & 1) == 0 ? y : -(y + height);
	}

	public final int getWidth(int flip)
	{
		return width;
	}

	public final int getHeight(int flip)
	{
		return height;
	}

	public final void draw(Graphics g, int x, int y, int flip)
	{
		sheet.paint(g, index, x, y, flip);
	}
}
