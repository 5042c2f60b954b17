/*
 * All tests share one game, started once and left at the main menu. newInnings zeroes the cards
 * and the innings state, and ball writes one delivery's fields and fires the exit event to score
 * it. Tests then read the totals, cards and strike. Each test calls newInnings first, so none
 * depends on another's leftovers or on the order the tests run in.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of scoreDelivery, reached as the game reaches them on its exit event (handleEvent 3:
 * advanceBowler scores the ball the bowler has bowled and closes a finished over): runs and the
 * strike, boundaries, wides, no-balls and the free hit, a run-out.
 */
public class ScoringRulesTest {
    /**
     * Shared by every test; the state it holds is reset by newInnings, not by JUnit.
     */
    static CricketGame game;

    @BeforeClass
    public static void start() throws Exception {
        GameDriver driver = new GameDriver();
        driver.toMainMenu();
        game = driver.game;
    }

    /** A fresh innings; the ball pitches and stays at the ground's centre, where the camera is. */
    static void newInnings() {
        // Gives all 15 rows of both cards new zeroed arrays of the game's own row sizes, so counts
        // from an earlier test cannot carry over.
        for (int i = 0; i < 15; i++) {
            game.batsmanStats[i] = new int[game.batStatSize];
            game.bowlerStats[i] = new int[game.bowlStatSize];
        }
        CricketGame.currentBowler = 0;
        game.strikerIndex = 0;
        game.nonStrikerIndex = 1;
        game.teamRuns = 0;
        game.extras = 0;
        game.oversBowled = 0;
        game.isFreeHit = false;
        game.aimX = 104;
        game.aimY = 104;
        game.scrollX = 0;
        game.scrollY = 0;
    }

    /** Bowls one ball with its runs run and its extras, past the board or not, and scores it. */
    static void ball(int runs, boolean wide, boolean noBall, boolean pastBoard, int pitched) {
        // ballRuns is a byte, so runs is narrowed; the tests pass 0 to 3.
        game.ballRuns = (byte) runs;
        game.isWide = wide;
        game.isNoBall = noBall;
        // pastBoard becomes ballMissed, which the boundary test shows scoring a boundary in place
        // of the runs run.
        game.ballMissed = pastBoard;
        game.ballInAir = true;
        // elevation is the pitched distance; the boundary test passes 10000 to score six, and 0
        // gives four.
        game.elevation = pitched;
        game.visible = true;
        game.objects[4][3] = 2;
        game.handleEvent(3);
    }

    @Test
    public void oddRunsChangeTheStrikeAndEvenOnesKeepIt() {
        newInnings();
        ball(3, false, false, false, 0);
        assertEquals(3, game.teamRuns);
        assertEquals(3, game.batsmanStats[0][12]);
        // Column 16 of the batting card counts balls faced and column 12 runs; bowling column 15
        // is runs conceded and column 11 balls in the current over.
        assertEquals(1, game.batsmanStats[0][16]);
        assertEquals(3, game.bowlerStats[0][15]);
        assertEquals(1, game.bowlerStats[0][11]);
        // Three is odd, so the strike passes to index 1; the two that follow are even and leave
        // him on strike.
        assertEquals(1, game.strikerIndex);
        ball(2, false, false, false, 0);
        assertEquals(5, game.teamRuns);
        assertEquals(2, game.batsmanStats[1][12]);
        assertEquals(1, game.strikerIndex);
    }

