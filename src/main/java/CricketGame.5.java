// ── CricketGame ───────────────────────────────────────────────────────

public final class CricketGame extends BaseCanvas implements GameData {

    // ══════════════════════════════════════════════════════════
    //  COMPONENTS & OBJECTS
    // ══════════════════════════════════════════════════════════

    public AudioPlayer soundPlayer;

    private static BowlerState      bowlers;

    // ── Flow / state ──────────────────────────────────────────

    public static int       screenState = 0;
    public static int       pendingAction = 0;
    public Sprite[][]       sprites;
    public static int       ballIndex;
    public Fielder[]        fielders2;
    public SpriteSheet background;
    public int[]            angles = new int[7];
    public int            ballSpin;
    public static int       mode = 0;
    public static int       batsmanId = 0;
    public static int       rowIndex = 0;
    public static int       invalidIndex = -2;
    public int[][]        batsmanStartStats = new int[15][11];
    public int[][]        ballInfo = new int[15][batStatSize];
    public int[][]        playerStats = new int[15][bowlStatSize];
    public static byte      gameMode = 0;

    public static int       extraType = -1;
    /**
     * Sized 3, so every set in ballFlagSets that resetForNextBall clears through this array must
     * have at most 3 entries.
     */
    public static byte[]    ballFlags = new byte[3];
    public static int       targetRow = 0;
    public static int       targetCol = 0;
    public static int         currentRange = -1;
    public boolean       isDeadBall = false;
    public boolean          ballReleased = false;
    public int               fieldSetting = 0;
    public boolean              ballInAir = false;
    public boolean             bowlerReady = false;
    public int               activeBall = 0;
    public int         homeX = 108;
    public int         homeY = 81;
    public int     batsmanX2 = 174;
    public int     batsmanY2 = 162;
    public int       animFrame2 = 22;
    public boolean     ballHit;
    public int         currentSound = 0;
    public boolean         ballBowled = false;
    public boolean            ballDelivered = false;

    public boolean           bonusAllowed = false;

    /**
     * Thresholds for getRatingBand, checked from the highest down.
     */
    public int[]             rangeLimits = {70, 60, 42};
    public boolean         catchTaken;
    public boolean                 active = false;
    public boolean     confirmed = false;
    public boolean            visible = true;
    public int          lastShot;
    public int         ballAngle;
    public int        lastBatX;
    public boolean           edgeHit;
    public boolean        isBoundary;

    public int[][]           positions;
    /**
     * Per-fielder rows. Columns 0 and 1 hold the position with 12 fraction bits, so ">> 12" gives
     * whole units. Column 2 is the activation flag, 5 the angle from the centre, 6 the turn
     * direction, and 7 and 11 the headings. The loops here only touch the first fielderCount (9)
     * rows.
     */
    public int[][]      ballPositions = new int[11][12];
    public int              fielderCount = 9;
    public static int ballsPerInnings;
    public boolean            hardMode;
    public byte      batsmanIndex = 0;
    public byte  nonStrikerIndex = 1;

    // ── Ball state ────────────────────────────────────────────

    public byte         wicketCount = 0;
    public byte              ballRuns = 0;
    public boolean                  ballMissed;
    public boolean       catchTaken2;
    public byte             ballCount = 0;
    public int            ballVariant = 0;

    public static int        cameraX;
    public static int        cameraY;
    public boolean          ballHit2;
    public int           delayTimer;
    public boolean             ballBounced;

    public boolean            bowlerReleased;
    public boolean        bowlerCommentary;

    public boolean        ballInAir2;
    public int         elevationTimer;
    public int             ballX2;
    public int             ballY2;
    public boolean          angleRecalc;
    public int           angleSteps;
    public boolean         ballTouched;
    public boolean                 ballCaught;
    public int               bounceX;
    public int           scrollX;
    public int           scrollY;
    public boolean               flipped;
    public static boolean             boundaryHit;
    public int        defaultCursorX;
    public int        defaultCursorY;
    public int             aimX;
    public int            aimY;
    public int       cursorOffsetX;
    public int       cursorOffsetY;
    public int             ballSpeed2;
    public int            ballHeight;
    public int            bounceCount;
    public int              bowlType;
    public int             ballCount2;
    public int                hitCount;
    public int              boundaries;
    public int           maxDeliveries;
    public int               accumulator;
    public int            blinkCounter;
    public int            elapsedTicks;
    public int               batHeight;
    public boolean               isLongHop;
    public int           ballSpinRaw;
    public boolean         isSwingReturning;
    public int                  ballRow;
    public int                  ballCol;

