/*
 * Runs a looping 3D scene in which a moving point's path is recorded and drawn. Each render clears
 * the screen; paint orbits the camera, draws two fixed meshes, advances the point through update,
 * records it into history and trail, and draws the moving meshes and the path. Each eyePositions
 * row gives a run's start x, y and, in column 3, a step value; update moves to the next row once
 * the point falls below triggerZ. After the path reaches sampleLimit, paint plays a spin and zoom,
 * then sets done and clears advancing so the next run can start. Until init builds viewport,
 * render draws only the background.
 */
import javax.microedition.lcdui.Graphics;

public final class GameScene
{
	public Renderer viewport;

	public Mesh meshA;
	public Mesh meshB;
	public Mesh ballShadowMesh;
	public Mesh ballMesh;

	public int frameCounter;
	public long lastFpsTime;

	public Vector3 position;

	public short travelDegrees;
	public short bouncedDegrees;
	public short releaseDegrees;
	public short bouncePhase;

	public short[] history;
	public int historyLength;
	public short sampleInterval;
	public int sampleCounter;

	public short pathRed;
	public short pathGreen;

	public short triggerZ;
	public short startZ;
	public short historySize;

	public int zoom;
	public int spinAngle;
	public int panY;

	public Matrix transform;
	public Transform camera;

	public int[][] eyePositions;
	public int deliveryIndex;
	public int startIndex;

	public int sampleLimit;
	public int panX;
	public int spinLimit;

	public short[][] trail;
	public int stepSize;

	public boolean complete;
	public boolean appealReplay;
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
		travelDegrees = 270;
		bouncedDegrees = 260;
		releaseDegrees = 300;
		bouncePhase = 0;
		historyLength = 0;
		sampleInterval = 6;
		sampleCounter = 0;
		pathRed = 255;
		pathGreen = 0;
		triggerZ = -530;
		startZ = 800;
		historySize = 150;
		zoom = 600;
		spinAngle = 0;
		panY = 0;
		deliveryIndex = 0;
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
			ballShadowMesh = new Mesh(10240);
			ballShadowMesh.computeNormals();

			ballMesh = new Mesh(10241);
			ballMesh.computeNormals();
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer("Exception occured ").append(e).toString());
			e.printStackTrace();
		}

		historyLength = 0;
		sampleCounter = 0;
		deliveryIndex = 0;
		bouncePhase = 0;

		if (appealReplay)
		{
			// In debug mode the run starts at row startIndex - 1.
			deliveryIndex = startIndex - 1;
			System.out.println(new StringBuffer(" LBW HWK  ").append(deliveryIndex).toString());
		}

		position = new Vector3(eyePositions[deliveryIndex][0], eyePositions[deliveryIndex][1], startZ);
		stepSize = (eyePositions[deliveryIndex][3]) * 2;

		System.out.println(new StringBuffer(String.valueOf(deliveryIndex)).append("  hawkEyeParameters[0][0] ").append(eyePositions[deliveryIndex][0]).append(" hawkEyeParameters[0][1] ").append(eyePositions[deliveryIndex][1]).toString());

		// history holds x, y, z triples; after the fills every y slot is 100 and every z slot is
		// startZ.
		history = new short[historySize];
		trail = new short[20][historySize];

		for (int i = 0; i < historySize; i++)
			history[i] = 0;
		history[2] = startZ;

		for (int i = 2; i < historySize; i += 3)
			history[i] = startZ;
		history[1] = 10;

		for (int i = 1; i < historySize; i += 3)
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

		// advancing blocks another trigger until paint's ending sequence clears it, so deliveryIndex moves
		// on once per run.
		if (position.z < triggerZ && !advancing)
		{
			deliveryIndex++;
			advancing = true;
			moving = false;
			done = false;
			if ((deliveryIndex > 5) || appealReplay)
				complete = true;

			System.out.println(new StringBuffer(" hawkEyeIndexhawkEyeIndex ").append(deliveryIndex).append("  Y ").append(eyePositions[deliveryIndex][1]).append(" X ").append(eyePositions[deliveryIndex][0]).toString());

			position.x = eyePositions[deliveryIndex][0];
			position.y = eyePositions[deliveryIndex][1];
			position.z = startZ;

			bouncePhase = 0;
			historyLength = 0;
			sampleCounter = 0;

			for (int i = 0; i < historySize; i++)
				history[i] = 0;
			history[2] = startZ;

			for (int i = 2; i < historySize; i += 3)
				history[i] = startZ;
			history[1] = 10;

			for (int i = 1; i < historySize; i += 3)
				history[i] = 100;

			// The two path colour channels swap between 0 and 255 on every new run.
			if (pathRed == 255)
				pathRed = 0;
			else
				pathRed = 255;

			if (pathGreen == 0)
				pathGreen = 255;
			else
				pathGreen = 0;
		}

		// bouncePhase latches to 1 once y reaches 0 and resets only when the next run starts.
		if (position.y <= 0 && bouncePhase == 0)
			bouncePhase = 1;

		if (bouncePhase == 1)
			travelDegrees = bouncedDegrees;
		else
			travelDegrees = releaseDegrees;

		// travelDegrees acts as an angle in degrees, 300 before the latch and 260 after, and sets
		// the direction of travel.
		direction.x = MathUtil.cos(MathUtil.fromDegrees(travelDegrees));
		direction.y = MathUtil.sin(MathUtil.fromDegrees(travelDegrees));
		direction.z = 0;

		int verticalStep = 2;
		stepSize = (eyePositions[deliveryIndex][3]) * 2;

		// While the recording is below sampleLimit, x moves only after the latch, y falls by
		// cos(angle) times 2 (times 8 after the latch) and z rises by sin(angle) times 8.
		if (bouncePhase == 1 && historyLength < sampleLimit)
		{
			position.x += MathUtil.mul(direction.x, stepSize);
			verticalStep = 8;
		}

		if (historyLength < sampleLimit)
			position.y -= MathUtil.mul(direction.x, verticalStep);

		if (historyLength < sampleLimit)
			position.z += MathUtil.mul(direction.y, 8);

		// ballShadowMesh follows the point at y 0, while ballMesh takes its full position.
		ballShadowMesh.setPosition(position.x, 0, position.z);
		ballMesh.setPosition(position.x, position.y, position.z);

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

			trail[deliveryIndex][historyLength] = (short)position.x;
			trail[deliveryIndex][historyLength + 1] = (short)position.y;
			trail[deliveryIndex][historyLength + 2] = (short)position.z;
		}

		update();

		if (sampleCounter == sampleInterval)
		{
			history[historyLength + 3] = (short)position.x;
			history[historyLength + 4] = (short)position.y;
			history[historyLength + 5] = (short)position.z;

			trail[deliveryIndex][historyLength + 3] = (short)position.x;
			trail[deliveryIndex][historyLength + 4] = (short)position.y;
			trail[deliveryIndex][historyLength + 5] = (short)position.z;
		}

		if (!done)
		{
			ballShadowMesh.render(viewport);
			ballMesh.render(viewport);
		}

		viewport.setColor(pathRed, pathGreen, 0);
		viewport.setMatrix(camera.elements);

		if (!done)
			viewport.drawPath(history, 0, historyLength / 3);

		viewport.currentIndex = deliveryIndex;

		if (sampleCounter == 0)
		{
			// Past historySize the recording restarts at 0 and the frame ends without advancing.
			if (historyLength > historySize)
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
