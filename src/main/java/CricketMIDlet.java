// The start class: creates the game once, shows it and passes the MIDlet's lifecycle on as events.
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class CricketMIDlet extends MIDlet
{
	private CricketGame game;

	protected void startApp()
	{
		if (game == null)
		{
			game = new CricketGame(this);
			Display.getDisplay(this).setCurrent(game);
		}
		else
			game.handleEvent(2);
	}

	protected void pauseApp()
	{
		game.handleEvent(1);
	}

	protected void destroyApp(boolean unconditional)
	{
		game.handleEvent(3);
	}
}
