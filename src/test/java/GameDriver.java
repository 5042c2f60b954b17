/**
 * Drives the running game as a player does: key presses through BaseCanvas, then waits for the
 * game loop to reach a state. One game per test class (CricketGame's state is static, and the
 * pom gives each test class its own JVM).
 */
final class GameDriver {
    static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8, LEFT_SOFT = 27, RIGHT_SOFT = 29;
    final CricketGame game;

    GameDriver() throws InterruptedException {
        game = Emulator.startGame();
    }

    /** Presses and releases the game's key number (1 up, 6 down, 2 left, 5 right, 8 fire, 16-25 digits, 27/29 soft keys). */
    void press(int key) throws InterruptedException {
        int code = key >= 16 && key <= 25 ? '0' + key - 16
                : key == LEFT_SOFT ? -6 : key == RIGHT_SOFT ? -7
                : key == UP ? -1 : key == DOWN ? -2 : key == LEFT ? -3 : key == RIGHT ? -4 : -5;
        game.keyPressed(code);
        Thread.sleep(60);
        game.keyReleased(code);
        Thread.sleep(60);
    }

    interface Condition {
        boolean holds();
    }

    /** Waits until the condition holds; fails after the timeout. */
    void waitFor(String what, Condition condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + " (screen " + CricketGame.screenState + ")");
            Thread.sleep(10);
        }
    }

    /** Waits until the screen has opened and let its opening animation end. */
    void waitForScreen(final int screen) throws InterruptedException {
        waitFor("screen " + screen, new Condition() {
            public boolean holds() {
                return CricketGame.screenState == screen && CricketGame.subState == screen;
            }
        }, 10000);
        settle();
    }

    /** Lets a screen's opening animation end (keys pressed during it are swallowed). */
    void settle() throws InterruptedException {
        Thread.sleep(700);
    }

    /** Presses the key again while an animation swallows it, until the screen opens. */
    void pressUntil(int key, int screen) throws InterruptedException {
        for (int i = 0; i < 50 && CricketGame.screenState != screen; i++)
            press(key);
        waitForScreen(screen);
    }

    /** From the main menu to a quick match's team sheets: play, quick match, teams, settings. */
    void toTeamSheets() throws InterruptedException {
        for (int screen : new int[] {6, 5, 33, 22})
            pressUntil(FIRE, screen);
    }

    /**
     * From the team sheets (22) to play (14): the sheets confirmed, the toss, and the player bats
     * (won, the first choice; lost, the opponent is made to bowl), or bowls.
     */
    void sheetsToPlay() throws InterruptedException {
        sheetsToPlay(true);
    }

    void sheetsToPlay(boolean bat) throws InterruptedException {
        pressUntil(LEFT_SOFT, 24);
        pressUntil(LEFT_SOFT, 21);
        while (CricketGame.screenState == 21)
            press(LEFT_SOFT);
        waitFor("the toss", new Condition() {
            public boolean holds() {
                return CricketGame.subState == 18 || CricketGame.subState == 29;
            }
        }, 5000);
        settle();
        if (CricketGame.screenState == 18) {
            while (CricketGame.menuIndex != (bat ? 0 : 1))
                press(DOWN); // the dialog keeps the last menu's row
            pressUntil(FIRE, 48);
        } else
            game.captainSide = bat ? 0 : 1;
        pressUntil(FIRE, 14);
    }

    /** After the fly-over, the bowler's card is confirmed and the first ball comes. */
    void firstBall() throws InterruptedException {
        waitFor("the bowler's card after the fly-over", new Condition() {
            public boolean holds() {
                return CricketGame.subState == 46;
            }
        }, 30000);
        settle();
        press(FIRE);
    }

    /** The right soft key pauses play between balls. */
    void pause() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; CricketGame.screenState != 12; )
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no pause (screen " + CricketGame.screenState + ")");
            else
                press(RIGHT_SOFT);
        waitForScreen(12);
    }

    /** From start-up to the main menu: the splash loads, the sound prompt (yes), the intro. */
    void toMainMenu() throws InterruptedException {
        waitForScreen(1);
        pressUntil(LEFT_SOFT, 3);
        pressUntil(FIRE, 4);
    }
}
