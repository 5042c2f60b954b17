/**
 * Loads a triangle mesh from a resource, computes per-face unit normals and draws each part
 * through a Renderer. The constructor reads each part's vertices, indices, bounds and a palette
 * index, then appends the resource's byte triples to a static table shared by every Mesh. Each
 * paletteIndex is offset by the entries already in that table, so indices from separate loads
 * don't collide. render reads the triple back as unsigned 0-255 colour components, so -1 becomes
 * 255, and passes faceNormals, which stay null until computeNormals runs. The table grows by five
 * entries at a time.
 */
public final class Mesh extends Matrix
{
	public MeshPart[] parts;
	public short partCount;

	public static byte[] colorTable;
	public static int colorCapacity = 10;
	public static int colorCount;

	static
	{
		colorTable = new byte[colorCapacity * 3];
		colorCount = 0;
	}

	private static void addColor(byte x, byte y, byte z)
	{
		if (colorCount >= colorCapacity)
		{
			int newCapacity = colorCapacity + 5;
			byte[] newArray = new byte[newCapacity * 3];

			if (colorTable != null)
			{
				int length = colorCapacity * 3;
				for (int i = 0; i < length; i++)
					newArray[i] = colorTable[i];
				colorCapacity = newCapacity;
			}

			colorTable = null;
			colorTable = newArray;
		}

		int index = colorCount * 3;
		colorTable[index] = x;
		colorTable[index + 1] = y;
		colorTable[index + 2] = z;
		colorCount++;
	}

	private static byte getRed(int index)
	{
		if (index < 0 || index >= colorCapacity)
			return 0;
		return colorTable[index * 3];
	}

	private static byte getGreen(int index)
	{
		if (index < 0 || index >= colorCapacity)
			return 0;
		return colorTable[index * 3 + 1];
	}

	private static byte getBlue(int index)
	{
		if (index < 0 || index >= colorCapacity)
			return 0;
		return colorTable[index * 3 + 2];
	}

	private static int getColorCount()
	{
		return colorCount;
	}

	public Mesh(int resourceId) throws Exception
	{
		ResourceReader reader = new ResourceReader(resourceId);

		partCount = (short)reader.readInt();
		parts = new MeshPart[partCount];

		for (int i = 0; i < partCount; i++)
		{
			parts[i] = new MeshPart();
			parts[i].vertexCount = (short)reader.readInt();
			parts[i].vertices = new short[parts[i].vertexCount * 3];

			short[] vertices = parts[i].vertices;
			for (int j = 0; j < parts[i].vertexCount; j++)
			{
				int idx = j * 3;
				vertices[idx] = reader.readShort();
				vertices[idx + 1] = reader.readShort();
				vertices[idx + 2] = reader.readShort();
			}

			parts[i].triangleCount = reader.readShort();
			parts[i].indices = new short[parts[i].triangleCount * 3];

			short[] indices = parts[i].indices;
			for (int j = 0; j < parts[i].triangleCount; j++)
			{
				int idx = j * 3;
				indices[idx] = reader.readShort();
				indices[idx + 1] = reader.readShort();
				indices[idx + 2] = reader.readShort();
			}

			parts[i].minX = reader.readShort();
			parts[i].minY = reader.readShort();
			parts[i].minZ = reader.readShort();
			parts[i].maxX = reader.readShort();
			parts[i].maxY = reader.readShort();
			parts[i].maxZ = reader.readShort();
			parts[i].paletteIndex = (short)(reader.readInt() + getColorCount());
		}

		int newColorCount = reader.readInt();
		for (int i = 0; i < newColorCount; i++)
		{
			int x = reader.readInt() >> 8;
			int y = reader.readInt() >> 8;
			int z = reader.readInt() >> 8;
			addColor((byte)x, (byte)y, (byte)z);
		}

		ResourceReader.close();
		reset();
	}

	public final void computeNormals()
	{
		Vector3 normal = new Vector3();
		Vector3 edge1 = new Vector3();
		Vector3 edge2 = new Vector3();

		for (int i = 0; i < partCount; i++)
		{
			MeshPart part = parts[i];
			if (part.faceNormals == null)
			{
				int triCount = part.triangleCount;
				part.faceNormals = new int[triCount * 3];
				short[] vertices = part.vertices;
				short[] indices = part.indices;

				for (int t = 0, idx = 0; t < triCount; t++, idx += 3)
				{
					int i0 = indices[idx] * 3;
					int i1 = indices[idx + 1] * 3;
					int i2 = indices[idx + 2] * 3;

					short v0x = vertices[i0];
					short v0y = vertices[i0 + 1];
					short v0z = vertices[i0 + 2];
					short v1x = vertices[i1];
					short v1y = vertices[i1 + 1];
					short v1z = vertices[i1 + 2];
					short v2x = vertices[i2];
					short v2y = vertices[i2 + 1];
					short v2z = vertices[i2 + 2];

					edge1.x = v0x - v1x;
					edge1.y = v0y - v1y;
					edge1.z = v0z - v1z;
					edge2.x = v2x - v1x;
					edge2.y = v2y - v1y;
					edge2.z = v2z - v1z;

					normal.x = edge1.y * edge2.z - edge1.z * edge2.y;
					normal.y = edge1.z * edge2.x - edge1.x * edge2.z;
					normal.z = edge1.x * edge2.y - edge1.y * edge2.x;

					long magSq = (long)normal.x * normal.x + (long)normal.y * normal.y + (long)normal.z * normal.z;
					int mag = MathUtil.sqrt(magSq);

					if (mag != 0)
					{
						normal.x = MathUtil.div(normal.x, mag);
						normal.y = MathUtil.div(normal.y, mag);
						normal.z = MathUtil.div(normal.z, mag);
					}

					int outIdx = t * 3;
					part.faceNormals[outIdx] = normal.x;
					part.faceNormals[outIdx + 1] = normal.y;
					part.faceNormals[outIdx + 2] = normal.z;
				}
			}
		}
	}

	public final void render(Renderer renderer)
	{
		for (int i = 0; i < partCount; i++)
		{
			short[] vertices = parts[i].vertices;
			int redLevel = getRed(parts[i].paletteIndex);
			int greenLevel = getGreen(parts[i].paletteIndex);
			int blueLevel = getBlue(parts[i].paletteIndex);

			if (redLevel < 0) redLevel += 256;
			if (greenLevel < 0) greenLevel += 256;
			if (blueLevel < 0) blueLevel += 256;

			renderer.setModel(this);
			renderer.setColor(redLevel, greenLevel, blueLevel);
			renderer.vertices = vertices;
			renderer.normals = parts[i].faceNormals;
			renderer.drawTriangles(1, parts[i].indices, parts[i].triangleCount);
		}
	}
}
