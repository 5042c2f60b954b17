// Reads a mesh resource's ints and shorts through one static stream, so one resource at a time.
import java.io.DataInputStream;

public final class ResourceReader
{
	private static DataInputStream input;

	public ResourceReader(int resourceId) throws Exception
	{
		input = ResourceLoader.openStream(resourceId);
	}

	public final int readInt() throws Exception
	{
		return input.readInt();
	}

	public final short readShort() throws Exception
	{
		return input.readShort();
	}

	public static void close() throws Exception
	{
		input.close();
		input = null;
	}
}
