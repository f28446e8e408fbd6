/*
 * Opens HELP and then ABOUT from the main menu and checks that each text wraps into more lines
 * than fit on one page, with every line narrower than the screen. It then scrolls the text from
 * top to bottom and back one line.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The help and about texts are wrapped for the screen and scroll with down and up. */
public class HelpAboutTest {

    @Test
    public void textsAreWrappedAndScroll() throws Exception {
        GameDriver game = GameDriver.startAtMenu();
        // HELP is the fourth item, ABOUT the fifth
        for (int screen = 7; screen <= 8; screen++) {
            // The count is screen minus 4: 3 DOWN presses for HELP and 4 for ABOUT, starting from
            // item 0.
            for (int i = 0; i < screen - 4; i++) {
                game.key(GameDriver.DOWN);
            }
            game.key(GameDriver.SELECT);
            assertEquals(screen, game.screen());
            game.frames(2);
            int lines = (Integer) game.get("lineCount");
            int page = (Integer) game.get("linesPerPage");
            String[] wrapped = (String[]) game.get("wrappedLines");
            assertTrue("more lines than a page", lines > page && page > 0);
            for (int i = 0; i < lines; i++) {
                // At 9 pixels a glyph, a trimmed line under 210 pixels holds at most 23 glyphs.
                assertTrue(wrapped[i], wrapped[i].trim().length() * 9 < 210);
            }

            game.key(GameDriver.UP);
            assertEquals("up at the top stays", 0, game.get("firstLine"));
            for (int i = 0; i < lines; i++) {
                game.key(GameDriver.DOWN);
            }
            assertEquals("down stops at the last page", lines - page, game.get("firstLine"));
            game.key(GameDriver.UP);
            assertEquals(lines - page - 1, game.get("firstLine"));
            game.key(GameDriver.RIGHT_SOFT);
            assertEquals(0, game.screen());
        }
    }
}
