// Fixed-point maths with 12 fraction bits (4096 = 1.0); angles are radians, and sin and cos read GameData's sine table in whole degrees.
public final class MathUtil
{
	// Pi in fixed point.
	private static final int PI = 12868;

	public static int fromDegrees(int degrees)
	{
		return degrees * PI / 180;
	}

	public static int sin(int angle)
	{
		if (angle < 0)
			return -sin(-angle);

		// Rounded to the nearest whole degree, 0..359.
		int degrees = (angle * 180 + PI / 2) / PI % 360;
		int quarter = degrees % 180 > 90 ? 180 - degrees % 180 : degrees % 180;
		int absSine = GameData.sineTable[quarter] * 4096 / 10000;
		return degrees < 180 ? absSine : -absSine;
	}

	public static int cos(int angle)
	{
		return sin(angle + PI / 2);
	}

	// The smallest whole degree whose tangent reaches the given one.
	public static int atan(int tangent)
	{
		if (tangent < 0)
			return -atan(-tangent);

		int degrees = 0;
		while (degrees < 90 && (long)GameData.sineTable[90 - degrees] * tangent > GameData.sineTable[degrees] << 12)
			degrees++;
		return fromDegrees(degrees);
	}

	public static int mul(int a, int b)
	{
		return (int)((long)a * b >> 12);
	}

	public static int div(int a, int b)
	{
		return (int)(((long)a << 12) / b);
	}

	// Integer square root.
	public static int sqrt(long value)
	{
		return (int)Math.sqrt(value);
	}

	public static int parse(String number)
	{
		return (int)(Double.parseDouble(number) * 4096);
	}
}
