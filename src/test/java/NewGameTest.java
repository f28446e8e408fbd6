import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** START, NEW GAME, START LEVEL 1: level 1 is built with 3 lives and score 0, and play runs. */
public class NewGameTest {

    @Test
    public void newGameBuildsLevelOneAndPlays() throws Exception {
        GameDriver game = GameDriver.startAtMenu();
        // a game played before
        game.canvas.level = 5;
        game.canvas.score = 40;
        game.canvas.player.lives = 1;

        game.key(GameDriver.SELECT);
        assertEquals(1, game.screen());
        game.key(GameDriver.SELECT);
        game.waitForScreen(14);
        assertEquals(1, game.canvas.level);
        game.key(GameDriver.SELECT);
        assertEquals(6, game.screen());
        assertEquals(3, game.canvas.player.lives);
        assertEquals(0, game.canvas.score);
        // the ground of level 1 and its start, above the platform of columns 10 to 14
        assertEquals(4, game.canvas.tileLayer.getCell(0, 17));
        assertEquals(4, game.canvas.tileLayer.getCell(12, 11));
        assertEquals(0, game.canvas.tileLayer.getCell(30, 17));
        assertEquals(48, game.canvas.player.getRefPixelX());

        // the player falls onto the platform, whose top is at y 176, and the clock runs
        game.waitForStanding();
        assertEquals("standing on row 11", 151, game.canvas.player.getRefPixelY());
        GameDriver.waitFor("a second of play", () -> game.canvas.elapsedSeconds >= 1);
    }
}
