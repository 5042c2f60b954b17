import javax.microedition.lcdui.Image;

public final class CricketGame extends BaseCanvas implements GameData {
    public AudioPlayer soundPlayer;
    /**
     * Static, so its count is shared by every CricketGame.
     */
    private static BowlerState bowlers;
    public static int screenState = 0;
    public static int pendingAction = 0;
    public static Image ballImage;
    public static int ballFrame;
    public static int ballX;
    public static int ballY;
    public static boolean w_isFourHit;
    public static boolean hasSave;
    public static int menuIndex = 0;
    public static int subState = 0;
    public static int extrasCount = 0;
    public Fielder[][] fielders;
    public Sprite[][] sprites;
    public static int ballIndex;
    public int[] angles = new int[7];
    public int itemCount;
    public int ballSpin;
    public int[][] bowlerPlans = new int[3][10];
    public int[][] rollScores = new int[3][10];
    public static int mode = 0;
    public static int batsmanId = 0;
    public static int rowIndex = 0;
    /**
     * Indexed by batsman slot (batsmanIndex, nonStrikerIndex). Column 2 is the hand (0 takes the
     * right-hand strokes), column 15 is 1 once out, and column 17 holds the code written with it:
     * 1, 3 or 4.
     */
    public int[][] ballInfo = new int[15][batStatSize];
    /**
     * Indexed by rowIndex. Column 16 counts wickets credited to that row, column 14 counts
     * boundary-zone results from row 3 state 5, and column 3 gains 3 on a bowled result.
     */
    public int[][] playerStats = new int[15][bowlStatSize];
    public static byte gameMode = 0;
    public static int[] lineupIds = new int[15];
    public static int[] bowlingHistory = new int[11];
    public static byte[] ballFlags = new byte[3];
    public static int targetRow = 0;
    public static int targetCol = 0;
    /**
     * At the hit frame, -1, 0 and 4 mean no contact; only 1 to 3 can connect.
     */
    public static int currentRange = -1;
    public static int batsmanX = 0;
    public boolean isDeadBall = false;
    public boolean isBatsmanStroke = false;
    public boolean bonusEnabled = false;
    public boolean isFinished = false;
    public boolean ballReleased = false;
    public int fieldSetting = 0;
    public boolean ballInAir = false;
    public boolean bowlerReady = false;
    public int activeBall = 0;
    public static int ballResult;
    public boolean hasExtraMove;
    /**
     * These defaults match the positions the end-of-ball reset puts the striker and non-striker
     * back to.
     */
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
    public boolean ballOut;
    public boolean active = false;
    public int cursorX;
    public int cursorY;
    /**
     * The saved* fields are written on the live ball and read back while active, so the same ball
     * plays out again.
     */
    public int savedSpin;
    public int savedLength;
    public int lastShot;
    public int savedRange;
    public int savedStrokeType;
    public int savedElevation;
    public int savedSpinOffset;
    public int savedBallSpin;
    public int savedBallSpeed;
    public boolean savedFacing;
    public int savedTiming;
    public int savedDelivery;
    public boolean edgeHit;
    public boolean isBoundary;
    public boolean isLeftHanded;
    public boolean savedHasSwing;
    /**
     * Per-actor rows: column 0 is the kind, columns 1 and 2 are x and y, column 3 is the state and
     * column 4 is a frame timer. Rows 0, 2, 3, 4 and 6 are also addressed directly by number.
     */
    public int[][] positions;
    private int animFrame = 0;
    public byte batsmanIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public byte ballRuns = 0;
    public boolean ballMissed;
    public boolean catchTaken2;
    public int ballVariant = 0;
    public boolean ended;
    public boolean isPendingCatch = false;
    public boolean isPendingRun = false;
    public static int menuChoice;
    public static int cameraX;
    public static int cameraY;
    public int timeOfFlightFactor;
    /**
     * The step per frame toward the aim: 4, or 12 when row 0 is more than 10 away.
     */
    public int rangeStep = 4;
    public int xDelta = 0;
    public boolean ballHit2;
    public int hitTime;
    public int delayTimer;
    public boolean ballBounced;
    public boolean ballInAir2;
    public boolean isHalted;
    public boolean ballHitGround;
    public long ballDistance;
    public int elevationTimer;
    public int ballSpeed;
    public boolean airBoundaryHit;
    private byte ballState;
    public int stumpX;
    public int stumpY;
    public int scrollX;
    public int scrollY;
    public int angleIndex;
    public static boolean boundaryHit;
    public int aimX;
    public int aimY;
    public int cursorOffsetX;
    public int cursorOffsetY;
    public int ballSpeed2;
    public int ballHeight;
    public int bonusA;
    public int ballCount2;
    private byte bowlPhase;
    public int hitCount;
    public int bounceOffset;
    public int batHeight;
    public int ballSpinRaw;
    public int ballRow;
    public int ballCol;
    public int fieldCount;
    private int centerX2;
    private int centerY2;

