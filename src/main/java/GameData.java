/**
 * Declares constant lookup tables as interface fields, which Java makes public, static and final,
 * and sets each one once, in declaration order, when the interface is initialized. A field gets
 * its value either from an inline literal or from one of the static builders below; each builder
 * fills a new array and returns it without reading any field, so declaration order never changes a
 * result. Final fixes only the array reference: an element written by any code is seen by every
 * later reader, while calling a builder again yields a new, separate array. Several tables share a
 * row count or a key column, so an index valid in one stays valid in the others only while their
 * lengths and orders are kept in step.
 */
public interface GameData {

    // Sine of 0..90 degrees, scaled by 10000
    short[] sineTable = buildSineTable();
    /**
     * Paired by index with playerSheetIds, the first entry is 2 above its base (14338 vs 14336)
     * and the second is 1 above (27649 vs 27648).
     */
    int[] playerFrameIds = {14338, 27649};
    /**
     * Holds exactly two entries, as playerFrameIds does, so only indices 0 and 1 are valid in
     * either; adding an entry to one without the other breaks the pairing by index.
     */
    int[] playerSheetIds = {14336, 27648};
    /**
     * Each entry is 3, which is also the length of every runUpFrames row and of lateFieldSetIds.
     */
    int[] tripleCounts = {3, 3, 3};
    /**
     * Nine rows of eight columns; buildBowlerTypeParams shows how the rows group.
     */
    int[][] bowlerTypeParams = buildBowlerTypeParams();
    /**
     * Ragged: row 1 is {0, 1, 1} and each of the other nine rows is the single entry {0}, so
     * reading column 1 or 2 of any row but row 1 throws ArrayIndexOutOfBoundsException. Only row 1
     * holds a nonzero entry.
     */
    int[][] stageFlags = buildStageFlags();
    /**
     * Three rows of three bytes; rows 0 and 1 have equal contents and row 2 differs in column 0 (0
     * against 1) and column 2 (0x0e against 0x0d). Every value is below 0x80, so widening a byte
     * to int gives it back unchanged rather than negative.
     */
    byte[][] runUpFrames = buildRunUpFrames();
    /**
     * Two rows of two ints; only 0 and 1 are valid for the row and for the column.
     */
    int[][] afterBounceTargets = {{90, 220}, {140, 217}};
    /**
     * Three rows of four; from row 0 to row 2 columns 1 to 3 fall (78, 72, 64; 50, 45, 40; 80, 60,
     * 40), while column 0 rises from 20 to 30 in the last row only.
     */
    int[][] batterRatingRows = {{20, 78, 50, 80}, {20, 72, 45, 60}, {30, 64, 40, 40}};
    /**
     * Four rows of three; column 1 falls row by row (575, 400, 300, 250), and row 0 is the only
     * row whose other columns differ, with 22 against 20 and 6 against 5.
     */
    int[][] rowLimits = {{22, 575, 6}, {20, 400, 5}, {20, 300, 5}, {20, 250, 5}};
    /**
     * Eight rows of five. In every row column 3 is column 2 minus 1024 and column 4 is column 0
     * plus 1027, e.g. 6149 - 1024 = 5125 and 14344 + 1027 = 15371 in row 0, and column 0 takes
     * each value from 14342 to 14349 exactly once. Editing one column of a row without the others
     * breaks those steps. The row count of eight matches preferredBowlers, quadWeights,
     * captainRows, levelCosts and zoneEdges.
     */
    int[][] teamKitPalettes = {
        {14344, 27655, 6149, 5125, 15371}, {14343, 27654, 6148, 5124, 15370},
        {14347, 27658, 6152, 5128, 15374}, {14346, 27657, 6151, 5127, 15373},
        {14345, 27656, 6150, 5126, 15372}, {14349, 27660, 6154, 5130, 15376},
        {14342, 27651, 6147, 5123, 15369}, {14348, 27659, 6153, 5129, 15375}
    };
    /**
     * 120 rows of eight ints keyed by column 0; buildTeamBatterRows describes the key layout.
     */
    int[][] teamBatterRows = buildTeamBatterRows();
    int[][] teamBowlerRows = buildTeamBowlerRows();
    /**
     * Eight rows of five where the last four entries are always 7, 8, 9, 10; only column 0 varies,
     * between 1 and 6.
     */
    int[][] preferredBowlers = {
        {1,7,8,9,10}, {5,7,8,9,10}, {6,7,8,9,10}, {3,7,8,9,10},
        {6,7,8,9,10}, {4,7,8,9,10}, {3,7,8,9,10}, {6,7,8,9,10}
    };
    int[] captainRows = buildCaptainRows();
    /**
     * Eight rows of four with every entry between 60 and 80; row 3 is 70 throughout.
     */
    int[][] quadWeights = {
        {75,80,75,70}, {70,75,70,65}, {77,75,75,80}, {70,70,70,70},
        {70,65,75,70}, {65,70,70,60}, {77,80,75,75}, {72,75,70,70}
    };
    /**
     * With earlyFieldSetIds {0, 1, 2} and lateFieldSetIds {3, 5, 7}, this pair holds each value
     * from 0 to 7 exactly once, so the three arrays split that range between them; moving a value
     * keeps that property only if it leaves its old array.
     */
    byte[] middleFieldSetIds = {4, 6};
    byte[] earlyFieldSetIds = buildEarlyFieldSetIds();
    byte[] lateFieldSetIds = {3, 5, 7};
    /**
     * Eight entries against fifteen in levelSpans, so indices 8 to 14 are valid only there.
     * Entries 0 and 5 to 7 are all 74; entries 1 to 4 fall from 224 to 86 in steps of 50, 50 and
     * 38.
     */
    int[] levelCosts = {74, 224, 174, 124, 86, 74, 74, 74};
    /**
     * Index 0 and every index from 6 to 14 hold 45; indices 1 to 5 fall from 336 to 135 in steps
     * of 51, 49, 50 and 51.
     */
    int[] levelSpans = {45, 336, 285, 236, 186, 135, 45, 45, 45,
                        45, 45, 45, 45, 45, 45};
    /**
     * Three rows of three with column 0 always 150 and column 2 always 170; only column 1 moves,
     * from 41 in rows 0 and 1 to 51 in row 2.
     */
    int[][] zoneRanges = {{150,41,170}, {150,41,170}, {150,51,170}};
    /**
     * Nine bytes in which each entry equals its own index, so looking up k for 0 to 8 gives k
     * back.
     */
    byte[] indexBytes = buildIndexBytes();
    /**
     * Three rows of four; columns 0 and 1 are 125 and 116 in every row, and only columns 2 and 3
     * differ.
     */
    int[][] releasePoints = {{125,116,136,155}, {125,116,145,184}, {125,116,150,171}};
    /**
     * Index 0 is 2 and indices 1 and 2 are 10.
     */
    int[] bounceLifts = {2, 10, 10};
    /**
     * Ragged: row 0 holds nine offsets and rows 1 and 2 hold eight, so index 8 exists only in row
     * 0. Every entry is negative and every row starts -18, -20.
     */
    int[][] offsetRanges = {{-18,-20,-35,-33,-30,-28,-23,-20,-16},
                            {-18,-20,-28,-35,-30,-23,-14,-10},
                            {-18,-20,-28,-32,-22,-18,-16,-14}};
    /**
     * Three rows of ten from buildDeltaTable, with column 0 of each row at 0.
     */
    int[][] deltaTable = buildDeltaTable();
    /**
     * A one-entry array, read as ballElevationBase[0]; any other index throws.
     */
    int[] ballElevationBase = {-70};
    /**
     * Three entries stepping down by 2, from 16 to 12.
     */
    int[] swingMarkerFrames = {16, 14, 12};
    /**
     * Fourteen entries with values from 0 to 14, each a valid index into the 15-entry
     * keeperCatchFrames; e.g. index 10 gives 14, and keeperCatchFrames[14] is 0.
     */
    byte[] keeperAnimations = buildKeeperAnimations();
    byte[] keeperCatchFrames = buildKeeperCatchFrames();
    byte[] strokeHitFrames = buildStrokeHitFrames();
    /**
     * Fourteen rows of three; column 1 is always 60 and column 2 always 170. Column 0 is 130 in
     * rows 4 and 8, 180 in rows 5, 6, 9 and 10, and 150 in the rest.
     */
    int[][] slotWidths = {{150,60,170}, {150,60,170}, {150,60,170}, {150,60,170},
                          {130,60,170}, {180,60,170}, {180,60,170}, {150,60,170},
                          {130,60,170}, {180,60,170}, {180,60,170}, {150,60,170},
                          {150,60,170}, {150,60,170}};
    /**
     * Sixteen rows of two, the same row count as strokeEffects and intMapShort.
     */
    int[][] strokeTraits = buildStrokeTraits();
    /**
     * Index 2 is 50 and the other two entries are 40.
     */
    byte[] ballPassLines = {40, 40, 50};
    /**
     * Three rows with equal contents, each its own array, so changing one row leaves the other two
     * as they are.
     */
    int[][] quadSlotWidths = {{120,240,200,240}, {120,240,200,240}, {120,240,200,240}};
    /**
     * Six rows, each a separate {9, 6} array, so one row can change alone.
     */
    int[][] pairCounts = {{9,6}, {9,6}, {9,6}, {9,6}, {9,6}, {9,6}};
    /**
     * Three one-entry rows read at column 0: 22, 22 and 11.
     */
    int[][] ballFirstFrames = {{22}, {22}, {11}};
    /**
     * Three rows of four from buildAltSlotTable; only row 0 is nonzero throughout.
     */
    int[][] altSlotTable = buildAltSlotTable();
    /**
     * Two rows of four; columns 1 and 3 are 62 in both, and only columns 0 and 2 differ (130 and
     * 176 against 144 and 200).
     */
    int[][] rangePairs = {{130,62,176,62}, {144,62,200,62}};
    /**
     * Three one-entry rows falling by 20 each: 61, 41, 21.
     */
    int[][] singleLimits = {{61}, {41}, {21}};
    /**
     * Eight rows of two ints, all starting at 0. Each row is its own new int[2], so a write to
     * zoneEdges[3][0] changes only that row, and every reader sees it.
     */
    int[][] zoneEdges = {new int[2], new int[2], new int[2], new int[2],
                          new int[2], new int[2], new int[2], new int[2]};
    /**
     * 37 one-element rows. Row k holds k for 0 to 12, then the mapping is 13 -> 22, 14 -> 13, 15
     * -> 14, with higher keys after that. The first 16 rows equal strokeEffects row for row, so
     * keeping the two in step means editing both.
     */
    byte[][] batsmanAnimations = {new byte[1], {1}, {2}, {3}, {4},
                            {5}, {6}, {7}, {8}, {9},
                            {10}, {11}, {12}, {22}, {13},
                            {14}, {17}, {18}, {25}, {28},
                            {26}, {27}, {29}, {15}, {16},
                            {33}, {34}, {31}, {30}, {38},
                            {44}, {43}, {41}, {23}, {45},
                            {46}, {42}};
    /**
     * Valid row indices are 0 to 15; indices 16 to 36, which batsmanAnimations accepts, throw
     * ArrayIndexOutOfBoundsException here.
     */
    byte[][] strokeEffects = {new byte[1], {1}, {2}, {3}, {4},
                             {5}, {6}, {7}, {8}, {9},
                             {10}, {11}, {12}, {22}, {13},
                             {14}};
    int[] strokeZoneShifts = buildStrokeZoneShifts();
    /**
     * Three rows of five in which every value of a row is below every value of the next: row 0
     * stays within 2 to 3, row 1 within 4 to 6 and row 2 within 7 to 9.
     */
    int[][] tripleSpans = {{2,2,3,2,2}, {4,4,5,6,6}, {7,7,9,9,9}};
    /**
     * Twelve one-byte rows reading, in order, 3, 0, 2, 2, 4, 4, 5, 7, 7, 9, 9, 7; row 1 is the
     * only zero.
     */
    byte[][] byteMapTable = {{3}, new byte[1], {2}, {2}, {4},
                             {4}, {5}, {7}, {7}, {9},
                             {9}, {7}};
    /**
     * 25 rows, where row k holds k for 1 to 15. Row 0 and rows 16 to 24 hold 0, so a result of 0
     * does not tell those rows apart. strokeZoneShifts and strokeAngles share the 25-row length and are also
     * zero from 16 to 24.
     */
    int[][] intMapLong = {new int[1], {1}, {2}, {3}, {4},
                          {5}, {6}, {7}, {8}, {9},
                          {10}, {11}, {12}, {13}, {14},
                          {15}, new int[1], new int[1], new int[1], new int[1],
                          new int[1], new int[1], new int[1], new int[1], new int[1]};
    /**
     * Sixteen rows where row k holds 90 + k for k from 1 to 15, e.g. row 7 holds 97; row 0 holds
     * 0, not 90, and indices above 15 throw.
     */
    int[][] intMapShort = {new int[1], {91}, {92}, {93}, {94},
                           {95}, {96}, {97}, {98}, {99},
                           {100}, {101}, {102}, {103}, {104},
                           {105}};
    /**
     * 25 ragged rows from buildStrokeAngles; a row's length has to be checked before reading past
     * column 0.
     */
    int[][] strokeAngles = buildStrokeAngles();
    /**
     * Several of these arrays have equal contents: validStrokesRow0Col2, defaultStrokesRow0Col2 and
     * leftDefaultStrokesRow0Col0 are all {10, 8, 13}; in rows 0 and 1 each defaultStrokes table
     * equals the leftDefaultStrokes table of its mirrored column. Each is still a separate array, so
     * == between twins is false and a write to one leaves the others unchanged. Compare contents with
     * Arrays.equals.
     */
    int[] validStrokesRow0Col0  = {4, 2};
    int[] validStrokesRow1Col0 = {4, 1, 3};
    /**
     * Holds the same value twice, so either position gives 3.
     */
    int[] validStrokesRow2Col0  = {3, 3};
    int[] validStrokesRow0Col1 = {12, 8, 7};
    /**
     * At four entries this is the longest validStrokes table; the others hold one to three.
     */
    int[] validStrokesRow1Col1  = {7, 12, 6, 13};
    int[] validStrokesRow2Col1 = {9};
    int[] validStrokesRow0Col2 = {10, 8, 13};
    int[] validStrokesRow1Col2  = {8, 9};
    int[] validStrokesRow2Col2 = {9};
    /**
     * The validLeftStrokes tables do not mirror validStrokes the way the defaultStrokes pairs do:
     * validStrokesRow0Col0 is {4, 2} while validLeftStrokesRow0Col2 is {15}. Each validLeftStrokes
     * table holds one or two entries.
     */
    int[] validLeftStrokesRow0Col0  = {4, 8};
    int[] validLeftStrokesRow1Col0 = {3};
    int[] validLeftStrokesRow2Col0  = {1, 4};
    int[] validLeftStrokesRow0Col1 = {4};
    int[] validLeftStrokesRow1Col1 = {3};
    int[] validLeftStrokesRow2Col1 = {15};
    int[] validLeftStrokesRow0Col2 = {15};
    int[] validLeftStrokesRow1Col2 = {9};
    int[] validLeftStrokesRow2Col2 = {10};
    /**
     * Six one-entry arrays: S and T hold 9, U holds 14, and V, W and X hold 3, each a separate
     * array even where the values match.
     */
    int[] singleIndexS = {9};
    int[] singleIndexT = {9};
    int[] singleIndexU = {14};
    int[] singleIndexV = {3};
    int[] singleIndexW = {3};
    int[] singleIndexX = {3};
    int[] defaultStrokesRow0Col0  = {2, 4};
    int[] defaultStrokesRow1Col0 = {1, 3, 4};
    int[] defaultStrokesRow2Col0 = {3};
    int[] defaultStrokesRow0Col1 = {7, 8, 12};
    /**
     * At six entries this is the longest defaultStrokes table; the others hold one to three, so a
     * position valid here may be out of range in another.
     */
    int[] defaultStrokesRow1Col1 = {11, 7, 12, 6, 13, 8};
    int[] defaultStrokesRow2Col1  = {5, 9};
    int[] defaultStrokesRow0Col2 = {10, 8, 13};
    int[] defaultStrokesRow1Col2 = {8, 9, 13};
    int[] defaultStrokesRow2Col2 = {9};
    int[] leftDefaultStrokesRow0Col0 = {10, 8, 13};
    int[] leftDefaultStrokesRow1Col0 = {8, 9, 13};
    int[] leftDefaultStrokesRow2Col0 = {9};
    int[] leftDefaultStrokesRow0Col1 = {7, 8, 12};
    int[] leftDefaultStrokesRow1Col1 = {11, 7, 12, 6, 13, 8};
    /**
     * In row 2 the mirroring holds for the outer columns, where {3} and {9} swap sides, but not
     * for the middle one: this table's second entry is 3 where defaultStrokesRow2Col1 has 9.
     */
    int[] leftDefaultStrokesRow2Col1  = {5, 3};
    int[] leftDefaultStrokesRow0Col2  = {2, 4};
    int[] leftDefaultStrokesRow1Col2 = {1, 3, 4};
    int[] leftDefaultStrokesRow2Col2 = {3};
    /**
     * Holds no rows, so its length is 0, a loop over it runs no times and any index throws
     * ArrayIndexOutOfBoundsException.
     */
    byte[][] emptyByteRows = new byte[0][];
    int[][] rowSpanTable = buildRowSpanTable();
    byte[][] ballFlagRows = buildBallFlagRows();
    /**
     * Four ints; the first three are consecutive, 54 to 56, and the last stands apart at 132.
     */
    int[] rawCodeTable = {54, 55, 56, 132};
    /**
     * Every strokes and leftStrokes table has 11 entries, so an index valid for one is valid for all of
     * them.
     */
    int[] strokesRow0Col0 = {2,2,2,2,4,4,4,4,7,7,7};
    /**
     * Values come in runs, so nearby indices often read the same value: here indices 0 and 1 give
     * 1, 2 and 3 give 4, 4 to 7 give 3 and 8 to 10 give 7.
     */
    int[] strokesRow1Col0 = {1,1,4,4,3,3,3,3,7,7,7};
    int[] strokesRow2Col0 = {3,3,3,3,3,3,3,3,3,3,9};
    /**
     * Not every table is ordered by value: this one reads 4, 4, then 12, falls to 8 and 7, and
     * returns to 8 from index 7 on.
     */
    int[] strokesRow0Col1 = {4,4,12,8,7,7,7,8,8,8,8};
    int[] strokesRow1Col1 = {7,7,7,7,8,8,8,8,8,13,13};
    int[] strokesRow2Col1 = {5,5,5,5,9,9,9,9,9,9,9};
    int[] strokesRow0Col2 = {8,8,13,13,13,10,10,10,10,10,10};
    int[] strokesRow1Col2 = {8,8,8,8,8,9,10,10,10,10,10};
    /**
     * Every entry is 9, so any index from 0 to 10 gives 9; leftStrokesRow2Col2 is likewise 3
     * throughout.
     */
    int[] strokesRow2Col2 = {9,9,9,9,9,9,9,9,9,9,9};
    /**
     * The leftStrokes tables are declared row by row while the strokes tables above go column by
     * column, so the two groups do not line up declaration for declaration.
     */
    int[] leftStrokesRow0Col0 = {10,10,10,10,10,10,13,13,8,8,8};
    int[] leftStrokesRow0Col1 = {8,8,8,7,7,7,7,8,8,8,8};
    int[] leftStrokesRow0Col2 = {7,7,4,4,4,4,4,4,2,2,2};
    int[] leftStrokesRow1Col0 = {10,10,10,9,9,9,8,8,8,8,8};
    int[] leftStrokesRow1Col1 = {8,8,8,8,8,4,7,4,4,4,4};
    int[] leftStrokesRow1Col2 = {1,4,4,4,3,3,3,3,4,4,4};
    /**
     * Only indices 9 and 10 differ from the rest, giving 11 in place of 9.
     */
    int[] leftStrokesRow2Col0 = {9,9,9,9,9,9,9,9,9,11,11};
    int[] leftStrokesRow2Col1 = {9,9,9,3,3,3,3,3,3,3,3};
    int[] leftStrokesRow2Col2 = {3,3,3,3,3,3,3,3,3,3,3};
    /**
     * Strength of a spin delivery, read as [i][0]: rows 0 and 1 are the likely and the unlikely
     * value of delivery style 2, rows 2 and 3 those of styles 1 and 3. They repeat the pace
     * values that the game writes out for the same choice (28/16 and 11/8).
     */
    int[][] spinStrengths = {{28}, {16}, {11}, {8}};
    // Centre x of the menu header and of the option labels, both drawn horizontally centred on
    // the 208-px canvas.
    int[] headerX = {104};
    int[] labelX = {104};

