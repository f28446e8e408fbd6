/*
 * Hides the canvas behind a Form to force a pause, resumes, and checks that paused time is left
 * out of the clock. It then answers NO and YES to MAIN MENU and reads the saved game. Finally it
 * hides the canvas on the main menu to reach PRESS SELECT TO CONTINUE.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pause menu, its MAIN MENU that saves the game, and the canvas hidden and shown again. */
public class PauseTest {

    @Test
    public void pauseResumesOrSavesAndGoesToTheMenu() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        Display display = Display.getDisplay(game.midlet);

        display.setCurrent(new Form("a call"));
        GameDriver.waitFor("the pause when hidden", () -> game.screen() == 3);
        display.setCurrent(canvas);
        game.key(GameDriver.SELECT);
        assertEquals("RESUME", 6, game.screen());

        int seconds = canvas.elapsedSeconds;
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals(3, game.screen());
        // Over two seconds pass while paused; at most one more second may be counted after
        // resuming.
        Thread.sleep(2200);
        game.key(GameDriver.SELECT);
        assertEquals(6, game.screen());
        game.frames(1);
        assertTrue("paused time not counted", canvas.elapsedSeconds <= seconds + 1);

        canvas.score = 25;
        canvas.player.lives = 2;
        game.key(GameDriver.RIGHT_SOFT);
        // MAIN MENU, then NO back to the pause menu, then YES to the main menu
        int[][] answers = {{GameDriver.RIGHT_SOFT, 3}, {GameDriver.SELECT, 0}};
        for (int[] answer : answers) {
            // Two DOWN presses from RESUME reach MAIN MENU, the third and last pause item.
            game.key(GameDriver.DOWN);
            game.key(GameDriver.DOWN);
            game.key(GameDriver.SELECT);
            assertEquals("ARE YOU SURE", 5, game.screen());
            game.key(answer[0]);
            assertEquals(answer[1], game.screen());
        }
        // Level 1, the score and lives set above, and the default volume of 20.
        assertArrayEquals(new int[] {1, 25, 20, 2}, GameDriver.savedGame());

        display.setCurrent(new Form("a call"));
        GameDriver.waitFor("PRESS SELECT TO CONTINUE", () -> game.screen() == 13);
        display.setCurrent(canvas);
        game.key(GameDriver.SELECT);
        assertEquals(0, game.screen());
    }
}
