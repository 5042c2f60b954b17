// This file holds one section of the cricket game class. It covers innings flow, batter and
// bowler statistics, ball and boundary checks, fielder setup, and sprite and resource loading.
// Members used here and declared in other sections:
//   private static int distance(int i1, int i2, int i3, int i4)
//   private int fieldSlot(int i1, int i2)
//   private int getBallAngle()
//   private void chooseTarget()
//   private void syncPosition()
//   private void setEntityState(int i1, int i2)
//   private void playSound(int i1, int i2)
//   private void setFieldingMode(int i1, int i2)
//   private void initIntroState()
//   private void initFielderAngles()
//   private void resetFielderPositions()
public final class CricketGame extends BaseCanvas implements GameData {

    private static BowlerState bowlerState;
    public static int screenState = 0;
    private Fielder[] bowlerSprite;
    private Fielder[] fielderSprite;
    private Fielder[] keeperSprite;
    private Fielder[] altSprites;
    private Fielder[] scoreboardSprite;
    private Fielder[] coachSprite;
    public Sprite[][] sprites;
    public SpriteSheet[] spriteSheets;
    public static int ballIndex;
    public Fielder[] fielders2;
    public SpriteSheet background;
    public Sprite[] buttonSprites = new Sprite[11];
    public int[] angles = new int[7];
    public int[][] bowlerPlans = new int[3][10];
    public int[][] rollScores = new int[3][10];
    public static int menuMode = 0;
    public static int menuPage = 1;
    public static int batsmanPlaying = 0;
    public static int batsmenSkill = 0;
    public static int mode = 0;
    public static int batsmanId = 0;
    public static int rowIndex = 0;
    public static int excludedBatsman = -1;
    public int groupIndex = 0;
    public int awayPlayer = 1;
    public int[][] frameScores = new int[15][8];
    public int[][] batsmanStartStats = new int[15][11];
    public int[][] frameScoresSaved = new int[15][8];
    public int[][] alternateStats = new int[15][11];
    public int batStatSize = 22;
    public int bowlStatSize = 21;
    public int[][] ballInfo = new int[15][batStatSize];
    public int[][] playerStats = new int[15][bowlStatSize];
    public static byte gameMode = 0;
    public static int extraType = -1;
    public static byte[] ballFlags = new byte[3];
    public static int targetRow = 0;
    public static int targetCol = 0;
    public static int currentRange = -1;
    public boolean isDeadBall = false;
    public boolean ballReleased = false;
    public int fieldSetting = 0;
    public boolean ballInAir = false;
    public static int ballResult;
    public int homeX = 108;
    public int homeY = 81;
    public int batsmanX2 = 174;
    public int batsmanY2 = 162;
    public int animFrame2 = 22;
    public boolean ballHit;
    public int currentSound = 0;
    public boolean ballBowled = false;
    public boolean ballDelivered = false;
    public int[][] fieldPositions = new int[3][3];
    public boolean ballOut;
    public boolean catchTaken;
    public boolean active = false;
    public boolean confirmed = false;
    public boolean visible = true;
    public int lastShot;
    public boolean fieldHit;
    public boolean fiftyRecorded;
    public boolean catchTaken3;
    public boolean centuryRecorded;
    public boolean autoPlay;
    public boolean milestone150Recorded;
    public boolean fastMode;
    public boolean hardMode2;
    public int deliveryCount;
    public int[][] positions;
    private byte ballStart = 0;
    public int[][] entityData = new int[72][12];
    public int[][] ballPositions = new int[11][12];
    public int fielderCount = 9;
    public static int ballsPerInnings;
    public int[] scores = new int[10];
    public boolean hardMode;
    public byte batsmanIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int lives = 0;
    public int ballsFaced = 0;
    public byte ballRuns = 0;
    public boolean ballMissed;
    public boolean catchTaken2;
    public int elevation = 0;
    public int sixCount;
    public byte ballCount = 0;
    public int cohortId = 1;
    public int runUpOffset = 0;
    public int ballVariant = 0;
    private Fielder[] cachedSprites;
    private Fielder[] crowdSprite;
    public static int cameraX;
    public static int cameraY;
    public boolean ballHit2;
    public boolean bowlerReleased;
    public boolean ballInAir2;
    public boolean isHalted;
    public boolean ballHitGround;
    public int elevationTimer;
    public boolean angleRecalc;
    private byte ballState;
    public boolean ballTouched;
    public boolean ballCaught;
    public int bounceX;
    public int scrollX;
    public int scrollY;
    public int angleIndex;
    public static boolean boundaryHit;
    public int defaultCursorX;
    public int defaultCursorY;
    public int aimX;
    public int aimY;
    public int cursorOffsetX;
    public int cursorOffsetY;
    public int ballSpeed2;
    public int ballHeight;
    public int bounceCount;
    public int bonusB;
    public int ballAnimFrame;
    public int hitCount;
    public int boundaries;
    public int accumulator;
    public int elapsedTicks;
    public int batHeight;
    public boolean isLongHop;
    public int ballSpinRaw;
    public boolean isSwingReturning;
    public int ballRow;
    public int ballCol;
    public int fours;
    public int sixes;
    private int boundaryRadius;
    private int centerX2;
    private int centerY2;