    /**
     * Fills one entry per whole degree; index 0 keeps its default 0 and the values rise strictly
     * to 10000 at index 90. Because cos a = sin(90 - a), index 90 - a gives the scaled cosine for
     * a from 0 to 90, e.g. cos 60 reads t[30] = 5000.
     */
    static short[] buildSineTable() {
        // 91 slots cover 0 to 90 inclusive; short is wide enough since the largest value, 10000,
        // is below 32767, and an index outside 0 to 90 throws.
        short[] t = new short[91];
        t[1]=175;   t[2]=349;   t[3]=523;   t[4]=698;   t[5]=872;
        t[6]=1045;  t[7]=1219;  t[8]=1392;  t[9]=1564;  t[10]=1736;
        t[11]=1908; t[12]=2079; t[13]=2250; t[14]=2419; t[15]=2588;
        t[16]=2756; t[17]=2924; t[18]=3090; t[19]=3256; t[20]=3420;
        t[21]=3584; t[22]=3746; t[23]=3907; t[24]=4067; t[25]=4226;
        t[26]=4384; t[27]=4540; t[28]=4695; t[29]=4848; t[30]=5000;
        t[31]=5150; t[32]=5299; t[33]=5446; t[34]=5592; t[35]=5736;
        t[36]=5878; t[37]=6018; t[38]=6157; t[39]=6293; t[40]=6428;
        // Values are rounded to whole units of the 10000 scale, e.g. sin 45 = 0.70711 is stored as
        // 7071. To scale a length, multiply before dividing by 10000: 100 * 7071 / 10000 gives 70
        // in int arithmetic, while dividing first gives 0.
        t[41]=6561; t[42]=6691; t[43]=6820; t[44]=6947; t[45]=7071;
        t[46]=7193; t[47]=7314; t[48]=7431; t[49]=7547; t[50]=7660;
        t[51]=7771; t[52]=7880; t[53]=7986; t[54]=8090; t[55]=8192;
        t[56]=8290; t[57]=8387; t[58]=8480; t[59]=8572; t[60]=8660;
        t[61]=8746; t[62]=8829; t[63]=8910; t[64]=8988; t[65]=9063;
        t[66]=9135; t[67]=9205; t[68]=9272; t[69]=9336; t[70]=9397;
        t[71]=9455; t[72]=9511; t[73]=9563; t[74]=9613; t[75]=9659;
        t[76]=9703; t[77]=9744; t[78]=9781; t[79]=9816; t[80]=9848;
        t[81]=9877; t[82]=9903; t[83]=9925; t[84]=9945; t[85]=9962;
        t[86]=9976; t[87]=9986; t[88]=9994; t[89]=9998; t[90]=10000;
        return t;
    }

