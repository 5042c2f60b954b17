import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {

    // -------------------------------------------------------------------------
    // Screen / menu state
    // -------------------------------------------------------------------------

    public static int  currentScreen = 0;
    public static int  menuSelection = 0;

    private Fielder[]     runners;

    public Sprite[][]       sprites;
    public SpriteSheet[]  spriteSheetList;

    // -------------------------------------------------------------------------
    // Player / session state
    // -------------------------------------------------------------------------

    public static int batsmanStyle = 0;
    /** Id of the player picked from the selection list. */
    public static int selectedPlayerId = 0;
    /** Row index inside the team stats table. */
    public static int selectedPlayerRow = 0;
    /** Row that may not be picked in the selection list. */
    public static int excludedBatsmanIdx = -1;

    public int groupIndex = 0;
    public int awayPlayer = 1;

    public int[][] frameScores = new int[15][8];
    public int[][] batsmanStartStats = new int[15][11];
    public int[][] frameScoresSaved = new int[15][8];
    public int batStatSize = 22;
    public int bowlStatSize = 21;
    /**
     * The row width is read from batStatSize when this initializer runs, so batStatSize must stay
     * declared above this line. Field initializers run in textual order, and moving the size below
     * would give rows of width 0.
     */
    public int[][] ballInfo = new int[15][batStatSize];
    /**
     * The same ordering rule applies here. bowlStatSize has to be initialized before this line for
     * the rows to get their 21 columns.
     */
    public int[][] playerStats = new int[15][bowlStatSize];
    public static byte gameModeIndex = 0;
    public static int tossResult = -1;

    public int[][] positions;
    public int animCounter = 0;
    private int animFrameIndex = 0;

    public static int totalBalls;
    public int[] scores = new int[10];
    public byte strikerIdx = 0;
    public byte nonStrikerIdx = 1;
    public byte wicketCount = 0;
    public int runs = 0;
    public int ballsFaced = 0;
    public byte oversBowled = 0;
    public int inningsNumber = 1;

    public boolean ballInAir2;
    public boolean isHalted;
    public int itemWidth;
    public int baseOffset;
    public boolean selectMode;

    // -------------------------------------------------------------------------
    // Selection list and match records
    // -------------------------------------------------------------------------

    public int[] availableIndices;
    public int availableCount;
    public String[] labels;
    public int[][] homeTeamRecords;
    public int[][] homePlayerRecords;
    public int[] extraScores;
    public int[][] awayTeamRecords;
    public int[][] awayPlayerRecords;
    public int[] awaySummary;
    public int[] manOfMatch;
    public byte manChoice;
    public byte optionA;
    public byte optionB;
    public byte selectionState;

    // -------------------------------------------------------------------------
    // Utility helpers
    // -------------------------------------------------------------------------

    private void collectAvailable() {
        for (int i = 0; i < 11; i++) {
            // A row is eligible only if it is not the excluded row, column 4 is not 1, and column
            // 12 differs from the current innings. drawTeamSelect and isDisabled repeat this test,
            // and all three must stay in step.
            if (i != excludedBatsmanIdx && playerStats[i][4] != 1
                    && playerStats[i][12] != inningsNumber) {
                availableCount++;
                // This is a pre-increment. Starting from availableCount == 0, the first eligible
                // row is stored at availableIndices[1] and slot 0 is left untouched. The count is
                // not reset here, so callers must set it before calling.
                availableIndices[availableCount] = i;
            }
        }
    }

    // -------------------------------------------------------------------------
    // Team select screen (draw)
    // -------------------------------------------------------------------------

    private void drawTeamSelect(Graphics g) {
        if (gameModeIndex == 1) {
            clearScreen(g);
            drawBackdrop(g);

            this.spriteSheetList[9].drawFrame(g, 34, 0, this.itemWidth + 35, 0);

            // Team name
            this.drawLabel(g,
                ((BaseCanvas) this).getText(275 + (gameModeIndex == 0 ? awayPlayer : groupIndex)),
                59, this.itemWidth + 35 + 1, 17, 0, 3);

            // Team flag
            this.spriteSheetList[9].drawFrame(g,
                3 + (gameModeIndex == 1 ? groupIndex : awayPlayer),
                2, this.itemWidth + 35 + 1 - 1, 0);

            // Row backgrounds for the players that may be picked
            int rowIdx = -1;
            for (int i = 0; i < 11; i++) {
                if (i != excludedBatsmanIdx && playerStats[i][4] != 1 && playerStats[i][12] != inningsNumber) {
                    // rowIdx counts only eligible rows, so skipped players leave no gaps. Row n is
                    // drawn at y = 39 + n * 14.
                    rowIdx++;
                    g.setColor(0x000000);
                    g.fillRect(153, 39 + rowIdx * 14, 70, 12);
                    this.spriteSheetList[9].drawFrame(g, 20, 15, 39 + rowIdx * 14, 0);
                }
            }
            // The highlight is placed by menuSelection in the compacted row order, not by player
            // index.
            this.spriteSheetList[9].drawFrame(g, 32, 15, 39 + menuSelection * 14, 0);

            // Player name + rating bar
            rowIdx = -1;
            for (int i = 0; i < 11; i++) {
                if (i != excludedBatsmanIdx && playerStats[i][4] != 1 && playerStats[i][12] != inningsNumber) {
                    rowIdx++;
                    // Rating progress bar (max width 24px, value out of 100)
                    int barWidth = 24 * playerStats[i][3] / 100;
                    g.setColor(0x9F9FFF);
                    g.fillRect(153, 44 + rowIdx * 14, barWidth, 4);
                    this.drawLabel(g, ((BaseCanvas) this).getText(playerStats[i][0]), 35, 41 + rowIdx * 14, 20, 0, 2);
                }
            }
        }

        // In mode 0 the stored row is taken without showing a list. That row then becomes
        // excludedBatsmanIdx, so it drops out of every later eligibility test.
        if (gameModeIndex == 0) {
            selectedPlayerId = playerStats[selectedPlayerRow][1];
            batsmanStyle = GameData.PLAYER_INFO[selectedPlayerId][5];

            // Only style 2 selects animation 0. Every other style value falls back to animation 1.
            if (batsmanStyle == 2)
                this.sprites[1][0].setAnimation(0);
            else
                this.sprites[1][0].setAnimation(1);

            excludedBatsmanIdx = selectedPlayerRow;
            selectMode = false;
            currentScreen = 46;
            selectionState = 1;
        }
    }

    // -------------------------------------------------------------------------
    // Row availability for the selection screens
    // -------------------------------------------------------------------------

    private boolean isDisabled(int index) {
        if (currentScreen == 26) {
            // This must match the filter in collectAvailable and drawTeamSelect. Otherwise a row
            // could be drawn as selectable yet reported as disabled, or the reverse.
            return !(index != excludedBatsmanIdx
                   && playerStats[index][4] != 1
                   && playerStats[index][12] != inningsNumber);
        }
        if (currentScreen == 22) {
            // On screen 22 a row is disabled when its start-stat column 4 is 1 or 2. Any other
            // value, including 0, leaves it selectable.
            return batsmanStartStats[index][4] == 1 || batsmanStartStats[index][4] == 2;
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Scorecard / overlay screens
    // -------------------------------------------------------------------------

    private void drawStandings(Graphics g) {
        clearScreen(g);
        drawBackdrop(g);

        // This is the x position that centers frame 64 against the 188 px edge. The score column
        // is aligned to it.
        int inningsWidth = 188 - this.spriteSheetList[9].getFrame(64).getWidth(0) / 2;

        // Batting team flag and name
        this.spriteSheetList[9].drawFrame(g, 34, 0, baseOffset + 2, 0);
        this.spriteSheetList[9].drawFrame(g,
            3 + (gameModeIndex == 1 ? awayPlayer : groupIndex),
            2, baseOffset + 1 - 1 + 1, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + (gameModeIndex == 1 ? awayPlayer : groupIndex)),
            59, baseOffset + 1 + 1, 17, 0, 3);

        // Batter rows
        for (int i = 0; i < 11; i++) {
            // Row background box
            this.spriteSheetList[9].drawFrame(g, 23, 15, 32 + i * 13, 0);

            // Player name
            this.drawMenuItem(g, i, ballInfo[i][0], 20, menuSelection);

            // Details appear only for batters who are out (column 15 == 1) or currently at the
            // crease. Rows for everyone else show the name alone.
            if (ballInfo[i][15] == 1 || i == strikerIdx || i == nonStrikerIdx) {
                int bat = ballInfo[i][16];

                // The dismissal text id is 321 plus the type in column 17. Not-out batters use id
                // 321 itself, so type 0 reads the same as not out.
                if (ballInfo[i][15] == 1) {
                    // Dismissal description
                    this.drawLabel(g,
                        ((BaseCanvas) this).getText(321 + ballInfo[i][17]),
                        94, 34 + i * 13, 20, 0, 6);
                } else {
                    this.drawLabel(g, ((BaseCanvas) this).getText(321), 94, 34 + i * 13, 20, 0, 4);
                }

                // Score (balls) e.g. "23(45)"
                this.drawLabel(g,
                    ballInfo[i][12] + "(" + bat + ")",
                    inningsWidth + 15, 33 + i * 13, 17, 1, 1);
            }
        }

        // Innings label box
        this.spriteSheetList[9].drawFrame(g, 34, 15, 174, 0);
        // Overs print as "overs.balls", taking balls from the selected bowler's column 11. For
        // example, 4 overs and 3 balls prints as "4.3".
        this.drawLabel(g,
            ((BaseCanvas) this).getText(232) + "-" + oversBowled + "." + playerStats[selectedPlayerRow][11],
            16, 174, 20, 0, 3);
        this.drawLabel(g, ((BaseCanvas) this).getText(233) + "-" + ballsFaced, 77, 174, 20, 0, 3);

        this.spriteSheetList[9].drawFrame(g, 31, 0, 188, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(231) + " - ",
            104 - ((BaseCanvas) this).textWidth(((BaseCanvas) this).getText(231)),
            188, 20, 0, 3);

        // Runs
        this.drawLabel(g, runs + "", inningsWidth, 188, 17, 0, 3);
    }

    private void drawMatchSummary(Graphics g) {
        clearScreen(g);
        drawBackdrop(g);

        // Fielding team flag and name
        this.spriteSheetList[9].drawFrame(g, 34, 0, baseOffset + 2, 0);
        this.spriteSheetList[9].drawFrame(g,
            3 + (gameModeIndex == 1 ? groupIndex : awayPlayer),
            2, baseOffset + 1 - 2 + 4, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + (gameModeIndex == 0 ? awayPlayer : groupIndex)),
            59, baseOffset + 1 + 2, 17, 0, 3);

        // Column header background + labels
        this.spriteSheetList[9].drawFrame(g, 24, 0, 49, 0);
        for (int i = 0; i < 4; i++) {
            this.drawLabel(g, labels[i], 97 + i * 20, 51, 17, 1, 1);
        }

        // Bowler rows — only show bowlers who have been used
        int rowIdx = -1;
        for (int i = 0; i < 11; i++) {
            // A bowler is listed if they have bowled balls (column 19), completed overs (column
            // 12), or are the current bowler with positions[3][3] past 4.
            if (playerStats[i][19] > 0
                 || playerStats[i][12] > 0
                 || (i == selectedPlayerRow && positions[3][3] > 4)) {
                rowIdx++;
                // The offset rowIdx + 1 leaves the first slot under the column header. Bowler n
                // sits at 49 + (n + 1) * 13 - 1.
                this.spriteSheetList[9].drawFrame(g, 25, 0, 49 + (rowIdx + 1) * 13 - 1, 0);
                this.drawLabel(g, "" + ((BaseCanvas) this).getText(playerStats[i][0]),
                    20, 51 + (rowIdx + 1) * 13 - 1, 20, 1, 2);

                // Overs bowled, counting the ball in progress
                if (i == selectedPlayerRow && positions[3][3] > 4 && !ballInAir2 && !isHalted) {
                    if (playerStats[i][11] == 5)
                        this.drawLabel(g, (playerStats[i][12] + 1) + ".0",
                            97, 51 + (rowIdx + 1) * 13 - 1, 17, 1, 1);
                    else
                        this.drawLabel(g, playerStats[i][12] + "." + (playerStats[i][11] + 1),
                            97, 51 + (rowIdx + 1) * 13 - 1, 17, 1, 1);
                } else {
                    this.drawLabel(g, playerStats[i][12] + "." + playerStats[i][11],
                        97, 51 + (rowIdx + 1) * 13 - 1, 17, 1, 1);
                }

                this.drawLabel(g, playerStats[i][18] + "", 117, 51 + (rowIdx + 1) * 13 - 1,
                    17, 1, 1);
                this.drawLabel(g, playerStats[i][15] + "", 137, 51 + (rowIdx + 1) * 13 - 1,
                    17, 1, 1);
                this.drawLabel(g, playerStats[i][16] + "", 157, 51 + (rowIdx + 1) * 13 - 1,
                    17, 1, 1);
            }
        }

        // Total row box
        this.spriteSheetList[9].drawFrame(g, 34, 0, 50 + (rowIdx + 2) * 13 - 1, 0);

        // Current over, counting the ball in progress
        if (positions[3][3] > 4 && !ballInAir2 && !isHalted) {
            // This uses the same live-ball rollover as the bowler rows, so the team total agrees
            // with the current bowler's line.
            if (playerStats[selectedPlayerRow][11] == 5)
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(232) + "-" + (oversBowled + 1) + ".0",
                    2, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
            else
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(232) + "-" + oversBowled + "." + (playerStats[selectedPlayerRow][11] + 1),
                    2, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
        } else {
            this.drawLabel(g,
                ((BaseCanvas) this).getText(232) + "-" + oversBowled + "." + playerStats[selectedPlayerRow][11],
                2, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
        }

        this.drawLabel(g,
            ((BaseCanvas) this).getText(233) + "-" + ballsFaced,
            62, 51 + (rowIdx + 2) * 13 - 1, 20, 0, 3);
    }

    private void drawRoundInfo(Graphics g) {
        clearScreen(g);

        // Innings summary box
        int boxH = this.spriteSheetList[9].getFrame(47).getHeight(0);
        this.spriteSheetList[9].drawFrame(g, 47, 15, 104 - boxH / 2, 0);

        String teamName = ((BaseCanvas) this).getText(
            266 + (gameModeIndex == 0 ? awayPlayer : groupIndex));
        // The target is one more than the runs already made. 150 runs gives a target of 151.
        int target = runs + 1;
        int ballsRemaining = totalBalls;

        this.drawLabel(g,
            teamName + " " + ((BaseCanvas) this).getText(317),
            104, 104 - ((BaseCanvas) this).fontHeight() / 2 - 13, 17, 0, 3);
        this.drawLabel(g,
            target + " " + ((BaseCanvas) this).getText(318),
            104, 104 - ((BaseCanvas) this).fontHeight() / 2, 17, 0, 3);
        this.drawLabel(g,
            ballsRemaining + " " + ((BaseCanvas) this).getText(319),
            104, 117 - ((BaseCanvas) this).fontHeight() / 2, 17, 0, 3);
    }

    private void rankHomeTables() {
        // The buffers get 16 rows so any row index of the sorted table fits. Each swap saves row i
        // here before overwriting it.
        int[][] savedTeam   = new int[16][this.batStatSize];
        int[][] savedPlayer = new int[16][this.bowlStatSize];
        int best;

        // Sort team records descending by field[12]
        for (int i = 0; i < this.homeTeamRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.homeTeamRecords.length - 1; j++) {
                if (this.homeTeamRecords[j][12] > this.homeTeamRecords[best][12]) best = j;
            }
            for (int k = 0; k < this.batStatSize; k++) {
                savedTeam[i][k]    = this.homeTeamRecords[i][k];
                this.homeTeamRecords[i][k]    = this.homeTeamRecords[best][k];
                this.homeTeamRecords[best][k] = savedTeam[i][k];
            }
        }

        // Sort player records descending by field[16]
        for (int i = 0; i < this.homePlayerRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.homePlayerRecords.length - 1; j++) {
                if (this.homePlayerRecords[j][16] > this.homePlayerRecords[best][16]) best = j;
            }
            for (int k = 0; k < this.bowlStatSize; k++) {
                savedPlayer[i][k]    = this.homePlayerRecords[i][k];
                this.homePlayerRecords[i][k]    = this.homePlayerRecords[best][k];
                this.homePlayerRecords[best][k] = savedPlayer[i][k];
            }
        }

        // Extract best single-match records
        this.extraScores[0] = this.homeTeamRecords[0][0];   // top scorer
        this.extraScores[1] = this.homeTeamRecords[0][12];
        this.extraScores[2] = this.homePlayerRecords[0][0]; // best bowler
        this.extraScores[3] = this.homePlayerRecords[0][15];
        this.extraScores[4] = this.homePlayerRecords[0][16];
        this.extraScores[5] = this.homeTeamRecords[0][7];
        this.extraScores[6] = this.homePlayerRecords[0][5];
    }

    private void rankAwayTables() {
        int[][] savedTeam   = new int[16][this.batStatSize];
        int[][] savedPlayer = new int[16][this.bowlStatSize];
        int best;

        // Sort team records descending by field[12]
        for (int i = 0; i < this.awayTeamRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.awayTeamRecords.length - 1; j++) {
                if (this.awayTeamRecords[j][12] > this.awayTeamRecords[best][12]) best = j;
            }
            for (int k = 0; k < this.batStatSize; k++) {
                savedTeam[i][k]    = this.awayTeamRecords[i][k];
                this.awayTeamRecords[i][k]    = this.awayTeamRecords[best][k];
                this.awayTeamRecords[best][k] = savedTeam[i][k];
            }
        }

        // Sort player records descending by field[16]
        for (int i = 0; i < this.awayPlayerRecords.length - 2; i++) {
            best = i;
            for (int j = i + 1; j < this.awayPlayerRecords.length - 1; j++) {
                if (this.awayPlayerRecords[j][16] > this.awayPlayerRecords[best][16]) best = j;
            }
            for (int k = 0; k < this.bowlStatSize; k++) {
                savedPlayer[i][k]    = this.awayPlayerRecords[i][k];
                this.awayPlayerRecords[i][k]    = this.awayPlayerRecords[best][k];
                this.awayPlayerRecords[best][k] = savedPlayer[i][k];
            }
        }

        // Extract best single-match records
        this.awaySummary[0] = this.awayTeamRecords[0][0];
        this.awaySummary[1] = this.awayTeamRecords[0][12];
        this.awaySummary[2] = this.awayPlayerRecords[0][0];
        this.awaySummary[3] = this.awayPlayerRecords[0][15];
        this.awaySummary[4] = this.awayPlayerRecords[0][16];
        this.awaySummary[5] = this.awayTeamRecords[0][7];
        this.awaySummary[6] = this.awayPlayerRecords[0][5];
    }

    // -------------------------------------------------------------------------
    // Match versus / result / crowd / score overlay
    // -------------------------------------------------------------------------

    private void drawVersus(Graphics g) {
        clearScreen(g);
        this.animateCrowd(g);
        this.spriteSheetList[9].drawFrame(g, 1, 0, -3, 0);

        // First team banner
        this.spriteSheetList[9].drawFrame(g,
            3 + (gameModeIndex == 0 ? awayPlayer : groupIndex),
            40, 95, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(266 + (gameModeIndex == 0 ? awayPlayer : groupIndex)),
            20, 97, 20, 1, 2);

        // Second team banner
        this.spriteSheetList[9].drawFrame(g,
            3 + (gameModeIndex == 0 ? groupIndex : awayPlayer),
            40, 139, 0);
        this.drawLabel(g,
            ((BaseCanvas) this).getText(266 + (gameModeIndex == 0 ? groupIndex : awayPlayer)),
            20, 141, 20, 1, 2);

        // "HOME VS AWAY" header
        this.drawLabel(g,
            ((BaseCanvas) this).getText(266 + groupIndex) + " VS " + ((BaseCanvas) this).getText(266 + awayPlayer),
            67, 67, 17, 0, 3);

        // Innings scores
        this.drawLabel(g, scores[0] + "/" + scores[1], 138, 97, 20, 1, 3);
        this.drawLabel(g, runs + "/" + wicketCount, 138, 142, 20, 1, 3);

        // Top scorer and best bowler of the first record set
        this.drawLabel(g, ((BaseCanvas) this).getText(extraScores[0]), 20, 110, 20, 1, 2);
        this.drawLabel(g, extraScores[1] + "", 138, 110, 20, 1, 3);
        // The bowler line is drawn only when summary slot 4 is above 0, so a bowler-less record
        // leaves the row blank.
        if (extraScores[4] > 0) {
            this.drawLabel(g, ((BaseCanvas) this).getText(extraScores[2]), 20, 123, 20, 1, 2);
            this.drawLabel(g, extraScores[3] + "/" + extraScores[4], 138, 123, 20, 1, 3);
        }

        // Top scorer and best bowler of the second record set
        this.drawLabel(g, ((BaseCanvas) this).getText(awaySummary[0]), 20, 155, 20, 1, 2);
        this.drawLabel(g, awaySummary[1] + "", 138, 155, 20, 1, 3);
        if (awaySummary[4] > 0) {
            this.drawLabel(g, ((BaseCanvas) this).getText(awaySummary[2]), 20, 168, 20, 1, 2);
            this.drawLabel(g, awaySummary[3] + "/" + awaySummary[4], 138, 168, 20, 1, 3);
        }

        // Match result line
        if (scores[0] == runs) {
            // Tie
            this.drawLabel(g, ((BaseCanvas) this).getText(310), 89, 187, 17, 1, 3);
            return;
        }

        if (gameModeIndex == 0) {
            // In mode 0 groupIndex is the chasing side and wins by wickets, while awayPlayer wins
            // by runs. Mode 1 swaps the two teams.
            if (scores[0] < runs) {
                // Won by wickets
                int wickets = 10 - wicketCount;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + groupIndex) + " " + ((BaseCanvas) this).getText(306)
                        + wickets + " " + ((BaseCanvas) this).getText(307),
                    89, 187, 17, 1, 3);
            } else {
                // Won by runs
                int margin = scores[0] - runs;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + awayPlayer) + " " + ((BaseCanvas) this).getText(306)
                        + margin + " " + ((BaseCanvas) this).getText(308),
                    89, 187, 17, 1, 3);
            }
        } else {
            if (scores[0] < runs) {
                int wickets = 10 - wicketCount;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + awayPlayer) + " " + ((BaseCanvas) this).getText(306)
                        + wickets + " " + ((BaseCanvas) this).getText(307),
                    89, 187, 17, 1, 3);
            } else {
                int margin = scores[0] - runs;
                this.drawLabel(g,
                    ((BaseCanvas) this).getText(266 + groupIndex) + " " + ((BaseCanvas) this).getText(306)
                        + margin + " " + ((BaseCanvas) this).getText(308),
                    89, 187, 17, 1, 3);
            }
        }
    }

    private void animateCrowd(Graphics g) {
        this.animCounter++;

        // A new threshold is drawn on every call, so the time until the next crowd reaction
        // varies. The counter resets only after it passes the threshold.
        short interval = this.randomBetween(7, 15);
        if (this.animCounter > interval) {
            this.animCounter = 0;
            if (this.randomBetween(0, 3) == 0) {
                this.sprites[27][1].setAnimation(1);
            } else if (this.randomBetween(0, 1) == 0) {
                this.sprites[27][2].setAnimation(2);
            } else {
                this.sprites[27][0].setAnimation(0);
            }
        }

        // All three crowd sprites share animFrameIndex and are spaced 50 px apart, at x = 30, 80
        // and 130.
        for (int i = 0; i < 3; i++) {
            this.sprites[27][i].setFrame(this.animFrameIndex);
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

        int spriteH = this.spriteSheetList[39].getFrame(0).getHeight(0);
        this.spriteSheetList[39].drawFrame(g, 0, 104, 104, 0);

        // Caption box
        this.spriteSheetList[9].drawFrame(g, 35, 0, 104 + spriteH / 2 + 5, 0);
        // The caption is centered on the box drawn just below the trophy sprite: half the sprite
        // height plus half the box height below y = 104.
        int captionY = 104 + spriteH / 2
            + this.spriteSheetList[9].getFrame(35).getHeight(0) / 2;

        if (tossResult == 1) {
            this.drawLabel(g,
                ((BaseCanvas) this).getText(275 + groupIndex) + " " + ((BaseCanvas) this).getText(438),
                104, captionY, 17, 0, 3);
            return;
        }

        // Only toss results 1 and 2 draw a caption. Any other value, including the initial -1,
        // leaves the box empty.
        if (tossResult != 2) return;

        this.drawLabel(g,
            ((BaseCanvas) this).getText(275 + groupIndex) + " " + ((BaseCanvas) this).getText(437),
            104, captionY, 17, 0, 3);
    }

    private void drawScoreBanner(Graphics g) {
        clearScreen(g);
        this.animateCrowd(g);

        this.spriteSheetList[9].getFrame(47).getWidth(0);
        int bannerH = this.spriteSheetList[9].getFrame(47).getHeight(0);

        if (scores[0] == runs) {
            this.drawLabel(g, ((BaseCanvas) this).getText(310), 104, 79, 17, 1, 8);
            return;
        }

        int teamIdx = 0;
        String msg;

        // This uses the same winner rules as drawVersus. teamIdx picks the name drawn above the
        // wrapped margin text.
        if (gameModeIndex == 0) {
            if (scores[0] < runs) {
                // Won by wickets
                teamIdx = this.groupIndex;
                int wickets = 10 - wicketCount;
                msg = ((BaseCanvas) this).getText(306) + wickets + " " + ((BaseCanvas) this).getText(307);
                this.drawWrappedText(g, msg, 188, 2, 82, 17, 0, 8);
            } else {
                // Won by runs
                teamIdx = this.awayPlayer;
                msg = ((BaseCanvas) this).getText(306) + (scores[0] - runs) + " " + ((BaseCanvas) this).getText(308);
                this.drawWrappedText(g, msg, 188, 2, 82, 17, 0, 8);
            }
        } else {
            if (scores[0] < runs) {
                teamIdx = this.awayPlayer;
                int wickets = 10 - wicketCount;
                msg = ((BaseCanvas) this).getText(306) + wickets + " " + ((BaseCanvas) this).getText(307);
                this.drawWrappedText(g, msg, 188, 2, 82, 17, 0, 8);
            } else {
                teamIdx = this.groupIndex;
                msg = ((BaseCanvas) this).getText(306) + (scores[0] - runs) + " " + ((BaseCanvas) this).getText(308);
                this.drawWrappedText(g, msg, 188, 2, 82, 17, 0, 8);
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
        // If optionA and optionB hold the same value, the first assignment branch below always
        // runs.
        if (scores[0] < runs) {
            // Example: 25 runs and 2 wickets fails the first test (2 <= 2 passes but 25 > 10 is
            // checked together) only if runs are 10 or fewer. Here 25 > 10 and 2 <= 2 are both
            // true, so optionA is picked.
            if ((awaySummary[1] > 10 && extraScores[4] <= 2)
                 || (awaySummary[1] > 20 && extraScores[4] <= 3)
                 || (awaySummary[1] > 30 && extraScores[4] <= 4)) {
                this.manChoice = this.optionA; // best batter
            } else if ((awaySummary[1] <= 10 && extraScores[4] >= 2)
                        || (awaySummary[1] <= 20 && extraScores[4] >= 3)
                        || (awaySummary[1] <= 30 && extraScores[4] >= 4)) {
                this.manChoice = this.optionB; // best bowler
            } else if (awaySummary[1] > 30 && extraScores[4] > 4) {
                this.manChoice = this.optionA;
            } else if (awaySummary[1] < 10 && extraScores[4] > 0) {
                this.manChoice = this.optionB;
            } else if (awaySummary[1] < 30 && extraScores[4] >= 3) {
                this.manChoice = this.optionB;
            } else {
                this.manChoice = this.optionA;
            }

            // manOfMatch[0] gets the row field (index 5 or 6) of the chosen record. manOfMatch[1]
            // gets that record's text id. If manChoice equals neither option, both entries keep
            // their previous values.
            if (this.manChoice == this.optionA) {
                this.manOfMatch[0] = awaySummary[5];
                this.manOfMatch[1] = awaySummary[0];
                System.out.println("MAN_OF_THE_MATCH2" + this.manOfMatch[1]);
            } else if (this.manChoice == this.optionB) {
                this.manOfMatch[0] = awaySummary[6];
                this.manOfMatch[1] = extraScores[2];
                System.out.println("MAN_OF_THE_MATCH1" + this.manOfMatch[1]);
            }

        } else {
            // This branch uses strict "<" where the branch above uses "<=", so the same numbers
            // can pick differently. With 25 runs and 3 wickets the branch above picks optionA at
            // its second test. Here every earlier test fails and the "< 30 && >= 3" test picks
            // optionB.
            if ((extraScores[1] > 10 && awaySummary[4] < 2)
                 || (extraScores[1] > 20 && awaySummary[4] < 3)
                 || (extraScores[1] > 30 && awaySummary[4] < 4)) {
                this.manChoice = this.optionA;
            } else if ((extraScores[1] <= 10 && awaySummary[4] >= 2)
                        || (extraScores[1] <= 20 && awaySummary[4] >= 3)
                        || (extraScores[1] <= 30 && awaySummary[4] >= 4)) {
                this.manChoice = this.optionB;
            } else if (extraScores[1] > 30 && awaySummary[4] > 4) {
                this.manChoice = this.optionA;
            } else if (extraScores[1] < 10 && awaySummary[4] > 0) {
                this.manChoice = this.optionB;
            } else if (extraScores[1] < 30 && awaySummary[4] >= 3) {
                this.manChoice = this.optionB;
            } else {
                this.manChoice = this.optionA;
            }

            if (this.manChoice == this.optionA) {
                this.manOfMatch[0] = extraScores[5];
                this.manOfMatch[1] = extraScores[0];
                System.out.println("MAN_OF_THE_MATCH3" + this.manOfMatch[1]);
            } else if (this.manChoice == this.optionB) {
                this.manOfMatch[0] = awaySummary[6];
                this.manOfMatch[1] = awaySummary[2];
                System.out.println("MAN_OF_THE_MATCH4" + this.manOfMatch[1]);
            }
        }
    }


}
