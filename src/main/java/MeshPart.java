// One part of a Mesh: its vertices (xyz shorts), triangle indices, bounds, palette index and face normals.
public final class MeshPart
{
	public short vertexCount;
	public short[] vertices;
	public short triangleCount;
	public short[] indices;
	public short minX;
	public short minY;
	public short minZ;
	public short maxX;
	public short maxY;
	public short maxZ;
	public short paletteIndex;
	public int[] faceNormals;
}
