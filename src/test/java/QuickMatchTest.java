import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

/**
 * A quick match of five overs played to its result with the keys: the player bats first (fire
 * plays the stroke while the ball comes), then bowls (fire fixes aim, length and line) to the
 * computer batsman; every other screen is passed with the left soft key. At the innings break and
 * at the result the totals, wickets and balls agree with the batting and bowling cards.
 */
public class QuickMatchTest {
    GameDriver driver;
    CricketGame game;

    @Test
    public void quickMatchIsPlayedToItsResult() throws Exception {
        driver = new GameDriver();
        game = driver.game;
        driver.toMainMenu();
        game.frameDelay = 0; // only faster: the game steps once per frame either way
        Random timing = new Random(1);
        int first = -1;
        for (long end = System.currentTimeMillis() + 600000; CricketGame.screenState != 4 || first < 0; ) {
            assertTrue("match ends (screen " + CricketGame.screenState + ")", System.currentTimeMillis() < end);
            int screen = CricketGame.screenState;
            if (CricketGame.subState != screen || screen == 13 || screen == 47 || screen == 49 || screen == 30) {
                Thread.sleep(5);
            } else if (screen == 14) {
                int[][] rows = game.objects;
                boolean batting = CricketGame.gameMode == 0 && rows[2][3] == 2 && rows[3][3] == 5;
                boolean bowling = CricketGame.gameMode == 1 && rows[3][3] >= 1 && rows[3][3] <= 3;
                if ((batting || bowling) && timing.nextInt(4) == 0)
                    driver.press(GameDriver.FIRE);
                else
                    Thread.sleep(5);
            } else {
                if (screen == 18 && CricketGame.menuIndex != 0) {
                    driver.press(GameDriver.UP); // the toss dialog keeps the last menu's row
                    continue;
                }
                if (screen == 29)
                    game.captainSide = 0; // the opponent bowls: the player bats first
                if (screen == 60) {
                    assertTrue(game.oversBowled == CricketGame.oversPerInnings || game.wicketCount == 10);
                    checkCards();
                    first = game.teamRuns;
                }
                if (screen == 62) {
                    assertTrue(game.teamRuns > first || game.oversBowled == CricketGame.oversPerInnings || game.wicketCount == 10);
                    assertEquals(first, game.firstInnings[0]);
                    checkCards();
                }
                driver.press(screen == 4 ? GameDriver.FIRE : GameDriver.LEFT_SOFT);
                Thread.sleep(150);
            }
        }
    }

    /** The total is the bowlers' runs and the batsmen's with the extras; wickets and balls too. */
    void checkCards() {
        int bowled = 0, conceded = 0, scored = 0, out = 0;
        for (int i = 0; i < 15; i++) {
            bowled += game.bowlerStats[i][12] * 6 + game.bowlerStats[i][11];
            conceded += game.bowlerStats[i][15];
            scored += game.batsmanStats[i][12];
            out += game.batsmanStats[i][15];
        }
        assertEquals(game.teamRuns, conceded);
        assertEquals(game.teamRuns, scored + game.extras);
        assertEquals(game.wicketCount, out);
        assertEquals(game.oversBowled * 6 + game.bowlerStats[CricketGame.currentBowler][11], bowled);
    }
}
