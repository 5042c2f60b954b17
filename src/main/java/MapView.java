// The field seen through a window: the tileset's first tile on every cell, stamped frames over it.
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapView
{
	private final int viewWidth;
	private final int viewHeight;
	private int cols;
	private int rows;
	private Image tiles;
	private int tileWidth;
	private int tileHeight;
	private int viewX;
	private int viewY;
	/** The stamped frames, and for each the map pixel x, y and flip it was stamped with. */
	private final Vector stamps = new Vector();
	private final Vector stampPlaces = new Vector();

	private MapView(int viewWidth, int viewHeight)
	{
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}

	public static MapView create(int viewWidth, int viewHeight)
	{
		return new MapView(viewWidth, viewHeight);
	}

	public void setMap(int cols, int rows, Image tiles, int tileWidth, int tileHeight)
	{
		this.cols = cols;
		this.rows = rows;
		this.tiles = tiles;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}

	/** Tiles do not animate, so there is nothing to time. */
	public void setDelay(int millis, boolean loop)
	{
	}

	/** Moves the view to map pixel (x, y) at once, whatever the mode. */
	public void scroll(int mode, int x, int y)
	{
		setView(x, y);
	}

	/** Stamps d onto the map at pixel (x, y); it is drawn over the tiles from then on. */
	public void drawSprite(Drawable d, int x, int y, int flip)
	{
		stamps.addElement(d);
		stampPlaces.addElement(new int[] {x, y, flip});
	}

	/**
	 * The ground's value at 10-pixel cell (col, row), as CricketGame.terrainHeight reads it: 0 on
	 * the round field inside the map's square, the boundary board (47) from its edge on.
	 */
	public int heightAt(int col, int row)
	{
		int r = cols * tileWidth / 2;
		int dx = col * 10 - r;
		int dy = row * 10 - rows * tileHeight / 2;
		return dx * dx + dy * dy >= r * r ? 47 : 0;
	}

	/** The map pixel shown at the window's top left corner. */
	public void setView(int x, int y)
	{
		viewX = x;
		viewY = y;
	}

	/** Draws the window at the top left of g, clipped to its size. */
	public void draw(Graphics g)
	{
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(0, 0, viewWidth, viewHeight);
		int lastCol = Math.min(cols, (viewX + viewWidth + tileWidth - 1) / tileWidth);
		int lastRow = Math.min(rows, (viewY + viewHeight + tileHeight - 1) / tileHeight);
		for (int row = Math.max(0, viewY / tileHeight); row < lastRow; row++)
			for (int col = Math.max(0, viewX / tileWidth); col < lastCol; col++)
				// Transform 0 is game.Sprite.TRANS_NONE.
				g.drawRegion(tiles, 0, 0, tileWidth, tileHeight, 0, col * tileWidth - viewX,
					row * tileHeight - viewY, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < stamps.size(); i++)
		{
			int[] place = (int[]) stampPlaces.elementAt(i);
			((Drawable) stamps.elementAt(i)).draw(g, place[0] - viewX, place[1] - viewY, place[2]);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