    /**
     * Rows come in three groups of three: rows 0 to 2, 3 to 5 and 6 to 8 share their first six
     * columns, with column 5 equal to the group number 0, 1 or 2. Within each group the last two
     * columns step through (2, 70), (4, 60), (5, 50). A row is thus 3 * group + step; row 4 is
     * group 1, step 1, giving {5, 12, 4, 8, 3, 1, 4, 60}. A shared column has to change in all
     * three rows of its group.
     */
    static int[][] buildBowlerTypeParams() {
        int[][] t = new int[9][];
        t[0] = new int[] {4, 15, 5, 9, 1, 0, 2, 70};
        t[1] = new int[] {4, 15, 5, 9, 1, 0, 4, 60};
        t[2] = new int[] {4, 15, 5, 9, 1, 0, 5, 50};
        t[3] = new int[] {5, 12, 4, 8, 3, 1, 2, 70};
        t[4] = new int[] {5, 12, 4, 8, 3, 1, 4, 60};
        t[5] = new int[] {5, 12, 4, 8, 3, 1, 5, 50};
        t[6] = new int[] {3, 6, 3, 7, 5, 2, 2, 70};
        t[7] = new int[] {3, 6, 3, 7, 5, 2, 4, 60};
        t[8] = new int[] {3, 6, 3, 7, 5, 2, 5, 50};
        return t;
    }

    static int[][] buildStageFlags() {
        int[][] t = new int[10][];
        t[0] = new int[] {0};
        t[1] = new int[] {0, 1, 1};
        t[2] = new int[] {0};
        t[3] = new int[] {0};
        t[4] = new int[] {0};
        t[5] = new int[] {0};
        t[6] = new int[] {0};
        t[7] = new int[] {0};
        t[8] = new int[] {0};
        t[9] = new int[] {0};
        return t;
    }

    /**
     * In decimal the rows read {1, 16, 13}, {1, 16, 13} and {0, 16, 14}; each is a new array, so
     * rows 0 and 1 can be edited apart.
     */
    static byte[][] buildRunUpFrames() {
        byte[][] t = new byte[3][];
        t[0] = new byte[] {1, 0x10, 0x0d};
        t[1] = new byte[] {1, 0x10, 0x0d};
        t[2] = new byte[] {0, 0x10, 0x0e};
        return t;
    }

