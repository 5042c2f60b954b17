// Writes the silent sounds r/13312 + id for the ids the game plays (0, 11, 12, 14): 0.1 s WAVs,
// 8000 Hz, 16-bit signed PCM, mono, all samples 0. Run from the project root.
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SilentSounds
{
	public static void main(String[] args) throws Exception
	{
		new File("src/main/resources/r").mkdirs();
		int[] ids = {0, 11, 12, 14};
		int dataSize = 800 * 2;
		for (int i = 0; i < ids.length; i++)
		{
			DataOutputStream out = new DataOutputStream(
				new FileOutputStream("src/main/resources/r/" + (13312 + ids[i])));
			out.writeBytes("RIFF");
			out.writeInt(Integer.reverseBytes(36 + dataSize));
			out.writeBytes("WAVEfmt ");
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1));	// PCM
			out.writeShort(Short.reverseBytes((short) 1));	// mono
			out.writeInt(Integer.reverseBytes(8000));	// samples per second
			out.writeInt(Integer.reverseBytes(16000));	// bytes per second
			out.writeShort(Short.reverseBytes((short) 2));	// bytes per sample
			out.writeShort(Short.reverseBytes((short) 16));	// bits per sample
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(dataSize));
			out.write(new byte[dataSize]);
			out.close();
		}
	}
}
