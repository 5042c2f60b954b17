// Writes the blank art into src/main/resources/r/ (run from the project root): sprite sheets, frame
// sets, images, team palettes, bitmap fonts and the byte tables 1035 and 4101.
//
// Formats (read by SpriteSet.load and ResourceLoader):
// - A sheet has 128 animations of 32 entries (animation a shows frame a and does not move) and 128
//   frames, each one reference to part 0 and two 8x8 quads at 0,0 of types 0 and 1; the keeper's
//   (6144) are 64x64 centred on his position, because the game aims a throw at his position and
//   takes it inside his box: the ball flies 16 px a frame, and two frames on it must still be in.
// - A frame set is a short image id, a short part count and ten shorts per part in
//   SpritePart.setValues order (x, y, sourceU, sourceV, width, height, then four unused). Art parts
//   are the whole 8x8 image 1030; team-tinted sets hold 341 parts, because the game swaps parts up
//   to index 340, the others one.
// - An image is an 8-bit indexed PNG with two colours, 0 transparent and 1 flat; a team palette is
//   a whole PLTE chunk of two colours that ResourceLoader.loadImage(id, palette) puts in its place.
// - Fonts 22528-22535 (agreed with BaseCanvas): 128 parts, part c is the glyph of char c, drawn
//   with parts[c].draw(g, x, y, 0) at its top-left; its width (6) is the advance and its height
//   (10) the line height. Chars 33-126 show a 5x10 box from image 22536, the others nothing.
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ArtPlaceholders
{
	static final String DIR = "src/main/resources/r/";
	/** Each sheet with the frame set the game puts on it. */
	static final int[][] SHEETS = {
		{1024, 1027}, {1025, 1028}, {1026, 1029}, {2049, 2051}, {5120, 5121}, {6144, 6145},
		{7168, 7169}, {8192, 8193}, {9216, 9219}, {9217, 9220}, {9218, 9221}, {11264, 11265},
		{12288, 12289}, {14336, 14338}, {15360, 15363}, {15361, 15364}, {15362, 15365},
		{16384, 16385}, {24576, 24579}, {24577, 24580}, {24578, 24581}, {25600, 25601},
		{26624, 26625}, {27648, 27649}};
	/** The frame sets tinted by each column of the team palette table below. */
	static final int[] TINTED = {14338, 27649, 6145, 5121, 15363};
	/** One row per team: its palette ids, as in GameData.teamKitPalettes. */
	static final int[][] KITS = {
		{14344, 27655, 6149, 5125, 15371}, {14343, 27654, 6148, 5124, 15370},
		{14347, 27658, 6152, 5128, 15374}, {14346, 27657, 6151, 5127, 15373},
		{14345, 27656, 6150, 5126, 15372}, {14349, 27660, 6154, 5130, 15376},
		{14342, 27651, 6147, 5123, 15369}, {14348, 27659, 6153, 5129, 15375}};
	static final int[] TEAM_COLOURS = {
		0x2040C0, 0xE0C000, 0x008000, 0xC00000, 0x00A0A0, 0x800080, 0xE06000, 0x404040};

	static DataOutputStream out;

	public static void main(String[] args) throws Exception
	{
		new File(DIR).mkdirs();
		for (int[] pair : SHEETS)
		{
			writeSheet(pair[0]);
			int parts = 1;
			for (int id : TINTED)
				if (id == pair[1])
					parts = 341;
			open(pair[1]);
			out.writeShort(1030);
			out.writeShort(parts);
			for (int i = 0; i < parts; i++)
				part(0, 8, 8);
			out.close();
		}
		for (int id = 22528; id <= 22535; id++)
		{
			open(id);
			out.writeShort(22536);
			out.writeShort(128);
			for (int c = 0; c < 128; c++)
				part(c > 32 && c < 127 ? 0 : 6, 6, 10);
			out.close();
		}
		image(1030, 8, 8, 8, 0xC0C0C0);		// art of every frame set
		image(1031, 4, 4, 4, 0xFFFFFF);		// ball
		image(1034, 16, 16, 16, 0xFFFFFF);	// splash picture
		image(3075, 64, 64, 64, 0x30A030);	// map tileset: 64 tiles of 8x8
		image(22536, 12, 10, 5, 0xFFFFFF);	// font glyph box (x 0-4) and blank (x 6-11)
		for (int team = 0; team < 8; team++)
			for (int id : KITS[team])
			{
				open(id);
				out.write(palette(TEAM_COLOURS[team]));
				out.close();
			}
		// objectData (CricketGame.loadShortTable): one table of 7 rows, row k holding only its
		// kind k in column 0.
		open(1035);
		out.writeShort(1);
		out.writeShort(7);
		for (int k = 0; k < 7; k++)
		{
			out.writeShort(1);
			out.writeShort(k);
		}
		out.close();
		open(4101);
		out.close();
	}

	static void open(int id) throws IOException
	{
		out = new DataOutputStream(new FileOutputStream(DIR + id));
	}

	static void part(int u, int w, int h) throws IOException
	{
		for (int v : new int[]{0, 0, u, 0, w, h, 0, 0, 0, 0})
			out.writeShort(v);
	}

	/** The tables in the order SpriteSet.load reads them. */
	static void writeSheet(int id) throws IOException
	{
		open(id);
		out.write(0);
		out.writeChar(128);
		repeat(128, 32, false);			// entries per animation
		repeat(128, 0, true);			// the six-bit value of each animation
		repeat(128 * 32, 1, false);		// entry flags
		for (int i = 0; i < 128 * 32; i++)
			packed(i / 32);				// entry frame
		repeat(2 * 128 * 32, 0, true);	// entry steps x, then y
		out.writeChar(128);
		repeat(128, 1, false);			// part references per frame
		repeat(128 / 4, 0, false);		// flip bits, four references a byte
		repeat(128, 0, false);			// part index
		repeat(2 * 128, 0, true);		// part offsets x, then y
		repeat(128, 2, false);			// quads per frame
		boolean keeper = id == 6144;
		repeat(2 * 2 * 128, keeper ? -32 : 0, true);	// quad x, then y
		repeat(2 * 2 * 128, keeper ? 64 : 8, false);	// quad width, then height
		for (int i = 0; i < 2 * 128; i++)
			packed(i & 1);				// quad type
		out.writeChar(0);				// no tags
		out.close();
	}

	static void repeat(int n, int value, boolean signed) throws IOException
	{
		for (int i = 0; i < n; i++)
			if (signed)
				out.write(value);		// all values written are within -127..127
			else
				packed(value);
	}

	static void packed(int value) throws IOException
	{
		if (value < 255)
			out.write(value);
		else
		{
			out.write(255);
			out.writeChar(value);
		}
	}

	/** An image whose columns left of flatWidth are colour 1 and the rest transparent colour 0. */
	static void image(int id, int width, int height, int flatWidth, int rgb) throws IOException
	{
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
		for (int y = 0; y < height; y++)
		{
			deflater.write(0);
			for (int x = 0; x < width; x++)
				deflater.write(x < flatWidth ? 1 : 0);
		}
		deflater.close();
		open(id);
		out.write(new byte[]{(byte)137, 'P', 'N', 'G', 13, 10, 26, 10});
		out.write(chunk("IHDR", new byte[]{0, 0, 0, (byte)width, 0, 0, 0, (byte)height, 8, 3, 0, 0, 0}));
		out.write(palette(rgb));
		out.write(chunk("tRNS", new byte[]{0}));
		out.write(chunk("IDAT", pixels.toByteArray()));
		out.write(chunk("IEND", new byte[0]));
		out.close();
	}

	static byte[] palette(int rgb)
	{
		return chunk("PLTE", new byte[]{0, 0, 0, (byte)(rgb >> 16), (byte)(rgb >> 8), (byte)rgb});
	}

	static byte[] chunk(String type, byte[] data)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream chunk = new DataOutputStream(bytes);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes());
		crc.update(data);
		try
		{
			chunk.writeInt(data.length);
			chunk.writeBytes(type);
			chunk.write(data);
			chunk.writeInt((int)crc.getValue());
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}
}
