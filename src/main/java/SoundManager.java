/*
 * Keeps one media Player per sound slot, loaded from the resource paths below when constructed.
 * Slot 0 is background music and slots 1 through 6 are effects. playSound re-creates a slot that
 * stopSounds closed, moves it through realize and prefetch, applies the game's volume and starts
 * it. volumeControl holds the control of the last sound played, and setVolume uses it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements PlayerListener {

    // <editor-fold defaultstate="collapsed" desc="Class Variables">
    private SweetCatchCanvas game;
    public Player[] players;
    private VolumeControl volumeControl;
    /**
     * Kept as a field only to serve as the loop index in initPlayers.
     */
    private int iCounter;
    // </editor-fold>

     private String[] resourcePaths = {
         "/mgsong1.mid",
         "/prizes.wav",
         "/prizes.wav",
         "/prizes.wav",
         "/prizes.wav",
         "/jump.wav",
         "/prizes.wav", };
    
    private String midiExtension = "mid";
  
    public SoundManager(SweetCatchCanvas g) {
        game = g;
        
        // Seven slots, one per entry in resourcePaths, which playSound indexes by soundId.
        players = new Player[7];
        initPlayers();
    }

    private void initPlayers() {
        
            for (iCounter = 0;iCounter < players.length;iCounter++)
            {
                try {
                    InputStream stream = getClass().getResourceAsStream(resourcePaths[iCounter]);
                    // Paths ending in "mid" open as MIDI and every other path opens as WAV, so
                    // only slot 0 uses the MIDI type.
                    if (resourcePaths[iCounter].endsWith(midiExtension)) {
                        players[iCounter] = Manager.createPlayer(stream, "audio/midi");
                    } else {
                        players[iCounter] = Manager.createPlayer(stream, "audio/X-wav");
                    }
                    // A failed load leaves the slot null; a later playSound on that slot then ends
                    // in the outer catch and is only logged.
                    players[iCounter].realize();

                } catch (MediaException me) {
                    System.out.println(" caught in initialization" + me);
                } catch (Exception e) {
                    System.out.println("Media file not found : " + e);
                }
            }
    }

    public final void setVolume(int volume) {
        if (volume == 0) {
            // A volume of 0 mutes rather than setting level 0, and any other value unmutes before
            // setting the level.
            volumeControl.setMute(true);
        } else {
            if (volumeControl.isMuted()) {
                volumeControl.setMute(false);
            }
            volumeControl.setLevel(volume);
        }
    }

    public final void playSound(int soundId) {        
        try {
                // a closed player is created again
                switch(players[soundId].getState())
                {
                    // stopSounds closes a player after stopping it, and a closed player cannot be
                    // restarted, so the slot is rebuilt from its resource before playing.
                    case Player.CLOSED:
                        {
                            InputStream stream = getClass().getResourceAsStream(resourcePaths[soundId]);
                            if (resourcePaths[soundId].endsWith(midiExtension)) {
                               players[soundId] = Manager.createPlayer(stream, "audio/midi");
                            } else {
                               players[soundId] = Manager.createPlayer(stream, "audio/X-wav");
                            }
                            players[soundId].realize();

                        }
                        
                        
                         
                }
                
                //loop the background music
                if(soundId == 0)
                    players[soundId].setLoopCount(-1);      
              
                
                try {
                    if (players[soundId].getState() != Player.REALIZED) {
                        players[soundId].realize();
                    }

                    if (players[soundId].getState() != Player.PREFETCHED) {
                        players[soundId].prefetch();
                    }

                    // Replaces the control kept for setVolume with the control of this player.
                    volumeControl =
                            (VolumeControl) players[soundId].getControl("VolumeControl");
                    volumeControl.setLevel(game.soundVolume);

                    players[soundId].start();

                } catch (Exception ex) {
                    System.out.println("caught in playMedia: "+ex);
                }


            } catch (Exception e) {
            System.out.println("caught in playSoundEffect : " + e);
            }
   }

   public final void playerUpdate(Player player, String event, Object eventData)
   {
       
   }

    public final void stopSounds() {
        try {
            for (int i = 0; i < players.length; i++) {
                // Only players that are playing are stopped and closed, so the next playSound for
                // those slots rebuilds them.
                if(players[i] != null && players[i].getState() == Player.STARTED)
		{                   
                players[i].stop();
                players[i].close();
		}
            }
        } catch (Exception e) {
            System.out.println(" caught in stop sounds : " + e);
        }

    }
}
