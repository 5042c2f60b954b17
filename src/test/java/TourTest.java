import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Play, Tour: the tour menu, a new tour's settings, team choice and fixtures, its first match, then
 * the pause menu's save under a name (the name entry, with its blank-name check) and the load of
 * that save, which brings the tour back as it stood.
 */
public class TourTest {
    @Test
    public void newTourIsSavedUnderANameAndLoadedBack() throws Exception {
        GameDriver driver = new GameDriver();
        final CricketGame game = driver.game;
        driver.toMainMenu();
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(6);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(35);
        assertEquals(2, CricketGame.matchType);
        // No save yet: New, Load; Load shows the blank slot and goes back.
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(57);
        driver.press(GameDriver.RIGHT_SOFT);
        driver.waitForScreen(35);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(33);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(36);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(37);
        // The fixtures: the first group match, against the first of the three group rivals.
        assertEquals(CricketGame.chosenTeam, game.groupATeams[0]);
        assertEquals(game.groupOpponents[0][0], CricketGame.chosenOpponent);
        assertEquals(0, game.groupMatchIndex);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(22);
        driver.sheetsToPlay();
        driver.firstBall();
        driver.pause();
        // Save: the slot has no name yet, so the name entry opens; a blank name is refused.
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(45);
        driver.press(GameDriver.LEFT_SOFT);
        assertEquals(45, CricketGame.screenState);
        assertTrue(game.flashTimer > 0);
        // Keys wait until the message (text 53) has gone.
        driver.waitFor("the message to go", new GameDriver.Condition() {
            public boolean holds() {
                return game.flashTimer == 0;
            }
        }, 5000);
        driver.press(GameDriver.UP);
        driver.press(GameDriver.RIGHT);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.LEFT_SOFT);
        driver.waitForScreen(12);
        assertEquals("AZ", game.leftTeamName);
        int[] groupA = game.groupATeams.clone(), groupB = game.groupBTeams.clone();
        int opponent = CricketGame.chosenOpponent, team = game.playerTeam;
        // The tour moves on in memory; loading the slot (Load, 57, OK) brings it back.
        game.groupATeams = new int[4];
        game.groupBTeams = new int[4];
        game.groupMatchIndex = 2;
        CricketGame.chosenOpponent = -1;
        game.playerTeam = -1;
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(57);
        driver.press(GameDriver.LEFT_SOFT);
        driver.waitFor("the load", new GameDriver.Condition() {
            public boolean holds() {
                return CricketGame.screenState == 56;
            }
        }, 5000);
        assertArrayEquals(groupA, game.groupATeams);
        assertArrayEquals(groupB, game.groupBTeams);
        assertEquals(0, game.groupMatchIndex);
        assertEquals(opponent, CricketGame.chosenOpponent);
        assertEquals(team, game.playerTeam);
    }
}
