import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 11: START, CONTINUE plays the saved level with the saved score and lives. */
public class ContinueTest {

    @Test
    public void continuePlaysTheSavedGame() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        canvas.score = 35;
        canvas.player.lives = 2;
        // pause, MAIN MENU, YES saves the game
        game.key(GameDriver.RIGHT_SOFT);
        game.key(GameDriver.UP);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.SELECT);
        assertEquals(0, game.screen());
        // what the game held since then is not what it saved
        canvas.score = 0;
        canvas.player.lives = 3;
        canvas.level = 4;

        game.key(GameDriver.SELECT);
        game.key(GameDriver.DOWN);
        game.key(GameDriver.SELECT);
        game.waitForScreen(6);
        assertEquals(1, canvas.level);
        assertEquals(35, canvas.score);
        assertEquals(2, canvas.player.lives);
        game.waitForStanding();
    }
}
