/*
 * Drives the player through walking right and left, a jump, a dash in the air and a refused second
 * dash. It reads the player's state throughout: 1 standing, 2 rising, 3 falling, 4 dashing.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Held right and left move the player and the view; up jumps, and up again in the air dashes once. */
public class MovingTest {

    @Test
    public void playerWalksJumpsAndDashesOnce() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        PlayerSprite player = game.canvas.player;

        int x = player.getRefPixelX();
        game.hold(GameDriver.RIGHT, 30);
        assertTrue("moved right", player.getRefPixelX() > x + 100);
        assertTrue("the view scrolled", game.canvas.scrollX > 0);
        // Each move starts from standing, so its state checks are not mixed up with a landing.
        game.waitForStanding();

        x = player.getRefPixelX();
        game.hold(GameDriver.LEFT, 6);
        assertTrue("moved left", player.getRefPixelX() < x);
        game.waitForStanding();

        int ground = player.getRefPixelY();
        game.hold(GameDriver.UP, 2);
        assertEquals(2, player.state);
        GameDriver.waitFor("the fall", () -> player.state == 3);
        assertTrue("rose", player.getRefPixelY() < ground - 50);
        game.hold(GameDriver.UP, 3);
        assertEquals("a dash", 4, player.state);
        GameDriver.waitFor("the fall after the dash", () -> player.state == 3);
        // One dash per jump: this UP in the air must not reach state 4.
        game.hold(GameDriver.UP, 3);
        assertTrue("no second dash", player.state != 4);
        // lands on a tile
        game.waitForStanding();
    }
}
