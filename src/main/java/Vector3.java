// A point or direction of three ints; normalize, cross and dot work in MathUtil's fixed point.
public final class Vector3
{
	public int x;
	public int y;
	public int z;

	public Vector3()
	{
	}

	public Vector3(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public final void set(Vector3 v)
	{
		x = v.x;
		y = v.y;
		z = v.z;
	}

	// Scales to length 4096.
	public final void normalize()
	{
		int length = MathUtil.sqrt(x * x + y * y + z * z);
		x = MathUtil.div(x, length);
		y = MathUtil.div(y, length);
		z = MathUtil.div(z, length);
	}

	// out = this × v.
	public final void cross(Vector3 v, Vector3 out)
	{
		out.x = MathUtil.mul(y, v.z) - MathUtil.mul(z, v.y);
		out.y = MathUtil.mul(z, v.x) - MathUtil.mul(x, v.z);
		out.z = MathUtil.mul(x, v.y) - MathUtil.mul(y, v.x);
	}

	public final int dot(Vector3 v)
	{
		return MathUtil.mul(x, v.x) + MathUtil.mul(y, v.y) + MathUtil.mul(z, v.z);
	}
}
