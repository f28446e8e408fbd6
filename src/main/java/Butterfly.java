/*
 * Manages one 30x30 falling item sprite whose frame strip holds a block of four frames per color.
 * resetPosition or respawn places it near an ice sprite or above the player, and the game then
 * calls updateFlying or updateFalling once per tick to move it down and hide it when it hits the
 * tile layer. collect applies score, life, timer and sound effects by type, and updateBonus runs
 * the shared effect sprite animation. Both read and write state on the SweetCatchCanvas passed in.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/************************************************************************
 * This creates a butterfly sprite where the each butterfly is
 * controlled individualy
 */
public final class Butterfly extends Sprite {

    /**
     * Shared by every instance and incremented on each resetPosition call, so it counts spawns
     * across all sprites.
     */
    private static int spawnCount;
    private int x, y;
    /**
     * Chooses the color range, spawn edge and collect effects; 4 is placed straight above an ice
     * sprite with the base frames.
     */
    int type;
    int colorIndex;
    private static final int SE = 0;
    private static final int NE = 1;
    private static final int NW = 2;
    private static final int SW = 3;
    private static final int[] frameSequence = {
        0, 1, 2, 3, 2, 1
    };
    /**
     * Spawn offset case picked from the seed in resetPosition; only type 2 can reach case 4,
     * because it uses seed % 5.
     */
    private int edge;
    boolean eaten;
    boolean bonusActive;
    private SweetCatchCanvas game;
    private boolean gravity = true;
    boolean landed;

    public Butterfly(Image img, int type, int color, SweetCatchCanvas game) {
        super(img, 30, 30);
        this.type = type;
        this.game = game;
        setVisible(false);
        bonusActive = false;
        eaten = false;
        try {
            Image.createImage("/arrow.png");

        } catch (Exception e) {
            System.out.println("caught" + e);
        }
    }

    public final void respawn(int tick) {
        if (SweetCatchCanvas.sweetsCaught < 7) {
            // Before seven sweets are caught, the spawn column is shifted 0..239 pixels right of
            // the player, e.g. tick -250 gives 250 % 240 = 10; after that it drops directly over
            // the player.
            x = game.player.getX() + Math.abs(tick) % 240;
        } else
        {
            x = game.player.getX();
        }
        // Starts fully above the screen with a 5 pixel gap, e.g. y = -35 for the 30 pixel frame.
        y = -(this.getHeight() + 5);
        setPosition(x, y);
    }

    public final void resetToPlayer() {
        setVisible(true);
        landed = false;
        // Centers the sprite over the player, e.g. player x 100 and width 40 give 100 + 20 - 15 =
        // 105.
        x = game.player.getX() + (game.player.getWidth()) / 2 - this.getWidth() / 2;
        y = -this.getHeight();
        setPosition(x, y);
    }

    public final void resetPosition(int seed, int index) {
        int[] frames;
        setVisible(true);
        spawnCount++;

        if (this.type == 4) {
            setFrameSequence(frameSequence);
            // Places it 0..9 pixels right of the ice sprite and 50..249 pixels above it.
            x = game.iceSprites[index].getX() + Math.abs(seed % 10);
            y = game.iceSprites[index].getY() - Math.abs(seed % 200) - 50;

        } else {
            try {
                int colors;
                frames = new int[frameSequence.length];
                switch (type) {
                    case (0):
                        // Type 0 gets colors 0..3 and edges 0..3, type 1 gets colors 3..5 and
                        // edges 0..1, type 2 is fixed at color 6 and type 3 at color 7.
                        colors = (Math.abs(seed) % 4);
                        this.colorIndex = colors;
                        edge = Math.abs(seed % 4);
                        break;
                    case (1):
                        colors = 3 + (Math.abs(seed % 3));
                        this.colorIndex = colors;
                        edge = Math.abs(seed % 2);
                        break;
		    case (2):
			colors = 6;
			colorIndex = colors;
			edge = Math.abs(seed % 5);
                        break;
		    case (3):
			colors = 7;
			colorIndex = colors;
			edge = Math.abs(seed % 4);
                        break;

                    default:
                        colors = 2;
                        colorIndex = colors;
                        edge = Math.abs(seed % 4);
                }
                for (int k = 0; k < frameSequence.length; k++) {
                    // Shifts the ping-pong sequence into this color's block of four frames, e.g.
                    // color 3 gives {12,13,14,15,14,13}.
                    frames[k] = frameSequence[k] + colors * 4;
                }
                setFrameSequence(frames);
            } catch (Exception e) {
                System.out.println(" caught in set frames butterfly " +e);
            }
            switch (edge) {
                case (4):
                    x = game.iceSprites[index].getX() - Math.abs(seed % 8);
                    y = game.iceSprites[index].getY() - Math.abs(seed % 20) - 60;
                    break;
                case (SE):
                    // Each edge adds a different small horizontal jitter and a larger band of
                    // heights above the ice sprite, e.g. SE is 4..5 pixels left and 10..139 above.
                    x = game.iceSprites[index].getX() - Math.abs(seed % 2) - 4;
                    y = game.iceSprites[index].getY() - Math.abs(seed % 130) - 10;
                    break;
                case (NE):
                    x = game.iceSprites[index].getX() - Math.abs(seed % 5) + 8;
                    y = game.iceSprites[index].getY() - Math.abs(seed % 100) - 20;
                    break;
                case (NW):
		    x = game.iceSprites[index].getX() + Math.abs(seed % 7)-13;
		    y = game.iceSprites[index].getY() - Math.abs(seed % 180)-30;
                    break;
                case (SW):
                    x = game.iceSprites[index].getX() - Math.abs(seed % 4) + 10;
                    y = game.iceSprites[index].getY() - Math.abs(seed % 220) - 40;
                    break;
                default:
                    System.out.println("Invalid edge: "+edge);
            }

        }
        // keep the butterfly below the HUD
        if (y < game.hudImage.getHeight()) {
            y = game.hudImage.getHeight() + Math.abs(seed % 5);
        }
        // Moves x back two pixels when it is past 238.
        if(x>238)
            x-=2;
        setPosition(x, y);
    }

