import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Bowling: the aim cursor starts inside the aim grid; moved up to its top row (the row whose
 * deliveries read the pattern table by the cursor's cell) it still bowls the ball, and the next
 * one comes.
 */
public class BowlingTest {
    @Test
    public void aBallAimedFromTheGridsTopRowIsBowled() throws Exception {
        final GameDriver driver = new GameDriver();
        final CricketGame game = driver.game;
        driver.toMainMenu();
        driver.toTeamSheets();
        driver.sheetsToPlay(false);
        ballToBowl(driver);
        for (int i = 0; i < 8; i++)
            driver.press(GameDriver.UP);
        assertTrue(game.cursorOffsetY < GameData.altSlotTable[0][1] + 6);
        for (int i = 0; i < 3; i++) {
            driver.press(GameDriver.FIRE); // the aim, then the two meters
            Thread.sleep(300);
        }
        driver.waitFor("the ball bowled", new GameDriver.Condition() {
            public boolean holds() {
                return game.objects[3][3] > 3;
            }
        }, 10000);
        ballToBowl(driver);
    }

    /** Passes the screens before a ball (the bowler's choice, the field, a wicket's card). */
    private static void ballToBowl(GameDriver driver) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; CricketGame.screenState != 14 || driver.game.objects[3][3] != 1; ) {
            assertTrue("a ball to bowl", System.currentTimeMillis() < end);
            if (CricketGame.subState == CricketGame.screenState && CricketGame.screenState != 14)
                driver.press(GameDriver.LEFT_SOFT);
            Thread.sleep(50);
        }
    }
}
