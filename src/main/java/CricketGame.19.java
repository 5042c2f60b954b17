import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {
    public static int screenState = 0;
    public static int pendingAction = 0;
    public static int menuIndex = 0;
    public static int subState = 0;

    private Fielder[] doorSprites;
    private Fielder[] coachSprite;
    public Sprite[][] sprites;
    public SpriteSheet[] spriteSheets;
    public Sprite buttonSprites[] = new Sprite[11];
    public int angles[] = new int[7];
    public static int ballIndex;
    public int itemCount;
    public int groupIndex = 0;
    public int awayPlayer = 1;
    public static int extraType = -1;
    public boolean active = false;
    public boolean confirmed = false;
    public boolean visible = true;
    public int cursorX;
    public int cursorY;
    public int savedSpin;
    public int entityData[][] = new int[72][12];
    private byte entityIndexes[] = new byte[8];
    private int animFrame = 0;
    public MapView renderer;
    public int markerX;
    public int markerY;
    public int bonusB;
    public int cursorX3;
    public int cursorY3;
    public Fielder dialogSpritesA[];
    public Fielder dialogSpritesB[];
    public Fielder dialogSpritesC[];
    public Fielder dialogSpritesD[];
    public Fielder iconSprites[];
    public Fielder labelSprites[];
    public int[] eventQueueOrder;
    public int[][] eventQueue;
    public int queueHead;
    public int queueTail;
    public int tilesetId;
    public static int mapCols;
    public static int mapRows;
    public static int scrollX2;
    public static int scrollY2;
    public int turnCounter;
    private int pendingX;
    private int pendingY;
    private int lastX;
    private int lastY;
    public int ballX3;
    public int ballY3;
    public int fieldSpawnX;
    public int fieldSpawnY;

    private void initTitleSprites() {
        dialogSpritesA = ResourceLoader.loadFielders(15364);
        spriteSheets[30] = ResourceLoader.loadSpriteSheet(15361);
        spriteSheets[30].fielders = dialogSpritesA;
        sprites[30] = new Sprite[1];
    }

    private void initMenuSprites() {
        dialogSpritesB = ResourceLoader.loadFielders(15365);
        spriteSheets[31] = ResourceLoader.loadSpriteSheet(15362);
        spriteSheets[31].fielders = dialogSpritesB;
        // Sheets 32 and 33 share the same sheet resource. Only the fielder set differs, chosen
        // from column 4 of the home (groupIndex) and away (awayPlayer) team rows.
        dialogSpritesC = ResourceLoader.loadFieldersFor(15363,
                ResourceLoader.teamResourceId(GameData.teams[groupIndex][4]));
        spriteSheets[32] = ResourceLoader.loadSpriteSheet(15360);
        spriteSheets[32].fielders = dialogSpritesC;
        dialogSpritesD = ResourceLoader.loadFieldersFor(15363,
                ResourceLoader.teamResourceId(GameData.teams[awayPlayer][4]));
        spriteSheets[33] = ResourceLoader.loadSpriteSheet(15360);
        spriteSheets[33].fielders = dialogSpritesD;
    }

    /**
     * Must run after initMenuSprites, because it binds sheets 31–33. Slot 30 is left to
     * initTitleSprites, which allocates the array but creates no Sprite.
     */
    private void initSpriteSlots() {
        for (int i = 1; i < 4; i++) {
            sprites[30 + i] = new Sprite[1];
            sprites[30 + i][0] = new Sprite();
            sprites[30 + i][0].sheet = spriteSheets[30 + i];
        }

    }

    private void initDoorSprites() {
        doorSprites = ResourceLoader.loadFielders(26625);
        spriteSheets[39] = ResourceLoader.loadSpriteSheet(26624);
        spriteSheets[39].fielders = doorSprites;
        sprites[39] = new Sprite[1];
    }

    private void initLabelSprites() {
        iconSprites = ResourceLoader.loadFielders(9219);
        spriteSheets[17] = ResourceLoader.loadSpriteSheet(9216);
        spriteSheets[17].fielders = iconSprites;
        labelSprites = ResourceLoader.loadFielders(9221);
        spriteSheets[18] = ResourceLoader.loadSpriteSheet(9218);
        spriteSheets[18].fielders = labelSprites;
    }

    private void clearScreen(Graphics g) {

        if (bonusB == 1) {
            g.setColor(119, 227, 255);
            g.fillRect(0, 0, 208, 208);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, 208, 208);
        }
        g.setColor(0);
        g.fillRect(0, 0, 208, 208);
    }

    private void drawTitleMenu(Graphics g)
    {
        clearScreen(g);
        // Movement keys return early, so a move and a selection are never handled in the same
        // frame.
        drawOptionList(g, 9, 14, 17, menuIndex);
        if(wasKey1Pressed())
        {
            menuIndex = previousIndex(5);
            refreshScreen();
            return;
        }
        if(wasKey6Pressed())
        {
            menuIndex = nextIndex(5);
            refreshScreen();
            return;
        }
        if(wasKey8Pressed() || wasKey27Pressed())
        {
            switch(menuIndex)
            {
            case 0: // '\0'
                initMainMenu();
                // Option 0 sets up the main menu, fielder sprite and setup screen before switching
                // to state 6, so that state finds them ready.
                loadFielderSprite();
                initSetupScreen();
                screenState = 6;
                break;

            case 1: // '\001'
                screenState = 7;
                break;

            case 2: // '\002'
                screenState = 8;
                break;

            case 3: // '\003'
                screenState = 10;
                break;

            case 4: // '\004'
                screenState = 9;
                break;

            case 5: // '\005'
                screenState = 11;
                break;
            }
            // Every option resets subState, so the chosen screen starts at its first step.
            subState = 0;
            refreshScreen();
        }
    }

    private void drawMainMenu2(Graphics g)
    {
        clearScreen(g);
        drawOptionList(g, 16, 18, 17, menuIndex);
        if(wasKey1Pressed())
        {
            menuIndex = previousIndex(2);
            refreshScreen();
            return;
        }
        if(wasKey6Pressed())
        {
            menuIndex = nextIndex(2);
            refreshScreen();
            return;
        }
        if(wasKey8Pressed() || wasKey27Pressed())
        {
            switch(menuIndex)
            {
            case 0: // '\0'
                // extraType is set together with the target screen so that screen knows which
                // option led to it.
                extraType = 0;
                screenState = 5;
                break;

            case 1: // '\001'
                extraType = 2;
                screenState = 35;
                break;

            case 2: // '\002'
                extraType = 1;
                screenState = 31;
                break;
            }
            refreshScreen();
        } else
        if(wasKey29Pressed())
        {
            // Going back resets menuIndex, so state 4 opens with its first option highlighted.
            screenState = 4;
            menuIndex = 0;
            setSoftKeys(1);
            refreshScreen();
        }
    }

    private void drawIntroMenu(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, 208, 208);
        drawOptionList(g, 1, 5, 17, menuIndex);
        if(wasKey27Pressed() || wasKey8Pressed())
        {
            // Either confirm key leaves the intro for state 1 with the cursor at the top.
            screenState = 1;
            menuIndex = 0;
            setSoftKeys(3);
            refreshScreen();
        }
    }

    /**
     * Every slot starts out free, with eventQueueOrder listing 0..9 in order.
     */
    private void initEventQueue()
    {
        eventQueue = new int[10][8];
        eventQueueOrder = new int[10];
        queueHead = 0;
        queueTail = 0;
        for(int i = 0; i < 10; i++)
            eventQueueOrder[i] = i;
    }

    /**
     * Adds an event to a free slot taken from eventQueueOrder. queueHead and queueTail only grow;
     * when head is 10 ahead of tail, the event is dropped without notice.
     */
    private void enqueueEvent(int type, int x, int y, int p4, int var, int z, int var2)
    {
        if(queueHead >= queueTail + 10)
            return;
        int slot = eventQueueOrder[queueHead++ % 9];
        int[] evt;
        (evt = eventQueue[slot])[0] = type;
        evt[1] = x;
        evt[2] = y;
        evt[3] = p4;
        evt[4] = var;
        evt[5] = z;
        evt[6] = var2;
        evt[7] = 0;
    }

    /**
     * Type 0 makes drawEvents skip the slot. The slot index goes back into eventQueueOrder for
     * reuse.
     */
    private void releaseEvent(int slot)
    {
        eventQueue[slot][0] = 0;
        eventQueueOrder[queueTail++ % 9] = slot;
    }

    /**
     * Scans all 10 slots every frame. Only type 1 is handled, and every such event shares the
     * single sprite sprites[26][0].
     */
    private void drawEvents(Graphics g)
    {
        for(int i = 0; i < 10; i++)
        {
            int evt[];
            switch((evt = eventQueue[i])[0])
            {
            case 1: // '\001'
                boolean alive;
                // An event whose animation has ended is released here but is still drawn this one
                // last frame.
                if(!(alive = sprites[26][0].update(animFrame)))
                    releaseEvent(i);
                sprites[26][0].setX(evt[2]);
                sprites[26][0].setY(evt[3]);
                sprites[26][0].draw(g);
                break;
            }
        }

    }

    public final void setTileset(int loadType, int tileHeight, int numRows, int tileWidth)
    {
        System.out.println((new StringBuffer()).append("tilesetId").append(loadType).toString());
        // loadType is only printed. The map uses the other three arguments.
        tilesetId = tileHeight;
        scrollX2 = numRows;
        scrollY2 = tileWidth;
    }

    /**
     * Uses tilesetId, scrollX2 and scrollY2, so setTileset must run first. A new 208x208 MapView
     * replaces any previous renderer on each call.
     */
    public final void loadMap(int level, int height)
    {
        mapCols = level;
        mapRows = height;
        renderer = MapView.create(208, 208);
        renderer.setMap(level, height, ResourceLoader.loadTileset(tilesetId), scrollX2, scrollY2);
        renderer.setDelay(500, false);
    }

    public final void moveCamera(int dontStop, int ox, int oy)
    {
        renderer.scroll(dontStop, ox, oy);
    }

    /**
     * Decodes one map event at tile (x, y). Cases 55–62 read further fields from the bit stream,
     * and the other cases only draw or record positions. Each entity case must consume exactly the
     * bits shown, or every later event in the stream is misread.
     */
    public final void drawEventTile(int evType, int x, int y)
    {
        switch(evType)
        {
        case 55: // '7'
            // These 4 bits are read and discarded. They must still be consumed so the 16-bit value
            // that follows lines up.
            readBits(4);
            // Positions are stored in fixed point with 12 fractional bits. For example, tile x = 3
            // is stored as 3 << 12 = 12288.
            entityData[entityIndexes[0]][0] = x << 12;
            entityData[entityIndexes[0]][1] = y << 12;
            entityData[entityIndexes[0]][3] = readBits(16);
            // Each of cases 55–62 advances its own counter in entityIndexes, one counter per event
            // type from 55 to 62.
            entityIndexes[0]++;
            break;

        case 56: // '8'
            readBits(4);
            entityData[entityIndexes[1]][0] = x << 12;
            entityData[entityIndexes[1]][1] = y << 12;
            entityData[entityIndexes[1]][3] = readBits(16);
            entityIndexes[1]++;
            break;

        case 57: // '9'
            readBits(4);
            entityData[entityIndexes[2]][0] = x << 12;
            entityData[entityIndexes[2]][1] = y << 12;
            entityData[entityIndexes[2]][3] = readBits(16);
            entityIndexes[2]++;
            break;

        case 58: // ':'
            readBits(4);
            entityData[entityIndexes[3]][0] = x << 12;
            entityData[entityIndexes[3]][1] = y << 12;
            entityData[entityIndexes[3]][3] = readBits(16);
            entityIndexes[3]++;
            break;

        case 59: // ';'
            readBits(4);
            entityData[entityIndexes[4]][0] = x << 12;
            entityData[entityIndexes[4]][1] = y << 12;
            entityData[entityIndexes[4]][3] = readBits(16);
            entityIndexes[4]++;
            break;

        case 60: // '<'
            readBits(4);
            entityData[entityIndexes[5]][0] = x << 12;
            entityData[entityIndexes[5]][1] = y << 12;
            entityData[entityIndexes[5]][3] = readBits(16);
            entityIndexes[5]++;
            break;

        case 61: // '='
            readBits(4);
            entityData[entityIndexes[6]][0] = x << 12;
            entityData[entityIndexes[6]][1] = y << 12;
            entityData[entityIndexes[6]][3] = readBits(16);
            entityIndexes[6]++;
            break;

        case 62: // '>'
            readBits(4);
            entityData[entityIndexes[7]][0] = x << 12;
            entityData[entityIndexes[7]][1] = y << 12;
            entityData[entityIndexes[7]][3] = readBits(16);
            entityIndexes[7]++;
            break;

        case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 63: // '?'
        default:
            break;

        case 6: // '\006'
        case 66: // 'B'
            renderer.drawSprite(spriteSheets[17].frame(3), x, y, 0);
            break;

        case 7: // '\007'
        case 67: // 'C'
            renderer.drawSprite(spriteSheets[17].frame(4), x, y, 0);
            break;

        case 8: // '\b'
        case 68: // 'D'
            renderer.drawSprite(spriteSheets[17].frame(5), x, y, 0);
            break;

        case 9: // '\t'
        case 69: // 'E'
            renderer.drawSprite(spriteSheets[17].frame(6), x, y, 0);
            break;

        case 10: // '\n'
        case 70: // 'F'
            renderer.drawSprite(spriteSheets[17].frame(0), x, y, 0);
            break;

        case 11: // '\013'
        case 71: // 'G'
            renderer.drawSprite(spriteSheets[17].frame(1), x, y, 0);
            break;

        case 12: // '\f'
            renderer.drawSprite(spriteSheets[18].frame(6), x, y, 0);
            break;

        case 13: // '\r'
            renderer.drawSprite(spriteSheets[18].frame(4), x, y, 0);
            break;

        case 14: // '\016'
            renderer.drawSprite(spriteSheets[18].frame(1), x, y, 0);
            break;

        case 15: // '\017'
            renderer.drawSprite(spriteSheets[18].frame(0), x, y, 0);
            break;

        case 16: // '\020'
            renderer.drawSprite(spriteSheets[18].frame(3), x, y, 0);
            break;

        case 17: // '\021'
            renderer.drawSprite(spriteSheets[18].frame(7), x, y, 0);
            break;

        case 18: // '\022'
            renderer.drawSprite(spriteSheets[18].frame(5), x, y, 0);
            break;

        case 19: // '\023'
            renderer.drawSprite(spriteSheets[18].frame(2), x, y, 0);
            break;

        case 20: // '\024'
            renderer.drawSprite(spriteSheets[18].frame(8), x, y, 0);
            break;

        case 21: // '\025'
            renderer.drawSprite(spriteSheets[18].frame(9), x, y, 0);
            break;

        case 72: // 'H'
            renderer.drawSprite(spriteSheets[17].frame(2), x, y, 0);
            break;

        case 73: // 'I'
            renderer.drawSprite(spriteSheets[17].frame(14), x, y, 0);
            break;

        case 74: // 'J'
            renderer.drawSprite(spriteSheets[17].frame(13), x, y, 0);
            break;

        case 75: // 'K'
            renderer.drawSprite(spriteSheets[17].frame(8), x, y, 0);
            break;

        case 76: // 'L'
            renderer.drawSprite(spriteSheets[17].frame(7), x, y, 0);
            break;

        case 77: // 'M'
            renderer.drawSprite(spriteSheets[17].frame(10), x, y, 0);
            break;

        case 78: // 'N'
            renderer.drawSprite(spriteSheets[17].frame(9), x, y, 0);
            break;

        case 79: // 'O'
            renderer.drawSprite(spriteSheets[17].frame(12), x, y, 0);
            break;

        case 80: // 'P'
            renderer.drawSprite(spriteSheets[17].frame(11), x, y, 0);
            break;

        case 85: // 'U'
            pendingX = x;
            pendingY = y;
            break;

        case 54: // '6'
            lastX = x;
            lastY = y;
            break;

        case 64: // '@'
            // This one event sets both the ball position and the field spawn point, so they start
            // out equal.
            ballX3 = x;
            ballY3 = y;
            fieldSpawnX = x;
            fieldSpawnY = y;
            break;

        case 65: // 'A'
            markerX = x;
            markerY = y;
            break;

        case 24: // '\030'
            cursorX3 = x;
            cursorY3 = y;
            break;

        case 22: // '\026'
        case 23: // '\027'
        case 83: // 'S'
        case 84: // 'T'
        case 86: // 'V'
        case 87: // 'W'
            // These six event types only bump turnCounter and draw nothing, so the count grows
            // once per such tile.
            turnCounter++;
            break;
        }
        return;
    }
}
