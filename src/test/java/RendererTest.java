/*
 * Sets up a camera 800 units from the origin and draws one blue triangle twice, sampling the same
 * pixel each time. It is drawn first 10 units away, inside the near plane of 32, where nothing may
 * appear, and then at the origin, where it must fill the pixel.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RendererTest {
    @Test
    public void fillsATriangleInFrontOfTheCameraAndSkipsOneBeforeTheNearPlane() {
        Emulator.start();
        Renderer renderer = new Renderer(240, 320);
        renderer.setFieldOfView(MathUtil.fromDegrees(45));
        renderer.setNearPlane(32);
        Transform camera = new Transform();
        camera.setLookAt(new Vector3(0, 0, 0), new Vector3(0, 0, 32768), new Vector3(0, 32768, 0));
        camera.setPosition(0, 0, 800);
        renderer.setCamera(camera);
        Matrix model = new Matrix();
        model.reset();
        renderer.setModel(model);
        renderer.vertices = new short[] {-100, -100, 0, 100, -100, 0, 0, 100, 0};
        renderer.setColor(0, 0, 255);

        Image image = Image.createImage(240, 320);
        renderer.graphics = image.getGraphics();
        int[] pixel = new int[1];

        // 10 units in front of the camera, nearer than the near plane.
        model.setPosition(0, 0, 790);
        renderer.drawTriangles(1, new short[] {0, 1, 2}, 1);
        image.getRGB(pixel, 0, 1, 120, 170, 1, 1);
        // A new mutable image is white, so white here means the triangle nearer than the near
        // plane was not drawn.
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);

        model.setPosition(0, 0, 0);
        renderer.drawTriangles(1, new short[] {0, 1, 2}, 1);
        image.getRGB(pixel, 0, 1, 120, 170, 1, 1);
        // The same pixel is now blue, so the far triangle was filled there.
        assertEquals(0x0000FF, pixel[0] & 0xFFFFFF);
    }
}