    /**
     * Column 0 keys run from 0x6b to 0xe2 (107 to 226): 120 values for 120 rows, none repeated,
     * but not in row order. The rows form eight blocks of fifteen consecutive keys, starting 0x6b,
     * 0xd4, 0x98, 0x7a, 0xc5, 0xb6, 0x89 and 0xa7, so a key's row must be found by search, not as
     * key - 0x6b: key 0x7a sits at row 45, not row 15. Column 1 is 0, 1 or 2 and column 2 is 0 or
     * 1 in every row.
     */
    static int[][] buildTeamBatterRows() {
        int[][] t = new int[120][];
        // Column 4 holds the largest values, up to 0x715 (1813) in row 95; every other column
        // stays below 0x100.
        t[0]   = new int[] {0x6b, 0, 1, 0x1f, 0x3ca, 0x22, 0x56, 0x02};
        t[1]   = new int[] {0x6c, 0, 0, 0x24, 0x33f, 0x19, 0x5e, 0x01};
        t[2]   = new int[] {0x6d, 1, 1, 0x14, 0x208, 0x28, 0x3d, 0x01};
        t[3]   = new int[] {0x6e, 0, 1, 0x26, 0x377, 0x1a, 0x47, 0x06};
        t[4]   = new int[] {0x6f, 1, 0, 0x1d, 0x2fb, 0x26, 0x65, 0x02};
        t[5]   = new int[] {0x70, 0, 0, 0x21, 0x2f0, 0x23, 0x49, 0x08};
        t[6]   = new int[] {0x71, 1, 0, 0x18, 0x23c, 0x1b, 0x44, 0x07};
        t[7]   = new int[] {0x72, 2, 0, 0x1c, 0x8f,  0x0d, 0x1f, 0x11};
        t[8]   = new int[] {0x73, 1, 1, 0x26, 0x3b7, 0x1b, 0x2d, 0x03};
        t[9]   = new int[] {0x74, 2, 0, 0x14, 0x0e,  0x0e, 0x04, 0x06};
        t[10]  = new int[] {0x75, 2, 0, 0x18, 0x5a,  0x0b, 0x1a, 0x04};
        t[11]  = new int[] {0x76, 2, 1, 0x11, 0x11,  0x09, 0x0b, 0x01};
        t[12]  = new int[] {0x77, 1, 0, 0x1d, 0x16d, 0x15, 0x38, 0x00};
        t[13]  = new int[] {0x78, 2, 0, 0x19, 0x23,  0x07, 0x0a, 0x08};
        t[14]  = new int[] {0x79, 2, 0, 0x12, 0xe1,  0x10, 0x4c, 0x04};
        t[15]  = new int[] {0xd4, 0, 1, 0x06, 0x32,  0x0a, 0x0f, 0x0d};
        t[16]  = new int[] {0xd5, 0, 1, 0x1c, 0x207, 0x12, 0x3c, 0x0b};
        t[17]  = new int[] {0xd6, 0, 0, 0x1b, 0x1d0, 0x16, 0x42, 0x0c};
        t[18]  = new int[] {0xd7, 0, 0, 0x1d, 0x2da, 0x1a, 0x4f, 0x0f};
        t[19]  = new int[] {0xd8, 0, 0, 0x15, 0x197, 0x15, 0x4f, 0x0e};
        t[20]  = new int[] {0xd9, 0, 0, 0x18, 0x1ac, 0x15, 0x55, 0x0d};
        t[21]  = new int[] {0xda, 1, 0, 0x2a, 0x35f, 0x17, 0x49, 0x0c};
        t[22]  = new int[] {0xdb, 1, 1, 0x17, 0x17,  0x04, 0x09, 0x0e};
        t[23]  = new int[] {0xdc, 1, 1, 0x1d, 0x16,  0x16, 0x10, 0x0f};
        t[24]  = new int[] {0xdd, 2, 0, 0x0a, 0x06,  0x03, 0x03, 0x10};
        t[25]  = new int[] {0xde, 2, 0, 0x0f, 0x0b,  0x03, 0x06, 0x0f};
        t[26]  = new int[] {0xdf, 2, 0, 0x14, 0x1c,  0x1c, 0x0c, 0x0c};
        t[27]  = new int[] {0xe0, 2, 0, 0x24, 0x20e, 0x15, 0x53, 0x0c};
        t[28]  = new int[] {0xe1, 0, 0, 0x2a, 0x427, 0x20, 0x4f, 0x0d};
        t[29]  = new int[] {0xe2, 2, 0, 0x27, 0x255, 0x13, 0x3e, 0x0d};
        t[30]  = new int[] {0x98, 0, 1, 0x2a, 0x556, 0x24, 0x69, 0x02};
        t[31]  = new int[] {0x99, 0, 0, 0x2d, 0x3e6, 0x18, 0x62, 0x04};
        t[32]  = new int[] {0x9a, 0, 0, 0x1a, 0x22b, 0x16, 0x39, 0x06};
        t[33]  = new int[] {0x9b, 0, 0, 0x1f, 0x249, 0x18, 0x5b, 0x08};
        t[34]  = new int[] {0x9c, 0, 1, 0x29, 0x407, 0x1f, 0x5d, 0x02};
        t[35]  = new int[] {0x9d, 1, 0, 0x1e, 0x263, 0x1e, 0x39, 0x04};
        t[36]  = new int[] {0x9e, 1, 1, 0x46, 0x468, 0x19, 0x47, 0x06};
        t[37]  = new int[] {0x9f, 2, 0, 0x1a, 0x1b,  0x06, 0x0b, 0x09};
        t[38]  = new int[] {0xa0, 2, 0, 0x1e, 0x0a,  0x02, 0x04, 0x02};
        t[39]  = new int[] {0xa1, 2, 1, 0x0f, 0x05,  0x05, 0x03, 0x04};
        t[40]  = new int[] {0xa2, 2, 0, 0x07, 0x01,  0x01, 0x01, 0x06};
        t[41]  = new int[] {0xa3, 0, 1, 0x0c, 0xcd,  0x14, 0x2e, 0x08};
        t[42]  = new int[] {0xa4, 1, 0, 0x28, 0xf8,  0x0e, 0x2c, 0x02};
        t[43]  = new int[] {0xa5, 1, 0, 0x21, 0x1de, 0x12, 0x48, 0x02};
        t[44]  = new int[] {0xa6, 2, 0, 0x0f, 0x20,  0x10, 0x0b, 0x08};
        t[45]  = new int[] {0x7a, 0, 1, 0x1f, 0x301, 0x1b, 0x63, 0x01};
        t[46]  = new int[] {0x7b, 1, 0, 0x12, 0x192, 0x17, 0x64, 0x02};
        t[47]  = new int[] {0x7c, 0, 0, 0x1b, 0x210, 0x19, 0x33, 0x04};
        t[48]  = new int[] {0x7d, 1, 0, 0x2a, 0x46b, 0x29, 0x58, 0x06};
        t[49]  = new int[] {0x7e, 0, 0, 0x26, 0x3b9, 0x2b, 0x6b, 0x0a};
        t[50]  = new int[] {0x7f, 1, 0, 0x0a, 0xb7,  0x16, 0x2a, 0x07};
        t[51]  = new int[] {0x80, 1, 0, 0x26, 0x22c, 0x14, 0x3b, 0x0c};
        t[52]  = new int[] {0x81, 1, 0, 0x2e, 0x1bf, 0x12, 0x31, 0x0a};
        t[53]  = new int[] {0x82, 2, 0, 0x05, 0x08,  0x08, 0x07, 0x04};
        t[54]  = new int[] {0x83, 2, 0, 0x22, 0x6d,  0x09, 0x18, 0x07};
        t[55]  = new int[] {0x84, 2, 0, 0x22, 0x27,  0x04, 0x07, 0x0c};
        t[56]  = new int[] {0x85, 1, 0, 0x25, 0xc9,  0x0e, 0x26, 0x07};
        t[57]  = new int[] {0x86, 0, 0, 0x27, 0x1e3, 0x0e, 0x31, 0x01};
        t[58]  = new int[] {0x87, 1, 0, 0x15, 0x2f,  0x05, 0x0e, 0x07};
        t[59]  = new int[] {0x88, 2, 0, 0x0b, 0x29,  0x0a, 0x0f, 0x02};
        t[60]  = new int[] {0xc5, 0, 0, 0x2b, 0x4dd, 0x21, 0x9e, 0x00};
        t[61]  = new int[] {0xc6, 1, 0, 0x13, 0x17f, 0x17, 0x42, 0x00};
        t[62]  = new int[] {0xc7, 1, 0, 0x19, 0x2ba, 0x1e, 0x4e, 0x04};
        t[63]  = new int[] {0xc8, 1, 0, 0x15, 0x10f, 0x0e, 0x27, 0x04};
        t[64]  = new int[] {0xc9, 0, 0, 0x1d, 0x350, 0x20, 0x6f, 0x03};
        t[65]  = new int[] {0xca, 1, 0, 0x17, 0x157, 0x10, 0x2f, 0x02};
        t[66]  = new int[] {0xcb, 1, 1, 0x1b, 0x21d, 0x1e, 0x42, 0x02};
        t[67]  = new int[] {0xcc, 1, 1, 0x15, 0xde,  0x12, 0x2f, 0x03};
        t[68]  = new int[] {0xcd, 2, 0, 0x0d, 0x1b,  0x06, 0x07, 0x07};
        t[69]  = new int[] {0xce, 2, 0, 0x27, 0x0a,  0x00, 0x05, 0x07};
        t[70]  = new int[] {0xcf, 2, 0, 0x10, 0x92,  0x10, 0x21, 0x08};
        t[71]  = new int[] {0xd0, 1, 0, 0x0e, 0x1f,  0x05, 0x0c, 0x01};
        t[72]  = new int[] {0xd1, 1, 0, 0x0f, 0x16b, 0x1b, 0x37, 0x01};
        t[73]  = new int[] {0xd2, 2, 0, 0x0c, 0x01,  0x01, 0x01, 0x01};
        t[74]  = new int[] {0xd3, 2, 0, 0x17, 0x28,  0x05, 0x0c, 0x00};
        t[75]  = new int[] {0xb6, 0, 1, 0x11, 0x1c7, 0x23, 0x75, 0x07};
        t[76]  = new int[] {0xb7, 1, 0, 0x0d, 0xe8,  0x19, 0x3e, 0x06};
        t[77]  = new int[] {0xb8, 0, 1, 0x12, 0x110, 0x11, 0x30, 0x08};
        t[78]  = new int[] {0xb9, 0, 0, 0x13, 0x14f, 0x14, 0x3b, 0x09};
        t[79]  = new int[] {0xba, 1, 0, 0x17, 0x175, 0x1a, 0x40, 0x0a};
        t[80]  = new int[] {0xbb, 1, 0, 0x06, 0xb7,  0x1e, 0x3d, 0x09};
        t[81]  = new int[] {0xbc, 1, 0, 0x15, 0x118, 0x12, 0x29, 0x01};
        t[82]  = new int[] {0xbd, 2, 0, 0x0c, 0x06,  0x02, 0x05, 0x07};
        t[83]  = new int[] {0xbe, 2, 0, 0x0d, 0x12,  0x12, 0x0b, 0x07};
        t[84]  = new int[] {0xbf, 2, 0, 0x0c, 0x0e,  0x07, 0x06, 0x09};
        t[85]  = new int[] {0xc0, 2, 0, 0x0c, 0x02,  0x00, 0x01, 0x0a};
        t[86]  = new int[] {0xc1, 2, 0, 0x09, 0x06,  0x03, 0x03, 0x09};
        t[87]  = new int[] {0xc2, 2, 0, 0x08, 0x66,  0x0e, 0x24, 0x07};
        t[88]  = new int[] {0xc3, 2, 0, 0x0b, 0x2c,  0x0e, 0x15, 0x07};
        t[89]  = new int[] {0xc4, 2, 0, 0x06, 0x1e,  0x0f, 0x11, 0x07};
        t[90]  = new int[] {0x89, 0, 1, 0x0f, 0x196, 0x1d, 0x59, 0x03};
        t[91]  = new int[] {0x8a, 1, 0, 0x1c, 0x31c, 0x27, 0x4b, 0x04};
        t[92]  = new int[] {0x8b, 0, 0, 0x14, 0x1b3, 0x19, 0x62, 0x05};
        t[93]  = new int[] {0x8c, 0, 0, 0x16, 0x147, 0x15, 0x2e, 0x02};
        t[94]  = new int[] {0x8d, 1, 0, 0x1c, 0x2cb, 0x29, 0x74, 0x0d};
        t[95]  = new int[] {0x8e, 1, 0, 0x44, 0x715, 0x21, 0x64, 0x0e};
        t[96]  = new int[] {0x8f, 1, 0, 0x12, 0x10a, 0x13, 0x36, 0x0c};
        t[97]  = new int[] {0x90, 0, 0, 0x1e, 0x3ad, 0x34, 0x75, 0x0b};
        t[98]  = new int[] {0x91, 1, 0, 0x19, 0x0f,  0x03, 0x07, 0x03};
        t[99]  = new int[] {0x92, 1, 1, 0x0c, 0x1d,  0x09, 0x0a, 0x04};
        t[100] = new int[] {0x93, 2, 0, 0x11, 0x5c,  0x17, 0x2b, 0x05};
        t[101] = new int[] {0x94, 2, 0, 0x09, 0x32,  0x32, 0x17, 0x0c};
        t[102] = new int[] {0x95, 1, 0, 0x05, 0x01,  0x00, 0x01, 0x0d};
        t[103] = new int[] {0x96, 1, 0, 0x0f, 0x16,  0x07, 0x07, 0x0e};
        t[104] = new int[] {0x97, 2, 0, 0x23, 0x231, 0x14, 0x47, 0x0f};
        t[105] = new int[] {0xa7, 0, 1, 0x29, 0x45e, 0x1e, 0x72, 0x01};
        t[106] = new int[] {0xa8, 1, 1, 0x12, 0x143, 0x13, 0x44, 0x04};
        t[107] = new int[] {0xa9, 0, 1, 0x1b, 0x2e4, 0x1d, 0x5e, 0x06};
        t[108] = new int[] {0xaa, 0, 0, 0x21, 0x1ec, 0x15, 0x41, 0x02};
        t[109] = new int[] {0xab, 1, 0, 0x08, 0xbd,  0x1b, 0x46, 0x01};
        t[110] = new int[] {0xac, 1, 0, 0x1a, 0xd8,  0x15, 0x27, 0x04};
        t[111] = new int[] {0xad, 1, 1, 0x10, 0x56,  0x0a, 0x15, 0x01};
        t[112] = new int[] {0xae, 2, 0, 0x10, 0x10,  0x04, 0x09, 0x06};
        t[113] = new int[] {0xaf, 2, 0, 0x15, 0x5e,  0x09, 0x21, 0x08};
        t[114] = new int[] {0xb0, 2, 0, 0x1b, 0x1c,  0x05, 0x0b, 0x09};
        t[115] = new int[] {0xb1, 2, 0, 0x1a, 0x1f,  0x06, 0x15, 0x0a};
        t[116] = new int[] {0xb2, 1, 0, 0x0c, 0x32,  0x0c, 0x1f, 0x0c};
        t[117] = new int[] {0xb3, 1, 0, 0x0e, 0x43,  0x0b, 0x16, 0x01};
        t[118] = new int[] {0xb4, 1, 1, 0x0b, 0x97,  0x0f, 0x1e, 0x0b};
        t[119] = new int[] {0xb5, 2, 0, 0x15, 0x1f7, 0x21, 0x38, 0x06};
        return t;
    }

