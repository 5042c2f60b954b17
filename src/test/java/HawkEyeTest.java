import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A quick match in which the player bats and leaves the balls: at the over's end the hawk-eye view
 * (49) draws the paths of the over's six recorded deliveries one after another, and play goes on
 * to the next bowler.
 */
public class HawkEyeTest {
    @Test(timeout = 300000)
    public void theOversEndDrawsItsDeliveriesThenTheNextBowlerComes() throws Exception {
        GameDriver driver = new GameDriver();
        CricketGame game = driver.game;
        driver.toMainMenu();
        driver.toTeamSheets();
        driver.sheetsToPlay();

        // The opponent bowls the over; the bowler's card, and the cards after a wicket, are
        // confirmed. An LBW appeal's view (one delivery) is not the over's.
        while (CricketGame.screenState != 49 || game.oversBowled == 0) {
            int screen = CricketGame.screenState;
            if ((screen == 46 || screen == 25 || screen == 28) && CricketGame.subState == screen)
                driver.press(GameDriver.LEFT_SOFT);
            Thread.sleep(50);
        }
        int bowler = CricketGame.currentBowler;
        // Each run draws its path in red or green, the two swapping from one run to the next.
        int runs = 0, last = 0;
        while (CricketGame.screenState == 49) {
            int colour = 0;
            synchronized (Emulator.screen) {
                for (int i = 0; i < 240 * 320 && colour == 0; i++) {
                    int pixel = Emulator.screen.getRGB(i % 240, i / 240) & 0xffffff;
                    if (pixel == 0xff0000 || pixel == 0x00ff00)
                        colour = pixel;
                }
            }
            if (colour != 0 && colour != last) {
                runs++;
                last = colour;
            }
            Thread.sleep(20);
        }
        // The frame that ends the view may show the next colour once more.
        assertTrue("six runs, seen " + runs, runs == 6 || runs == 7);
        // The next bowler's choice (26) picks him and shows his card, after the cards when the
        // over's last ball took a wicket.
        while (CricketGame.subState != 46) {
            int screen = CricketGame.screenState;
            if ((screen == 25 || screen == 28) && CricketGame.subState == screen)
                driver.press(GameDriver.LEFT_SOFT);
            Thread.sleep(50);
        }
        assertTrue(CricketGame.currentBowler != bowler);
    }
}
