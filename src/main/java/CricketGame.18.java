import javax.microedition.lcdui.Graphics;

/**
 * Canvas for the cricket game. It picks delivery results from the 3x3 target cell, tests touches
 * against the ball, slider and target band, and draws the menu screens. Screen and selection state
 * are static, so all instances share them.
 */
public final class CricketGame extends BaseCanvas implements GameData {
    public AudioPlayer soundPlayer;
    public static int screenState = 0;
    public static int prevScreenState = 0;
    public static int textScrollY;
    public static boolean isFourHit;
    public static boolean hasSave;
    public static int menuIndex = 0;
    public static int subState = 0;
    private Fielder[] fielders;
    public Sprite[][] sprites;
    public SpriteSheet[] spriteSheets;
    public static int ballIndex;
    public Sprite[] extraSprites = new Sprite[11];
    public int[] counters = new int[7];
    public int currentTurn;
    /**
     * isTouchOnTarget indexes this as [targetRow][bounceCount], so bounceCount must stay within
     * 0..9.
     */
    public int[][] rollScores = new int[3][10];
    public int[][] bowlerInfo = new int[15][bowlerInfoSize];
    public static byte gameMode = 0;
    public static int extraType = -1;
    public static int targetRow = 0;
    public static int targetCol = 0;
    public static int currentRange = -1;
    public boolean homeEnabled = false;
    public boolean isGameOver = false;
    public int currentBatsmanIndex = 0;
    public boolean ballHit;
    public int currentSound = 0;
    public boolean ballDelivered = false;
    public boolean ballBowled = false;
    public boolean fieldingAttempted = false;
    public int[][] zoneGrid = new int[3][3];
    public int[] zoneValues = {70, 60, 42};
    public boolean isFourBallZone;
    public boolean runningOut;
    public int[][] positions;
    public byte bowlerIndex = 0;
    public boolean ballHitGround;
    public String teamNameBuffer;
    public String cursorPos;
    public int scrollX;
    public int scrollY;
    public int lineBx1;
    public int groundY;
    public int lineBx2;
    public int aimX;
    public int aimY;
    public int bounceCount;
    public int ballSpinRaw;
    public int sceneX1;
    public int homeX;
    public int numRuns;
    public int blinkFlags;
    public int inputOffset;
    public StringBuffer bowlingRecord;
    public byte flashTimer;
    public int statRow2Value;
    public int flashDelay;
    public int gameScore;
    public int statRow1Value;
    public Fielder[] groundAnim;
    public Fielder[] leftFrames;
    public Fielder[] hudFrames;

    /**
     * Reads targetRow and targetCol as updateZone2 leaves them. Each of the nine cells has its own
     * BALLS table, and one entry is drawn at random. Since the drawn index is used on that table,
     * no table may be empty. A row or column outside 0..2 leaves ballIndex unchanged.
     */
    private void chooseRandomTarget() {
        updateZone2();
        new StringBuffer(" targetColtargetColtargetColtargetColtargetColtargetColtargetCol  ").append(targetCol).toString();
        switch (targetRow) {
            case 0: {
                if (targetCol == 0) {
                    short which = randomInRange(0, BALLS_R0_C0.length - 1);
                    ballIndex = BALLS_R0_C0[which];
                }
                if (targetCol == 1) {
                    short which = randomInRange(0, BALLS_R0_C1.length - 1);
                    ballIndex = BALLS_R0_C1[which];
                }
                if (targetCol != 2) break;
                short which = randomInRange(0, BALLS_R0_C2.length - 1);
                ballIndex = BALLS_R0_C2[which];
                break;
            }
            case 1: {
                if (targetCol == 0) {
                    short which = randomInRange(0, BALLS_R1_C0.length - 1);
                    ballIndex = BALLS_R1_C0[which];
                }
                if (targetCol == 1) {
                    short which = randomInRange(0, BALLS_R1_C1.length - 1);
                    ballIndex = BALLS_R1_C1[which];
                }
                if (targetCol != 2) break;
                short which = randomInRange(0, BALLS_R1_C2.length - 1);
                ballIndex = BALLS_R1_C2[which];
                break;
            }
            case 2: {
                new StringBuffer(" current_range ").append(currentRange).append(" SPINNNNN").append(ballSpinRaw / 4).toString();
                if (targetCol == 0) {
                    short which = randomInRange(0, BALLS_R2_C0.length - 1);
                    ballIndex = BALLS_R2_C0[which];
                }
                if (targetCol == 1) {
                    short which = randomInRange(0, BALLS_R2_C1.length - 1);
                    ballIndex = BALLS_R2_C1[which];
                }
                if (targetCol != 2) break;
                short which = randomInRange(0, BALLS_R2_C2.length - 1);
                ballIndex = BALLS_R2_C2[which];
            }
        }
    }