    // Advances every actor by one frame: positions[row][0] is the actor kind,
    // [3] its current state and [4] its timer.
    private void updateStates() {
        // Nothing updates unless ballState is -1.
        if (ballState != -1) {
            return;
        }
        // A non-zero bowlPhase hands the whole frame to updateState2 instead of the row loop.
        if (bowlPhase != 0) {
            updateState2();
            return;
        }
        // Rows run in array order every frame. A state set by a lower row is seen by higher rows
        // in the same frame, but a change made by a higher row reaches lower rows only on the next
        // frame.
        for (int row = 0; row < positions.length; row++) {
            int rowKind = positions[row][0];
            int sideIndex;
            // Handedness comes from ballInfo column 2. A value of 1 selects x column 2 of
            // fieldPositions, anything else column 0. Column 1 is the y used with scrollY.
            if (ballInfo[batsmanIndex][2] == 1) {
                sideIndex = 2;
            } else {
                sideIndex = 0;
            }
            // Every inner-switch branch ends in continue. A branch that runs off the end of an
            // inner switch drops into the next outer case and runs another kind's logic for this
            // row, so any new branch needs its own continue.
            switch (rowKind) {
                case 0:
                    switch (positions[row][3]) {
                        case 0:
                            // Row 0 leaves its idle state once row 3 reaches state 5.
                            if (positions[3][3] == 5 && positions[3][3] != 6) {
                                positions[0][3] = 1;
                            }
                            continue;
                        case 1: {
                            xDelta = 0;
                            int ballAngle = getBallAngle();
                            boolean atStumps = isPlayerAtStumps();
                            // A sound is picked only while row 3 is in state 5 or 14 and aimY is
                            // inside maxFieldLength[mode]. An aimX below 54 or above 154 always
                            // gives shotSounds[11]. Otherwise targetRow 0 or 1 gives shotSounds[2]
                            // and higher rows give shotSounds[3]. For example, aimX 40 gives [11]
                            // on any row, and aimX 100 on row 0 gives [2].
                            if (aimY < 1 + GameData.maxFieldLength[mode] && (positions[3][3] == 5 || positions[3][3] == 14)) {
                                new StringBuffer("  Xfactor >>>>>>>>>>>>   ").append(aimX).toString();
                                if (targetRow < 2) {
                                    if (aimX < 54) {
                                        currentSound = GameData.shotSounds[11];
                                        playSound(8, currentSound);
                                    } else if (aimX > 154) {
                                        currentSound = GameData.shotSounds[11];
                                        playSound(8, currentSound);
                                    } else {
                                        currentSound = GameData.shotSounds[2];
                                        playSound(8, currentSound);
                                    }
                                } else if (aimX < 54) {
                                    currentSound = GameData.shotSounds[11];
                                    playSound(8, currentSound);
                                } else if (aimX > 154) {
                                    currentSound = GameData.shotSounds[11];
                                    playSound(8, currentSound);
                                } else {
                                    currentSound = GameData.shotSounds[3];
                                    playSound(8, currentSound);
                                }
                                // While row 3 is in state 6, row 0 stays in state 1 and does not
                                // chase.
                                if (positions[3][3] != 6) {
                                    positions[0][3] = 2;
                                }
                                // This is the signed distance from row 0's x to the aim. State 2
                                // takes its magnitude to pick the step size.
                                xDelta = aimX - fieldPositions[mode][sideIndex];
                            }
                            if (positions[3][3] == 10) {
                                chooseShotType();
                            }
                            // ballAngle is split into (0, 90], (90, 160] and (160, 200). Each band
                            // swaps in its own sound only when ballHit; otherwise the last sound
                            // is replayed. Angles outside (0, 200) fall through to the next check
                            // and use shotSounds[7].
                            if (positions[3][3] == 11 && atStumps && ballAngle > 0 && ballAngle < 200) {
                                if (ballAngle > 90 && ballAngle <= 160) {
                                    if (!ballHit) {
                                        playSound(8, currentSound);
                                    } else {
                                        currentSound = GameData.shotSounds[9];
                                        playSound(8, currentSound);
                                    }
                                } else if (ballAngle > 160 && ballAngle <= 200) {
                                    if (!ballHit) {
                                        playSound(8, currentSound);
                                    } else {
                                        currentSound = GameData.shotSounds[10];
                                        playSound(8, currentSound);
                                    }
                                } else if (ballAngle > 0 && ballAngle <= 90) {
                                    if (ballHit) {
                                        currentSound = GameData.shotSounds[8];
                                    }
                                    playSound(8, currentSound);
                                }
                                positions[0][3] = 3;
                                continue;
                            }
                            if (positions[3][3] == 11 && atStumps) {
                                if (ballHit) {
                                    currentSound = GameData.shotSounds[7];
                                }
                                playSound(8, currentSound);
                                positions[0][3] = 3;
                            }
                            continue;
                        }
                        case 2:
                            if (positions[3][3] != 6) {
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
                                int angle = computeAngle(fieldPositions[mode][sideIndex] - scrollX, fieldPositions[mode][1] - scrollY, aimX - scrollX, aimY - scrollY);
                                // Row 0 moves only when the current sound is not shotSounds[11].
                                // That sound is picked only for an aim outside x 54..154, so in
                                // that case row 0 keeps its x.
                                if (currentSound != GameData.shotSounds[11]) {
                                    fieldPositions[mode][sideIndex] += moveStep(rangeStep, angle);
                                }
                                // Once sprite 8 shows frame 1 or later, row 3 is parked in state 7
                                // unless it is in state 14.
                                if (sprites[8][0].frameNo >= 1 && positions[3][3] != 14) {
                                    positions[3][3] = 7;
                                }
                                // catchFrames is indexed by the sound value itself, so every sound
                                // picked above must be a valid catchFrames index. The take happens
                                // only when no four or six is found.
                                if (sprites[8][0].frameNo >= GameData.catchFrames[currentSound] && !checkFourRuns() && !checkSixRuns()) {
                                    new StringBuffer(" WICKET_KEEPER_CAUGHT_BALL >>>>>> ").append(positions[3][3])
                                            .toString();
                                    // State 14 is the take after an edge. A take made before the
                                    // ball is in the air or has hit ground counts a wicket:
                                    // ballInfo column 15 marks the batsman out and column 17
                                    // records code 1. While active, no wicket or stat is counted
                                    // again.
                                    if (positions[3][3] == 14) {
                                        if (!ballInAir2 && !ballHitGround) {
                                            sprites[1][0].setAnimation(7);
                                            if (!active) {
                                                isPendingCatch = true;
                                            }
                                            if (positions[3][3] != 7 && !active) {
                                                wicketCount++;
                                                // fieldCount follows wicketCount only in gameMode 1.
                                                if (gameMode == 1) {
                                                    fieldCount++;
                                                }
                                                ballInfo[batsmanIndex][15] = 1;
                                                ballInfo[batsmanIndex][17] = 1;
                                                playerStats[rowIndex][16]++;
                                            }
                                        } else if (ballInAir2 || ballHitGround) {
                                            // If the ball was in the air or had hit ground, the
                                            // take goes to selectShot(3) instead of counting a
                                            // wicket.
                                            selectShot(3);
                                        }
                                    }
                                    // State 13 must be tested before row 3 is forced to state 7
                                    // below, or selectShot(3) would never run.
                                    positions[0][3] = 3;
                                    if (positions[3][3] == 13) {
                                        selectShot(3);
                                    }
                                    positions[3][3] = 7;
                                }
                            }
                            continue;
                        case 3:
                            // This runs only on sprite 8 frames 4 to 6 and only while ballHit. Row
                            // 0 leaves state 3 here, so the outcome is decided at most once.
                            if (ballHit && (sprites[8][0].frameNo == 4 || sprites[8][0].frameNo == 5 || sprites[8][0].frameNo == 6)) {
                                positions[0][3] = 4;
                                positions[1][3] = 2;
                                setFieldStance(3, 2);
                                // Row 2 in state 6 means the striker is on the second stretch of
                                // its run. The end that is out then depends on a roll:
                                // rollChance(0, 1), or rollChance(0, 4) when bonusA is 2. Only a 0
                                // marks anyone out.
                                if (positions[2][3] == 6) {
                                    sprites[1][0].setAnimation(9);
                                    isPendingRun = true;
                                    short roll = rollChance(0, 1);
                                    if (bonusA == 2) {
                                        roll = rollChance(0, 4);
                                    }
                                    System.out.println(new StringBuffer("checkout").append(roll).toString());
                                    if (positions[3][3] != 7 && roll == 0) {
                                        // The parity of ballRuns picks the end: an even count
                                        // marks the non-striker with code 4, an odd count marks
                                        // the striker.
                                        if (ballRuns % 2 == 0) {
                                            ballInfo[nonStrikerIndex][15] = 1;
                                            ballInfo[nonStrikerIndex][17] = 4;
                                        } else {
                                            ballInfo[batsmanIndex][15] = 1;
                                            ballInfo[batsmanIndex][17] = 4;
                                        }
                                    }
                                    positions[3][3] = 7;
                                } else {
                                    sprites[1][0].setAnimation(9);
                                    isPendingCatch = true;
                                    if (positions[3][3] != 7) {
                                        wicketCount++;
                                        if (gameMode == 1) {
                                            fieldCount++;
                                        }
                                        // While row 2 is in state 11 or 12 (heading back), the
                                        // parity rule is reversed: even marks the striker, odd the
                                        // non-striker.
                                        if (positions[2][3] != 12 && positions[2][3] != 11) {
                                            if (ballRuns % 2 == 0) {
                                                ballInfo[nonStrikerIndex][15] = 1;
                                                ballInfo[nonStrikerIndex][17] = 4;
                                            } else {
                                                ballInfo[batsmanIndex][15] = 1;
                                                ballInfo[batsmanIndex][17] = 4;
                                            }
                                        } else if (ballRuns % 2 != 0) {
                                            ballInfo[nonStrikerIndex][15] = 1;
                                            ballInfo[nonStrikerIndex][17] = 4;
                                        } else {
                                            ballInfo[batsmanIndex][15] = 1;
                                            ballInfo[batsmanIndex][17] = 4;
                                        }
                                    }
                                    positions[3][3] = 7;
                                }
                            }
                            // The pending catch is consumed on sprite 1's frame 10. Setting
                            // ballVariant to 2 first stops changeState(10, 2) from firing again on
                            // later frames.
                            if (ballVariant != 2 && isPendingCatch && sprites[1][0].frameNo == 10) {
                                isPendingCatch = false;
                                ballVariant = 2;
                                changeState(10, ballVariant);
                            }
                            // The next ball starts only when nothing is left to show: no halt, no
                            // pending catch, no four or six, ballVariant not 2 or 8, and row 1 not
                            // in state 1.
                            if (!sprites[8][0].isFrameDone(animFrame) && !isHalted && positions[1][3] != 1 && ballVariant != 2 && ballVariant != 8 && !checkSixRuns() && !checkFourRuns() && !isPendingCatch) {
                                resetForNextBall();
                            }
                            continue;
                        case 4:
                            // Row 0 in state 4 waits for sprite 1's frame 10. It then hands a
                            // pending catch (ballVariant 2) or a pending run (ballVariant 8) to
                            // changeState.
                            if (ballVariant != 2 && isPendingCatch && isPendingCatch && sprites[1][0].frameNo == 10) {
                                isPendingCatch = false;
                                ballVariant = 2;
                                changeState(10, ballVariant);
                            }
                            if (ballVariant != 8 && isPendingRun && isPendingRun && sprites[1][0].frameNo == 10) {
                                isPendingRun = false;
                                ballVariant = 8;
                                changeState(10, ballVariant);
                            }
                            continue;
                        default:
                            continue;
                    }
                // Rows of kind 1 and 4 have no per-frame logic here.
                case 1:
                    continue;
                case 2:
                    switch (positions[row][3]) {
                        case 0:
                            // This reduces to gameMode 0 and not active. The timer must pass 20,
                            // so row 3 starts on the 21st frame; while active it starts after 4
                            // frames. Row 2 then stays in state 1 until row 3's release step moves
                            // it to state 2.
                            if ((gameMode != 1 || active) && gameMode == 0 && !active) {
                                positions[row][4]++;
                                if (positions[row][4] > 20) {
                                    positions[row][4] = 0;
                                    positions[3][3] = 1;
                                    positions[row][3] = 1;
                                }
                            }
                            if (active) {
                                positions[row][4]++;
                                if (positions[row][4] > 3) {
                                    positions[row][4] = 0;
                                    positions[3][3] = 1;
                                    positions[row][3] = 1;
                                }
                            }
                            continue;
                        case 2:
                            // State 2 is the batting window. gameMode 0 reads keys, gameMode 1
                            // lets chooseAiRange and chooseAiStroke play the shot, and the active
                            // pass replays the saved shot. Every path moves row 2 to state 4 when
                            // the shot fires and records savedStrokeType, savedRange and lastShot.
                            if (gameMode == 0 && !active) {
                                updateBattingInput();
                            }
                            if (gameMode == 0 && !active) {
                                // Key 8 or key 21 plays a normal stroke only without bonusEnabled.
                                // With bonusEnabled, key 21 is special stroke 5 further down, and
                                // wasKey8Pressed is not checked again.
                                if ((wasKey8Pressed() || wasKey21Pressed()) && !bonusEnabled) {
                                    isDeadBall = true;
                                    isBatsmanStroke = false;
                                    ballResult = 0;
                                    // A ballInfo column 2 value of 0 uses the right-hand stroke
                                    // set; any other value uses the left-hand set.
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        selectStrokeRight();
                                        adjustStroke();
                                    } else {
                                        selectStrokeLeft();
                                        adjustStroke();
                                    }
                                    updateCurrentRange();
                                    // The stroke effect on sprite 26 is shown only for ballIndex
                                    // below 16 with currentRange 2.
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    // State 4 waits for the stroke animation's hit frame.
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    savedElevation = angleIndex;
                                    new StringBuffer(" ARcurrentRange ARcurrentRange ").append(savedRange).toString();
                                    refreshScreen();
                                }
                                if (wasLoftKeyPressed() && bonusEnabled) {
                                    isDeadBall = true;
                                    isBatsmanStroke = false;
                                    ballResult = 1;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        int zone;
                                        // zone is assigned in the first operand, so it is always
                                        // set before the inner test. Elevation 0 needs zone 0 or
                                        // 1, rollChance(0, 2) returning 0 and itemCount in {0, 1,
                                        // 3, 4, 6, 7}. rollChance(0, 2) is drawn only for zone 0
                                        // or 1. Otherwise zone 2 with a rollChance(0, 5) of 0
                                        // gives elevation 1 or 2 on a coin roll, and anything else
                                        // gives 1.
                                        if ((zone = getDeliveryZone()) != 0 && zone != 1 || rollChance(0, 2) != 0
                                                || itemCount != 0 && itemCount != 1 && itemCount != 3 && itemCount != 4 && itemCount != 6 && itemCount != 7) {
                                            if (zone == 2 && rollChance(0, 5) == 0) {
                                                ballResult = 1;
                                                if (rollChance(0, 1) == 0) {
                                                    angleIndex = 1;
                                                } else {
                                                    angleIndex = 2;
                                                }
                                                selectLoftedStrokeRight();
                                            } else {
                                                ballResult = 1;
                                                angleIndex = 1;
                                                selectLoftedStrokeRight();
                                            }
                                        } else {
                                            ballResult = 1;
                                            angleIndex = 0;
                                            selectLoftedStrokeRight();
                                        }
                                    } else {
                                        int zone;
                                        // The left-hand set uses the same test but never chooses
                                        // elevation 2.
                                        if ((zone = getDeliveryZone()) != 0 && zone != 1 || rollChance(0, 2) != 0
                                                || itemCount != 0 && itemCount != 1 && itemCount != 3 && itemCount != 4 && itemCount != 6 && itemCount != 7) {
                                            if (zone == 2 && rollChance(0, 5) == 0) {}
                                            ballResult = 1;
                                            angleIndex = 1;
                                            selectLoftedStrokeLeft();
                                        } else {
                                            ballResult = 1;
                                            angleIndex = 0;
                                            selectLoftedStrokeLeft();
                                        }
                                    }
                                    updateCurrentRange();
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    savedElevation = angleIndex;
                                    refreshScreen();
                                }
                                // Special strokes come only with bonusEnabled and not active.
                                // isFinished records whether the chosen stroke is allowed for this
                                // ballIndex, and the hit frame connects a special stroke only when
                                // it is.
                                if (wasStrokeKey1Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        setSpecialStrokeRight(1);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedRight(ballIndex);
                                    } else {
                                        setSpecialStrokeLeft(1);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedLeft(ballIndex);
                                    }
                                    new StringBuffer(" batsmanStroke >>>>>>>>>>>").append(ballIndex).toString();
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey2Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    setSpecialStrokeRight(2);
                                    updateCurrentRange();
                                    isFinished = isStrokeAllowedRight(ballIndex);
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey3Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 10;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        setSpecialStrokeRight(3);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedRight(ballIndex);
                                    } else {
                                        setSpecialStrokeLeft(3);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedLeft(ballIndex);
                                    }
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey4Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 3;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        setSpecialStrokeRight(4);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedRight(ballIndex);
                                    } else {
                                        setSpecialStrokeLeft(4);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedLeft(ballIndex);
                                    }
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasKey21Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 7;
                                    setSpecialStrokeRight(5);
                                    updateCurrentRange();
                                    isFinished = isStrokeAllowedRight(ballIndex);
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey6Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 9;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        setSpecialStrokeRight(6);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedRight(ballIndex);
                                    } else {
                                        setSpecialStrokeLeft(6);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedLeft(ballIndex);
                                    }
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey7Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 4;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        setSpecialStrokeRight(7);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedRight(ballIndex);
                                    } else {
                                        setSpecialStrokeLeft(7);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedLeft(ballIndex);
                                    }
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey8Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 9;
                                    setSpecialStrokeRight(8);
                                    updateCurrentRange();
                                    isFinished = isStrokeAllowedRight(ballIndex);
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                                if (wasStrokeKey9Pressed() && bonusEnabled && !active) {
                                    isDeadBall = true;
                                    isBatsmanStroke = true;
                                    ballResult = 0;
                                    ballIndex = 8;
                                    if (ballInfo[batsmanIndex][2] == 0) {
                                        setSpecialStrokeRight(9);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedRight(ballIndex);
                                    } else {
                                        setSpecialStrokeLeft(9);
                                        updateCurrentRange();
                                        isFinished = isStrokeAllowedLeft(ballIndex);
                                    }
                                    new StringBuffer(" current_shot ").append(ballIndex).append(" current_range ")
                                            .append(currentRange).append(" spin ").append(ballSpinRaw / 4).toString();
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                    savedStrokeType = ballResult;
                                    savedRange = currentRange;
                                    lastShot = ballIndex;
                                    refreshScreen();
                                }
                            } else if (gameMode == 1 && !active) {
                                isBatsmanStroke = false;
                                if (ballInfo[batsmanIndex][2] == 0) {
                                    // ballReleased makes the AI pick its opening stroke and
                                    // animation only on the first frame of the window.
                                    if (!ballReleased) {
                                        ballResult = 0;
                                        selectStrokeRight();
                                        sprites[0][0].setAnimation(GameData.animationFrames[0][0]);
                                    }
                                    ballReleased = true;
                                } else {
                                    if (!ballReleased) {
                                        ballResult = 0;
                                        selectStrokeLeft();
                                        sprites[0][0].setAnimation(GameData.animationFrames[0][0]);
                                    }
                                    ballReleased = true;
                                }
                                updateCurrentRange();
                                // ballHit2 guards the per-ball choice. The first frame draws
                                // hitTime and the AI range and stroke. The shot fires on the frame
                                // where currentRange equals hitTime, which clears ballHit2 again.
                                if (!ballHit2) {
                                    ballResult = 0;
                                    hitTime = getHitTime();
                                    ballHit2 = true;
                                    chooseAiRange();
                                    chooseAiStroke();
                                    // A separate roll can turn the AI shot into ballIndex 24 when
                                    // ballFlags[2] is 4, batsmanId is 0 or 1 and itemCount is 2.
                                    // At 24 no sprite 26 effect is shown, because it is not below
                                    // 16.
                                    if (ballFlags[2] == 4 && (batsmanId == 0 || batsmanId == 1) && itemCount == 2 && rollChance(0, 3) == 0) {
                                        ballIndex = 24;
                                    }
                                }
                                if (currentRange == hitTime && ballHit2) {
                                    new StringBuffer("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime ")
                                            .append(hitTime).append("  ").append(angleIndex).append("  ").append(ballResult).toString();
                                    ballHit2 = false;
                                    isDeadBall = true;
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                }
                                // These are saved every frame. Row 2 leaves state 2 on the frame
                                // the shot fires, so the last values saved are the firing frame's.
                                savedStrokeType = ballResult;
                                savedRange = currentRange;
                                lastShot = ballIndex;
                                savedElevation = angleIndex;
                            }
                            // On the active pass, the shot saved on the live ball is restored
                            // once. It fires when currentRange reaches the saved range.
                            if (active) {
                                isBatsmanStroke = false;
                                new StringBuffer(" typeOfStroke ").append(ballResult).append(" current_range ").append(currentRange)
                                        .append(" batsmanStroke ").append(ballIndex).append(" tempElev ").append(angleIndex)
                                        .toString();
                                if (ballInfo[batsmanIndex][2] == 0) {}
                                ballReleased = true;
                                updateCurrentRange();
                                if (!ballHit2) {
                                    ballHit2 = true;
                                    ballResult = savedStrokeType;
                                    hitTime = savedRange;
                                    ballIndex = lastShot;
                                    angleIndex = savedElevation;
                                    new StringBuffer(" AiHitTime AiHitTime ").append(hitTime).toString();
                                }
                                if (currentRange == hitTime && ballHit2) {
                                    new StringBuffer("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime ")
                                            .append(hitTime).append("  ").append(angleIndex).append("  ").append(ballResult).toString();
                                    ballHit2 = false;
                                    if (ballIndex < 16 && currentRange == 2) {
                                        sprites[26][0].setAnimation(GameData.strokeEffectFrames[ballIndex][0]);
                                    }
                                    sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
                                    positions[2][3] = 4;
                                }
                            }
                            continue;
                        case 4: {
                            int lineType = getBallLineType();
                            // For currentRange 1 to 3, the stump point follows aimX at a fixed y
                            // of 81.
                            if (currentRange == 1 || currentRange == 2 || currentRange == 3) {
                                batsmanX = aimX;
                                stumpX = batsmanX;
                                stumpY = 81;
                            }
                            // In gameMode 1, stroke 3 always counts as range 2.
                            if (ballIndex == 3 && gameMode == 1) {
                                currentRange = 2;
                            }
                            int hitFrame = GameData.strokeHitFrames[ballIndex];
                            // At range 3 the hit lands one frame earlier, so a hit frame of 5
                            // becomes 4. A hit frame of 0 is kept, so it never becomes -1.
                            if (currentRange == 3 && GameData.strokeHitFrames[ballIndex] > 0) {
                                hitFrame = GameData.strokeHitFrames[ballIndex] - 1;
                            }
                            if (sprites[0][0].frameNo == hitFrame) {
                                new StringBuffer(" CURRENT_RANGE ").append(currentRange).toString();
                                // Contact needs a range of 1, 2 or 3, either a normal stroke or an
                                // allowed special stroke, and a ball that has not passed.
                                if (currentRange != 0 && currentRange != 4 && currentRange != -1 && (isFinished || !isBatsmanStroke) && !hasBallPassed()) {
                                    // Each roll in this block follows the same order: draw it,
                                    // replace it with its saved value when active, then save it.
                                    // The active pass therefore writes the same value back and
                                    // repeats the outcome of the live ball.
                                    boolean edged = isEdgeChance();
                                    int keeperRoll = rollChance(0, 4);
                                    if (active) {
                                        edged = savedFacing;
                                        keeperRoll = savedTiming;
                                    }
                                    savedFacing = edged;
                                    savedTiming = keeperRoll;
                                    // An edge on a stroke whose strokeProperties column 1 is 1
                                    // goes to the keeper only on a keeper roll of 0: row 4 goes to
                                    // state 3 and row 3 to state 14. Otherwise the ball goes into
                                    // play as row 3 state 6, unless row 1 is in state 1 or row 3
                                    // is already in state 15.
                                    if (edged && GameData.strokeProperties[ballIndex][1] == 1 && keeperRoll == 0) {
                                        if (active) {
                                            ballVariant = 2;
                                            changeState(10, 2);
                                        }
                                        positions[4][3] = 3;
                                        positions[3][3] = 14;
                                    } else if (positions[1][3] != 1 && positions[3][3] != 15 && (!edgeHit || !active)) {
                                        positions[3][3] = 6;
                                    }
                                    positions[2][3] = 8;
                                    fieldSetting = rollChance(0, 20);
                                    // activeBall is drawn only for ranges 1 and 3. Range 2 always
                                    // gets 0.
                                    if (currentRange != 1 && currentRange != 3) {
                                        activeBall = 0;
                                    } else {
                                        activeBall = rollChance(0, 20);
                                    }
                                    if (active) {
                                        activeBall = savedSpinOffset;
                                    }
                                    savedSpinOffset = activeBall;
                                    int strokeRoll = rollChance(0, 3);
                                    if (active) {
                                        strokeRoll = savedDelivery;
                                    }
                                    savedDelivery = strokeRoll;
                                    // In gameMode 0 with bonusA 0, a strokeRoll of 0 at range 2
                                    // turns any stroke except 11 and 12 into a lofted one at
                                    // elevation 0.
                                    if (gameMode == 0 && bonusA == 0 && ballIndex != 11 && ballIndex != 12 && strokeRoll == 0 && currentRange == 2) {
                                        ballResult = 1;
                                        angleIndex = 0;
                                        savedStrokeType = ballResult;
                                        savedElevation = angleIndex;
                                        if (active) {
                                            angleIndex = savedElevation;
                                            ballResult = savedStrokeType;
                                        }
                                    }
                                    angles[0] = computeShotTiming();
                                    angles[3] = computeShotPower();
                                }
                                boolean touching = isTouchOnBall();
                                if (active) {
                                    touching = savedHasSwing;
                                }
                                savedHasSwing = touching;
                                // isBoundary is set by the bowled path below, so while active it
                                // forces touching to true and the bowled result repeats.
                                if (isBoundary && active) {
                                    touching = true;
                                }
                                // A bowled result needs all of these: range 0 or 4, ballFlags[1]
                                // of 30, targetCol 1, targetRow 0 or 1, line type 1, ballSpin 1, 4
                                // or 7, itemCount 2, 5 or 8, a batsman not already out (ignored
                                // when active), row 3 not in state 14, and the ball touching.
                                if (currentRange != 0 && currentRange != 4 || ballFlags[1] != 30 || targetCol != 1 || targetRow != 1 && targetRow != 0
                                        || lineType != 1 || ballSpin != 1 && ballSpin != 4 && ballSpin != 7
                                        || itemCount != 2 && itemCount != 5 && itemCount != 8 || ballInfo[batsmanIndex][15] == 1 && !active
                                        || positions[3][3] == 14 || !touching) {
                                    continue;
                                }
                                // Only a ball that is neither in the air nor has hit ground
                                // counts. The wicket is recorded with code 3 in ballInfo column
                                // 17, and playerStats column 3 gains 3.
                                if (!ballInAir2 && !ballHitGround) {
                                    isBoundary = true;
                                    if (active) {
                                        ballVariant = 2;
                                        changeState(10, 2);
                                    }
                                    if (hasSave) {
                                        vibrate(1500);
                                    }
                                    if (!active) {
                                        isPendingCatch = true;
                                    }
                                    playerStats[rowIndex][3] += 3;
                                    if (!active) {
                                        ballOut = true;
                                    } else {
                                        ballOut = false;
                                    }
                                    // Row 3 is set to state 12 right after this, so a repeat of
                                    // the hit frame cannot count the same wicket twice.
                                    if (positions[3][3] != 12 && !active) {
                                        wicketCount++;
                                        if (gameMode == 1) {
                                            fieldCount++;
                                        }
                                        ballInfo[batsmanIndex][15] = 1;
                                        ballInfo[batsmanIndex][17] = 3;
                                        playerStats[rowIndex][16]++;
                                    }
                                }
                                positions[3][3] = 12;
                                if (!ballInAir2 && !ballHitGround) {
                                    positions[4][3] = 3;
                                    sprites[1][0].setAnimation(9);
                                    currentSound = GameData.shotSounds[13];
                                    playSound(8, currentSound);
                                }
                                // While angles[2] is non-zero, row 3's state 12 does not call
                                // resetForNextBall.
                                angles[2] = 4;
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
                                positions[2][3] = 6;
                                animFrame1 = 19;
                                sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                            }
                            // A turnaround is offered only while y is still below 118 on the
                            // outward leg, in gameMode 0 and not active. Both batsmen then head
                            // back in state 11.
                            if (handlePending() && !active && homeY < 118 && gameMode == 0) {
                                animFrame1 = 21;
                                sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                                positions[2][3] = 11;
                                animFrame2 = 19;
                                sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                                positions[6][3] = 11;
                                refreshScreen();
                            }
                            continue;
                        case 6:
                            // The second stretch ends at y 163 or more; for example, 138 reaches
                            // 165 after 9 frames. A run is added only if neither batsman is marked
                            // out in ballInfo column 15.
                            if (homeY < 163) {
                                homeY += 3;
                                continue;
                            }
                            ballHit = false;
                            if (ballInfo[batsmanIndex][15] != 1 && ballInfo[nonStrikerIndex][15] != 1) {
                                ballRuns++;
                            }
                            animFrame1 = 27;
                            sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                            positions[2][3] = 7;
                            continue;
                        case 7:
                        case 8:
                            switch (gameMode) {
                                case 0:
                                    // Another run needs key 8 or 21 and none of the blocking
                                    // states. The run starts from this row's current x and y.
                                    if (!wasKey8Pressed() && !wasKey21Pressed() || positions[3][3] == 16 || active || positions[0][3] == 3 || positions[0][3] == 4
                                            || ballIndex == 12 || ballIndex == 11 || positions[3][3] == 12 || positions[3][3] == 15
                                            || positions[1][3] == 1) {
                                        continue;
                                    }
                                    ballHit = true;
                                    homeX = positions[row][1];
                                    homeY = positions[row][2];
                                    batsmanX2 = positions[6][1];
                                    batsmanY2 = positions[6][2];
                                    positions[2][3] = 5;
                                    positions[6][3] = 5;
                                    animFrame1 = 18;
                                    animFrame2 = 20;
                                    sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                                    sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                                    refreshScreen();
                                    continue;
                                // In gameMode 1 the run starts by itself when isInCatchRange
                                // returns true.
                                case 1: {
                                    boolean inCatch = isInCatchRange();
                                    // Strokes 11 and 12 never start a run, in either mode.
                                    if (inCatch && ballIndex != 12 && ballIndex != 11) {
                                        ballHit = true;
                                        homeX = positions[row][1];
                                        homeY = positions[row][2];
                                        batsmanX2 = positions[6][1];
                                        batsmanY2 = positions[6][2];
                                        positions[2][3] = 5;
                                        positions[6][3] = 5;
                                        animFrame1 = 18;
                                        animFrame2 = 20;
                                        sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                                        sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                                    }
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        case 10:
                            positions[3][3] = 0;
                            continue;
                        case 11:
                            // Heading back moves x by +2 and y by -3 per frame until y is 89 or
                            // less; state 12 then continues to 74. No run is added on this path.
                            if (homeY > 89) {
                                homeX += 2;
                                homeY -= 3;
                                ballHit = true;
                                continue;
                            }
                            ballHit = false;
                            positions[2][3] = 12;
                            animFrame1 = 21;
                            sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                            continue;
                        case 12:
                            if (homeY > 74) {
                                homeY -= 3;
                                continue;
                            }
                            ballHit = false;
                            animFrame1 = 28;
                            sprites[0][0].setAnimation(GameData.animationFrames[animFrame1][0]);
                            positions[2][3] = 7;
                            continue;
                        default:
                            continue;
                    }
                case 3:
                    switch (positions[row][3]) {
                        case 0:
                            // A ball that hit ground without a four or six goes to selectShot(7)
                            // before the next delivery. While active, loadReplay is called
                            // instead.
                            if (ballHitGround && !checkFourRuns() && !checkSixRuns() && !active) {
                                selectShot(7);
                            }
                            if (active) {
                                loadReplay();
                            }
                            sprites[2][0].setAnimation(2);
                            positions[3][3] = 1;
                            continue;
                        case 1:
                            // In gameMode 1 the player aims with updateFielderPosition and fixes
                            // the cursor with key 8 or 21. gameMode 0 fixes it after more than 20
                            // frames. The live paths copy cursorOffset into cursor; the active
                            // pass copies the other way, after more than 3 frames.
                            if (gameMode == 1 && !active) {
                                if (ballVariant == 7 && ended && super.keyFired) {
                                    refreshScreen();
                                }
                                updateFielderPosition();
                                if (wasKey8Pressed() || wasKey21Pressed()) {
                                    sprites[2][0].setAnimation(3);
                                    positions[row][3] = 2;
                                    cursorX = cursorOffsetX;
                                    cursorY = cursorOffsetY;
                                    refreshScreen();
                                }
                            } else if (gameMode == 0 && !active) {
                                positions[4][4]++;
                                if (positions[4][4] > 20) {
                                    updateFielderPosition();
                                    cursorX = cursorOffsetX;
                                    cursorY = cursorOffsetY;
                                    new StringBuffer("@ ARcursorX ").append(cursorX).append(" ARcursorY ").append(cursorY)
                                            .toString();
                                    loadBallPattern();
                                    new StringBuffer(String.valueOf(row)).append("   ** >>>  balltype ")
                                            .append(ballFlags[0]).append(" outType  ").append(ballFlags[1])
                                            .append("  balllength   ").append(ballFlags[2]).append(" ROW ").append(ballRow)
                                            .append(" COL ").append(ballCol).append(" length  ")
                                            .append(GameData.ballFrameData[ballRow * 7 + ballCol].length).toString();
                                    positions[4][4] = 0;
                                    sprites[2][0].setAnimation(3);
                                    positions[row][3] = 2;
                                }
                            }
                            if (active) {
                                positions[4][4]++;
                                if (positions[4][4] > 3) {
                                    cursorOffsetX = cursorX;
                                    cursorOffsetY = cursorY;
                                    new StringBuffer("@ ARcursorX ").append(cursorX).append(" ARcursorY ").append(cursorY)
                                            .toString();
                                    loadBallPattern();
                                    positions[4][4] = 0;
                                    sprites[2][0].setAnimation(3);
                                    positions[row][3] = 2;
                                }
                            }
                            continue;
                        case 2:
                            // For the length step, the player confirms with key 8 or 21. gameMode
                            // 0 and the active pass wait past 10 or 3 frames, then advance on any
                            // frame where rollChance(0, 5) returns 0.
                            updateTargetFromTouch();
                            if (gameMode == 1 && !active) {
                                if (wasKey8Pressed() || wasKey21Pressed()) {
                                    positions[row][3] = 3;
                                    savedLength = batHeight;
                                    refreshScreen();
                                }
                            } else if (gameMode == 0 && !active) {
                                positions[4][4]++;
                                if (positions[4][4] > 10 && rollChance(0, 5) == 0) {
                                    positions[4][4] = 0;
                                    positions[row][3] = 3;
                                    randomizeVerticalStance();
                                    savedLength = batHeight;
                                    savedBallSpeed = itemCount;
                                }
                            }
                            if (active) {
                                positions[4][4]++;
                                if (positions[4][4] > 3 && rollChance(0, 5) == 0) {
                                    positions[4][4] = 0;
                                    positions[row][3] = 3;
                                    batHeight = savedLength;
                                    itemCount = savedBallSpeed;
                                }
                            }
                            continue;
                        case 3:
                            animateSwing();
                            if (gameMode == 1 && !active) {
                                if (wasKey8Pressed() || wasKey21Pressed()) {
                                    ballSpeed2 = cursorOffsetX;
                                    ballHeight = cursorOffsetY;
                                    // Integer division: an attribute of 20 with ballSpinRaw 30
                                    // gives 20 - 7 = 13.
                                    timeOfFlightFactor = GameData.playerAttributes[batsmanId][4] - ballSpinRaw / 4;
                                    positions[row][3] = 4;
                                    new StringBuffer(" &&  ").append(GameData.playerAttributes[batsmanId][4]).toString();
                                    // Row 4 and row 2 start in the same frame, so the batting
                                    // window opens as the ball is released.
                                    positions[4][3] = 1;
                                    positions[4][4] = 0;
                                    updateBallInAir();
                                    setVerticalStance();
                                    setHorizontalStance();
                                    loadBallPattern();
                                    savedBallSpin = ballSpin;
                                    savedBallSpeed = itemCount;
                                    new StringBuffer("  ARballBowledSpinProperty  ").append(savedBallSpin).toString();
                                    new StringBuffer("  ARballBowledSpeedProperty ").append(savedBallSpeed).toString();
                                    positions[2][3] = 2;
                                    startBallFlight();
                                    // A batHeight of 5 sets ballInAir2, and that skips
                                    // populateHawkEye.
                                    if (batHeight == 5) {
                                        ballInAir2 = true;
                                    } else {
                                        ballInAir2 = false;
                                    }
                                    if (mode == 2) {
                                        currentSound = GameData.shotSounds[12];
                                        playSound(8, currentSound);
                                    } else {
                                        currentSound = GameData.shotSounds[1];
                                        playSound(8, currentSound);
                                    }
                                    if (!ballInAir2) {
                                        populateHawkEye();
                                    }
                                    savedSpin = ballSpinRaw;
                                    refreshScreen();
                                }
                            } else if (gameMode == 0 && !active) {
                                positions[4][4]++;
                                if (positions[4][4] > 10) {
                                    positions[4][4] = 0;
                                    ballSpeed2 = cursorOffsetX;
                                    ballHeight = cursorOffsetY;
                                    randomizeHorizontalStance();
                                    savedBallSpin = ballSpin;
                                    timeOfFlightFactor = GameData.playerAttributes[batsmanId][4] - ballSpinRaw / 4;
                                    positions[row][3] = 4;
                                    new StringBuffer(" &&  ").append(GameData.playerAttributes[batsmanId][4]).toString();
                                    positions[4][3] = 1;
                                    positions[4][4] = 0;
                                    updateBallInAir();
                                    positions[2][3] = 2;
                                    startBallFlight();
                                    // In gameMode 0, a batHeight of 5 survives only on a roll of
                                    // 0. Otherwise batHeight is redrawn with rollChance(2, 4)
                                    // before savedLength records it.
                                    if (batHeight == 5) {
                                        if (rollChance(0, 5) == 0) {
                                            ballInAir2 = true;
                                        } else {
                                            ballInAir2 = false;
                                            batHeight = rollChance(2, 4);
                                        }
                                    }
                                    savedLength = batHeight;
                                    if (mode == 2) {
                                        currentSound = GameData.shotSounds[12];
                                        playSound(8, currentSound);
                                    } else {
                                        currentSound = GameData.shotSounds[1];
                                        playSound(8, currentSound);
                                    }
                                    if (!ballInAir2) {
                                        populateHawkEye();
                                    }
                                    savedSpin = ballSpinRaw;
                                }
                            }
                            if (active) {
                                positions[4][4]++;
                                if (positions[4][4] > 3) {
                                    positions[4][4] = 0;
                                    ballSpeed2 = cursorOffsetX;
                                    ballHeight = cursorOffsetY;
                                    // The live ball's spin and speed are restored before
                                    // timeOfFlightFactor is computed, so the active pass gets the
                                    // same factor.
                                    ballSpinRaw = savedSpin;
                                    ballSpin = savedBallSpin;
                                    itemCount = savedBallSpeed;
                                    timeOfFlightFactor = GameData.playerAttributes[batsmanId][4] - ballSpinRaw / 4;
                                    positions[row][3] = 4;
                                    positions[4][3] = 1;
                                    positions[4][4] = 0;
                                    updateBallInAir();
                                    positions[2][3] = 2;
                                    startBallFlight();
                                    if (savedLength == 5) {
                                        ballInAir2 = true;
                                    } else {
                                        ballInAir2 = false;
                                    }
                                    if (mode == 2) {
                                        currentSound = GameData.shotSounds[12];
                                        playSound(8, currentSound);
                                        continue;
                                    }
                                    currentSound = GameData.shotSounds[1];
                                    playSound(8, currentSound);
                                }
                            }
                            continue;
                        case 5: {
                            // mode 2 uses the left flight and modes 0 and 1 the right. Any other
                            // mode leaves the ball where it is.
                            if (mode == 2) {
                                updateFlightLeft();
                            }
                            if (mode == 0) {
                                updateFlightRight();
                            }
                            if (mode == 1) {
                                updateFlightRight();
                            }
                            // An aimY at or below 1 resets for the next ball, but the rest of this
                            // frame's checks still run.
                            if (aimY <= 1) {
                                resetForNextBall();
                            }
                            int hand = ballInfo[batsmanIndex][2];
                            if (ballInAir2) {
                                selectShot(2);
                            }
                            boolean touching = isTouchOnBall();
                            // Once edgeHit or isBoundary is set, the ball no longer counts as
                            // touching.
                            if (edgeHit || isBoundary) {
                                touching = false;
                            }
                            // A touch with no contact range (0, 4 or -1) sends row 3 to state 15.
                            // When targetCol is 1, targetRow is 0 or 1, range is 0 and the ball is
                            // neither in the air nor grounded, it also queues a catch.
                            if (touching && (currentRange == 4 || currentRange == 0 || currentRange == -1) && positions[1][3] != 1) {
                                angles[5] = 4;
                                positions[3][3] = 15;
                                if (targetCol == 1 && targetRow < 2 && currentRange == 0 && !ballInAir2 && !ballHitGround) {
                                    sprites[1][0].setAnimation(10);
                                    currentSound = GameData.shotSounds[13];
                                    playSound(8, currentSound);
                                    isPendingCatch = true;
                                }
                                sprites[26][0].setAnimation(41);
                                new StringBuffer(" Xfactor ").append(aimX)
                                        .append(" Yfactor+YElevation[targetRow][yOffset] ")
                                        .append(aimY + bowlerPlans[targetRow][hitCount]).toString();
                                // The event point is the aim lifted by
                                // bowlerPlans[targetRow][hitCount].
                                enqueueEvent(1, 0, aimX, aimY + bowlerPlans[targetRow][hitCount], 0, 0, 0);
                            }
                            // While row 0 is in state 2, row 3 is held in state 13, which the zone
                            // checks below require.
                            if (positions[0][3] == 2) {
                                positions[3][3] = 13;
                            }
                            // The zone checks mirror by hand. Hand 1 also needs aimX left of the
                            // striker's x on the low side; other hands need aimX right of it on
                            // the high side. isHalted limits the stat and the bowlers.count change
                            // to once per ball.
                            if (hand == 1) {
                                if ((aimX < GameData.boundaryZones[hand][0] && aimX < positions[2][1] && aimY < GameData.boundaryZones[hand][1]
                                        || aimX > GameData.boundaryZones[hand][2] && aimY < GameData.boundaryZones[hand][3]) && !ballInAir2 && !isHalted && positions[3][3] == 13) {
                                    selectShot(1);
                                    playerStats[rowIndex][14]++;
                                    isHalted = true;
                                    if (!isHalted && !ballInAir2) {
                                        continue;
                                    }
                                    bowlers.count--;
                                }
                                continue;
                            }
                            if ((aimX < GameData.boundaryZones[hand][0] && aimY < GameData.boundaryZones[hand][1]
                                    || aimX > GameData.boundaryZones[hand][2] && aimX > positions[2][1] && aimY < GameData.boundaryZones[hand][3]) && !ballInAir2 && !isHalted
                                    && positions[3][3] == 13) {
                                selectShot(1);
                                playerStats[rowIndex][14]++;
                                isHalted = true;
                                if (!isHalted && !ballInAir2) {
                                    continue;
                                }
                                bowlers.count--;
                            }
                            continue;
                        }
                        case 6: {
                            int step = 0;
                            updateBallBounce();
                            if (airBoundaryHit) {
                                handleAirBoundary();
                            }
                            updateFielders();
                            // The four and six checks stop once catchTaken2 is set.
                            if (!catchTaken2) {
                                checkSixRuns();
                                checkFourRuns();
                            }
                            continue;
                        }
                        case 10: {
                            updateLoftedFlight();
                            elevationTimer += ballSpeed;
                            int ballAngle = getBallAngle();
                            int yElevation = rollScores[targetRow][bounceOffset] + GameData.groundLevels[0];
                            // flightLimit is half of ballDistance, or a third when the angle is in
                            // (0, 200). A distance of 300 gives 150 or 100.
                            long flightLimit = ballDistance / 2L;
                            if (ballAngle > 0 && ballAngle < 200) {
                                flightLimit = ballDistance / 3L;
                            }
                            if (elevationTimer > flightLimit) {
                                new StringBuffer("   yElevation    ").append(yElevation).toString();
                                // Before the limit the offset drops by 3 per frame. Past it, the
                                // offset grows by 5 per frame while yElevation is 0 or less. The
                                // first frame with yElevation above 0 latches bowlerReady, after
                                // which the offset only drops by 3. hasExtraMove is false only on
                                // the growing frames.
                                if (yElevation <= 0 && !bowlerReady) {
                                    if (!bowlerReady) {
                                        rollScores[targetRow][bounceOffset] += 5;
                                        hasExtraMove = false;
                                    }
                                } else {
                                    rollScores[targetRow][bounceOffset] -= 3;
                                    hasExtraMove = true;
                                    bowlerReady = true;
                                }
                            } else {
                                hasExtraMove = true;
                                rollScores[targetRow][bounceOffset] -= 3;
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
                                    positions[3][3] = 11;
                                }
                            }
                            continue;
                        }
                        case 12:
                            updateBowledFlight();
                            // ballBowled latches after a single one-step drop. The offset then
                            // climbs by 3 per frame until it is 0 or above.
                            if (rollScores[targetRow][bounceOffset] > -300 && !ballBowled) {
                                rollScores[targetRow][bounceOffset]--;
                                ballBowled = true;
                            } else if (ballBowled && rollScores[targetRow][bounceOffset] < 0) {
                                rollScores[targetRow][bounceOffset] += 3;
                            }
                            if (ballVariant != 2 && !active && sprites[1][0].frameNo == 10 && isPendingCatch) {
                                isPendingCatch = false;
                                ballVariant = 2;
                                changeState(10, ballVariant);
                            }
                            // A reset happens only for a ball in the air or grounded, with
                            // angles[2] back at 0, and never while active.
                            if (!ballInAir2 && !ballHitGround || angles[2] != 0 || active) {
                                continue;
                            }
                            resetForNextBall();
                            continue;
                        case 14:
                            updateKeeperTake();
                            continue;
                        case 15:
                            updateEdgeFlight();
                            // Edge flight drops by 7 per frame while the offset is above -40, then
                            // climbs back by 7. From 0 it reaches -42 after 6 frames and returns
                            // to 0 after 6 more.
                            if (rollScores[targetRow][bounceOffset] > -40 && !ballBowled) {
                                rollScores[targetRow][bounceOffset] -= 7;
                                new StringBuffer("  ").append(rollScores[targetRow][bounceOffset]).toString();
                            } else {
                                ballBowled = true;
                            }
                            if (ballBowled && rollScores[targetRow][bounceOffset] < 0) {
                                rollScores[targetRow][bounceOffset] += 7;
                            }
                            // A pending catch here uses sprite 1 frame 9 and ballVariant 6. With
                            // variant 6 the reset waits for frame 15; otherwise it happens once
                            // angles[5] is 0.
                            if (ballVariant != 6 && sprites[1][0].frameNo == 9 && isPendingCatch) {
                                isPendingCatch = false;
                                ballVariant = 6;
                                changeState(10, ballVariant);
                            }
                            if (angles[5] == 0 && ballVariant != 6) {
                                resetForNextBall();
                            }
                            if (ballVariant == 6 && sprites[1][0].frameNo == 15) {
                                resetForNextBall();
                            }
                            continue;
                        case 16:
                            updateBallReturn();
                            if (!ballDelivered) {
                                // On the return the offset drops by 2 per frame until it is below
                                // -15 (from 0, -16 after 8 frames), then climbs by 3 per frame
                                // while negative.
                                rollScores[targetRow][bounceOffset] -= 2;
                            }
                            if (!ballDelivered && rollScores[targetRow][bounceOffset] < -15) {
                                ballDelivered = true;
                            }
                            if (ballDelivered && rollScores[targetRow][bounceOffset] < 0) {
                                rollScores[targetRow][bounceOffset] += 3;
                            }
                            // The active pass ends here. ballInAir2 takes isLeftHanded's value and
                            // isLeftHanded is cleared. bonusAllowed is true only across
                            // resetForNextBall, and active is cleared before finishReplay.
                            if (angles[6] == 0) {
                                if (active) {
                                    bonusAllowed = true;
                                    if (isLeftHanded) {
                                        ballInAir2 = true;
                                        isLeftHanded = false;
                                    } else {
                                        ballInAir2 = false;
                                        isLeftHanded = false;
                                    }
                                    resetForNextBall();
                                    bonusAllowed = false;
                                    active = false;
                                    finishReplay();
                                    if (mode == 2) {
                                        sprites[1][0].setAnimation(0);
                                    } else {
                                        sprites[1][0].setAnimation(1);
                                    }
                                    setPlayState(0);
                                    continue;
                                }
                                // The live ball ends with a four or six check. The batsmen then
                                // take one of two poses: on a coin roll, ballIndex 30 with fixed
                                // positions, unless ballIndex is already 30; otherwise ballIndex 0
                                // with the default positions that homeX, homeY, batsmanX2 and
                                // batsmanY2 start from.
                                ballMissed = true;
                                boundaryHit = true;
                                if (checkFourRuns()) {
                                    new StringBuffer("  checkFourRuns()  ").append(scrollX).toString();
                                    selectShot(5);
                                } else if (checkSixRuns()) {
                                    selectShot(6);
                                }
                                positions[2][3] = 13;
                                positions[6][3] = 13;
                                if (rollChance(0, 1) == 0 && ballIndex != 30) {
                                    ballIndex = 30;
                                    positions[2][1] = 104;
                                    positions[2][2] = 101;
                                    positions[6][1] = 128;
                                    positions[6][2] = 101;
                                    new StringBuffer(" BATSMAN1__X  >").append(positions[2][1]).append(" BATSMAN2__X >")
                                            .append(positions[6][1]).toString();
                                    sprites[0][0].setAnimation(44);
                                    sprites[0][1].setAnimation(43);
                                } else {
                                    ballIndex = 0;
                                    positions[2][1] = 108;
                                    positions[2][2] = 81;
                                    positions[6][1] = 174;
                                    positions[6][2] = 162;
                                    sprites[0][0].setAnimation(36);
                                    sprites[0][1].setAnimation(29);
                                }
                                positions[3][3] = 17;
                                if (rollChance(0, 3) == 0) {
                                    sprites[1][0].setAnimation(6);
                                }
                                // Both rolls are independent. When both hit, animation 8 wins
                                // because it is set last.
                                if (rollChance(0, 4) == 1) {
                                    sprites[1][0].setAnimation(8);
                                }
                                sprites[8][0].setAnimation(0);
                                scrollX = 0;
                                scrollY = 0;
                                cameraX = centerX2 - 104;
                                cameraY = centerY2 - 104;
                            }
                            continue;
                        case 18:
                            positions[3][4]++;
                            // After more than 50 frames, rows 2, 3 and 4 return to state 0 and the
                            // striker to stroke 0.
                            if (positions[3][4] > 50) {
                                positions[3][4] = 0;
                                positions[3][3] = 0;
                                positions[4][3] = 0;
                                positions[2][3] = 0;
                                ballIndex = 0;
                                sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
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
                            ballVariant = GameData.stateTransitions[0];
                            continue;
                        case 1:
                            ballVariant = GameData.stateTransitions[1];
                            if (sprites[10][0].frameNo == 7 && ended) {
                                resetForNextBall();
                            }
                            continue;
                        case 2:
                            ballVariant = GameData.stateTransitions[2];
                            continue;
                        case 3:
                            ballVariant = GameData.stateTransitions[3];
                            continue;
                        case 4:
                            ballVariant = GameData.stateTransitions[4];
                            continue;
                        case 5:
                            ballVariant = GameData.stateTransitions[5];
                            continue;
                        case 6:
                            ballVariant = GameData.stateTransitions[6];
                            continue;
                        case 8:
                            ballVariant = GameData.stateTransitions[8];
                            if (sprites[10][0].frameNo == 7 && ended) {
                                // Variant 8 at sprite 10 frame 7, with ended set, hands control to
                                // screenState 30 with menuChoice 1.
                                menuChoice = 1;
                                screenState = 30;
                                ballCount2 = 0;
                            }
                            continue;
                        default:
                            continue;
                    }
                case 6:
                    switch (positions[row][3]) {
                        case 5:
                            // The non-striker mirrors the striker. Its outward leg moves y down by
                            // 3 to 99 (from 162 that takes 21 frames), then on to 74. States 11
                            // and 12 bring it back to 138 and then 163.
                            if (batsmanY2 > 99) {
                                batsmanY2 -= 3;
                                continue;
                            }
                            positions[6][3] = 6;
                            animFrame2 = 21;
                            sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                            continue;
                        case 6:
                            if (batsmanY2 > 74) {
                                batsmanY2 -= 3;
                                continue;
                            }
                            ballHit = false;
                            animFrame2 = 28;
                            sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                            positions[6][3] = 7;
                            continue;
                        case 11:
                            if (batsmanY2 < 138) {
                                batsmanX2 += 2;
                                batsmanY2 += 3;
                                continue;
                            }
                            ballHit = false;
                            positions[6][3] = 12;
                            animFrame2 = 19;
                            sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                            continue;
                        case 12:
                            if (batsmanY2 < 163) {
                                batsmanY2 += 3;
                                continue;
                            }
                            ballHit = false;
                            animFrame2 = 27;
                            sprites[0][1].setAnimation(GameData.animationFrames[animFrame2][0]);
                            positions[6][3] = 7;
                            continue;
                        default:
                            continue;
                    }
                default:
                    break;
            }
        }
    }
}