    /**
     * Column 0 holds the same key at the same row index as teamBatterRows, so a row index found in one
     * table addresses the matching row of the other. Reordering either table breaks that pairing
     * unless the other is reordered too. Column 2 is 2 or 3, column 3 is one of 0x1e, 0x32, 0x3c
     * or 0x4b (30, 50, 60, 75), and column 4 is 0, 1 or 2. In every row the last four columns are
     * either all zero or all nonzero.
     */
    static int[][] buildTeamBowlerRows() {
        // Column 1 stays within 0 to 8 in every row, the nine row indices of bowlerTypeParams.
        // Fifteen rows set column 4 to 1 or 2 and the rest leave it 0, and row 72 is the only row
        // with 0x1e in column 3.
        int[][] t = new int[120][];
        t[0]   = new int[] {0x6b, 8, 2, 0x32, 0,  2, 0x1f, 0, 0, 0, 0};
        t[1]   = new int[] {0x6c, 7, 2, 0x3c, 0,  1, 0x24, 0x10, 0x15, 0x03, 0x0e};
        t[2]   = new int[] {0x6d, 8, 2, 0x32, 0,  1, 0x14, 0x01, 0x1e, 0x01, 0x14};
        t[3]   = new int[] {0x6e, 7, 3, 0x32, 0,  6, 0x26, 0x0e, 0x14, 0x03, 0x14};
        t[4]   = new int[] {0x6f, 8, 2, 0x32, 0,  2, 0x1d, 0x09, 0x10, 0x03, 0x0f};
        t[5]   = new int[] {0x70, 8, 2, 0x32, 1,  8, 0x21, 0, 0, 0, 0};
        t[6]   = new int[] {0x71, 7, 2, 0x3c, 0,  7, 0x18, 0x13, 0x14, 0x04, 0x0a};
        t[7]   = new int[] {0x72, 6, 2, 0x4b, 0,  0x11, 0x1c, 0x18, 0x18, 0x03, 0x20};
        t[8]   = new int[] {0x73, 4, 3, 0x3c, 0,  3, 0x26, 0x2d, 0x15, 0x04, 0x15};
        t[9]   = new int[] {0x74, 0, 2, 0x4b, 0,  6, 0x14, 0x0a, 0x30, 0x01, 0x07};
        t[10]  = new int[] {0x75, 0, 2, 0x4b, 0,  4, 0x18, 0x18, 0x1d, 0x03, 0x26};
        t[11]  = new int[] {0x76, 7, 3, 0x4b, 0,  1, 0x11, 0x14, 0x13, 0x03, 0x0f};
        t[12]  = new int[] {0x77, 5, 2, 0x32, 0,  0, 0x1d, 0, 0, 0, 0};
        t[13]  = new int[] {0x78, 4, 2, 0x4b, 0,  8, 0x19, 0x1d, 0x19, 0x04, 0x0d};
        t[14]  = new int[] {0x79, 4, 2, 0x4b, 0,  4, 0x12, 0x11, 0x1a, 0x03, 0x17};
        t[15]  = new int[] {0xd4, 8, 3, 0x32, 0,  0xd, 0x06, 0, 0, 0, 0};
        t[16]  = new int[] {0xd5, 8, 2, 0x32, 2,  0xb, 0x06, 0, 0, 0, 0};
        t[17]  = new int[] {0xd6, 5, 2, 0x32, 0,  0xc, 0x1b, 0x03, 0x3e, 0x01, 0x0c};
        t[18]  = new int[] {0xd7, 8, 2, 0x32, 0,  0xf, 0x1d, 0x09, 0x15, 0x03, 0x21};
        t[19]  = new int[] {0xd8, 4, 2, 0x3c, 0,  0xe, 0x15, 0x16, 0x0d, 0x05, 0x0e};
        t[20]  = new int[] {0xd9, 0, 2, 0x4b, 0,  0xd, 0x18, 0x1a, 0x11, 0x04, 0x0c};
        t[21]  = new int[] {0xda, 5, 2, 0x32, 1,  0xc, 0x2a, 0, 0, 0, 0};
        t[22]  = new int[] {0xdb, 4, 2, 0x3c, 0,  0xe, 0x17, 0x1d, 0x14, 0x03, 0x0d};
        t[23]  = new int[] {0xdc, 3, 2, 0x4b, 0,  0xf, 0x1d, 0x1b, 0x1f, 0x02, 0x18};
        t[24]  = new int[] {0xdd, 6, 2, 0x3c, 0,  0x10, 0x0a, 0x0b, 0x1a, 0x02, 0x16};
        t[25]  = new int[] {0xde, 0, 2, 0x4b, 0,  0xb, 0x0f, 0x0f, 0x17, 0x04, 0x26};
        t[26]  = new int[] {0xdf, 4, 3, 0x3c, 0,  0xc, 0x14, 0x1a, 0x11, 0x03, 0x1a};
        t[27]  = new int[] {0xe0, 5, 2, 0x32, 0,  0xc, 0x1a, 0x17, 0x17, 0x03, 0x12};
        t[28]  = new int[] {0xe1, 8, 2, 0x3c, 0,  0xd, 0x2a, 0x01, 0x0b, 0x01, 0x0b};
        t[29]  = new int[] {0xe2, 7, 2, 0x3c, 0,  0xd, 0x27, 0x2e, 0x14, 0x03, 0x10};
        t[30]  = new int[] {0x98, 8, 2, 0x3c, 2,  2, 0x2a, 4, 0x25, 0x03, 0x17};
        t[31]  = new int[] {0x99, 8, 2, 0x32, 0,  4, 0x2d, 0, 0, 0, 0};
        t[32]  = new int[] {0x9a, 8, 2, 0x32, 0,  6, 0x1a, 0, 0, 0, 0};
        t[33]  = new int[] {0x9b, 8, 2, 0x32, 0,  8, 0x1f, 0, 0, 0, 0};
        t[34]  = new int[] {0x9c, 7, 2, 0x3c, 0,  2, 0x29, 9, 0x14, 0x04, 0x18};
        t[35]  = new int[] {0x9d, 8, 2, 0x32, 1,  4, 0x1e, 0, 0, 0, 0};
        t[36]  = new int[] {0x9e, 4, 2, 0x4b, 0,  6, 0x46, 0x3c, 0x1a, 0x04, 0x21};
        t[37]  = new int[] {0x9f, 0, 2, 0x4b, 0,  9, 0x1a, 0x14, 0x24, 0x04, 0x15};
        t[38]  = new int[] {0xa0, 0, 2, 0x4b, 0,  2, 0x1e, 0x21, 0x15, 0x04, 0x09};
        t[39]  = new int[] {0xa1, 7, 3, 0x4b, 0,  4, 0x0f, 0x0e, 0x1a, 0x03, 0x12};
        t[40]  = new int[] {0xa2, 1, 2, 0x3c, 0,  6, 0x07, 0x04, 0x2b, 0x02, 0x13};
        t[41]  = new int[] {0xa3, 7, 3, 0x32, 0,  8, 0x0c, 0, 0, 0, 0};
        t[42]  = new int[] {0xa4, 6, 2, 0x3c, 0,  2, 0x28, 0x1f, 0x1b, 0x04, 0x13};
        t[43]  = new int[] {0xa5, 2, 2, 0x3c, 0,  2, 0x21, 0x21, 0x13, 0x03, 0x22};
        t[44]  = new int[] {0xa6, 1, 2, 0x3c, 0,  8, 0x0f, 0x0d, 0x19, 0x03, 0x12};
        t[45]  = new int[] {0x7a, 8, 2, 0x32, 0,  1, 0x1f, 0x04, 0x1f, 0x02, 0x19};
        t[46]  = new int[] {0x7b, 8, 2, 0x32, 0,  2, 0x12, 0, 0, 0, 0};
        t[47]  = new int[] {0x7c, 5, 2, 0x32, 2,  5, 0x1b, 0x05, 0x10, 0x03, 0x12};
        t[48]  = new int[] {0x7d, 7, 2, 0x3c, 0,  6, 0x2a, 0x1e, 0x12, 0x05, 0x0d};
        t[49]  = new int[] {0x7e, 8, 2, 0x32, 0,  0xa, 0x26, 0, 0, 0, 0};
        t[50]  = new int[] {0x7f, 5, 2, 0x32, 0,  7, 0xa, 0, 0, 0, 0};
        t[51]  = new int[] {0x80, 5, 2, 0x32, 1,  0xc, 0x26, 0, 0, 0, 0};
        t[52]  = new int[] {0x81, 4, 2, 0x4b, 0,  0xa, 0x2e, 0x3f, 0x13, 0x04, 0x11};
        t[53]  = new int[] {0x82, 1, 2, 0x3c, 0,  4, 5, 6, 0x0c, 0x02, 5};
        t[54]  = new int[] {0x83, 0, 2, 0x4b, 0,  7, 0x22, 0x3a, 0x0e, 0x04, 0x0d};
        t[55]  = new int[] {0x84, 6, 2, 0x4b, 0,  0xc, 0x22, 0x2c, 0x12, 0x04, 0x16};
        t[56]  = new int[] {0x85, 4, 3, 0x4b, 0,  7, 0x25, 0x25, 0x17, 0x06, 0x0e};
        t[57]  = new int[] {0x86, 7, 2, 0x3c, 0,  1, 0x27, 0x2e, 0x12, 0x04, 0x13};
        t[58]  = new int[] {0x87, 1, 2, 0x3c, 0,  7, 0x15, 0x19, 0x14, 0x05, 0x17};
        t[59]  = new int[] {0x88, 1, 2, 0x3c, 0,  2, 0x0b, 8, 0x22, 0x02, 0x12};
        t[60]  = new int[] {0xc5, 8, 2, 0x32, 1,  0, 0x2b, 0, 0, 0, 0};
        t[61]  = new int[] {0xc6, 4, 2, 0x32, 0,  0, 0x13, 6, 0x3b, 0x01, 2};
        t[62]  = new int[] {0xc7, 5, 2, 0x32, 0,  4, 0x19, 5, 0x1b, 0x01, 0x0c};
        t[63]  = new int[] {0xc8, 8, 2, 0x32, 0,  4, 0x15, 0, 0, 0, 0};
        t[64]  = new int[] {0xc9, 7, 2, 0x3c, 0,  3, 0x1d, 7, 0x17, 0x03, 0x1c};
        t[65]  = new int[] {0xca, 8, 2, 0x3c, 0,  2, 0x17, 0, 0, 0, 0};
        t[66]  = new int[] {0xcb, 1, 2, 0x4b, 0,  2, 0x1b, 0x0a, 0x3f, 0x03, 0x20};
        t[67]  = new int[] {0xcc, 6, 3, 0x4b, 2,  3, 0x15, 0x1d, 0x0f, 0x04, 0x0f};
        t[68]  = new int[] {0xcd, 4, 2, 0x3c, 0,  7, 0x0d, 0x0d, 0x18, 0x04, 0x07};
        t[69]  = new int[] {0xce, 4, 2, 0x3c, 0,  7, 0x27, 0x23, 0x1e, 0x03, 0x21};
        t[70]  = new int[] {0xcf, 0, 2, 0x4b, 0,  8, 0x10, 0x13, 0x1c, 0x03, 0x20};
        t[71]  = new int[] {0xd0, 4, 2, 0x3c, 0,  1, 0x0e, 0x0e, 0x1e, 0x02, 0x16};
        t[72]  = new int[] {0xd1, 5, 2, 0x1e, 0,  1, 0x0f, 0, 0, 0, 0};
        t[73]  = new int[] {0xd2, 0, 2, 0x4b, 0,  1, 0x0c, 0x0f, 0x12, 0x03, 0x15};
        t[74]  = new int[] {0xd3, 7, 2, 0x3c, 0,  0, 0x17, 0x1b, 0x13, 0x03, 0x11};
        t[75]  = new int[] {0xb6, 7, 2, 0x3c, 2,  7, 0x11, 0x10, 0x0f, 0x03, 0x0d};
        t[76]  = new int[] {0xb7, 8, 2, 0x32, 0,  6, 0x0d, 0, 0, 0, 0};
        t[77]  = new int[] {0xb8, 8, 3, 0x32, 0,  8, 0x12, 0, 0, 0, 0};
        t[78]  = new int[] {0xb9, 8, 2, 0x32, 0,  9, 0x13, 0, 0, 0, 0};
        t[79]  = new int[] {0xba, 4, 2, 0x4b, 0,  0xa, 0x17, 0x11, 0x1c, 0x03, 0x18};
        t[80]  = new int[] {0xbb, 4, 2, 0x3c, 0,  9, 6, 0, 0, 0, 0};
        t[81]  = new int[] {0xbc, 5, 2, 0x32, 1,  1, 0x15, 0, 0, 0, 0};
        t[82]  = new int[] {0xbd, 0, 2, 0x4b, 0,  7, 0x0c, 6, 0x28, 0x02, 0x20};
        t[83]  = new int[] {0xbe, 3, 2, 0x4b, 0,  7, 0x0d, 0x19, 0x0d, 0x05, 0x0a};
        t[84]  = new int[] {0xbf, 6, 2, 0x3c, 0,  9, 0x0c, 0x12, 0x0c, 0x03, 0x0b};
        t[85]  = new int[] {0xc0, 4, 2, 0x4b, 0,  0xa, 0x0c, 7, 0x28, 0x02, 0x0f};
        t[86]  = new int[] {0xc1, 4, 2, 0x3c, 0,  9, 9, 10, 0x1a, 0x04, 0x19};
        t[87]  = new int[] {0xc2, 5, 2, 0x32, 0,  7, 8, 0, 0, 0, 0};
        t[88]  = new int[] {0xc3, 3, 2, 0x3c, 0,  7, 0x0b, 0x0f, 0x0b, 0x03, 0x15};
        t[89]  = new int[] {0xc4, 7, 2, 0x3c, 0,  7, 6, 5, 0x1d, 0x02, 0x1c};
        t[90]  = new int[] {0x89, 8, 3, 0x32, 0,  3, 0x0f, 0, 0, 0, 0};
        t[91]  = new int[] {0x8a, 7, 3, 0x3c, 0,  4, 0x1c, 0, 0, 0, 0};
        t[92]  = new int[] {0x8b, 5, 2, 0x32, 2,  5, 0x14, 0, 0, 0, 0};
        t[93]  = new int[] {0x8c, 7, 3, 0x3c, 0,  0xc, 0x16, 5, 0x27, 0x01, 0x0d};
        t[94]  = new int[] {0x8d, 5, 2, 0x32, 0,  0xd, 0x1c, 0, 0, 0, 0};
        t[95]  = new int[] {0x8e, 7, 2, 0x3c, 0,  0xe, 0x44, 0x1a, 0x16, 0x03, 0x19};
        t[96]  = new int[] {0x8f, 5, 2, 0x32, 1,  0xc, 0x12, 0, 0, 0, 0};
        t[97]  = new int[] {0x90, 4, 2, 0x3c, 0,  0xb, 0x1e, 0x11, 0x27, 0x02, 0x0e};
        t[98]  = new int[] {0x91, 3, 3, 0x4b, 0,  3, 0x19, 0x1f, 0x14, 0x03, 0x0b};
        t[99]  = new int[] {0x92, 0, 3, 0x4b, 0,  4, 0x0c, 0x0d, 0x15, 0x03, 0x16};
        t[100] = new int[] {0x93, 0, 2, 0x4b, 0,  5, 0x11, 0x10, 0x1b, 0x03, 0x1b};
        t[101] = new int[] {0x94, 7, 2, 0x3c, 0,  0xc, 9, 8, 0x16, 0x02, 0x15};
        t[102] = new int[] {0x95, 1, 2, 0x3c, 0,  0xd, 5, 6, 0x18, 0x02, 0x18};
        t[103] = new int[] {0x96, 4, 2, 0x4b, 0,  0xe, 0x0f, 0x15, 0x16, 0x03, 0x11};
        t[104] = new int[] {0x97, 4, 2, 0x3c, 0,  0xf, 0x23, 0x18, 0x16, 0x02, 2};
        t[105] = new int[] {0xa7, 7, 3, 0x3c, 0,  1, 0x29, 0x23, 0x13, 0x04, 0x18};
        t[106] = new int[] {0xa8, 5, 3, 0x32, 0,  4, 0x12, 0, 0, 0, 0};
        t[107] = new int[] {0xa9, 8, 2, 0x32, 1,  6, 0x1b, 0, 0, 0, 0};
        t[108] = new int[] {0xaa, 8, 2, 0x32, 2,  2, 0x21, 2, 0x1e, 0x02, 0x16};
        t[109] = new int[] {0xab, 8, 2, 0x32, 0,  1, 8, 3, 0x0d, 0x03, 0x11};
        t[110] = new int[] {0xac, 4, 2, 0x4b, 0,  4, 0x1a, 0x1d, 0x16, 0x03, 0x15};
        t[111] = new int[] {0xad, 3, 2, 0x4b, 0,  1, 0x10, 0x0d, 0x1d, 0x02, 9};
        t[112] = new int[] {0xae, 6, 2, 0x4b, 0,  6, 0x10, 0x1a, 0x0c, 0x04, 0x0f};
        t[113] = new int[] {0xaf, 1, 2, 0x4b, 0,  8, 0x15, 0x19, 0x13, 0x03, 0x17};
        t[114] = new int[] {0xb0, 6, 2, 0x4b, 0,  9, 0x1b, 0x24, 0x12, 0x04, 0x10};
        t[115] = new int[] {0xb1, 1, 2, 0x3c, 0,  0xa, 0x1a, 0x22, 0x1a, 0x04, 0x0e};
        t[116] = new int[] {0xb2, 4, 2, 0x3c, 0,  0xc, 0x0c, 0x0f, 0x12, 0x03, 0x12};
        t[117] = new int[] {0xb3, 5, 2, 0x32, 0,  1, 0x0e, 0x0d, 0x1d, 0x02, 0x1a};
        t[118] = new int[] {0xb4, 2, 2, 0x32, 0,  4, 0x0b, 0, 0, 0, 0};
        t[119] = new int[] {0xb5, 7, 2, 0x32, 0,  6, 0x15, 1, 0x24, 1, 4};
        return t;
    }

