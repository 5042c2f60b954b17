/**
 * Builds a camera matrix from a look-at. Target is normalized as a direction, not measured from
 * position; a side axis is the cross product of target and up, and up is re-crossed to be
 * perpendicular. The translation column holds position dotted with each axis.
 */
public final class Transform extends Matrix
{
	public Vector3 basisX;
	public Vector3 basisY;
	public Vector3 basisZ;

	public Transform()
	{
		basisX = new Vector3();
		basisY = new Vector3();
		basisZ = new Vector3();
	}

	public final void setLookAt(Vector3 position, Vector3 target, Vector3 up)
	{
		basisX.set(target);
		basisZ.set(up);

		basisX.normalize();
		basisZ.normalize();

		basisX.cross(basisZ, basisY);
		basisX.cross(basisY, basisZ);

		elements[0] = basisY.x;
		elements[1] = basisZ.x;
		elements[2] = -basisX.x;

		elements[4] = basisY.y;
		elements[5] = -basisZ.y;
		elements[6] = -basisX.y;

		elements[8] = basisY.z;
		elements[9] = basisZ.z;
		elements[10] = -basisX.z;

		elements[3] = -basisY.dot(position);
		elements[7] = -basisZ.dot(position);
		elements[11] = basisX.dot(position);
	}
}