    public final void updateFalling(TiledLayer layer) {
        // Set on every call and cleared only when it hits the layer without touching the player.
        landed = true;
        // Falls 11 pixels per call, and stops moving while the bonus runs or while it overlaps the
        // player at pixel level.
        if (bonusActive == false && !collidesWith(game.player, true)) {
            if (gravity) {
                y += 11;
            }
            setPosition(x, y);
        }
        //check for when butterfly collides with the layer
        if (collidesWith(layer, !bonusActive))
        {
            if (!collidesWith(game.player, true)) {
                this.setVisible(false);
                landed = false;
            }
            
        }
    }

    public final void updateFlying(TiledLayer layer) {
         setVisible(true);
         // Eaten sprites stop descending but keep animating until the layer hides them.
         if (!eaten) {
                if (gravity) 
                    y += 3;
                setPosition(x, y);
            }
            nextFrame();
            //butterfly collision with the layer
            if (collidesWith(layer, eaten)) {
                setVisible(false);
            }
        
    }

    public final void hide() {
        this.setVisible(false);
    }

    public final void updateBonus() {
        
            if(bonusActive)
            {
                game.effectSprite.setPosition(120,160);
                game.effectSprite.setVisible(true);
                game.effectSprite.nextFrame();
                // One effect frame per call; when the last frame shows, the player respawns, loses
                // a life and the effect resets to frame 0.
                if(game.effectSprite.getFrame() == game.effectSprite.getFrameSequenceLength()-1)
                {
                    game.effectSprite.setFrame(0);
                    game.player.respawn();
                    game.player.lives--;
                    game.effectSprite.setVisible(false);
                }
            }
        
    }

    public final void collect() {
        eaten = true;
        // Counted for every type, and respawn reads this static total to stop randomizing the
        // spawn column.
        SweetCatchCanvas.sweetsCaught++;

        if (type == 0) {
            game.soundManager.playSound(1);
            game.score += 5;
        } else if (type == 1) {
            game.soundManager.playSound(2);
            game.score += 10;
        } else if (type == 2) {
            game.effectSprite.setVisible(true);
            game.effectSprite.setFrame(0);
            game.soundManager.playSound(3);
            // Type 2 adds 5 to the frame counter and one life, while type 3 takes 10 from the
            // counter and 15 points.
            game.frameCounter+=5;
            game.player.lives++;
        } else if (type == 3) {
            game.effectSprite.setVisible(true);
            game.effectSprite.setFrame(0);
            game.soundManager.playSound(4);
            game.frameCounter-=10;
            game.score -= 15;
        }
        if(type != 3)    
        {
             // In bonus state 2, every type except 3 also gets the effect, sound 3 and 5 extra
             // frame counter ticks, on top of the type's own effect.
             if(game.bonusState == 2)
             {
                 game.effectSprite.setVisible(true);
                 game.effectSprite.setFrame(0);
                 game.soundManager.playSound(3);
                 game.frameCounter+=5;
             }
        }
    }
}
