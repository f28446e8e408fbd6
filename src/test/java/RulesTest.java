import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The rules the game rests on, on one game that stays on its menus. */
public class RulesTest {

    private static GameDriver game;

    @BeforeClass
    public static void startTheGame() throws Exception {
        game = GameDriver.startAtMenu();
    }

    @Test
    public void wrapTextBreaksLines() throws Exception {
        Class<?>[] types = {String.class, int.class};
        // ~ starts a line, ~ ~ leaves one empty
        assertEquals(3, game.call("wrapText", types, "AB~ ~CD", 210));
        assertWrapped("AB", " ", "CD");
        // a line too long for 90 pixels (10 glyphs) breaks after its last break character
        assertEquals(2, game.call("wrapText", types, "AAAA BBBBBB", 90));
        assertWrapped("AAAA ", "BBBBBB");
        // a run with no break character is cut before the glyph that does not fit
        assertEquals(2, game.call("wrapText", types, "ABCDEFGHIJKL", 90));
        assertWrapped("ABCDEFGHI", "JKL");
    }

    private static void assertWrapped(String... lines) throws Exception {
        String[] wrapped = (String[]) game.get("wrappedLines");
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], wrapped[i]);
        }
    }

    @Test
    public void recordStoresStartWithDefaultsAndKeepTheHighestScores() throws Exception {
        // the first run, with no saved game: level 1, score 0, volume 20, 3 lives
        assertArrayEquals(new int[] {1, 0, 20, 3}, GameDriver.savedGame());
        assertArrayEquals(new int[] {0, 0, 0, 0, 0}, (int[]) game.get("highScores"));
        assertEquals("0XXXXXX0XXXXXX0XXXXXX0XXXXXX0XXXXXX", game.storedScores());

        int[] scores = {30, 10, 20, 5, 40, 25};
        for (int score : scores) {
            game.set("nameChars", ("P" + score + "   ").toCharArray());
            game.call("insertHighScore", new Class<?>[] {int.class}, score);
        }
        assertArrayEquals(new int[] {40, 30, 25, 20, 10}, (int[]) game.get("highScores"));
        assertArrayEquals(new String[] {"P40   ", "P30   ", "P25   ", "P20   ", "P10   "},
                (String[]) game.get("highScoreNames"));
        assertEquals("10P10   20P20   25P25   30P30   40P40   ", game.storedScores());
    }

    @Test
    public void multiTapKeysCycleThroughTheirLetters() throws Exception {
        // the name entry as GAME OVER opens it
        game.set("nameChars", "      ".toCharArray());
        game.set("nameLength", 0);
        game.set("nameEntryOpen", true);
        game.set("screen", 16);
        // key, times pressed, the letter: the letters, the digit, then round again;
        // 7, 8 and 9 have branches of their own
        Object[][] taps = {
            {'2', 1, 'A'}, {'2', 3, 'C'}, {'2', 4, '2'}, {'2', 5, 'A'},
            {'7', 4, 'S'}, {'7', 5, '7'}, {'7', 6, 'P'},
            {'8', 1, 'T'}, {'8', 3, 'V'}, {'8', 4, '8'}, {'8', 5, 'T'},
            {'9', 1, 'W'}, {'9', 4, 'Z'}, {'9', 5, '9'}, {'9', 6, 'W'},
        };
        for (Object[] tap : taps) {
            for (int i = 0; i < (Integer) tap[1]; i++) {
                game.key((Character) tap[0]);
            }
            assertEquals(tap[0] + " x" + tap[1], tap[2], ((char[]) game.get("nameChars"))[0]);
            assertEquals(1, game.get("nameLength"));
            game.key(GameDriver.CLEAR);
        }
        // after the time-out the same key starts a new letter
        game.key('2');
        game.set("lastKeyTime", 0L);
        game.key('2');
        assertEquals("AA    ", new String((char[]) game.get("nameChars")));
        game.set("screen", 0);
    }

    @Test
    public void viewScrollsWithinItsBounds() throws Exception {
        SweetCatchCanvas canvas = game.canvas;
        canvas.scrollX = 751;
        assertEquals(true, canvas.canScrollRight());
        canvas.scrollX = 752;
        assertEquals(false, canvas.canScrollRight());
        canvas.scrollX = -127;
        assertEquals(true, canvas.canScrollLeft());
        canvas.scrollX = -128;
        assertEquals(false, canvas.canScrollLeft());

        // forwards, player state, view and target before, then after one step;
        // the target moves 12, or 4 while the player falls, the view a third of the way and 4
        Object[][] steps = {
            {false, 1, 0, 0, 8, 12}, {true, 1, 0, 0, -8, -12},
            {false, 3, 0, 0, 5, 4}, {true, 3, 0, 0, -5, -4}, {false, 1, 12, 0, 12, 12},
        };
        for (Object[] step : steps) {
            canvas.player.state = (Integer) step[1];
            canvas.scrollX = (Integer) step[2];
            canvas.targetScrollX = (Integer) step[3];
            canvas.scrollTowards((Boolean) step[0]);
            assertEquals(step[4], canvas.scrollX);
            assertEquals(step[5], canvas.targetScrollX);
        }
    }
}
