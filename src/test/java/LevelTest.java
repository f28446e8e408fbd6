/*
 * Catches all nine sweets of level 1, follows LEVEL DETAILS into level 2 and checks its map and
 * moving lift. It then uses # to skip and shows that finishing level 18 leads to GAME OVER.
 */
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The level's sweets end it, LEVEL DETAILS leads to the next level; # skips; level 18 is the last. */
public class LevelTest {

    @Test
    public void levelEndsWhenItsSweetsAreCaught() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        game.keepSweetsAway();
        // the level's 9 sweets: six green, two pink and the green-life sweet
        for (int i = 0; i < 9; i++) {
            game.catchSweet(canvas.fallingItems[i]);
        }
        assertEquals("the level-over animation", 6, game.screen());
        game.waitForScreen(10);
        assertEquals(6, canvas.greenSweetTotal);
        assertEquals(2, canvas.pinkSweetTotal);
        // Three starting lives plus the one from the green-life sweet.
        assertEquals(4, canvas.player.lives);

        game.key(GameDriver.SELECT);
        assertEquals(14, game.screen());
        assertEquals(2, canvas.level);
        game.key(GameDriver.SELECT);
        assertEquals(6, game.screen());
        assertEquals(4, canvas.tileLayer.getCell(15, 15));
        Sprite lift = ((Sprite[]) game.get("liftSprites"))[0];
        int y = lift.getY();
        // Two passes of the game loop are enough for the first lift to change its y.
        game.frames(2);
        assertNotEquals("the lift moves", y, lift.getY());

        game.key(GameDriver.POUND);
        assertEquals(10, game.screen());
        // With the level at 18, SELECT on LEVEL DETAILS ends the game.
        canvas.level = 18;
        game.key(GameDriver.SELECT);
        assertEquals("after the last level", 15, game.screen());
    }
}
