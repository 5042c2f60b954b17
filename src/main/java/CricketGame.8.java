import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main game controller using LCDUI Graphics rendering throughout.
 */
public final class CricketGame extends BaseCanvas implements GameData {

    // SOUND
    public AudioPlayer soundPlayer;
    public boolean debugDraw = false;
    public static int screenState = 0;
    public static int pendingAction = 0;
    /**
     * This image is shared by the splash and the intro-end screen; whoever leaves a screen must
     * null it so the next one loads its own.
     */
    public static Image bottleImage;
    public static int miscValue;
    public static int miscCount;
    public static int lineHeight;
    public static boolean isFourHit;
    public static boolean hasSave;
    public static int menuIndex = 0;
    public static int loadProgress = 0;
    public static int extrasCount = 0;
    public Fielder[][] frameSets;
    private Fielder[] option2Frames;
    private Fielder[] option5Frames;
    private Fielder[] option4Frames;
    private Fielder[] title1Frames;
    private Fielder[] batNameFrames;
    private Fielder[] upArrowFrames;
    private Fielder[] replayFrames;
    private Fielder[] option6Frames;
    public Sprite[][] spriteGrid;
    public SpriteSheet[] spriteSheets;
    public static int ballIndex;
    public Fielder[] extraFrames;
    public SpriteSheet extraSheet;
    public Sprite[] slotSprites = new Sprite[11];
    public int[] slotValues = new int[7];
    public int primaryValue;
    public int secondaryValue;
    public int[][] primaryStats = new int[3][10];
    public int[][] secondaryStats = new int[3][10];
    public int startValue = 21;
    public static int extraType = -1;
    public boolean bonusEnabled = false;
    public int[][] cellMatrix = new int[3][3];
    public int[] thresholds = {70, 60, 42};
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public boolean active = false;
    public int modeValue;
    public int tickMillis = 0;
    public int tickSeconds = 0;
    public int tickMinutes = 0;
    public int tickHours = 0;
    public int[][] positions;
    private int animTick = 0;
    public int ballVariant = 0;
    public boolean ended;
    public byte colorIndex = 0;
    private byte ballState;
    public int softKeyId;
    public int cursorX2;
    public int cursorY2;
    private Fielder[] introFrames;
    public boolean introFinished;
    public int itemWidth;
    public boolean hasFocus;
    public int baseOffset;
    public boolean optionHovered;
    public int buttonCount;
    public boolean bTOCompleted;
    public String leftTeamName;
    public String knockoutSlotName;
    public int[][] teamTable;
    public int ballCount2;
    public byte nextAction;
    private byte batPhase;
    public int choiceResult;

    private void drawLabel(Graphics g, String text, int x, int y, int anchor, int tMode, int imgIdx) {
        // An imgIdx with no case (5, or anything above 8) leaves the previous frame set active, so
        // the text uses whatever font the last call chose.
        switch (imgIdx) {
            case 0: setFrameSet(option2Frames); break;
            case 1: setFrameSet(option5Frames); break;
            case 2: setFrameSet(option4Frames); break;
            // drawOptionList passes mode 0 only for the selected row, so the selected row draws
            // with title1Frames and the other rows with option5Frames.
            case 3:
                if (tMode == 0) {
                    setFrameSet(title1Frames);
                    break;
                }
                setFrameSet(option5Frames);
                break;
            case 4: setFrameSet(upArrowFrames); break;
            case 6: setFrameSet(option6Frames); break;
            case 7: setFrameSet(batNameFrames); break;
            case 8: setFrameSet(replayFrames); break;
            default: break;
        }

        // lineHeight is static and reflects only the most recent label. Image set 0 in mode 0 adds
        // 15 px to the font height; every other combination uses the plain font height.
        lineHeight = (imgIdx == 0 && tMode == 0) ? getFontHeight() + 15 : getFontHeight();
        drawText(g, text, x, y, anchor);
    }