    /**
     * Maps keypad digits 1 to 9 to a ballIndex. Digits 2, 4, 5, 8 and 9 give a fixed value. Digits
     * 1, 3, 6 and 7 also depend on targetRow: rows 1 and 2 share a value for 1 and 3, and rows 0
     * and 1 share a value for 6 and 7. Any other key or row leaves ballIndex unchanged.
     */
    private void mapKeyToAction(int whichKey) {
        new StringBuffer(" whichKey >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(whichKey).toString();
        switch (whichKey) {
            case 2: {
                ballIndex = 11;
                break;
            }
            case 5: {
                ballIndex = 12;
                break;
            }
            case 4: {
                ballIndex = 3;
                break;
            }
            case 8: {
                ballIndex = 7;
                break;
            }
            case 9: {
                ballIndex = 6;
                break;
            }
            case 7: {
                if (targetRow == 0) {
                    ballIndex = 4;
                }
                if (targetRow == 1) {
                    ballIndex = 4;
                }
                if (targetRow != 2) break;
                ballIndex = 5;
                break;
            }
            case 6: {
                if (targetRow == 0) {
                    ballIndex = 8;
                }
                if (targetRow == 1) {
                    ballIndex = 8;
                }
                if (targetRow != 2) break;
                ballIndex = 9;
                break;
            }
            case 3: {
                if (targetRow == 0) {
                    ballIndex = 10;
                }
                if (targetRow == 1) {
                    ballIndex = 13;
                }
                if (targetRow != 2) break;
                ballIndex = 13;
                break;
            }
            case 1: {
                if (targetRow == 0) {
                    ballIndex = 2;
                }
                if (targetRow == 1) {
                    ballIndex = 1;
                }
                if (targetRow != 2) break;
                ballIndex = 1;
            }
        }
    }

    /**
     * Answers whether selectedRange is listed in the VALID table for the current cell, after
     * updateZone2 has run. An empty table, an unlisted value or a row or column outside 0..2 gives
     * false. Duplicates within a table are harmless.
     */
    private boolean isValidTarget(int selectedRange) {
        new StringBuffer("  targetCol <<<<<<<<<<<<<<<<<<< ").append(targetCol).toString();
        updateZone2();
        new StringBuffer("  targetCol >>>>>>>>>>>>>>>>>>> ").append(targetCol).toString();
        switch (targetRow) {
            case 0: {
                if (targetCol == 0) {
                    for (int l = 0; l < VALID_R0_C0.length; ++l) {
                        if (selectedRange != VALID_R0_C0[l]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int l = 0; l < VALID_R0_C1.length; ++l) {
                        if (selectedRange != VALID_R0_C1[l]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int l = 0; l < VALID_R0_C2.length; ++l) {
                    if (selectedRange != VALID_R0_C2[l]) continue;
                    return true;
                }
                break;
            }
            case 1: {
                if (targetCol == 0) {
                    for (int l = 0; l < VALID_R1_C0.length; ++l) {
                        if (selectedRange != VALID_R1_C0[l]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int l = 0; l < VALID_R1_C1.length; ++l) {
                        if (selectedRange != VALID_R1_C1[l]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int l = 0; l < VALID_R1_C2.length; ++l) {
                    if (selectedRange != VALID_R1_C2[l]) continue;
                    return true;
                }
                break;
            }
            case 2: {
                new StringBuffer(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballSpinRaw / 4).toString();
                if (targetCol == 0) {
                    for (int l = 0; l < VALID_R2_C0.length; ++l) {
                        if (selectedRange != VALID_R2_C0[l]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int l = 0; l < VALID_R2_C1.length; ++l) {
                        if (selectedRange != VALID_R2_C1[l]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int l = 0; l < VALID_R2_C2.length; ++l) {
                    if (selectedRange != VALID_R2_C2[l]) continue;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This mirrors mapKeyToAction across the keypad's left and right columns. Inputs 1 and 3, 4
     * and 6, and 7 and 9 swap results, while 2, 5 and 8 keep theirs. Unlike that method, it reads
     * targetRow as it stands and does not call updateZone2.
     */
    private static void mapActionToKey(int action) {
        switch (action) {
            case 5: {
                ballIndex = 12;
                break;
            }
            case 4: {
                if (targetRow == 0) {
                    ballIndex = 8;
                }
                if (targetRow == 1) {
                    ballIndex = 8;
                }
                if (targetRow != 2) break;
                ballIndex = 9;
                break;
            }
            case 7: {
                ballIndex = 6;
                break;
            }
            case 8: {
                ballIndex = 7;
                break;
            }
            case 9: {
                if (targetRow == 0) {
                    ballIndex = 4;
                }
                if (targetRow == 1) {
                    ballIndex = 4;
                }
                if (targetRow != 2) break;
                ballIndex = 5;
                break;
            }
            case 1: {
                if (targetRow == 0) {
                    ballIndex = 10;
                }
                if (targetRow == 1) {
                    ballIndex = 13;
                }
                if (targetRow != 2) break;
                ballIndex = 13;
                break;
            }
            case 2: {
                ballIndex = 11;
                break;
            }
            case 6: {
                ballIndex = 3;
                break;
            }
            case 3: {
                if (targetRow == 0) {
                    ballIndex = 2;
                }
                if (targetRow == 1) {
                    ballIndex = 1;
                }
                if (targetRow != 2) break;
                ballIndex = 1;
            }
        }
    }

    /**
     * Performs the same lookup as isValidTarget but against the PIN tables. It returns false in
     * the same cases: an empty table, an unlisted index or an out-of-range cell.
     */
    private boolean isAllowedPin(int index) {
        updateZone2();
        switch (targetRow) {
            case 0: {
                if (targetCol == 0) {
                    for (int i = 0; i < PIN_R0_C0.length; ++i) {
                        if (index != PIN_R0_C0[i]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int i = 0; i < PIN_R0_C1.length; ++i) {
                        if (index != PIN_R0_C1[i]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int i = 0; i < PIN_R0_C2.length; ++i) {
                    if (index != PIN_R0_C2[i]) continue;
                    return true;
                }
                break;
            }
            case 1: {
                if (targetCol == 0) {
                    for (int i = 0; i < PIN_R1_C0.length; ++i) {
                        if (index != PIN_R1_C0[i]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int i = 0; i < PIN_R1_C1.length; ++i) {
                        if (index != PIN_R1_C1[i]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int i = 0; i < PIN_R1_C2.length; ++i) {
                    if (index != PIN_R1_C2[i]) continue;
                    return true;
                }
                break;
            }
            case 2: {
                new StringBuffer(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballSpinRaw / 4).toString();
                if (targetCol == 0) {
                    for (int i = 0; i < PIN_R2_C0.length; ++i) {
                        if (index != PIN_R2_C0[i]) continue;
                        return true;
                    }
                }
                if (targetCol == 1) {
                    for (int i = 0; i < PIN_R2_C1.length; ++i) {
                        if (index != PIN_R2_C1[i]) continue;
                        return true;
                    }
                }
                if (targetCol != 2) break;
                for (int i = 0; i < PIN_R2_C2.length; ++i) {
                    if (index != PIN_R2_C2[i]) continue;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This must run after ballIndex has been chosen, because all it can do is override it with 23.
     * ballSpinRaw / 4 truncates: 19 gives 4 (below 5) and 44 gives 11 (above 10), while 20 to 43
     * give 5 to 10 and never trigger. Side 0 overrides in cell (2,2) on low spin or cell (1,2) on
     * high spin. Side 1 overrides only in cell (2,2) on high spin. Any other side value leaves
     * ballIndex alone.
     */
    private void checkSpinBonus() {
        if (bowlerInfo[bowlerIndex][2] == 0) {
            new StringBuffer("(bowlerSpinCounter/4)").append(ballSpinRaw / 4).append(" targetRow ").append(targetRow).toString();
            if (targetRow == 2 && targetCol == 2 && ballSpinRaw / 4 < 5) {
                ballIndex = 23;
            }
            if (targetRow == 1 && targetCol == 2 && ballSpinRaw / 4 > 10) {
                ballIndex = 23;
            }
        }
        if (bowlerInfo[bowlerIndex][2] == 1 && targetRow == 2 && targetCol == 2 && ballSpinRaw / 4 > 10) {
            ballIndex = 23;
        }
    }

    /**
     * This hit test works in screen space. Bounds index 0 of the sprite is offset by the position
     * in positions[2] and by the scroll, and shifted 10 pixels left for bowler side 1. The
     * inequalities are strict, so a touch exactly on the edge misses and a zero width or height
     * never hits.
     */
    private boolean isTouchOnBall() {
        int[] temp = new int[5];
        sprites[0][0].getBounds(temp, 0);
        int x1 = bowlerInfo[bowlerIndex][2] == 1 ? positions[2][1] + temp[0] - 10 - scrollX : positions[2][1] + temp[0] - scrollX;
        int y1 = positions[2][2] + temp[1] - scrollY;
        int w1 = temp[2];
        int h1 = temp[3];
        if (aimX > x1 && aimX < x1 + w1 && aimY > y1 && aimY < y1 + h1) {
            return true;
        }
        return false;
    }

    /**
     * Draws in white the same rectangle that isTouchOnBall tests, and returns the same answer. The
     * two geometry calculations have to match for the outline to show the real hit area.
     */
    private boolean drawAndCheckButton(Graphics g) {
        int[] temp = new int[5];
        sprites[0][0].getBounds(temp, 0);
        int x1 = bowlerInfo[bowlerIndex][2] == 1 ? positions[2][1] + temp[0] - 10 - scrollX : positions[2][1] + temp[0] - scrollX;
        int y1 = positions[2][2] + temp[1] - scrollY;
        int w1 = temp[2];
        int h1 = temp[3];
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
        int[] temp = new int[5];
        sprites[0][0].getBounds(temp, 1);
        int x1 = bowlerInfo[bowlerIndex][2] == 1 ? positions[2][1] + temp[0] - 10 - scrollX : positions[2][1] + temp[0] - scrollX;
        int w = temp[2];
        if (aimX >= x1 && aimX <= x1 + w) {
            return true;
        }
        return false;
    }

    /**
     * Can hit only for target rows 0 and 1, and never while positions[3][3] is 6. The accepted
     * band runs from lineBx1 to lineBx2 horizontally and from 20 pixels above groundY down to
     * groundY, with edges included.
     */
    private boolean isTouchOnTarget() {
        // The expression reduces to the negation of rollScores[targetRow][bounceCount], since aimY
        // cancels out. A stored 25 gives -25, so the later offset <= 40 test passes for any stored
        // value of -40 or more. The lookup runs before the row test, so targetRow must be 0..2 and
        // bounceCount 0..9 even when the method will return false.
        int offset = aimY - (rollScores[targetRow][bounceCount] + aimY);
        if (targetRow <= 1 && positions[3][3] != 6) {
            if (aimX >= lineBx1 && aimX <= lineBx2 && aimY <= groundY && aimY >= groundY - 20 && positions[3][3] != 6 && offset <= 40) {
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
        int side = bowlerInfo[bowlerIndex][2];
        g.setColor(0);
        g.fillRect(SPIN_MARKERS[side][0] - scrollX, SPIN_MARKERS[side][1] - scrollY, 4, 4);
        g.setColor(0);
        g.fillRect(SPIN_MARKERS[side][2] - scrollX, SPIN_MARKERS[side][3] - scrollY, 4, 4);
    }

    /**
     * Four lines 12 pixels apart and four lines 15 pixels apart form a 45 by 36 box of three rows
     * and three columns, the same shape as zoneGrid. Colour 65280 is pure green. After drawing,
     * the current cell is stored in sceneX1 and homeX.
     */
    private void drawGrid(Graphics g) {
        g.setColor(65280);
        int i = 0;
        while (i <= 3) {
            g.drawLine(GRID_ORIGIN[0][0] - scrollX, GRID_ORIGIN[0][1] + i * 12 - scrollY, GRID_ORIGIN[0][0] + 45 - scrollX, GRID_ORIGIN[0][1] + i * 12 - scrollY);
            ++i;
        }
        i = 0;
        while (i <= 3) {
            g.drawLine(GRID_ORIGIN[0][0] + i * 15 - scrollX, GRID_ORIGIN[0][1] - scrollY, GRID_ORIGIN[0][0] + i * 15 - scrollX, GRID_ORIGIN[0][1] + 36 - scrollY);
            ++i;
        }
        sceneX1 = getCellRow();
        homeX = getCellCol();
    }

    /**
     * Key 27 leaves for app state 3. Key 29 goes to screen 4 with the menu index reset.
     */
    private void drawMainMenu(Graphics g) {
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
     * does nothing. extraType 2 edits teamNameBuffer and extraType 1 edits cursorPos. The heading
     * is centred on x 104, so a frame 120 wide starts at x 44.
     */
    private void drawPlayerNames(Graphics g) {
        clearScreen(g);
        int centerX = 104;
        int w = spriteSheets[9].getFrame(55).getWidth(0);
        int x = centerX - w / 2;
        spriteSheets[9].drawFrame(g, 55, 0, x, 0);
        if (extraType == 2) {
            if (teamNameBuffer.equals(new String(" "))) {
                drawLabel(g, getText(54), centerX, 104, 17, 0, 3);
            } else {
                drawLabel(g, teamNameBuffer, centerX, 104, 17, 0, 3);
            }
        } else if (extraType == 1) {
            if (cursorPos.equals(new String(" "))) {
                drawLabel(g, getText(54), centerX, 104, 17, 0, 3);
            } else {
                drawLabel(g, cursorPos, centerX, 104, 17, 0, 3);
            }
        }
        if (wasKey27Pressed()) {
            switch (extraType) {
                case 2: {
                    if (!teamNameBuffer.equals(new String(" "))) {
                        numRuns = -1;
                        readWriteRecord((byte)0, (byte)4);
                        screenState = 56;
                    }
                    break;
                }
                case 1: {
                    if (!cursorPos.equals(new String(" "))) {
                        numRuns = -1;
                        syncState((byte)0, (byte)2);
                        screenState = 56;
                    }
                    break;
                }
            }
            refreshScreen();
        }
        if (wasKey29Pressed()) {
            // numRuns decides where back leads. A value of 1 returns to screen 31 or 35 depending
            // on extraType, 0 returns to screen 12, and any other value keeps the current screen.
            // numRuns is reset to -1 in every case.
            if (numRuns == 1) {
                switch (extraType) {
                    case 1: {
                        screenState = 31;
                        break;
                    }
                    case 2: {
                        screenState = 35;
                        break;
                    }
                }
            } else if (numRuns == 0) {
                screenState = 12;
            }
            numRuns = -1;
            menuIndex = 0;
            refreshScreen();
        }
    }

    private void drawNameEntry(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawLabel(g, getText(351), 94, 138, 17, 0, 3);
        spriteSheets[9].drawFrame(g, 55, 15, 64, 0);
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
        while (i < bowlingRecord.length()) {
            if (i != inputOffset) {
                drawLabel(g, new StringBuffer().append(bowlingRecord.charAt(i)).toString(), 72 + i * 11 - 0, 84, 17, 0, 3);
            }
            // the character under the cursor blinks
            if ((blinkFlags & 4) == 0) {
                drawLabel(g, new StringBuffer().append(bowlingRecord.charAt(inputOffset)).toString(), 72 + inputOffset * 11 - 0, 84, 17, 0, 3);
            }
            ++i;
        }
    }

    private void drawOptionMenuA(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        drawCenteredBadge(g);
        drawWrappedText(g, getText(29), 138, 9, 22 + textScrollY, 17, 0, 3);
        // On this screen menuIndex is changed without clamping and no repaint is requested. The
        // wrapped text is shifted by textScrollY.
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
        drawWrappedText(g, getText(30), 128, 9, 22 + textScrollY, 17, 0, 3);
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
        drawWrappedText(g, getText(28), 198, 9, 22 + textScrollY, 17, 0, 3);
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
     * There are three entries, indices 0..2. Turning isFourHit on plays sound 12, and turning it
     * off plays nothing. subState is reset after any selection.
     */
    private void drawOptionsScreen(Graphics g) {
        clearScreen(g);
        drawOptionList(g, 43, 45, 17, menuIndex);
        if (wasKey1Pressed()) {
            menuIndex = previousIndex(2);
            refreshScreen();
        } else if (wasKey6Pressed()) {
            menuIndex = nextIndex(2);
            refreshScreen();
        } else if (wasKey8Pressed() || wasKey27Pressed()) {
            switch (menuIndex) {
                case 0: {
                    isFourHit = !isFourHit;
                    if (isFourHit) {
                        soundPlayer.play((byte)12);
                    }
                    break;
                }
                case 1: {
                    hasSave = !hasSave;
                    if (hasSave) {
                        repaintIfVisible(100);
                    }
                    break;
                }
                case 2: {
                    screenState = 53;
                    break;
                }
            }
            subState = 0;
            refreshScreen();
        }
        if (wasKey29Pressed()) {
            screenState = 4;
            refreshScreen();
        }
    }

    /**
     * In game mode 1, once positions[3][3] exceeds 4 or ballHitGround is set, the list ends at
     * text 40 instead of 41 and the index moves through previousIndex(2) and nextIndex(2). Outside
     * mode 1, entry 0 toggles homeEnabled and every other entry moves down one place.
     */
    private void drawSetupScreen(Graphics g) {
        clearScreen(g);
        if (gameMode == 1) {
            if (positions[3][3] > 4 || ballHitGround) {
                drawOptionList(g, 38, 40, 17, menuIndex);
            } else {
                drawOptionList(g, 38, 41, 17, menuIndex);
            }
        } else {
            drawOptionList(g, 37, 40, 17, menuIndex);
        }
        if (wasKey1Pressed()) {
            if (gameMode == 1 && (positions[3][3] > 4 || ballHitGround)) {
                menuIndex = previousIndex(2);
            } else {
                menuIndex = previousIndex(3);
            }
            refreshScreen();
        } else if (wasKey6Pressed()) {
            if (gameMode == 1 && (positions[3][3] > 4 || ballHitGround)) {
                menuIndex = nextIndex(2);
            } else {
                menuIndex = nextIndex(3);
            }
            refreshScreen();
        }
        if (wasKey8Pressed() || wasKey27Pressed()) {
            if (gameMode == 1) {
                switch (menuIndex) {
                    case 0: {
                        isFourHit = !isFourHit;
                        if (isFourHit) {
                            soundPlayer.play((byte)12);
                        }
                        break;
                    }
                    case 1: {
                        hasSave = !hasSave;
                        if (hasSave) {
                            repaintIfVisible(100);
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
                        homeEnabled = !homeEnabled;
                        break;
                    }
                    case 1: {
                        isFourHit = !isFourHit;
                        if (isFourHit) {
                            soundPlayer.play((byte)12);
                        }
                        break;
                    }
                    case 2: {
                        hasSave = !hasSave;
                        if (hasSave) {
                            repaintIfVisible(100);
                        }
                        break;
                    }
                    case 3: {
                        screenState = 50;
                        break;
                    }
                }
            }
            subState = 0;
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
            menuIndex = previousIndex(1);
            refreshScreen();
        } else if (wasKey6Pressed()) {
            menuIndex = nextIndex(1);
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
     * Texts 430 to 433 sit on rows 13 pixels apart. They are paired in order with statRow1Value,
     * statRow2Value, flashDelay and gameScore.
     */
    private void drawStatsScreen(Graphics g) {
        clearScreen(g);
        drawHeaderFrame(g);
        int i = 0;
        int ty = 104 - spriteSheets[9].getFrame(47).getWidth(0) / 2;
        spriteSheets[9].drawFrame(g, 47, 15, ty - 5, 0);
        i = 0;
        while (i < 4) {
            drawLabel(g, getText(430 + i), 45, ty + 13 * (1 + i), 20, 0, 3);
            ++i;
        }
        drawLabel(g, new StringBuffer().append(statRow1Value).toString(), 154, ty + 13, 17, 0, 3);
        drawLabel(g, new StringBuffer().append(statRow2Value).toString(), 154, ty + 26, 17, 0, 3);
        drawLabel(g, new StringBuffer().append(flashDelay).toString(), 154, ty + 39, 17, 0, 3);
        drawLabel(g, new StringBuffer().append(gameScore).toString(), 154, ty + 52, 17, 0, 3);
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
    private void loadSprites2() {
        groundAnim = ResourceLoader.loadFrames(24581);
        leftFrames = ResourceLoader.loadFrames(24579);
        spriteSheets[9] = ResourceLoader.loadSheet(24578);
        spriteSheets[9].frames = groundAnim;
        spriteSheets[22] = ResourceLoader.loadSheet(24576);
        spriteSheets[22].frames = leftFrames;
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
        spriteSheets[34] = ResourceLoader.loadSheet(16384);
        spriteSheets[34].frames = hudFrames;
    }

    private void createHudSprites() {
        sprites[34] = new Sprite[1];
        sprites[34][0] = new Sprite();
        sprites[34][0].sheet = spriteSheets[34];
    }

}