    @Test
    public void theLastBallOfAnOverClosesItAndTheEndsChange() {
        newInnings();
        for (int i = 0; i < 5; i++)
            ball(0, false, false, false, 0);
        assertEquals(0, game.strikerIndex);
        ball(1, false, false, false, 0);
        // The single keeps the striker at the end that faces the next over.
        assertEquals(0, game.strikerIndex);
        // The sixth legal ball turns the bowler's ball count into one completed over, resets it to
        // 0 and adds to oversBowled.
        assertEquals(1, game.bowlerStats[0][12]);
        assertEquals(0, game.bowlerStats[0][11]);
        assertEquals(1, game.oversBowled);
        assertEquals(1, game.teamRuns);
        // Setting five balls makes the next dot end the second over; with no runs the over's end
        // alone swaps the strike from 0 to 1.
        game.bowlerStats[0][11] = 5;
        ball(0, false, false, false, 0);
        assertEquals(1, game.strikerIndex);
        assertEquals(2, game.oversBowled);
    }

    @Test
    public void aBoundaryScoresFourOrSixAndNotTheRunsRun() {
        newInnings();
        ball(1, false, false, true, 0);
        assertEquals(4, game.teamRuns);
        assertEquals(4, game.batsmanStats[0][12]);
        assertEquals(1, game.batsmanStats[0][13]);
        assertEquals(4, game.bowlerStats[0][15]);
        // The boundary credits 4, not the 1 run, and the strike stays with the striker.
        assertEquals(0, game.strikerIndex);
        // Pitched past the rope: six.
        ball(1, false, false, true, 10000);
        // 4 plus 6 gives 10; column 13 counts fours and column 14 sixes, and the bowler's count
        // reaches two balls.
        assertEquals(10, game.teamRuns);
        assertEquals(10, game.batsmanStats[0][12]);
        assertEquals(1, game.batsmanStats[0][14]);
        assertEquals(2, game.bowlerStats[0][11]);
    }

    @Test
    public void aWideIsAnExtraRunAndNoBallFaced() {
        newInnings();
        // A wide adds one extra to the total and to the bowler's runs, but counts as no ball
        // bowled or faced and starts no free hit.
        ball(0, true, false, false, 0);
        assertEquals(1, game.teamRuns);
        assertEquals(1, game.extras);
        assertEquals(1, game.bowlerStats[0][15]);
        assertEquals(0, game.bowlerStats[0][11]);
        assertEquals(0, game.batsmanStats[0][16]);
        assertEquals(0, game.batsmanStats[0][12]);
        assertFalse(game.isFreeHit);
    }

    @Test
    public void aNoBallIsFacedButNotBowledAndTheNextBallIsAFreeHitTillALegalOne() {
        newInnings();
        // Two runs off a no-ball plus one extra make 3; the batsman is credited with the ball
        // faced, the bowler with no legal ball.
        ball(2, false, true, false, 0);
        assertEquals(3, game.teamRuns);
        assertEquals(1, game.extras);
        assertEquals(2, game.batsmanStats[0][12]);
        assertEquals(1, game.batsmanStats[0][16]);
        assertEquals(0, game.bowlerStats[0][11]);
        assertTrue(game.isFreeHit);
        ball(0, true, false, false, 0);
        assertTrue("a wide keeps the free hit", game.isFreeHit);
        // Only this legal ball clears the free hit and adds to the over.
        ball(0, false, false, false, 0);
        assertFalse(game.isFreeHit);
        assertEquals(1, game.bowlerStats[0][11]);
    }

    @Test
    public void aRunOutCountsTheRunsCompletedAndTheBall() {
        newInnings();
        // The striker is marked out in column 15 before the ball, with 4 in column 17, so this
        // delivery is scored as the run-out.
        game.batsmanStats[0][15] = 1;
        game.batsmanStats[0][17] = 4;
        ball(1, false, false, false, 0);
        assertEquals(1, game.teamRuns);
        assertEquals(1, game.batsmanStats[0][12]);
        assertEquals(1, game.batsmanStats[0][16]);
        assertEquals(1, game.bowlerStats[0][11]);
        // The bowler's column 16 stays 0, yet the completed run and the ball both count, and the
        // single run changes the strike.
        assertEquals(0, game.bowlerStats[0][16]);
        assertEquals(1, game.strikerIndex);
    }
}