    private int                 centerX2;
    private int                 centerY2;

    /**
     * Bands ballInfo[batsmanIndex][9] against rangeLimits: 70 or more gives 0, 60 to 69 gives 1,
     * anything lower gives 2. For example, 65 gives band 1.
     */
    private int getRatingBand() {
        int band;
        if (ballInfo[batsmanIndex][9]
                >= rangeLimits[0]) {
            band = 0;
        } else if (ballInfo[batsmanIndex][9]
                < rangeLimits[0]
                && ballInfo[batsmanIndex][9]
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
            // The two keys are only honoured while not active. Which of animations 16 and 17 each
            // key picks is swapped when ballInfo[batsmanIndex][2] is nonzero.
            case 0:
                if (wasKey2Pressed()
                        && (!active)) {
                    // Keeps the batsman at least 7 units inside the crease bound. With
                    // creaseBounds[0][0] at 100, key 2 works only when x is above 107, and key 5
                    // only when x is below 138.
                    if (positions[2][1]
                            > creaseBounds[0][0]
                            + 7) {
                        if (zone > 0) {
                            if (ballInfo[batsmanIndex][2]
                                    == 0) {
                                ballIndex = 16;
                            } else {
                                ballIndex = 17;
                            }
                            lastShot = ballIndex;
                            sprites[0][0]
                                    .setAnimation(
                                            animationFrames[ballIndex][0]);
                            refreshScreen();
                        }
                    }
                }
                if (wasKey5Pressed()
                        && (!active)) {
                    if (positions[2][1]
                            < creaseBounds[0][0]
                            + 45
                            - 7) {
                        if (zone <= 2) {
                            if (ballInfo[batsmanIndex][2]
                                    == 0) {
                                ballIndex = 17;
                            } else {
                                ballIndex = 16;
                            }
                            lastShot = ballIndex;
                            sprites[0][0]
                                    .setAnimation(
                                            animationFrames[ballIndex][0]);
                            refreshScreen();
                        }
                    }
                }
                break;
            case 1:
                // bowlerReleased is set on both branches, so this chooses an animation at most
                // once per delivery until resetForNextBall clears it.
                if ((bowlerReleased == false)
                        && (ballIndex != 23)) {
                    new StringBuffer(
                            "  $$$$$$$$$$$$$$$$$$$$$$$$$$$  ").append(
                            ballIndex).toString();
                    if (ballInfo[batsmanIndex][2]
                            == 1) {
                        if ((targetCol == 2)
                                && (ballSpin == 5)) {
                            sprites[0][0]
                                    .setAnimation(animationFrames[16][0]);
                        }
                        if ((targetCol == 0)
                                && (ballSpin == 3)) {
                            sprites[0][0]
                                    .setAnimation(animationFrames[26][0]);
                        }
                        bowlerReleased = true;
                    }
                    if (ballInfo[batsmanIndex][2]
                            == 0) {
                        new StringBuffer(
                                " batsmanTwoStepBehindbatsmanTwoStepBehind ").append(
                                ballSpin).toString();
                        if (targetCol == 2) {
                            if ((targetRow > 0)
                                    && (ballSpinRaw > 3)) {
                                sprites[0][0]
                                        .setAnimation(animationFrames[26][0]);
                            } else if ((targetRow == 0)
                                    && (ballSpin
                                    == 5)) {
                                if (randomBetween(0, 1)
                                        == 0) {
                                    sprites[0][0]
                                            .setAnimation(animationFrames[26][0]);
                                }
                            }
                        }
                        if ((targetCol == 0)
                                && (ballSpin == 3)) {
                            sprites[0][0]
                                    .setAnimation(animationFrames[16][0]);
                        }
                        bowlerReleased = true;
                    }
                }
                break;
        }
        // While active, the shot animation follows the direction the batsman moved since lastBatX,
        // mirrored by ballInfo[batsmanIndex][2]. bowlerCommentary stays true until
        // resetForNextBall, so a later call with no movement applies animationFrames[0].
        if ((active)
                && (gameMode
                == 0)) {
            shotFrame = 0;
            if (ballInfo[batsmanIndex][2]
                    == 0) {
                if (positions[2][1]
                        < lastBatX) {
                    shotFrame = 17;
                    bowlerCommentary = true;
                }
                if (positions[2][1]
                        > lastBatX) {
                    shotFrame = 16;
                    bowlerCommentary = true;
                }
            } else {
                if (positions[2][1]
                        < lastBatX) {
                    shotFrame = 16;
                    bowlerCommentary = true;
                }
                if (positions[2][1]
                        > lastBatX) {
                    shotFrame = 17;
                    bowlerCommentary = true;
                }
            }
            if (bowlerCommentary) {
                sprites[0][0]
                        .setAnimation(
                                animationFrames[shotFrame][0]);
            }
            new StringBuffer(" AutoARbatsmanX  ").append(
                    lastBatX).toString();
        } else {
            // Tracks x only while not active, so the active branch compares against the last
            // position seen before it began.
            lastBatX = positions[2][1];
        }
    }