    /**
     * Builds {5, 1, 0, 2, 7, 0, 2, 3}: indices 2 and 5 are never assigned and keep the default 0,
     * and every value lies in 0 to 7, a valid row of any of the eight-row tables.
     */
    static int[] buildCaptainRows() {
        int[] t = new int[8];
        t[0] = 5;
        t[1] = 1;
        t[3] = 2;
        t[4] = 7;
        t[6] = 2;
        t[7] = 3;
        return t;
    }

    /**
     * Builds {0, 1, 2}; index 0 is left at its default 0 rather than set.
     */
    static byte[] buildEarlyFieldSetIds() {
        byte[] t = new byte[3];
        t[1] = 1;
        t[2] = 2;
        return t;
    }

    /**
     * Assigns k to index k for 1 to 8 and leaves index 0 at its default 0, giving the identity
     * over 0 to 8.
     */
    static byte[] buildIndexBytes() {
        byte[] t = new byte[9];
        t[1] = 1;
        t[2] = 2;
        t[3] = 3;
        t[4] = 4;
        t[5] = 5;
        t[6] = 6;
        t[7] = 7;
        t[8] = 8;
        return t;
    }

    /**
     * Column 0 of every row keeps its default 0, and from there the entries never rise going
     * right. Rows 0 and 1 get equal values but are separate arrays; row 2 falls faster at first
     * (-15 against -9 at column 1) and holds -33 across columns 5 to 7. Columns 8 and 9 are -43
     * and -48 in all three rows.
     */
    static int[][] buildDeltaTable() {
        int[][] t = new int[3][];
        t[0] = new int[10];
        t[0][1] = -9;
        t[0][2] = -13;
        t[0][3] = -15;
        t[0][4] = -17;
        t[0][5] = -21;
        t[0][6] = -25;
        t[0][7] = -33;
        t[0][8] = -43;
        t[0][9] = -48;
        t[1] = new int[10];
        t[1][1] = -9;
        t[1][2] = -13;
        t[1][3] = -15;
        t[1][4] = -17;
        t[1][5] = -21;
        t[1][6] = -25;
        t[1][7] = -33;
        t[1][8] = -43;
        t[1][9] = -48;
        t[2] = new int[10];
        t[2][1] = -15;
        t[2][2] = -21;
        t[2][3] = -25;
        t[2][4] = -30;
        t[2][5] = -33;
        t[2][6] = -33;
        t[2][7] = -33;
        t[2][8] = -43;
        t[2][9] = -48;
        return t;
    }

