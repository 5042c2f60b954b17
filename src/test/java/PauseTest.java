import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A quick match pauses with the phone (event 1 through hideNotify) and on the right soft key: the
 * pause menu opens and play stands still; event 2 (showNotify) leaves the menu open, and resume
 * goes back to the same ball with the score unchanged.
 */
public class PauseTest {
    @Test
    public void pauseOpensTheMenuAndResumeKeepsTheScore() throws Exception {
        final GameDriver driver = new GameDriver();
        driver.toMainMenu();
        driver.toTeamSheets();
        driver.sheetsToPlay();
        driver.firstBall();

        nextBall(driver);
        driver.game.hideNotify();
        driver.waitForScreen(12);
        String score = score(driver.game);
        driver.game.showNotify();
        driver.settle();
        assertEquals(12, CricketGame.screenState);
        resume(driver, score);

        driver.pause();
        resume(driver, score(driver.game));
    }

    /** Waits for the end of a ball: play stands still for a moment before the next run-up. */
    private static void nextBall(final GameDriver driver) throws InterruptedException {
        final String before = score(driver.game);
        driver.waitFor("a ball", new GameDriver.Condition() {
            public boolean holds() {
                return CricketGame.screenState == 14 && !score(driver.game).equals(before);
            }
        }, 30000);
    }

    /** Resume, the menu's first entry, goes back to play with the score as it was. */
    private static void resume(final GameDriver driver, String score) throws InterruptedException {
        driver.press(GameDriver.FIRE);
        driver.waitFor("play", new GameDriver.Condition() {
            public boolean holds() {
                return CricketGame.subState == 14;
            }
        }, 5000);
        assertEquals(score, score(driver.game));
    }

    private static String score(CricketGame game) {
        return game.teamRuns + "/" + game.wicketCount + " " + game.oversBowled + "." + game.bowlerStats[CricketGame.currentBowler][19];
    }
}
