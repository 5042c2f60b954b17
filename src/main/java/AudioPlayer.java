// Plays the game's sounds (WAV resources 13312 + sound id), one at a time, while sound is on.
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class AudioPlayer
{
	/** The sounds the game plays; 0 is the title and match music, which loops. */
	private static final byte[] SOUNDS = {0, 11, 12, 14};
	/** By sound id; null where a sound could not be opened. */
	final Player[] players = new Player[15];
	private Player playing;

	/** The game passes its canvas; nothing here needs it. */
	public AudioPlayer(Canvas canvas)
	{
	}

	public void load()
	{
		for (int i = 0; i < SOUNDS.length; i++)
		{
			try
			{
				Player player = Manager.createPlayer(ResourceLoader.openStream(13312 + SOUNDS[i]),
					"audio/x-wav");
				player.prefetch();
				players[SOUNDS[i]] = player;
			}
			catch (Exception e)
			{
				// MicroEmulator throws IllegalArgumentException on a PC without a sound line; the
				// game then runs silent.
			}
		}
	}

	/** Starts the music. */
	public void start()
	{
		play((byte) 0);
	}

	/**
	 * Plays sound id from its start in place of whatever plays. CricketGame.soundEnabled is the
	 * sound option: while it is off nothing starts.
	 */
	public void play(byte id)
	{
		stop();
		if (!CricketGame.soundEnabled || players[id] == null)
			return;
		playing = players[id];
		try
		{
			playing.setMediaTime(0);
			if (id == 0)
				playing.setLoopCount(-1);
			playing.start();
		}
		catch (MediaException e)
		{
		}
	}

	public void stop()
	{
		if (playing != null)
		{
			try
			{
				playing.stop();
			}
			catch (MediaException e)
			{
			}
			playing = null;
		}
	}

	/** Called every tick: once the option turns sound off, what plays stops. */
	public void update()
	{
		if (!CricketGame.soundEnabled)
			stop();
	}
}