    private void startInnings() {
        resetBall();
        batsmanPlaying = 0;
        String vT1 = new StringBuffer(" BATSMAN_PLAYING ").append(
            batsmanPlaying).toString();
        String vT2 = new StringBuffer(" BATSMEN_SKILL   ").append(batsmenSkill)
                .toString();
        loadBatterStats();
        loadBowlerStats();

        excludedBatsman = -1;
        // Bowler rows must be loaded before this read. resetBall has just zeroed every playerStats
        // row, so reading earlier would always give 0.
        batsmanId = playerStats[rowIndex][1];
        mode = playerAttributes[batsmanId][5];
        String vT5 = new StringBuffer(" PLAYING_AS ").append(gameMode)
                .toString();
    }

    private void switchInnings() {

        if (gameMode == 0) {
            gameMode = 1;
        } else {
            gameMode = 0;
        }

        // The total and wickets are saved here because startInnings goes through resetBall, which
        // sets lives and wicketCount back to 0.
        scores[0] = lives;
        scores[1] = wicketCount;
        excludedBatsman = -1;
        hardMode = true;
        screenState = 47;
        // startInnings loads batters and bowlers for whatever gameMode holds, so the toggle above
        // must come first.
        startInnings();
        ballAnimFrame = 188;
        fieldHit = false;
        fiftyRecorded = false;
        catchTaken3 = false;
        centuryRecorded = false;
        autoPlay = false;
        milestone150Recorded = false;
        fastMode = false;
        hardMode2 = false;
        deliveryCount = 0;

    }

    private boolean isInningsOver() {

        // This is checked only once hardMode is set, which switchInnings does. The innings ends
        // when lives passes the saved first total, at ten wickets, or when ballCount reaches
        // ballsPerInnings. For example, scores[0] of 120 ends it at 121, not at 120.
        if (hardMode && (scores[0] < lives || wicketCount == 10
                || ballCount == ballsPerInnings)) {
            return true;
        }
        return false;

    }