    /**
     * Indices 0 to 5 map to themselves; above that the mapping is 6 -> 9, 7 -> 6, 8 -> 7, 9 -> 8,
     * 10 -> 14, 11 -> 10, 12 -> 11 and 13 -> 13, so no entry equals 12.
     */
    static byte[] buildKeeperAnimations() {
        byte[] t = new byte[14];
        t[1] = 1;
        t[2] = 2;
        t[3] = 3;
        t[4] = 4;
        t[5] = 5;
        t[6] = 9;
        t[7] = 6;
        t[8] = 7;
        t[9] = 8;
        t[10] = 0x0e;
        t[11] = 0x0a;
        t[12] = 0x0b;
        t[13] = 0x0d;
        return t;
    }

    /**
     * The entries are nonzero only at indices 2, 3, 4, 5, 10 and 11; all other indices stay 0.
     * The keeper's take reads it by his animation, and keeperAnimations hands him animations up to 14
     * (13 after a bowled ball), so it holds 15 entries; 12 to 14 take at the first frame.
     */
    static byte[] buildKeeperCatchFrames() {
        byte[] t = new byte[15];
        t[2] = 4;
        t[3] = 1;
        t[4] = 4;
        t[5] = 4;
        t[10] = 1;
        t[11] = 1;
        return t;
    }

    /**
     * Of the 25 entries, only indices 6 to 9 (each 4) and 15 (7) are nonzero. The game reads the
     * strokes up to 24 too (the beaten strokes 23 and 24 of checkSpinBonus and the computer).
     */
    static byte[] buildStrokeHitFrames() {
        byte[] t = new byte[25];
        t[6] = 4;
        t[7] = 4;
        t[8] = 4;
        t[9] = 4;
        t[15] = 7;
        return t;
    }

    /**
     * Column 0 is 0x28 (40) in all sixteen rows; column 1 is 1 in rows 4, 7, 8, 11, 14 and 15 and
     * 0 in the other ten.
     */
    static int[][] buildStrokeTraits() {
        int[][] t = new int[16][];
        t[0] = new int[] {0x28, 0};
        t[1] = new int[] {0x28, 0};
        t[2] = new int[] {0x28, 0};
        t[3] = new int[] {0x28, 0};
        t[4] = new int[] {0x28, 1};
        t[5] = new int[] {0x28, 0};
        t[6] = new int[] {0x28, 0};
        t[7] = new int[] {0x28, 1};
        t[8] = new int[] {0x28, 1};
        t[9] = new int[] {0x28, 0};
        t[10] = new int[] {0x28, 0};
        t[11] = new int[] {0x28, 1};
        t[12] = new int[] {0x28, 0};
        t[13] = new int[] {0x28, 0};
        t[14] = new int[] {0x28, 1};
        t[15] = new int[] {0x28, 1};
        return t;
    }

    /**
     * Row 0 is {79, 75, 15, 12} in decimal; row 1 stays all zero and row 2 is zero except column
     * 2, which is 8.
     */
    static int[][] buildAltSlotTable() {
        int[][] t = new int[3][];
        t[0] = new int[] {0x4f, 0x4b, 0x0f, 0x0c};
        t[1] = new int[4];
        t[2] = new int[4];
        t[2][2] = 8;
        return t;
    }

    /**
     * Indices 1 to 15 take 1, 2 or 3, with 1 only at indices 7, 8 and 12; index 0 and indices 16
     * to 24 keep the default 0.
     */
    static int[] buildStrokeZoneShifts() {
        int[] t = new int[25];
        t[1] = 3;
        t[2] = 3;
        t[3] = 2;
        t[4] = 2;
        t[5] = 3;
        t[6] = 2;
        t[7] = 1;
        t[8] = 1;
        t[9] = 2;
        t[10] = 2;
        t[11] = 3;
        t[12] = 1;
        t[13] = 2;
        t[14] = 3;
        t[15] = 2;
        return t;
    }

