import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ChhotaGaneshMidlet extends MIDlet {

    private SweetCatchCanvas gameScreen;
    static Hashtable configHashTable;
    static boolean isStartInstanceRunning;

    /*
     * Starts the game.
     */
public void startMainApp()
{
     Display.getDisplay(this).setCurrent(gameScreen);
}

    /*
     * Nothing to do.
     */
public void pauseMainApp() { }

    /*
     * Dereferences the game canvas and shows the VservManager end screen.
     */
public void destroyMainApp(boolean unconditional)
{
    // Shows the end screen with the same config as the start screen.
    gameScreen = null;
           
            configHashTable = new Hashtable();
            configHashTable.put("appId", "236");
            configHashTable.put("viewMandatory", "true");
            VservManager vservManager = new VservManager(this, configHashTable);
            vservManager.showAtEnd();

}

    /*
     * Pauses the game.
     */
    public void pauseApp() 
    {
         // There is nothing to pause before the main app has started.
         if(!VservManager.startMainApp)
                return;
         pauseMainApp();
    }

    /*
     * Terminates the game.
     */
    public void destroyApp(boolean unconditional)
    {
         destroyMainApp(unconditional);
    }

    /*
     * Creates and starts the game canvas.
     */
    public void constructorMainApp()
    {
        gameScreen = new SweetCatchCanvas(this);
        gameScreen.start();
    }

    /*
     * Starts the main app, or shows the VservManager start screen once.
     */
    protected void startApp()
    {
    // Until VservManager.startMainApp is set, the start screen is shown instead. The static flag
    // keeps repeated startApp calls from opening it a second time.
    if(VservManager.startMainApp)
    {
        startMainApp();
    }
    else
    {
            if( isStartInstanceRunning == true)
                 return;
            isStartInstanceRunning = true;

            configHashTable = new Hashtable();
            configHashTable.put("appId", "236");
            configHashTable.put("viewMandatory", "true");
            VservManager vservManager = new VservManager(this, configHashTable);
            vservManager.showAtStart();
    }
    }

}
