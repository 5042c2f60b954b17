/*
 * Runs a looping 3D scene in which a moving point's path is recorded and drawn. Each render clears
 * the screen; paint orbits the camera, draws two fixed meshes, advances the point through update,
 * records it into history and trail, and draws the moving meshes and the path. Each eyePositions
 * row gives a run's start x, y and, in column 3, a step value; update moves to the next row once
 * the point falls below triggerY. After the path reaches sampleLimit, paint plays a spin and zoom,
 * then sets done and clears advancing so the next run can start. Until init builds viewport,
 * render draws only the background.
 */
import javax.microedition.lcdui.Graphics;

public final class GameScene
{
	public Renderer viewport;

	public Mesh meshA;
	public Mesh meshB;
	public Mesh meshC;
	public Mesh meshD;

	public int frameCounter;
	public long lastFpsTime;

	public Vector3 position;

	public short currentSpeed;
	public short slowSpeed;
	public short fastSpeed;
	public short state;

	public short[] history;
	public int historyLength;
	public short sampleInterval;
	public int sampleCounter;

	public short shade;
	public short shadeB;

	public short triggerY;
	public short startZ;
	public short pointCount;

	public int zoom;
	public int spinAngle;
	public int panY;

	public Matrix transform;
	public Transform camera;

	public int[][] eyePositions;
	public int index;
	public int startIndex;

	public int sampleLimit;
	public int panX;
	public int spinLimit;

	public short[][] trail;
	public int stepSize;

	public boolean complete;
	public boolean debugMode;
	public boolean moving;
	public boolean done;
	public boolean ending;
	public boolean advancing;

	public GameScene()
	{
		transform = new Matrix();
		// All zeros when allocated; init and update read row index, so the rows must be filled
		// first.
		eyePositions = new int[20][10];
		currentSpeed = 270;
		slowSpeed = 260;
		fastSpeed = 300;
		state = 0;
		historyLength = 0;
		sampleInterval = 6;
		sampleCounter = 0;
		shade = 255;
		shadeB = 0;
		triggerY = -530;
		startZ = 800;
		pointCount = 150;
		zoom = 600;
		spinAngle = 0;
		panY = 0;
		index = 0;
		panX = 0;
		sampleLimit = 132;
		spinLimit = 776;
		frameCounter = 0;
		lastFpsTime = 0L;
	}

	private static int screenWidth()
	{
		return 240;
	}

	private static int screenHeight()
	{
		return 320;
	}

	public final void init()
	{
		viewport = new Renderer(screenWidth(), screenHeight());

		viewport.setFieldOfView(MathUtil.fromDegrees(45));
		viewport.setNearPlane(32);
		viewport.setAngleStep(MathUtil.fromDegrees(1));

		camera = new Transform();
		camera.setLookAt(new Vector3(0, 0, 0), new Vector3(0, 0, 32768), new Vector3(0, 32768, 0));
		viewport.setCamera(camera);

		// Each pair of meshes loads in its own try block, so a failure in one pair does not stop
		// the other pair from loading.
		try
		{
			meshB = new Mesh(10243);
			meshB.computeNormals();

			meshA = new Mesh(10242);
			meshA.computeNormals();
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer("Exception occured ").append(e).toString());
			e.printStackTrace();
		}

