/*
 * Two checks on the 3D scene code, each starting the emulator first so images can be made: a
 * replay rendered frame by frame must draw its path and finish, and a large triangle must still
 * get a face normal of length 4096.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameSceneTest {
    @Test
    public void replayDrawsThePathUntilDone() {
        Emulator.start();
        GameScene scene = new GameScene();
        for (int row = 0; row < scene.eyePositions.length; row++) {
            scene.eyePositions[row][1] = 60;
            scene.eyePositions[row][3] = 4;
        }
        scene.init();

        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        int[] rgb = new int[240 * 320];
        boolean pathDrawn = false;
        // The empty placeholder meshes draw nothing, so any pixel off the background is the path.
        for (int frame = 0; frame < 1000 && !scene.done; frame++) {
            scene.render(g);
            image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
            for (int i = 0; i < rgb.length; i++)
                pathDrawn |= (rgb[i] & 0xFFFFFF) != 0x73A500;
        }

        // pathDrawn is OR-ed over every frame, so one frame with a pixel off the background is
        // enough; the 1000-frame cap ends the loop if done is never set, and then the next
        // assertion fails.
        assertTrue(pathDrawn);
        assertTrue(scene.done);
    }

    /** A face's normal has length 4096 however long its edges (their squared cross product passes 2^31). */
    @Test
    public void largeFacesGetUnitNormals() throws Exception {
        Emulator.start();
        Mesh mesh = new Mesh(10240);
        MeshPart part = new MeshPart();
        part.vertices = new short[] {0, 0, 0, 300, 0, 0, 0, 300, 0};
        part.indices = new short[] {0, 1, 2};
        part.triangleCount = 1;
        mesh.parts = new MeshPart[] {part};
        mesh.partCount = 1;
        mesh.computeNormals();
        // Both legs are 300 long and lie in the z = 0 plane, so the cross product is 90000 along z
        // and its square, 8.1e9, passes 2^31; abs ignores the sign that winding decides.
        assertEquals(4096, Math.abs(part.faceNormals[2]));
    }
}
