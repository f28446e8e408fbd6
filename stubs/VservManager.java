/*
 * Stand-in for the Vserv ad SDK, which cannot be had here: it shows no ad.
 * showAtStart() hands over to the game at once, showAtEnd() ends the MIDlet.
 * The config table is not read.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    static boolean startMainApp;
    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /*
     * After the (absent) start ad, creates, starts and shows the game.
     */
    public void showAtStart() {
        startMainApp = true;
        ChhotaGaneshMidlet app = (ChhotaGaneshMidlet) midlet;
        app.constructorMainApp();
        app.startMainApp();
    }

    /*
     * After the (absent) end ad, ends the MIDlet.
     */
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