    private void setSoftKeys(int keyId) {
        // The old icons are cleared first, so an unknown keyId leaves both sides at -1 while still
        // recording the id.
        if (softKeyId > -1) {
            clearSoftKeys();
        }
        switch (keyId) {
            // A value of -1 on either side means no icon is drawn on that side; render skips it.
            case 0: cursorX2 = -1; cursorY2 = 0x25; break;
            case 1: cursorX2 = 13; cursorY2 = -1; break;
            case 2: cursorX2 = 13; cursorY2 = 0xb; break;
            case 3: cursorX2 = 13; cursorY2 = 0xe; break;
            case 4: cursorX2 = 13; cursorY2 = -1; break;
            case 5: cursorX2 = 13; cursorY2 = 0xb; break;
            case 6: cursorX2 = -1; cursorY2 = 0xb; break;
            case 7: cursorX2 = 13; cursorY2 = 0xb; break;
            case 8: cursorX2 = -1; cursorY2 = 0; break;
            case 9: cursorX2 = 13; cursorY2 = 0xb; break;
            case 10: cursorX2 = 13; cursorY2 = 0xe; break;
            case 11: cursorX2 = 13; cursorY2 = -1; break;
            default: break;
        }
        // Ids 0 to 11 survive the byte cast unchanged. render gives ids 0 and 8 fixed icon
        // positions.
        softKeyId = (byte) keyId;
    }

    private void clearSoftKeys() {
        cursorX2 = -1;
        cursorY2 = -1;
    }

    private void refreshScreen() {
        resetKeys();
    }

    private boolean wasKey10Pressed() {
        return isKeyPressed((byte) 10);
    }

    private boolean wasKey17Pressed() {
        return isKeyPressed((byte) 0x11);
    }

    private boolean wasKey18Pressed() {
        return isKeyPressed((byte) 0x12);
    }

    private boolean wasKey19Pressed() {
        return isKeyPressed((byte) 0x13);
    }

    private boolean wasKey20Pressed() {
        return isKeyPressed((byte) 0x14);
    }

    private boolean wasKey21Pressed() {
        return isKeyPressed((byte) 0x15);
    }

    private boolean wasKey22Pressed() {
        return isKeyPressed((byte) 0x16);
    }

    private boolean wasKey23Pressed() {
        return isKeyPressed((byte) 0x17);
    }

    private boolean wasKey24Pressed() {
        return isKeyPressed((byte) 0x18);
    }

    private boolean wasKey25Pressed() {
        return isKeyPressed((byte) 0x19);
    }

    private boolean wasKey16Pressed() {
        return isKeyPressed((byte) 0x10);
    }

    private boolean wasKey1Pressed() {
        return isKeyPressed((byte) 1);
    }

    private boolean wasKey6Pressed() {
        return isKeyPressed((byte) 6);
    }

    private boolean wasKey2Pressed() {
        return isKeyPressed((byte) 2);
    }

    private boolean wasKey5Pressed() {
        return isKeyPressed((byte) 5);
    }

    private boolean wasKey27Pressed() {
        return isKeyPressed((byte) 0x1b);
    }

    private boolean wasKey29Pressed() {
        return isKeyPressed((byte) 0x1d);
    }

    private boolean wasKey8Pressed() {
        return isKeyPressed((byte) 8);
    }

