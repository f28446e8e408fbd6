import java.util.Random;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What each sweet gives when the player catches it, the combo bonus, and which sweet falls. */
public class CatchingTest {

    @Test
    public void caughtSweetsScoreAndCount() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        // level 1: sweets 0 to 5 are green, 6 and 7 pink, 8 the green-life sweet, 9 the red modak
        game.keepSweetsAway();

        // two greens of one colour; the pink ones have colours 3 to 5
        canvas.fallingItems[3].colorIndex = canvas.fallingItems[4].colorIndex = 0;
        game.catchSweet(canvas.fallingItems[3]);
        assertEquals(5, canvas.score);
        assertEquals(1, canvas.greenSweetTotal);
        assertEquals(0, canvas.comboBonus);
        game.catchSweet(canvas.fallingItems[4]);
        assertEquals("two of one colour in a row", 1, canvas.comboBonus);
        assertEquals(10, canvas.score);

        game.catchSweet(canvas.fallingItems[6]);
        assertEquals(20, canvas.score);
        assertEquals(1, canvas.pinkSweetTotal);
        assertEquals(1, canvas.comboBonus);

        game.catchSweet(canvas.fallingItems[8]);
        assertEquals(4, canvas.player.lives);
        assertEquals(20, canvas.score);

        game.catchSweet(canvas.fallingItems[9]);
        assertEquals(5, canvas.score);
        assertEquals(1, canvas.penaltyPoints);

        game.catchSweet(canvas.bonusItem);
        assertEquals(55, canvas.score);
        assertEquals(6, SweetCatchCanvas.sweetsCaught);
        assertEquals(6, game.screen());

        // at second 5 the falling sweet goes back above the player, once, and any sweet may fall next
        game.set("random", new Random() {
            public int nextInt() {
                return 7;
            }
        });
        game.set("fallingIndex", 0);
        GameDriver.waitFor("second 6", () -> canvas.elapsedSeconds == 6);
        assertEquals(7, game.get("fallingIndex"));
        assertEquals(canvas.player.getX() + 7, canvas.fallingItems[0].getX());
        assertEquals(-35, canvas.fallingItems[0].getY());
        assertTrue("sweet 7 falls from its place", canvas.fallingItems[7].getY() > 0);
    }
}
