import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {
    public MatchController controller;
    private static RecordTable records;
    public static int screen = 0;
    public static int lastScreen = 0;
    public static int menuSelection = 0;
    public Animation[][] animations;
    public SpriteSheet[] sheets;
    public static int playState;
    public Animation[] fielders = new Animation[11];
    public int[] ballParams = new int[7];
    public int activeFielder;
    public static int strikerIndex = 0;
    public static int nonStrikerIndex = 1;
    public static int matchPhase = 0;
    public static int selectedBowler = 0;
    public static int lastBowler = -1;
    public static int prevLastBowler = -2;
    public int userTeam = 0;
    public int opponentTeam = 1;
    public int[][] userStats = new int[15][8];
    public int[][] userFlags = new int[15][11];
    public int[][] opponentStats = new int[15][8];
    public int[][] opponentFlags = new int[15][11];
    public int[][] battingCard = new int[15][batCardSize];
    public int[][] bowlingCard = new int[15][bowlCardSize];
    public static byte bowlerSelectMode = 0;
    public boolean inProgress = false;
    public boolean ballInAir;
    public boolean hintBattingShown;
    public boolean hintBowlingShown;
    public boolean hintFieldingShown;
    public boolean hintRunningShown;
    public boolean hintPowerShown;
    public boolean hintWicketShown;
    public boolean hintBoundaryShown;
    public boolean hintOverShown;
    public int hintCounter;
    public int[][] ballData;
    private byte matchLevel = 0;
    public int introTimer = 0;
    private int introAnimation = 0;
    public static int ballsBowled;
    public int[] chaseInfo = new int[10];
    public boolean hasChase;
    public byte inningsIndex = 0;
    public byte battingSide = 1;
    public byte tossWinner = 0;
    public int matchScore = 0;
    public byte tossChoice = 0;
    public int currentOver = 1;
    public int currentBall = 1;
    public FieldMap fieldMap;
    public static int cameraX;
    public static int cameraY;
    public boolean cameraLocked;
    public boolean firstInningsDone;
    public boolean secondInningsDone;
    public int throwAngle;
    public int throwSpeed;
    public int throwTicks;
    public int throwOffsetX;
    public int throwOffsetY;
    public int throwDelayX;
    public int throwDelayY;
    private byte introPanStage;
    public int selectedRow;
    public int selectedColumn;
    public boolean tourSaved;
    public boolean knockoutSaved;
    public String tourSlotName;
    public String knockoutSlotName;
    public int dotCount;
    public int scrollDX;
    public int scrollDY;
    public int lastScrollDX;
    public int lastScrollDY;
    public boolean ballRising;
    public int shotIndex;
    public int panAngle;
    public int mapCenterX;
    public int mapCenterY;
    public int panRadius;
    public FrameData[] fieldFrames;
    public int fieldSpriteX;
    public int fieldSpriteY;
    public static boolean cameraClamped;
    public boolean userBattingFirst;
    public int[] quarterFinalTeams;
    public int[] semiFinalTeams;
    public int[] finalTeams;
    public int[] winnerTeams;
    public byte currentRound;
    public int pitchType;
    public int weatherType;
    public int oversOption;
    public int stadiumIndex;
    public boolean showUnavailable;
    public int infoMode;
    public int tourSlotTeam;
    public int tourSlotRound;
    public int knockoutSlotTeam;
    public int knockoutSlotRound;
    public static int tileWidth;
    public static int tileHeight;
    public static int mapColumns;
    public static int mapRows;
    private int targetX;
    private int targetY;
    public int panX;
    public int panY;

    // mode 0 reads the knockout state from the record store, mode 1 writes it
    private void knockoutRecord(byte mode, byte recordId) {
        // Read and write below must list the same fields in the same order and the same widths
        // (int, byte, boolean, string). The record carries no field tags, so adding, dropping or
        // reordering a value on one side only shifts every value after it.
        if (mode == 0) {
            BaseCanvas.readBuffer = BaseCanvas.loadRecord(recordId);
            BaseCanvas.readPos = 0;
            // A missing record leaves every field as it was, and no error is reported.
            if (BaseCanvas.readBuffer != null) {
                userTeam = BaseCanvas.readInt();
                opponentTeam = BaseCanvas.readInt();
                bowlerSelectMode = BaseCanvas.readByte();
                matchScore = BaseCanvas.readInt();
                lastBowler = BaseCanvas.readInt();
                selectedBowler = BaseCanvas.readInt();
                prevLastBowler = BaseCanvas.readInt();
                inningsIndex = BaseCanvas.readByte();
                battingSide = BaseCanvas.readByte();
                tossWinner = BaseCanvas.readByte();
                tossChoice = BaseCanvas.readByte();
                currentOver = BaseCanvas.readInt();
                currentBall = BaseCanvas.readInt();
                for (int i = 0; i < quarterFinalTeams.length; i++) {
                    quarterFinalTeams[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < semiFinalTeams.length; i++) {
                    semiFinalTeams[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < finalTeams.length; i++) {
                    finalTeams[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < winnerTeams.length; i++) {
                    winnerTeams[i] = BaseCanvas.readInt();
                }
                currentRound = BaseCanvas.readByte();
                new StringBuffer("WHICH_ROUND").append(currentRound).toString();
                userBattingFirst = BaseCanvas.readBoolean();
                strikerIndex = BaseCanvas.readInt();
                nonStrikerIndex = BaseCanvas.readInt();
                // Only the first 11 rows of each card are stored, though the arrays hold 15 rows.
                // Rows 11 to 14 keep whatever they held before loading.
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < bowlingCard[i].length; j++) {
                        bowlingCard[i][j] = BaseCanvas.readInt();
                    }
                }
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < battingCard[i].length; j++) {
                        battingCard[i][j] = BaseCanvas.readInt();
                    }
                    // Each batting row is applied from its column 1 as soon as it is read, so
                    // player settings match the restored card.
                    applyPlayerSetting(i, battingCard[i][1]);
                }
                // User and opponent values alternate attribute by attribute. Row widths come from
                // GameData.PLAYER_ATTRIBUTES rather than from the arrays, and the write loop uses
                // the same order and widths.
                for (int i = 0; i < 15; i++) {
                    for (int j = 0; j < GameData.PLAYER_ATTRIBUTES[i].length; j++) {
                        userStats[i][j] = BaseCanvas.readInt();
                        opponentStats[i][j] = BaseCanvas.readInt();
                    }
                    for (int j = 0; j < GameData.PLAYER_ATTRIBUTES[i].length; j++) {
                        userFlags[i][j] = BaseCanvas.readInt();
                        opponentFlags[i][j] = BaseCanvas.readInt();
                    }
                }
                hasChase = BaseCanvas.readBoolean();
                // chaseData and chaseInfo are present only when the flag was written as true, so
                // the flag must stay ahead of them in both directions.
                if (hasChase) {
                    for (int i = 0; i < chaseData.length; i++) {
                        chaseData[i] = BaseCanvas.readInt();
                    }
                    chaseInfo[0] = BaseCanvas.readInt();
                    chaseInfo[1] = BaseCanvas.readInt();
                }
                firstInningsDone = BaseCanvas.readBoolean();
                secondInningsDone = BaseCanvas.readBoolean();
                ballsBowled = BaseCanvas.readInt();
                inProgress = BaseCanvas.readBoolean();
                pitchType = BaseCanvas.readInt();
                weatherType = BaseCanvas.readInt();
                oversOption = BaseCanvas.readInt();
                stadiumIndex = BaseCanvas.readInt();
                matchLevel = BaseCanvas.readByte();
                // The count and the full fixed 10 by 8 table are stored whatever the count is.
                records.count = BaseCanvas.readInt();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 8; j++) {
                        records.values[i][j] = BaseCanvas.readInt();
                    }
                }
                hintBattingShown = BaseCanvas.readBoolean();
                hintBowlingShown = BaseCanvas.readBoolean();
                hintFieldingShown = BaseCanvas.readBoolean();
                hintRunningShown = BaseCanvas.readBoolean();
                hintPowerShown = BaseCanvas.readBoolean();
                hintWicketShown = BaseCanvas.readBoolean();
                hintBoundaryShown = BaseCanvas.readBoolean();
                hintOverShown = BaseCanvas.readBoolean();
                hintCounter = BaseCanvas.readInt();
                return;
            }
        } else if (mode == 1) {
            System.out.println("In RMS WRITE KNOCK OUT");
            // The slot summary is written first to record 5, using its own buffer, so the buffer
            // is recreated before the match data goes in.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;
            slotInfoRecord((byte) 1);
            // The whole knockout state, including 11 rows of both cards and the stat tables, must
            // fit in these 7168 bytes.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;
            BaseCanvas.writeInt(userTeam);
            BaseCanvas.writeInt(opponentTeam);
            BaseCanvas.writeByte(bowlerSelectMode);
            BaseCanvas.writeInt(matchScore);
            BaseCanvas.writeInt(lastBowler);
            BaseCanvas.writeInt(selectedBowler);
            BaseCanvas.writeInt(prevLastBowler);
            BaseCanvas.writeByte(inningsIndex);
            BaseCanvas.writeByte(battingSide);
            BaseCanvas.writeByte(tossWinner);
            BaseCanvas.writeByte(tossChoice);
            BaseCanvas.writeInt(currentOver);
            BaseCanvas.writeInt(currentBall);
            for (int i = 0; i < quarterFinalTeams.length; i++) {
                BaseCanvas.writeInt(quarterFinalTeams[i]);
            }
            for (int i = 0; i < semiFinalTeams.length; i++) {
                BaseCanvas.writeInt(semiFinalTeams[i]);
            }
            for (int i = 0; i < finalTeams.length; i++) {
                BaseCanvas.writeInt(finalTeams[i]);
            }
            for (int i = 0; i < winnerTeams.length; i++) {
                BaseCanvas.writeInt(winnerTeams[i]);
            }
            BaseCanvas.writeByte(currentRound);
            BaseCanvas.writeBoolean(userBattingFirst);
            BaseCanvas.writeInt(strikerIndex);
            BaseCanvas.writeInt(nonStrikerIndex);
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < bowlingCard[i].length; j++) {
                    BaseCanvas.writeInt(bowlingCard[i][j]);
                }
            }
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < battingCard[i].length; j++) {
                    BaseCanvas.writeInt(battingCard[i][j]);
                }
            }
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < GameData.PLAYER_ATTRIBUTES[i].length; j++) {
                    BaseCanvas.writeInt(userStats[i][j]);
                    BaseCanvas.writeInt(opponentStats[i][j]);
                }
                for (int j = 0; j < GameData.PLAYER_ATTRIBUTES[i].length; j++) {
                    BaseCanvas.writeInt(userFlags[i][j]);
                    BaseCanvas.writeInt(opponentFlags[i][j]);
                }
            }
            BaseCanvas.writeBoolean(hasChase);
            if (hasChase) {
                for (int i = 0; i < chaseData.length; i++) {
                    BaseCanvas.writeInt(chaseData[i]);
                }
                BaseCanvas.writeInt(chaseInfo[0]);
                BaseCanvas.writeInt(chaseInfo[1]);
            }
            BaseCanvas.writeBoolean(firstInningsDone);
            BaseCanvas.writeBoolean(secondInningsDone);
            BaseCanvas.writeInt(ballsBowled);
            BaseCanvas.writeBoolean(inProgress);
            BaseCanvas.writeInt(pitchType);
            BaseCanvas.writeInt(weatherType);
            BaseCanvas.writeInt(oversOption);
            BaseCanvas.writeInt(stadiumIndex);
            BaseCanvas.writeByte(matchLevel);
            BaseCanvas.writeInt(records.count);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 8; j++) {
                    BaseCanvas.writeInt(records.values[i][j]);
                }
            }
            BaseCanvas.writeBoolean(hintBattingShown);
            BaseCanvas.writeBoolean(hintBowlingShown);
            BaseCanvas.writeBoolean(hintFieldingShown);
            BaseCanvas.writeBoolean(hintRunningShown);
            BaseCanvas.writeBoolean(hintPowerShown);
            BaseCanvas.writeBoolean(hintWicketShown);
            BaseCanvas.writeBoolean(hintBoundaryShown);
            BaseCanvas.writeBoolean(hintOverShown);
            BaseCanvas.writeInt(hintCounter);
            BaseCanvas.saveRecord(recordId, BaseCanvas.writeBuffer);
            BaseCanvas.writeBuffer = null;
            return;
        }
    }

    // mode 0 reads the saved-slot summary from record 5, mode 1 writes it
    private void slotInfoRecord(byte mode) {
        // Record 5 holds the summary for both modes, tour and knockout, in one record. Writing it
        // for one mode rewrites the flags, names, teams and rounds of the other.
        if (mode == 0) {
            BaseCanvas.readBuffer = BaseCanvas.loadRecord(5);
            BaseCanvas.readPos = 0;
            // A missing record leaves the flags and names unchanged, so they may still be null
            // afterwards.
            if (BaseCanvas.readBuffer != null) {
                tourSaved = BaseCanvas.readBoolean();
                knockoutSaved = BaseCanvas.readBoolean();
                tourSlotName = BaseCanvas.readString();
                knockoutSlotName = BaseCanvas.readString();
                tourSlotTeam = BaseCanvas.readInt();
                tourSlotRound = BaseCanvas.readInt();
                knockoutSlotTeam = BaseCanvas.readInt();
                knockoutSlotRound = BaseCanvas.readInt();
                new StringBuffer("tourSavedSlot read ").append(tourSlotName).toString();
                new StringBuffer("knockoutSavedSlot read").append(knockoutSlotName).toString();
                return;
            }
        } else if (mode == 1) {
            // Both names, two booleans and four ints must fit in these 256 bytes.
            BaseCanvas.writeBuffer = new byte[256];
            BaseCanvas.writePos = 0;
            BaseCanvas.writeBoolean(tourSaved);
            BaseCanvas.writeBoolean(knockoutSaved);
            // Null names become a single space, so a string is always written and a later read
            // gets a non-null name.
            if (tourSlotName == null) {
                tourSlotName = " ";
            }
            BaseCanvas.writeString(tourSlotName);
            if (knockoutSlotName == null) {
                knockoutSlotName = " ";
            }
            BaseCanvas.writeString(knockoutSlotName);
            BaseCanvas.writeInt(tourSlotTeam);
            BaseCanvas.writeInt(tourSlotRound);
            BaseCanvas.writeInt(knockoutSlotTeam);
            BaseCanvas.writeInt(knockoutSlotRound);
            new StringBuffer("tourSavedSlot write  ").append(tourSlotName).toString();
            new StringBuffer("knockoutSavedSlot write ").append(knockoutSlotName).toString();
            BaseCanvas.saveRecord(5, BaseCanvas.writeBuffer);
            BaseCanvas.writeBuffer = null;
        }
    }

    private void drawLoadingScreen(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 208, 208);
        animations[34][0].setSequence(introAnimation);
        if (animations[34][0].currentFrame == 11 && introTimer == 70) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, 208, 208);
        }
        animations[34][0].setX(15);
        animations[34][0].setY(0);
        animations[34][0].draw(graphics);
        // white flash on frame 10
        if (animations[34][0].currentFrame == 10 && introTimer == 70) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, 208, 208);
        }
        if (introTimer == 70) {
            introTimer = 71;
        }
        if (introTimer < 70) {
            drawText(graphics, getText(72), 104, 188, 17, 0, 3);
            drawText(graphics, "...".substring(0, dotCount), 132, 188, 20, 0, 3);
            if (dotCount <= 2) {
                dotCount++;
                return;
            }
            dotCount = 0;
        }
    }

    /**
     * Camera coordinates are the top-left corner of the 208 by 208 view, so a view centred on
     * point p starts at p - 104. introPanStage goes 0 (jump to the pan point), 1 (move outward), 2
     * (orbit), 3 (settle on the target), then -1 once play begins.
     */
    private void updateCamera() {
        int angle = ballAngle();
        if (introPanStage != -1) {
            mapCenterX = mapColumns * tileWidth >> 1;
            mapCenterY = mapColumns * tileHeight >> 1;
            if (introPanStage == 0) {
                cameraX = scrollDX = panX - 104;
                cameraY = scrollDY = panY - 104;
            } else if (introPanStage == 1) {
                // move outward from the map centre until the pan radius is reached
                int dist = distance(mapCenterX, mapCenterY, panX, panY);
                panAngle = angleBetween(mapCenterX, mapCenterY, panX, panY);
                // The limit is the distance from the map centre minus half the view and a further
                // 100 pixels. For a map 1000 pixels wide the centre is 500 and the limit is 500 -
                // 104 - 100 = 296.
                int maxDist = mapCenterX - 104 - 100;
                dist += 10;
                if (dist > maxDist) {
                    introPanStage = 2;
                    dist = maxDist;
                }
                panX = mapCenterX + polarX(dist, panAngle);
                panY = mapCenterY + polarY(dist, panAngle);
                cameraX = scrollDX = panX - 104;
                cameraY = scrollDY = panY - 104;
            } else {
                if (introPanStage == 2) {
                    // circle around the map centre
                    mapCenterX = mapColumns * tileWidth >> 1;
                    mapCenterY = mapColumns * tileHeight >> 1;
                    panRadius = mapCenterX - 104 - 100;
                    // The orbit turns one degree per call and wraps from 0 to 359. It ends only at
                    // exactly 91 degrees, so one orbit can take up to 359 calls.
                    panAngle--;
                    if (panAngle < 0) {
                        panAngle = 359;
                    }
                    cameraX = scrollDX = mapCenterX + polarX(panRadius, panAngle) - 104;
                    cameraY = scrollDY = mapCenterY + polarY(panRadius, panAngle) - 104;
                    if (panAngle == 91) {
                        introPanStage = 3;
                    }
                    // During the intro the scroll values hold the view's offset from the target
                    // view, not a per-frame step.
                    scrollDX = cameraX - (targetX - 104);
                    scrollDY = cameraY - (targetY - 104);
                    return;
                }
                if (introPanStage != 3) {
                    return;
                }
                // settle on the target position
                cameraY += 10;
                scrollDY += 10;
                if (cameraX > targetX - 104) {
                    cameraX--;
                } else if (cameraX < targetX - 104) {
                    cameraX++;
                }
                if (cameraY > targetY - 104) {
                    scrollDY = 0;
                    cameraY = targetY - 104;
                }
                // Reaching the target exactly ends the intro. The controller starts, the match
                // begins, and screen 26 opens with no row or column selected.
                if (cameraX == targetX - 104 && cameraY == targetY - 104) {
                    introPanStage = -1;
                    controller.start();
                    beginMatch();
                    screen = 26;
                    selectedRow = -1;
                    selectedColumn = -1;
                }
            }
            scrollDX = cameraX - (targetX - 104);
            scrollDY = cameraY - (targetY - 104);
            return;
        }
        // After the intro the scroll values are per-frame deltas. The previous pair is kept so a
        // clamped frame can fall back to it.
        lastScrollDX = scrollDX;
        lastScrollDY = scrollDY;
        // State 6 follows the hit ball by ballParams[0] along its angle. While the ball rises, the
        // shot table's third entry is taken off the vertical step.
        if (ballData[3][3] == 6) {
            scrollDX = polarX(ballParams[0], angle);
            if (ballRising) {
                scrollDY = polarY(ballParams[0], angle) - GameData.SHOT_TABLE[shotIndex][2];
            } else {
                scrollDY = polarY(ballParams[0], angle);
            }
        } else if (ballData[3][3] == 10) {
            throwTicks++;
            scrollDX = polarX(throwSpeed, throwAngle);
            if (ballInAir) {}
            scrollDY = polarY(throwSpeed, throwAngle);
            // The throw offsets join only once throwTicks reaches each delay, so the X and Y
            // corrections can start on different ticks.
            if (throwTicks >= throwDelayX) {
                scrollDX += throwOffsetX;
            }
            if (throwTicks >= throwDelayY) {
                scrollDY += throwOffsetY;
            }
        }
        // cameraClamped comes from clampCamera. A clamped camera does not move this call and keeps
        // the previous deltas.
        if (!cameraClamped) {
            cameraX += scrollDX;
            cameraY += scrollDY;
            scrollDX += lastScrollDX;
            scrollDY += lastScrollDY;
            return;
        }
        scrollDX = lastScrollDX;
        scrollDY = lastScrollDY;
    }

    private void drawField(Graphics graphics) {
        // The camera moves only during ball states 6 or 10 or the intro, never in play states 11
        // and 12 or while locked. Clamping runs every frame regardless, so the view stays inside
        // the map even when it has not moved.
        if ((ballData[3][3] == 6 || ballData[3][3] == 10 || introPanStage != -1) && playState != 12 && playState != 11
                && !cameraLocked) {
            updateCamera();
        }
        clampCamera();
        fieldMap.setView(cameraX, cameraY);
        fieldMap.draw(graphics);
    }

    private void loadFieldSprite() {
        fieldFrames = ResourceLoader.loadFrames(9220);
        sheets[35] = ResourceLoader.loadSheet(9217);
        sheets[35].frames = fieldFrames;
        animations[35] = new Animation[1];
    }

    private void drawFieldSprite(Graphics graphics) {
        sheets[35].drawFrame(graphics, 0, fieldSpriteX - cameraX, fieldSpriteY - cameraY, 0);
    }

    private static int distance(int x1, int y1, int x2, int y2) {
        // Squares are taken as long so that large gaps do not overflow int before the root. A gap
        // of 50000 squares to 2.5 billion, which is above the int range.
        long dx = Math.abs(x1 - x2);
        long dy = Math.abs(y2 - y1);
        return (int) sqrt(dx * dx + dy * dy);
    }

    // keeps the 208x208 view inside the map and records whether it hit an edge
    private static void clampCamera() {
        // The >= tests mean a view exactly touching the right or bottom edge also counts as
        // clamped. On a map 1000 wide, cameraX 792 gives 792 + 208 = 1000 and sets the flag. This
        // method only ever sets the flag to true.
        if (cameraX < 0) {
            cameraX = 0;
            cameraClamped = true;
        } else if (cameraX + 208 >= mapColumns * tileWidth) {
            cameraX = mapColumns * tileWidth - 208;
            cameraClamped = true;
        }
        if (cameraY < 0) {
            cameraY = 0;
            cameraClamped = true;
            // Returning after the top clamp skips the bottom check. Both can only apply when the
            // map is shorter than 208, and the bottom clamp would then push cameraY negative.
            return;
        }
        if (cameraY + 208 >= mapRows * tileHeight) {
            cameraY = mapRows * tileHeight - 208;
            cameraClamped = true;
        }
    }

    private void drawArrow(Graphics graphics, int direction, int x, int y) {
        // Directions 0 to 3 map to frames 38, 39, 36 and 37. Any other value draws nothing.
        if (direction == 2) {
            sheets[9].drawFrame(graphics, 36, x, y, 0);
            return;
        }
        if (direction == 3) {
            sheets[9].drawFrame(graphics, 37, x, y, 0);
            return;
        }
        if (direction == 0) {
            sheets[9].drawFrame(graphics, 38, x, y, 0);
            return;
        }
        if (direction == 1) {
            sheets[9].drawFrame(graphics, 39, x, y, 0);
        }
    }

    private void drawStadium(Graphics graphics) {
        // Stadium frames start at frame 0 of sheet 3, and frame 3 is the pitch drawn by drawPitch,
        // so a stadiumIndex of 3 would draw the pitch instead.
        sheets[3].drawFrame(graphics, 0 + stadiumIndex, 15 - scrollDX, 0 - scrollDY, 0);
    }

    private void drawPitch(Graphics graphics) {
        sheets[3].drawFrame(graphics, 3, 104 - scrollDX, 170 - scrollDY, 0);
    }

    private void drawTextList(Graphics graphics, int firstText, int lastText, int anchor, int cursor) {
        for (int id = firstText; id <= lastText; id++) {
            String label = getText(id);
            if (screen == 25) {
                // On screen 25 rows start one step higher, so the first item lands at y 30 (43 -
                // 13). The cursor is compared with the position in the list, not the text id.
                drawText(graphics, label, 17, 43 + (id - 1 - firstText) * 13, anchor, cursor == id - firstText ? 1 : 0, 2);
            } else {
                drawText(graphics, label, 35, 41 + (id - firstText) * 14, anchor, cursor == id - firstText ? 1 : 0, 2);
            }
            if (screen == 21) {
                // mark captain and wicket keeper of the opponent side
                if (opponentStats[id - firstText][0] == opponentStats[GameData.CAPTAINS[opponentTeam]][0]
                        && opponentFlags[id - firstText][4] == 1) {
                    drawText(graphics, "(C/WK)", 20 + textWidth(label) + 3 + 15, 44 + (id - firstText) * 14, 20, 1, 4);
                } else {
                    if (opponentStats[id - firstText][0] == opponentStats[GameData.CAPTAINS[opponentTeam]][0]) {
                        drawText(graphics, "(C)", 20 + textWidth(label) + 3 + 15, 44 + (id - firstText) * 14, 20, 1, 4);
                    }
                    if (opponentFlags[id - firstText][4] == 1) {
                        drawText(graphics, "(WK)", 20 + textWidth(label) + 3 + 15, 44 + (id - firstText) * 14, 20, 1, 4);
                    }
                }
            }
        }
    }

    private void drawPlayerEntry(Graphics graphics, int index, int textId, int anchor, int cursor) {
        String label = getText(textId);
        switch (screen) {
            case 22:
                // On screen 22, unavailable players are drawn in style 7 only when showUnavailable
                // is set.
                if (showUnavailable && isUnavailable(index)) {
                    drawText(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0, 7);
                } else {
                    drawText(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                            cursor == index ? 1 : 2);
                }
                // mark captain and wicket keeper of the user side
                if (userStats[index][0] == userStats[GameData.CAPTAINS[userTeam]][0] && userFlags[index][4] == 1) {
                    drawText(graphics, "(C/WK)", 20 + textWidth(label) + 3 - 1 + 15, 44 + index * 14, 20,
                            cursor == index - textId ? 1 : 0, 4);
                    return;
                }
                if (userStats[index][0] == userStats[GameData.CAPTAINS[userTeam]][0]) {
                    drawText(graphics, "(C)", 20 + textWidth(label) + 3 - 1 + 15, 44 + index * 14, 20,
                            cursor == index - textId ? 1 : 0, 4);
                }
                if (userFlags[index][4] == 1) {
                    drawText(graphics, "(WK)", 20 + textWidth(label) + 3 - 1 + 15, 44 + index * 14, 20,
                            cursor == index - textId ? 1 : 0, 4);
                }
                return;
            case 24:
                drawText(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                        cursor == index ? 1 : 2);
                return;
            case 25:
            case 51:
                // Screens 25 and 51 draw without a highlight, and index 1 lands at y 48.
                drawText(graphics, label, 35, 48 + (index - 1) * 13, anchor, 0, 2);
                return;
            case 26:
                // A bowler is greyed out in style 7 if he bowled the last over, if column 4 of his
                // card is 1, or if column 12 equals the current over.
                if (index != lastBowler && bowlingCard[index][4] != 1 && bowlingCard[index][12] != currentOver) {
                    // In mode 0 the highlight follows selectedBowler instead of the cursor.
                    if (bowlerSelectMode == 0) {
                        drawText(graphics, label, 35, 41 + index * 14, anchor, selectedBowler == index - textId ? 1 : 0,
                                selectedBowler == index ? 1 : 2);
                        return;
                    }
                    drawText(graphics, label, 35, 41 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                            cursor == index ? 1 : 2);
                    return;
                }
                // bowler not available this over
                drawText(graphics, label, 35, 41 + index * 14, anchor, 0, 7);
                return;
            default:
                drawText(graphics, label, 35, 42 + index * 14, anchor, cursor == index - textId ? 1 : 0,
                        cursor == index ? 1 : 2);
                return;
        }
    }

    private void drawTourMenu(Graphics graphics) {
        drawBackground(graphics);
        int unused = 0;
        int lastItem;
        // With a save the menu shows three items (texts 20 to 22), otherwise two (21 to 22). The
        // same menuSelection therefore means a different action in the two branches below.
        if (tourSaved) {
            lastItem = 2;
        } else {
            lastItem = 1;
        }
        if (tourSaved) {
            drawMenu(graphics, 20, 22, 17, menuSelection);
        } else {
            drawMenu(graphics, 21, 22, 17, menuSelection);
        }
        // Input is handled while drawing. Each frame acts on one key and then clears the keys, so
        // one press moves the selection only once.
        if (upPressed()) {
            menuSelection = previousItem(lastItem);
            resetKeys();
            return;
        }
        if (downPressed()) {
            menuSelection = nextItem(lastItem);
            resetKeys();
            return;
        }
        if (!selectPressed() && !softSelectPressed()) {
            if (backPressed()) {
                screen = 6;
                resetKeys();
            }
            return;
        }
        if (!tourSaved) {
            switch (menuSelection) {
                case 0:
                    screen = 33;
                    break;
                case 1:
                    infoMode = 1;
                    screen = 57;
                    break;
                default:
                    break;
            }
        } else {
            switch (menuSelection) {
                case 0:
                    // Continuing a tour loads record 3 before screen 56 opens.
                    tourRecord((byte) 0, (byte) 3);
                    screen = 56;
                    break;
                case 1:
                    screen = 58;
                    break;
                case 2:
                    infoMode = 1;
                    screen = 57;
                    break;
                default:
                    break;
            }
        }
        resetKeys();
    }

    private void drawKnockoutMenu(Graphics graphics) {
        drawBackground(graphics);
        int unused = 0;
        int lastItem;
        if (knockoutSaved) {
            lastItem = 2;
        } else {
            lastItem = 1;
        }
        if (knockoutSaved) {
            drawMenu(graphics, 24, 26, 17, menuSelection);
        } else {
            drawMenu(graphics, 25, 26, 17, menuSelection);
        }
        if (upPressed()) {
            menuSelection = previousItem(lastItem);
            resetKeys();
            return;
        }
        if (downPressed()) {
            menuSelection = nextItem(lastItem);
            resetKeys();
            return;
        }
        if (!selectPressed() && !softSelectPressed()) {
            if (backPressed()) {
                screen = 6;
                resetKeys();
            }
            return;
        }
        if (knockoutSaved) {
            switch (menuSelection) {
                case 0:
                    // Continuing a knockout loads record 1, the same id the write side is given
                    // elsewhere.
                    knockoutRecord((byte) 0, (byte) 1);
                    screen = 56;
                    break;
                case 1:
                    screen = 58;
                    break;
                case 2:
                    infoMode = 1;
                    screen = 57;
                    break;
                default:
                    break;
            }
        } else {
            switch (menuSelection) {
                case 0:
                    // Unlike the tour menu, starting fresh here calls newKnockout before going to
                    // screen 33.
                    newKnockout();
                    screen = 33;
                    break;
                case 1:
                    infoMode = 1;
                    screen = 57;
                    break;
                default:
                    break;
            }
        }
        resetKeys();
    }

    private void drawConfirmDialog(Graphics graphics) {
        // top centres frame 47 vertically on y 104. The option texts sit at top + 40 and top + 52.
        int top = 104 - sheets[9].getFrame(47).getDimension(0) / 2;
        drawBackground(graphics);
        sheets[9].drawFrame(graphics, 47, 15, top - 5, 0);
        drawText(graphics, getText(275 + userTeam), 104, top, 17, 0, 8);
        drawText(graphics, getText(287), 104, top + 13, 17, 0, 3);
        drawText(graphics, getText(291), 104, top + 26, 17, 0, 3);
        for (int option = 0; option < 2; option++) {
            drawText(graphics, getText(74 + option), 104, option == 0 ? top + 1 + 39 : top + 52, 17, 0, 8);
        }
        byte lineHeight = (byte) getLineHeight();
        graphics.setColor(255, 255, 255);
        // The 40-pixel-wide highlight starts at x 84, which centres it on x 104, and sits just
        // above the selected option's text.
        graphics.drawRect(84, menuSelection == 0 ? top + 39 - 1 : top - 1 + 52, 40, lineHeight);
    }
}