    private void loadTeams() {
        groupIndex = menuMode;
        awayPlayer = menuPage;
        String v9 = new StringBuffer(" myTeamSelected    ").append(groupIndex)
                .append("    opponentTeamSelected    ").append(awayPlayer)
                .toString();
        // Each team owns 15 consecutive rows; team 2 reads rows 30 to 44. Column counts come from
        // the table rows, so teamBatters rows must fit 8 entries and teamBowlers rows 11.
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBatters[i]).length); j++) {
                frameScores[i][j] = teamBatters[groupIndex * 15 + i][j];
            }
        }

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBowlers[i]).length); j++) {
                batsmanStartStats[i][j] = teamBowlers[groupIndex * 15 + i][j];
            }
        }

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBatters[i]).length); j++) {
                frameScoresSaved[i][j] = teamBatters[awayPlayer * 15 + i][j];
            }
        }

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < ((teamBowlers[i]).length); j++) {
                alternateStats[i][j] = teamBowlers[awayPlayer * 15 + i][j];
            }
        }

    }

    private void loadBatterStats() {

        // gameMode 0 bats the groupIndex team from frameScores, otherwise the awayPlayer team.
        // Only the first 11 of the 15 rows are used.
        if (gameMode == 0) {
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBatters[i]).length); j++) {
                    ballInfo[i][j] = frameScores[i][j];
                }

                loadBatterRatings(i, ballInfo[i][1]);
            }

        } else {

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBatters[i]).length); j++) {
                    ballInfo[i][j] = frameScoresSaved[i][j];
                }

                loadBatterRatings(i, ballInfo[i][1]);

            }
        }

    }

    private void loadStrikerStats() {

        if (gameMode == 0) {
            for (int j = 0; j < ((teamBatters[batsmanIndex]).length); j++) {
                ballInfo[batsmanIndex][j] = frameScores[batsmanIndex][j];
            }

            loadBatterRatings(batsmanIndex, ballInfo[batsmanIndex][1]);

        } else {

            for (int j = 0; j < ((teamBatters[batsmanIndex]).length); j++) {
                ballInfo[batsmanIndex][j] = frameScoresSaved[batsmanIndex][j];
            }

            loadBatterRatings(batsmanIndex, ballInfo[batsmanIndex][1]);
        }

    }

    private void loadNonStrikerStats() {

        if (gameMode == 0) {
            for (int j = 0; j < ((teamBatters[nonStrikerIndex]).length); j++) {
                ballInfo[nonStrikerIndex][j] = frameScores[nonStrikerIndex][j];
            }

            loadBatterRatings(nonStrikerIndex, ballInfo[nonStrikerIndex][1]);

        } else {

            for (int j = 0; j < ((teamBatters[nonStrikerIndex]).length); j++) {
                ballInfo[nonStrikerIndex][j] = frameScoresSaved[nonStrikerIndex][j];
            }

            loadBatterRatings(nonStrikerIndex, ballInfo[nonStrikerIndex][1]);
        }

    }
    private void replaceStriker() {

        if ((wicketCount > 0) && (ballInfo[batsmanIndex][15] == 1)) {
            System.out.println("here in set new striking batsman");

            // Batters come in by slot order, so after n wickets the new batter is slot n + 1. The
            // first wicket brings in slot 2, because 0 and 1 opened.
            batsmanIndex = (byte) (1 + wicketCount);
            loadStrikerStats();

        } else if ((wicketCount > 0) && (ballInfo[nonStrikerIndex][15] == 1)) {
            byte temp = batsmanIndex;
            batsmanIndex = (byte) (1 + wicketCount);
            nonStrikerIndex = temp;
            loadStrikerStats();
            loadNonStrikerStats();

        }
    }
    private void scoreDelivery() {

        if ((!ballInAir2) && (!isHalted) && (visible)) {
            playerStats[rowIndex][11]++;
        }

        if ((visible)) {
            playerStats[rowIndex][19]++;
        }

        if ((visible) && (!isHalted)) {
            ballInfo[batsmanIndex][16]++;
        }

        // While either flag is set, one run goes to the total and to the bowler's run columns, and
        // column 11 (legal balls) is not advanced. Runs from the ball itself are added below, and
        // column 20 is then overwritten with them.
        if ((isHalted) || (ballInAir2)) {
            lives++;
            ballsFaced++;
            playerStats[rowIndex][15]++;
            playerStats[rowIndex][17]++;
            playerStats[rowIndex][20] = 1;
        }

        if ((isBoundary()) && (!isAirBoundary())) {

            ballInfo[batsmanIndex][12] += 4;
            playerStats[rowIndex][15] += 4;
            playerStats[rowIndex][17] += 4;
            playerStats[rowIndex][20] = 4;

            lives += 4;
            ballInfo[batsmanIndex][13]++;

            if (gameMode == 0) {
                fours++;
            }
            ballInfo[batsmanIndex][9] += 2;
            playerStats[rowIndex][3] -= 2;

            // A boundary is an even number of runs, so the batters change ends only when it comes
            // on the sixth legal ball (column 11 equals 6).
            if (playerStats[rowIndex][11] == 6) {
                byte temp = batsmanIndex;
                batsmanIndex = nonStrikerIndex;
                nonStrikerIndex = temp;
                loadStrikerStats();

            }

        } else if (isAirBoundary()) {
            ballInfo[batsmanIndex][12] += 6;

            playerStats[rowIndex][15] += 6;
            playerStats[rowIndex][17] += 6;
            playerStats[rowIndex][20] = 6;

            lives += 6;

            ballInfo[batsmanIndex][14]++;

            if (gameMode == 0) {
                sixes++;
            }

            ballInfo[batsmanIndex][9] -= 3;
            playerStats[rowIndex][3] += 3;

            if (playerStats[rowIndex][11] == 6) {
                byte temp = batsmanIndex;
                batsmanIndex = nonStrikerIndex;
                nonStrikerIndex = temp;
                loadStrikerStats();
            }

        } else {

            ballInfo[batsmanIndex][12] += ballRuns;

            playerStats[rowIndex][15] += ballRuns;
            playerStats[rowIndex][17] += ballRuns;
            lives += ballRuns;
            playerStats[rowIndex][20] = ballRuns;

            if (ballRuns == 0) {

                String v10 = (new StringBuffer("  DOT BALLLLLLLLLLLLLLLLL  ")).append(
                    ballRuns).toString();
                ballInfo[batsmanIndex][9]--;
            }

            // On the sixth legal ball of an over the usual rule is reversed, since the ends change
            // at the over as well. A single on ball 3 swaps the batters, a single on ball 6 keeps
            // them, and a dot on ball 6 swaps them.
            if (((ballRuns % 2 == 1) && (playerStats[rowIndex][11] != 6))
                    || ((ballRuns % 2 == 0) && (playerStats[rowIndex][11] == 6))) {
                byte temp = batsmanIndex;
                batsmanIndex = nonStrikerIndex;
                nonStrikerIndex = temp;
                loadStrikerStats();

            }
        }

        if ((ballInAir2) || (isHalted)) {

        } else {

            // Only legal balls are logged. If no delivery has been counted yet, deliveries is
            // raised to 1 so the write lands on entry 0 instead of index -1.
            if (bowlerState.deliveries > 0) {

                String q =
                           new StringBuffer().append(bowlerState.deliveries - 1).append(
                        " bolwerRelatedProperties[currentBowler][BOWLER_RUNS_PER_BALL] ").
                        append(
                        playerStats[rowIndex][20]).toString();

                bowlerState.deliveryLog[(bowlerState.deliveries) - 1][5] = playerStats[rowIndex][20]; // runs per ball
            } else {
                bowlerState.deliveries = 1;
                String q =
                           new StringBuffer().append(bowlerState.deliveries - 1).append(
                        " bolwerRelatedProperties[currentBowler][BOWLER_RUNS_PER_BALL] ").
                        append(
                        playerStats[rowIndex][20]).toString();
                bowlerState.deliveryLog[(bowlerState.deliveries) - 1][5] =
                        playerStats[rowIndex][20];
            }
        }

        chooseTarget();
        ballAnimFrame = 188;
        String v10 = new StringBuffer("in getruns noball").append(ballInAir2).
                toString();
        // ballHitGround carries over between balls. It is set after a ball with ballInAir2, kept
        // if already set and this ball has isHalted, and cleared otherwise. Both flags are then
        // cleared for the next ball.
        if ((ballInAir2)) {

            ballHitGround = true;

        } else if ((ballHitGround) && isHalted) {
            ballHitGround = true;
        } else {
            ballHitGround = false;
        }

        ballInAir2 = false;
        isHalted = false;
        String v11 = new StringBuffer("in getruns freehit").append(
            ballHitGround).toString();
        v10 = new StringBuffer("in getruns noball").append(ballInAir2).toString();

        int ballNumber;
        // ballNumber is the legal-ball count in the over, with 0 treated as 1 so the deliveryLog
        // index stays at 0 or above.
        if ((ballNumber = playerStats[rowIndex][11]) == 0) {
            ballNumber = 1;
        }

        if ((ballInfo[batsmanIndex][15] == 1) || (ballInfo[nonStrikerIndex][15] == 1)) {

            bowlerState.deliveryLog[ballNumber - 1][7] = 1;

        } else {
            bowlerState.deliveryLog[ballNumber - 1][7] = 0;
        }

        // Each threshold raises its first flag once per innings. The second flag stops a repeat,
        // and switchInnings clears both.
        if (lives >= 50 && fiftyRecorded == false) {
            fieldHit = true;
            fiftyRecorded = true;
        }

        if (lives >= 100 && centuryRecorded == false) {
            catchTaken3 = true;
            centuryRecorded = true;
        }

        if (lives >= 150 && milestone150Recorded == false) {
            autoPlay = true;
            milestone150Recorded = true;
        }

        if (lives >= 200 && hardMode2 == false) {
            fastMode = true;
            hardMode2 = true;
        }

    }
    private void resetBallStats() {
        lives = 0;
        batsmanIndex = 0;
        nonStrikerIndex = 1;
        ballRuns = 0;
        wicketCount = 0;
        ballsFaced = 0;
        ballInAir2 = false;
        isHalted = false;
        for (int i = 0; i < 11; i++) {
            // Only the first 11 rows are cleared; rows 11 to 14 keep their values.
            for (int j = 0; j < batStatSize; j++) {
                ballInfo[i][j] = 0;
            }
        }
    }

    private void resetBall() {

        ballInAir = false;
        catchTaken = false;
        active = false;
        ballOut = false;
        ballDelivered = false;
        ballMissed = false;
        bowlerReleased = false;
        ballHit2 = false;
        ballRuns = 0;
        angleRecalc = true;

        // This must run before isDeadBall is cleared. lastShot survives a dead ball and is cleared
        // only after a normal one.
        if (isDeadBall == false) {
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
        aimX = ballAimPoints[mode][0];
        aimY = ballAimPoints[mode][1];

        positions[4][3] = 0;
        positions[2][3] = 0;
        positions[6][3] = 0;
        positions[2][1] = 108;
        positions[2][2] = 81;
        positions[6][1] = 174;
        positions[6][2] = 162;
        sprites[0][0].setAnimation(ballIndex);
        sprites[0][1].setAnimation(29);
        sprites[1][0].setAnimation(batsmanSlots[mode][0]);
        positions[1][3] = 0;
        setFieldingMode(3, 0);
        loadFieldingSet();
        clearShotEvents();
        loadPitchData();
        scrollX = 0;
        scrollY = 0;
        initIntroState();
        elevationTimer = 0;
        accumulator = 0;
        boundaryHit = false;
        homeX = 108;
        homeY = 81;
        batsmanX2 = 174;
        batsmanY2 = 162;
        animFrame2 = 22;
        ballHit = false;
        positions[0][3] = 0;
        currentSound = shotSounds[0];
        playSound(8, 0);
        loadFieldPositions();
        resetFieldingPlan();
        ballBowled = false;
        ballReleased = false;
        // ballFlags holds 3 entries, so row ballRow * 7 + ballCol of fieldingRatings must have no
        // more than 3.
        for (int i = 0; i < (fieldingRatings[ballRow * 7 + ballCol]).length; i++) {
            ballFlags[i] = 0;
        }

        ballInAir2 = false;
        isHalted = false;
        catchTaken2 = false;
        ballHitGround = false;
        // These two calls wipe the run total, the wickets, every batter row and every bowler row.
        // resetBall therefore resets the whole innings, not one ball, and anything kept across
        // innings must be copied out before it runs.
        resetBallStats();
        clearBowlerStats();
        active = false;
        confirmed = false;
        visible = true;

    }

    private boolean isBoundary() {
        int ballRadius =
                distance(centerX2, centerY2,
                         (aimX - scrollX) + cameraX,
                         (aimY - scrollY) + cameraY);
        String qeee = new StringBuffer("ballRadius  ").append(ballRadius).append(
                "boundary  ").append(boundaryRadius >> 1).toString();
        // The ground position is aim minus scroll plus camera. Inside half of boundaryRadius the
        // ball is not a boundary unless ballMissed is set or positions[3][3] is 16. A ball that
        // passes isAirBoundary is never counted here, so fours and sixes stay exclusive.
        if (((ballRadius < (boundaryRadius >> 1) && (!ballMissed))
             && (positions[3][3] != 16))
                || (isAirBoundary())) {
            return false;
        }

        // boundaryHit needs 300 beyond the line. With boundaryRadius 1000 the line is at 500 and
        // boundaryHit starts at 800, so a ball at 600 returns true without setting it.
        if ((ballRadius >= ((boundaryRadius >> 1) + 300)) || (ballMissed)) {
            boundaryHit = true;
            if (scrollX != 0) {
                selectShot(5);
            }

        }
        return true;
    }

    private boolean isAirBoundary() {

        int ballRadius =
                distance(centerX2, centerY2, (aimX - scrollX) + cameraX,
                         (aimY - scrollY) + cameraY);

        // elevation follows the ball only while this rollScores entry is negative and ballInAir is
        // false; otherwise it keeps its last value, and the stored distance must also be past the
        // line. This method writes elevation and boundaryHit, so calling it is not a pure check.
        if ((rollScores[targetRow][boundaries] < 0) && (!ballInAir)) {
            elevation = distance(centerX2, centerY2, (aimX - scrollX) + cameraX,
                                 (aimY - scrollY) + cameraY);
        }

        String qeee = new StringBuffer("ballRadius ").append(ballRadius).append(
                " checkelevation ").append(elevation).append(" boundary   ").
                      append(boundaryRadius >> 1).
                      toString();
        if (((!ballMissed && (ballRadius < (boundaryRadius >> 1)))
             && (positions[3][3] != 16))
                || (elevation <= (boundaryRadius >> 1))) {
            return false;
        }

        if ((ballRadius >= ((boundaryRadius >> 1) + 300)) || (ballMissed)) {
            boundaryHit = true;
        }
        return true;
    }

    private void checkSixer() {

        int slot =
                fieldSlot((aimX - scrollX) + cameraX,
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
            String v14qr =
                    new StringBuffer(" sixerCountersixerCountersixerCounter  ").
                    append(
                    sixCount).toString();

            // With ballResult 1, angleIndex 0 and a side angle, the slot must be reached twice
            // before it is marked (angles[6] = 2). Any other case marks it on the first hit
            // (angles[6] = 5). Marking resets sixCount and sets positions[3][3] to 16, which
            // isBoundary counts as a boundary.
            if ((ballResult == 1) && (angleIndex == 0) && (isSideAngle != 0)) {
                if (sixCount == 2) {
                    catchTaken2 = true;
                    sixCount = 0;
                    positions[3][3] = 16;
                    angles[6] = 2;
                }
            } else {
                catchTaken2 = true;
                sixCount = 0;
                positions[3][3] = 16;
                angles[6] = 5;
            }

        }
    }

    private void updateRunStreak() {

        // Column 17 totals runs added since the last call. If it is still 0, column 18 counts one
        // more; otherwise column 17 restarts at 0.
        if (playerStats[rowIndex][17] == 0) {
            playerStats[rowIndex][18]++;
        } else {
            playerStats[rowIndex][17] = 0;
        }

    }

    private boolean hasBattersLeft(int count) {
        for (int j = 0; j < 5; j++) {
            // count is a starting value, so any positive count passed in returns true. Only the
            // first five lineup entries of the awayPlayer team are checked, skipping
            // excludedBatsman and rows whose column 12 equals cohortId.
            if ((teamLineups[awayPlayer][j] != excludedBatsman)
                    && (playerStats[(teamLineups[awayPlayer][j])][12] != cohortId)) {
                count++;
            }
        }

        if (count > 0) {
            return true;
        } else {
            return false;
        }

    }

    private boolean isInCatchRange() {
        int ballRadius =
                distance(centerX2, centerY2,
                         (aimX - scrollX) + cameraX,
                         (aimY - scrollY) + cameraY);

        // The threshold depends on the batter's column 1. A 0 needs boundaryRadius/16, a 1 or 2
        // needs boundaryRadius/8, and any other value never counts; boundaryRadius 1600 gives 100
        // and 200. Only positions[3][3] of 6 or 9, or 10 under fieldSetting 5, qualify.
        if (((ballInfo[batsmanIndex][1]) == 0)
                && ((positions[3][3] == 6) || (positions[3][3] == 9)
                    || ((fieldSetting == 5)
                        && (positions[3][3] == 10)))) {
            if (ballRadius >= (boundaryRadius >> 4)) {
                return true;
            } else {
                return false;
            }
        } else if ((((ballInfo[batsmanIndex][1]) == 1)
                    || (ballInfo[batsmanIndex][1]) == 2)
                && ((positions[3][3] == 6) || (positions[3][3] == 9)
                    || ((fieldSetting == 5)
                        && (positions[3][3] == 10)))) {

            if (ballRadius >= (boundaryRadius >> 3)) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    private void loadBatterRatings(int slot, int value) {
        // value is a row of batterRatings. Columns 8 to 11 are overwritten after the copy from the
        // team table.
        ballInfo[slot][8] = batterRatings[value][0];
        ballInfo[slot][9] = batterRatings[value][1];
        ballInfo[slot][10] = batterRatings[value][2];
        ballInfo[slot][11] = batterRatings[value][3];
    }

    private void loadBowlerStats() {
        // The bowlers come from the other side: gameMode 1 uses groupIndex's bowlers, otherwise
        // awayPlayer's.
        if (gameMode == 1) {
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBowlers[i]).length); j++) {
                    playerStats[i][j] = batsmanStartStats[i][j];
                }

            }

        } else {

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ((teamBowlers[i]).length); j++) {
                    playerStats[i][j] = alternateStats[i][j];
                }

            }
        }

    }

    private void clearBowlerStats() {
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < bowlStatSize; j++) {
                playerStats[i][j] = 0;
            }

        }

        ballCount = 0;
    }

    private void loadFieldingSet() {
        byte base = 0;

        if (ballState == -1) {
            base = ballStart;
        }

        // Fielders come from entityData in blocks of nine, so base 3 reads rows 27 to 35. base is
        // ballStart only while ballState is -1, otherwise block 0. The 72 rows allow bases 0 to 7.
        int frameBase = base * 9;
        fielderCount = 9;

        for (int i = 0; i < fielderCount; i++) {

            for (int j = 0; j < ballPositions[i].length; j++) {
                ballPositions[i][j] = entityData[frameBase + i][j];
            }

            setFielderFrame(i);
        }

        initFielderAngles();

        // resetFielderPositions runs only when ballState is not -1, so a ballStart block keeps its
        // copied positions.
        if (ballState != -1) {
            resetFielderPositions();
        }

    }

    private void setFielderFrame(int slot) {
        byte base = 0;
        if (ballState == -1) {
            base = ballStart;
        }

        // This must use the same base as loadFieldingSet. Column 4 is also written back to
        // entityData, so a later reload of the block returns the same value. Column-3 values
        // outside 0 to 8 leave the sprite and column 4 unchanged.
        int frameIndex = base * 9 + slot;

        switch (ballPositions[slot][3]) {
            case 0:
            case 1:
                buttonSprites[slot].setAnimation(0);
                buttonSprites[slot].setDirection(0);
                entityData[frameIndex][4] = 0;
                ballPositions[slot][4] = 0;
                break;

            case 2:
                buttonSprites[slot].setAnimation(38);
                buttonSprites[slot].setDirection(0);
                entityData[frameIndex][4] = 6;
                ballPositions[slot][4] = 6;
                break;

            case 3:
            case 4:
                buttonSprites[slot].setAnimation(12);
                buttonSprites[slot].setDirection(0);
                entityData[frameIndex][4] = 12;
                ballPositions[slot][4] = 12;
                break;

            case 5:
            case 6:
                buttonSprites[slot].setAnimation(12);
                buttonSprites[slot].setDirection(2);
                entityData[frameIndex][4] = 31;
                ballPositions[slot][4] = 31;
                break;

            case 7:
                buttonSprites[slot].setAnimation(6);
                buttonSprites[slot].setDirection(2);
                entityData[frameIndex][4] = 25;
                ballPositions[slot][4] = 25;
                break;

            case 8:
                buttonSprites[slot].setAnimation(0);
                buttonSprites[slot].setDirection(2);
                entityData[frameIndex][4] = 19;
                ballPositions[slot][4] = 19;
                break;
        }
    }

    private void clearShotEvents() {

        for (int i = 0; i < angles.length; i++) {
            angles[i] = 0;
        }

    }

    private void loadPitchData() {

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < (bowlerPlanTable[i]).length; j++) {
                bowlerPlans[i][j] = bowlerPlanTable[i][j];
            }
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < (rollTable[i]).length; j++) {
                rollScores[i][j] = rollTable[i][j];
            }
        }

    }

    private void loadFieldPositions() {

        for (int i = 0; i < fielderStarts.length; i++) {
            for (int j = 0; j < (fielderStarts[i]).length; j++) {
                fieldPositions[i][j] = fielderStarts[i][j];
            }
        }

    }

    private void chooseShotType() {
        int angle;
        // Angles 91 to 160 use shot sound 5, 161 to 200 use 6, and 1 to 89 or 341 to 359 use 4.
        // Everything else, including 0, exactly 90, 201 to 340 and 360, uses 2.
        if ((angle = getBallAngle()) > 90 && angle <= 160) {
            currentSound = shotSounds[5];
        } else if (angle > 160 && angle <= 200) {
            currentSound = shotSounds[6];
        } else if ((angle > 0 && angle < 90) || (angle > 340 && angle < 360)) {
            currentSound = shotSounds[4];
        } else {
            currentSound = shotSounds[2];
        }
        runUpOffset = 0;

        if (angle > 120 && angle < 140) {
            runUpOffset = -15;
        }
        // currentSound must be set before setShotFieldPositions, which uses it as the
        // batsmanSpeeds row.
        playSound(8, currentSound);
        setShotFieldPositions();
    }

    private void setShotFieldPositions() {
        // Batter column 2 decides which column of the mode row gets the first speed value. The
        // other column keeps its previous value.
        if (ballInfo[batsmanIndex][2] == 1) {
            fieldPositions[mode][2] = batsmanSpeeds[currentSound][0];
            fieldPositions[mode][1] = batsmanSpeeds[currentSound][1];
        } else {
            fieldPositions[mode][0] = batsmanSpeeds[currentSound][0];
            fieldPositions[mode][1] = batsmanSpeeds[currentSound][1];
        }

    }

    private void loadBowlerSprite() {
        bowlerSprite = ResourceLoader.loadFrames(1027);
        spriteSheets[2] = ResourceLoader.loadSheet(1024);
        spriteSheets[2].frames = bowlerSprite;
        sprites[2] = new Sprite[1];
        sprites[2][0] = new Sprite();
        sprites[2][0].sheet = spriteSheets[2];
        sprites[2][0].setAnimation(2);
    }

    private void loadScoreboardSprite() {
        scoreboardSprite = ResourceLoader.loadFrames(24580);
        spriteSheets[21] = ResourceLoader.loadSheet(24577);
        spriteSheets[21].frames = scoreboardSprite;
    }

    private void loadFielderSprite() {
        fielderSprite = ResourceLoader.loadFrames(1029);
        spriteSheets[3] = ResourceLoader.loadSheet(1026);
        spriteSheets[3].frames = fielderSprite;
        sprites[3] = new Sprite[1];
        sprites[3][0] = new Sprite();
        sprites[3][0].sheet = spriteSheets[3];
        sprites[3][0].setAnimation(0);
    }

    private void loadFieldSprite() {

        // Fielders wear the kit of the side not batting, which is awayPlayer when gameMode is 0.
        if (gameMode == 0) {
            fielders2 =
                    ResourceLoader.loadTintedFrames(5121,
                                     ResourceLoader.loadPalette(teamKits[awayPlayer][3]));
        } else {
            fielders2 =
                    ResourceLoader.loadTintedFrames(5121,
                                     ResourceLoader.loadPalette(teamKits[groupIndex][3]));
        }

        // This replaces one entry in the frame array the sheet uses, so the sheet draws the
        // substitute.
        if (bonusB == 1) {
            fielders2[310] = fielders2[334];
        }

        background = ResourceLoader.loadSheet(5120);
        background.frames = fielders2;
        ResourceLoader.releaseResources();
        // buttonSprites entries are null until this runs, so it must come before loadFieldingSet,
        // which sets their animation.
        for (int i = 0; i < 11; i++) {
            buttonSprites[i] = new Sprite();
            buttonSprites[i].sheet = background;
        }

    }
    private void loadKeeperSprite() {

        if (gameMode == 0) {
            keeperSprite =
                    ResourceLoader.loadTintedFrames(6145,
                                     ResourceLoader.loadPalette(teamKits[awayPlayer][2]));
        } else {
            keeperSprite =
                    ResourceLoader.loadTintedFrames(6145,
                                     ResourceLoader.loadPalette(teamKits[groupIndex][2]));
        }

        spriteSheets[8] = ResourceLoader.loadSheet(6144);
        spriteSheets[8].frames = keeperSprite;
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
        altSprites = ResourceLoader.loadFrames(8193);
        spriteSheets[10] = ResourceLoader.loadSheet(8192);
        spriteSheets[10].frames = altSprites;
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
        setEntityState(10, 0);
    }

    private void loadUmpireSprite() {
        cachedSprites = ResourceLoader.loadFrames(12289);
        spriteSheets[25] = ResourceLoader.loadSheet(12288);
        spriteSheets[25].frames = cachedSprites;
    }

    private void initUmpireFrames() {
        // loadUmpireSprite must run first. Unlike the other sprites, this one gets no animation
        // here.
        sprites[25] = new Sprite[1];
        sprites[25][0] = new Sprite();
        sprites[25][0].sheet = spriteSheets[25];
    }

    private void loadCrowdSprite() {
        crowdSprite = ResourceLoader.loadFrames(11265);
        spriteSheets[14] = ResourceLoader.loadSheet(11264);
        spriteSheets[14].frames = crowdSprite;
    }

}
