import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * The main menu's pages, options and exit, in one game started with the sound prompt answered
 * "no": the methods run in name order and each ends on the main menu (the last one ends the game).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuPagesTest
{
	static GameDriver driver;
	static CricketGame game;
	/** Calls on the music (0) and the option sound (12), as "id method", and on vibrate. */
	static final List<String> calls = new ArrayList<String>();

	@BeforeClass
	public static void startWithoutSound() throws Exception
	{
		driver = new GameDriver();
		game = driver.game;
		driver.waitForScreen(1);
		for (final int id : new int[] {0, 12})
			game.soundPlayer.players[id] = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
				new Class[] {Player.class}, new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						calls.add(id + " " + method.getName());
						return method.getReturnType() == long.class ? Long.valueOf(0) : null;
					}
				});
		driver.pressUntil(GameDriver.RIGHT_SOFT, 3);
		driver.pressUntil(GameDriver.FIRE, 4);
	}

	/** Opens main menu entry n (0 play, 1 help, 2 options, 3 about, 4 rules, 5 exit). */
	static void open(int entry, int screen) throws InterruptedException
	{
		for (int i = 0; i < entry; i++)
			driver.press(GameDriver.DOWN);
		driver.press(GameDriver.FIRE);
		driver.waitForScreen(screen);
	}

	/** Each text page scrolls down to its last line and back up, and the right soft key leaves it. */
	@Test
	public void a_textPagesScroll() throws Exception
	{
		int[][] pages = {{1, 7}, {3, 10}, {4, 9}};
		for (int[] page : pages)
		{
			open(page[0], page[1]);
			for (int i = 0; i < 8; i++)
				driver.press(GameDriver.DOWN);
			// 15 lines, 10 shown: the first shown line stops at 5.
			assertEquals(5, CricketGame.menuIndex);
			driver.press(GameDriver.UP);
			assertEquals(4, CricketGame.menuIndex);
			driver.press(GameDriver.RIGHT_SOFT);
			driver.waitForScreen(4);
		}
	}

	/** Sound was answered "no": the title played no music; the option switches it on and off. */
	@Test
	public void b_soundOption() throws Exception
	{
		assertEquals("[]", calls.toString());
		open(2, 8);
		driver.press(GameDriver.FIRE);
		assertTrue(CricketGame.soundEnabled);
		assertEquals("[12 setMediaTime, 12 start]", calls.toString());
		driver.press(GameDriver.FIRE);
		assertFalse(CricketGame.soundEnabled);
		assertEquals("[12 setMediaTime, 12 start, 12 stop]", calls.toString());
		driver.press(GameDriver.RIGHT_SOFT);
		driver.waitForScreen(4);
	}

	/** Vibration starts on; switched off it does not vibrate, switched on again it does. */
	@Test
	public void c_vibrationOption() throws Exception
	{
		final Device device = DeviceFactory.getDevice();
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class[] {Device.class}, new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args) throws Exception
				{
					if (method.getName().equals("vibrate"))
						calls.add("vibrate " + args[0]);
					return method.invoke(device, args);
				}
			}));
		try
		{
			calls.clear();
			open(2, 8);
			driver.press(GameDriver.DOWN);
			driver.press(GameDriver.FIRE);
			assertFalse(CricketGame.vibrationEnabled);
			driver.press(GameDriver.FIRE);
			assertTrue(CricketGame.vibrationEnabled);
			assertEquals("[vibrate 100]", calls.toString());
		}
		finally
		{
			DeviceFactory.setDevice(device);
		}
		driver.press(GameDriver.RIGHT_SOFT);
		driver.waitForScreen(4);
	}

	/** The four figures are saved on exit (event 3) and the statistics read them back. */
	@Test
	public void d_statistics() throws Exception
	{
		game.highScore = 120;
		game.fours = 14;
		game.sixes = 6;
		game.fieldCount = 3;
		game.handleEvent(3);
		game.highScore = game.fours = game.sixes = game.fieldCount = 0;
		open(2, 8);
		driver.press(GameDriver.DOWN);
		driver.press(GameDriver.DOWN);
		driver.press(GameDriver.FIRE);
		driver.waitForScreen(53);
		assertEquals("120 14 6 3", game.highScore + " " + game.fours + " " + game.sixes + " " + game.fieldCount);
		driver.press(GameDriver.RIGHT_SOFT);
		driver.waitForScreen(8);
		driver.press(GameDriver.RIGHT_SOFT);
		driver.waitForScreen(4);
	}

	/** Exit: the left soft key saves what the game keeps (record 5) and ends the MIDlet. */
	@Test
	public void e_exit() throws Exception
	{
		RecordStore.deleteRecordStore("r5");
		final MIDlet midlet = game.midlet;
		open(5, 11);
		driver.press(GameDriver.LEFT_SOFT);
		driver.waitFor("the MIDlet to end", new GameDriver.Condition()
		{
			public boolean holds()
			{
				return MIDletBridge.getCurrentMIDlet() != midlet;
			}
		}, 5000);
		assertNotNull(BaseCanvas.loadRecord(5));
	}
}
