/**
 * Builds a camera matrix from a look-at. Target is normalized as a direction, not measured from
 * position; a side axis is the cross product of target and up, and up is re-crossed to be
 * perpendicular. The translation column holds position dotted with each axis.
 */
public final class Transform extends Matrix
{
	public Vector3 forwardAxis;
	public Vector3 sideAxis;
	public Vector3 upAxis;

	public Transform()
	{
		forwardAxis = new Vector3();
		sideAxis = new Vector3();
		upAxis = new Vector3();
	}

	public final void setLookAt(Vector3 position, Vector3 target, Vector3 up)
	{
		forwardAxis.set(target);
		upAxis.set(up);

		forwardAxis.normalize();
		upAxis.normalize();

		forwardAxis.cross(upAxis, sideAxis);
		forwardAxis.cross(sideAxis, upAxis);

		elements[0] = sideAxis.x;
		elements[1] = upAxis.x;
		elements[2] = -forwardAxis.x;

		elements[4] = sideAxis.y;
		elements[5] = -upAxis.y;
		elements[6] = -forwardAxis.y;

		elements[8] = sideAxis.z;
		elements[9] = upAxis.z;
		elements[10] = -forwardAxis.z;

		elements[3] = -sideAxis.dot(position);
		elements[7] = -upAxis.dot(position);
		elements[11] = forwardAxis.dot(position);
	}
}
