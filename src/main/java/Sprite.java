// One animated figure on a SpriteSet: plays an animation's entries (frame, step) at its position.
import javax.microedition.lcdui.Graphics;

public final class Sprite
{
	public SpriteSet sheet;
	/**
	 * The entry of the current animation that is showing, counted from 0.
	 */
	public int frameNo;
	private int animation;
	private boolean shown;
	private int flip;
	private int x;
	private int y;

	/**
	 * An animation is a tile of the sheet (a tileInfo row); it restarts at entry 0.
	 */
	public void setAnimation(int animation)
	{
		this.animation = animation;
		frameNo = 0;
		shown = false;
	}

	/**
	 * Moves on one entry per call (the game passes a counter that stays 0, so time is ignored);
	 * the first call after setAnimation shows entry 0, so checks of entry 0 see it. At the last
	 * entry it stays there and returns false: an animation of 3 entries answers true, true, true,
	 * false, ...
	 */
	public boolean update(int time)
	{
		if (!shown)
		{
			shown = true;
			return true;
		}
		if (frameNo + 1 >= sheet.getEntryCount(animation))
			return false;
		frameNo++;
		return true;
	}

	/**
	 * Frame index in bits 22-31, then the signed 10-bit steps x and y.
	 */
	private int entry()
	{
		return sheet.entries[(sheet.tileInfo[animation] >>> 16) + frameNo];
	}

	/**
	 * The entry's step, not mirrored: callers that flip the sprite subtract it themselves.
	 */
	public int getDx()
	{
		return entry() << 10 >> 22;
	}

	public int getDy()
	{
		return entry() << 20 >> 22;
	}

	public void setTransform(int flip)
	{
		this.flip = flip;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void paint(Graphics g)
	{
		sheet.paint(g, entry() >>> 22, x, y, flip);
	}

	/**
	 * Writes x, y, width, height and type of the showing frame's quads of this type, five values
	 * each (an int[5] takes the first), relative to the sprite's position and mirrored like it.
	 */
	public void getBounds(int[] out, int type)
	{
		sheet.collectQuads(entry() >>> 22, flip, out, type);
	}
}
