import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Play, Knockout: the knockout menu, a new knockout's settings, team choice and draw, its first
 * tie; then, as after that tie is won, the way out saves it (event 3, as the MIDlet's destroyApp
 * sends it) and Continue brings it back at its bracket for the next round; a lost tie then ends it,
 * its save flag cleared in the store at once.
 */
public class KnockoutTest {
    @Test
    public void knockoutIsSavedOnTheWayOutAndContinuedAtTheNextRound() throws Exception {
        GameDriver driver = new GameDriver();
        CricketGame game = driver.game;
        driver.toMainMenu();
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(6);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(31);
        assertEquals(1, CricketGame.matchType);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(33);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(32);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(34);
        // The draw: the player's team first, its quarter-final opponent next to it.
        assertEquals(CricketGame.chosenTeam, game.draftOrder[0]);
        assertEquals(game.draftOrder[1], game.finalOrder[0]);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(22);
        assertEquals(game.finalOrder[0], CricketGame.chosenOpponent);
        driver.sheetsToPlay();
        driver.firstBall();
        driver.pause();
        // The quarter-final played and won, as play (14) and handlePending leave it: a save
        // present, the next round, the bracket due. Then the way out saves it.
        game.hasKnockoutSave = true;
        game.finalStage = 1;
        game.busy = true;
        game.handleEvent(3);
        int[] draw = game.draftOrder.clone(), opponents = game.finalOrder.clone();
        game.draftOrder = new int[8];
        game.finalOrder = new int[3];
        game.finalStage = 0;
        game.busy = false;
        // Back to the main menu through the pause menu, then Play, Knockout, Continue.
        for (int i = 0; i < 4; i++)
            driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(42);
        driver.press(GameDriver.LEFT_SOFT);
        driver.waitForScreen(4);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(6);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.DOWN);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(31);
        driver.pressUntil(GameDriver.FIRE, 34);
        assertArrayEquals(draw, game.draftOrder);
        assertArrayEquals(opponents, game.finalOrder);
        assertEquals(1, game.finalStage);
        driver.press(GameDriver.FIRE);
        driver.waitForScreen(22);
        assertEquals(opponents[1], CricketGame.chosenOpponent);
        // The semi-final lost (the side batting first made more): past the post-match dialog the
        // knockout is over, and its cleared save flag (record 5) is already stored.
        CricketGame.gameMode = 0;
        game.firstInnings[0] = game.teamRuns + 1;
        CricketGame.screenState = 55;
        driver.waitForScreen(55);
        for (int i = 0; i < 3; i++)
            driver.press(GameDriver.FIRE);
        driver.waitForScreen(4);
        assertEquals(0, BaseCanvas.loadRecord(5)[1]);
    }
}
