/*
 * Drives the player sprite of a side-scrolling platformer. handleInput turns key states into
 * turning, walking, a jump and a single mid-fall dash, and updatePhysics advances those moves,
 * applies gravity and tile collisions, and then calls adjustPosition. checkCollisions handles
 * sweets, the bonus item and a falling boulder. The class shares a lot of state with the
 * SweetCatchCanvas passed in: scroll position, tile layer, item arrays, score counters and
 * effects. An integer state code holds the player's mode: 1 on ground, 2 rising from a jump, 3
 * falling, 4 dashing and 5 squashed by the boulder.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * A 73 by 73 framed sprite whose switches between modes are all driven through the state field.
 */
public final class PlayerSprite extends Sprite {
    /**
     * Mode code: 1 after landing or respawn, 2 during a jump's rise, 3 while falling, 4 during the
     * dash and 5 once the boulder hits.
     */
    int state;
    /**
     * Index into moveSteps; advanceFrame advances it before each move, and a turn or the start of
     * a jump or dash resets it to 0.
     */
    private int stepIndex;
    /**
     * Tick counter into jumpOffsets; the jump ends when it reaches the array length.
     */
    private int jumpIndex;
    /**
     * In this class lives only goes down, by one, when the player falls below the bottom of the
     * world.
     */
    int lives;
    /**
     * Ping-pong walk cycle that plays frames 0 to 3 and back, reused as the idle and falling
     * sequence.
     */
    public static int[] walkFrames = {0, 1, 2, 3, 2, 1};
    private static int[] jumpFrames = {4};
    private static int[] squashFrames = {14};
    private static int[] attackFrames = {8, 9, 10};
    private boolean facingRight = true;
    /**
     * Upward pixels per physics tick while jumping: 30+25+15+10+5+0 gives an 85 pixel rise over
     * six ticks.
     */
    private int[] jumpOffsets = {30, 25, 15, 10, 5, 0};
    /**
     * Horizontal pixels per walk step; stepIndex cycles through it, so held keys move 5, 6, 8, 10,
     * 12, 3, 5 and so on after a turn.
     */
    private int[] moveSteps = {3, 5, 6, 8, 10, 12};
    /**
     * Upward pixels per tick during the dash, rising 95 pixels in total over six ticks.
     */
    private int[] dashOffsets = {40, 25, 15, 10, 5, 0};
    private int dashIndex;
    /**
     * Current downward speed in state 3; it grows by gravity each tick up to a cap of 15.
     */
    private int fallSpeed = 0;
    private int gravity = 3;
    private SweetCatchCanvas world;
    /**
     * Set on entering the dash and on landing, and cleared only when a jump starts, so one dash is
     * allowed per jump.
     */
    boolean dashUsed = false;
    /**
     * Set by checkCollisions on a pickup; updatePhysics clears it by restoring the walk sequence
     * the next time the sprite touches tiles.
     */
    private boolean pendingFrameReset = false;
  /**
   * Screen spot 40 pixels above the last relevant pickup, recorded for the canvas's pop-up
   * effects.
   */
  int pickupX;
    int pickupY;

    public PlayerSprite(final SweetCatchCanvas world, final Image image, final int frameWidth, final int frameHeight) {
        // Frames are cut at 73 by 73. The reference pixel (36,36) is the frame centre, so a ref y
        // of 36 puts the sprite's top at 0, which the ceiling clamps in updatePhysics rely on.
        super(image, 73, 73);
        this.world = world;
        this.defineReferencePixel(36, 36);
        // Collision is limited to a small strip near the feet, so tile checks test what the player
        // stands on rather than the whole body.
        this.defineCollisionRectangle(21, 55, 20, 8);
        this.state = 1;
        this.setFrameSequence(PlayerSprite.walkFrames);
        this.setFrame(0);
        this.setRefPixelPosition(90, 210);
    }

    /**
     * Shared by left and right walking. It steps the animation, except while falling where frame 0
     * is held, then cycles stepIndex back to 0 after index 5 and performs the actual move.
     */
    private void advanceFrame(final boolean left) {
        if (this.state != 3) {
            this.nextFrame();
        } else {
            this.setFrame(0);
        }
        if (this.stepIndex < this.moveSteps.length - 1) {
            ++this.stepIndex;
        } else {
            this.stepIndex = 0;
        }
        this.scrollScreen(left);
        System.out.println(" X : " + this.getX() + " Y : " + this.getY());
    }

