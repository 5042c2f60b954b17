import java.util.Random;
import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData {
   public static int screenState = 0;
   public static int pendingAction = 0;
   public Fielder[][] fielders;
   private Fielder[] fielderSheetA;
   private Fielder[] fielderSheetB;
   public Sprite[][] sprites;
   public SpriteSheet[] spriteSheets;
   public static int ballIndex;
   public int[] angles = new int[7];
   public static int menuPage = 1;
   public static int mode = 0;
   public int groupIndex = 0;
   public int awayPlayer = 1;
   public int[][] ballInfo = new int[15][batStatSize];
   public static byte gameMode = 0;
   public static int ballResult;
   public boolean active = false;
   public boolean confirmed = false;
   public int lastShot;
   public int savedRange;
   public int savedStrokeType;
   public int savedElevation;
   public byte lastSelector;
   public boolean isLeftHanded;
   private byte[] entityIndexes = new byte[8];
   private int animFrame = 0;
   public byte batsmanIndex = 0;
   public byte nonStrikerIndex = 1;
   public int ballVariant = 0;
   public static int spriteXA;
   public static int spriteXB;
   public static int spriteY;
   public static int spriteXC;
   public static int spriteYC;
   public static int menuChoice;
   private Random random;
   public MapView renderer;
   public static int cameraX;
   public static int cameraY;
   public int angleOffset = 0;
   private static int baseAngle;
   public int hitTime;
   public boolean ballInAir2;
   public int angleIndex;
   public int bonusB;
   private int pendingX;
   private int pendingY;
   private int lastX;
   private int lastY;
   private int boundaryRadius;
   private int circleHeight;
   private int centerX2;
   private int centerY2;

   private void initSpareSprites() {
      // spriteSheets[14] must already be loaded, or these sprites get a null sheet.
      this.sprites[14] = new Sprite[3];

      for(int i = 0; i < 3; ++i) {
         this.sprites[14][i] = new Sprite();
         this.sprites[14][i].sheet = this.spriteSheets[14];
      }

   }

   private void drawChoice(Graphics graphics, int index) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, 208, 208);
      switch(menuChoice) {
      case 0:
         this.sprites[index][0].advance(this.animFrame);
         spriteXA = spriteXA + this.sprites[index][0].getDx();
         spriteY = spriteY + this.sprites[index][0].getDy();
         this.sprites[index][0].setX(spriteXA);
         this.sprites[index][0].setY(spriteY);
         this.sprites[index][0].paint(graphics);
         boolean running = this.sprites[index][1].advance(this.animFrame);
         spriteXB = spriteXB + this.sprites[index][1].getDx();
         // Both sprites add their dy to the one shared spriteY, so the vertical drift is their
         // sum.
         spriteY = spriteY + this.sprites[index][1].getDy();
         this.sprites[index][1].setX(spriteXB);
         this.sprites[index][1].setY(spriteY);
         this.sprites[index][1].paint(graphics);
         // The choice ends when the animation stops or key 29 is pressed.
         if(!running || this.wasKey29Pressed()) {
            this.lastSelector = this.batsmanIndex;
            this.active = true;
            this.confirmed = true;
            // Play stays inactive if either batsman's entry 17 is 4 or the ball variant is 8.
            if(this.ballInfo[this.batsmanIndex][17] == 4 || this.ballInfo[this.nonStrikerIndex][17] == 4 || this.ballVariant == 8) {
               this.active = false;
            }

            if(this.active) {
               this.isLeftHanded = this.ballInAir2;
            }

            this.resetForNextBall();
            if(mode == 2) {
               this.sprites[1][0].setFrame(14);
            } else {
               this.sprites[1][0].setFrame(13);
            }

            if(screenState == 30) {
               screenState = 14;
            }

            if(this.active) {
               this.sprites[9][4].setFrame(3);
            }

            // These are assigned after resetForNextBall, so the saved shot values replace whatever
            // the reset left.
            ballResult = this.savedStrokeType;
            this.hitTime = this.savedRange;
            ballIndex = this.lastShot;
            this.angleIndex = this.savedElevation;
            this.refreshScreen();
            return;
         }
         break;
      case 1:
         boolean sheetRunning = this.sprites[14][0].advance(this.animFrame);
         spriteXC += this.sprites[14][0].getDx();
         spriteYC += this.sprites[14][0].getDy();
         this.sprites[14][0].setX(spriteXC);
         this.sprites[14][0].setY(spriteYC);
         this.sprites[14][0].paint(graphics);
         if(!sheetRunning || this.wasKey29Pressed()) {
            this.lastSelector = this.batsmanIndex;
            this.active = true;
            this.confirmed = true;
            if(this.ballInfo[this.batsmanIndex][17] == 4 || this.ballInfo[this.nonStrikerIndex][17] == 4 || this.ballVariant == 8) {
               this.active = false;
            }

            if(this.active) {
               this.isLeftHanded = this.ballInAir2;
            }

            this.resetForNextBall();
            // Unlike case 0, the inactive path here picks frames 0 or 1 instead of 13 or 14.
            if(this.active) {
               if(mode == 2) {
                  this.sprites[1][0].setFrame(14);
               } else {
                  this.sprites[1][0].setFrame(13);
               }
            } else if(mode == 2) {
               this.sprites[1][0].setFrame(0);
            } else {
               this.sprites[1][0].setFrame(1);
            }

            if(screenState == 30) {
               screenState = 14;
            }

            if(this.active) {
               this.sprites[9][4].setFrame(3);
            }

            ballResult = this.savedStrokeType;
            this.hitTime = this.savedRange;
            ballIndex = this.lastShot;
            this.angleIndex = this.savedElevation;
            this.refreshScreen();
         }
         break;
      default:
         break;
      }

   }

   private void loadIntroResources() {
      this.fielderSheetA = ResourceLoader.loadFielderSheet(1028);
      this.spriteSheets[4] = ResourceLoader.loadSheet(1025);
      this.spriteSheets[4].frames = this.fielderSheetA;
   }

   private void setFrame(int index, int frame) {
      this.sprites[index][0].setFrame(frame);
   }

   private void setFrameAndHide(int index, int frame) {
      this.sprites[index][0].setFrame(frame);
      this.sprites[8][0].setMode(0);
   }

   private void setFrameQuiet(int index, int frame) {
      this.sprites[index][0].setFrame(frame);
   }

   private void loadFielders() {
      if(gameMode == 0) {
         // In gameMode 0, groupIndex takes the first kit and awayPlayer the second; otherwise the
         // roles swap.
         this.fielders[0] = ResourceLoader.loadFielders(GameData.fielderBaseIds[0], ResourceLoader.resolveId(GameData.teamKitIds[this.groupIndex][0]));
         this.fielders[1] = ResourceLoader.loadFielders(GameData.fielderBaseIds[1], ResourceLoader.resolveId(GameData.teamKitIds[this.awayPlayer][1]));
      } else {
         this.fielders[0] = ResourceLoader.loadFielders(GameData.fielderBaseIds[0], ResourceLoader.resolveId(GameData.teamKitIds[this.awayPlayer][0]));
         this.fielders[1] = ResourceLoader.loadFielders(GameData.fielderBaseIds[1], ResourceLoader.resolveId(GameData.teamKitIds[this.groupIndex][1]));
      }

      // These slots are overwritten with references to other entries in the same array, not with
      // copies.
      if(this.bonusB == 1) {
         this.fielders[0][339] = this.fielders[0][340];
         this.fielders[1][296] = this.fielders[1][308];
      }

   }

   private void loadIntroSheet() {
      this.fielderSheetB = ResourceLoader.loadFielderSheet(2051);
      this.spriteSheets[26] = ResourceLoader.loadSheet(2049);
      this.spriteSheets[26].frames = this.fielderSheetB;
   }

   private void initIntroSprites() {
      this.sprites[26] = new Sprite[1];
      this.sprites[26][0] = new Sprite();
      this.sprites[26][0].sheet = this.spriteSheets[26];
   }

   private void loadSheets() {
      // This must run after loadFielders, because the sheets take their frames from fielders.
      this.spriteSheets[0] = ResourceLoader.loadSheet(GameData.sheetIds[0]);
      this.spriteSheets[0].frames = this.fielders[0];
      this.spriteSheets[1] = ResourceLoader.loadSheet(GameData.sheetIds[1]);
      this.spriteSheets[1].frames = this.fielders[1];
   }

   private void initSheets() {
      this.sprites[0] = new Sprite[2];

      for(int i = 0; i < 2; ++i) {
         this.sprites[0][i] = new Sprite();
         this.sprites[0][i].sheet = this.spriteSheets[0];
      }

      this.sprites[0][0].setFrame(0);
      this.sprites[0][1].setFrame(29);
      this.sprites[1] = new Sprite[1];
      this.sprites[1][0] = new Sprite();
      this.sprites[1][0].sheet = this.spriteSheets[1];
   }

   private void initView() {
      for(byte i = 0; i < 8; ++i) {
         // Entity slots are spaced 9 apart: 0, 9, ..., 63.
         this.entityIndexes[i] = (byte)(i * 9);
      }

      ((BaseCanvas) this).loadAsset(3074);
      // Extents are read only after loadAsset, and centerCamera depends on the centre computed
      // here. For pendingX 100 and lastX 300, the centre is 200.
      this.boundaryRadius = this.lastX - this.pendingX;
      this.circleHeight = this.lastY - this.pendingY;
      this.centerX2 = this.pendingX + (this.boundaryRadius >> 1);
      this.centerY2 = this.pendingY + (this.circleHeight >> 1);
      this.centerCamera();
      this.loadSprites();
   }

   private void centerCamera() {
      // 104 is half of the 208-pixel view filled in drawChoice, so the centre lands mid-screen.
      cameraX = this.centerX2 - 104;
      cameraY = this.centerY2 - 104;
   }

   private void drawCaption(Graphics graphics, String text, int arg1, int arg2, int arg3, int align, int arg5, int arg6) {
      // 17 is Graphics.HCENTER | TOP, which anchors the text at the view's horizontal middle. Any
      // other anchor uses a 10-pixel left margin.
      if(align == 17) {
         this.drawWrappedText(graphics, text, 104, arg1, arg2, arg3, align, arg5, arg6);
      } else {
         this.drawWrappedText(graphics, text, 10, arg1, arg2, arg3, align, arg5, arg6);
      }

   }

   private static int absValue(int value) {
      if(value < 0) {
         return Math.abs(value);
      }

      return value;
   }

   private short randomRange(int min, int max) {
      // The remainder of nextInt can be negative, so it is folded positive before adding min. For
      // min 2, max 5 the span is 4, the folded remainder is 0..3, and the result is 2..5.
      return (short)(absValue(this.random.nextInt() % (max + 1 - min)) + min);
   }

   private int terrainHeight(int x, int y) {
      // World coordinates map to one grid cell per 10 units, and only the low 11 bits are kept, so
      // the height is 0..2047.
      return this.renderer.heightAt(x / 10, y / 10) & 2047;
   }

   private int angleTowards(int length, int degrees) {
      // Degrees become a fixed-point turn fraction: 90 gives 368640 / 360 = 1024, doubled to 2048,
      // then scaled by angleOffset.
      int fixedDegrees = degrees << 12;
      return FixedMath.mul(length, FixedMath.sin(FixedMath.mul(fixedDegrees / 360 << 1, this.angleOffset)));
   }

   private int angleAway(int length, int degrees) {
      int fixedDegrees = degrees << 12;
      return FixedMath.mul(length, -FixedMath.cos(FixedMath.mul(fixedDegrees / 360 << 1, this.angleOffset)));
   }

   // integer square root, built one bit at a time
   private static long isqrt(long value) {
      long root = 0L;

      for(int bit = 131072; bit != 0; bit >>= 1) {
         long candidate;
         if((candidate = root | (long)bit) * candidate <= value) {
            root = candidate;
         }
      }

      return root;
   }

   private static int computeAngle(int x1, int y1, int x2, int y2) {
      // Points closer than 2 on an axis get nudged by 3 so the slope division below never divides
      // by zero or a tiny difference.
      if(Math.abs(x1 - x2) < 2) {
         x1 += 3;
      }

      if(Math.abs(y1 - y2) < 2) {
         y1 += 3;
      }

      // Shifted into 12-bit fixed point, so 1 becomes 4096.
      int fixedX1 = x1 << 12;
      int fixedX2 = x2 << 12;
      int fixedY1 = y1 << 12;
      int fixedY2 = y2 << 12;
      int slopeAngle = -FixedMath.atan(FixedMath.div(fixedY2 - fixedY1, fixedX2 - fixedX1));
      int angle = FixedMath.mul(slopeAngle, baseAngle);
      // shift into the right quadrant
      if(fixedY2 >= fixedY1 || fixedX2 <= fixedX1) {
         if(fixedY2 < fixedY1 && fixedX2 < fixedX1 || fixedY2 > fixedY1 && fixedX2 < fixedX1) {
            // 737280 is 180 << 12, a half turn in fixed point.
            angle += 737280;
         } else {
            // 1474560 is 360 << 12, a full turn.
            angle += 1474560;
         }
      }

      int degrees;
      // Only values above 359 are folded; a negative result is returned as it is.
      if((degrees = angle >> 12) > 359) {
         degrees %= 360;
      }

      return degrees;
   }
}
