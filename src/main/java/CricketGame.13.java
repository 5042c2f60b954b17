import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {
    public SoundPlayer soundPlayer;
    private static BallTracker bowlers;
    public static int screenState = 0;
    public static int lastScreenState = 0;
    public AnimatedSprite[][] sprites;
    public SpriteSheet[] spriteSheets;
    public AnimatedSprite[] spriteSlots = new AnimatedSprite[11];
    public int[] optionValues = new int[7];
    public int menuIndex;
    public static int mode = 0;
    public static int batsmanId = 0;
    public static int rowIndex = 0;
    public static int excludedBatsman = -1;
    public int groupIndex = 0;
    public int awayPlayer = 1;
    public int[][] frameScores = new int[15][8];
    public int[][] batsmanStartStats = new int[15][11];
    public int[][] alternateStats = new int[15][11];
    public int ballInfoColumns = 22;
    public int playerStatsColumns = 21;
    public int[][] ballInfo = new int[15][ballInfoColumns];
    public int[][] playerStats = new int[15][playerStatsColumns];
    public static byte gameMode = 0;
    public static int extraType = -1;
    public boolean active = false;
    public int[][] positions;
    private byte ballStart = 0;
    public int[][] ballPositions = new int[11][12];
    public int fielderCount = 9;
    private int animFrame = 0;
    public static int ballsPerInnings;
    public int[] scores = new int[10];
    public boolean hardMode;
    public byte batsmanIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int lives = 0;
    public byte ballCount = 0;
    public int bowlerCount = 1;
    public int ballVariant = 0;
    public static int menuChoice;
    public static int cameraX;
    public static int cameraY;
    public boolean ballInAir2;
    public boolean ballHitGround;
    public boolean hasTourSave;
    public boolean hasKnockoutSave;
    public int countA;
    public int countB;
    public boolean busy;
    public byte finalStage;
    public int bonusC;
    public boolean duckAnimRunning;
    public int chosenPlayer;
    public int[] resultsA;
    public int[] resultsB;
    public int[] manOfMatch;
    public int idleFrames;
    public int pinsTarget;
    public String currentText;
    public int[] charIndex;
    public String[] messageTexts;
    public byte leftFlag;
    public byte offsetY2;
    public int bowlType;
    public int ballAnimFrame;
    public int ballCount2;
    public int randomTarget;
    public byte drawValue;
    public int cursorX3;
    public int cursorY3;
    private byte bowlPhase;
    public int bowlSpeed;
    private int centerX2;

    /**
     * Fills resultsA/resultsB. Index 0 holds squadStats column 5, index 1 holds column 0, and
     * index 2 holds the team index. Rows are 15 per team, so team 2 with featured player 4 reads
     * row 34. Both arrays need at least 3 slots. Any gameMode other than 0 or 1 leaves them
     * untouched.
     */
    private void setTeamOrder() {
        switch (gameMode) {
            case 0:
                // In gameMode 0 the away side goes into resultsA when scores[0] >= lives. Mode 1
                // uses the opposite test (scores[0] < lives). Every other case falls through to
                // the reversed assignment below.
                if (scores[0] >= lives) {
                    resultsA[1] = GameData.squadStats[awayPlayer * 15 + GameData.featuredPlayer[awayPlayer]][0];
                    resultsB[1] = GameData.squadStats[groupIndex * 15 + GameData.featuredPlayer[groupIndex]][0];
                    resultsA[0] = GameData.squadStats[awayPlayer * 15 + GameData.featuredPlayer[awayPlayer]][5];
                    resultsB[0] = GameData.squadStats[groupIndex * 15 + GameData.featuredPlayer[groupIndex]][5];
                    resultsA[2] = awayPlayer;
                    resultsB[2] = groupIndex;
                    return;
                }
                break;
            case 1:
                if (scores[0] < lives) {
                    resultsA[1] = GameData.squadStats[awayPlayer * 15 + GameData.featuredPlayer[awayPlayer]][0];
                    resultsB[1] = GameData.squadStats[groupIndex * 15 + GameData.featuredPlayer[groupIndex]][0];
                    resultsA[0] = GameData.squadStats[awayPlayer * 15 + GameData.featuredPlayer[awayPlayer]][5];
                    resultsB[0] = GameData.squadStats[groupIndex * 15 + GameData.featuredPlayer[groupIndex]][5];
                    resultsA[2] = awayPlayer;
                    resultsB[2] = groupIndex;
                    return;
                }
                break;
            default:
                return;
        }
        resultsA[1] = GameData.squadStats[groupIndex * 15 + GameData.featuredPlayer[groupIndex]][0];
        resultsB[1] = GameData.squadStats[awayPlayer * 15 + GameData.featuredPlayer[awayPlayer]][0];
        resultsA[0] = GameData.squadStats[groupIndex * 15 + GameData.featuredPlayer[groupIndex]][5];
        resultsB[0] = GameData.squadStats[awayPlayer * 15 + GameData.featuredPlayer[awayPlayer]][5];
        resultsA[2] = groupIndex;
        resultsB[2] = awayPlayer;
    }

    private void paintDialog(Graphics graphics) {
        graphics.setColor(7578880);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0);
        graphics.fillRect(40, 75, 95, 85);
        spriteSheets[30].drawFrame(graphics, 2, 0, 0, 0);
        spriteSheets[31].drawFrame(graphics, 0, 79, 109, 0);
        spriteSheets[32].drawFrame(graphics, 8 + leftFlag, -10, 144, 0);
        spriteSheets[33].drawFrame(graphics, 10 + offsetY2, 124, 144, 0);
        // idleFrames picks the page: 0 for resultsB, 1 for resultsA, 2 for manOfMatch. Other
        // values keep the previous currentText and drawValue, so currentText must already be set.
        switch (idleFrames) {
            case 0:
                currentText = getText(411 + pinsTarget);
                drawValue = (byte) resultsB[0];
                drawLabel(graphics, getText(resultsB[1]), 122, 10, 17, 1, 3);
                spriteSheets[9].drawFrame(graphics, 3 + resultsB[2], 10, 10, 0);
                // Sheet 32 or 33 is picked by whether resultsA's team is groupIndex, and the
                // choice is mirrored between page 0 and pages 1 and 2.
                spriteSheets[resultsA[2] == groupIndex ? 33 : 32].drawFrame(graphics, 3, 45, 118, 0);
                break;
            case 1:
                currentText = getText(405 + pinsTarget);
                drawValue = (byte) resultsA[0];
                drawLabel(graphics, getText(resultsA[1]), 122, 10, 17, 1, 3);
                spriteSheets[9].drawFrame(graphics, 3 + resultsA[2], 10, 10, 0);
                spriteSheets[resultsA[2] == groupIndex ? 32 : 33].drawFrame(graphics, 5, 45, 118, 0);
                break;
            case 2:
                currentText = getText(417 + pinsTarget);
                drawValue = (byte) manOfMatch[0];
                drawLabel(graphics, getText(manOfMatch[1]), 122, 10, 17, 1, 3);
                spriteSheets[9].drawFrame(graphics, 3 + resultsA[2], 10, 10, 0);
                spriteSheets[resultsA[2] == groupIndex ? 32 : 33].drawFrame(graphics, 4, 45, 118, 0);
                break;
        }
        spriteSheets[25].drawFrame(graphics, drawValue, 40, 25, 0);
        // reveal the message one character per frame
        if (charIndex[0] < currentText.length()) {
            // charIndex[0] is only increased here. A new message reveals from the start only if it
            // is set back to 0.
            messageTexts[0] = currentText.substring(0, charIndex[0]);
            charIndex[0]++;
        }
        drawWrappedText(graphics, messageTexts[0], 10, 163, 4, 19, 20, 0, 3);
    }

    /**
     * Advances the saved tour/knockout flow after a match. gameMode 0 continues on scores[0] <=
     * lives and gameMode 1 on scores[0] > lives, which are complementary tests. Any extraType
     * other than 1 or 2 does nothing.
     */
    private void handlePending() {
        switch (extraType) {
            case 1:
                if (gameMode == 0) {
                    if (scores[0] <= lives) {
                        // finalStage steps 0 to 1 to 2 through screen 34. At stage 2, or on the
                        // other result, the knockout save and busy flag are cleared and control
                        // returns to screen 4. A finalStage outside 0 to 2 changes nothing.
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
                                screenState = 4;
                                return;
                        }
                    } else {
                        hasKnockoutSave = false;
                        busy = false;
                        screenState = 4;
                        return;
                    }
                } else {
                    if (scores[0] > lives) {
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
                                screenState = 4;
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
                    if (scores[0] <= lives) {
                        // countB stays 0 in this case, so each call adds one to countA. The other
                        // result branch below moves to screen 37 without counting.
                        switch (countB) {
                            case 0:
                                countA++;
                                setSoftKeys(1);
                                screenState = 37;
                                return;
                            case 1:
                                countB = 2;
                                setSoftKeys(1);
                                screenState = 37;
                                return;
                            case 2:
                                hasTourSave = false;
                                busy = false;
                                screenState = 4;
                                return;
                        }
                    } else {
                        switch (countB) {
                            case 0:
                                setSoftKeys(1);
                                screenState = 37;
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
                    if (scores[0] > lives) {
                        switch (countB) {
                            case 0:
                                countA++;
                                setSoftKeys(1);
                                screenState = 37;
                                return;
                            case 1:
                                countB = 2;
                                setSoftKeys(1);
                                screenState = 37;
                                return;
                            case 2:
                                hasTourSave = false;
                                busy = false;
                                screenState = 4;
                                return;
                        }
                    } else {
                        switch (countB) {
                            case 0:
                                setSoftKeys(1);
                                screenState = 37;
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
        // Both branches draw at (162, 2): animated when active, otherwise frame 57.
        if (active) {
            sprites[9][4].update(animFrame);
            sprites[9][4].setX(162);
            sprites[9][4].setY(2);
            sprites[9][4].paint(graphics);
        } else {
            spriteSheets[9].drawFrame(graphics, 57, 162, 2, 0);
        }
    }

    private void paintRoundInfo(Graphics graphics) {
        spriteSheets[9].drawFrame(graphics, 51, 0, 191, 0);
        // Above 4 the bar shows a scrolling ticker. Otherwise it shows the ball count, plus the
        // target in hard mode.
        if (positions[3][3] > 4) {
            // scroll the ticker text
            ballAnimFrame -= 2;


            if (hardMode && playerStats[rowIndex][11] == 0) {
                // gameMode 0 labels groupIndex and other modes label awayPlayer, the same choice
                // as the bottom-left label.
                String team = getText(266 + ((gameMode == 0) ? groupIndex : awayPlayer));
                // Worked example: scores[0] = 120 and lives = 95 gives 120 - 95 + 1 = 26.
                int overs = (scores[0] - lives) + 1;
                // Shown only when the current over has no balls yet (column 11 is 0), so a whole
                // count is enough. For example, 20 - 12 = 8.
                int balls = ballsPerInnings - ballCount;
                drawLabel(graphics, new StringBuffer(String.valueOf(team)).append(getText(313)).append(" ").append(overs).append(getText(314)).append(" ").append(balls).append(getText(315)).toString(), ballAnimFrame, 194, 17, 0, 1);
            } else {
                if (ballHitGround) {
                    drawLabel(graphics, getText(383), 104, 194, 17, 0, 1);
                } else {
                    switch (bowlType) {
                        case 0:
                            // The asterisk marks the batsmanIndex side, with each name followed by
                            // column 12.
                            drawLabel(graphics, new StringBuffer().append(getText(ballInfo[batsmanIndex][0])).append("*  ").append(ballInfo[batsmanIndex][12]).append("      ").append(getText(ballInfo[nonStrikerIndex][0])).append(" ").append(ballInfo[nonStrikerIndex][12]).toString(), ballAnimFrame, 194, 17, 0, 1);
                            break;
                        case 1:
                            if (playerStats[rowIndex][11] == 0) {
                                drawLabel(graphics, new StringBuffer(String.valueOf(getText(playerStats[rowIndex][0]))).append(" to ").append(getText(ballInfo[batsmanIndex][0])).toString(), ballAnimFrame, 194, 17, 0, 1);
                            } else {
                                // Once balls in the over have been bowled (column 11 nonzero), the
                                // speed replaces the bowler line.
                                drawLabel(graphics, new StringBuffer(String.valueOf(getText(312))).append(" ").append(bowlSpeed).append(" kms/hr").toString(), ballAnimFrame, 194, 17, 0, 1);
                            }
                            break;
                        case 2:

                            drawLabel(graphics, new StringBuffer(String.valueOf(getText(playerStats[rowIndex][0]))).append(" to ").append(getText(ballInfo[batsmanIndex][0])).toString(), ballAnimFrame, 194, 17, 0, 1);
                            break;
                        case 3: {
                            String team = getText(266 + ((gameMode == 0) ? groupIndex : awayPlayer));
                            int overs = (scores[0] - lives) + 1;
                            // Whole count minus one, followed by the balls left in the current
                            // over. With 20 per innings, ballCount 12 and column 11 at 2, this
                            // prints 7.4.
                            int balls = (ballsPerInnings - ballCount) - 1;
                            int remaining = 6 - playerStats[rowIndex][11];

                            drawLabel(graphics, new StringBuffer(String.valueOf(team)).append(getText(313)).append(" ").append(overs).append(getText(314)).append(" ").append(balls).append(".").append(remaining).append(" ").append(getText(232)).toString(), ballAnimFrame, 194, 17, 0, 1);
                            break;
                        }
                        case 4:
                            // Uses the side opposite to the team label drawn at the bottom left.
                            drawLabel(graphics, new StringBuffer(String.valueOf(getText(266 + ((gameMode == 0) ? awayPlayer : groupIndex)))).append(" ").append(scores[0]).append("/").append(scores[1]).toString(), ballAnimFrame, 194, 17, 0, 1);
                            break;
                        default:
                            break;

                    }
                }

            }


        } else {

            // "(P)" is appended while ballCount is below bowlerCount. The same boundary switches
            // the fielding badge limits in paintFielderDots.
            String dots = (ballCount < bowlerCount) ? "(P)" : "";
            drawLabel(graphics, getText(232), 61, 194, 20, 0, 3);
            if (playerStats[rowIndex][11] != 6) {
                drawLabel(graphics, new StringBuffer().append(ballCount).append(".").append(playerStats[rowIndex][11]).append(dots).toString(), 88, 194, 20, 0, 1);
            } else {
                // A completed over (column 11 reaching 6) is shown as the next whole number before
                // ballCount moves on. For example, ballCount 3 shows 4.0 rather than 3.6.
                drawLabel(graphics, new StringBuffer().append(ballCount + 1).append(".0").append(" ").append(dots).toString(), 88, 194, 20, 0, 1);
            }
            if (hardMode) {
                // Shows one more than scores[0].
                drawLabel(graphics, new StringBuffer(String.valueOf(getText(392))).append(" ").append(scores[0] + 1).toString(), 124, 194, 20, 0, 1);
            }
        }
        {
            // Draws frame 50 twice, at x 0 and x 189.
            for (int i = 0; i < 2; ++i) {
                spriteSheets[9].drawFrame(graphics, 50, 0 + i * 189, 191, 0);
            }
            drawLabel(graphics, getText(266 + ((gameMode == 0) ? groupIndex : awayPlayer)), 1, 195, 20, 0, 3);
            drawLabel(graphics, new StringBuffer(" ").append(lives).append("/").append(wicketCount).toString(), 22, 195, 20, 1, 3);
        }
    }

    private void paintWaitScreen(Graphics graphics) {
        spriteSheets[9].drawFrame(graphics, 55, 0, 82, 0);
        drawLabel(graphics, getText(303), 104, 104, 17, 0, 3);
    }

    private void paintVersus(Graphics graphics) {
        spriteSheets[9].drawFrame(graphics, 45, 20, 52, 0);
        drawLabel(graphics, getText(275 + groupIndex), 14, 170, 20, 0, 2);
        drawLabel(graphics, getText(275 + awayPlayer), 163, 170, 17, 0, 2);
        sprites[22][1].update(animFrame);
        sprites[22][1].setX(43);
        sprites[22][1].setY(143);
        sprites[22][1].paint(graphics);
        sprites[22][2].update(animFrame);
        sprites[22][2].setX(146);
        sprites[22][2].setY(143);
        sprites[22][2].paint(graphics);
        drawLabel(graphics, getText(368), 104, 60, 17, 0, 3);
        drawTextBox(graphics, getText(369 + bonusC), 159, 2, 64, 17, 0, 3);
    }

    private void updateCommand() {
        switch (ballCount2) {
            case 1:
                switch (ballVariant) {
                    case 2:
                        menuChoice = 0;
                        break;
                    case 3:
                    case 4:
                        menuChoice = randomIndex(0, 1);
                        break;
                    default:
                        break;
                }
                // Clearing ballCount2 makes this command run once per request.
                ballCount2 = 0;
                menuChoice = 1;
                soundPlayer.stop();
                screenState = 30;
                break;
            case 2:
                // A zero in column 12 together with 1 in column 15 takes this path. Column 17
                // equal to 3 queues a replay instead of returning to screen 30.
                if (ballInfo[batsmanIndex][12] == 0 && ballInfo[batsmanIndex][15] == 1) {
                    duckAnimRunning = true;
                    System.out.println(new StringBuffer("duckAnimInProgress").append(false).toString());
                    if (duckAnimRunning) {
                        if (ballInfo[batsmanIndex][17] == 3) {
                            if (!active) {
                                // replayStart is only moved while not active, so an ongoing replay
                                // keeps its start.
                                bowlers.replayStart = bowlers.count;
                            }
                            bowlers.pending = true;
                            // Marks the latest entry and then appends, so count must already be at
                            // least 1 and entries must have room for count + 1.
                            bowlers.entries[bowlers.count - 1][7] = 1;
                            bowlers.entries[bowlers.count - 1][5] = 0;
                            bowlers.count++;
                            screenState = 49;
                            new StringBuffer(" initHawkEye()1  ").append(bowlers.replayStart).toString();
                        } else {
                            menuChoice = 0;
                            screenState = 30;
                        }
                        duckAnimRunning = false;
                        ballCount2 = 0;
                    }
                } else {
                    ballCount2 = 0;
                    if (ballInfo[batsmanIndex][17] == 3) {
                        if (!active) {
                            bowlers.replayStart = bowlers.count;
                        }
                        bowlers.pending = true;
                        bowlers.entries[bowlers.count - 1][7] = 1;
                        bowlers.entries[bowlers.count - 1][5] = 0;
                        bowlers.count++;
                        screenState = 49;
                        new StringBuffer(" initHawkEye()2  ").append(bowlers.replayStart).toString();
                    } else {
                        menuChoice = 0;
                        screenState = 30;
                    }
                }
                // The sound is stopped on both the replay path and the screen 30 path.
                soundPlayer.stop();
        }
    }

    private void paintFielderDots(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 104 * 2, 104 * 2);
        spriteSheets[4].drawFrame(graphics, 0, 104, 104, 0);
        // Reset on every paint, so nine dots are always drawn.
        fielderCount = 9;
        for (int i = 0; i < fielderCount; ++i) {
            if (ballPositions[i][2] == 1) {
                graphics.setColor(0, 255, 0);
            } else {
                graphics.setColor(255, 0, 0);
            }
            // Positions are fixed point with 12 fractional bits, scaled down by 12 for the map.
            // For example, a raw x of 393216 gives 393216 >> 12 = 96, then 96 / 12 = 8, then 8 +
            // 18 = 26 px.
            graphics.fillRect((ballPositions[i][0] >> 12) / 12 + 3 + 15, (ballPositions[i][1] >> 12) / 12 + 23, 2, 2);
        }
        // Badge 3 shows while ballStart is under the limit for the current phase: 7 once ballCount
        // reaches bowlerCount, and earlyFieldSets.length - 1 before that. Badge 2 shows whenever
        // ballStart is above 0.
        if (ballStart < 7 && ballCount >= bowlerCount) {
            drawBadge(graphics, 3, 94, 178);
        } else if (ballStart < GameData.earlyFieldSets.length - 1 && ballCount < bowlerCount) {
            drawBadge(graphics, 3, 94, 178);
        }
        if (ballStart != 0) {
            drawBadge(graphics, 2, 94, 25);
        }
        drawLabel(graphics, getText(340 + ballStart), 104, 15, 17, 1, 3);
    }

    // picks a fielding set for the current stage of the innings
    private void updateStage() {
        switch (ballsPerInnings) {
            case 5:
                if (ballCount < 2) {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.earlyFieldSets[randomTarget];
                } else if (ballCount == 2) {
                    randomTarget = randomIndex(0, 1);
                    ballStart = GameData.middleFieldSets[randomTarget];
                } else {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.lateFieldSets[randomTarget];
                }
                break;
            case 10:
                if (ballCount < 3) {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.earlyFieldSets[randomTarget];
                } else if (ballCount > 2 && ballCount < 7) {
                    randomTarget = randomIndex(0, 1);
                    ballStart = GameData.middleFieldSets[randomTarget];
                } else {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.lateFieldSets[randomTarget];
                }
                break;
            case 15:
                if (ballCount < 5) {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.earlyFieldSets[randomTarget];
                } else if (ballCount > 4 && ballCount < 10) {
                    randomTarget = randomIndex(0, 1);
                    ballStart = GameData.middleFieldSets[randomTarget];
                } else {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.lateFieldSets[randomTarget];
                }
                break;
            case 20:
                if (ballCount < 7) {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.earlyFieldSets[randomTarget];
                } else if (ballCount > 6 && ballCount < 13) {
                    randomTarget = randomIndex(0, 1);
                    ballStart = GameData.middleFieldSets[randomTarget];
                } else {
                    randomTarget = randomIndex(0, 2);
                    ballStart = GameData.lateFieldSets[randomTarget];
                }
                break;
        }
        loadFieldingSet();
    }

    private void paintMatchResult(Graphics g, byte state) {
        int player = 1;
        switch (state) {
            case 0:
                if (mode == 2) {
                    sprites[1][0].setAnimation(0);
                } else {
                    sprites[1][0].setAnimation(1);
                }
                if (gameMode == 1) {
                    if (playerStats[rowIndex][19] != 0 || ballInAir2) {
                        screenState = 14;
                    } else {
                        screenState = 26;
                    }
                }
                if (gameMode == 0) {
                    // Because this branch only runs when gameMode is 0, the test reduces to this:
                    // screen 14 needs wicketCount nonzero, plus a negative count, stats column 19
                    // set, or ballInAir2. A wicketCount of 0 always leads to 26.
                    if ((wicketCount <= 0 || playerStats[rowIndex][19] != 0 || ballInAir2) && (wicketCount != 0 || gameMode != 0)) {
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
                    player = rowIndex;
                }
                clearScreen(g);
                drawHeaderFrame(g);
                spriteSheets[9].drawFrame(g, 48, 0, 71, 0);
                drawValue = (byte) playerStats[player][5];
                // Painting also updates the static batsmanId and mode. State 0 later reads mode to
                // pick the animation.
                batsmanId = playerStats[player][1];
                mode = GameData.playerAttributes[batsmanId][5];
                spriteSheets[25].drawFrame(g, drawValue, 15, 89, 0);
                // A value of 100 fills the full 24 px and 75 gives 18 px. Integer division
                // truncates.
                int width = (24 * playerStats[player][3]) / 100;
                g.setColor(0x9F, 0x9F, 0xFF);
                g.fillRect(138, 95, width, 4);
                for (int i = 0; i < 4; i++) {
                    drawLabel(g, getText(378 + i), 42 + (i * 30), 107, 17, 0, 3);
                    if (i == 0 || i == 1) {
                        drawLabel(g, new StringBuffer().append(playerStats[player][6 + i]).toString(), 42 + (i * 30), 122, 17, 0, 3);
                    } else if (i == 3) {
                        drawLabel(g, new StringBuffer().append(playerStats[player][8]).append(" - ").append(playerStats[player][9]).toString(), 42 + (i * 30), 122, 17, 0, 3);
                    } else if (i == 2) {
                        drawLabel(g, new StringBuffer().append(playerStats[player][10]).toString(), 42 + (i * 30), 122, 17, 0, 3);
                    }
                }
                drawLabel(g, getText(playerStats[player][0]), 17, 92, 20, 0, 2);
                if (mode == 1) {
                    // Mode 1 text is drawn further left, at x 74 instead of 91.
                    drawLabel(g, getText(394 + mode), 74, 94, 20, 0, 4);
                } else {
                    drawLabel(g, getText(394 + mode), 91, 94, 20, 0, 4);
                }
                // Without select or left soft only back is handled. Back returns to screen 26 only
                // in gameMode 1, and other modes just refresh.
                if (!isSelectPressed() && !isLeftSoftPressed()) {
                    if (isBackPressed()) {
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
                    rowIndex = chosenPlayer;
                    excludedBatsman = rowIndex;
                    batsmanId = playerStats[rowIndex][1];
                    mode = GameData.playerAttributes[batsmanId][5];
                    if (mode == 2) {
                        sprites[1][0].setAnimation(0);
                    } else {
                        sprites[1][0].setAnimation(1);
                    }
                }
                // Progress is stored through the path matching the saved flow before the screen
                // changes.
                if (extraType == 2) {
                    readWriteRecord((byte) 1, (byte) 3);
                }
                if (extraType == 1) {
                    syncState((byte) 1, (byte) 1);
                }
                if (gameMode != 1 || ballCount < 0) {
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
    private void paintShotPhase(Graphics graphics) {
        int index = 1 + wicketCount;
        spriteSheets[9].drawFrame(graphics, 49, 0, 149, 0);
        drawValue = (byte) ((gameMode == 0) ? batsmanStartStats[index][5] : alternateStats[index][5]);
        spriteSheets[25].drawFrame(graphics, drawValue, 15, 148, 0);
        graphics.setColor(0x9F, 0x9F, 0xFF);
        // Bar width is 8 px per unit below 3. For example, frameScores column 1 equal to 1 gives
        // 16 px, and 3 gives an empty bar.
        graphics.fillRect(138, 174, (3 - frameScores[index][1]) * 8, 4);
        for (int i = 0; i < 4; ++i) {
            drawLabel(graphics, getText(373 + i), 42 + (i * 30), 187, 17, 0, 3);
            drawLabel(graphics, new StringBuffer().append(ballInfo[index][3 + i]).toString(), 42 + (i * 30), 200, 17, 0, 3);
        }

        drawLabel(graphics, getText(ballInfo[index][0]), 20, 171, 20, 0, 2);
        drawLabel(graphics, getText(398 + ((ballInfo[index][2] == 0) ? 0x00 : 0x01)), 104, 171, 20, 0, 3);
        // bowlPhase moves 1 to 2 to 3 each time update returns false. Any other value draws only
        // the panel. Column 2 equal to 1 resets the transform and applies the deltas in reverse.
        switch (bowlPhase) {
            case 1:
                boolean finished = sprites[0][0].update(animFrame);
                if (ballInfo[index][2] == 1) {
                    sprites[0][0].setTransform(0);
                    cursorX3 -= sprites[0][0].getDx();
                    cursorY3 -= sprites[0][0].getDy();
                } else {
                    cursorX3 += sprites[0][0].getDx();
                    cursorY3 += sprites[0][0].getDy();
                }
                sprites[0][0].setX(cursorX3 - cameraX);
                sprites[0][0].setY(cursorY3 - cameraY);
                sprites[0][0].paint(graphics);
                if (!finished) {
                    sprites[0][0].setAnimation(GameData.animationFrames[32][0]);
                    bowlPhase = 2;
                }
                break;
            case 2:
                finished = sprites[0][0].update(animFrame);
                if (ballInfo[index][2] == 1) {
                    sprites[0][0].setTransform(0);
                    cursorX3 -= sprites[0][0].getDx();
                    cursorY3 -= sprites[0][0].getDy();
                } else {
                    cursorX3 += sprites[0][0].getDx();
                    cursorY3 += sprites[0][0].getDy();
                }
                sprites[0][0].setX(cursorX3 - cameraX);
                sprites[0][0].setY(cursorY3 - cameraY);
                sprites[0][0].paint(graphics);
                if (!finished) {
                    sprites[0][0].setAnimation(GameData.animationFrames[32][0]);
                    bowlPhase = 3;
                    // On entering phase 3 the figure is repositioned to centerX2 + 520 before
                    // moving on.
                    cursorX3 = centerX2 + 312 + 208;
                }
                break;
            case 3:
                finished = sprites[0][0].update(animFrame);
                if (ballInfo[index][2] == 1) {
                    sprites[0][0].setTransform(0);
                    cursorX3 -= sprites[0][0].getDx();
                    cursorY3 -= sprites[0][0].getDy();
                } else {
                    cursorX3 += sprites[0][0].getDx();
                    cursorY3 += sprites[0][0].getDy();
                }
                sprites[0][0].setX(cursorX3 - cameraX);
                sprites[0][0].setY(cursorY3 - cameraY);
                sprites[0][0].paint(graphics);
                if (!finished) {
                    soundPlayer.stop();
                    // The final phase ends by stopping the sound and handing over to resetRound2.
                    resetRound2();
                }
                break;
        }
    }

}
