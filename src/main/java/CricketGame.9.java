/**
 * Game canvas that drives the match screens. Each screen id in screenState gets its setup in
 * applyState, and the tournament progress is saved and restored through readWriteRecord.
 */
public final class CricketGame extends BaseCanvas
    implements GameData {

    public AudioPlayer soundPlayer;
    private static BowlerState bowlers;

    public static int screenState = 0;
    public static int pendingAction = 0;
    public static int menuIndex = 0;
    public static int subState = 0;
    public static int extrasCount = 0;
    private Fielder[] menuItems;
    public Sprite[][] sprites;
    public int resultGrid[][] = new int[3][10];

    public static int menuMode = 0;
    public static int menuPage = 1;
    public static int mode = 0;

    public static int rowIndex = 0;
    public static int excludedBatsman = -1;
    public static int invalidIndex = -2;

    public int groupIndex = 0;

    public int awayPlayer = 1;

    public int frameScores[][] = new int[15][8];
    public int batsmanStartStats[][] = new int[15][11];
    public int frameScoresSaved[][] = new int[15][8];
    public int alternateStats[][] = new int[15][11];
    public int ballInfo[][] = new int[15][BALL_VARIANT_COUNT];
    public int playerStats[][] = new int[15][BOWLER_ATTRIBUTES];

    public static byte gameMode = 0;
    public static int extraType = -1;

    public boolean bonusEnabled = false;
    public boolean active = false;
    public boolean confirmed = false;
    public boolean visible = true;
    public int cursorX;
    public boolean fieldHit;
    public boolean fiftyRecorded;
    public boolean catchTaken3;
    public boolean centuryRecorded;
    public boolean autoPlay;
    public boolean milestone150Recorded;
    public boolean fastMode;
    public boolean hardMode2;
    public int deliveryCount;
    public int positions[][];
    public int animTick = 0;
    private byte ballStart = 0;
    public int animTick2 = 0;
    public boolean isEditing = false;
    public static int ballsPerInnings;
    public int scores[] = new int[10];
    public boolean hardMode;

    public byte batsmanIndex = 0;

    public byte nonStrikerIndex = 1;

    public byte wicketCount = 0;
    public int lives = 0;

    public byte ballCount = 0;
    public int cohortId = 1;
    public int bowlerCount = 1;
    public int ballVariant = 0;
    public static int menuChoice;
    public boolean ballInAir2;
    public boolean ballHitGround;

    private byte ballState;

    public int cursorX2;
    public int cursorY2;
    public int buttonCount;
    public boolean hasTourSave;
    public boolean hasKnockoutSave;
    public String leftTeamName;
    public String knockoutSlotName;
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
    public boolean busy;
    public int levelBonus;
    public int bullpenLevel;
    public int bonusA;
    public int bonusB;
    public int bonusC;
    public int bonusD;
    public int captainSide;
    public int animationFrames;
    public boolean hasQuota;
    public int availableCount;
    public int chosenPlayer;
    public int[] extraScores;
    public byte manChoice;
    public int idleFrames;
    public int pinsTarget;
    public String currentText;
    public int[] charIndex;
    public String[] messageTexts;
    public byte leftFlag;
    public byte offsetY2;
    public byte defaultSetting;
    private byte bowlPhase;
    public int cursorChar;
    public StringBuffer nameBuffer;
    public byte flashTimer;
    public byte holdTicks;
    public byte lastKey;
    public byte keyRepeat;
    public int fieldCount;

    private void applyState() {

        // Screen 24 computes its own menuIndex in its case below. Every other screen starts with
        // menuIndex 0.
        if (screenState != 24) {
            menuIndex = 0;
        }

        // extrasCount and menuItems are cleared for every screen. Cases that need them must set
        // them again in the switch below.
        extrasCount = 0;
        menuItems = null;

        // Sound is stopped before the switch, so only the cases that call play keep audio running.
        soundPlayer.stop();

        refreshScreen();

        switch (screenState) {

            case 0:
                cursorX2 = -1;
                cursorY2 = -1;
                break;
            case 1:
                setSoftKeys(3);
                break;
            case 2:
                setSoftKeys(1);
                break;
            case 3:
                subState = 0;
                soundPlayer.play((byte) 0);
                cursorX2 = -1;
                cursorY2 = -1;
                break;

            case 4:
                bonusB = 0;
                extraType = -1;
                super.headerTextId = 10;
                buttonCount = 6;
                extrasCount = 366;
                // Only the first buttonCount buttons of sprite row 9 are reset to frame 0. Slot 7
                // is set to frame 1 on its own, whatever the count.
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(1);
                break;
            case 5:
                extrasCount = 355;
                // Two distinct values are needed. menuPage is redrawn until it differs from
                // menuMode, and both then pick sprite frames directly.
                menuMode = randomInt(0, 7);
                menuPage = randomInt(0, 7);
                while (menuMode == menuPage) {
                    menuPage = randomInt(0, 7);
                    if (menuPage != menuMode) {
                        break;
                    }
                }
                sprites[22][0].setFrame(0 + menuMode);
                sprites[22][1].setFrame(0 + menuPage);
                focusIndex = 0;
                setSoftKeys(2);
                break;
            case 6:
                extraType = -1;
                bonusB = 0;
                buttonCount = 3;
                extrasCount = 9;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(2);
                break;
            case 7:
                extrasCount = 10;
                setSoftKeys(6);
                break;
            case 8:
                buttonCount = 3;
                extrasCount = 11;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(2);
                break;
            case 9:
                extrasCount = 13;
                setSoftKeys(6);
                break;
            case 10:
                extrasCount = 12;
                setSoftKeys(6);
                break;
            case 11:
                extrasCount = 14;
                setSoftKeys(3);
                break;
            case 12:
                // extraType 0 gives 4 buttons. Any other value, including -1, gives 6.
                if (extraType == 0) {
                    buttonCount = 4;
                } else {
                    buttonCount = 6;
                }
                extrasCount = 366;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(1);
                break;
            case 13:
            case 56:
                sprites[34][0].setFrame(0);
                animTick2 = 0;
                cursorX2 = -1;
                cursorY2 = -1;
                break;
            case 14:
                 // Reaching this screen with ballState -1 marks a save as present: tour saves for
                 // extraType 2 and knockout saves for extraType 1. Screens 35 and 31 then show a
                 // third button.
                 if(extraType == 2 && ballState == -1)
                {
                    if(!hasTourSave){
                        hasTourSave = true;
                    }
                    busy = false;
                }
                   if(extraType == 1 && ballState == -1)
                {
                    if(!hasKnockoutSave){
                        hasKnockoutSave = true;
                    }
                    busy = false;
                }
                
                if(ballState != -1)
                soundPlayer.play((byte) 0);
                // Soft keys 0 appear only when ballState is -1, bowlPhase is neither 1 nor 2, and
                // active is false. Every other combination gets soft keys 8.
                if (ballState == -1 && bowlPhase != 2 && bowlPhase != 1 && !active) {
                    setSoftKeys(0);
                } else {
                    setSoftKeys(8);
                }
                break;
            case 17:
                soundPlayer.stop();
                break;
            case 18:
                setSoftKeys(1);
                break;
            case 21:
                menuItems = ResourceLoader.loadFielders(22531);
                extrasCount = 357;
                setSoftKeys(1);
                break;
            case 22:
                extrasCount = 354;
                menuItems = ResourceLoader.loadFielders(22531);
                setSoftKeys(1);
                break;
            case 23:
                extrasCount = 354;
                hasQuota = false;
                animationFrames = 0;
                setSoftKeys(6);
                break;
            case 24:
                extrasCount = 356;
                isEditing = false;
                // For example, wicketCount 3 gives menuIndex 4. With no wickets the index is 0.
                menuIndex = wicketCount > 0 ? 1 + wicketCount : 0;
                setSoftKeys(1);
                break;
            case 25:
                extrasCount = 364;
                setSoftKeys(1);
                break;
            case 26:
                menuItems = ResourceLoader.loadFielders(22531);

                if (gameMode == 0) {
                    // keep drawing until an eligible bowler other than the previous one comes up
                    while (rowIndex == excludedBatsman || playerStats[rowIndex][4] == 1 || playerStats[rowIndex][12] == cohortId || excludedBatsman == -1) {
                        new StringBuffer("checkoppFirstPriorityBowlerEligible(0)").append(hasBattersLeft(0)).toString();
                        // While hasBattersLeft(0) is true, the pick comes from the first entries
                        // of the awayPlayer row of bowlingPriority. Otherwise any row index from
                        // randomInt(0, 10) is tried.
                        if (hasBattersLeft(0)) {
                            short pick = randomInt(0, 4);
                            rowIndex = GameData.bowlingPriority[awayPlayer][pick];
                        } else {
                            rowIndex = randomInt(0, 10);
                        }

                        if (rowIndex != excludedBatsman && playerStats[rowIndex][4] != 1 && playerStats[rowIndex][12] != cohortId) {
                            break;
                        }
                    }

                    new StringBuffer("currentBowler").append(rowIndex).toString();
                    cursorX2 = -1;
                    cursorY2 = -1;

                } else {

                    // In modes other than 0 the user chooses. chosenPlayer starts at -1 so that no
                    // player is selected until one is picked from the list collectAvailable fills.
                    extrasCount = 362;
                    chosenPlayer = - 1;
                    availableCount = 0;
                    collectAvailable();
                    setSoftKeys(1);
                }

                break;

            case 27:
                soundPlayer.play((byte) 11);
                extrasCount = 363;
                animTick = 0;
                resetPlayers();
                // At most one of the three row-27 sprites gets its frame set. The first draw picks
                // sprite 0, and otherwise a second draw picks sprite 1 or falls back to sprite 2.
                if (randomInt(0, 1) == 0) {
                    sprites[27][0].setFrame(0);
                } else if (randomInt(0, 2) == 0) {
                    sprites[27][1].setFrame(1);
                } else {
                    sprites[27][2].setFrame(2);
                }
                setSoftKeys(1);
                break;
            case 28:
                extrasCount = 365;
                setSoftKeys(1);
                break;
            case 29:
                // The remainder modulo 2 makes captainSide either 0 or 1.
                captainSide = randomInt(1, 10) % 2;
                sprites[22][0].setFrame(0 + awayPlayer);
                setSoftKeys(1);
                break;


            case 30:
                // The switch value is always 1 because menuChoice is assigned here. Only the case
                // 1 branch ever runs, and menuChoice stays 1 afterwards.
                switch ((menuChoice = 1)) {

                    case 1:

                        // Variant 8 plays no sound here.
                        if (ballVariant != 8) {
                            soundPlayer.play((byte) 14);
                        }

                        switch (ballVariant) {
                            case 2:

                                sprites[14][0].setFrame(5);

                                break;
                            case 3:

                                sprites[14][0].setFrame(0);

                                break;
                            case 4:

                                sprites[14][0].setFrame(1);

                                break;
                            case 8:
                                // A wicket is counted when column 15 of either batsman's ballInfo
                                // row is 1. In gameMode 1, fieldCount is incremented as well.
                                if (ballInfo[batsmanIndex][15] == 1 || ballInfo[nonStrikerIndex][15] == 1) {
                                    wicketCount++;
                                    if (gameMode == 1) {

                                        fieldCount++;
                                    }
                                    sprites[14][0].setFrame(3);
                                } else {
                                    sprites[14][0].setFrame(2);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

                setSoftKeys(8);
                break;

            case 31:
                bonusB = 0;
                extrasCount = 18;
                // The third button depends on hasKnockoutSave, which screen 14 can set.
                if (hasKnockoutSave) {
                    buttonCount = 3;
                } else {
                    buttonCount = 2;
                }
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(2);
                break;

            case 32:
            case 36:
                extrasCount = 353;
                sprites[9][1].setFrame(2);
                sprites[22][0].setFrame(0);
                focusIndex = 0;
                setSoftKeys(2);
                break;

            case 33:
                extrasCount = 238;
                levelBonus = 0;
                bullpenLevel = 0;
                bonusA = 0;
                bonusB = 0;
                // When extraType is not 0, bonusC draws 0, 1 or 2 and maps to bonusD 2, 0 or 1
                // respectively. extraType 0 sets both to 0.
                if (extraType != 0) {
                    bonusC = randomInt(0, 2);
                    switch (bonusC) {
                        case 0:
                            bonusD = 2;
                            break;
                        case 1:
                            bonusD = 0;
                            break;
                        case 2:
                            bonusD = 1;
                            break;
                        default:
                            break;
                    }
                } else {
                    bonusC = 0;
                    bonusD = 0;
                }
                bonusEnabled = false;
                // Every setup through this screen resets ballsPerInnings to 5. The saved record
                // can later restore a different value.
                ballsPerInnings = 5;
                setSoftKeys(2);
                break;

            case 34:
                setSoftKeys(1);
                break;

            case 35:
                bonusB = 0;
                extrasCount = 17;
                // The third button depends on hasTourSave, which screen 14 can set.
                if (hasTourSave) {
                    buttonCount = 3;
                } else {
                    buttonCount = 2;
                }
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(2);
                break;

            case 37:
                extrasCount = 17;
                break;

            case 38:
                // defaultSetting starts from ballStart, the value kept in the saved record.
                defaultSetting = ballStart;
                setSoftKeys(2);
                break;
            case 39:
                defaultSetting = ballStart;
                setSoftKeys(1);
                break;

            case 40:
                setSoftKeys(3);
                break;

            case 41:
                // In gameMode 1, when positions[3][3] is above 4 or ballHitGround is set, one
                // button is dropped, so there are 3 instead of 4.
                if ((gameMode == 1) && (positions[3][3] > 4 || ballHitGround)) {
                    buttonCount = 3;
                } else {
                    buttonCount = 4;
                }
                extrasCount = 11;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(2);
                break;

            case 42:
            case 43:
                setSoftKeys(3);
                break;

            case 45:
                cursorChar = 0;
                nameBuffer = null;
                // The name starts as seven dashes, one per character slot, and cursorChar points
                // at the first slot.
                nameBuffer = new StringBuffer("-------");
                flashTimer = 0;
                holdTicks = 20;
                lastKey = -1;
                keyRepeat = 0;
                cursorChar = 0;
                extrasCount = 52;
                setSoftKeys(2);
                break;

            case 46:
                extrasCount = 358;

                if (gameMode == 1)
                setSoftKeys(2);
                else
                setSoftKeys(1);

                break;
            case 47:
                sprites[34][0].setFrame(0);
                animTick2 = 0;
                cursorX2 = -1;
                cursorY2 = -1;
                break;
            case 48:
                sprites[22][0].setFrame(0 + groupIndex);
                setSoftKeys(1);
                break;
            case 50:
                buttonCount = 2;
                extrasCount = 40;
                for (int i = 0; i < buttonCount; i++) {
                    sprites[9][i].setFrame(0);
                }
                sprites[9][7].setFrame(1);
                setSoftKeys(2);
                break;
            case 51:
                extrasCount = 364;
                setSoftKeys(6);
                break;
            case 52:
                extrasCount = 365;
                setSoftKeys(6);
                break;
            case 53:
                extrasCount = 45;
                syncTourState((byte) 0);
                setSoftKeys(6);
                break;
            case 54:
                setSoftKeys(3);
                break;
            case 55:
                // The match and scoreboard resets run before the random draws and before the
                // batting and bowling orders are prepared, so those orders are built on cleared
                // state.
                resetMatch();
                resetScoreboard();
                currentText = "";
                charIndex[0] = 0;
                messageTexts[0] = " ";
                idleFrames = 0;
                pinsTarget = randomInt(0, 4);
                manChoice = 0;
                leftFlag = (byte) randomInt(0, 1);
                offsetY2 = (byte) randomInt(0, 1);
                prepareBattingOrder();
                prepareBowlingOrder();
                setSoftKeys(1);
                break;
            case 57:
                if (extraType == 2) {
                    // equals compares contents. A name that is a single space gets soft keys 6,
                    // and any other name gets soft keys 3.
                    if (leftTeamName.equals(new String(" "))) {
                        setSoftKeys(6);
                        break;
                    }
                    setSoftKeys(3);
                    break;
                }
                // Any extraType other than 1 or 2 leaves the soft keys as they are.
                if (extraType == 1) {
                    if (knockoutSlotName.equals(new String(" "))) {
                        setSoftKeys(6);
                        break;
                    }
                    setSoftKeys(3);
                }
                break;
            case 58:
            case 59:
                setSoftKeys(3);
                break;
            case 60:
                setSoftKeys(1);
                break;
            case 61:
                soundPlayer.play((byte) 11);
                // Unlike screens 27 and 62, this screen resets the innings before the players and
                // sprites are prepared.
                resetInnings();
                setSoftKeys(1);
                animTick = 0;
                resetPlayers();
                if (randomInt(0, 1) == 0) {
                    sprites[27][0].setFrame(0);
                    break;
                }
                if (randomInt(0, 2) == 0) {
                    sprites[27][1].setFrame(1);
                    break;
                }
                sprites[27][2].setFrame(2);
                break;
            case 62:
                soundPlayer.play((byte) 11);
                setSoftKeys(1);
                animTick = 0;
                resetPlayers();
                if (randomInt(0, 1) == 0) {
                    sprites[27][0].setFrame(0);
                    break;
                }
                if (randomInt(0, 2) == 0) {
                    sprites[27][1].setFrame(1);
                    break;
                }
                sprites[27][2].setFrame(2);
                break;
            default:
                break;
        }

        // Records which screen was last set up, after all of its case's setup has run.
        pendingAction = screenState;
    }

    // action 0 reads the tournament record from the store, action 1 writes it
    private void readWriteRecord(final byte action, final byte storeId) {
        if (action == 0) {
            BaseCanvas.readBuffer = BaseCanvas.loadRecord(storeId);

            BaseCanvas.readPos = 0;
            // fetching all the values from the buffer ...
            if (BaseCanvas.readBuffer != null) { // means record must exist..

                groupIndex = BaseCanvas.readInt();
                awayPlayer = BaseCanvas.readInt();
                gameMode = BaseCanvas.readByte();
                lives = BaseCanvas.readInt();
                excludedBatsman = BaseCanvas.readInt();
                rowIndex = BaseCanvas.readInt();
                invalidIndex = BaseCanvas.readInt();
                new StringBuffer("tempPrevBowler read").append(invalidIndex).toString();
                new StringBuffer("currentBowler read").append(rowIndex).toString();
                batsmanIndex = BaseCanvas.readByte();
                nonStrikerIndex = BaseCanvas.readByte();
                wicketCount = BaseCanvas.readByte();
                ballCount = BaseCanvas.readByte();
                cohortId = BaseCanvas.readInt();
                bowlerCount = BaseCanvas.readInt();

                for (int i = 0; i < teamScores.length; i++) {
                    teamScores[i] = BaseCanvas.readInt();
                }

                for (int i = 0; i < teamPins.length; i++) {
                    teamPins[i] = BaseCanvas.readInt();
                }

                for (int i = 0; i < 3; i++) {
                    lastScores[0][i] = BaseCanvas.readInt();
                }

                for (int i = 0; i < finalsB.length; i++) {
                    finalsB[i] = BaseCanvas.readInt();
                }

                countB = BaseCanvas.readInt();
                new StringBuffer("TOURNAMENT_ROUND").append(countB).toString();
                busy = BaseCanvas.readBoolean();

                menuMode = BaseCanvas.readInt();
                menuPage = BaseCanvas.readInt();

                new StringBuffer("here in read PLAYING_TEAM1").append(menuMode).toString();
                new StringBuffer("here in read PLAYING_TEAM2").append(menuPage).toString();


                // countB was read just above and selects which round block follows. It must mirror
                // the write branch's switch exactly. Only round 0 calls layoutMatches after its
                // fields are restored.
                switch (countB) {
                    case 0:
                        finalWinner = BaseCanvas.readByte();
                        countA = BaseCanvas.readInt();
                        layoutMatches();
                        break;
                    case 1:
                        for (int i = 0; i < finalsA.length; i++) {
                            finalsA[i] = BaseCanvas.readInt();
                        }
                        break;
                    case 2:
                        for (int i = 0; i < chosenPair.length; i++) {
                            chosenPair[i] = BaseCanvas.readInt();
                        }
                        break;
                    default:
                        break;
                }


                // Only the first 11 rows of playerStats and ballInfo are stored, although the
                // arrays have 15 rows. Rows 11 to 14 keep whatever they held before the load.
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < playerStats[i].length; j++) {
                        playerStats[i][j] = BaseCanvas.readInt();
                    }
                }
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < ballInfo[i].length; j++) {
                        ballInfo[i][j] = BaseCanvas.readInt();
                    }
                    // Runs after row i of ballInfo is fully read, because it takes that row's
                    // column 1 as input.
                    loadBatterRatings(i, ballInfo[i][1]);
                }

                // All 15 rows are read, but each row only up to GameData.statLayout[i].length
                // columns. The two arrays in each pair are interleaved value by value, matching
                // the write order.
                for (int i = 0; i < 15; i++) {
                    for (int j = 0; j < GameData.statLayout[i].length; j++) {
                        frameScores[i][j] = BaseCanvas.readInt();
                        frameScoresSaved[i][j] = BaseCanvas.readInt();

                    }
                    for (int j = 0; j < GameData.statLayout[i].length; j++) {
                        batsmanStartStats[i][j] = BaseCanvas.readInt();
                        alternateStats[i][j] = BaseCanvas.readInt();
                    }
                }

                hardMode = BaseCanvas.readBoolean();
                // extraScores and scores[0..1] are present only when the saved flag was true. With
                // the flag false, those fields are left unchanged.
                if (hardMode) {
                    for (int i = 0; i < extraScores.length; i++) {
                        extraScores[i] = BaseCanvas.readInt();
                    }
                    scores[0] = BaseCanvas.readInt();
                    scores[1] = BaseCanvas.readInt();
                }

                ballInAir2 = BaseCanvas.readBoolean();
                ballHitGround = BaseCanvas.readBoolean();
                ballsPerInnings = BaseCanvas.readInt();
                bonusEnabled = BaseCanvas.readBoolean();
                bonusA = BaseCanvas.readInt();
                bonusB = BaseCanvas.readInt();
                bonusC = BaseCanvas.readInt();
                bonusD = BaseCanvas.readInt();
                ballStart = BaseCanvas.readByte();
                bowlers.count = BaseCanvas.readInt();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 8; j++) {
                        bowlers.stats[i][j] = BaseCanvas.readInt();
                    }
                }

                fieldHit = BaseCanvas.readBoolean();
                fiftyRecorded = BaseCanvas.readBoolean();
                catchTaken3 = BaseCanvas.readBoolean();
                centuryRecorded = BaseCanvas.readBoolean();
                autoPlay = BaseCanvas.readBoolean();
                milestone150Recorded = BaseCanvas.readBoolean();
                fastMode = BaseCanvas.readBoolean();
                hardMode2 = BaseCanvas.readBoolean();
                deliveryCount = BaseCanvas.readInt();
                return;
            }
        } else if (action == 1) {

            System.out.println("In RMS WRITE TOURNAMENT");

            // This runs before writePos is reset and before the first field is written, so
            // whatever it changes is included in the saved record.
            syncTourState((byte) 1);

            // The whole record is built in this one fixed 7168-byte buffer before it is saved, so
            // any fields added to the record must still fit in it.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;

            // The field order here must match the read branch exactly, since the record holds no
            // tags or lengths. Any field added, removed or reordered on one side must be changed
            // the same way on the other, or every later value is read from the wrong offset.
            BaseCanvas.writeInt(groupIndex);
            BaseCanvas.writeInt(awayPlayer);
            BaseCanvas.writeByte(gameMode);
            BaseCanvas.writeInt(lives);
            BaseCanvas.writeInt(excludedBatsman);
            BaseCanvas.writeInt(rowIndex);
            BaseCanvas.writeInt(invalidIndex);
            new StringBuffer("tempPrevBowler write").append(invalidIndex).toString();
            new StringBuffer("currentBowler write").append(rowIndex).toString();
            BaseCanvas.writeByte(batsmanIndex);
            BaseCanvas.writeByte(nonStrikerIndex);
            BaseCanvas.writeByte(wicketCount);
            BaseCanvas.writeByte(ballCount);
            BaseCanvas.writeInt(cohortId);
            BaseCanvas.writeInt(bowlerCount);

            for (int i = 0; i < teamScores.length; i++) {
                BaseCanvas.writeInt(teamScores[i]);
            }

            for (int i = 0; i < teamPins.length; i++) {
                BaseCanvas.writeInt(teamPins[i]);
            }

            for (int i = 0; i < 3; i++) {
                BaseCanvas.writeInt(lastScores[0][i]);
            }

            for (int i = 0; i < finalsB.length; i++) {
                BaseCanvas.writeInt(finalsB[i]);
            }

            BaseCanvas.writeInt(countB);
            BaseCanvas.writeBoolean(busy);

            BaseCanvas.writeInt(menuMode);
            BaseCanvas.writeInt(menuPage);

            new StringBuffer("here in write PLAYING_TEAM1").append(menuMode).toString();
            new StringBuffer("here in write PLAYING_TEAM2").append(menuPage).toString();


            // Only the block for the current round is stored. countB is written first, so the
            // reader can pick the same branch.
            switch (countB) {
                case 0:
                    BaseCanvas.writeByte(finalWinner);
                    BaseCanvas.writeInt(countA);
                    break;
                case 1:
                    for (int i = 0; i < finalsA.length; i++) {
                        BaseCanvas.writeInt(finalsA[i]);
                    }
                    break;
                case 2:
                    for (int i = 0; i < chosenPair.length; i++) {
                        BaseCanvas.writeInt(chosenPair[i]);
                    }
                    break;
                default:
                    break;
            }

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < playerStats[i].length; j++) {
                    BaseCanvas.writeInt(playerStats[i][j]);
                }
            }

            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < ballInfo[i].length; j++) {
                    BaseCanvas.writeInt(ballInfo[i][j]);
                }
            }

            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < GameData.statLayout[i].length; j++) {
                    BaseCanvas.writeInt(frameScores[i][j]);
                    BaseCanvas.writeInt(frameScoresSaved[i][j]);

                }
                for (int j = 0; j < GameData.statLayout[i].length; j++) {
                    BaseCanvas.writeInt(batsmanStartStats[i][j]);
                    BaseCanvas.writeInt(alternateStats[i][j]);
                }
            }

            BaseCanvas.writeBoolean(hardMode);
            if (hardMode) {
                for (int i = 0; i < extraScores.length; i++) {
                    BaseCanvas.writeInt(extraScores[i]);
                }
                BaseCanvas.writeInt(scores[0]);
                BaseCanvas.writeInt(scores[1]);
            }

            BaseCanvas.writeBoolean(ballInAir2);
            BaseCanvas.writeBoolean(ballHitGround);
            BaseCanvas.writeInt(ballsPerInnings);
            BaseCanvas.writeBoolean(bonusEnabled);
            BaseCanvas.writeInt(bonusA);
            BaseCanvas.writeInt(bonusB);
            BaseCanvas.writeInt(bonusC);
            BaseCanvas.writeInt(bonusD);
            BaseCanvas.writeByte(ballStart);
            BaseCanvas.writeInt(bowlers.count);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 8; j++) {
                    BaseCanvas.writeInt(bowlers.stats[i][j]);
                }
            }


            BaseCanvas.writeBoolean(fieldHit);
            BaseCanvas.writeBoolean(fiftyRecorded);
            BaseCanvas.writeBoolean(catchTaken3);
            BaseCanvas.writeBoolean(centuryRecorded);
            BaseCanvas.writeBoolean(autoPlay);
            BaseCanvas.writeBoolean(milestone150Recorded);
            BaseCanvas.writeBoolean(fastMode);
            BaseCanvas.writeBoolean(hardMode2);
            BaseCanvas.writeInt(deliveryCount);
            BaseCanvas.saveRecord(storeId, BaseCanvas.writeBuffer);
            // The buffer is dropped once it has been handed to saveRecord. The next write
            // allocates a fresh one.
            BaseCanvas.writeBuffer = null;
            return;
        }
    }
}