		try
		{
			meshC = new Mesh(10240);
			meshC.computeNormals();

			meshD = new Mesh(10241);
			meshD.computeNormals();
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer("Exception occured ").append(e).toString());
			e.printStackTrace();
		}

		historyLength = 0;
		sampleCounter = 0;
		index = 0;
		state = 0;

		if (debugMode)
		{
			// In debug mode the run starts at row startIndex - 1.
			index = startIndex - 1;
			System.out.println(new StringBuffer(" LBW HWK  ").append(index).toString());
		}

		position = new Vector3(eyePositions[index][0], eyePositions[index][1], startZ);
		stepSize = (eyePositions[index][3]) * 2;

		System.out.println(new StringBuffer(String.valueOf(index)).append("  hawkEyeParameters[0][0] ").append(eyePositions[index][0]).append(" hawkEyeParameters[0][1] ").append(eyePositions[index][1]).toString());

		// history holds x, y, z triples; after the fills every y slot is 100 and every z slot is
		// startZ.
		history = new short[pointCount];
		trail = new short[20][pointCount];

		for (int i = 0; i < pointCount; i++)
			history[i] = 0;
		history[2] = startZ;

		for (int i = 2; i < pointCount; i += 3)
			history[i] = startZ;
		history[1] = 10;

		for (int i = 1; i < pointCount; i += 3)
			history[i] = 100;
	}

	private void updateFps()
	{
		long now = System.currentTimeMillis();
		// frameCounter restarts at 1 each time a second has passed since lastFpsTime.
		if (now - lastFpsTime >= 1000L)
		{
			lastFpsTime = now;
			frameCounter = 0;
		}
		frameCounter++;
	}

	private void update()
	{
		Matrix rotation = new Matrix();
		Vector3 direction = new Vector3(0, 0, 0);

		// advancing blocks another trigger until paint's ending sequence clears it, so index moves
		// on once per run.
		if (position.z < triggerY && !advancing)
		{
			index++;
			advancing = true;
			moving = false;
			done = false;
			if ((index > 5) || debugMode)
				complete = true;

			System.out.println(new StringBuffer(" hawkEyeIndexhawkEyeIndex ").append(index).append("  Y ").append(eyePositions[index][1]).append(" X ").append(eyePositions[index][0]).toString());

			position.x = eyePositions[index][0];
			position.y = eyePositions[index][1];
			position.z = startZ;

			state = 0;
			historyLength = 0;
			sampleCounter = 0;

			for (int i = 0; i < pointCount; i++)
				history[i] = 0;
			history[2] = startZ;

			for (int i = 2; i < pointCount; i += 3)
				history[i] = startZ;
			history[1] = 10;

			for (int i = 1; i < pointCount; i += 3)
				history[i] = 100;

			// The two path colour channels swap between 0 and 255 on every new run.
			if (shade == 255)
				shade = 0;
			else
				shade = 255;

			if (shadeB == 0)
				shadeB = 255;
			else
				shadeB = 0;
		}

		// state latches to 1 once y reaches 0 and resets only when the next run starts.
		if (position.y <= 0 && state == 0)
			state = 1;

		if (state == 1)
			currentSpeed = slowSpeed;
		else
			currentSpeed = fastSpeed;

		// currentSpeed acts as an angle in degrees, 300 before the latch and 260 after, and sets
		// the direction of travel.
		direction.x = MathUtil.cos(MathUtil.fromDegrees(currentSpeed));
		direction.y = MathUtil.sin(MathUtil.fromDegrees(currentSpeed));
		direction.z = 0;

		int verticalStep = 2;
		stepSize = (eyePositions[index][3]) * 2;

		// While the recording is below sampleLimit, x moves only after the latch, y falls by
		// cos(angle) times 2 (times 8 after the latch) and z rises by sin(angle) times 8.
		if (state == 1 && historyLength < sampleLimit)
		{
			position.x += MathUtil.mul(direction.x, stepSize);
			verticalStep = 8;
		}

		if (historyLength < sampleLimit)
			position.y -= MathUtil.mul(direction.x, verticalStep);

		if (historyLength < sampleLimit)
			position.z += MathUtil.mul(direction.y, 8);

		// meshC follows the point at y 0, while meshD takes its full position.
		meshC.setPosition(position.x, 0, position.z);
		meshD.setPosition(position.x, position.y, position.z);

		viewport.setMatrix(transform.elements);
	}

	private void paint(Graphics g)
	{
		if (viewport == null)
			return;

		camera.setLookAt(new Vector3(0, 0, 0), new Vector3(0, 0, 32768), new Vector3(0, 32768, 0));
		// The camera is rebuilt from the fixed look-at each frame, then rotated by 30 degrees and
		// by a quarter of spinAngle.
		camera.rotate(MathUtil.fromDegrees(30), MathUtil.fromDegrees(spinAngle) / 4, 0);

		// spinAngle rises by 8 up to spinLimit, then zoom falls by 6 from 800 to 656 over 24
		// frames, after which the run is marked done.
		if (ending)
		{
			if (spinAngle < spinLimit)
			{
				spinAngle += 8;
			}
			else if (spinAngle > 580)
			{
				if (zoom > 656)
				{
					zoom -= 6;
				}
				else
				{
					System.out.println("NEXT>> >>>> ???");
					advancing = false;
					zoom = 800;
					spinAngle = 0;
					historyLength = 0;
					ending = false;
					done = true;
				}
			}
		}
		else
		{
			zoom = 800;
			spinAngle = 0;
		}

		camera.setPosition(panX, panY, zoom);
		viewport.graphics = g;

		meshA.render(viewport);
		meshB.render(viewport);

		// With an interval of 6 the counter cycles 1..7 and then 0, so one cycle lasts eight
		// frames.
		if (sampleCounter > sampleInterval)
			sampleCounter = 0;
		else
			sampleCounter++;

		if (historyLength > sampleLimit)
		{
			historyLength = sampleLimit;
			ending = true;
		}

		// Each six-short block holds two points: the one at +3 is written at counter 6 and the one
		// at +0 at the next counter 0, after which historyLength moves on by 6.
		if (sampleCounter == 0)
		{
			history[historyLength] = (short)position.x;
			history[historyLength + 1] = (short)position.y;
			history[historyLength + 2] = (short)position.z;

			trail[index][historyLength] = (short)position.x;
			trail[index][historyLength + 1] = (short)position.y;
			trail[index][historyLength + 2] = (short)position.z;
		}

		update();

		if (sampleCounter == sampleInterval)
		{
			history[historyLength + 3] = (short)position.x;
			history[historyLength + 4] = (short)position.y;
			history[historyLength + 5] = (short)position.z;

			trail[index][historyLength + 3] = (short)position.x;
			trail[index][historyLength + 4] = (short)position.y;
			trail[index][historyLength + 5] = (short)position.z;
		}

		if (!done)
		{
			meshC.render(viewport);
			meshD.render(viewport);
		}

		viewport.setColor(shade, shadeB, 0);
		viewport.setMatrix(camera.elements);

		if (!done)
			viewport.drawPath(history, 0, historyLength / 3);

		viewport.currentIndex = index;

		if (sampleCounter == 0)
		{
			// Past pointCount the recording restarts at 0 and the frame ends without advancing.
			if (historyLength > pointCount)
			{
				historyLength = 0;
				return;
			}
			historyLength += 6;
		}
	}

	public final void render(Graphics g)
	{
		updateFps();

		g.setColor(0x73A500);
		g.fillRect(0, 0, screenWidth(), screenHeight());

		paint(g);
	}
}
