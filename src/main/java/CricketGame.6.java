public final class CricketGame extends BaseCanvas implements GameData {

    public static int screenState = 0;
    private Fielder[] coachSprite;
    public Sprite[][] sprites;
    public Sprite[] buttonSprites = new Sprite[11];
    public int[] angles = new int[7];

    public int[][] rollScores = new int[3][10];

    public static int mode = 0;
    public static int rowIndex = 0;

    public int groupIndex = 0;
    public int awayPlayer = 1;

    public int[][] ballInfo = new int[15][batStatSize];
    public int[][] playerStats = new int[15][bowlStatSize];

    public static byte gameMode = 0;
    public static int targetRow = 0;

    public int[][] fieldPositions = new int[3][3];
    public boolean active = false;

    public boolean fieldHit;
    public boolean catchTaken3;
    public boolean autoPlay;

    public boolean fastMode;
    public int deliveryCount;

    public int[][] positions;
    private byte ballStart = 0;

    public int[][] entityData = new int[72][12];
    // Per fielder: [0],[1] fixed-point position (12 fractional bits), [2] state, [4] frame, [6] turn direction
    public int[][] ballPositions = new int[11][12];

    public int fielderCount = 9;
    private int animFrame = 0;
    public boolean hardMode;

    public byte batsmanIndex = 0;
    public byte wicketCount = 0;

    public int runUpOffset = 0;
    public int ballVariant = 0;
    public static int cameraX;

    public static int cameraY;

    public boolean ballInAir2;

    public boolean ballHitGround;

    public long ballDistance;

    public int ballAngle2;

    public int ballSpeed;

    public int ballX2;
    public int ballY2;
    public int angleSteps;
    private int preBallCounter;
    public boolean bowlerReady2;
    public int moveCounter;
    public int offsetX;
    public int offsetY;
    public int remainderX;
    public int remainderY;
    private byte ballState;
    public int scrollX;

    public int scrollY;
    public int aimX;

    public int aimY;
    public int bowlType;

    public int ballCount2;
    public int ballVariant2;
    private byte bowlPhase;
    public int boundaries;
    public int fieldCount;
    private int boundaryRadius;

    private int centerX2;

    private int centerY2;
    public int ballX3;

    public int ballY3;
    public int fieldSpawnX;
    public int fieldSpawnY;

    private void updateFieldingAI() {
        // 32768 is 8 in the 12-bit fixed point used by ballPositions.
        int stepSize = 32768;
        int ballRange = computeDistance(centerX2, centerY2, cameraX + (aimX - scrollX), cameraY + (aimY - scrollY));
        getBallAngle();
        int ballAngle = computeAngle(ballX2, ballY2, cameraX + (aimX - scrollX), cameraY + (aimY - scrollY));
        ++angleSteps;
        // entityData is grouped in blocks of 9 rows per ballStart. Its 72 rows give 8 blocks, and
        // ballStart picks one as the home positions and base frames.
        int rowOffset = ballStart * 9;
        if (ballState != -1) {
            ++preBallCounter;
            // For the first 60 ticks no one moves. Tick 61 only sets each fielder's facing. From
            // tick 65 on, ballState is 1 and the walk toward home continues.
            if (preBallCounter > 60) {
                for (int ai = 0; ai < ballPositions.length; ++ai) {
                    if (preBallCounter == 61) {
                        setFielderAnimation(ai);
                        continue;
                    }
                    if (preBallCounter == 65) {
                        sprites[22][1].setFrame(0 + groupIndex);
                        sprites[22][2].setFrame(0 + awayPlayer);
                        ballState = 1;
                    }
                    if (ballPositions[ai][0] != entityData[rowOffset + ai][0] || ballPositions[ai][1] != entityData[rowOffset + ai][1]) {
                        int angle = computeAngle(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, entityData[ai][0] >> 12, entityData[ai][1] >> 12);
                        int targetX = entityData[rowOffset + ai][0] >> 12;
                        int targetY = entityData[rowOffset + ai][1] >> 12;
                        switch (ai) {
                            case 9: {
                                targetX = centerX2 - 104 + fieldPositions[mode][0];
                                targetY = centerY2 - 104 + fieldPositions[mode][1];
                                angle = computeAngle(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, targetX, targetY);
                                break;
                            }
                            case 10: {
                                targetX = centerX2 - 104 + GameData.bowlerPositions[0][0];
                                targetY = centerY2 - 104 + GameData.bowlerPositions[0][1];
                                angle = computeAngle(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, targetX, targetY);
                                break;
                            }
                        }
                        ballPositions[ai][0] += this.stepX(stepSize, angle);
                        ballPositions[ai][1] += this.stepY(stepSize, angle);
                        // Within 9 pixels the fielder is snapped to the exact home position so the
                        // fixed-point step cannot overshoot and jitter around it.
                        if (computeDistance(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, targetX, targetY) < 9) {
                            ballPositions[ai][0] = entityData[rowOffset + ai][0];
                            ballPositions[ai][1] = entityData[rowOffset + ai][1];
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
            buttonSprites[ai].animate(animFrame);
            // In field [2], state 1 chases the ball, 3 holds it until the stance allows a throw,
            // and 4 marks a catch. State 0 is idle.
            switch (ballPositions[ai][2]) {
                case 1: {
                    // Direction is chosen on the third tick, or on the tenth when the ball's angle
                    // is within 10 degrees of 0, where the bearing wraps.
                    if (angleSteps == 3 || (ballAngle > 350 || ballAngle < 10) && angleSteps == 10) {
                        setFielderDirection(ballAngle, ai);
                    }
                    // Once the ball is more than 30 pixels further from the centre than the
                    // fielder, it has gone past, so the fielder gives up the chase and returns to
                    // its base frame.
                    if (ballRange > computeDistance(centerX2, centerY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12) + 30) {
                        ballPositions[ai][4] = entityData[rowOffset + ai][4];
                        buttonSprites[ai].setFrame(ballPositions[ai][4]);
                        ballPositions[ai][2] = 0;
                        continue;
                    }
                    int fielderAngle = computeAngle(ballX2, ballY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                    int centerAngle = computeAngle(centerX2, centerY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                    // [7] is the orbit angle currently aimed at and [11] the next one. The
                    // fielder's bearing from the centre reaching either one latches it into [5],
                    // and that lets the next one-degree step happen.
                    if (centerAngle == ballPositions[ai][7]) {
                        ballPositions[ai][5] = ballPositions[ai][7];
                    } else if (centerAngle == ballPositions[ai][11]) {
                        ballPositions[ai][5] = ballPositions[ai][11];
                        ballPositions[ai][7] = ballPositions[ai][11];
                    }
                    int angleDiff = Math.abs(fielderAngle - ballAngle);
                    int liftedAngle = computeAngle(ballX2, ballY2, cameraX + (aimX - scrollX), cameraY + (aimY + rollScores[targetRow][boundaries] - scrollY));
                    if (fielderAngle != ballAngle) {
                        if (ballPositions[ai][6] == 1) {
                            // The frame offsets from the base frame [4] are: +1 while turning
                            // down, +3 turning up, +2 closing in, +4 in reach or holding, and +5
                            // catching.
                            if (ballPositions[ai][4] != entityData[rowOffset + ai][4] + 1) {
                                ballPositions[ai][4] = entityData[rowOffset + ai][4] + 1;
                                buttonSprites[ai].setFrame(ballPositions[ai][4]);
                            }
                            if (ballPositions[ai][5] == ballPositions[ai][7]) {
                                ballPositions[ai][7] = ballPositions[ai][7] - 1;
                                // While stepping down, the angle jumps from 270 straight to 268,
                                // so [7] never stops on 269 in this direction. Values below 0 wrap
                                // to 359.
                                if (ballPositions[ai][7] == 269) {
                                    ballPositions[ai][7] = 268;
                                }
                                if (ballPositions[ai][7] < 0) {
                                    ballPositions[ai][7] = 359;
                                }
                                int fromCenterDist = computeDistance(centerX2, centerY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                                // Shift binds looser than addition, so this is (centerX2 +
                                // stepX(...)) << 12: the waypoint is worked out in pixels and then
                                // turned into 12-bit fixed point, like the other [8]/[9] and spawn
                                // writes.
                                ballPositions[ai][8] = centerX2 + this.stepX(fromCenterDist, ballPositions[ai][7]) << 12;
                                ballPositions[ai][9] = centerY2 + this.stepY(fromCenterDist, ballPositions[ai][7]) << 12;
                                int angle = computeAngle(centerX2, centerY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                                if (angle != ballPositions[ai][7]) {
                                    ballPositions[ai][7] = ballPositions[ai][7] - 1;
                                    if (ballPositions[ai][7] == 269) {
                                        ballPositions[ai][7] = 268;
                                    }
                                    if (ballPositions[ai][7] < 0) {
                                        ballPositions[ai][7] = 359;
                                    }
                                    ballPositions[ai][8] = centerX2 + this.stepX(fromCenterDist, ballPositions[ai][7]) << 12;
                                    ballPositions[ai][9] = centerY2 + this.stepY(fromCenterDist, ballPositions[ai][7]) << 12;
                                }
                                int angleToTarget = ballPositions[ai][7] - 1;
                                if (angleToTarget < 0) {
                                    angleToTarget = 359;
                                }
                                ballPositions[ai][11] = angleToTarget;
                                ballPositions[ai][8] = centerX2 + this.stepX(fromCenterDist, angleToTarget) << 12;
                                ballPositions[ai][9] = centerY2 + this.stepY(fromCenterDist, angleToTarget) << 12;
                            }
                        } else if (ballPositions[ai][6] == 2) {
                            if (ballPositions[ai][4] != entityData[rowOffset + ai][4] + 3) {
                                ballPositions[ai][4] = entityData[rowOffset + ai][4] + 3;
                                buttonSprites[ai].setFrame(ballPositions[ai][4]);
                            }
                            if (ballPositions[ai][5] == ballPositions[ai][7]) {
                                ballPositions[ai][7] = ballPositions[ai][7] + 1;
                                if (ballPositions[ai][7] > 359) {
                                    ballPositions[ai][7] = 0;
                                }
                                int nextAngle = ballPositions[ai][7] + 1;
                                if (nextAngle > 359) {
                                    nextAngle = 0;
                                }
                                ballPositions[ai][11] = nextAngle;
                                int fromCenterDist = computeDistance(centerX2, centerY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                                ballPositions[ai][8] = centerX2 + this.stepX(fromCenterDist, ballPositions[ai][7]) << 12;
                                ballPositions[ai][9] = centerY2 + this.stepY(fromCenterDist, ballPositions[ai][7]) << 12;
                                int currentAngle = computeAngle(centerX2, centerY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                                if (currentAngle != ballPositions[ai][7]) {
                                    ballPositions[ai][7] = ballPositions[ai][7] + 1;
                                    if (ballPositions[ai][7] > 359) {
                                        ballPositions[ai][7] = 0;
                                    }
                                    nextAngle = ballPositions[ai][7] + 1;
                                    if (nextAngle > 359) {
                                        nextAngle = 0;
                                    }
                                    ballPositions[ai][11] = nextAngle;
                                    ballPositions[ai][8] = centerX2 + this.stepX(fromCenterDist, ballPositions[ai][7]) << 12;
                                    ballPositions[ai][9] = centerY2 + this.stepY(fromCenterDist, ballPositions[ai][7]) << 12;
                                }
                                ballPositions[ai][8] = centerX2 + this.stepX(fromCenterDist, nextAngle) << 12;
                                ballPositions[ai][9] = centerY2 + this.stepY(fromCenterDist, nextAngle) << 12;
                            }
                        }
                        if (ballPositions[ai][6] != 0) {
                            int angle = computeAngle(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12,
                                    ballPositions[ai][8] >> 12, ballPositions[ai][9] >> 12);
                            ballPositions[ai][0] += stepX(stepSize, angle);
                            ballPositions[ai][1] += stepY(stepSize, angle);
                            int checkAngle = computeAngle(ballX2, ballY2, ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12);
                            if (angleSteps > 3) {
                                if (ballPositions[ai][6] == 1) {
                                    // The fielder stops orbiting once the bearing from the ball
                                    // passes the ball's angle. The 314/46 clause covers the wrap
                                    // at 0. Example: ballAngle 350 and checkAngle 5 does not stop,
                                    // because 5 lies just past 0.
                                    if (checkAngle < ballAngle && (ballAngle <= 314 || checkAngle >= 46)) {
                                        ballPositions[ai][6] = 0;
                                    }
                                }
                                if (ballPositions[ai][6] == 2) {
                                    // This is the mirror of the test above for the increasing
                                    // direction. Example: ballAngle 10 and checkAngle 355 does not
                                    // stop.
                                    if (checkAngle > ballAngle && (ballAngle >= 46 || checkAngle <= 314)) {
                                        ballPositions[ai][6] = 0;
                                    }
                                }
                            }
                        } else {
                            // Closing in runs only until the +4 frame is reached, and only while
                            // the rollScores value is above -50.
                            if (ballPositions[ai][4] != entityData[rowOffset + ai][4] + 4 && rollScores[targetRow][boundaries] > -50) {
                                nudgeFielder(ai);
                                updateFielderPath(ballAngle, ai);
                            }
                            moveFielder(ai, ballAngle);
                            resetSameSideFielders(ai);
                        }
                    } else {
                        if (ballPositions[ai][4] != entityData[rowOffset + ai][4] + 4 && rollScores[targetRow][boundaries] > -50) {
                            nudgeFielder(ai);
                            updateFielderPath(ballAngle, ai);
                        }
                        ballPositions[ai][6] = 0;
                        moveFielder(ai, ballAngle);
                        resetSameSideFielders(ai);
                    }
                    if (!isBatHittingBall(ai)) continue;
                    // A take with the rollScores value strictly between -80 and -20 is a catch
                    // (state 4, frame +5). If the ball has already bounced or landed, it becomes
                    // an ordinary stop instead (state 3, frame +4).
                    if (rollScores[targetRow][boundaries] > -80 && rollScores[targetRow][boundaries] < -20) {
                        ballPositions[ai][2] = 4;
                        ballPositions[ai][4] = entityData[rowOffset + ai][4] + 5;
                        buttonSprites[ai].setFrame(ballPositions[ai][4]);
                        resetOtherFielders(ai);
                        positions[3][3] = 9;
                        if (ballInAir2 || ballHitGround) {
                            ballPositions[ai][2] = 3;
                            bowlerReady2 = false;
                            ballPositions[ai][4] = entityData[rowOffset + ai][4] + 4;
                            buttonSprites[ai].setFrame(ballPositions[ai][4]);
                            positions[3][3] = 9;
                            continue;
                        }
                        ballVariant = 2;
                        applyBallEvent(10, 2);
                        // positions[3][3] was just set to 9, so this skips the wicket only if
                        // applyBallEvent changed it to 7, or when active is set.
                        if (positions[3][3] == 7 || active) continue;
                        wicketCount = (byte)(wicketCount + 1);
                        if (gameMode == 1) {
                            ++fieldCount;
                        }
                        // ballInfo rows must be longer than 17 and playerStats rows longer than 16
                        // for these writes.
                        ballInfo[batsmanIndex][15] = 1;
                        ballInfo[batsmanIndex][17] = 1;
                        playerStats[rowIndex][16]++;
                        new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString();
                        continue;
                    }
                    // At -80 or below, the fielder keeps chasing. Values above -20 are fielded and
                    // the fielder holds the ball (state 3).
                    if (rollScores[targetRow][boundaries] <= -20) continue;
                    bowlerReady2 = false;
                    ballPositions[ai][2] = 3;
                    if (ballPositions[ai][4] != entityData[rowOffset + ai][4] + 4) {
                        ballPositions[ai][4] = entityData[rowOffset + ai][4] + 4;
                        buttonSprites[ai].setFrame(ballPositions[ai][4]);
                    }
                    resetOtherFielders(ai);
                    positions[3][3] = 9;
                    continue;
                }
                case 3: {
                    // The throw goes only when the stance is exactly 3, or above 3 while
                    // bowlerReady2 is still false. Setting bowlerReady2 blocks a second throw from
                    // the over-3 stances until a new take clears it.
                    if (buttonSprites[ai].stance != 3 && (buttonSprites[ai].stance <= 3 || bowlerReady2)) continue;
                    bowlerReady2 = true;
                    // This is reset before chooseShotType so an offset from an earlier throw is
                    // not added to the target Y.
                    runUpOffset = 0;
                    chooseShotType();
                    int targetX = centerX2 - 104 + fieldPositions[mode][0];
                    int targetY = centerY2 - 104 + fieldPositions[mode][1] + runUpOffset;
                    ballAngle2 = computeAngle(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, targetX, targetY);
                    ballDistance = computeLongDistance(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, targetX, targetY);
                    int targetDist = computeDistance(ballPositions[ai][0] >> 12, ballPositions[ai][1] >> 12, targetX, targetY);
                    int aheadX = (ballPositions[ai][0] >> 12) + this.stepX(targetDist, ballAngle2);
                    int aheadY = (ballPositions[ai][1] >> 12) + this.stepY(targetDist, ballAngle2);
                    // These are one-degree probes either side of the throw angle. The nudge below
                    // only takes a probe that is strictly closer and inside the stumps' bounds.
                    int aheadRightX = (ballPositions[ai][0] >> 12) + this.stepX(targetDist, ballAngle2 + 1);
                    int aheadRightY = (ballPositions[ai][1] >> 12) + this.stepY(targetDist, ballAngle2 + 1);
                    int aheadLeftX = (ballPositions[ai][0] >> 12) + this.stepX(targetDist, ballAngle2 - 1);
                    int aheadLeftY = (ballPositions[ai][1] >> 12) + this.stepY(targetDist, ballAngle2 - 1);
                    int[] info = new int[5];
                    sprites[8][0].getBounds(info, 0);
                    int dx1 = computeDistance(aheadX, aheadY, targetX, targetY);
                    int dx2 = computeDistance(aheadRightX, aheadRightY, targetX, targetY);
                    int dx3 = computeDistance(aheadLeftX, aheadLeftY, targetX, targetY);
                    // Nudge the throw angle by one degree if that lands closer inside the stumps' bounds
                    if (dx2 < dx1 && dx2 < dx3 && CricketGame.containsPoint(aheadRightX, aheadRightY, targetX + info[0], targetY + info[1], info[2], info[3])) {
                        ++ballAngle2;
                    } else if (dx3 < dx1 && dx3 < dx2 && CricketGame.containsPoint(aheadLeftX, aheadLeftY, targetX + info[0], targetY + info[1], info[2], info[3])) {
                        --ballAngle2;
                    }
                    computeBallPath(0, 0);
                    positions[3][3] = 10;
                    ballPositions[ai][2] = 0;
                    break;
                }
            }
        }
    }

    private void updateFielderPath(int angle, int index) {
        int targetTime = ballStart * 9;
        // This projects the ball 2 * angles[0] along its angle from the aim point. If that reach
        // exceeds the fielder's distance from the point, the fielder shows the in-reach frame.
        int speed = stepX(angles[0] * 2, angle);
        int distNeeded = stepY(angles[0] * 2, angle);
        int batPosY = cameraY + (aimY - scrollY);
        int batPosX = cameraX + (aimX - scrollX);
        int fielderDist = computeDistance(batPosX, batPosY, batPosX + speed, batPosY + distNeeded);
        int fielderTime = computeDistance(batPosX, batPosY, ballPositions[index][0] >> 12, ballPositions[index][1] >> 12);
        if (fielderDist > fielderTime) {
            ballPositions[index][4] = entityData[targetTime + index][4] + 4;
            buttonSprites[index].setFrame(ballPositions[index][4]);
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
        int boundsBase = aimX;
        int yBase = aimY;
        moveCounter = 0;
        int[] ballHitBounds = new int[5];
        sprites[8][0].getBounds(ballHitBounds, 0);
        int cameraXMoving = scrollX;
        int yMoving = scrollY;
        int stepXAmount = stepX(ballSpeed, ballAngle2);
        int cameraYMoving = stepY(ballSpeed, ballAngle2);
        int boundsDistance = centerX2 - 104;
        int yDistance = centerY2 - 104;
        int steps = 0;
        boolean hit = false;
        // The loop runs boundaryRadius / ballSpeed times, for example 600 / 12 = 50 steps, so the
        // path never searches past the boundary. ballSpeed must be nonzero here.
        for (int i = boundaryRadius / ballSpeed; i > 0; --i) {
            ++steps;
            cameraXBase += stepXAmount;
            cameraYBase += cameraYMoving;
            boundsBase += stepXAmount;
            yBase += cameraYMoving;
            cameraXMoving += stepXAmount;
            yMoving += cameraYMoving;
            int boundX = fieldPositions[mode][0] + ballHitBounds[0] - cameraXMoving;
            int yBounds = fieldPositions[mode][1] + ballHitBounds[1] - yMoving;
            int bupWidth = ballHitBounds[2];
            int boundHeight = ballHitBounds[3];
            // boundsBase - cameraXMoving stays equal to aimX - scrollX, because both advance by
            // the same step. So each pass tests whether the stumps rectangle, shifted by the
            // accumulated step, has come under the ball's fixed screen point.
            if (!(boundsBase - cameraXMoving > boundX) || !(boundsBase - cameraXMoving < boundX + bupWidth) || !(yBase - yMoving > yBounds) || !(yBase - yMoving < yBounds + boundHeight)) {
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
            // centerX2 - 104 and centerY2 - 104 put the centre in the middle of the 208-pixel view
            // that overlapsCamera tests.
            int distanceX = boundsDistance - cameraXBase;
            int distanceY = yDistance - cameraYBase;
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
        int rowOffset = ballStart * 9;
        fielderCount = 9;
        for (int i = 0; i < fielderCount; ++i) {
            if (freeFielderIndex == i) continue;
            ballPositions[i][2] = 0;
            ballPositions[i][4] = entityData[rowOffset + i][4];
            buttonSprites[i].setFrame(ballPositions[i][4]);
            ballPositions[i][6] = 0;
        }
    }

    /**
     * Other chasing fielders in the same ring as this one drop back to idle, so only one per ring
     * keeps chasing.
     */
    private void resetSameSideFielders(int fielderIndex) {
        int rowOffset = ballStart * 9;
        int side = getFielderSide(fielderIndex);
        fielderCount = 9;
        for (int i = 0; i < fielderCount; ++i) {
            if (ballPositions[i][2] != 1 || fielderIndex == i || side != getFielderSide(i)) continue;
            ballPositions[i][2] = 0;
            ballPositions[i][4] = entityData[rowOffset + i][4];
            buttonSprites[i].setFrame(ballPositions[i][4]);
            ballPositions[i][6] = 0;
        }
    }

    private int getFielderSide(int fielderIndex) {
        int distance = computeDistance(centerX2, centerY2, ballPositions[fielderIndex][0] >> 12, ballPositions[fielderIndex][1] >> 12);
        // Positions less than 525 pixels from the centre are ring 0. Everything else is ring 1.
        if (distance < 525) {
            return 0;
        }
        return 1;
    }

    private void nudgeFielder(int index) {
        int rowOffset = ballStart * 9;
        if (ballPositions[index][4] != entityData[rowOffset + index][4] + 2) {
            ballPositions[index][4] = entityData[rowOffset + index][4] + 2;
            buttonSprites[index].setFrame(ballPositions[index][4]);
        }
        int targetY = cameraY + (aimY - scrollY);
        int targetX = cameraX + (aimX - scrollX);
        int angle = computeAngle(ballPositions[index][0] >> 12, ballPositions[index][1] >> 12, targetX, targetY);
        ballPositions[index][0] += stepX(32768, angle);
        ballPositions[index][1] += stepY(32768, angle);
    }

    private void resetFielderPositions() {
        int angle = 0;
        // Fielders spawn on a 70-pixel ring around ballX3, ballY3, at an angle chosen by slot [3].
        // Entries 9 and 10 always use 250 and 290. A slot outside 0 to 8 reuses the previous
        // entry's angle, or 0 for the first entry.
        for (int i = 0; i < ballPositions.length; ++i) {
            switch (ballPositions[i][3]) {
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
                buttonSprites[9].setFrame(12);
                buttonSprites[9].setSequence(0);
                ballPositions[9][4] = 12;
                angle = 250;
            } else if (i == 10) {
                buttonSprites[10].setFrame(12);
                buttonSprites[10].setSequence(2);
                ballPositions[10][4] = 12;
                angle = 290;
            }
            ballPositions[i][0] = ballX3 + this.stepX(70, angle) << 12;
            ballPositions[i][1] = ballY3 + this.stepY(70, angle) << 12;
        }
    }

    private void setFielderAnimation(int fielderIndex) {
        int angle = computeAngle(ballPositions[fielderIndex][0] >> 12, ballPositions[fielderIndex][1] >> 12, entityData[0 + fielderIndex][0] >> 12, entityData[0 + fielderIndex][1] >> 12);
        // Angles from 25 to 150 share frame 14. The bands leave no gap, and 320 falls into the 270
        // to 329 band.
        if (angle < 25 || angle > 320) {
            buttonSprites[fielderIndex].setFrame(8);
            buttonSprites[fielderIndex].setSequence(0);
        } else {
            if (angle > 24 && angle < 90) {
                buttonSprites[fielderIndex].setFrame(14);
                buttonSprites[fielderIndex].setSequence(0);
            } else if (angle > 89 && angle < 150) {
                buttonSprites[fielderIndex].setFrame(14);
                buttonSprites[fielderIndex].setSequence(0);
            } else if (angle > 149 && angle < 215) {
                buttonSprites[fielderIndex].setFrame(8);
                buttonSprites[fielderIndex].setSequence(2);
            } else if (angle > 214 && angle < 270) {
                buttonSprites[fielderIndex].setFrame(2);
                buttonSprites[fielderIndex].setSequence(2);
            } else if (angle > 269 && angle < 330) {
                buttonSprites[fielderIndex].setFrame(2);
                buttonSprites[fielderIndex].setSequence(0);
            }
        }
        // Entries 9 and 10 always end on frame 2 in sequence 0, whatever band they fell into.
        if (fielderIndex == 9 || fielderIndex == 10) {
            buttonSprites[fielderIndex].setFrame(2);
            buttonSprites[fielderIndex].setSequence(0);
        }
    }

    private boolean isPlayerAtStumps() {
        boolean rvalue = false;
        int boundsIndex = 0;
        getBallAngle();
        int[] ballHitBounds = new int[5];
        sprites[8][0].getBounds(ballHitBounds, 0);
        int boundX = fieldPositions[mode][0] + ballHitBounds[boundsIndex] - scrollX;
        int boundY = fieldPositions[mode][1] + ballHitBounds[1] - scrollY;
        int boundWidth = ballHitBounds[2];
        int boundHeight = ballHitBounds[3];
        // This is true only when the aim point is strictly inside the stumps' bounds, shifted by
        // the scroll.
        if (aimX - scrollX > boundX && aimX - scrollX < boundX + boundWidth && aimY - scrollY > boundY && aimY - scrollY < boundY + boundHeight) {
            rvalue = true;
        }
        return rvalue;
    }

    private boolean isBatHittingBall(int fielderIndex) {
        boolean rvalue = false;
        int boundsIndex = 0;
        int[] fielderBounds = new int[5];
        buttonSprites[fielderIndex].getBounds(fielderBounds, 0);
        int boundX = (ballPositions[fielderIndex][0] >> 12) + fielderBounds[boundsIndex] - cameraX;
        int boundY = (ballPositions[fielderIndex][1] >> 12) + fielderBounds[1] - cameraY;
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
        ballCount2 = 0;
        // On screen 13, hard mode is forced off and the fielders' walk-in restarts from the spawn
        // point.
        if (screenState == 13) {
            hardMode = false;
        }
        fieldHit = false;
        catchTaken3 = false;
        autoPlay = false;
        fastMode = false;
        deliveryCount = 0;
        // Hard mode draws bowlType from 0 to 4 instead of 0 to 2.
        if (hardMode) {
            bowlType = this.randomInRange(0, 4);
        } else {
            bowlType = this.randomInRange(0, 2);
        }
        bowlPhase = 0;
        if (screenState == 13) {
            preBallCounter = 0;
            ballX3 = fieldSpawnX;
            ballY3 = fieldSpawnY;
            ballState = 0;
        }
        if (gameMode == 0) {
            updateStage();
        } else {
            ballVariant2 = randomInRange(0, 2);
            // The ballStart chosen here sets which 9-row block of entityData every rowOffset below
            // reads.
            ballStart = ballVariantCodes[ballVariant2];
            loadFieldingSet();
        }
    }


}