    private void drawSplash(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 208, 208);
        // loadProgress rises by 2 per frame from 0, so it only takes even values. The stage cases
        // 34, 38, 42, 46 and 54 are all even, so each fires exactly once; an odd step or odd case
        // value would skip a stage.
        loadProgress += 2;
        // The clamp keeps the fill inside the outline: the fill starts at 21 and 21 + 168 = 189,
        // which is the outline's far edge (20 + 169).
        if (loadProgress >= 168) {
            loadProgress = 168;
        }
        if (loadProgress <= 168) {
            if (bottleImage != null) {
                BaseCanvas.drawImage(g, bottleImage, 104, 104 - (bottleImage.getHeight() >> 1), 17);
            }
            g.setColor(255, 255, 255);
            g.drawRect(20, 188, 169, 8);
            g.setColor(255, 0, 0);
            g.fillRect(21, 189, loadProgress, 7);
        }
        if (loadProgress > 30) {
            // The null check makes this block run only once, on the first frame past 30
            // (loadProgress 32), before any staged case.
            if (option5Frames == null) {
                option5Frames = ResourceLoader.loadFrames(22532);
                option4Frames = ResourceLoader.loadFrames(22530);
                title1Frames = ResourceLoader.loadFrames(22533);
                option6Frames = ResourceLoader.loadFrames(22534);
                upArrowFrames = ResourceLoader.loadFrames(22535);
                replayFrames = ResourceLoader.loadFrames(22529);
            }
            // Resources are loaded in stages while the progress bar fills
            switch (loadProgress) {
                case 34:
                    loadMenuResources();
                    initMenuSprites();
                    break;
                case 38:
                    loadGameResources();
                    initPlayers();
                    initTeams();
                    break;
                case 42:
                    loadFieldResources();
                    break;
                case 46:
                    {
                        soundPlayer.load();
                        loadRecord((byte) 0);
                        new StringBuffer("continueTournament").append(bTOCompleted).toString();
                        break;
                    }
                case 54:
                    loadIntroSprites();
                    createIntroSprite();
                    break;
                default:
                    break;
            }
        }
        // bottleImage is cleared before leaving the splash because drawIntroEnd only loads its own
        // image when the field is null.
        if (loadProgress >= 168) {
            bottleImage = null;
            System.gc();
            screenState = 1;
            refreshScreen();
        }
    }

    private void drawIntroEnd(Graphics g) {
        g.setColor(8, 0, 0);
        g.fillRect(0, 0, 208, 208);
        // This loads lazily on the first frame of this screen, since the splash left the shared
        // field null.
        if (bottleImage == null) {
            bottleImage = ResourceLoader.loadImage(1034);
        }
        BaseCanvas.drawImage(g, bottleImage, 104, 104, 17);
        // Both keys lead to state 3 with hasSave set and differ only in isFourHit. The early
        // return stops key 29 from also being handled in the same frame.
        if (wasKey27Pressed()) {
            bottleImage = null;
            System.gc();
            isFourHit = true;
            hasSave = true;
            screenState = 3;
            refreshScreen();
            return;
        }
        if (wasKey29Pressed()) {
            isFourHit = false;
            hasSave = true;
            bottleImage = null;
            System.gc();
            screenState = 3;
            refreshScreen();
        }
    }

    private void loadIntroSprites() {
        introFrames = ResourceLoader.loadFrames(7169);
        spriteSheets[15] = ResourceLoader.loadSpriteSheet(7168);
        spriteSheets[15].frames = introFrames;
    }

    private void createIntroSprite() {
        spriteGrid[15] = new Sprite[1];
        spriteGrid[15][0] = new Sprite();
        spriteGrid[15][0].sheet = spriteSheets[15];
        spriteGrid[15][0].setAnimation(0);
    }

    private void drawTitleSprite(Graphics g) {
        boolean animating = spriteGrid[15][0].advance(animTick);
        spriteGrid[15][0].setX(0);
        spriteGrid[15][0].setY(0);
        spriteGrid[15][0].paint(g);
        // When animation 0 stops, the sprite switches to animation 1 and shows soft keys.
        // introFinished comes only from the advance of animation 1.
        if (!animating) {
            setSoftKeys(1);
            spriteGrid[15][0].setAnimation(1);
            introFinished = spriteGrid[15][0].advance(animTick);
            spriteGrid[15][0].setX(0);
            spriteGrid[15][0].setY(0);
            spriteGrid[15][0].paint(g);
        }
        // Input is ignored until introFinished is true. The slot-15 intro objects are dropped
        // before the match sprites are built.
        if ((wasKey27Pressed() || wasKey8Pressed()) && introFinished) {
            spriteSheets[15] = null;
            spriteGrid[15] = null;
            introFrames = null;
            initMatch();
            resetMatchStats();
            resetTeamStats();
            initFieldSprites();
            initPlayerSprites();
            initSideSprites();
            initScoreSprites();
            initBallSprites();
            initOverlaySprites();
            soundPlayer.start();
            screenState = 4;
        }
    }

    /**
     * This wraps from the first entry to the last. With last 3, index 0 becomes 3.
     */
    private static int previousMenuIndex(int last) {
        if (menuIndex > 0) {
            return menuIndex - 1;
        }
        return last;
    }

    /**
     * This wraps from the last entry back to 0. With last 3, index 3 becomes 0.
     */
    private static int nextMenuIndex(int last) {
        if (menuIndex < last) {
            return menuIndex + 1;
        }
        return 0;
    }

    private void drawMenuHeader(Graphics g, int strId) {
        int w = spriteSheets[9].getFrame(0x37).getWidth(0);
        spriteSheets[9].paint(g, 0x37, 0xf, 0x68 - w / 2, 0);
        // Draw title text centered on the banner
        drawLabel(g, getString(strId), 0x68, 0x68 - getFontHeight() / 2, 17, 0, 3);
    }

    private void drawMenuSide(Graphics g, int strId) {
        int w = spriteSheets[9].getFrame(0x2f).getWidth(0);
        spriteSheets[9].paint(g, 0x2f, 0xf, 0x68 - w / 2, 0);
        // This divides by the static lineHeight, which is only set by drawLabel. At least one
        // drawLabel call must come first, or a zero lineHeight throws ArithmeticException.
        drawWrappedText(g, getString(strId), 198, (0x68 - w / 2) / lineHeight, 74, 17, 0, 3);
    }

    private void drawCenteredBadge(Graphics g) {
        int w = spriteSheets[9].getFrame(0x3c).getWidth(0);
        int h = spriteSheets[9].getFrame(0x3c).getHeight(0);
        spriteSheets[9].paint(g, 0x3c, 0x68 - h / 2, 0x68 - w / 2, 0);
    }

    private void drawTextBackground(Graphics g, String text, int y) {
        int w = getStringWidth(text);
        g.setColor(0);
        // The box is 5 px wider than the text on each side (w + 10) and is centred on x 0x68, half
        // of the 208-px canvas.
        g.fillRect(0x68 - w / 2 - 5, y, w + 10, getFontHeight() + 3);
    }

    private void drawSelectorFrame(Graphics g) {
        itemWidth = spriteSheets[9].getFrame(1).getWidth(0) + 4;
        hasFocus = spriteGrid[9][7].advance(animTick);
        int frameIdx = spriteGrid[9][7].getFrame();
        spriteGrid[9][7].setX(frameIdx);
        spriteGrid[9][7].setY(1);
        spriteGrid[9][7].paint(g);
        drawLabel(g, getString(extrasCount), GameData.headerX[0], 3, 17, 0, 8);
    }

    private void drawHeaderFrame(Graphics g) {
        baseOffset = spriteSheets[9].getFrame(0x2c).getWidth(0) + 2;
        spriteSheets[9].paint(g, 0x2c, 0x14, 0, 0);
        drawLabel(g, getString(extrasCount), 0x68, 3, 17, 0, 8);
    }

    private void repaintIfVisible(int arg) {
        if (hasSave) {
            scrollBy(arg);
        }
    }

    private void drawOptionList(Graphics g, int minIdx, int maxIdx, int fontIndex, int selectedRow) {
        // States 4 and 12 use the header frame; every other caller uses the animated selector
        // frame.
        if (screenState == 4 || screenState == 12) {
            drawHeaderFrame(g);
        } else {
            drawSelectorFrame(g);
        }

        int i;
        // optionHovered ends up holding only the last row's advance result. With buttonCount 0 it
        // keeps its value from an earlier frame.
        for (i = 0; i < buttonCount; i++) {
            optionHovered = spriteGrid[9][i].advance(animTick);
            int frameIdx = spriteGrid[9][0].getFrame();
            spriteGrid[9][i].setX(frameIdx);
            // Rows are spaced 0x14 px apart starting at 0x34: 52, 72, 92 and so on. Labels below
            // sit one pixel lower at 0x35.
            spriteGrid[9][i].setY(0x34 + i * 0x14);
            spriteGrid[9][i].paint(g);
        }
        // The selection marker is drawn only once the last row's animation has stopped.
        if (!optionHovered) {
            spriteSheets[9].paint(g, 0x3f, 0, 0x34 + selectedRow * 0x14, 0);
        }

        for (i = minIdx; i <= maxIdx; i++) {
            String label = getString(i);
            // These labels get a suffix string chosen by a flag. A false flag picks id 0x22 and a
            // true flag picks 0x23; bonusEnabled picks 0xfa or 0xfb.
            if (i == 0x26 || i == 0x2b) {
                label = new StringBuffer(String.valueOf(label)).append(" ").append(getString(0x22 + (isFourHit ? 1 : 0))).toString();
            } else if (i == 0x27 || i == 0x2c) {
                label = new StringBuffer(String.valueOf(label)).append(" ").append(getString(0x22 + (hasSave ? 1 : 0))).toString();
            } else if (i == 0x25) {
                label = new StringBuffer(String.valueOf(label)).append(" ").append(getString(0xfa + (bonusEnabled ? 1 : 0))).toString();
            }
            drawLabel(g, label, GameData.labelX[0], 0x35 + (i - minIdx) * 0x14,
                fontIndex, i - minIdx == selectedRow ? 0 : 1, 3);
        }

        if (optionHovered && fireRequested) {
            refreshScreen();
        }
    }

    private void drawTournamentMenu(Graphics g) {
        clearScreen(g);
        // Variant 0 lists four strings (0x3c to 0x3f, indices 0 to 3); the other variant lists six
        // (0x41 to 0x46, indices 0 to 5). The bound passed to the wrap helpers must match each
        // list.
        if (extraType == 0) {
            drawOptionList(g, 0x3c, 0x3f, 17, menuIndex);
            if (wasKey1Pressed()) {
                menuIndex = previousMenuIndex(3);
                refreshScreen();
            } else if (wasKey6Pressed()) {
                menuIndex = nextMenuIndex(3);
                refreshScreen();
            }
            if (wasKey27Pressed() || wasKey8Pressed()) {
                switch (menuIndex) {
                    case 0: screenState = 14; break;
                    case 1: screenState = 41; break;
                    case 2: screenState = 42; break;
                    case 3: screenState = 43; break;
                    default: break;
                }
                setSoftKeys(4);
                refreshScreen();
                return;
            }
        } else {
            drawOptionList(g, 0x41, 0x46, 17, menuIndex);
            if (wasKey1Pressed()) {
                menuIndex = previousMenuIndex(5);
                refreshScreen();
            } else if (wasKey6Pressed()) {
                menuIndex = nextMenuIndex(5);
                refreshScreen();
            }
            if (wasKey27Pressed() || wasKey8Pressed()) {
                switch (menuIndex) {
                    case 0: screenState = 14; break;
                    case 1:
                        if (extraType == 2) {
                            // A single space marks an unfilled name and routes to state 0x2d with
                            // choiceResult reset. Any other name goes to 0x3b. A null name throws
                            // here.
                            if (leftTeamName.equals(new String(" "))) {
                                choiceResult = 0;
                                screenState = 0x2d;
                            } else {
                                screenState = 0x3b;
                            }
                        } else if (extraType == 1) {
                            if (knockoutSlotName.equals(new String(" "))) {
                                choiceResult = 0;
                                screenState = 0x2d;
                            } else {
                                screenState = 0x3b;
                            }
                        }
                        break;
                    case 2: choiceResult = 0; screenState = 0x39; break;
                    case 3: screenState = 41; break;
                    case 4: screenState = 42; break;
                    case 5: screenState = 43; break;
                    default: break;
                }
                setSoftKeys(4);
                refreshScreen();
            }
        }
    }

    public final void render(Graphics g) {
        if (pendingAction != screenState) {
            syncScreenState();
        }

        switch (screenState) {
            case 0: drawSplash(g); break;
            case 1: drawIntroEnd(g); break;
            case 2: paintIntroMenu(g); break;
            case 3: drawTitleSprite(g); break;
            case 4: drawTitleMenu(g); break;
            case 5: paintBackground(g); break;
            case 6: drawMainMenu2(g); break;
            case 7: drawOptionMenuA(g); break;
            case 8: drawOptionsScreen(g); break;
            case 9: drawOptionMenuC(g); break;
            case 10: drawOptionMenuB(g); break;
            case 11: drawMainMenu(g); break;
            case 56:
            case 13:
            case 47:
                drawIntro(g);
                break;
            case 12: drawTournamentMenu(g); break;
            case 14:
            case 17:
                updateView(g);
                drawTarget(g);
                paintRadar(g);
                drawShadow(g);
                paintObjects(g);
                if (!active) {
                    drawMessages(g);
                }
                // Player sprites are hidden while batPhase is 1, 2 or 3.
                if (batPhase != 2 && batPhase != 3 && batPhase != 1) {
                    drawSprites(g);
                }
                if ((positions[2][3] == 5 || positions[2][3] == 6 || positions[2][3] == 7 || positions[2][3] == 8 ||
                        positions[2][3] == 0x0b || positions[2][3] == 0x0c || positions[2][3] == 0x0b || positions[2][3] == 0x0c) &&
                        ballIndex != 12 && !active &&
                        (ballVariant != 1 && ballVariant != 3 && ballVariant != 4 && ballVariant != 7 && ballVariant != 6 && ballVariant != 2 && ballVariant != 8 || !ended) &&
                        batPhase == 0 && !active && ballState == -1 && ballCount2 == 0) {
                    drawMarkers(g);
                }
                if (debugDraw) {
                    paintBallDots(g);
                }
                if ((ballVariant == 1 || ballVariant == 3 || ballVariant == 4 || ballVariant == 7 || ballVariant == 6 || ballVariant == 2 || ballVariant == 8) && ended ||
                        batPhase != 0 || active || ballState != -1 || ballCount2 != 0) {
                    // skip field map
                } else {
                    paintFieldMap(g);
                }
                paintCursor(g);

                // Round info shows only when idle: no bat phase, ballState -1 and not active.
                if (batPhase == 0 && ballState == -1 && !active) {
                    paintRoundInfo(g);
                }
                if (ballState == 2) {
                    paintVersus(g);
                }
                if (ballCount2 != 0) {
                    updateCommand();
                }
                if (batPhase != 0) {
                    paintShotPhase(g);
                }
                if (screenState == 17) {
                    paintWaitScreen(g);
                }

                // Update timers
                tickMillis += 10;
                if (tickMillis > 1000) {
                    tickSeconds++;
                    tickMillis = 0;
                }
                if (tickSeconds > 60) {
                    tickMinutes++;
                }
                if (tickMinutes > 60) {
                    tickHours++;
                }
                break;
            case 18: drawDialog(g); break;
            case 15:
                g.setColor(238, 230, 189);
                g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
                break;
            case 21: paintRoster(g); break;
            case 22: paintRosterFull(g); break;
            case 23: paintReserves(g); break;
            case 24: paintLineup(g); break;
            case 25:
            case 0x33: drawStandings(g); break;
            case 26: drawTeamSelect(g); break;
            case 27: drawVersus(g); break;
            case 28:
            case 0x34: drawMatchSummary(g); break;
            case 29:
            case 48: paintConfirm(g); break;
            case 30: paintMatchResult(g, (int) colorIndex); break;
            case 46: paintMatchResult(g, nextAction); break;
            case 31: updateOptionMenu(g); break;
            case 32: paintTeamChoice(g); break;
            case 33: paintMenu(g); break;
            case 34: paintSquad(g); break;
            case 35: updateConfirmMenu(g); break;
            case 36: paintTeamChoice(g); break;
            case 37: paintMatchups(g); break;
            case 38:
            case 39: drawTeamNames(g); break;
            case 40: drawHelpScreen(g); break;
            case 41: drawSetupScreen(g); break;
            case 42:
            case 43: drawResultScreen(g); break;
            case 44: drawConfirmScreen(g); break;
            case 45: drawNameEntry(g); break;
            case 50: drawQuitScreen(g); break;
            case 53: drawStatsScreen(g); break;
            case 60: drawRoundInfo(g); break;
            case 61: drawResult(g); break;
            case 62: drawScoreBanner(g); break;
            case 54: drawOverlayScreen(g); break;
            case 55: paintDialog(g); break;
            case 57: drawPlayerNames(g); break;
            case 58:
            case 0x3b: drawEndScreen(g); break;
            default: break;
        }

        // Soft key icons
        if (cursorX2 != -1) {
            int w = spriteSheets[9].getFrame(cursorX2).getWidth(0) + 2;
            spriteSheets[9].paint(g, cursorX2, 2, 0xd0 - w, 0);
        }
        if (cursorY2 != -1) {
            int w = spriteSheets[9].getFrame(cursorY2).getWidth(0) + 2;
            int h = spriteSheets[9].getFrame(cursorY2).getHeight(0) + 2;
            // Ids 0 and 8 use fixed icon positions and return at once; id 0 also draws frame 41
            // one pixel up and left of its icon.
            if (softKeyId == 0) {
                spriteSheets[9].paint(g, cursorY2, 0xc4, 0xc4, 0);
                spriteSheets[9].paint(g, 41, 0xc3, 0xc3, 0);
                return;
            }
            if (softKeyId == 8) {
                spriteSheets[9].paint(g, cursorY2, 0xbc, 0xc1, 0);
                return;
            }
            spriteSheets[9].paint(g, cursorY2, 0xd0 - h, 0xd0 - w, 0);
        }
    }

}
