// Draws 3-D triangles flat and paths as lines onto graphics: each point goes through the model and camera (triangles) or the current matrix (paths), then a perspective projection.
import javax.microedition.lcdui.Graphics;

public final class Renderer
{
	public Graphics graphics;
	public short[] vertices;
	public int[] normals;
	public int currentIndex;

	private int width;
	private int height;
	private int focalLength;
	private int nearPlane;
	private int angleStep;
	private Transform camera;
	private int[] matrix;
	private Matrix model;
	private int color;

	private int[] point = new int[3];
	private int[] screen = new int[6];

	public Renderer(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public final void setFieldOfView(int angle)
	{
		focalLength = width / 2 * MathUtil.cos(angle / 2) / MathUtil.sin(angle / 2);
	}

	public final void setNearPlane(int distance)
	{
		nearPlane = distance;
	}

	public final void setAngleStep(int angle)
	{
		angleStep = angle;
	}

	public final void setCamera(Transform camera)
	{
		this.camera = camera;
	}

	public final void setMatrix(int[] matrix)
	{
		this.matrix = matrix;
	}

	public final void setModel(Matrix model)
	{
		this.model = model;
	}

	public final void setColor(int red, int green, int blue)
	{
		color = red << 16 | green << 8 | blue;
	}

	// mode is not read: every triangle is filled.
	public final void drawTriangles(int mode, short[] indices, int triangleCount)
	{
		graphics.setColor(color);

		for (int i = 0; i < triangleCount * 3; i += 3)
		{
			boolean visible = true;
			for (int k = 0; k < 3; k++)
			{
				visible &= project(vertices, indices[i + k] * 3, model.elements, camera.elements);
				screen[k * 2] = point[0];
				screen[k * 2 + 1] = point[1];
			}

			if (visible)
				graphics.fillTriangle(screen[0], screen[1], screen[2], screen[3], screen[4], screen[5]);
		}
	}

	// Joins count points of xyz, from point start on, with lines.
	public final void drawPath(short[] xyz, int start, int count)
	{
		graphics.setColor(color);

		boolean previous = false;
		for (int i = start * 3; i < (start + count) * 3; i += 3)
		{
			int x = point[0];
			int y = point[1];
			boolean visible = project(xyz, i, matrix, null);

			if (visible && previous)
				graphics.drawLine(x, y, point[0], point[1]);
			previous = visible;
		}
	}

	// Puts the point at xyz[i] through first and then second (if any) and projects it into point[0]
	// and point[1]; false when it lies nearer than the near plane.
	private boolean project(short[] xyz, int i, int[] first, int[] second)
	{
		point[0] = xyz[i];
		point[1] = xyz[i + 1];
		point[2] = xyz[i + 2];

		transform(first);
		if (second != null)
			transform(second);

		if (point[2] < nearPlane)
			return false;

		point[0] = width / 2 + point[0] * focalLength / point[2];
		point[1] = height / 2 - point[1] * focalLength / point[2];
		return true;
	}

	private void transform(int[] m)
	{
		int x = point[0];
		int y = point[1];
		int z = point[2];

		point[0] = MathUtil.mul(m[0], x) + MathUtil.mul(m[1], y) + MathUtil.mul(m[2], z) + m[3];
		point[1] = MathUtil.mul(m[4], x) + MathUtil.mul(m[5], y) + MathUtil.mul(m[6], z) + m[7];
		point[2] = MathUtil.mul(m[8], x) + MathUtil.mul(m[9], y) + MathUtil.mul(m[10], z) + m[11];
	}
}
