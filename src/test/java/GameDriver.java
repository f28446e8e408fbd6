import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the game in MicroEmulator headless, as the host does, presses keys
 * as a player does and reads what the game holds. One game a JVM.
 */
final class GameDriver {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5,
            RIGHT_SOFT = -7, CLEAR = -8, POUND = 35;

    final MIDlet midlet;
    final SweetCatchCanvas canvas;
    private final DisplayAccess display;

    private GameDriver(MIDlet midlet, SweetCatchCanvas canvas) {
        this.midlet = midlet;
        this.canvas = canvas;
        this.display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Starts the MIDlet; the host calls its startApp(). */
    static GameDriver start() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "ChhotaGaneshMidlet"});
        final Object[] found = new Object[2];
        waitFor("the game canvas", () -> {
            found[0] = MIDletBridge.getCurrentMIDlet();
            found[1] = found[0] == null ? null : Display.getDisplay((MIDlet) found[0]).getCurrent();
            return found[1] instanceof SweetCatchCanvas;
        });
        return new GameDriver((MIDlet) found[0], (SweetCatchCanvas) found[1]);
    }

    /** Starts the game; a key on the second splash screen goes straight to the main menu. */
    static GameDriver startAtMenu() throws Exception {
        GameDriver game = start();
        waitFor("the second splash screen", () -> (Integer) game.get("splashIndex") == 1);
        game.key(SELECT);
        assertEquals(0, game.screen());
        return game;
    }

    /**
     * Starts a new game, START, NEW GAME and START LEVEL 1, and waits until the
     * player stands; the boulder is kept back unless a test drops it.
     */
    static GameDriver startPlaying() throws Exception {
        GameDriver game = startAtMenu();
        game.key(SELECT);
        game.key(SELECT);
        game.waitForScreen(14);
        game.key(SELECT);
        assertEquals(6, game.screen());
        game.set("boulderDelay", 1000);
        game.canvas.boulder.setVisible(false);
        game.waitForStanding();
        return game;
    }

    /**
     * From second 1 of the level, when no sweet is put back until second 5,
     * puts all sweets out of reach and the counts as at the start.
     */
    void keepSweetsAway() throws Exception {
        waitFor("second 1", () -> canvas.elapsedSeconds == 1);
        for (int i = 0; i < canvas.fallingItems.length; i++) {
            canvas.fallingItems[i].setPosition(2000, 100);
        }
        canvas.bonusItem.setPosition(2000, 100);
        SweetCatchCanvas.sweetsCaught = 0;
        canvas.lastSweetType = -1;
        canvas.score = canvas.greenSweetTotal = canvas.pinkSweetTotal = 0;
        canvas.comboCount = canvas.comboBonus = canvas.penaltyPoints = 0;
        canvas.player.lives = 3;
    }

    /** Puts a sweet in the player's reach, again if it falls, and waits for the pass that catches it. */
    void catchSweet(Butterfly sweet) throws Exception {
        PlayerSprite player = canvas.player;
        waitFor("the catch", () -> {
            sweet.setPosition(player.getX() + 25, player.getY() + 20);
            return sweet.eaten;
        });
        frames(1);
    }

    /** Waits until the player stands, once the game loop has seen where the player is. */
    void waitForStanding() throws Exception {
        frames(2);
        waitFor("the player to stand", () -> canvas.player.state == 1);
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    void waitForScreen(int screen) throws Exception {
        waitFor("screen " + screen + ", now " + screen(), () -> screen() == screen);
    }

    /** Waits for the given number of passes of the game loop. */
    void frames(int count) throws Exception {
        Thread.sleep(55L * count);
    }

    /** Presses and releases a key, once the game loop has taken the press. */
    void key(int code) throws Exception {
        press(code);
        waitFor("the key " + code + " to be taken", () -> !(Boolean) get("keyPending"));
        release(code);
    }

    /** Presses a key and waits until the canvas has been told. */
    void press(int code) throws Exception {
        display.keyPressed(code);
        delivered();
    }

    void release(int code) throws Exception {
        display.keyReleased(code);
        delivered();
    }

    /** Waits until the host has handed the canvas the events put before. */
    private void delivered() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(done::countDown);
        assertTrue("the host did not deliver the events", done.await(10, TimeUnit.SECONDS));
    }

    /** Holds a key down for the given number of passes of the game loop. */
    void hold(int code, int count) throws Exception {
        press(code);
        frames(count);
        release(code);
    }

    int screen() throws Exception {
        return (Integer) get("screen");
    }

    Object get(String name) throws Exception {
        return field(name).get(canvas);
    }

    void set(String name, Object value) throws Exception {
        field(name).set(canvas, value);
    }

    Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = SweetCatchCanvas.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(canvas, args);
    }

    /** Reads the ints of the first record of the store "db2": level, score, volume, lives. */
    static int[] savedGame() throws Exception {
        RecordStore store = RecordStore.openRecordStore("db2", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        return new int[] {in.readInt(), in.readInt(), in.readInt(), in.readInt()};
    }

    /** The rows of the store "HighScore", score and name, in the game's order: lowest first. */
    String storedScores() throws Exception {
        RecordStore store = RecordStore.openRecordStore("HighScore", false);
        RecordEnumeration rows = store.enumerateRecords(null, canvas, false);
        StringBuilder all = new StringBuilder();
        while (rows.hasNextElement()) {
            DataInputStream row = new DataInputStream(new ByteArrayInputStream(rows.nextRecord()));
            all.append(row.readInt()).append(row.readUTF());
        }
        store.closeRecordStore();
        return all.toString();
    }

    private static Field field(String name) throws Exception {
        Field field = SweetCatchCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
