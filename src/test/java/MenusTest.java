import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The selection moves and wraps, select opens the item's screen, the right soft key goes back. */
public class MenusTest {

    @Test
    public void selectionWrapsAndItemsOpenTheirScreens() throws Exception {
        GameDriver game = GameDriver.startAtMenu();
        game.key(GameDriver.UP);
        assertEquals(5, game.get("menuIndex"));
        game.key(GameDriver.DOWN);
        assertEquals(0, game.get("menuIndex"));
        game.key(GameDriver.DOWN);
        assertEquals(1, game.get("menuIndex"));
        game.key(GameDriver.UP);
        assertEquals(0, game.get("menuIndex"));

        // START, SOUND, HIGH SCORES, HELP, ABOUT, EXIT and the screens they open
        int[] screens = {1, 12, 4, 7, 8, 5};
        for (int item = 0; item < screens.length; item++) {
            for (int i = 0; i < item; i++) {
                game.key(GameDriver.DOWN);
            }
            game.key(GameDriver.SELECT);
            assertEquals("item " + item, screens[item], game.screen());
            if (item == 0) {
                // the start menu's last item goes back
                game.key(GameDriver.UP);
                game.key(GameDriver.SELECT);
            } else {
                game.key(GameDriver.RIGHT_SOFT);
            }
            assertEquals("back from item " + item, 0, game.screen());
            assertEquals(0, game.get("menuIndex"));
        }
    }
}
