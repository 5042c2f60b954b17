/*
 * Decodes a packed sprite resource into parallel arrays, then measures and draws its frames and
 * tiles. load reads every table in one fixed order through the shared static stream. A frame
 * (frameInfo) lists references into parts, and a tile (tileInfo) lists entries that each place a
 * frame at an offset; each frame also owns a run of typed rectangles in quadData and quadFlags.
 * getFrame and getTile measure bounds on first request and cache one TileRef per index, and
 * measuring a tile calls getFrame for each of its entries. paint and collectQuads decode the same
 * packed fields with matching shift pairs.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public final class SpriteSet
{
	/**
	 * Indexed by bits 22-31 of each partRefs value; load never fills it, so it must be assigned
	 * before paint or getFrame.
	 */
	public SpritePart[] parts;
	/**
	 * Per frame: bits 16 and up give the first partRefs index, bits 8-15 the quad count, and the
	 * low 8 bits the part count.
	 */
	public int[] frameInfo;
	/**
	 * Per reference: bits 22-31 part index, signed 10-bit x offset in bits 12-21, signed 10-bit y
	 * offset in bits 2-11, flip bits in bits 0-1.
	 */
	public int[] partRefs;
	public int[] entries;
	public char[] quadStart;
	/**
	 * Per tile: bits 16 and up give the first entries index, the low 10 bits the entry count, and
	 * bits 10-15 a six-bit value read in load.
	 */
	public int[] tileInfo;
	public byte[] flags;
	/**
	 * Per quad: signed 11-bit x in bits 21-31, signed 11-bit y in bits 10-20, and an unsigned
	 * 10-bit width in bits 0-9.
	 */
	public int[] quadData;
	/**
	 * Per quad: the bits above bit 6 hold the height and the low six bits the quad type.
	 */
	public char[] quadFlags;
	public char[] tagData;

	private TileRef[] frameCache;
	private TileRef[] tileCache;
	/**
	 * Shared by every SpriteSet as the bounds output, so its contents last only until the next
	 * measure call.
	 */
	private static int[] scratch = new int[4];

	/**
	 * Static and shared by load and the read helpers, so only one load can run at a time; load
	 * clears it when it ends.
	 */
	private static DataInputStream input;

	public final TileRef getTile(int i)
	{
		if (tileCache == null)
			tileCache = new TileRef[countTiles()];

		TileRef tileRef = tileCache[i];
		if (tileRef == null)
		{
			// measureEntries calls getFrame, which refills scratch, but it writes out only after
			// its loop, so the tile bounds are not overwritten.
			measureEntries(i, 0, scratch);
			tileRef = new TileRef(this, i, scratch);
			tileCache[i] = tileRef;
		}

		return tileRef;
	}

	public final TileRef getFrame(int i)
	{
		if (frameCache == null)
			frameCache = new TileRef[countFrames()];

		TileRef frameRef = frameCache[i];
		if (frameRef == null)
		{
			measureParts(i, 0, scratch);
			frameRef = new TileRef(this, i, scratch);
			frameCache[i] = frameRef;
		}

		return frameRef;
	}

	private void measureEntries(int tileIndex, int flip, int[] out)
	{
		int count = getEntryCount(tileIndex);
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		int start = tileInfo[tileIndex] >>> 16;

		for (int i = 0; i < count; i++)
		{
			// top 10 bits: frame index, then two signed 10-bit offsets
			int packed = entries[start + i];
			int frameRef = packed >>> 22;
			int x = packed << 10 >> 22;
			int y = packed << 20 >> 22;

			TileRef frame = getFrame(frameRef);
			int frameX = frame.getX(flip);
			int frameY = frame.getY(flip);

			int drawX;
			int drawY;
			if (flip != 0)
			{
				// With flip set, only the entry offset point is mirrored (size 0), and the frame's
				// own flipped position is added to it.
				drawX = frameX + mirrorX(x, y, 0, 0, flip);
				drawY = frameY + mirrorY(x, y, 0, 0, flip);
			}
			else
			{
				drawX = frameX + x;
				drawY = frameY + y;
			}

			minX = Math.min(minX, drawX);
			minY = Math.min(minY, drawY);
			maxX = Math.max(maxX, drawX + frame.getWidth(flip));
			maxY = Math.max(maxY, drawY + frame.getHeight(flip));
		}

		out[0] = minX;
		out[1] = minY;
		// An empty tile leaves both extremes untouched, so width and height become 0 while out[0]
		// and out[1] stay Integer.MAX_VALUE.
		out[2] = (minX == Integer.MAX_VALUE && maxX == Integer.MIN_VALUE) ? 0 : (maxX - minX);
		out[3] = (minY == Integer.MAX_VALUE && maxY == Integer.MIN_VALUE) ? 0 : (maxY - minY);
	}

	private void measureParts(int frameIndex, int flip, int[] out)
	{
		int info = frameInfo[frameIndex];
		int i = info >>> 16;
		int end = i + (info & 0xFF);
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;

		while (i < end)
		{
			int packed = partRefs[i++];
			// The reference's flip bits are XORed with the caller's, so two mirrorings cancel:
			// reference flip 2 measured with flip 2 gives 0.
			int partFlip = (packed & 3) ^ flip;
			SpritePart part = parts[packed >>> 22];
			int x = part.x + (packed << 10 >> 22);
			int y = part.y + (packed << 20 >> 22);

			// Mirroring reflects the span about 0: x=5 with width 10 becomes -15, covering
			// -15..-5.
			if ((partFlip & 2) != 0)
				x = -(x + part.width);
			if ((partFlip & 1) != 0)
				y = -(y + part.height);

			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			maxX = Math.max(maxX, x + part.width);
			maxY = Math.max(maxY, y + part.height);
		}

		out[0] = minX;
		out[1] = minY;
		out[2] = (minX == Integer.MAX_VALUE && maxX == Integer.MIN_VALUE) ? 0 : (maxX - minX);
		out[3] = (minY == Integer.MAX_VALUE && maxY == Integer.MIN_VALUE) ? 0 : (maxY - minY);
	}

	public final int collectQuads(int frameIndex, int flip, int[] buffer, int type)
	{
		int start = quadStart[frameIndex];
		int i = start;
		int end = start + ((frameInfo[frameIndex] >> 8) & 0xFF);
		int count = 0;
		int pos = 0;

		// Each matching quad takes five slots, so the loop stops once fewer than five remain; the
		// returned count equals the quads written.
		while (i < end && pos + 4 < buffer.length)
		{
			int x = quadData[i] >> 21;
			int y = quadData[i] << 11 >> 21;
			int quadWidth = quadData[i] & 0x3FF;
			int heightAndType = quadFlags[i];
			i++;
			int quadHeight = heightAndType >> 6;
			int quadType = heightAndType & 0x3F;

			// A negative type accepts every quad.
			if (type >= 0 && quadType != type)
				continue;
			count++;

			// Example: x=3 with width 4 under flip bit 2 becomes -7, covering -7..-3.
			if ((flip & 2) != 0)
				x = -(x + quadWidth);
			if ((flip & 1) != 0)
				y = -(y + quadHeight);

			buffer[pos++] = (short)x;
			buffer[pos++] = (short)y;
			buffer[pos++] = (short)quadWidth;
			buffer[pos++] = (short)quadHeight;
			buffer[pos++] = (short)quadType;
		}

		return count;
	}

	private int countTiles()
	{
		return tileInfo.length;
	}

	private int countFrames()
	{
		return frameInfo.length;
	}

	public final int getEntryCount(int index)
	{
		return tileInfo[index] & 0x3FF;
	}

	public final void paint(Graphics g, int frameIndex, int x, int y, int flip)
	{
		int info = frameInfo[frameIndex];
		int i = info >>> 16;
		int end = i + (info & 0xFF);

		while (i < end)
		{
			int packed = partRefs[i++];
			int partX = packed << 10 >> 22;
			int partY = packed << 20 >> 22;
			SpritePart part = parts[packed >>> 22];

			// Parts are shared between frames, so the reference offset is added only for this draw
			// and removed afterwards.
			part.x += partX;
			part.y += partY;
			part.draw(g, x, y, (packed & 3) ^ flip);
			part.x -= partX;
			part.y -= partY;
		}
	}

	public static SpriteSet load(int resourceId)
	{
		SpriteSet spriteSet = new SpriteSet();

		try
		{
			input = ResourceLoader.openStream(resourceId);
			input.read();

			int tileCount = input.readChar();
			spriteSet.tileInfo = new int[tileCount];
			int entryCount = readOffsets(spriteSet.tileInfo);

			for (int i = 0; i < tileCount; i++)
				spriteSet.tileInfo[i] |= (readSigned() & 0x3F) << 10;

			spriteSet.flags = new byte[entryCount];
			spriteSet.entries = new int[entryCount];

			for (int i = 0; i < entryCount; i++)
			{
				// The low byte goes to flags, and the remaining bits sit low in entries until
				// readHighBits adds the packed fields.
				int packed = readPacked();
				spriteSet.flags[i] = (byte)packed;
				spriteSet.entries[i] = packed >> 8;
			}

			readHighBits(spriteSet.entries);

			int frameCount = input.readChar();
			spriteSet.quadStart = new char[frameCount];
			spriteSet.frameInfo = new int[frameCount];
			int partRefCount = readOffsets(spriteSet.frameInfo);
			spriteSet.partRefs = new int[partRefCount];

			// flip flags are stored two bits each, four to a byte
			int bits = 0;
			int bitCache = 0;
			for (int i = 0; i < partRefCount; i++)
			{
				if (bits == 0)
				{
					// Flips are taken from the top of the byte down: 0b10011100 yields 2, 1, 3, 0.
					bitCache = readPacked();
					bits = 8;
				}

				bits -= 2;
				spriteSet.partRefs[i] = (bitCache >> bits) & 3;
			}

			readHighBits(spriteSet.partRefs);

			int quadTotal = 0;
			for (int i = 0; i < frameCount; i++)
			{
				int count = readPacked();
				// Counts 2, 0, 3 give quadStart 0, 2, 2 and a quadTotal of 5.
				spriteSet.frameInfo[i] |= count << 8;
				spriteSet.quadStart[i] = (char)quadTotal;
				quadTotal += count;
			}

			spriteSet.quadData = new int[quadTotal];
			spriteSet.quadFlags = new char[quadTotal];

			// Quad fields are stored column by column: all x values, then all y values, widths,
			// heights and finally types.
			for (int i = 0; i < quadTotal; i++)
				spriteSet.quadData[i] = readSigned() << 21;
			for (int i = 0; i < quadTotal; i++)
				spriteSet.quadData[i] |= (readSigned() << 21) >>> 11;
			for (int i = 0; i < quadTotal; i++)
				spriteSet.quadData[i] |= readPacked();
			for (int i = 0; i < quadTotal; i++)
				spriteSet.quadFlags[i] = (char)(readPacked() << 6);
			for (int i = 0; i < quadTotal; i++)
				spriteSet.quadFlags[i] |= readPacked();

			int tagCount = input.readChar();
			spriteSet.tagData = new char[tagCount];
			for (int i = 0; i < tagCount; i++)
				spriteSet.tagData[i] = (char)readPacked();
			input.close();
		}
		catch (Exception e)
		{
		}

		input = null;
		return spriteSet;
	}

	/**
	 * Bytes 0-254 stand for themselves, and 255 escapes to a following big-endian 16-bit char, so
	 * FF 01 2C gives 300.
	 */
	private static int readPacked() throws Exception
	{
		int b = input.read();
		if (b == 255)
			return input.readChar();
		return b;
	}

	/**
	 * -128 escapes to a following signed short, so a single byte covers -127..127.
	 */
	private static int readSigned() throws Exception
	{
		byte b = input.readByte();
		if (b == -128)
			return input.readShort();
		return b;
	}

	/**
	 * Turns counts into (start << 16) | count and returns the total: counts 3, 0, 2 give starts 0,
	 * 3, 3 and a return of 5.
	 */
	private static int readOffsets(int[] out) throws Exception
	{
		int pos = 0;
		for (int i = 0; i < out.length; i++)
		{
			int count = readPacked();
			out[i] = (pos << 16) | count;
			pos += count;
		}
		return pos;
	}

	/**
	 * Three full passes add an unsigned index in bits 22-31, then signed 10-bit values in bits
	 * 12-21 and 2-11, which the << 10 >> 22 and << 20 >> 22 decoders read back.
	 */
	private static void readHighBits(int[] out) throws Exception
	{
		int len = out.length;
		for (int i = 0; i < len; i++)
			out[i] |= readPacked() << 22;
		for (int i = 0; i < len; i++)
			out[i] |= (readSigned() << 22) >>> 10;
		for (int i = 0; i < len; i++)
			out[i] |= (readSigned() << 22) >>> 20;
	}

	/**
	 * Bit 4 swaps axes, so the result comes from y mirrored by bit 1; otherwise bit 2 mirrors x.
	 * Example: flip 5 with y=3 and h=2 returns -5.
	 */
	public static int mirrorX(int x, int y, int w, int h, int flip)
	{
		if ((flip & 4) != 0)
			return (flip & 1) == 0 ? y : -(y + h);
		return (flip & 2) == 0 ? x : -(x + w);
	}

	/**
	 * With bit 4 set the result comes from x mirrored by bit 2; otherwise bit 1 mirrors y.
	 */
	public static int mirrorY(int x, int y, int w, int h, int flip)
	{
		if ((flip & 4) != 0)
			return (flip & 2) == 0 ? x : -(x + w);
		return (flip & 1) == 0 ? y : -(y + h);
	}
}
