import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A fall into a gap and the boulder each cost a life; with none left the game is over. */
public class LivesTest {

    @Test
    public void gapsAndTheBoulderCostLivesUntilGameOver() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        PlayerSprite player = canvas.player;

        fallIntoTheGap(game);
        assertEquals(2, player.lives);
        assertEquals("back at the level's start", 48, player.getRefPixelX());
        assertEquals(0, canvas.scrollX);
        game.waitForStanding();

        // the boulder drops at the next second, from above the screen
        Butterfly boulder = canvas.boulder;
        game.set("boulderDelay", canvas.elapsedSeconds + 1);
        GameDriver.waitFor("the boulder above the player", () -> boulder.isVisible() && boulder.getY() == -30);
        GameDriver.waitFor("the boulder to fall", () -> boulder.getY() != -30);
        assertTrue("it falls from the top", boulder.getY() < 0);
        GameDriver.waitFor("the boulder to land on the player", () -> player.state == 5);
        assertEquals("the life goes after the animation", 2, player.lives);
        GameDriver.waitFor("the life lost", () -> player.lives == 1);
        assertEquals(1, player.state);
        assertEquals(48, player.getRefPixelX());
        assertEquals(6, game.screen());

        fallIntoTheGap(game);
        game.waitForScreen(15);
        assertEquals(0, player.lives);
    }

    /** Puts the player over the gap of columns 27 to 31 of level 1. */
    private static void fallIntoTheGap(GameDriver game) throws Exception {
        PlayerSprite player = game.canvas.player;
        int lives = player.lives;
        player.setRefPixelPosition(340, 150);
        player.state = 3;
        GameDriver.waitFor("the fall", () -> player.lives < lives);
        game.frames(1);
    }
}
