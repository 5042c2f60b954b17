import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class CricketGame extends BaseCanvas implements GameData
{
    public AudioPlayer soundPlayer;
    /**
     * Static, so its count is shared by every CricketGame.
     */
    private static GameScene hawkEye;
    public boolean debugOverlay = false;
    public static int screenState = 0;
    public static int subState = 0;
    /**
     * This image is shared by the splash and the intro-end screen; whoever leaves a screen must
     * null it so the next one loads its own.
     */
    public static Image ballImage;
    public static int lastCharWidth;
    public static int wrapFontHeight;
    public static int labelHeight;
    public static boolean soundEnabled;
    public static boolean vibrationEnabled;
    public static int menuIndex = 0;
    public static int menuOffset = 0;
    public static int titleTextId = 0;
    public SpritePart[][] playerFrames;
    private SpritePart[] bowlerFrames;
    private SpritePart[] batsmanFrames;
    private SpritePart[] fielderFrames;
    private SpritePart[] keeperSprite;
    private SpritePart[] scoreboardFrames;
    private SpritePart[] umpireFrames;
    private SpritePart[] coachFrames;
    private SpritePart[] crowdReactionFrames;
    private SpritePart[] buttonFrames;
    private SpritePart[] arrowFrames;
    private SpritePart[] bannerFrames;
    private SpritePart[] crowdFrames;
    private SpritePart[] stumpFrames;
    private SpritePart[] menuFrames;
    private SpritePart[] fontFrames;
    private SpritePart[] iconFrames;
    private SpritePart[] effectFrames;
    private byte[][] rawData = new byte[5][];
    public Sprite[][] sprites;
    public SpriteSet[] spriteSheets;
    public static int strokeIndex;
    public SpritePart[] fieldFrames;
    public SpriteSet fielderSheet;
    public Sprite[] fielderSprites = new Sprite[11];
    /**
     * Speed slots by phase: 0 after the shot, 2 fielded, 3 deflected, 5 returned, 6 reversed.
     */
    public int[] speedSlots = new int[7];
    public int speedBand;
    public int spinBand;
    public int[][] deliveryHeights = new int[3][10];
    /**
     * isTouchOnTarget indexes this as [targetRow][bounceCount], so bounceCount must stay within
     * 0..9.
     */
    public int[][] ballHeights = new int[3][10];
    public static int chosenTeam = 0;
    public static int chosenOpponent = 1;
    public static int bowlerStyle = 0;
    /**
     * This field is static, so every CricketGame instance shares one value. chooseHitZone switches on
     * it with cases 0..8, and the grouping of those cases decides which ballChar values are
     * tested.
     */
    public static int bowlerId = 0;
    /** Row index inside the team stats table. */
    public static int currentBowler = 0;
    /** Row that may not be picked in the selection list. */
    public static int barredBowler = -1;
    /**
     * -2 never equals a valid bowler index, so no over counts as just finished before the first
     * one ends.
     */
    public static int previousBowler = -2;
    public int playerTeam = 0;
    public int opponentTeam = 1;
    /**
     * Each squad has 15 rows: rows 0 to 10 are the playing eleven and rows 11 to 14 are the
     * reserves drawn by paintReserves.
     */
    public int[][] batsmanBase = new int[15][8];
    public int[][] bowlerBase = new int[15][11];
    public int[][] awayBatsmanBase = new int[15][8];
    public int[][] awayBowlerBase = new int[15][11];
    /**
     * Instance fields initialise in declaration order. batStatSize and bowlStatSize must stay
     * above the arrays sized from them; if moved below, those arrays would be created with length
     * 0.
     */
    public int batStatSize = 22;
    public int bowlStatSize = 21;
    /**
     * One row per batsman, 15 rows, indexed by strikerIndex. Column 1 is the batsman type 0..2
     * (chooseHitZone, isWicketTaken); column 2 is the hand (0 takes the right-hand strokes) and
     * selects the stroke source in chooseAiStroke and the x shift in getZoneFromX. Column 15 is 1
     * once out, and column 17 holds the code written with it: 1, 3 or 4.
     */
    public int[][] batsmanStats = new int[15][batStatSize];
    /**
     * Indexed by currentBowler. Column 16 counts wickets credited to that row, column 14 counts
     * boundary-zone results from row 3 state 5, and column 3 gains 3 on a bowled result.
     */
    public int[][] bowlerStats = new int[15][bowlStatSize];
    public static byte gameMode = 0;
    public static int matchType = -1;
    public static int[] lineupIds = new int[15];
    public static int[] ballHistory = new int[8];
    public static int[] bowlingHistory = new int[11];
    /**
     * Filled by loadBallPattern. chooseHitZone reads only index 2. The values 0 and 1 enable the
     * zeroing gates, with many cells reacting to 1 alone. The values 2 and 4 enable the final step
     * that lifts a 0 or 1 result to 2 or 3. Sized 3, so every pattern that resetDelivery clears
     * through this array must have at most 3 entries.
     */
    public static byte[] ballFlags = new byte[3];
    /**
     * Cell of the 3 by 3 target grid; each coordinate is 0..2 when set from a touch inside the
     * area.
     */
    public static int targetRow = 0;
    public static int targetCol = 0;
    /**
     * At the hit frame, -1, 0 and 4 mean no contact; only 1 to 3 can connect.
     */
    public static int currentRange = -1;
    public static int batsmanX = 0;
    public boolean strokeStarted = false;
    public boolean isSpecialStroke = false;
    public boolean specialStrokesEnabled = false;
    public boolean specialStrokeValid = false;
    public boolean ballReleased = false;
    public int contactRoll = 0;
    public boolean ballInAir = false;
    public boolean throwBounced = false;
    public int angleJitter = 0;
    public static int strokeType;
    public boolean bonusActive;
    /**
     * These defaults match the objects the end-of-ball reset puts the striker and non-striker
     * back to.
     */
    public int homeX = 108;
    public int homeY = 81;
    public int nonStrikerX = 174;
    public int nonStrikerY = 162;
    public int strikerRunAnim = 0;
    public int nonStrikerRunAnim = 22;
    public boolean batsmenRunning;
    public int keeperAnim = 0;
    public boolean liftPeaked = false;
    public boolean reverseLiftPeaked = false;
    public boolean bonusAllowed = false;
    public int[][] fieldPositions = new int[3][3];
    /**
     * Thresholds for getRatingBand, checked from the highest down.
     */
    public int[] rangeLimits = {70, 60, 42};
    public boolean ballOut;
    public boolean catchTaken;
    public boolean replaying = false;
    public boolean shotSelected = false;
    public boolean visible = true;
    public int cursorX;
    public int cursorY;
    /**
     * The saved* fields are written on the live ball and read back while replaying, so the same ball
     * plays out again.
     */
    public int savedSpin;
    public int savedLength;
    public int lastShot;
    public int savedRange;
    public int ballAngle;
    public int savedStrokeType;
    public int savedElevationIndex;
    public int lastStrength;
    public int lastBatX;
    public int savedAngleJitter;
    public int savedBallSpin;
    public int savedBallSpeed;
    public boolean edgeHit;
    public int savedKeeperRoll;
    public int savedStrokeRoll;
    public boolean stumpsHit;
    public boolean lbwGiven;
    public byte lastSelector;
    public boolean replayIsNoBall;
    public boolean savedTouching;
    public int clockMillis = 0;
    public int clockSeconds = 0;
    public int clockMinutes = 0;
    public int clockHours = 0;
    public boolean milestone50Showing;
    public boolean milestone50Reached;
    public boolean milestone100Showing;
    public boolean milestone100Reached;
    public boolean milestone150Showing;
    public boolean milestone150Reached;
    public boolean milestone200Showing;
    public boolean milestone200Reached;
    public int milestoneTimer;
    /**
     * Per-actor rows: column 0 is the kind, columns 1 and 2 are x and y, column 3 is the state and
     * column 4 is a frame timer. Rows 0, 2, 3, 4 and 6 are also addressed directly by number.
     * objects[3][3] holds the ball phase: 7 is written when the stumps are hit, and 12, 15 and 16
     * choose the decaying speed slot.
     */
    public int[][] objects;
    public short[][] objectData;
    public int stepCounter = 0;
    private byte fieldSetIndex = 0;
    public int[][] fieldSetRows = new int[72][12];
    /**
     * Per-fielder rows. Columns 0 and 1 hold the position with 12 fraction bits, so ">> 12" gives
     * whole units. Column 2 is the activation flag (fielder state), 4 the frame, 5 the angle from
     * the centre, 6 the turn direction, and 7 and 11 the headings. The loops here only touch the first fielderCount (9)
     * rows.
     */
    public int[][] fielderRows = new int[11][12];
    public int fielderCount = 9;
    private byte[] fieldSetNextRow = new byte[8];
    public static Random random;
    public int loadStep = 0;
    private int previousKeyState = 0;
    public boolean isEditing = false;
    public int[][] savedBowlerRow = new int[1][bowlStatSize];
    public int[][] savedStrikerRow = new int[1][batStatSize];
    public int[][] savedNonStrikerRow = new int[1][batStatSize];
    public int savedTeamRuns = 0;
    public byte savedOvers = 0;
    public int savedFours = 0;
    public int savedExtras = 0;
    public byte savedStrikerIndex = 0;
    public byte savedNonStrikerIndex = 1;
    public boolean savedIsNoBall = false;
    public boolean savedIsFreeHit = false;
    public boolean savedIsWide = false;
    public boolean savedVisible = false;
    public byte savedFieldSetIndex = 0;
    public int savedPreviousBowler = 0;
    public int savedCurrentBowler = 0;
    public int savedElevation = 0;
    public boolean savedBallInAir = false;
    public static int oversPerInnings;
    public int[] firstInnings = new int[10];
    public boolean secondInnings;
    /**
     * This field is a byte used directly as a row index into batsmanStats. Any value above 14, or any
     * negative value, makes the batsmanStats lookup in chooseHitZone throw
     * ArrayIndexOutOfBoundsException.
     */
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int teamRuns = 0;
    public int extras = 0;
    public byte ballRuns = 0;
    public boolean ballMissed;
    public boolean boardHit;
    public int elevation = 0;
    public int sixCount;
    public byte oversBowled = 0;
    public int oversPerBowler = 1;
    public int powerplayOvers = 1;
    public int throwTargetDy = 0;
    public int ballVariant = 0;
    public boolean ended;
    public boolean isPendingCatch = false;
    public boolean isPendingRun = false;
    private SpritePart[] trailFrames;
    private SpritePart[] shadowFrames;
    public byte choiceSpriteRow = 0;
    public static int choiceLeftX;
    public static int choiceRightX;
    public static int choiceY;
    public static int decisionX;
    public static int decisionY;
    public static int choiceScene;
    public static int wrapAnchor;
    public static int wrapX;
    private Random randomGen;
    public MapView renderer;
    public static int cameraX;
    public static int cameraY;
    public int piApprox = 0;
    private static int degPerRad;
    public int spinFactor;
    /**
     * The step per frame toward the aim: 4, or 12 when row 0 is more than 10 away.
     */
    public int rangeStep = 4;
    public int xDelta = 0;
    public boolean aiShotPending;
    public int hitTime;
    public int delayTimer;
    public boolean ballBounced;
    public boolean aiFootworkChosen;
    public boolean batsmanStepped;
    public boolean isNoBall;
    public boolean isWide;
    public boolean isFreeHit;
    public long ballDistance;
    public int throwAngle;
    public int throwTravelled;
    public int ballSpeed;
    public int ballRefX;
    public int ballRefY;
    public boolean angleRecalc;
    public int angleSteps;
    private int preBallCounter;
    public boolean throwStarted;
    public int moveCounter;
    public int offsetX;
    public int offsetY;
    public int remainderX;
    public int remainderY;
    private byte introPhase;
    public boolean spinBounced;
    public boolean paceBounced;
    public int bounceX;
    public int stumpX;
    public int stumpY;
    public int frameCounter;
    public int softKeyId;
    public int leftSoftKeyIcon;
    public int rightSoftKeyIcon;
    private SpritePart[] titleFrames;
    public boolean finalCursorHit;
    public int itemWidth;
    public boolean hasFocus;
    public int baseOffset;
    public boolean rowsAnimating;
    public int buttonCount;
    public boolean hasTourSave;
    public boolean hasKnockoutSave;
    public String leftTeamName;
    public String knockoutSlotName;
    public int dotCount;
    public int scrollX;
    public int scrollY;
    public int prevScreenX;
    public int prevScreenY;
    public boolean ballRising;
    public int elevationIndex;
    public int angle;
    public int centerX;
    public int centerY;
    public int radius;
    public SpritePart[] fieldMapFrames;
    public int markerX;
    public int markerY;
    public static boolean cameraFrozen;
    public int defaultCursorX;
    public int defaultCursorY;
    public int lineAx;
    public int lineAy;
    public int lineBx;
    public int lineBy;
    public int lineCx;
    public int lineCy;
    public int aimX;
    public int aimY;
    public int cursorOffsetX;
    public int cursorOffsetY;
    public int trailX;
    public int trailY;
    public int bounceCount;
    public int focusIndex;
    public int[] groupATeams;
    public int[] groupBTeams;
    public int[] groupAQualifiers;
    public int[] groupBQualifiers;
    public int[] finalists;
    public int groupWins;
    public int tourStage;
    public byte groupMatchIndex;
    public int[][] groupOpponents;
    public int[][] matchPairs;
    public int[][] matchPairsAlt;
    public boolean busy;
    public int[] draftOrder;
    public boolean[] drawnTeams;
    public boolean drawingTeams;
    public int pickCount;
    public int lastPick;
    public int[] quarterWinners;
    public int[] semiWinners;
    public int[] finalOrder;
    public byte finalStage;
    public int oversOption;
    public int bullpenLevel;
    /**
     * This value selects the roll bound for the late zeroing step in chooseHitZone. Only 0, 1 and 2
     * have cases, and any other value skips that step.
     */
    public int bonusA;
    public int bonusB;
    public int bonusC;
    public int bonusD;
    public boolean playerWonToss;
    public int captainSide;
    public int animationFrames;
    public boolean pickMode;
    public boolean swapAnimPlaying;
    public int[] availableIndices;
    public int availableCount;
    public int chosenPlayer;
    public String[] labels;
    public int[][] homeBatRecords;
    public int[][] homeBowlRecords;
    public int[] homeExtras;
    public int[][] awayBatRecords;
    public int[][] awayBowlRecords;
    public int[] awayExtras;
    public int[] winnerCard;
    public int[] loserCard;
    public int[] manOfMatchCard;
    public byte manOfMatch;
    public byte manChoice;
    public byte optionA;
    public int dialogPage;
    public int captionVariant;
    public String currentText;
    public int[] textOffsets;
    public String[] messageTexts;
    public byte leftFlag;
    public byte rightFlag;
    public int tickerItem;
    public int tickerX;
    public int deliveryFrame;
    public byte defaultSetting;
    public int fieldSetPick;
    public byte fieldSide;
    public byte portraitFrame;
    public int markX;
    public int markY;
    private byte walkInPhase;
    public int deliveryKmh;
    public int deliveryHeightStep;
    public int ballHeightStep;
    public int dotStepsLeft;
    public int accumulator;
    public int blinkCounter;
    public int elapsedTicks;
    /**
     * Height meter position, kept within 0..5 by animateHeight.
     */
    public int batHeight;
    public boolean isHeightReturning;
    public int riseTick;
    /**
     * Swing meter position, a multiple of 4 between 0 and bowlerTypeParams[bowlerId][4] * 8.
     */
    public int ballSpinRaw;
    public boolean isSwingReturning;
    public int swingTick;
    public int lastZone;
    public int ballRow;
    public int ballCol;
    public int choiceResult;
    public int blinkFlags;
    public int cursorIndex;
    public String alphabet;
    public StringBuffer nameBuffer;
    public byte flashTimer;
    public byte holdTicks;
    public byte lastKey;
    public byte keyRepeat;
    public int fours;
    public int sixes;
    public int fieldCount;
    public int highScore;
    public SpritePart[] leftFrames;
    public SpritePart[] rightFrames;
    public SpritePart[] hudFrames;
    public SpritePart[] dialogSpritesA;
    public SpritePart[] dialogSpritesB;
    public SpritePart[] dialogSpritesC;
    public SpritePart[] dialogSpritesD;
    public SpritePart[] iconSprites;
    public SpritePart[] labelSprites;
    public int[] eventQueueOrder;
    public int[][] eventQueue;
    public int queueHead;
    public int queueTail;
    public int tilesetId;
    public static int mapCols;
    public static int mapRows;
    public static int tileWidth;
    public static int tileHeight;
    public int turnCounter;
    private int groundLeft;
    private int groundTop;
    private int groundRight;
    private int groundBottom;
    private int groundWidth;
    private int groundHeight;
    private int groundCenterX;
    private int groundCenterY;
    public int introPanX;
    public int introPanY;
    public int fieldSpawnX;
    public int fieldSpawnY;

    static
    {
        strokeType = 0;
        random = new Random();
        oversPerInnings = 5;
        choiceLeftX = 52;
        choiceRightX = 156;
        choiceY = 163;
        decisionX = 43;
        decisionY = 26;
        choiceScene = 0;
        wrapAnchor = 20;
        wrapX = 10;
        cameraX = 0;
        cameraY = 0;
        MathUtil.parse("3.14159265");
        // 57.29577951 is degrees per radian (180 divided by pi), held in MathUtil fixed point.
        degPerRad = MathUtil.parse("57.29577951");
        cameraFrozen = false;
        tileWidth = 8;
        tileHeight = 8;
    }

    public CricketGame(MIDlet midlet)
    {
        super(midlet);
        ballDistance = 0L;
        throwAngle = 0;
        throwTravelled = 0;
        ballSpeed = 16;
        angleRecalc = true;
        angleSteps = 0;
        preBallCounter = 0;
        throwStarted = false;
        moveCounter = 0;
        offsetX = 0;
        offsetY = 0;
        remainderX = 0;
        remainderY = 0;
        introPhase = 0;
        stumpX = 0;
        stumpY = 0;
        frameCounter = 0;
        softKeyId = -1;
        leftSoftKeyIcon = -1;
        rightSoftKeyIcon = -1;
        itemWidth = 0;
        baseOffset = 0;
        buttonCount = 0;
        hasTourSave = false;
        hasKnockoutSave = false;
        leftTeamName = " ";
        knockoutSlotName = " ";
        dotCount = 0;
        scrollY = 0;
        prevScreenY = 0;
        elevationIndex = 0;
        angle = 90;
        centerX = 0;
        centerY = 0;
        radius = 0;
        fieldMapFrames = null;
        markerX = 0;
        markerY = 0;
        defaultCursorX = 104;
        defaultCursorY = 96;
        lineAx = 132;
        lineAy = 96;
        lineBx = 98;
        lineBy = 65;
        lineCx = 110;
        lineCy = 65;
        aimX = GameData.releasePoints[bowlerStyle][0];
        aimY = GameData.releasePoints[bowlerStyle][1];
        cursorOffsetX = defaultCursorX;
        cursorOffsetY = defaultCursorY;
        trailX = defaultCursorX;
        trailY = defaultCursorY;
        bounceCount = 0;
        focusIndex = 0;
        groupATeams = new int[4];
        groupBTeams = new int[4];
        groupAQualifiers = new int[2];
        groupBQualifiers = new int[2];
        finalists = new int[2];
        groupWins = 0;
        tourStage = 0;
        groupMatchIndex = 0;
        groupOpponents = new int[3][3];
        matchPairs = new int[6][2];
        matchPairsAlt = new int[6][2];
        busy = false;
        draftOrder = new int[8];
        drawnTeams = new boolean[8];
        drawingTeams = false;
        pickCount = 0;
        lastPick = 0;
        quarterWinners = new int[4];
        semiWinners = new int[2];
        finalOrder = new int[3];
        finalStage = 0;
        oversOption = 0;
        bullpenLevel = 0;
        bonusA = 0;
        bonusB = 0;
        bonusC = 0;
        bonusD = 0;
        playerWonToss = false;
        captainSide = 0;
        animationFrames = 0;
        pickMode = false;
        // collectAvailable fills from index 1: ten bowlers (all but the keeper) before the first
        // over.
        availableIndices = new int[11];
        availableCount = -1;
        chosenPlayer = 0;
        labels = new String[] {"O", "M", "R", "W"};
        homeBatRecords = new int[16][batStatSize];
        homeBowlRecords = new int[16][bowlStatSize];
        homeExtras = new int[7];
        awayBatRecords = new int[16][batStatSize];
        awayBowlRecords = new int[16][bowlStatSize];
        awayExtras = new int[7];
        winnerCard = new int[3];
        loserCard = new int[3];
        manOfMatchCard = new int[3];
        manOfMatch = 0;
        manChoice = 0;
        optionA = 1;
        dialogPage = 0;
        captionVariant = 0;
        currentText = "";
        textOffsets = new int[1];
        messageTexts = new String[14];
        leftFlag = 0;
        rightFlag = 0;
        tickerItem = 0;
        tickerX = 188;
        deliveryFrame = 0;
        defaultSetting = 0;
        fieldSetPick = 0;
        fieldSide = 0;
        portraitFrame = 0;
        markX = 0;
        markY = 0;
        walkInPhase = 0;
        deliveryKmh = 0;
        deliveryHeightStep = 0;
        ballHeightStep = 0;
        dotStepsLeft = 3;
        accumulator = 0;
        blinkCounter = 0;
        elapsedTicks = 0;
        riseTick = 0;
        swingTick = 0;
        ballRow = 0;
        ballCol = 0;
        choiceResult = -1;
        blinkFlags = 0;
        // Position 0 is '_', followed by A to Z, so a letter index of 0 gives the underscore.
        alphabet = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        flashTimer = 0;
        holdTicks = 0;
        lastKey = -1;
        keyRepeat = 0;
        fours = 0;
        sixes = 0;
        fieldCount = 0;
        highScore = 0;
        leftFrames = null;
        rightFrames = null;
        hudFrames = null;
        dialogSpritesA = null;
        dialogSpritesB = null;
        dialogSpritesC = null;
        dialogSpritesD = null;
        iconSprites = null;
        labelSprites = null;
        queueHead = 0;
        queueTail = 0;
        groundLeft = 0;
        groundTop = 0;
        groundRight = 0;
        groundBottom = 0;
        groundWidth = 0;
        groundHeight = 0;
        groundCenterX = 0;
        groundCenterY = 0;
        introPanX = 0;
        introPanY = 0;
        fieldSpawnX = 0;
        fieldSpawnY = 0;
        this.soundPlayer = new AudioPlayer(this);
    }

    /**
     * Event 0 allocates the tables that all later loading writes into, so it must arrive before
     * the others. Every event, including 5 (which does nothing here), ends in super.handleEvent.
     */
    public final void handleEvent(int event)
    {
        if (event == 0)
        {
            super.frameDelay = 10;
            ballImage = ResourceLoader.loadImage(1031);
            allocateBuffer(21504);
            randomGen = new Random();
            this.initEventQueue();
            spriteSheets = new SpriteSet[40];
            sprites = new Sprite[40][];
            rawData[0] = ResourceLoader.loadBytes(4101);
            hawkEye = new GameScene();
            playerFrames = new SpritePart[40][];
            piApprox = MathUtil.parse("3.142");
        }
        else
        {
            if (event == 1)
            {
                soundPlayer.stop();
                if (screenState == 14)
                {
                    // introPhase is -1 once the intro camera has settled (updateCamera). With no
                    // replaying shot and walkInPhase 0, play drops to screen 12 with menuIndex reset;
                    // otherwise it stays on screen 14.
                    if (introPhase == -1 && !replaying && walkInPhase == 0)
                    {
                        screenState = 12;
                        menuIndex = 0;
                        setSoftKeys(1);
                    }
                    else
                    {
                        screenState = 14;
                        setSoftKeys(8);
                    }
                }
            }
            else if (event == 2)
            {
                if (screenState == 3)
                {
                    soundPlayer.play((byte)0);
                }
                if (screenState == 14)
                {
                    // On screen 14, sound 0 resumes only once introPhase has left -1.
                    if (introPhase != -1)
                    {
                        soundPlayer.play((byte)0);
                    }
                }
            }
            else if (event != 5)
            {
                if (event == 3)
                {
                	System.out.println("here in exit");
                    // Tour state is written and the bowler advanced before the match record is
                    // written, so the record write follows any over closed by advanceBowler.
                    // Screens 55 and 27 skip the record write.
                    slotInfoRecord((byte)1);
                    advanceBowler();
                    if ((screenState != 55) && (screenState != 27))
                    {
                        if (matchType == 2)
                        {
                            readWriteRecord((byte)1, (byte)3);
                        }
                        if (matchType == 1)
                        {
                            knockoutRecord((byte)1, (byte)1);
                        }
                    }
                }
            }
        }
        super.handleEvent(event);
    }
    
    /**
     * This widens objectData's shorts into a fresh int table with 16 columns per row; rows shorter
     * than 16 leave trailing zeros. The old table is dropped and gc requested first, so it can be
     * collected before the new one is allocated.
     */
    private void copyPositions()
    {
    	this.objects = null;
    	System.gc();
    	
    	this.objects = new int[objectData.length][16];
        for(int i=0; i<objectData.length; i++)
        {
        	for(int j=0; j<objectData[i].length; j++)
        	{
        		this.objects[i][j] = objectData[i][j];
        	}
        }
    }
    
    /**
     * The format is a short table count; then, per table, a short row count; then, per row, a
     * short column count followed by that many shorts. Each table replaces objectData, so only the
     * last one read remains. A row with more than 16 values throws ArrayIndexOutOfBoundsException.
     * Example: count 1, rows 2, column counts 3 and 1 give a 2 by 16 table with 3 and 1 values
     * filled.
     */
    private void loadShortTable()
    {
    	BaseCanvas.dataBuffer = ResourceLoader.loadBytes(1035);
    	BaseCanvas.dataOffset = 0;
    	short count = BaseCanvas.readShort();
    	
    	for(short index=0;index<count;index++)
    	{
	    	short rows = BaseCanvas.readShort();
	    	this.objectData = new short[rows][16];
	    	
	    	for(int i=0;i<rows;i++)
	    	{
	    		short cols = BaseCanvas.readShort();
	    		
	    		for(int j=0; j<cols; j++)
	    		{
		    		this.objectData[i][j] = BaseCanvas.readShort();
		    	}
	    	}
    	}
    	
    	// Clearing the shared buffer lets the loaded resource be collected.
    	BaseCanvas.dataBuffer = null;
    }
    
    public final void tick()
    {
        // This is stored before updateInput runs, so previousKeyState holds the previous frame's
        // keys while this frame's input and state are processed.
        this.previousKeyState = super.keyState;
        updateInput();
        // The order is input, then state, then sound. State sees this frame's keys, and the sound
        // update runs after state has changed.
        updateState();
        this.soundPlayer.update();
    }

    private void runLoadStep()
    {
        switch (this.loadStep)
        {
        case 10:
            this.loadPlayerFrames();
            break;
        case 15:
            this.loadSheets();
            break;
        case 20:
            this.initSheets();
            break;
        case 25:
        	this.loadFieldSprite();
        	this.loadFieldingSet();
            break;
            
        case 30:
            this.loadKeeperSprite();
        	break;
            
        case 35:
        	this.initKeeperFrames();
        	break;
            
        case 36:
            if (screenState != 56)
            {
                startInnings();
            }
            break;
        case 40:
            this.resetBallState();
            break;
        case 45:
            this.loadResultDialogSprites();
            break;
        }
    }
    
    /**
     * Only slots 0 to 2 get a Sprite sharing sheet 27; slot 3 stays null.
     */
    private void loadCrowdReactions()
    {
        this.crowdReactionFrames = ResourceLoader.loadFrames(25601);
        this.spriteSheets[27] = SpriteSet.load(25600);
        this.spriteSheets[27].parts = this.crowdReactionFrames;
        this.sprites[27] = new Sprite[4];
        for (int i = 0; i < 3; i++)
        {
            this.sprites[27][i] = new Sprite();
            this.sprites[27][i].sheet = this.spriteSheets[27];
        }
    }
    
    private void unloadCrowdReactions()
    {
        this.spriteSheets[27] = null;
        this.sprites[27] = null;
        this.crowdReactionFrames = null;
        System.gc();
    }
    
    /**
     * This drops references so the level sheets can be collected, covering sheets 30 through 33
     * inclusive. Nothing may draw from these slots afterwards until they are loaded again.
     */
    private void unloadLevelSprites()
    {
        this.spriteSheets[0] = null;
        this.spriteSheets[1] = null;
        this.sprites[0] = null;
        this.sprites[1] = null;
        this.playerFrames[0] = null;
        this.playerFrames[1] = null;
        for (int i = 0; i < 11; i++)
        {
            this.fielderSprites[i] = null;
        }
        this.fieldFrames = null;
        this.spriteSheets[8] = null;
        this.sprites[8] = null;
        this.keeperSprite = null;
        for (int i = 30; i <= 33; i++)
        {
            this.spriteSheets[i] = null;
            this.sprites[i] = null;
        }
        this.dialogSpritesA = null;
        this.dialogSpritesB = null;
        this.dialogSpritesC = null;
        this.dialogSpritesD = null;
        System.gc();
    }

    /**
     * This resets per-innings cursor, aim and ball state, then reloads the shot events and pitch
     * data, which may depend on the reset values.
     */
    private void resetState()
    {
        this.milestone50Showing = false;
        this.milestone100Showing = false;
        this.milestone150Showing = false;
        this.milestone200Showing = false;
        
        this.milestoneTimer = 0;
        this.isHeightReturning = false;
        this.isSwingReturning = false;
        this.ballInAir = false;
        this.throwBounced = false;
        this.scrollX = 0;
        this.scrollY = 0;
        targetRow = 0;
        targetCol = 0;
        
        angleRecalc = true;
        strokeStarted = false;
        ballSpinRaw = 0;
        batHeight = 0;
        spinBounced = false;
        paceBounced = false;
        isHeightReturning = false;
        isSwingReturning = false;
        bounceX = 0;
        deliveryHeightStep = 0;
        ballHeightStep = 0;
        elapsedTicks = 0;
        aimX = GameData.releasePoints[bowlerStyle][0];
        aimY = GameData.releasePoints[bowlerStyle][1];
        cursorOffsetX = defaultCursorX;
        cursorOffsetY = defaultCursorY;
        targetRow = 0;
        targetCol = 0;
        currentRange = -1;
        trailX = defaultCursorX;
        trailY = defaultCursorY;
        bounceCount = 0;
        strokeIndex = 0;
        clearSpeedSlots();
        loadPitchData();
        this.turnCounter = 0;
        // The zeroing is immediately overwritten. The final values match the positions
        // resetDelivery writes into rows 2 and 6 of objects.
        homeX = 0;
        homeY = 0;
        nonStrikerX = 0;
        nonStrikerY = 0;
        homeX = 108;
        homeY = 81;
        nonStrikerX = 174;
        nonStrikerY = 162;
        batsmenRunning = false;
    }
    
    /**
     * This snapshots one delivery's scoring state. restoreState copies the same fields back, so a
     * field added to one list must also be added to the other.
     */
    private void saveState()
    {
        this.savedBallInAir = ballInAir;
        this.savedElevation = elevation;
        for (int i = 0; i < bowlStatSize; i++)
        {
            this.savedBowlerRow[0][i] = bowlerStats[currentBowler][i];
        }
        for (int i = 0; i < batStatSize; i++)
        {
            savedStrikerRow[0][i] = batsmanStats[strikerIndex][i];
            savedNonStrikerRow[0][i] = batsmanStats[nonStrikerIndex][i];
        }
        savedOvers = oversBowled;
        savedTeamRuns = teamRuns;
        savedIsNoBall = isNoBall;
        savedIsFreeHit = isFreeHit;
        savedIsWide = isWide;
        savedVisible = visible;
        savedFours = fours;
        savedExtras = extras;
        savedFieldSetIndex = fieldSetIndex;
        savedStrikerIndex = strikerIndex;
        savedNonStrikerIndex = nonStrikerIndex;
        savedPreviousBowler = previousBowler;
        savedCurrentBowler = currentBowler;
    }

    /**
     * Striker and non-striker indexes are restored before the batting rows are copied back, so the
     * rows land on the saved pair. The bowler row goes into the row of whatever currentBowler is
     * at call time; currentBowler itself is restored only at the end. If both indexes are equal,
     * the non-striker row wins.
     */
    private void restoreState()
    {
        for (int i = 0; i < bowlStatSize; i++)
        {
            bowlerStats[currentBowler][i] = this.savedBowlerRow[0][i];
        }
        strikerIndex = savedStrikerIndex;
        nonStrikerIndex = savedNonStrikerIndex;
        for (int i = 0; i < batStatSize; i++)
        {
            batsmanStats[strikerIndex][i] = savedStrikerRow[0][i];
            batsmanStats[nonStrikerIndex][i] = savedNonStrikerRow[0][i];
        }
        oversBowled = savedOvers;
        teamRuns = savedTeamRuns;
        isNoBall = savedIsNoBall;
        isFreeHit = savedIsFreeHit;
        isWide = savedIsWide;
        visible = savedVisible;
        fours = savedFours;
        extras = savedExtras;
        fieldSetIndex = savedFieldSetIndex;
        previousBowler = savedPreviousBowler;
        currentBowler = savedCurrentBowler;
        ballInAir = savedBallInAir;
        elevation = savedElevation;
    }
    
    private void advanceBowler()
    {
        // Scoring happens only when the bowler object's state is above 1. objects must already be
        // built by copyPositions, or this indexing throws.
        if (objects[4][3] > 1)
        {
            scoreDelivery();
            // Column 11 restarts at 0 whenever it reaches 6, and each restart adds one to column
            // 12 and to oversBowled. For example, a bowler whose column 11 reaches 6 after
            // scoreDelivery closes exactly one over here.
            if (bowlerStats[currentBowler][11] == 6)
            {
                bowlerStats[currentBowler][12]++;
                bowlerStats[currentBowler][11] = 0;
                bowlerStats[currentBowler][19] = 0;
                oversBowled++;
                // This marks the bowler who has just finished an over.
                previousBowler = currentBowler;
                countMaiden();
                // Column 3 is reset from the bowler's base row only after countMaiden, so
                // that call still sees the value from the finished over.
                bowlerStats[currentBowler][3] = bowlerBase[currentBowler][3];
            }
        }
    }


    private void startInnings() {
        resetInnings();
        loadBatterStats();
        loadBowlerStats();

        barredBowler = -1;
        // Bowler rows must be loaded before this read. resetInnings has just zeroed every bowlerStats
        // row, so reading earlier would always give 0.
        bowlerId = bowlerStats[currentBowler][1];
        bowlerStyle = bowlerTypeParams[bowlerId][5];
    }

    private void switchInnings() {

        if (gameMode == 0) {
            gameMode = 1;
        } else {
            gameMode = 0;
        }

        // The total and wickets are saved here because startInnings goes through resetInnings, which
        // sets teamRuns and wicketCount back to 0.
        firstInnings[0] = teamRuns;
        firstInnings[1] = wicketCount;
        barredBowler = -1;
        secondInnings = true;
        screenState = 47;
        // startInnings loads batters and bowlers for whatever gameMode holds, so the toggle above
        // must come first.
        startInnings();
        tickerX = 188;
        milestone50Showing = false;
        milestone50Reached = false;
        milestone100Showing = false;
        milestone100Reached = false;
        milestone150Showing = false;
        milestone150Reached = false;
        milestone200Showing = false;
        milestone200Reached = false;
        milestoneTimer = 0;

    }

    private boolean isInningsOver() {

        // This is checked only once secondInnings is set, which switchInnings does. The innings ends
        // when teamRuns passes the saved first total, at ten wickets, or when oversBowled reaches
        // oversPerInnings. For example, firstInnings[0] of 120 ends it at 121, not at 120.
        if (secondInnings && (firstInnings[0] < teamRuns || wicketCount == 10
                || oversBowled == oversPerInnings)) {
            return true;
        }
        return false;

    }

    private void loadTeams() {
        playerTeam = chosenTeam;
        opponentTeam = chosenOpponent;
        // Each team owns 15 consecutive rows; team 2 reads rows 30 to 44. Column counts come from
        // the table rows, so teamBatterRows rows must fit 8 entries and teamBowlerRows rows 11.
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBatterRows[i]).length); j++) {
                batsmanBase[i][j] = teamBatterRows[playerTeam * 15 + i][j];
            }
        }

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBowlerRows[i]).length); j++) {
                bowlerBase[i][j] = teamBowlerRows[playerTeam * 15 + i][j];
            }
        }

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBatterRows[i]).length); j++) {
                awayBatsmanBase[i][j] = teamBatterRows[opponentTeam * 15 + i][j];
            }
        }

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBowlerRows[i]).length); j++) {
                awayBowlerBase[i][j] = teamBowlerRows[opponentTeam * 15 + i][j];
            }
        }

    }

    private void loadBatterStats() {

        // gameMode 0 bats playerTeam from batsmanBase, otherwise opponentTeam.
        // Only the first 11 of the 15 rows are used.
        if (gameMode == 0) {
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBatterRows[i]).length); j++) {
                    batsmanStats[i][j] = batsmanBase[i][j];
                }

                loadBatterRatings(i, batsmanStats[i][1]);
            }

        } else {

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBatterRows[i]).length); j++) {
                    batsmanStats[i][j] = awayBatsmanBase[i][j];
                }

                loadBatterRatings(i, batsmanStats[i][1]);

            }
        }

    }

    private void loadStrikerStats() {

        if (gameMode == 0) {
            for (int j = 0; j < ((teamBatterRows[strikerIndex]).length); j++) {
                batsmanStats[strikerIndex][j] = batsmanBase[strikerIndex][j];
            }

            loadBatterRatings(strikerIndex, batsmanStats[strikerIndex][1]);

        } else {

            for (int j = 0; j < ((teamBatterRows[strikerIndex]).length); j++) {
                batsmanStats[strikerIndex][j] = awayBatsmanBase[strikerIndex][j];
            }

            loadBatterRatings(strikerIndex, batsmanStats[strikerIndex][1]);
        }

    }

    private void loadNonStrikerStats() {

        if (gameMode == 0) {
            for (int j = 0; j < ((teamBatterRows[nonStrikerIndex]).length); j++) {
                batsmanStats[nonStrikerIndex][j] = batsmanBase[nonStrikerIndex][j];
            }

            loadBatterRatings(nonStrikerIndex, batsmanStats[nonStrikerIndex][1]);

        } else {

            for (int j = 0; j < ((teamBatterRows[nonStrikerIndex]).length); j++) {
                batsmanStats[nonStrikerIndex][j] = awayBatsmanBase[nonStrikerIndex][j];
            }

            loadBatterRatings(nonStrikerIndex, batsmanStats[nonStrikerIndex][1]);
        }

    }
    private void replaceStriker() {

        if ((wicketCount > 0) && (batsmanStats[strikerIndex][15] == 1)) {
            System.out.println("here in set new striking batsman");

            // Batters come in by slot order, so after n wickets the new batter is slot n + 1. The
            // first wicket brings in slot 2, because 0 and 1 opened.
            strikerIndex = (byte) (1 + wicketCount);
            loadStrikerStats();

        } else if ((wicketCount > 0) && (batsmanStats[nonStrikerIndex][15] == 1)) {
            byte temp = strikerIndex;
            strikerIndex = (byte) (1 + wicketCount);
            nonStrikerIndex = temp;
            loadStrikerStats();
            loadNonStrikerStats();

        }
    }
    private void scoreDelivery() {

        if ((!isNoBall) && (!isWide) && (visible)) {
            bowlerStats[currentBowler][11]++;
        }

        if ((visible)) {
            bowlerStats[currentBowler][19]++;
        }

        if ((visible) && (!isWide)) {
            batsmanStats[strikerIndex][16]++;
        }

        // While either flag is set, one run goes to the total and to the bowler's run columns, and
        // column 11 (legal balls) is not advanced. Runs from the ball itself are added below, and
        // column 20 is then overwritten with them.
        if ((isWide) || (isNoBall)) {
            teamRuns++;
            extras++;
            bowlerStats[currentBowler][15]++;
            bowlerStats[currentBowler][17]++;
            bowlerStats[currentBowler][20] = 1;
        }

        if ((isBoundary()) && (!isAirBoundary())) {

            batsmanStats[strikerIndex][12] += 4;
            bowlerStats[currentBowler][15] += 4;
            bowlerStats[currentBowler][17] += 4;
            bowlerStats[currentBowler][20] = 4;

            teamRuns += 4;
            batsmanStats[strikerIndex][13]++;

            if (gameMode == 0) {
                fours++;
            }
            batsmanStats[strikerIndex][9] += 2;
            bowlerStats[currentBowler][3] -= 2;

            // A boundary is an even number of runs, so the batters change ends only when it comes
            // on the sixth legal ball (column 11 equals 6).
            if (bowlerStats[currentBowler][11] == 6) {
                byte temp = strikerIndex;
                strikerIndex = nonStrikerIndex;
                nonStrikerIndex = temp;
                loadStrikerStats();

            }

        } else if (isAirBoundary()) {
            batsmanStats[strikerIndex][12] += 6;

            bowlerStats[currentBowler][15] += 6;
            bowlerStats[currentBowler][17] += 6;
            bowlerStats[currentBowler][20] = 6;

            teamRuns += 6;

            batsmanStats[strikerIndex][14]++;

            if (gameMode == 0) {
                sixes++;
            }

            batsmanStats[strikerIndex][9] += 3;
            bowlerStats[currentBowler][3] -= 3;

            if (bowlerStats[currentBowler][11] == 6) {
                byte temp = strikerIndex;
                strikerIndex = nonStrikerIndex;
                nonStrikerIndex = temp;
                loadStrikerStats();
            }

        } else {

            batsmanStats[strikerIndex][12] += ballRuns;

            bowlerStats[currentBowler][15] += ballRuns;
            bowlerStats[currentBowler][17] += ballRuns;
            teamRuns += ballRuns;
            bowlerStats[currentBowler][20] = ballRuns;

            if (ballRuns == 0) {

                batsmanStats[strikerIndex][9]--;
            }

            // On the sixth legal ball of an over the usual rule is reversed, since the ends change
            // at the over as well. A single on ball 3 swaps the batters, a single on ball 6 keeps
            // them, and a dot on ball 6 swaps them.
            if (((ballRuns % 2 == 1) && (bowlerStats[currentBowler][11] != 6))
                    || ((ballRuns % 2 == 0) && (bowlerStats[currentBowler][11] == 6))) {
                byte temp = strikerIndex;
                strikerIndex = nonStrikerIndex;
                nonStrikerIndex = temp;
                loadStrikerStats();

            }
        }

        if ((isNoBall) || (isWide)) {

        } else {

            // Only legal balls are logged. If no delivery has been counted yet, hawkEye.deliveryIndex is
            // raised to 1 so the write lands on entry 0 instead of index -1.
            if (hawkEye.deliveryIndex > 0) {


                hawkEye.eyePositions[(hawkEye.deliveryIndex) - 1][5] = bowlerStats[currentBowler][20]; // runs per ball
            } else {
                hawkEye.deliveryIndex = 1;
                hawkEye.eyePositions[(hawkEye.deliveryIndex) - 1][5] =
                        bowlerStats[currentBowler][20];
            }
        }

        chooseDeliverySpeed();
        tickerX = 188;
        // isFreeHit carries over between balls. It is set after a ball with isNoBall, kept
        // if already set and this ball has isWide, and cleared otherwise. Both flags are then
        // cleared for the next ball.
        if ((isNoBall)) {

            isFreeHit = true;

        } else if ((isFreeHit) && isWide) {
            isFreeHit = true;
        } else {
            isFreeHit = false;
        }

        isNoBall = false;
        isWide = false;

        int ballNumber;
        // ballNumber is the legal-ball count in the over, with 0 treated as 1 so the eyePositions
        // index stays at 0 or above.
        if ((ballNumber = bowlerStats[currentBowler][11]) == 0) {
            ballNumber = 1;
        }

        if ((batsmanStats[strikerIndex][15] == 1) || (batsmanStats[nonStrikerIndex][15] == 1)) {

            hawkEye.eyePositions[ballNumber - 1][7] = 1;

        } else {
            hawkEye.eyePositions[ballNumber - 1][7] = 0;
        }

        // Each threshold raises its first flag once per innings. The second flag stops a repeat,
        // and switchInnings clears both.
        if (teamRuns >= 50 && milestone50Reached == false) {
            milestone50Showing = true;
            milestone50Reached = true;
        }

        if (teamRuns >= 100 && milestone100Reached == false) {
            milestone100Showing = true;
            milestone100Reached = true;
        }

        if (teamRuns >= 150 && milestone150Reached == false) {
            milestone150Showing = true;
            milestone150Reached = true;
        }

        if (teamRuns >= 200 && milestone200Reached == false) {
            milestone200Showing = true;
            milestone200Reached = true;
        }

    }
    private void resetBattingStats() {
        teamRuns = 0;
        strikerIndex = 0;
        nonStrikerIndex = 1;
        ballRuns = 0;
        wicketCount = 0;
        extras = 0;
        isNoBall = false;
        isWide = false;
        for (int i = 0; i < 11; i++) {
            // Only the first 11 rows are cleared; rows 11 to 14 keep their values.
            for (int j = 0; j < batStatSize; j++) {
                batsmanStats[i][j] = 0;
            }
        }
    }

    private void resetInnings() {
        catchTaken = false;
        replaying = false;
        ballOut = false;
        resetDelivery();
        isNoBall = false;
        isWide = false;
        boardHit = false;
        isFreeHit = false;
        // These two calls wipe the run total, the wickets, every batter row and every bowler row.
        // resetInnings therefore resets the whole innings, not one ball, and anything kept across
        // innings must be copied out before it runs.
        resetBattingStats();
        clearBowlerStats();
        // The innings' first over records its deliveries for the hawk-eye from row 0, even when
        // the last innings ended mid-over or without the over's view.
        hawkEye.deliveryIndex = 0;
        shotSelected = false;
        visible = true;

    }

    private boolean isBoundary() {
        int ballRadius =
                distance(groundCenterX, groundCenterY,
                         (aimX - scrollX) + cameraX,
                         (aimY - scrollY) + cameraY);
        // The ground position is aim minus scroll plus camera. Inside half of groundWidth the
        // ball is not a boundary unless ballMissed is set or objects[3][3] is 16. A ball that
        // passes isAirBoundary is never counted here, so fours and sixes stay exclusive.
        if (((ballRadius < (groundWidth >> 1) && (!ballMissed))
             && (objects[3][3] != 16))
                || (isAirBoundary())) {
            return false;
        }

        // cameraFrozen needs 300 beyond the line. With groundWidth 1000 the line is at 500 and
        // cameraFrozen starts at 800, so a ball at 600 returns true without setting it.
        if ((ballRadius >= ((groundWidth >> 1) + 300)) || (ballMissed)) {
            cameraFrozen = true;
            if (scrollX != 0) {
                setDeliveryOutcome(5);
            }

        }
        return true;
    }

    private boolean isAirBoundary() {

        int ballRadius =
                distance(groundCenterX, groundCenterY, (aimX - scrollX) + cameraX,
                         (aimY - scrollY) + cameraY);

        // elevation follows the ball only while this ballHeights entry is negative and ballInAir is
        // false; otherwise it keeps its last value, and the stored distance must also be past the
        // line. This method writes elevation and cameraFrozen, so calling it is not a pure check.
        if ((ballHeights[targetRow][ballHeightStep] < 0) && (!ballInAir)) {
            elevation = distance(groundCenterX, groundCenterY, (aimX - scrollX) + cameraX,
                                 (aimY - scrollY) + cameraY);
        }

        if (((!ballMissed && (ballRadius < (groundWidth >> 1)))
             && (objects[3][3] != 16))
                || (elevation <= (groundWidth >> 1))) {
            return false;
        }

        if ((ballRadius >= ((groundWidth >> 1) + 300)) || (ballMissed)) {
            cameraFrozen = true;
        }
        return true;
    }

    private void checkSixer() {

        int slot =
                terrainHeight((aimX - scrollX) + cameraX,
                              (aimY - scrollY) + cameraY);
        int angle, isSideAngle;
        // Side angles are 31 to 79 and 101 to 160 inclusive.
        if ((((angle = getBallAngle()) > 100) && (angle <= 160))
                || ((angle > 30) && (angle < 80))) {
            isSideAngle = 1;
        } else {
            isSideAngle = 0;
        }

        if (((slot == 47) || (slot == 48)) || (slot == 88)) {
            sixCount++;

            // With strokeType 1, elevationIndex 0 and a side angle, the slot must be reached twice
            // before it is marked (speedSlots[6] = 2). Any other case marks it on the first hit
            // (speedSlots[6] = 5). Marking resets sixCount and sets objects[3][3] to 16, which
            // stumpsHit counts as a boundary.
            if ((strokeType == 1) && (elevationIndex == 0) && (isSideAngle != 0)) {
                if (sixCount == 2) {
                    boardHit = true;
                    sixCount = 0;
                    objects[3][3] = 16;
                    speedSlots[6] = 2;
                }
            } else {
                boardHit = true;
                sixCount = 0;
                objects[3][3] = 16;
                speedSlots[6] = 5;
            }

        }
    }

    private void countMaiden() {

        // Column 17 totals runs added since the last call. If it is still 0, column 18 counts one
        // more; otherwise column 17 restarts at 0.
        if (bowlerStats[currentBowler][17] == 0) {
            bowlerStats[currentBowler][18]++;
        } else {
            bowlerStats[currentBowler][17] = 0;
        }

    }

    private boolean hasPriorityBowlerLeft(int count) {
        for (int j = 0; j < 5; j++) {
            // count is a starting value, so any positive count passed in returns true. Only the
            // first five lineup entries of opponentTeam are checked, skipping
            // barredBowler and rows whose column 12 equals oversPerBowler.
            if ((preferredBowlers[opponentTeam][j] != barredBowler)
                    && (bowlerStats[(preferredBowlers[opponentTeam][j])][12] != oversPerBowler)) {
                count++;
            }
        }

        if (count > 0) {
            return true;
        } else {
            return false;
        }

    }

    private boolean isWorthRunning() {
        int ballRadius =
                distance(groundCenterX, groundCenterY,
                         (aimX - scrollX) + cameraX,
                         (aimY - scrollY) + cameraY);

        // The threshold depends on the batter's column 1. A 0 needs groundWidth/16, a 1 or 2
        // needs groundWidth/8, and any other value never counts; groundWidth 1600 gives 100
        // and 200. Only objects[3][3] of 6 or 9, or 10 under contactRoll 5, qualify.
        if (((batsmanStats[strikerIndex][1]) == 0)
                && ((objects[3][3] == 6) || (objects[3][3] == 9)
                    || ((contactRoll == 5)
                        && (objects[3][3] == 10)))) {
            if (ballRadius >= (groundWidth >> 4)) {
                return true;
            } else {
                return false;
            }
        } else if ((((batsmanStats[strikerIndex][1]) == 1)
                    || (batsmanStats[strikerIndex][1]) == 2)
                && ((objects[3][3] == 6) || (objects[3][3] == 9)
                    || ((contactRoll == 5)
                        && (objects[3][3] == 10)))) {

            if (ballRadius >= (groundWidth >> 3)) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    private void loadBatterRatings(int slot, int batterType) {
        // batterType is a row of batterRatingRows. Columns 8 to 11 are overwritten after the copy from the
        // team table.
        batsmanStats[slot][8] = batterRatingRows[batterType][0];
        batsmanStats[slot][9] = batterRatingRows[batterType][1];
        batsmanStats[slot][10] = batterRatingRows[batterType][2];
        batsmanStats[slot][11] = batterRatingRows[batterType][3];
    }

    private void loadBowlerStats() {
        // The bowlers come from the other side: gameMode 1 uses playerTeam's bowlers, otherwise
        // opponentTeam's.
        if (gameMode == 1) {
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBowlerRows[i]).length); j++) {
                    bowlerStats[i][j] = bowlerBase[i][j];
                }

            }

        } else {

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBowlerRows[i]).length); j++) {
                    bowlerStats[i][j] = awayBowlerBase[i][j];
                }

            }
        }

    }

    private void clearBowlerStats() {
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < bowlStatSize; j++) {
                bowlerStats[i][j] = 0;
            }

        }

        oversBowled = 0;
    }

    private void loadFieldingSet() {
        byte base = 0;

        if (introPhase == -1) {
            base = fieldSetIndex;
        }

        // Fielders come from fieldSetRows in blocks of nine, so base 3 reads rows 27 to 35. base is
        // fieldSetIndex only while introPhase is -1, otherwise block 0. The 72 rows allow bases 0 to 7.
        int frameBase = base * 9;
        fielderCount = 9;

        for (int i = 0; i < fielderCount; i++) {

            for (int j = 0; j < fielderRows[i].length; j++) {
                fielderRows[i][j] = fieldSetRows[frameBase + i][j];
            }

            setFielderFrame(i);
        }

        initFielderAngles();

        // resetFielderPositions runs only when introPhase is not -1, so a fieldSetIndex block keeps its
        // copied positions.
        if (introPhase != -1) {
            resetFielderPositions();
        }

    }

    private void setFielderFrame(int slot) {
        byte base = 0;
        if (introPhase == -1) {
            base = fieldSetIndex;
        }

        // This must use the same base as loadFieldingSet. Column 4 is also written back to
        // fieldSetRows, so a later reload of the block returns the same value. Column-3 values
        // outside 0 to 8 leave the sprite and column 4 unchanged.
        int frameIndex = base * 9 + slot;

        switch (fielderRows[slot][3]) {
            case 0:
            case 1:
                fielderSprites[slot].setAnimation(0);
                fielderSprites[slot].setTransform(0);
                fieldSetRows[frameIndex][4] = 0;
                fielderRows[slot][4] = 0;
                break;

            case 2:
                fielderSprites[slot].setAnimation(38);
                fielderSprites[slot].setTransform(0);
                fieldSetRows[frameIndex][4] = 6;
                fielderRows[slot][4] = 6;
                break;

            case 3:
            case 4:
                fielderSprites[slot].setAnimation(12);
                fielderSprites[slot].setTransform(0);
                fieldSetRows[frameIndex][4] = 12;
                fielderRows[slot][4] = 12;
                break;

            case 5:
            case 6:
                fielderSprites[slot].setAnimation(12);
                fielderSprites[slot].setTransform(2);
                fieldSetRows[frameIndex][4] = 31;
                fielderRows[slot][4] = 31;
                break;

            case 7:
                fielderSprites[slot].setAnimation(6);
                fielderSprites[slot].setTransform(2);
                fieldSetRows[frameIndex][4] = 25;
                fielderRows[slot][4] = 25;
                break;

            case 8:
                fielderSprites[slot].setAnimation(0);
                fielderSprites[slot].setTransform(2);
                fieldSetRows[frameIndex][4] = 19;
                fielderRows[slot][4] = 19;
                break;
        }
    }

    private void clearSpeedSlots() {

        for (int i = 0; i < speedSlots.length; i++) {
            speedSlots[i] = 0;
        }

    }

    private void loadPitchData() {

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < (offsetRanges[i]).length; j++) {
                deliveryHeights[i][j] = offsetRanges[i][j];
            }
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < (deltaTable[i]).length; j++) {
                ballHeights[i][j] = deltaTable[i][j];
            }
        }

    }

    private void loadFieldPositions() {

        for (int i = 0; i < zoneRanges.length; i++) {
            for (int j = 0; j < (zoneRanges[i]).length; j++) {
                fieldPositions[i][j] = zoneRanges[i][j];
            }
        }

    }

    private void chooseKeeperAnim() {
        int angle;
        // Angles 91 to 160 use keeper animation 5, 161 to 200 use 6, and 1 to 89 or 341 to 359 use 4.
        // Everything else, including 0, exactly 90, 201 to 340 and 360, uses 2.
        if ((angle = getBallAngle()) > 90 && angle <= 160) {
            keeperAnim = keeperAnimations[5];
        } else if (angle > 160 && angle <= 200) {
            keeperAnim = keeperAnimations[6];
        } else if ((angle > 0 && angle < 90) || (angle > 340 && angle < 360)) {
            keeperAnim = keeperAnimations[4];
        } else {
            keeperAnim = keeperAnimations[2];
        }
        throwTargetDy = 0;

        if (angle > 120 && angle < 140) {
            throwTargetDy = -15;
        }
        // keeperAnim must be set before setKeeperPosition, which uses it as the
        // batsmanSpeeds row.
        setFrameUnflipped(8, keeperAnim);
        setKeeperPosition();
    }

    private void setKeeperPosition() {
        // Batter column 2 decides which column of the bowlerStyle row gets the first speed value. The
        // other column keeps its previous value.
        if (batsmanStats[strikerIndex][2] == 1) {
            fieldPositions[bowlerStyle][2] = slotWidths[keeperAnim][0];
            fieldPositions[bowlerStyle][1] = slotWidths[keeperAnim][1];
        } else {
            fieldPositions[bowlerStyle][0] = slotWidths[keeperAnim][0];
            fieldPositions[bowlerStyle][1] = slotWidths[keeperAnim][1];
        }

    }

    private void loadBowlerSprite() {
        bowlerFrames = ResourceLoader.loadFrames(1027);
        spriteSheets[2] = SpriteSet.load(1024);
        spriteSheets[2].parts = bowlerFrames;
        sprites[2] = new Sprite[1];
        sprites[2][0] = new Sprite();
        sprites[2][0].sheet = spriteSheets[2];
        sprites[2][0].setAnimation(2);
    }

    private void loadScoreboardSprite() {
        umpireFrames = ResourceLoader.loadFrames(24580);
        spriteSheets[21] = SpriteSet.load(24577);
        spriteSheets[21].parts = umpireFrames;
    }

    private void loadFielderSprite() {
        fielderFrames = ResourceLoader.loadFrames(1029);
        spriteSheets[3] = SpriteSet.load(1026);
        spriteSheets[3].parts = fielderFrames;
        sprites[3] = new Sprite[1];
        sprites[3][0] = new Sprite();
        sprites[3][0].sheet = spriteSheets[3];
        sprites[3][0].setAnimation(0);
    }

    private void loadFieldSprite() {

        // Fielders wear the kit of the side not batting, which is opponentTeam when gameMode is 0.
        if (gameMode == 0) {
            fieldFrames =
                    ResourceLoader.loadTintedFrames(5121,
                                     ResourceLoader.loadPalette(teamKitPalettes[opponentTeam][3]));
        } else {
            fieldFrames =
                    ResourceLoader.loadTintedFrames(5121,
                                     ResourceLoader.loadPalette(teamKitPalettes[playerTeam][3]));
        }

        // This replaces one entry in the frame array the sheet uses, so the sheet draws the
        // substitute.
        if (bonusB == 1) {
            fieldFrames[310] = fieldFrames[334];
        }

        fielderSheet = SpriteSet.load(5120);
        fielderSheet.parts = fieldFrames;
        ResourceLoader.releaseResources();
        // fielderSprites entries are null until this runs, so it must come before loadFieldingSet,
        // which sets their animation.
        for (int i = 0; i < 11; i++) {
            fielderSprites[i] = new Sprite();
            fielderSprites[i].sheet = fielderSheet;
        }

    }
    private void loadKeeperSprite() {

        if (gameMode == 0) {
            keeperSprite =
                    ResourceLoader.loadTintedFrames(6145,
                                     ResourceLoader.loadPalette(teamKitPalettes[opponentTeam][2]));
        } else {
            keeperSprite =
                    ResourceLoader.loadTintedFrames(6145,
                                     ResourceLoader.loadPalette(teamKitPalettes[playerTeam][2]));
        }

        spriteSheets[8] = SpriteSet.load(6144);
        spriteSheets[8].parts = keeperSprite;
        // This comes after the sheet takes the array. The sheet holds the same array, so the
        // swapped frames still show.
        if (bonusB == 1) {
            keeperSprite[215] = keeperSprite[217];
            keeperSprite[216] = keeperSprite[217];
        }

        loadFieldPositions();
    }

    private void initKeeperFrames() {
        // loadKeeperSprite must run first, because spriteSheets[8] is assigned there.
        sprites[8] = new Sprite[1];
        sprites[8][0] = new Sprite();
        sprites[8][0].sheet = spriteSheets[8];
        sprites[8][0].setAnimation(0);
    }

    private void loadBallSprite() {
        scoreboardFrames = ResourceLoader.loadFrames(8193);
        spriteSheets[10] = SpriteSet.load(8192);
        spriteSheets[10].parts = scoreboardFrames;
    }

    private void initBallFrames() {
        // loadBallSprite must run first to fill spriteSheets[10].
        sprites[10] = new Sprite[1];
        sprites[10][0] = new Sprite();
        sprites[10][0].sheet = spriteSheets[10];
        sprites[10][0].setAnimation(0);
    }

    private void initScoreboardFrames() {
        // loadScoreboardSprite must run first to fill spriteSheets[21].
        sprites[21] = new Sprite[1];
        sprites[21][0] = new Sprite();
        sprites[21][0].sheet = spriteSheets[21];
        sprites[21][0].setAnimation(2);
    }

    private void resetFieldingPlan() {
        ballVariant = 0;
        setFrame(10, 0);
    }

    private void loadUmpireSprite() {
        trailFrames = ResourceLoader.loadFrames(12289);
        spriteSheets[25] = SpriteSet.load(12288);
        spriteSheets[25].parts = trailFrames;
    }

    private void initUmpireFrames() {
        // loadUmpireSprite must run first. Unlike the other sprites, this one gets no animation
        // here.
        sprites[25] = new Sprite[1];
        sprites[25][0] = new Sprite();
        sprites[25][0].sheet = spriteSheets[25];
    }

    private void loadCrowdSprite() {
        shadowFrames = ResourceLoader.loadFrames(11265);
        spriteSheets[14] = SpriteSet.load(11264);
        spriteSheets[14].parts = shadowFrames;
    }


	private void finishWalkIn() {
		// Column 2 of the batsman's batsmanStats row is treated as a mirror flag everywhere; 1 selects
		// animation 34.
		if (batsmanStats[1 + wicketCount][2] == 1) {
			strokeIndex = 34;
		} else {
			strokeIndex = 33;
		}
		sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
		// These coordinates equal homeX/homeY and nonStrikerX/nonStrikerY. Row 2 starts in state 10
		// and row 6 in state 0.
		objects[2][3] = 10;
		objects[6][3] = 0;
		objects[2][1] = 108;
		objects[2][2] = 81;
		objects[6][1] = 174;
		objects[6][2] = 162;
		walkInPhase = 0;
		scrollX = 0;
		scrollY = 0;
		// The camera is centred on (groundCenterX, groundCenterY) with a 104 px half-width, the same centre
		// used for labels.
		cameraX = (groundCenterX - 104);
		cameraY = (groundCenterY - 104);
		setSoftKeys(0);
		// Hard mode draws tickerItem from the wider randomRange(0, 4) range.
		if (secondInnings) {
			tickerItem = randomRange(0, 4);
		} else {
			tickerItem = randomRange(0, 2);
		}
	}

	private void updateWalkInCamera() {
		// Phase 0 recentres the camera and clears the scroll. Phases 1 and 2 follow the scroll.
		// Phase 3 shifts only x, and phase 4 leaves the camera where it is.
		switch (walkInPhase) {
		case 0:
			scrollX = 0;
			scrollY = 0;
			cameraX = (groundCenterX - 104);
			cameraY = (groundCenterY - 104);
			break;
		case 1:
		case 2:
			cameraX = scrollX;
			cameraY = scrollY;
			break;
		case 3:
			cameraX = (groundCenterX + 312);
			break;
		case 4:
		}
	}

	private void chooseDeliverySpeed() {
		// Without a positive column 11 no target is picked, and tickerItem is redrawn from 1 to 2
		// instead.
		if (bowlerStats[currentBowler][11] > 0) {
			switch (bowlerStyle) {
			case 0:
				// Modes 0 and 1 use identical bands. Mode 2 uses 80 to 100. Any other style leaves
				// deliveryKmh unchanged, but it is still stored below.
				if (speedBand == 2) {
					deliveryKmh = randomRange(140, 147);
				} else if (speedBand == 1) {
					deliveryKmh = randomRange(130, 140);
				} else if (speedBand == 0) {
					deliveryKmh = randomRange(120, 130);
				} else {
					deliveryKmh = randomRange(125, 135);
				}
				break;
			case 1:
				if (speedBand == 2) {
					deliveryKmh = randomRange(140, 147);
				} else if (speedBand == 1) {
					deliveryKmh = randomRange(130, 140);
				} else if (speedBand == 0) {
					deliveryKmh = randomRange(120, 130);
				} else {
					deliveryKmh = randomRange(125, 135);
				}
				break;
			case 2:
				if (speedBand == 5) {
					deliveryKmh = randomRange(95, 100);
				} else if (speedBand == 4) {
					deliveryKmh = randomRange(87, 95);
				} else if (speedBand == 3) {
					deliveryKmh = randomRange(80, 87);
				} else {
					deliveryKmh = randomRange(80, 100);
				}
				break;
			}
			// count is raised to at least 1 so that records[count - 1] is a valid row.
			if (hawkEye.deliveryIndex <= 0) {
				hawkEye.deliveryIndex = 1;
			}
			hawkEye.eyePositions[hawkEye.deliveryIndex - 1][6] = deliveryKmh;
		} else {
			tickerItem = randomRange(1, 2);
		}
	}

	private void drawObjects(Graphics graphics) {
		// Each row is dispatched on its kind in column 0 and then on its state in column 3. Rows
		// 2, 3, 4 and 6 are also read and written from other rows' cases, so row order affects
		// what a frame sees.
		for (int obj = 0; obj < objects.length; obj++) {
			boolean playing;
			int state;
			switch (objects[obj][0]) {
			case 0:
				switch (objects[obj][3]) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					sprites[8][0].update(previousKeyState);
					if (batsmanStats[strikerIndex][2] == 1) {
						fieldPositions[bowlerStyle][2] += sprites[8][0].getDx();
					} else {
						fieldPositions[bowlerStyle][0] += sprites[8][0].getDx();
					}
					fieldPositions[bowlerStyle][1] += sprites[8][0].getDy();
					if ((aimX < 104) && (objects[obj][3] == 2) && (keeperAnim != keeperAnimations[11]) && (keeperAnim != keeperAnimations[3])) {
						sprites[8][0].setTransform(2);
					}
					if ((aimX > 104) && (objects[obj][3] == 2) && (keeperAnim == keeperAnimations[3])) {
						sprites[8][0].setTransform(2);
					}
					if ((keeperAnim == keeperAnimations[11]) && (aimX > 154)) {
						sprites[8][0].setTransform(2);
					}
					// When the batsman's column 2 is 1 the sprite is mirrored and tracks
					// fieldPositions[bowlerStyle][2]; otherwise it tracks column 0. The extra 35 px
					// applies to the mirrored keeperAnimations[11] case.
					if (batsmanStats[strikerIndex][2] == 1) {
						sprites[8][0].setX(fieldPositions[bowlerStyle][2] - scrollX);
					} else if ((keeperAnim == keeperAnimations[11]) && (aimX > 154)) {
						sprites[8][0].setX(fieldPositions[bowlerStyle][0] - scrollX + 35);
					} else {
						sprites[8][0].setX(fieldPositions[bowlerStyle][0] - scrollX);
					}
					sprites[8][0].setY(fieldPositions[bowlerStyle][1] - scrollY);
					sprites[8][0].paint(graphics);
					continue;
				default:
					continue;
				}
			case 1:
				switch (state = objects[obj][3]) {
				case 0:
				case 1:
				case 2:
					playing = sprites[3][0].update(previousKeyState);
					sprites[3][0].setX(objects[obj][1] + 15 - scrollX);
					sprites[3][0].setY(objects[obj][2] - scrollY);
					sprites[3][0].paint(graphics);
					// Reset happens only from state 1, once its animation has finished and the
					// ball is either in the air or has hit the ground.
					if ((!playing) && (state != 0) && (state != 2) && ((isNoBall) || (isFreeHit))) {
						resetForNextBall();
					}
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					break;
				}
				if (debugOverlay) {
					drawSpinMarkers(graphics);
				}
				break;
			case 2:
				switch (state = objects[obj][3]) {
				case 0:
				case 1:
				case 2:
				case 4:
				case 8:
				case 9:
				case 13:
				case 14:
					if (debugOverlay) {
						graphics.setColor(65535);
						if (batsmanStats[strikerIndex][2] == 1) {
							graphics.fillRect(objects[obj][1] - 10 - scrollX, objects[obj][2] - scrollY, 4, 4);
						} else {
							graphics.fillRect(objects[obj][1] - scrollX, objects[obj][2] - scrollY, 4, 4);
						}
					}
					if (objects[3][3] <= 6) {
						sprites[2][0].update(previousKeyState);
						sprites[2][0].setX(cursorOffsetX - scrollX);
						sprites[2][0].setY(cursorOffsetY - scrollY);
						sprites[2][0].paint(graphics);
					}
					if ((isTouchInsideArea()) && (debugOverlay)) {
						drawGauge(graphics);
					}
					if (aimY < GameData.singleLimits[targetRow][0]) {
						if (aimY > 1) {
							bounceCount += 1;
						}
						if (bounceCount > 9) {
							bounceCount = 9;
						}
						// No bounce frame is drawn while row 3 is in state 4, 6, 7, 10 or 11.
						if ((objects[3][3] != 11) && (objects[3][3] != 10) && (objects[3][3] != 4) && (objects[3][3] != 6) && (objects[3][3] != 7)) {
							spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX, aimY + ballHeights[targetRow][ballHeightStep], 0);
						}
					}
					playing = sprites[0][0].update(previousKeyState);
					sprites[26][0].update(previousKeyState);
					objects[obj][1] += sprites[0][0].getDx();
					// Animations 16 and 17 apply their horizontal step only; vertical movement is
					// ignored for them.
					if ((strokeIndex != 16) && (strokeIndex != 17)) {
						objects[obj][2] += sprites[0][0].getDy();
					}
					if ((batsmanStats[strikerIndex][2] == 1) && (strokeIndex != 30)) {
						if (replaying) {
							if (batsmanStats[lastSelector][2] == 1) {
								sprites[0][0].setTransform(2);
								sprites[26][0].setTransform(2);
							}
						} else {
							sprites[0][0].setTransform(2);
						}
						sprites[0][0].setX(objects[obj][1] - 10 - scrollX);
						sprites[26][0].setTransform(2);
						sprites[26][0].setX(objects[obj][1] - 10 - scrollX);
					} else if (strokeIndex == 30) {
						sprites[0][0].setTransform(0);
						sprites[0][0].setX(objects[obj][1] - scrollX);
					} else {
						if (replaying) {
							if (batsmanStats[lastSelector][2] == 1) {
								sprites[0][0].setTransform(2);
								sprites[26][0].setTransform(2);
							}
						} else {
							sprites[0][0].setTransform(0);
						}
						sprites[0][0].setX(objects[obj][1] - scrollX);
						sprites[26][0].setTransform(0);
						sprites[0][0].setX(objects[obj][1] - scrollX);
					}
					if (replaying) {
						if (batsmanStats[lastSelector][2] == 1) {
							sprites[0][0].setX(objects[obj][1] - 10 - scrollX);
							sprites[26][0].setX(objects[obj][1] - 10 - scrollX);
						} else {
							sprites[0][0].setX(objects[obj][1] - scrollX);
						}
					}
					// One-shot: clearing batsmanStepped keeps lastBatX from being written back
					// on later frames.
					if ((replaying) && (!playing) && (batsmanStepped)) {
						batsmanStepped = false;
						objects[2][1] = lastBatX;
						sprites[0][0].setX(objects[obj][1] - scrollX);
					}
					sprites[0][0].setY(objects[obj][2] - scrollY);
					sprites[0][0].paint(graphics);
					if ((strokeIndex < 16) && (currentRange == 2)) {
						sprites[26][0].setX(objects[obj][1] - scrollX);
						sprites[26][0].setY(objects[obj][2] - scrollY);
						sprites[26][0].paint(graphics);
					}
					continue;
				case 5:
				case 6:
				case 11:
				case 12:
					sprites[0][0].update(previousKeyState);
					sprites[0][0].setX(homeX - scrollX);
					sprites[0][0].setY(homeY - scrollY);
					sprites[0][0].paint(graphics);
					continue;
				case 7:
					sprites[0][0].update(previousKeyState);
					sprites[0][0].setTransform(0);
					sprites[0][0].setX(homeX - scrollX);
					sprites[0][0].setY(homeY - scrollY);
					sprites[0][0].paint(graphics);
					continue;
				case 10:
					playing = sprites[0][0].update(previousKeyState);
					objects[obj][1] += sprites[0][0].getDx();
					objects[obj][2] += sprites[0][0].getDy();
					sprites[0][0].setX(objects[obj][1] - scrollX);
					sprites[0][0].setY(objects[obj][2] - scrollY);
					sprites[0][0].paint(graphics);
					// When this animation finishes, everything returns to the start of a ball:
					// animation 0, state 0, and rows 2 and 6 back to the home coordinates also
					// used by finishWalkIn.
					if (!playing) {
						strokeIndex = 0;
						objects[obj][3] = 0;
						objects[2][1] = 108;
						objects[2][2] = 81;
						objects[6][1] = 174;
						objects[6][2] = 162;
						sprites[0][0].setAnimation(strokeIndex);
					}
					continue;
				default:
					continue;
				}
			case 3:
				state = objects[obj][3];
				if (debugOverlay) {
					drawGrid(graphics);
				}
				drawFieldSprite(graphics);
				switch (state) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					if (debugOverlay) {
						graphics.setColor(255);
						graphics.drawLine(84 - scrollX, 1 - scrollY, 124 - scrollX, 1 - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx - scrollX, lineBy - scrollY, lineCx - scrollX, lineCy - scrollY);
					}
					continue;
				case 5:
					if (aimY > trailY) {
						graphics.setColor(0);
					} else if (aimY > 1) {
						graphics.setColor(0);
					}
					// The frame offset climbs while aimY is greater than trailY, capped at 9.
					// It falls only at or under the threshold, and whenever it falls it is floored
					// at 7. In bowlerStyle 2 the falling threshold sits tripleCounts[targetRow] lower,
					// so between the two values it holds.
					if (aimY > trailY) {
						bounceCount += 1;
					}
					if (bounceCount > 9) {
						bounceCount = 9;
					}
					if (bowlerStyle == 2) {
						if (aimY <= trailY - GameData.tripleCounts[targetRow]) {
							bounceCount -= 1;
							if (bounceCount <= 7) {
								bounceCount = 7;
							}
						}
					} else if (aimY <= trailY) {
						bounceCount -= 1;
						if (bounceCount <= 7) {
							bounceCount = 7;
						}
					}
					if (aimY >= GameData.singleLimits[targetRow][0]) {
						if (aimY > trailY) {
							graphics.setColor(0);
							// The spacing is 6 px when dotStepsLeft is 1 and 15 px per step
							// otherwise. It counts down once per frame, so a start of 3 gives
							// offsets 45, 30, 6, then 0.
							if (dotStepsLeft == 1) {
								graphics.fillRect(aimX, aimY + dotStepsLeft * 6, 3, 3);
							} else {
								graphics.fillRect(aimX, aimY + dotStepsLeft * 15, 3, 3);
							}
							if (dotStepsLeft > 0) {
								dotStepsLeft -= 1;
							}
							// deliveryHeightStep advances only for targetRow 1 and up. It stops at the last
							// column so deliveryHeights[targetRow][deliveryHeightStep] stays in bounds; row 0
							// keeps reusing the same column.
							if (targetRow >= 1) {
								spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX, aimY + deliveryHeights[targetRow][deliveryHeightStep], 0);
								if (deliveryHeightStep < deliveryHeights[targetRow].length - 1) {
									deliveryHeightStep += 1;
								}
							} else {
								spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX, aimY + deliveryHeights[targetRow][deliveryHeightStep], 0);
							}
						} else if (((bowlerStyle == 0) && (!paceBounced)) || ((bowlerStyle == 2) && (!spinBounced))) {
							dotStepsLeft = 0;
							graphics.setColor(0);
							graphics.fillRect(aimX, aimY, 3, 3);
							spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX, trailY + deliveryHeights[targetRow][deliveryHeightStep], 0);
						} else {
							dotStepsLeft = 0;
							graphics.setColor(0);
							graphics.fillRect(aimX, aimY, 3, 3);
							spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX, aimY + ballHeights[targetRow][ballHeightStep], 0);
							// ballHeightStep stops at the last column of its ballHeights row and is not
							// reset here. Later frames keep using that last entry.
							if (ballHeightStep < ballHeights[targetRow].length - 1) {
								ballHeightStep += 1;
							}
						}
					}
					if (debugOverlay) {
						graphics.setColor(65280);
						graphics.drawLine(defaultCursorX - scrollX, defaultCursorY - scrollY, lineAx - scrollX, lineAy - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx - scrollX, lineBy - scrollY, lineCx - scrollX, lineCy - scrollY);
						graphics.setColor(16777215);
						graphics.fillRect(bounceX - scrollX, lineBy - scrollY, 2, 2);
					}
					if (!debugOverlay) {
						continue;
					}
					graphics.setColor(0);
					if (strokeIndex < 16) {
						graphics.drawLine(60, 112 + GameData.strokeZoneShifts[strokeIndex] * (GameData.bowlerTypeParams[bowlerId][0] + batHeight), 200, 112 + GameData.strokeZoneShifts[strokeIndex] * (GameData.bowlerTypeParams[bowlerId][0] + batHeight));
					}
					continue;
				case 10:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					continue;
				case 15:
				case 12:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + 8, aimX - scrollX, aimY + ballHeights[targetRow][ballHeightStep] - scrollY, 0);
					continue;
				case 6:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + 8, aimX - scrollX, aimY + ballHeights[targetRow][ballHeightStep] - scrollY, 0);
					// The swing logic runs only while the roll offset is negative and ballInAir is
					// unset. With strokeType 1, the first frame outside that sets ballInAir, so
					// from then on the offset drops by 1 every frame.
					if ((ballHeights[targetRow][ballHeightStep] < 0) && (!ballInAir)) {
						accumulator += GameData.rowLimits[elevationIndex][0];
						if (strokeType == 0) {
							ballRising = false;
							ballHeights[targetRow][ballHeightStep] += 2;
						} else if (strokeType == 1) {
							// The threshold is scaled before dividing, so integer division cuts
							// the most off. For example, rowLimits[elevationIndex][1] = 31 gives 62 /
							// 3 = 20. Below that the offset shrinks by column 2 and the sprite is
							// flipped (ballRising). Between 20 and 31 it holds, and at 31 or more it grows by
							// column 2.
							if (accumulator < GameData.rowLimits[elevationIndex][1] * 2 / 3) {
								ballRising = true;
								ballHeights[targetRow][ballHeightStep] -= GameData.rowLimits[elevationIndex][2];
							} else if (accumulator < GameData.rowLimits[elevationIndex][1]) {
								ballRising = false;
							} else {
								ballRising = false;
								ballHeights[targetRow][ballHeightStep] += GameData.rowLimits[elevationIndex][2];
							}
						}
					} else if (strokeType == 1) {
						ballInAir = true;
						ballHeights[targetRow][ballHeightStep] -= 1;
					}
					if (debugOverlay) {
						graphics.setColor(65280);
						graphics.drawLine(defaultCursorX - scrollX, defaultCursorY - scrollY, lineAx - scrollX, lineAy - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx - scrollX, lineBy - scrollY, lineCx - scrollX, lineCy - scrollY);
						graphics.setColor(16777215);
						graphics.fillRect(bounceX - scrollX, lineBy - scrollY, 2, 2);
						graphics.setColor(255);
					}
					continue;
				case 14:
					if (aimY > 70) {
						graphics.setColor(0);
						graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
						spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX - scrollX, aimY + ballHeights[targetRow][ballHeightStep] - scrollY, 0);
						ballHeights[targetRow][ballHeightStep] -= 1;
					}
					continue;
				case 16:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX - scrollX, aimY + ballHeights[targetRow][ballHeightStep] - scrollY, 0);
					continue;
				default:
					continue;
				}
			case 4:
				switch (state = objects[obj][3]) {
				case 1:
				case 2:
					sprites[1][0].update(previousKeyState);
					objects[obj][1] += sprites[1][0].getDx();
					objects[obj][2] += sprites[1][0].getDy();
					sprites[1][0].setX(objects[obj][1] - scrollX);
					sprites[1][0].setY(objects[obj][2] - scrollY);
					sprites[1][0].paint(graphics);
					if (!replaying) {
						// Both triggers compare posY for equality, so each fires only on a frame
						// where posY lands exactly on the value. Six pixels before release, the
						// second object's sprite switches to animation 38. At release, in the
						// run-up (state 1) only, row 3 moves to state 5 and row 4 to state 2: a
						// later animation of the bowler (an appeal, a celebration) does not bowl
						// the ball again.
						if ((sprites[1][0].frameNo == GameData.runUpFrames[bowlerStyle][1] - 6) && (objects[3][3] != 7)) {
							sprites[0][1].setAnimation(38);
						}
						if (state == 1 && (sprites[1][0].frameNo == GameData.runUpFrames[bowlerStyle][1]) && (objects[3][3] != 7)) {
							objects[3][3] = 5;
							objects[4][3] = 2;
							if (gameMode == 1) {
								updateBatsmanPosition();
							}
						}
					} else {
						// In a replay the release points are fixed at 7 and 10 rather than
						// taken from runUpFrames. updateBatsmanPosition is always called here,
						// because replaying is true in this branch.
						if (sprites[1][0].frameNo == 7) {
							sprites[0][1].setAnimation(38);
						}
						if (state == 1 && (sprites[1][0].frameNo == 10) && (objects[3][3] != 7)) {
							objects[3][3] = 5;
							objects[4][3] = 2;
							if ((gameMode == 1) || (replaying)) {
								updateBatsmanPosition();
							}
						}
					}
					continue;
				case 3:
					sprites[1][0].update(previousKeyState);
					objects[obj][1] += sprites[1][0].getDx();
					objects[obj][2] += sprites[1][0].getDy();
					sprites[1][0].setX(objects[obj][1] - scrollX);
					sprites[1][0].setY(objects[obj][2] - scrollY);
					sprites[1][0].paint(graphics);
					continue;
				default:
					continue;
				}
			case 5:
				switch (ballVariant) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					ended = sprites[10][0].update(previousKeyState);
					// getDx/getDy are added to a fixed anchor each frame rather than accumulated,
					// unlike the moving objects above.
					int x = 109 - scrollX + sprites[10][0].getDx();
					int y = 193 - scrollY + sprites[10][0].getDy();
					sprites[10][0].setX(x);
					sprites[10][0].setY(y);
					sprites[10][0].paint(graphics);
					// These actions repeat on every frame in which update reports the animation as
					// not playing. Variant 2 either leaves the replay or sets deliveryFrame to 2;
					// variants 3 and 4 set it to 1. deliveryFrame must be 0 for the batsman to be
					// drawn below.
					if ((ballVariant != 0) && (!ended)) {
						switch (ballVariant) {
						default:
							break;
						case 7:
							resetFieldingPlan();
							break;
						case 2:
							if (replaying) {
								replaying = false;
								visible = false;
								setSoftKeys(0);
								resetForNextBall();
								if (bowlerStyle == 2) {
									sprites[1][0].setAnimation(0);
								} else {
									sprites[1][0].setAnimation(1);
								}
							} else {
								deliveryFrame = 2;
							}
							break;
						case 3:
						case 4:
							deliveryFrame = 1;
						}
					}
					continue;
				default:
					continue;
				}
			case 6:
				switch (state = objects[obj][3]) {
				case 0:
				case 13:
					sprites[0][1].update(previousKeyState);
					sprites[0][1].setTransform(0);
					objects[obj][1] += sprites[0][1].getDx();
					objects[obj][2] += sprites[0][1].getDy();
					sprites[0][1].setX(objects[obj][1] - scrollX);
					sprites[0][1].setY(objects[obj][2] - scrollY);
					sprites[0][1].paint(graphics);
					continue;
				case 5:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:
					sprites[0][1].update(previousKeyState);
					sprites[0][1].setX(nonStrikerX - scrollX);
					sprites[0][1].setY(nonStrikerY - scrollY);
					sprites[0][1].paint(graphics);
					continue;
				default:
					continue;
				}
			default:
				break;
			}
		}
		if (objects[3][3] == 10) {
			// State 10 draws its bounce frame after every object, raised by ballElevationBase[0].
			int offset = ballHeights[targetRow][ballHeightStep] + GameData.ballElevationBase[0];
			spriteSheets[2].paint(graphics, GameData.ballFirstFrames[bowlerStyle][0] + bounceCount, aimX - scrollX, aimY + offset - scrollY, 0);
		}
		// && binds tighter than ||, so the ballVariant exclusions and !ended form one alternative:
		// the bar and batsman can draw while the variant animation is still running. Every other
		// test must also hold: row 2 in state 0-2, walkInPhase 0, not replaying, introPhase -1 and
		// deliveryFrame 0.
		if (((objects[2][3] == 0) || (objects[2][3] == 1) || (objects[2][3] == 2)) && ((ballVariant != 1) && (ballVariant != 3) && (ballVariant != 4) && (ballVariant != 7) && (ballVariant != 6) && (ballVariant != 2) && (ballVariant != 8) || (!ended)) && (walkInPhase == 0) && (!replaying) && (introPhase == -1) && (deliveryFrame == 0)) {
			drawLeftBar(graphics);
			drawMeters(graphics);
		}
		if (debugOverlay) {
			drawHitBox(graphics);
		}
		if (debugOverlay) {
			isTouchOnSlider();
		}
		if ((replaying) && (debugOverlay)) {
			// Showing the label on even frames only makes it blink at half the frame rate.
			if (blinkCounter % 2 == 0) {
				drawLabel(graphics, ((BaseCanvas) this).getText(428), 104, 15, 17, 0, 8);
			}
			blinkCounter += 1;
		}
		drawEvents(graphics);
	}

	/**
	 * All four flags share milestoneTimer. Each message shows for 19 frames, with counts 1 to 19,
	 * then its flag and the counter are cleared. While two flags are set, the counter advances
	 * twice per frame.
	 */
	private void drawMessages(Graphics graphics) {
		if (milestone50Showing) {
			milestoneTimer += 1;
			if (milestoneTimer < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(441), 104, 104, 17, 0, 8);
			} else {
				milestone50Showing = false;
				milestoneTimer = 0;
			}
		}
		if (milestone100Showing) {
			milestoneTimer += 1;
			if (milestoneTimer < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(442), 104, 104, 17, 0, 8);
			} else {
				milestone100Showing = false;
				milestoneTimer = 0;
			}
		}
		if (milestone150Showing) {
			milestoneTimer += 1;
			if (milestoneTimer < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(443), 104, 104, 17, 0, 8);
			} else {
				milestone150Showing = false;
				milestoneTimer = 0;
			}
		}
		if (milestone200Showing) {
			milestoneTimer += 1;
			if (milestoneTimer < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(444), 104, 104, 17, 0, 8);
			} else {
				milestone200Showing = false;
				milestoneTimer = 0;
			}
		}
	}


    private void drawLeftBar(Graphics g) {
        this.spriteSheets[21].paint(g, 0, 3, 3, 0);

        // Scales a 0-100 stat to a bar at most 20 px wide. For example, 100 gives 20 px and 55
        // gives 11 px, and anything under 5 gives 0 px because integer division truncates.
        int strengthRatio = (this.batsmanStats[this.strikerIndex][9] * 20) / 100;

        int level = this.getRatingBand();
        if (level == 0) {
            g.setColor(0, 255, 0);
        } else if (level == 1) {
            g.setColor(0, 0, 255);
        } else {
            g.setColor(255, 0, 0);
        }

        g.setColor(0, 255, 0); // Always green, whatever the band
        g.fillRect(3, 20, strengthRatio, 2);
    }

    private void drawBowlerBar(Graphics g) {
        // Same 0-100 to 20 px scaling as the left bar, read from the row picked by currentBowler.
        int strengthBar = (this.bowlerStats[currentBowler][3] * 20) / 100;
        int level = this.getRatingBand();
        if (level == 0) {
            g.setColor(0, 255, 0);
        } else if (level == 1) {
            g.setColor(0, 0, 255);
        } else {
            g.setColor(255, 0, 0);
        }
        g.setColor(0, 255, 0); // Always green, whatever the band
        g.fillRect(15, 138, strengthBar, 2);
    }

    private void drawRadar(Graphics g) {
        g.setColor(255, 255, 255);
        // Full 360-degree arc, so an ellipse of groundWidth by groundHeight centred on world
        // point (104,104), shifted by the scroll offset.
        g.drawArc(
                104 - (this.groundWidth >> 1) - this.scrollX,
                104 - (this.groundHeight >> 1) - this.scrollY,
                this.groundWidth,
                this.groundHeight,
                0,
                360);

        // Steps of 8 degrees give 45 dots, from 0 to 352 degrees.
        for (int i = 0; i < 360; i += 8) {
            g.setColor(255, 255, 255);
            g.fillRect(
                    120 + headingDx(400, i) - this.scrollX,
                    200 + headingDy(400, i) - this.scrollY,
                    2,
                    2);
        }
    }

    private void drawMarkers(Graphics g) {
        this.spriteSheets[21].paint(g, 24, 20, 92, 0);
        this.spriteSheets[21].paint(g, 23, 20, 92, 0);
        g.setColor(0, 255, 0);
        // Maps a y value to the side strip at a third of its scale. The starting homeY of 81
        // lands at y 77, and nonStrikerY of 162 at y 104.
        g.fillRect(20, (56 + (this.homeY / 3)) - 6, 3, 3);
        g.setColor(0, 255, 0);
        g.fillRect(17, (56 + (this.nonStrikerY / 3)) - 6, 3, 3);
    }

    private void drawSprites(Graphics g) {
        // While introPhase is -1 only the first 9 entries are drawn. Otherwise all 11 are drawn,
        // which matches the 11 rows of fielderRows and the 11 fielderSprites.
        this.fielderCount = 9;
        if (this.introPhase != -1) {
            this.fielderCount = 11;
        }
        for (int i = 0; i < this.fielderCount; i++) {
            int fielderState = this.fielderRows[i][2];
            // Only entries in state 4 move. The velocity is added before the >> 12, so it is in
            // the same fixed-point units as the position.
            if (fielderState == 4) {
                this.fielderRows[i][0] = this.fielderRows[i][0] + this.fielderSprites[i].getDx();
                this.fielderRows[i][1] = this.fielderRows[i][1] + this.fielderSprites[i].getDy();
            }
            // Positions are fixed-point (12 fractional bits), shown relative to the camera
            this.fielderSprites[i].setX((this.fielderRows[i][0] >> 12)
                        - cameraX);
            this.fielderSprites[i].setY((this.fielderRows[i][1] >> 12)
                        - cameraY);
            this.fielderSprites[i].paint(g);
        }
    }

    private void drawGauge(Graphics g) {
        g.setColor(0);
        g.drawRect(44, 36, 120, 10);
        g.setColor(0, 255, 0);
        // elapsedTicks is the fill width in pixels. The gauge interior starts at x 45 and is 120
        // px wide.
        g.fillRect(45, 38, this.elapsedTicks, 6);
        g.setColor(255, 255, 0);
        g.fillRect(75, 38, 5, 5);
        // Zone markers
        g.setColor(255, 255, 255);
        g.fillRect(GameData.zoneEdges[0][0], 40, 2, 2);
        g.setColor(255, 0, 0);
        g.fillRect(GameData.zoneEdges[1][0], 40, 2, 2);
        g.setColor(255, 0, 0);
        g.fillRect(GameData.zoneEdges[1][1], 40, 2, 2);
        g.setColor(0, 0, 255);
        g.fillRect(GameData.zoneEdges[2][0], 40, 2, 2);
        g.setColor(0, 0, 255);
        g.fillRect(GameData.zoneEdges[2][1], 40, 2, 2);
        g.setColor(0, 255, 255);
        g.fillRect(GameData.zoneEdges[3][0], 40, 2, 2);
        g.setColor(0, 255, 255);
        g.fillRect(GameData.zoneEdges[3][1], 40, 2, 2);
    }

    private void updateZone() {
        // bandWidth is the width of each band on either side of the centre marker.
        int bandWidth = (GameData.bowlerTypeParams[bowlerId][0] + this.batHeight);
        // Puts the gauge fill's end in the same x coordinates as the zone markers.
        int gaugePos = (45 + this.elapsedTicks);

        // Centre marker, moved by strokeZoneShifts bands. With bandWidth 5 and shift 0, the centre
        // is 93 and the bands span 88-98, 83-103 and 78-108.
        GameData.zoneEdges[0][0] = 93 - (GameData.strokeZoneShifts[strokeIndex] * bandWidth);
        GameData.zoneEdges[1][0] = GameData.zoneEdges[0][0] - bandWidth;
        GameData.zoneEdges[1][1] = GameData.zoneEdges[0][0] + bandWidth;

        GameData.zoneEdges[2][0] = GameData.zoneEdges[0][0] - (bandWidth * 2);
        GameData.zoneEdges[2][1] = GameData.zoneEdges[0][0] + (bandWidth * 2);

        GameData.zoneEdges[3][0] = GameData.zoneEdges[0][0] - (bandWidth * 3);
        GameData.zoneEdges[3][1] = GameData.zoneEdges[0][0] + (bandWidth * 3);

        // Checked in order and the first match wins. A gaugePos at or left of zoneEdges[3][0]
        // leaves currentRange unchanged.
        if (gaugePos > GameData.zoneEdges[3][0] && gaugePos <= GameData.zoneEdges[2][0]) {
            currentRange = 0;
        } else if (gaugePos > GameData.zoneEdges[2][0] && gaugePos <= GameData.zoneEdges[1][0]) {
            currentRange = 1;
        } else if (gaugePos > GameData.zoneEdges[1][0] && gaugePos <= GameData.zoneEdges[1][1]) {
            currentRange = 2;
        } else if (gaugePos > GameData.zoneEdges[1][1] && gaugePos <= GameData.zoneEdges[2][1]) {
            currentRange = 3;
        } else if (gaugePos > GameData.zoneEdges[2][0] && gaugePos <= GameData.zoneEdges[3][1]) {
            currentRange = 4;
        } else if (gaugePos > GameData.zoneEdges[3][1]) {
            currentRange = 4;
        }
    }

    /**
     * Returns 0 when bowlerStyle is outside 0-2 or speedBand is not one of that style's values.
     * These are 0-2 for bowlerStyle 0, 6-8 for bowlerStyle 1 and 3-5 for bowlerStyle 2. The values
     * never overlap, so at most one block sets the result.
     */
    private int computeSlot() {
        int ballSlot = 0;
        switch (bowlerStyle) {
            case 0:
                if (this.speedBand == 2) {
                    // ballFlags[2] values 0 and 1 are handled alike here, unlike the speedBand 1
                    // case below.
                    if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
                        ballSlot = 0;
                    } else {
                        ballSlot = 1;
                    }
                }
                if (this.speedBand == 1) {
                    if ((ballFlags[2] != 1)) {
                        if ((ballFlags[2] == 0)) {
                            ballSlot = 1;
                        } else {
                            ballSlot = 2;
                        }
                    } else {
                        ballSlot = 0;
                    }
                }
                if (this.speedBand == 0) {
                    if ((ballFlags[2] == 0) || (ballFlags[2] == 1)) {
                        ballSlot = 1;
                    } else {
                        ballSlot = 2;
                    }
                }
                break;
            case 1:
                if (this.speedBand == 8) {
                    if ((this.spinBand == 6) || (this.spinBand == 8)) {
                        if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
                            // The result is 6 when targetCol is 1, or when targetCol matches the
                            // spin (0 with spin 6, 2 with spin 8). Every other case gives 7.
                            if (targetCol == 1) {
                                ballSlot = 6;
                            } else if ((targetCol == 0) && (this.spinBand
                                    == 6)) {
                                ballSlot = 6;
                            } else if ((targetCol == 2) && (this.spinBand == 8)) {
                                ballSlot = 6;
                            } else {
                                ballSlot = 7;
                            }
                        } else {
                            ballSlot = 7;
                        }
                    } else {
                        ballSlot = 7;
                    }
                }
                if (this.speedBand == 7) {
                    if 
                            ((ballFlags[2] != 1)) {
                        ballSlot = 7;
                    } else {
                        ballSlot = 6;
                    }
                }
                if (this.speedBand == 6) {
                    ballSlot = 8;
                }
            break;

            case 2:
                if (this.speedBand == 5) {
                    if ((this.spinBand == 3) || (this.spinBand== 5)) {
                        if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
                            // Same rule as bowlerStyle 1, using spins 3 and 5 and slots 3 or 4.
                            if (targetCol == 1) {
                                ballSlot = 3;
                            } else if ((targetCol == 0) && (this.spinBand
                                    == 3)) {
                                ballSlot = 3;
                            } else if ((targetCol == 2) && (this.spinBand == 5)) {
                                ballSlot = 3;
                            } else {
                                ballSlot = 4;
                            }
                        } else {
                            ballSlot = 4;
                        }
                    } else {
                        ballSlot = 4;
                    }
                }
                if (this.speedBand == 4) {
                    if ((ballFlags[2] == 1)) {
                        ballSlot = 3;
                    } else {
                        ballSlot = 4;
                    }
                }
                if (this.speedBand == 3) {
                    if ((ballFlags[2] == 1)) {
                        ballSlot = 4;
                    } else {
                        ballSlot = 5;
                    }
                }
            break;
        }
        return ballSlot;
    }


	/**
	 * Picks the shot for the current ball from the bowler type, the batsman type,
	 * the batsman's confidence band and the ball character, with random variation.
	 */
	private int chooseHitZone() {
		// 0 is the result whenever no table cell assigns a value. Results run from 0 to 4. A 4
		// only ever comes from the last confidence branch of a cell. A 3 comes only from band 1 or
		// from the final ballFlags[2] step.
		int hitZone = 0;
		// This is column 1 of the current batsman's row, and strikerIndex must be below 15, the
		// number of rows in batsmanStats. Only types 0, 1 and 2 have cases. Any other type leaves
		// hitZone at 0 for the tables.
		int batsmanType = batsmanStats[strikerIndex][1];
		// Every cell tests this value as 0, then 1, then anything else. Any band value other than
		// 0 or 1 therefore takes the last branch, which is the only branch that can yield 4.
		int currentBatmanConfidence = getRatingBand();
		int ballChar = computeSlot();

		// bowlerId decides which ballChar values the inner tables test. Ids 0, 1 and 2 test
		// ballChar 0..2, ids 3, 4 and 5 share one table on 6..8, and ids 6, 7 and 8 test 3..5. If
		// computeSlot returns a value outside the group for the current bowlerId, or bowlerId is
		// outside 0..8, no cell matches and hitZone stays 0. In that case only the bonusA
		// and final steps can still change it.
		switch (bowlerId) {

			case 0:
				switch (batsmanType) {

					case 0:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 1) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 3;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;
									}

								}
							}
							// The gate is checked after the confidence pick so that a hit replaces
							// that pick with 0. This cell fires for ballFlags[2] of 0 or 1. Many
							// other cells fire only for 1, so a change to the flag values has to
							// be checked cell by cell.
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 4) == 0) {
									hitZone = 0;
								}

							}

						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										;
									}hitZone = 1;
								}
							}
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 6) == 0) {
									hitZone = 0;
								}

							}

						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							}
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 6) == 0) {
									hitZone = 0;
								}
							}
						}
						break;
					case 1:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) != 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;
									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}

						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {

								hitZone = 1;
							}
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 6) == 0) {
									hitZone = 0;
								}
							}
						}
						// This cell has no ballFlags[2] gate, so only the bonusA and final steps
						// can change its pick.
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;
								}
							}
						}
						break;
					case 2:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 4) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;

									}

								}
							}

							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}

							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
				}

				break;
			case 1:
				switch (batsmanType) {
					case 0:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 3) != 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 6) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {

									hitZone = 1;

								}
							}

							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}

							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
								// For band 0 this gate runs here and again after the band pick. A
								// band 0 batsman in this cell therefore gets two separate draws at
								// being zeroed, while bands 1 and 2 get one.
								if (ballFlags[2] == 1) {
									if (randomRange(0, 5) == 0) {
										hitZone = 0;
									}
								}

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) != 0) {
										hitZone = 3;
									} else {
										hitZone = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;
								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}

						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;

								}
							}
						}

						break;
					case 2:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								hitZone = 1;
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}
									// For band 1 this gate runs here and again after the band
									// pick, giving two separate draws at zero. Band 0 and the last
									// band get only the later one.
									if (ballFlags[2] == 1) {
										if (randomRange(0, 4) == 0) {
											hitZone = 0;

										}
									}
								} else {

									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {

									hitZone = 1;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;

								}

							}

						}

						break;
				}

				break;
			case 2:
				switch (batsmanType) {
					case 0:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 3) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}

							if (ballFlags[2] == 1) {
								// This cell uses a larger roll bound than the neighbouring gates,
								// so a change to randomRange's range shifts this cell's odds differently
								// from the others.
								if (randomRange(0, 8) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									hitZone = 2;
								} else {
									hitZone = 1;

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
								// In this cell the ballFlags[2] gate sits inside band 0 only, and
								// no gate follows the band pick. Bands 1 and 2 keep their pick
								// unless the bonusA or final step changes it.
								if (ballFlags[2] == 1) {
									if (randomRange(0, 8) == 0) {
										hitZone = 0;

									}
								}
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) != 0) {
										hitZone = 3;
									} else {
										hitZone = 1;
									}
								} else {
									// Here the last branch uses randomRange(0, 3) rather than randomRange(0, 1),
									// so the split between 0 and 1 differs from the matching cell
									// for bowlerId 1.
									if (randomRange(0, 3) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;

									}

								}
							}

						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;
								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}

						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;

								}
							}
						}

						break;
					case 2:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {
								hitZone = 1;

								// For band 0 the gate runs here with its own bound and again below
								// with a different bound. Both must miss for the pick of 1 to
								// survive.
								if (ballFlags[2] == 1) {
									if (randomRange(0, 7) == 0) {
										hitZone = 0;

									}
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {

									hitZone = 1;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;

								}

							}

						}

						break;
				}

				break;

			case 3:
			case 4:
			case 5:
				switch (batsmanType) {
					case 0:
						// This table is reached by bowlerId 3, 4 and 5 through the grouped cases.
						// It tests ballChar 6..8, not 0..2, so computeSlot must return that range
						// for these ids.
						if (ballChar == 6) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) != 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;

									}

								}
							}
							// As in the bowlerId 0 table for the same ballChar position, this
							// gate fires for ballFlags[2] of 0 or 1. The other cells in this group
							// fire only for 1.
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 7) == 0) {
									hitZone = 0;
								}

							}
						}
						if (ballChar == 7) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 8) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;

								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 6) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 7) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								hitZone = 1;
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 8) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;
								}
							}
						}

						break;
					case 2:
						if (ballChar == 6) {
							if (currentBatmanConfidence == 0) {
								hitZone = 1;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) != 0) {
										hitZone = 0;
									} else {
										hitZone = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;
									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 7) {

							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 8) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}

							}
						}

						break;
				}
				break;
			case 6:
				switch (batsmanType) {
					case 0:
						// BowlerIds 6, 7 and 8 each have their own table, but all of them test
						// ballChar 3..5.
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 2;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								hitZone = 1;
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;
								}
							}
						}

						break;
					case 2:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								hitZone = 1;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}

							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							}
						}

						break;
				}

				break;
			case 7:
				switch (batsmanType) {

					case 0:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 3;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									hitZone = 1;

								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;
								}

							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}
						}

						break;
					case 1:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 3;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 2:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								hitZone = 1;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}

								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									hitZone = 1;
								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;

								}

							}

						}

						break;

				}

				break;
			case 8:
				switch (batsmanType) {
					case 0:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								hitZone = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									hitZone = 1;

								} else {
									// Band 1 here is a fixed 1 with no roll. Only the last band is
									// random before the gate.
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}
								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}

						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 2;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 2;
									}
								} else {
									// The last branch uses randomRange(0, 3) where the matching cells
									// elsewhere use randomRange(0, 1). The split between 0 and 4 here
									// therefore differs from the other ids.
									if (randomRange(0, 3) == 0) {
										hitZone = 0;
									} else {
										hitZone = 4;

									}
								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									hitZone = 2;
								} else {
									hitZone = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;

								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 1;

								}

							}

						}

						break;
					case 2:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								hitZone = 1;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 1;
									} else {
										hitZone = 0;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										hitZone = 0;
									} else {
										hitZone = 1;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										hitZone = 2;
									} else {
										hitZone = 1;
									}
								} else {
									hitZone = 1;
								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									hitZone = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								hitZone = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									hitZone = 1;
								} else {
									hitZone = 0;

								}

							}

						}

						break;

				}

				break;

			}
			// This step runs after the per-bowler tables, so it can zero whatever they chose. It
			// only does so for ballChar 0, 3 or 6, which is the first value of each ballChar group
			// used below. Cases 0 and 1 share the same roll bound and case 2 uses a larger one. A
			// bonusA outside 0..2 skips this step entirely.
			switch (bonusA) {
				case 0:

					if (randomRange(0, 8) == 0) {
						// The three values are the first ballChar of each group (0..2, 3..5,
						// 6..8). This step therefore reaches every bowlerId, but only for that
						// first ballChar in each group.
						if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6)) {
							hitZone = 0;

						}
					}

					break;
				case 1:
					if (randomRange(0, 8) == 0) {
						if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6)) {
							hitZone = 0;

						}
					}

					break;
				case 2:
					if (randomRange(0, 10) == 0) {
						if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6)) {
							hitZone = 0;

						}
					}

					break;
			}

			// This step runs last, so it overrides every earlier pick, including a zero forced by
			// a ballFlags[2] gate or by the bonusA step. When ballFlags[2] is 2 or 4, a result of
			// 0 or 1 becomes 3 or 2. Results 2, 3 and 4 pass through unchanged, and when
			// ballFlags[2] is anything else nothing changes here.
			if ((hitZone == 0) || (hitZone == 1)) {
				// Flag values 2 and 4 are the only ones that promote. Values 0 and 1 only ever
				// lower results through the earlier gates, and any other value leaves the result
				// alone.
				if ((ballFlags[2] == 2) || (ballFlags[2] == 4)) {
					if (randomRange(0, 1) == 0) {
						hitZone = 3;
					} else {
						hitZone = 2;
					}
				}
			}
			return hitZone;

		}

	


    /**
     * Picks an angle for the delivery from bowlerId, the slot and the rating band. Rules are
     * checked in order, and a later match overwrites elevationIndex from an earlier one. Cases 0 and
     * 1, 3 and 4, and 6 to 8 carry identical rules, so editing one leaves its partners as they
     * were. A bowlerId outside 0..8 sets nothing.
     */
    private void chooseDelivery() {
        int slot = computeSlot();
        int rating = getRatingBand();
        switch (bowlerId) {
            case 0:
                if (rating == 0) {
                    if ((slot == 2 || slot == 1) && ballFlags[2] == 2) {
                        if (randomRange(0, 5) == 0) {
                            elevationIndex = 0;
                        } else {
                            elevationIndex = 1;
                        }
                        strokeType = 1;
                    }
                    if (slot == 0 && rating == 0) {
                        if (randomRange(0, 10) == 0) {
                            elevationIndex = 0;
                            strokeType = 1;
                        } else if (randomRange(0, 7) == 0) {
                            elevationIndex = 1;
                            strokeType = 1;
                        }
                    }
                }
                // Not an else. The rating 0 block above can set an angle, and the ballFlags[2]
                // check below still runs for every rating.
                if ((rating == 2 || rating == 1) && randomRange(0, 3) == 0) {
                    if (slot == 2) {
                        elevationIndex = 1;
                        strokeType = 1;
                    }
                }
                // Checked last, so a hit here replaces any angle chosen above.
                if (ballFlags[2] == 2 && randomRange(0, 10) == 0) {
                    elevationIndex = 2;
                    strokeType = 1;
                }
                break;
            case 1:
                if (rating == 0) {
                    if ((slot == 2 || slot == 1) && ballFlags[2] == 2) {
                        if (randomRange(0, 5) == 0) {
                            elevationIndex = 0;
                        } else {
                            elevationIndex = 1;
                        }
                        strokeType = 1;
                    }
                    if (slot == 0 && rating == 0) {
                        if (randomRange(0, 10) == 0) {
                            elevationIndex = 0;
                            strokeType = 1;
                        } else if (randomRange(0, 7) == 0) {
                            elevationIndex = 1;
                            strokeType = 1;
                        }
                    }
                }
                if ((rating == 2 || rating == 1) && randomRange(0, 3) == 0) {
                    if (slot == 2) {
                        elevationIndex = 1;
                        strokeType = 1;
                    }
                }
                if (ballFlags[2] == 2 && randomRange(0, 10) == 0) {
                    elevationIndex = 2;
                    strokeType = 1;
                }
                break;
            case 2:
                if (rating == 0 || rating == 1) {
                    if (randomRange(0, 3) == 0) {
                        if (slot == 2 || slot == 1) {
                            elevationIndex = 0;
                            strokeType = 1;
                        }
                    }
                }
                break;
            case 3:
                if (rating == 0) {
                    if ((slot == 8 || slot == 7) && ballFlags[2] == 2) {
                        if (randomRange(0, 1) == 0) {
                            elevationIndex = 0;
                        } else {
                            elevationIndex = 1;
                        }
                        strokeType = 1;
                    }
                }
                // The break leaves the switch on the first hit, so angle 3 is only tried after the
                // roll for angle 2 fails.
                if (ballFlags[2] == 2) {
                    if (randomRange(0, 6) == 0) {
                        elevationIndex = 2;
                        strokeType = 1;
                        break;
                    }
                    if (randomRange(0, 5) == 0) {
                        elevationIndex = 3;
                        strokeType = 1;
                        break;
                    }
                }
                break;
            case 4:
                if (rating == 0) {
                    if ((slot == 8 || slot == 7) && ballFlags[2] == 2) {
                        if (randomRange(0, 1) == 0) {
                            elevationIndex = 0;
                        } else {
                            elevationIndex = 1;
                        }
                        strokeType = 1;
                    }
                }
                if (ballFlags[2] == 2) {
                    if (randomRange(0, 6) == 0) {
                        elevationIndex = 2;
                        strokeType = 1;
                        break;
                    }
                    if (randomRange(0, 5) == 0) {
                        elevationIndex = 3;
                        strokeType = 1;
                        break;
                    }
                }
                break;
            case 5:
                if (rating == 0 || rating == 1) {
                    if (slot == 8) {
                        elevationIndex = 0;
                        strokeType = 1;
                    }
                }
                break;
            case 6:
                if (rating == 0 || rating == 1) {
                    if (ballFlags[2] == 2) {
                        if (slot == 5 || slot == 4) {
                            if (randomRange(0, 1) == 0) {
                                elevationIndex = 0;
                                strokeType = 1;
                            } else if (randomRange(0, 4) == 1) {
                                elevationIndex = 1;
                                strokeType = 1;
                            }
                        }
                    }
                }
                if (rating == 2) {
                    if (slot == 5) {
                        elevationIndex = 1;
                        strokeType = 1;
                    }
                }
                break;
            case 7:
                if (rating == 0 || rating == 1) {
                    if (ballFlags[2] == 2) {
                        if (slot == 5 || slot == 4) {
                            if (randomRange(0, 1) == 0) {
                                elevationIndex = 0;
                                strokeType = 1;
                            } else if (randomRange(0, 4) == 1) {
                                elevationIndex = 1;
                                strokeType = 1;
                            }
                        }
                    }
                }
                if (rating == 2) {
                    if (slot == 5) {
                        elevationIndex = 1;
                        strokeType = 1;
                    }
                }
                break;
            case 8:
                if (rating == 0 || rating == 1) {
                    if (ballFlags[2] == 2) {
                        if (slot == 5 || slot == 4) {
                            if (randomRange(0, 1) == 0) {
                                elevationIndex = 0;
                                strokeType = 1;
                            } else if (randomRange(0, 4) == 1) {
                                elevationIndex = 1;
                                strokeType = 1;
                            }
                        }
                    }
                }
                if (rating == 2) {
                    if (slot == 5) {
                        elevationIndex = 1;
                        strokeType = 1;
                    }
                }
                break;
            default:
                break;
        }
        // Runs after the switch so that strokeIndex 11 or 12 always clears strokeType, overriding
        // the batsman rules. Nothing else here resets strokeType, so on other balls it keeps its
        // earlier value unless a rule sets it to 1.
        if (strokeIndex == 12 || strokeIndex == 11) {
            strokeType = 0;
        }
    }

    /**
     * Chooses a stroke by bonusA and rating band. When batsmanStats[strikerIndex][2] is 0 the stroke
     * comes from selectDefaultStroke, otherwise from selectRandomLeftStroke. The speedBand test admits
     * the low and middle stances from setVerticalStance (0/1, 6/7, 3/4) and excludes the high ones
     * (2, 8, 5). bonusA cases 0 to 2 carry the same rules; other values change nothing.
     */
    private void chooseAiStroke() {
        if (batsmanStats[strikerIndex][2] == 0) {
            int rating = getRatingBand();
            switch (bonusA) {
                case 0:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7) {
                                strokeType = 1;
                                elevationIndex = 0;
                                selectDefaultStroke();
                            }
                        }
                    }
                    // rating is a single value, so at most one of the two rating blocks runs per
                    // call.
                    if (rating == 2 && randomRange(0, 5) == 0) {
                        strokeType = 1;
                        if (randomRange(0, 1) == 0) {
                            elevationIndex = 1;
                        } else {
                            elevationIndex = 2;
                        }
                        selectDefaultStroke();
                    }
                    break;
                case 1:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7) {
                                strokeType = 1;
                                elevationIndex = 0;
                                selectDefaultStroke();
                            }
                        }
                    }
                    if (rating == 2 && randomRange(0, 5) == 0) {
                        strokeType = 1;
                        if (randomRange(0, 1) == 0) {
                            elevationIndex = 1;
                        } else {
                            elevationIndex = 2;
                        }
                        selectDefaultStroke();
                    }
                    break;
                case 2:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0 && (speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7)) {
                            strokeType = 1;
                            elevationIndex = 0;
                            selectDefaultStroke();
                        }
                    }
                    if (rating == 2 && randomRange(0, 5) == 0) {
                        strokeType = 1;
                        if (randomRange(0, 1) == 0) {
                            elevationIndex = 1;
                        } else {
                            elevationIndex = 2;
                        }
                        selectDefaultStroke();
                    }
                    break;
                default:
                    break;
            }

        } else {
            int rating = getRatingBand();
            switch (bonusA) {
                case 0:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7) {
                                strokeType = 1;
                                elevationIndex = 0;
                                selectRandomLeftStroke();
                            }
                        }
                    }
                    if (rating == 2) {
                        if (randomRange(0, 5) == 0) {
                            strokeType = 1;
                            elevationIndex = 1;
                            selectRandomLeftStroke();
                        }
                    }
                    break;
                case 1:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7) {
                                strokeType = 1;
                                elevationIndex = 0;
                                selectRandomLeftStroke();
                            }
                        }
                    }
                    if (rating == 2) {
                        if (randomRange(0, 5) == 0) {
                            strokeType = 1;
                            elevationIndex = 1;
                            selectRandomLeftStroke();
                        }
                    }
                    break;
                case 2:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7) {
                                strokeType = 1;
                                elevationIndex = 0;
                                selectRandomLeftStroke();
                            }
                        }
                    }
                    if (rating == 2) {
                        if (randomRange(0, 5) == 0) {
                            strokeType = 1;
                            elevationIndex = 1;
                            selectRandomLeftStroke();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decides a wicket from the ball type in batsmanStats[strikerIndex][1], the mode and the swing
     * stance. The spinBand pairs per mode (0/2, 6/8, 3/5) are the below-half and above-half values
     * that setHorizontalStance gives for modes 0, 1 and 2. So a ball played from the exact middle
     * of the swing meter is never out. Ball types and modes outside 0..2 always return false.
     */
    private boolean isWicketTaken() {
        int rating = getRatingBand();
        int ballType;
        switch (ballType = batsmanStats[strikerIndex][1]) {
            case 0:
                if (bowlerStyle == 0) {
                    // The roll is drawn before the rating and stance checks, so every call
                    // consumes one random number even when no wicket is possible.
                    short roll = randomRange(0, 5);
                    if (rating == 2 || rating == 1) {
                        if (ballFlags[2] == 1) {
                            if (spinBand == 2 || spinBand == 0) {
                                if (roll == 0) {
                                    return true;
                                }
                            }
                        }
                    }
                } else if (bowlerStyle == 2) {
                    short roll = randomRange(0, 5);
                    // Unlike modes 0 and 1, mode 2 for this ball type needs rating 2 and ignores
                    // ballFlags[2].
                    if (rating == 2) {
                        if (spinBand == 5 || spinBand == 3) {
                            if (roll == 0) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 1) {
                    short roll = randomRange(0, 5);
                    if (rating == 2 || rating == 1) {
                        if (ballFlags[2] == 1) {
                            if (spinBand == 8 || spinBand == 6) {
                                if (roll == 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                if (bowlerStyle == 0) {
                    short roll = randomRange(0, 3);
                    if (rating == 2 || rating == 1) {
                        if (spinBand == 2 || spinBand == 0) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 2) {
                    short roll = randomRange(0, 3);
                    if (rating == 2 || rating == 1) {
                        if (spinBand == 5 || spinBand == 3) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 1) {
                    short roll = randomRange(0, 3);
                    if (rating == 2 || rating == 1) {
                        if (spinBand == 8 || spinBand == 6) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                }
                break;
            case 2:
                if (bowlerStyle == 0) {
                    short roll = randomRange(0, 2);
                    if (rating == 2 || rating == 1) {
                        if (spinBand == 2 || spinBand == 0) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 2) {
                    short roll = randomRange(0, 2);
                    if (rating == 2 || rating == 1) {
                        if (spinBand == 5 || spinBand == 3) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 1) {
                    short roll = randomRange(0, 2);
                    if (rating == 2 || rating == 1) {
                        if (spinBand == 8 || spinBand == 6) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    // Moves the height marker up to 5 and back down to 0, one step every second tick.
    private void animateHeight() {
        // riseTick resets on every even value, so batHeight moves once per two ticks. Rising from
        // 0 to 5 takes 10 ticks, and the round trip takes 20. If batHeight is above 5 while
        // isHeightReturning is false, neither branch runs and the marker stays put.
        if (batHeight < 5 && !isHeightReturning) {
            riseTick++;
            if (riseTick % 2 == 0) {
                riseTick = 0;
                batHeight++;
            }
            if (batHeight == 5) {
                isHeightReturning = true;
            }
        } else if (isHeightReturning) {
            riseTick++;
            if (riseTick % 2 == 0) {
                riseTick = 0;
                batHeight--;
            }
            if (batHeight == 0) {
                isHeightReturning = false;
            }
        }
    }

    /**
     * Sweeps ballSpinRaw from 0 up to bowlerTypeParams[bowlerId][4] * 8 in steps of 4, one step
     * every second tick, then back down. With a limit of 5 the top is 40, reached after 10 steps
     * or 20 ticks. The equality tests that turn the sweep rely on ballSpinRaw staying a multiple
     * of 4; starting from 0 it does.
     */
    private void animateSwing() {
        if (ballSpinRaw < bowlerTypeParams[bowlerId][4] * 8 && !isSwingReturning) {
            swingTick++;
            if (swingTick % 2 == 0) {
                swingTick = 0;
                ballSpinRaw += 4;
            }
            // Tested in the same tick as the step, so the sweep turns without pausing at the top.
            if (ballSpinRaw == bowlerTypeParams[bowlerId][4] * 8) {
                isSwingReturning = true;
            }
        } else if (isSwingReturning) {
            swingTick++;
            if (swingTick % 2 == 0) {
                swingTick = 0;
                ballSpinRaw -= 4;
            }
            if (ballSpinRaw == 0) {
                isSwingReturning = false;
            }
        }
    }

    /**
     * The height marker sits 2 px per batHeight step from x = 1. The swing marker sits at
     * swingMarkerFrames[bowlerStyle] plus ballSpinRaw / 4, one pixel per swing step.
     */
    private void drawMeters(Graphics graphics) {
        sprites[21][0].update(previousKeyState);
        spriteSheets[21].paint(graphics, 1 + batHeight * 2, 5, 118, 0);
        spriteSheets[21].paint(graphics, swingMarkerFrames[bowlerStyle] + ballSpinRaw / 4, 5, 118, 0);
        // && binds tighter than ||. The right bar is skipped when ballVariant is 7 and ended is
        // set, or whenever introPhase is not -1.
        if (ballVariant == 7 && ended || introPhase != -1) {
            return;
        }
        drawBowlerBar(graphics);
    }

    /**
     * Rows are 12 px high after a 2 px margin; 30 px below the grid top gives (30 - 2) / 12 = 2.
     * Java division truncates toward zero, so small negative results already give 0. The clamp
     * only catches offsets 10 px or more above the grid. Inside the area, offsets 0..37 give rows
     * 0..2.
     */
    private int getTouchRow() {
        int row;
        if ((row = (cursorOffsetY - altSlotTable[0][1] - 2) / 12) < 0) {
            row = 0;
        }
        return row;
    }

    /**
     * Columns are 15 px wide after the same 2 px margin, and offsets 0..46 inside the area give
     * columns 0..2. There is no clamp, so it is only meaningful after isTouchInsideArea has
     * passed.
     */
    private int getTouchCol() {
        int col;
        return col = (cursorOffsetX - altSlotTable[0][0] - 2) / 15;
    }

    /**
     * The finer pattern grid has rows 6 px high and, in getCellCol, columns 7 px wide, with no
     * margin. Inside the area both run 0..6, matching the 7 by 7 table loadBallPattern indexes.
     */
    private int getCellRow() {
        int row;
        if ((row = (cursorOffsetY - altSlotTable[0][1]) / 6) < 0) {
            row = 0;
        }
        return row;
    }

    private int getCellCol() {
        int col;
        return col = (cursorOffsetX - altSlotTable[0][0]) / 7;
    }

    /**
     * The area is the 45 by 36 grid plus the 2 px margin, 47 px wide and 38 px high. The right and
     * bottom edges are exclusive.
     */
    private boolean isTouchInsideArea() {
        if (cursorOffsetY >= altSlotTable[0][1] && cursorOffsetY < altSlotTable[0][1] + 36 + 2 && cursorOffsetX >= altSlotTable[0][0] && cursorOffsetX < altSlotTable[0][0] + 45 + 2) {
            return true;
        }
        return false;
    }

    private void updateTargetFromTouch() {
        if (isTouchInsideArea()) {
            targetRow = getTouchRow();
            targetCol = getTouchCol();
        }
    }

    private void syncPosition() {
        objects[4][1] = quadSlotWidths[bowlerStyle][0];
        objects[4][2] = quadSlotWidths[bowlerStyle][1];
    }

    /**
     * Splits objects[2][1] into three 15 px bands from the grid's left edge. When
     * batsmanStats[strikerIndex][2] is 1, x is taken 10 px further left first. The comparisons are
     * strict, so an x exactly at the edge, at +15 or at +30, or left of the grid falls back to
     * zone 0.
     */
    private int getZoneFromX() {
        int zone = 0;
        if (batsmanStats[strikerIndex][2] == 1) {
            if (objects[2][1] - 10 > altSlotTable[0][0] && objects[2][1] - 10 < altSlotTable[0][0] + 15) {
                zone = 0;
            } else if (objects[2][1] - 10 > altSlotTable[0][0] + 15 && objects[2][1] - 10 < altSlotTable[0][0] + 30) {
                zone = 1;
            } else if (objects[2][1] - 10 > altSlotTable[0][0] + 30) {
                zone = 2;
            }
        } else if (objects[2][1] > altSlotTable[0][0] && objects[2][1] < altSlotTable[0][0] + 15) {
            zone = 0;
        } else if (objects[2][1] > altSlotTable[0][0] + 15 && objects[2][1] < altSlotTable[0][0] + 30) {
            zone = 1;
        } else if (objects[2][1] > altSlotTable[0][0] + 30) {
            zone = 2;
        }
        return zone;
    }

    /**
     * Zone 2 moves targetCol down by one and zone 0 moves it up by one, stopping at 0 and 2; zone
     * 1 leaves it. When the cursor is outside the area, targetRow and targetCol keep their
     * previous values and the shift applies on top of them. lastZone is kept for selectStroke.
     */
    private void updateTargetCell() {
        updateTargetFromTouch();
        int zone;
        if ((zone = getZoneFromX()) == 2) {
            if (targetCol == 1) {
                targetCol = 0;
            } else if (targetCol == 2) {
                targetCol = 1;
            }
        }
        if (zone == 0) {
            if (targetCol == 0) {
                targetCol = 1;
            } else if (targetCol == 1) {
                targetCol = 2;
            }
        }
        lastZone = zone;
    }

    /**
     * Copies the pattern for the cursor cell into ballFlags. For example, offsets of 20 across and
     * 30 down give row 5, column 2, entry 37. The cell is not checked against the area here, and
     * ballFlags holds 3 bytes. So the cursor must be inside the area and each pattern at most 3
     * long.
     */
    private void loadBallPattern() {
        ballRow = getCellRow();
        ballCol = getCellCol();
        // the pattern table has 7 cells per row
        for (int i = 0; i < ballFlagRows[ballRow * 7 + ballCol].length; i++) {
            ballFlags[i] = ballFlagRows[ballRow * 7 + ballCol][i];
        }
    }

    /**
     * Buckets batHeight against half of (limit 3 minus limit 2), truncated. With limits 1 and 6
     * the half is 2: batHeight 3 gives the high value, 1 the low value and 2 the middle. Each mode
     * has its own low/middle/high triple (0/1/2, 6/7/8, 3/4/5); other modes leave speedBand
     * unchanged.
     */
    private void setVerticalStance() {
        int half = (bowlerTypeParams[bowlerId][3] - bowlerTypeParams[bowlerId][2]) / 2;
        switch (bowlerStyle) {
            case 0:
                if (batHeight > half) {
                    speedBand = 2;
                    break;
                }
                if (batHeight < half) {
                    speedBand = 0;
                    break;
                }
                speedBand = 1;
                break;
            case 1:
                if (batHeight > half) {
                    speedBand = 8;
                    break;
                }
                if (batHeight < half) {
                    speedBand = 6;
                    break;
                }
                speedBand = 7;
                break;
            case 2:
                if (batHeight > half) {
                    speedBand = 5;
                    break;
                }
                if (batHeight < half) {
                    speedBand = 3;
                    break;
                }
                speedBand = 4;
                break;
        }
    }

    /**
     * The half is limit 4 times 4, which ballSpinRaw hits exactly because it moves in steps of 4.
     * With a limit of 5 the half is 20: 16 gives the low value, 24 the high and 20 the middle. The
     * low/middle/high triples per mode are 0/1/2, 6/7/8 and 3/4/5.
     */
    private void setHorizontalStance() {
        int half = bowlerTypeParams[bowlerId][4] * 8 / 2;
        switch (bowlerStyle) {
            case 0:
                if (ballSpinRaw > half) {
                    spinBand = 2;
                    break;
                }
                if (ballSpinRaw < half) {
                    spinBand = 0;
                    break;
                }
                spinBand = 1;
                break;
            case 1:
                if (ballSpinRaw > half) {
                    spinBand = 8;
                    break;
                }
                if (ballSpinRaw < half) {
                    spinBand = 6;
                    break;
                }
                spinBand = 7;
                break;
            case 2:
                if (ballSpinRaw > half) {
                    spinBand = 5;
                    break;
                }
                if (ballSpinRaw < half) {
                    spinBand = 3;
                    break;
                }
                spinBand = 4;
                break;
        }
    }

    /**
     * One roll picks between two speedBand values per batsman; a bowlerId outside 0..8 leaves
     * speedBand unchanged.
     */
    private void randomizeVerticalStance() {
        switch (bowlerId) {
            case 0:
                if (randomRange(0, 1) == 0) {
                    speedBand = 2;
                    break;
                }
                speedBand = 2;
                break;
            case 1:
                if (randomRange(0, 1) == 0) {
                    speedBand = 2;
                    break;
                }
                speedBand = 1;
                break;
            case 2:
                if (randomRange(0, 1) == 0) {
                    speedBand = 0;
                    break;
                }
                speedBand = 1;
                break;
            case 3:
                if (randomRange(0, 1) == 0) {
                    speedBand = 8;
                    break;
                }
                speedBand = 7;
                break;
            case 4:
                if (randomRange(0, 1) == 0) {
                    speedBand = 8;
                    break;
                }
                speedBand = 7;
                break;
            case 5:
                if (randomRange(0, 1) == 0) {
                    speedBand = 6;
                    break;
                }
                speedBand = 7;
                break;
            case 6:
                if (randomRange(0, 1) == 0) {
                    speedBand = 5;
                    break;
                }
                speedBand = 5;
                break;
            case 7:
                if (randomRange(0, 1) == 0) {
                    speedBand = 5;
                    break;
                }
                speedBand = 7;
                break;
            case 8:
                if (randomRange(0, 1) == 0) {
                    speedBand = 3;
                    break;
                }
                speedBand = 7;
                break;
        }
    }

    /**
     * One roll picks between two spinBand values per batsman; a bowlerId outside 0..8 leaves
     * spinBand unchanged.
     */
    private void randomizeHorizontalStance() {
        switch (bowlerId) {
            case 0:
                if (randomRange(0, 1) == 0) {
                    spinBand = 0;
                    break;
                }
                spinBand = 1;
                break;
            case 1:
                if (randomRange(0, 1) == 0) {
                    spinBand = 1;
                    break;
                }
                spinBand = 1;
                break;
            case 2:
                if (randomRange(0, 1) == 0) {
                    spinBand = 2;
                    break;
                }
                spinBand = 0;
                break;
            case 3:
                if (randomRange(0, 1) == 0) {
                    spinBand = 7;
                    break;
                }
                spinBand = 6;
                break;
            case 4:
                if (randomRange(0, 1) == 0) {
                    spinBand = 7;
                    break;
                }
                spinBand = 7;
                break;
            case 5:
                if (randomRange(0, 1) == 0) {
                    spinBand = 8;
                    break;
                }
                spinBand = 6;
                break;
            case 6:
                if (randomRange(0, 1) == 0) {
                    spinBand = 3;
                    break;
                }
                spinBand = 4;
                break;
            case 7:
                if (randomRange(0, 1) == 0) {
                    spinBand = 3;
                    break;
                }
                spinBand = 5;
                break;
            case 8:
                if (randomRange(0, 1) == 0) {
                    spinBand = 3;
                    break;
                }
                spinBand = 4;
                break;
        }
    }

    private void selectStroke() {
        updateTargetCell();
        // stroke table index taken from the swing meter position
        int shotIndex = 5 - (bowlerTypeParams[bowlerId][4] - ballSpinRaw / 4);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, defaultStrokesRow0Col0.length - 1);
                    strokeIndex = strokesRow0Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, defaultStrokesRow0Col1.length - 1);
                    strokeIndex = strokesRow0Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, defaultStrokesRow0Col2.length - 1);
                    strokeIndex = strokesRow0Col2[shotIndex];
                }
                // Must stay after the table lookups. When updateTargetCell saw zone 2, a column 0
                // target forces strokeIndex to 4 whatever the table gave.
                if (targetCol == 0 && lastZone == 2) {
                    strokeIndex = 4;
                }
                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, defaultStrokesRow1Col0.length - 1);
                    strokeIndex = strokesRow1Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, defaultStrokesRow1Col1.length - 1);
                    strokeIndex = strokesRow1Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, defaultStrokesRow1Col2.length - 1);
                    strokeIndex = strokesRow1Col2[shotIndex];
                }
                break;
            case 2:
                if (targetCol == 0) {
                    randomRange(0, defaultStrokesRow2Col0.length - 1);
                    strokeIndex = strokesRow2Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, defaultStrokesRow2Col1.length - 1);
                    strokeIndex = strokesRow2Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, defaultStrokesRow2Col2.length - 1);
                    strokeIndex = strokesRow2Col2[shotIndex];
                }
                break;
        }
    }

    /**
     * Uses the same index rule as selectStroke but reads the leftStrokes tables. There is no zone
     * 2 override for row 0, column 0 here.
     */
    private void selectLeftStroke() {
        updateTargetCell();
        int shotIndex = 5 - (bowlerTypeParams[bowlerId][4] - ballSpinRaw / 4);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, defaultStrokesRow0Col2.length - 1);
                    strokeIndex = leftStrokesRow0Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, defaultStrokesRow0Col1.length - 1);
                    strokeIndex = leftStrokesRow0Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, defaultStrokesRow0Col0.length - 1);
                    strokeIndex = leftStrokesRow0Col2[shotIndex];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, defaultStrokesRow1Col2.length - 1);
                    strokeIndex = leftStrokesRow1Col0[shotIndex];
                }
                if (targetCol == 1) {
                    strokeIndex = leftStrokesRow1Col1[shotIndex];
                }
                if (targetCol == 2) {
                    strokeIndex = leftStrokesRow1Col2[shotIndex];
                }
                break;
            case 2:
                if (targetCol == 0) {
                    randomRange(0, defaultStrokesRow2Col2.length - 1);
                    strokeIndex = leftStrokesRow2Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, leftDefaultStrokesRow2Col1.length - 1);
                    strokeIndex = leftStrokesRow2Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, defaultStrokesRow2Col0.length - 1);
                    strokeIndex = leftStrokesRow2Col2[shotIndex];
                }
                break;
        }
    }

    /**
     * Picks a random entry from the table for the target cell after updateTargetCell has shifted the
     * column, so each table must be non-empty. A row or column outside 0..2 leaves strokeIndex
     * unchanged.
     */
    private void selectDefaultStroke() {
        updateTargetCell();
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    short roll = randomRange(0, defaultStrokesRow0Col0.length - 1);
                    strokeIndex = defaultStrokesRow0Col0[roll];
                }
                if (targetCol == 1) {
                    short roll = randomRange(0, defaultStrokesRow0Col1.length - 1);
                    strokeIndex = defaultStrokesRow0Col1[roll];
                }
                if (targetCol == 2) {
                    short roll = randomRange(0, defaultStrokesRow0Col2.length - 1);
                    strokeIndex = defaultStrokesRow0Col2[roll];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    short roll = randomRange(0, defaultStrokesRow1Col0.length - 1);
                    strokeIndex = defaultStrokesRow1Col0[roll];
                }
                if (targetCol == 1) {
                    short roll = randomRange(0, defaultStrokesRow1Col1.length - 1);
                    strokeIndex = defaultStrokesRow1Col1[roll];
                }
                if (targetCol == 2) {
                    short roll = randomRange(0, defaultStrokesRow1Col2.length - 1);
                    strokeIndex = defaultStrokesRow1Col2[roll];
                }
                break;
            case 2:
                if (targetCol == 0) {
                    short roll = randomRange(0, defaultStrokesRow2Col0.length - 1);
                    strokeIndex = defaultStrokesRow2Col0[roll];
                }
                if (targetCol == 1) {
                    short roll = randomRange(0, defaultStrokesRow2Col1.length - 1);
                    strokeIndex = defaultStrokesRow2Col1[roll];
                }
                if (targetCol == 2) {
                    short roll = randomRange(0, defaultStrokesRow2Col2.length - 1);
                    strokeIndex = defaultStrokesRow2Col2[roll];
                }
                break;
        }
    }


    /**
     * Reads targetRow and targetCol as updateTargetCell leaves them. Each of the nine cells has its own
     * BALLS table, and one entry is drawn at random. Since the drawn index is used on that table,
     * no table may be empty. A row or column outside 0..2 leaves strokeIndex unchanged.
     */
    private void selectRandomLeftStroke() {
        updateTargetCell();
        switch (targetRow) {
            case 0: {
                if (targetCol == 0) {
                    short which = randomRange(0, leftDefaultStrokesRow0Col0.length - 1);
                    strokeIndex = leftDefaultStrokesRow0Col0[which];
                }
                if (targetCol == 1) {
                    short which = randomRange(0, leftDefaultStrokesRow0Col1.length - 1);
                    strokeIndex = leftDefaultStrokesRow0Col1[which];
                }
                if (targetCol != 2) break;
                short which = randomRange(0, leftDefaultStrokesRow0Col2.length - 1);
                strokeIndex = leftDefaultStrokesRow0Col2[which];
                break;
            }
            case 1: {
                if (targetCol == 0) {
                    short which = randomRange(0, leftDefaultStrokesRow1Col0.length - 1);
                    strokeIndex = leftDefaultStrokesRow1Col0[which];
                }
                if (targetCol == 1) {
                    short which = randomRange(0, leftDefaultStrokesRow1Col1.length - 1);
                    strokeIndex = leftDefaultStrokesRow1Col1[which];
                }
                if (targetCol != 2) break;
                short which = randomRange(0, leftDefaultStrokesRow1Col2.length - 1);
                strokeIndex = leftDefaultStrokesRow1Col2[which];
                break;
            }
            case 2: {
                if (targetCol == 0) {
                    short which = randomRange(0, leftDefaultStrokesRow2Col0.length - 1);
                    strokeIndex = leftDefaultStrokesRow2Col0[which];
                }
                if (targetCol == 1) {
                    short which = randomRange(0, leftDefaultStrokesRow2Col1.length - 1);
                    strokeIndex = leftDefaultStrokesRow2Col1[which];
                }
                if (targetCol != 2) break;
                short which = randomRange(0, leftDefaultStrokesRow2Col2.length - 1);
                strokeIndex = leftDefaultStrokesRow2Col2[which];
            }
        }
    }

    /**
     * Maps keypad digits 1 to 9 to a strokeIndex. Digits 2, 4, 5, 8 and 9 give a fixed value. Digits
     * 1, 3, 6 and 7 also depend on targetRow: rows 1 and 2 share a value for 1 and 3, and rows 0
     * and 1 share a value for 6 and 7. Any other key or row leaves strokeIndex unchanged.
     */
    private void mapKeyToAction(int whichKey) {
        switch (whichKey) {
            case 2: {
                strokeIndex = 11;
                break;
            }
            case 5: {
                strokeIndex = 12;
                break;
            }
            case 4: {
                strokeIndex = 3;
                break;
            }
            case 8: {
                strokeIndex = 7;
                break;
            }
            case 9: {
                strokeIndex = 6;
                break;
            }
            case 7: {
                if (targetRow == 0) {
                    strokeIndex = 4;
                }
                if (targetRow == 1) {
                    strokeIndex = 4;
                }
                if (targetRow != 2) break;
                strokeIndex = 5;
                break;
            }
            case 6: {
                if (targetRow == 0) {
                    strokeIndex = 8;
                }
                if (targetRow == 1) {
                    strokeIndex = 8;
                }
                if (targetRow != 2) break;
                strokeIndex = 9;
                break;
            }
            case 3: {
                if (targetRow == 0) {
                    strokeIndex = 10;
                }
                if (targetRow == 1) {
                    strokeIndex = 13;
                }
                if (targetRow != 2) break;
                strokeIndex = 13;
                break;
            }
            case 1: {
                if (targetRow == 0) {
                    strokeIndex = 2;
                }
                if (targetRow == 1) {
                    strokeIndex = 1;
                }
                if (targetRow != 2) break;
                strokeIndex = 1;
            }
        }
    }

    /**
     * Answers whether selectedRange is listed in the VALID table for the current cell, after
     * updateTargetCell has run. An empty table, an unlisted value or a row or column outside 0..2 gives
     * false. Duplicates within a table are harmless.
     */
    private boolean isValidTarget(int stroke) {
        updateTargetCell();
        switch (targetRow) {
            case 0: {
                if (targetCol == 0) {
                    for (int l = 0; l < validStrokesRow0Col0.length; ++l) {
                        if (stroke != validStrokesRow0Col0[l]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int l = 0; l < validStrokesRow0Col1.length; ++l) {
                        if (stroke != validStrokesRow0Col1[l]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int l = 0; l < validStrokesRow0Col2.length; ++l) {
                    if (stroke != validStrokesRow0Col2[l]) continue;
                    return true;
                }
                break;
            }
            case 1: {
                if (targetCol == 0) {
                    for (int l = 0; l < validStrokesRow1Col0.length; ++l) {
                        if (stroke != validStrokesRow1Col0[l]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int l = 0; l < validStrokesRow1Col1.length; ++l) {
                        if (stroke != validStrokesRow1Col1[l]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int l = 0; l < validStrokesRow1Col2.length; ++l) {
                    if (stroke != validStrokesRow1Col2[l]) continue;
                    return true;
                }
                break;
            }
            case 2: {
                if (targetCol == 0) {
                    for (int l = 0; l < validStrokesRow2Col0.length; ++l) {
                        if (stroke != validStrokesRow2Col0[l]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int l = 0; l < validStrokesRow2Col1.length; ++l) {
                        if (stroke != validStrokesRow2Col1[l]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int l = 0; l < validStrokesRow2Col2.length; ++l) {
                    if (stroke != validStrokesRow2Col2[l]) continue;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This mirrors mapKeyToAction across the keypad's left and right columns. Inputs 1 and 3, 4
     * and 6, and 7 and 9 swap results, while 2, 5 and 8 keep theirs. Unlike that method, it reads
     * targetRow as it stands and does not call updateTargetCell.
     */
    private static void mapLeftKeyToAction(int keyDigit) {
        switch (keyDigit) {
            case 5: {
                strokeIndex = 12;
                break;
            }
            case 4: {
                if (targetRow == 0) {
                    strokeIndex = 8;
                }
                if (targetRow == 1) {
                    strokeIndex = 8;
                }
                if (targetRow != 2) break;
                strokeIndex = 9;
                break;
            }
            case 7: {
                strokeIndex = 6;
                break;
            }
            case 8: {
                strokeIndex = 7;
                break;
            }
            case 9: {
                if (targetRow == 0) {
                    strokeIndex = 4;
                }
                if (targetRow == 1) {
                    strokeIndex = 4;
                }
                if (targetRow != 2) break;
                strokeIndex = 5;
                break;
            }
            case 1: {
                if (targetRow == 0) {
                    strokeIndex = 10;
                }
                if (targetRow == 1) {
                    strokeIndex = 13;
                }
                if (targetRow != 2) break;
                strokeIndex = 13;
                break;
            }
            case 2: {
                strokeIndex = 11;
                break;
            }
            case 6: {
                strokeIndex = 3;
                break;
            }
            case 3: {
                if (targetRow == 0) {
                    strokeIndex = 2;
                }
                if (targetRow == 1) {
                    strokeIndex = 1;
                }
                if (targetRow != 2) break;
                strokeIndex = 1;
            }
        }
    }

    /**
     * Performs the same lookup as isValidTarget but against the PIN tables. It returns false in
     * the same cases: an empty table, an unlisted index or an out-of-range cell.
     */
    private boolean isValidLeftTarget(int index) {
        updateTargetCell();
        switch (targetRow) {
            case 0: {
                if (targetCol == 0) {
                    for (int i = 0; i < validLeftStrokesRow0Col0.length; ++i) {
                        if (index != validLeftStrokesRow0Col0[i]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int i = 0; i < validLeftStrokesRow0Col1.length; ++i) {
                        if (index != validLeftStrokesRow0Col1[i]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int i = 0; i < validLeftStrokesRow0Col2.length; ++i) {
                    if (index != validLeftStrokesRow0Col2[i]) continue;
                    return true;
                }
                break;
            }
            case 1: {
                if (targetCol == 0) {
                    for (int i = 0; i < validLeftStrokesRow1Col0.length; ++i) {
                        if (index != validLeftStrokesRow1Col0[i]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int i = 0; i < validLeftStrokesRow1Col1.length; ++i) {
                        if (index != validLeftStrokesRow1Col1[i]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int i = 0; i < validLeftStrokesRow1Col2.length; ++i) {
                    if (index != validLeftStrokesRow1Col2[i]) continue;
                    return true;
                }
                break;
            }
            case 2: {
                if (targetCol == 0) {
                    for (int i = 0; i < validLeftStrokesRow2Col0.length; ++i) {
                        if (index != validLeftStrokesRow2Col0[i]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int i = 0; i < validLeftStrokesRow2Col1.length; ++i) {
                        if (index != validLeftStrokesRow2Col1[i]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int i = 0; i < validLeftStrokesRow2Col2.length; ++i) {
                    if (index != validLeftStrokesRow2Col2[i]) continue;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This must run after strokeIndex has been chosen, because all it can do is override it with 23.
     * ballSpinRaw / 4 truncates: 19 gives 4 (below 5) and 44 gives 11 (above 10), while 20 to 43
     * give 5 to 10 and never trigger. Side 0 overrides in cell (2,2) on low spin or cell (1,2) on
     * high spin. Side 1 overrides only in cell (2,2) on high spin. Any other side value leaves
     * strokeIndex alone.
     */
    private void checkSpinBonus() {
        if (batsmanStats[strikerIndex][2] == 0) {
            if (targetRow == 2 && targetCol == 2 && ballSpinRaw / 4 < 5) {
                strokeIndex = 23;
            }
            if (targetRow == 1 && targetCol == 2 && ballSpinRaw / 4 > 10) {
                strokeIndex = 23;
            }
        }
        if (batsmanStats[strikerIndex][2] == 1 && targetRow == 2 && targetCol == 2 && ballSpinRaw / 4 > 10) {
            strokeIndex = 23;
        }
    }

    /**
     * This hit test works in screen space. Bounds index 0 of the sprite is offset by the position
     * in objects[2] and by the scroll, and shifted 10 pixels left for bowler side 1. The
     * inequalities are strict, so a touch exactly on the edge misses and a zero width or height
     * never hits.
     */
    private boolean isTouchOnBall() {
        int[] spriteBounds = new int[5];
        sprites[0][0].getBounds(spriteBounds, 0);
        int x1 = batsmanStats[strikerIndex][2] == 1 ? objects[2][1] + spriteBounds[0] - 10 - scrollX : objects[2][1] + spriteBounds[0] - scrollX;
        int y1 = objects[2][2] + spriteBounds[1] - scrollY;
        int w1 = spriteBounds[2];
        int h1 = spriteBounds[3];
        if (aimX > x1 && aimX < x1 + w1 && aimY > y1 && aimY < y1 + h1) {
            return true;
        }
        return false;
    }

    /**
     * Draws in white the same rectangle that isTouchOnBall tests, and returns the same answer. The
     * two geometry calculations have to match for the outline to show the real hit area.
     */
    private boolean drawHitBox(Graphics g) {
        int[] spriteBounds = new int[5];
        sprites[0][0].getBounds(spriteBounds, 0);
        int x1 = batsmanStats[strikerIndex][2] == 1 ? objects[2][1] + spriteBounds[0] - 10 - scrollX : objects[2][1] + spriteBounds[0] - scrollX;
        int y1 = objects[2][2] + spriteBounds[1] - scrollY;
        int w1 = spriteBounds[2];
        int h1 = spriteBounds[3];
        g.setColor(255, 255, 255);
        g.drawRect(x1, y1, w1, h1);
        if (aimX > x1 && aimX < x1 + w1 && aimY > y1 && aimY < y1 + h1) {
            return true;
        }
        return false;
    }

    /**
     * Only the horizontal span of bounds index 1 is tested, with edges included; aimY plays no
     * part.
     */
    private boolean isTouchOnSlider() {
        int[] spriteBounds = new int[5];
        sprites[0][0].getBounds(spriteBounds, 1);
        int x1 = batsmanStats[strikerIndex][2] == 1 ? objects[2][1] + spriteBounds[0] - 10 - scrollX : objects[2][1] + spriteBounds[0] - scrollX;
        int w = spriteBounds[2];
        if (aimX >= x1 && aimX <= x1 + w) {
            return true;
        }
        return false;
    }

    /**
     * Can hit only for target rows 0 and 1, and never while objects[3][3] is 6. The accepted
     * band runs from lineBx to lineCx horizontally and from 20 pixels above lineBy down to
     * lineBy, with edges included.
     */
    private boolean isTouchOnTarget() {
        // The expression reduces to the negation of ballHeights[targetRow][bounceCount], since aimY
        // cancels out. A stored 25 gives -25, so the later offset <= 40 test passes for any stored
        // value of -40 or more. The lookup runs before the row test, so targetRow must be 0..2 and
        // bounceCount 0..9 even when the method will return false.
        int offset = aimY - (ballHeights[targetRow][bounceCount] + aimY);
        if (targetRow <= 1 && objects[3][3] != 6) {
            if (aimX >= lineBx && aimX <= lineCx && aimY <= lineBy && aimY >= lineBy - 20 && objects[3][3] != 6 && offset <= 40) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * side selects a row of SPIN_MARKERS holding two x,y pairs. Each pair is drawn as a 4 by 4
     * black square shifted by the scroll.
     */
    private void drawSpinMarkers(Graphics g) {
        int side = batsmanStats[strikerIndex][2];
        g.setColor(0);
        g.fillRect(rangePairs[side][0] - scrollX, rangePairs[side][1] - scrollY, 4, 4);
        g.setColor(0);
        g.fillRect(rangePairs[side][2] - scrollX, rangePairs[side][3] - scrollY, 4, 4);
    }

    /**
     * Four lines 12 pixels apart and four lines 15 pixels apart form a 45 by 36 box of three rows
     * and three columns. Colour 65280 is pure green. After drawing, the current cell of the 7 by 7
     * pattern grid is stored in ballRow and ballCol.
     */
    private void drawGrid(Graphics g) {
        g.setColor(65280);
        int i = 0;
        while (i <= 3) {
            g.drawLine(altSlotTable[0][0] - scrollX, altSlotTable[0][1] + i * 12 - scrollY, altSlotTable[0][0] + 45 - scrollX, altSlotTable[0][1] + i * 12 - scrollY);
            ++i;
        }
        i = 0;
        while (i <= 3) {
            g.drawLine(altSlotTable[0][0] + i * 15 - scrollX, altSlotTable[0][1] - scrollY, altSlotTable[0][0] + i * 15 - scrollX, altSlotTable[0][1] + 36 - scrollY);
            ++i;
        }
        ballRow = getCellRow();
        ballCol = getCellCol();
    }

    /**
     * Key 27 leaves for app state 3. Key 29 goes to screen 4 with the menu index reset.
     */
    private void drawExitConfirm(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawMenuHeader(g, 57);
        if (wasKey27Pressed()) {
            setAppState(3);
            refreshScreen();
        } else if (wasKey29Pressed()) {
            screenState = 4;
            menuIndex = 0;
            setSoftKeys(1);
            refreshScreen();
        }
    }

    private void drawHelpScreen(Graphics g) {
        clearScreen(g);
        drawMenuSide(g, 349);
    }

    /**
     * A name equal to a single space counts as blank: placeholder text 54 is shown and confirming
     * does nothing. matchType 2 edits leftTeamName and matchType 1 edits knockoutSlotName. The
     * heading is centred on x 104, so a frame 120 wide starts at x 44.
     */
    private void drawPlayerNames(Graphics g) {
        clearScreen(g);
        int centerX = 104;
        int w = spriteSheets[9].getFrame(55).getWidth(0);
        int x = centerX - w / 2;
        spriteSheets[9].paint(g, 55, 0, x, 0);
        if (matchType == 2) {
            if (leftTeamName.equals(new String(" "))) {
                drawLabel(g, getText(54), centerX, 104, 17, 0, 3);
            } else {
                drawLabel(g, leftTeamName, centerX, 104, 17, 0, 3);
            }
        } else if (matchType == 1) {
            if (knockoutSlotName.equals(new String(" "))) {
                drawLabel(g, getText(54), centerX, 104, 17, 0, 3);
            } else {
                drawLabel(g, knockoutSlotName, centerX, 104, 17, 0, 3);
            }
        }
        if (wasKey27Pressed()) {
            switch (matchType) {
                case 2: {
                    if (!leftTeamName.equals(new String(" "))) {
                        choiceResult = -1;
                        readWriteRecord((byte)0, (byte)4);
                        screenState = 56;
                    }
                    break;
                }
                case 1: {
                    if (!knockoutSlotName.equals(new String(" "))) {
                        choiceResult = -1;
                        knockoutRecord((byte)0, (byte)2);
                        screenState = 56;
                    }
                    break;
                }
            }
            refreshScreen();
        }
        if (wasKey29Pressed()) {
            // choiceResult decides where back leads. A value of 1 returns to screen 31 or 35 depending
            // on matchType, 0 returns to screen 12, and any other value keeps the current screen.
            // choiceResult is reset to -1 in every case.
            if (choiceResult == 1) {
                switch (matchType) {
                    case 1: {
                        screenState = 31;
                        break;
                    }
                    case 2: {
                        screenState = 35;
                        break;
                    }
                }
            } else if (choiceResult == 0) {
                screenState = 12;
            }
            choiceResult = -1;
            menuIndex = 0;
            refreshScreen();
        }
    }

    private void drawNameEntry(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawLabel(g, getText(351), 94, 138, 17, 0, 3);
        spriteSheets[9].paint(g, 55, 15, 64, 0);
        int i = 0;
        // flashTimer counts down by one per frame. While it is positive, the text 53 message is
        // shown and another repaint is requested.
        if (flashTimer > 0) {
            --flashTimer;
            drawTextBackground(g, getText(53), 48);
            drawText(g, new StringBuffer().append(getText(53)).toString(), 104, 50, 17);
            refreshScreen();
        }
        i = 0;
        // Characters sit 11 pixels apart starting at x 72, so index 3 is drawn at x 105. The
        // cursor position is skipped in the normal pass.
        while (i < nameBuffer.length()) {
            if (i != cursorIndex) {
                drawLabel(g, new StringBuffer().append(nameBuffer.charAt(i)).toString(), 72 + i * 11, 84, 17, 0, 3);
            }
            // the character under the cursor blinks
            if ((blinkFlags & 4) == 0) {
                drawLabel(g, new StringBuffer().append(nameBuffer.charAt(cursorIndex)).toString(), 72 + cursorIndex * 11, 84, 17, 0, 3);
            }
            ++i;
        }
    }

    private void drawOptionMenuA(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawCenteredBadge(g);
        drawCaption(g, getText(29), 138, 9, 22 + labelHeight, 17, 0, 3);
        // On this screen menuIndex is changed without clamping and no repaint is requested. The
        // wrapped text is shifted by labelHeight.
        if (wasKey29Pressed()) {
            screenState = 4;
            refreshScreen();
        } else if (wasKey1Pressed()) {
            --menuIndex;
        } else if (wasKey6Pressed()) {
            ++menuIndex;
        }
    }

    private void drawOptionMenuB(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawCenteredBadge(g);
        drawCaption(g, getText(30), 128, 9, 22 + labelHeight, 17, 0, 3);
        if (wasKey29Pressed()) {
            screenState = 4;
            refreshScreen();
        } else if (wasKey1Pressed()) {
            --menuIndex;
        } else if (wasKey6Pressed()) {
            ++menuIndex;
        }
    }

    private void drawOptionMenuC(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawCenteredBadge(g);
        drawCaption(g, getText(28), 198, 9, 22 + labelHeight, 17, 0, 3);
        if (wasKey29Pressed()) {
            screenState = 4;
            refreshScreen();
        } else if (wasKey1Pressed()) {
            --menuIndex;
        } else if (wasKey6Pressed()) {
            ++menuIndex;
        }
    }

    // Index of the highest set bit, or -1 when the mask is zero.
    private static int highestBitIndex(int mask) {
        // This is a binary search over steps of 16, 8, 4, 2 and 1 bits. For 80 it passes the 16
        // step (mask 5, shift 4), then the 4 step (mask 1, shift 6), and returns 6. A negative
        // mask fails every comparison but is nonzero, so it returns 0.
        int shift = 0;
        if (mask >= 65536) {
            mask >>= 16;
            shift += 16;
        }
        if (mask >= 256) {
            mask >>= 8;
            shift += 8;
        }
        if (mask >= 16) {
            mask >>= 4;
            shift += 4;
        }
        if (mask >= 4) {
            mask >>= 2;
            shift += 2;
        }
        if (mask >= 2) {
            ++shift;
        }
        if (mask == 0) {
            return -1;
        }
        return shift;
    }

    /**
     * There are three entries, indices 0..2. Turning soundEnabled on plays sound 12, and turning it
     * off plays nothing. menuOffset is reset after any selection.
     */
    private void drawOptionsScreen(Graphics g) {
        clearScreen(g);
        drawOptionList(g, 43, 45, 17, menuIndex);
        if (wasKey1Pressed()) {
            menuIndex = previousMenuIndex(2);
            refreshScreen();
        } else if (wasKey6Pressed()) {
            menuIndex = nextMenuIndex(2);
            refreshScreen();
        } else if (wasKey8Pressed() || wasKey27Pressed()) {
            switch (menuIndex) {
                case 0: {
                    soundEnabled = !soundEnabled;
                    if (soundEnabled) {
                        soundPlayer.play((byte)12);
                    }
                    break;
                }
                case 1: {
                    vibrationEnabled = !vibrationEnabled;
                    if (vibrationEnabled) {
                        vibrateIfEnabled(100);
                    }
                    break;
                }
                case 2: {
                    screenState = 53;
                    break;
                }
            }
            menuOffset = 0;
            refreshScreen();
        }
        if (wasKey29Pressed()) {
            screenState = 4;
            refreshScreen();
        }
    }

    /**
     * In game mode 1, once objects[3][3] exceeds 4 or isFreeHit is set, the list ends at
     * text 40 instead of 41 and the index moves through previousMenuIndex(2) and nextMenuIndex(2).
     * Outside mode 1, entry 0 toggles specialStrokesEnabled and every other entry moves down one place.
     */
    private void drawSetupScreen(Graphics g) {
        clearScreen(g);
        if (gameMode == 1) {
            if (objects[3][3] > 4 || isFreeHit) {
                drawOptionList(g, 38, 40, 17, menuIndex);
            } else {
                drawOptionList(g, 38, 41, 17, menuIndex);
            }
        } else {
            drawOptionList(g, 37, 40, 17, menuIndex);
        }
        if (wasKey1Pressed()) {
            if (gameMode == 1 && (objects[3][3] > 4 || isFreeHit)) {
                menuIndex = previousMenuIndex(2);
            } else {
                menuIndex = previousMenuIndex(3);
            }
            refreshScreen();
        } else if (wasKey6Pressed()) {
            if (gameMode == 1 && (objects[3][3] > 4 || isFreeHit)) {
                menuIndex = nextMenuIndex(2);
            } else {
                menuIndex = nextMenuIndex(3);
            }
            refreshScreen();
        }
        if (wasKey8Pressed() || wasKey27Pressed()) {
            if (gameMode == 1) {
                switch (menuIndex) {
                    case 0: {
                        soundEnabled = !soundEnabled;
                        if (soundEnabled) {
                            soundPlayer.play((byte)12);
                        }
                        break;
                    }
                    case 1: {
                        vibrationEnabled = !vibrationEnabled;
                        if (vibrationEnabled) {
                            vibrateIfEnabled(100);
                        }
                        break;
                    }
                    case 2: {
                        screenState = 50;
                        break;
                    }
                    case 3: {
                        screenState = 38;
                        setSoftKeys(2);
                    }
                }
            } else {
                switch (menuIndex) {
                    case 0: {
                        specialStrokesEnabled = !specialStrokesEnabled;
                        break;
                    }
                    case 1: {
                        soundEnabled = !soundEnabled;
                        if (soundEnabled) {
                            soundPlayer.play((byte)12);
                        }
                        break;
                    }
                    case 2: {
                        vibrationEnabled = !vibrationEnabled;
                        if (vibrationEnabled) {
                            vibrateIfEnabled(100);
                        }
                        break;
                    }
                    case 3: {
                        screenState = 50;
                        break;
                    }
                }
            }
            menuOffset = 0;
            refreshScreen();
        } else if (wasKey29Pressed()) {
            menuIndex = 0;
            screenState = 12;
            setSoftKeys(1);
            refreshScreen();
        }
    }

    /**
     * There are two entries, leading to screens 51 and 52. Soft keys 6 are set on confirm whatever
     * the index. Back returns to screen 41 with soft keys 2.
     */
    private void drawQuitScreen(Graphics g) {
        clearScreen(g);
        drawOptionList(g, 47, 48, 17, menuIndex);
        if (wasKey1Pressed()) {
            menuIndex = previousMenuIndex(1);
            refreshScreen();
        } else if (wasKey6Pressed()) {
            menuIndex = nextMenuIndex(1);
            refreshScreen();
        }
        if (wasKey27Pressed() || wasKey8Pressed()) {
            switch (menuIndex) {
                case 0: {
                    screenState = 51;
                    break;
                }
                case 1: {
                    screenState = 52;
                    break;
                }
            }
            setSoftKeys(6);
            refreshScreen();
        } else {
            if (wasKey29Pressed()) {
                menuIndex = 0;
                screenState = 41;
                setSoftKeys(2);
                refreshScreen();
            }
        }
    }

    private void drawConfirmScreen(Graphics g) {
        clearScreen(g);
        drawMenuHeader(g, 58);
    }

    private void drawResultScreen(Graphics g) {
        clearScreen(g);
        drawMenuHeader(g, 57);
    }

    /**
     * Texts 430 to 433 sit on rows 13 pixels apart. They are paired in order with highScore,
     * fours, sixes and fieldCount.
     */
    private void drawStatsScreen(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        int i = 0;
        int ty = 104 - spriteSheets[9].getFrame(47).getWidth(0) / 2;
        spriteSheets[9].paint(g, 47, 15, ty - 5, 0);
        i = 0;
        while (i < 4) {
            drawLabel(g, getText(430 + i), 45, ty + 13 * (1 + i), 20, 0, 3);
            ++i;
        }
        drawLabel(g, new StringBuffer().append(highScore).toString(), 154, ty + 13, 17, 0, 3);
        drawLabel(g, new StringBuffer().append(fours).toString(), 154, ty + 26, 17, 0, 3);
        drawLabel(g, new StringBuffer().append(sixes).toString(), 154, ty + 39, 17, 0, 3);
        drawLabel(g, new StringBuffer().append(fieldCount).toString(), 154, ty + 52, 17, 0, 3);
    }

    /**
     * State 59 shows text 33; every other state reaching this method shows text 32.
     */
    private void drawEndScreen(Graphics g) {
        clearScreen(g);
        if (screenState == 59) {
            drawMenuSide(g, 33);
        } else {
            drawMenuSide(g, 32);
        }
    }

    /**
     * This must run before createSpriteArrays. Each Sprite keeps a reference to the sheet object
     * it was given, so loading a new sheet into spriteSheets[9] or [22] afterwards leaves existing
     * sprites on the old one. Each sheet's frames are replaced by a separately loaded frame set.
     */
    private void loadMenuSprites() {
        leftFrames = ResourceLoader.loadFrames(24581);
        rightFrames = ResourceLoader.loadFrames(24579);
        spriteSheets[9] = SpriteSet.load(24578);
        spriteSheets[9].parts = leftFrames;
        spriteSheets[22] = SpriteSet.load(24576);
        spriteSheets[22].parts = rightFrames;
    }

    private void createSpriteArrays() {
        int i;
        sprites[9] = new Sprite[8];
        i = 0;
        while (i < 8) {
            sprites[9][i] = new Sprite();
            sprites[9][i].sheet = spriteSheets[9];
            ++i;
        }
        sprites[22] = new Sprite[3];
        i = 0;
        while (i < 3) {
            sprites[22][i] = new Sprite();
            sprites[22][i].sheet = spriteSheets[22];
            ++i;
        }
    }

    /**
     * This must run before createHudSprites, for the same reason: the sprite keeps whichever sheet
     * object spriteSheets[34] held when it was created.
     */
    private void loadHudSprites() {
        hudFrames = ResourceLoader.loadFrames(16385);
        spriteSheets[34] = SpriteSet.load(16384);
        spriteSheets[34].parts = hudFrames;
    }

    private void createHudSprites() {
        sprites[34] = new Sprite[1];
        sprites[34][0] = new Sprite();
        sprites[34][0].sheet = spriteSheets[34];
    }


    private void drawLabel(Graphics g, String text, int x, int y, int anchor, int tMode, int imgIdx) {
        // An imgIdx with no case (5, or anything above 8) leaves the previous frame set active, so
        // the text uses whatever font the last call chose.
        switch (imgIdx) {
            case 0: setFrameSet(buttonFrames); break;
            case 1: setFrameSet(arrowFrames); break;
            case 2: setFrameSet(bannerFrames); break;
            // drawOptionList passes mode 0 only for the selected row, so the selected row draws
            // with crowdFrames and the other rows with arrowFrames.
            case 3:
                if (tMode == 0) {
                    setFrameSet(crowdFrames);
                    break;
                }
                setFrameSet(arrowFrames);
                break;
            case 4: setFrameSet(menuFrames); break;
            case 6: setFrameSet(iconFrames); break;
            case 7: setFrameSet(stumpFrames); break;
            case 8: setFrameSet(fontFrames); break;
            default: break;
        }

        // labelHeight is static and reflects only the most recent label. Image set 0 in mode 0 adds
        // 15 px to the font height; every other combination uses the plain font height.
        labelHeight = (imgIdx == 0 && tMode == 0) ? getFontHeight() + 15 : getFontHeight();
        drawText(g, text, x, y, anchor);
    }

    private void setSoftKeys(int keyId) {
        // The old icons are cleared first, so an unknown keyId leaves both sides at -1 while still
        // recording the id.
        if (softKeyId > -1) {
            clearSoftKeys();
        }
        switch (keyId) {
            // A value of -1 on either side means no icon is drawn on that side; render skips it.
            case 0: leftSoftKeyIcon = -1; rightSoftKeyIcon = 0x25; break;
            case 1: leftSoftKeyIcon = 13; rightSoftKeyIcon = -1; break;
            case 2: leftSoftKeyIcon = 13; rightSoftKeyIcon = 0xb; break;
            case 3: leftSoftKeyIcon = 13; rightSoftKeyIcon = 0xe; break;
            case 4: leftSoftKeyIcon = 13; rightSoftKeyIcon = -1; break;
            case 5: leftSoftKeyIcon = 13; rightSoftKeyIcon = 0xb; break;
            case 6: leftSoftKeyIcon = -1; rightSoftKeyIcon = 0xb; break;
            case 7: leftSoftKeyIcon = 13; rightSoftKeyIcon = 0xb; break;
            case 8: leftSoftKeyIcon = -1; rightSoftKeyIcon = 0; break;
            case 9: leftSoftKeyIcon = 13; rightSoftKeyIcon = 0xb; break;
            case 10: leftSoftKeyIcon = 13; rightSoftKeyIcon = 0xe; break;
            case 11: leftSoftKeyIcon = 13; rightSoftKeyIcon = -1; break;
            default: break;
        }
        // Ids 0 to 11 survive the byte cast unchanged. render gives ids 0 and 8 fixed icon
        // positions.
        softKeyId = (byte) keyId;
    }

    private void clearSoftKeys() {
        leftSoftKeyIcon = -1;
        rightSoftKeyIcon = -1;
    }

    private void refreshScreen() {
        resetKeys();
    }

    private boolean wasKey10Pressed() {
        return isKeyPressed((byte) 10);
    }

    private boolean wasKey17Pressed() {
        return isKeyPressed((byte) 0x11);
    }

    private boolean wasKey18Pressed() {
        return isKeyPressed((byte) 0x12);
    }

    private boolean wasKey19Pressed() {
        return isKeyPressed((byte) 0x13);
    }

    private boolean wasKey20Pressed() {
        return isKeyPressed((byte) 0x14);
    }

    private boolean wasKey21Pressed() {
        return isKeyPressed((byte) 0x15);
    }

    private boolean wasKey22Pressed() {
        return isKeyPressed((byte) 0x16);
    }

    private boolean wasKey23Pressed() {
        return isKeyPressed((byte) 0x17);
    }

    private boolean wasKey24Pressed() {
        return isKeyPressed((byte) 0x18);
    }

    private boolean wasKey25Pressed() {
        return isKeyPressed((byte) 0x19);
    }

    private boolean wasKey16Pressed() {
        return isKeyPressed((byte) 0x10);
    }

    private boolean wasKey1Pressed() {
        return isKeyPressed((byte) 1);
    }

    private boolean wasKey6Pressed() {
        return isKeyPressed((byte) 6);
    }

    private boolean wasKey2Pressed() {
        return isKeyPressed((byte) 2);
    }

    private boolean wasKey5Pressed() {
        return isKeyPressed((byte) 5);
    }

    private boolean wasKey27Pressed() {
        return isKeyPressed((byte) 0x1b);
    }

    private boolean wasKey29Pressed() {
        return isKeyPressed((byte) 0x1d);
    }

    private boolean wasKey8Pressed() {
        return isKeyPressed((byte) 8);
    }

    private void drawSplash(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 208, 208);
        // menuOffset rises by 2 per frame from 0, so it only takes even values. The stage cases
        // 34, 38, 42, 46 and 54 are all even, so each fires exactly once; an odd step or odd case
        // value would skip a stage.
        menuOffset += 2;
        // The clamp keeps the fill inside the outline: the fill starts at 21 and 21 + 168 = 189,
        // which is the outline's far edge (20 + 169).
        if (menuOffset >= 168) {
            menuOffset = 168;
        }
        if (menuOffset <= 168) {
            if (ballImage != null) {
                BaseCanvas.drawImage(g, ballImage, 104, 104 - (ballImage.getHeight() >> 1), 17);
            }
            g.setColor(255, 255, 255);
            g.drawRect(20, 188, 169, 8);
            g.setColor(255, 0, 0);
            g.fillRect(21, 189, menuOffset, 7);
        }
        if (menuOffset > 30) {
            // The null check makes this block run only once, on the first frame past 30
            // (menuOffset 32), before any staged case.
            if (arrowFrames == null) {
                arrowFrames = ResourceLoader.loadFrames(22532);
                bannerFrames = ResourceLoader.loadFrames(22530);
                crowdFrames = ResourceLoader.loadFrames(22533);
                iconFrames = ResourceLoader.loadFrames(22534);
                menuFrames = ResourceLoader.loadFrames(22535);
                fontFrames = ResourceLoader.loadFrames(22529);
            }
            // Resources are loaded in stages while the progress bar fills
            switch (menuOffset) {
                case 34:
                    loadMenuSprites();
                    createSpriteArrays();
                    break;
                case 38:
                    loadGameResources();
                    loadShortTable();
                    copyPositions();
                    break;
                case 42:
                    loadFieldResources();
                    break;
                case 46:
                    {
                        soundPlayer.load();
                        slotInfoRecord((byte) 0);
                        break;
                    }
                case 54:
                    loadIntroSprites();
                    createIntroSprite();
                    break;
                default:
                    break;
            }
        }
        // ballImage is cleared before leaving the splash because drawIntroEnd only loads its own
        // image when the field is null.
        if (menuOffset >= 168) {
            ballImage = null;
            System.gc();
            screenState = 1;
            refreshScreen();
        }
    }

    private void drawIntroEnd(Graphics g) {
        g.setColor(8, 0, 0);
        g.fillRect(0, 0, 208, 208);
        // This loads lazily on the first frame of this screen, since the splash left the shared
        // field null.
        if (ballImage == null) {
            ballImage = ResourceLoader.loadImage(1034);
        }
        BaseCanvas.drawImage(g, ballImage, 104, 104, 17);
        // Both keys lead to state 3 with vibrationEnabled set and differ only in soundEnabled. The early
        // return stops key 29 from also being handled in the same frame.
        if (wasKey27Pressed()) {
            ballImage = null;
            System.gc();
            soundEnabled = true;
            vibrationEnabled = true;
            screenState = 3;
            refreshScreen();
            return;
        }
        if (wasKey29Pressed()) {
            soundEnabled = false;
            vibrationEnabled = true;
            ballImage = null;
            System.gc();
            screenState = 3;
            refreshScreen();
        }
    }

    private void loadIntroSprites() {
        titleFrames = ResourceLoader.loadFrames(7169);
        spriteSheets[15] = SpriteSet.load(7168);
        spriteSheets[15].parts = titleFrames;
    }

    private void createIntroSprite() {
        sprites[15] = new Sprite[1];
        sprites[15][0] = new Sprite();
        sprites[15][0].sheet = spriteSheets[15];
        sprites[15][0].setAnimation(0);
    }

	// Splash stage 38: the sheets kept for the whole game (loading animation, scoreboard, ball, portraits, crowd, stroke effect);
	// the title menu's Play loads the bowler sheet.
	private void loadGameResources()
	{
		loadHudSprites();
		createHudSprites();
		loadScoreboardSprite();
		loadBallSprite();
		loadUmpireSprite();
		loadCrowdSprite();
		loadEffectSheet();
	}

	// Splash stage 42: the ground map sheet, the map decoration sheets the level stamps, then the level itself.
	private void loadFieldResources()
	{
		loadGroundMapSheet();
		loadMapDecorSheets();
		initView();
	}

    private void drawTitleSprite(Graphics g) {
        boolean animating = sprites[15][0].update(previousKeyState);
        sprites[15][0].setX(0);
        sprites[15][0].setY(0);
        sprites[15][0].paint(g);
        // When animation 0 stops, the sprite switches to animation 1 and shows soft keys.
        // finalCursorHit comes only from the advance of animation 1.
        if (!animating) {
            setSoftKeys(1);
            sprites[15][0].setAnimation(1);
            finalCursorHit = sprites[15][0].update(previousKeyState);
            sprites[15][0].setX(0);
            sprites[15][0].setY(0);
            sprites[15][0].paint(g);
        }
        // Input is ignored until finalCursorHit is true. The slot-15 intro objects are dropped
        // before the match sprites are built.
        if ((wasKey27Pressed() || wasKey8Pressed()) && finalCursorHit) {
            spriteSheets[15] = null;
            sprites[15] = null;
            titleFrames = null;
            resetState();
            resetRound();
            resetSelection();
            loadFieldMapSprite();
            initUmpireFrames();
            initEffectSprite();
            initScoreboardFrames();
            initBallFrames();
            initSpareSprites();
            soundPlayer.start();
            screenState = 4;
        }
    }

    /**
     * This wraps from the first entry to the last. With last 3, index 0 becomes 3.
     */
    private static int previousMenuIndex(int last) {
        if (menuIndex > 0) {
            return menuIndex - 1;
        }
        return last;
    }

    /**
     * This wraps from the last entry back to 0. With last 3, index 3 becomes 0.
     */
    private static int nextMenuIndex(int last) {
        if (menuIndex < last) {
            return menuIndex + 1;
        }
        return 0;
    }

    private void drawMenuHeader(Graphics g, int strId) {
        int w = spriteSheets[9].getFrame(0x37).getWidth(0);
        spriteSheets[9].paint(g, 0x37, 0xf, 0x68 - w / 2, 0);
        // Draw title text centered on the banner
        drawLabel(g, getText(strId), 0x68, 0x68 - getFontHeight() / 2, 17, 0, 3);
    }

    private void drawMenuSide(Graphics g, int strId) {
        int w = spriteSheets[9].getFrame(0x2f).getWidth(0);
        spriteSheets[9].paint(g, 0x2f, 0xf, 0x68 - w / 2, 0);
        // This divides by the static labelHeight, which is only set by drawLabel. At least one
        // drawLabel call must come first, or a zero labelHeight throws ArithmeticException.
        drawCaption(g, getText(strId), 198, (0x68 - w / 2) / labelHeight, 74, 17, 0, 3);
    }

    private void drawCenteredBadge(Graphics g) {
        int w = spriteSheets[9].getFrame(0x3c).getWidth(0);
        int h = spriteSheets[9].getFrame(0x3c).getHeight(0);
        spriteSheets[9].paint(g, 0x3c, 0x68 - h / 2, 0x68 - w / 2, 0);
    }

    private void drawTextBackground(Graphics g, String text, int y) {
        int w = textWidth(text);
        g.setColor(0);
        // The box is 5 px wider than the text on each side (w + 10) and is centred on x 0x68, half
        // of the 208-px canvas.
        g.fillRect(0x68 - w / 2 - 5, y, w + 10, getFontHeight() + 3);
    }

    private void drawSelectorFrame(Graphics g) {
        itemWidth = spriteSheets[9].getFrame(1).getWidth(0) + 4;
        hasFocus = sprites[9][7].update(previousKeyState);
        int selectorX = sprites[9][7].getDx();
        sprites[9][7].setX(selectorX);
        sprites[9][7].setY(1);
        sprites[9][7].paint(g);
        drawLabel(g, getText(titleTextId), GameData.headerX[0], 3, 17, 0, 8);
    }

    private void drawHeaderFrame(Graphics g) {
        baseOffset = spriteSheets[9].getFrame(0x2c).getWidth(0) + 2;
        spriteSheets[9].paint(g, 0x2c, 0x14, 0, 0);
        drawLabel(g, getText(titleTextId), GameData.headerX[0], 3, 17, 0, 8);
    }

    private void vibrateIfEnabled(int durationMs) {
        if (vibrationEnabled) {
            vibrate(durationMs);
        }
    }

    private void drawOptionList(Graphics g, int minIdx, int maxIdx, int fontIndex, int selectedRow) {
        // States 4 and 12 use the header frame; every other caller uses the animated selector
        // frame.
        if (screenState == 4 || screenState == 12) {
            drawHeaderFrame(g);
        } else {
            drawSelectorFrame(g);
        }

        int i;
        // rowsAnimating ends up holding only the last row's advance result. With buttonCount 0 it
        // keeps its value from an earlier frame.
        for (i = 0; i < buttonCount; i++) {
            rowsAnimating = sprites[9][i].update(previousKeyState);
            int rowX = sprites[9][0].getDx();
            sprites[9][i].setX(rowX);
            // Rows are spaced 0x14 px apart starting at 0x34: 52, 72, 92 and so on. Labels below
            // sit one pixel lower at 0x35.
            sprites[9][i].setY(0x34 + i * 0x14);
            sprites[9][i].paint(g);
        }
        // The selection marker is drawn only once the last row's animation has stopped.
        if (!rowsAnimating) {
            spriteSheets[9].paint(g, 0x3f, 0, 0x34 + selectedRow * 0x14, 0);
        }

        for (i = minIdx; i <= maxIdx; i++) {
            String label = getText(i);
            // These labels get a suffix string chosen by a flag. A false flag picks id 0x22 and a
            // true flag picks 0x23; specialStrokesEnabled picks 0xfa or 0xfb.
            if (i == 0x26 || i == 0x2b) {
                label = new StringBuffer(String.valueOf(label)).append(" ").append(getText(0x22 + (soundEnabled ? 1 : 0))).toString();
            } else if (i == 0x27 || i == 0x2c) {
                label = new StringBuffer(String.valueOf(label)).append(" ").append(getText(0x22 + (vibrationEnabled ? 1 : 0))).toString();
            } else if (i == 0x25) {
                label = new StringBuffer(String.valueOf(label)).append(" ").append(getText(0xfa + (specialStrokesEnabled ? 1 : 0))).toString();
            }
            drawLabel(g, label, GameData.labelX[0], 0x35 + (i - minIdx) * 0x14,
                fontIndex, i - minIdx == selectedRow ? 0 : 1, 3);
        }

        if (rowsAnimating && keyFired) {
            refreshScreen();
        }
    }

    private void drawPauseMenu(Graphics g) {
        clearScreen(g);
        // Variant 0 lists four strings (0x3c to 0x3f, indices 0 to 3); the other variant lists six
        // (0x41 to 0x46, indices 0 to 5). The bound passed to the wrap helpers must match each
        // list.
        if (matchType == 0) {
            drawOptionList(g, 0x3c, 0x3f, 17, menuIndex);
            if (wasKey1Pressed()) {
                menuIndex = previousMenuIndex(3);
                refreshScreen();
            } else if (wasKey6Pressed()) {
                menuIndex = nextMenuIndex(3);
                refreshScreen();
            }
            if (wasKey27Pressed() || wasKey8Pressed()) {
                switch (menuIndex) {
                    case 0: screenState = 14; break;
                    case 1: screenState = 41; break;
                    case 2: screenState = 42; break;
                    case 3: screenState = 43; break;
                    default: break;
                }
                setSoftKeys(4);
                refreshScreen();
                return;
            }
        } else {
            drawOptionList(g, 0x41, 0x46, 17, menuIndex);
            if (wasKey1Pressed()) {
                menuIndex = previousMenuIndex(5);
                refreshScreen();
            } else if (wasKey6Pressed()) {
                menuIndex = nextMenuIndex(5);
                refreshScreen();
            }
            if (wasKey27Pressed() || wasKey8Pressed()) {
                switch (menuIndex) {
                    case 0: screenState = 14; break;
                    case 1:
                        if (matchType == 2) {
                            // A single space marks an unfilled name and routes to state 0x2d with
                            // choiceResult reset. Any other name goes to 0x3b. A null name throws
                            // here.
                            if (leftTeamName.equals(new String(" "))) {
                                choiceResult = 0;
                                screenState = 0x2d;
                            } else {
                                screenState = 0x3b;
                            }
                        } else if (matchType == 1) {
                            if (knockoutSlotName.equals(new String(" "))) {
                                choiceResult = 0;
                                screenState = 0x2d;
                            } else {
                                screenState = 0x3b;
                            }
                        }
                        break;
                    case 2: choiceResult = 0; screenState = 0x39; break;
                    case 3: screenState = 41; break;
                    case 4: screenState = 42; break;
                    case 5: screenState = 43; break;
                    default: break;
                }
                setSoftKeys(4);
                refreshScreen();
            }
        }
    }

    public final void render(Graphics g) {
        if (subState != screenState) {
            applyState();
        }

        switch (screenState) {
            case 0: drawSplash(g); break;
            case 1: drawIntroEnd(g); break;
            case 2: drawIntroMenu(g); break;
            case 3: drawTitleSprite(g); break;
            case 4: drawTitleMenu(g); break;
            case 5: paintStats(g); break;
            case 6: drawPlayMenu(g); break;
            case 7: drawOptionMenuA(g); break;
            case 8: drawOptionsScreen(g); break;
            case 9: drawOptionMenuC(g); break;
            case 10: drawOptionMenuB(g); break;
            case 11: drawExitConfirm(g); break;
            case 56:
            case 13:
            case 47:
                drawLoadingScreen(g);
                break;
            case 12: drawPauseMenu(g); break;
            case 14:
            case 17:
                drawField(g);
                drawStadium(g);
                drawRadar(g);
                drawPitch(g);
                drawObjects(g);
                if (!replaying) {
                    drawMessages(g);
                }
                // Player sprites are hidden while walkInPhase is 1, 2 or 3.
                if (walkInPhase != 2 && walkInPhase != 3 && walkInPhase != 1) {
                    drawSprites(g);
                }
                if ((objects[2][3] == 5 || objects[2][3] == 6 || objects[2][3] == 7 || objects[2][3] == 8 ||
                        objects[2][3] == 0x0b || objects[2][3] == 0x0c || objects[2][3] == 0x0b || objects[2][3] == 0x0c) &&
                        strokeIndex != 12 && !replaying &&
                        (ballVariant != 1 && ballVariant != 3 && ballVariant != 4 && ballVariant != 7 && ballVariant != 6 && ballVariant != 2 && ballVariant != 8 || !ended) &&
                        walkInPhase == 0 && !replaying && introPhase == -1 && deliveryFrame == 0) {
                    drawMarkers(g);
                }
                if (debugOverlay) {
                    drawFielderMarkers(g);
                }
                if ((ballVariant == 1 || ballVariant == 3 || ballVariant == 4 || ballVariant == 7 || ballVariant == 6 || ballVariant == 2 || ballVariant == 8) && ended ||
                        walkInPhase != 0 || replaying || introPhase != -1 || deliveryFrame != 0) {
                    // skip field map
                } else {
                    drawMiniMap(g);
                }
                paintCursor(g);

                // Round info shows only when idle: no bat phase, introPhase -1 and not replaying.
                if (walkInPhase == 0 && introPhase == -1 && !replaying) {
                    paintRoundInfo(g);
                }
                if (introPhase == 2) {
                    paintVersus(g);
                }
                if (deliveryFrame != 0) {
                    updateCommand();
                }
                if (walkInPhase != 0) {
                    paintNewBatsman(g);
                }
                if (screenState == 17) {
                    paintWaitScreen(g);
                }

                // Update timers
                clockMillis += 10;
                if (clockMillis > 1000) {
                    clockSeconds++;
                    clockMillis = 0;
                }
                if (clockSeconds > 60) {
                    clockMinutes++;
                }
                if (clockMinutes > 60) {
                    clockHours++;
                }
                break;
            case 18: drawConfirmDialog(g); break;
            case 15:
                g.setColor(238, 230, 189);
                g.fillRect(0, 0, getWidth(), getHeight());
                break;
            case 21: paintRoster(g); break;
            case 22: paintRosterFull(g); break;
            case 23: paintReserves(g); break;
            case 24: paintLineup(g); break;
            case 25:
            case 0x33: drawBattingCard(g); break;
            case 26: drawBowlerSelect(g); break;
            case 27: drawVersus(g); break;
            case 28:
            case 0x34: drawMatchSummary(g); break;
            case 29:
            case 48: paintConfirm(g); break;
            case 30: drawChoice(g, choiceSpriteRow); break;
            case 46: paintBowlerCard(g, fieldSide); break;
            case 31: drawKnockoutMenu(g); break;
            case 32: paintTeamChoice(g); break;
            case 33: paintMenu(g); break;
            case 34: paintSquad(g); break;
            case 35: drawTourMenu(g); break;
            case 36: paintTeamChoice(g); break;
            case 37: paintMatchups(g); break;
            case 38:
            case 39: paintFielderDots(g); break;
            case 40: drawHelpScreen(g); break;
            case 41: drawSetupScreen(g); break;
            case 42:
            case 43: drawResultScreen(g); break;
            case 44: drawConfirmScreen(g); break;
            case 45: drawNameEntry(g); break;
            case 49: drawHawkEye(g); break;
            case 50: drawQuitScreen(g); break;
            case 53: drawStatsScreen(g); break;
            case 60: drawRoundInfo(g); break;
            case 61: drawResult(g); break;
            case 62: drawScoreBanner(g); break;
            case 54: paintBackground(g); break;
            case 55: paintDialog(g); break;
            case 57: drawPlayerNames(g); break;
            case 58:
            case 0x3b: drawEndScreen(g); break;
            default: break;
        }

        // Soft key icons
        if (leftSoftKeyIcon != -1) {
            int w = spriteSheets[9].getFrame(leftSoftKeyIcon).getWidth(0) + 2;
            spriteSheets[9].paint(g, leftSoftKeyIcon, 2, 0xd0 - w, 0);
        }
        if (rightSoftKeyIcon != -1) {
            int w = spriteSheets[9].getFrame(rightSoftKeyIcon).getWidth(0) + 2;
            int h = spriteSheets[9].getFrame(rightSoftKeyIcon).getHeight(0) + 2;
            // Ids 0 and 8 use fixed icon positions and return at once; id 0 also draws frame 41
            // one pixel up and left of its icon.
            if (softKeyId == 0) {
                spriteSheets[9].paint(g, rightSoftKeyIcon, 0xc4, 0xc4, 0);
                spriteSheets[9].paint(g, 41, 0xc3, 0xc3, 0);
                return;
            }
            if (softKeyId == 8) {
                spriteSheets[9].paint(g, rightSoftKeyIcon, 0xbc, 0xc1, 0);
                return;
            }
            spriteSheets[9].paint(g, rightSoftKeyIcon, 0xd0 - h, 0xd0 - w, 0);
        }
    }


    private void loadDialogFrameSheet() {
        dialogSpritesA = ResourceLoader.loadFrames(15364);
        spriteSheets[30] = SpriteSet.load(15361);
        spriteSheets[30].parts = dialogSpritesA;
        sprites[30] = new Sprite[1];
    }

    private void loadDialogPlayerSheets() {
        dialogSpritesB = ResourceLoader.loadFrames(15365);
        spriteSheets[31] = SpriteSet.load(15362);
        spriteSheets[31].parts = dialogSpritesB;
        // Sheets 32 and 33 share the same sheet resource. Only the fielder set differs, chosen
        // from column 4 of the home (playerTeam) and away (opponentTeam) team rows.
        dialogSpritesC = ResourceLoader.loadTintedFrames(15363,
                ResourceLoader.loadPalette(GameData.teamKitPalettes[playerTeam][4]));
        spriteSheets[32] = SpriteSet.load(15360);
        spriteSheets[32].parts = dialogSpritesC;
        dialogSpritesD = ResourceLoader.loadTintedFrames(15363,
                ResourceLoader.loadPalette(GameData.teamKitPalettes[opponentTeam][4]));
        spriteSheets[33] = SpriteSet.load(15360);
        spriteSheets[33].parts = dialogSpritesD;
    }

    /**
     * Must run after loadDialogPlayerSheets, because it binds sheets 31–33. Slot 30 is left to
     * loadDialogFrameSheet, which allocates the array but creates no Sprite.
     */
    private void initSpriteSlots() {
        for (int i = 1; i < 4; i++) {
            sprites[30 + i] = new Sprite[1];
            sprites[30 + i][0] = new Sprite();
            sprites[30 + i][0].sheet = spriteSheets[30 + i];
        }

    }

    private void loadTrophySprite() {
        batsmanFrames = ResourceLoader.loadFrames(26625);
        spriteSheets[39] = SpriteSet.load(26624);
        spriteSheets[39].parts = batsmanFrames;
        sprites[39] = new Sprite[1];
    }

    private void loadMapDecorSheets() {
        iconSprites = ResourceLoader.loadFrames(9219);
        spriteSheets[17] = SpriteSet.load(9216);
        spriteSheets[17].parts = iconSprites;
        labelSprites = ResourceLoader.loadFrames(9221);
        spriteSheets[18] = SpriteSet.load(9218);
        spriteSheets[18].parts = labelSprites;
    }

    private void clearScreen(Graphics g) {

        if (bonusB == 1) {
            g.setColor(119, 227, 255);
            g.fillRect(0, 0, 208, 208);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, 208, 208);
        }
        g.setColor(0);
        g.fillRect(0, 0, 208, 208);
    }

    private void drawTitleMenu(Graphics g)
    {
        clearScreen(g);
        // Movement keys return early, so a move and a selection are never handled in the same
        // frame.
        drawOptionList(g, 9, 14, 17, menuIndex);
        if(wasKey1Pressed())
        {
            menuIndex = previousMenuIndex(5);
            refreshScreen();
            return;
        }
        if(wasKey6Pressed())
        {
            menuIndex = nextMenuIndex(5);
            refreshScreen();
            return;
        }
        if(wasKey8Pressed() || wasKey27Pressed())
        {
            switch(menuIndex)
            {
            case 0: // '\0'
                // Option 0 loads the match sheets 2, 3 and 4 (resource group 1) before state 6.
                loadBowlerSprite();
                loadFielderSprite();
                loadGroundMapSheet();
                screenState = 6;
                break;

            case 1: // '\001'
                screenState = 7;
                break;

            case 2: // '\002'
                screenState = 8;
                break;

            case 3: // '\003'
                screenState = 10;
                break;

            case 4: // '\004'
                screenState = 9;
                break;

            case 5: // '\005'
                screenState = 11;
                break;
            }
            // Every option resets menuOffset, so the chosen screen starts at its first step.
            menuOffset = 0;
            refreshScreen();
        }
    }

    private void drawPlayMenu(Graphics g)
    {
        clearScreen(g);
        drawOptionList(g, 16, 18, 17, menuIndex);
        if(wasKey1Pressed())
        {
            menuIndex = previousMenuIndex(2);
            refreshScreen();
            return;
        }
        if(wasKey6Pressed())
        {
            menuIndex = nextMenuIndex(2);
            refreshScreen();
            return;
        }
        if(wasKey8Pressed() || wasKey27Pressed())
        {
            switch(menuIndex)
            {
            case 0: // '\0'
                // matchType is set together with the target screen so that screen knows which
                // option led to it.
                matchType = 0;
                screenState = 5;
                break;

            case 1: // '\001'
                matchType = 2;
                screenState = 35;
                break;

            case 2: // '\002'
                matchType = 1;
                screenState = 31;
                break;
            }
            refreshScreen();
        } else
        if(wasKey29Pressed())
        {
            // Going back resets menuIndex, so state 4 opens with its first option highlighted.
            screenState = 4;
            menuIndex = 0;
            setSoftKeys(1);
            refreshScreen();
        }
    }

    private void drawIntroMenu(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, 208, 208);
        drawOptionList(g, 1, 5, 17, menuIndex);
        if(wasKey27Pressed() || wasKey8Pressed())
        {
            // Either confirm key leaves the intro for state 1 with the cursor at the top.
            screenState = 1;
            menuIndex = 0;
            setSoftKeys(3);
            refreshScreen();
        }
    }

    /**
     * Every slot starts out free, with eventQueueOrder listing 0..9 in order.
     */
    private void initEventQueue()
    {
        eventQueue = new int[10][8];
        eventQueueOrder = new int[10];
        queueHead = 0;
        queueTail = 0;
        for(int i = 0; i < 10; i++)
            eventQueueOrder[i] = i;
    }

    /**
     * Adds an event to a free slot taken from eventQueueOrder. queueHead and queueTail only grow;
     * when head is 10 ahead of tail, the event is dropped without notice.
     */
    private void enqueueEvent(int type, int x, int y, int p4, int var, int z, int var2)
    {
        if(queueHead >= queueTail + 10)
            return;
        int slot = eventQueueOrder[queueHead++ % 10];
        int[] evt;
        (evt = eventQueue[slot])[0] = type;
        evt[1] = x;
        evt[2] = y;
        evt[3] = p4;
        evt[4] = var;
        evt[5] = z;
        evt[6] = var2;
        evt[7] = 0;
    }

    /**
     * Type 0 makes drawEvents skip the slot. The slot index goes back into eventQueueOrder for
     * reuse.
     */
    private void releaseEvent(int slot)
    {
        eventQueue[slot][0] = 0;
        eventQueueOrder[queueTail++ % 10] = slot;
    }

    /**
     * Scans all 10 slots every frame. Only type 1 is handled, and every such event shares the
     * single sprite sprites[26][0].
     */
    private void drawEvents(Graphics g)
    {
        for(int i = 0; i < 10; i++)
        {
            int evt[];
            switch((evt = eventQueue[i])[0])
            {
            case 1: // '\001'
                boolean alive;
                // An event whose animation has ended is released here but is still drawn this one
                // last frame.
                if(!(alive = sprites[26][0].update(previousKeyState)))
                    releaseEvent(i);
                sprites[26][0].setX(evt[2]);
                sprites[26][0].setY(evt[3]);
                sprites[26][0].paint(g);
                break;
            }
        }

    }

    public final void setTileset(int type, int id, int width, int height)
    {
        System.out.println((new StringBuffer()).append("tilesetId").append(type).toString());
        // type is only printed. The map uses the other three arguments.
        tilesetId = id;
        tileWidth = width;
        tileHeight = height;
    }

    /**
     * Uses tilesetId, tileWidth and tileHeight, so setTileset must run first. A new 208x208
     * MapView replaces any previous renderer on each call.
     */
    public final void loadMap(int colCount, int rowCount)
    {
        mapCols = colCount;
        mapRows = rowCount;
        renderer = MapView.create(208, 208);
        renderer.setMap(colCount, rowCount, ResourceLoader.loadTileset(tilesetId), tileWidth, tileHeight);
        renderer.setDelay(500, false);
    }

    public final void moveCamera(int scrollMode, int ox, int oy)
    {
        renderer.scroll(scrollMode, ox, oy);
    }

    /**
     * Decodes one map event at tile (x, y). Cases 55–62 read further fields from the bit stream,
     * and the other cases only draw or record positions. Each entity case must consume exactly the
     * bits shown, or every later event in the stream is misread.
     */
    public final void drawEventTile(int evType, int x, int y)
    {
        switch(evType)
        {
        case 55: // '7'
            // These 4 bits are read and discarded. They must still be consumed so the 16-bit value
            // that follows lines up.
            readBits(4);
            // Positions are stored in fixed point with 12 fractional bits. For example, tile x = 3
            // is stored as 3 << 12 = 12288.
            fieldSetRows[fieldSetNextRow[0]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[0]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[0]][3] = readBits(16);
            // Each of cases 55–62 advances its own counter in fieldSetNextRow, one counter per event
            // type from 55 to 62.
            fieldSetNextRow[0]++;
            break;

        case 56: // '8'
            readBits(4);
            fieldSetRows[fieldSetNextRow[1]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[1]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[1]][3] = readBits(16);
            fieldSetNextRow[1]++;
            break;

        case 57: // '9'
            readBits(4);
            fieldSetRows[fieldSetNextRow[2]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[2]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[2]][3] = readBits(16);
            fieldSetNextRow[2]++;
            break;

        case 58: // ':'
            readBits(4);
            fieldSetRows[fieldSetNextRow[3]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[3]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[3]][3] = readBits(16);
            fieldSetNextRow[3]++;
            break;

        case 59: // ';'
            readBits(4);
            fieldSetRows[fieldSetNextRow[4]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[4]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[4]][3] = readBits(16);
            fieldSetNextRow[4]++;
            break;

        case 60: // '<'
            readBits(4);
            fieldSetRows[fieldSetNextRow[5]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[5]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[5]][3] = readBits(16);
            fieldSetNextRow[5]++;
            break;

        case 61: // '='
            readBits(4);
            fieldSetRows[fieldSetNextRow[6]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[6]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[6]][3] = readBits(16);
            fieldSetNextRow[6]++;
            break;

        case 62: // '>'
            readBits(4);
            fieldSetRows[fieldSetNextRow[7]][0] = x << 12;
            fieldSetRows[fieldSetNextRow[7]][1] = y << 12;
            fieldSetRows[fieldSetNextRow[7]][3] = readBits(16);
            fieldSetNextRow[7]++;
            break;

        case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 63: // '?'
        default:
            break;

        case 6: // '\006'
        case 66: // 'B'
            renderer.drawSprite(spriteSheets[17].getFrame(3), x, y, 0);
            break;

        case 7: // '\007'
        case 67: // 'C'
            renderer.drawSprite(spriteSheets[17].getFrame(4), x, y, 0);
            break;

        case 8: // '\b'
        case 68: // 'D'
            renderer.drawSprite(spriteSheets[17].getFrame(5), x, y, 0);
            break;

        case 9: // '\t'
        case 69: // 'E'
            renderer.drawSprite(spriteSheets[17].getFrame(6), x, y, 0);
            break;

        case 10: // '\n'
        case 70: // 'F'
            renderer.drawSprite(spriteSheets[17].getFrame(0), x, y, 0);
            break;

        case 11: // '\013'
        case 71: // 'G'
            renderer.drawSprite(spriteSheets[17].getFrame(1), x, y, 0);
            break;

        case 12: // '\f'
            renderer.drawSprite(spriteSheets[18].getFrame(6), x, y, 0);
            break;

        case 13: // '\r'
            renderer.drawSprite(spriteSheets[18].getFrame(4), x, y, 0);
            break;

        case 14: // '\016'
            renderer.drawSprite(spriteSheets[18].getFrame(1), x, y, 0);
            break;

        case 15: // '\017'
            renderer.drawSprite(spriteSheets[18].getFrame(0), x, y, 0);
            break;

        case 16: // '\020'
            renderer.drawSprite(spriteSheets[18].getFrame(3), x, y, 0);
            break;

        case 17: // '\021'
            renderer.drawSprite(spriteSheets[18].getFrame(7), x, y, 0);
            break;

        case 18: // '\022'
            renderer.drawSprite(spriteSheets[18].getFrame(5), x, y, 0);
            break;

        case 19: // '\023'
            renderer.drawSprite(spriteSheets[18].getFrame(2), x, y, 0);
            break;

        case 20: // '\024'
            renderer.drawSprite(spriteSheets[18].getFrame(8), x, y, 0);
            break;

        case 21: // '\025'
            renderer.drawSprite(spriteSheets[18].getFrame(9), x, y, 0);
            break;

        case 72: // 'H'
            renderer.drawSprite(spriteSheets[17].getFrame(2), x, y, 0);
            break;

        case 73: // 'I'
            renderer.drawSprite(spriteSheets[17].getFrame(14), x, y, 0);
            break;

        case 74: // 'J'
            renderer.drawSprite(spriteSheets[17].getFrame(13), x, y, 0);
            break;

        case 75: // 'K'
            renderer.drawSprite(spriteSheets[17].getFrame(8), x, y, 0);
            break;

        case 76: // 'L'
            renderer.drawSprite(spriteSheets[17].getFrame(7), x, y, 0);
            break;

        case 77: // 'M'
            renderer.drawSprite(spriteSheets[17].getFrame(10), x, y, 0);
            break;

        case 78: // 'N'
            renderer.drawSprite(spriteSheets[17].getFrame(9), x, y, 0);
            break;

        case 79: // 'O'
            renderer.drawSprite(spriteSheets[17].getFrame(12), x, y, 0);
            break;

        case 80: // 'P'
            renderer.drawSprite(spriteSheets[17].getFrame(11), x, y, 0);
            break;

        case 85: // 'U'
            groundLeft = x;
            groundTop = y;
            break;

        case 54: // '6'
            groundRight = x;
            groundBottom = y;
            break;

        case 64: // '@'
            // This one event sets both the ball position and the field spawn point, so they start
            // out equal.
            introPanX = x;
            introPanY = y;
            fieldSpawnX = x;
            fieldSpawnY = y;
            break;

        case 65: // 'A'
            markerX = x;
            markerY = y;
            break;

        case 24: // '\030'
            markX = x;
            markY = y;
            break;

        case 22: // '\026'
        case 23: // '\027'
        case 83: // 'S'
        case 84: // 'T'
        case 86: // 'V'
        case 87: // 'W'
            // These six event types only bump turnCounter and draw nothing, so the count grows
            // once per such tile.
            turnCounter++;
            break;
        }
        return;
    }


    private void applyState() {

        // Screen 24 computes its own menuIndex in its case below. Every other screen starts with
        // menuIndex 0.
        if (screenState != 24) {
            menuIndex = 0;
        }

        // titleTextId and stumpFrames are cleared for every screen. Cases that need them must set
        // them again in the switch below.
        titleTextId = 0;
        stumpFrames = null;

        // Sound is stopped before the switch, so only the cases that call play keep audio running.
        soundPlayer.stop();

        refreshScreen();

        switch (screenState) {

            case 0:
                leftSoftKeyIcon = -1;
                rightSoftKeyIcon = -1;
                break;
            case 1:
                setSoftKeys(3);
                break;
            case 2:
                setSoftKeys(1);
                break;
            case 3:
                menuOffset = 0;
                soundPlayer.play((byte) 0);
                leftSoftKeyIcon = -1;
                rightSoftKeyIcon = -1;
                break;

            case 4:
                bonusB = 0;
                matchType = -1;
                super.headerTextId = 10;
                buttonCount = 6;
                titleTextId = 366;
                // Only the first buttonCount buttons of sprite row 9 are reset to frame 0. Slot 7
                // is set to frame 1 on its own, whatever the count.
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(1);
                break;
            case 5:
                titleTextId = 355;
                // Two distinct values are needed. chosenOpponent is redrawn until it differs from
                // chosenTeam, and both then pick sprite frames directly.
                chosenTeam = randomRange(0, 7);
                chosenOpponent = randomRange(0, 7);
                while (chosenTeam == chosenOpponent) {
                    chosenOpponent = randomRange(0, 7);
                    if (chosenOpponent != chosenTeam) {
                        break;
                    }
                }
                sprites[22][0].setAnimation(chosenTeam);
                sprites[22][1].setAnimation(chosenOpponent);
                focusIndex = 0;
                setSoftKeys(2);
                break;
            case 6:
                matchType = -1;
                bonusB = 0;
                buttonCount = 3;
                titleTextId = 9;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(2);
                break;
            case 7:
                titleTextId = 10;
                setSoftKeys(6);
                break;
            case 8:
                buttonCount = 3;
                titleTextId = 11;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(2);
                break;
            case 9:
                titleTextId = 13;
                setSoftKeys(6);
                break;
            case 10:
                titleTextId = 12;
                setSoftKeys(6);
                break;
            case 11:
                titleTextId = 14;
                setSoftKeys(3);
                break;
            case 12:
                // matchType 0 gives 4 buttons. Any other value, including -1, gives 6.
                if (matchType == 0) {
                    buttonCount = 4;
                } else {
                    buttonCount = 6;
                }
                titleTextId = 366;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(1);
                break;
            case 13:
            case 56:
                sprites[34][0].setAnimation(0);
                loadStep = 0;
                leftSoftKeyIcon = -1;
                rightSoftKeyIcon = -1;
                break;
            case 14:
                 // Reaching this screen with introPhase -1 marks a save as present: tour saves for
                 // matchType 2 and knockout saves for matchType 1. Screens 35 and 31 then show a
                 // third button.
                 if(matchType == 2 && introPhase == -1)
                {
                    if(!hasTourSave){
                        hasTourSave = true;
                    }
                    busy = false;
                }
                   if(matchType == 1 && introPhase == -1)
                {
                    if(!hasKnockoutSave){
                        hasKnockoutSave = true;
                    }
                    busy = false;
                }
                
                if(introPhase != -1)
                soundPlayer.play((byte) 0);
                // Soft keys 0 appear only when introPhase is -1, walkInPhase is neither 1 nor 2, and
                // replaying is false. Every other combination gets soft keys 8.
                if (introPhase == -1 && walkInPhase != 2 && walkInPhase != 1 && !replaying) {
                    setSoftKeys(0);
                } else {
                    setSoftKeys(8);
                }
                break;
            case 17:
                soundPlayer.stop();
                break;
            case 18:
                setSoftKeys(1);
                break;
            case 21:
                stumpFrames = ResourceLoader.loadFrames(22531);
                titleTextId = 357;
                setSoftKeys(1);
                break;
            case 22:
                titleTextId = 354;
                stumpFrames = ResourceLoader.loadFrames(22531);
                setSoftKeys(1);
                break;
            case 23:
                titleTextId = 354;
                pickMode = false;
                animationFrames = 0;
                setSoftKeys(6);
                break;
            case 24:
                titleTextId = 356;
                isEditing = false;
                // For example, wicketCount 3 gives menuIndex 4. With no wickets the index is 0.
                menuIndex = wicketCount > 0 ? 1 + wicketCount : 0;
                setSoftKeys(1);
                break;
            case 25:
                titleTextId = 364;
                setSoftKeys(1);
                break;
            case 26:
                stumpFrames = ResourceLoader.loadFrames(22531);

                if (gameMode == 0) {
                    // keep drawing until an eligible bowler other than the previous one comes up
                    while (currentBowler == barredBowler || bowlerStats[currentBowler][4] == 1 || bowlerStats[currentBowler][12] == oversPerBowler || barredBowler == -1) {
                        // While hasPriorityBowlerLeft(0) is true, the pick comes from the first entries
                        // of the opponentTeam row of preferredBowlers. Otherwise any row index from
                        // randomRange(0, 10) is tried.
                        if (hasPriorityBowlerLeft(0)) {
                            short pick = randomRange(0, 4);
                            currentBowler = GameData.preferredBowlers[opponentTeam][pick];
                        } else {
                            currentBowler = randomRange(0, 10);
                        }

                        if (currentBowler != barredBowler && bowlerStats[currentBowler][4] != 1 && bowlerStats[currentBowler][12] != oversPerBowler) {
                            break;
                        }
                    }

                    leftSoftKeyIcon = -1;
                    rightSoftKeyIcon = -1;

                } else {

                    // In modes other than 0 the user chooses. chosenPlayer starts at -1 so that no
                    // player is selected until one is picked from the list collectAvailable fills.
                    titleTextId = 362;
                    chosenPlayer = - 1;
                    availableCount = 0;
                    collectAvailable();
                    setSoftKeys(1);
                }

                break;

            case 27:
                soundPlayer.play((byte) 11);
                titleTextId = 363;
                stepCounter = 0;
                loadCrowdReactions();
                // At most one of the three row-27 sprites gets its frame set. The first draw picks
                // sprite 0, and otherwise a second draw picks sprite 1 or falls back to sprite 2.
                if (randomRange(0, 1) == 0) {
                    sprites[27][0].setAnimation(0);
                } else if (randomRange(0, 2) == 0) {
                    sprites[27][1].setAnimation(1);
                } else {
                    sprites[27][2].setAnimation(2);
                }
                setSoftKeys(1);
                break;
            case 28:
                titleTextId = 365;
                setSoftKeys(1);
                break;
            case 29:
                // The remainder modulo 2 makes captainSide either 0 or 1.
                captainSide = randomRange(1, 10) % 2;
                sprites[22][0].setAnimation(opponentTeam);
                setSoftKeys(1);
                break;


            case 30:
                // The switch value is always 1 because choiceScene is assigned here. Only the case
                // 1 branch ever runs, and choiceScene stays 1 afterwards.
                switch ((choiceScene = 1)) {

                    case 1:

                        // Variant 8 plays no sound here.
                        if (ballVariant != 8) {
                            soundPlayer.play((byte) 14);
                        }

                        switch (ballVariant) {
                            case 2:

                                sprites[14][0].setAnimation(5);

                                break;
                            case 3:

                                sprites[14][0].setAnimation(0);

                                break;
                            case 4:

                                sprites[14][0].setAnimation(1);

                                break;
                            case 8:
                                // A wicket is counted when column 15 of either batsman's batsmanStats
                                // row is 1. In gameMode 1, fieldCount is incremented as well.
                                if (batsmanStats[strikerIndex][15] == 1 || batsmanStats[nonStrikerIndex][15] == 1) {
                                    wicketCount++;
                                    if (gameMode == 1) {

                                        fieldCount++;
                                    }
                                    sprites[14][0].setAnimation(3);
                                } else {
                                    sprites[14][0].setAnimation(2);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

                setSoftKeys(8);
                break;

            case 31:
                bonusB = 0;
                titleTextId = 18;
                // The third button depends on hasKnockoutSave, which screen 14 can set.
                if (hasKnockoutSave) {
                    buttonCount = 3;
                } else {
                    buttonCount = 2;
                }
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(2);
                break;

            case 32:
            case 36:
                titleTextId = 353;
                sprites[9][1].setAnimation(2);
                sprites[22][0].setAnimation(0);
                focusIndex = 0;
                setSoftKeys(2);
                break;

            case 33:
                titleTextId = 238;
                oversOption = 0;
                bullpenLevel = 0;
                bonusA = 0;
                bonusB = 0;
                // When matchType is not 0, bonusC draws 0, 1 or 2 and maps to bonusD 2, 0 or 1
                // respectively. matchType 0 sets both to 0.
                if (matchType != 0) {
                    bonusC = randomRange(0, 2);
                    switch (bonusC) {
                        case 0:
                            bonusD = 2;
                            break;
                        case 1:
                            bonusD = 0;
                            break;
                        case 2:
                            bonusD = 1;
                            break;
                        default:
                            break;
                    }
                } else {
                    bonusC = 0;
                    bonusD = 0;
                }
                specialStrokesEnabled = false;
                // Every setup through this screen resets oversPerInnings to 5. The saved record
                // can later restore a different value.
                oversPerInnings = 5;
                setSoftKeys(2);
                break;

            case 34:
                setSoftKeys(1);
                // After a tie (busy, set by handlePending) the knockout is saved at its bracket,
                // where continuing it resumes.
                if (busy) {
                    knockoutRecord((byte) 1, (byte) 1);
                }
                break;

            case 35:
                bonusB = 0;
                titleTextId = 17;
                // The third button depends on hasTourSave, which screen 14 can set.
                if (hasTourSave) {
                    buttonCount = 3;
                } else {
                    buttonCount = 2;
                }
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(2);
                break;

            case 37:
                titleTextId = 17;
                setSoftKeys(1);
                // After a match (busy, set by handlePending) the tour is saved at its fixtures,
                // where continuing it resumes.
                if (busy) {
                    readWriteRecord((byte) 1, (byte) 3);
                }
                break;

            case 38:
                // defaultSetting starts from fieldSetIndex, the value kept in the saved record.
                defaultSetting = fieldSetIndex;
                setSoftKeys(2);
                break;
            case 39:
                defaultSetting = fieldSetIndex;
                setSoftKeys(1);
                break;

            case 40:
                setSoftKeys(3);
                break;

            case 41:
                // In gameMode 1, when objects[3][3] is above 4 or isFreeHit is set, one
                // button is dropped, so there are 3 instead of 4.
                if ((gameMode == 1) && (objects[3][3] > 4 || isFreeHit)) {
                    buttonCount = 3;
                } else {
                    buttonCount = 4;
                }
                titleTextId = 11;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(2);
                break;

            case 42:
            case 43:
                setSoftKeys(3);
                break;

            case 45:
                cursorIndex = 0;
                nameBuffer = null;
                // The name starts as seven dashes, one per character slot, and cursorIndex points
                // at the first slot.
                nameBuffer = new StringBuffer("-------");
                flashTimer = 0;
                holdTicks = 20;
                lastKey = -1;
                keyRepeat = 0;
                cursorIndex = 0;
                titleTextId = 52;
                setSoftKeys(2);
                break;

            case 46:
                titleTextId = 358;

                if (gameMode == 1)
                setSoftKeys(2);
                else
                setSoftKeys(1);

                break;
            case 47:
                sprites[34][0].setAnimation(0);
                loadStep = 0;
                leftSoftKeyIcon = -1;
                rightSoftKeyIcon = -1;
                break;
            case 48:
                sprites[22][0].setAnimation(playerTeam);
                setSoftKeys(1);
                break;
            case 49:
                // No key is read here, so no soft keys show.
                hawkEye.init();
                leftSoftKeyIcon = -1;
                rightSoftKeyIcon = -1;
                break;
            case 50:
                buttonCount = 2;
                titleTextId = 40;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setAnimation(0);
                }
                sprites[9][7].setAnimation(1);
                setSoftKeys(2);
                break;
            case 51:
                titleTextId = 364;
                setSoftKeys(6);
                break;
            case 52:
                titleTextId = 365;
                setSoftKeys(6);
                break;
            case 53:
                titleTextId = 45;
                slotInfoRecord((byte) 0);
                setSoftKeys(6);
                break;
            case 54:
                setSoftKeys(3);
                break;
            case 55:
                // Both sides' records are ranked first: pickManOfMatch reads both rankings.
                rankHomeTables();
                rankAwayTables();
                currentText = "";
                textOffsets[0] = 0;
                messageTexts[0] = " ";
                dialogPage = 0;
                captionVariant = randomRange(0, 4);
                manChoice = 0;
                leftFlag = (byte) randomRange(0, 1);
                rightFlag = (byte) randomRange(0, 1);
                pickManOfMatch();
                fillResultCards();
                setSoftKeys(1);
                break;
            case 57:
                if (matchType == 2) {
                    // equals compares contents. A name that is a single space gets soft keys 6,
                    // and any other name gets soft keys 3.
                    if (leftTeamName.equals(new String(" "))) {
                        setSoftKeys(6);
                        break;
                    }
                    setSoftKeys(3);
                    break;
                }
                // Any matchType other than 1 or 2 leaves the soft keys as they are.
                if (matchType == 1) {
                    if (knockoutSlotName.equals(new String(" "))) {
                        setSoftKeys(6);
                        break;
                    }
                    setSoftKeys(3);
                }
                break;
            case 58:
            case 59:
                setSoftKeys(3);
                break;
            case 60:
                setSoftKeys(1);
                break;
            case 61:
                soundPlayer.play((byte) 11);
                // Unlike screens 27 and 62, this screen also loads the trophy sheet that drawResult
                // draws.
                loadTrophySprite();
                setSoftKeys(1);
                // The series is won and over; its cleared save flag is recorded at once.
                slotInfoRecord((byte) 1);
                stepCounter = 0;
                loadCrowdReactions();
                if (randomRange(0, 1) == 0) {
                    sprites[27][0].setAnimation(0);
                    break;
                }
                if (randomRange(0, 2) == 0) {
                    sprites[27][1].setAnimation(1);
                    break;
                }
                sprites[27][2].setAnimation(2);
                break;
            case 62:
                soundPlayer.play((byte) 11);
                setSoftKeys(1);
                stepCounter = 0;
                loadCrowdReactions();
                if (randomRange(0, 1) == 0) {
                    sprites[27][0].setAnimation(0);
                    break;
                }
                if (randomRange(0, 2) == 0) {
                    sprites[27][1].setAnimation(1);
                    break;
                }
                sprites[27][2].setAnimation(2);
                break;
            default:
                break;
        }

        // Records which screen was last set up, after all of its case's setup has run.
        subState = screenState;
    }

    // action 0 reads the tournament record from the store, action 1 writes it
    private void readWriteRecord(final byte action, final byte storeId) {
        if (action == 0) {
            BaseCanvas.readBuffer = BaseCanvas.loadRecord(storeId);

            BaseCanvas.readPos = 0;
            // fetching all the values from the buffer ...
            if (BaseCanvas.readBuffer != null) { // means record must exist..

                playerTeam = BaseCanvas.readInt();
                opponentTeam = BaseCanvas.readInt();
                gameMode = BaseCanvas.readByte();
                teamRuns = BaseCanvas.readInt();
                barredBowler = BaseCanvas.readInt();
                currentBowler = BaseCanvas.readInt();
                previousBowler = BaseCanvas.readInt();
                strikerIndex = BaseCanvas.readByte();
                nonStrikerIndex = BaseCanvas.readByte();
                wicketCount = BaseCanvas.readByte();
                oversBowled = BaseCanvas.readByte();
                oversPerBowler = BaseCanvas.readInt();
                powerplayOvers = BaseCanvas.readInt();

                for (int i = 0; i < groupATeams.length; i++) {
                    groupATeams[i] = BaseCanvas.readInt();
                }

                for (int i = 0; i < groupBTeams.length; i++) {
                    groupBTeams[i] = BaseCanvas.readInt();
                }

                for (int i = 0; i < 3; i++) {
                    groupOpponents[0][i] = BaseCanvas.readInt();
                }

                for (int i = 0; i < groupBQualifiers.length; i++) {
                    groupBQualifiers[i] = BaseCanvas.readInt();
                }

                tourStage = BaseCanvas.readInt();
                busy = BaseCanvas.readBoolean();

                chosenTeam = BaseCanvas.readInt();
                chosenOpponent = BaseCanvas.readInt();



                // tourStage was read just above and selects which round block follows. It must mirror
                // the write branch's switch exactly. Only round 0 calls layoutMatches after its
                // fields are restored.
                switch (tourStage) {
                    case 0:
                        groupMatchIndex = BaseCanvas.readByte();
                        groupWins = BaseCanvas.readInt();
                        layoutMatches();
                        break;
                    case 1:
                        for (int i = 0; i < groupAQualifiers.length; i++) {
                            groupAQualifiers[i] = BaseCanvas.readInt();
                        }
                        break;
                    case 2:
                        for (int i = 0; i < finalists.length; i++) {
                            finalists[i] = BaseCanvas.readInt();
                        }
                        break;
                    default:
                        break;
                }


                // Only the first 11 rows of bowlerStats and batsmanStats are stored, although the
                // arrays have 15 rows. Rows 11 to 14 keep whatever they held before the load.
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < bowlerStats[i].length; j++) {
                        bowlerStats[i][j] = BaseCanvas.readInt();
                    }
                }
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < batsmanStats[i].length; j++) {
                        batsmanStats[i][j] = BaseCanvas.readInt();
                    }
                    // Runs after row i of batsmanStats is fully read, because it takes that row's
                    // column 1 as input.
                    loadBatterRatings(i, batsmanStats[i][1]);
                }

                // All 15 rows are read, but each row only up to GameData.teamBatterRows[i].length
                // columns. The two arrays in each pair are interleaved value by value, matching
                // the write order.
                for (int i = 0; i < 15; i++) {
                    for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                        batsmanBase[i][j] = BaseCanvas.readInt();
                        awayBatsmanBase[i][j] = BaseCanvas.readInt();

                    }
                    for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                        bowlerBase[i][j] = BaseCanvas.readInt();
                        awayBowlerBase[i][j] = BaseCanvas.readInt();
                    }
                }

                secondInnings = BaseCanvas.readBoolean();
                // homeExtras and firstInnings[0..1] are present only when the saved flag was true. With
                // the flag false, those fields are left unchanged.
                if (secondInnings) {
                    for (int i = 0; i < homeExtras.length; i++) {
                        homeExtras[i] = BaseCanvas.readInt();
                    }
                    firstInnings[0] = BaseCanvas.readInt();
                    firstInnings[1] = BaseCanvas.readInt();
                }

                isNoBall = BaseCanvas.readBoolean();
                isFreeHit = BaseCanvas.readBoolean();
                oversPerInnings = BaseCanvas.readInt();
                specialStrokesEnabled = BaseCanvas.readBoolean();
                bonusA = BaseCanvas.readInt();
                bonusB = BaseCanvas.readInt();
                bonusC = BaseCanvas.readInt();
                bonusD = BaseCanvas.readInt();
                fieldSetIndex = BaseCanvas.readByte();
                hawkEye.deliveryIndex = BaseCanvas.readInt();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 8; j++) {
                        hawkEye.eyePositions[i][j] = BaseCanvas.readInt();
                    }
                }

                milestone50Showing = BaseCanvas.readBoolean();
                milestone50Reached = BaseCanvas.readBoolean();
                milestone100Showing = BaseCanvas.readBoolean();
                milestone100Reached = BaseCanvas.readBoolean();
                milestone150Showing = BaseCanvas.readBoolean();
                milestone150Reached = BaseCanvas.readBoolean();
                milestone200Showing = BaseCanvas.readBoolean();
                milestone200Reached = BaseCanvas.readBoolean();
                milestoneTimer = BaseCanvas.readInt();
                return;
            }
        } else if (action == 1) {

            System.out.println("In RMS WRITE TOURNAMENT");

            // This runs before writePos is reset and before the first field is written, so
            // whatever it changes is included in the saved record.
            slotInfoRecord((byte) 1);

            // The whole record is built in this one fixed 7168-byte buffer before it is saved, so
            // any fields added to the record must still fit in it.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;

            // The field order here must match the read branch exactly, since the record holds no
            // tags or lengths. Any field added, removed or reordered on one side must be changed
            // the same way on the other, or every later value is read from the wrong offset.
            BaseCanvas.writeInt(playerTeam);
            BaseCanvas.writeInt(opponentTeam);
            BaseCanvas.writeByte(gameMode);
            BaseCanvas.writeInt(teamRuns);
            BaseCanvas.writeInt(barredBowler);
            BaseCanvas.writeInt(currentBowler);
            BaseCanvas.writeInt(previousBowler);
            BaseCanvas.writeByte(strikerIndex);
            BaseCanvas.writeByte(nonStrikerIndex);
            BaseCanvas.writeByte(wicketCount);
            BaseCanvas.writeByte(oversBowled);
            BaseCanvas.writeInt(oversPerBowler);
            BaseCanvas.writeInt(powerplayOvers);

            for (int i = 0; i < groupATeams.length; i++) {
                BaseCanvas.writeInt(groupATeams[i]);
            }

            for (int i = 0; i < groupBTeams.length; i++) {
                BaseCanvas.writeInt(groupBTeams[i]);
            }

            for (int i = 0; i < 3; i++) {
                BaseCanvas.writeInt(groupOpponents[0][i]);
            }

            for (int i = 0; i < groupBQualifiers.length; i++) {
                BaseCanvas.writeInt(groupBQualifiers[i]);
            }

            BaseCanvas.writeInt(tourStage);
            BaseCanvas.writeBoolean(busy);

            BaseCanvas.writeInt(chosenTeam);
            BaseCanvas.writeInt(chosenOpponent);



            // Only the block for the current round is stored. tourStage is written first, so the
            // reader can pick the same branch.
            switch (tourStage) {
                case 0:
                    BaseCanvas.writeByte(groupMatchIndex);
                    BaseCanvas.writeInt(groupWins);
                    break;
                case 1:
                    for (int i = 0; i < groupAQualifiers.length; i++) {
                        BaseCanvas.writeInt(groupAQualifiers[i]);
                    }
                    break;
                case 2:
                    for (int i = 0; i < finalists.length; i++) {
                        BaseCanvas.writeInt(finalists[i]);
                    }
                    break;
                default:
                    break;
            }

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < bowlerStats[i].length; j++) {
                    BaseCanvas.writeInt(bowlerStats[i][j]);
                }
            }

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < batsmanStats[i].length; j++) {
                    BaseCanvas.writeInt(batsmanStats[i][j]);
                }
            }

            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                    BaseCanvas.writeInt(batsmanBase[i][j]);
                    BaseCanvas.writeInt(awayBatsmanBase[i][j]);

                }
                for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                    BaseCanvas.writeInt(bowlerBase[i][j]);
                    BaseCanvas.writeInt(awayBowlerBase[i][j]);
                }
            }

            BaseCanvas.writeBoolean(secondInnings);
            if (secondInnings) {
                for (int i = 0; i < homeExtras.length; i++) {
                    BaseCanvas.writeInt(homeExtras[i]);
                }
                BaseCanvas.writeInt(firstInnings[0]);
                BaseCanvas.writeInt(firstInnings[1]);
            }

            BaseCanvas.writeBoolean(isNoBall);
            BaseCanvas.writeBoolean(isFreeHit);
            BaseCanvas.writeInt(oversPerInnings);
            BaseCanvas.writeBoolean(specialStrokesEnabled);
            BaseCanvas.writeInt(bonusA);
            BaseCanvas.writeInt(bonusB);
            BaseCanvas.writeInt(bonusC);
            BaseCanvas.writeInt(bonusD);
            BaseCanvas.writeByte(fieldSetIndex);
            BaseCanvas.writeInt(hawkEye.deliveryIndex);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 8; j++) {
                    BaseCanvas.writeInt(hawkEye.eyePositions[i][j]);
                }
            }


            BaseCanvas.writeBoolean(milestone50Showing);
            BaseCanvas.writeBoolean(milestone50Reached);
            BaseCanvas.writeBoolean(milestone100Showing);
            BaseCanvas.writeBoolean(milestone100Reached);
            BaseCanvas.writeBoolean(milestone150Showing);
            BaseCanvas.writeBoolean(milestone150Reached);
            BaseCanvas.writeBoolean(milestone200Showing);
            BaseCanvas.writeBoolean(milestone200Reached);
            BaseCanvas.writeInt(milestoneTimer);
            BaseCanvas.saveRecord(storeId, BaseCanvas.writeBuffer);
            // The buffer is dropped once it has been handed to saveRecord. The next write
            // allocates a fresh one.
            BaseCanvas.writeBuffer = null;
            return;
        }
    }


   private void initSpareSprites() {
      // spriteSheets[14] must already be loaded, or these sprites get a null sheet.
      this.sprites[14] = new Sprite[3];

      for(int i = 0; i < 3; ++i) {
         this.sprites[14][i] = new Sprite();
         this.sprites[14][i].sheet = this.spriteSheets[14];
      }

   }

   private void drawChoice(Graphics graphics, int index) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, 208, 208);
      switch(choiceScene) {
      case 0:
         this.sprites[index][0].update(this.previousKeyState);
         choiceLeftX = choiceLeftX + this.sprites[index][0].getDx();
         choiceY = choiceY + this.sprites[index][0].getDy();
         this.sprites[index][0].setX(choiceLeftX);
         this.sprites[index][0].setY(choiceY);
         this.sprites[index][0].paint(graphics);
         boolean running = this.sprites[index][1].update(this.previousKeyState);
         choiceRightX = choiceRightX + this.sprites[index][1].getDx();
         // Both sprites add their dy to the one shared choiceY, so the vertical drift is their
         // sum.
         choiceY = choiceY + this.sprites[index][1].getDy();
         this.sprites[index][1].setX(choiceRightX);
         this.sprites[index][1].setY(choiceY);
         this.sprites[index][1].paint(graphics);
         // The choice ends when the animation stops or key 29 is pressed.
         if(!running || this.wasKey29Pressed()) {
            this.lastSelector = this.strikerIndex;
            this.replaying = true;
            this.shotSelected = true;
            // Play stays inactive if either batsman's entry 17 is 4 or the ball variant is 8.
            if(this.batsmanStats[this.strikerIndex][17] == 4 || this.batsmanStats[this.nonStrikerIndex][17] == 4 || this.ballVariant == 8) {
               this.replaying = false;
            }

            if(this.replaying) {
               this.replayIsNoBall = this.isNoBall;
            }

            this.resetForNextBall();
            if(bowlerStyle == 2) {
               this.sprites[1][0].setAnimation(14);
            } else {
               this.sprites[1][0].setAnimation(13);
            }

            if(screenState == 30) {
               screenState = 14;
            }

            if(this.replaying) {
               this.sprites[9][4].setAnimation(3);
            }

            // These are assigned after resetForNextBall, so the saved shot values replace whatever
            // the reset left.
            strokeType = this.savedStrokeType;
            this.hitTime = this.savedRange;
            strokeIndex = this.lastShot;
            this.elevationIndex = this.savedElevationIndex;
            this.refreshScreen();
            return;
         }
         break;
      case 1:
         boolean sheetRunning = this.sprites[14][0].update(this.previousKeyState);
         decisionX += this.sprites[14][0].getDx();
         decisionY += this.sprites[14][0].getDy();
         this.sprites[14][0].setX(decisionX);
         this.sprites[14][0].setY(decisionY);
         this.sprites[14][0].paint(graphics);
         if(!sheetRunning || this.wasKey29Pressed()) {
            this.lastSelector = this.strikerIndex;
            this.replaying = true;
            this.shotSelected = true;
            if(this.batsmanStats[this.strikerIndex][17] == 4 || this.batsmanStats[this.nonStrikerIndex][17] == 4 || this.ballVariant == 8) {
               this.replaying = false;
            }

            if(this.replaying) {
               this.replayIsNoBall = this.isNoBall;
            }

            this.resetForNextBall();
            // Unlike case 0, the inactive path here picks frames 0 or 1 instead of 13 or 14.
            if(this.replaying) {
               if(bowlerStyle == 2) {
                  this.sprites[1][0].setAnimation(14);
               } else {
                  this.sprites[1][0].setAnimation(13);
               }
            } else if(bowlerStyle == 2) {
               this.sprites[1][0].setAnimation(0);
            } else {
               this.sprites[1][0].setAnimation(1);
            }

            if(screenState == 30) {
               screenState = 14;
            }

            if(this.replaying) {
               this.sprites[9][4].setAnimation(3);
            }

            strokeType = this.savedStrokeType;
            this.hitTime = this.savedRange;
            strokeIndex = this.lastShot;
            this.elevationIndex = this.savedElevationIndex;
            this.refreshScreen();
         }
         break;
      default:
         break;
      }

   }

   private void loadGroundMapSheet() {
      this.batsmanFrames = ResourceLoader.loadFrames(1028);
      this.spriteSheets[4] = SpriteSet.load(1025);
      this.spriteSheets[4].parts = this.batsmanFrames;
   }

   private void setFrame(int index, int frame) {
      this.sprites[index][0].setAnimation(frame);
   }

   private void setFrameUnflipped(int index, int frame) {
      this.sprites[index][0].setAnimation(frame);
      this.sprites[8][0].setTransform(0);
   }


   private void loadPlayerFrames() {
      if(gameMode == 0) {
         // In gameMode 0, playerTeam takes the first kit and opponentTeam the second; otherwise the
         // roles swap.
         this.playerFrames[0] = ResourceLoader.loadTintedFrames(GameData.playerFrameIds[0], ResourceLoader.loadPalette(GameData.teamKitPalettes[this.playerTeam][0]));
         this.playerFrames[1] = ResourceLoader.loadTintedFrames(GameData.playerFrameIds[1], ResourceLoader.loadPalette(GameData.teamKitPalettes[this.opponentTeam][1]));
      } else {
         this.playerFrames[0] = ResourceLoader.loadTintedFrames(GameData.playerFrameIds[0], ResourceLoader.loadPalette(GameData.teamKitPalettes[this.opponentTeam][0]));
         this.playerFrames[1] = ResourceLoader.loadTintedFrames(GameData.playerFrameIds[1], ResourceLoader.loadPalette(GameData.teamKitPalettes[this.playerTeam][1]));
      }

      // These slots are overwritten with references to other entries in the same array, not with
      // copies.
      if(this.bonusB == 1) {
         this.playerFrames[0][339] = this.playerFrames[0][340];
         this.playerFrames[1][296] = this.playerFrames[1][308];
      }

   }

   private void loadEffectSheet() {
      this.effectFrames = ResourceLoader.loadFrames(2051);
      this.spriteSheets[26] = SpriteSet.load(2049);
      this.spriteSheets[26].parts = this.effectFrames;
   }

   private void initEffectSprite() {
      this.sprites[26] = new Sprite[1];
      this.sprites[26][0] = new Sprite();
      this.sprites[26][0].sheet = this.spriteSheets[26];
   }

   private void loadSheets() {
      // This must run after loadPlayerFrames, because the sheets take their frames from playerFrames.
      this.spriteSheets[0] = SpriteSet.load(GameData.playerSheetIds[0]);
      this.spriteSheets[0].parts = this.playerFrames[0];
      this.spriteSheets[1] = SpriteSet.load(GameData.playerSheetIds[1]);
      this.spriteSheets[1].parts = this.playerFrames[1];
   }

   private void initSheets() {
      this.sprites[0] = new Sprite[2];

      for(int i = 0; i < 2; ++i) {
         this.sprites[0][i] = new Sprite();
         this.sprites[0][i].sheet = this.spriteSheets[0];
      }

      this.sprites[0][0].setAnimation(0);
      this.sprites[0][1].setAnimation(29);
      this.sprites[1] = new Sprite[1];
      this.sprites[1][0] = new Sprite();
      this.sprites[1][0].sheet = this.spriteSheets[1];
   }

   private void initView() {
      for(byte i = 0; i < 8; ++i) {
         // Entity slots are spaced 9 apart: 0, 9, ..., 63.
         this.fieldSetNextRow[i] = (byte)(i * 9);
      }

      ((BaseCanvas) this).loadAsset(3074);
      // Extents are read only after loadAsset, and centerCamera depends on the centre computed
      // here. For groundLeft 100 and groundRight 300, the centre is 200.
      this.groundWidth = this.groundRight - this.groundLeft;
      this.groundHeight = this.groundBottom - this.groundTop;
      this.groundCenterX = this.groundLeft + (this.groundWidth >> 1);
      this.groundCenterY = this.groundTop + (this.groundHeight >> 1);
      this.centerCamera();
   }

	// The game step of each tick: the loading screens (13 new match, 47 innings break, 56 saved
	// game) run one loading step a frame up to 70; once drawLoadingScreen has moved loadStep on
	// to 71, play starts on screen 14, where the actors run. A loading screen waits for its set-up
	// (applyState resets loadStep): a painter that opens it leaves the last match's 71 till then.
	private void updateState()
	{
		if ((screenState == 13 || screenState == 47 || screenState == 56) && subState == screenState)
		{
			if (loadStep < 70)
			{
				loadStep++;
				runLoadStep();
			}
			else if (loadStep > 70)
			{
				// The second innings (47) opens with its bowler's choice, as the first does
				// after the intro.
				screenState = screenState == 47 ? 26 : 14;
				refreshScreen();
			}
		}
		else if (screenState == 14)
		{
			updateStates();
			// The fielders walk in before play (introPhase not -1, when updateStates does nothing)
			// and the one holding the ball throws it in (row 3, state 9); in flight (state 6)
			// updateStates moves them itself.
			if (introPhase != -1 || objects[3][3] == 9)
				updateFieldingAI();
		}
	}

	// Keys of the screens whose painters read none. In play, the right soft key, the one icon
	// shown there (soft keys 0), opens the pause menu from an idle match, as handleEvent(1) does.
	private void updateInput()
	{
		switch (screenState)
		{
		case 14:
			if (introPhase == -1 && !replaying && walkInPhase == 0 && wasKey29Pressed())
			{
				screenState = 12;
				menuIndex = 0;
				setSoftKeys(1);
				refreshScreen();
			}
			break;
		// Bowler choice when the player bowls (gameMode 1): up and down move over the bowlers
		// collectAvailable listed; OK shows the chosen one's card (46), which confirms him.
		case 26:
			if (gameMode != 1)
				break;
			if (wasKey1Pressed())
				menuIndex = previousMenuIndex(availableCount - 1);
			else if (wasKey6Pressed())
				menuIndex = nextMenuIndex(availableCount - 1);
			else if (wasKey27Pressed() || wasKey8Pressed())
			{
				chosenPlayer = availableIndices[menuIndex + 1];
				fieldSide = 1;
				screenState = 46;
			}
			break;
		// After the bowler's card: set the field (text 349)? Yes opens the field setting (39), no
		// plays on.
		case 40:
			if (wasKey27Pressed() || wasKey8Pressed())
				screenState = 39;
			else if (wasKey29Pressed())
				screenState = 14;
			break;
		// Field setting, from the pause menu (38) or before an over (39): up and down step the
		// field set as far as the arrows offer; OK places it, back (38 only) keeps the old one.
		case 38:
		case 39:
			if (wasKey1Pressed() && fieldSetIndex > 0)
				fieldSetIndex--;
			else if (wasKey6Pressed() && fieldSetIndex < (oversBowled >= powerplayOvers ? 7 : GameData.earlyFieldSetIds.length - 1))
				fieldSetIndex++;
			else if (wasKey27Pressed() || wasKey8Pressed())
			{
				loadFieldingSet();
				screenState = screenState == 38 ? 41 : 14;
			}
			else if (wasKey29Pressed() && screenState == 38)
			{
				fieldSetIndex = defaultSetting;
				screenState = 41;
			}
			break;
		// Batting card, then bowling card, after a wicket or at an innings' end. At the first
		// innings' end the innings break follows; else the next batsman walks in (walkInPhase 1),
		// after the next bowler's choice when the over is over.
		case 25:
			if (wasKey27Pressed() || wasKey8Pressed())
				screenState = 28;
			break;
		case 28:
			if (!wasKey27Pressed() && !wasKey8Pressed())
				break;
			if (oversBowled == oversPerInnings || wicketCount == 10)
				screenState = 60;
			else
			{
				if (batsmanStats[strikerIndex][15] == 1 || batsmanStats[nonStrikerIndex][15] == 1)
					walkInPhase = 1;
				replaceStriker();
				screenState = previousBowler == currentBowler && bowlerStats[currentBowler][11] == 0 ? 26 : 14;
			}
			break;
		// Innings break (the target): the second innings loads (47).
		case 60:
			if (wasKey27Pressed() || wasKey8Pressed())
			{
				keepInnings();
				switchInnings();
			}
			break;
		// Result banner, then the result with each side's best batsman and bowler.
		case 62:
			if (wasKey27Pressed() || wasKey8Pressed())
			{
				keepInnings();
				rankHomeTables();
				rankAwayTables();
				screenState = 27;
			}
			break;
		case 27:
			if (wasKey27Pressed() || wasKey8Pressed())
				screenState = 55;
			break;
		// Post-match dialog: OK turns its three pages (the captains, the man of the match), then
		// frees the match's sheets and returns to the menu, or a series goes on (handlePending).
		case 55:
			if (!wasKey27Pressed() && !wasKey8Pressed())
				break;
			textOffsets[0] = 0;
			if (++dialogPage > 2)
			{
				unloadLevelSprites();
				screenState = 4;
				handlePending();
				// A series lost here is over: its cleared save flag is recorded at once, as 61 does
				// for a won one, so a later start offers no continue.
				if (matchType != 0 && screenState == 4)
					slotInfoRecord((byte) 1);
			}
			break;
		// Name of the tour's (matchType 2) or the knockout's (1) save slot: up and down step the
		// letter under the blinking cursor through the alphabet, left and right move the cursor.
		// OK saves the series under the name (dashes are blank) and goes back to the pause menu;
		// a blank name flashes text 53 instead.
		case 45:
			// nameBuffer is set up by applyState, which render runs after the tick that opened 45.
			if (subState != 45)
				break;
			blinkFlags++;
			int letter = Math.max(0, alphabet.indexOf(nameBuffer.charAt(cursorIndex)));
			if (wasKey1Pressed())
				nameBuffer.setCharAt(cursorIndex, alphabet.charAt((letter + 1) % 27));
			else if (wasKey6Pressed())
				nameBuffer.setCharAt(cursorIndex, alphabet.charAt((letter + 26) % 27));
			else if (wasKey2Pressed())
				cursorIndex = Math.max(0, cursorIndex - 1);
			else if (wasKey5Pressed())
				cursorIndex = Math.min(6, cursorIndex + 1);
			else if (wasKey27Pressed() || wasKey8Pressed())
			{
				String name = nameBuffer.toString().replace('-', ' ').trim();
				if (name.length() == 0)
					flashTimer = 60;
				else
				{
					if (matchType == 2)
						leftTeamName = name;
					else
						knockoutSlotName = name;
					saveSlot();
				}
			}
			else if (wasKey29Pressed())
			{
				screenState = 12;
				refreshScreen();
			}
			break;
		// 58: a new series over the saved one (text 32); OK starts it at the settings, back
		// returns to the series menu. 59: overwrite the save slot (text 33); OK saves, and both
		// keys go back to the pause menu.
		case 58:
		case 59:
			if (wasKey27Pressed() || wasKey8Pressed())
			{
				if (screenState == 59)
					saveSlot();
				else
				{
					if (matchType == 2)
						resetRound();
					else
						resetSelection();
					screenState = 33;
					refreshScreen();
				}
			}
			else if (wasKey29Pressed())
			{
				screenState = screenState == 59 ? 12 : matchType == 2 ? 35 : 31;
				refreshScreen();
			}
			break;
		// The champion's trophy: OK returns to the title menu.
		case 61:
			if (wasKey27Pressed() || wasKey8Pressed())
			{
				screenState = 4;
				refreshScreen();
			}
			break;
		// Pause menu confirmations (text 57, yes and no as on screen 11): yes leaves for the main
		// menu (42) or exits the game, saving through event 3 (43); no goes back to the menu.
		case 42:
		case 43:
			if (wasKey27Pressed())
			{
				if (screenState == 42)
					screenState = 4;
				else
					setAppState(3);
				refreshScreen();
			}
			else if (wasKey29Pressed())
			{
				screenState = 12;
				refreshScreen();
			}
			break;
		// Pause menu score cards (batting, bowling): back to their list, screen 50.
		case 51:
		case 52:
			if (wasKey29Pressed())
			{
				screenState = 50;
				refreshScreen();
			}
			break;
		// Statistics: the right soft key, its one icon, goes back to the options.
		case 53:
			if (wasKey29Pressed())
			{
				screenState = 8;
				refreshScreen();
			}
			break;
		// Quick match: the two drawn teams; on to the settings, or back to the play menu.
		case 5:
			if (wasKey27Pressed() || wasKey8Pressed())
				screenState = 33;
			else if (wasKey29Pressed())
				screenState = 6;
			break;
		// Match settings: up and down pick the row, left and right step its value round (the
		// mode only in a quick match). A quick match goes on to its team sheets, a knockout and a
		// tour to their team choice.
		case 33:
			int step = wasKey5Pressed() ? 1 : wasKey2Pressed() ? -1 : 0;
			switch (menuIndex)
			{
			case 0: oversOption = (oversOption + step + 4) % 4; break;
			case 1: bullpenLevel = (bullpenLevel + step + 4) % 4; break;
			case 2: bonusA = (bonusA + step + 3) % 3; break;
			case 3: bonusB = (bonusB + step + 2) % 2; break;
			case 4: if (matchType == 0) bonusC = (bonusC + step + 3) % 3; break;
			}
			if (wasKey1Pressed())
				menuIndex = previousMenuIndex(4);
			else if (wasKey6Pressed())
				menuIndex = nextMenuIndex(4);
			else if (wasKey27Pressed() || wasKey8Pressed())
			{
				oversPerInnings = 5 + 5 * oversOption;
				oversPerBowler = 1 + oversOption;
				if (matchType == 0)
				{
					loadTeams();
					screenState = 22;
				}
				else
					screenState = matchType == 1 ? 32 : 36;
			}
			else if (wasKey29Pressed())
				screenState = matchType == 0 ? 5 : matchType == 1 ? 31 : 35;
			break;
		// Team choice of a knockout (32) and a tour (36): eight teams, four to a row. The other
		// teams are drawn; then the knockout's bracket or the tour's groups.
		case 32:
		case 36:
			int team = focusIndex;
			if (wasKey2Pressed())
				focusIndex = previousFocusIndex(7);
			else if (wasKey5Pressed())
				focusIndex = nextFocusIndex(7);
			else if (wasKey1Pressed() || wasKey6Pressed())
				focusIndex = (focusIndex + 4) % 8;
			else if (wasKey27Pressed() || wasKey8Pressed())
			{
				drawnTeams = new boolean[8];
				drawingTeams = true;
				pickCount = 1;
				pickTeams();
				if (screenState == 32)
					assignSlots();
				else
					layoutPairings();
				screenState = screenState == 32 ? 34 : 37;
			}
			else if (wasKey29Pressed())
				screenState = 33;
			if (focusIndex != team)
			{
				menuIndex = focusIndex / 4;
				sprites[22][0].setAnimation(focusIndex);
			}
			break;
		// The player's eleven: fire starts a substitution (pick mode: isDisabled players, the
		// keeper among them, cannot go), fire again on a player opens the reserves; the right
		// soft key leaves pick mode; OK goes on to the batting order.
		case 22:
			if (wasKey1Pressed())
				menuIndex = previousMenuIndex(10);
			else if (wasKey6Pressed())
				menuIndex = nextMenuIndex(10);
			else if (wasKey8Pressed())
			{
				if (pickMode && !isDisabled(menuIndex))
				{
					chosenPlayer = menuIndex;
					screenState = 23;
				}
				pickMode = true;
			}
			else if (wasKey29Pressed())
				pickMode = false;
			else if (wasKey27Pressed() && !pickMode)
				screenState = 24;
			break;
		// The reserves: fire brings the chosen one in for the player picked on screen 22; the
		// painter plays the swap and goes back there.
		case 23:
			if (swapAnimPlaying)
				break;
			if (wasKey1Pressed())
				menuIndex = previousMenuIndex(3);
			else if (wasKey6Pressed())
				menuIndex = nextMenuIndex(3);
			else if (wasKey8Pressed())
			{
				swapPlayers(chosenPlayer, 11 + menuIndex);
				sprites[9][1].setAnimation(2);
				swapAnimPlaying = true;
			}
			else if (wasKey29Pressed())
				screenState = 22;
			break;
		// Batting order: fire takes up the player under the cursor (or puts him down), and up and
		// down then move him; OK goes on to the opponent's eleven.
		case 24:
			if (wasKey8Pressed())
				isEditing = !isEditing;
			else if (wasKey27Pressed() && !isEditing)
				screenState = 21;
			else
			{
				int row = wasKey1Pressed() ? previousMenuIndex(10) : wasKey6Pressed() ? nextMenuIndex(10) : menuIndex;
				if (isEditing)
					swapPlayers(menuIndex, row);
				menuIndex = row;
			}
			break;
		// The opponent's eleven, then the toss: the player's team wins it (18, the choice) or
		// the opponent's (29, its own choice).
		case 21:
			if (wasKey27Pressed() || wasKey8Pressed())
			{
				playerWonToss = randomRange(0, 1) == 0;
				screenState = playerWonToss ? 18 : 29;
			}
			break;
		// Won the toss: option 0 bats (gameMode 0), option 1 bowls; screen 48 shows the choice.
		case 18:
			if (wasKey1Pressed() || wasKey6Pressed())
				menuIndex = 1 - menuIndex;
			else if (wasKey27Pressed() || wasKey8Pressed())
			{
				gameMode = (byte) menuIndex;
				screenState = 48;
			}
			break;
		// Lost the toss: the opponent's choice captainSide 0 is to bowl, so the player bats.
		case 29:
			gameMode = (byte) captainSide;
			break;
		}
	}

	// Keeps an innings' batting and bowling rows in the records of the side that batted and of
	// the side that bowled (the player's side is home), which the result (27) and the post-match
	// dialog (55) rank.
	private void keepInnings()
	{
		for (int i = 0; i < 15; i++)
		{
			System.arraycopy(batsmanStats[i], 0, gameMode == 0 ? homeBatRecords[i] : awayBatRecords[i], 0, batStatSize);
			System.arraycopy(bowlerStats[i], 0, gameMode == 0 ? awayBowlRecords[i] : homeBowlRecords[i], 0, bowlStatSize);
		}
	}

	// Swaps two rows of the player's squad, the batting and the bowling data together.
	private void swapPlayers(int a, int b)
	{
		int[] row = batsmanBase[a];
		batsmanBase[a] = batsmanBase[b];
		batsmanBase[b] = row;
		row = bowlerBase[a];
		bowlerBase[a] = bowlerBase[b];
		bowlerBase[b] = row;
	}

	// Last loading step: sheets 30 to 33 of the results dialog, which unloadLevelSprites frees
	// after every match.
	private void loadResultDialogSprites()
	{
		loadDialogFrameSheet();
		loadDialogPlayerSheets();
		initSpriteSlots();
	}

   private void centerCamera() {
      // 104 is half of the 208-pixel view filled in drawChoice, so the centre lands mid-screen.
      cameraX = this.groundCenterX - 104;
      cameraY = this.groundCenterY - 104;
   }

   private void drawCaption(Graphics graphics, String text, int captionWidth, int captionLines, int captionTop, int align, int captionFontFlag, int captionFontStyle) {
      // 17 is Graphics.HCENTER | TOP, which anchors the text at the view's horizontal middle. Any
      // other anchor uses a 10-pixel left margin.
      if(align == 17) {
         this.drawWrappedText(graphics, text, 104, captionWidth, captionLines, captionTop, align, captionFontFlag, captionFontStyle);
      } else {
         this.drawWrappedText(graphics, text, 10, captionWidth, captionLines, captionTop, align, captionFontFlag, captionFontStyle);
      }

   }

   private static int absValue(int value) {
      if(value < 0) {
         return Math.abs(value);
      }

      return value;
   }

   private short randomRange(int min, int max) {
      // The remainder of nextInt can be negative, so it is folded positive before adding min. For
      // min 2, max 5 the span is 4, the folded remainder is 0..3, and the result is 2..5.
      return (short)(absValue(this.randomGen.nextInt() % (max + 1 - min)) + min);
   }

   private int terrainHeight(int x, int y) {
      // World coordinates map to one grid cell per 10 units, and only the low 11 bits are kept, so
      // the height is 0..2047.
      return this.renderer.heightAt(x / 10, y / 10) & 2047;
   }

   private int headingDx(int length, int degrees) {
      // Degrees become a fixed-point turn fraction: 90 gives 368640 / 360 = 1024, doubled to 2048,
      // then scaled by piApprox.
      int fixedDegrees = degrees << 12;
      return MathUtil.mul(length, MathUtil.cos(MathUtil.mul(fixedDegrees / 360 << 1, this.piApprox)));
   }

   private int headingDy(int length, int degrees) {
      int fixedDegrees = degrees << 12;
      return MathUtil.mul(length, -MathUtil.sin(MathUtil.mul(fixedDegrees / 360 << 1, this.piApprox)));
   }

   // integer square root, built one bit at a time
   private static long isqrt(long value) {
      long root = 0L;

      for(int bit = 131072; bit != 0; bit >>= 1) {
         long candidate;
         if((candidate = root | (long)bit) * candidate <= value) {
            root = candidate;
         }
      }

      return root;
   }

   private static int computeAngle(int x1, int y1, int x2, int y2) {
      // Points closer than 2 on an axis get nudged by 3 so the slope division below never divides
      // by zero or a tiny difference.
      if(Math.abs(x1 - x2) < 2) {
         x1 += 3;
      }

      if(Math.abs(y1 - y2) < 2) {
         y1 += 3;
      }

      // Shifted into 12-bit fixed point, so 1 becomes 4096.
      int fixedX1 = x1 << 12;
      int fixedX2 = x2 << 12;
      int fixedY1 = y1 << 12;
      int fixedY2 = y2 << 12;
      int slopeAngle = -MathUtil.atan(MathUtil.div(fixedY2 - fixedY1, fixedX2 - fixedX1));
      int angle = MathUtil.mul(slopeAngle, degPerRad);
      // shift into the right quadrant
      if(fixedY2 >= fixedY1 || fixedX2 <= fixedX1) {
         if(fixedY2 < fixedY1 && fixedX2 < fixedX1 || fixedY2 > fixedY1 && fixedX2 < fixedX1) {
            // 737280 is 180 << 12, a half turn in fixed point.
            angle += 737280;
         } else {
            // 1474560 is 360 << 12, a full turn.
            angle += 1474560;
         }
      }

      int degrees;
      // Only values above 359 are folded; a negative result is returned as it is.
      if((degrees = angle >> 12) > 359) {
         degrees %= 360;
      }

      return degrees;
   }


    // Advances every actor by one frame: objects[row][0] is the actor kind,
    // [3] its current state and [4] its timer.
    private void updateStates() {
        // Nothing updates unless introPhase is -1.
        if (introPhase != -1) {
            return;
        }
        // A non-zero walkInPhase hands the whole frame to updateWalkInCamera instead of the row loop.
        if (walkInPhase != 0) {
            updateWalkInCamera();
            return;
        }
        // Rows run in array order every frame. A state set by a lower row is seen by higher rows
        // in the same frame, but a change made by a higher row reaches lower rows only on the next
        // frame.
        for (int row = 0; row < objects.length; row++) {
            int rowKind = objects[row][0];
            int sideIndex;
            // Handedness comes from batsmanStats column 2. A value of 1 selects x column 2 of
            // fieldPositions, anything else column 0. Column 1 is the y used with scrollY.
            if (batsmanStats[strikerIndex][2] == 1) {
                sideIndex = 2;
            } else {
                sideIndex = 0;
            }
            // Every inner-switch branch ends in continue. A branch that runs off the end of an
            // inner switch drops into the next outer case and runs another kind's logic for this
            // row, so any new branch needs its own continue.
            switch (rowKind) {
                case 0:
                    switch (objects[row][3]) {
                        case 0:
                            // Row 0 leaves its idle state once row 3 reaches state 5.
                            if (objects[3][3] == 5 && objects[3][3] != 6) {
                                objects[0][3] = 1;
                            }
                            continue;
                        case 1: {
                            xDelta = 0;
                            int ballAngle = getBallAngle();
                            boolean atStumps = isPlayerAtStumps();
                            // An animation is picked only while row 3 is in state 5 or 14 and aimY is
                            // inside ballPassLines[bowlerStyle]. An aimX below 54 or above 154 always
                            // gives keeperAnimations[11]. Otherwise targetRow 0 or 1 gives keeperAnimations[2]
                            // and higher rows give keeperAnimations[3]. For example, aimX 40 gives [11]
                            // on any row, and aimX 100 on row 0 gives [2].
                            if (aimY < 1 + GameData.ballPassLines[bowlerStyle] && (objects[3][3] == 5 || objects[3][3] == 14)) {
                                if (targetRow < 2) {
                                    if (aimX < 54) {
                                        keeperAnim = GameData.keeperAnimations[11];
                                        setFrameUnflipped(8, keeperAnim);
                                    } else if (aimX > 154) {
                                        keeperAnim = GameData.keeperAnimations[11];
                                        setFrameUnflipped(8, keeperAnim);
                                    } else {
                                        keeperAnim = GameData.keeperAnimations[2];
                                        setFrameUnflipped(8, keeperAnim);
                                    }
                                } else if (aimX < 54) {
                                    keeperAnim = GameData.keeperAnimations[11];
                                    setFrameUnflipped(8, keeperAnim);
                                } else if (aimX > 154) {
                                    keeperAnim = GameData.keeperAnimations[11];
                                    setFrameUnflipped(8, keeperAnim);
                                } else {
                                    keeperAnim = GameData.keeperAnimations[3];
                                    setFrameUnflipped(8, keeperAnim);
                                }
                                // While row 3 is in state 6, row 0 stays in state 1 and does not
                                // chase.
                                if (objects[3][3] != 6) {
                                    objects[0][3] = 2;
                                }
                                // This is the signed distance from row 0's x to the aim. State 2
                                // takes its magnitude to pick the step size.
                                xDelta = aimX - fieldPositions[bowlerStyle][sideIndex];
                            }
                            if (objects[3][3] == 10) {
                                chooseKeeperAnim();
                            }
                            // ballAngle is split into (0, 90], (90, 160] and (160, 200). Each band
                            // swaps in its own animation only when batsmenRunning; otherwise the last animation
                            // is replayed. Angles outside (0, 200) fall through to the next check
                            // and use keeperAnimations[7].
                            if (objects[3][3] == 11 && atStumps && ballAngle > 0 && ballAngle < 200) {
                                if (ballAngle > 90 && ballAngle <= 160) {
                                    if (!batsmenRunning) {
                                        setFrameUnflipped(8, keeperAnim);
                                    } else {
                                        keeperAnim = GameData.keeperAnimations[9];
                                        setFrameUnflipped(8, keeperAnim);
                                    }
                                } else if (ballAngle > 160 && ballAngle <= 200) {
                                    if (!batsmenRunning) {
                                        setFrameUnflipped(8, keeperAnim);
                                    } else {
                                        keeperAnim = GameData.keeperAnimations[10];
                                        setFrameUnflipped(8, keeperAnim);
                                    }
                                } else if (ballAngle > 0 && ballAngle <= 90) {
                                    if (batsmenRunning) {
                                        keeperAnim = GameData.keeperAnimations[8];
                                    }
                                    setFrameUnflipped(8, keeperAnim);
                                }
                                objects[0][3] = 3;
                                continue;
                            }
                            if (objects[3][3] == 11 && atStumps) {
                                if (batsmenRunning) {
                                    keeperAnim = GameData.keeperAnimations[7];
                                }
                                setFrameUnflipped(8, keeperAnim);
                                objects[0][3] = 3;
                            }
                            continue;
                        }
                        case 2:
                            if (objects[3][3] != 6) {
                                if (xDelta < 0) {
                                    xDelta *= -1;
                                }
                                // xDelta is made non-negative first, so -15 and 15 both give
                                // rangeStep 12. A distance of 10 or less gives 4.
                                if (xDelta > 10) {
                                    rangeStep = 12;
                                } else {
                                    rangeStep = 4;
                                }
                                int angle = computeAngle(fieldPositions[bowlerStyle][sideIndex] - scrollX, fieldPositions[bowlerStyle][1] - scrollY, aimX - scrollX, aimY - scrollY);
                                // Row 0 moves only when the current animation is not keeperAnimations[11].
                                // That animation is picked only for an aim outside x 54..154, so in
                                // that case row 0 keeps its x.
                                if (keeperAnim != GameData.keeperAnimations[11]) {
                                    fieldPositions[bowlerStyle][sideIndex] += headingDx(rangeStep, angle);
                                }
                                // Once sprite 8 shows frame 1 or later, row 3 is parked in state 7
                                // unless it is in state 14.
                                if (sprites[8][0].frameNo >= 1 && objects[3][3] != 14) {
                                    objects[3][3] = 7;
                                }
                                // keeperCatchFrames is indexed by the animation itself, so every animation
                                // picked above must be a valid keeperCatchFrames index. The take happens
                                // only when no four or six is found.
                                if (sprites[8][0].frameNo >= GameData.keeperCatchFrames[keeperAnim] && !isBoundary() && !isAirBoundary()) {
                                    // State 14 is the take after an edge. A take made before the
                                    // ball is in the air or has hit ground counts a wicket:
                                    // batsmanStats column 15 marks the batsman out and column 17
                                    // records code 1. While replaying, no wicket or stat is counted
                                    // again.
                                    if (objects[3][3] == 14) {
                                        if (!isNoBall && !isFreeHit) {
                                            sprites[1][0].setAnimation(7);
                                            if (!replaying) {
                                                isPendingCatch = true;
                                            }
                                            if (objects[3][3] != 7 && !replaying) {
                                                wicketCount++;
                                                // fieldCount follows wicketCount only in gameMode 1.
                                                if (gameMode == 1) {
                                                    fieldCount++;
                                                }
                                                batsmanStats[strikerIndex][15] = 1;
                                                batsmanStats[strikerIndex][17] = 1;
                                                bowlerStats[currentBowler][16]++;
                                            }
                                        } else if (isNoBall || isFreeHit) {
                                            // If the ball was in the air or had hit ground, the
                                            // take goes to setDeliveryOutcome(3) instead of counting a
                                            // wicket.
                                            setDeliveryOutcome(3);
                                        }
                                    }
                                    // State 13 must be tested before row 3 is forced to state 7
                                    // below, or setDeliveryOutcome(3) would never run.
                                    objects[0][3] = 3;
                                    if (objects[3][3] == 13) {
                                        setDeliveryOutcome(3);
                                    }
                                    objects[3][3] = 7;
                                }
                            }
                            continue;
                        case 3:
                            // This runs only on sprite 8 frames 4 to 6 and only while batsmenRunning. Row
                            // 0 leaves state 3 here, so the outcome is decided at most once.
                            if (batsmenRunning && (sprites[8][0].frameNo == 4 || sprites[8][0].frameNo == 5 || sprites[8][0].frameNo == 6)) {
                                objects[0][3] = 4;
                                objects[1][3] = 2;
                                setFrame(3, 2);
                                // Row 2 in state 6 means the striker is on the second stretch of
                                // its run. The end that is out then depends on a roll:
                                // randomRange(0, 1), or randomRange(0, 4) when bonusA is 2. Only a 0
                                // marks anyone out.
                                if (objects[2][3] == 6) {
                                    sprites[1][0].setAnimation(9);
                                    isPendingRun = true;
                                    short roll = randomRange(0, 1);
                                    if (bonusA == 2) {
                                        roll = randomRange(0, 4);
                                    }
                                    System.out.println(new StringBuffer("checkout").append(roll).toString());
                                    if (objects[3][3] != 7 && roll == 0) {
                                        // The parity of ballRuns picks the end: an even count
                                        // marks the non-striker with code 4, an odd count marks
                                        // the striker.
                                        if (ballRuns % 2 == 0) {
                                            batsmanStats[nonStrikerIndex][15] = 1;
                                            batsmanStats[nonStrikerIndex][17] = 4;
                                        } else {
                                            batsmanStats[strikerIndex][15] = 1;
                                            batsmanStats[strikerIndex][17] = 4;
                                        }
                                    }
                                    objects[3][3] = 7;
                                } else {
                                    sprites[1][0].setAnimation(9);
                                    isPendingCatch = true;
                                    if (objects[3][3] != 7) {
                                        wicketCount++;
                                        if (gameMode == 1) {
                                            fieldCount++;
                                        }
                                        // While row 2 is in state 11 or 12 (heading back), the
                                        // parity rule is reversed: even marks the striker, odd the
                                        // non-striker.
                                        if (objects[2][3] != 12 && objects[2][3] != 11) {
                                            if (ballRuns % 2 == 0) {
                                                batsmanStats[nonStrikerIndex][15] = 1;
                                                batsmanStats[nonStrikerIndex][17] = 4;
                                            } else {
                                                batsmanStats[strikerIndex][15] = 1;
                                                batsmanStats[strikerIndex][17] = 4;
                                            }
                                        } else if (ballRuns % 2 != 0) {
                                            batsmanStats[nonStrikerIndex][15] = 1;
                                            batsmanStats[nonStrikerIndex][17] = 4;
                                        } else {
                                            batsmanStats[strikerIndex][15] = 1;
                                            batsmanStats[strikerIndex][17] = 4;
                                        }
                                    }
                                    objects[3][3] = 7;
                                }
                            }
                            // The pending catch is consumed on sprite 1's frame 10. Setting
                            // ballVariant to 2 first stops setFrame(10, 2) from firing again on
                            // later frames.
                            if (ballVariant != 2 && isPendingCatch && sprites[1][0].frameNo == 10) {
                                isPendingCatch = false;
                                ballVariant = 2;
                                setFrame(10, ballVariant);
                            }
                            // The next ball starts only when nothing is left to show: no halt, no
                            // pending catch, no four or six, ballVariant not 2 or 8, and row 1 not
                            // in state 1.
                            if (!sprites[8][0].update(previousKeyState) && !isWide && objects[1][3] != 1 && ballVariant != 2 && ballVariant != 8 && !isAirBoundary() && !isBoundary() && !isPendingCatch) {
                                resetForNextBall();
                            }
                            continue;
                        case 4:
                            // Row 0 in state 4 waits for sprite 1's frame 10. It then hands a
                            // pending catch (ballVariant 2) or a pending run (ballVariant 8) to
                            // setFrame.
                            if (ballVariant != 2 && isPendingCatch && isPendingCatch && sprites[1][0].frameNo == 10) {
                                isPendingCatch = false;
                                ballVariant = 2;
                                setFrame(10, ballVariant);
                            }
                            if (ballVariant != 8 && isPendingRun && isPendingRun && sprites[1][0].frameNo == 10) {
                                isPendingRun = false;
                                ballVariant = 8;
                                setFrame(10, ballVariant);
                            }
                            continue;
                        default:
                            continue;
                    }
                // Rows of kind 1 and 4 have no per-frame logic here.
                case 1:
                    continue;
                case 2:
                    switch (objects[row][3]) {
                        case 0:
                            // This reduces to gameMode 0 and not replaying. The timer must pass 20,
                            // so row 3 starts on the 21st frame; while replaying it starts after 4
                            // frames. Row 2 then stays in state 1 until row 3's release step moves
                            // it to state 2.
                            if ((gameMode != 1 || replaying) && gameMode == 0 && !replaying) {
                                objects[row][4]++;
                                if (objects[row][4] > 20) {
                                    objects[row][4] = 0;
                                    objects[3][3] = 1;
                                    objects[row][3] = 1;
                                }
                            }
                            if (replaying) {
                                objects[row][4]++;
                                if (objects[row][4] > 3) {
                                    objects[row][4] = 0;
                                    objects[3][3] = 1;
                                    objects[row][3] = 1;
                                }
                            }
                            continue;
                        case 2:
                            // State 2 is the batting window. gameMode 0 reads keys, gameMode 1
                            // lets chooseDelivery and chooseAiStroke play the shot, and the replaying
                            // pass replays the saved shot. Every path moves row 2 to state 4 when
                            // the shot fires and records savedStrokeType, savedRange and lastShot.
                            if (gameMode == 0 && !replaying) {
                                updateBatsmanPosition();
                            }
                            if (gameMode == 0 && !replaying) {
                                // Key 8 or key 21 plays a normal stroke only without specialStrokesEnabled.
                                // With specialStrokesEnabled, key 21 is special stroke 5 further down, and
                                // wasKey8Pressed is not checked again. Key 21 is read here only
                                // without specialStrokesEnabled, so it is left for special stroke 5.
                                if (wasKey8Pressed() && !specialStrokesEnabled || !specialStrokesEnabled && wasKey21Pressed()) {
                                    strokeStarted = true;
                                    isSpecialStroke = false;
                                    strokeType = 0;
                                    // A batsmanStats column 2 value of 0 uses the right-hand stroke
                                    // set; any other value uses the left-hand set.
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        selectStroke();
                                        checkSpinBonus();
                                    } else {
                                        selectLeftStroke();
                                        checkSpinBonus();
                                    }
                                    updateZone();
                                    // The stroke effect on sprite 26 is shown only for strokeIndex
                                    // below 16 with currentRange 2.
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    // State 4 waits for the stroke animation's hit frame.
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    savedElevationIndex = elevationIndex;
                                    refreshScreen();
                                }
                                if (wasKey10Pressed() && specialStrokesEnabled) {
                                    strokeStarted = true;
                                    isSpecialStroke = false;
                                    strokeType = 1;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        int zone;
                                        // zone is assigned in the first operand, so it is always
                                        // set before the inner test. Elevation 0 needs zone 0 or
                                        // 1, randomRange(0, 2) returning 0 and speedBand in {0, 1,
                                        // 3, 4, 6, 7}. randomRange(0, 2) is drawn only for zone 0
                                        // or 1. Otherwise zone 2 with a randomRange(0, 5) of 0
                                        // gives elevation 1 or 2 on a coin roll, and anything else
                                        // gives 1.
                                        if ((zone = getRatingBand()) != 0 && zone != 1 || randomRange(0, 2) != 0
                                                || speedBand != 0 && speedBand != 1 && speedBand != 3 && speedBand != 4 && speedBand != 6 && speedBand != 7) {
                                            if (zone == 2 && randomRange(0, 5) == 0) {
                                                strokeType = 1;
                                                if (randomRange(0, 1) == 0) {
                                                    elevationIndex = 1;
                                                } else {
                                                    elevationIndex = 2;
                                                }
                                                selectDefaultStroke();
                                            } else {
                                                strokeType = 1;
                                                elevationIndex = 1;
                                                selectDefaultStroke();
                                            }
                                        } else {
                                            strokeType = 1;
                                            elevationIndex = 0;
                                            selectDefaultStroke();
                                        }
                                    } else {
                                        int zone;
                                        // The left-hand set uses the same test but never chooses
                                        // elevation 2.
                                        if ((zone = getRatingBand()) != 0 && zone != 1 || randomRange(0, 2) != 0
                                                || speedBand != 0 && speedBand != 1 && speedBand != 3 && speedBand != 4 && speedBand != 6 && speedBand != 7) {
                                            if (zone == 2 && randomRange(0, 5) == 0) {}
                                            strokeType = 1;
                                            elevationIndex = 1;
                                            selectRandomLeftStroke();
                                        } else {
                                            strokeType = 1;
                                            elevationIndex = 0;
                                            selectRandomLeftStroke();
                                        }
                                    }
                                    updateZone();
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    savedElevationIndex = elevationIndex;
                                    refreshScreen();
                                }
                                // Special strokes come only with specialStrokesEnabled and not replaying.
                                // specialStrokeValid records whether the chosen stroke is allowed for this
                                // strokeIndex, and the hit frame connects a special stroke only when
                                // it is.
                                if (wasKey17Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        mapKeyToAction(1);
                                        updateZone();
                                        specialStrokeValid = isValidTarget(strokeIndex);
                                    } else {
                                        mapLeftKeyToAction(1);
                                        updateZone();
                                        specialStrokeValid = isValidLeftTarget(strokeIndex);
                                    }
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey18Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    mapKeyToAction(2);
                                    updateZone();
                                    specialStrokeValid = isValidTarget(strokeIndex);
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey19Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 10;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        mapKeyToAction(3);
                                        updateZone();
                                        specialStrokeValid = isValidTarget(strokeIndex);
                                    } else {
                                        mapLeftKeyToAction(3);
                                        updateZone();
                                        specialStrokeValid = isValidLeftTarget(strokeIndex);
                                    }
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey20Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 3;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        mapKeyToAction(4);
                                        updateZone();
                                        specialStrokeValid = isValidTarget(strokeIndex);
                                    } else {
                                        mapLeftKeyToAction(4);
                                        updateZone();
                                        specialStrokeValid = isValidLeftTarget(strokeIndex);
                                    }
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey21Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 7;
                                    mapKeyToAction(5);
                                    updateZone();
                                    specialStrokeValid = isValidTarget(strokeIndex);
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey22Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 9;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        mapKeyToAction(6);
                                        updateZone();
                                        specialStrokeValid = isValidTarget(strokeIndex);
                                    } else {
                                        mapLeftKeyToAction(6);
                                        updateZone();
                                        specialStrokeValid = isValidLeftTarget(strokeIndex);
                                    }
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey23Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 4;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        mapKeyToAction(7);
                                        updateZone();
                                        specialStrokeValid = isValidTarget(strokeIndex);
                                    } else {
                                        mapLeftKeyToAction(7);
                                        updateZone();
                                        specialStrokeValid = isValidLeftTarget(strokeIndex);
                                    }
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey24Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 9;
                                    mapKeyToAction(8);
                                    updateZone();
                                    specialStrokeValid = isValidTarget(strokeIndex);
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                                if (wasKey25Pressed() && specialStrokesEnabled && !replaying) {
                                    strokeStarted = true;
                                    isSpecialStroke = true;
                                    strokeType = 0;
                                    strokeIndex = 8;
                                    if (batsmanStats[strikerIndex][2] == 0) {
                                        mapKeyToAction(9);
                                        updateZone();
                                        specialStrokeValid = isValidTarget(strokeIndex);
                                    } else {
                                        mapLeftKeyToAction(9);
                                        updateZone();
                                        specialStrokeValid = isValidLeftTarget(strokeIndex);
                                    }
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                    savedStrokeType = strokeType;
                                    savedRange = currentRange;
                                    lastShot = strokeIndex;
                                    refreshScreen();
                                }
                            } else if (gameMode == 1 && !replaying) {
                                isSpecialStroke = false;
                                if (batsmanStats[strikerIndex][2] == 0) {
                                    // ballReleased makes the AI pick its opening stroke and
                                    // animation only on the first frame of the window.
                                    if (!ballReleased) {
                                        strokeType = 0;
                                        selectStroke();
                                        sprites[0][0].setAnimation(GameData.batsmanAnimations[0][0]);
                                    }
                                    ballReleased = true;
                                } else {
                                    if (!ballReleased) {
                                        strokeType = 0;
                                        selectLeftStroke();
                                        sprites[0][0].setAnimation(GameData.batsmanAnimations[0][0]);
                                    }
                                    ballReleased = true;
                                }
                                updateZone();
                                // aiShotPending guards the per-ball choice. The first frame draws
                                // hitTime and the AI range and stroke. The shot fires on the frame
                                // where currentRange equals hitTime, which clears aiShotPending again.
                                if (!aiShotPending) {
                                    strokeType = 0;
                                    hitTime = chooseHitZone();
                                    aiShotPending = true;
                                    chooseDelivery();
                                    chooseAiStroke();
                                    // A separate roll can turn the AI shot into strokeIndex 24 when
                                    // ballFlags[2] is 4, bowlerId is 0 or 1 and speedBand is 2.
                                    // At 24 no sprite 26 effect is shown, because it is not below
                                    // 16.
                                    if (ballFlags[2] == 4 && (bowlerId == 0 || bowlerId == 1) && speedBand == 2 && randomRange(0, 3) == 0) {
                                        strokeIndex = 24;
                                    }
                                }
                                if (currentRange == hitTime && aiShotPending) {
                                    aiShotPending = false;
                                    strokeStarted = true;
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                }
                                // These are saved every frame. Row 2 leaves state 2 on the frame
                                // the shot fires, so the last values saved are the firing frame's.
                                savedStrokeType = strokeType;
                                savedRange = currentRange;
                                lastShot = strokeIndex;
                                savedElevationIndex = elevationIndex;
                            }
                            // On the replaying pass, the shot saved on the live ball is restored
                            // once. It fires when currentRange reaches the saved range.
                            if (replaying) {
                                isSpecialStroke = false;
                                if (batsmanStats[strikerIndex][2] == 0) {}
                                ballReleased = true;
                                updateZone();
                                if (!aiShotPending) {
                                    aiShotPending = true;
                                    strokeType = savedStrokeType;
                                    hitTime = savedRange;
                                    strokeIndex = lastShot;
                                    elevationIndex = savedElevationIndex;
                                }
                                if (currentRange == hitTime && aiShotPending) {
                                    aiShotPending = false;
                                    if (strokeIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffects[strokeIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                                    objects[2][3] = 4;
                                }
                            }
                            continue;
                        case 4: {
                            int lineType = getZoneFromX();
                            // For currentRange 1 to 3, the stump point follows aimX at a fixed y
                            // of 81.
                            if (currentRange == 1 || currentRange == 2 || currentRange == 3) {
                                batsmanX = aimX;
                                stumpX = batsmanX;
                                stumpY = 81;
                            }
                            // In gameMode 1, stroke 3 always counts as range 2.
                            if (strokeIndex == 3 && gameMode == 1) {
                                currentRange = 2;
                            }
                            int hitFrame = GameData.strokeHitFrames[strokeIndex];
                            // At range 3 the hit lands one frame earlier, so a hit frame of 5
                            // becomes 4. A hit frame of 0 is kept, so it never becomes -1.
                            if (currentRange == 3 && GameData.strokeHitFrames[strokeIndex] > 0) {
                                hitFrame = GameData.strokeHitFrames[strokeIndex] - 1;
                            }
                            if (sprites[0][0].frameNo == hitFrame) {
                                // Contact needs a range of 1, 2 or 3, either a normal stroke or an
                                // allowed special stroke, and a ball that has not passed.
                                if (currentRange != 0 && currentRange != 4 && currentRange != -1 && (specialStrokeValid || !isSpecialStroke) && !hasBallPassed()) {
                                    // Each roll in this block follows the same order: draw it,
                                    // replace it with its saved value when replaying, then save it.
                                    // The replaying pass therefore writes the same value back and
                                    // repeats the outcome of the live ball.
                                    boolean edged = isWicketTaken();
                                    int keeperRoll = randomRange(0, 4);
                                    if (replaying) {
                                        edged = edgeHit;
                                        keeperRoll = savedKeeperRoll;
                                    }
                                    edgeHit = edged;
                                    savedKeeperRoll = keeperRoll;
                                    // An edge on a stroke whose strokeTraits column 1 is 1
                                    // goes to the keeper only on a keeper roll of 0: row 4 goes to
                                    // state 3 and row 3 to state 14. Otherwise the ball goes into
                                    // play as row 3 state 6, unless row 1 is in state 1 or row 3
                                    // is already in state 15.
                                    if (edged && GameData.strokeTraits[strokeIndex][1] == 1 && keeperRoll == 0) {
                                        if (replaying) {
                                            ballVariant = 2;
                                            setFrame(10, 2);
                                        }
                                        objects[4][3] = 3;
                                        objects[3][3] = 14;
                                    } else if (objects[1][3] != 1 && objects[3][3] != 15 && (!stumpsHit || !replaying)) {
                                        objects[3][3] = 6;
                                    }
                                    objects[2][3] = 8;
                                    contactRoll = randomRange(0, 20);
                                    // angleJitter is drawn only for ranges 1 and 3. Range 2 always
                                    // gets 0.
                                    if (currentRange != 1 && currentRange != 3) {
                                        angleJitter = 0;
                                    } else {
                                        angleJitter = randomRange(0, 20);
                                    }
                                    if (replaying) {
                                        angleJitter = savedAngleJitter;
                                    }
                                    savedAngleJitter = angleJitter;
                                    int strokeRoll = randomRange(0, 3);
                                    if (replaying) {
                                        strokeRoll = savedStrokeRoll;
                                    }
                                    savedStrokeRoll = strokeRoll;
                                    // In gameMode 0 with bonusA 0, a strokeRoll of 0 at range 2
                                    // turns any stroke except 11 and 12 into a lofted one at
                                    // elevation 0.
                                    if (gameMode == 0 && bonusA == 0 && strokeIndex != 11 && strokeIndex != 12 && strokeRoll == 0 && currentRange == 2) {
                                        strokeType = 1;
                                        elevationIndex = 0;
                                        savedStrokeType = strokeType;
                                        savedElevationIndex = elevationIndex;
                                        if (replaying) {
                                            elevationIndex = savedElevationIndex;
                                            strokeType = savedStrokeType;
                                        }
                                    }
                                    speedSlots[0] = computeBallStrength();
                                    speedSlots[3] = ballStep();
                                }
                                boolean touching = isTouchOnBall();
                                if (replaying) {
                                    touching = savedTouching;
                                }
                                savedTouching = touching;
                                // lbwGiven is set by the bowled path below, so while replaying it
                                // forces touching to true and the bowled result repeats.
                                if (lbwGiven && replaying) {
                                    touching = true;
                                }
                                // A bowled result needs all of these: range 0 or 4, ballFlags[1]
                                // of 30, targetCol 1, targetRow 0 or 1, line type 1, spinBand 1, 4
                                // or 7, speedBand 2, 5 or 8, a batsman not already out (ignored
                                // when replaying), row 3 not in state 14, and the ball touching.
                                if (currentRange != 0 && currentRange != 4 || ballFlags[1] != 30 || targetCol != 1 || targetRow != 1 && targetRow != 0
                                        || lineType != 1 || spinBand != 1 && spinBand != 4 && spinBand != 7
                                        || speedBand != 2 && speedBand != 5 && speedBand != 8 || batsmanStats[strikerIndex][15] == 1 && !replaying
                                        || objects[3][3] == 14 || !touching) {
                                    continue;
                                }
                                // Only a ball that is neither in the air nor has hit ground
                                // counts. The wicket is recorded with code 3 in batsmanStats column
                                // 17, and bowlerStats column 3 gains 3.
                                if (!isNoBall && !isFreeHit) {
                                    lbwGiven = true;
                                    if (replaying) {
                                        ballVariant = 2;
                                        setFrame(10, 2);
                                    }
                                    if (vibrationEnabled) {
                                        vibrate(1500);
                                    }
                                    if (!replaying) {
                                        isPendingCatch = true;
                                    }
                                    bowlerStats[currentBowler][3] += 3;
                                    if (!replaying) {
                                        ballOut = true;
                                    } else {
                                        ballOut = false;
                                    }
                                    // Row 3 is set to state 12 right after this, so a repeat of
                                    // the hit frame cannot count the same wicket twice.
                                    if (objects[3][3] != 12 && !replaying) {
                                        wicketCount++;
                                        if (gameMode == 1) {
                                            fieldCount++;
                                        }
                                        batsmanStats[strikerIndex][15] = 1;
                                        batsmanStats[strikerIndex][17] = 3;
                                        bowlerStats[currentBowler][16]++;
                                    }
                                }
                                objects[3][3] = 12;
                                if (!isNoBall && !isFreeHit) {
                                    objects[4][3] = 3;
                                    sprites[1][0].setAnimation(9);
                                    keeperAnim = GameData.keeperAnimations[13];
                                    setFrameUnflipped(8, keeperAnim);
                                }
                                // While speedSlots[2] is non-zero, row 3's state 12 does not call
                                // resetForNextBall.
                                speedSlots[2] = 4;
                            }
                            continue;
                        }
                        case 5:
                            // The striker's outward leg moves x by +2 and y by +3 per frame until
                            // y reaches 138. From the default y of 81 that takes 19 frames.
                            if (homeY < 138) {
                                homeX += 2;
                                homeY += 3;
                            } else {
                                objects[2][3] = 6;
                                strikerRunAnim = 19;
                                sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                            }
                            // A turnaround is offered only while y is still below 118 on the
                            // outward leg, in gameMode 0 and not replaying. Both batsmen then head
                            // back in state 11.
                            if (wasKey16Pressed() && !replaying && homeY < 118 && gameMode == 0) {
                                strikerRunAnim = 21;
                                sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                                objects[2][3] = 11;
                                nonStrikerRunAnim = 19;
                                sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                                objects[6][3] = 11;
                                refreshScreen();
                            }
                            continue;
                        case 6:
                            // The second stretch ends at y 163 or more; for example, 138 reaches
                            // 165 after 9 frames. A run is added only if neither batsman is marked
                            // out in batsmanStats column 15.
                            if (homeY < 163) {
                                homeY += 3;
                                continue;
                            }
                            batsmenRunning = false;
                            if (batsmanStats[strikerIndex][15] != 1 && batsmanStats[nonStrikerIndex][15] != 1) {
                                ballRuns++;
                            }
                            strikerRunAnim = 27;
                            sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                            objects[2][3] = 7;
                            continue;
                        case 7:
                        case 8:
                            switch (gameMode) {
                                case 0:
                                    // Another run needs key 8 or 21 and none of the blocking
                                    // states. The run starts from this row's current x and y.
                                    if (!wasKey8Pressed() && !wasKey21Pressed() || objects[3][3] == 16 || replaying || objects[0][3] == 3 || objects[0][3] == 4
                                            || strokeIndex == 12 || strokeIndex == 11 || objects[3][3] == 12 || objects[3][3] == 15
                                            || objects[1][3] == 1) {
                                        continue;
                                    }
                                    batsmenRunning = true;
                                    homeX = objects[row][1];
                                    homeY = objects[row][2];
                                    nonStrikerX = objects[6][1];
                                    nonStrikerY = objects[6][2];
                                    objects[2][3] = 5;
                                    objects[6][3] = 5;
                                    strikerRunAnim = 18;
                                    nonStrikerRunAnim = 20;
                                    sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                                    sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                                    refreshScreen();
                                    continue;
                                // In gameMode 1 the run starts by itself when isWorthRunning
                                // returns true.
                                case 1: {
                                    boolean inCatch = isWorthRunning();
                                    // Strokes 11 and 12 never start a run, in either mode.
                                    if (inCatch && strokeIndex != 12 && strokeIndex != 11) {
                                        batsmenRunning = true;
                                        homeX = objects[row][1];
                                        homeY = objects[row][2];
                                        nonStrikerX = objects[6][1];
                                        nonStrikerY = objects[6][2];
                                        objects[2][3] = 5;
                                        objects[6][3] = 5;
                                        strikerRunAnim = 18;
                                        nonStrikerRunAnim = 20;
                                        sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                                        sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                                    }
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        case 10:
                            objects[3][3] = 0;
                            continue;
                        case 11:
                            // Heading back moves x by +2 and y by -3 per frame until y is 89 or
                            // less; state 12 then continues to 74. No run is added on this path.
                            if (homeY > 89) {
                                homeX += 2;
                                homeY -= 3;
                                batsmenRunning = true;
                                continue;
                            }
                            batsmenRunning = false;
                            objects[2][3] = 12;
                            strikerRunAnim = 21;
                            sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                            continue;
                        case 12:
                            if (homeY > 74) {
                                homeY -= 3;
                                continue;
                            }
                            batsmenRunning = false;
                            strikerRunAnim = 28;
                            sprites[0][0].setAnimation(GameData.batsmanAnimations[strikerRunAnim][0]);
                            objects[2][3] = 7;
                            continue;
                        default:
                            continue;
                    }
                case 3:
                    switch (objects[row][3]) {
                        case 0:
                            // A ball that hit ground without a four or six goes to setDeliveryOutcome(7)
                            // before the next delivery. While replaying, saveState is called
                            // instead.
                            if (isFreeHit && !isBoundary() && !isAirBoundary() && !replaying) {
                                setDeliveryOutcome(7);
                            }
                            if (replaying) {
                                saveState();
                            }
                            sprites[2][0].setAnimation(2);
                            objects[3][3] = 1;
                            continue;
                        case 1:
                            // In gameMode 1 the player aims with updateAim and fixes
                            // the cursor with key 8 or 21. gameMode 0 fixes it after more than 20
                            // frames. The live paths copy cursorOffset into cursor; the replaying
                            // pass copies the other way, after more than 3 frames.
                            if (gameMode == 1 && !replaying) {
                                if (ballVariant == 7 && ended && super.keyFired) {
                                    refreshScreen();
                                }
                                updateAim();
                                if (wasKey8Pressed() || wasKey21Pressed()) {
                                    sprites[2][0].setAnimation(3);
                                    objects[row][3] = 2;
                                    cursorX = cursorOffsetX;
                                    cursorY = cursorOffsetY;
                                    refreshScreen();
                                }
                            } else if (gameMode == 0 && !replaying) {
                                objects[4][4]++;
                                if (objects[4][4] > 20) {
                                    updateAim();
                                    cursorX = cursorOffsetX;
                                    cursorY = cursorOffsetY;
                                    loadBallPattern();
                                    objects[4][4] = 0;
                                    sprites[2][0].setAnimation(3);
                                    objects[row][3] = 2;
                                }
                            }
                            if (replaying) {
                                objects[4][4]++;
                                if (objects[4][4] > 3) {
                                    cursorOffsetX = cursorX;
                                    cursorOffsetY = cursorY;
                                    loadBallPattern();
                                    objects[4][4] = 0;
                                    sprites[2][0].setAnimation(3);
                                    objects[row][3] = 2;
                                }
                            }
                            continue;
                        case 2:
                            // For the length step, the player confirms with key 8 or 21. gameMode
                            // 0 and the replaying pass wait past 10 or 3 frames, then advance on any
                            // frame where randomRange(0, 5) returns 0.
                            updateTargetFromTouch();
                            animateHeight();
                            if (gameMode == 1 && !replaying) {
                                if (wasKey8Pressed() || wasKey21Pressed()) {
                                    objects[row][3] = 3;
                                    savedLength = batHeight;
                                    refreshScreen();
                                }
                            } else if (gameMode == 0 && !replaying) {
                                objects[4][4]++;
                                if (objects[4][4] > 10 && randomRange(0, 5) == 0) {
                                    objects[4][4] = 0;
                                    objects[row][3] = 3;
                                    randomizeVerticalStance();
                                    savedLength = batHeight;
                                    savedBallSpeed = speedBand;
                                }
                            }
                            if (replaying) {
                                objects[4][4]++;
                                if (objects[4][4] > 3 && randomRange(0, 5) == 0) {
                                    objects[4][4] = 0;
                                    objects[row][3] = 3;
                                    batHeight = savedLength;
                                    speedBand = savedBallSpeed;
                                }
                            }
                            continue;
                        case 3:
                            animateSwing();
                            if (gameMode == 1 && !replaying) {
                                if (wasKey8Pressed() || wasKey21Pressed()) {
                                    trailX = cursorOffsetX;
                                    trailY = cursorOffsetY;
                                    // Integer division: an attribute of 20 with ballSpinRaw 30
                                    // gives 20 - 7 = 13.
                                    spinFactor = GameData.bowlerTypeParams[bowlerId][4] - ballSpinRaw / 4;
                                    objects[row][3] = 4;
                                    // Row 4 and row 2 start in the same frame, so the batting
                                    // window opens as the ball is released.
                                    objects[4][3] = 1;
                                    objects[4][4] = 0;
                                    setVerticalStance();
                                    setHorizontalStance();
                                    loadBallPattern();
                                    savedBallSpin = spinBand;
                                    savedBallSpeed = speedBand;
                                    objects[2][3] = 2;
                                    // A batHeight of 5 sets isNoBall, and that skips
                                    // populateHawkEye.
                                    if (batHeight == 5) {
                                        isNoBall = true;
                                    } else {
                                        isNoBall = false;
                                    }
                                    if (bowlerStyle == 2) {
                                        keeperAnim = GameData.keeperAnimations[12];
                                        setFrameUnflipped(8, keeperAnim);
                                    } else {
                                        keeperAnim = GameData.keeperAnimations[1];
                                        setFrameUnflipped(8, keeperAnim);
                                    }
                                    if (!isNoBall) {
                                        populateHawkEye();
                                    }
                                    savedSpin = ballSpinRaw;
                                    refreshScreen();
                                }
                            } else if (gameMode == 0 && !replaying) {
                                objects[4][4]++;
                                if (objects[4][4] > 10) {
                                    objects[4][4] = 0;
                                    trailX = cursorOffsetX;
                                    trailY = cursorOffsetY;
                                    randomizeHorizontalStance();
                                    savedBallSpin = spinBand;
                                    spinFactor = GameData.bowlerTypeParams[bowlerId][4] - ballSpinRaw / 4;
                                    objects[row][3] = 4;
                                    objects[4][3] = 1;
                                    objects[4][4] = 0;
                                    objects[2][3] = 2;
                                    // In gameMode 0, a batHeight of 5 survives only on a roll of
                                    // 0. Otherwise batHeight is redrawn with randomRange(2, 4)
                                    // before savedLength records it.
                                    if (batHeight == 5) {
                                        if (randomRange(0, 5) == 0) {
                                            isNoBall = true;
                                        } else {
                                            isNoBall = false;
                                            batHeight = randomRange(2, 4);
                                        }
                                    }
                                    savedLength = batHeight;
                                    if (bowlerStyle == 2) {
                                        keeperAnim = GameData.keeperAnimations[12];
                                        setFrameUnflipped(8, keeperAnim);
                                    } else {
                                        keeperAnim = GameData.keeperAnimations[1];
                                        setFrameUnflipped(8, keeperAnim);
                                    }
                                    if (!isNoBall) {
                                        populateHawkEye();
                                    }
                                    savedSpin = ballSpinRaw;
                                }
                            }
                            if (replaying) {
                                objects[4][4]++;
                                if (objects[4][4] > 3) {
                                    objects[4][4] = 0;
                                    trailX = cursorOffsetX;
                                    trailY = cursorOffsetY;
                                    // The live ball's spin and speed are restored before
                                    // spinFactor is computed, so the replaying pass gets the
                                    // same factor.
                                    ballSpinRaw = savedSpin;
                                    spinBand = savedBallSpin;
                                    speedBand = savedBallSpeed;
                                    spinFactor = GameData.bowlerTypeParams[bowlerId][4] - ballSpinRaw / 4;
                                    objects[row][3] = 4;
                                    objects[4][3] = 1;
                                    objects[4][4] = 0;
                                    objects[2][3] = 2;
                                    if (savedLength == 5) {
                                        isNoBall = true;
                                    } else {
                                        isNoBall = false;
                                    }
                                    if (bowlerStyle == 2) {
                                        keeperAnim = GameData.keeperAnimations[12];
                                        setFrameUnflipped(8, keeperAnim);
                                        continue;
                                    }
                                    keeperAnim = GameData.keeperAnimations[1];
                                    setFrameUnflipped(8, keeperAnim);
                                }
                            }
                            continue;
                        case 5: {
                            // bowlerStyle 2 uses the left flight and styles 0 and 1 the right. Any other
                            // bowlerStyle leaves the ball where it is.
                            if (bowlerStyle == 2) {
                                moveSpinBall();
                            }
                            if (bowlerStyle == 0) {
                                movePaceBall();
                            }
                            if (bowlerStyle == 1) {
                                movePaceBall();
                            }
                            // An aimY at or below 1 resets for the next ball, but the rest of this
                            // frame's checks still run.
                            if (aimY <= 1) {
                                resetForNextBall();
                            }
                            int hand = batsmanStats[strikerIndex][2];
                            if (isNoBall) {
                                setDeliveryOutcome(2);
                            }
                            boolean touching = isTouchOnBall();
                            // Once stumpsHit or lbwGiven is set, the ball no longer counts as
                            // touching.
                            if (stumpsHit || lbwGiven) {
                                touching = false;
                            }
                            // A touch with no contact range (0, 4 or -1) sends row 3 to state 15.
                            // When targetCol is 1, targetRow is 0 or 1, range is 0 and the ball is
                            // neither in the air nor grounded, it also queues a catch.
                            if (touching && (currentRange == 4 || currentRange == 0 || currentRange == -1) && objects[1][3] != 1) {
                                speedSlots[5] = 4;
                                objects[3][3] = 15;
                                if (targetCol == 1 && targetRow < 2 && currentRange == 0 && !isNoBall && !isFreeHit) {
                                    sprites[1][0].setAnimation(10);
                                    keeperAnim = GameData.keeperAnimations[13];
                                    setFrameUnflipped(8, keeperAnim);
                                    isPendingCatch = true;
                                }
                                sprites[26][0].setAnimation(41);
                                // The event point is the aim lifted by
                                // deliveryHeights[targetRow][deliveryHeightStep].
                                enqueueEvent(1, 0, aimX, aimY + deliveryHeights[targetRow][deliveryHeightStep], 0, 0, 0);
                            }
                            // While row 0 is in state 2, row 3 is held in state 13, which the zone
                            // checks below require.
                            if (objects[0][3] == 2) {
                                objects[3][3] = 13;
                            }
                            // The zone checks mirror by hand. Hand 1 also needs aimX left of the
                            // striker's x on the low side; other hands need aimX right of it on
                            // the high side. isWide limits the stat and the hawkEye.deliveryIndex change
                            // to once per ball.
                            if (hand == 1) {
                                if ((aimX < GameData.rangePairs[hand][0] && aimX < objects[2][1] && aimY < GameData.rangePairs[hand][1]
                                        || aimX > GameData.rangePairs[hand][2] && aimY < GameData.rangePairs[hand][3]) && !isNoBall && !isWide && objects[3][3] == 13) {
                                    setDeliveryOutcome(1);
                                    bowlerStats[currentBowler][14]++;
                                    isWide = true;
                                    if (!isWide && !isNoBall) {
                                        continue;
                                    }
                                    hawkEye.deliveryIndex--;
                                }
                                continue;
                            }
                            if ((aimX < GameData.rangePairs[hand][0] && aimY < GameData.rangePairs[hand][1]
                                    || aimX > GameData.rangePairs[hand][2] && aimX > objects[2][1] && aimY < GameData.rangePairs[hand][3]) && !isNoBall && !isWide
                                    && objects[3][3] == 13) {
                                setDeliveryOutcome(1);
                                bowlerStats[currentBowler][14]++;
                                isWide = true;
                                if (!isWide && !isNoBall) {
                                    continue;
                                }
                                hawkEye.deliveryIndex--;
                            }
                            continue;
                        }
                        case 6: {
                            int step = 0;
                            moveBallAfterShot();
                            if (angleRecalc) {
                                assignFielders();
                            }
                            updateFieldingAI();
                            // The four and six checks stop once boardHit is set: checkSixer sets it
                            // when the ball reaches the boundary board, which it rebounds from
                            // (state 16).
                            if (!boardHit) {
                                checkSixer();
                                isAirBoundary();
                                isBoundary();
                            }
                            continue;
                        }
                        case 10: {
                            moveReboundBall();
                            throwTravelled += ballSpeed;
                            int ballAngle = getBallAngle();
                            int yElevation = ballHeights[targetRow][ballHeightStep] + GameData.ballElevationBase[0];
                            // flightLimit is half of ballDistance, or a third when the angle is in
                            // (0, 200). A distance of 300 gives 150 or 100.
                            long flightLimit = ballDistance / 2L;
                            if (ballAngle > 0 && ballAngle < 200) {
                                flightLimit = ballDistance / 3L;
                            }
                            if (throwTravelled > flightLimit) {
                                // Before the limit the offset drops by 3 per frame. Past it, the
                                // offset grows by 5 per frame while yElevation is 0 or less. The
                                // first frame with yElevation above 0 latches throwBounced, after
                                // which the offset only drops by 3. bonusActive is false only on
                                // the growing frames.
                                if (yElevation <= 0 && !throwBounced) {
                                    if (!throwBounced) {
                                        ballHeights[targetRow][ballHeightStep] += 5;
                                        bonusActive = false;
                                    }
                                } else {
                                    ballHeights[targetRow][ballHeightStep] -= 3;
                                    bonusActive = true;
                                    throwBounced = true;
                                }
                            } else {
                                bonusActive = true;
                                ballHeights[targetRow][ballHeightStep] -= 3;
                            }
                            if (isPlayerAtStumps()) {
                                ballBounced = true;
                            }
                            // delayTimer fires on its second frame, so row 3 moves to state 11 two
                            // frames after reaching the stumps.
                            if (ballBounced) {
                                delayTimer++;
                                if (delayTimer > 1) {
                                    delayTimer = 0;
                                    ballBounced = false;
                                    objects[3][3] = 11;
                                }
                            }
                            continue;
                        }
                        case 12:
                            moveFieldedBall();
                            // liftPeaked latches after a single one-step drop. The offset then
                            // climbs by 3 per frame until it is 0 or above.
                            if (ballHeights[targetRow][ballHeightStep] > -300 && !liftPeaked) {
                                ballHeights[targetRow][ballHeightStep]--;
                                liftPeaked = true;
                            } else if (liftPeaked && ballHeights[targetRow][ballHeightStep] < 0) {
                                ballHeights[targetRow][ballHeightStep] += 3;
                            }
                            if (ballVariant != 2 && !replaying && sprites[1][0].frameNo == 10 && isPendingCatch) {
                                isPendingCatch = false;
                                ballVariant = 2;
                                setFrame(10, ballVariant);
                            }
                            // A reset happens only for a ball in the air or grounded, with
                            // speedSlots[2] back at 0, and never while replaying.
                            if (!isNoBall && !isFreeHit || speedSlots[2] != 0 || replaying) {
                                continue;
                            }
                            resetForNextBall();
                            continue;
                        case 14:
                            moveDeflectedBall();
                            // An edge the keeper does not reach (it keeps its speed) runs on to
                            // the board, as a hit ball does.
                            checkSixer();
                            continue;
                        case 15:
                            moveReturnedBall();
                            // Edge flight drops by 7 per frame while the offset is above -40, then
                            // climbs back by 7. From 0 it reaches -42 after 6 frames and returns
                            // to 0 after 6 more.
                            if (ballHeights[targetRow][ballHeightStep] > -40 && !liftPeaked) {
                                ballHeights[targetRow][ballHeightStep] -= 7;
                            } else {
                                liftPeaked = true;
                            }
                            if (liftPeaked && ballHeights[targetRow][ballHeightStep] < 0) {
                                ballHeights[targetRow][ballHeightStep] += 7;
                            }
                            // A pending catch here uses sprite 1 frame 9 and ballVariant 6. With
                            // variant 6 the reset waits for frame 15; otherwise it happens once
                            // speedSlots[5] is 0.
                            if (ballVariant != 6 && sprites[1][0].frameNo == 9 && isPendingCatch) {
                                isPendingCatch = false;
                                ballVariant = 6;
                                setFrame(10, ballVariant);
                            }
                            if (speedSlots[5] == 0 && ballVariant != 6) {
                                resetForNextBall();
                            }
                            if (ballVariant == 6 && sprites[1][0].frameNo == 15) {
                                resetForNextBall();
                            }
                            continue;
                        case 16:
                            moveReversedBall();
                            if (!reverseLiftPeaked) {
                                // On the return the offset drops by 2 per frame until it is below
                                // -15 (from 0, -16 after 8 frames), then climbs by 3 per frame
                                // while negative.
                                ballHeights[targetRow][ballHeightStep] -= 2;
                            }
                            if (!reverseLiftPeaked && ballHeights[targetRow][ballHeightStep] < -15) {
                                reverseLiftPeaked = true;
                            }
                            if (reverseLiftPeaked && ballHeights[targetRow][ballHeightStep] < 0) {
                                ballHeights[targetRow][ballHeightStep] += 3;
                            }
                            // The replaying pass ends here. isNoBall takes replayIsNoBall's value and
                            // replayIsNoBall is cleared. bonusAllowed is true only across
                            // resetForNextBall, and replaying is cleared before restoreState.
                            if (speedSlots[6] == 0) {
                                if (replaying) {
                                    bonusAllowed = true;
                                    if (replayIsNoBall) {
                                        isNoBall = true;
                                        replayIsNoBall = false;
                                    } else {
                                        isNoBall = false;
                                        replayIsNoBall = false;
                                    }
                                    resetForNextBall();
                                    bonusAllowed = false;
                                    replaying = false;
                                    restoreState();
                                    // The replayed ball's wicket and over checks, which its live
                                    // end skipped for the replay.
                                    checkBatsmanOut();
                                    if (bowlerStyle == 2) {
                                        sprites[1][0].setAnimation(0);
                                    } else {
                                        sprites[1][0].setAnimation(1);
                                    }
                                    setSoftKeys(0);
                                    continue;
                                }
                                // The live ball ends with a four or six check. The batsmen then
                                // take one of two poses: on a coin roll, strokeIndex 30 with fixed
                                // positions, unless strokeIndex is already 30; otherwise strokeIndex 0
                                // with the default positions that homeX, homeY, nonStrikerX and
                                // nonStrikerY start from.
                                ballMissed = true;
                                cameraFrozen = true;
                                if (isBoundary()) {
                                    setDeliveryOutcome(5);
                                } else if (isAirBoundary()) {
                                    setDeliveryOutcome(6);
                                }
                                objects[2][3] = 13;
                                objects[6][3] = 13;
                                if (randomRange(0, 1) == 0 && strokeIndex != 30) {
                                    strokeIndex = 30;
                                    objects[2][1] = 104;
                                    objects[2][2] = 101;
                                    objects[6][1] = 128;
                                    objects[6][2] = 101;
                                    sprites[0][0].setAnimation(44);
                                    sprites[0][1].setAnimation(43);
                                } else {
                                    strokeIndex = 0;
                                    objects[2][1] = 108;
                                    objects[2][2] = 81;
                                    objects[6][1] = 174;
                                    objects[6][2] = 162;
                                    sprites[0][0].setAnimation(36);
                                    sprites[0][1].setAnimation(29);
                                }
                                objects[3][3] = 17;
                                if (randomRange(0, 3) == 0) {
                                    sprites[1][0].setAnimation(6);
                                }
                                // Both rolls are independent. When both hit, animation 8 wins
                                // because it is set last.
                                if (randomRange(0, 4) == 1) {
                                    sprites[1][0].setAnimation(8);
                                }
                                sprites[8][0].setAnimation(0);
                                scrollX = 0;
                                scrollY = 0;
                                cameraX = groundCenterX - 104;
                                cameraY = groundCenterY - 104;
                            }
                            continue;
                        case 18:
                            objects[3][4]++;
                            // After more than 50 frames, rows 2, 3 and 4 return to state 0 and the
                            // striker to stroke 0.
                            if (objects[3][4] > 50) {
                                objects[3][4] = 0;
                                objects[3][3] = 0;
                                objects[4][3] = 0;
                                objects[2][3] = 0;
                                strokeIndex = 0;
                                sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
                            }
                            continue;
                        default:
                            continue;
                    }
                case 4:
                    continue;
                case 5:
                    // Every frame, ballVariant is mapped through stateTransitions. When an entry
                    // differs from its index the variant changes, so the frame-7 checks below
                    // apply only on frames where the old value is still seen. Variant 7 has no
                    // case and stays unchanged.
                    switch (ballVariant) {
                        case 0:
                            ballVariant = GameData.indexBytes[0];
                            continue;
                        case 1:
                            ballVariant = GameData.indexBytes[1];
                            if (sprites[10][0].frameNo == 7 && ended) {
                                resetForNextBall();
                            }
                            continue;
                        case 2:
                            ballVariant = GameData.indexBytes[2];
                            continue;
                        case 3:
                            ballVariant = GameData.indexBytes[3];
                            continue;
                        case 4:
                            ballVariant = GameData.indexBytes[4];
                            continue;
                        case 5:
                            ballVariant = GameData.indexBytes[5];
                            continue;
                        case 6:
                            ballVariant = GameData.indexBytes[6];
                            continue;
                        case 8:
                            ballVariant = GameData.indexBytes[8];
                            if (sprites[10][0].frameNo == 7 && ended) {
                                // Variant 8 at sprite 10 frame 7, with ended set, hands control to
                                // screenState 30 with choiceScene 1.
                                choiceScene = 1;
                                screenState = 30;
                                deliveryFrame = 0;
                            }
                            continue;
                        default:
                            continue;
                    }
                case 6:
                    switch (objects[row][3]) {
                        case 5:
                            // The non-striker mirrors the striker. Its outward leg moves y down by
                            // 3 to 99 (from 162 that takes 21 frames), then on to 74. States 11
                            // and 12 bring it back to 138 and then 163.
                            if (nonStrikerY > 99) {
                                nonStrikerY -= 3;
                                continue;
                            }
                            objects[6][3] = 6;
                            nonStrikerRunAnim = 21;
                            sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                            continue;
                        case 6:
                            if (nonStrikerY > 74) {
                                nonStrikerY -= 3;
                                continue;
                            }
                            batsmenRunning = false;
                            nonStrikerRunAnim = 28;
                            sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                            objects[6][3] = 7;
                            continue;
                        case 11:
                            if (nonStrikerY < 138) {
                                nonStrikerX += 2;
                                nonStrikerY += 3;
                                continue;
                            }
                            batsmenRunning = false;
                            objects[6][3] = 12;
                            nonStrikerRunAnim = 19;
                            sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                            continue;
                        case 12:
                            if (nonStrikerY < 163) {
                                nonStrikerY += 3;
                                continue;
                            }
                            batsmenRunning = false;
                            nonStrikerRunAnim = 27;
                            sprites[0][1].setAnimation(GameData.batsmanAnimations[nonStrikerRunAnim][0]);
                            objects[6][3] = 7;
                            continue;
                        default:
                            continue;
                    }
                default:
                    break;
            }
        }
    }

    // The ball has passed the bat once it is above the line where row 0 (the keeper) goes for it.
    private boolean hasBallPassed() {
        return aimY < 1 + GameData.ballPassLines[bowlerStyle];
    }


    // mode 0 reads the knockout state from the record store, mode 1 writes it
    private void knockoutRecord(byte mode, byte recordId) {
        // Read and write below must list the same fields in the same order and the same widths
        // (int, byte, boolean, string). The record carries no field tags, so adding, dropping or
        // reordering a value on one side only shifts every value after it.
        if (mode == 0) {
            BaseCanvas.readBuffer = BaseCanvas.loadRecord(recordId);
            BaseCanvas.readPos = 0;
            // A missing record leaves every field as it was, and no error is reported.
            if (BaseCanvas.readBuffer != null) {
                playerTeam = BaseCanvas.readInt();
                opponentTeam = BaseCanvas.readInt();
                gameMode = BaseCanvas.readByte();
                teamRuns = BaseCanvas.readInt();
                barredBowler = BaseCanvas.readInt();
                currentBowler = BaseCanvas.readInt();
                previousBowler = BaseCanvas.readInt();
                strikerIndex = BaseCanvas.readByte();
                nonStrikerIndex = BaseCanvas.readByte();
                wicketCount = BaseCanvas.readByte();
                oversBowled = BaseCanvas.readByte();
                oversPerBowler = BaseCanvas.readInt();
                powerplayOvers = BaseCanvas.readInt();
                for (int i = 0; i < draftOrder.length; i++) {
                    draftOrder[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < quarterWinners.length; i++) {
                    quarterWinners[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < semiWinners.length; i++) {
                    semiWinners[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < finalOrder.length; i++) {
                    finalOrder[i] = BaseCanvas.readInt();
                }
                finalStage = BaseCanvas.readByte();
                busy = BaseCanvas.readBoolean();
                chosenTeam = BaseCanvas.readInt();
                chosenOpponent = BaseCanvas.readInt();
                // Only the first 11 rows of each card are stored, though the arrays hold 15 rows.
                // Rows 11 to 14 keep whatever they held before loading.
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < bowlerStats[i].length; j++) {
                        bowlerStats[i][j] = BaseCanvas.readInt();
                    }
                }
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < batsmanStats[i].length; j++) {
                        batsmanStats[i][j] = BaseCanvas.readInt();
                    }
                    // Each batting row is applied from its column 1 as soon as it is read, so
                    // player settings match the restored card.
                    loadBatterRatings(i, batsmanStats[i][1]);
                }
                // User and opponent values alternate attribute by attribute. Row widths come from
                // GameData.PLAYER_ATTRIBUTES rather than from the arrays, and the write loop uses
                // the same order and widths.
                for (int i = 0; i < 15; i++) {
                    for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                        batsmanBase[i][j] = BaseCanvas.readInt();
                        awayBatsmanBase[i][j] = BaseCanvas.readInt();
                    }
                    for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                        bowlerBase[i][j] = BaseCanvas.readInt();
                        awayBowlerBase[i][j] = BaseCanvas.readInt();
                    }
                }
                secondInnings = BaseCanvas.readBoolean();
                // homeExtras and firstInnings are present only when the flag was written as true, so
                // the flag must stay ahead of them in both directions.
                if (secondInnings) {
                    for (int i = 0; i < homeExtras.length; i++) {
                        homeExtras[i] = BaseCanvas.readInt();
                    }
                    firstInnings[0] = BaseCanvas.readInt();
                    firstInnings[1] = BaseCanvas.readInt();
                }
                isNoBall = BaseCanvas.readBoolean();
                isFreeHit = BaseCanvas.readBoolean();
                oversPerInnings = BaseCanvas.readInt();
                specialStrokesEnabled = BaseCanvas.readBoolean();
                bonusA = BaseCanvas.readInt();
                bonusB = BaseCanvas.readInt();
                bonusC = BaseCanvas.readInt();
                bonusD = BaseCanvas.readInt();
                fieldSetIndex = BaseCanvas.readByte();
                // The count and the full fixed 10 by 8 table are stored whatever the count is.
                hawkEye.deliveryIndex = BaseCanvas.readInt();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 8; j++) {
                        hawkEye.eyePositions[i][j] = BaseCanvas.readInt();
                    }
                }
                milestone50Showing = BaseCanvas.readBoolean();
                milestone50Reached = BaseCanvas.readBoolean();
                milestone100Showing = BaseCanvas.readBoolean();
                milestone100Reached = BaseCanvas.readBoolean();
                milestone150Showing = BaseCanvas.readBoolean();
                milestone150Reached = BaseCanvas.readBoolean();
                milestone200Showing = BaseCanvas.readBoolean();
                milestone200Reached = BaseCanvas.readBoolean();
                milestoneTimer = BaseCanvas.readInt();
                return;
            }
        } else if (mode == 1) {
            System.out.println("In RMS WRITE KNOCK OUT");
            // The slot summary is written first to record 5, using its own buffer, so the buffer
            // is recreated before the match data goes in.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;
            slotInfoRecord((byte) 1);
            // The whole knockout state, including 11 rows of both cards and the stat tables, must
            // fit in these 7168 bytes.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;
            BaseCanvas.writeInt(playerTeam);
            BaseCanvas.writeInt(opponentTeam);
            BaseCanvas.writeByte(gameMode);
            BaseCanvas.writeInt(teamRuns);
            BaseCanvas.writeInt(barredBowler);
            BaseCanvas.writeInt(currentBowler);
            BaseCanvas.writeInt(previousBowler);
            BaseCanvas.writeByte(strikerIndex);
            BaseCanvas.writeByte(nonStrikerIndex);
            BaseCanvas.writeByte(wicketCount);
            BaseCanvas.writeByte(oversBowled);
            BaseCanvas.writeInt(oversPerBowler);
            BaseCanvas.writeInt(powerplayOvers);
            for (int i = 0; i < draftOrder.length; i++) {
                BaseCanvas.writeInt(draftOrder[i]);
            }
            for (int i = 0; i < quarterWinners.length; i++) {
                BaseCanvas.writeInt(quarterWinners[i]);
            }
            for (int i = 0; i < semiWinners.length; i++) {
                BaseCanvas.writeInt(semiWinners[i]);
            }
            for (int i = 0; i < finalOrder.length; i++) {
                BaseCanvas.writeInt(finalOrder[i]);
            }
            BaseCanvas.writeByte(finalStage);
            BaseCanvas.writeBoolean(busy);
            BaseCanvas.writeInt(chosenTeam);
            BaseCanvas.writeInt(chosenOpponent);
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < bowlerStats[i].length; j++) {
                    BaseCanvas.writeInt(bowlerStats[i][j]);
                }
            }
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < batsmanStats[i].length; j++) {
                    BaseCanvas.writeInt(batsmanStats[i][j]);
                }
            }
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                    BaseCanvas.writeInt(batsmanBase[i][j]);
                    BaseCanvas.writeInt(awayBatsmanBase[i][j]);
                }
                for (int j = 0; j < GameData.teamBatterRows[i].length; j++) {
                    BaseCanvas.writeInt(bowlerBase[i][j]);
                    BaseCanvas.writeInt(awayBowlerBase[i][j]);
                }
            }
            BaseCanvas.writeBoolean(secondInnings);
            if (secondInnings) {
                for (int i = 0; i < homeExtras.length; i++) {
                    BaseCanvas.writeInt(homeExtras[i]);
                }
                BaseCanvas.writeInt(firstInnings[0]);
                BaseCanvas.writeInt(firstInnings[1]);
            }
            BaseCanvas.writeBoolean(isNoBall);
            BaseCanvas.writeBoolean(isFreeHit);
            BaseCanvas.writeInt(oversPerInnings);
            BaseCanvas.writeBoolean(specialStrokesEnabled);
            BaseCanvas.writeInt(bonusA);
            BaseCanvas.writeInt(bonusB);
            BaseCanvas.writeInt(bonusC);
            BaseCanvas.writeInt(bonusD);
            BaseCanvas.writeByte(fieldSetIndex);
            BaseCanvas.writeInt(hawkEye.deliveryIndex);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 8; j++) {
                    BaseCanvas.writeInt(hawkEye.eyePositions[i][j]);
                }
            }
            BaseCanvas.writeBoolean(milestone50Showing);
            BaseCanvas.writeBoolean(milestone50Reached);
            BaseCanvas.writeBoolean(milestone100Showing);
            BaseCanvas.writeBoolean(milestone100Reached);
            BaseCanvas.writeBoolean(milestone150Showing);
            BaseCanvas.writeBoolean(milestone150Reached);
            BaseCanvas.writeBoolean(milestone200Showing);
            BaseCanvas.writeBoolean(milestone200Reached);
            BaseCanvas.writeInt(milestoneTimer);
            BaseCanvas.saveRecord(recordId, BaseCanvas.writeBuffer);
            BaseCanvas.writeBuffer = null;
            return;
        }
    }

    // mode 0 reads the saved-slot summary from record 5, mode 1 writes it
    private void slotInfoRecord(byte mode) {
        // Record 5 holds the summary for both modes, tour and knockout, in one record. Writing it
        // for one mode rewrites the flags, names, teams and rounds of the other.
        if (mode == 0) {
            BaseCanvas.readBuffer = BaseCanvas.loadRecord(5);
            BaseCanvas.readPos = 0;
            // A missing record leaves the flags and names unchanged, so they may still be null
            // afterwards.
            if (BaseCanvas.readBuffer != null) {
                hasTourSave = BaseCanvas.readBoolean();
                hasKnockoutSave = BaseCanvas.readBoolean();
                leftTeamName = BaseCanvas.readString();
                knockoutSlotName = BaseCanvas.readString();
                fours = BaseCanvas.readInt();
                sixes = BaseCanvas.readInt();
                fieldCount = BaseCanvas.readInt();
                highScore = BaseCanvas.readInt();
                return;
            }
        } else if (mode == 1) {
            // Both names, two booleans and four ints must fit in these 256 bytes.
            BaseCanvas.writeBuffer = new byte[256];
            BaseCanvas.writePos = 0;
            BaseCanvas.writeBoolean(hasTourSave);
            BaseCanvas.writeBoolean(hasKnockoutSave);
            // Null names become a single space, so a string is always written and a later read
            // gets a non-null name.
            if (leftTeamName == null) {
                leftTeamName = " ";
            }
            BaseCanvas.writeString(leftTeamName);
            if (knockoutSlotName == null) {
                knockoutSlotName = " ";
            }
            BaseCanvas.writeString(knockoutSlotName);
            BaseCanvas.writeInt(fours);
            BaseCanvas.writeInt(sixes);
            BaseCanvas.writeInt(fieldCount);
            BaseCanvas.writeInt(highScore);
            BaseCanvas.saveRecord(5, BaseCanvas.writeBuffer);
            BaseCanvas.writeBuffer = null;
        }
    }

    private void drawLoadingScreen(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 208, 208);
        sprites[34][0].update(previousKeyState);
        if (sprites[34][0].frameNo == 11 && loadStep == 70) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, 208, 208);
        }
        sprites[34][0].setX(15);
        sprites[34][0].setY(0);
        sprites[34][0].paint(graphics);
        // white flash on frame 10
        if (sprites[34][0].frameNo == 10 && loadStep == 70) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, 208, 208);
        }
        if (loadStep == 70) {
            loadStep = 71;
        }
        if (loadStep < 70) {
            drawLabel(graphics, getText(72), 104, 188, 17, 0, 3);
            drawLabel(graphics, "...".substring(0, dotCount), 132, 188, 20, 0, 3);
            if (dotCount <= 2) {
                dotCount++;
                return;
            }
            dotCount = 0;
        }
    }

    /**
     * Camera coordinates are the top-left corner of the 208 by 208 view, so a view centred on
     * point p starts at p - 104. introPhase goes 0 (jump to the pan point), 1 (move outward), 2
     * (orbit), 3 (settle on the target), then -1 once play begins.
     */
    private void updateCamera() {
        int hitAngle = getBallAngle();
        if (introPhase != -1) {
            centerX = tileWidth * mapCols >> 1;
            centerY = tileWidth * mapRows >> 1;
            if (introPhase == 0) {
                cameraX = scrollX = introPanX - 104;
                cameraY = scrollY = introPanY - 104;
            } else if (introPhase == 1) {
                // move outward from the map centre until the pan radius is reached
                int dist = distance(centerX, centerY, introPanX, introPanY);
                angle = computeAngle(centerX, centerY, introPanX, introPanY);
                // The limit is the distance from the map centre minus half the view and a further
                // 100 pixels. For a map 1000 pixels wide the centre is 500 and the limit is 500 -
                // 104 - 100 = 296.
                int maxDist = centerX - 104 - 100;
                dist += 10;
                if (dist > maxDist) {
                    introPhase = 2;
                    dist = maxDist;
                }
                introPanX = centerX + headingDx(dist, angle);
                introPanY = centerY + headingDy(dist, angle);
                cameraX = scrollX = introPanX - 104;
                cameraY = scrollY = introPanY - 104;
            } else {
                if (introPhase == 2) {
                    // circle around the map centre
                    centerX = tileWidth * mapCols >> 1;
                    centerY = tileWidth * mapRows >> 1;
                    radius = centerX - 104 - 100;
                    // The orbit turns one degree per call and wraps from 0 to 359. It ends only at
                    // exactly 91 degrees, so one orbit can take up to 359 calls.
                    angle--;
                    if (angle < 0) {
                        angle = 359;
                    }
                    cameraX = scrollX = centerX + headingDx(radius, angle) - 104;
                    cameraY = scrollY = centerY + headingDy(radius, angle) - 104;
                    if (angle == 91) {
                        introPhase = 3;
                    }
                    // During the intro the scroll values hold the view's offset from the target
                    // view, not a per-frame step.
                    scrollX = cameraX - (groundLeft - 104);
                    scrollY = cameraY - (groundTop - 104);
                    return;
                }
                if (introPhase != 3) {
                    return;
                }
                // settle on the target position
                cameraY += 10;
                scrollY += 10;
                if (cameraX > groundLeft - 104) {
                    cameraX--;
                } else if (cameraX < groundLeft - 104) {
                    cameraX++;
                }
                if (cameraY > groundTop - 104) {
                    scrollY = 0;
                    cameraY = groundTop - 104;
                }
                // Reaching the target exactly ends the intro. The sound player starts, the match
                // begins, and screen 26 opens with no row or column selected. Play is seen from
                // the ground's centre, as every later ball (resetDelivery), with no scroll.
                if (cameraX == groundLeft - 104 && cameraY == groundTop - 104) {
                    introPhase = -1;
                    soundPlayer.start();
                    resetState();
                    screenState = 26;
                    leftSoftKeyIcon = -1;
                    rightSoftKeyIcon = -1;
                    centerCamera();
                    return;
                }
            }
            scrollX = cameraX - (groundLeft - 104);
            scrollY = cameraY - (groundTop - 104);
            return;
        }
        // After the intro the scroll values are per-frame deltas. The previous pair is kept so a
        // clamped frame can fall back to it.
        prevScreenX = scrollX;
        prevScreenY = scrollY;
        // State 6 follows the hit ball by speedSlots[0] along its angle. While the ball rises, the
        // shot table's third entry is taken off the vertical step.
        if (objects[3][3] == 6) {
            scrollX = headingDx(speedSlots[0], hitAngle);
            if (ballRising) {
                scrollY = headingDy(speedSlots[0], hitAngle) - GameData.rowLimits[elevationIndex][2];
            } else {
                scrollY = headingDy(speedSlots[0], hitAngle);
            }
        } else if (objects[3][3] == 10) {
            moveCounter++;
            scrollX = headingDx(ballSpeed, throwAngle);
            if (bonusActive) {}
            scrollY = headingDy(ballSpeed, throwAngle);
            // The throw offsets join only once moveCounter reaches each delay, so the X and Y
            // corrections can start on different ticks.
            if (moveCounter >= remainderX) {
                scrollX += offsetX;
            }
            if (moveCounter >= remainderY) {
                scrollY += offsetY;
            }
        }
        // cameraFrozen comes from clampCamera. A clamped camera does not move this call and keeps
        // the previous deltas.
        if (!cameraFrozen) {
            cameraX += scrollX;
            cameraY += scrollY;
            scrollX += prevScreenX;
            scrollY += prevScreenY;
            return;
        }
        scrollX = prevScreenX;
        scrollY = prevScreenY;
    }

    private void drawField(Graphics graphics) {
        // The camera moves only during ball states 6 or 10 or the intro, never in play states 11
        // and 12 or while locked. Clamping runs every frame regardless, so the view stays inside
        // the map even when it has not moved.
        if ((objects[3][3] == 6 || objects[3][3] == 10 || introPhase != -1) && strokeIndex != 12 && strokeIndex != 11
                && !ballBounced) {
            updateCamera();
        }
        clampCamera();
        renderer.setView(cameraX, cameraY);
        renderer.draw(graphics);
    }

    private void loadFieldMapSprite() {
        fieldMapFrames = ResourceLoader.loadFrames(9220);
        spriteSheets[35] = SpriteSet.load(9217);
        spriteSheets[35].parts = fieldMapFrames;
        sprites[35] = new Sprite[1];
    }

    private void drawFieldSprite(Graphics graphics) {
        spriteSheets[35].paint(graphics, 0, markerX - cameraX, markerY - cameraY, 0);
    }

    private static int distance(int x1, int y1, int x2, int y2) {
        // Squares are taken as long so that large gaps do not overflow int before the root. A gap
        // of 50000 squares to 2.5 billion, which is above the int range.
        long dx = Math.abs(x1 - x2);
        long dy = Math.abs(y2 - y1);
        return (int) isqrt(dx * dx + dy * dy);
    }

    // keeps the 208x208 view inside the map and records whether it hit an edge
    private static void clampCamera() {
        // The >= tests mean a view exactly touching the right or bottom edge also counts as
        // clamped. On a map 1000 wide, cameraX 792 gives 792 + 208 = 1000 and sets the flag. This
        // method only ever sets the flag to true.
        if (cameraX < 0) {
            cameraX = 0;
            cameraFrozen = true;
        } else if (cameraX + 208 >= tileWidth * mapCols) {
            cameraX = tileWidth * mapCols - 208;
            cameraFrozen = true;
        }
        if (cameraY < 0) {
            cameraY = 0;
            cameraFrozen = true;
            // Returning after the top clamp skips the bottom check. Both can only apply when the
            // map is shorter than 208, and the bottom clamp would then push cameraY negative.
            return;
        }
        if (cameraY + 208 >= tileHeight * mapRows) {
            cameraY = tileHeight * mapRows - 208;
            cameraFrozen = true;
        }
    }

    private void drawArrow(Graphics graphics, int direction, int x, int y) {
        // Directions 0 to 3 map to frames 38, 39, 36 and 37. Any other value draws nothing.
        if (direction == 2) {
            spriteSheets[9].paint(graphics, 36, x, y, 0);
            return;
        }
        if (direction == 3) {
            spriteSheets[9].paint(graphics, 37, x, y, 0);
            return;
        }
        if (direction == 0) {
            spriteSheets[9].paint(graphics, 38, x, y, 0);
            return;
        }
        if (direction == 1) {
            spriteSheets[9].paint(graphics, 39, x, y, 0);
        }
    }

    private void drawStadium(Graphics graphics) {
        // Stadium frames start at frame 0 of sheet 3, and frame 3 is the pitch drawn by drawPitch,
        // so a bonusD of 3 would draw the pitch instead.
        spriteSheets[3].paint(graphics, bonusD, 15 - scrollX, 0 - scrollY, 0);
    }

    private void drawPitch(Graphics graphics) {
        spriteSheets[3].paint(graphics, 3, 104 - scrollX, 170 - scrollY, 0);
    }

    private void drawTextList(Graphics graphics, int firstText, int lastText, int anchor, int cursor) {
        for (int id = firstText; id <= lastText; id++) {
            String label = getText(id);
            if (screenState == 25) {
                // On screen 25 rows start one step higher, so the first item lands at y 30 (43 -
                // 13). The cursor is compared with the position in the list, not the text id.
                drawLabel(graphics, label, 17, 43 + (id - 1 - firstText) * 13, anchor, cursor == id - firstText ? 1 : 0, 2);
            } else {
                drawLabel(graphics, label, 35, 41 + (id - firstText) * 14, anchor, cursor == id - firstText ? 1 : 0, 2);
            }
            if (screenState == 21) {
                // mark captain and wicket keeper of the opponent side
                if (awayBatsmanBase[id - firstText][0] == awayBatsmanBase[GameData.captainRows[opponentTeam]][0]
                        && awayBowlerBase[id - firstText][4] == 1) {
                    drawLabel(graphics, "(C/WK)", 20 + textWidth(label) + 3 + 15, 44 + (id - firstText) * 14, 20, 1, 4);
                } else {
                    if (awayBatsmanBase[id - firstText][0] == awayBatsmanBase[GameData.captainRows[opponentTeam]][0]) {
                        drawLabel(graphics, "(C)", 20 + textWidth(label) + 3 + 15, 44 + (id - firstText) * 14, 20, 1, 4);
                    }
                    if (awayBowlerBase[id - firstText][4] == 1) {
                        drawLabel(graphics, "(WK)", 20 + textWidth(label) + 3 + 15, 44 + (id - firstText) * 14, 20, 1, 4);
                    }
                }
            }
        }
    }

    private void drawPlayerEntry(Graphics graphics, int index, int textId, int anchor, int cursor) {
        String label = getText(textId);
        switch (screenState) {
            case 22:
                // On screen 22, unavailable players are drawn in style 7 only when pickMode
                // is set.
                if (pickMode && isDisabled(index)) {
                    drawLabel(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0, 7);
                } else {
                    drawLabel(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                            cursor == index ? 1 : 2);
                }
                // mark captain and wicket keeper of the user side
                if (batsmanBase[index][0] == batsmanBase[GameData.captainRows[playerTeam]][0] && bowlerBase[index][4] == 1) {
                    drawLabel(graphics, "(C/WK)", 20 + textWidth(label) + 3 - 1 + 15, 44 + index * 14, 20,
                            cursor == index - textId ? 1 : 0, 4);
                    return;
                }
                if (batsmanBase[index][0] == batsmanBase[GameData.captainRows[playerTeam]][0]) {
                    drawLabel(graphics, "(C)", 20 + textWidth(label) + 3 - 1 + 15, 44 + index * 14, 20,
                            cursor == index - textId ? 1 : 0, 4);
                }
                if (bowlerBase[index][4] == 1) {
                    drawLabel(graphics, "(WK)", 20 + textWidth(label) + 3 - 1 + 15, 44 + index * 14, 20,
                            cursor == index - textId ? 1 : 0, 4);
                }
                return;
            case 24:
                drawLabel(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                        cursor == index ? 1 : 2);
                return;
            case 25:
            case 51:
                // Screens 25 and 51 draw without a highlight, and index 1 lands at y 48.
                drawLabel(graphics, label, 35, 48 + (index - 1) * 13, anchor, 0, 2);
                return;
            case 26:
                // A bowler is greyed out in style 7 if he bowled the last over, if column 4 of his
                // card is 1, or if column 12 equals oversPerBowler.
                if (index != barredBowler && bowlerStats[index][4] != 1 && bowlerStats[index][12] != oversPerBowler) {
                    // In mode 0 the highlight follows currentBowler instead of the cursor.
                    if (gameMode == 0) {
                        drawLabel(graphics, label, 35, 41 + index * 14, anchor, currentBowler == index - textId ? 1 : 0,
                                currentBowler == index ? 1 : 2);
                        return;
                    }
                    drawLabel(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                            cursor == index ? 1 : 2);
                    return;
                }
                // bowler not available this over
                drawLabel(graphics, label, 35, 41 + index * 14, anchor, 0, 7);
                return;
            default:
                drawLabel(graphics, label, 35, 42 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                        cursor == index ? 1 : 2);
                return;
        }
    }

    private void drawTourMenu(Graphics graphics) {
        clearScreen(graphics);
        int lastItem;
        // With a save the menu shows three items (texts 20 to 22), otherwise two (21 to 22). The
        // same menuIndex therefore means a different action in the two branches below.
        if (hasTourSave) {
            lastItem = 2;
        } else {
            lastItem = 1;
        }
        if (hasTourSave) {
            drawOptionList(graphics, 20, 22, 17, menuIndex);
        } else {
            drawOptionList(graphics, 21, 22, 17, menuIndex);
        }
        // Input is handled while drawing. Each frame acts on one key and then clears the keys, so
        // one press moves the selection only once.
        if (wasKey1Pressed()) {
            menuIndex = previousMenuIndex(lastItem);
            resetKeys();
            return;
        }
        if (wasKey6Pressed()) {
            menuIndex = nextMenuIndex(lastItem);
            resetKeys();
            return;
        }
        if (!wasKey27Pressed() && !wasKey8Pressed()) {
            if (wasKey29Pressed()) {
                screenState = 6;
                resetKeys();
            }
            return;
        }
        if (!hasTourSave) {
            switch (menuIndex) {
                case 0:
                    resetRound();
                    screenState = 33;
                    break;
                case 1:
                    choiceResult = 1;
                    screenState = 57;
                    break;
                default:
                    break;
            }
        } else {
            switch (menuIndex) {
                case 0:
                    // Continuing a tour loads record 3, then resumes its match (56 loads it) or,
                    // when the tour was saved between matches (busy), its fixtures.
                    readWriteRecord((byte) 0, (byte) 3);
                    screenState = busy ? 37 : 56;
                    break;
                case 1:
                    screenState = 58;
                    break;
                case 2:
                    choiceResult = 1;
                    screenState = 57;
                    break;
                default:
                    break;
            }
        }
        resetKeys();
    }

    private void drawKnockoutMenu(Graphics graphics) {
        clearScreen(graphics);
        int lastItem;
        if (hasKnockoutSave) {
            lastItem = 2;
        } else {
            lastItem = 1;
        }
        if (hasKnockoutSave) {
            drawOptionList(graphics, 24, 26, 17, menuIndex);
        } else {
            drawOptionList(graphics, 25, 26, 17, menuIndex);
        }
        if (wasKey1Pressed()) {
            menuIndex = previousMenuIndex(lastItem);
            resetKeys();
            return;
        }
        if (wasKey6Pressed()) {
            menuIndex = nextMenuIndex(lastItem);
            resetKeys();
            return;
        }
        if (!wasKey27Pressed() && !wasKey8Pressed()) {
            if (wasKey29Pressed()) {
                screenState = 6;
                resetKeys();
            }
            return;
        }
        if (hasKnockoutSave) {
            switch (menuIndex) {
                case 0:
                    // Continuing a knockout loads record 1, the same id the write side is given
                    // elsewhere, then resumes its match (56) or, saved between ties (busy), its
                    // bracket.
                    knockoutRecord((byte) 0, (byte) 1);
                    screenState = busy ? 34 : 56;
                    break;
                case 1:
                    screenState = 58;
                    break;
                case 2:
                    choiceResult = 1;
                    screenState = 57;
                    break;
                default:
                    break;
            }
        } else {
            switch (menuIndex) {
                case 0:
                    // Starting fresh puts the knockout back at its first round before screen 33,
                    // as the tour menu resets the tour's rounds.
                    resetSelection();
                    screenState = 33;
                    break;
                case 1:
                    choiceResult = 1;
                    screenState = 57;
                    break;
                default:
                    break;
            }
        }
        resetKeys();
    }

    private void drawConfirmDialog(Graphics graphics) {
        // top centres frame 47 vertically on y 104. The option texts sit at top + 40 and top + 52.
        int top = 104 - spriteSheets[9].getFrame(47).getHeight(0) / 2;
        clearScreen(graphics);
        spriteSheets[9].paint(graphics, 47, 15, top - 5, 0);
        drawLabel(graphics, getText(275 + playerTeam), 104, top, 17, 0, 8);
        drawLabel(graphics, getText(287), 104, top + 13, 17, 0, 3);
        drawLabel(graphics, getText(291), 104, top + 26, 17, 0, 3);
        for (int option = 0; option < 2; option++) {
            drawLabel(graphics, getText(74 + option), 104, option == 0 ? top + 1 + 39 : top + 52, 17, 0, 8);
        }
        byte lineHeight = (byte) getFontHeight();
        graphics.setColor(255, 255, 255);
        // The 40-pixel-wide highlight starts at x 84, which centres it on x 104, and sits just
        // above the selected option's text.
        graphics.drawRect(84, menuIndex == 0 ? top + 39 - 1 : top - 1 + 52, 40, lineHeight);
    }


    /**
     * Bands batsmanStats[strikerIndex][9] against rangeLimits: 70 or more gives 0, 60 to 69 gives 1,
     * anything lower gives 2. For example, 65 gives band 1.
     */
    private int getRatingBand() {
        int band;
        if (batsmanStats[strikerIndex][9]
                >= rangeLimits[0]) {
            band = 0;
        } else if (batsmanStats[strikerIndex][9]
                < rangeLimits[0]
                && batsmanStats[strikerIndex][9]
                >= rangeLimits[1]) {
            band = 1;
        } else {
            band = 2;
        }
        return band;
    }

    // =========================================================
    //  BATSMAN POSITION LOGIC
    // =========================================================

    private void updateBatsmanPosition() {
        int zone = getZoneFromX();
        int shotFrame =
                0;
        //	check for batsman positions
        switch (gameMode) {
            // The two keys are only honoured while not replaying. Which of animations 16 and 17 each
            // key picks is swapped when batsmanStats[strikerIndex][2] is nonzero.
            case 0:
                if (wasKey2Pressed()
                        && (!replaying)) {
                    // Keeps the batsman at least 7 units inside the crease bound. With
                    // altSlotTable[0][0] at 100, key 2 works only when x is above 107, and key 5
                    // only when x is below 138.
                    if (objects[2][1]
                            > altSlotTable[0][0]
                            + 7) {
                        if (zone > 0) {
                            if (batsmanStats[strikerIndex][2]
                                    == 0) {
                                strokeIndex = 16;
                            } else {
                                strokeIndex = 17;
                            }
                            lastShot = strokeIndex;
                            sprites[0][0]
                                    .setAnimation(
                                            GameData.batsmanAnimations[strokeIndex][0]);
                            refreshScreen();
                        }
                    }
                }
                if (wasKey5Pressed()
                        && (!replaying)) {
                    if (objects[2][1]
                            < altSlotTable[0][0]
                            + 45
                            - 7) {
                        if (zone <= 2) {
                            if (batsmanStats[strikerIndex][2]
                                    == 0) {
                                strokeIndex = 17;
                            } else {
                                strokeIndex = 16;
                            }
                            lastShot = strokeIndex;
                            sprites[0][0]
                                    .setAnimation(
                                            GameData.batsmanAnimations[strokeIndex][0]);
                            refreshScreen();
                        }
                    }
                }
                break;
            case 1:
                // aiFootworkChosen is set on both branches, so this chooses an animation at most
                // once per delivery until resetForNextBall clears it.
                if ((aiFootworkChosen == false)
                        && (strokeIndex != 23)) {
                    if (batsmanStats[strikerIndex][2]
                            == 1) {
                        if ((targetCol == 2)
                                && (spinBand == 5)) {
                            sprites[0][0]
                                    .setAnimation(GameData.batsmanAnimations[16][0]);
                        }
                        if ((targetCol == 0)
                                && (spinBand == 3)) {
                            sprites[0][0]
                                    .setAnimation(GameData.batsmanAnimations[26][0]);
                        }
                        aiFootworkChosen = true;
                    }
                    if (batsmanStats[strikerIndex][2]
                            == 0) {
                        if (targetCol == 2) {
                            if ((targetRow > 0)
                                    && (ballSpinRaw > 3)) {
                                sprites[0][0]
                                        .setAnimation(GameData.batsmanAnimations[26][0]);
                            } else if ((targetRow == 0)
                                    && (spinBand
                                    == 5)) {
                                if (randomRange(0, 1)
                                        == 0) {
                                    sprites[0][0]
                                            .setAnimation(GameData.batsmanAnimations[26][0]);
                                }
                            }
                        }
                        if ((targetCol == 0)
                                && (spinBand == 3)) {
                            sprites[0][0]
                                    .setAnimation(GameData.batsmanAnimations[16][0]);
                        }
                        aiFootworkChosen = true;
                    }
                }
                break;
        }
        // While replaying, the shot animation follows the direction the batsman moved since lastBatX,
        // mirrored by batsmanStats[strikerIndex][2]. batsmanStepped stays true until
        // resetForNextBall, so a later call with no movement applies animationFrames[0].
        if ((replaying)
                && (gameMode
                == 0)) {
            shotFrame = 0;
            if (batsmanStats[strikerIndex][2]
                    == 0) {
                if (objects[2][1]
                        < lastBatX) {
                    shotFrame = 17;
                    batsmanStepped = true;
                }
                if (objects[2][1]
                        > lastBatX) {
                    shotFrame = 16;
                    batsmanStepped = true;
                }
            } else {
                if (objects[2][1]
                        < lastBatX) {
                    shotFrame = 16;
                    batsmanStepped = true;
                }
                if (objects[2][1]
                        > lastBatX) {
                    shotFrame = 17;
                    batsmanStepped = true;
                }
            }
            if (batsmanStepped) {
                sprites[0][0]
                        .setAnimation(
                                GameData.batsmanAnimations[shotFrame][0]);
            }
        } else {
            // Tracks x only while not replaying, so the replaying branch compares against the last
            // position seen before it began.
            lastBatX = objects[2][1];
        }
    }

    /**
     * Actions 1 and 2 spend one from bowlerStats[currentBowler][3], while 5, 6 and 7 leave it alone.
     * Unlisted actions change nothing.
     */
    private void setDeliveryOutcome(int outcomeCode) {
        switch (outcomeCode) {
            case 1:
                ballVariant = 1;
                setFrame(10, 1);
                speedSlots[4] = 1;
                bowlerStats[currentBowler][3]--;
                break;
            case 2:
                ballVariant = 5;
                setFrame(10, 5);
                speedSlots[4] = 2;
                bowlerStats[currentBowler][3]--;
                break;
            case 5:
                ballVariant = 3;
                setFrame(10, 3);
                speedSlots[4] = 3;
                break;
            case 6:
                ballVariant = 4;
                setFrame(10, 4);
                speedSlots[4] = 4;
                break;
            case 7:
                ballVariant = 7;
                setFrame(10, 7);
                speedSlots[4] = 7;
                break;
            // Outside isNoBall this lowers batsmanStats[strikerIndex][9], which can drop the
            // batsman's getRatingBand result, and refunds one to bowlerStats[currentBowler][3]. Inside
            // isNoBall it spends one instead.
            case 3:
                speedSlots[4] = 3;
                if (!isNoBall) {
                    batsmanStats[strikerIndex][9]--;
                }
                if (!isNoBall) {
                    bowlerStats[currentBowler][3]++;
                } else {
                    bowlerStats[currentBowler][3]--;
                }
                break;
        }
    }

    private void resetForNextBall() {
        // A replay (replaying) whose ball ends otherwise than the live one did would bowl it again
        // for ever; it ends below, after this reset, as the replay of a boundary ends (row 3,
        // state 16). Its start (shotSelected) and that end (bonusAllowed) are not this case.
        boolean replayOver = replaying && !shotSelected && !bonusAllowed;
        soundPlayer.stop();
        batsmanStepped = false;
        delayTimer = 0;
        ballBounced = false;
        dotStepsLeft = 3;
        // Hard mode draws tickerItem from the wider range 0 to 4.
        if (secondInnings) {
            tickerItem = randomRange(0, 4);
        } else {
            tickerItem = randomRange(0, 2);
        }
        // Scoring must run here, before ballRuns and the other per-ball flags are zeroed.
        // Clearing shotSelected stops the same delivery from being scored twice.
        if ((!replaying && !catchTaken)
                || shotSelected) {
            scoreDelivery();
            shotSelected = false;
        }
        blinkCounter = 0;
        // While replaying, stumpsHit and lbwGiven survive the reset.
        if (!replaying) {
            stumpsHit = false;
            lbwGiven = false;
        }
        soundPlayer.stop();
        deliveryFrame = 0;
        throwBounced = false;
        boardHit = false;
        ballRising = false;
        contactRoll = 0;
        resetDelivery();
        // Milestone poses fire at 50 and 100. Flags 18 and 19 make each fire only once per
        // batsman. If a score jumps from 48 to 102, both flags are set in this one call and the
        // same pose (35) plays once.
        if (batsmanStats[strikerIndex][12]
                >= 50
                && (batsmanStats[strikerIndex][18]
                == 0)
                && ((!replaying)
                || bonusAllowed)) {
            batsmanStats[strikerIndex][18] = 1;
            strokeIndex = 35;
            objects[2][3] = 14;
            objects[4][3] = 4;
            objects[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            GameData.batsmanAnimations[strokeIndex][0]);
        }
        if (batsmanStats[strikerIndex][12]
                >= 100
                && (batsmanStats[strikerIndex][19]
                == 0)
                && ((!replaying)
                || bonusAllowed)) {
            batsmanStats[strikerIndex][19] = 1;
            strokeIndex = 35;
            objects[2][3] = 14;
            objects[4][3] = 4;
            objects[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            GameData.batsmanAnimations[strokeIndex][0]);
        }
        if (batsmanStats[nonStrikerIndex][12]
                >= 50
                && (batsmanStats[nonStrikerIndex][18]
                == 0)
                && ((!replaying)
                || bonusAllowed)) {
            batsmanStats[nonStrikerIndex][18] =
                    1;
            strokeIndex = 35;
            objects[2][3] = 14;
            objects[4][3] = 4;
            objects[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            GameData.batsmanAnimations[strokeIndex][0]);
        }
        if (batsmanStats[nonStrikerIndex][12]
                >= 100
                && (batsmanStats[nonStrikerIndex][19]
                == 0)
                && ((!replaying)
                || bonusAllowed)) {
            batsmanStats[nonStrikerIndex][19] =
                    1;
            strokeIndex = 35;
            objects[2][3] = 14;
            objects[4][3] = 4;
            objects[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            GameData.batsmanAnimations[strokeIndex][0]);
        }
        System.out.println(
                new StringBuffer(
                        "STRIKING_BATSMAN playing ").append(
                        strikerIndex).toString());
        // Out and over-end checks run only for a delivery that was not replaying.
        if (!replaying) {
            checkBatsmanOut();
        }
        if (isInningsOver()) {
            if (matchType == 2) {
                readWriteRecord((byte) 1, (byte) 3);
            }
            if (matchType == 1) {
                knockoutRecord(
                        (byte) 1, (byte) 1);
            }
        }
        if (replayOver) {
            replaying = false;
            restoreState();
            checkBatsmanOut();
            setSoftKeys(0);
        }
        visible = true;
    }

    // The per-ball reset shared by resetInnings (new innings) and resetForNextBall.
    private void resetDelivery() {
        ballInAir = false;
        reverseLiftPeaked = false;
        ballMissed = false;
        aiFootworkChosen = false;
        aiShotPending = false;
        ballRuns = 0;
        angleRecalc = true;
        // A dead ball keeps lastShot for the next delivery. strokeStarted is then cleared so this
        // happens only once.
        if (!strokeStarted) {
            lastShot = 0;
        }
        strokeStarted = false;
        ballSpinRaw = 0;
        batHeight = 0;
        spinBounced = false;
        paceBounced = false;
        isHeightReturning = false;
        isSwingReturning = false;
        bounceX = 0;
        deliveryHeightStep = 0;
        ballHeightStep = 0;
        elapsedTicks = 0;
        cursorOffsetX = defaultCursorX;
        cursorOffsetY = defaultCursorY;
        targetRow = 0;
        targetCol = 0;
        currentRange = -1;
        trailX = defaultCursorX;
        trailY = defaultCursorY;
        bounceCount = 0;
        strokeIndex = 0;
        objects[3][3] = 0;
        syncPosition();
        aimX = releasePoints[bowlerStyle][0];
        aimY = releasePoints[bowlerStyle][1];
        objects[4][3] = 0;
        objects[2][3] = 0;
        objects[6][3] = 0;
        // These match the initial homeX/homeY and nonStrikerX/nonStrikerY values. The home copies
        // further down read them back, so they must be set first.
        objects[2][1] = 108;
        objects[2][2] = 81;
        objects[6][1] = 174;
        objects[6][2] = 162;
        sprites[0][0].setAnimation(GameData.batsmanAnimations[strokeIndex][0]);
        sprites[0][1].setAnimation(29);
        sprites[1][0].setAnimation(runUpFrames[bowlerStyle][0]);
        objects[1][3] = 0;
        setFrame(3, 0);
        loadFieldingSet();
        clearSpeedSlots();
        loadPitchData();
        scrollX = 0;
        scrollY = 0;
        centerCamera();
        throwTravelled = 0;
        accumulator = 0;
        cameraFrozen = false;
        homeX = objects[2][1];
        homeY = objects[2][2];
        nonStrikerX = objects[6][1];
        nonStrikerY = objects[6][2];
        nonStrikerRunAnim = 22;
        batsmenRunning = false;
        objects[0][3] = 0;
        keeperAnim = keeperAnimations[0];
        setFrameUnflipped(8, 0);
        loadFieldPositions();
        resetFieldingPlan();
        liftPeaked = false;
        ballReleased = false;
        // Rows of ballFlagRows have 7 columns. For example, ballRow 1 and ballCol 2 select set 9.
        for (int i = 0;
             i
                     < ballFlagRows[ballRow
                     * 7
                     + ballCol].length;
             i++) {
            ballFlags[i] = 0;
        }
    }

    /**
     * Decides what follows the ball by setting screenState. Later assignments overwrite earlier
     * ones, and an innings end sets it to 62 last.
     */
    private void checkBatsmanOut() {
        // && binds tighter than ||. So either batsman being out counts here only in mid-over,
        // while ten wickets or an innings end count on their own.
        if (((batsmanStats[strikerIndex][15] == 1)
                || (batsmanStats[nonStrikerIndex][15] == 1))
                && (bowlerStats[currentBowler][11]
                != 6) || (wicketCount == 10)
                || isInningsOver()) {
            screenState = 25;
        }
        if (((batsmanStats[strikerIndex][15] != 1)
                && (batsmanStats[nonStrikerIndex][15] != 1))
                && bowlerStats[currentBowler][11]
                == 6) {
            // Over complete with nobody out: advance the over count, reset the per-over counters
            // 11 and 19, and record this row in previousBowler.
            bowlerStats[currentBowler][12]++;
            bowlerStats[currentBowler][11] = 0;
            bowlerStats[currentBowler][19] = 0;
            oversBowled++;
            previousBowler = currentBowler;
            if (gameMode == 0) {
                updateStage();
            }
            countMaiden();
            if (oversBowled == oversPerInnings
                    || isInningsOver()) {
                screenState = 25;
            } else {
                screenState = 26;
            }
            screenState = 54;
            screenState = 49;
            refreshScreen();
        } else if (((batsmanStats[strikerIndex][15] == 1)
                || (batsmanStats[nonStrikerIndex][15] == 1))
                && bowlerStats[currentBowler][11]
                == 6) {
            bowlerStats[currentBowler][12]++;
            bowlerStats[currentBowler][11] = 0;
            bowlerStats[currentBowler][19] = 0;
            oversBowled++;
            previousBowler = currentBowler;
            if (gameMode == 0) {
                updateStage();
            }
            countMaiden();
            screenState = 25;
            // When a batsman falls on the last ball of an over, column 3 is restored from the
            // value saved in bowlerBase.
            bowlerStats[currentBowler][3] =
                    bowlerBase[currentBowler][3];
            screenState = 54;
            screenState = 49;
            refreshScreen();
        }
        if (isInningsOver()) {
            if (matchType == 2) {
                readWriteRecord((byte) 1, (byte) 3);
            }
            if (matchType == 1) {
                knockoutRecord(
                        (byte) 1, (byte) 1);
            }
            screenState = 62;
        }
    }

    // Records the current delivery's cursor position and spin for the hawk-eye view.
    private void populateHawkEye() {
        int tempBallSpin;
        // Maps the cursor into hawk-eye coordinates. For example, cursorOffsetY 60 gives 155 + 12
        // = 167, and cursorOffsetX 105 gives (105 - 99) * 3 = 18.
        int tempCursorY =
                155
                        + (72 - cursorOffsetY);
        int tempCursorX =
                (cursorOffsetX - 99) * 3;
        int tempY = 0;
        // Spin is ballSpinRaw / 4, truncated, and signed against the bowler's reference in
        // bowlerTypeParams. With raw 14 and reference 2, 3 is above the reference and is stored as -3.
        // A value equal to the reference is stored as 0.
        if ((ballSpinRaw / 4)
                > bowlerTypeParams[bowlerId][4]) {
            tempBallSpin =
                    -1
                            * (ballSpinRaw / 4);
        } else if ((ballSpinRaw / 4)
                == bowlerTypeParams[bowlerId][4]) {
            tempBallSpin = 0;
        } else {
            tempBallSpin = ballSpinRaw / 4;
        }
        // Only the lower end is clamped. Each call fills one row and advances index, so the
        // eyePositions array bounds how many deliveries can be recorded.
        if (hawkEye.deliveryIndex < 0) {
            hawkEye.deliveryIndex = 0;
        }
        hawkEye.eyePositions[hawkEye.deliveryIndex][0] =
                tempCursorX;
        hawkEye.eyePositions[hawkEye.deliveryIndex][1] =
                tempCursorY;
        hawkEye.eyePositions[hawkEye.deliveryIndex][2] = tempY;
        hawkEye.eyePositions[hawkEye.deliveryIndex][3] =
                tempBallSpin;
        hawkEye.eyePositions[hawkEye.deliveryIndex][4] = 0;
        hawkEye.deliveryIndex++;
    }

    // =========================================================
    //  FIELD ANGLE HELPERS
    // =========================================================

    // True for animation states in which the ball has no shot angle.
    private static boolean hasNoShotAngle() {
        if ((strokeIndex != 0)
                && (strokeIndex != 16)
                && (strokeIndex != 17)
                && (strokeIndex != 23)
                && (strokeIndex != 24)
                && (strokeIndex != 30)
                && (strokeIndex != 32)
                && (strokeIndex != 33)
                && (strokeIndex != 34)) {
            return false;
        } else {
            return true;
        }

    }

    private int getBallAngle() {
        int ballAng = 0;
        if (!hasNoShotAngle()) {
            int angleColumn;
            // Column 4 or 5 of strokeAngles is read depending on batsmanStats[strikerIndex][2].
            if (batsmanStats[strikerIndex][2] == 0) {
                angleColumn = 4;
            } else {
                angleColumn = 5;
            }
            // Ranges 1 and 3 shift the angle by angleJitter either way. Any other range, including
            // the reset value -1, leaves it 0.
            switch (currentRange) {
                case 1:
                    ballAng = strokeAngles[strokeIndex][angleColumn] - angleJitter;
                    break;
                case 2:
                    ballAng = strokeAngles[strokeIndex][angleColumn];
                    break;
                case 3:
                    ballAng = strokeAngles[strokeIndex][angleColumn] + angleJitter;
                    break;
            }
            // Only values above 359 are wrapped, and only once. For example, 350 + 20 = 370
            // becomes 10.
            if (ballAng > 359) {
                ballAng = ballAng - 360;
            }
            // While replaying, the angle stored by the last non-replaying call is returned unchanged.
            if (replaying) {
                ballAng = ballAngle;
            }
            ballAngle = ballAng;
            return ballAng;
        } else {
            return 0;
        }
    }

    private int getDeliveryAngle() {
        int angle = 0;
        // Called before the stroke check, so ballAngle is updated even when a fixed angle is
        // returned.
        int shotAngle = getBallAngle();
        // For strokes flagged in strokeTraits, the angle depends only on targetCol. Columns above 1
        // get 40 and the others 135, and bowlerStyle 2 adds 10 to each.
        if (strokeTraits[strokeIndex][1] == 1) {
            if (bowlerStyle == 2) {
                if (targetCol > 1) {
                    angle = 50;
                } else if (targetCol <= 1) {
                    angle = 145;
                }
            } else {
                if (targetCol > 1) {
                    angle = 40;
                } else if (targetCol <= 1) {
                    angle = 135;
                }
            }
            return angle;
        } else {
            return shotAngle;
        }
    }

    /**
     * Must run before assignFielders, which compares against column 5.
     */
    private void initFielderAngles() {
        fielderCount = 9;
        for (int i = 0;
             i < fielderCount;
             i++) {
            fielderRows[i][5] =
                    computeAngle(groundCenterX,
                            groundCenterY,
                            fielderRows[i][0] >> 12,
                            fielderRows[i][1] >> 12);
        }
    }

    private void assignFielders() {
        // Nothing is assigned until objects[3][3] is set.
        if (objects[3][3] == 0) {
            return;
        }
        angleRecalc = false;
        angleSteps = 0;
        int ballAngle = getBallAngle();
        System.out.println(new StringBuffer(" BALL ANGLE **********************************************").append(ballAngle).toString());
        ballRefX = cameraX + (aimX - scrollX);
        ballRefY = cameraY + (aimY - scrollY);
        // Aims at a point 900 units along the shot angle from the ball's screen position, then
        // measures that point's angle from the centre, so it is comparable with each fielder's
        // column 5.
        int targetX =
                cameraX
                        + (aimX
                        - scrollX)
                        + headingDx(900,
                        ballAngle);
        int targetY =
                cameraY
                        + (aimY
                        - scrollY)
                        + headingDy(900,
                        ballAngle);
        int targetBearing =
                computeAngle(
                        groundCenterX,
                        groundCenterY,
                        targetX,
                        targetY);
        int tempIndex = 0;
        fielderCount = 9;
        for (int i = 0;
             i < fielderCount;
             i++) {
            int fielderAngle = fielderRows[i][5];
            // Unwraps across 0/360 so that 350 and 10 compare as 350 and 370, giving a difference
            // of -20, which falls inside the window.
            if ((targetBearing >= 315)
                    && (fielderAngle < 46)) {
                fielderAngle += 360;
            } else if ((targetBearing < 46)
                    && (fielderAngle > 315)) {
                fielderAngle -= 360;
            }
            int angDiff = targetBearing - fielderAngle;
            // Fielders within 46 degrees either side of the ball's direction are activated.
            if (angDiff < 47
                    && angDiff > -47) {
                System.out.println(
                        new StringBuffer(" acivated ").append(
                                i).toString());
                fielderRows[i][2] = 1;
                fielderRows[i][7] = fielderRows[i][5];
                setFielderDirection(ballAngle,
                        i);
                // The starting heading is one degree off the fielder's angle, toward the turn
                // direction. Direction 1 turns down and any other value turns up, wrapping at 0
                // and 359.
                if (fielderRows[i][6] == 1) {
                    fielderRows[i][11] =
                            fielderRows[i][7]
                                    - 1;
                    if (fielderRows[i][11]
                            < 0) {
                        fielderRows[i][11] = 359;
                    }
                } else {
                    fielderRows[i][11] =
                            fielderRows[i][7]
                                    + 1;
                    if (fielderRows[i][11]
                            > 359) {
                        fielderRows[i][11] = 0;
                    }
                }
                tempIndex++;
            }
        }
        // Fallback when no fielder fell inside the narrow window: the window widens to 91 degrees,
        // without the 0/360 unwrapping.
        if (tempIndex == 0) {
            fielderCount = 9;
            for (int i = 0;
                 i < fielderCount;
                 i++) {
                int angDiff =
                        targetBearing
                                - fielderRows[i][5];
                if (angDiff < 92
                        && angDiff > -92) {
                    setFielderDirection(ballAngle,
                            i);
                    fielderRows[i][2] = 1;
                    fielderRows[i][7] = fielderRows[i][5];
                    if (fielderRows[i][6] == 1) {
                        fielderRows[i][11] =
                                fielderRows[i][7]
                                        - 1;
                        if (fielderRows[i][11]
                                < 0) {
                            fielderRows[i][11] = 359;
                        }
                    } else {
                        fielderRows[i][11] =
                                fielderRows[i][7]
                                        + 1;
                        if (fielderRows[i][11]
                                > 359) {
                            fielderRows[i][11] = 0;
                        }
                    }
                }
            }
        }
        System.out.println(" **********************************************");
    }

    /**
     * Column 6 is set to 2 when the shot angle is above the fielder's bearing from the ball, 1
     * when below, and 0 when they match.
     */
    private void setFielderDirection(int ballAngle,
                                     int fielder) {
        ballRefX = cameraX + (aimX - scrollX);
        ballRefY = cameraY + (aimY - scrollY);
        int fieldAngle =
                computeAngle
                        (
                                ballRefX,
                                ballRefY,
                                fielderRows[fielder][0]
                                        >> 12,
                                fielderRows[fielder][1]
                                        >> 12);
        if (ballAngle > fieldAngle) {
            fielderRows[fielder][6] = 2;
        } else {
            fielderRows[fielder][6] = 1;
        }
        // Near the 0/360 seam the plain comparison is reversed. These windows are 315 to 359
        // against 0 to 45, and 0 to 45 against 271 to 359.
        if ((ballAngle > 314)
                && (fieldAngle < 46)) {
            fielderRows[fielder][6] = 1;
        }
        if ((ballAngle < 46)
                && (fieldAngle > 270)) {
            fielderRows[fielder][6] = 2;
        }
        int angleGap = Math.abs(ballAngle - fieldAngle);
        // Also counts as a match when the shot angle is under 5 and within 2 degrees of the
        // bearing.
        if (((ballAngle < 5) && (angleGap < 3))
                || (ballAngle == fieldAngle)) {
            fielderRows[fielder][6] = 0;
        }
    }

    /**
     * Moves the fielder onto the ray from the ball at the given angle, keeping its current
     * distance from the ball.
     */
    private void moveFielder(int fielderRow,
                             int angle) {
        // Leaves the fielder in place when overlapsCamera holds for its position with y raised by
        // 75, using size 30 by 75.
        if (overlapsCamera(fielderRows[fielderRow][0] >> 12,
                (fielderRows[fielderRow][1] >> 12) - 75,
                30,
                75)) {
            return;
        }
        int aimWorldX = cameraX + (aimX - scrollX);
        int aimWorldY = cameraY + (aimY - scrollY);
        int distance = distance(aimWorldX,
                aimWorldY,
                fielderRows[fielderRow][0] >> 12,
                fielderRows[fielderRow][1] >> 12);
        int targetX =
                aimWorldX + headingDx(distance, angle);
        int targetY =
                aimWorldY + headingDy(distance, angle);
        // Shifting back by 12 stores a whole-unit position, so any fractional part is dropped.
        fielderRows[fielderRow][0] =
                targetX << 12;
        fielderRows[fielderRow][1] =
                targetY << 12;
    }


    private void updateFieldingAI() {
        // 32768 is 8 in the 12-bit fixed point used by fielderRows.
        int stepSize = 32768;
        int ballRange = distance(groundCenterX, groundCenterY, cameraX + (aimX - scrollX), cameraY + (aimY - scrollY));
        getBallAngle();
        int ballBearing = computeAngle(ballRefX, ballRefY, cameraX + (aimX - scrollX), cameraY + (aimY - scrollY));
        ++angleSteps;
        // fieldSetRows is grouped in blocks of 9 rows per fieldSetIndex. Its 72 rows give 8 blocks, and
        // fieldSetIndex picks one as the home positions and base frames.
        int rowOffset = fieldSetIndex * 9;
        if (introPhase != -1) {
            ++preBallCounter;
            // For the first 60 ticks no one moves. Tick 61 only sets each fielder's facing. From
            // tick 65 on, introPhase is 1 and the walk toward home continues.
            if (preBallCounter > 60) {
                for (int ai = 0; ai < fielderRows.length; ++ai) {
                    if (preBallCounter == 61) {
                        setFielderAnimation(ai);
                        continue;
                    }
                    if (preBallCounter == 65) {
                        sprites[22][1].setAnimation(playerTeam);
                        sprites[22][2].setAnimation(opponentTeam);
                        introPhase = 1;
                    }
                    if (fielderRows[ai][0] != fieldSetRows[rowOffset + ai][0] || fielderRows[ai][1] != fieldSetRows[rowOffset + ai][1]) {
                        int angle = computeAngle(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, fieldSetRows[rowOffset + ai][0] >> 12, fieldSetRows[rowOffset + ai][1] >> 12);
                        int targetX = fieldSetRows[rowOffset + ai][0] >> 12;
                        int targetY = fieldSetRows[rowOffset + ai][1] >> 12;
                        switch (ai) {
                            case 9: {
                                targetX = groundCenterX - 104 + fieldPositions[bowlerStyle][0];
                                targetY = groundCenterY - 104 + fieldPositions[bowlerStyle][1];
                                angle = computeAngle(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, targetX, targetY);
                                break;
                            }
                            case 10: {
                                targetX = groundCenterX - 104 + GameData.releasePoints[0][0];
                                targetY = groundCenterY - 104 + GameData.releasePoints[0][1];
                                angle = computeAngle(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, targetX, targetY);
                                break;
                            }
                        }
                        fielderRows[ai][0] += this.headingDx(stepSize, angle);
                        fielderRows[ai][1] += this.headingDy(stepSize, angle);
                        // Within 9 pixels the fielder is snapped to the exact target (home, or the
                        // mark of entry 9 or 10) so the fixed-point step cannot overshoot and jitter
                        // around it.
                        if (distance(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, targetX, targetY) < 9) {
                            fielderRows[ai][0] = targetX << 12;
                            fielderRows[ai][1] = targetY << 12;
                            setFielderFrame(ai);
                        }
                    }
                }
            }
        }
        // The state machine below handles only entries 0 to 8. Entries 9 and 10 move only in the
        // walk-in above.
        fielderCount = 9;
        for (int ai = 0; ai < this.fielderCount; ++ai) {
            fielderSprites[ai].update(previousKeyState);
            // In field [2], state 1 chases the ball, 3 holds it until the stance allows a throw,
            // and 4 marks a catch. State 0 is idle.
            switch (fielderRows[ai][2]) {
                case 1: {
                    // Direction is chosen on the third tick, or on the tenth when the ball's angle
                    // is within 10 degrees of 0, where the bearing wraps.
                    if (angleSteps == 3 || (ballBearing > 350 || ballBearing < 10) && angleSteps == 10) {
                        setFielderDirection(ballBearing, ai);
                    }
                    // Once the ball is more than 30 pixels further from the centre than the
                    // fielder, it has gone past, so the fielder gives up the chase and returns to
                    // its base frame.
                    if (ballRange > distance(groundCenterX, groundCenterY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12) + 30) {
                        fielderRows[ai][4] = fieldSetRows[rowOffset + ai][4];
                        fielderSprites[ai].setAnimation(fielderRows[ai][4]);
                        fielderRows[ai][2] = 0;
                        continue;
                    }
                    int fielderAngle = computeAngle(ballRefX, ballRefY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                    int centerAngle = computeAngle(groundCenterX, groundCenterY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                    // [7] is the orbit angle currently aimed at and [11] the next one. The
                    // fielder's bearing from the centre reaching either one latches it into [5],
                    // and that lets the next one-degree step happen.
                    if (centerAngle == fielderRows[ai][7]) {
                        fielderRows[ai][5] = fielderRows[ai][7];
                    } else if (centerAngle == fielderRows[ai][11]) {
                        fielderRows[ai][5] = fielderRows[ai][11];
                        fielderRows[ai][7] = fielderRows[ai][11];
                    }
                    int angleDiff = Math.abs(fielderAngle - ballBearing);
                    int liftedAngle = computeAngle(ballRefX, ballRefY, cameraX + (aimX - scrollX), cameraY + (aimY + ballHeights[targetRow][ballHeightStep] - scrollY));
                    if (fielderAngle != ballBearing) {
                        if (fielderRows[ai][6] == 1) {
                            // The frame offsets from the base frame [4] are: +1 while turning
                            // down, +3 turning up, +2 closing in, +4 in reach or holding, and +5
                            // catching.
                            if (fielderRows[ai][4] != fieldSetRows[rowOffset + ai][4] + 1) {
                                fielderRows[ai][4] = fieldSetRows[rowOffset + ai][4] + 1;
                                fielderSprites[ai].setAnimation(fielderRows[ai][4]);
                            }
                            if (fielderRows[ai][5] == fielderRows[ai][7]) {
                                fielderRows[ai][7] = fielderRows[ai][7] - 1;
                                // While stepping down, the angle jumps from 270 straight to 268,
                                // so [7] never stops on 269 in this direction. Values below 0 wrap
                                // to 359.
                                if (fielderRows[ai][7] == 269) {
                                    fielderRows[ai][7] = 268;
                                }
                                if (fielderRows[ai][7] < 0) {
                                    fielderRows[ai][7] = 359;
                                }
                                int fromCenterDist = distance(groundCenterX, groundCenterY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                                // Shift binds looser than addition, so this is (groundCenterX +
                                // headingDx(...)) << 12: the waypoint is worked out in pixels and then
                                // turned into 12-bit fixed point, like the other [8]/[9] and spawn
                                // writes.
                                fielderRows[ai][8] = groundCenterX + this.headingDx(fromCenterDist, fielderRows[ai][7]) << 12;
                                fielderRows[ai][9] = groundCenterY + this.headingDy(fromCenterDist, fielderRows[ai][7]) << 12;
                                int angle = computeAngle(groundCenterX, groundCenterY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                                if (angle != fielderRows[ai][7]) {
                                    fielderRows[ai][7] = fielderRows[ai][7] - 1;
                                    if (fielderRows[ai][7] == 269) {
                                        fielderRows[ai][7] = 268;
                                    }
                                    if (fielderRows[ai][7] < 0) {
                                        fielderRows[ai][7] = 359;
                                    }
                                    fielderRows[ai][8] = groundCenterX + this.headingDx(fromCenterDist, fielderRows[ai][7]) << 12;
                                    fielderRows[ai][9] = groundCenterY + this.headingDy(fromCenterDist, fielderRows[ai][7]) << 12;
                                }
                                int angleToTarget = fielderRows[ai][7] - 1;
                                if (angleToTarget < 0) {
                                    angleToTarget = 359;
                                }
                                fielderRows[ai][11] = angleToTarget;
                                fielderRows[ai][8] = groundCenterX + this.headingDx(fromCenterDist, angleToTarget) << 12;
                                fielderRows[ai][9] = groundCenterY + this.headingDy(fromCenterDist, angleToTarget) << 12;
                            }
                        } else if (fielderRows[ai][6] == 2) {
                            if (fielderRows[ai][4] != fieldSetRows[rowOffset + ai][4] + 3) {
                                fielderRows[ai][4] = fieldSetRows[rowOffset + ai][4] + 3;
                                fielderSprites[ai].setAnimation(fielderRows[ai][4]);
                            }
                            if (fielderRows[ai][5] == fielderRows[ai][7]) {
                                fielderRows[ai][7] = fielderRows[ai][7] + 1;
                                if (fielderRows[ai][7] > 359) {
                                    fielderRows[ai][7] = 0;
                                }
                                int nextAngle = fielderRows[ai][7] + 1;
                                if (nextAngle > 359) {
                                    nextAngle = 0;
                                }
                                fielderRows[ai][11] = nextAngle;
                                int fromCenterDist = distance(groundCenterX, groundCenterY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                                fielderRows[ai][8] = groundCenterX + this.headingDx(fromCenterDist, fielderRows[ai][7]) << 12;
                                fielderRows[ai][9] = groundCenterY + this.headingDy(fromCenterDist, fielderRows[ai][7]) << 12;
                                int currentAngle = computeAngle(groundCenterX, groundCenterY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                                if (currentAngle != fielderRows[ai][7]) {
                                    fielderRows[ai][7] = fielderRows[ai][7] + 1;
                                    if (fielderRows[ai][7] > 359) {
                                        fielderRows[ai][7] = 0;
                                    }
                                    nextAngle = fielderRows[ai][7] + 1;
                                    if (nextAngle > 359) {
                                        nextAngle = 0;
                                    }
                                    fielderRows[ai][11] = nextAngle;
                                    fielderRows[ai][8] = groundCenterX + this.headingDx(fromCenterDist, fielderRows[ai][7]) << 12;
                                    fielderRows[ai][9] = groundCenterY + this.headingDy(fromCenterDist, fielderRows[ai][7]) << 12;
                                }
                                fielderRows[ai][8] = groundCenterX + this.headingDx(fromCenterDist, nextAngle) << 12;
                                fielderRows[ai][9] = groundCenterY + this.headingDy(fromCenterDist, nextAngle) << 12;
                            }
                        }
                        if (fielderRows[ai][6] != 0) {
                            int angle = computeAngle(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12,
                                    fielderRows[ai][8] >> 12, fielderRows[ai][9] >> 12);
                            fielderRows[ai][0] += headingDx(stepSize, angle);
                            fielderRows[ai][1] += headingDy(stepSize, angle);
                            int checkAngle = computeAngle(ballRefX, ballRefY, fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12);
                            if (angleSteps > 3) {
                                if (fielderRows[ai][6] == 1) {
                                    // The fielder stops orbiting once the bearing from the ball
                                    // passes the ball's angle. The 314/46 clause covers the wrap
                                    // at 0. Example: ballBearing 350 and checkAngle 5 does not stop,
                                    // because 5 lies just past 0.
                                    if (checkAngle < ballBearing && (ballBearing <= 314 || checkAngle >= 46)) {
                                        fielderRows[ai][6] = 0;
                                    }
                                }
                                if (fielderRows[ai][6] == 2) {
                                    // This is the mirror of the test above for the increasing
                                    // direction. Example: ballBearing 10 and checkAngle 355 does not
                                    // stop.
                                    if (checkAngle > ballBearing && (ballBearing >= 46 || checkAngle <= 314)) {
                                        fielderRows[ai][6] = 0;
                                    }
                                }
                            }
                        } else {
                            // Closing in runs only until the +4 frame is reached, and only while
                            // the ballHeights value is above -50.
                            if (fielderRows[ai][4] != fieldSetRows[rowOffset + ai][4] + 4 && ballHeights[targetRow][ballHeightStep] > -50) {
                                nudgeFielder(ai);
                                updateFielderPath(ballBearing, ai);
                            }
                            moveFielder(ai, ballBearing);
                            resetSameSideFielders(ai);
                        }
                    } else {
                        if (fielderRows[ai][4] != fieldSetRows[rowOffset + ai][4] + 4 && ballHeights[targetRow][ballHeightStep] > -50) {
                            nudgeFielder(ai);
                            updateFielderPath(ballBearing, ai);
                        }
                        fielderRows[ai][6] = 0;
                        moveFielder(ai, ballBearing);
                        resetSameSideFielders(ai);
                    }
                    if (!isFielderAtBall(ai)) continue;
                    // A take with the ballHeights value strictly between -80 and -20 is a catch
                    // (state 4, frame +5). If the ball has already bounced or landed, it becomes
                    // an ordinary stop instead (state 3, frame +4).
                    if (ballHeights[targetRow][ballHeightStep] > -80 && ballHeights[targetRow][ballHeightStep] < -20) {
                        fielderRows[ai][2] = 4;
                        fielderRows[ai][4] = fieldSetRows[rowOffset + ai][4] + 5;
                        fielderSprites[ai].setAnimation(fielderRows[ai][4]);
                        resetOtherFielders(ai);
                        objects[3][3] = 9;
                        if (isNoBall || isFreeHit) {
                            fielderRows[ai][2] = 3;
                            throwStarted = false;
                            fielderRows[ai][4] = fieldSetRows[rowOffset + ai][4] + 4;
                            fielderSprites[ai].setAnimation(fielderRows[ai][4]);
                            objects[3][3] = 9;
                            continue;
                        }
                        ballVariant = 2;
                        setFrame(10, 2);
                        // objects[3][3] was just set to 9, so this skips the wicket only if
                        // setFrame changed it to 7, or when replaying is set.
                        if (objects[3][3] == 7 || replaying) continue;
                        wicketCount = (byte)(wicketCount + 1);
                        if (gameMode == 1) {
                            ++fieldCount;
                        }
                        // batsmanStats rows must be longer than 17 and bowlerStats rows longer than 16
                        // for these writes.
                        batsmanStats[strikerIndex][15] = 1;
                        batsmanStats[strikerIndex][17] = 1;
                        bowlerStats[currentBowler][16]++;
                        continue;
                    }
                    // At -80 or below, the fielder keeps chasing. Values above -20 are fielded and
                    // the fielder holds the ball (state 3).
                    if (ballHeights[targetRow][ballHeightStep] <= -20) continue;
                    throwStarted = false;
                    fielderRows[ai][2] = 3;
                    if (fielderRows[ai][4] != fieldSetRows[rowOffset + ai][4] + 4) {
                        fielderRows[ai][4] = fieldSetRows[rowOffset + ai][4] + 4;
                        fielderSprites[ai].setAnimation(fielderRows[ai][4]);
                    }
                    resetOtherFielders(ai);
                    objects[3][3] = 9;
                    continue;
                }
                case 3: {
                    // The throw goes only when the stance is exactly 3, or above 3 while
                    // throwStarted is still false. Setting throwStarted blocks a second throw from
                    // the over-3 stances until a new take clears it.
                    if (fielderSprites[ai].frameNo != 3 && (fielderSprites[ai].frameNo <= 3 || throwStarted)) continue;
                    throwStarted = true;
                    // This is reset before chooseKeeperAnim so an offset from an earlier throw is
                    // not added to the target Y.
                    throwTargetDy = 0;
                    chooseKeeperAnim();
                    int targetX = groundCenterX - 104 + fieldPositions[bowlerStyle][0];
                    int targetY = groundCenterY - 104 + fieldPositions[bowlerStyle][1] + throwTargetDy;
                    throwAngle = computeAngle(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, targetX, targetY);
                    ballDistance = distanceLong(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, targetX, targetY);
                    int targetDist = distance(fielderRows[ai][0] >> 12, fielderRows[ai][1] >> 12, targetX, targetY);
                    int aheadX = (fielderRows[ai][0] >> 12) + this.headingDx(targetDist, throwAngle);
                    int aheadY = (fielderRows[ai][1] >> 12) + this.headingDy(targetDist, throwAngle);
                    // These are one-degree probes either side of the throw angle. The nudge below
                    // only takes a probe that is strictly closer and inside the stumps' bounds.
                    int aheadRightX = (fielderRows[ai][0] >> 12) + this.headingDx(targetDist, throwAngle + 1);
                    int aheadRightY = (fielderRows[ai][1] >> 12) + this.headingDy(targetDist, throwAngle + 1);
                    int aheadLeftX = (fielderRows[ai][0] >> 12) + this.headingDx(targetDist, throwAngle - 1);
                    int aheadLeftY = (fielderRows[ai][1] >> 12) + this.headingDy(targetDist, throwAngle - 1);
                    int[] targetBounds = new int[5];
                    sprites[8][0].getBounds(targetBounds, 0);
                    int aheadDist = distance(aheadX, aheadY, targetX, targetY);
                    int aheadRightDist = distance(aheadRightX, aheadRightY, targetX, targetY);
                    int aheadLeftDist = distance(aheadLeftX, aheadLeftY, targetX, targetY);
                    // Nudge the throw angle by one degree if that lands closer inside the stumps' bounds
                    if (aheadRightDist < aheadDist && aheadRightDist < aheadLeftDist && CricketGame.containsPoint(aheadRightX, aheadRightY, targetX + targetBounds[0], targetY + targetBounds[1], targetBounds[2], targetBounds[3])) {
                        ++throwAngle;
                    } else if (aheadLeftDist < aheadDist && aheadLeftDist < aheadRightDist && CricketGame.containsPoint(aheadLeftX, aheadLeftY, targetX + targetBounds[0], targetY + targetBounds[1], targetBounds[2], targetBounds[3])) {
                        --throwAngle;
                    }
                    computeBallPath(0, 0);
                    objects[3][3] = 10;
                    fielderRows[ai][2] = 0;
                    break;
                }
            }
        }
    }

    private void updateFielderPath(int angle, int index) {
        int fieldRowOffset = fieldSetIndex * 9;
        // This projects the ball 2 * speedSlots[0] along its angle from the aim point. If that reach
        // exceeds the fielder's distance from the point, the fielder shows the in-reach frame.
        int reachX = headingDx(speedSlots[0] * 2, angle);
        int reachY = headingDy(speedSlots[0] * 2, angle);
        int aimPointY = cameraY + (aimY - scrollY);
        int aimPointX = cameraX + (aimX - scrollX);
        int ballReach = distance(aimPointX, aimPointY, aimPointX + reachX, aimPointY + reachY);
        int fielderGap = distance(aimPointX, aimPointY, fielderRows[index][0] >> 12, fielderRows[index][1] >> 12);
        if (ballReach > fielderGap) {
            fielderRows[index][4] = fieldSetRows[fieldRowOffset + index][4] + 4;
            fielderSprites[index].setAnimation(fielderRows[index][4]);
        }
    }

    /**
     * The bounds are strict, so a point on an edge is outside.
     */
    private static boolean containsPoint(int pointX, int pointY, int x, int y, int width, int height) {
        boolean rvalue = false;
        if (pointX > x && pointX < x + width && pointY > y && pointY < y + height) {
            rvalue = true;
        }
        return rvalue;
    }

    // Steps the ball along its throw angle until it reaches the stumps, then derives the per-step offsets
    private void computeBallPath(int unusedX, int unusedY) {
        int cameraXBase = cameraX;
        int cameraYBase = cameraY;
        int pathAimX = aimX;
        int pathAimY = aimY;
        moveCounter = 0;
        int[] ballHitBounds = new int[5];
        sprites[8][0].getBounds(ballHitBounds, 0);
        int cameraXMoving = scrollX;
        int yMoving = scrollY;
        int stepXAmount = headingDx(ballSpeed, throwAngle);
        int stepYAmount = headingDy(ballSpeed, throwAngle);
        int centredCameraX = groundCenterX - 104;
        int centredCameraY = groundCenterY - 104;
        int steps = 0;
        boolean hit = false;
        // The loop runs groundWidth / ballSpeed times, for example 600 / 12 = 50 steps, so the
        // path never searches past the boundary. ballSpeed must be nonzero here.
        for (int i = groundWidth / ballSpeed; i > 0; --i) {
            ++steps;
            cameraXBase += stepXAmount;
            cameraYBase += stepYAmount;
            pathAimX += stepXAmount;
            pathAimY += stepYAmount;
            cameraXMoving += stepXAmount;
            yMoving += stepYAmount;
            int boundX = fieldPositions[bowlerStyle][0] + ballHitBounds[0] - cameraXMoving;
            int yBounds = fieldPositions[bowlerStyle][1] + ballHitBounds[1] - yMoving;
            int boundsWidth = ballHitBounds[2];
            int boundHeight = ballHitBounds[3];
            // pathAimX - cameraXMoving stays equal to aimX - scrollX, because both advance by
            // the same step. So each pass tests whether the stumps rectangle, shifted by the
            // accumulated step, has come under the ball's fixed screen point.
            if (!(pathAimX - cameraXMoving > boundX) || !(pathAimX - cameraXMoving < boundX + boundsWidth) || !(pathAimY - yMoving > yBounds) || !(pathAimY - yMoving < yBounds + boundHeight)) {
                continue;
            }
            hit = true;
            break;
        }
        // Offsets stay zero when the stumps are never reached. remainderX and remainderY then keep
        // whatever they held before.
        offsetX = 0;
        offsetY = 0;
        if (hit) {
            // groundCenterX - 104 and groundCenterY - 104 put the centre in the middle of the 208-pixel view
            // that overlapsCamera tests.
            int distanceX = centredCameraX - cameraXBase;
            int distanceY = centredCameraY - cameraYBase;
            int absDistanceX = Math.abs(distanceX);
            int absDistanceY = Math.abs(distanceY);
            int signX = 1;
            int signY = 1;
            if (distanceX < 0) {
                signX = -1;
            }
            if (distanceY < 0) {
                signY = -1;
            }
            // offsetX is the smallest per-step move with absDistanceX / offsetX <= steps. Example:
            // distance 100 over 30 steps tries 1 (100), 2 (50), 3 (33), then 4 (25), so offsetX =
            // 4 and remainderX = 30 - 25 = 5.
            if (absDistanceX >= steps) {
                offsetX = 1;
                while (absDistanceX / offsetX > steps) {
                    ++offsetX;
                }
                remainderX = steps - absDistanceX / offsetX;
                offsetX *= signX;
            } else {
                offsetX = 1 * signX;
                remainderX = steps - absDistanceX;
            }
            if (absDistanceY >= steps) {
                offsetY = 1;
                while (absDistanceY / offsetY > steps) {
                    ++offsetY;
                }
                remainderY = steps - absDistanceY / offsetY;
                offsetY *= signY;
            } else {
                offsetY = 1 * signY;
                remainderY = steps - absDistanceY;
            }
        }
    }

    private static boolean overlapsCamera(int x, int y, int width, int height) {
        // The view is a 208 by 208 square with its top-left corner at cameraX, cameraY. Touching
        // edges do not count as overlap.
        if (x + width > cameraX && cameraX + 208 > x && y + height > cameraY && cameraY + 208 > y) {
            return true;
        }
        return false;
    }

    private void resetOtherFielders(int freeFielderIndex) {
        int rowOffset = fieldSetIndex * 9;
        fielderCount = 9;
        for (int i = 0; i < fielderCount; ++i) {
            if (freeFielderIndex == i) continue;
            fielderRows[i][2] = 0;
            fielderRows[i][4] = fieldSetRows[rowOffset + i][4];
            fielderSprites[i].setAnimation(fielderRows[i][4]);
            fielderRows[i][6] = 0;
        }
    }

    /**
     * Other chasing fielders in the same ring as this one drop back to idle, so only one per ring
     * keeps chasing.
     */
    private void resetSameSideFielders(int fielderIndex) {
        int rowOffset = fieldSetIndex * 9;
        int side = getFielderSide(fielderIndex);
        fielderCount = 9;
        for (int i = 0; i < fielderCount; ++i) {
            if (fielderRows[i][2] != 1 || fielderIndex == i || side != getFielderSide(i)) continue;
            fielderRows[i][2] = 0;
            fielderRows[i][4] = fieldSetRows[rowOffset + i][4];
            fielderSprites[i].setAnimation(fielderRows[i][4]);
            fielderRows[i][6] = 0;
        }
    }

    private int getFielderSide(int fielderIndex) {
        int distance = distance(groundCenterX, groundCenterY, fielderRows[fielderIndex][0] >> 12, fielderRows[fielderIndex][1] >> 12);
        // Positions less than 525 pixels from the centre are ring 0. Everything else is ring 1.
        if (distance < 525) {
            return 0;
        }
        return 1;
    }

    private void nudgeFielder(int index) {
        int rowOffset = fieldSetIndex * 9;
        if (fielderRows[index][4] != fieldSetRows[rowOffset + index][4] + 2) {
            fielderRows[index][4] = fieldSetRows[rowOffset + index][4] + 2;
            fielderSprites[index].setAnimation(fielderRows[index][4]);
        }
        int targetY = cameraY + (aimY - scrollY);
        int targetX = cameraX + (aimX - scrollX);
        int angle = computeAngle(fielderRows[index][0] >> 12, fielderRows[index][1] >> 12, targetX, targetY);
        fielderRows[index][0] += headingDx(32768, angle);
        fielderRows[index][1] += headingDy(32768, angle);
    }

    private void resetFielderPositions() {
        int angle = 0;
        // Fielders spawn on a 70-pixel ring around introPanX, introPanY, at an angle chosen by slot [3].
        // Entries 9 and 10 always use 250 and 290. A slot outside 0 to 8 reuses the previous
        // entry's angle, or 0 for the first entry.
        for (int i = 0; i < fielderRows.length; ++i) {
            switch (fielderRows[i][3]) {
                case 0: {
                    angle = 100;
                    break;
                }
                case 1: {
                    angle = 130;
                    break;
                }
                case 2: {
                    angle = 160;
                    break;
                }
                case 3: {
                    angle = 200;
                    break;
                }
                case 4: {
                    angle = 220;
                    break;
                }
                case 5: {
                    angle = 320;
                    break;
                }
                case 6: {
                    angle = 350;
                    break;
                }
                case 7: {
                    angle = 30;
                    break;
                }
                case 8: {
                    angle = 60;
                    break;
                }
            }
            if (i == 9) {
                fielderSprites[9].setAnimation(12);
                fielderSprites[9].setTransform(0);
                fielderRows[9][4] = 12;
                angle = 250;
            } else if (i == 10) {
                fielderSprites[10].setAnimation(12);
                fielderSprites[10].setTransform(2);
                fielderRows[10][4] = 12;
                angle = 290;
            }
            fielderRows[i][0] = introPanX + this.headingDx(70, angle) << 12;
            fielderRows[i][1] = introPanY + this.headingDy(70, angle) << 12;
        }
    }

    private void setFielderAnimation(int fielderIndex) {
        int angle = computeAngle(fielderRows[fielderIndex][0] >> 12, fielderRows[fielderIndex][1] >> 12, fieldSetRows[0 + fielderIndex][0] >> 12, fieldSetRows[0 + fielderIndex][1] >> 12);
        // Angles from 25 to 150 share frame 14. The bands leave no gap, and 320 falls into the 270
        // to 329 band.
        if (angle < 25 || angle > 320) {
            fielderSprites[fielderIndex].setAnimation(8);
            fielderSprites[fielderIndex].setTransform(0);
        } else {
            if (angle > 24 && angle < 90) {
                fielderSprites[fielderIndex].setAnimation(14);
                fielderSprites[fielderIndex].setTransform(0);
            } else if (angle > 89 && angle < 150) {
                fielderSprites[fielderIndex].setAnimation(14);
                fielderSprites[fielderIndex].setTransform(0);
            } else if (angle > 149 && angle < 215) {
                fielderSprites[fielderIndex].setAnimation(8);
                fielderSprites[fielderIndex].setTransform(2);
            } else if (angle > 214 && angle < 270) {
                fielderSprites[fielderIndex].setAnimation(2);
                fielderSprites[fielderIndex].setTransform(2);
            } else if (angle > 269 && angle < 330) {
                fielderSprites[fielderIndex].setAnimation(2);
                fielderSprites[fielderIndex].setTransform(0);
            }
        }
        // Entries 9 and 10 always end on frame 2 in sequence 0, whatever band they fell into.
        if (fielderIndex == 9 || fielderIndex == 10) {
            fielderSprites[fielderIndex].setAnimation(2);
            fielderSprites[fielderIndex].setTransform(0);
        }
    }

    private boolean isPlayerAtStumps() {
        boolean rvalue = false;
        int boundsIndex = 0;
        getBallAngle();
        int[] ballHitBounds = new int[5];
        sprites[8][0].getBounds(ballHitBounds, 0);
        int boundX = fieldPositions[bowlerStyle][0] + ballHitBounds[boundsIndex] - scrollX;
        int boundY = fieldPositions[bowlerStyle][1] + ballHitBounds[1] - scrollY;
        int boundWidth = ballHitBounds[2];
        int boundHeight = ballHitBounds[3];
        // This is true only when the aim point is strictly inside the stumps' bounds, shifted by
        // the scroll.
        if (aimX - scrollX > boundX && aimX - scrollX < boundX + boundWidth && aimY - scrollY > boundY && aimY - scrollY < boundY + boundHeight) {
            rvalue = true;
        }
        return rvalue;
    }

    private boolean isFielderAtBall(int fielderIndex) {
        boolean rvalue = false;
        int boundsIndex = 0;
        int[] fielderBounds = new int[5];
        fielderSprites[fielderIndex].getBounds(fielderBounds, 0);
        int boundX = (fielderRows[fielderIndex][0] >> 12) + fielderBounds[boundsIndex] - cameraX;
        int boundY = (fielderRows[fielderIndex][1] >> 12) + fielderBounds[1] - cameraY;
        int boundWidth = fielderBounds[2];
        int boundHeight = fielderBounds[3];
        // Besides an exact hit, a 10 by 10 box centred on the aim point gives a 5-pixel tolerance
        // on every side.
        if (CricketGame.containsPoint(aimX - scrollX, aimY - scrollY, boundX, boundY, boundWidth, boundHeight) || CricketGame.rectOverlap(aimX - scrollX - 5, aimY - scrollY - 5, 10, 10, boundX, boundY, boundWidth, boundHeight)) {
            rvalue = true;
        }
        return rvalue;
    }

    private static boolean rectOverlap(int x, int y, int width, int height, int x1, int y1, int width1, int height1) {
        if (x + width > x1 && x1 + width1 > x && y + height > y1 && y1 + height1 > y) {
            return true;
        }
        return false;
    }

    private void resetBallState() {
        deliveryFrame = 0;
        // On screen 13, hard mode is forced off and the fielders' walk-in restarts from the spawn
        // point.
        if (screenState == 13) {
            secondInnings = false;
        }
        milestone50Showing = false;
        milestone100Showing = false;
        milestone150Showing = false;
        milestone200Showing = false;
        milestoneTimer = 0;
        // Hard mode draws tickerItem from 0 to 4 instead of 0 to 2.
        if (secondInnings) {
            tickerItem = this.randomRange(0, 4);
        } else {
            tickerItem = this.randomRange(0, 2);
        }
        walkInPhase = 0;
        if (screenState == 13) {
            preBallCounter = 0;
            introPanX = fieldSpawnX;
            introPanY = fieldSpawnY;
            introPhase = 0;
        }
        if (gameMode == 0) {
            updateStage();
        } else {
            fieldSetPick = randomRange(0, 2);
            // The fieldSetIndex chosen here sets which 9-row block of fieldSetRows every rowOffset below
            // reads.
            fieldSetIndex = earlyFieldSetIds[fieldSetPick];
            loadFieldingSet();
        }
    }


   private void paintBackground(Graphics g) {
      g.setColor(7578880);
      g.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.drawMenuHeader(g, 423);
   }

   private int previousFocusIndex(int lastIndex) {
      // The cursor steps down by one and wraps from 0 to lastIndex.
      return this.focusIndex > 0 ? this.focusIndex - 1 : lastIndex;
   }

   private int nextFocusIndex(int lastIndex) {
      // The cursor steps up by one and wraps from lastIndex back to 0.
      return this.focusIndex < lastIndex ? this.focusIndex + 1 : 0;
   }


   private void paintStats(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.spriteSheets[9].paint(g, 2, 15, 0, 0);
      this.sprites[22][0].update(this.previousKeyState);
      this.sprites[22][0].setX(53);
      this.sprites[22][0].setY(65);
      this.sprites[22][0].paint(g);
      this.sprites[22][1].update(this.previousKeyState);
      this.sprites[22][1].setX(124);
      this.sprites[22][1].setY(65);
      this.sprites[22][1].paint(g);
      this.drawLabel(g, this.getText(266 + chosenTeam), 28, 74, 17, 0, 3);
      this.drawLabel(g, this.getText(266 + chosenOpponent), 180, 74, 17, 0, 3);
      this.drawLabel(g, this.getText(236), 48, 50, 17, 0, 3);
      this.drawLabel(g, this.getText(235), 156, 50, 17, 0, 3);

      for(int i = 0; i < 4; ++i) {
         // Stat bars are at most 24 pixels wide. A strength of 75 gives 24 * 75 / 100 = 18, and
         // integer division drops any fraction.
         int barLength = 24 * GameData.quadWeights[chosenTeam][i] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 90 + i * 13, barLength, 4);
         this.drawLabel(g, this.getText(227 + i), 35, 88 + i * 13, 20, 1, 2);
      }

   }

   private void layoutPairings() {
      this.groupWins = 0;
      this.tourStage = 0;

      int i;
      for(i = 0; i < this.groupATeams.length; ++i) {
         this.groupATeams[i] = this.draftOrder[i];
      }

      for(i = 0; i < this.groupBTeams.length; ++i) {
         this.groupBTeams[i] = this.draftOrder[4 + i];
      }

      // groupATeams[0] is draftOrder[0], the player's team, so groupOpponents[0] lists its three group
      // opponents in order.
      for(i = 0; i < 3; ++i) {
         this.groupOpponents[0][i] = this.groupATeams[i + 1];
      }

      // Round-robin fixtures within each group of four
      i = 0;
      int j = 4;

      // With six fixtures this loop gives the pairs 0-1, 1-3, 0-2, 1-2, 0-3 and 2-3 by group slot.
      // Each of the four teams meets every other once, and the team in slot 0 plays only in
      // fixtures 0, 2 and 4.
      for(int k = 0; k < this.matchPairs.length; ++k) {
         if (k % 2 == 0) {
            ++i;
            this.matchPairs[k][0] = this.groupATeams[0];
            this.matchPairs[k][1] = this.groupATeams[i];
            this.matchPairsAlt[k][0] = this.groupBTeams[0];
            this.matchPairsAlt[k][1] = this.groupBTeams[i];
         } else if (k < this.matchPairs.length - 1) {
            --j;
            this.matchPairs[k][0] = this.groupATeams[1];
            this.matchPairs[k][1] = this.groupATeams[j];
            this.matchPairsAlt[k][0] = this.groupBTeams[1];
            this.matchPairsAlt[k][1] = this.groupBTeams[j];
         } else {
            this.matchPairs[k][0] = this.groupATeams[2];
            this.matchPairs[k][1] = this.groupATeams[3];
            this.matchPairsAlt[k][0] = this.groupBTeams[2];
            this.matchPairsAlt[k][1] = this.groupBTeams[3];
         }
      }

      // Stage 0 starts against the first scheduled opponent, groupATeams[1].
      chosenOpponent = this.groupOpponents[this.tourStage][0];
      // Group B's qualifiers are two neighbouring draw slots. The lower bound of 1 keeps pick - 1
      // in range.
      int pick = this.randomRange(1, 3);
      this.groupBQualifiers[0] = this.groupBTeams[pick];
      this.groupBQualifiers[1] = this.groupBTeams[pick - 1];
   }

   private void layoutMatches() {
      int i = 0;
      int j = 4;

      // This must build the same fixture order as layoutPairings, because paintMatchups picks the
      // highlighted row by index. Unlike layoutPairings it leaves groupWins, tourStage and the qualifiers
      // untouched.
      for(int k = 0; k < this.matchPairs.length; ++k) {
         if (k % 2 == 0) {
            ++i;
            this.matchPairs[k][0] = this.groupATeams[0];
            this.matchPairs[k][1] = this.groupATeams[i];
            this.matchPairsAlt[k][0] = this.groupBTeams[0];
            this.matchPairsAlt[k][1] = this.groupBTeams[i];
         } else if (k < this.matchPairs.length - 1) {
            --j;
            this.matchPairs[k][0] = this.groupATeams[1];
            this.matchPairs[k][1] = this.groupATeams[j];
            this.matchPairsAlt[k][0] = this.groupBTeams[1];
            this.matchPairsAlt[k][1] = this.groupBTeams[j];
         } else {
            this.matchPairs[k][0] = this.groupATeams[2];
            this.matchPairs[k][1] = this.groupATeams[3];
            this.matchPairsAlt[k][0] = this.groupBTeams[2];
            this.matchPairsAlt[k][1] = this.groupBTeams[3];
         }
      }

   }

   // Called first by updateMatchup, whose own code steps the group match, stage and opponent; nothing is left for it to do.
   private void moveCursor() {
   }

   private void updateMatchup() {
      this.moveCursor();
      // After the third group match the player goes through on two or three wins. On three wins
      // the player's team is group A winner; on two it is runner-up behind a random group rival.
      // Fewer wins ends the tournament. The switch below still runs on the new stage, so reaching
      // stage 1 sets the semi-final opponent in this same call.
      if (this.groupMatchIndex == 2 && this.tourStage == 0) {
         if (this.groupWins >= 2) {
            if (this.groupWins == 2) {
               this.groupAQualifiers[0] = this.groupATeams[this.randomRange(1, 3)];
               this.groupAQualifiers[1] = this.groupATeams[0];
            } else if (this.groupWins == 3) {
               this.groupAQualifiers[1] = this.groupATeams[this.randomRange(1, 3)];
               this.groupAQualifiers[0] = this.groupATeams[0];
            }

            this.tourStage = 1;
         } else {
            this.hasTourSave = false;
            this.busy = false;
            screenState = 4;
         }
      }

      switch(this.tourStage) {
      case 0:
         // The count is capped at 2 because groupOpponents[0] holds only the three group opponents.
         if (this.groupMatchIndex < 2) {
            ++this.groupMatchIndex;
         }

         chosenOpponent = this.groupOpponents[this.tourStage][this.groupMatchIndex];
         break;
      case 1:
         // Semi-finals cross the groups: A winner meets B runner-up and A runner-up meets B
         // winner, matching the two rows drawn by paintMatchups.
         if (this.groupAQualifiers[0] == chosenTeam) {
            chosenOpponent = this.groupBQualifiers[1];
         } else {
            chosenOpponent = this.groupBQualifiers[0];
         }
         break;
      case 2:
         // The other finalist is a random team from the semi-final the player was not in.
         this.finalists[0] = chosenTeam;
         int pick = this.randomRange(0, 1);
         if (this.groupAQualifiers[0] == chosenTeam) {
            this.finalists[1] = pick == 0 ? this.groupBQualifiers[0] : this.groupAQualifiers[1];
         } else {
            this.finalists[1] = pick == 0 ? this.groupBQualifiers[1] : this.groupAQualifiers[0];
         }

         chosenOpponent = this.finalists[1];
         break;
      default:
         this.hasTourSave = false;
         this.busy = false;
         screenState = 4;
      }

   }

   private void paintMatchups(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, 208, 208);
      this.spriteSheets[9].paint(g, 47, 15, 13, 0);

      int i;
      int j;
      for(i = 0; i < 2; ++i) {
         this.drawLabel(g, this.getText(327 + i), i == 0 ? 62 : 146, 21, 17, 0, 3);
      }

      for(i = 0; i < 4; ++i) {
         this.spriteSheets[9].paint(g, 53, 41, 46 + i * 13 - 2 - 12, 0);
         this.spriteSheets[9].paint(g, 53, 125, 46 + i * 13 - 2 - 12, 0);
         this.drawLabel(g, this.getText(266 + this.groupATeams[i]), 62, 46 + i * 13 - 12, 17, 1, i == 0 ? 3 : 2);
         this.drawLabel(g, this.getText(266 + this.groupBTeams[i]), 146, 46 + i * 13 - 12, 17, 1, 2);
      }

      switch(this.tourStage) {
      case 0:
         this.drawLabel(g, this.getText(327), 92, 94, 17, 1, 3);
         this.drawLabel(g, this.getText(328), 171, 94, 17, 1, 3);

         int k;
         for(i = 0; i <= this.matchPairs.length; ++i) {
            // The loop runs one extra time from i = 0, which draws a box row at y = 93 behind the
            // column titles at 94. Fixture rows follow every 13 pixels.
            int y = 101 + (i - 1) * 13 + 5;
            g.setColor(255, 255, 255);

            for(j = 0; j < 2; ++j) {
               k = j == 0 ? 78 : 60;
               g.drawRect(52 + 8 + j * 77, y, k, 12);
            }

            g.drawRect(10, y, 51, 12);
         }

         // The player's fixtures sit at indexes 0, 2 and 4, so the highlighted row is twice
         // groupMatchIndex. This must stay in step with the fixture order built in layoutPairings and
         // layoutMatches.
         switch(this.groupMatchIndex) {
         case 0:
            j = 0;
            break;
         case 1:
            j = 2;
            break;
         case 2:
            j = 4;
            break;
         default:
            j = 0;
         }

         for(i = 0; i < this.matchPairs.length; ++i) {
            this.drawLabel(g, "" + this.getText(335) + (i + 1), 11, 104 + i * 13 + 5, 20, i == j ? 0 : 1, 3);
            String[] fixtureLabels = new String[]{"" + this.getText(266 + this.matchPairs[i][0]) + " vs " + this.getText(266 + this.matchPairs[i][1]), "" + this.getText(266 + this.matchPairsAlt[i][0]) + " vs " + this.getText(266 + this.matchPairsAlt[i][1])};

            for(k = 0; k < 2; ++k) {
               this.drawLabel(g, fixtureLabels[k], 88 + k * 79, 104 + i * 13 + 5, 17, i == j ? 0 : 1, 3);
            }
         }
         break;
      case 1:
         for(i = 0; i < 3; ++i) {
            int y = 101 + i * 13;
            g.setColor(255, 255, 255);
            g.drawRect(82, y, 104, 12);
            g.drawRect(26, y, 52, 12);
         }

         this.drawLabel(g, this.getText(332), 130, 101 + 3, 17, 0, 3);
         this.drawLabel(g, "" + this.getText(266 + this.groupAQualifiers[0]) + " vs " + this.getText(266 + this.groupBQualifiers[1]), 130, 117, 17, this.groupAQualifiers[0] == chosenTeam ? 0 : 1, 3);
         this.drawLabel(g, "" + this.getText(266 + this.groupAQualifiers[1]) + " vs " + this.getText(266 + this.groupBQualifiers[0]), 130, 130, 17, this.groupAQualifiers[1] == chosenTeam ? 0 : 1, 3);

         for(i = 0; i < 2; ++i) {
            // Match numbers continue after the group fixtures, so with six fixtures the two
            // semi-finals are numbered 8 and 9.
            this.drawLabel(g, "" + this.getText(335) + (this.matchPairs.length + i + 2), 26 + 26, 117 + i * 13, 17, 1, 3);
         }
         break;
      case 2:
         for(i = 0; i < 2; ++i) {
            int y = 101 + i * 13;
            g.setColor(255, 255, 255);
            g.drawRect(82, y, 104, 12);
            g.drawRect(26, y, 52, 12);
         }

         this.drawLabel(g, this.getText(334), 130, 104, 17, 0, 3);
         if (this.tourStage == 2) {
            this.drawLabel(g, "" + this.getText(266 + this.finalists[0]) + " VS " + this.getText(266 + this.finalists[1]), 130, 117, 17, this.groupAQualifiers[0] == chosenTeam ? 0 : 1, 3);
         } else {
            this.drawLabel(g, "" + this.getText(337) + " VS " + this.getText(338), 130, 117, 17, this.groupAQualifiers[0] == chosenTeam ? 0 : 1, 3);
         }

         this.drawLabel(g, "" + this.getText(335) + 11, 26 + 26, 117, 17, 1, 3);
      }

      // The footer showing the next opponent is left out during the final stage.
      if (this.tourStage != 2) {
         this.drawLabel(g, this.getText(331 + this.tourStage), 104, 187, 17, 0, 3);
         this.drawLabel(g, "" + this.getText(266 + chosenTeam) + " VS " + this.getText(266 + chosenOpponent), 104, 197, 17, 1, 3);
      }

      if (this.wasKey27Pressed() || this.wasKey8Pressed()) {
         this.loadTeams();

         for(i = 0; i < 15; ++i) {
            // teamBatterRows holds 15 rows per team, so home team 2 reads rows 30 to 44.
            lineupIds[i] = GameData.teamBatterRows[this.playerTeam * 15 + i][0];
         }

         screenState = 22;
         this.setSoftKeys(1);
         this.refreshScreen();
         return;
      }

   }

   private void resetRound() {
      this.groupMatchIndex = 0;
      this.tourStage = 0;
      this.groupWins = 0;
   }

   // Fills the draw order at random, the player's team first
   private void pickTeams() {
      // This expects drawingTeams set, drawnTeams cleared and pickCount at 1; with pickCount at 0 the
      // first draw would overwrite the player's slot. It ends once pickCount passes 7, so all
      // eight slots are filled.
      this.drawnTeams[chosenTeam] = true;
      this.draftOrder[0] = chosenTeam;

      while(this.drawingTeams) {
         this.lastPick = this.randomRange(0, 7);
         if (!this.drawnTeams[this.lastPick]) {
            this.drawnTeams[this.lastPick] = true;
            this.draftOrder[this.pickCount] = this.lastPick;
            ++this.pickCount;
            if (this.pickCount > 7) {
               this.drawingTeams = false;
               return;
            }

            continue;
         }

         this.lastPick = this.randomRange(0, 7);
      }

   }

   /**
    * Quarter-finals pair draw slots (0,1), (2,3), (4,5) and (6,7), and semi-finals pair quarter
    * winners (0,1) and (2,3). The player's team in slot 0 is written into every later round. Other
    * winners are chosen by the parity of a random roll, where an even roll takes the even slot.
    */
   private void assignSlots() {
      this.quarterWinners[0] = this.draftOrder[0];
      this.semiWinners[0] = this.draftOrder[0];

      for(int i = 1; i < 4; ++i) {
         this.quarterWinners[i] = this.randomRange(1, 4) % 2 == 0 ? this.draftOrder[2 * i] : this.draftOrder[2 * i + 1];
      }

      this.semiWinners[1] = this.randomRange(1, 4) % 2 == 0 ? this.quarterWinners[2] : this.quarterWinners[3];
      // These are the player's opponents per knockout round: 0 for the quarter-final, 1 for the
      // semi-final, 2 for the final. paintSquad indexes this array by finalStage, so
      // finalStage must stay within 0 to 2.
      this.finalOrder[0] = this.draftOrder[1];
      this.finalOrder[1] = this.quarterWinners[1];
      this.finalOrder[2] = this.semiWinners[1];
   }

   private void paintTeamChoice(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.spriteSheets[9].paint(g, 43, 15, 0, 0);
      this.drawLabel(g, this.getText(275 + this.focusIndex), 104, 48, 17, 0, 3);
      // Painting also sets the highlighted team as the player's team, so chosenTeam follows the
      // cursor on every frame.
      chosenTeam = this.focusIndex;
      this.sprites[9][1].update(this.previousKeyState);
      // Teams are laid out four to a row, 23 pixels apart.
      this.sprites[9][1].setX(56 + this.focusIndex % 4 * 23);
      this.sprites[9][1].setY(151 + menuIndex * 13);
      this.sprites[9][1].paint(g);
      if (this.focusIndex != this.focusIndex) {
         this.sprites[22][0].setAnimation(this.focusIndex);
      }

      this.sprites[22][0].update(this.previousKeyState);
      this.sprites[22][0].setX(89);
      this.sprites[22][0].setY(65);
      this.sprites[22][0].paint(g);

      for(int i = 0; i < 4; ++i) {
         int barLength = 24 * GameData.quadWeights[this.focusIndex][i] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 90 + i * 13, barLength, 4);
         this.drawLabel(g, this.getText(227 + i), 35, 88 + i * 13, 20, 1, 2);
      }

   }

   private void paintSquad(Graphics g) {
      this.clearScreen(g);
      this.spriteSheets[9].paint(g, 54, 0, 0, 0);

      int i;
      // Team rows are 26 apart, quarter-finals 52 and semi-finals 104, so each entry sits midway
      // between its two feeders. Teams at 6 and 32 give a quarter-final at 19, and quarter-finals
      // at 19 and 71 give a semi-final at 45.
      for(i = 0; i < 8; ++i) {
         this.drawLabel(g, this.getText(266 + this.draftOrder[i]), 41, 6 + 26 * i, 17, 0, 2);
      }

      for(i = 0; i < this.quarterWinners.length; ++i) {
         // Results stay hidden as "?" until their round is reached: quarter winners from round 1
         // on, semi winners from round 2 on.
         if (this.finalStage == 0) {
            this.drawLabel(g, "?", 83, 19 + 52 * i, 17, 0, 2);
         } else {
            this.drawLabel(g, this.getText(266 + this.quarterWinners[i]), 93, 19 + 52 * i, 17, 0, 2);
         }
      }

      for(i = 0; i < this.semiWinners.length; ++i) {
         if (this.finalStage < 2) {
            this.drawLabel(g, "?", 132, 45 + 104 * i, 17, 0, 2);
         } else {
            this.drawLabel(g, this.getText(266 + this.semiWinners[i]), 132, 45 + 104 * i, 17, 0, 2);
         }
      }

      this.drawLabel(g, this.getText(333), 164, 97, 17, 0, 3);
      if (this.wasKey27Pressed() || this.wasKey8Pressed()) {
         chosenOpponent = this.finalOrder[this.finalStage];
         this.loadTeams();

         for(i = 0; i < 15; ++i) {
            lineupIds[i] = GameData.teamBatterRows[this.playerTeam * 15 + i][0];
         }

         screenState = 22;
         this.setSoftKeys(1);
         this.refreshScreen();
         return;
      }

   }

   private void resetSelection() {
      this.finalStage = 0;
   }

   private void paintMenu(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);

      int i;
      for(i = 0; i < 5; ++i) {
         this.spriteSheets[9].paint(g, 22, 0, 69 + i * 13, 0);
         this.drawLabel(g, this.getText(239 + i), 20, 70 + i * 13, 20, 0, 2);
      }

      // Overs go in steps of five: setting 0 shows 5 overs and setting 3 shows 20.
      this.drawLabel(g, "" + (5 + 5 * this.oversOption), 131, 70, 17, menuIndex == 0 ? 0 : 1, 3);
      this.drawLabel(g, this.getText(250 + this.bullpenLevel), 131, 70 + 13, 17, menuIndex == 1 ? 0 : 1, 3);
      this.drawLabel(g, this.getText(246 + this.bonusA), 131, 70 + 26, 17, menuIndex == 2 ? 0 : 1, 3);
      this.drawLabel(g, this.getText(261 + this.bonusB), 131, 70 + 39, 17, menuIndex == 3 ? 0 : 1, 3);
      this.drawLabel(g, this.getText(257 + this.bonusC), 131, 70 + 52, 17, menuIndex == 4 && matchType == 0 ? 0 : 1, 3);
      // The mode description is shown only while the cursor is on the mode row.
      if (menuIndex == 4) {
         String description = this.getText(369 + this.bonusC);
         this.drawTextBackground(g, description, 70 + 96);
         this.drawLabel(g, description, 104, 70 + 98, 17, menuIndex == 5 && matchType == 0 ? 0 : 1, 3);
      }

      this.drawArrow(g, 0, 99, 70 + menuIndex * 13);
      this.drawArrow(g, 1, 169, 70 + menuIndex * 13);
   }

   private void paintConfirm(Graphics g) {
      this.clearScreen(g);
      int fh = this.spriteSheets[9].getFrame(46).getHeight(0);
      // This centres the panel vertically on y = 104, so a 60-pixel frame starts at 74.
      int fy = 104 - fh / 2;
      this.spriteSheets[9].paint(g, 46, 20, fy, 0);
      this.sprites[22][0].update(this.previousKeyState);
      this.sprites[22][0].setX(90);
      this.sprites[22][0].setY(75);
      this.sprites[22][0].paint(g);
      this.drawLabel(g, this.getText(275 + (this.playerWonToss ? this.playerTeam : this.opponentTeam)), 25 + 79, fy + fh / 2 + 1, 17, 0, 8);
      this.drawLabel(g, this.getText(287), 25 + 79, fy + 7 + 11 + fh / 2, 17, 0, 3);
      // The two branches map their values the other way round. When home won, gameMode 0 shows
      // string 290; when away won, captainSide 0 shows string 289.
      if (this.playerWonToss) {
         this.drawLabel(g, gameMode == 0 ? this.getText(290) : this.getText(289), 25 + 79, fy + 7 + 23 + fh / 2, 17, 0, 3);
      } else {
         this.drawLabel(g, this.captainSide == 0 ? this.getText(289) : this.getText(290), 25 + 79, fy + 7 + 23 + fh / 2, 17, 0, 3);
      }

      if (this.wasKey27Pressed() || this.wasKey8Pressed()) {
         screenState = 13;
         this.refreshScreen();
      }

   }

   private void paintRoster(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.spriteSheets[9].paint(g, 34, 0, 26, 0);
      this.spriteSheets[9].paint(g, 3 + this.opponentTeam, 2, 27, 0);
      this.drawLabel(g, this.getText(275 + this.opponentTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 11; ++i) {
         this.spriteSheets[9].paint(g, 26, 15, 39 + i * 14, 0);
         g.setColor(159, 159, 255);
         // The bar width is (3 - value) * 8, so 0 draws 24 pixels and 3 draws none. A value above
         // 3 would give a negative width.
         g.fillRect(118, 44 + i * 14, (3 - this.awayBatsmanBase[i][1]) * 8, 4);
         int barLength = 24 * this.awayBowlerBase[i][3] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, barLength, 4);
      }

      // This lists the away side's first eleven entries, rows opponentTeam * 15 through opponentTeam * 15
      // + 10.
      this.drawTextList(g, GameData.teamBatterRows[this.opponentTeam * 15][0], GameData.teamBatterRows[this.opponentTeam * 15 + 10][0], 20, menuIndex);
   }

   private void paintRosterFull(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.spriteSheets[9].paint(g, 34, 0, 26, 0);
      this.spriteSheets[9].paint(g, 3 + this.playerTeam, 2, 27, 0);
      this.drawLabel(g, this.getText(275 + this.playerTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 11; ++i) {
         this.spriteSheets[9].paint(g, 26, 15, 39 + i * 14, 0);
      }

      this.spriteSheets[9].paint(g, 27, 15, 39 + menuIndex * 14, 0);

      for(i = 0; i < 11; ++i) {
         g.setColor(159, 159, 255);
         g.fillRect(118, 44 + i * 14, (3 - this.batsmanBase[i][1]) * 8, 4);
         int barLength = 24 * this.bowlerBase[i][3] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, barLength, 4);
         this.drawPlayerEntry(g, i, this.batsmanBase[i][0], 20, menuIndex);
      }

      if (this.pickMode) {
         this.setSoftKeys(8);
         // In pick mode, a player who cannot be chosen gets a warning in place of the hint.
         if (this.isDisabled(menuIndex)) {
            this.drawTextBackground(g, this.getText(296), 194);
            this.drawLabel(g, this.getText(296), 104, 196, 17, 0, 3);
            return;
         }
      } else {
         this.setSoftKeys(1);
         this.drawTextBackground(g, this.getText(294), 194);
         this.drawLabel(g, this.getText(294), 104, 196, 17, 0, 3);
      }

   }

   private void paintReserves(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.spriteSheets[9].paint(g, 34, 0, 26, 0);
      this.spriteSheets[9].paint(g, 3 + this.playerTeam, 2, 27, 0);
      this.drawLabel(g, this.getText(275 + this.playerTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 4; ++i) {
         this.spriteSheets[9].paint(g, 26, 15, 39 + i * 14, 0);
      }

      this.spriteSheets[9].paint(g, 27, 15, 39 + menuIndex * 14, 0);
      if (this.swapAnimPlaying) {
         boolean playing = this.sprites[9][1].update(this.previousKeyState);
         this.sprites[9][1].setX(15);
         this.sprites[9][1].setY(39 + menuIndex * 14);
         this.sprites[9][1].paint(g);
         // When the swap animation stops playing, control returns to step 22 with soft keys 3.
         if (!playing) {
            screenState = 22;
            this.setSoftKeys(3);
            this.swapAnimPlaying = false;
         }
      }

      // Reserves are squad rows 11 to 14, shown on screen as rows 0 to 3.
      for(i = 0; i < 4; ++i) {
         g.setColor(159, 159, 255);
         g.fillRect(118, 44 + i * 14, (3 - this.batsmanBase[11 + i][1]) * 8, 4);
         int barLength = 24 * this.bowlerBase[11 + i][3] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, barLength, 4);
         this.drawPlayerEntry(g, i, this.batsmanBase[11 + i][0], 20, menuIndex);
      }

      this.drawTextBackground(g, this.getText(295), 156);
      this.drawLabel(g, this.getText(295), 104, 158, 17, 0, 3);
   }

   private void paintLineup(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.spriteSheets[9].paint(g, 34, 0, 26, 0);
      this.spriteSheets[9].paint(g, 3 + this.playerTeam, 2, 27, 0);
      this.drawLabel(g, this.getText(275 + this.playerTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 11; ++i) {
         this.spriteSheets[9].paint(g, 21, 15, 39 + i * 14, 0);
      }

      if (this.isEditing) {
         this.spriteSheets[9].paint(g, 30, 15, 39 + menuIndex * 14, 0);
      } else {
         this.spriteSheets[9].paint(g, 29, 15, 39 + menuIndex * 14, 0);
      }

      for(i = 0; i < 11; ++i) {
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, (3 - this.batsmanBase[i][1]) * 8, 4);
         this.drawPlayerEntry(g, i, this.batsmanBase[i][0], 20, menuIndex);
      }

      // The hint appears only while wicketCount is below 9. Once nine wickets are down, no text is
      // drawn.
      if (!this.isEditing && this.wicketCount < 9) {
         this.drawTextBackground(g, this.getText(301), 194);
         this.drawLabel(g, this.getText(301), 104, 196, 17, 0, 3);
      } else if (this.wicketCount < 9) {
         this.drawTextBackground(g, this.getText(302), 194);
         this.drawLabel(g, this.getText(302), 104, 196, 17, 0, 3);
      }

   }


    // -------------------------------------------------------------------------
    // Utility helpers
    // -------------------------------------------------------------------------

    private void collectAvailable() {
        for (int i = 0; i < 11; i++) {
            // A row is eligible only if it is not the excluded row, column 4 is not 1, and column
            // 12 differs from the current innings. drawBowlerSelect and isDisabled repeat this test,
            // and all three must stay in step.
            if (i != barredBowler && bowlerStats[i][4] != 1
                    && bowlerStats[i][12] != oversPerBowler) {
                availableCount++;
                // This is a pre-increment. Starting from availableCount == 0, the first eligible
                // row is stored at availableIndices[1] and slot 0 is left untouched. The count is
                // not reset here, so callers must set it before calling.
                availableIndices[availableCount] = i;
            }
        }
    }

    // -------------------------------------------------------------------------
    // Bowler select screen (draw)
    // -------------------------------------------------------------------------

    private void drawBowlerSelect(Graphics g) {
        if (gameMode == 1) {
            clearScreen(g);
            drawHeaderFrame(g);

            this.spriteSheets[9].paint(g, 34, 0, this.itemWidth + 35, 0);

            // Team name
            this.drawLabel(g,
                ((BaseCanvas) this).getText(275 + (gameMode == 0 ? opponentTeam : playerTeam)),
                59, this.itemWidth + 35 + 1, 17, 0, 3);

            // Team flag
            this.spriteSheets[9].paint(g,
                3 + (gameMode == 1 ? playerTeam : opponentTeam),
                2, this.itemWidth + 35 + 1 - 1, 0);

            // Row backgrounds for the players that may be picked
            int rowIdx = -1;
            for (int i = 0; i < 11; i++) {
                if (i != barredBowler && bowlerStats[i][4] != 1 && bowlerStats[i][12] != oversPerBowler) {
                    // rowIdx counts only eligible rows, so skipped players leave no gaps. Row n is
                    // drawn at y = 39 + n * 14.
                    rowIdx++;
                    g.setColor(0x000000);
                    g.fillRect(153, 39 + rowIdx * 14, 70, 12);
                    this.spriteSheets[9].paint(g, 20, 15, 39 + rowIdx * 14, 0);
                }
            }
            // The highlight is placed by menuIndex in the compacted row order, not by player
            // index.
            this.spriteSheets[9].paint(g, 32, 15, 39 + menuIndex * 14, 0);

            // Player name + rating bar
            rowIdx = -1;
            for (int i = 0; i < 11; i++) {
                if (i != barredBowler && bowlerStats[i][4] != 1 && bowlerStats[i][12] != oversPerBowler) {
                    rowIdx++;
                    // Rating progress bar (max width 24px, value out of 100)
                    int barWidth = 24 * bowlerStats[i][3] / 100;
                    g.setColor(0x9F9FFF);
                    g.fillRect(153, 44 + rowIdx * 14, barWidth, 4);
                    this.drawLabel(g, ((BaseCanvas) this).getText(bowlerStats[i][0]), 35, 41 + rowIdx * 14, 20, 0, 2);
                }
            }
        }

        // In mode 0 the stored row is taken without showing a list. That row then becomes
        // barredBowler, so it drops out of every later eligibility test.
        if (gameMode == 0) {
            bowlerId = bowlerStats[currentBowler][1];
            bowlerStyle = GameData.bowlerTypeParams[bowlerId][5];

            // Only style 2 selects animation 0. Every other style value falls back to animation 1.
            if (bowlerStyle == 2)
                this.sprites[1][0].setAnimation(0);
            else
                this.sprites[1][0].setAnimation(1);

            barredBowler = currentBowler;
            pickMode = false;
            screenState = 46;
            fieldSide = 1;
        }
    }

    // -------------------------------------------------------------------------
    // Row availability for the selection screens
    // -------------------------------------------------------------------------

    private boolean isDisabled(int index) {
        if (screenState == 26) {
            // This must match the filter in collectAvailable and drawBowlerSelect. Otherwise a row
            // could be drawn as selectable yet reported as disabled, or the reverse.
            return !(index != barredBowler
                   && bowlerStats[index][4] != 1
                   && bowlerStats[index][12] != oversPerBowler);
        }
        if (screenState == 22) {
            // On screen 22 a row is disabled when its start-stat column 4 is 1 or 2. Any other
            // value, including 0, leaves it selectable.
            return bowlerBase[index][4] == 1 || bowlerBase[index][4] == 2;
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Scorecard / overlay screens
    // -------------------------------------------------------------------------

    private void drawBattingCard(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);

        // This is the x position that centers frame 64 against the 188 px edge. The score column
        // is aligned to it.
        int scoreX = 188 - this.spriteSheets[9].getFrame(64).getWidth(0) / 2;

        // Batting team flag and name
        this.spriteSheets[9].paint(g, 34, 0, baseOffset + 2, 0);
        this.spriteSheets[9].paint(g,
            3 + (gameMode == 1 ? opponentTeam : playerTeam),
            2, baseOffset + 1 - 1 + 1, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + (gameMode == 1 ? opponentTeam : playerTeam)),
            59, baseOffset + 1 + 1, 17, 0, 3);

        // Batter rows
        for (int i = 0; i < 11; i++) {
            // Row background box
            this.spriteSheets[9].paint(g, 23, 15, 32 + i * 13, 0);

            // Player name
            this.drawPlayerEntry(g, i, batsmanStats[i][0], 20, menuIndex);

            // Details appear only for batters who are out (column 15 == 1) or currently at the
            // crease. Rows for everyone else show the name alone.
            if (batsmanStats[i][15] == 1 || i == strikerIndex || i == nonStrikerIndex) {
                int ballsPlayed = batsmanStats[i][16];

                // The dismissal text id is 321 plus the type in column 17. Not-out batters use id
                // 321 itself, so type 0 reads the same as not out.
                if (batsmanStats[i][15] == 1) {
                    // Dismissal description
                    this.drawLabel(g,
                        ((BaseCanvas) this).getText(321 + batsmanStats[i][17]),
                        94, 34 + i * 13, 20, 0, 6);
                } else {
                    this.drawLabel(g, ((BaseCanvas) this).getText(321), 94, 34 + i * 13, 20, 0, 4);
                }

                // Score (balls) e.g. "23(45)"
                this.drawLabel(g,
                    batsmanStats[i][12] + "(" + ballsPlayed + ")",
                    scoreX + 15, 33 + i * 13, 17, 1, 1);
            }
        }

        // Innings label box
        this.spriteSheets[9].paint(g, 34, 15, 174, 0);
        // Overs print as "overs.balls", taking balls from the selected bowler's column 11. For
        // example, 4 overs and 3 balls prints as "4.3".
        this.drawLabel(g,
            ((BaseCanvas) this).getText(232) + "-" + oversBowled + "." + bowlerStats[currentBowler][11],
            16, 174, 20, 0, 3);
        this.drawLabel(g, ((BaseCanvas) this).getText(233) + "-" + extras, 77, 174, 20, 0, 3);

        this.spriteSheets[9].paint(g, 31, 0, 188, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(231) + " - ",
            104 - ((BaseCanvas) this).textWidth(((BaseCanvas) this).getText(231)),
            188, 20, 0, 3);

        // Runs
        this.drawLabel(g, teamRuns + "", scoreX, 188, 17, 0, 3);
    }

    private void drawMatchSummary(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);

        // Fielding team flag and name
        this.spriteSheets[9].paint(g, 34, 0, baseOffset + 2, 0);
        this.spriteSheets[9].paint(g,
            3 + (gameMode == 1 ? playerTeam : opponentTeam),
            2, baseOffset + 1 - 2 + 4, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + (gameMode == 0 ? opponentTeam : playerTeam)),
            59, baseOffset + 1 + 2, 17, 0, 3);

        // Column header background + labels
        this.spriteSheets[9].paint(g, 24, 0, 49, 0);
        for (int i = 0; i < 4; i++) {
            this.drawLabel(g, labels[i], 97 + i * 20, 51, 17, 1, 1);
        }

        // Bowler rows — only show bowlers who have been used
        int rowIdx = -1;
        for (int i = 0; i < 11; i++) {
            // A bowler is listed if they have bowled balls (column 19), completed overs (column
            // 12), or are the current bowler with objects[3][3] past 4.
            if (bowlerStats[i][19] > 0
                 || bowlerStats[i][12] > 0
                 || (i == currentBowler && objects[3][3] > 4)) {
                rowIdx++;
                // The offset rowIdx + 1 leaves the first slot under the column header. Bowler n
                // sits at 49 + (n + 1) * 13 - 1.
                this.spriteSheets[9].paint(g, 25, 0, 49 + (rowIdx + 1) * 13 - 1, 0);
                this.drawLabel(g, "" + ((BaseCanvas) this).getText(bowlerStats[i][0]),
                    20, 51 + (rowIdx + 1) * 13 - 1, 20, 1, 2);

                // Overs bowled, counting the ball in progress
                if (i == currentBowler && objects[3][3] > 4 && !isNoBall && !isWide) {
                    if (bowlerStats[i][11] == 5)
                        this.drawLabel(g, (bowlerStats[i][12] + 1) + ".0",
                            97, 51 + (rowIdx + 1) * 13 - 1, 17, 1, 1);
                    else
                        this.drawLabel(g, bowlerStats[i][12] + "." + (bowlerStats[i][11] + 1),
                            97, 51 + (rowIdx + 1) * 13 - 1, 17, 1, 1);
                } else {
                    this.drawLabel(g, bowlerStats[i][12] + "." + bowlerStats[i][11],
                        97, 51 + (rowIdx + 1) * 13 - 1, 17, 1, 1);
                }

                this.drawLabel(g, bowlerStats[i][18] + "", 117, 51 + (rowIdx + 1) * 13 - 1,
                    17, 1, 1);
                this.drawLabel(g, bowlerStats[i][15] + "", 137, 51 + (rowIdx + 1) * 13 - 1,
                    17, 1, 1);
                this.drawLabel(g, bowlerStats[i][16] + "", 157, 51 + (rowIdx + 1) * 13 - 1,
                    17, 1, 1);
            }
        }

        // Total row box
        this.spriteSheets[9].paint(g, 34, 0, 50 + (rowIdx + 2) * 13 - 1, 0);

        // Current over, counting the ball in progress
        if (objects[3][3] > 4 && !isNoBall && !isWide) {
            // This uses the same live-ball rollover as the bowler rows, so the team total agrees
            // with the current bowler's line.
            if (bowlerStats[currentBowler][11] == 5)
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(232) + "-" + (oversBowled + 1) + ".0",
                    2, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
            else
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(232) + "-" + oversBowled + "." + (bowlerStats[currentBowler][11] + 1),
                    2, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
        } else {
            this.drawLabel(g,
                ((BaseCanvas) this).getText(232) + "-" + oversBowled + "." + bowlerStats[currentBowler][11],
                2, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
        }

        this.drawLabel(g,
            ((BaseCanvas) this).getText(233) + "-" + extras,
            62, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
    }

    private void drawRoundInfo(Graphics g) {
        clearScreen(g);

        // Innings summary box
        int boxH = this.spriteSheets[9].getFrame(47).getHeight(0);
        this.spriteSheets[9].paint(g, 47, 15, 104 - boxH / 2, 0);

        String teamName = ((BaseCanvas) this).getText(
            266 + (gameMode == 0 ? opponentTeam : playerTeam));
        // The target is one more than the runs already made. 150 runs gives a target of 151.
        int target = teamRuns + 1;
        int inningsOvers = oversPerInnings;

        this.drawLabel(g,
            teamName + " " + ((BaseCanvas) this).getText(317),
            104, 104 - ((BaseCanvas) this).getFontHeight() / 2 - 13, 17, 0, 3);
        this.drawLabel(g,
            target + " " + ((BaseCanvas) this).getText(318),
            104, 104 - ((BaseCanvas) this).getFontHeight() / 2, 17, 0, 3);
        this.drawLabel(g,
            inningsOvers + " " + ((BaseCanvas) this).getText(319),
            104, 117 - ((BaseCanvas) this).getFontHeight() / 2, 17, 0, 3);
    }

    private void rankHomeTables() {
        // The buffers get 16 rows so any row index of the sorted table fits. Each swap saves row i
        // here before overwriting it.
        int[][] savedBatRows   = new int[this.homeBatRecords.length][this.batStatSize];
        int[][] savedBowlRows = new int[this.homeBowlRecords.length][this.bowlStatSize];
        int best;

        // Sort team records descending by field[12]
        for (int i = 0; i < this.homeBatRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.homeBatRecords.length - 1; j++) {
                if (this.homeBatRecords[j][12] > this.homeBatRecords[best][12]) best = j;
            }
            for (int k = 0; k < this.batStatSize; k++) {
                savedBatRows[i][k]    = this.homeBatRecords[i][k];
                this.homeBatRecords[i][k]    = this.homeBatRecords[best][k];
                this.homeBatRecords[best][k] = savedBatRows[i][k];
            }
        }

        // Sort player records descending by field[16]
        for (int i = 0; i < this.homeBowlRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.homeBowlRecords.length - 1; j++) {
                if (this.homeBowlRecords[j][16] > this.homeBowlRecords[best][16]) best = j;
            }
            for (int k = 0; k < this.bowlStatSize; k++) {
                savedBowlRows[i][k]    = this.homeBowlRecords[i][k];
                this.homeBowlRecords[i][k]    = this.homeBowlRecords[best][k];
                this.homeBowlRecords[best][k] = savedBowlRows[i][k];
            }
        }

        // Extract best single-match records
        this.homeExtras[0] = this.homeBatRecords[0][0];   // top scorer
        this.homeExtras[1] = this.homeBatRecords[0][12];
        this.homeExtras[2] = this.homeBowlRecords[0][0]; // best bowler
        this.homeExtras[3] = this.homeBowlRecords[0][15];
        this.homeExtras[4] = this.homeBowlRecords[0][16];
        this.homeExtras[5] = this.homeBatRecords[0][7];
        this.homeExtras[6] = this.homeBowlRecords[0][5];
    }

    private void rankAwayTables() {
        int[][] savedBatRows   = new int[this.awayBatRecords.length][this.batStatSize];
        int[][] savedBowlRows = new int[this.awayBowlRecords.length][this.bowlStatSize];
        int best;

        // Sort team records descending by field[12]
        for (int i = 0; i < this.awayBatRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.awayBatRecords.length - 1; j++) {
                if (this.awayBatRecords[j][12] > this.awayBatRecords[best][12]) best = j;
            }
            for (int k = 0; k < this.batStatSize; k++) {
                savedBatRows[i][k]    = this.awayBatRecords[i][k];
                this.awayBatRecords[i][k]    = this.awayBatRecords[best][k];
                this.awayBatRecords[best][k] = savedBatRows[i][k];
            }
        }

        // Sort player records descending by field[16]
        for (int i = 0; i < this.awayBowlRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.awayBowlRecords.length - 1; j++) {
                if (this.awayBowlRecords[j][16] > this.awayBowlRecords[best][16]) best = j;
            }
            for (int k = 0; k < this.bowlStatSize; k++) {
                savedBowlRows[i][k]    = this.awayBowlRecords[i][k];
                this.awayBowlRecords[i][k]    = this.awayBowlRecords[best][k];
                this.awayBowlRecords[best][k] = savedBowlRows[i][k];
            }
        }

        // Extract best single-match records
        this.awayExtras[0] = this.awayBatRecords[0][0];
        this.awayExtras[1] = this.awayBatRecords[0][12];
        this.awayExtras[2] = this.awayBowlRecords[0][0];
        this.awayExtras[3] = this.awayBowlRecords[0][15];
        this.awayExtras[4] = this.awayBowlRecords[0][16];
        this.awayExtras[5] = this.awayBatRecords[0][7];
        this.awayExtras[6] = this.awayBowlRecords[0][5];
    }

    // -------------------------------------------------------------------------
    // Match versus / result / crowd / score overlay
    // -------------------------------------------------------------------------

    private void drawVersus(Graphics g) {
        clearScreen(g);
        this.animateCrowd(g);
        this.spriteSheets[9].paint(g, 1, 0, -3, 0);

        // First team banner
        this.spriteSheets[9].paint(g,
            3 + (gameMode == 0 ? opponentTeam : playerTeam),
            40, 95, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(266 + (gameMode == 0 ? opponentTeam : playerTeam)),
            20, 97, 20, 1, 2);

        // Second team banner
        this.spriteSheets[9].paint(g,
            3 + (gameMode == 0 ? playerTeam : opponentTeam),
            40, 139, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(266 + (gameMode == 0 ? playerTeam : opponentTeam)),
            20, 141, 20, 1, 2);

        // "HOME VS AWAY" header
        this.drawLabel(g,
            ((BaseCanvas) this).getText(266 + playerTeam) + " VS " + ((BaseCanvas) this).getText(266 + opponentTeam),
            67, 67, 17, 0, 3);

        // Innings scores
        this.drawLabel(g, firstInnings[0] + "/" + firstInnings[1], 138, 97, 20, 1, 3);
        this.drawLabel(g, teamRuns + "/" + wicketCount, 138, 142, 20, 1, 3);

        // Top scorer and best bowler of the first record set
        this.drawLabel(g, ((BaseCanvas) this).getText(homeExtras[0]), 20, 110, 20, 1, 2);
        this.drawLabel(g, homeExtras[1] + "", 138, 110, 20, 1, 3);
        // The bowler line is drawn only when summary slot 4 is above 0, so a bowler-less record
        // leaves the row blank.
        if (homeExtras[4] > 0) {
            this.drawLabel(g, ((BaseCanvas) this).getText(homeExtras[2]), 20, 123, 20, 1, 2);
            this.drawLabel(g, homeExtras[3] + "/" + homeExtras[4], 138, 123, 20, 1, 3);
        }

        // Top scorer and best bowler of the second record set
        this.drawLabel(g, ((BaseCanvas) this).getText(awayExtras[0]), 20, 155, 20, 1, 2);
        this.drawLabel(g, awayExtras[1] + "", 138, 155, 20, 1, 3);
        if (awayExtras[4] > 0) {
            this.drawLabel(g, ((BaseCanvas) this).getText(awayExtras[2]), 20, 168, 20, 1, 2);
            this.drawLabel(g, awayExtras[3] + "/" + awayExtras[4], 138, 168, 20, 1, 3);
        }

        // Match result line
        if (firstInnings[0] == teamRuns) {
            // Tie
            this.drawLabel(g, ((BaseCanvas) this).getText(310), 89, 187, 17, 1, 3);
            return;
        }

        if (gameMode == 0) {
            // In mode 0 playerTeam is the chasing side and wins by wickets, while opponentTeam wins
            // by runs. Mode 1 swaps the two teams.
            if (firstInnings[0] < teamRuns) {
                // Won by wickets
                int wickets = 10 - wicketCount;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + playerTeam) + " " + ((BaseCanvas) this).getText(306)
                        + wickets + " " + ((BaseCanvas) this).getText(307),
                    89, 187, 17, 1, 3);
            } else {
                // Won by runs
                int margin = firstInnings[0] - teamRuns;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + opponentTeam) + " " + ((BaseCanvas) this).getText(306)
                        + margin + " " + ((BaseCanvas) this).getText(308),
                    89, 187, 17, 1, 3);
            }
        } else {
            if (firstInnings[0] < teamRuns) {
                int wickets = 10 - wicketCount;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + opponentTeam) + " " + ((BaseCanvas) this).getText(306)
                        + wickets + " " + ((BaseCanvas) this).getText(307),
                    89, 187, 17, 1, 3);
            } else {
                int margin = firstInnings[0] - teamRuns;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + playerTeam) + " " + ((BaseCanvas) this).getText(306)
                        + margin + " " + ((BaseCanvas) this).getText(308),
                    89, 187, 17, 1, 3);
            }
        }
    }

    private void animateCrowd(Graphics g) {
        this.stepCounter++;

        // A new threshold is drawn on every call, so the time until the next crowd reaction
        // varies. The counter resets only after it passes the threshold.
        short interval = this.randomRange(7, 15);
        if (this.stepCounter > interval) {
            this.stepCounter = 0;
            if (this.randomRange(0, 3) == 0) {
                this.sprites[27][1].setAnimation(1);
            } else if (this.randomRange(0, 1) == 0) {
                this.sprites[27][2].setAnimation(2);
            } else {
                this.sprites[27][0].setAnimation(0);
            }
        }

        // All three crowd sprites share previousKeyState and are spaced 50 px apart, at x = 30, 80
        // and 130.
        for (int i = 0; i < 3; i++) {
            this.sprites[27][i].update(this.previousKeyState);
            this.sprites[27][i].setX(30 + i * 50);
            this.sprites[27][i].setY(41);
            this.sprites[27][i].paint(g);
        }

    }

    private void drawResult(Graphics g) {
        clearScreen(g);

        // Crowd animation + heading
        this.animateCrowd(g);
        this.drawLabel(g, ((BaseCanvas) this).getText(436), 104, 15, 17, 0, 8);

        int spriteH = this.spriteSheets[39].getFrame(0).getHeight(0);
        this.spriteSheets[39].paint(g, 0, 104, 104, 0);

        // Caption box
        this.spriteSheets[9].paint(g, 35, 0, 104 + spriteH / 2 + 5, 0);
        // The caption is centered on the box drawn just below the trophy sprite: half the sprite
        // height plus half the box height below y = 104.
        int captionY = 104 + spriteH / 2
            + this.spriteSheets[9].getFrame(35).getHeight(0) / 2;

        if (matchType == 1) {
            this.drawLabel(g,
                ((BaseCanvas) this).getText(275 + playerTeam) + " " + ((BaseCanvas) this).getText(438),
                104, captionY, 17, 0, 3);
            return;
        }

        // Only toss results 1 and 2 draw a caption. Any other value, including the initial -1,
        // leaves the box empty.
        if (matchType != 2) return;

        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + playerTeam) + " " + ((BaseCanvas) this).getText(437),
            104, captionY, 17, 0, 3);
    }

    private void drawScoreBanner(Graphics g) {
        clearScreen(g);
        this.animateCrowd(g);

        this.spriteSheets[9].getFrame(47).getWidth(0);
        int bannerH = this.spriteSheets[9].getFrame(47).getHeight(0);

        if (firstInnings[0] == teamRuns) {
            this.drawLabel(g, ((BaseCanvas) this).getText(310), 104, 79, 17, 1, 8);
            return;
        }

        int teamIdx = 0;
        String msg;

        // This uses the same winner rules as drawVersus. teamIdx picks the name drawn above the
        // wrapped margin text.
        if (gameMode == 0) {
            if (firstInnings[0] < teamRuns) {
                // Won by wickets
                teamIdx = this.playerTeam;
                int wickets = 10 - wicketCount;
                msg = ((BaseCanvas) this).getText(306) + wickets + " " + ((BaseCanvas) this).getText(307);
                this.drawCaption(g, msg, 188, 2, 82, 17, 0, 8);
            } else {
                // Won by runs
                teamIdx = this.opponentTeam;
                msg = ((BaseCanvas) this).getText(306) + (firstInnings[0] - teamRuns) + " " + ((BaseCanvas) this).getText(308);
                this.drawCaption(g, msg, 188, 2, 82, 17, 0, 8);
            }
        } else {
            if (firstInnings[0] < teamRuns) {
                teamIdx = this.opponentTeam;
                int wickets = 10 - wicketCount;
                msg = ((BaseCanvas) this).getText(306) + wickets + " " + ((BaseCanvas) this).getText(307);
                this.drawCaption(g, msg, 188, 2, 82, 17, 0, 8);
            } else {
                teamIdx = this.playerTeam;
                msg = ((BaseCanvas) this).getText(306) + (firstInnings[0] - teamRuns) + " " + ((BaseCanvas) this).getText(308);
                this.drawCaption(g, msg, 188, 2, 82, 17, 0, 8);
            }
        }

        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + teamIdx),
            104, 104 - bannerH / 2 + 10,
            17, 1, 8);
    }

    // -------------------------------------------------------------------------
    // Man of the match
    // -------------------------------------------------------------------------

    private void pickManOfMatch() {
        // The tests run in order and the first match wins, so reordering them changes the award.
        // If optionA and defaultSetting hold the same value, the first assignment branch below always
        // runs.
        if (firstInnings[0] < teamRuns) {
            // Example: 25 runs and 2 wickets fails the first test (2 <= 2 passes but 25 > 10 is
            // checked together) only if runs are 10 or fewer. Here 25 > 10 and 2 <= 2 are both
            // true, so optionA is picked.
            if ((awayExtras[1] > 10 && homeExtras[4] <= 2)
                 || (awayExtras[1] > 20 && homeExtras[4] <= 3)
                 || (awayExtras[1] > 30 && homeExtras[4] <= 4)) {
                this.manChoice = this.optionA; // best batter
            } else if ((awayExtras[1] <= 10 && homeExtras[4] >= 2)
                        || (awayExtras[1] <= 20 && homeExtras[4] >= 3)
                        || (awayExtras[1] <= 30 && homeExtras[4] >= 4)) {
                this.manChoice = this.defaultSetting; // best bowler
            } else if (awayExtras[1] > 30 && homeExtras[4] > 4) {
                this.manChoice = this.optionA;
            } else if (awayExtras[1] < 10 && homeExtras[4] > 0) {
                this.manChoice = this.defaultSetting;
            } else if (awayExtras[1] < 30 && homeExtras[4] >= 3) {
                this.manChoice = this.defaultSetting;
            } else {
                this.manChoice = this.optionA;
            }

            // manOfMatchCard[0] gets the row field (index 5 or 6) of the chosen record. manOfMatchCard[1]
            // gets that record's text id. If manChoice equals neither option, both entries keep
            // their previous values.
            if (this.manChoice == this.optionA) {
                this.manOfMatchCard[0] = awayExtras[5];
                this.manOfMatchCard[1] = awayExtras[0];
                System.out.println("MAN_OF_THE_MATCH2" + this.manOfMatchCard[1]);
            } else if (this.manChoice == this.defaultSetting) {
                this.manOfMatchCard[0] = awayExtras[6];
                this.manOfMatchCard[1] = homeExtras[2];
                System.out.println("MAN_OF_THE_MATCH1" + this.manOfMatchCard[1]);
            }

        } else {
            // This branch uses strict "<" where the branch above uses "<=", so the same numbers
            // can pick differently. With 25 runs and 3 wickets the branch above picks optionA at
            // its second test. Here every earlier test fails and the "< 30 && >= 3" test picks
            // defaultSetting.
            if ((homeExtras[1] > 10 && awayExtras[4] < 2)
                 || (homeExtras[1] > 20 && awayExtras[4] < 3)
                 || (homeExtras[1] > 30 && awayExtras[4] < 4)) {
                this.manChoice = this.optionA;
            } else if ((homeExtras[1] <= 10 && awayExtras[4] >= 2)
                        || (homeExtras[1] <= 20 && awayExtras[4] >= 3)
                        || (homeExtras[1] <= 30 && awayExtras[4] >= 4)) {
                this.manChoice = this.defaultSetting;
            } else if (homeExtras[1] > 30 && awayExtras[4] > 4) {
                this.manChoice = this.optionA;
            } else if (homeExtras[1] < 10 && awayExtras[4] > 0) {
                this.manChoice = this.defaultSetting;
            } else if (homeExtras[1] < 30 && awayExtras[4] >= 3) {
                this.manChoice = this.defaultSetting;
            } else {
                this.manChoice = this.optionA;
            }

            if (this.manChoice == this.optionA) {
                this.manOfMatchCard[0] = homeExtras[5];
                this.manOfMatchCard[1] = homeExtras[0];
                System.out.println("MAN_OF_THE_MATCH3" + this.manOfMatchCard[1]);
            } else if (this.manChoice == this.defaultSetting) {
                this.manOfMatchCard[0] = awayExtras[6];
                this.manOfMatchCard[1] = awayExtras[2];
                System.out.println("MAN_OF_THE_MATCH4" + this.manOfMatchCard[1]);
            }
        }
    }


    private void moveSpinBall() {
        // Line from the release point to the bounce point, lifted by bounceLifts for the ball
        // type. The intercept is y at x = 0; dividing by 1000 undoes the slope scale. For example,
        // gradient 2500 and trailX 40 give 2500 * 40 / 1000 = 100.
        int gradient = slope(GameData.releasePoints[bowlerStyle][0], GameData.releasePoints[bowlerStyle][1], trailX, trailY - GameData.bounceLifts[targetRow]);
        int intercept = trailY - GameData.bounceLifts[targetRow] - gradient * trailX / 1000;
        if (aimY > trailY && !spinBounced) {
            aimY -= GameData.bowlerTypeParams[bowlerId][0] + batHeight;
            if (gradient == 0) {
                aimX = GameData.releasePoints[bowlerStyle][0];
            }
        } else if (!spinBounced) {
            spinBounced = true;
            bounceCount = 5;
            aimX = trailX;
            aimY = trailY;
            int targetIndex = objects[4][4];
            gradient = slope(GameData.afterBounceTargets[targetIndex][0], GameData.afterBounceTargets[targetIndex][1], trailX, trailY);
            intercept = trailY - gradient * trailX / 1000;
            if (gradient == 0) {
                bounceX = aimX;
            } else {
                // Solves x = (y - intercept) * 1000 / gradient at the crease. For example, lineBy
                // 300, intercept 100 and gradient 2500 give 200 * 1000 / 2500 = 80.
                bounceX = (lineBy - intercept) * 1000 / gradient;
            }
        } else {
            boolean hit = isTouchOnTarget();
            if (hit) {
                objects[1][3] = 1;
                if (vibrationEnabled) {
                    vibrate(1500);
                }
                setFrame(3, 2);
                // On a no ball or free hit the stumps sound, vibration and event still happen, but
                // no wicket or stats are recorded.
                if (!isNoBall && !isFreeHit) {
                    sprites[1][0].setAnimation(7);
                }
                keeperAnim = GameData.keeperAnimations[13];
                setFrameUnflipped(8, keeperAnim);
                if (!isNoBall && !isFreeHit) {
                    ballVariant = 2;
                    setFrame(10, 2);
                    // The wicket is counted only while objects[3][3] is not yet 7; the assignment
                    // below sets 7 afterwards. Later frames that still touch the stumps therefore
                    // add no second wicket, so this check must stay ahead of that assignment.
                    if (objects[3][3] != 7 && !replaying) {
                        wicketCount++;
                        if (gameMode == 1) {
                            fieldCount++;
                        }
                        batsmanStats[strikerIndex][15] = 1;
                        batsmanStats[strikerIndex][17] = 2;
                        bowlerStats[currentBowler][16]++;
                    }
                }
                objects[3][3] = 7;
                stumpsHit = true;
            } else if (aimY > 1) {
                // spin balls travel at half the boost after bouncing
                int halfBoost;
                // Rounds the half up: a boost of 3 adds 2, and a boost of 4 also adds 2.
                if (batHeight % 2 != 0) {
                    halfBoost = (batHeight + 1) / 2;
                } else {
                    halfBoost = batHeight / 2;
                }
                int step = GameData.bowlerTypeParams[bowlerId][2] + halfBoost;
                aimY -= step;
            }
            int deviation = 5;
            if (targetRow == 2 && targetCol == 2) {
                deviation = -3;
            }
            int targetY = lineBy - 20;
            // For targetRow 0, an aim within 6 px below the top of the aim area lowers the
            // post-bounce target line to 15 above the crease instead of 20.
            if (targetRow == 0 && cursorOffsetY > GameData.altSlotTable[0][1] && cursorOffsetY < GameData.altSlotTable[0][1] + 6) {
                targetY = lineBy - 15;
            }
            // After the bounce the ball heads for bounceX shifted by spinFactor times
            // deviation. The -3 case moves it to the opposite side by a smaller amount.
            gradient = slope(trailX, trailY, bounceX - spinFactor * deviation, targetY);
            intercept = trailY - gradient * trailX / 1000;
            if (gradient == 0) {
                aimX = trailX;
            } else {
                aimX = (aimY - intercept) * 1000 / gradient;
            }
        }
        // Before the bounce, x follows the release line. With a zero gradient, x stays at the
        // release x set above.
        if (!spinBounced && gradient != 0) {
            aimX = (aimY - intercept) * 1000 / gradient;
        }
        // The timing gauge follows the ball until elapsedTicks reaches 119 and stops once a stroke
        // has been played (strokeStarted).
        // The step may overshoot 119 by one move.
        if (!strokeStarted && elapsedTicks < 119) {
            elapsedTicks += GameData.bowlerTypeParams[bowlerId][0] + batHeight;
        }
    }

    private void movePaceBall() {
        int gradient = slope(GameData.releasePoints[bowlerStyle][0], GameData.releasePoints[bowlerStyle][1], trailX, trailY - GameData.bounceLifts[targetRow]);
        int intercept;
        // The bounce offset is subtracted from the intercept only when targetRow is above 0.
        if (targetRow > 0) {
            intercept = trailY - GameData.bounceLifts[targetRow] - gradient * trailX / 1000;
        } else {
            intercept = trailY - gradient * trailX / 1000;
        }
        // The pace ball switches to its bounce once it is within bowlerTypeParams[bowlerStyle][0] of
        // trailY, then snaps onto trailY. It never steps past the bounce point.
        if (aimY > trailY + GameData.bowlerTypeParams[bowlerStyle][0] && !paceBounced) {
            int step = GameData.bowlerTypeParams[bowlerId][0] + batHeight;
            aimY -= step;
            if (gradient == 0) {
                aimX = GameData.releasePoints[bowlerStyle][0];
            }
        } else if (!paceBounced) {
            paceBounced = true;
            bounceCount = 4;
            aimX = trailX;
            aimY = trailY;
            int targetIndex = objects[4][4];
            gradient = slope(GameData.afterBounceTargets[targetIndex][0], GameData.afterBounceTargets[targetIndex][1], trailX, trailY);
            intercept = trailY - gradient * trailX / 1000;
            if (gradient == 0) {
                bounceX = aimX;
            } else {
                bounceX = (lineBy - intercept) * 1000 / gradient;
            }
        } else {
            boolean hit = isTouchOnTarget();
            if (hit) {
                objects[1][3] = 1;
                if (vibrationEnabled) {
                    vibrate(1500);
                }
                // A boost of 3 or more selects sound 1; anything lower selects sound 2.
                if (batHeight >= 3) {
                    setFrame(3, 1);
                } else {
                    setFrame(3, 2);
                }
                if (!isNoBall && !isFreeHit) {
                    sprites[1][0].setAnimation(7);
                }
                keeperAnim = GameData.keeperAnimations[13];
                setFrameUnflipped(8, keeperAnim);
                if (!isNoBall && !isFreeHit) {
                    ballVariant = 2;
                    setFrame(10, 2);
                    // Same once-only guard as the spin path: objects[3][3] becomes 7 just below,
                    // so only the first frame that hits the stumps adds to wicketCount and the
                    // stats.
                    if (objects[3][3] != 7 && !replaying) {
                        wicketCount++;
                        if (gameMode == 1) {
                            fieldCount++;
                        }
                        batsmanStats[strikerIndex][15] = 1;
                        batsmanStats[strikerIndex][17] = 2;
                        bowlerStats[currentBowler][16]++;
                    }
                }
                stumpsHit = true;
                objects[3][3] = 7;
            } else if (aimY > 1) {
                int step = GameData.bowlerTypeParams[bowlerId][2] + batHeight;
                aimY -= step;
            }
            int deviation = 5;
            if (targetRow == 2 && targetCol == 2) {
                deviation = -3;
            }
            int targetY = lineBy - 20;
            if (targetRow == 0 && cursorOffsetY > GameData.altSlotTable[0][1] && cursorOffsetY < GameData.altSlotTable[0][1] + 6) {
                targetY = lineBy - 10;
            }
            gradient = slope(trailX, trailY, bounceX - spinFactor * deviation, targetY);
            intercept = trailY - gradient * trailX / 1000;
            if (gradient == 0) {
                aimX = trailX;
            } else {
                aimX = (aimY - intercept) * 1000 / gradient;
            }
        }
        // This runs after the step above, so with a zero gradient the pre-bounce aimX ends at
        // trailX. That replaces the release x set inside the first branch.
        if (!paceBounced) {
            if (gradient == 0) {
                aimX = trailX;
            } else {
                aimX = (aimY - intercept) * 1000 / gradient;
            }
        }
        if (!strokeStarted && elapsedTicks < 119) {
            elapsedTicks += GameData.bowlerTypeParams[bowlerId][0] + batHeight;
        }
    }

    // slows the moving ball down every few frames, depending on the game state
    private void decayBallSpeed() {
        if (objects[3][3] == 12) {
            frameCounter++;
            if (frameCounter % 10 == 0) {
                frameCounter = 0;
                if (speedSlots[2] > 0) {
                    speedSlots[2]--;
                }
                // This only fires if the slot was already negative before the call; a decrement
                // from a positive value cannot go below 0.
                if (speedSlots[2] < 0) {
                    speedSlots[2] = 0;
                    return;
                }
            }
        } else if (objects[3][3] == 15) {
            frameCounter++;
            if (frameCounter % 10 == 0) {
                frameCounter = 0;
                if (speedSlots[5] > 0) {
                    speedSlots[5]--;
                }
                if (speedSlots[5] < 0) {
                    speedSlots[5] = 0;
                    return;
                }
            }
        } else if (objects[3][3] == 16) {
            frameCounter++;
            if (frameCounter % 10 == 0) {
                frameCounter = 0;
                if (speedSlots[6] > 0) {
                    speedSlots[6]--;
                }
                if (speedSlots[6] < 0) {
                    speedSlots[6] = 0;
                    return;
                }
            }
        } else if (strokeType == 0) {
            frameCounter++;
            // For strokes 11 and 12 (blocks), slot 0 starts at 6 and the ball is stopped at 3 or
            // less. Three decrements of 8 calls each stop it after 24 calls, against 22 calls per
            // step for other strokes.
            int interval = 22;
            if (strokeIndex == 12 || strokeIndex == 11) {
                interval = 8;
            }
            if (frameCounter % interval == 0) {
                frameCounter = 0;
                if (speedSlots[0] > 0) {
                    if (strokeIndex != 12 && strokeIndex != 11) {
                        speedSlots[0]--;
                    } else {
                        speedSlots[0]--;
                    }
                }
                if (speedSlots[0] < 0) {
                    speedSlots[0] = 0;
                }
            }
            if (speedSlots[0] <= 3 && (strokeIndex == 12 || strokeIndex == 11)) {
                stopBall();
            }
        }
    }

    // A blocked ball (strokes 11 and 12) stops dead once its speed slot is down to 3.
    private void stopBall() {
        speedSlots[0] = 0;
    }

    private void moveBallAfterShot() {
        int angle = getBallAngle();
        // Decay runs before the move, so this frame already uses the reduced speed.
        decayBallSpeed();
        aimX += headingDx(speedSlots[0], angle);
        aimY += headingDy(speedSlots[0], angle);
    }

    private void moveReboundBall() {
        aimX += headingDx(ballSpeed, throwAngle);
        aimY += headingDy(ballSpeed, throwAngle);
    }

    private void moveFieldedBall() {
        decayBallSpeed();
        // A zero in column 2 of the striker's stats sends the ball at angle 300, and any other
        // value at 230.
        if (batsmanStats[strikerIndex][2] == 0) {
            aimX += headingDx(speedSlots[2], 300);
            aimY += headingDy(speedSlots[2], 300);
            return;
        }
        aimX += headingDx(speedSlots[2], 230);
        aimY += headingDy(speedSlots[2], 230);
    }

    private void moveReturnedBall() {
        decayBallSpeed();
        if (batsmanStats[strikerIndex][2] == 0) {
            aimX += headingDx(speedSlots[5], 300);
            aimY += headingDy(speedSlots[5], 300);
            return;
        }
        aimX += headingDx(speedSlots[5], 230);
        aimY += headingDy(speedSlots[5], 230);
    }

    private void moveDeflectedBall() {
        decayBallSpeed();
        int angle = getDeliveryAngle();
        aimX += headingDx(speedSlots[3], angle);
        aimY += headingDy(speedSlots[3], angle);
    }

    private void moveReversedBall() {
        int angle = getBallAngle();
        decayBallSpeed();
        int reversed;
        // Turns the direction around while keeping it in 0..360: 200 becomes 20 and 90 becomes
        // 270.
        if (angle > 180) {
            reversed = angle - 180;
        } else {
            reversed = angle + 180;
        }
        aimX += headingDx(speedSlots[6], reversed);
        aimY += headingDy(speedSlots[6], reversed);
    }

    private int computeBallStrength() {
        int strength = 0;
        switch (strokeType) {
            case 0:
                {
                    // The value read from column 8 survives only when column 1 is outside 0..2.
                    // Lower thresholds for higher column-1 values make the larger strength less
                    // likely. A currentRange other than 1, 2 or 3 leaves strength at 0.
                    if (currentRange == 2) {
                        strength = batsmanStats[strikerIndex][8];
                        if (batsmanStats[strikerIndex][1] == 0) {
                            if (randomRange(0, 10) < 8) {
                                strength = 28;
                            } else {
                                strength = 16;
                            }
                        }
                        if (batsmanStats[strikerIndex][1] == 1) {
                            if (randomRange(0, 10) < 6) {
                                strength = 28;
                            } else {
                                strength = 16;
                            }
                        }
                        if (batsmanStats[strikerIndex][1] == 2) {
                            if (randomRange(0, 10) < 4) {
                                strength = 28;
                            } else {
                                strength = 16;
                            }
                        }
                    } else if (currentRange == 1 || currentRange == 3) {
                        if (batsmanStats[strikerIndex][1] == 0) {
                            if (randomRange(0, 10) < 8) {
                                strength = 11;
                            } else {
                                strength = 8;
                            }
                        }
                        if (batsmanStats[strikerIndex][1] == 1) {
                            if (randomRange(0, 10) < 6) {
                                strength = 11;
                            } else {
                                strength = 8;
                            }
                        }
                        if (batsmanStats[strikerIndex][1] == 2) {
                            if (randomRange(0, 10) < 4) {
                                strength = 11;
                            } else {
                                strength = 8;
                            }
                        }
                    }
                    break;
                }
            case 1:
                if (currentRange == 2) {
                    strength = batsmanStats[strikerIndex][8];
                    if (batsmanStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = GameData.spinStrengths[0][0];
                        } else {
                            strength = GameData.spinStrengths[1][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = GameData.spinStrengths[0][0];
                        } else {
                            strength = GameData.spinStrengths[1][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = GameData.spinStrengths[0][0];
                        } else {
                            strength = GameData.spinStrengths[1][0];
                        }
                    }
                } else if (currentRange == 1 || currentRange == 3) {
                    if (batsmanStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = GameData.spinStrengths[2][0];
                        } else {
                            strength = GameData.spinStrengths[3][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = GameData.spinStrengths[2][0];
                        } else {
                            strength = GameData.spinStrengths[3][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = GameData.spinStrengths[2][0];
                        } else {
                            strength = GameData.spinStrengths[3][0];
                        }
                    }
                }
                break;
            default:
                break;
        }
        if (strokeIndex == 12 || strokeIndex == 11) {
            strength = 6;
        }
        // a replayed delivery reuses the previous strength
        if (replaying) {
            strength = lastStrength;
        }
        lastStrength = strength;
        return strength;
    }

    private static int ballStep() {
        return 8;
    }

    private static long distanceLong(int x1, int y1, int x2, int y2) {
        int squared = (y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1);
        return isqrt((long) squared);
    }

    private void updateAim() {
        if (gameMode == 1 && !replaying) {
            // Bounds are tested before stepping. cursorOffsetX stays within the left edge..+45
            // only while it sits a multiple of 5 from the left edge, and cursorOffsetY only while
            // it is a multiple of 4 from its edge. Each axis moves independently, so diagonal
            // steps call refreshScreen twice.
            if ((wasKey5Pressed() || wasKey22Pressed()) && cursorOffsetX < GameData.altSlotTable[0][0] + 45) {
                cursorOffsetX += 5;
                refreshScreen();
            } else if ((wasKey2Pressed() || wasKey20Pressed()) && cursorOffsetX > GameData.altSlotTable[0][0]) {
                cursorOffsetX -= 5;
                refreshScreen();
            }
            if ((wasKey1Pressed() || wasKey18Pressed()) && cursorOffsetY > GameData.altSlotTable[0][1] + 4) {
                cursorOffsetY -= 4;
                refreshScreen();
            } else if ((wasKey6Pressed() || wasKey24Pressed()) && cursorOffsetY < GameData.altSlotTable[0][1] + 36) {
                cursorOffsetY += 4;
                refreshScreen();
            }
        }
        if (gameMode == 0 && !replaying) {
            pickComputerAim();
        }
    }

    private void pickComputerAim() {
        if (batsmanStats[strikerIndex][2] == 1) {
            switch (bowlerId) {
                case 0:
                    // Shifting right by one clears the sign bit, so the remainder is 0..n-1. Here
                    // cursorOffsetX ends up 15..44 to the right of the aim area's left edge.
                    cursorOffsetX = GameData.altSlotTable[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 1:
                    cursorOffsetX = GameData.altSlotTable[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 2:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 45;
                    cursorOffsetY = GameData.altSlotTable[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 3:
                    cursorOffsetX = GameData.altSlotTable[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 4:
                    cursorOffsetX = GameData.altSlotTable[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 5:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 45;
                    cursorOffsetY = GameData.altSlotTable[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 6:
                    cursorOffsetX = GameData.altSlotTable[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 7:
                    cursorOffsetX = GameData.altSlotTable[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 8:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 45;
                    cursorOffsetY = GameData.altSlotTable[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                default:
                    break;
            }
        } else {
            switch (bowlerId) {
                case 0:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 1:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 36;
                    break;
                case 2:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 45;
                    cursorOffsetY = GameData.altSlotTable[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 3:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 4:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 36;
                    break;
                case 5:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 45;
                    cursorOffsetY = GameData.altSlotTable[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 6:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 7:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 30;
                    cursorOffsetY = GameData.altSlotTable[0][1] + (random.nextInt() >>> 1) % 36;
                    break;
                case 8:
                    cursorOffsetX = GameData.altSlotTable[0][0] + (random.nextInt() >>> 1) % 45;
                    cursorOffsetY = GameData.altSlotTable[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                default:
                    break;
            }
        }
        // These pull back aims near the right edge. For example, x + 44 becomes x + 37, and if
        // cursorOffsetY is also past y + 24 it then becomes x + 30, with cursorOffsetY reduced by
        // 6.
        if (batsmanStats[strikerIndex][2] == 0 || batsmanStats[strikerIndex][2] == 1) {
            if (cursorOffsetX > GameData.altSlotTable[0][0] + 15 + 15 + 7) {
                cursorOffsetX -= 7;
            }
            if (cursorOffsetX > GameData.altSlotTable[0][0] + 15 + 15 && cursorOffsetY > GameData.altSlotTable[0][1] + 12 + 12) {
                cursorOffsetX -= 7;
                cursorOffsetY -= 6;
            }
        }
        // Only styles 2, 5 and 8 can reach here, since the other cases for column value 1 start 15
        // px in.
        if (batsmanStats[strikerIndex][2] == 1 && cursorOffsetX < GameData.altSlotTable[0][0] + 7) {
            cursorOffsetX += 7;
        }
    }

    // slope of the line through two points, scaled by 1000; 0 for a vertical line
    private static int slope(int x1, int y1, int x2, int y2) {
        if (x2 != x1) {
            return (y2 - y1) * 1000 / (x2 - x1);
        }
        return 0;
    }

    private void drawFielderMarkers(Graphics graphics) {
        // fielderCount is reset to 9 on every draw, so only the first 9 rows of fielderRows
        // are ever shown.
        fielderCount = 9;
        for (int index = 0; index < fielderCount; index++) {
            graphics.setColor(255, 0, 0);
            graphics.fillRect(fielderRows[index][0] - cameraX, fielderRows[index][1] - cameraY, 8, 8);
        }
    }

    private void drawMiniMap(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        spriteSheets[21].paint(graphics, 25, 154, 137, 0);
        graphics.setColor(16777215);
        graphics.fillRect(148 + (cameraX + (aimX - scrollX)) / 34, 131 + (cameraY + (aimY + ballHeights[targetRow][ballHeightStep] - scrollY)) / 34, 2, 2);
        fielderCount = 9;
        for (int index = 0; index < fielderCount; index++) {
            if (fielderRows[index][2] == 1) {
                graphics.setColor(0, 0, 255);
                graphics.setColor(0, 255, 0);
            } else {
                graphics.setColor(255, 0, 0);
            }
            // Fielder positions carry 12 fractional bits and the ball does not. For example, a
            // fielder x of 139264 >> 12 is 34, / 34 is 1, so it is drawn at x 149.
            graphics.fillRect(148 + (fielderRows[index][0] >> 12) / 34, 131 + (fielderRows[index][1] >> 12) / 34, 2, 2);
        }
        graphics.setColor(255, 0, 0);
        graphics.fillRect(197, 252, 2, 2);
        graphics.setColor(255, 0, 0);
        graphics.fillRect(197, 263, 2, 2);
    }

    // draws text wrapped into lines; '^' forces a break and a leading '~' marks a heading line
    private void drawWrappedText(Graphics graphics, String text, int x, int maxWidth, int maxLines, int y, int anchorMode, int fontFlag, int fontStyle) {
        wrapFontHeight = fontStyle == 0 ? ((BaseCanvas) this).getFontHeight() + 5 : ((BaseCanvas) this).getFontHeight();
        labelHeight = wrapFontHeight + 2;
        int defaultStyle = fontStyle;
        int lastLine = -1;
        char[] chars = text.toCharArray();
        // lineEnds[n + 1] is the end index of line n. It starts at -1 so line 0's substring begins
        // at 0. Capacity assumes about 7 px per character plus slack: 300 characters at width 180
        // give 2100 / 180 + 50 = 61.
        int length = text.length();
        int[] lineEnds = new int[length * 7 / maxWidth + 50];
        int[] lineWidths = new int[lineEnds.length - 1];
        lineEnds[0] = -1;
        int wordWidth = 0;
        for (int index = 0; index < length; index++) {
            lastCharWidth = ((BaseCanvas) this).charWidth(chars[index]);
            if (chars[index] != ' ' && chars[index] != '^') {
                wordWidth += lastCharWidth;
            }
            if (index == length - 1 || chars[index] == ' ' || chars[index] == '^') {
                // A word joins the current line only if the line, the word and 8 px of margin fit
                // in maxWidth. The separator's width is then added too.
                if (lastLine != -1 && lineWidths[lastLine] + wordWidth + 8 <= maxWidth) {
                    lineWidths[lastLine] += lastCharWidth;
                } else {
                    lastLine++;
                }
                lineWidths[lastLine] += wordWidth;
                // The last character closes its line one past its index so that it is not cut off
                // by substring.
                lineEnds[lastLine + 1] = index == length - 1 ? index + 1 : index;
                wordWidth = 0;
                // After a '^' the next word starts a new line. Its substring begins after the '^',
                // so the marker itself is never drawn.
                if (chars[index] == '^') {
                    chars[index] = ' ';
                    lastLine++;
                }
            }
        }
        StringBuffer buffer = new StringBuffer(0);
        if (menuIndex < 0) {
            menuIndex = 0;
        }
        // Screen 16 skips scroll clamping and the arrows. Elsewhere menuIndex stays between 0 and
        // lastLine - maxLines, and short texts always show from the top.
        if (screenState != 16) {
            if (lastLine >= maxLines) {
                if (menuIndex >= lastLine - maxLines) {
                    menuIndex = lastLine - maxLines;
                }
            } else {
                menuIndex = 0;
            }
        }
        wrapAnchor = 20;
        wrapX = x;
        // The bound is inclusive, so up to maxLines + 1 rows are drawn.
        for (int line = menuIndex; line <= menuIndex + maxLines; line++) {
            if (anchorMode == -1) {
                fontFlag = 1;
                wrapAnchor = 20;
            }
            if (anchorMode == 17) {
                wrapAnchor = 17;
            }
            if (anchorMode == 20) {
                wrapAnchor = 20;
            }
            if (line < lastLine + 1 && line > -1) {
                buffer.setLength(0);
                buffer.insert(0, text.substring(lineEnds[line] + 1, lineEnds[line + 1]));
                if (buffer.length() > 0) {
                    if (buffer.charAt(0) == '~') {
                        buffer = buffer.deleteCharAt(0);
                        fontStyle = 8;
                        fontFlag = 1;
                        wrapAnchor = 17;
                    } else {
                        fontStyle = defaultStyle;
                        fontFlag = 0;
                    }
                    if (anchorMode == 17) {
                        wrapAnchor = 17;
                    }
                    if (anchorMode == 20) {
                        wrapAnchor = 20;
                    }
                    // on this screen '#' is replaced by the application version
                    if (screenState == 10) {
                        // The '#' is removed and the version is added at the end of the line, not
                        // where the '#' was.
                        int hashIndex = buffer.toString().indexOf(35);
                        if (hashIndex > -1) {
                            buffer = buffer.deleteCharAt(hashIndex);
                            buffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }
                // Row spacing depends only on fontStyle: 35 for style 0 and 11 otherwise. It does
                // not use wrapFontHeight.
                int rowHeight = fontStyle == 0 ? 35 : 11;
                drawLabel(graphics, buffer.toString(), wrapX, y + (line - menuIndex) * rowHeight + 10, wrapAnchor, fontFlag, fontStyle);
            }
        }
        // The clip is reset to 208 x 208 so the arrows draw outside the text area. The first arrow
        // appears when lines remain below, the second once scrolled past the top.
        if (lastLine > maxLines && screenState != 16) {
            graphics.setClip(0, 0, 208, 208);
            graphics.setColor(16777215);
            if (menuIndex < lastLine - maxLines) {
                drawArrow(graphics, 3, 84, 156);
            }
            if (menuIndex > 0) {
                drawArrow(graphics, 2, 104, 156);
            }
        }
    }


    /**
     * Fills winnerCard/loserCard. Index 0 holds teamBowlerRows column 5, index 1 holds column 0, and
     * index 2 holds the team index. Rows are 15 per team, so team 2 with featured player 4 reads
     * row 34. Both arrays need at least 3 slots. Any gameMode other than 0 or 1 leaves them
     * untouched.
     */
    private void fillResultCards() {
        switch (gameMode) {
            case 0:
                // In gameMode 0 the away side goes into winnerCard when firstInnings[0] >= teamRuns. Mode 1
                // uses the opposite test (firstInnings[0] < teamRuns). Every other case falls through to
                // the reversed assignment below.
                if (firstInnings[0] >= teamRuns) {
                    winnerCard[1] = GameData.teamBowlerRows[opponentTeam * 15 + GameData.captainRows[opponentTeam]][0];
                    loserCard[1] = GameData.teamBowlerRows[playerTeam * 15 + GameData.captainRows[playerTeam]][0];
                    winnerCard[0] = GameData.teamBowlerRows[opponentTeam * 15 + GameData.captainRows[opponentTeam]][5];
                    loserCard[0] = GameData.teamBowlerRows[playerTeam * 15 + GameData.captainRows[playerTeam]][5];
                    winnerCard[2] = opponentTeam;
                    loserCard[2] = playerTeam;
                    return;
                }
                break;
            case 1:
                if (firstInnings[0] < teamRuns) {
                    winnerCard[1] = GameData.teamBowlerRows[opponentTeam * 15 + GameData.captainRows[opponentTeam]][0];
                    loserCard[1] = GameData.teamBowlerRows[playerTeam * 15 + GameData.captainRows[playerTeam]][0];
                    winnerCard[0] = GameData.teamBowlerRows[opponentTeam * 15 + GameData.captainRows[opponentTeam]][5];
                    loserCard[0] = GameData.teamBowlerRows[playerTeam * 15 + GameData.captainRows[playerTeam]][5];
                    winnerCard[2] = opponentTeam;
                    loserCard[2] = playerTeam;
                    return;
                }
                break;
            default:
                return;
        }
        winnerCard[1] = GameData.teamBowlerRows[playerTeam * 15 + GameData.captainRows[playerTeam]][0];
        loserCard[1] = GameData.teamBowlerRows[opponentTeam * 15 + GameData.captainRows[opponentTeam]][0];
        winnerCard[0] = GameData.teamBowlerRows[playerTeam * 15 + GameData.captainRows[playerTeam]][5];
        loserCard[0] = GameData.teamBowlerRows[opponentTeam * 15 + GameData.captainRows[opponentTeam]][5];
        winnerCard[2] = playerTeam;
        loserCard[2] = opponentTeam;
    }

    private void paintDialog(Graphics graphics) {
        graphics.setColor(7578880);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0);
        graphics.fillRect(40, 75, 95, 85);
        spriteSheets[30].paint(graphics, 2, 0, 0, 0);
        spriteSheets[31].paint(graphics, 0, 79, 109, 0);
        spriteSheets[32].paint(graphics, 8 + leftFlag, -10, 144, 0);
        spriteSheets[33].paint(graphics, 10 + rightFlag, 124, 144, 0);
        // dialogPage picks the page: 0 for loserCard, 1 for winnerCard, 2 for manOfMatchCard. Other
        // values keep the previous currentText and portraitFrame, so currentText must already be set.
        switch (dialogPage) {
            case 0:
                currentText = getText(411 + captionVariant);
                portraitFrame = (byte) loserCard[0];
                drawLabel(graphics, getText(loserCard[1]), 122, 10, 17, 1, 3);
                spriteSheets[9].paint(graphics, 3 + loserCard[2], 10, 10, 0);
                // Sheet 32 or 33 is picked by whether winnerCard's team is playerTeam, and the
                // choice is mirrored between page 0 and pages 1 and 2.
                spriteSheets[winnerCard[2] == playerTeam ? 33 : 32].paint(graphics, 3, 45, 118, 0);
                break;
            case 1:
                currentText = getText(405 + captionVariant);
                portraitFrame = (byte) winnerCard[0];
                drawLabel(graphics, getText(winnerCard[1]), 122, 10, 17, 1, 3);
                spriteSheets[9].paint(graphics, 3 + winnerCard[2], 10, 10, 0);
                spriteSheets[winnerCard[2] == playerTeam ? 32 : 33].paint(graphics, 5, 45, 118, 0);
                break;
            case 2:
                currentText = getText(417 + captionVariant);
                portraitFrame = (byte) manOfMatchCard[0];
                drawLabel(graphics, getText(manOfMatchCard[1]), 122, 10, 17, 1, 3);
                spriteSheets[9].paint(graphics, 3 + winnerCard[2], 10, 10, 0);
                spriteSheets[winnerCard[2] == playerTeam ? 32 : 33].paint(graphics, 4, 45, 118, 0);
                break;
        }
        spriteSheets[25].paint(graphics, portraitFrame, 40, 25, 0);
        // reveal the message one character per frame
        if (textOffsets[0] < currentText.length()) {
            // textOffsets[0] is only increased here. A new message reveals from the start only if it
            // is set back to 0.
            messageTexts[0] = currentText.substring(0, textOffsets[0]);
            textOffsets[0]++;
        }
        drawWrappedText(graphics, messageTexts[0], 10, 163, 4, 19, 20, 0, 3);
    }

    // Saves the series in play to its named slot (tour store 4, knockout store 2; the name goes to
    // store 5 with it) and goes back to the pause menu.
    private void saveSlot() {
        if (matchType == 2) {
            readWriteRecord((byte) 1, (byte) 4);
        } else {
            knockoutRecord((byte) 1, (byte) 2);
        }
        screenState = 12;
        refreshScreen();
    }

    /**
     * Advances the saved tour/knockout flow after a match. gameMode 0 continues on firstInnings[0] <=
     * lives and gameMode 1 on firstInnings[0] > lives, which are complementary tests. Any matchType
     * other than 1 or 2 does nothing. busy marks the series as waiting at its bracket (34) or
     * fixtures (37), where a continued save resumes; the end of the series clears it.
     */
    private void handlePending() {
        busy = true;
        switch (matchType) {
            case 1:
                if (gameMode == 0) {
                    if (firstInnings[0] <= teamRuns) {
                        // finalStage steps 0 to 1 to 2 through screen 34. Winning at stage 2
                        // shows the champion (61); losing ends the series at screen 4. Either
                        // way the knockout save and busy flag are cleared. A finalStage outside
                        // 0 to 2 changes nothing.
                        switch (finalStage) {
                            case 0:
                                finalStage = 1;
                                screenState = 34;
                                return;
                            case 1:
                                finalStage = 2;
                                screenState = 34;
                                return;
                            case 2:
                                hasKnockoutSave = false;
                                busy = false;
                                screenState = 61;
                                return;
                        }
                    } else {
                        hasKnockoutSave = false;
                        busy = false;
                        screenState = 4;
                        return;
                    }
                } else {
                    if (firstInnings[0] > teamRuns) {
                        switch (finalStage) {
                            case 0:
                                finalStage = 1;
                                screenState = 34;
                                return;
                            case 1:
                                finalStage = 2;
                                screenState = 34;
                                return;
                            case 2:
                                hasKnockoutSave = false;
                                busy = false;
                                screenState = 61;
                                return;
                        }
                    } else {
                        hasKnockoutSave = false;
                        busy = false;
                        screenState = 4;
                        return;
                    }
                }
                break;
            case 2:
                if (gameMode == 0) {
                    if (firstInnings[0] <= teamRuns) {
                        // tourStage stays 0 in this case, so each call adds one to groupWins. The other
                        // result branch below moves to screen 37 without counting. Every way to
                        // 37 then steps the fixtures (updateMatchup: the next group match, the
                        // semi-final or the final, or out after the group); winning the final
                        // shows the champion (61).
                        switch (tourStage) {
                            case 0:
                                groupWins++;
                                setSoftKeys(1);
                                screenState = 37;
                                updateMatchup();
                                return;
                            case 1:
                                tourStage = 2;
                                setSoftKeys(1);
                                screenState = 37;
                                updateMatchup();
                                return;
                            case 2:
                                hasTourSave = false;
                                busy = false;
                                screenState = 61;
                                return;
                        }
                    } else {
                        switch (tourStage) {
                            case 0:
                                setSoftKeys(1);
                                screenState = 37;
                                updateMatchup();
                                return;
                            case 1:
                            case 2:
                                hasTourSave = false;
                                busy = false;
                                screenState = 4;
                                return;
                        }

                    }
                } else {
                    if (firstInnings[0] > teamRuns) {
                        switch (tourStage) {
                            case 0:
                                groupWins++;
                                setSoftKeys(1);
                                screenState = 37;
                                updateMatchup();
                                return;
                            case 1:
                                tourStage = 2;
                                setSoftKeys(1);
                                screenState = 37;
                                updateMatchup();
                                return;
                            case 2:
                                hasTourSave = false;
                                busy = false;
                                screenState = 61;
                                return;
                        }
                    } else {
                        switch (tourStage) {
                            case 0:
                                setSoftKeys(1);
                                screenState = 37;
                                updateMatchup();
                                return;
                            case 1:
                            case 2:
                                hasTourSave = false;
                                busy = false;
                                screenState = 4;
                                return;
                        }

                    }
                }
            default:
                return;
        }

    }

    private void paintCursor(Graphics graphics) {
        // Both branches draw at (162, 2): animated when replaying, otherwise frame 57.
        if (replaying) {
            sprites[9][4].update(previousKeyState);
            sprites[9][4].setX(162);
            sprites[9][4].setY(2);
            sprites[9][4].paint(graphics);
        } else {
            spriteSheets[9].paint(graphics, 57, 162, 2, 0);
        }
    }

    private void paintRoundInfo(Graphics graphics) {
        spriteSheets[9].paint(graphics, 51, 0, 191, 0);
        // Above 4 the bar shows a scrolling ticker. Otherwise it shows the ball count, plus the
        // target in hard mode.
        if (objects[3][3] > 4) {
            // scroll the ticker text
            tickerX -= 2;


            if (secondInnings && bowlerStats[currentBowler][11] == 0) {
                // gameMode 0 labels playerTeam and other modes label opponentTeam, the same choice
                // as the bottom-left label.
                String team = getText(266 + ((gameMode == 0) ? playerTeam : opponentTeam));
                // Worked example: firstInnings[0] = 120 and teamRuns = 95 gives 120 - 95 + 1 = 26.
                int runsNeeded = (firstInnings[0] - teamRuns) + 1;
                // Shown only when the current over has no balls yet (column 11 is 0), so a whole
                // count is enough. For example, 20 - 12 = 8.
                int oversLeft = oversPerInnings - oversBowled;
                drawLabel(graphics, new StringBuffer(String.valueOf(team)).append(getText(313)).append(" ").append(runsNeeded).append(getText(314)).append(" ").append(oversLeft).append(getText(315)).toString(), tickerX, 194, 17, 0, 1);
            } else {
                if (isFreeHit) {
                    drawLabel(graphics, getText(383), 104, 194, 17, 0, 1);
                } else {
                    switch (tickerItem) {
                        case 0:
                            // The asterisk marks the strikerIndex side, with each name followed by
                            // column 12.
                            drawLabel(graphics, new StringBuffer().append(getText(batsmanStats[strikerIndex][0])).append("*  ").append(batsmanStats[strikerIndex][12]).append("      ").append(getText(batsmanStats[nonStrikerIndex][0])).append(" ").append(batsmanStats[nonStrikerIndex][12]).toString(), tickerX, 194, 17, 0, 1);
                            break;
                        case 1:
                            if (bowlerStats[currentBowler][11] == 0) {
                                drawLabel(graphics, new StringBuffer(String.valueOf(getText(bowlerStats[currentBowler][0]))).append(" to ").append(getText(batsmanStats[strikerIndex][0])).toString(), tickerX, 194, 17, 0, 1);
                            } else {
                                // Once balls in the over have been bowled (column 11 nonzero), the
                                // speed replaces the bowler line.
                                drawLabel(graphics, new StringBuffer(String.valueOf(getText(312))).append(" ").append(deliveryKmh).append(" kms/hr").toString(), tickerX, 194, 17, 0, 1);
                            }
                            break;
                        case 2:

                            drawLabel(graphics, new StringBuffer(String.valueOf(getText(bowlerStats[currentBowler][0]))).append(" to ").append(getText(batsmanStats[strikerIndex][0])).toString(), tickerX, 194, 17, 0, 1);
                            break;
                        case 3: {
                            String team = getText(266 + ((gameMode == 0) ? playerTeam : opponentTeam));
                            int runsNeeded = (firstInnings[0] - teamRuns) + 1;
                            // Whole count minus one, followed by the balls left in the current
                            // over. With 20 per innings, oversBowled 12 and column 11 at 2, this
                            // prints 7.4.
                            int oversLeft = (oversPerInnings - oversBowled) - 1;
                            int ballsLeftInOver = 6 - bowlerStats[currentBowler][11];

                            drawLabel(graphics, new StringBuffer(String.valueOf(team)).append(getText(313)).append(" ").append(runsNeeded).append(getText(314)).append(" ").append(oversLeft).append(".").append(ballsLeftInOver).append(" ").append(getText(232)).toString(), tickerX, 194, 17, 0, 1);
                            break;
                        }
                        case 4:
                            // Uses the side opposite to the team label drawn at the bottom left.
                            drawLabel(graphics, new StringBuffer(String.valueOf(getText(266 + ((gameMode == 0) ? opponentTeam : playerTeam)))).append(" ").append(firstInnings[0]).append("/").append(firstInnings[1]).toString(), tickerX, 194, 17, 0, 1);
                            break;
                        default:
                            break;

                    }
                }

            }


        } else {

            // "(P)" is appended while oversBowled is below powerplayOvers. The same boundary switches
            // the fielding badge limits in paintFielderDots.
            String oversSuffix = (oversBowled < powerplayOvers) ? "(P)" : "";
            drawLabel(graphics, getText(232), 61, 194, 20, 0, 3);
            if (bowlerStats[currentBowler][11] != 6) {
                drawLabel(graphics, new StringBuffer().append(oversBowled).append(".").append(bowlerStats[currentBowler][11]).append(oversSuffix).toString(), 88, 194, 20, 0, 1);
            } else {
                // A completed over (column 11 reaching 6) is shown as the next whole number before
                // oversBowled moves on. For example, oversBowled 3 shows 4.0 rather than 3.6.
                drawLabel(graphics, new StringBuffer().append(oversBowled + 1).append(".0").append(" ").append(oversSuffix).toString(), 88, 194, 20, 0, 1);
            }
            if (secondInnings) {
                // Shows one more than firstInnings[0].
                drawLabel(graphics, new StringBuffer(String.valueOf(getText(392))).append(" ").append(firstInnings[0] + 1).toString(), 124, 194, 20, 0, 1);
            }
        }
        {
            // Draws frame 50 twice, at x 0 and x 189.
            for (int i = 0; i < 2; ++i) {
                spriteSheets[9].paint(graphics, 50, i * 189, 191, 0);
            }
            drawLabel(graphics, getText(266 + ((gameMode == 0) ? playerTeam : opponentTeam)), 1, 195, 20, 0, 3);
            drawLabel(graphics, new StringBuffer(" ").append(teamRuns).append("/").append(wicketCount).toString(), 22, 195, 20, 1, 3);
        }
    }

    private void paintWaitScreen(Graphics graphics) {
        spriteSheets[9].paint(graphics, 55, 0, 82, 0);
        drawLabel(graphics, getText(303), 104, 104, 17, 0, 3);
    }

    private void paintVersus(Graphics graphics) {
        spriteSheets[9].paint(graphics, 45, 20, 52, 0);
        drawLabel(graphics, getText(275 + playerTeam), 14, 170, 20, 0, 2);
        drawLabel(graphics, getText(275 + opponentTeam), 163, 170, 17, 0, 2);
        sprites[22][1].update(previousKeyState);
        sprites[22][1].setX(43);
        sprites[22][1].setY(143);
        sprites[22][1].paint(graphics);
        sprites[22][2].update(previousKeyState);
        sprites[22][2].setX(146);
        sprites[22][2].setY(143);
        sprites[22][2].paint(graphics);
        drawLabel(graphics, getText(368), 104, 60, 17, 0, 3);
        drawCaption(graphics, getText(369 + bonusC), 159, 2, 64, 17, 0, 3);
    }

    private void updateCommand() {
        switch (deliveryFrame) {
            case 1:
                switch (ballVariant) {
                    case 2:
                        choiceScene = 0;
                        break;
                    case 3:
                    case 4:
                        choiceScene = randomRange(0, 1);
                        break;
                    default:
                        break;
                }
                // Clearing deliveryFrame makes this command run once per request.
                deliveryFrame = 0;
                choiceScene = 1;
                soundPlayer.stop();
                screenState = 30;
                break;
            case 2:
                // A zero in column 12 together with 1 in column 15 takes this path. Column 17
                // equal to 3 queues a replay instead of returning to screen 30.
                if (batsmanStats[strikerIndex][12] == 0 && batsmanStats[strikerIndex][15] == 1) {
                    swapAnimPlaying = true;
                    System.out.println(new StringBuffer("duckAnimInProgress").append(false).toString());
                    if (swapAnimPlaying) {
                        if (batsmanStats[strikerIndex][17] == 3) {
                            if (!replaying) {
                                // startIndex is only moved while not replaying, so an ongoing replay
                                // keeps its start.
                                hawkEye.startIndex = hawkEye.deliveryIndex;
                            }
                            hawkEye.appealReplay = true;
                            // Marks the latest entry and then appends, so index must already be at
                            // least 1 and eyePositions must have room for index + 1.
                            hawkEye.eyePositions[hawkEye.deliveryIndex - 1][7] = 1;
                            hawkEye.eyePositions[hawkEye.deliveryIndex - 1][5] = 0;
                            hawkEye.deliveryIndex++;
                            screenState = 49;
                        } else {
                            choiceScene = 0;
                            screenState = 30;
                        }
                        swapAnimPlaying = false;
                        deliveryFrame = 0;
                    }
                } else {
                    deliveryFrame = 0;
                    if (batsmanStats[strikerIndex][17] == 3) {
                        if (!replaying) {
                            hawkEye.startIndex = hawkEye.deliveryIndex;
                        }
                        hawkEye.appealReplay = true;
                        hawkEye.eyePositions[hawkEye.deliveryIndex - 1][7] = 1;
                        hawkEye.eyePositions[hawkEye.deliveryIndex - 1][5] = 0;
                        hawkEye.deliveryIndex++;
                        screenState = 49;
                    } else {
                        choiceScene = 0;
                        screenState = 30;
                    }
                }
                // The sound is stopped on both the replay path and the screen 30 path.
                soundPlayer.stop();
        }
    }

    // Screen 49, the hawk-eye view: its scene sets complete once the last run is over (the
    // appealed ball in appealReplay, else the over's six). The appeal then goes on to the cut-scene
    // of screen 30, as updateCommand's other branch does. The over's view goes on where
    // checkBatsmanOut sent play before its writes of 54 and 49: the scorecard (25) after a wicket
    // or the last over, else the next bowler (26); the next over records from row 0 again.
    private void drawHawkEye(Graphics g) {
        hawkEye.render(g);
        if (hawkEye.complete) {
            hawkEye.complete = false;
            if (hawkEye.appealReplay) {
                hawkEye.appealReplay = false;
                screenState = 30;
            } else {
                hawkEye.deliveryIndex = 0;
                screenState = batsmanStats[strikerIndex][15] == 1 || batsmanStats[nonStrikerIndex][15] == 1 || oversBowled == oversPerInnings ? 25 : 26;
            }
            refreshScreen();
        }
    }

    private void paintFielderDots(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 104 * 2, 104 * 2);
        spriteSheets[4].paint(graphics, 0, 104, 104, 0);
        // Reset on every paint, so nine dots are always drawn.
        fielderCount = 9;
        for (int i = 0; i < fielderCount; ++i) {
            if (fielderRows[i][2] == 1) {
                graphics.setColor(0, 255, 0);
            } else {
                graphics.setColor(255, 0, 0);
            }
            // Positions are fixed point with 12 fractional bits, scaled down by 12 for the map.
            // For example, a raw x of 393216 gives 393216 >> 12 = 96, then 96 / 12 = 8, then 8 +
            // 18 = 26 px.
            graphics.fillRect((fielderRows[i][0] >> 12) / 12 + 3 + 15, (fielderRows[i][1] >> 12) / 12 + 23, 2, 2);
        }
        // Badge 3 shows while fieldSetIndex is under the limit for the current phase: 7 once oversBowled
        // reaches powerplayOvers, and earlyFieldSetIds.length - 1 before that. Badge 2 shows whenever
        // fieldSetIndex is above 0.
        if (fieldSetIndex < 7 && oversBowled >= powerplayOvers) {
            drawArrow(graphics, 3, 94, 178);
        } else if (fieldSetIndex < GameData.earlyFieldSetIds.length - 1 && oversBowled < powerplayOvers) {
            drawArrow(graphics, 3, 94, 178);
        }
        if (fieldSetIndex != 0) {
            drawArrow(graphics, 2, 94, 25);
        }
        drawLabel(graphics, getText(340 + fieldSetIndex), 104, 15, 17, 1, 3);
    }

    // picks a fielding set for the current stage of the innings
    private void updateStage() {
        switch (oversPerInnings) {
            case 5:
                if (oversBowled < 2) {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.earlyFieldSetIds[fieldSetPick];
                } else if (oversBowled == 2) {
                    fieldSetPick = randomRange(0, 1);
                    fieldSetIndex = GameData.middleFieldSetIds[fieldSetPick];
                } else {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.lateFieldSetIds[fieldSetPick];
                }
                break;
            case 10:
                if (oversBowled < 3) {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.earlyFieldSetIds[fieldSetPick];
                } else if (oversBowled > 2 && oversBowled < 7) {
                    fieldSetPick = randomRange(0, 1);
                    fieldSetIndex = GameData.middleFieldSetIds[fieldSetPick];
                } else {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.lateFieldSetIds[fieldSetPick];
                }
                break;
            case 15:
                if (oversBowled < 5) {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.earlyFieldSetIds[fieldSetPick];
                } else if (oversBowled > 4 && oversBowled < 10) {
                    fieldSetPick = randomRange(0, 1);
                    fieldSetIndex = GameData.middleFieldSetIds[fieldSetPick];
                } else {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.lateFieldSetIds[fieldSetPick];
                }
                break;
            case 20:
                if (oversBowled < 7) {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.earlyFieldSetIds[fieldSetPick];
                } else if (oversBowled > 6 && oversBowled < 13) {
                    fieldSetPick = randomRange(0, 1);
                    fieldSetIndex = GameData.middleFieldSetIds[fieldSetPick];
                } else {
                    fieldSetPick = randomRange(0, 2);
                    fieldSetIndex = GameData.lateFieldSetIds[fieldSetPick];
                }
                break;
        }
        loadFieldingSet();
    }

    private void paintBowlerCard(Graphics g, byte state) {
        int player = 1;
        switch (state) {
            case 0:
                if (bowlerStyle == 2) {
                    sprites[1][0].setAnimation(0);
                } else {
                    sprites[1][0].setAnimation(1);
                }
                if (gameMode == 1) {
                    if (bowlerStats[currentBowler][19] != 0 || isNoBall) {
                        screenState = 14;
                    } else {
                        screenState = 26;
                    }
                }
                if (gameMode == 0) {
                    // Because this branch only runs when gameMode is 0, the test reduces to this:
                    // screen 14 needs wicketCount nonzero, plus a negative count, stats column 19
                    // set, or isNoBall. A wicketCount of 0 always leads to 26.
                    if ((wicketCount <= 0 || bowlerStats[currentBowler][19] != 0 || isNoBall) && (wicketCount != 0 || gameMode != 0)) {
                        screenState = 14;
                    } else {
                        screenState = 26;
                    }

                }
                break;
            case 1: {
                if (gameMode == 1) {
                    player = chosenPlayer;
                } else {
                    player = currentBowler;
                }
                clearScreen(g);
                drawHeaderFrame(g);
                spriteSheets[9].paint(g, 48, 0, 71, 0);
                portraitFrame = (byte) bowlerStats[player][5];
                // Painting also updates the static bowlerId and bowlerStyle. State 0 later reads bowlerStyle to
                // pick the animation.
                bowlerId = bowlerStats[player][1];
                bowlerStyle = GameData.bowlerTypeParams[bowlerId][5];
                spriteSheets[25].paint(g, portraitFrame, 15, 89, 0);
                // A value of 100 fills the full 24 px and 75 gives 18 px. Integer division
                // truncates.
                int width = (24 * bowlerStats[player][3]) / 100;
                g.setColor(0x9F, 0x9F, 0xFF);
                g.fillRect(138, 95, width, 4);
                for (int i = 0; i < 4; i++) {
                    drawLabel(g, getText(378 + i), 42 + (i * 30), 107, 17, 0, 3);
                    if (i == 0 || i == 1) {
                        drawLabel(g, new StringBuffer().append(bowlerStats[player][6 + i]).toString(), 42 + (i * 30), 122, 17, 0, 3);
                    } else if (i == 3) {
                        drawLabel(g, new StringBuffer().append(bowlerStats[player][8]).append(" - ").append(bowlerStats[player][9]).toString(), 42 + (i * 30), 122, 17, 0, 3);
                    } else if (i == 2) {
                        drawLabel(g, new StringBuffer().append(bowlerStats[player][10]).toString(), 42 + (i * 30), 122, 17, 0, 3);
                    }
                }
                drawLabel(g, getText(bowlerStats[player][0]), 17, 92, 20, 0, 2);
                if (bowlerStyle == 1) {
                    // Mode 1 text is drawn further left, at x 74 instead of 91.
                    drawLabel(g, getText(394 + bowlerStyle), 74, 94, 20, 0, 4);
                } else {
                    drawLabel(g, getText(394 + bowlerStyle), 91, 94, 20, 0, 4);
                }
                // Without select or left soft only back is handled. Back returns to screen 26 only
                // in gameMode 1, and other modes just refresh.
                if (!wasKey27Pressed() && !wasKey8Pressed()) {
                    if (wasKey29Pressed()) {
                        if (gameMode == 1) {
                            screenState = 26;
                        }
                        refreshScreen();
                    }
                    break;
                }
                // In gameMode 1 the choice is committed as the current row and marked as excluded,
                // and the animation then follows that player's attribute 5.
                if (gameMode == 1) {
                    currentBowler = chosenPlayer;
                    barredBowler = currentBowler;
                    bowlerId = bowlerStats[currentBowler][1];
                    bowlerStyle = GameData.bowlerTypeParams[bowlerId][5];
                    if (bowlerStyle == 2) {
                        sprites[1][0].setAnimation(0);
                    } else {
                        sprites[1][0].setAnimation(1);
                    }
                }
                // Progress is stored through the path matching the saved flow before the screen
                // changes.
                if (matchType == 2) {
                    readWriteRecord((byte) 1, (byte) 3);
                }
                if (matchType == 1) {
                    knockoutRecord((byte) 1, (byte) 1);
                }
                if (gameMode != 1 || oversBowled < 0) {
                    screenState = 14;
                } else {
                    screenState = 40;
                }
                refreshScreen();
            }
        }
    }

    /**
     * index = 1 + wicketCount, so it reads the row after the fallen wickets. Rows go up to 14,
     * which means wicketCount must stay at or below 13.
     */
    private void paintNewBatsman(Graphics graphics) {
        int index = 1 + wicketCount;
        spriteSheets[9].paint(graphics, 49, 0, 149, 0);
        portraitFrame = (byte) ((gameMode == 0) ? bowlerBase[index][5] : awayBowlerBase[index][5]);
        spriteSheets[25].paint(graphics, portraitFrame, 15, 148, 0);
        graphics.setColor(0x9F, 0x9F, 0xFF);
        // Bar width is 8 px per unit below 3. For example, batsmanBase column 1 equal to 1 gives
        // 16 px, and 3 gives an empty bar.
        graphics.fillRect(138, 174, (3 - batsmanBase[index][1]) * 8, 4);
        for (int i = 0; i < 4; ++i) {
            drawLabel(graphics, getText(373 + i), 42 + (i * 30), 187, 17, 0, 3);
            drawLabel(graphics, new StringBuffer().append(batsmanStats[index][3 + i]).toString(), 42 + (i * 30), 200, 17, 0, 3);
        }

        drawLabel(graphics, getText(batsmanStats[index][0]), 20, 171, 20, 0, 2);
        drawLabel(graphics, getText(398 + ((batsmanStats[index][2] == 0) ? 0x00 : 0x01)), 104, 171, 20, 0, 3);
        // walkInPhase moves 1 to 2 to 3 each time update returns false. Any other value draws only
        // the panel. Column 2 equal to 1 resets the transform and applies the deltas in reverse.
        switch (walkInPhase) {
            case 1:
                boolean stillPlaying = sprites[0][0].update(previousKeyState);
                if (batsmanStats[index][2] == 1) {
                    sprites[0][0].setTransform(0);
                    markX -= sprites[0][0].getDx();
                    markY -= sprites[0][0].getDy();
                } else {
                    markX += sprites[0][0].getDx();
                    markY += sprites[0][0].getDy();
                }
                sprites[0][0].setX(markX - cameraX);
                sprites[0][0].setY(markY - cameraY);
                sprites[0][0].paint(graphics);
                if (!stillPlaying) {
                    sprites[0][0].setAnimation(GameData.batsmanAnimations[32][0]);
                    walkInPhase = 2;
                }
                break;
            case 2:
                stillPlaying = sprites[0][0].update(previousKeyState);
                if (batsmanStats[index][2] == 1) {
                    sprites[0][0].setTransform(0);
                    markX -= sprites[0][0].getDx();
                    markY -= sprites[0][0].getDy();
                } else {
                    markX += sprites[0][0].getDx();
                    markY += sprites[0][0].getDy();
                }
                sprites[0][0].setX(markX - cameraX);
                sprites[0][0].setY(markY - cameraY);
                sprites[0][0].paint(graphics);
                if (!stillPlaying) {
                    sprites[0][0].setAnimation(GameData.batsmanAnimations[32][0]);
                    walkInPhase = 3;
                    // On entering phase 3 the figure is repositioned to groundCenterX + 520 before
                    // moving on.
                    markX = groundCenterX + 312 + 208;
                }
                break;
            case 3:
                stillPlaying = sprites[0][0].update(previousKeyState);
                if (batsmanStats[index][2] == 1) {
                    sprites[0][0].setTransform(0);
                    markX -= sprites[0][0].getDx();
                    markY -= sprites[0][0].getDy();
                } else {
                    markX += sprites[0][0].getDx();
                    markY += sprites[0][0].getDy();
                }
                sprites[0][0].setX(markX - cameraX);
                sprites[0][0].setY(markY - cameraY);
                sprites[0][0].paint(graphics);
                if (!stillPlaying) {
                    soundPlayer.stop();
                    // The final phase ends by stopping the sound and handing over to finishWalkIn.
                    finishWalkIn();
                }
                break;
        }
    }
}