    /**
     * Actions 1 and 2 spend one from playerStats[rowIndex][3], while 5, 6 and 7 leave it alone.
     * Unlisted actions change nothing.
     */
    private void selectShot(int action) {
        switch (action) {
            case 1:
                ballVariant = 1;
                setShotProperty(10, 1);
                angles[4] = 1;
                playerStats[rowIndex][3]--;
                break;
            case 2:
                ballVariant = 5;
                setShotProperty(10, 5);
                angles[4] = 2;
                playerStats[rowIndex][3]--;
                break;
            case 5:
                ballVariant = 3;
                setShotProperty(10, 3);
                angles[4] = 3;
                break;
            case 6:
                ballVariant = 4;
                setShotProperty(10, 4);
                angles[4] = 4;
                break;
            case 7:
                ballVariant = 7;
                setShotProperty(10, 7);
                angles[4] = 7;
                break;
            // Outside ballInAir2 this lowers ballInfo[batsmanIndex][9], which can drop the
            // batsman's getRatingBand result, and refunds one to playerStats[rowIndex][3]. Inside
            // ballInAir2 it spends one instead.
            case 3:
                angles[4] = 3;
                if (!ballInAir2) {
                    ballInfo[batsmanIndex][9]--;
                }
                if (!ballInAir2) {
                    playerStats[rowIndex][3]++;
                } else {
                    playerStats[rowIndex][3]--;
                }
                break;
        }
    }

