// Something measured and drawn under two flip bits (2 mirrors x, 1 mirrors y): SpritePart, TileRef.
import javax.microedition.lcdui.Graphics;

public abstract class Drawable
{
	public abstract int getX(int flip);

	public abstract int getY(int flip);

	public abstract int getWidth(int flip);

	public abstract int getHeight(int flip);

	public abstract void draw(Graphics g, int x, int y, int flip);
}
