import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class SweetCatchCanvas extends GameCanvas implements Runnable,
		RecordComparator {

	private ChhotaGaneshMidlet midlet;
	/**
	 * manages sound
	 */
	SoundManager soundManager;
	private Thread thread;
	private Random random;
	/**
	 * stops the main game loop when set
	 */
	private boolean stopped;
	/**
	 * set once the level over animation has been created
	 */
	private boolean levelOverShown;
	/**
	 * screen id of current screen, helps in painting and game loop
	 */
	private int screen;
	/**
	 * flag to set when a key has been hit
	 */
	private boolean keyPending;
	/**
	 * passes back keys for handling the screen when used
	 */
	private int lastKeyCode;
	/**
	 * time in ms each splash image is shown
	 */
	private static long splashDuration = 2000;
	/**
	 * frames for bonus sweet rotation sequence on screen.
	 */
	private int bonusSweetFrames[] = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };
	/**
	 * frame sequence for the rain sprites
	 */
	private static int[] pingPongFrames = { 0, 1, 2, 3, 2, 1 };
	/**
	 * frame sequence for the effect sprites
	 */
	private static int[] explosionFrames = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3,
			3, 4, 4, 4, 5, 5, 5, 6, 6, 5, 5, 5, 4, 4, 4, 3, 3, 3, 2, 2, 2, 1, 1,
			1, 0, 0, 0 };
	/**
	 * frame sequence for the frost effect
	 */
	private static int[] frostFrames = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3,
			3, 3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 2, 2, 2, 2, 1, 1, 1, 1, 0, 0, 0 };
	/**
	 * animation sequence for the level over effect used on after catching the
	 * required number of sweets on the level
	 */
	private static int[] levelOverFrames = { 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2,
			3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
	/**
	 * number of type 0 sweets on each level
	 */
	private int[] sweetCountsA = { 6, 5, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
			5, 5, 5 };
	/**
	 * number of type 1 sweets on each level
	 */
	private int[] sweetCountsB = { 2, 3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2 };
	/**
	 * number of type 2 sweets on each level
	 */
	private int[] sweetCountsC = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1 };
	/**
	 * number of type 3 sweets on each level
	 */
	private int[] sweetCountsD = { 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2 };
	/**
	 * number of splash images
	 */
	private int splashCount = 2;
	/**
	 * timer for the splash screen
	 */
	private static long frameStartTime;
	/**
	 * current splash screen toggle
	 */
	private int splashIndex;
	/**
	 * current level number in game
	 */
	int level = 1;
	/**
	 * field for storing the keyStates from the GameCanvas
	 */
	private int keyStates;
	/**
	 * the ground tile layer of the level
	 */
	TiledLayer tileLayer;
	/**
	 * layer manager holding the scrolling layers of the level
	 */
	LayerManager layerManager;
	/**
	 * tile width used to place characters on the tiled layer
	 */
	private int tileWidth = 16;
	/**
	 * height of the tile used
	 */
	private int tileHeight = 16;
	/**
	 * glyph sizes of the wide font and the menu font
	 */
	private int largeCharWidth = 15, defaultCharWidth = 15;
	private int menuRowHeight = 15;
	private int menuRowGap = 20;
	// fonts size definitions
	/**
	 * characters per row in the menu and wide font images
	 */
	private int charsPerRow = 7;
	/**
	 * characters per row in the small font image
	 */
	private int smallCharsPerRow = 6;
	/**
	 * glyph size of the small font
	 */
	private int smallCharWidth = 9;
	/**
	 * line height of the small font
	 */
	private int lineHeight = 9;
	/**
	 * currently unused
	 */
	private int baseOffset = 0;
	/**
	 * Y position of the screen titles
	 */
	private int menuTitleY = 20;

	/**
	 * ladoos collected on the level
	 */
	public static int sweetsCaught = 0;
	/**
	 * state of the effect animation, set to 1 once the animation has finished
	 */
	int bonusState = 0;
	/**
	 * last sweet picked up, reset for every level
	 */
	int lastSweetType = -1;
	/**
	 * number of green ladoos that have been picked up.
	 */
	int greenSweetTotal = 0;
	/**
	 * number of pink ladoos collected
	 */
	int pinkSweetTotal = 0;
	/**
	 * number of objects that count toward combo bonus
	 */
	int comboCount = 0;
	int comboBonus = 0;
	int penaltyPoints = 0;

	/**
	 * decorative sprites from fr.png placed on each level
	 */
	Sprite[] iceSprites;

	// sprite images used for effects for different objects and items
	/**
	 * the four rain sprites, one for each quarter of the screen
	 */
	private Sprite[] rainSprites;
	/**
	 * sprite showing the current effect animation
	 */
	Sprite effectSprite;
	/**
	 * cursor sprite which follows the menu items
	 */
	private Sprite cursorSprite;
	/**
	 * master tile layer image
	 */
	private Image tilesImage;
	/**
	 * set of images for the splash screen
	 */
	private Image[] splashImages;
	/**
	 * font images: menu font, small font and wide font
	 **/
	private Image[] fontImages;
	/**
	 * the background image of the in-game HUD
	 */
	Image hudImage;
	/**
	 * the cup which holds ladoos or sweets
	 */
	private Image jarImage;
	/**
	 * image drawn for a caught sweet on its way to the jar
	 */
	private Image ballImage;
	/**
	 * the set of ladoos that move downward
	 */
	private Image sweetsImage;
	/**
	 * used to store the background image
	 */
	private Image backgroundImage;
	/**
	 * the lift platform image
	 */
	private Image liftImage;
	/**
	 * the arrows that are used on the help and about screens
	 */
	private Image arrowImage;
	/**
	 * snow flake images, used for specific levels
	 */
	private Image[] snowImages;
	/**
	 * used as a holder for the world specific background images
	 */
	private Image worldImage;
	/**
	 * lightning flash for the rain level
	 */
	private Image lightningImage;
	/**
	 * rainbow image with the current alpha for the rain level
	 */
	private Image tintedRainbowImage;
	/**
	 * rainbow image used on the rain level
	 */
	private Image rainbowImage;
	/**
	 * bonus sweet image
	 */
	private Image bonusSweetImage;
	/**
	 * boulder image
	 */
	private Image boulderImage;

	// Game objects of sprites used for ingame functionality
	/**
	 * the player character
	 */
	PlayerSprite player;
	/**
	 * the falling sweets of the level
	 */
	Butterfly[] fallingItems;
	/**
	 * the bonus sweet
	 */
	Butterfly bonusItem;
	/**
	 * the falling boulder
	 */
	Butterfly boulder;
	/**
	 * sweet sprite drawn on the level details screen
	 */
	private Sprite levelSprite;
	/**
	 * selects which ladoo is to fall next, randomly
	 */
	private int fallingIndex;
	/**
	 * second of the level at which a sweet was last put back
	 */
	private int respawnSecond = -1;
	/**
	 * X positions of the fr.png sprites for each level
	 */
	private int[][] iceXPositions = {
			{ -120, -30, 70, 120, 190, 540, 590, 650, 700, 850, 910, 960 }, // level
																			// 1
			{ -120, -30, 40, 260, 320, 380, 130, 580, 640, 690, 900, 960 }, // level
																			// 2
			{ -120, -20, 40, 110, 210, 280, 630, 700, 750, 800, 880, 960 }, // level
																			// 3
			{ -120, -40, 40, 110, 170, 466, 520, 570, 610, 840, 900, 960 }, // level
																			// 4
			{ -120, -80, -40, 50, 390, 500, 2, 610, 890, 810, 930, 960 }, // level5
			{ -120, -40, 10, 70, 280, 430, 680, 620, 730, 860, 940, 480 }, // level
																			// 6
			{ -120, -40, 10, 110, 360, 420, 480, 700, 760, 800, 920, 960 }, // level
																			// 7
			{ -120, -60, 10, 90, 140, 360, 430, 630, 700, 820, 900, 960 }, // level8
			{ -120, -60, 55, 95, 140, 287, 370, 450, 605, 815, 880, 950 }, // level
																			// 9
			{ -120, -60, 0, 50, 110, 290, 450, 630, 750, 820, 880, 950 }, // level
																			// 10
			{ -120, -30, 50, 130, 170, 210, 400, 520, 740, 780, 830, 950 }, // level
																				// 11
			{ -120, -40, 162, 220, 300, 420, 550, 620, 688, 860, 910, 960 }, // level
																				// 12
			{ -40, -40, 10, 20, 280, 230, 280, 535, 610, 790, 870, 960 }, // level
																			// 13
			{ -120, -40, 40, 220, 300, 380, 480, 550, 655, 725, 895, 960 }, // level
																				// 14
			{ -120, -30, 50, 70, 150, 210, 390, 480, 690, 755, 900, 962 }, // level
																			// 15
			{ -120, -80, -40, 140, 190, 240, 290, 460, 640, 710, 900, 962 }, // level
																				// 16
			{ -130, -100, -75, -50, -20, 5, 480, 500, 625, 640, 880, 962 }, // level
																			// 17
			{ -130, -110, -95, 5, 25, 640, 650, 735, 745, 830, 840, 930 } // level
																			// 18
	};

	/**
	 * Y positions of the fr.png sprites for each level
	 */
	private int[][] iceYPositions = {
			{ 244, 244, 147, 244, 244, 244, 244, 243, 195, 163, 244, 244 }, // level
																			// 1
			{ 244, 244, 244, 244, 244, 244, 212, 244, 244, 195, 228, 228 }, // level
																			// 2
			{ 243, 243, 243, 243, 180, 132, 180, 242, 242, 242, 212, 212 }, // level
																			// 3
			{ 243, 243, 243, 243, 147, 147, 244, 244, 244, 243, 243, 243 }, // level
																			// 4
			{ 243, 243, 243, 196, 197, 165, 243, 133, 243, 116, 243, 243 }, // level
																				// 5
			{ 118, 243, 243, 243, 195, 163, 243, 243, 243, 243, 215, 133 }, // level
																				// 6
			{ 166, 243, 243, 243, 147, 147, 147, 213, 243, 243, 243, 215 }, // level
																				// 7
			{ 147, 243, 243, 214, 149, 147, 215, 215, 215, 180, 244, 244 }, // level
																				// 8
			{ 243, 243, 243, 243, 243, 148, 115, 85, 148, 132, 164, 195 }, // level
																			// 9
			{ 164, 243, 243, 243, 180, 148, 196, 212, 195, 180, 148, 100 }, // level
																			// 10
			{ 85, 100, 135, 243, 243, 243, 134, 98, 243, 243, 243, 100 }, // level
																			// 11
			{ 86, 123, 163, 132, 84, 84, 84, 132, 162, 243, 243, 183 }, // level
																			// 12
			{ 115, 243, 115, 243, 115, 243, 243, 243, 243, 196, 164, 130 }, // level
																				// 13
			{ 132, 165, 195, 195, 165, 132, 212, 212, 136, 165, 165, 132 }, // level
																				// 14
			{ 100, 132, 165, 165, 132, 100, 100, 132, 164, 132, 132, 164 }, // level
																				// 15
			{ 200, 200, 200, 243, 243, 243, 243, 85, 118, 164, 118, 150 }, // level
																			// 16
			{ 200, 200, 200, 200, 200, 200, 150, 150, 150, 150, 152, 182 }, // level
																			// 17
			{ 150, 150, 150, 180, 180, 115, 115, 148, 148, 148, 148, 115 } // level
																			// 18
	};
	/**
	 * frame of each fr.png sprite, chosen at random
	 */
	private int[] iceFrames = new int[12];
	/**
	 * positions of the snow flakes
	 */
	private int[] snowX;
	private int[] snowY;
	/**
	 * current X offset for the scrolling screen
	 */
	int scrollX;
	/**
	 * scroll amount, reset when a level is built
	 */
	private int pendingScroll;
	/**
	 * minimum X
	 */
	private int minScrollX;
	/**
	 * maximum X offset of the view
	 */
	private int maxScrollX;
	/**
	 * used to store and display points won/lost in-game, on screen and on
	 * different screens as required
	 */
	public int score;
	/**
	 * time when level started, this helps in finding out the time player took
	 * to finish the level.
	 */
	private long levelStartTime;
	/**
	 * time when game is paused in-game
	 */
	private long pauseStartTime;
	/**
	 * total paused time, added up
	 */
	private long pausedDuration = 0;
	/**
	 * seconds the player has played on the level
	 */
	int elapsedSeconds;
	/**
	 * counter for frames
	 */
	int frameCounter;
	/**
	 * number of sweets to catch to finish the level
	 */
	private int totalSweets = 0;
	/**
	 * screen id of the screen used before the pause, helps in switching back to
	 * the older screen easily
	 */
	private int pausedScreen;
	/**
	 * 1 when the exit dialog was opened from the main menu, 0 when opened from
	 * the pause menu
	 */
	private int exitFromMainMenu;
	/**
	 * 1 when the sound screen was opened from the pause menu, 0 when opened
	 * from the main menu
	 */
	private int soundFromPauseMenu;
	/**
	 * values kept while the saved game is reloaded
	 */
	private int savedVolume;
	private int savedScore;
	private int savedLives;
	private int savedLevel;
	/**
	 * volume level of sound manager, used for handling keys on the options
	 * menu.
	 */
	int soundVolume;
	/**
	 * set when up is pressed while a dash is still available
	 */
	boolean moveRequested = false;

	/**
	 * lines shown per help page.
	 */
	private int linesPerPage;
	/**
	 * top most line drawn on screen specific to the help and about screen
	 */
	private int firstLine;
	/**
	 * total lines in the text area for the help and about screen
	 */
	private int lineCount;
	/**
	 * about text that will be shown on the about screen, line breaks manually
	 * entered
	 */
	private String aboutText = " ABOUT"
			+ "~ ~CHHOTA GANESH VERSION 1 ~ 2011 ALL RIGHTS RESERVED"
			+ "~ ~GAME PUBLISHED BY BRIGHTLEAF STUDIO"
			+ "~ ~GAME DEVELOPED BY BRIGHTLEAF STUDIO"
			+ "~ ~CREDITS"
			+ "~ ~PROGRAMMERS ~ ALEX CARTER~ SAM RIVERS~ JO WELLS"
			+ "~ ~ARTISTS" + "~KIM" + "~ ~PRODUCER ~LEE HART"
			+ "~ ~TESTER :" + "~JO WELLS";

	/**
	 * the help text used as how to play on the help screen.
	 */
	private String helpText = "~TRY TO CATCH AS MANY SWEETS AS POSSIBLE BEFORE YOUR LIVES ARE OVER"
			+ " ~"
			+ "~ GREEN SWEET"
			+ " GIVES EXTRA LIVES"
			+ " ~"
			+ "~ PINK SWEET"
			+ " GIVES EXTRA POINTS"
			+ " ~"
			+ "~ STAY AWAY FROM RED MODAKS"
			+ " IT TAKES AWAY"
			+ "" + " POINTS" + " ~"
			+ "~ CHHOTA GANESH HAS ONLY THREE LIVES" + "~~ TRY TO GET GREEN "
			+ "SWEETS FOR LIVES" + " ~~";

	// highscore variables
	/**
	 * record store used to store the scores table
	 */
	private RecordStore highScoreStore = null;
	/**
	 * record store holding the saved game
	 */
	private static RecordStore recordStore = null;
	private String[] highScoreNames;
	/**
	 * arrays used to store the values for the high scores table, text followed
	 * by the score for the same position
	 */
	private int[] highScores;
	/**
	 * total number of records to entries to show on the high scores table
	 */
	private int highScoreCount = 5;
	/**
	 * maximum length of a high score name
	 */
	private static int nameMaxLength = 6;
	/**
	 * used to disable the name entry once the user has finished entering the
	 * name
	 */
	private boolean nameEntryOpen = true;
	/**
	 * characters of the name being entered
	 */
	private char[] nameChars = { ' ', ' ', ' ', ' ', ' ', ' ' };
	/**
	 * number of characters entered
	 */
	private int nameLength;
	/**
	 * how often the same key has been pressed in a row, selects the character
	 * shown for that key
	 */
	private int repeatIndex;
	/**
	 * last key pressed by the user on name entry screen
	 */
	private int lastNameKey = -1;
	/**
	 * time until which pressing the same key again changes the last character
	 */
	private long lastKeyTime;
	/**
	 * timeout for repeated key presses on the name entry screen
	 */
	private static long nameKeyTimeout = 3000;

	/**
	 * alpha of the rainbow overlay, raised over time on the rain level
	 */
	private int rainbowAlpha = 5;
	/**
	 * reset with the game state
	 */
	private int bonusTimer;
	/**
	 * second of the level at which the boulder drops
	 */
	private int boulderDelay;
	/**
	 * states if the player is on a lift or not
	 */
	boolean liftCollision = false;
	/**
	 * brightened rain world image, drawn after 20 seconds on level 2
	 */
	private Image brightRainImage;
	/**
	 * the lifts of the level, they move between liftMinY and liftMaxY
	 **/
	private Sprite[] liftSprites;
	/**
	 * lowest Y position a lift moves to
	 */
	private int[] liftMaxY = { 256, 256, 256, 256 };
	/**
	 * vertical speed of each lift
	 */
	private int[] liftSpeed = { 4, 5, 5, 4 };
	/**
	 * true while a lift moves down
	 */
	private boolean[] liftGoingDown = { true, true, true, true };
	/**
	 * highest Y position a lift moves to
	 */
	private int[] liftMinY = { 64, 64, 64, 64 };
	/**
	 * names and text for all the menu items given in various screens, each option
	 * string is stored against this array and it is indexed according to the
	 * screen number.
	 */
	private String[][] menuLabels = {
			{ "START", "SOUND", "HIGH SCORES", "HELP", "ABOUT", "EXIT" },
			{ "NEW GAME", "CONTINUE", "MAIN MENU" }, { "SOUNDS", "MAIN MENU" },
			{ "RESUME", "SOUNDS", "MAIN MENU" } };
	/**
	 * number of items in the current menu
	 */
	private int menuCount;
	/**
	 * Y position of the first menu item
	 */
	private int menuTopY;
	/**
	 * menu selection line.
	 */
	private int menuIndex;

	/**
	 * the lines produced by wrapText, drawn by drawHelpPage
	 */
	private String[] wrappedLines;

	/**
	 * scroll position the view moves towards
	 */
	int targetScrollX;

	// Idle check
	/**
	 * true until the first key has been released
	 */
	boolean idle = true;

	public SweetCatchCanvas(ChhotaGaneshMidlet midlet) {
		// false keeps keyPressed and keyReleased calls arriving while getKeyStates is polled. The
		// menus and the name entry depend on those calls.
		super(false);
		this.midlet = midlet;

		setFullScreenMode(true);

		System.out.println("screenWidth : " + getWidth() + " screenHeight : "
				+ getHeight());

		random = new Random();

		// loadImages must come before resetGameState, which writes the snow arrays it allocates,
		// and before the record store setup, which writes player.lives.
		soundManager = new SoundManager(this);
		loadImages();
		resetGameState();

		try {
			// Opened without create so that a missing store is caught and seeded by
			// createRecordStore. The store is closed again at once, since every later access opens
			// it anew.
			recordStore = RecordStore.openRecordStore("db2", false);
		} catch (RecordStoreNotFoundException rse) {
			createRecordStore();
		} catch (Exception e) {
			System.err.println("Caught in openRecStore : " + e.toString());
		} finally {
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
				System.out.println(" caught" + e);
			}
		}
		highScoreNames = new String[highScoreCount];
		highScores = new int[highScoreCount];

		try {
			highScoreStore = RecordStore.openRecordStore("HighScore", true);

		} catch (RecordStoreNotFoundException e) {
			System.out.println("Record Store not found Exception " + e);
		} catch (RecordStoreException e) {
			System.out.println("Record Store Exception " + e);
		} finally {
			loadHighScores();
		}
		// Replaces level, score, volume and lives with the saved game, so the level built below is
		// the saved level.
		loadGame();

		frameStartTime = System.currentTimeMillis();
		screen = -1;

		loadWorldBackground();
		buildLevel();
		System.gc();

	}

	/**
	 * starts the game thread
	 */
	public final void start() {
		stopped = false;
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * called on a key-press
	 */
	protected final void keyPressed(int keyCode) {
		keyPending = true;
		lastKeyCode = keyCode;
	}

	private void loadImages() {
		splashImages = new Image[splashCount];
		fontImages = new Image[3];
		iceSprites = new Sprite[iceFrames.length];
		// Each ice sprite gets a random frame 0 to 2, chosen once and reused on every level.
		for (int i = iceFrames.length - 1; i >= 0; i--) {
			iceFrames[i] = Math.abs(random.nextInt() % 3);

		}
		snowImages = new Image[8];
		snowX = new int[8];
		snowY = new int[8];

		try {

			fallingItems = new Butterfly[10];
			rainSprites = new Sprite[4];

			Image image = Image.createImage("/player1.png");
			player = new PlayerSprite(this, image, 73, 73);

			liftImage = Image.createImage("/lift.png");
			sweetsImage = Image.createImage("/sweets.png");
			splashImages[0] = Image.createImage("/splash0.png");
			splashImages[1] = Image.createImage("/splash1.png");
			backgroundImage = Image.createImage("/back.png");
			fontImages[0] = Image.createImage("/font.png");
			fontImages[1] = Image.createImage("/font1.png");
			fontImages[2] = Image.createImage("/wide-font.png");
			jarImage = Image.createImage("/jar.png");
			ballImage = Image.createImage("/bb.png");
			hudImage = Image.createImage("/hud.png");
			arrowImage = Image.createImage("/arrow.png");

			Image image2 = Image.createImage("/rainfall.png");
			// set the alpha of the image
			int width = image2.getWidth();
			int height = image2.getHeight();
			int rowWidth = width;
			int alpha = 30;
			int[] pixels = new int[rowWidth * height];
			image2.getRGB(pixels, 0, rowWidth, 0, 0, rowWidth, height);
			// Set all pixels of image2 to the intended alpha value
			for (int j = pixels.length - 1; j >= 0; j--) {
				pixels[j] = (alpha << 24) | (pixels[j] & 0x00FFFFFF);
			}
			// create the image
			Image rainImage = Image.createRGBImage(pixels, rowWidth, height,
					true);
			// assign the image
			for (int j = 0; j < 4; j++) {

				// The four sprites share one image with 120x160 frames, each a quarter of the
				// 240x320 screen.
				rainSprites[j] = new Sprite(rainImage, 120, 160);
			}
			// effects images
			Image image3 = Image.createImage("/lightning.png");
			lightningImage = tintImage(image3, 150, image3.getWidth(),
					image3.getHeight());
			Image rainWorldImage = Image
					.createImage("/world-2-rain.png");
			brightRainImage = brightenImage(rainWorldImage, 20,
					rainWorldImage.getWidth(), rainWorldImage
							.getHeight());

			// With bonusSweetFrames, each of the four frames shows for 3 ticks.
			cursorSprite = new Sprite(Image.createImage("/BonusSweet.png"), 30,
					30);
			cursorSprite.setFrameSequence(bonusSweetFrames);
			bonusSweetImage = Image.createImage("/BonusSweet.png");
			boulderImage = Image.createImage("/BoulderImage.png");
			levelSprite = new Sprite(Image.createImage("/sweets.png"), 30, 30);

		} catch (Exception e) {
			System.out.println("caught in initializeImages :" + e);
		}

	}

	private void resetGameState() {
		sweetsCaught = 0;
		bonusTimer = 0;
		splashIndex = 0;
		soundVolume = 20;
		// Flakes start 30 pixels apart, from x 10 to x 220.
		snowX[0] = 10;
		snowX[1] = 40;
		snowX[2] = 70;
		snowX[3] = 100;
		snowX[4] = 130;
		snowX[5] = 160;
		snowX[6] = 190;
		snowX[7] = 220;
		for (int i = 0; i < 8; i++) {
			snowY[i] = 0;

		}

	}

	/**
	 * All layout assumes a 240x320 screen. Screen ids: -1 splash, 0 main menu, 1 start menu, 2
	 * options, 3 pause, 4 high scores, 5 exit dialog, 6 game, 7 help, 8 about, 9 new game, 10
	 * level details, 11 continue, 12 sounds, 13 resume prompt, 14 next level, 15 game over, 16
	 * name entry. Screens 9 and 11 are handled only in run and switch away within one tick.
	 */
	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);

		switch (screen) {
		case -1:
			g.drawImage(splashImages[splashIndex], 120, 160,
					Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(255, 0, 0);
			g.drawString("Press 5 to continue", 20, 300, 0);

			break;
		/**
		 * main menu
		 */
		case 0:

			drawMenu(g);
			drawText(g, "MAIN MENU", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);
			break;
		/**
		 * start menu
		 */
		case 1:
			drawMenu(g);
			drawText(g, "START MENU", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);
			break;
		/**
		 * Options menu
		 */
		case 2:
			drawMenu(g);
			drawText(g, "OPTIONS MENU", 15, menuTitleY, Graphics.TOP
					| Graphics.LEFT, 2);
			break;
		/**
		 * Pause menu
		 */
		case 3:
			drawMenu(g);
			drawText(g, "PAUSE MENU", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);
			break;
		/**
		 * high scores
		 */
		case 4:

			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "HIGH SCORES", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);

			for (int i = highScoreCount - 1; i >= 0; i--) {
				drawText(g, highScoreNames[i], 32, 100 + i * 30,
						Graphics.TOP | Graphics.LEFT, 1);
				// Table rows are drawn 30 pixels apart, from y 100 to y 220.
				g.drawString(highScores[i] + "", 144, 100 + i * 30, 0);

			}
			drawSoftKeys(g, null, " BACK");
			break;
		/**
		 * exit
		 */
		case 5:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "ARE YOU SURE ", 120, 130,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, "YOU WANT TO EXIT ", 120, 160,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawSoftKeys(g, "YES", "NO");
			break;
		/**
		 * main game screen :
		 */
		case 6:
			if (level == 2) {
				g.drawImage(worldImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				if (elapsedSeconds >= 20) {
					g.drawImage(brightRainImage, 0, 0, Graphics.TOP
							| Graphics.LEFT);
				}
			} else {
				g.drawImage(worldImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			/**
			 * caught sweets fly towards the jar, a tenth of the remaining
			 * distance each frame, and are hidden when they reach it.
			 */
			for (int i = 0; i < fallingItems.length; i++) {
				// Positions are in layer coordinates. The jar target adds scrollX, and the image
				// is drawn at lastX - scrollX. Each step covers a tenth of the gap plus 1 pixel,
				// which is never more than the gap, so the item lands exactly on the target. e.g.
				// X 300 toward 150 becomes 284, and Y 200 becomes 179. This runs once per paint,
				// so the speed follows the repaint rate.
				if (fallingItems[i].eaten) {
					// move it towards the jar
					int destX = 240 - jarImage.getWidth() + scrollX;
					int destY = 0;
					int lastX = fallingItems[i].getX();
					int lastY = fallingItems[i].getY();
					if (lastX > destX) {
						lastX = lastX - ((lastX - destX) / 10 + 1);
					} else if (lastX < destX) {
						lastX = lastX + (destX - lastX) / 10 + 1;
					}
					if (lastY > destY) {
						// destY is 0, so the remaining gap is lastY itself.
						lastY = lastY - (lastY / 10 + 1);
					} else if (lastY < destY) {
						lastY = lastY + (destY - lastY) / 10 + 1;
					}
					// Arriving at (0, 0) also ends the flight.
					if (lastX == destX && lastY == destY || lastX == 0
							&& lastY == 0) {
						fallingItems[i].hide();
					} else {
						// set the last position
						fallingItems[i].setPosition(lastX, lastY);
						g.drawImage(ballImage, lastX - scrollX, lastY,
								Graphics.TOP | Graphics.LEFT);
					}
				}
			}
			if (boulder.eaten) {
				System.out.println("Hi!");
			}
			// The bonus item flies to the jar by the same rule as the sweets above.
			if (bonusItem.eaten) {
				int destX = 240 - jarImage.getWidth() + scrollX;
				int destY = 0;
				int lastX = bonusItem.getX();
				int lastY = bonusItem.getY();
				if (lastX > destX) {
					lastX = lastX - ((lastX - destX) / 10 + 1);
				} else if (lastX < destX) {
					lastX = lastX + (destX - lastX) / 10 + 1;
				}
				if (lastY > destY) {
					lastY = lastY - (lastY / 10 + 1);
				} else if (lastY < destY) {
					lastY = lastY + (destY - lastY) / 10 + 1;
				}
				if (lastX == destX && lastY == destY || lastX == 0
						&& lastY == 0) {
					bonusItem.hide();
				} else {
					// set the last position
					bonusItem.setPosition(lastX, lastY);
					g.drawImage(ballImage, lastX - scrollX, lastY,
							Graphics.TOP | Graphics.LEFT);
				}
			}
			// the world layers and the player
			layerManager.paint(g, 0, 0);
			/**
			 * level specific effects, drawn over the layers
			 */
			try {

				switch (level) {
				/**
				 * the rain fall based level uses the rain images over lapped on
				 * the screen in four portions based on the index of the
				 * collection.
				 */
				case 2:
					rainSprites[0].setPosition(0, 0);
					rainSprites[1].setPosition(120, 0);
					rainSprites[2].setPosition(0, 160);
					rainSprites[3].setPosition(120, 160);

					// Rebuilt on every paint so that each step of rainbowAlpha becomes visible.
					tintedRainbowImage = tintImage(rainbowImage, rainbowAlpha,
							rainbowImage.getWidth(), rainbowImage
									.getHeight());
					// Lightning shows during seconds 5, 10, 15 and 20, the multiples of 5 within
					// 5..21. Rain shows from second 10 to 21, and the rainbow from second 22.
					if (elapsedSeconds >= 5 && elapsedSeconds <= 21) {
						for (int i = 1; i <= 8; i++) {
							if (elapsedSeconds == i * 5) {
								g.drawImage(lightningImage, 120, 0,
										Graphics.TOP | Graphics.HCENTER);
							}
						}
						if (elapsedSeconds >= 10 && elapsedSeconds <= 21) {
							for (int i = 0; i < 4; i++) {
								rainSprites[i].paint(g);
							}
						}
					}
					if (elapsedSeconds >= 22) {
						// draw the rainbow
						g.drawImage(tintedRainbowImage, 0, 10, Graphics.TOP
								| Graphics.LEFT);
					}

					break;
				case 5:
				case 9:
				case 10:
				case 12:
				case 13:
				case 16:
				case 17:
				case 18:
					if (elapsedSeconds >= 10) {
						for (int i = 0; i < 8; i++) {
							if (snowImages[i] != null) {
								g.drawImage(snowImages[i], snowX[i], snowY[i],
										Graphics.TOP | Graphics.LEFT);
							}

						}
					}
					break;

				}
				/**
				 * hide the effect once its animation has finished
				 */
				for (int i = 0; i < fallingItems.length; i++) {
					if (fallingItems[i].eaten) {
						// This is the same end-of-animation check as in run. Whichever sees the
						// last frame first hides the sprite and loads the life bonus effect in its
						// place.
						if (fallingItems[i].type == 2 || bonusState == 2) {
							if (effectSprite.getFrame() == effectSprite
									.getFrameSequenceLength() - 1) {

								effectSprite.setVisible(false);
								bonusState = 1;
								loadLifeBonusEffect();
							}

						}
					}
				}

			} catch (Exception e1) {
				System.out.println("caught in level features " + e1);
			}

			effectSprite.paint(g);
			/**
			 * HUD with the jar, the score and the lives
			 **/
			g.drawImage(hudImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(jarImage, 240 - jarImage.getWidth() / 2 + 14, 1,
					Graphics.RIGHT | Graphics.TOP);
			drawText(g, score + "", 190, 10, Graphics.TOP | Graphics.RIGHT, 0);
			drawText(g, player.lives + "", 45, 6,
					Graphics.TOP | Graphics.RIGHT, 0);

			break;
		/**
		 * how to play screen :
		 */
		case 7:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "HOW TO PLAY", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);

			drawScrollArrows(g);
			drawHelpPage(g, 120, 80, Graphics.TOP | Graphics.HCENTER,
					0xFF0000, 200);
			drawSoftKeys(g, null, "BACK");

			break;
		/**
		 * about screen :
		 */
		case 8:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "ABOUT", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);
			drawScrollArrows(g);
			drawHelpPage(g, 120, 80, Graphics.TOP | Graphics.HCENTER,
					0xFF0000, 200);
			drawSoftKeys(g, null, "BACK");
			break;
		/**
		 * level statistics screen 
		 */
		case 10:

			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "LEVEL DETAILS", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);

			drawSoftKeys(g, "SELECT", null);

			int xPos = 50;
			int yPos = 100;
			// Frames 0, 4 and 8 go in the first row at x 50, 80 and 110; frames 12, 16 and 20 go
			// in the second row, 30 pixels lower. xPos ends at 140.
			for (int i = 0; i < 24; i += 4) {

				levelSprite.setFrame(i);
				levelSprite.setPosition(xPos, yPos);
				levelSprite.paint(g);
				xPos += 30;
				if (i == 8) {
					xPos = 50;
					yPos += 30;
				}

			}
			// With xPos at 170, each count is drawn at x 200 beside its row: 20 pixels above yPos
			// for the first row and 10 below for the second.
			xPos += 30;
			drawText(g, " X ", xPos + 10, yPos - 20,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, greenSweetTotal + "", xPos + 30, yPos - 20,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, " X ", xPos + 10, yPos + 10,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, pinkSweetTotal + "", xPos + 30, yPos + 10,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, " PENALTY POINTS =", 90, 190,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, penaltyPoints + "", 170, 190,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, " LIVES =", 90, 210, Graphics.TOP | Graphics.HCENTER,
					1);
			drawText(g, player.lives + "", 170, 210,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, " COMBO BONUS =", 90, 230,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, comboBonus + "", 170, 230,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, "  TOTAL SCORE  " + score, 90, 250,
					Graphics.TOP | Graphics.HCENTER, 1);

			break;
		/**
		 * screen for the sound volume setting : 
		 */
		case 12:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "SOUNDS", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);
			g.setColor(255, 0, 0);
			g.fillRect(60, 160, 100, 10);
			g.setColor(0);
			g.fillRect(60, 160, soundVolume, 10);
			drawSoftKeys(g, null, "BACK");
			break;
		/**
		 * shown after the canvas was hidden outside the game, select returns
		 * to the previous screen
		 */
		case 13:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "PRESS SELECT ", 120, 130,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawText(g, "TO CONTINUE ", 120, 160,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawSoftKeys(g, "SELECT", null);
			break;
		/**
		 * screen shown before a level starts, also resets the level statistics
		 */
		case 14:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "NEXT LEVEL", 120, menuTitleY,
					Graphics.TOP | Graphics.HCENTER, 2);
			drawText(g, "START LEVEL " + level, 120, 160,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawSoftKeys(g, "SELECT", null);

			// draw the animated cursor sprite beside the text
			cursorSprite.setPosition(190, 140);
			// The level statistics are reset on every paint of this screen, so they are zero when
			// select starts the level. The reset happens only if this screen is painted at least
			// once.
			cursorSprite.paint(g);
			cursorSprite.nextFrame();
			comboBonus = 0;
			comboCount = 0;
			penaltyPoints = 0;
			greenSweetTotal = 0;
			pinkSweetTotal = 0;
			lastSweetType = -1;
			bonusState = 0;
			break;
		/**
		 * game over screen for when you are out of lives.
		 */
		case 15:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "GAME OVER ", 120, 160,
					Graphics.TOP | Graphics.HCENTER, 1);
			drawSoftKeys(g, "SELECT", null);

			break;
		/**
		 * high score name entry box screen screen
		 */
		case 16:
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawText(g, "ENTER YOUR NAME", 116, 90,
					Graphics.TOP | Graphics.HCENTER, 2);
			if (nameEntryOpen)
				drawText(g, new String(nameChars), 120, 145,
						Graphics.TOP | Graphics.HCENTER, 1);
			drawSoftKeys(g, null, " OK");
			break;

		}

	}

	/**
	 * creates the sweets of the level from the count arrays and places them
	 */
	private void createFallingItems() {
		// type 0
		int first = 0;
		// For every level the four counts add up to 10, the length of fallingItems, so every slot
		// gets a new item. The counts must keep that sum.
		int last = sweetCountsA[level - 1];

		for (int i = first; i < last; i++) {
			fallingItems[i] = new Butterfly(sweetsImage, 0, 3, this);
		}
		// type 1
		first = last;
		last += sweetCountsB[level - 1];
		for (int i = first; i < last; i++) {
			fallingItems[i] = new Butterfly(sweetsImage, 1, 4, this);
		}
		// type 2
		first = last;
		last += sweetCountsC[level - 1];
		for (int i = first; i < last; i++) {
			fallingItems[i] = new Butterfly(sweetsImage, 2, 5, this);
		}
		// type 3
		first = last;
		last += sweetCountsD[level - 1];
		for (int i = first; i < last; i++) {
			fallingItems[i] = new Butterfly(sweetsImage, 3, 6, this);
		}
		// bonus
		bonusItem = new Butterfly(bonusSweetImage, 4, 6, this);
		boulder = new Butterfly(boulderImage, 3, 3, this);
		// place the falling items
		for (int i = 0; i < fallingItems.length; i++) {
			// Each item is placed using its slot index. The bonus item gets index 10, one past the
			// last sweet.
			fallingItems[i].resetPosition(random.nextInt(), i);
		}
		bonusItem.resetPosition(random.nextInt(), fallingItems.length);

	}

	/**
	 * loads the poison modak effect into the effect sprite
	 */
	public final void loadPoisonEffect() {
		try {
			effectSprite = new Sprite(Image.createImage("/poison-modak.png"),
					50, 46);
			effectSprite.setFrameSequence(explosionFrames);
			effectSprite.setFrame(0);
			effectSprite.setVisible(false);
		} catch (Exception res) {
			System.out.println(" caught in creating PoisonMango image" + res);
		}
	}

	/**
	 * loads the life lost effect into the effect sprite
	 */
	public final void loadLifeLostEffect() {
		try {
			effectSprite = new Sprite(Image.createImage("/life-lost.png"), 50,
					46);
			effectSprite.setFrameSequence(explosionFrames);
			effectSprite.setFrame(0);
			effectSprite.setVisible(false);
		} catch (Exception res) {
			System.out.println(" caught in creating LostLife image" + res);
		}
	}

	/**
	 * loads the life bonus effect into the effect sprite
	 */
	public final void loadLifeBonusEffect() {
		try {
			effectSprite = new Sprite(Image.createImage("/life-bonus.png"), 50,
					46);
			effectSprite.setFrameSequence(explosionFrames);
			effectSprite.setFrame(0);
			effectSprite.setVisible(false);
		} catch (Exception res) {
			System.out.println(" caught in creating lifeBonus image" + res);
		}
	}

	/**
	 * loads the combo bonus effect into the effect sprite
	 */
	public final void loadComboBonusEffect() {
		try {
			effectSprite = new Sprite(Image.createImage("/combo-bonus.png"),
					50, 46);
			effectSprite.setFrameSequence(explosionFrames);
			effectSprite.setFrame(0);
			effectSprite.setVisible(false);
		} catch (Exception res) {
			System.out.println(" caught in creating comboBonus image" + res);
		}
	}

	/**
	 * loads the frost effect into the effect sprite if none is loaded yet
	 */
	private void loadTimeBonusAnimation() {
		try {
			// Loads only when no effect is present. Screen 14 clears effectSprite before
			// loadWorldBackground, so frost levels start with this effect.
			if (effectSprite == null) {
				effectSprite = new Sprite(Image.createImage("/frost.png"), 60,
						27);
				effectSprite.setFrameSequence(frostFrames);
				effectSprite.setFrame(0);
				effectSprite.setVisible(false);
			}
		} catch (Exception res) {
			System.out.println(" caught in creating timeBonus image" + res);
		}
	}

	/**
	 * loads the background of the level and its effect images
	 */
	private void loadWorldBackground() {
		try {

			switch (level) {

			case 1:
				worldImage = Image.createImage("/world-1.png");
				loadLifeBonusEffect();
				break;
			case 2:
				worldImage = Image.createImage("/world-2-rain.png");
				rainbowImage = Image.createImage("/rainbow.png");
				rainbowAlpha = 5;
				for (int i = 0; i < 4; i++) {
					rainSprites[i].setFrameSequence(pingPongFrames);
					rainSprites[i].setFrame(0);
				}
				loadLifeBonusEffect();
				break;
			case 3:
				worldImage = Image.createImage("/world-1-night.png");
				loadLifeBonusEffect();
				break;
			case 4:
				worldImage = Image.createImage("/world-2.png");
				loadLifeBonusEffect();
				break;
			case 5:
				worldImage = Image.createImage("/world2-ice-night.png");

				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 6:
				worldImage = Image.createImage("/world-2.png");
				loadLifeBonusEffect();
				break;
			case 7:
				worldImage = Image.createImage("/world-1-night.png");
				loadTimeBonusAnimation();
				break;
			case 8:
				worldImage = Image.createImage("/world-2-night.png");
				loadTimeBonusAnimation();
				break;
			case 9:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 10:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 11:
				worldImage = Image.createImage("/world-2-night.png");
				loadLifeBonusEffect();
				break;
			case 12:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 13:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 14:
				worldImage = Image.createImage("/world-2.png");
				loadLifeBonusEffect();
				break;
			case 15:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 16:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 17:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;
			case 18:
				worldImage = Image.createImage("/world2-ice.png");
				loadSnowSprites();
				loadTimeBonusAnimation();
				break;

			}
		} catch (Exception res) {
			System.out.println(" caught in create background" + res);
		}

	}

	private void loadSnowSprites() {
		try {

			for (int i = 0; i < 4; i++) {
				snowImages[i] = Image.createImage("/snow.png");
			}
			for (int i = 4; i < 8; i++) {
				snowImages[i] = Image.createImage("/snowSmall.png");
			}
		} catch (Exception res) {
			System.out.println(" caught in create snow " + res);
		}
	}

	/**
	 * this method is used to build a level based on the level number.
	 */
	private void buildLevel() {
		try {

			tilesImage = Image.createImage("/tiles.png");
			if (tileLayer == null) {
				tileLayer = new TiledLayer(70, 20, tilesImage, tileWidth,
						tileHeight);
			}
			if (layerManager == null) {
				layerManager = new LayerManager();
			}
			// re used
			tileLayer.fillCells(0, 0, 70, 20, 0);

			// Type 3 items are not counted, so a level ends once its type 0, 1 and 2 sweets are
			// caught. On level 1 that is 6 + 2 + 1 = 9.
			totalSweets = sweetCountsA[level - 1] + sweetCountsB[level - 1]
					+ sweetCountsC[level - 1];
			player.placeAtStart();
			sweetsCaught = 0;

			switch (level) {
			/**
			 * the tiled layer definitions
			 */
			case 1:
				// Each block is a one-row top edge with filler tiles below it. Rows 18 and 19 are
				// the last of the 20 rows, so a block starting at row 17 reaches the bottom.
				tileLayer.fillCells(0, 17, 10, 1, 4);
				tileLayer.fillCells(0, 18, 10, 2, 8);

				tileLayer.fillCells(10, 11, 5, 1, 4);
				tileLayer.fillCells(10, 12, 5, 8, 8);

				tileLayer.fillCells(15, 17, 8, 1, 4);
				tileLayer.fillCells(15, 18, 8, 2, 8);

				tileLayer.fillCells(23, 14, 4, 1, 4);
				tileLayer.fillCells(23, 15, 4, 5, 8);

				tileLayer.fillCells(32, 12, 2, 1, 4);
				tileLayer.fillCells(32, 13, 2, 7, 8);

				tileLayer.fillCells(38, 10, 3, 1, 4);
				tileLayer.fillCells(38, 11, 3, 9, 8);

				tileLayer.fillCells(41, 17, 10, 1, 4);
				tileLayer.fillCells(41, 18, 10, 2, 8);
				tileLayer.fillCells(51, 14, 4, 1, 4);
				tileLayer.fillCells(51, 15, 4, 5, 8);
				tileLayer.fillCells(60, 12, 5, 1, 4);
				tileLayer.fillCells(60, 13, 5, 7, 8);

				tileLayer.fillCells(65, 17, 5, 1, 4);
				tileLayer.fillCells(65, 18, 5, 2, 8);

				break;
			case 2:
				tileLayer.fillCells(0, 18, 15, 2, 8);
				tileLayer.fillCells(0, 17, 15, 1, 4);

				tileLayer.fillCells(15, 15, 5, 1, 4);
				tileLayer.fillCells(15, 16, 5, 4, 8);

				tileLayer.fillCells(24, 17, 10, 1, 4);
				tileLayer.fillCells(24, 18, 10, 2, 8);

				tileLayer.fillCells(37, 12, 3, 1, 4);
				tileLayer.fillCells(37, 13, 3, 1, 8);

				tileLayer.fillCells(43, 18, 8, 2, 8);
				tileLayer.fillCells(43, 17, 8, 1, 4);

				tileLayer.fillCells(50, 14, 3, 1, 4);
				tileLayer.fillCells(50, 15, 3, 5, 8);
				tileLayer.fillCells(64, 17, 6, 3, 8);
				tileLayer.fillCells(64, 16, 6, 1, 4);

				// liftSprites is cleared before each level is built, so it is created here with
				// this level's lift count. No level has more than 4 lifts, matching the four
				// entries of the lift arrays.
				if (liftSprites == null) {
					liftSprites = new Sprite[1];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[0].setPosition(784, 48);
				}
				break;
			case 3:
				tileLayer.fillCells(0, 17, 13, 1, 3);
				tileLayer.fillCells(0, 18, 13, 2, 7);

				tileLayer.fillCells(13, 17, 8, 1, 3);
				tileLayer.fillCells(13, 18, 8, 2, 7);
				tileLayer.fillCells(21, 13, 3, 1, 3);
				tileLayer.fillCells(21, 14, 3, 6, 7);
				tileLayer.fillCells(24, 10, 5, 1, 3);
				tileLayer.fillCells(24, 11, 5, 9, 7);
				tileLayer.fillCells(32, 10, 2, 1, 3);
				tileLayer.fillCells(32, 11, 2, 1, 7);
				tileLayer.fillCells(45, 13, 6, 1, 3);
				tileLayer.fillCells(45, 14, 6, 6, 7);
				tileLayer.fillCells(51, 17, 9, 1, 3);
				tileLayer.fillCells(51, 18, 9, 2, 7);
				tileLayer.fillCells(60, 13, 4, 1, 3);
				tileLayer.fillCells(60, 14, 4, 6, 7);
				tileLayer.fillCells(64, 13, 6, 1, 3);
				tileLayer.fillCells(64, 14, 6, 6, 7);
				if (liftSprites == null) {
					liftSprites = new Sprite[1];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[0].setPosition(480, 48);
				}
				break;
			case 4:
				tileLayer.fillCells(0, 17, 17, 1, 1);
				tileLayer.fillCells(0, 18, 17, 2, 5);
				tileLayer.fillCells(17, 11, 5, 1, 1);
				tileLayer.fillCells(17, 12, 5, 8, 5);
				tileLayer.fillCells(33, 11, 1, 1, 1);
				tileLayer.fillCells(33, 12, 1, 8, 5);
				tileLayer.fillCells(37, 11, 3, 1, 1);
				tileLayer.fillCells(37, 12, 3, 8, 5);
				tileLayer.fillCells(40, 17, 9, 1, 1);
				tileLayer.fillCells(40, 18, 9, 2, 5);
				tileLayer.fillCells(60, 17, 10, 1, 1);
				tileLayer.fillCells(60, 18, 10, 2, 5);
				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(720, 48);
				liftSprites[1].setPosition(288, 48);
				break;

			case 5:
				tileLayer.fillCells(0, 17, 10, 1, 3);
				tileLayer.fillCells(0, 18, 10, 2, 7);
				tileLayer.fillCells(10, 14, 4, 1, 3);
				tileLayer.fillCells(10, 15, 4, 5, 7);
				tileLayer.fillCells(18, 11, 2, 1, 3);
				tileLayer.fillCells(18, 12, 2, 1, 7);
				tileLayer.fillCells(25, 11, 2, 1, 3);
				tileLayer.fillCells(25, 12, 2, 1, 7);
				tileLayer.fillCells(32, 14, 2, 1, 3);
				tileLayer.fillCells(32, 15, 2, 5, 7);
				tileLayer.fillCells(39, 12, 2, 1, 3);
				tileLayer.fillCells(39, 13, 2, 7, 7);
				tileLayer.fillCells(46, 10, 2, 1, 3);
				tileLayer.fillCells(46, 11, 2, 9, 7);
				tileLayer.fillCells(59, 9, 2, 1, 3);
				tileLayer.fillCells(59, 10, 2, 10, 7);
				tileLayer.fillCells(63, 17, 7, 1, 3);
				tileLayer.fillCells(63, 18, 7, 2, 7);
				if (liftSprites == null) {
					liftSprites = new Sprite[1];
					liftSprites[0] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(704, 48);
				break;
			case 6:
				tileLayer.fillCells(0, 9, 4, 1, 4);
				tileLayer.fillCells(0, 10, 4, 1, 8);

				tileLayer.fillCells(5, 17, 10, 1, 4);
				tileLayer.fillCells(5, 18, 10, 2, 8);
				tileLayer.fillCells(25, 14, 3, 1, 4);
				tileLayer.fillCells(25, 15, 3, 5, 8);
				tileLayer.fillCells(33, 12, 5, 1, 4);
				tileLayer.fillCells(33, 13, 5, 7, 8);
				tileLayer.fillCells(38, 10, 3, 1, 4);
				tileLayer.fillCells(38, 11, 3, 9, 8);
				tileLayer.fillCells(46, 17, 10, 1, 4);
				tileLayer.fillCells(46, 18, 10, 2, 8);
				tileLayer.fillCells(60, 17, 4, 1, 4);
				tileLayer.fillCells(60, 18, 4, 2, 8);
				tileLayer.fillCells(62, 17, 4, 1, 4);
				tileLayer.fillCells(62, 18, 4, 2, 8);
				tileLayer.fillCells(66, 15, 4, 1, 4);
				tileLayer.fillCells(66, 16, 4, 4, 8);
				if (liftSprites == null) {
					liftSprites = new Sprite[1];
					liftSprites[0] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(160, 48);
				break;
			case 7:
				tileLayer.fillCells(0, 12, 3, 1, 3);
				tileLayer.fillCells(0, 13, 3, 7, 7);
				tileLayer.fillCells(3, 17, 8, 1, 3);
				tileLayer.fillCells(3, 18, 8, 2, 7);
				tileLayer.fillCells(11, 14, 3, 1, 3);
				tileLayer.fillCells(11, 15, 3, 5, 7);
				tileLayer.fillCells(14, 17, 5, 1, 3);
				tileLayer.fillCells(14, 18, 5, 2, 7);
				tileLayer.fillCells(30, 11, 11, 1, 3);
				tileLayer.fillCells(30, 12, 11, 1, 7);
				tileLayer.fillCells(52, 14, 3, 1, 3);
				tileLayer.fillCells(52, 15, 3, 5, 7);
				tileLayer.fillCells(55, 17, 5, 1, 3);
				tileLayer.fillCells(55, 18, 5, 2, 7);
				tileLayer.fillCells(65, 17, 3, 1, 3);
				tileLayer.fillCells(65, 18, 3, 2, 7);
				tileLayer.fillCells(68, 14, 2, 1, 3);
				tileLayer.fillCells(68, 15, 2, 5, 7);
				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(592, 48);
				liftSprites[1].setPosition(240, 48);
				break;
			case 8:
				tileLayer.fillCells(0, 11, 3, 1, 3);
				tileLayer.fillCells(0, 12, 3, 8, 7);
				tileLayer.fillCells(3, 17, 10, 1, 3);
				tileLayer.fillCells(3, 18, 10, 2, 7);
				tileLayer.fillCells(13, 14, 3, 1, 3);
				tileLayer.fillCells(13, 15, 3, 5, 7);
				tileLayer.fillCells(16, 11, 4, 1, 3);
				tileLayer.fillCells(16, 12, 4, 8, 7);
				tileLayer.fillCells(30, 11, 4, 1, 3);
				tileLayer.fillCells(30, 12, 4, 8, 7);
				tileLayer.fillCells(34, 15, 4, 1, 3);
				tileLayer.fillCells(34, 16, 4, 4, 7);
				tileLayer.fillCells(47, 15, 7, 1, 3);
				tileLayer.fillCells(47, 16, 7, 4, 7);
				tileLayer.fillCells(59, 13, 3, 1, 3);
				tileLayer.fillCells(59, 14, 3, 6, 7);
				tileLayer.fillCells(62, 17, 8, 1, 3);
				tileLayer.fillCells(62, 18, 8, 2, 7);
				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(528, 48);
				liftSprites[1].setPosition(240, 48);
				break;
			case 9:
				tileLayer.fillCells(0, 17, 10, 1, 4);
				tileLayer.fillCells(0, 18, 10, 2, 8);
				tileLayer.fillCells(10, 12, 3, 1, 4);
				tileLayer.fillCells(10, 13, 3, 7, 8);

				tileLayer.fillCells(13, 17, 8, 1, 4);
				tileLayer.fillCells(11, 18, 8, 2, 8);

				tileLayer.fillCells(19, 12, 3, 1, 4);
				tileLayer.fillCells(19, 13, 3, 7, 8);

				tileLayer.fillCells(26, 11, 2, 1, 4);
				tileLayer.fillCells(26, 12, 2, 8, 8);
				tileLayer.fillCells(31, 9, 3, 1, 4);
				tileLayer.fillCells(31, 10, 3, 10, 8);
				tileLayer.fillCells(36, 7, 2, 1, 4);
				tileLayer.fillCells(36, 8, 2, 12, 8);
				tileLayer.fillCells(41, 9, 2, 1, 4);
				tileLayer.fillCells(41, 10, 2, 1, 8);

				tileLayer.fillCells(45, 11, 3, 1, 4);
				tileLayer.fillCells(45, 12, 3, 8, 8);

				tileLayer.fillCells(58, 10, 3, 1, 4);
				tileLayer.fillCells(58, 11, 3, 9, 8);
				tileLayer.fillCells(63, 12, 2, 1, 4);
				tileLayer.fillCells(63, 13, 2, 1, 8);
				tileLayer.fillCells(67, 12, 3, 1, 4);
				tileLayer.fillCells(67, 13, 3, 7, 8);
				if (liftSprites == null) {
					liftSprites = new Sprite[1];
					liftSprites[0] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(688, 48);
				break;
			case 10:
				tileLayer.fillCells(0, 12, 4, 1, 3);
				tileLayer.fillCells(0, 13, 4, 7, 7);
				tileLayer.fillCells(4, 17, 13, 1, 3);
				tileLayer.fillCells(4, 18, 13, 2, 7);
				tileLayer.fillCells(14, 12, 3, 1, 3);
				tileLayer.fillCells(14, 13, 3, 7, 7);
				tileLayer.fillCells(26, 11, 2, 1, 3);
				tileLayer.fillCells(26, 12, 2, 8, 7);
				tileLayer.fillCells(31, 13, 2, 1, 3);
				tileLayer.fillCells(31, 14, 2, 1, 7);
				tileLayer.fillCells(36, 14, 2, 1, 3);
				tileLayer.fillCells(36, 15, 2, 5, 7);
				tileLayer.fillCells(47, 15, 2, 1, 3);
				tileLayer.fillCells(47, 16, 2, 4, 7);
				tileLayer.fillCells(51, 11, 2, 1, 3);
				tileLayer.fillCells(51, 12, 2, 1, 7);
				tileLayer.fillCells(55, 14, 2, 1, 3);
				tileLayer.fillCells(55, 15, 2, 5, 7);
				tileLayer.fillCells(59, 13, 2, 1, 3);
				tileLayer.fillCells(59, 14, 2, 6, 7);
				tileLayer.fillCells(63, 11, 3, 1, 3);
				tileLayer.fillCells(63, 12, 3, 8, 7);
				tileLayer.fillCells(67, 8, 3, 1, 3);
				tileLayer.fillCells(67, 9, 3, 11, 7);

				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(528, 48);
				liftSprites[1].setPosition(192, 48);

				break;
			case 11:
				tileLayer.fillCells(0, 7, 3, 1, 3);
				tileLayer.fillCells(0, 8, 3, 12, 7);
				tileLayer.fillCells(6, 8, 3, 1, 3);
				tileLayer.fillCells(6, 9, 3, 11, 7);
				tileLayer.fillCells(11, 10, 3, 1, 3);
				tileLayer.fillCells(11, 11, 3, 9, 7);
				tileLayer.fillCells(16, 17, 8, 1, 3);
				tileLayer.fillCells(16, 18, 8, 2, 7);
				tileLayer.fillCells(33, 10, 3, 1, 3);
				tileLayer.fillCells(33, 11, 3, 9, 7);
				tileLayer.fillCells(40, 8, 3, 1, 3);
				tileLayer.fillCells(40, 9, 3, 11, 7);
				tileLayer.fillCells(52, 10, 2, 1, 3);
				tileLayer.fillCells(52, 11, 2, 9, 7);
				tileLayer.fillCells(54, 17, 8, 1, 3);
				tileLayer.fillCells(54, 18, 8, 2, 7);
				tileLayer.fillCells(62, 10, 2, 1, 3);
				tileLayer.fillCells(62, 11, 2, 9, 7);
				tileLayer.fillCells(67, 8, 3, 1, 3);
				tileLayer.fillCells(67, 9, 3, 11, 7);

				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(608, 48);
				liftSprites[1].setPosition(304, 48);
				break;
			case 12:
				tileLayer.fillCells(0, 5, 5, 1, 4);
				tileLayer.fillCells(0, 6, 5, 14, 8);
				tileLayer.fillCells(3, 9, 5, 1, 4);
				tileLayer.fillCells(3, 10, 5, 10, 8);
				tileLayer.fillCells(7, 13, 3, 1, 4);
				tileLayer.fillCells(7, 14, 3, 6, 8);

				tileLayer.fillCells(18, 12, 3, 1, 4);
				tileLayer.fillCells(18, 13, 3, 7, 8);
				tileLayer.fillCells(21, 10, 4, 1, 4);
				tileLayer.fillCells(21, 11, 4, 9, 8);
				tileLayer.fillCells(25, 7, 5, 1, 4);
				tileLayer.fillCells(25, 8, 5, 12, 8);
				tileLayer.fillCells(33, 7, 5, 1, 4);
				tileLayer.fillCells(33, 8, 5, 2, 8);
				tileLayer.fillCells(41, 7, 5, 1, 4);
				tileLayer.fillCells(41, 8, 5, 12, 8);
				tileLayer.fillCells(46, 10, 4, 1, 4);
				tileLayer.fillCells(46, 11, 4, 9, 8);
				tileLayer.fillCells(50, 12, 3, 1, 4);
				tileLayer.fillCells(50, 13, 3, 7, 8);
				tileLayer.fillCells(61, 17, 8, 1, 4);
				tileLayer.fillCells(61, 18, 8, 2, 8);
				tileLayer.fillCells(68, 13, 2, 1, 4);
				tileLayer.fillCells(68, 14, 2, 6, 8);

				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(768, 48);
				liftSprites[1].setPosition(80, 48);
				break;
			case 13:

				tileLayer.fillCells(4, 17, 10, 1, 4);
				tileLayer.fillCells(4, 18, 10, 2, 8);
				tileLayer.fillCells(4, 9, 8, 1, 4);
				tileLayer.fillCells(4, 10, 8, 1, 8);
				tileLayer.fillCells(21, 17, 10, 1, 4);
				tileLayer.fillCells(21, 18, 10, 2, 8);
				tileLayer.fillCells(24, 9, 5, 1, 4);
				tileLayer.fillCells(24, 10, 5, 1, 8);
				tileLayer.fillCells(34, 14, 3, 1, 4);
				tileLayer.fillCells(34, 15, 3, 1, 8);
				tileLayer.fillCells(39, 17, 10, 1, 4);
				tileLayer.fillCells(39, 18, 10, 2, 8);
				tileLayer.fillCells(57, 14, 3, 1, 4);
				tileLayer.fillCells(57, 15, 3, 5, 8);
				tileLayer.fillCells(62, 12, 3, 1, 4);
				tileLayer.fillCells(62, 13, 3, 7, 8);

				tileLayer.fillCells(67, 10, 3, 1, 4);
				tileLayer.fillCells(67, 11, 3, 9, 8);
				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(688, 48);
				liftSprites[1].setPosition(128, 48);
				break;
			case 14:

				tileLayer.fillCells(0, 10, 3, 1, 4);
				tileLayer.fillCells(0, 11, 3, 9, 8);

				tileLayer.fillCells(5, 12, 3, 1, 4);
				tileLayer.fillCells(5, 13, 3, 7, 8);

				tileLayer.fillCells(10, 14, 3, 1, 4);
				tileLayer.fillCells(10, 15, 3, 5, 8);

				tileLayer.fillCells(21, 14, 3, 1, 4);
				tileLayer.fillCells(21, 15, 3, 5, 8);

				tileLayer.fillCells(26, 12, 3, 1, 4);
				tileLayer.fillCells(26, 13, 3, 7, 8);

				tileLayer.fillCells(31, 10, 3, 1, 4);
				tileLayer.fillCells(31, 11, 3, 9, 8);

				tileLayer.fillCells(36, 15, 11, 1, 4);
				tileLayer.fillCells(36, 16, 11, 1, 8);

				tileLayer.fillCells(49, 10, 2, 1, 4);
				tileLayer.fillCells(49, 11, 2, 9, 8);

				tileLayer.fillCells(53, 12, 2, 1, 4);
				tileLayer.fillCells(53, 13, 2, 7, 8);

				tileLayer.fillCells(64, 12, 2, 1, 4);
				tileLayer.fillCells(64, 13, 2, 7, 8);

				tileLayer.fillCells(68, 10, 2, 1, 4);
				tileLayer.fillCells(68, 11, 2, 9, 8);

				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(800, 48);
				liftSprites[1].setPosition(128, 48);
				break;
			case 15:
				tileLayer.fillCells(0, 8, 3, 1, 3);
				tileLayer.fillCells(0, 9, 3, 11, 7);

				tileLayer.fillCells(6, 10, 2, 1, 3);
				tileLayer.fillCells(6, 11, 2, 9, 7);

				tileLayer.fillCells(11, 12, 3, 1, 3);
				tileLayer.fillCells(11, 13, 3, 7, 7);

				tileLayer.fillCells(17, 10, 2, 1, 3);
				tileLayer.fillCells(17, 11, 2, 9, 7);

				tileLayer.fillCells(21, 8, 3, 1, 3);
				tileLayer.fillCells(21, 9, 3, 11, 7);

				tileLayer.fillCells(32, 8, 3, 1, 3);
				tileLayer.fillCells(32, 9, 3, 11, 7);

				tileLayer.fillCells(38, 10, 2, 1, 3);
				tileLayer.fillCells(38, 11, 2, 9, 7);

				tileLayer.fillCells(43, 14, 1, 1, 3);
				tileLayer.fillCells(43, 15, 1, 5, 7);

				tileLayer.fillCells(47, 14, 1, 1, 3);
				tileLayer.fillCells(47, 15, 1, 5, 7);

				tileLayer.fillCells(51, 12, 2, 1, 3);
				tileLayer.fillCells(51, 13, 2, 7, 7);

				tileLayer.fillCells(55, 10, 2, 1, 3);
				tileLayer.fillCells(55, 11, 2, 9, 7);

				tileLayer.fillCells(64, 10, 2, 1, 3);
				tileLayer.fillCells(64, 11, 2, 9, 7);

				tileLayer.fillCells(68, 12, 2, 1, 3);
				tileLayer.fillCells(68, 13, 2, 7, 7);

				if (liftSprites == null) {
					liftSprites = new Sprite[2];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(816, 48);
				liftSprites[1].setPosition(304, 48);
				break;
			case 16:
				tileLayer.fillCells(0, 14, 8, 1, 3);
				tileLayer.fillCells(0, 15, 8, 1, 7);

				tileLayer.fillCells(16, 17, 12, 1, 3);
				tileLayer.fillCells(16, 18, 12, 2, 7);

				tileLayer.fillCells(36, 7, 3, 1, 3);
				tileLayer.fillCells(36, 8, 3, 12, 7);

				tileLayer.fillCells(47, 9, 3, 1, 3);
				tileLayer.fillCells(47, 10, 3, 10, 7);

				tileLayer.fillCells(52, 12, 3, 1, 3);
				tileLayer.fillCells(52, 13, 3, 1, 7);

				tileLayer.fillCells(64, 9, 2, 1, 3);
				tileLayer.fillCells(64, 10, 2, 10, 7);

				tileLayer.fillCells(68, 11, 2, 1, 3);
				tileLayer.fillCells(68, 12, 2, 8, 7);

				if (liftSprites == null) {
					liftSprites = new Sprite[4];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
					liftSprites[2] = new Sprite(liftImage);
					liftSprites[3] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(32, 48);
				liftSprites[1].setPosition(528, 48);
				liftSprites[2].setPosition(800, 48);
				liftSprites[3].setPosition(352, 48);
				break;
			case 17:
				tileLayer.fillCells(0, 14, 10, 1, 3);
				tileLayer.fillCells(0, 15, 10, 1, 7);

				tileLayer.fillCells(38, 11, 3, 1, 3);
				tileLayer.fillCells(38, 12, 3, 1, 7);

				tileLayer.fillCells(47, 11, 3, 1, 3);
				tileLayer.fillCells(47, 12, 3, 1, 7);

				tileLayer.fillCells(63, 11, 2, 1, 3);
				tileLayer.fillCells(63, 12, 2, 8, 7);

				tileLayer.fillCells(68, 13, 2, 1, 3);
				tileLayer.fillCells(68, 14, 2, 6, 7);

				if (liftSprites == null) {
					liftSprites = new Sprite[4];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
					liftSprites[2] = new Sprite(liftImage);
					liftSprites[3] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(96, 48);
				liftSprites[1].setPosition(224, 48);
				liftSprites[2].setPosition(352, 48);
				liftSprites[3].setPosition(768, 48);

				break;
			case 18:
				tileLayer.fillCells(0, 11, 4, 1, 3);
				tileLayer.fillCells(0, 12, 4, 8, 7);

				tileLayer.fillCells(8, 13, 3, 1, 3);
				tileLayer.fillCells(8, 14, 3, 6, 7);

				tileLayer.fillCells(48, 9, 2, 1, 3);
				tileLayer.fillCells(48, 10, 2, 10, 7);

				tileLayer.fillCells(54, 11, 2, 1, 3);
				tileLayer.fillCells(54, 12, 2, 8, 7);

				tileLayer.fillCells(60, 11, 2, 1, 3);
				tileLayer.fillCells(60, 12, 2, 8, 7);

				tileLayer.fillCells(66, 9, 2, 1, 3);
				tileLayer.fillCells(66, 10, 2, 10, 7);

				if (liftSprites == null) {
					liftSprites = new Sprite[4];
					liftSprites[0] = new Sprite(liftImage);
					liftSprites[1] = new Sprite(liftImage);
					liftSprites[2] = new Sprite(liftImage);
					liftSprites[3] = new Sprite(liftImage);
				}
				liftSprites[0].setPosition(112, 48);
				liftSprites[1].setPosition(240, 48);
				liftSprites[2].setPosition(384, 48);
				liftSprites[3].setPosition(528, 48);
				break;
			}
			// The 70x20 layer of 16-pixel tiles is 1120x320. Placed at -128, it spans -128 to 992.
			tileLayer.setPosition(-128, 0);
			for (int i = 0; i < iceFrames.length; i++) {
				iceSprites[i] = new Sprite(Image.createImage("/fr.png"), 40,
						30);
				iceSprites[i].setFrame(iceFrames[i]);
				// Rows are indexed by level - 1, and each row has 12 entries, one per iceFrames
				// slot.
				iceSprites[i].setPosition(iceXPositions[level - 1][i],
						iceYPositions[level - 1][i]);
			}
			// Layers are appended from front to back: the player is drawn over the lifts, the
			// lifts over the boulder, and the boulder over the ground. The ice sprites, sweets and
			// bonus item come after the ground and so are drawn behind it.
			layerManager.append(player);
			// append the lifts here
			if (liftSprites != null) {
				for (int i = 0; i < liftSprites.length; i++) {
					layerManager.append(liftSprites[i]);
				}

			}
			// Must run after the player and lifts are appended and before the boulder is appended,
			// because it creates the boulder.
			createFallingItems();
			layerManager.append(boulder);
			layerManager.append(tileLayer);
			for (int i = 0; i < iceFrames.length; i++) {
				layerManager.append(iceSprites[i]);
			}

			for (int i = 0; i < fallingItems.length; i++) {
				layerManager.append(fallingItems[i]);
			}
			layerManager.append(bonusItem);
			// The 240-wide view stays inside the layer: 752 + 240 = 992, the layer's right edge.
			minScrollX = -128;
			maxScrollX = 752;
			scrollX = 0;
			pendingScroll = 0;
			targetScrollX = 0;
			layerManager.setViewWindow(scrollX, 0, 240, 320);

		} catch (Exception res) {
			System.out.println(" caught in create tiles" + res);
		}
	}

	/**
	 * draws the background, the items of the current menu and the cursor
	 * beside the selected item.
	 * 
	 * @param g
	 *            the graphics context
	 */
	private void drawMenu(Graphics g) {
		try {

			g.drawImage(backgroundImage, 0, 0, 0);

			for (int i = 0; i < menuCount; i++) {
				if (i == menuIndex) {
					// The cursor sits to the right of the centred label, at 120 plus half the
					// label's width. e.g. "START" gives 120 + 5 * 15 / 2 = 157.
					cursorSprite
							.setPosition(
									120
											+ menuLabels[screen][i].length()
											* defaultCharWidth / 2,
									menuTopY
											- 15
											+ i
											* (menuRowHeight + menuRowGap)
											+ 6);
					cursorSprite.paint(g);
				}

				drawText(g, menuLabels[screen][i], 120, menuTopY + i
						* (menuRowHeight + menuRowGap),
						Graphics.TOP | Graphics.HCENTER, 0);
			}
			cursorSprite.nextFrame();

		} catch (Exception res) {
			System.out.println("in drawMenuScreens : " + res);

		}
		if (screen == 17) {
			drawMenuItems(g);
		}
		if (screen == 0 || screen == 3 || screen == 1 || screen == 2) {
			drawSoftKeys(g, "SELECT", null);
		}

	}

	/**
	 * draws the soft key labels at the bottom corners of the screen.
	 * 
	 * @param g
	 *            the graphics context
	 * @param left
	 *            left label, not drawn if null
	 * @param right
	 *            right label, not drawn if null
	 */
	private void drawSoftKeys(Graphics g, String left, String right) {
		if (left != null) {

			// drawText always treats y as the top of the text, so 320 - lineHeight places the
			// 9-pixel small font in the last 9 rows, whatever the BOTTOM anchor says.
			drawText(g, left, 2, 320 - lineHeight, Graphics.BOTTOM
					| Graphics.LEFT, 1);

		}
		if (right != null) {

			drawText(g, right, 240 - smallCharWidth, 320 - lineHeight,
					Graphics.BOTTOM | Graphics.RIGHT, 1);
		}
	}

	private void resetMenuSelection() {
		menuCount = menuLabels[screen].length;
		// e.g. the six-item main menu: 140 - 5 * 20 / 2 = 90. Items then follow every 35 pixels
		// (menuRowHeight + menuRowGap): 90, 125, and so on up to 265.
		menuTopY = 140 - (menuCount - 1) * (menuRowHeight + 5) / 2;
		menuIndex = 0;
	}

	/**
	 * draws the text with the bitmap fonts at the coordinates and anchor
	 * specified
	 * 
	 * @param g
	 *            the graphics context
	 * @param text
	 *            to be drawn
	 * @param x
	 *            horizontal position
	 * @param y
	 *            top of the text
	 * @param anchor
	 *            Graphics.TOP | Graphics.HCENTER centers the text,
	 *            Graphics.TOP | Graphics.RIGHT or Graphics.BOTTOM |
	 *            Graphics.RIGHT right aligns it, anything else left aligns it
	 * @param fontType
	 *            index into fontImages: 0 menu font, 1 small font, 2 wide font
	 */
	private void drawText(Graphics g, String text, int x, int y, int anchor,
			int fontType) {
		if (text.length() > 0) {
			int charFrame = 0;
			int row = 0;
			int col = 0;
			int charWide; // Accounts for large, default, and small fonts
			int perRow; // characters per row in the font image
			int drawX = x;
			if (fontType == 1) {
				charWide = smallCharWidth;
				perRow = smallCharsPerRow;
			} else if (fontType == 2) {
				charWide = largeCharWidth;
				perRow = charsPerRow;
			} else {
				charWide = defaultCharWidth;
				perRow = charsPerRow;
			}
			if (anchor == (Graphics.TOP | Graphics.HCENTER)) {
				// Centring example: "MAIN MENU" is 9 glyphs of 15 pixels at x 120. 15 >> 1 = 7, so
				// the text starts at 120 - 63 = 57.
				drawX = x - text.length() * (charWide >> 1);
			} else if (anchor == (Graphics.TOP | Graphics.RIGHT)
					|| anchor == (Graphics.BOTTOM | Graphics.RIGHT)) {
				drawX = x - (text.length() * charWide);
			}
			for (int i = 0; i < text.length(); i++) {
				// Letters map to frames from 'A' = 0. Digits start at frame 26, e.g. '7' is 55 -
				// 22 = 33. The cases below set fixed frames for punctuation.
				if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
					charFrame = text.charAt(i) - 22;
				} else {
					charFrame = text.charAt(i) - 65;
				}
				// Control Characters
				switch (text.charAt(i)) {
				case '$':
					charFrame = 31;
					break;
				case '%':
					charFrame = 42;
					break;
				case ',':
					charFrame = 30;
					break;
				case '.':
					charFrame = 29;
					break;
				case ':':
					charFrame = 28;
					break;
				case '[':
					charFrame = 26;
					break;
				case ']':
					charFrame = 27;
					break;
				}

				// e.g. 'M' is frame 12, which is row 1, column 5 at 7 glyphs per row. In the small
				// font, at 6 per row, it is row 2, column 0.
				row = charFrame / perRow;
				col = charFrame - row * perRow;
				// Each glyph is clipped to a charWide square, and the font image is shifted so
				// that glyph's cell lands inside it. Glyph cells are square in every font image.
				g.setClip(drawX + i * (charWide), y, charWide, charWide);
				g.drawImage(fontImages[fontType], drawX + i * (charWide) - col
						* charWide, y - row * (charWide),
						Graphics.TOP | Graphics.LEFT);
			}
		}
		// The full-screen clip is restored even for empty text, so later drawing is not cut to the
		// last glyph.
		g.setClip(0, 0, 240, 320);

	}

	/**
	 * wraps the given text into wrappedLines; '~' starts a new line
	 * 
	 * @param text
	 *            to be wrapped
	 * @param pxLineWidth
	 *            the width after which the text should wrap on the help
	 *            screens.
	 * @return the number of lines
	 */
	private int wrapText(String text, int pxLineWidth) {

		// With width 210 and 9-pixel glyphs, a line is cut once it reaches 24 characters (24 * 9 =
		// 216; 23 * 9 = 207). curLineWordCount counts the characters of the current line.
		// breakWordCount is the count up to and including the last break character.
		String tempStr = "";
		char temp;
		// At most 100 lines are kept.
		wrappedLines = new String[100];
		int curLineCount = 0;

		int breakPoint = 0;
		int breakWordCount = 0;
		int curLineWordCount = 0;
		String curStr = "";

		for (int i = 0; i < text.length(); i++) {
			curLineWordCount++;

			temp = text.charAt(i);
			curStr += text.charAt(i);
			tempStr = curStr;

			if (temp == ' ' || temp == '.' || temp == '!' || temp == '?'
					|| temp == ',' || temp == '-' || temp == '=') {

				breakPoint = i;
				breakWordCount = curLineWordCount;

			}
			// A '~' ends the line and is left out of it. A '~' that is the first character of a
			// line adds no line, so "~ ~" gives a line holding a single space.
			if (temp == '~') {
				// add a new line
				if (curLineWordCount != 1) {
					if (curStr.length() > 0) {
						wrappedLines[curLineCount++] = curStr.substring(0,
								curStr.length() - 1);
					} else {
						wrappedLines[curLineCount++] = "";
					}
				}
				// newLine
				curStr = "";
				curLineWordCount = 0;
				breakWordCount = 0;
			}
			if (tempStr.length() * (smallCharWidth) >= pxLineWidth
					|| i >= text.length() - 1) {
				if (breakWordCount > 0) {
					if (tempStr.length() * (smallCharWidth) < pxLineWidth) {
						// end of the text, the rest is the last line
						wrappedLines[curLineCount++] = curStr.substring(0,
								curStr.length());
						return curLineCount;
					}
					// break the line after the last break character
					wrappedLines[curLineCount++] = curStr.substring(0,
							breakWordCount);
					// Scanning resumes after the break character, so the cut-off part starts the
					// next line.
					i = breakPoint;
					curStr = "";
					curLineWordCount = 0;
					breakWordCount = 0;

				} else {
					// end of the text, the rest is the last line
					if (tempStr.length() * (smallCharWidth) < pxLineWidth) {
						wrappedLines[curLineCount++] = curStr;
						return curLineCount;
					}
					// no break character, cut the line before the current
					// character
					if (curStr.length() > 0) {
						wrappedLines[curLineCount++] = curStr.substring(0,
								curStr.length() - 1);
					} else {
						wrappedLines[curLineCount++] = "";
					}

					// The current character is read again as the first character of the next line.
					i--;
					curStr = "";
					curLineWordCount = 0;
					breakWordCount = 0;

				}
			}
		}
		return curLineCount;

	}

	/**
	 * draws the visible page of wrappedLines with the small font
	 * 
	 * @param g
	 *            the graphics context
	 * @param x
	 *            horizontal position
	 * @param y
	 *            vertical position of the first line
	 * @param anchor
	 *            anchor of the text
	 * @param color
	 *            color set on the graphics context
	 * @param areaHeight
	 *            height of the text area
	 */
	private void drawHelpPage(Graphics g, int x, int y, int anchor,
			int color, int areaHeight) {

		g.setColor(color);
		int textDistance = lineHeight + 8;
		// Each line takes lineHeight + 8 = 17 pixels, so a page holds 200 / 17 = 11 lines.
		linesPerPage = 200 / (textDistance);
		for (int i = firstLine; i < (firstLine + linesPerPage); i++) {

			if (wrappedLines[i] != null) {
				drawText(g, wrappedLines[i], 120, 80
						+ (i - firstLine) * (textDistance),
						Graphics.TOP | Graphics.HCENTER, 1);
			}
		}

	}

	/**
	 * draws the arrows on the screen if they are needed
	 */
	private void drawScrollArrows(Graphics g) {
		// The arrow image holds two arrows side by side. The top one, shown while lines are hidden
		// above, is the left half drawn from x 114. The bottom one, shown while lines remain
		// below, is the right half, anchored with its right edge at 132.
		if (firstLine > 0) {
			g.setClip(114, 0, arrowImage.getWidth() / 2,
					arrowImage.getHeight());
			g.drawImage(arrowImage, 114, 0, Graphics.TOP | Graphics.LEFT);
		}
		if (firstLine + linesPerPage < lineCount) {
			g.setClip(132 - arrowImage.getWidth() / 2, 320
					- arrowImage.getHeight(), arrowImage.getWidth() / 2,
					arrowImage.getHeight());
			g.drawImage(arrowImage, 132, 320 - arrowImage.getHeight(),
					Graphics.RIGHT | Graphics.TOP);
		}
		g.setClip(0, 0, 240, 320);

	}

	/**
	 * draws the background, the items of menu 4 and the cursor beside the
	 * selected item.
	 */
	private void drawMenuItems(Graphics g) {
		try {

			g.drawImage(backgroundImage, 0, 0, 0);

			for (int i = 0; i < menuCount; i++) {
				if (i == menuIndex) {
					cursorSprite
							.setPosition(
									120
											+ menuLabels[4][i].length()
											* defaultCharWidth / 2,
									menuTopY
											- 15
											+ i
											* (menuRowHeight + menuRowGap)
											+ 6);
					cursorSprite.paint(g);
				}

				drawText(g, menuLabels[4][i], 120, menuTopY + i
						* (menuRowHeight + menuRowGap),
						Graphics.TOP | Graphics.HCENTER, 0);
			}
			cursorSprite.nextFrame();

		} catch (Exception res) {
			System.out.println("in drawMenuScreens : " + res);

		}
	}

	/**
	 * the game loop: updates the current screen, handles the pending key,
	 * controls the music and repaints about every 50 ms
	 */
	public final void run() {

		long startTime;
		long endTime;
		long sleepTime;
		while (!stopped) {

			try {
				startTime = System.currentTimeMillis();
				try {
					switch (screen) {
					case -1:
						/**
						 * splash screens, each shown for splashDuration
						 */
						if (splashIndex == 0) {
							// Each of the two splash images stays for splashDuration (2000 ms);
							// the second one then opens the main menu.
							if (System.currentTimeMillis() - frameStartTime > splashDuration) {
								splashIndex = 1;
								frameStartTime = System.currentTimeMillis();
							}
							break;
						}
						if (System.currentTimeMillis() - frameStartTime > splashDuration) {
							screen = 0;
							resetMenuSelection();
							soundManager.playSound(0);
						}
						break;
					case 3:
					case 13:
						// Sounds are stopped on every tick while paused or on the resume prompt.
						soundManager.stopSounds();
						break;
					case 6:
						player.updatePhysics();
						player.checkCollisions();
						try {

							switch (level) {
							case 2:
								for (int i = 0; i < 4; i++) {
									rainSprites[i].nextFrame();
								}
								// The rainbow alpha rises by one per tick from 5 to 30 between
								// seconds 22 and 40. That takes about 25 ticks, or 1.25 s at 50
								// ms.
								if (elapsedSeconds >= 22
										&& elapsedSeconds <= 40
										&& rainbowAlpha < 30) {
									rainbowAlpha++;
								}
								break;
							case 5:
							case 9:
							case 10:
							case 12:
							case 13:
							case 16:
							case 17:
							case 18:
								for (int i = 0; i < 8; i++) {
									// Each flake falls 4 to 13 pixels per tick and restarts at -10
									// once below the screen. % binds before the minus, so the new
									// X is abs((r % 240) - width), which ranges from 0 to 239 +
									// width.
									snowY[i] += (4 + Math.abs(random.nextInt() % 10));
									if (snowY[i] > 320
											+ (snowImages[i].getHeight())) {
										snowY[i] = -10;
										snowX[i] = Math.abs(
												random.nextInt()
														% 240
														- snowImages[i]
																.getWidth());
									}
								}
								break;

							}
						} catch (Exception res) {
							System.out.println("caught in update level features "
									+ res);
						}
						if (liftSprites != null) {
							for (int i = 0; i < liftSprites.length; i++) {
								// liftCollision is reset for each lift, so after the loop it
								// reflects only the last lift.
								liftCollision = false;
								if (liftSprites[i].collidesWith(player, false)) {
									liftCollision = true;
									player.state = 1;
									// The player switches to the walk frames only while the
									// boulder is neither in its bonus state nor visible.
									if (!(boulder.bonusActive)
											&& !(boulder.isVisible())) {
										player.setFrameSequence(PlayerSprite.walkFrames);
										player.setFrame(0);
									}
								}
								if (liftGoingDown[i]) {
									// The lift moves first, and the player is then set relative to
									// its new Y, so the player rides it. A boulder in its bonus
									// state follows, with its bottom 63 pixels below the player's
									// top.
									liftSprites[i].setPosition(
											liftSprites[i].getX(),
											liftSprites[i].getY()
													+ liftSpeed[i]);
									if (liftCollision) {
										player.setRefPixelPosition(
												player.getRefPixelX(),
												liftSprites[i].getY()
														- (player.getHeight() / 2)
														+ 10);
										if (boulder.bonusActive
												&& boulder.isVisible()) {
											boulder.setPosition(
													boulder.getX(), player
															.getY() + 63
															- boulder.getHeight());
										}

									}
								} else {
									liftSprites[i].setPosition(
											liftSprites[i].getX(),
											liftSprites[i].getY()
													- liftSpeed[i]);
									if (liftCollision) {
										player.setRefPixelPosition(
												player.getRefPixelX(),
												liftSprites[i].getY()
														- (player.getHeight() / 2)
														+ 10);
										if (boulder.bonusActive
												&& boulder.isVisible()) {
											boulder.setPosition(
													boulder.getX(), player
															.getY() + 63
															- boulder.getHeight());
										}

									}
								}
								// A lift turns once it reaches or passes a bound, so it can go up
								// to one step beyond it. e.g. at speed 5 from Y 48 it turns at
								// 258.
								if (liftSprites[i].getY() >= liftMaxY[i]) {
									liftGoingDown[i] = false;
								} else if (liftSprites[i].getY() <= liftMinY[i]) {
									liftGoingDown[i] = true;
								}
							}
						}
						// boulderDelay is 0 to 19. The boulder is reset on every tick of that
						// second, falls during the next nine seconds, and landed is cleared
						// outside that window.
						if(elapsedSeconds==boulderDelay){
							boulder.resetToPlayer();
						
						}
						if(elapsedSeconds>boulderDelay && elapsedSeconds<boulderDelay + 10){
							if (boulder.isVisible()) {
								boulder.updateFalling(tileLayer);
							}
						}else{
							boulder.landed = false;
						}
						if (boulder.bonusActive) {
							boulder.updateBonus();
						}
						// This runs once per fifth second. respawnSecond stops the roughly 20
						// ticks of that second from repeating it, and it starts at -1 so that
						// second 0 counts. The current item is put back first, then a random slot
						// 0 to 9 becomes the one that falls.
						if (elapsedSeconds % 5 == 0 && elapsedSeconds != respawnSecond) {
							respawnSecond = elapsedSeconds;
							// position on in the screen random index
							fallingItems[fallingIndex]
									.respawn(random.nextInt());
							fallingIndex = Math.abs(random.nextInt() % fallingItems.length);
						}
						/**
						 * loop for updating sprites only a specific sprite
						 * falls down
						 */
						for (int i = 0; i < fallingItems.length; i++) {
							// Only the chosen item falls; all of them keep animating.
							if (i == fallingIndex) {
								fallingItems[i].updateFlying(tileLayer);
							}
							fallingItems[i].nextFrame();
							// animate the effect of a caught sweet
							if (fallingItems[i].eaten) {

								// Once the level is complete, effectSprite holds the level-over
								// animation, which only the code further down may advance.
								if (sweetsCaught >= totalSweets) {
									continue;
								}
								if (fallingItems[i].type == 2
										|| bonusState == 2
										|| fallingItems[i].type == 3) {
									// pickupX is in layer coordinates; subtracting scrollX places
									// the effect on screen.
									effectSprite.setPosition(player.pickupX
											- scrollX, player.pickupY);
									effectSprite.nextFrame();
									if (effectSprite.getFrame() == effectSprite
											.getFrameSequenceLength() - 1) {
										effectSprite.setVisible(false);
										bonusState = 1;
										loadLifeBonusEffect();
									}

								}
							}
						}
						bonusItem.nextFrame();

						// shake the view while the boulder has landed
						if (boulder.landed) {
							// The post-increment changes scrollX itself. During an even second the
							// view moves 1 pixel right per tick, about 20 pixels per second, and
							// during an odd second it moves back.
							if (elapsedSeconds % 2 == 0) {
								layerManager.setViewWindow(scrollX++, 0, 240,
										320);
							} else {
								layerManager.setViewWindow(scrollX--, 0, 240,
										320);
							}
						} else {
							layerManager.setViewWindow(scrollX, 0, 240, 320);
						}

						// Paused time is left out. e.g. a level started at T with 3000 ms paused
						// in total, at T + 13500, gives 10. The checks earlier in this tick used
						// the previous tick's value.
						elapsedSeconds = (int) ((System.currentTimeMillis() - (levelStartTime + pausedDuration)) / 1000);

						if (player.lives == 0) {
							screen = 15;
						}
						/**
						 * the level is over
						 */
						if (sweetsCaught >= totalSweets) {
							// The level-over sprite is created only once. levelOverShown also
							// blocks player input until the animation ends and screen 10 is shown.
							// Its 33 entries last about 1.65 s at one frame per tick.
							if (!levelOverShown) {
								try {
									effectSprite = new Sprite(Image
											.createImage("/level-over.png"),
											50, 46);
									effectSprite.setFrameSequence(levelOverFrames);
									effectSprite
											.setPosition(
													120
															- effectSprite
																	.getWidth()
															/ 2,
													160
															- effectSprite
																	.getHeight()
															/ 2);
									effectSprite.setFrame(0);
									effectSprite.setVisible(false);
								} catch (Exception res) {
									System.out
											.println(" caught in creating LevelOver image"
													+ res);
								}
								levelOverShown = true;
							}
							effectSprite.setVisible(true);
							effectSprite.nextFrame();
							if (effectSprite.getFrame() == effectSprite
									.getFrameSequenceLength() - 1) {
								screen = 10;
								levelOverShown = false;
								effectSprite.setVisible(false);
							}

						}
						break;
					case 9:
						/**
						 * New Game needs to start
						 */
						level = 1;
						player.lives = 3;
						score = 0;
						screen = 14;
						break;
					case 11:
						/**
						 * returned when it is to be continued
						 */
						loadGame();
						screen = 14;
						break;
					case 15:
						/**
						 * game over
						 */
						System.gc();
						break;
					}
				} catch (Exception res) {
					System.out.println("in update game :" + res);
				}

				// Movement keys are polled every tick. The player ignores them in state 5, during
				// the level-over animation, and while the boulder bonus runs.
				keyStates = getKeyStates();
				if (screen == 6 && player.state != 5 && !levelOverShown) {
					if (!boulder.bonusActive) {
						player.handleInput(keyStates);
					}
				}
				/**
				 * acts on the key pressed
				 **/
				if (keyPending) {
					if (screen == -1) {
						// A key during the first splash is ignored; during the second it jumps to
						// the main menu.
						if (splashIndex == 1) {
							screen = 0;
							resetMenuSelection();
							soundManager.playSound(0);
						}
					} else if (lastKeyCode == -6
							|| getGameAction(lastKeyCode) == FIRE) {

						if (screen == 0) {

							switch (menuIndex) {
							case 0:
								// start menu
								screen = 1;
								resetMenuSelection();
								break;
							case 1:
								soundFromPauseMenu = 0;
								screen = 12;
								break;
							case 2:
								screen = 4;
								break;
							case 3:
								lineCount = wrapText(helpText, 210);
								firstLine = 0;
								screen = 7;
								break;
							case 4:
								lineCount = wrapText(aboutText, 210);
								firstLine = 0;
								screen = 8;
								break;
							case 5:
								exitFromMainMenu = 1;
								screen = 5;
								break;
							}
						} else if (screen == 1) {

							// startMenu
							switch (menuIndex) {
							case 0:
								// new game
								screen = 9;
								break;
							case 1:
								// continue game
								screen = 11;
								break;
							case 2:
								// go back to main menu
								screen = 0;
								resetMenuSelection();
								break;
							}
						} else if (screen == 2) {

							// options menu
							switch (menuIndex) {
							case 0:
								// sound
								screen = 12;
								break;
							case 1:
								screen = 17;
								break;
							case 2:
								// go back to main menu
								screen = 0;
								resetMenuSelection();
								break;
							}
						} else if (screen == 3) {

							// pause menu
							switch (menuIndex) {
							case 0:
								// resume the game
								pausedDuration += System.currentTimeMillis()
										- pauseStartTime;
								screen = 6;
								break;
							case 1:
								// sound
								soundFromPauseMenu = 1;
								screen = 12;
								break;
							case 2:
								// exit to the main menu
								exitFromMainMenu = 0;
								screen = 5;
								break;
							}
						} else if (screen == 10) {
							// After the details of level 18 the game ends.
							if (level == 18) {
								screen = 15;
							} else {
								level++;
								screen = 14;
							}
						} else if (screen == 5) {
							// loadGame overwrites the fields, then the in-memory values are put
							// back before saving. The net effect is that the record ends up
							// holding the current level, score, lives and volume.
							if (exitFromMainMenu == 0) {
								// keep the volume and the current game while
								// saving
								savedVolume = soundVolume;
								savedScore = score;
								savedLevel = level;
								savedLives = player.lives;
								loadGame();
								soundVolume = savedVolume;
								score = savedScore;
								level = savedLevel;
								player.lives = savedLives;
								saveGame();
								screen = 0;
								resetMenuSelection();
							} else {
								// exit the game
								savedVolume = soundVolume;
								loadGame();
								soundVolume = savedVolume;
								saveGame();
								stopped = true;
							}
						} else if (screen == 13) {
							// back to the screen shown before
							screen = pausedScreen;
						} else if (screen == 14) {
							// game starts here
							boulderDelay = Math.abs(random.nextInt() % 20);
							fallingIndex = Math.abs(random.nextInt() % fallingItems.length);
							levelStartTime  = 0;
							elapsedSeconds = 0;
							respawnSecond = -1;
							pausedDuration = 0;
							pauseStartTime = 0;
							// These are cleared so that buildLevel and loadWorldBackground create
							// them for the new level. loadTimeBonusAnimation loads the frost
							// effect only when effectSprite is null.
							layerManager = null;
							liftSprites = null;
							effectSprite = null;
							loadWorldBackground();
							buildLevel();
							System.gc();
							soundManager.stopSounds();
							soundManager.playSound(6);
							// Set last, so the time spent loading does not count toward the level
							// time.
							levelStartTime = System.currentTimeMillis();
							screen = 6;
						} else if (screen == 15) {
							// if high score then go to screen 16
							if (score >= highScores[highScoreCount - 1]) {
								screen = 16;
								nameEntryOpen = true;
								for (int i = 0; i < nameMaxLength; i++)
									nameChars[i] = ' ';
								nameLength = 0;
								repeatIndex = 0;
								lastNameKey = -1;
							} else {
								screen = 4;
							}
						}
					} else if (lastKeyCode == -7) {
						// right soft key
						switch (screen) {
						case 4:
							screen = 0;
							resetMenuSelection();
							break;
						case 5:
							// back to the menu the exit dialog came from
							if (exitFromMainMenu == 0) {
								screen = 3;
								resetMenuSelection();
								break;
							}
							screen = 0;
							resetMenuSelection();
							break;
						case 6:
							// pause the game
							screen = 3;
							resetMenuSelection();
							pauseStartTime = System.currentTimeMillis();
							break;
						case 7:
						case 8:
							screen = 0;
							resetMenuSelection();
							break;
						case 12:
							// back to the menu the sound screen came from
							if (soundFromPauseMenu == 0) {
								// From the main menu only the volume is written; the stored game
								// stays as it was.
								savedVolume = soundVolume;
								loadGame();
								soundVolume = savedVolume;
								saveGame();
								screen = 0;
								resetMenuSelection();
							} else {
								// keep the game in progress while saving the volume
								savedVolume = soundVolume;
								savedScore = score;
								savedLevel = level;
								savedLives = player.lives;
								loadGame();
								soundVolume = savedVolume;
								saveGame();
								score = savedScore;
								level = savedLevel;
								player.lives = savedLives;
								screen = 3;
								resetMenuSelection();
							}
							break;
						case 16:
							// OK is taken only once at least one character has been entered.
							if (nameLength >= 1) {
								nameEntryOpen = false;
								System.gc();
								insertHighScore(score);
								screen = 4;
							}
							break;
						}
					} else if (lastKeyCode == -2) {
						// Key code -2 moves the selection forward, wrapping from the last item to
						// the first, and scrolls the help and about text down one line.
						if (screen >= 0 && screen <= 3) {
							if (menuIndex >= menuCount - 1) {
								menuIndex = 0;
							} else {
								menuIndex++;
							}
						} else if (screen == 8) {

							// Scrolling stops once the last line is on the page.
							if (firstLine + linesPerPage < lineCount) {
								firstLine++;
							}
						} else if (screen == 7) {
							if (firstLine + linesPerPage < lineCount) {
								firstLine++;
							}
						} else if (screen == 17) {
							if (menuIndex >= menuCount - 1) {
								menuIndex = 0;
							} else {
								menuIndex++;
							}
						}
					} else if (getGameAction(lastKeyCode) == UP) {
						if (screen >= 0 && screen <= 3) {
							if (menuIndex <= 0) {
								menuIndex = menuCount - 1;
							} else {
								menuIndex--;
							}
						} else if (screen == 8) {
							if (!(firstLine <= 0)) {
								firstLine--;
							}
						} else if (screen == 7) {
							if (!(firstLine <= 0)) {
								firstLine--;
							}
						}
						// Set on UP on any screen once a key has been released, as long as the
						// dash is unused.
						if (!player.dashUsed && !idle) {
							moveRequested = true;
						}
					} else if (getGameAction(lastKeyCode) == LEFT) {

						// Volume moves in steps of 10 between 0 and 100. It is drawn 1:1 as pixels
						// of the 100-pixel bar on screen 12.
						if (screen == 12) {
							if (soundVolume != 0) {
								soundVolume -= 10;
								soundManager.setVolume(soundVolume);
							}

						}
					} else if (getGameAction(lastKeyCode) == RIGHT) {

						if (screen == 12) {
							if (soundVolume < 100) {
								soundVolume += 10;
								soundManager.setVolume(soundVolume);
							}

						}
					} else if (lastKeyCode == KEY_POUND) {
						// skips to the level details screen
						levelStartTime = 0;
						// The pound key jumps to the level details screen from any screen except
						// the splash, unless on level 18.
						if (level == 18) {
							level = 18;
						} else {
							screen = 10;
						}
					}
					keyPending = false;
				}

				/**
				 * Sound coordination for the music based on the screen and the
				 * stopping and starting of the sound playback.
				 */
				if (isShown()) {
					// The menu track, sound 0, is restarted whenever it is not playing, on every
					// screen except the game, the splash and pause. Pause stops all sounds.
					if (screen == 6 || screen == -1 || screen == 3) {
						if (screen == 3) {
							soundManager.stopSounds();
						}
					} else {
						// play the menu music
						if (soundManager.players[0].getState() != Player.STARTED) {
							soundManager.playSound(0);
						}
					}
				}
				repaint();
				endTime = System.currentTimeMillis();
				// Ticks are paced to 50 ms. A tick that took 20 ms sleeps 30 ms; one that took 50
				// ms or more does not sleep. Interrupting the sleep ends the loop.
				sleepTime = (endTime - startTime);
				if (sleepTime < 50) {
					try {
						Thread.sleep(50 - sleepTime);
					} catch (InterruptedException ie) {
						stopped = true;
						soundManager.stopSounds();
					}
				}
			} catch (Exception res2) {

				System.out.println("Exception caught :" + res2);

			}

		}
		// Reached only after stopped is set; the MIDlet is then destroyed from this thread.
		soundManager.stopSounds();
		midlet.destroyApp(true);

	}

	/**
	 * returns the X position of the tile layer
	 */
	final int getTileX() {
		return tileLayer.getX();
	}

	/**
	 * moves the target of the view and moves the view a third of the way
	 * towards it
	 * 
	 * @param forwards
	 *            TRUE moves the target left, FALSE moves it right; the step
	 *            is smaller while the player is in state 3
	 */
	final void scrollTowards(boolean forwards) {
		// e.g. with scrollX 0 and target 0, the target becomes -12 and the view moves by 12 / 3 +
		// 4 = 8, to -8. When the gap is under 5 pixels, the step is larger than the gap and the
		// view passes the target.
		if (forwards) {
			switch (player.state) {
			// sliding
			case 3:
				targetScrollX = targetScrollX - 4;
				break;
			default:
				targetScrollX = targetScrollX - 12;
				break;
			}
			if (scrollX < targetScrollX) {
				scrollX += ((targetScrollX - scrollX) / 3) + 4;
			} else if (scrollX > targetScrollX) {
				scrollX -= ((scrollX - targetScrollX) / 3) + 4;
			}
		} else {
			switch (player.state) {
			// sliding
			case 3:
				targetScrollX = targetScrollX + 4;
				break;
			default:
				targetScrollX = targetScrollX + 12;
				break;
			}
			if (scrollX < targetScrollX) {
				scrollX += ((targetScrollX - scrollX) / 3) + 4;
			} else if (scrollX > targetScrollX) {
				scrollX -= ((scrollX - targetScrollX) / 3) + 4;
			}
		}
	}

	/**
	 * returns TRUE if the view can move further to the right.
	 */
	final boolean canScrollRight() {
		// maxScrollX is 752 and minScrollX is -128, set by buildLevel.
		return scrollX < maxScrollX;
	}

	/**
	 * returns TRUE if the view can move further to the left.
	 */
	final boolean canScrollLeft() {
		return scrollX > minScrollX;
	}

	/**
	 * A running game is paused, and the pause start time is recorded for the resume. Screens other
	 * than the splash, pause and screen 13 are remembered and replaced by screen 13, whose select
	 * returns to them. Game sound is stopped by the loop once screen 3 is active.
	 */
	protected final void hideNotify() {

		if (!(screen == -1 || screen == 6 || screen == 13)) {
			soundManager.stopSounds();
		}
		if (screen == 6) {
			pauseStartTime = System
					.currentTimeMillis();
			screen = 3;
			resetMenuSelection();
		} else if (!(screen == -1 || screen == 6 || screen == 3 || screen == 13)) {
		
			pausedScreen = screen;
			screen = 13;
		}

	}

	protected final void showNotify() {
	
		repaint();
	}
	

	// highscore code below this point
	private void createRecordStore() {
		ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(dataStream);
		try {
			// Seeds db2 with a single record of defaults: level 1, score 0, volume 20, lives 3.
			// player must already exist, which is why the constructor runs loadImages first.
			recordStore = RecordStore.openRecordStore("db2", true);
			level = 1;
			score = 0;
			soundVolume = 20;
			player.lives = 3;
			outputStream.writeInt(level);
			outputStream.writeInt(score);
			outputStream.writeInt(soundVolume);
			outputStream.writeInt(player.lives);
		} catch (Exception e) {
			System.out.println("caught in create new record store" + e);
		}

		// Insert the data into a byte array
		byte[] buffer = dataStream.toByteArray();

		try {
			// Add the data to the RMS
			recordStore.addRecord(buffer, 0, buffer.length);
			// Close the output stream
			outputStream.close();
		} catch (RecordStoreException e) {
			System.out.println("caught in adding the record to record store "
					+ e);
		} catch (IOException ex) {
			System.out.println(" caught here" + ex);
		}
	}

	private void saveGame() {

		ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(dataStream);
		try {

			outputStream.writeInt(level);
			outputStream.writeInt(score);
			outputStream.writeInt(soundVolume);
			outputStream.writeInt(player.lives);
			System.out.println("current saving score " + score);
		} catch (Exception e) {
			System.out.println(" caught in save " + e);
		}

		// Insert the data into a byte array
		byte[] buffer = dataStream.toByteArray();
		try {
			// Open the record store
			// True argument means "create the record store if required"
			recordStore = RecordStore.openRecordStore("db2", true);
			// Place the data in the record store
			recordStore.setRecord(1, buffer, 0, buffer.length);
		} catch (Exception e) {
			System.out
					.println("caught in adding the record to record store in save "
							+ e);
		}
		try {
			// Close the record store to free up resources

			recordStore.closeRecordStore();
			// Close the output stream
			outputStream.close();

		} catch (Exception e) {
			System.out.println(" caught in save 0" + e);
		}

	}

	private void loadGame() {
		try {
			recordStore = RecordStore.openRecordStore("db2", true);
		} catch (Exception e) {
			System.out.println(" caught in load " + e);
		}
		try {
			// The saved game is always record 1 of db2: four big-endian ints in the order level,
			// score, sound volume, lives. createRecordStore and saveGame write the same order. If
			// the record is short or missing, the exception is caught, and the fields already read
			// keep their new values.
			byte[] record = recordStore.getRecord(1);
			// Place the record data into a byte array input stream
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					record);
			// Wrap the stream in a data input stream
			DataInputStream dataInputStream = new DataInputStream(
					byteArrayInputStream);
			level = dataInputStream.readInt();
			score = dataInputStream.readInt();
			soundVolume = dataInputStream.readInt();
			player.lives = dataInputStream.readInt();
			System.out.println("current score " + score);
			// Close the record store to free up resources
			recordStore.closeRecordStore();

			// Close the input stream
			dataInputStream.close();
		} catch (RecordStoreException e) {
			System.out.println(" caught in load 1" + e);
		} catch (Exception ex) {
			System.out.println(" caught in load 2 " + ex);
		}
	}

	// Functions Related to Adding, Loading the HighScor etc
	private void loadHighScores() {
		try {
			// An empty store gets the default table of five "XXXXXX" entries with score 0 and
			// returns early.
			if (highScoreStore.getNumRecords() == 0) {
				// empty store, write the default table
				writeHighScores(true);
				return;
			}

			RecordEnumeration scoreEnumeration = null;
			scoreEnumeration = highScoreStore.enumerateRecords(null, this,
					false);

			// Records arrive in the order compare gives and fill the slots from the last to the
			// first. The first record enumerated ends in slot highScoreCount - 1. The store must
			// not hold more than highScoreCount records.
			int n = highScoreCount - 1;

			while (scoreEnumeration.hasNextElement()) {
				byte[] buffer = scoreEnumeration.nextRecord();
				DataInputStream inputStream = new DataInputStream(
						new ByteArrayInputStream(buffer, 0, buffer.length));

				highScores[n] = inputStream.readInt();
				highScoreNames[n] = inputStream.readUTF();
				inputStream.close();

				n--;
			}
			// The store is left closed after loading. writeHighScores relies on this, because
			// deleteRecordStore fails while the store is open.
			highScoreStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("caught in populate records " + e);
		}
	}

	private void writeHighScores(boolean isInit) {

		int i = 0;
		try {
			if (!isInit) {
				// The table is rewritten from scratch: delete, reopen, add all highScoreCount
				// entries, then read them back in compare order.
				RecordStore.deleteRecordStore("HighScore");
				highScoreStore = RecordStore.openRecordStore("HighScore", true);
			}
			ByteArrayOutputStream dataStream = null;
			DataOutputStream outputStream = null;
			for (i = 0; i < highScoreCount; i++) {
				if (isInit) {
					highScoreNames[i] = "XXXXXX";
					highScores[i] = 0;
				}
				dataStream = new ByteArrayOutputStream();
				outputStream = new DataOutputStream(dataStream);
				outputStream.writeInt(highScores[i]);
				outputStream.writeUTF(highScoreNames[i]);
				outputStream.close();
				byte[] buffer = dataStream.toByteArray();
				highScoreStore.addRecord(buffer, 0, buffer.length);
			}

			if (!isInit) {
				RecordEnumeration scoreEnumeration = null;
				scoreEnumeration = highScoreStore.enumerateRecords(null, this,
						false);

				int n = highScoreCount - 1;

				while (scoreEnumeration.hasNextElement()) {
					byte[] buffer = scoreEnumeration.nextRecord();
					DataInputStream inputStream = new DataInputStream(
							new ByteArrayInputStream(buffer, 0, buffer.length));

					highScores[n] = inputStream.readInt();
					highScoreNames[n] = inputStream.readUTF();

					inputStream.close();

					n--;
				}
			}
			highScoreStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Record Store Writing exception " + e);
		}
	}

	private void insertHighScore(int score) {

		// The new score takes the last slot, dropping the entry that was there.
		highScores[highScoreCount - 1] = score;
		highScoreNames[highScoreCount - 1] = new String(nameChars);

		try {
			writeHighScores(false);
		} catch (Exception e) {
			System.out.println(" error in insert score " + e);
		}

	}

	public final int compare(byte[] obj1, byte[] obj2) {

		// Whole records are compared as strings made from their bytes. Each record starts with the
		// score int, so the order depends on the score bytes before the name.
		String name1 = new String(obj1);
		String name2 = new String(obj2);

		int result = name1.compareTo(name2);
		if (result == 0) {
			return RecordComparator.EQUIVALENT;
		} else if (result < 0) {
			return RecordComparator.PRECEDES;
		} else {
			return RecordComparator.FOLLOWS;
		}
	}

	/**
	 * called on a key release
	 */
	protected final void keyReleased(int keyCode) {

		// Releasing key code -3 or -4 puts the player back on frame 0.
		if (keyCode == -3 || keyCode == -4) {
			player.setFrame(0);
		}

		// The first release ends the idle state, which enables moveRequested.
		idle = false;

		if (screen == 16 && nameEntryOpen) {
			if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) {
				// same key again within the timeout changes the last character
				if (lastNameKey == keyCode
						&& lastKeyTime > System.currentTimeMillis()
						&& nameLength > 0) {

					nameLength--;
					repeatIndex++;

					lastKeyTime = System.currentTimeMillis() + nameKeyTimeout;
					lastNameKey = keyCode;

					switch (keyCode) {
					case KEY_NUM1:
						// Key 1 cycles through '-', '_', '+', ':', '?' and then back to '-'.
						switch (repeatIndex) {
						case 1:
							// "_"
							nameChars[nameLength] = '_';
							nameLength++;
							break;
						case 2:
							// "+"
							nameChars[nameLength] = '+';
							nameLength++;
							break;
						case 3:
							// ":"
							nameChars[nameLength] = ':';
							nameLength++;
							break;
						case 4:
							// "?"
							nameChars[nameLength] = '?';
							nameLength++;
							break;
						default:
							// "-"
							repeatIndex = 0;
							nameChars[nameLength] = '-';
							nameLength++;
							break;
						}
						break;

					case KEY_NUM8:
						if (repeatIndex < 3) {
							// "T"
							nameChars[nameLength] = (char) (84 + repeatIndex);
							nameLength++;

						} else if (repeatIndex == 3) {
							// the digit itself
							nameChars[nameLength] = (char) keyCode;
							nameLength++;
						} else {
							repeatIndex = 0;
							nameChars[nameLength] = 'T';
							nameLength++;
						}
						break;
					case KEY_NUM9:
						if (repeatIndex < 4) {
							// "W"
							nameChars[nameLength] = (char) (87 + repeatIndex);
							nameLength++;

						} else if (repeatIndex == 4) {
							nameChars[nameLength] = (char) keyCode;
							nameLength++;
						} else {
							repeatIndex = 0;
							nameChars[nameLength] = 'W';
							nameLength++;
						}
						break;
					case KEY_NUM7:
						if (repeatIndex < 4) {
							// Key 7 is 55, so 15 + 55 + 2 * 5 = 80, which is 'P'. Repeats 1 to 3
							// give 'Q', 'R', 'S', repeat 4 gives '7', and then the cycle restarts
							// at 'P'.
							nameChars[nameLength] = (char) (15 + keyCode + 2
									* (keyCode - 50) + repeatIndex);
							nameLength++;

						} else if (repeatIndex == 4) {
							nameChars[nameLength] = (char) keyCode;
							nameLength++;
						} else {
							repeatIndex = 0;
							nameChars[nameLength] = (char) (15 + keyCode + 2
									* (keyCode - 50));
							nameLength++;
						}
						break;
					default:
						if (repeatIndex < 3) {
							// This covers keys 2 to 6. Key 2 is 50, so 15 + 50 + 0 = 65, which is
							// 'A'; key 3 gives 68, 'D'. Repeats 1 and 2 give the next two letters,
							// repeat 3 gives the digit, and then the cycle restarts.
							nameChars[nameLength] = (char) (15 + keyCode + 2
									* (keyCode - 50) + repeatIndex);
							nameLength++;
						} else if (repeatIndex == 3) {
							nameChars[nameLength] = (char) keyCode;
							nameLength++;
						} else {
							repeatIndex = 0;
							nameChars[nameLength] = (char) (15 + keyCode + 2
									* (keyCode - 50));
							nameLength++;
						}
						break;
					}
				} else if (nameLength < nameMaxLength) {
					repeatIndex = 0;
					lastKeyTime = System.currentTimeMillis() + nameKeyTimeout;

					lastNameKey = keyCode;
					// first character of the key
					switch (keyCode) {
					case KEY_NUM1:
						nameChars[nameLength] = '-';
						nameLength++;
						break;
					case KEY_NUM8:

						nameChars[nameLength] = 'T';
						nameLength++;
						break;
					case KEY_NUM9:

						nameChars[nameLength] = 'W';
						nameLength++;
						break;
					default:
						nameChars[nameLength] = (char) (15 + keyCode + 2
								* (keyCode - 50));
						nameLength++;
						break;
					}
				}
			} else {
				// Key code -8 removes the last character. Key code -4 expires the repeat window,
				// so the next press of the same key adds a new character.
				if (keyCode == -8) {
					if (nameLength > 0) {

						nameLength--;
						nameChars[nameLength] = ' ';
					}
				} else if (keyCode == -4) {
					lastKeyTime = System.currentTimeMillis();
				}
			}
		}
	}

	/**
	 * Sets the alpha of every pixel that is not fully transparent. e.g. alpha 150 turns 0xFF336699
	 * into 0x96336699, while a pixel with alpha 0 stays invisible.
	 */
	private static Image tintImage(Image image, int alpha, int width, int height) {

		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, 0, 0, width, height);

		for (int i = pixels.length - 1; i >= 0; i--) {
			// Extract the eight bit alpha in the upper two hex digit positions.
			int alphaValue = pixels[i] >>> 24;
			// If pixel isn't fully transparent
			if (alphaValue != 0) {
				// replace the existing alpha with the intended alpha value
				// while preserving the RGB values
				pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
			}
		}

		return Image.createRGBImage(pixels, width, height, true);
	}

	private static Image brightenImage(Image image, int percentBrighten,
			int width, int height) {

		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, 0, 0, width, height);

		for (int i = pixels.length - 1; i >= 0; i--) {
			// add 20 to each color channel, a channel that overflows wraps
			// around
			int red16 = (pixels[i] & 0x00FF0000) + 0x00140000;
			int green16 = (pixels[i] & 0x0000FF00) + 0x00001400;
			int blue16 = (pixels[i] & 0x000000FF) + 0x00000014;
			// Reset color pixels - essentially removes the old color value.
			pixels[i] = pixels[i] & 0xFF000000;
			// set the new color values
			pixels[i] = pixels[i] | (red16 & 0x00FF0000);
			pixels[i] = pixels[i] | (green16 & 0x0000FF00);
			pixels[i] = pixels[i] | (blue16 & 0x000000FF);
		}
		// Built without alpha processing, so every pixel of the result is opaque.
		return Image.createRGBImage(pixels, width, height, false);
	}

	
	protected final void keyRepeated(int key) {
		if (screen == 0 || screen == 3 || screen == 1 || screen == 2) {
			// getFrame is the index into bonusSweetFrames. Holding a key on a menu advances the
			// cursor up to index 3 and then keeps it there.
			if (cursorSprite.getFrame() == 3) {
				cursorSprite.setFrame(3);
			} else {
				cursorSprite.nextFrame();
			}
		}
	}
}
