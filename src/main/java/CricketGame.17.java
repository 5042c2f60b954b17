import javax.microedition.lcdui.Graphics;

// Height and swing meters, cursor to target grid, deliveries, strokes and wickets from rolls.
public final class CricketGame extends BaseCanvas implements GameData {


    /**
     * Picks an angle for the delivery from bowlerId, the slot and the rating band. Rules are
     * checked in order, and a later match overwrites angleIndex from an earlier one. Cases 0 and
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
                            angleIndex = 0;
                        } else {
                            angleIndex = 1;
                        }
                        ballResult = 1;
                    }
                    if (slot == 0 && rating == 0) {
                        if (randomRange(0, 10) == 0) {
                            angleIndex = 0;
                            ballResult = 1;
                        } else if (randomRange(0, 7) == 0) {
                            angleIndex = 1;
                            ballResult = 1;
                        }
                    }
                }
                // Not an else. The rating 0 block above can set an angle, and the ballFlags[2]
                // check below still runs for every rating.
                if ((rating == 2 || rating == 1) && randomRange(0, 3) == 0) {
                    if (slot == 2) {
                        angleIndex = 1;
                        ballResult = 1;
                    }
                }
                // Checked last, so a hit here replaces any angle chosen above.
                if (ballFlags[2] == 2 && randomRange(0, 10) == 0) {
                    angleIndex = 2;
                    ballResult = 1;
                }
                break;
            case 1:
                if (rating == 0) {
                    if ((slot == 2 || slot == 1) && ballFlags[2] == 2) {
                        if (randomRange(0, 5) == 0) {
                            angleIndex = 0;
                        } else {
                            angleIndex = 1;
                        }
                        ballResult = 1;
                    }
                    if (slot == 0 && rating == 0) {
                        if (randomRange(0, 10) == 0) {
                            angleIndex = 0;
                            ballResult = 1;
                        } else if (randomRange(0, 7) == 0) {
                            angleIndex = 1;
                            ballResult = 1;
                        }
                    }
                }
                if ((rating == 2 || rating == 1) && randomRange(0, 3) == 0) {
                    if (slot == 2) {
                        angleIndex = 1;
                        ballResult = 1;
                    }
                }
                if (ballFlags[2] == 2 && randomRange(0, 10) == 0) {
                    angleIndex = 2;
                    ballResult = 1;
                }
                break;
            case 2:
                if (rating == 0 || rating == 1) {
                    if (randomRange(0, 3) == 0) {
                        if (slot == 2 || slot == 1) {
                            angleIndex = 0;
                            ballResult = 1;
                        }
                    }
                }
                break;
            case 3:
                if (rating == 0) {
                    if ((slot == 8 || slot == 7) && ballFlags[2] == 2) {
                        if (randomRange(0, 1) == 0) {
                            angleIndex = 0;
                        } else {
                            angleIndex = 1;
                        }
                        ballResult = 1;
                    }
                }
                // The break leaves the switch on the first hit, so angle 3 is only tried after the
                // roll for angle 2 fails.
                if (ballFlags[2] == 2) {
                    if (randomRange(0, 6) == 0) {
                        angleIndex = 2;
                        ballResult = 1;
                        break;
                    }
                    if (randomRange(0, 5) == 0) {
                        angleIndex = 3;
                        ballResult = 1;
                        break;
                    }
                }
                break;
            case 4:
                if (rating == 0) {
                    if ((slot == 8 || slot == 7) && ballFlags[2] == 2) {
                        if (randomRange(0, 1) == 0) {
                            angleIndex = 0;
                        } else {
                            angleIndex = 1;
                        }
                        ballResult = 1;
                    }
                }
                if (ballFlags[2] == 2) {
                    if (randomRange(0, 6) == 0) {
                        angleIndex = 2;
                        ballResult = 1;
                        break;
                    }
                    if (randomRange(0, 5) == 0) {
                        angleIndex = 3;
                        ballResult = 1;
                        break;
                    }
                }
                break;
            case 5:
                if (rating == 0 || rating == 1) {
                    if (slot == 8) {
                        angleIndex = 0;
                        ballResult = 1;
                    }
                }
                break;
            case 6:
                if (rating == 0 || rating == 1) {
                    if (ballFlags[2] == 2) {
                        if (slot == 5 || slot == 4) {
                            if (randomRange(0, 1) == 0) {
                                angleIndex = 0;
                                ballResult = 1;
                            } else if (randomRange(0, 4) == 1) {
                                angleIndex = 1;
                                ballResult = 1;
                            }
                        }
                    }
                }
                if (rating == 2) {
                    if (slot == 5) {
                        angleIndex = 1;
                        ballResult = 1;
                    }
                }
                break;
            case 7:
                if (rating == 0 || rating == 1) {
                    if (ballFlags[2] == 2) {
                        if (slot == 5 || slot == 4) {
                            if (randomRange(0, 1) == 0) {
                                angleIndex = 0;
                                ballResult = 1;
                            } else if (randomRange(0, 4) == 1) {
                                angleIndex = 1;
                                ballResult = 1;
                            }
                        }
                    }
                }
                if (rating == 2) {
                    if (slot == 5) {
                        angleIndex = 1;
                        ballResult = 1;
                    }
                }
                break;
            case 8:
                if (rating == 0 || rating == 1) {
                    if (ballFlags[2] == 2) {
                        if (slot == 5 || slot == 4) {
                            if (randomRange(0, 1) == 0) {
                                angleIndex = 0;
                                ballResult = 1;
                            } else if (randomRange(0, 4) == 1) {
                                angleIndex = 1;
                                ballResult = 1;
                            }
                        }
                    }
                }
                if (rating == 2) {
                    if (slot == 5) {
                        angleIndex = 1;
                        ballResult = 1;
                    }
                }
                break;
            default:
                break;
        }
        // Runs after the switch so that ballIndex 11 or 12 always clears ballResult, overriding
        // the batsman rules. Nothing else here resets ballResult, so on other balls it keeps its
        // earlier value unless a rule sets it to 1.
        if (ballIndex == 12 || ballIndex == 11) {
            ballResult = 0;
        }
    }

    /**
     * Chooses a stroke by bonusA and rating band. When batsmanStats[strikerIndex][2] is 0 the stroke
     * comes from selectDefaultStroke, otherwise from chooseRandomTarget. The spinValue test admits
     * the low and middle stances from setVerticalStance (0/1, 6/7, 3/4) and excludes the high ones
     * (2, 8, 5). bonusA cases 0 to 2 carry the same rules; other values change nothing.
     */
    private void chooseShot2() {
        if (batsmanStats[strikerIndex][2] == 0) {
            int rating = getRatingBand();
            switch (bonusA) {
                case 0:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (spinValue == 0 || spinValue == 1 || spinValue == 3 || spinValue == 4 || spinValue == 6 || spinValue == 7) {
                                ballResult = 1;
                                angleIndex = 0;
                                selectDefaultStroke();
                            }
                        }
                    }
                    // rating is a single value, so at most one of the two rating blocks runs per
                    // call.
                    if (rating == 2 && randomRange(0, 5) == 0) {
                        ballResult = 1;
                        if (randomRange(0, 1) == 0) {
                            angleIndex = 1;
                        } else {
                            angleIndex = 2;
                        }
                        selectDefaultStroke();
                    }
                    break;
                case 1:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (spinValue == 0 || spinValue == 1 || spinValue == 3 || spinValue == 4 || spinValue == 6 || spinValue == 7) {
                                ballResult = 1;
                                angleIndex = 0;
                                selectDefaultStroke();
                            }
                        }
                    }
                    if (rating == 2 && randomRange(0, 5) == 0) {
                        ballResult = 1;
                        if (randomRange(0, 1) == 0) {
                            angleIndex = 1;
                        } else {
                            angleIndex = 2;
                        }
                        selectDefaultStroke();
                    }
                    break;
                case 2:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0 && (spinValue == 0 || spinValue == 1 || spinValue == 3 || spinValue == 4 || spinValue == 6 || spinValue == 7)) {
                            ballResult = 1;
                            angleIndex = 0;
                            selectDefaultStroke();
                        }
                    }
                    if (rating == 2 && randomRange(0, 5) == 0) {
                        ballResult = 1;
                        if (randomRange(0, 1) == 0) {
                            angleIndex = 1;
                        } else {
                            angleIndex = 2;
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
                            if (spinValue == 0 || spinValue == 1 || spinValue == 3 || spinValue == 4 || spinValue == 6 || spinValue == 7) {
                                ballResult = 1;
                                angleIndex = 0;
                                chooseRandomTarget();
                            }
                        }
                    }
                    if (rating == 2) {
                        if (randomRange(0, 5) == 0) {
                            ballResult = 1;
                            angleIndex = 1;
                            chooseRandomTarget();
                        }
                    }
                    break;
                case 1:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (spinValue == 0 || spinValue == 1 || spinValue == 3 || spinValue == 4 || spinValue == 6 || spinValue == 7) {
                                ballResult = 1;
                                angleIndex = 0;
                                chooseRandomTarget();
                            }
                        }
                    }
                    if (rating == 2) {
                        if (randomRange(0, 5) == 0) {
                            ballResult = 1;
                            angleIndex = 1;
                            chooseRandomTarget();
                        }
                    }
                    break;
                case 2:
                    if (rating == 0 || rating == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (spinValue == 0 || spinValue == 1 || spinValue == 3 || spinValue == 4 || spinValue == 6 || spinValue == 7) {
                                ballResult = 1;
                                angleIndex = 0;
                                chooseRandomTarget();
                            }
                        }
                    }
                    if (rating == 2) {
                        if (randomRange(0, 5) == 0) {
                            ballResult = 1;
                            angleIndex = 1;
                            chooseRandomTarget();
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
     * stance. The paceValue pairs per mode (0/2, 6/8, 3/5) are the below-half and above-half values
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
                            if (paceValue == 2 || paceValue == 0) {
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
                        if (paceValue == 5 || paceValue == 3) {
                            if (roll == 0) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 1) {
                    short roll = randomRange(0, 5);
                    if (rating == 2 || rating == 1) {
                        if (ballFlags[2] == 1) {
                            if (paceValue == 8 || paceValue == 6) {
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
                        if (paceValue == 2 || paceValue == 0) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 2) {
                    short roll = randomRange(0, 3);
                    if (rating == 2 || rating == 1) {
                        if (paceValue == 5 || paceValue == 3) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 1) {
                    short roll = randomRange(0, 3);
                    if (rating == 2 || rating == 1) {
                        if (paceValue == 8 || paceValue == 6) {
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
                        if (paceValue == 2 || paceValue == 0) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 2) {
                    short roll = randomRange(0, 2);
                    if (rating == 2 || rating == 1) {
                        if (paceValue == 5 || paceValue == 3) {
                            if (roll == 1) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerStyle == 1) {
                    short roll = randomRange(0, 2);
                    if (rating == 2 || rating == 1) {
                        if (paceValue == 8 || paceValue == 6) {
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
        // isLongHop is false, neither branch runs and the marker stays put.
        if (batHeight < 5 && !isLongHop) {
            riseTick++;
            if (riseTick % 2 == 0) {
                riseTick = 0;
                batHeight++;
            }
            if (batHeight == 5) {
                isLongHop = true;
            }
        } else if (isLongHop) {
            riseTick++;
            if (riseTick % 2 == 0) {
                riseTick = 0;
                batHeight--;
            }
            if (batHeight == 0) {
                isLongHop = false;
            }
        }
    }

    /**
     * Sweeps ballSpinRaw from 0 up to batsmanLimits[bowlerId][4] * 8 in steps of 4, one step
     * every second tick, then back down. With a limit of 5 the top is 40, reached after 10 steps
     * or 20 ticks. The equality tests that turn the sweep rely on ballSpinRaw staying a multiple
     * of 4; starting from 0 it does.
     */
    private void animateSwing() {
        if (ballSpinRaw < batsmanLimits[bowlerId][4] * 8 && !isSwingReturning) {
            swingTick++;
            if (swingTick % 2 == 0) {
                swingTick = 0;
                ballSpinRaw += 4;
            }
            // Tested in the same tick as the step, so the sweep turns without pausing at the top.
            if (ballSpinRaw == batsmanLimits[bowlerId][4] * 8) {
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
     * meterBaseX[bowlerStyle] plus ballSpinRaw / 4, one pixel per swing step.
     */
    private void paintBatsman(Graphics graphics) {
        sprites[21][0].update(previousKeyState);
        spriteSheets[21].paint(graphics, 1 + batHeight * 2, 5, 118, 0);
        spriteSheets[21].paint(graphics, meterBaseX[bowlerStyle] + ballSpinRaw / 4, 5, 118, 0);
        // && binds tighter than ||. The right bar is skipped when ballVariant is 7 and ended is
        // set, or whenever ballState is not -1.
        if (ballVariant == 7 && ended || ballState != -1) {
            return;
        }
        drawRightBar(graphics);
    }

    /**
     * Rows are 12 px high after a 2 px margin; 30 px below the grid top gives (30 - 2) / 12 = 2.
     * Java division truncates toward zero, so small negative results already give 0. The clamp
     * only catches offsets 10 px or more above the grid. Inside the area, offsets 0..37 give rows
     * 0..2.
     */
    private int getTouchRow() {
        int unusedIndex = 0;
        int row;
        if ((row = (cursorOffsetY - targetGrid[0][1] - 2) / 12) < 0) {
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
        int unusedIndex = 0;
        int col;
        return col = (cursorOffsetX - targetGrid[0][0] - 2) / 15;
    }

    /**
     * The finer pattern grid has rows 6 px high and, in getCellCol, columns 7 px wide, with no
     * margin. Inside the area both run 0..6, matching the 7 by 7 table loadBallPattern indexes.
     */
    private int getCellRow() {
        int unusedIndex = 0;
        int row;
        if ((row = (cursorOffsetY - targetGrid[0][1]) / 6) < 0) {
            row = 0;
        }
        return row;
    }

    private int getCellCol() {
        int unusedIndex = 0;
        int col;
        return col = (cursorOffsetX - targetGrid[0][0]) / 7;
    }

    /**
     * The area is the 45 by 36 grid plus the 2 px margin, 47 px wide and 38 px high. The right and
     * bottom edges are exclusive.
     */
    private boolean isTouchInsideArea() {
        if (cursorOffsetY >= targetGrid[0][1] && cursorOffsetY < targetGrid[0][1] + 36 + 2 && cursorOffsetX >= targetGrid[0][0] && cursorOffsetX < targetGrid[0][0] + 45 + 2) {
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
        objects[4][1] = modeStartPositions[bowlerStyle][0];
        objects[4][2] = modeStartPositions[bowlerStyle][1];
        modeOffsets[bowlerStyle][0] = modeOffsets[bowlerStyle][0];
        modeOffsets[bowlerStyle][1] = modeOffsets[bowlerStyle][1];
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
            if (objects[2][1] - 10 > targetGrid[0][0] && objects[2][1] - 10 < targetGrid[0][0] + 15) {
                zone = 0;
            } else if (objects[2][1] - 10 > targetGrid[0][0] + 15 && objects[2][1] - 10 < targetGrid[0][0] + 30) {
                zone = 1;
            } else if (objects[2][1] - 10 > targetGrid[0][0] + 30) {
                zone = 2;
            }
        } else if (objects[2][1] > targetGrid[0][0] && objects[2][1] < targetGrid[0][0] + 15) {
            zone = 0;
        } else if (objects[2][1] > targetGrid[0][0] + 15 && objects[2][1] < targetGrid[0][0] + 30) {
            zone = 1;
        } else if (objects[2][1] > targetGrid[0][0] + 30) {
            zone = 2;
        }
        return zone;
    }

    /**
     * Zone 2 moves targetCol down by one and zone 0 moves it up by one, stopping at 0 and 2; zone
     * 1 leaves it. When the cursor is outside the area, targetRow and targetCol keep their
     * previous values and the shift applies on top of them. lastZone is kept for selectStroke.
     */
    private void updateZone2() {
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
        for (int i = 0; i < ballPatterns[ballRow * 7 + ballCol].length; i++) {
            ballFlags[i] = ballPatterns[ballRow * 7 + ballCol][i];
            new StringBuffer(String.valueOf(i)).append("   **   ").append(ballFlags[0]).append("   ").append(ballFlags[1]).append("  balllength   ").append(ballFlags[2]).append(" ROW ").append(ballRow).append(" COL ").append(ballCol).append(" length  ").append(ballPatterns[ballRow * 7 + ballCol].length).toString();
        }
    }

    /**
     * Buckets batHeight against half of (limit 3 minus limit 2), truncated. With limits 1 and 6
     * the half is 2: batHeight 3 gives the high value, 1 the low value and 2 the middle. Each mode
     * has its own low/middle/high triple (0/1/2, 6/7/8, 3/4/5); other modes leave spinValue
     * unchanged.
     */
    private void setVerticalStance() {
        int unusedIndex = 0;
        int half = (batsmanLimits[bowlerId][3] - batsmanLimits[bowlerId][2]) / 2;
        switch (bowlerStyle) {
            case 0:
                if (batHeight > half) {
                    spinValue = 2;
                    break;
                }
                if (batHeight < half) {
                    spinValue = 0;
                    break;
                }
                spinValue = 1;
                break;
            case 1:
                if (batHeight > half) {
                    spinValue = 8;
                    break;
                }
                if (batHeight < half) {
                    spinValue = 6;
                    break;
                }
                spinValue = 7;
                break;
            case 2:
                if (batHeight > half) {
                    spinValue = 5;
                    break;
                }
                if (batHeight < half) {
                    spinValue = 3;
                    break;
                }
                spinValue = 4;
                break;
        }
    }

    /**
     * The half is limit 4 times 4, which ballSpinRaw hits exactly because it moves in steps of 4.
     * With a limit of 5 the half is 20: 16 gives the low value, 24 the high and 20 the middle. The
     * low/middle/high triples per mode are 0/1/2, 6/7/8 and 3/4/5.
     */
    private void setHorizontalStance() {
        int unusedIndex = 0;
        int half = batsmanLimits[bowlerId][4] * 8 / 2;
        switch (bowlerStyle) {
            case 0:
                if (ballSpinRaw > half) {
                    paceValue = 2;
                    break;
                }
                if (ballSpinRaw < half) {
                    paceValue = 0;
                    break;
                }
                paceValue = 1;
                break;
            case 1:
                if (ballSpinRaw > half) {
                    paceValue = 8;
                    break;
                }
                if (ballSpinRaw < half) {
                    paceValue = 6;
                    break;
                }
                paceValue = 7;
                break;
            case 2:
                if (ballSpinRaw > half) {
                    paceValue = 5;
                    break;
                }
                if (ballSpinRaw < half) {
                    paceValue = 3;
                    break;
                }
                paceValue = 4;
                break;
        }
    }

    /**
     * One roll picks between two spinValue values per batsman; a bowlerId outside 0..8 leaves
     * spinValue unchanged.
     */
    private void randomizeVerticalStance() {
        switch (bowlerId) {
            case 0:
                if (randomRange(0, 1) == 0) {
                    spinValue = 2;
                    break;
                }
                spinValue = 2;
                break;
            case 1:
                if (randomRange(0, 1) == 0) {
                    spinValue = 2;
                    break;
                }
                spinValue = 1;
                break;
            case 2:
                if (randomRange(0, 1) == 0) {
                    spinValue = 0;
                    break;
                }
                spinValue = 1;
                break;
            case 3:
                if (randomRange(0, 1) == 0) {
                    spinValue = 8;
                    break;
                }
                spinValue = 7;
                break;
            case 4:
                if (randomRange(0, 1) == 0) {
                    spinValue = 8;
                    break;
                }
                spinValue = 7;
                break;
            case 5:
                if (randomRange(0, 1) == 0) {
                    spinValue = 6;
                    break;
                }
                spinValue = 7;
                break;
            case 6:
                if (randomRange(0, 1) == 0) {
                    spinValue = 5;
                    break;
                }
                spinValue = 5;
                break;
            case 7:
                if (randomRange(0, 1) == 0) {
                    spinValue = 5;
                    break;
                }
                spinValue = 7;
                break;
            case 8:
                if (randomRange(0, 1) == 0) {
                    spinValue = 3;
                    break;
                }
                spinValue = 7;
                break;
        }
    }

    /**
     * One roll picks between two paceValue values per batsman; a bowlerId outside 0..8 leaves
     * paceValue unchanged.
     */
    private void randomizeHorizontalStance() {
        switch (bowlerId) {
            case 0:
                if (randomRange(0, 1) == 0) {
                    paceValue = 0;
                    break;
                }
                paceValue = 1;
                break;
            case 1:
                if (randomRange(0, 1) == 0) {
                    paceValue = 1;
                    break;
                }
                paceValue = 1;
                break;
            case 2:
                if (randomRange(0, 1) == 0) {
                    paceValue = 2;
                    break;
                }
                paceValue = 0;
                break;
            case 3:
                if (randomRange(0, 1) == 0) {
                    paceValue = 7;
                    break;
                }
                paceValue = 6;
                break;
            case 4:
                if (randomRange(0, 1) == 0) {
                    paceValue = 7;
                    break;
                }
                paceValue = 7;
                break;
            case 5:
                if (randomRange(0, 1) == 0) {
                    paceValue = 8;
                    break;
                }
                paceValue = 6;
                break;
            case 6:
                if (randomRange(0, 1) == 0) {
                    paceValue = 3;
                    break;
                }
                paceValue = 4;
                break;
            case 7:
                if (randomRange(0, 1) == 0) {
                    paceValue = 3;
                    break;
                }
                paceValue = 5;
                break;
            case 8:
                if (randomRange(0, 1) == 0) {
                    paceValue = 3;
                    break;
                }
                paceValue = 4;
                break;
        }
    }

    private void selectStroke() {
        updateZone2();
        // stroke table index taken from the swing meter position
        int shotIndex = 5 - (batsmanLimits[bowlerId][4] - ballSpinRaw / 4);
        new StringBuffer(" selectbatsmanStroke >>>>> ").append(shotIndex).toString();
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, shotPoolRow0Col0.length - 1);
                    ballIndex = strokesRow0Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, shotPoolRow0Col1.length - 1);
                    ballIndex = strokesRow0Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, shotPoolRow0Col2.length - 1);
                    ballIndex = strokesRow0Col2[shotIndex];
                }
                // Must stay after the table lookups. When updateZone2 saw zone 2, a column 0
                // target forces ballIndex to 4 whatever the table gave.
                if (targetCol == 0 && lastZone == 2) {
                    ballIndex = 4;
                }
                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, shotPoolRow1Col0.length - 1);
                    ballIndex = strokesRow1Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, shotPoolRow1Col1.length - 1);
                    ballIndex = strokesRow1Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, shotPoolRow1Col2.length - 1);
                    ballIndex = strokesRow1Col2[shotIndex];
                }
                break;
            case 2:
                if (targetCol == 0) {
                    randomRange(0, shotPoolRow2Col0.length - 1);
                    ballIndex = strokesRow2Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, shotPoolRow2Col1.length - 1);
                    ballIndex = strokesRow2Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, shotPoolRow2Col2.length - 1);
                    ballIndex = strokesRow2Col2[shotIndex];
                }
                break;
        }
    }

    /**
     * Uses the same index rule as selectStroke but reads the leftStrokes tables. There is no zone
     * 2 override for row 0, column 0 here.
     */
    private void selectLeftStroke() {
        updateZone2();
        int shotIndex = 5 - (batsmanLimits[bowlerId][4] - ballSpinRaw / 4);
        new StringBuffer(" LEFT  selectbatsmanStroke >>>>> ").append(shotIndex).append(" targetRow ").append(targetRow).append(" targetCol ").append(targetCol).toString();
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, shotPoolRow0Col2.length - 1);
                    ballIndex = leftStrokesRow0Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, shotPoolRow0Col1.length - 1);
                    ballIndex = leftStrokesRow0Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, shotPoolRow0Col0.length - 1);
                    ballIndex = leftStrokesRow0Col2[shotIndex];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, shotPoolRow1Col2.length - 1);
                    ballIndex = leftStrokesRow1Col0[shotIndex];
                }
                if (targetCol == 1) {
                    ballIndex = leftStrokesRow1Col1[shotIndex];
                }
                if (targetCol == 2) {
                    new StringBuffer(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB> ").append(shotIndex).toString();
                    ballIndex = leftStrokesRow1Col2[shotIndex];
                    new StringBuffer(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB ").append(ballIndex).toString();
                }
                break;
            case 2:
                new StringBuffer(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballSpinRaw / 4).toString();
                if (targetCol == 0) {
                    randomRange(0, shotPoolRow2Col2.length - 1);
                    ballIndex = leftStrokesRow2Col0[shotIndex];
                }
                if (targetCol == 1) {
                    randomRange(0, leftShotPoolRow2Col1.length - 1);
                    ballIndex = leftStrokesRow2Col1[shotIndex];
                }
                if (targetCol == 2) {
                    randomRange(0, shotPoolRow2Col0.length - 1);
                    ballIndex = leftStrokesRow2Col2[shotIndex];
                }
                break;
        }
    }

    /**
     * Picks a random entry from the table for the target cell after updateZone2 has shifted the
     * column, so each table must be non-empty. A row or column outside 0..2 leaves ballIndex
     * unchanged.
     */
    private void selectDefaultStroke() {
        updateZone2();
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    short roll = randomRange(0, defaultStrokesRow0Col0.length - 1);
                    ballIndex = defaultStrokesRow0Col0[roll];
                }
                if (targetCol == 1) {
                    short roll = randomRange(0, defaultStrokesRow0Col1.length - 1);
                    ballIndex = defaultStrokesRow0Col1[roll];
                }
                if (targetCol == 2) {
                    short roll = randomRange(0, defaultStrokesRow0Col2.length - 1);
                    ballIndex = defaultStrokesRow0Col2[roll];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    short roll = randomRange(0, defaultStrokesRow1Col0.length - 1);
                    ballIndex = defaultStrokesRow1Col0[roll];
                }
                if (targetCol == 1) {
                    short roll = randomRange(0, defaultStrokesRow1Col1.length - 1);
                    ballIndex = defaultStrokesRow1Col1[roll];
                }
                if (targetCol == 2) {
                    short roll = randomRange(0, defaultStrokesRow1Col2.length - 1);
                    ballIndex = defaultStrokesRow1Col2[roll];
                }
                break;
            case 2:
                new StringBuffer(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballSpinRaw / 4).toString();
                if (targetCol == 0) {
                    short roll = randomRange(0, defaultStrokesRow2Col0.length - 1);
                    ballIndex = defaultStrokesRow2Col0[roll];
                }
                if (targetCol == 1) {
                    short roll = randomRange(0, defaultStrokesRow2Col1.length - 1);
                    ballIndex = defaultStrokesRow2Col1[roll];
                }
                if (targetCol == 2) {
                    short roll = randomRange(0, defaultStrokesRow2Col2.length - 1);
                    ballIndex = defaultStrokesRow2Col2[roll];
                }
                break;
        }
    }
}
