// Writes the hawk-eye meshes 10240-10243 as empty meshes in Mesh's layout: no parts (int 0), no colours (int 0).
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EmptyMeshes
{
	public static void main(String[] args) throws Exception
	{
		new File("src/main/resources/r").mkdirs();
		for (int id = 10240; id <= 10243; id++)
		{
			DataOutputStream out = new DataOutputStream(new FileOutputStream("src/main/resources/r/" + id));
			out.writeInt(0);
			out.writeInt(0);
			out.close();
		}
	}
}
