// Reads the game's resources: id (pack << 10) | entry is the jar file /r/<id>; images are PNGs.
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ResourceLoader
{
	public static DataInputStream openStream(int id)
	{
		return new DataInputStream(ResourceLoader.class.getResourceAsStream("/r/" + id));
	}

	public static byte[] loadBytes(int id)
	{
		try
		{
			DataInputStream in = openStream(id);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	public static Image loadImage(int id)
	{
		return loadImage(id, null);
	}

	/**
	 * A palette is a whole PLTE chunk (length, type, colours, CRC) as long as the image's own,
	 * which it overwrites in place; null keeps the image's colours.
	 */
	public static Image loadImage(int id, byte[] palette)
	{
		byte[] data = loadBytes(id);
		if (palette != null)
		{
			// Chunks start after the 8-byte signature; PLTE is the only chunk type before the
			// image data that begins with 'P'.
			int pos = 8;
			while (data[pos + 4] != 'P')
				pos += 12 + ((data[pos] & 255) << 24 | (data[pos + 1] & 255) << 16
					| (data[pos + 2] & 255) << 8 | (data[pos + 3] & 255));
			System.arraycopy(palette, 0, data, pos, palette.length);
		}
		return Image.createImage(data, 0, data.length);
	}

	/**
	 * A palette is used as it is stored: see loadImage(int, byte[]).
	 */
	public static byte[] loadPalette(int id)
	{
		return loadBytes(id);
	}

	public static SpritePart[] loadFrames(int id)
	{
		return loadTintedFrames(id, null);
	}

	/**
	 * A frame set holds a short image id, a short part count and ten shorts per part in
	 * SpritePart.setValues order; every part draws from that one image, recoloured by palette.
	 */
	public static SpritePart[] loadTintedFrames(int id, byte[] palette)
	{
		try
		{
			DataInputStream in = openStream(id);
			int imageId = in.readShort();
			SpritePart[] parts = new SpritePart[in.readShort()];
			short[] values = new short[10];
			for (int i = 0; i < parts.length; i++)
			{
				for (int j = 0; j < 10; j++)
					values[j] = in.readShort();
				parts[i] = new SpritePart();
				parts[i].setValues(values);
			}
			in.close();
			SpritePart.loadImages(parts, imageId, palette);
			return parts;
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * The map's tiles are one plain image, cut into tiles by MapView.
	 */
	public static Image loadTileset(int id)
	{
		return loadImage(id);
	}

	/**
	 * Nothing is cached: every resource is read from its own file when it is asked for.
	 */
	public static void releaseResources()
	{
	}
}
