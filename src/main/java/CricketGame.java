import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class CricketGame extends BaseCanvas implements GameData
{
    public AudioPlayer soundPlayer;
    private static GameScene bowlers;
    public boolean ready = false;
    public static int screenState = 0;
    public static int subState = 0;
    public static Image ballImage;
    public static int ballFrame;
    public static int ballX;
    public static int ballY;
    public static boolean isFourHit;
    public static boolean hasSave;
    public static int menuIndex = 0;
    public static int menuOffset = 0;
    public static int extrasCount = 0;
    public SpritePart[][] fielders;
    private SpritePart[] bowlerFrames;
    private SpritePart[] batsmanFrames;
    private SpritePart[] fielderFrames;
    private SpritePart[] keeperSprite;
    private SpritePart[] scoreboardFrames;
    private SpritePart[] umpireFrames;
    private SpritePart[] coachFrames;
    private SpritePart[] spriteData27;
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
    public static int ballIndex;
    public SpritePart[] fieldFrames;
    public SpriteSet background;
    public Sprite[] buttonSprites = new Sprite[11];
    public int[] angles = new int[7];
    public int spinValue;
    public int paceValue;
    public int[][] inningsRuns = new int[3][10];
    public int[][] inningsBalls = new int[3][10];
    public static int menuMode = 0;
    public static int menuPage = 1;
    public static int battingSide = 0;
    public static int bowlingSide = 0;
    public static int bowlerStyle = 0;
    public static int bowlerId = 0;
    public static int currentBowler = 0;
    public static int selectedPlayer = -1;
    /**
     * -2 never equals a valid bowler index, so no over counts as just finished before the first
     * one ends.
     */
    public static int previousBowler = -2;
    public int groupIndex = 0;
    public int awayPlayer = 1;
    public int[][] batsmanBase = new int[15][8];
    public int[][] bowlerBase = new int[15][11];
    public int[][] batsmanBaseBackup = new int[15][8];
    public int[][] bowlerBaseBackup = new int[15][11];
    /**
     * Instance fields initialise in declaration order. batStatSize and bowlStatSize must stay
     * above the arrays sized from them; if moved below, those arrays would be created with length
     * 0.
     */
    public int batStatSize = 22;
    public int bowlStatSize = 21;
    public int[][] batsmanStats = new int[15][batStatSize];
    public int[][] bowlerStats = new int[15][bowlStatSize];
    public static byte gameMode = 0;
    public static int matchType = -1;
    public static int[] lineupIds = new int[15];
    public static int[] ballHistory = new int[8];
    public static int[] bowlingHistory = new int[11];
    public static byte[] ballFlags = new byte[3];
    public static int targetRow = 0;
    public static int targetCol = 0;
    public static int currentRange = -1;
    public static int batsmanX = 0;
    public boolean isDeadBall = false;
    public boolean isBatsmanStroke = false;
    public boolean bonusEnabled = false;
    public boolean shotPlayed = false;
    public boolean ballReleased = false;
    public int fieldSetting = 0;
    public boolean ballInAir = false;
    public boolean bowlerReady = false;
    public int hitTimer = 0;
    public static int ballResult;
    public boolean bonusActive;
    public int homeX = 108;
    public int homeY = 81;
    public int batsmanX2 = 174;
    public int batsmanY2 = 162;
    public int animFrame1 = 0;
    public int animFrame2 = 22;
    public boolean ballHit;
    public int currentSound = 0;
    public boolean ballBowled = false;
    public boolean ballDelivered = false;
    public boolean bonusAllowed = false;
    public int[][] fieldPositions = new int[3][3];
    public int[] rangeLimits = {70, 60, 42};
    public boolean ballOut;
    public boolean catchTaken;
    public boolean active = false;
    public boolean shotSelected = false;
    public boolean visible = true;
    public int cursorX;
    public int cursorY;
    public int savedSpin;
    public int savedLength;
    public int lastShot;
    public int savedRange;
    public int ballAngle;
    public int savedStrokeType;
    public int savedElevation;
    public int lastStrength;
    public int lastBatX;
    public int savedSpinOffset;
    public int savedBallSpin;
    public int savedBallSpeed;
    public boolean edgeHit;
    public int savedTiming;
    public int savedDelivery;
    public boolean isBoundary;
    public boolean isLeftHanded;
    public byte lastSelector;
    public boolean savedHasSwing;
    public boolean facingLeft;
    public int overRuns = 0;
    public int overBalls = 0;
    public int overExtras = 0;
    public int overWickets = 0;
    public boolean fieldHit;
    public boolean catchHeld;
    public boolean boundaryHit;
    public boolean fiftyRecorded;
    public boolean wicketFallen;
    public boolean centuryRecorded;
    public boolean autoPlay;
    public boolean milestone150Recorded;
    public int deliveryCount;
    public int[][] objects;
    public short[][] objectData;
    public int stepCounter = 0;
    private byte ballStart = 0;
    public int[][] entityData = new int[72][12];
    public int[][] ballPositions = new int[11][12];
    public int fielderCount = 9;
    private byte[] entityIndexes = new byte[8];
    public static Random random;
    public int loadStep = 0;
    private int previousKeyState = 0;
    public boolean isEditing = false;
    public int[][] savedBowlerRow = new int[1][bowlStatSize];
    public int[][] savedStrikerRow = new int[1][batStatSize];
    public int[][] savedNonStrikerRow = new int[1][batStatSize];
    public int savedLives = 0;
    public byte savedOvers = 0;
    public int savedFours = 0;
    public int savedBallsFaced = 0;
    public byte savedStrikerIndex = 0;
    public byte savedNonStrikerIndex = 1;
    public boolean savedBallInAir2 = false;
    public boolean savedBallHitGround = false;
    public boolean savedIsHalted = false;
    public boolean savedVisible = false;
    public byte savedBallStart = 0;
    public int savedPreviousBowler = 0;
    public int savedCurrentBowler = 0;
    public int savedElevation2 = 0;
    public boolean savedBallInAir = false;
    public static int oversPerInnings;
    public int[] recentBalls = new int[10];
    public boolean hardMode;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int lives = 0;
    public int ballsFaced = 0;
    public byte ballRuns = 0;
    public boolean ballMissed;
    public boolean noBall;
    public int elevation = 0;
    public int sixCount;
    public byte oversBowled = 0;
    public int cohortId = 1;
    public int bowlerCount = 1;
    public int runUpOffset = 0;
    public int ballVariant = 0;
    public boolean ended;
    public boolean isPendingCatch = false;
    public boolean isPendingRun = false;
    private SpritePart[] trailFrames;
    private SpritePart[] shadowFrames;
    public byte colorIndex = 0;
    public static int pitchZ;
    public static int pitchLeft;
    public static int pitchRight;
    public static int pitchX;
    public static int pitchBottom;
    public static int pitchTop;
    public static int bowlLine;
    public static int angleOffset;
    private Random randomGen;
    public MapView renderer;
    public static int cameraX;
    public static int cameraY;
    public int piApprox = 0;
    private static int degPerRad;
    public int spinFactor;
    public int rangeStep = 4;
    public int xDelta = 0;
    public boolean ballHit2;
    public int hitTime;
    public int delayTimer;
    public boolean ballBounced;
    public boolean bowlerReleased;
    public boolean bowlerCommentary;
    public boolean ballInAir2;
    public boolean isHalted;
    public boolean ballHitGround;
    public long ballDistance;
    public int ballAngle2;
    public int elevationTimer;
    public int ballSpeed;
    public int ballX2;
    public int ballY2;
    public boolean angleRecalc;
    public int angleSteps;
    private int preBallCounter;
    public boolean bowlerReady2;
    public int moveCounter;
    public int offsetX;
    public int offsetY;
    public int remainderX;
    public int remainderY;
    private byte ballState;
    public boolean ballTouched;
    public boolean ballCaught;
    public int bounceX;
    public int stumpX;
    public int stumpY;
    public int frameCounter;
    public int softKeyId;
    public int cursorX2;
    public int cursorY2;
    private SpritePart[] titleFrames;
    public boolean finalCursorHit;
    public int itemWidth;
    public boolean hasFocus;
    public int baseOffset;
    public boolean optionHovered;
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
    public boolean scrolling;
    public int angleIndex;
    public int angle;
    public int centerX;
    public int centerY;
    public int radius;
    public SpritePart[] popups;
    public int markerX;
    public int markerY;
    public static boolean replayMode;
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
    public int[] teamScores;
    public int[] teamPins;
    public int[] finalsA;
    public int[] finalsB;
    public int[] chosenPair;
    public int countA;
    public int countB;
    public byte finalWinner;
    public int[][] lastScores;
    public int[][] matchPairs;
    public int[][] matchPairsAlt;
    public boolean busy;
    public int[] draftOrder;
    public boolean[] flaggedPlayers;
    public boolean batterSelected;
    public int pickCount;
    public int lastPick;
    public int[] firstLine;
    public int[] secondLine;
    public int[] finalOrder;
    public byte finalStage;
    public int levelBonus;
    public int bullpenLevel;
    public int bonusA;
    public int bonusB;
    public int bonusC;
    public int bonusD;
    public boolean fieldingDone;
    public int captainSide;
    public int animationFrames;
    public boolean hasQuota;
    public boolean quotaReached;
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
    public int[] resultsA;
    public int[] resultsB;
    public int[] resultsC;
    public byte manOfMatch;
    public byte manChoice;
    public byte optionA;
    public int optionB;
    public int idleFrames;
    public String currentText;
    public int[] textOffsets;
    public String[] messageTexts;
    public byte leftFlag;
    public byte rightFlag;
    public int bowlType;
    public int ballAnimFrame;
    public int deliveryFrame;
    public byte defaultSetting;
    public int bowlStep;
    public byte fieldSide;
    public byte keeperStance;
    public int markX;
    public int markY;
    private byte bowlPhase;
    public int randomTarget;
    public int hitCount;
    public int boundaries;
    public int maxDeliveries;
    public int accumulator;
    public int blinkCounter;
    public int elapsedTicks;
    public int batHeight;
    public boolean isLongHop;
    public int riseTick;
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
    private int pendingX;
    private int pendingY;
    private int lastX;
    private int lastY;
    private int boundaryRadius;
    private int circleHeight;
    private int centerX2;
    private int centerY2;
    public int ballX3;
    public int ballY3;
    public int fieldSpawnX;
    public int fieldSpawnY;

    static
    {
        int[] unusedIds = {79, 80, 81};
        ballResult = 0;
        random = new Random();
        oversPerInnings = 5;
        pitchZ = 52;
        pitchLeft = 156;
        pitchRight = 163;
        pitchX = 43;
        pitchBottom = 26;
        pitchTop = 0;
        bowlLine = 20;
        angleOffset = 10;
        cameraX = 0;
        cameraY = 0;
        MathUtil.parse("3.14159265");
        // 57.29577951 is degrees per radian (180 divided by pi), held in FixedPoint form.
        degPerRad = MathUtil.parse("57.29577951");
        replayMode = false;
        tileWidth = 8;
        tileHeight = 8;
    }

    public CricketGame(MIDlet midlet)
    {
        super(midlet);
        int[] unusedSlots = {-1, -1, -1, -1};
        ballDistance = 0L;
        ballAngle2 = 0;
        elevationTimer = 0;
        ballSpeed = 16;
        angleRecalc = true;
        angleSteps = 0;
        preBallCounter = 0;
        bowlerReady2 = false;
        moveCounter = 0;
        offsetX = 0;
        offsetY = 0;
        remainderX = 0;
        remainderY = 0;
        ballState = 0;
        stumpX = 0;
        stumpY = 0;
        frameCounter = 0;
        softKeyId = -1;
        cursorX2 = -1;
        cursorY2 = -1;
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
        angleIndex = 0;
        angle = 90;
        centerX = 0;
        centerY = 0;
        radius = 0;
        popups = null;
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
        aimX = GameData.aimPoints[bowlerStyle][0];
        aimY = GameData.aimPoints[bowlerStyle][1];
        cursorOffsetX = defaultCursorX;
        cursorOffsetY = defaultCursorY;
        trailX = defaultCursorX;
        trailY = defaultCursorY;
        bounceCount = 0;
        focusIndex = 0;
        teamScores = new int[4];
        teamPins = new int[4];
        finalsA = new int[2];
        finalsB = new int[2];
        chosenPair = new int[2];
        countA = 0;
        countB = 0;
        finalWinner = 0;
        lastScores = new int[3][3];
        matchPairs = new int[6][2];
        matchPairsAlt = new int[6][2];
        busy = false;
        draftOrder = new int[8];
        flaggedPlayers = new boolean[8];
        batterSelected = false;
        pickCount = 0;
        lastPick = 0;
        firstLine = new int[4];
        secondLine = new int[2];
        finalOrder = new int[3];
        finalStage = 0;
        levelBonus = 0;
        bullpenLevel = 0;
        bonusA = 0;
        bonusB = 0;
        bonusC = 0;
        bonusD = 0;
        fieldingDone = false;
        captainSide = 0;
        animationFrames = 0;
        hasQuota = false;
        availableIndices = new int[10];
        availableCount = -1;
        chosenPlayer = 0;
        labels = new String[] {"O", "M", "R", "W"};
        homeBatRecords = new int[16][batStatSize];
        homeBowlRecords = new int[16][bowlStatSize];
        homeExtras = new int[7];
        awayBatRecords = new int[16][batStatSize];
        awayBowlRecords = new int[16][bowlStatSize];
        awayExtras = new int[7];
        resultsA = new int[3];
        resultsB = new int[3];
        resultsC = new int[3];
        manOfMatch = 0;
        manChoice = 0;
        optionA = 1;
        optionB = 0;
        idleFrames = 0;
        currentText = "";
        textOffsets = new int[1];
        messageTexts = new String[14];
        leftFlag = 0;
        rightFlag = 0;
        bowlType = 0;
        ballAnimFrame = 188;
        deliveryFrame = 0;
        defaultSetting = 0;
        bowlStep = 0;
        fieldSide = 0;
        keeperStance = 0;
        markX = 0;
        markY = 0;
        bowlPhase = 0;
        randomTarget = 0;
        hitCount = 0;
        boundaries = 0;
        maxDeliveries = 3;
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
        pendingX = 0;
        pendingY = 0;
        lastX = 0;
        lastY = 0;
        boundaryRadius = 0;
        circleHeight = 0;
        centerX2 = 0;
        centerY2 = 0;
        ballX3 = 0;
        ballY3 = 0;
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
            bowlers = new GameScene();
            fielders = new SpritePart[40][];
            piApprox = MathUtil.parse("3.142");
        }
        else
        {
            if (event == 1)
            {
                soundPlayer.stop();
                if (screenState == 14)
                {
                    // ballState is -1 from startDelivery onward. With no active shot and bowlPhase
                    // 0, play drops to screen 12 with menuIndex reset; otherwise it stays on
                    // screen 14.
                    if (ballState == -1 && !active && bowlPhase == 0)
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
                    // On screen 14, sound 0 resumes only once ballState has left -1.
                    if (ballState != -1)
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

    private void updateAnimation()
    {
        switch (this.loadStep)
        {
        case 10:
            this.updateIntro();
            break;
        case 15:
            this.updateTitle();
            break;
        case 20:
            this.updateMenu();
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
            this.updateStats();
            break;
        case 45:
            this.updateEnd();
            break;
        }
    }
    
    /**
     * Only slots 0 to 2 get a Sprite sharing sheet 27; slot 3 stays null.
     */
    private void loadSprite27()
    {
        this.spriteData27 = ResourceLoader.loadFrames(25601);
        this.spriteSheets[27] = SpriteSet.load(25600);
        this.spriteSheets[27].parts = this.spriteData27;
        this.sprites[27] = new Sprite[4];
        for (int i = 0; i < 3; i++)
        {
            this.sprites[27][i] = new Sprite();
            this.sprites[27][i].sheet = this.spriteSheets[27];
        }
    }
    
    private void unloadSprite27()
    {
        this.spriteSheets[27] = null;
        this.sprites[27] = null;
        this.spriteData27 = null;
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
        this.fielders[0] = null;
        this.fielders[1] = null;
        for (int i = 0; i < 11; i++)
        {
            this.buttonSprites[i] = null;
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
        this.fieldHit = false;
        this.boundaryHit = false;
        this.wicketFallen = false;
        this.autoPlay = false;
        
        this.deliveryCount = 0;
        this.isLongHop = false;
        this.isSwingReturning = false;
        this.ballInAir = false;
        this.bowlerReady = false;
        this.scrollX = 0;
        this.scrollY = 0;
        targetRow = 0;
        targetCol = 0;
        
        angleRecalc = true;
        isDeadBall = false;
        ballSpinRaw = 0;
        batHeight = 0;
        ballTouched = false;
        ballCaught = false;
        isLongHop = false;
        isSwingReturning = false;
        bounceX = 0;
        hitCount = 0;
        boundaries = 0;
        elapsedTicks = 0;
        aimX = GameData.aimPoints[bowlerStyle][0];
        aimY = GameData.aimPoints[bowlerStyle][1];
        cursorOffsetX = defaultCursorX;
        cursorOffsetY = defaultCursorY;
        targetRow = 0;
        targetCol = 0;
        currentRange = -1;
        trailX = defaultCursorX;
        trailY = defaultCursorY;
        bounceCount = 0;
        ballIndex = 0;
        clearShotEvents();
        loadPitchData();
        this.turnCounter = 0;
        // The zeroing is immediately overwritten. The final values match the positions
        // startDelivery writes into rows 2 and 6 of objects.
        homeX = 0;
        homeY = 0;
        batsmanX2 = 0;
        batsmanY2 = 0;
        homeX = 108;
        homeY = 81;
        batsmanX2 = 174;
        batsmanY2 = 162;
        ballHit = false;
    }
    
    /**
     * This snapshots one delivery's scoring state. restoreState copies the same fields back, so a
     * field added to one list must also be added to the other.
     */
    private void saveState()
    {
        this.savedBallInAir = ballInAir;
        this.savedElevation2 = elevation;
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
        savedLives = lives;
        savedBallInAir2 = ballInAir2;
        savedBallHitGround = ballHitGround;
        savedIsHalted = isHalted;
        savedVisible = visible;
        savedFours = fours;
        savedBallsFaced = ballsFaced;
        savedBallStart = ballStart;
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
        lives = savedLives;
        ballInAir2 = savedBallInAir2;
        ballHitGround = savedBallHitGround;
        isHalted = savedIsHalted;
        visible = savedVisible;
        fours = savedFours;
        ballsFaced = savedBallsFaced;
        ballStart = savedBallStart;
        previousBowler = savedPreviousBowler;
        currentBowler = savedCurrentBowler;
        ballInAir = savedBallInAir;
        elevation = savedElevation2;
    }
    
    private void advanceBowler()
    {
        new StringBuffer("objects[BOWLER][OBJECT_STATE]").append(objects[4][3]).toString();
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
                new StringBuffer("saveUpdatesBeforeRmsWrite()").append(bowlerStats[currentBowler][12]).toString();
                bowlerStats[currentBowler][11] = 0;
                bowlerStats[currentBowler][19] = 0;
                oversBowled++;
                // This marks the bowler who has just finished an over. startDelivery compares
                // previousBowler with currentBowler to choose the next screen.
                previousBowler = currentBowler;
                updateRunStreak();
                // Column 3 is reset from the bowler's base row only after updateBowlerStats, so
                // that call still sees the value from the finished over.
                bowlerStats[currentBowler][3] = bowlerBase[currentBowler][3];
            }
        }
    }
    
    /**
     * This resets all per-ball state, sets the new bowler's pose, and then picks the next screen
     * from the over and wicket state.
     */
    private void startDelivery()
    {
        this.isPendingCatch = false;
        this.delayTimer = 0;
        this.ballBounced = false;
        // Hard mode draws bowlType from a wider range than normal play does.
        if (hardMode)
        {
            this.bowlType = this.randomRange(0, 4);
        }
        else
        {
            this.bowlType = this.randomRange(0, 2);
        }
        this.soundPlayer.stop();
        this.deliveryFrame = 0;
        ballInAir = false;
        ballDelivered = false;
        ballMissed = false;
        bowlerReleased = false;
        ballHit2 = false;
        active = false;
        fieldSetting = 0;
        ballRuns = 0;
        
        angleRecalc = true;
        
        // lastShot survives exactly one dead ball: it is kept when the previous delivery ended
        // dead and cleared otherwise. isDeadBall is then cleared.
        if (!isDeadBall)
        {
            lastShot = 0;
        }
        isDeadBall = false;
        ballSpinRaw = 0;
        batHeight = 0;
        ballTouched = false;
        ballCaught = false;
        isLongHop = false;
        isSwingReturning = false;
        bounceX = 0;
        hitCount = 0;
        boundaries = 0;
        elapsedTicks = 0;
        cursorOffsetX = defaultCursorX;
        cursorOffsetY = defaultCursorY;
        targetRow = 0;
        targetCol = 0;
        currentRange = -1;
        trailX = defaultCursorX;
        trailY = defaultCursorY;
        bounceCount = 0;
        ballIndex = 0;
        this.objects[3][3] = 0;
        syncPosition();
        // aimX and aimY are read using bowlerStyle as it stands before it is refreshed from
        // playerTable a few lines below.
        aimX = GameData.aimPoints[bowlerStyle][0];
        aimY = GameData.aimPoints[bowlerStyle][1];
        this.objects[4][3] = 0;
        this.objects[2][3] = 0;
        this.objects[6][3] = 0;
        this.objects[2][1] = 108;
        this.objects[2][2] = 81;
        this.objects[6][1] = 174;
        this.objects[6][2] = 162;
        this.sprites[0][0].setAnimation(ballIndex);
        this.sprites[0][1].setAnimation(29);
        // bowlerId comes from column 1 of the bowler's stats row, and the style from column 5 of
        // playerTable. Style 2 gets frame 0; every other style gets frame 1.
        bowlerId = bowlerStats[currentBowler][1];
        bowlerStyle = GameData.playerTable[bowlerId][5];
        if (bowlerStyle == 2)
        {
            this.sprites[1][0].setAnimation(0);
        }
        else
        {
            this.sprites[1][0].setAnimation(1);
        }
        this.objects[1][3] = 0;
        setFrame(3, 0);
        ballState = -1;
        loadFieldingSet();
        clearShotEvents();
        loadPitchData();
        scrollX = 0;
        scrollY = 0;
        centerCamera();
        elevationTimer = 0;
        accumulator = 0;
        replayMode = false;
        homeX = 0;
        homeY = 0;
        homeX = this.objects[2][1];
        homeY = this.objects[2][2];
        batsmanX2 = this.objects[6][1];
        batsmanY2 = this.objects[6][2];
        animFrame2 = 22;
        ballHit = false;
        this.objects[0][3] = 0;
        currentSound = GameData.soundIds[0];
        setFrameAndHide(8, 0);
        loadFieldPositions();
        resetFieldingPlan();
        ballBowled = false;
        ballReleased = false;
        // ballFrameData is indexed row by row with 7 columns, so ballRow 1 and ballCol 2 give
        // entry 9. Only as many ballFlags as that entry's length are cleared.
        for (int i = 0; i < GameData.ballFrameData[ballRow * 7 + ballCol].length; i++)
        {
            ballFlags[i] = 0;
        }
        // Three outcomes follow. Call the pair "free" when neither batsman has column 15 equal to
        // 1, and call the over "done" when bowler column 11 equals 6. The screen goes straight to
        // 25, without refreshScreen, unless the pair is free or the over is done, fewer than ten
        // wickets have fallen and the innings is not over.
        if (((batsmanStats[strikerIndex][15] != 1 && batsmanStats[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][11] == 6) && wicketCount != 10 && !isInningsOver())
        {
            // This test fails only when a batsman has column 15 set and the over is done. That
            // path closes the over through updateBowlerStats and shows screen 25.
            if ((batsmanStats[strikerIndex][15] != 1 && batsmanStats[nonStrikerIndex][15] != 1) || (bowlerStats[currentBowler][11] != 6 && previousBowler != currentBowler))
            {
                // Screen 14 is reached only in two cases: both batsmen have column 15 set, or the
                // over is unfinished and previousBowler differs from currentBowler. advanceBowler
                // sets previousBowler to currentBowler when an over ends, so equality means the
                // over has just closed and the same index is still selected.
                if ((batsmanStats[strikerIndex][15] == 1 && batsmanStats[nonStrikerIndex][15] == 1) || (bowlerStats[currentBowler][11] != 6 && previousBowler != currentBowler))
                {
                    screenState = 14;
                    refreshScreen();
                }
                else
                {
                    if (gameMode == 0)
                    {
                        updateStage();
                    }
                    new StringBuffer("no of balls").append(bowlerStats[currentBowler][11]).append("tempPrevBowler").append(previousBowler).append("currentBowler").append(currentBowler).toString();
                    updateRunStreak();
                    // Screen 26 is shown while overs remain. Screen 25 is shown once oversBowled
                    // equals oversPerInnings or isInningsOver reports the end.
                    if (oversBowled != oversPerInnings && !isInningsOver())
                    {
                        screenState = 26;
                    }
                    else
                    {
                        screenState = 25;
                    }
                    refreshScreen();
                }
            }
            else
            {
                if (gameMode == 0)
                {
                    updateStage();
                }
                updateRunStreak();
                screenState = 25;
                refreshScreen();
            }
        }
        else
        {
            screenState = 25;
        }
        // busy overrides the screen chosen above. matchType 1 goes to 34 and matchType 2 to 37;
        // any other matchType keeps the earlier choice.
        if (busy)
        {
            switch (matchType)
            {
            case 1:
                screenState = 34;
                break;
            case 2:
                screenState = 37;
                return;
            default:
                break;
            }
        }
    }
}
