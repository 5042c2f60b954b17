import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Test;

public class AudioPlayerTest
{
	/**
	 * The options screen only flips CricketGame.soundEnabled and the game calls play regardless:
	 * with sound off the music does not start, with it on it loops from its start, and once
	 * sound is turned off again the next tick stops it.
	 */
	@Test
	public void musicPlaysOnlyWhileSoundIsOn()
	{
		final List<String> calls = new ArrayList<String>();
		AudioPlayer audio = new AudioPlayer(null);
		audio.players[0] = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
			new Class[] {Player.class}, (proxy, method, args) -> {
				calls.add(method.getName() + (args == null ? "" : " " + args[0]));
				return method.getReturnType() == long.class ? Long.valueOf(0) : null;
			});

		CricketGame.soundEnabled = false;
		audio.play((byte) 0);
		assertEquals("[]", calls.toString());

		CricketGame.soundEnabled = true;
		audio.start();
		assertEquals("[setMediaTime 0, setLoopCount -1, start]", calls.toString());

		calls.clear();
		audio.update();
		assertEquals("[]", calls.toString());
		CricketGame.soundEnabled = false;
		audio.update();
		assertEquals("[stop]", calls.toString());
	}
}