    private void resetForNextBall() {
        soundPlayer.stop();
        bowlerCommentary = false;
        delayTimer = 0;
        ballBounced = false;
        maxDeliveries = 3;
        // Hard mode draws bowlType from the wider range 0 to 4.
        if (hardMode) {
            bowlType = randomBetween(0, 4);
        } else {
            bowlType = randomBetween(0, 2);
        }
        // Scoring must run here, before ballRuns and the other per-ball flags below are zeroed.
        // Clearing confirmed stops the same delivery from being scored twice.
        if ((!active && !catchTaken)
                || confirmed) {
            scoreDelivery();
            confirmed = false;
        }
        blinkCounter = 0;
        // While active, edgeHit and isBoundary survive the reset.
        if (!active) {
            edgeHit = false;
            isBoundary = false;
        }
        soundPlayer.stop();
        ballCount2 = 0;
        ballInAir = false;
        bowlerReady = false;
        catchTaken2 = false;
        flipped = false;
        ballDelivered = false;
        ballMissed = false;
        bowlerReleased = false;
        ballHit2 = false;
        fieldSetting = 0;
        ballRuns = 0;
        angleRecalc = true;
        // A dead ball keeps lastShot for the next delivery. isDeadBall is then cleared so this
        // happens only once.
        if (!isDeadBall) {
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
        ballSpeed2 = defaultCursorX;
        ballHeight = defaultCursorY;
        bounceCount = 0;
        ballIndex = 0;
        positions[3][3] = 0;
        syncPosition();
        aimX = aimOrigins[mode][0];
        aimY = aimOrigins[mode][1];
        new StringBuffer(" Xfactor*** ").append(
                aimX).toString();
        positions[4][3] = 0;
        positions[2][3] = 0;
        positions[6][3] = 0;
        // These match the initial homeX/homeY and batsmanX2/batsmanY2 values. The home copies
        // further down read them back, so they must be set first.
        positions[2][1] = 108;
        positions[2][2] = 81;
        positions[6][1] = 174;
        positions[6][2] = 162;
        if (!active) {
            ballIndex = 0;
            sprites[0][0].setAnimation(
                    animationFrames[ballIndex][0]);
        }
        if (active) {
            ballIndex = 0;
            sprites[0][0].setAnimation(
                    animationFrames[ballIndex][0]);
        }
        // Milestone poses fire at 50 and 100. Flags 18 and 19 make each fire only once per
        // batsman. If a score jumps from 48 to 102, both flags are set in this one call and the
        // same pose (35) plays once.
        if (ballInfo[batsmanIndex][12]
                >= 50
                && (ballInfo[batsmanIndex][18]
                == 0)
                && ((!active)
                || bonusAllowed)) {
            ballInfo[batsmanIndex][18] = 1;
            ballIndex = 35;
            positions[2][3] = 14;
            positions[4][3] = 4;
            positions[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            animationFrames[ballIndex][0]);
        }
        if (ballInfo[batsmanIndex][12]
                >= 100
                && (ballInfo[batsmanIndex][19]
                == 0)
                && ((!active)
                || bonusAllowed)) {
            ballInfo[batsmanIndex][19] = 1;
            ballIndex = 35;
            positions[2][3] = 14;
            positions[4][3] = 4;
            positions[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            animationFrames[ballIndex][0]);
        }
        if (ballInfo[nonStrikerIndex][12]
                >= 50
                && (ballInfo[nonStrikerIndex][18]
                == 0)
                && ((!active)
                || bonusAllowed)) {
            ballInfo[nonStrikerIndex][18] =
                    1;
            ballIndex = 35;
            positions[2][3] = 14;
            positions[4][3] = 4;
            positions[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            animationFrames[ballIndex][0]);
        }
        if (ballInfo[nonStrikerIndex][12]
                >= 100
                && (ballInfo[nonStrikerIndex][19]
                == 0)
                && ((!active)
                || bonusAllowed)) {
            ballInfo[nonStrikerIndex][19] =
                    1;
            ballIndex = 35;
            positions[2][3] = 14;
            positions[4][3] = 4;
            positions[3][3] = 18;
            sprites[0][0]
                    .setAnimation(
                            animationFrames[ballIndex][0]);
        }
        sprites[0][1].setAnimation(29);
        sprites[1][0].setAnimation(modeFrames[mode][0]);
        positions[1][3] = 0;
        setSpriteProperty(3, 0);
        loadFieldingSet();
        clearShotEvents();
        loadPitchData();
        scrollX = 0;
        scrollY = 0;
        resetFielders();
        elevationTimer = 0;
        accumulator = 0;
        boundaryHit = false;
        homeX = 0;
        homeY = 0;
        homeX = positions[2][1];
        homeY = positions[2][2];
        batsmanX2 = positions[6][1];
        batsmanY2 = positions[6][2];
        animFrame2 = 22;
        ballHit = false;
        positions[0][3] = 0;
        currentSound = soundIds[0];
        setSoundProperty(8, 0);
        loadFieldPositions();
        resetFieldingPlan();
        ballBowled = false;
        ballReleased = false;
        // Rows of ballFlagSets have 7 columns. For example, ballRow 1 and ballCol 2 select set 9.
        for (int i = 0;
             i
                     < ballFlagSets[ballRow
                     * 7
                     + ballCol].length;
             i++) {
            ballFlags[i] = 0;
        }
        System.out.println(
                new StringBuffer(
                        "STRIKING_BATSMAN playing ").append(
                        batsmanIndex).toString());
        new StringBuffer(" AUTOREPLAY ").append(
                active).toString();
        // Out and over-end checks run only for a delivery that was not active.
        if (!active) {
            checkBatsmanOut();
        }
        if (isInningsOver()) {
            if (extraType == 2) {
                readWriteRecord((byte) 1, (byte) 3);
            }
            if (extraType == 1) {
                syncState(
                        (byte) 1, (byte) 1);
            }
        }
        visible = true;
    }

    /**
     * Decides what follows the ball by setting pendingAction. Later assignments overwrite earlier
     * ones, and an innings end sets it to 62 last.
     */
    private void checkBatsmanOut() {
        // && binds tighter than ||. So either batsman being out counts here only in mid-over,
        // while ten wickets or an innings end count on their own.
        if (((ballInfo[batsmanIndex][15] == 1)
                || (ballInfo[nonStrikerIndex][15] == 1))
                && (playerStats[rowIndex][11]
                != 6) || (wicketCount == 10)
                || isInningsOver()) {
            pendingAction = 25;
        }
        if (((ballInfo[batsmanIndex][15] != 1)
                && (ballInfo[nonStrikerIndex][15] != 1))
                && playerStats[rowIndex][11]
                == 6) {
            // Over complete with nobody out: advance the over count, reset the per-over counters
            // 11 and 19, and record this row in invalidIndex.
            playerStats[rowIndex][12]++;
            playerStats[rowIndex][11] = 0;
            playerStats[rowIndex][19] = 0;
            ballCount++;
            invalidIndex = rowIndex;
            if (gameMode == 0) {
                updateStage();
            }
            completeOver();
            if (ballCount == ballsPerInnings
                    || isInningsOver()) {
                pendingAction = 25;
            } else {
                pendingAction = 26;
            }
            pendingAction = 54;
            pendingAction = 49;
            refreshScreen();
        } else if (((ballInfo[batsmanIndex][15] == 1)
                || (ballInfo[nonStrikerIndex][15] == 1))
                && playerStats[rowIndex][11]
                == 6) {
            playerStats[rowIndex][12]++;
            playerStats[rowIndex][11] = 0;
            playerStats[rowIndex][19] = 0;
            ballCount++;
            invalidIndex = rowIndex;
            if (gameMode == 0) {
                updateStage();
            }
            completeOver();
            pendingAction = 25;
            // When a batsman falls on the last ball of an over, column 3 is restored from the
            // value saved in batsmanStartStats.
            playerStats[rowIndex][3] =
                    batsmanStartStats[rowIndex][3];
            pendingAction = 54;
            pendingAction = 49;
            refreshScreen();
        }
        if (isInningsOver()) {
            if (extraType == 2) {
                readWriteRecord((byte) 1, (byte) 3);
            }
            if (extraType == 1) {
                syncState(
                        (byte) 1, (byte) 1);
            }
            pendingAction = 62;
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
        // bowlerSpecs. With raw 14 and reference 2, 3 is above the reference and is stored as -3.
        // A value equal to the reference is stored as 0.
        if ((ballSpinRaw / 4)
                > bowlerSpecs[batsmanId][4]) {
            tempBallSpin =
                    -1
                            * (ballSpinRaw / 4);
        } else if ((ballSpinRaw / 4)
                == bowlerSpecs[batsmanId][4]) {
            tempBallSpin = 0;
        } else {
            tempBallSpin = ballSpinRaw / 4;
        }
        // Only the lower end is clamped. Each call fills one row and advances sampleCount, so the
        // samples array bounds how many deliveries can be recorded.
        if (bowlers.sampleCount < 0) {
            bowlers.sampleCount = 0;
        }
        bowlers.samples[bowlers.sampleCount][0] =
                tempCursorX;
        bowlers.samples[bowlers.sampleCount][1] =
                tempCursorY;
        bowlers.samples[bowlers.sampleCount][2] = tempY;
        bowlers.samples[bowlers.sampleCount][3] =
                tempBallSpin;
        bowlers.samples[bowlers.sampleCount][4] = 0;
        new StringBuffer(
                "populateHawkEyeParameters   cursorX  ").append(
                cursorOffsetX).append(" cursorY ").append(
                cursorOffsetY).append(" i ").append(
                bowlers.sampleCount).append("  tempCursorY  ").append(
                tempCursorY).append(" tempCursorX ").append(
                tempCursorX).append(" tempBallSpin  ").append(
                tempBallSpin).toString();
        bowlers.sampleCount++;
    }

    // =========================================================
    //  FIELD ANGLE HELPERS
    // =========================================================

    // True for animation states in which the ball has no shot angle.
    private static boolean isShotState() {
        if ((ballIndex != 0)
                && (ballIndex != 16)
                && (ballIndex != 17)
                && (ballIndex != 23)
                && (ballIndex != 24)
                && (ballIndex != 30)
                && (ballIndex != 32)
                && (ballIndex != 33)
                && (ballIndex != 34)) {
            return false;
        } else {
            return true;
        }

    }

    private int getBallAngle() {
        int ballAng = 0;
        if (!isShotState()) {
            int refAngle;
            // Column 4 or 5 of shotAngles is read depending on ballInfo[batsmanIndex][2].
            if (ballInfo[batsmanIndex][2] == 0) {
                refAngle = 4;
            } else {
                refAngle = 5;
            }
            // Ranges 1 and 3 shift the angle by activeBall either way. Any other range, including
            // the reset value -1, leaves it 0.
            switch (currentRange) {
                case 1:
                    ballAng = shotAngles[ballIndex][refAngle] - activeBall;
                    break;
                case 2:
                    ballAng = shotAngles[ballIndex][refAngle];
                    break;
                case 3:
                    ballAng = shotAngles[ballIndex][refAngle] + activeBall;
                    break;
            }
            // Only values above 359 are wrapped, and only once. For example, 350 + 20 = 370
            // becomes 10.
            if (ballAng > 359) {
                ballAng = ballAng - 360;
            }
            // While active, the angle stored by the last non-active call is returned unchanged.
            if (active) {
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
        int angle1 = getBallAngle();
        // For strokes flagged in strokeFlags, the angle depends only on targetCol. Columns above 1
        // get 40 and the others 135, and mode 2 adds 10 to each.
        if (strokeFlags[ballIndex][1] == 1) {
            if (mode == 2) {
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
            return angle1;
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
            ballPositions[i][5] =
                    angleBetween(centerX2,
                            centerY2,
                            ballPositions[i][0] >> 12,
                            ballPositions[i][1] >> 12);
        }
    }

    private void assignFielders() {
        // Nothing is assigned until positions[3][3] is set.
        if (positions[3][3] == 0) {
            return;
        }
        angleRecalc = false;
        angleSteps = 0;
        int ballAngle = getBallAngle();
        System.out.println(new StringBuffer(" BALL ANGLE **********************************************").append(ballAngle).toString());
        ballX2 = cameraX + (aimX - scrollX);
        ballY2 = cameraY + (aimY - scrollY);
        // Aims at a point 900 units along the shot angle from the ball's screen position, then
        // measures that point's angle from the centre, so it is comparable with each fielder's
        // column 5.
        int targetX =
                cameraX
                        + (aimX
                        - scrollX)
                        + offsetX(900,
                        ballAngle);
        int targetY =
                cameraY
                        + (aimY
                        - scrollY)
                        + offsetY(900,
                        ballAngle);
        int ballAngle2 =
                angleBetween(
                        centerX2,
                        centerY2,
                        targetX,
                        targetY);
        int tempIndex = 0;
        fielderCount = 9;
        for (int i = 0;
             i < fielderCount;
             i++) {
            int fielderAngle = ballPositions[i][5];
            // Unwraps across 0/360 so that 350 and 10 compare as 350 and 370, giving a difference
            // of -20, which falls inside the window.
            if ((ballAngle2 >= 315)
                    && (fielderAngle < 46)) {
                fielderAngle += 360;
            } else if ((ballAngle2 < 46)
                    && (fielderAngle > 315)) {
                fielderAngle -= 360;
            }
            int angDiff = ballAngle2 - fielderAngle;
            // Fielders within 46 degrees either side of the ball's direction are activated.
            if (angDiff < 47
                    && angDiff > -47) {
                System.out.println(
                        new StringBuffer(" acivated ").append(
                                i).toString());
                ballPositions[i][2] = 1;
                ballPositions[i][7] = ballPositions[i][5];
                setFielderDirection(ballAngle,
                        i);
                // The starting heading is one degree off the fielder's angle, toward the turn
                // direction. Direction 1 turns down and any other value turns up, wrapping at 0
                // and 359.
                if (ballPositions[i][6] == 1) {
                    ballPositions[i][11] =
                            ballPositions[i][7]
                                    - 1;
                    if (ballPositions[i][11]
                            < 0) {
                        ballPositions[i][11] = 359;
                    }
                } else {
                    ballPositions[i][11] =
                            ballPositions[i][7]
                                    + 1;
                    if (ballPositions[i][11]
                            > 359) {
                        ballPositions[i][11] = 0;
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
                        ballAngle2
                                - ballPositions[i][5];
                if (angDiff < 92
                        && angDiff > -92) {
                    setFielderDirection(ballAngle,
                            i);
                    ballPositions[i][2] = 1;
                    ballPositions[i][7] = ballPositions[i][5];
                    if (ballPositions[i][6] == 1) {
                        ballPositions[i][11] =
                                ballPositions[i][7]
                                        - 1;
                        if (ballPositions[i][11]
                                < 0) {
                            ballPositions[i][11] = 359;
                        }
                    } else {
                        ballPositions[i][11] =
                                ballPositions[i][7]
                                        + 1;
                        if (ballPositions[i][11]
                                > 359) {
                            ballPositions[i][11] = 0;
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
        ballX2 = cameraX + (aimX - scrollX);
        ballY2 = cameraY + (aimY - scrollY);
        int fieldAngle =
                angleBetween
                        (
                                ballX2,
                                ballY2,
                                ballPositions[fielder][0]
                                        >> 12,
                                ballPositions[fielder][1]
                                        >> 12);
        if (ballAngle > fieldAngle) {
            ballPositions[fielder][6] = 2;
        } else {
            ballPositions[fielder][6] = 1;
        }
        // Near the 0/360 seam the plain comparison is reversed. These windows are 315 to 359
        // against 0 to 45, and 0 to 45 against 271 to 359.
        if ((ballAngle > 314)
                && (fieldAngle < 46)) {
            ballPositions[fielder][6] = 1;
        }
        if ((ballAngle < 46)
                && (fieldAngle > 270)) {
            ballPositions[fielder][6] = 2;
        }
        int temp = Math.abs(ballAngle - fieldAngle);
        // Also counts as a match when the shot angle is under 5 and within 2 degrees of the
        // bearing.
        if (((ballAngle < 5) && (temp < 3))
                || (ballAngle == fieldAngle)) {
            ballPositions[fielder][6] = 0;
        }
    }

    /**
     * Moves the fielder onto the ray from the ball at the given angle, keeping its current
     * distance from the ball.
     */
    private void moveFielder(int markerCode,
                             int angle) {
        // Leaves the fielder in place when isInsideArea holds for its position with y raised by
        // 75, using size 30 by 75.
        if (isInsideArea(ballPositions[markerCode][0] >> 12,
                (ballPositions[markerCode][1] >> 12) - 75,
                30,
                75)) {
            return;
        }
        int ballX = cameraX + (aimX - scrollX);
        int ballY = cameraY + (aimY - scrollY);
        int distance = distance(ballX,
                ballY,
                ballPositions[markerCode][0] >> 12,
                ballPositions[markerCode][1] >> 12);
        int targetX =
                ballX + offsetX(distance, angle);
        int targetY =
                ballY + offsetY(distance, angle);
        // Shifting back by 12 stores a whole-unit position, so any fractional part is dropped.
        ballPositions[markerCode][0] =
                targetX << 12;
        ballPositions[markerCode][1] =
                targetY << 12;
    }
}
