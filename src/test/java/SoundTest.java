/*
 * Raises the volume on the pause menu's SOUNDS screen and resumes with score and lives intact. It
 * then saves the game through MAIN MENU and uses the main menu's SOUND screen to check that the
 * volume clamps at 0 and 100.
 */
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The volume steps by 10 within 0 to 100 and is saved; from the pause menu the game goes on. */
public class SoundTest {

    @Test
    public void volumeChangesAndIsSaved() throws Exception {
        GameDriver game = GameDriver.startPlaying();
        SweetCatchCanvas canvas = game.canvas;
        canvas.score = 15;
        canvas.player.lives = 2;
        // pause, SOUNDS, right, BACK, RESUME
        game.key(GameDriver.RIGHT_SOFT);
        game.key(GameDriver.DOWN);
        game.key(GameDriver.SELECT);
        assertEquals(12, game.screen());
        game.key(GameDriver.RIGHT);
        assertEquals(30, canvas.soundVolume);
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals(3, game.screen());
        // Leaving the sound screen stores the volume but keeps level, score and lives as first
        // saved, not the 15 and 2 in play.
        assertArrayEquals("the volume saved, the saved game kept", new int[] {1, 0, 30, 3},
                GameDriver.savedGame());
        game.key(GameDriver.SELECT);
        assertEquals(6, game.screen());
        assertEquals(15, canvas.score);
        assertEquals(2, canvas.player.lives);

        // pause, MAIN MENU, YES, then SOUND from the main menu
        game.key(GameDriver.RIGHT_SOFT);
        game.key(GameDriver.UP);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.SELECT);
        game.key(GameDriver.DOWN);
        game.key(GameDriver.SELECT);
        assertEquals(12, game.screen());
        // From 30, three LEFT presses reach 0 and a fourth stays there.
        int[] lefts = {20, 10, 0, 0};
        for (int volume : lefts) {
            game.key(GameDriver.LEFT);
            assertEquals(volume, canvas.soundVolume);
        }
        for (int i = 0; i < 11; i++) {
            game.key(GameDriver.RIGHT);
        }
        assertEquals(100, canvas.soundVolume);
        game.key(GameDriver.LEFT);
        game.key(GameDriver.RIGHT_SOFT);
        assertEquals(0, game.screen());
        // Score 15 and lives 2 come from the MAIN MENU save; 100 less one step gives 90.
        assertArrayEquals(new int[] {1, 15, 90, 2}, GameDriver.savedGame());
    }
}
