// Writes the text table r/text (ids 0-444, each naming itself) and the level asset r/3074.
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class TextAndLevel
{
	static StringBuilder bits = new StringBuilder();

	static void put(int n, int value)
	{
		for (int i = n - 1; i >= 0; i--)
			bits.append((value >> i) & 1);
	}

	static void event(int type, int x, int y)
	{
		put(8, type);
		put(16, x);
		put(16, y);
	}

	public static void main(String[] args) throws Exception
	{
		new File("src/main/resources/r").mkdirs();
		// Text 30 (About) carries the '#' that the game replaces with the MIDlet-Version. The
		// three text pages (28-30) get 15 '^'-separated lines, more than the 10 a page shows, so
		// they scroll.
		PrintStream text = new PrintStream(new FileOutputStream("src/main/resources/r/text"), false,
			"UTF-8");
		for (int id = 0; id <= 444; id++)
		{
			text.print("T" + id + (id == 30 ? " #" : ""));
			for (int line = 1; id >= 28 && id <= 30 && line < 15; line++)
				text.print("^T" + id);
			text.print("\n");
		}
		text.close();

		// Tileset 3075 with 8x8 tiles, a 160x160 map (1280 px square, centre 640), camera 0 at 0,0.
		put(8, 0);
		put(16, 3075);
		put(8, 8);
		put(8, 8);
		put(16, 160);
		put(16, 160);
		put(8, 0);
		put(16, 0);
		put(16, 0);
		put(16, 5 + 8 * 9);
		event(85, 240, 240);	// field bounds: top left,
		event(54, 1040, 1040);	// bottom right (boundary radius 400)
		event(64, 640, 640);	// ball and field spawn
		event(65, 640, 640);	// marker
		event(24, 640, 640);	// walk-out cursor
		// Field sets 55-62: nine fielders each on a 250 px ring, 4 unused bits, facing code 0-8.
		for (int set = 0; set < 8; set++)
			for (int i = 0; i < 9; i++)
			{
				event(55 + set, 640 + (int) Math.round(250 * Math.cos(Math.toRadians(i * 40))),
					640 + (int) Math.round(250 * Math.sin(Math.toRadians(i * 40))));
				put(4, 0);
				put(16, i);
			}
		byte[] data = new byte[(bits.length() + 7) / 8];
		for (int i = 0; i < bits.length(); i++)
			if (bits.charAt(i) == '1')
				data[i >> 3] |= 0x80 >> (i & 7);
		FileOutputStream level = new FileOutputStream("src/main/resources/r/3074");
		level.write(data);
		level.close();
	}
}