    /**
     * Rows 0 and 16 to 24 are one-entry arrays holding 0, row 3 has nine entries and the other
     * fourteen rows have ten, so reading past column 0 of a short row throws. Columns 0 to 3 are
     * never assigned and stay 0. Column 6 is -1 in rows 1, 2, 9 and 10, 10 in row 3 and 1
     * elsewhere. Rows 4 and 5 are equal, as are rows 11 and 12, and rows 11 to 15 all end 0xaa,
     * 0xa0, 0xf0.
     */
    static int[][] buildStrokeAngles() {
        int[][] t = new int[25][];
        t[0] = new int[1];
        t[1] = new int[10];
        t[1][4] = 0xa0;
        t[1][5] = 0x14;
        t[1][6] = -1;
        t[1][7] = 0x1e;
        t[1][9] = 0x0a;
        t[2] = new int[10];
        t[2][4] = 0x8c;
        t[2][5] = 0x28;
        t[2][6] = -1;
        t[2][7] = 0x1e;
        t[2][9] = 0x0a;
        t[3] = new int[9];
        t[3][4] = 0xbe;
        t[3][5] = 0x15e;
        t[3][6] = 0x0a;
        t[3][8] = 0x5a;
        t[4] = new int[10];
        t[4][4] = 0xd2;
        t[4][5] = 0x14a;
        t[4][6] = 1;
        t[4][7] = 0x46;
        t[4][8] = 0x64;
        t[4][9] = 0x78;
        t[5] = new int[10];
        t[5][4] = 0xd2;
        t[5][5] = 0x14a;
        t[5][6] = 1;
        t[5][7] = 0x46;
        t[5][8] = 0x64;
        t[5][9] = 0x78;
        t[6] = new int[10];
        t[6][4] = 0x136;
        t[6][5] = 0xe6;
        t[6][6] = 1;
        t[6][7] = 0x46;
        t[6][8] = 0x64;
        t[6][9] = 0x78;
        t[7] = new int[10];
        t[7][4] = 0x118;
        t[7][5] = 0x104;
        t[7][6] = 1;
        t[7][7] = 0xb4;
        t[7][8] = 0xaa;
        t[7][9] = 0xf0;
        t[8] = new int[10];
        t[8][4] = 0x12c;
        t[8][5] = 0xf0;
        t[8][6] = 1;
        t[8][7] = 0xc8;
        t[8][8] = 0xbe;
        t[8][9] = 0xf0;
        t[9] = new int[10];
        t[9][4] = 0x14;
        t[9][5] = 0xa0;
        t[9][6] = -1;
        t[9][7] = 0x154;
        t[9][8] = 0x140;
        t[9][9] = 0x1e;
        t[10] = new int[10];
        t[10][4] = 0x2d;
        t[10][5] = 0x87;
        t[10][6] = -1;
        t[10][7] = 0x12c;
        t[10][8] = 0x12c;
        t[10][9] = 0x28;
        t[11] = new int[10];
        t[11][4] = 0x118;
        t[11][5] = 0x104;
        t[11][6] = 1;
        t[11][7] = 0xaa;
        t[11][8] = 0xa0;
        t[11][9] = 0xf0;
        t[12] = new int[10];
        t[12][4] = 0x118;
        t[12][5] = 0x104;
        t[12][6] = 1;
        t[12][7] = 0xaa;
        t[12][8] = 0xa0;
        t[12][9] = 0xf0;
        t[13] = new int[10];
        t[13][4] = 0x19;
        t[13][5] = 0x9b;
        t[13][6] = 1;
        t[13][7] = 0xaa;
        t[13][8] = 0xa0;
        t[13][9] = 0xf0;
        t[14] = new int[10];
        t[14][4] = 0xdc;
        t[14][5] = 0x140;
        t[14][6] = 1;
        t[14][7] = 0xaa;
        t[14][8] = 0xa0;
        t[14][9] = 0xf0;
        t[15] = new int[10];
        t[15][4] = 0x154;
        t[15][5] = 0xc8;
        t[15][6] = 1;
        t[15][7] = 0xaa;
        t[15][8] = 0xa0;
        t[15][9] = 0xf0;
        t[16] = new int[1];
        t[17] = new int[1];
        t[18] = new int[1];
        t[19] = new int[1];
        t[20] = new int[1];
        t[21] = new int[1];
        t[22] = new int[1];
        t[23] = new int[1];
        t[24] = new int[1];
        return t;
    }

    /**
     * Six rows of five; rows 1 and 4 are built entry by entry, so the entries they skip stay 0
     * (column 0 of both, and column 3 of row 1). Column 1 is 0x0f (15) in every row. Rows 0 and 3
     * share {0x13b, 0x0f, 0x1e} in columns 0 to 2, and rows 2 and 5 share {0x2d, 0x0f}.
     */
    static int[][] buildRowSpanTable() {
        int[][] t = new int[6][];
        t[0] = new int[] {0x13b, 0x0f, 0x1e, 0x12c, 0xeb};
        t[1] = new int[5];
        t[1][1] = 0x0f;
        t[1][2] = 0x1e;
        t[1][4] = 0x145;
        t[2] = new int[] {0x2d, 0x0f, 0x91, 0x28, 0x154};
        t[3] = new int[] {0x13b, 0x0f, 0x1e, 0x87, 0xc8};
        t[4] = new int[5];
        t[4][1] = 0x0f;
        t[4][2] = 0x87;
        t[4][3] = 0xb4;
        t[4][4] = 0xe1;
        t[5] = new int[] {0x2d, 0x0f, 0x87, 0xe1, 0x145};
        return t;
    }

    /**
     * 49 rows of three bytes, each a new array whose unassigned entries stay 0. Column 0 is 0, 1
     * or 2, column 1 is 0, 10, 0x1e or 0x28, and column 2 is 0 to 4; column 1 is nonzero only in
     * rows whose column 0 is 0. Rows 7 to 13 repeat rows 0 to 6 exactly, later rows do not, and
     * rows 5 and 12 are all zero.
     */
    static byte[][] buildBallFlagRows() {
        byte[][] t = new byte[49][];
        t[0] = new byte[3];
        t[0][0] = 1;
        t[1] = new byte[3];
        t[1][0] = 1;
        t[2] = new byte[3];
        t[2][0] = 1;
        t[2][2] = 1;
        t[3] = new byte[3];
        t[3][1] = 0x1e;
        t[3][2] = 1;
        t[4] = new byte[3];
        t[4][2] = 1;
        t[5] = new byte[3];
        t[6] = new byte[3];
        t[6][0] = 1;
        t[6][2] = 3;
        t[7] = new byte[3];
        t[7][0] = 1;
        t[8] = new byte[3];
        t[8][0] = 1;
        t[9] = new byte[3];
        t[9][0] = 1;
        t[9][2] = 1;
        t[10] = new byte[3];
        t[10][1] = 0x1e;
        t[10][2] = 1;
        t[11] = new byte[3];
        t[11][2] = 1;
        t[12] = new byte[3];
        t[13] = new byte[3];
        t[13][0] = 1;
        t[13][2] = 3;
        t[14] = new byte[3];
        t[14][0] = 1;
        t[15] = new byte[3];
        t[15][0] = 1;
        t[15][2] = 1;
        t[16] = new byte[3];
        t[16][0] = 2;
        t[16][2] = 1;
        t[17] = new byte[3];
        t[17][1] = 0x1e;
        t[17][2] = 1;
        t[18] = new byte[3];
        t[18][2] = 1;
        t[19] = new byte[3];
        t[19][0] = 1;
        t[19][2] = 1;
        t[20] = new byte[3];
        t[20][0] = 1;
        t[20][2] = 3;
        t[21] = new byte[3];
        t[21][0] = 2;
        t[22] = new byte[3];
        t[22][1] = 0x28;
        t[22][2] = 1;
        t[23] = new byte[3];
        t[23][1] = 0x1e;
        t[23][2] = 1;
        t[24] = new byte[3];
        t[24][1] = 0x1e;
        t[24][2] = 1;
        t[25] = new byte[3];
        t[25][2] = 1;
        t[26] = new byte[3];
        t[26][2] = 1;
        t[27] = new byte[3];
        t[27][0] = 1;
        t[27][2] = 3;
        t[28] = new byte[3];
        t[28][0] = 2;
        t[28][2] = 2;
        t[29] = new byte[3];
        t[29][0] = 2;
        t[29][2] = 2;
        t[30] = new byte[3];
        t[30][0] = 1;
        t[30][2] = 2;
        t[31] = new byte[3];
        t[31][1] = 10;
        t[31][2] = 2;
        t[32] = new byte[3];
        t[32][1] = 10;
        t[32][2] = 2;
        t[33] = new byte[3];
        t[33][1] = 10;
        t[33][2] = 2;
        t[34] = new byte[3];
        t[34][0] = 2;
        t[34][2] = 3;
        t[35] = new byte[3];
        t[35][0] = 2;
        t[35][2] = 2;
        t[36] = new byte[3];
        t[36][0] = 2;
        t[36][2] = 2;
        t[37] = new byte[3];
        t[37][0] = 2;
        t[37][2] = 2;
        t[38] = new byte[3];
        t[38][1] = 10;
        t[38][2] = 2;
        t[39] = new byte[3];
        t[39][0] = 2;
        t[39][2] = 2;
        t[40] = new byte[3];
        t[40][1] = 10;
        t[40][2] = 2;
        t[41] = new byte[3];
        t[41][0] = 1;
        t[41][2] = 3;
        t[42] = new byte[3];
        t[42][0] = 2;
        t[42][2] = 2;
        t[43] = new byte[3];
        t[43][0] = 2;
        t[43][2] = 4;
        t[44] = new byte[3];
        t[44][0] = 2;
        t[44][2] = 4;
        t[45] = new byte[3];
        t[45][0] = 1;
        t[45][2] = 4;
        t[46] = new byte[3];
        t[46][0] = 1;
        t[46][2] = 2;
        t[47] = new byte[3];
        t[47][0] = 2;
        t[47][2] = 2;
        t[48] = new byte[3];
        t[48][0] = 2;
        t[48][2] = 2;
        return t;
    }

}
