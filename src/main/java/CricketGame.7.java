import java.util.Random;
import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {
    public SoundData soundPlayer;
    public boolean initialized = false;
    public static int screenState = 0;
    public static int subState = 0;
    public static int currentCharWidth;
    public static int lineHeight;
    public static int lineSpacing;
    public static boolean soundEnabled;
    public static boolean vibrationEnabled;
    // first visible line of scrolling text
    public static int scrollLine = 0;
    public static int menuIndex = 0;
    private Fielder[] activeFielders;
    public Sprite[][] sprites;
    public SpriteSheet[] spriteSheets;
    public static int matchMode;
    public Fielder[] fielders;
    public SpriteSheet overlaySheet;
    /**
     * Speed slots by phase: 0 after the shot, 2 fielded, 3 deflected, 5 returned, 6 reversed.
     */
    public int[] ballSpeeds = new int[7];
    public int[][] heightOffsets = new int[3][10];
    public static int releaseIndex = 0;
    public static int bowlerStyle = 0;
    public static int currentBowler = 0;
    public int[][] batsmanStats = new int[15][batsmanStatCount];
    public int[][] bowlerStats = new int[15][bowlerStatCount];
    // 1 = player controls the aim, 0 = computer picks it
    public static byte playerSide = 0;
    public static int ballType = 0;
    public static int ballVariant = 0;
    public static int deliveryStyle = -1;
    public boolean cameraLocked = false;
    // 0 = pace, 1 = spin
    public static int bowlingKind;
    public int eventDuration = 0;
    public boolean ballDead = false;
    public boolean replaying = false;
    public int lastBallStrength;
    public boolean wicketFallen;
    /**
     * gameState[3][3] holds the ball phase: 7 is written when the stumps are hit, and 12, 15 and
     * 16 choose the decaying speed slot.
     */
    public int[][] gameState;
    public int[][] fielderPositions = new int[11][12];
    public int fielderCount = 9;
    public static Random random;
    public byte strikerIndex = 0;
    public byte wickets = 0;
    public int deliveryOutcome = 0;
    public static int textAnchor;
    public static int textX;
    public static int cameraX;
    public static int cameraY;
    public int spinDirection;
    public boolean noBall;
    public boolean freeHit;
    public int reboundAngle;
    public int reboundSpeed;
    public boolean spinBounced;
    public boolean paceBounced;
    public int bounceTargetX;
    public int slowdownCounter;
    public int mapOriginX;
    public int mapOriginY;
    public int creaseY;
    public int ballX;
    public int ballY;
    public int aimX;
    public int aimY;
    public int bounceX;
    public int bounceY;
    public int ballFrame;
    public int heightIndex;
    public int cameraScroll;
    public int speedBoost;
    public int playerWickets;

    private void moveSpinBall() {
        int unused = 0;
        // Line from the release point to the bounce point, lifted by BOUNCE_OFFSETS for the ball
        // type. The intercept is y at x = 0; dividing by 1000 undoes the slope scale. For example,
        // gradient 2500 and bounceX 40 give 2500 * 40 / 1000 = 100.
        int gradient = slope(GameData.RELEASE_POINTS[releaseIndex][0], GameData.RELEASE_POINTS[releaseIndex][1], bounceX, bounceY - GameData.BOUNCE_OFFSETS[ballType]);
        int intercept = bounceY - GameData.BOUNCE_OFFSETS[ballType] - gradient * bounceX / 1000;
        if (ballY > bounceY && !spinBounced) {
            ballY -= GameData.BALL_SPEEDS[releaseIndex][0] + speedBoost;
            if (gradient == 0) {
                ballX = GameData.RELEASE_POINTS[releaseIndex][0];
            }
        } else if (!spinBounced) {
            spinBounced = true;
            ballFrame = 5;
            ballX = bounceX;
            ballY = bounceY;
            int targetIndex = gameState[4][4];
            gradient = slope(GameData.DEVIATION_TARGETS[targetIndex][0], GameData.DEVIATION_TARGETS[targetIndex][1], bounceX, bounceY);
            intercept = bounceY - gradient * bounceX / 1000;
            if (gradient == 0) {
                bounceTargetX = ballX;
            } else {
                // Solves x = (y - intercept) * 1000 / gradient at the crease. For example, creaseY
                // 300, intercept 100 and gradient 2500 give 200 * 1000 / 2500 = 80.
                bounceTargetX = (creaseY - intercept) * 1000 / gradient;
            }
        } else {
            int unusedIndex = 0;
            boolean hit = hitsStumps();
            if (hit) {
                gameState[1][3] = 1;
                if (vibrationEnabled) {
                    vibrate(1500);
                }
                playSound(3, 2);
                // On a no ball or free hit the stumps sound, vibration and event still happen, but
                // no wicket or stats are recorded.
                if (!noBall && !freeHit) {
                    sprites[1][0].setState(7);
                }
                eventDuration = GameData.DURATIONS[13];
                scheduleEvent(8, eventDuration);
                if (!noBall && !freeHit) {
                    deliveryOutcome = 2;
                    showMessage(10, 2);
                    // The wicket is counted only while gameState[3][3] is not yet 7; line 129 sets
                    // 7 afterwards. Later frames that still touch the stumps therefore add no
                    // second wicket, so this check must stay ahead of that assignment.
                    if (gameState[3][3] != 7 && !replaying) {
                        wickets++;
                        if (playerSide == 1) {
                            playerWickets++;
                        }
                        batsmanStats[strikerIndex][15] = 1;
                        batsmanStats[strikerIndex][17] = 2;
                        bowlerStats[currentBowler][16]++;
                        new StringBuffer("NO_OF_WICKETS").append(wickets).toString();
                    }
                }
                gameState[3][3] = 7;
                wicketFallen = true;
            } else if (ballY > 1) {
                int unusedStep = 0;
                // spin balls travel at half the boost after bouncing
                int halfBoost;
                // Rounds the half up: a boost of 3 adds 2, and a boost of 4 also adds 2.
                if (speedBoost % 2 != 0) {
                    halfBoost = (speedBoost + 1) / 2;
                } else {
                    halfBoost = speedBoost / 2;
                }
                int step = GameData.BALL_SPEEDS[bowlerStyle][2] + halfBoost;
                ballY -= step;
            }
            int deviation = 5;
            if (ballType == 2 && ballVariant == 2) {
                deviation = -3;
            }
            int targetY = creaseY - 20;
            // For ballType 0, an aim within 6 px below the top of the aim area lowers the
            // post-bounce target line to 15 above the crease instead of 20.
            if (ballType == 0 && aimY > GameData.AIM_AREA[0][1] && aimY < GameData.AIM_AREA[0][1] + 6) {
                targetY = creaseY - 15;
            }
            new StringBuffer(" spinballDeviationAfterBounce ").append(deviation).toString();
            // After the bounce the ball heads for bounceTargetX shifted by spinDirection times
            // deviation. The -3 case moves it to the opposite side by a smaller amount.
            gradient = slope(bounceX, bounceY, bounceTargetX - spinDirection * deviation, targetY);
            intercept = bounceY - gradient * bounceX / 1000;
            if (gradient == 0) {
                ballX = bounceX;
            } else {
                ballX = (ballY - intercept) * 1000 / gradient;
            }
        }
        // Before the bounce, x follows the release line. With a zero gradient, x stays at the
        // release x set above.
        if (!spinBounced && gradient != 0) {
            ballX = (ballY - intercept) * 1000 / gradient;
        }
        // The camera follows the ball until cameraScroll reaches 119, unless cameraLocked is set.
        // The step may overshoot 119 by one move.
        if (!cameraLocked && cameraScroll < 119) {
            cameraScroll += GameData.BALL_SPEEDS[bowlerStyle][0] + speedBoost;
        }
    }

    private void movePaceBall() {
        int unused = 0;
        int gradient = slope(GameData.RELEASE_POINTS[releaseIndex][0], GameData.RELEASE_POINTS[releaseIndex][1], bounceX, bounceY - GameData.BOUNCE_OFFSETS[ballType]);
        int intercept;
        // The bounce offset is subtracted from the intercept only when ballType is above 0.
        if (ballType > 0) {
            intercept = bounceY - GameData.BOUNCE_OFFSETS[ballType] - gradient * bounceX / 1000;
        } else {
            intercept = bounceY - gradient * bounceX / 1000;
        }
        // The pace ball switches to its bounce once it is within BALL_SPEEDS[releaseIndex][0] of
        // bounceY, then snaps onto bounceY. It never steps past the bounce point.
        if (ballY > bounceY + GameData.BALL_SPEEDS[releaseIndex][0] && !paceBounced) {
            int step = GameData.BALL_SPEEDS[bowlerStyle][0] + speedBoost;
            ballY -= step;
            if (gradient == 0) {
                ballX = GameData.RELEASE_POINTS[releaseIndex][0];
            }
        } else if (!paceBounced) {
            paceBounced = true;
            ballFrame = 4;
            ballX = bounceX;
            ballY = bounceY;
            int targetIndex = gameState[4][4];
            gradient = slope(GameData.DEVIATION_TARGETS[targetIndex][0], GameData.DEVIATION_TARGETS[targetIndex][1], bounceX, bounceY);
            intercept = bounceY - gradient * bounceX / 1000;
            if (gradient == 0) {
                bounceTargetX = ballX;
            } else {
                bounceTargetX = (creaseY - intercept) * 1000 / gradient;
            }
        } else {
            int unusedIndex = 0;
            boolean hit = hitsStumps();
            if (hit) {
                gameState[1][3] = 1;
                if (vibrationEnabled) {
                    vibrate(1500);
                }
                // A boost of 3 or more selects sound 1; anything lower selects sound 2.
                if (speedBoost >= 3) {
                    playSound(3, 1);
                } else {
                    playSound(3, 2);
                }
                if (!noBall && !freeHit) {
                    sprites[1][0].setState(7);
                }
                eventDuration = GameData.DURATIONS[13];
                scheduleEvent(8, eventDuration);
                if (!noBall && !freeHit) {
                    deliveryOutcome = 2;
                    showMessage(10, 2);
                    // Same once-only guard as the spin path: gameState[3][3] becomes 7 just below,
                    // so only the first frame that hits the stumps adds to wickets and the stats.
                    if (gameState[3][3] != 7 && !replaying) {
                        wickets++;
                        if (playerSide == 1) {
                            playerWickets++;
                        }
                        batsmanStats[strikerIndex][15] = 1;
                        batsmanStats[strikerIndex][17] = 2;
                        bowlerStats[currentBowler][16]++;
                        new StringBuffer("NO_OF_WICKETS").append(wickets).toString();
                    }
                }
                wicketFallen = true;
                gameState[3][3] = 7;
            } else if (ballY > 1) {
                int step = GameData.BALL_SPEEDS[bowlerStyle][2] + speedBoost;
                ballY -= step;
            }
            int deviation = 5;
            if (ballType == 2 && ballVariant == 2) {
                deviation = -3;
            }
            int unusedOffset = 0;
            int targetY = creaseY - 20;
            if (ballType == 0 && aimY > GameData.AIM_AREA[0][1] && aimY < GameData.AIM_AREA[0][1] + 6) {
                targetY = creaseY - 10;
            }
            gradient = slope(bounceX, bounceY, bounceTargetX - spinDirection * deviation, targetY);
            intercept = bounceY - gradient * bounceX / 1000;
            if (gradient == 0) {
                ballX = bounceX;
            } else {
                ballX = (ballY - intercept) * 1000 / gradient;
            }
        }
        // This runs after the step above, so with a zero gradient the pre-bounce ballX ends at
        // bounceX. That replaces the release x set inside the first branch.
        if (!paceBounced) {
            if (gradient == 0) {
                ballX = bounceX;
            } else {
                ballX = (ballY - intercept) * 1000 / gradient;
            }
        }
        if (!cameraLocked && cameraScroll < 119) {
            cameraScroll += GameData.BALL_SPEEDS[bowlerStyle][0] + speedBoost;
        }
    }

    // slows the moving ball down every few frames, depending on the game state
    private void decayBallSpeed() {
        int unused = 0;
        if (gameState[3][3] == 12) {
            slowdownCounter++;
            if (slowdownCounter % 10 == 0) {
                slowdownCounter = 0;
                if (ballSpeeds[2] > 0) {
                    ballSpeeds[2]--;
                }
                // This only fires if the slot was already negative before the call; a decrement
                // from a positive value cannot go below 0.
                if (ballSpeeds[2] < 0) {
                    ballSpeeds[2] = 0;
                    return;
                }
            }
        } else if (gameState[3][3] == 15) {
            slowdownCounter++;
            if (slowdownCounter % 10 == 0) {
                slowdownCounter = 0;
                if (ballSpeeds[5] > 0) {
                    ballSpeeds[5]--;
                }
                if (ballSpeeds[5] < 0) {
                    ballSpeeds[5] = 0;
                    return;
                }
            }
        } else if (gameState[3][3] == 16) {
            slowdownCounter++;
            if (slowdownCounter % 10 == 0) {
                slowdownCounter = 0;
                if (ballSpeeds[6] > 0) {
                    ballSpeeds[6]--;
                }
                if (ballSpeeds[6] < 0) {
                    ballSpeeds[6] = 0;
                    return;
                }
            }
        } else if (bowlingKind == 0) {
            slowdownCounter++;
            // In match modes 11 and 12, slot 0 starts at 6 and the ball is stopped at 3 or less.
            // Three decrements of 8 calls each stop it after 24 calls, against 22 calls per step
            // in other modes.
            int interval = 22;
            if (matchMode == 12 || matchMode == 11) {
                interval = 8;
            }
            if (slowdownCounter % interval == 0) {
                slowdownCounter = 0;
                if (ballSpeeds[0] > 0) {
                    if (matchMode != 12 && matchMode != 11) {
                        ballSpeeds[0]--;
                    } else {
                        ballSpeeds[0]--;
                    }
                }
                if (ballSpeeds[0] < 0) {
                    ballSpeeds[0] = 0;
                }
            }
            if (ballSpeeds[0] <= 3 && (matchMode == 12 || matchMode == 11)) {
                stopBall();
            }
        }
    }

    private void moveBallAfterShot() {
        int angle = ballAngle();
        // Decay runs before the move, so this frame already uses the reduced speed.
        decayBallSpeed();
        ballX += velocityX(ballSpeeds[0], angle);
        ballY += velocityY(ballSpeeds[0], angle);
    }

    private void moveReboundBall() {
        ballX += velocityX(reboundSpeed, reboundAngle);
        ballY += velocityY(reboundSpeed, reboundAngle);
    }

    private void moveFieldedBall() {
        decayBallSpeed();
        // A zero in column 2 of the striker's stats sends the ball at angle 300, and any other
        // value at 230.
        if (batsmanStats[strikerIndex][2] == 0) {
            ballX += velocityX(ballSpeeds[2], 300);
            ballY += velocityY(ballSpeeds[2], 300);
            return;
        }
        ballX += velocityX(ballSpeeds[2], 230);
        ballY += velocityY(ballSpeeds[2], 230);
    }

    private void moveReturnedBall() {
        decayBallSpeed();
        if (batsmanStats[strikerIndex][2] == 0) {
            ballX += velocityX(ballSpeeds[5], 300);
            ballY += velocityY(ballSpeeds[5], 300);
            return;
        }
        ballX += velocityX(ballSpeeds[5], 230);
        ballY += velocityY(ballSpeeds[5], 230);
    }

    private void moveDeflectedBall() {
        decayBallSpeed();
        int angle = shotAngle();
        ballX += velocityX(ballSpeeds[3], angle);
        ballY += velocityY(ballSpeeds[3], angle);
        new StringBuffer(" ballAngleballAngleballAngleballAngle  ").append(angle).toString();
    }

    private void moveReversedBall() {
        int angle = ballAngle();
        int unused = 0;
        decayBallSpeed();
        int reversed;
        // Turns the direction around while keeping it in 0..360: 200 becomes 20 and 90 becomes
        // 270.
        if (angle > 180) {
            reversed = angle - 180;
        } else {
            reversed = angle + 180;
        }
        ballX += velocityX(ballSpeeds[6], reversed);
        ballY += velocityY(ballSpeeds[6], reversed);
    }

    private int computeBallStrength() {
        int strength = 0;
        switch (bowlingKind) {
            case 0:
                {
                    // The value read from column 8 survives only when column 1 is outside 0..2.
                    // Lower thresholds for higher column-1 values make the larger strength less
                    // likely. A deliveryStyle other than 1, 2 or 3 leaves strength at 0.
                    if (deliveryStyle == 2) {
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
                    } else if (deliveryStyle == 1 || deliveryStyle == 3) {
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
                    new StringBuffer("  ball_strength  ").append(strength).toString();
                    break;
                }
            case 1:
                if (deliveryStyle == 2) {
                    strength = batsmanStats[strikerIndex][8];
                    if (batsmanStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = GameData.SPIN_STRENGTHS[0][0];
                        } else {
                            strength = GameData.SPIN_STRENGTHS[1][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = GameData.SPIN_STRENGTHS[0][0];
                        } else {
                            strength = GameData.SPIN_STRENGTHS[1][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = GameData.SPIN_STRENGTHS[0][0];
                        } else {
                            strength = GameData.SPIN_STRENGTHS[1][0];
                        }
                    }
                } else if (deliveryStyle == 1 || deliveryStyle == 3) {
                    if (batsmanStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = GameData.SPIN_STRENGTHS[2][0];
                        } else {
                            strength = GameData.SPIN_STRENGTHS[3][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = GameData.SPIN_STRENGTHS[2][0];
                        } else {
                            strength = GameData.SPIN_STRENGTHS[3][0];
                        }
                    }
                    if (batsmanStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = GameData.SPIN_STRENGTHS[2][0];
                        } else {
                            strength = GameData.SPIN_STRENGTHS[3][0];
                        }
                    }
                }
                break;
            default:
                break;
        }
        if (matchMode == 12 || matchMode == 11) {
            strength = 6;
        }
        // a replayed delivery reuses the previous strength
        if (replaying) {
            strength = lastBallStrength;
        }
        lastBallStrength = strength;
        return strength;
    }

    private static int ballStep() {
        return 8;
    }

    private static long distance(int x1, int y1, int x2, int y2) {
        int squared = (y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1);
        return sqrt((long) squared);
    }

    private void updateAim() {
        if (playerSide == 1 && !replaying) {
            // Bounds are tested before stepping. aimX stays within the left edge..+45 only while
            // it sits a multiple of 5 from the left edge, and aimY only while it is a multiple of
            // 4 from its edge. Each axis moves independently, so diagonal steps call onAimMoved
            // twice.
            if ((isRightPressed() || isRightAltPressed()) && aimX < GameData.AIM_AREA[0][0] + 45) {
                aimX += 5;
                onAimMoved();
            } else if ((isLeftPressed() || isLeftAltPressed()) && aimX > GameData.AIM_AREA[0][0]) {
                aimX -= 5;
                onAimMoved();
            }
            if ((isUpPressed() || isUpAltPressed()) && aimY > GameData.AIM_AREA[0][1] + 4) {
                aimY -= 4;
                onAimMoved();
            } else if ((isDownPressed() || isDownAltPressed()) && aimY < GameData.AIM_AREA[0][1] + 36) {
                aimY += 4;
                onAimMoved();
            }
        }
        if (playerSide == 0 && !replaying) {
            pickComputerAim();
        }
    }

    private void pickComputerAim() {
        if (batsmanStats[strikerIndex][2] == 1) {
            switch (bowlerStyle) {
                case 0:
                    // Shifting right by one clears the sign bit, so the remainder is 0..n-1. Here
                    // aimX ends up 15..44 to the right of the aim area's left edge.
                    aimX = GameData.AIM_AREA[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 1:
                    aimX = GameData.AIM_AREA[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 2:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 45;
                    aimY = GameData.AIM_AREA[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 3:
                    aimX = GameData.AIM_AREA[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 4:
                    aimX = GameData.AIM_AREA[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 5:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 45;
                    aimY = GameData.AIM_AREA[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 6:
                    aimX = GameData.AIM_AREA[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 7:
                    aimX = GameData.AIM_AREA[0][0] + 15 + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 8:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 45;
                    aimY = GameData.AIM_AREA[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                default:
                    break;
            }
        } else {
            switch (bowlerStyle) {
                case 0:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 1:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 36;
                    break;
                case 2:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 45;
                    aimY = GameData.AIM_AREA[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 3:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 4:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 36;
                    break;
                case 5:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 45;
                    aimY = GameData.AIM_AREA[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                case 6:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 24;
                    break;
                case 7:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 30;
                    aimY = GameData.AIM_AREA[0][1] + (random.nextInt() >>> 1) % 36;
                    break;
                case 8:
                    aimX = GameData.AIM_AREA[0][0] + (random.nextInt() >>> 1) % 45;
                    aimY = GameData.AIM_AREA[0][1] + 12 + (random.nextInt() >>> 1) % 24;
                    break;
                default:
                    break;
            }
        }
        // These pull back aims near the right edge. For example, x + 44 becomes x + 37, and if
        // aimY is also past y + 24 it then becomes x + 30, with aimY reduced by 6.
        if (batsmanStats[strikerIndex][2] == 0 || batsmanStats[strikerIndex][2] == 1) {
            if (aimX > GameData.AIM_AREA[0][0] + 15 + 15 + 7) {
                aimX -= 7;
            }
            if (aimX > GameData.AIM_AREA[0][0] + 15 + 15 && aimY > GameData.AIM_AREA[0][1] + 12 + 12) {
                aimX -= 7;
                aimY -= 6;
            }
        }
        // Only styles 2, 5 and 8 can reach here, since the other cases for column value 1 start 15
        // px in.
        if (batsmanStats[strikerIndex][2] == 1 && aimX < GameData.AIM_AREA[0][0] + 7) {
            aimX += 7;
        }
    }

    // slope of the line through two points, scaled by 1000; 0 for a vertical line
    private static int slope(int x1, int y1, int x2, int y2) {
        int unused = 0;
        if (x2 != x1) {
            return (y2 - y1) * 1000 / (x2 - x1);
        }
        return 0;
    }

    private void drawFielderMarkers(Graphics graphics) {
        // fielderCount is reset to 9 on every draw, so only the first 9 rows of fielderPositions
        // are ever shown.
        fielderCount = 9;
        for (int index = 0; index < fielderCount; index++) {
            graphics.setColor(255, 0, 0);
            graphics.fillRect(fielderPositions[index][0] - cameraX, fielderPositions[index][1] - cameraY, 8, 8);
        }
    }

    private void drawMiniMap(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        spriteSheets[21].drawFrame(graphics, 25, 154, 137, 0);
        graphics.setColor(16777215);
        graphics.fillRect(148 + (cameraX + (ballX - mapOriginX)) / 34, 131 + (cameraY + (ballY + heightOffsets[ballType][heightIndex] - mapOriginY)) / 34, 2, 2);
        fielderCount = 9;
        for (int index = 0; index < fielderCount; index++) {
            if (fielderPositions[index][2] == 1) {
                graphics.setColor(0, 0, 255);
                graphics.setColor(0, 255, 0);
            } else {
                graphics.setColor(255, 0, 0);
            }
            // Fielder positions carry 12 fractional bits and the ball does not. For example, a
            // fielder x of 139264 >> 12 is 34, / 34 is 1, so it is drawn at x 149.
            graphics.fillRect(148 + (fielderPositions[index][0] >> 12) / 34, 131 + (fielderPositions[index][1] >> 12) / 34, 2, 2);
        }
        graphics.setColor(255, 0, 0);
        graphics.fillRect(197, 252, 2, 2);
        graphics.setColor(255, 0, 0);
        graphics.fillRect(197, 263, 2, 2);
    }

    // draws text wrapped into lines; '^' forces a break and a leading '~' marks a heading line
    private void drawWrappedText(Graphics graphics, String text, int x, int maxWidth, int maxLines, int y, int anchorMode, int fontFlag, int fontStyle) {
        lineHeight = fontStyle == 0 ? ((BaseCanvas) this).getFontHeight() + 5 : ((BaseCanvas) this).getFontHeight();
        lineSpacing = lineHeight + 2;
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
            currentCharWidth = ((BaseCanvas) this).charWidth(chars[index]);
            if (chars[index] != ' ' && chars[index] != '^') {
                wordWidth += currentCharWidth;
            }
            if (index == length - 1 || chars[index] == ' ' || chars[index] == '^') {
                // A word joins the current line only if the line, the word and 8 px of margin fit
                // in maxWidth. The separator's width is then added too.
                if (lastLine != -1 && lineWidths[lastLine] + wordWidth + 8 <= maxWidth) {
                    lineWidths[lastLine] += currentCharWidth;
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
        if (scrollLine < 0) {
            scrollLine = 0;
        }
        // Screen 16 skips scroll clamping and the arrows. Elsewhere scrollLine stays between 0 and
        // lastLine - maxLines, and short texts always show from the top.
        if (screenState != 16) {
            if (lastLine >= maxLines) {
                if (scrollLine >= lastLine - maxLines) {
                    scrollLine = lastLine - maxLines;
                }
            } else {
                scrollLine = 0;
            }
        }
        textAnchor = 20;
        textX = x;
        // The bound is inclusive, so up to maxLines + 1 rows are drawn.
        for (int line = scrollLine; line <= scrollLine + maxLines; line++) {
            if (anchorMode == -1) {
                fontFlag = 1;
                textAnchor = 20;
            }
            if (anchorMode == 17) {
                textAnchor = 17;
            }
            if (anchorMode == 20) {
                textAnchor = 20;
            }
            if (line < lastLine + 1 && line > -1) {
                buffer.setLength(0);
                buffer.insert(0, text.substring(lineEnds[line] + 1, lineEnds[line + 1]));
                if (buffer.length() > 0) {
                    if (buffer.charAt(0) == '~') {
                        buffer = buffer.deleteCharAt(0);
                        fontStyle = 8;
                        fontFlag = 1;
                        textAnchor = 17;
                    } else {
                        fontStyle = defaultStyle;
                        fontFlag = 0;
                    }
                    if (anchorMode == 17) {
                        textAnchor = 17;
                    }
                    if (anchorMode == 20) {
                        textAnchor = 20;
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
                // not use lineHeight.
                int rowHeight = fontStyle == 0 ? 35 : 11;
                drawText(graphics, buffer.toString(), textX, y + (line - scrollLine) * rowHeight + 10, textAnchor, fontFlag, fontStyle);
            }
        }
        // The clip is reset to 208 x 208 so the arrows draw outside the text area. The first arrow
        // appears when lines remain below, the second once scrolled past the top.
        if (lastLine > maxLines && screenState != 16) {
            graphics.setClip(0, 0, 208, 208);
            graphics.setColor(16777215);
            if (scrollLine < lastLine - maxLines) {
                drawArrow(graphics, 3, 84, 156);
            }
            if (scrollLine > 0) {
                drawArrow(graphics, 2, 104, 156);
            }
        }
    }
}
