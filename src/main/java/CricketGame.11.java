import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {
   public static int gameStep = 0;
   public static int subStep = 0;
   public static int cursorIndex = 0;
   public Sprite[][] uppercontrol;
   public SpriteSheet[] somesprites;
   public Sprite[] buttonSprites = new Sprite[11];
   public int listOffset;
   public static int playerTeam = 0;
   public static int opponentTeam = 1;
   public static int matchScore = 0;
   public static int matchWickets = 0;
   public static int matchOvers = 0;
   public static int matchBalls = 0;
   public static int pendingAction = -1;
   public static int pendingResult = -2;
   public int homeTeam = 0;
   public int awayTeam = 1;
   /**
    * Each squad has 15 rows: rows 0 to 10 are the playing eleven and rows 11 to 14 are the
    * reserves drawn by paintReserves.
    */
   public int[][] homePlayers = new int[15][8];
   public int[][] homeStats = new int[15][11];
   public int[][] awayPlayers = new int[15][8];
   public int[][] awayStats = new int[15][11];
   public int spriteRow = 22;
   public static byte tossResult = 0;
   public static int subCursor = -1;
   public static int[] selectedPlayers = new int[15];
   private int animFrame = 0;

   private void paintBackground(Graphics g) {
      g.setColor(7578880);
      g.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.drawMenuHeader(g, 423);
   }

   private int getInc(int idx) {
      // The cursor steps down by one and wraps from 0 to idx.
      return this.teamCursor > 0 ? this.teamCursor - 1 : idx;
   }

   private int getDec(int idx) {
      // The cursor steps up by one and wraps from idx back to 0.
      return this.teamCursor < idx ? this.teamCursor + 1 : 0;
   }

   public boolean swapMode = false;
   public byte swapCount = 0;
   public boolean isRunning;
   public int teamCursor;
   public int[] groupA;
   public int[] groupB;
   public int[] groupAQualifiers;
   public int[] groupBQualifiers;
   public int[] finalists;
   public int wins;
   public int stage;
   public byte groupMatch;
   public int[][] schedule;
   public int[][] fixturesA;
   public int[][] fixturesB;
   public boolean tournamentMode;
   public int[] drawOrder;
   public boolean[] teamTaken;
   public boolean drawing;
   public int drawCount;
   public int candidate;
   public int[] quarterWinners;
   public int[] semiWinners;
   public int[] knockoutOpponents;
   public byte knockoutRound;
   public int oversSetting;
   public int difficultySetting;
   public int pitchSetting;
   public int weatherSetting;
   public int modeSetting;
   public boolean homeWonToss;
   public int tossChoice;
   public boolean pickMode;
   public boolean animatingSwap;

   private void paintStats(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.somesprites[9].drawFrame(g, 2, 15, 0, 0);
      this.uppercontrol[22][0].play(this.animFrame);
      this.uppercontrol[22][0].setX(53);
      this.uppercontrol[22][0].setY(65);
      this.uppercontrol[22][0].paint(g);
      this.uppercontrol[22][1].play(this.animFrame);
      this.uppercontrol[22][1].setX(124);
      this.uppercontrol[22][1].setY(65);
      this.uppercontrol[22][1].paint(g);
      this.drawLabel(g, this.getString(266 + playerTeam), 28, 74, 17, 0, 3);
      this.drawLabel(g, this.getString(266 + opponentTeam), 180, 74, 17, 0, 3);
      this.drawLabel(g, this.getString(236), 48, 50, 17, 0, 3);
      this.drawLabel(g, this.getString(235), 156, 50, 17, 0, 3);

      for(int i = 0; i < 4; ++i) {
         // Stat bars are at most 24 pixels wide. A strength of 75 gives 24 * 75 / 100 = 18, and
         // integer division drops any fraction.
         int vis = 24 * GameData.strengths_table[playerTeam][i] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 90 + i * 13, vis, 4);
         this.drawLabel(g, this.getString(227 + i), 35, 88 + i * 13, 20, 1, 2);
      }

   }

   private void layoutPairings() {
      this.wins = 0;
      this.stage = 0;

      int i;
      for(i = 0; i < this.groupA.length; ++i) {
         this.groupA[i] = this.drawOrder[i];
      }

      for(i = 0; i < this.groupB.length; ++i) {
         this.groupB[i] = this.drawOrder[4 + i];
      }

      // groupA[0] is drawOrder[0], the player's team, so schedule[0] lists its three group
      // opponents in order.
      for(i = 0; i < 3; ++i) {
         this.schedule[0][i] = this.groupA[i + 1];
      }

      // Round-robin fixtures within each group of four
      i = 0;
      int j = 4;

      // With six fixtures this loop gives the pairs 0-1, 1-3, 0-2, 1-2, 0-3 and 2-3 by group slot.
      // Each of the four teams meets every other once, and the team in slot 0 plays only in
      // fixtures 0, 2 and 4.
      for(int k = 0; k < this.fixturesA.length; ++k) {
         if (k % 2 == 0) {
            ++i;
            this.fixturesA[k][0] = this.groupA[0];
            this.fixturesA[k][1] = this.groupA[i];
            this.fixturesB[k][0] = this.groupB[0];
            this.fixturesB[k][1] = this.groupB[i];
         } else if (k < this.fixturesA.length - 1) {
            --j;
            this.fixturesA[k][0] = this.groupA[1];
            this.fixturesA[k][1] = this.groupA[j];
            this.fixturesB[k][0] = this.groupB[1];
            this.fixturesB[k][1] = this.groupB[j];
         } else {
            this.fixturesA[k][0] = this.groupA[2];
            this.fixturesA[k][1] = this.groupA[3];
            this.fixturesB[k][0] = this.groupB[2];
            this.fixturesB[k][1] = this.groupB[3];
         }
      }

      // Stage 0 starts against the first scheduled opponent, groupA[1].
      opponentTeam = this.schedule[this.stage][0];
      // Group B's qualifiers are two neighbouring draw slots. The lower bound of 1 keeps pick - 1
      // in range.
      int pick = this.pickRandom(1, 3);
      this.groupBQualifiers[0] = this.groupB[pick];
      this.groupBQualifiers[1] = this.groupB[pick - 1];
   }

   private void layoutMatches() {
      int i = 0;
      int j = 4;

      // This must build the same fixture order as layoutPairings, because paintMatchups picks the
      // highlighted row by index. Unlike layoutPairings it leaves wins, stage and the qualifiers
      // untouched.
      for(int k = 0; k < this.fixturesA.length; ++k) {
         if (k % 2 == 0) {
            ++i;
            this.fixturesA[k][0] = this.groupA[0];
            this.fixturesA[k][1] = this.groupA[i];
            this.fixturesB[k][0] = this.groupB[0];
            this.fixturesB[k][1] = this.groupB[i];
         } else if (k < this.fixturesA.length - 1) {
            --j;
            this.fixturesA[k][0] = this.groupA[1];
            this.fixturesA[k][1] = this.groupA[j];
            this.fixturesB[k][0] = this.groupB[1];
            this.fixturesB[k][1] = this.groupB[j];
         } else {
            this.fixturesA[k][0] = this.groupA[2];
            this.fixturesA[k][1] = this.groupA[3];
            this.fixturesB[k][0] = this.groupB[2];
            this.fixturesB[k][1] = this.groupB[3];
         }
      }

   }

   private void updateMatchup() {
      this.moveCursor();
      // After the third group match the player goes through on two or three wins. On three wins
      // the player's team is group A winner; on two it is runner-up behind a random group rival.
      // Fewer wins ends the tournament. The switch below still runs on the new stage, so reaching
      // stage 1 sets the semi-final opponent in this same call.
      if (this.groupMatch == 2 && this.stage == 0) {
         if (this.wins >= 2) {
            if (this.wins == 2) {
               this.groupAQualifiers[0] = this.groupA[this.pickRandom(1, 3)];
               this.groupAQualifiers[1] = this.groupA[0];
            } else if (this.wins == 3) {
               this.groupAQualifiers[1] = this.groupA[this.pickRandom(1, 3)];
               this.groupAQualifiers[0] = this.groupA[0];
            }

            this.stage = 1;
         } else {
            this.isRunning = false;
            this.tournamentMode = false;
            gameStep = 4;
         }
      }

      switch(this.stage) {
      case 0:
         // The count is capped at 2 because schedule[0] holds only the three group opponents.
         if (this.groupMatch < 2) {
            ++this.groupMatch;
         }

         opponentTeam = this.schedule[this.stage][this.groupMatch];
         break;
      case 1:
         // Semi-finals cross the groups: A winner meets B runner-up and A runner-up meets B
         // winner, matching the two rows drawn by paintMatchups.
         if (this.groupAQualifiers[0] == playerTeam) {
            opponentTeam = this.groupBQualifiers[1];
         } else {
            opponentTeam = this.groupBQualifiers[0];
         }
         break;
      case 2:
         // The other finalist is a random team from the semi-final the player was not in.
         this.finalists[0] = playerTeam;
         int pick = this.pickRandom(0, 1);
         if (this.groupAQualifiers[0] == playerTeam) {
            this.finalists[1] = pick == 0 ? this.groupBQualifiers[0] : this.groupAQualifiers[1];
         } else {
            this.finalists[1] = pick == 0 ? this.groupBQualifiers[1] : this.groupAQualifiers[0];
         }

         opponentTeam = this.finalists[1];
         break;
      default:
         this.isRunning = false;
         this.tournamentMode = false;
         gameStep = 4;
      }

   }

   private void paintMatchups(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, 208, 208);
      this.somesprites[9].drawFrame(g, 47, 15, 13, 0);

      int i;
      int j;
      for(i = 0; i < 2; ++i) {
         this.drawLabel(g, this.getString(327 + i), i == 0 ? 62 : 146, 21, 17, 0, 3);
      }

      for(i = 0; i < 4; ++i) {
         this.somesprites[9].drawFrame(g, 53, 41, 46 + i * 13 - 2 - 12, 0);
         this.somesprites[9].drawFrame(g, 53, 125, 46 + i * 13 - 2 - 12, 0);
         this.drawLabel(g, this.getString(266 + this.groupA[i]), 62, 46 + i * 13 - 12, 17, 1, i == 0 ? 3 : 2);
         this.drawLabel(g, this.getString(266 + this.groupB[i]), 146, 46 + i * 13 - 12, 17, 1, 2);
      }

      switch(this.stage) {
      case 0:
         this.drawLabel(g, this.getString(327), 92, 94, 17, 1, 3);
         this.drawLabel(g, this.getString(328), 171, 94, 17, 1, 3);

         int k;
         for(i = 0; i <= this.fixturesA.length; ++i) {
            // The loop runs one extra time from i = 0, which draws a box row at y = 93 behind the
            // column titles at 94. Fixture rows follow every 13 pixels.
            int y = 101 + (i - 1) * 13 + 5;
            g.setColor(255, 255, 255);

            for(j = 0; j < 2; ++j) {
               k = j == 0 ? 78 : 60;
               g.drawRect(52 + 8 + j * 77, y, k, 12);
            }

            g.drawRect(10, y, 51, 12);
         }

         // The player's fixtures sit at indexes 0, 2 and 4, so the highlighted row is twice
         // groupMatch. This must stay in step with the fixture order built in layoutPairings and
         // layoutMatches.
         switch(this.groupMatch) {
         case 0:
            j = 0;
            break;
         case 1:
            j = 2;
            break;
         case 2:
            j = 4;
            break;
         default:
            j = 0;
         }

         for(i = 0; i < this.fixturesA.length; ++i) {
            this.drawLabel(g, "" + this.getString(335) + (i + 1), 11, 104 + i * 13 + 5, 20, i == j ? 0 : 1, 3);
            String[] lnks = new String[]{"" + this.getString(266 + this.fixturesA[i][0]) + " vs " + this.getString(266 + this.fixturesA[i][1]), "" + this.getString(266 + this.fixturesB[i][0]) + " vs " + this.getString(266 + this.fixturesB[i][1])};

            for(k = 0; k < 2; ++k) {
               this.drawLabel(g, lnks[k], 88 + k * 79, 104 + i * 13 + 5, 17, i == j ? 0 : 1, 3);
            }
         }
         break;
      case 1:
         for(i = 0; i < 3; ++i) {
            int y = 101 + i * 13;
            g.setColor(255, 255, 255);
            g.drawRect(82, y, 104, 12);
            g.drawRect(26, y, 52, 12);
         }

         this.drawLabel(g, this.getString(332), 130, 101 + 3, 17, 0, 3);
         this.drawLabel(g, "" + this.getString(266 + this.groupAQualifiers[0]) + " vs " + this.getString(266 + this.groupBQualifiers[1]), 130, 117, 17, this.groupAQualifiers[0] == playerTeam ? 0 : 1, 3);
         this.drawLabel(g, "" + this.getString(266 + this.groupAQualifiers[1]) + " vs " + this.getString(266 + this.groupBQualifiers[0]), 130, 130, 17, this.groupAQualifiers[1] == playerTeam ? 0 : 1, 3);

         for(i = 0; i < 2; ++i) {
            // Match numbers continue after the group fixtures, so with six fixtures the two
            // semi-finals are numbered 8 and 9.
            this.drawLabel(g, "" + this.getString(335) + (this.fixturesA.length + i + 2), 26 + 26, 117 + i * 13, 17, 1, 3);
         }
         break;
      case 2:
         for(i = 0; i < 2; ++i) {
            int y = 101 + i * 13;
            g.setColor(255, 255, 255);
            g.drawRect(82, y, 104, 12);
            g.drawRect(26, y, 52, 12);
         }

         this.drawLabel(g, this.getString(334), 130, 104, 17, 0, 3);
         if (this.stage == 2) {
            this.drawLabel(g, "" + this.getString(266 + this.finalists[0]) + " VS " + this.getString(266 + this.finalists[1]), 130, 117, 17, this.groupAQualifiers[0] == playerTeam ? 0 : 1, 3);
         } else {
            this.drawLabel(g, "" + this.getString(337) + " VS " + this.getString(338), 130, 117, 17, this.groupAQualifiers[0] == playerTeam ? 0 : 1, 3);
         }

         this.drawLabel(g, "" + this.getString(335) + 11, 26 + 26, 117, 17, 1, 3);
      }

      // The footer showing the next opponent is left out during the final stage.
      if (this.stage != 2) {
         this.drawLabel(g, this.getString(331 + this.stage), 104, 187, 17, 0, 3);
         this.drawLabel(g, "" + this.getString(266 + playerTeam) + " VS " + this.getString(266 + opponentTeam), 104, 197, 17, 1, 3);
      }

      if (this.wasKey27Pressed() || this.wasKey8Pressed()) {
         this.loadTeams();

         for(i = 0; i < 15; ++i) {
            // playerIds holds 15 rows per team, so home team 2 reads rows 30 to 44.
            selectedPlayers[i] = GameData.playerIds[this.homeTeam * 15 + i][0];
         }

         gameStep = 22;
         this.setSoftKeys(1);
         this.refreshScreen();
         return;
      }

   }

   private void resetRound() {
      this.groupMatch = 0;
      this.stage = 0;
      this.wins = 0;
   }

   // Fills the draw order at random, the player's team first
   private void pickTeams() {
      // This expects drawing set, teamTaken cleared and drawCount at 1; with drawCount at 0 the
      // first draw would overwrite the player's slot. It ends once drawCount passes 7, so all
      // eight slots are filled.
      this.teamTaken[playerTeam] = true;
      this.drawOrder[0] = playerTeam;

      while(this.drawing) {
         this.candidate = this.pickRandom(0, 7);
         if (!this.teamTaken[this.candidate]) {
            this.teamTaken[this.candidate] = true;
            this.drawOrder[this.drawCount] = this.candidate;
            ++this.drawCount;
            if (this.drawCount > 7) {
               this.drawing = false;
               return;
            }

            continue;
         }

         this.candidate = this.pickRandom(0, 7);
      }

   }

   /**
    * Quarter-finals pair draw slots (0,1), (2,3), (4,5) and (6,7), and semi-finals pair quarter
    * winners (0,1) and (2,3). The player's team in slot 0 is written into every later round. Other
    * winners are chosen by the parity of a random roll, where an even roll takes the even slot.
    */
   private void assignSlots() {
      this.quarterWinners[0] = this.drawOrder[0];
      this.semiWinners[0] = this.drawOrder[0];

      for(int i = 1; i < 4; ++i) {
         this.quarterWinners[i] = this.pickRandom(1, 4) % 2 == 0 ? this.drawOrder[2 * i] : this.drawOrder[2 * i + 1];
      }

      this.semiWinners[1] = this.pickRandom(1, 4) % 2 == 0 ? this.quarterWinners[2] : this.quarterWinners[3];
      // These are the player's opponents per knockout round: 0 for the quarter-final, 1 for the
      // semi-final, 2 for the final. paintSquad indexes this array by knockoutRound, so
      // knockoutRound must stay within 0 to 2.
      this.knockoutOpponents[0] = this.drawOrder[1];
      this.knockoutOpponents[1] = this.quarterWinners[1];
      this.knockoutOpponents[2] = this.semiWinners[1];
   }

   private void paintTeamChoice(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.somesprites[9].drawFrame(g, 43, 15, 0, 0);
      this.drawLabel(g, this.getString(275 + this.teamCursor), 104, 48, 17, 0, 3);
      // Painting also sets the highlighted team as the player's team, so playerTeam follows the
      // cursor on every frame.
      playerTeam = this.teamCursor;
      this.uppercontrol[9][1].play(this.animFrame);
      // Teams are laid out four to a row, 23 pixels apart.
      this.uppercontrol[9][1].setX(56 + this.teamCursor % 4 * 23);
      this.uppercontrol[9][1].setY(151 + cursorIndex * 13);
      this.uppercontrol[9][1].paint(g);
      if (this.teamCursor != this.teamCursor) {
         this.uppercontrol[22][0].setFrame(0 + this.teamCursor);
      }

      this.uppercontrol[22][0].play(this.animFrame);
      this.uppercontrol[22][0].setX(89);
      this.uppercontrol[22][0].setY(65);
      this.uppercontrol[22][0].paint(g);

      for(int i = 0; i < 4; ++i) {
         int vis = 24 * GameData.strengths_table[this.teamCursor][i] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 90 + i * 13, vis, 4);
         this.drawLabel(g, this.getString(227 + i), 35, 88 + i * 13, 20, 1, 2);
      }

   }

   private void paintSquad(Graphics g) {
      this.clearScreen(g);
      this.somesprites[9].drawFrame(g, 54, 0, 0, 0);

      int i;
      // Team rows are 26 apart, quarter-finals 52 and semi-finals 104, so each entry sits midway
      // between its two feeders. Teams at 6 and 32 give a quarter-final at 19, and quarter-finals
      // at 19 and 71 give a semi-final at 45.
      for(i = 0; i < 8; ++i) {
         this.drawLabel(g, this.getString(266 + this.drawOrder[i]), 41, 6 + 26 * i, 17, 0, 2);
      }

      for(i = 0; i < this.quarterWinners.length; ++i) {
         // Results stay hidden as "?" until their round is reached: quarter winners from round 1
         // on, semi winners from round 2 on.
         if (this.knockoutRound == 0) {
            this.drawLabel(g, "?", 83, 19 + 52 * i, 17, 0, 2);
         } else {
            this.drawLabel(g, this.getString(266 + this.quarterWinners[i]), 93, 19 + 52 * i, 17, 0, 2);
         }
      }

      for(i = 0; i < this.semiWinners.length; ++i) {
         if (this.knockoutRound < 2) {
            this.drawLabel(g, "?", 132, 45 + 104 * i, 17, 0, 2);
         } else {
            this.drawLabel(g, this.getString(266 + this.semiWinners[i]), 132, 45 + 104 * i, 17, 0, 2);
         }
      }

      this.drawLabel(g, this.getString(333), 164, 97, 17, 0, 3);
      if (this.wasKey27Pressed() || this.wasKey8Pressed()) {
         opponentTeam = this.knockoutOpponents[this.knockoutRound];
         this.loadTeams();

         for(i = 0; i < 15; ++i) {
            selectedPlayers[i] = GameData.playerIds[this.homeTeam * 15 + i][0];
         }

         gameStep = 22;
         this.setSoftKeys(1);
         this.refreshScreen();
         return;
      }

   }

   private void resetSelection() {
      this.knockoutRound = 0;
   }

   private void paintMenu(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);

      int i;
      for(i = 0; i < 5; ++i) {
         this.somesprites[9].drawFrame(g, 22, 0, 69 + i * 13, 0);
         this.drawLabel(g, this.getString(239 + i), 20, 70 + i * 13, 20, 0, 2);
      }

      // Overs go in steps of five: setting 0 shows 5 overs and setting 3 shows 20.
      this.drawLabel(g, "" + (5 + 5 * this.oversSetting), 131, 70, 17, cursorIndex == 0 ? 0 : 1, 3);
      this.drawLabel(g, this.getString(250 + this.difficultySetting), 131, 70 + 13, 17, cursorIndex == 1 ? 0 : 1, 3);
      this.drawLabel(g, this.getString(246 + this.pitchSetting), 131, 70 + 26, 17, cursorIndex == 2 ? 0 : 1, 3);
      this.drawLabel(g, this.getString(261 + this.weatherSetting), 131, 70 + 39, 17, cursorIndex == 3 ? 0 : 1, 3);
      this.drawLabel(g, this.getString(257 + this.modeSetting), 131, 70 + 52, 17, cursorIndex == 4 && subCursor == 0 ? 0 : 1, 3);
      // The mode description is shown only while the cursor is on the mode row.
      if (cursorIndex == 4) {
         String description = this.getString(369 + this.modeSetting);
         this.drawTextBackground(g, description, 70 + 96);
         this.drawLabel(g, description, 104, 70 + 98, 17, cursorIndex == 5 && subCursor == 0 ? 0 : 1, 3);
      }

      this.drawBadge(g, 0, 99, 70 + cursorIndex * 13);
      this.drawBadge(g, 1, 169, 70 + cursorIndex * 13);
   }

   private void paintConfirm(Graphics g) {
      this.clearScreen(g);
      int fh = this.somesprites[9].getSprite(46).getFrameHeight(0);
      // This centres the panel vertically on y = 104, so a 60-pixel frame starts at 74.
      int fy = 104 - fh / 2;
      this.somesprites[9].drawFrame(g, 46, 20, fy, 0);
      this.uppercontrol[22][0].play(this.animFrame);
      this.uppercontrol[22][0].setX(90);
      this.uppercontrol[22][0].setY(75);
      this.uppercontrol[22][0].paint(g);
      this.drawLabel(g, this.getString(275 + (this.homeWonToss ? this.homeTeam : this.awayTeam)), 25 + 79, fy + fh / 2 + 1, 17, 0, 8);
      this.drawLabel(g, this.getString(287), 25 + 79, fy + 7 + 11 + fh / 2, 17, 0, 3);
      // The two branches map their values the other way round. When home won, tossResult 0 shows
      // string 290; when away won, tossChoice 0 shows string 289.
      if (this.homeWonToss) {
         this.drawLabel(g, tossResult == 0 ? this.getString(290) : this.getString(289), 25 + 79, fy + 7 + 23 + fh / 2, 17, 0, 3);
      } else {
         this.drawLabel(g, this.tossChoice == 0 ? this.getString(289) : this.getString(290), 25 + 79, fy + 7 + 23 + fh / 2, 17, 0, 3);
      }

      if (this.wasKey27Pressed() || this.wasKey8Pressed()) {
         gameStep = 13;
         this.refreshScreen();
      }

   }

   private void paintRoster(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.somesprites[9].drawFrame(g, 34, 0, 26, 0);
      this.somesprites[9].drawFrame(g, 3 + this.awayTeam, 2, 27, 0);
      this.drawLabel(g, this.getString(275 + this.awayTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 11; ++i) {
         this.somesprites[9].drawFrame(g, 26, 15, 39 + i * 14, 0);
         g.setColor(159, 159, 255);
         // The bar width is (3 - value) * 8, so 0 draws 24 pixels and 3 draws none. A value above
         // 3 would give a negative width.
         g.fillRect(118, 44 + i * 14, (3 - this.awayPlayers[i][1]) * 8, 4);
         int vis = 24 * this.awayStats[i][3] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, vis, 4);
      }

      // This lists the away side's first eleven entries, rows awayTeam * 15 through awayTeam * 15
      // + 10.
      this.drawMenuItems(g, GameData.batterRatings[this.awayTeam * 15][0], GameData.batterRatings[this.awayTeam * 15 + 10][0], 20, cursorIndex);
   }

   private void paintRosterFull(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.somesprites[9].drawFrame(g, 34, 0, 26, 0);
      this.somesprites[9].drawFrame(g, 3 + this.homeTeam, 2, 27, 0);
      this.drawLabel(g, this.getString(275 + this.homeTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 11; ++i) {
         this.somesprites[9].drawFrame(g, 26, 15, 39 + i * 14, 0);
      }

      this.somesprites[9].drawFrame(g, 27, 15, 39 + cursorIndex * 14, 0);

      for(i = 0; i < 11; ++i) {
         g.setColor(159, 159, 255);
         g.fillRect(118, 44 + i * 14, (3 - this.homePlayers[i][1]) * 8, 4);
         int vis = 24 * this.homeStats[i][3] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, vis, 4);
         this.drawMenuItem(g, i, this.homePlayers[i][0], 20, cursorIndex);
      }

      if (this.pickMode) {
         this.setSoftKeys(8);
         // In pick mode, a player who cannot be chosen gets a warning in place of the hint.
         if (!this.isSelectable(cursorIndex)) {
            this.drawTextBackground(g, this.getString(296), 194);
            this.drawLabel(g, this.getString(296), 104, 196, 17, 0, 3);
            return;
         }
      } else {
         this.setSoftKeys(1);
         this.drawTextBackground(g, this.getString(294), 194);
         this.drawLabel(g, this.getString(294), 104, 196, 17, 0, 3);
      }

   }

   private void paintReserves(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.somesprites[9].drawFrame(g, 34, 0, 26, 0);
      this.somesprites[9].drawFrame(g, 3 + this.homeTeam, 2, 27, 0);
      this.drawLabel(g, this.getString(275 + this.homeTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 4; ++i) {
         this.somesprites[9].drawFrame(g, 26, 15, 39 + i * 14, 0);
      }

      this.somesprites[9].drawFrame(g, 27, 15, 39 + cursorIndex * 14, 0);
      if (this.animatingSwap) {
         boolean playing = this.uppercontrol[9][1].play(this.animFrame);
         this.uppercontrol[9][1].setX(15);
         this.uppercontrol[9][1].setY(39 + cursorIndex * 14);
         this.uppercontrol[9][1].paint(g);
         // When the swap animation stops playing, control returns to step 22 with soft keys 3.
         if (!playing) {
            gameStep = 22;
            this.setSoftKeys(3);
            this.animatingSwap = false;
         }
      }

      // Reserves are squad rows 11 to 14, shown on screen as rows 0 to 3.
      for(i = 0; i < 4; ++i) {
         g.setColor(159, 159, 255);
         g.fillRect(118, 44 + i * 14, (3 - this.homePlayers[11 + i][1]) * 8, 4);
         int vis = 24 * this.homeStats[11 + i][3] / 100;
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, vis, 4);
         this.drawMenuItem(g, i, this.homePlayers[11 + i][0], 20, cursorIndex);
      }

      this.drawTextBackground(g, this.getString(295), 156);
      this.drawLabel(g, this.getString(295), 104, 158, 17, 0, 3);
   }

   private void paintLineup(Graphics g) {
      this.clearScreen(g);
      this.drawHeaderFrame(g);
      this.somesprites[9].drawFrame(g, 34, 0, 26, 0);
      this.somesprites[9].drawFrame(g, 3 + this.homeTeam, 2, 27, 0);
      this.drawLabel(g, this.getString(275 + this.homeTeam), 59, 28, 17, 0, 3);

      int i;
      for(i = 0; i < 11; ++i) {
         this.somesprites[9].drawFrame(g, 21, 15, 39 + i * 14, 0);
      }

      if (this.swapMode) {
         this.somesprites[9].drawFrame(g, 30, 15, 39 + cursorIndex * 14, 0);
      } else {
         this.somesprites[9].drawFrame(g, 29, 15, 39 + cursorIndex * 14, 0);
      }

      for(i = 0; i < 11; ++i) {
         g.setColor(159, 159, 255);
         g.fillRect(153, 44 + i * 14, (3 - this.homePlayers[i][1]) * 8, 4);
         this.drawMenuItem(g, i, this.homePlayers[i][0], 20, cursorIndex);
      }

      // The hint appears only while swapCount is below 9. Once nine swaps have been made, no text
      // is drawn.
      if (!this.swapMode && this.swapCount < 9) {
         this.drawTextBackground(g, this.getString(301), 194);
         this.drawLabel(g, this.getString(301), 104, 196, 17, 0, 3);
      } else if (this.swapCount < 9) {
         this.drawTextBackground(g, this.getString(302), 194);
         this.drawLabel(g, this.getString(302), 104, 196, 17, 0, 3);
      }

   }
}
