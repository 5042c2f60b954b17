/**
 * Holds three Vector3 instances, each created up front so none is null.
 */
public final class VectorTriple
{
	public Vector3[] vectors = new Vector3[3];

	public VectorTriple()
	{
		vectors[0] = new Vector3();
		vectors[1] = new Vector3();
		vectors[2] = new Vector3();
	}
}
