import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Batting at the game's own speed: fire, pressed while the timing gauge is in its middle bands,
 * plays stroke 3 (hit on its first entry), the bat meets the ball, a fielder fetches it and throws
 * it to the keeper, and the next ball comes.
 */
public class StrokeTest {
    @Test
    public void aTimedStrokeMeetsTheBallAndTheFieldersReturnIt() throws Exception {
        final GameDriver driver = new GameDriver();
        final CricketGame game = driver.game;
        driver.toMainMenu();
        driver.toTeamSheets();
        driver.sheetsToPlay();
        // In the fly-over entry 9 walks to its mark by the bowler's end (the placeholder ground's
        // centre is 640, the view 208 wide) and is set down there.
        driver.waitFor("entry 9 at its mark", new GameDriver.Condition() {
            public boolean holds() {
                int[] mark = game.fieldPositions[CricketGame.bowlerStyle];
                return game.fielderRows[9][0] == 640 - 104 + mark[0] << 12 && game.fielderRows[9][1] == 640 - 104 + mark[1] << 12;
            }
        }, 20000);
        driver.firstBall();

        boolean met = false, taken = false;
        for (long end = System.currentTimeMillis() + 180000; !taken; Thread.sleep(2)) {
            assertTrue("a stroke meets the ball and the throw comes back (screen " + CricketGame.screenState + ", "
                    + game.teamRuns + "/" + game.wicketCount + ")", System.currentTimeMillis() < end);
            if (CricketGame.screenState != 14 && CricketGame.subState == CricketGame.screenState)
                driver.press(GameDriver.LEFT_SOFT); // a wicket's card
            else if (game.objects[2][3] == 2 && game.objects[3][3] == 5 && game.elapsedTicks >= 30)
                driver.press(GameDriver.FIRE);
            met |= game.objects[2][3] == 8;
            taken = met && game.objects[3][3] == 11; // not when the ball went over the boundary
        }
        driver.waitFor("the next ball", new GameDriver.Condition() {
            public boolean holds() {
                return game.objects[2][3] < 2;
            }
        }, 30000);
    }
}
