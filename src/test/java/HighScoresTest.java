/*
 * Ends a game with a score of 70, enters the name BOB with the multi-tap keys on the name entry
 * screen, and checks both the in-memory table and the record store.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** After GAME OVER a high score takes a name, typed with the multi-tap keys, into the table. */
public class HighScoresTest {

    @Test
    public void nameAndScoreEnterTheTable() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        game.canvas.score = 70;
        game.canvas.player.lives = 0;
        game.waitForScreen(15);
        game.key(GameDriver.SELECT);
        assertEquals(16, game.screen());
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals("no name, no OK", 16, game.screen());

        // 2 2: B, 6 6 6: O, 2 2: B, 3: D, cleared
        for (int key : new int[] {'2', '2', '6', '6', '6', '2', '2', '3'}) {
            game.key(key);
        }
        // The name is six characters, padded with spaces.
        assertEquals("BOBD  ", new String((char[]) game.get("nameChars")));
        game.key(GameDriver.CLEAR);
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals(4, game.screen());

        String[] names = (String[]) game.get("highScoreNames");
        int[] scores = (int[]) game.get("highScores");
        assertEquals("BOB   ", names[0]);
        assertEquals(70, scores[0]);
        assertEquals("XXXXXX", names[4]);

        // The store lists the lowest score first, so the four untouched zero rows come before 70
        // and BOB.
        assertEquals("0XXXXXX0XXXXXX0XXXXXX0XXXXXX70BOB   ", game.storedScores());
    }
}