    /**
     * Only one direction is handled per call: left wins over right, and right wins over up.
     */
    public final void handleInput(final int keyStates) {
        if ((keyStates & GameCanvas.LEFT_PRESSED) != 0x0) {
            // Pressing against the current facing only flips the sprite and resets the step cycle.
            // Movement starts on the next call that still has the key held.
            if (this.facingRight) {
                this.setFrame(0);
                this.facingRight = false;
                this.setTransform(Sprite.TRANS_MIRROR);
                this.stepIndex = 0;
                return;
            }
            // Left is ignored while squashed, while the right branch below has no such check.
            if (this.state != 5) {
                this.advanceFrame(true);
            }
            return;
        } else if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0x0) {
            if (!this.facingRight) {
                this.setFrame(0);
                this.facingRight = true;
                this.setTransform(Sprite.TRANS_NONE);
                this.stepIndex = 0;
                return;
            }
            this.advanceFrame(false);
            return;
        } else if ((keyStates & GameCanvas.UP_PRESSED) != 0x0) {
            // While not falling, up starts a jump, unless one or a dash is already running, which
            // would otherwise restart the rise every tick.
            if (this.state != 3) {
                if ((this.state != 2) && (this.state != 4)) {
                    this.state = 2;
                    this.setFrameSequence(PlayerSprite.jumpFrames);
                    this.setFrame(0);
                    this.jumpIndex = 0;
                    this.dashUsed = false;
                    this.world.idle = true;
                    this.world.soundManager.playSound(5);
                    this.stepIndex = 0;
                }
            } else if ((this.state != 2) && !this.dashUsed && (this.state != 4) && this.world.moveRequested) {
                this.state = 4;
                this.setFrameSequence(PlayerSprite.attackFrames);
                this.setFrame(0);
                this.dashIndex = 0;
                this.dashUsed = true;
                this.world.moveRequested = false;
                this.world.soundManager.playSound(5);
                this.stepIndex = 0;
            }
            // Every up press that reaches here also steps horizontally in the facing direction,
            // including presses that started nothing.
            if (this.facingRight) {
                this.scrollScreen(false);
                return;
            }
            this.scrollScreen(true);
        }
    }

   

    /**
     * One physics tick: advance a jump or dash, resolve ground contact, apply gravity, resolve
     * head hits against tiles, then the per-level nudge. Jump and dash both freeze while the
     * boulder's bonusActive flag is set.
     */
    public final void updatePhysics() {
        try {
            if ((this.state == 2) && !this.world.boulder.bonusActive) {
                if (this.facingRight) {
                    this.setRefPixelPosition(this.getRefPixelX() + 1, this.getRefPixelY() - this.jumpOffsets[this.jumpIndex]);
                } else {
                    this.setRefPixelPosition(this.getRefPixelX() - 1, this.getRefPixelY() - this.jumpOffsets[this.jumpIndex]);
                }
                ++this.jumpIndex;
                // After six ticks the rise ends and the sprite switches to falling.
                if ((this.jumpIndex >= this.jumpOffsets.length) && (this.state != 5)) {
                    this.state = 3;
                    this.setFrameSequence(PlayerSprite.walkFrames);
                    this.setFrame(0);
                }
                // Keeps the sprite's top edge from rising above y 0; for the 73 pixel frame this
                // sets ref y to 36.
                if (this.getY() < this.getHeight() / 2) {
                    this.setRefPixelPosition(this.getRefPixelX(), this.getHeight() / 2);
                }
            } else if ((this.state == 4) && !this.world.boulder.bonusActive) {
                this.nextFrame();
                if (this.facingRight) {
                    this.setRefPixelPosition(this.getRefPixelX() + 2, this.getRefPixelY() - this.dashOffsets[this.dashIndex]);
                } else {
                    this.setRefPixelPosition(this.getRefPixelX() - 2, this.getRefPixelY() - this.dashOffsets[this.dashIndex]);
                }
                ++this.dashIndex;
                if ((this.dashIndex >= this.dashOffsets.length) && (this.state != 5)) {
                    this.state = 3;
                    this.fallSpeed = 0;
                    this.setFrameSequence(PlayerSprite.walkFrames);
                    this.setFrame(0);
                }
                if (this.getY() < this.getHeight() / 2) {
                    this.setRefPixelPosition(this.getRefPixelX(), this.getHeight() / 2);
                }
            }
            // Not touching tiles while on ground means the player walked off a ledge, so falling
            // starts from speed 0.
            if (!this.collidesWith(this.world.tileLayer, true) && (this.state != 2) && (this.state != 4)) {
                if ((this.state != 3) && (this.state != 5)) {
                    this.state = 3;
                    this.fallSpeed = 0;
                }
        } else if (this.collidesWith(this.world.tileLayer, true)) {
            if (this.state == 3) {
                // On landing, step up out of the tiles one pixel at a time, then back down one.
                // The feet then still overlap the ground, so the next tick keeps the player in
                // state 1 instead of starting a fall.
                while (this.collidesWith(this.world.tileLayer, true)) {
                    this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() - 1);
                }
                this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() + 1);
                this.state = 1;
                this.setFrameSequence(PlayerSprite.walkFrames);
                this.setFrame(0);
                this.dashUsed = true;
            }
            if (this.pendingFrameReset) {
                this.setFrameSequence(PlayerSprite.walkFrames);
                this.setFrame(0);
                this.pendingFrameReset = false;
            }
        }
        // While squashed and not in the boulder's bonusActive phase, a respawn fires on ticks
        // where elapsedSeconds is a multiple of 10.
        if (!this.world.boulder.bonusActive && (this.state == 5) && (this.world.elapsedSeconds % 10 == 0)) {
            this.world.player.respawn();
        }
        if (this.state == 3) {
            // Speed grows by 3 per tick: 3, 6, 9, 12, then held at 15.
            this.fallSpeed += this.gravity;
            if (this.fallSpeed >= 15) {
                this.fallSpeed = 15;
            }
            this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() + this.fallSpeed);
            // Same settle as landing: lift out of any overlap, then drop one pixel so ground
            // contact is detected next tick.
            while (this.collidesWith(this.world.tileLayer, true)) {
                this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() - 1);
            }
            this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() + 1);
            // Falling past the world's height plus one sprite height costs a life and resets the
            // view to x 0 before placing the player at the level's start.
            if ((this.getRefPixelY() > this.world.getHeight() + this.getHeight())) {
                    --this.lives;
                    this.world.scrollX = 0;
                    this.world.targetScrollX = 0;
                    this.world.layerManager.setViewWindow(this.world.scrollX, 0, 240, 320);
                    this.placeAtStart();
                }
            }
            // Because && binds tighter than ||, this head check runs for any jump, but for a dash
            // only while dashUsed is false.
            if ((this.state == 2) || (this.state == 4) && !this.dashUsed) {
                // A full-height column is used so a tile hit anywhere on the body, including the
                // head, counts.
                this.defineCollisionRectangle(22, 0, 25, this.getHeight());
                if (this.collidesWith(this.world.tileLayer, true)) {
                    if ((this.state == 4) && !this.dashUsed) {
                        this.dashUsed = true;
                    }
                    this.state = 3;
                    this.fallSpeed = 0;
                    this.setFrameSequence(PlayerSprite.walkFrames);
                    this.setFrame(0);
                    final int refPixelY = this.getRefPixelY();
                    // Pushes the sprite down out of the ceiling one pixel at a time, and refPixelY
                    // keeps the height it had before the push.
                    while (this.collidesWith(this.world.tileLayer, true)) {
                        this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() + 1);
                    }
                    // If pushing down sent the sprite below y 320, it goes back to its earlier
                    // height and steps 8 pixels opposite to its facing (direction shifted by 3),
                    // landing it in state 1.
                    if (this.getRefPixelY() > 320) {
                        int direction;
                        if (this.facingRight) {
                            direction = -1;
                        } else {
                            direction = 1;
                        }
                        this.setRefPixelPosition(this.getRefPixelX() + (direction << 3), refPixelY + 1);
                        this.state = 1;
                    }
                    this.setRefPixelPosition(this.getRefPixelX(), this.getRefPixelY() - 1);
                }
                // The foot strip restored here is 53 to 62 in the frame, not the constructor's 55
                // to 63.
                this.defineCollisionRectangle(21, 53, 20, 9);
            }
        } catch (Exception ex) {
            System.out.println(" caught in detect collision : " + ex);
        }
        this.adjustPosition();
    }

    /**
     * Moves the player one step horizontally unless a non-empty tile blocks the way, either
     * scrolling the world or moving the sprite within the view.
     */
    private void scrollScreen(final boolean left) {
        try {
            int direction;
            if (!left) {
                direction = 1;
            } else {
                direction = -1;
            }
            // Tile column 4 pixels ahead of the reference pixel, relative to the layer origin. For
            // example ref x 100 moving right with tile x 0 gives 104/16 = 6, so column 7 is
            // probed.
            final int tileColumn = (this.getRefPixelX() + ((direction << 2))) / 16 - this.world.getTileX() / 16;
            int y;
            // Rows outside the 20 tile rows (0 to 319 pixels) fall back to row 0, which keeps
            // getCell in range.
            if ((y = this.getRefPixelY() / 16) < 0 || y >= 20) {
                y = 0;
            }
            // a solid tile next to the player blocks the move
            int cell = 0;
            try {
                // The probed column is clamped to 0 on the left and 69 on the right.
                if (left) {
                    if (tileColumn > 0) {
                        cell = this.world.tileLayer.getCell(tileColumn - 1, y);
                    } else {
                        cell = this.world.tileLayer.getCell(0, y);
                    }
                }
                else {
                    final int lastColumn = 69;
                    if (tileColumn < lastColumn) {
                        cell = this.world.tileLayer.getCell(tileColumn + 1, y);
                    } else {
                        cell = this.world.tileLayer.getCell(lastColumn, y);
                    }
                }
            }            catch (Exception ex) {

                // If the lookup throws, cell stays 0 and the move is allowed.
                System.out.println("caught " + ex);
            }

            if (cell != 0) {
                return;
            }
            if (left) {
                int step;
                // When the world scrolls, the sprite moves only 2 pixels while falling and 8
                // otherwise. Without scrolling it uses the accelerating moveSteps value.
                if (this.state == 3) {
                    step = 2;
                } else {
                    step = 8;
                }
                if (this.world.canScrollLeft()) {
                    // The player walks freely until within 120 pixels of the view's left edge, and
                    // from there the world scrolls instead.
                    if (this.getRefPixelX() > this.world.scrollX + 240 - 120) {
                        this.setRefPixelPosition(this.getRefPixelX() - this.moveSteps[this.stepIndex], this.getRefPixelY());
                    } else {
                        this.world.scrollTowards(true);
                        this.setRefPixelPosition(this.getRefPixelX() - step, this.getRefPixelY());
                    }
                }
                else {
                    this.setRefPixelPosition(this.getRefPixelX() - this.moveSteps[this.stepIndex], this.getRefPixelY());
                    // Once the world cannot scroll further left, the sprite is kept from going
                    // past ref x -128.
                    if (this.getRefPixelX() <= -128) {
                        this.setRefPixelPosition(-128, this.getRefPixelY());
                        return;
                    }
                }
            }
            else {
                int step;
                if (this.state == 3) {
                    step = 2;
                } else {
                    step = 8;
                }
                if (this.world.canScrollRight()) {
                    // This test uses the sprite's top-left x rather than the reference pixel that
                    // the left branch uses.
                    if (this.getX() < this.world.scrollX + 120) {
                        this.setRefPixelPosition(this.getRefPixelX() + this.moveSteps[this.stepIndex], this.getRefPixelY());
                    } else {
                        this.world.scrollTowards(false);
                        this.setRefPixelPosition(this.getRefPixelX() + step, this.getRefPixelY());
                    }
                }
                else {
                    this.setRefPixelPosition(this.getRefPixelX() + this.moveSteps[this.stepIndex], this.getRefPixelY());
                    // At the right end of the world the sprite is held so its reference pixel
                    // stays a third of a width (24 pixels) inside the 240 pixel view.
                    if (this.getRefPixelX() > this.world.scrollX + 240 - this.getWidth() / 3) {
                        this.setRefPixelPosition(this.world.scrollX + 240 - this.getWidth() / 3, this.getRefPixelY());
                    }
                    return;
                }
            }
            return;
        }catch (Exception ex2) {
            System.out.println("caught in screen scroll" + ex2);
            return;
        }
    }
    
    /**
     * Resolves contact with sweets, the bonus item and the boulder, using a full-height rectangle
     * for the duration of the checks.
     */
    public final void checkCollisions() {
        this.defineCollisionRectangle(21, 0, 25, this.getHeight());
        int n = 0;
        // At most one falling item is handled per call. The loop breaks after the first uneaten
        // one it touches.
        while (n < this.world.fallingItems.length) {
            if (this.collidesWith(this.world.fallingItems[n], true) && !this.world.fallingItems[n].eaten) {
                // Types 2 and 3 record a pop-up spot above the item. Type 3 also loads the poison
                // effect and adds a penalty point, while types 0 and 1 count green and pink
                // sweets.
                if (this.world.fallingItems[n].type == 2) {
                    this.pickupX = this.world.fallingItems[n].getX();
                    this.pickupY = this.world.fallingItems[n].getY() - 40;
                    ++this.world.comboCount;
                }
                else if (this.world.fallingItems[n].type == 0) {
                    ++this.world.greenSweetTotal;
                }
                else if (this.world.fallingItems[n].type == 1) {
                    ++this.world.pinkSweetTotal;
                }
                else if (this.world.fallingItems[n].type == 3) {
                    this.world.loadPoisonEffect();
                    this.pickupX = this.world.fallingItems[n].getX();
                    this.pickupY = this.world.fallingItems[n].getY() - 40;
                    ++this.world.penaltyPoints;
                }
                this.pendingFrameReset = true;
                // Colour streak: -1 means no streak yet. A matching colour extends it, and a
                // different colour hides the effect and starts a new streak of 1.
                if (this.world.lastSweetType == -1) {
                    this.world.bonusState = 1;
                    this.world.lastSweetType = this.world.fallingItems[n].colorIndex;
                }
                else if (this.world.fallingItems[n].colorIndex == this.world.lastSweetType) {
                    ++this.world.bonusState;
                    ++this.world.comboBonus;
                }
                else {
                    this.world.effectSprite.setVisible(false);
                    this.world.bonusState = 1;
                    this.world.lastSweetType = this.world.fallingItems[n].colorIndex;
                }
                // The combo effect fires only when the streak first reaches 2. A third matching
                // sweet raises comboBonus but shows nothing new.
                if (this.world.bonusState == 2) {
                    this.world.loadComboBonusEffect();
                    this.pickupX = this.world.fallingItems[n].getX();
                    this.pickupY = this.world.fallingItems[n].getY() - 40;
                }
                this.world.fallingItems[n].collect();
                break;
            }
            else {
                ++n;
            }
        }
        if (this.collidesWith(this.world.bonusItem, true) && !this.world.bonusItem.eaten) {
            this.world.bonusItem.collect();
            this.world.score += 50;
        }
        // The boulder squashes only if its top is above the player's bottom edge and its
        // bonusActive flag is clear.
        if (this.collidesWith(this.world.boulder, true) && !this.world.boulder.bonusActive && (this.world.boulder.getY() < this.getY() + this.getHeight())) {
            this.state = 5;
            // The boulder is moved so its bottom sits 63 pixels below the player's top.
            this.world.boulder.setPosition(this.world.boulder.getX(), this.getY() + 63 - this.world.boulder.getHeight());
            this.setFrameSequence(PlayerSprite.squashFrames);
            if (!this.world.liftCollision) {
                // In mid-air above y 320, the player is pushed down 11 pixels with the boulder
                // following. On ground, or when the canvas reports liftCollision, the life-lost
                // effect plays and bonusActive is set instead.
                if (!this.collidesWith(this.world.tileLayer, true) && this.getY() < 320) {
                    this.setPosition(this.getX(), this.getY() + 11);
                    this.world.boulder.setPosition(this.world.boulder.getX(), this.getY() + 63 - this.world.boulder.getHeight());
                }
                else {
                    this.world.loadLifeLostEffect();
                    this.world.boulder.bonusActive = true;
                }
            }
            else {
                this.world.loadLifeLostEffect();
                this.world.boulder.bonusActive = true;
            }
        }
        // The foot rectangle restored here is yet another size, 22 wide starting at 55.
        this.defineCollisionRectangle(22, 55, 22, 7);
    }

    /**
     * Puts the player back at the level start with the view at x 0, hides the boulder and effect
     * sprite, and clears the boulder's flags. Lives are not changed here.
     */
    public final void respawn() {
        this.world.scrollX = 0;
        this.world.targetScrollX = 0;
        this.world.layerManager.setViewWindow(this.world.scrollX, 0, 240, 320);
        this.placeAtStart();
        this.setFrameSequence(PlayerSprite.walkFrames);
        this.setFrame(0);
        if (this.world.boulder.isVisible()) {
            this.world.boulder.setVisible(false);
        }
        this.world.effectSprite.setVisible(false);
        this.world.loadLifeBonusEffect();
        this.world.boulder.bonusActive = false;
        this.state = 1;
        this.world.boulder.landed = false;
    }

    /**
     * Always resets to the walk sequence and state 1. A level outside 1 to 18 leaves the position
     * unchanged.
     */
    public final void placeAtStart() {
        this.setFrameSequence(PlayerSprite.walkFrames);
        this.setFrame(0);
        switch (this.world.level) {
            case 1: {
                this.setRefPixelPosition(48, 128);
                break;
            }
            case 2: {
                this.setRefPixelPosition(64, 240);
                break;
            }
            case 3: {
                this.setRefPixelPosition(32 * 3, 240);
                break;
            }
            case 4: {
                this.setRefPixelPosition(64, 240);
                break;
            }
            case 5: {
                this.setRefPixelPosition(64, 192);
                break;
            }
            case 6: {
                this.setRefPixelPosition(32 * 3, 240);
                break;
            }
            case 7: {
                this.setRefPixelPosition(16 * 7, 240);
                break;
            }
            case 8: {
                this.setRefPixelPosition(16 * 3, 240);
                break;
            }
            case 9: {
                this.setRefPixelPosition(16 * 7, 240);
                break;
            }
            case 10: {
                this.setRefPixelPosition(16 * 3, 240);
                break;
            }
            case 11: {
                this.setRefPixelPosition(16 * 4, 128);
                break;
            }
            case 12: {
                this.setRefPixelPosition(176, 160);
                break;
            }
            case 13: {
                this.setRefPixelPosition(16 * 5, 240);
                break;
            }
            case 14: {
                this.setRefPixelPosition(16 * 4, 208 - 16);
                break;
            }
            case 15: {
                this.setRefPixelPosition(80, 160);
                break;
            }
            case 16: {
                this.setRefPixelPosition(144, 240 - 16 * 2);
                break;
            }
            case 17: {
                this.setRefPixelPosition(16, 208 - 16);
                break;
            }
            case 18: {
                this.setRefPixelPosition(16 * 2, 208 - 16 * 2);
                break;
            }
        }
        this.state = 1;
    }

    /**
     * Applied after each physics tick on levels 7, 8, 10 and 12. The compound state condition
     * reduces to state 1.
     */
    private void adjustPosition() {
        switch (this.world.level) {
            case 7:
            case 8: {
                if (this.state == 1 && this.state != 2 && this.state != 3) {
                    // Shifts the sprite 2 pixels at a time until its x leaves the window. For
                    // example x -95 becomes -93, then -91, then -89, and the loop stops.
                    while (this.getX() >= -100 && this.getX() <= -90) {
                        this.setRefPixelPosition(this.getRefPixelX() + 2, this.getRefPixelY());
                    }
                    break;
                }
                break;
            }
            case 10: {
                if (this.state == 1 && this.state != 2 && this.state != 3) {
                    while (this.getX() >= -90 && this.getX() <= -80) {
                        this.setRefPixelPosition(this.getRefPixelX() + 2, this.getRefPixelY());
                    }
                }
                // falls through to the level 12 check
            }
            // Level 10 reaches this check through the fall-through above, so it can be nudged out
            // of both windows in one call.
            case 12: {
                if (this.state == 1 && this.state != 2 && this.state != 3) {
                    while (this.getX() >= -68 && this.getX() <= -52) {
                        this.setRefPixelPosition(this.getRefPixelX() + 2, this.getRefPixelY());
                    }
                    break;
                }
                break;
            }
        }
    }
}
