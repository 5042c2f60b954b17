import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Play, Quick match, as a player does it: the two drawn teams with the strength bars, the
 * settings, a substitution and a change of the batting order on the team sheets, the toss and the
 * choice to bowl, the loading screen and play.
 */
public class QuickMatchSetupTest {
    @Test
    public void quickMatchFromTheMenuToPlay() throws Exception {
        GameDriver driver = new GameDriver();
        CricketGame game = driver.game;
        driver.toMainMenu();
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(6);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(5);
        int home = CricketGame.chosenTeam, away = CricketGame.chosenOpponent;
        synchronized (Emulator.screen) {
            for (int i = 0; i < 4; i++) {
                int width = 0;
                while ((Emulator.screen.getRGB(153 + width, 90 + i * 13) & 0xffffff) == 0x9f9fff)
                    width++;
                assertEquals("strength bar " + i, 24 * GameData.quadWeights[home][i] / 100, width);
            }
        }

        driver.press(GameDriver.FIRE);
        driver.waitForScreen(33);
        driver.press(GameDriver.RIGHT);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(22);
        assertEquals(10, CricketGame.oversPerInnings);
        assertEquals(home, game.playerTeam);
        assertEquals(away, game.opponentTeam);

        // Substitution: the first player who may go is replaced by the second reserve.
        int out = 1;
        while (game.bowlerBase[out][4] == 1 || game.bowlerBase[out][4] == 2)
            out++;
        int outName = game.batsmanBase[out][0], inName = game.batsmanBase[12][0];
        for (int i = 0; i < out; i++)
            driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(23);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(22);
        assertEquals(inName, game.batsmanBase[out][0]);
        assertEquals(outName, game.batsmanBase[12][0]);

        // Batting order: the opener is taken up and moved down one place.
        driver.press(GameDriver.LEFT_SOFT);
        driver.waitForScreen(24);
        int opener = game.batsmanBase[0][0], second = game.batsmanBase[1][0];
        driver.press(GameDriver.FIRE);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        assertEquals(second, game.batsmanBase[0][0]);
        assertEquals(opener, game.batsmanBase[1][0]);

        driver.press(GameDriver.LEFT_SOFT);
        driver.waitForScreen(21);
        driver.press(GameDriver.LEFT_SOFT);
        driver.waitFor("the toss", new GameDriver.Condition() {
            public boolean holds() {
                return CricketGame.subState == 18 || CricketGame.subState == 29;
            }
        }, 5000);
        driver.settle();
        int playerBats;
        if (CricketGame.screenState == 18) {
            // Won the toss: the second option bowls.
            driver.press(GameDriver.DOWN);
            driver.press(GameDriver.FIRE);
            driver.waitForScreen(48);
            playerBats = 1;
        } else {
            // Lost it: the opponent's choice decides (0, bowl, so the player bats).
            playerBats = game.captainSide;
        }
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(14);
        assertEquals(playerBats, CricketGame.gameMode);
    }
}
