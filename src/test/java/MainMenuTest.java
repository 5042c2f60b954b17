import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The game starts as the MIDlet starts it and reaches the main menu; each entry opens and goes back. */
public class MainMenuTest {
    @Test
    public void startsAndOpensEveryMainMenuEntry() throws Exception {
        GameDriver driver = new GameDriver();
        driver.toMainMenu();
        int[] screens = {6, 7, 8, 10, 9, 11};
        for (int entry = 0; entry < screens.length; entry++) {
            for (int i = 0; i < entry; i++)
                driver.press(GameDriver.DOWN);
            assertEquals(entry, CricketGame.menuIndex);
            driver.press(GameDriver.FIRE);
            driver.waitForScreen(screens[entry]);
            driver.press(GameDriver.RIGHT_SOFT);
            driver.waitForScreen(4);
        }
    }
}
