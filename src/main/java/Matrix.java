// A 3×4 row-major transform: a fixed-point 3×3 rotation (4096 = 1.0) with the translation in elements 3, 7 and 11.
public class Matrix
{
	public int[] elements = new int[12];

	// Sets the identity.
	public final void reset()
	{
		for (int i = 0; i < 12; i++)
			elements[i] = i % 5 == 0 ? 4096 : 0;
	}

	public final void setPosition(int x, int y, int z)
	{
		elements[3] = x;
		elements[7] = y;
		elements[11] = z;
	}

	// Puts turns about the z, y and x axes, in that order, before this transform.
	public final void rotate(int angleX, int angleY, int angleZ)
	{
		turn(1, 2, angleX);
		turn(2, 0, angleY);
		turn(0, 1, angleZ);
	}

	// Turns rotation columns a and b into each other by the angle.
	private void turn(int a, int b, int angle)
	{
		int cos = MathUtil.cos(angle);
		int sin = MathUtil.sin(angle);

		for (int row = 0; row < 12; row += 4)
		{
			int u = elements[row + a];
			int v = elements[row + b];
			elements[row + a] = MathUtil.mul(u, cos) + MathUtil.mul(v, sin);
			elements[row + b] = MathUtil.mul(v, cos) - MathUtil.mul(u, sin);
		}
	}
}
