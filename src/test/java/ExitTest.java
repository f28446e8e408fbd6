/*
 * Opens EXIT from the main menu and backs out with NO, then sets a volume and answers YES,
 * checking that the game loop thread stops and the stored game holds the new volume.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** EXIT asks ARE YOU SURE; NO goes back, YES saves the volume and ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitSavesTheVolumeAndEndsTheMidlet() throws Exception {
        GameDriver game = GameDriver.startAtMenu();
        game.key(GameDriver.UP);
        game.key(GameDriver.SELECT);
        assertEquals(5, game.screen());
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals(0, game.screen());

        game.canvas.soundVolume = 50;
        game.key(GameDriver.UP);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.SELECT);
        Thread loop = (Thread) game.get("thread");
        loop.join(5000);
        assertEquals("the game loop ended", false, loop.isAlive());
        GameDriver.waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != game.midlet);
        // Level, score and lives stay at the first-run defaults; only the volume field carries the
        // 50 set above.
        assertArrayEquals(new int[] {1, 0, 50, 3}, GameDriver.savedGame());
    }
}
