/*
 * Saves a game at score 35 with 2 lives through the pause menu, then plays and loses a second game
 * on level 2. It then picks CONTINUE and checks that level 1 comes back with the saved score and
 * lives rather than anything from the lost game.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** START, CONTINUE plays the saved level, built anew, with the saved score and lives. */
public class ContinueTest {

    @Test
    public void continuePlaysTheSavedGame() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        canvas.score = 35;
        canvas.player.lives = 2;
        // pause, MAIN MENU, YES saves the game
        game.key(GameDriver.RIGHT_SOFT);
        // UP from the first pause item wraps to MAIN MENU; the two SELECTs open ARE YOU SURE and
        // answer YES.
        game.key(GameDriver.UP);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.SELECT);
        assertEquals(0, game.screen());

        // a new game, skipped to level 2 and lost there
        game.key(GameDriver.SELECT);
        game.key(GameDriver.SELECT);
        game.waitForScreen(14);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.POUND);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.SELECT);
        assertEquals(2, canvas.level);
        assertEquals(6, game.screen());
        canvas.player.lives = 0;
        game.waitForScreen(15);
        game.key(GameDriver.SELECT);
        // One letter is typed because the name entry takes no OK on an empty name.
        game.key('2');
        game.key(GameDriver.RIGHT_SOFT);
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals(0, game.screen());

        game.key(GameDriver.SELECT);
        game.key(GameDriver.DOWN);
        game.key(GameDriver.SELECT);
        game.waitForScreen(14);
        assertEquals(1, canvas.level);
        game.key(GameDriver.SELECT);
        assertEquals(6, game.screen());
        assertEquals(35, canvas.score);
        assertEquals(2, canvas.player.lives);
        assertEquals("level 1's ground", 4, canvas.tileLayer.getCell(10, 11));
        game.waitForStanding();
    }
}
