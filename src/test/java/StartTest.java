import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The host starts the MIDlet, two splash screens show, then the main menu with its music. */
public class StartTest {

    @Test
    public void splashScreensLeadToTheMainMenuWithItsMusic() throws Exception {
        GameDriver game = GameDriver.start();
        // -1 holds through both splash screens; the menu is screen 0.
        assertEquals(-1, game.screen());
        assertEquals(0, game.get("splashIndex"));
        GameDriver.waitFor("the second splash screen", () -> (Integer) game.get("splashIndex") == 1);
        assertEquals(-1, game.screen());
        game.waitForScreen(0);
        assertEquals(0, game.get("menuIndex"));
        // Polled, as the player may not yet be started when the menu appears.
        GameDriver.waitFor("the menu music",
                () -> game.canvas.soundManager.players[0].getState() == Player.STARTED);
    }
}
