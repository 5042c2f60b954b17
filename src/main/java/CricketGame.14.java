import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData
{
    public boolean debugDraw = false;
    private static BowlerState bowlers;
    public static int ballIndex;
    public static int mode = 0;
    public static int batsmanId = 0;
    public static int rowIndex = 0;
    public static byte gameMode = 0;
    public static int extraType = -1;
    public static int targetRow = 0;
    public static int currentRange = -1;
    public static int ballResult;
    public static int cameraX;
    public static int cameraY;
    public Sprite[][] sprites;
    public SpriteSheet[] spriteSheets;
    public int itemCount;
    public int[][] bowlerPlans = new int[3][10];
    public int[][] rollScores = new int[3][10];
    public int[][] ballInfo = new int[15][batStatSize];
    public int[][] playerStats = new int[15][bowlStatSize];
    public boolean ballReleased = false;
    public boolean ballInAir = false;
    public int homeX = 108;
    public int homeY = 81;
    public int batsmanX2 = 174;
    public int batsmanY2 = 162;
    public int currentSound = 0;
    public boolean ballDelivered = false;
    public int[][] fieldPositions = new int[3][3];
    public boolean active = false;
    public boolean visible = true;
    public int lastBatX;
    public byte lastSelector;
    public boolean fieldHit;
    public boolean catchTaken3;
    public boolean autoPlay;
    public boolean fastMode;
    public int deliveryCount;
    // Per object row: [0] kind, [1] x, [2] y, [3] state
    public int[][] positions;
    private int animFrame = 0;
    public boolean hardMode;
    public byte batsmanIndex = 0;
    public byte wicketCount = 0;
    public int ballVariant = 0;
    public boolean ended;
    public boolean bowlerCommentary;
    public boolean ballInAir2;
    public boolean ballHitGround;
    private byte ballState;
    public boolean ballTouched;
    public boolean ballCaught;
    public int bounceX;
    public int scrollX;
    public int scrollY;
    public boolean flipped;
    public int angleIndex;
    public int lineAx1;
    public int lineAy1;
    public int lineAx2;
    public int lineAy2;
    public int lineBx1;
    public int groundY;
    public int lineBx2;
    public int lineBy2;
    public int aimX;
    public int aimY;
    public int defaultCursorX;
    public int defaultCursorY;
    public int ballHeight;
    public int bounceCount;
    public int bowlType;
    public int ballCount2;
    private byte bowlPhase;
    public int randomTarget;
    public int hitCount;
    public int boundaries;
    public int maxDeliveries;
    public int accumulator;
    public int blinkCounter;
    public int batHeight;
    private int centerX2;
    private int centerY2;

	private void resetRound2() {
		// Column 2 of the batsman's ballInfo row is treated as a mirror flag everywhere; 1 selects
		// animation 34.
		if (ballInfo[1 + wicketCount][2] == 1) {
			ballIndex = 34;
		} else {
			ballIndex = 33;
		}
		sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
		// These coordinates equal homeX/homeY and batsmanX2/batsmanY2. Row 2 starts in state 10
		// and row 6 in state 0.
		positions[2][3] = 10;
		positions[6][3] = 0;
		positions[2][1] = 108;
		positions[2][2] = 81;
		positions[6][1] = 174;
		positions[6][2] = 162;
		bowlPhase = 0;
		scrollX = 0;
		scrollY = 0;
		// The camera is centred on (centerX2, centerY2) with a 104 px half-width, the same centre
		// used for labels.
		cameraX = (centerX2 - 104);
		cameraY = (centerY2 - 104);
		setSoftKeys(0);
		// Hard mode draws bowlType from the wider randomBetween(0, 4) range.
		if (hardMode) {
			bowlType = randomBetween(0, 4);
		} else {
			bowlType = randomBetween(0, 2);
		}
	}

	private void updateState2() {
		// Phase 0 recentres the camera and clears the scroll. Phases 1 and 2 follow the scroll.
		// Phase 3 shifts only x, and phase 4 leaves the camera where it is.
		switch (bowlPhase) {
		case 0:
			scrollX = 0;
			scrollY = 0;
			cameraX = (centerX2 - 104);
			cameraY = (centerY2 - 104);
			break;
		case 1:
		case 2:
			cameraX = scrollX;
			cameraY = scrollY;
			break;
		case 3:
			cameraX = (centerX2 + 312);
			break;
		case 4:
		}
	}

	private void chooseTarget() {
		// Without a positive column 11 no target is picked, and bowlType is redrawn from 1 to 2
		// instead.
		if (playerStats[rowIndex][11] > 0) {
			switch (mode) {
			case 0:
				// Modes 0 and 1 use identical bands. Mode 2 uses 80 to 100. Any other mode leaves
				// randomTarget unchanged, but it is still stored below.
				if (itemCount == 2) {
					randomTarget = randomBetween(140, 147);
				} else if (itemCount == 1) {
					randomTarget = randomBetween(130, 140);
				} else if (itemCount == 0) {
					randomTarget = randomBetween(120, 130);
				} else {
					randomTarget = randomBetween(125, 135);
				}
				break;
			case 1:
				if (itemCount == 2) {
					randomTarget = randomBetween(140, 147);
				} else if (itemCount == 1) {
					randomTarget = randomBetween(130, 140);
				} else if (itemCount == 0) {
					randomTarget = randomBetween(120, 130);
				} else {
					randomTarget = randomBetween(125, 135);
				}
				break;
			case 2:
				if (itemCount == 5) {
					randomTarget = randomBetween(95, 100);
				} else if (itemCount == 4) {
					randomTarget = randomBetween(87, 95);
				} else if (itemCount == 3) {
					randomTarget = randomBetween(80, 87);
				} else {
					randomTarget = randomBetween(80, 100);
				}
				break;
			}
			// count is raised to at least 1 so that records[count - 1] is a valid row.
			if (bowlers.count <= 0) {
				bowlers.count = 1;
			}
			bowlers.records[bowlers.count - 1][6] = randomTarget;
		} else {
			bowlType = randomBetween(1, 2);
		}
	}

	private void drawObjects(Graphics graphics) {
		// Each row is dispatched on its kind in column 0 and then on its state in column 3. Rows
		// 2, 3, 4 and 6 are also read and written from other rows' cases, so row order affects
		// what a frame sees.
		for (int obj = 0; obj < positions.length; obj++) {
			boolean playing;
			int state;
			switch (positions[obj][0]) {
			case 0:
				switch (positions[obj][3]) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					sprites[8][0].update(animFrame);
					if (ballInfo[batsmanIndex][2] == 1) {
						fieldPositions[mode][2] += sprites[8][0].getDx();
					} else {
						fieldPositions[mode][0] += sprites[8][0].getDx();
					}
					fieldPositions[mode][1] += sprites[8][0].getDy();
					if ((aimX < 104) && (positions[obj][3] == 2) && (currentSound != shotSounds[11]) && (currentSound != shotSounds[3])) {
						sprites[8][0].setTransform(2);
					}
					if ((aimX > 104) && (positions[obj][3] == 2) && (currentSound == shotSounds[3])) {
						sprites[8][0].setTransform(2);
					}
					if ((currentSound == shotSounds[11]) && (aimX > 154)) {
						sprites[8][0].setTransform(2);
					}
					// When the batsman's column 2 is 1 the sprite is mirrored and tracks
					// fieldPositions[mode][2]; otherwise it tracks column 0. The extra 35 px
					// applies to the mirrored shotSounds[11] case.
					if (ballInfo[batsmanIndex][2] == 1) {
						sprites[8][0].setX(fieldPositions[mode][2] - scrollX);
					} else if ((currentSound == shotSounds[11]) && (aimX > 154)) {
						sprites[8][0].setX(fieldPositions[mode][0] - scrollX + 35);
					} else {
						sprites[8][0].setX(fieldPositions[mode][0] - scrollX);
					}
					sprites[8][0].setY(fieldPositions[mode][1] - scrollY);
					sprites[8][0].paint(graphics);
					continue;
				default:
					continue;
				}
			case 1:
				switch (state = positions[obj][3]) {
				case 0:
				case 1:
				case 2:
					playing = sprites[3][0].update(animFrame);
					sprites[3][0].setX(positions[obj][1] + 15 - scrollX);
					sprites[3][0].setY(positions[obj][2] - scrollY);
					sprites[3][0].paint(graphics);
					// Reset happens only from state 1, once its animation has finished and the
					// ball is either in the air or has hit the ground.
					if ((!playing) && (state != 0) && (state != 2) && ((ballInAir2) || (ballHitGround))) {
						resetForNextBall();
					}
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					break;
				}
				if (debugDraw) {
					drawSpinMarkers(graphics);
				}
				break;
			case 2:
				switch (state = positions[obj][3]) {
				case 0:
				case 1:
				case 2:
				case 4:
				case 8:
				case 9:
				case 13:
				case 14:
					if (debugDraw) {
						graphics.setColor(65535);
						if (ballInfo[batsmanIndex][2] == 1) {
							graphics.fillRect(positions[obj][1] - 10 - scrollX, positions[obj][2] - scrollY, 4, 4);
						} else {
							graphics.fillRect(positions[obj][1] - scrollX, positions[obj][2] - scrollY, 4, 4);
						}
					}
					if (positions[3][3] <= 6) {
						sprites[2][0].update(animFrame);
						sprites[2][0].setX(defaultCursorX - scrollX);
						sprites[2][0].setY(defaultCursorY - scrollY);
						sprites[2][0].paint(graphics);
					}
					if ((isTouchInsideArea()) && (debugDraw)) {
						drawGauge(graphics);
					}
					if (aimY < GameData.heightLimits[targetRow][0]) {
						if (aimY > 1) {
							bounceCount += 1;
						}
						if (bounceCount > 9) {
							bounceCount = 9;
						}
						// No bounce frame is drawn while row 3 is in state 4, 6, 7, 10 or 11.
						if ((positions[3][3] != 11) && (positions[3][3] != 10) && (positions[3][3] != 4) && (positions[3][3] != 6) && (positions[3][3] != 7)) {
							spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX, aimY + rollScores[targetRow][boundaries], 0);
						}
					}
					playing = sprites[0][0].update(animFrame);
					sprites[26][0].update(animFrame);
					positions[obj][1] += sprites[0][0].getDx();
					// Animations 16 and 17 apply their horizontal step only; vertical movement is
					// ignored for them.
					if ((ballIndex != 16) && (ballIndex != 17)) {
						positions[obj][2] += sprites[0][0].getDy();
					}
					if ((ballInfo[batsmanIndex][2] == 1) && (ballIndex != 30)) {
						if (active) {
							if (ballInfo[lastSelector][2] == 1) {
								sprites[0][0].setTransform(2);
								sprites[26][0].setTransform(2);
							}
						} else {
							sprites[0][0].setTransform(2);
						}
						sprites[0][0].setX(positions[obj][1] - 10 - scrollX);
						sprites[26][0].setTransform(2);
						sprites[26][0].setX(positions[obj][1] - 10 - scrollX);
					} else if (ballIndex == 30) {
						sprites[0][0].setTransform(0);
						sprites[0][0].setX(positions[obj][1] - scrollX);
					} else {
						if (active) {
							if (ballInfo[lastSelector][2] == 1) {
								sprites[0][0].setTransform(2);
								sprites[26][0].setTransform(2);
							}
						} else {
							sprites[0][0].setTransform(0);
						}
						sprites[0][0].setX(positions[obj][1] - scrollX);
						sprites[26][0].setTransform(0);
						sprites[0][0].setX(positions[obj][1] - scrollX);
					}
					if (active) {
						if (ballInfo[lastSelector][2] == 1) {
							sprites[0][0].setX(positions[obj][1] - 10 - scrollX);
							sprites[26][0].setX(positions[obj][1] - 10 - scrollX);
						} else {
							sprites[0][0].setX(positions[obj][1] - scrollX);
						}
					}
					if ((bowlerCommentary) && (active)) {
						new StringBuffer("  ******************  ").append(playing).toString();
					}
					// One-shot: clearing bowlerCommentary keeps lastBatX from being written back
					// on later frames.
					if ((active) && (!playing) && (bowlerCommentary)) {
						bowlerCommentary = false;
						positions[2][1] = lastBatX;
						sprites[0][0].setX(positions[obj][1] - scrollX);
					}
					sprites[0][0].setY(positions[obj][2] - scrollY);
					sprites[0][0].paint(graphics);
					if ((ballIndex < 16) && (currentRange == 2)) {
						sprites[26][0].setX(positions[obj][1] - scrollX);
						sprites[26][0].setY(positions[obj][2] - scrollY);
						sprites[26][0].paint(graphics);
					}
					continue;
				case 5:
				case 6:
				case 11:
				case 12:
					sprites[0][0].update(animFrame);
					sprites[0][0].setX(homeX - scrollX);
					sprites[0][0].setY(homeY - scrollY);
					sprites[0][0].paint(graphics);
					continue;
				case 7:
					sprites[0][0].update(animFrame);
					sprites[0][0].setTransform(0);
					sprites[0][0].setX(homeX - scrollX);
					sprites[0][0].setY(homeY - scrollY);
					sprites[0][0].paint(graphics);
					continue;
				case 10:
					playing = sprites[0][0].update(animFrame);
					positions[obj][1] += sprites[0][0].getDx();
					positions[obj][2] += sprites[0][0].getDy();
					sprites[0][0].setX(positions[obj][1] - scrollX);
					sprites[0][0].setY(positions[obj][2] - scrollY);
					sprites[0][0].paint(graphics);
					// When this animation finishes, everything returns to the start of a ball:
					// animation 0, state 0, and rows 2 and 6 back to the home coordinates also
					// used by resetRound2.
					if (!playing) {
						ballIndex = 0;
						positions[obj][3] = 0;
						positions[2][1] = 108;
						positions[2][2] = 81;
						positions[6][1] = 174;
						positions[6][2] = 162;
						sprites[0][0].setAnimation(ballIndex);
					}
					continue;
				default:
					continue;
				}
			case 3:
				state = positions[obj][3];
				if (debugDraw) {
					drawDebugField(graphics);
				}
				drawFixedSprite(graphics);
				switch (state) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					if (debugDraw) {
						graphics.setColor(255);
						graphics.drawLine(84 - scrollX, 1 - scrollY, 124 - scrollX, 1 - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx1 - scrollX, groundY - scrollY, lineBx2 - scrollX, lineBy2 - scrollY);
					}
					continue;
				case 5:
					if (aimY > ballHeight) {
						graphics.setColor(0);
					} else if (aimY > 1) {
						graphics.setColor(0);
					}
					// The frame offset climbs while aimY is greater than ballHeight, capped at 9.
					// It falls only at or under the threshold, and whenever it falls it is floored
					// at 7. In mode 2 the falling threshold sits heightMargins[targetRow] lower,
					// so between the two values it holds.
					if (aimY > ballHeight) {
						bounceCount += 1;
					}
					if (bounceCount > 9) {
						bounceCount = 9;
					}
					if (mode == 2) {
						if (aimY <= ballHeight - GameData.heightMargins[targetRow]) {
							bounceCount -= 1;
							if (bounceCount <= 7) {
								bounceCount = 7;
							}
						}
					} else if (aimY <= ballHeight) {
						bounceCount -= 1;
						if (bounceCount <= 7) {
							bounceCount = 7;
						}
					}
					if (aimY >= GameData.heightLimits[targetRow][0]) {
						if (aimY > ballHeight) {
							graphics.setColor(0);
							// The spacing is 6 px when maxDeliveries is 1 and 15 px per step
							// otherwise. It counts down once per frame, so a start of 3 gives
							// offsets 45, 30, 6, then 0.
							if (maxDeliveries == 1) {
								graphics.fillRect(aimX, aimY + maxDeliveries * 6, 3, 3);
							} else {
								graphics.fillRect(aimX, aimY + maxDeliveries * 15, 3, 3);
							}
							if (maxDeliveries > 0) {
								maxDeliveries -= 1;
							}
							// hitCount advances only for targetRow 1 and up. It stops at the last
							// column so bowlerPlans[targetRow][hitCount] stays in bounds; row 0
							// keeps reusing the same column.
							if (targetRow >= 1) {
								spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX, aimY + bowlerPlans[targetRow][hitCount], 0);
								if (hitCount < bowlerPlans[targetRow].length - 1) {
									hitCount += 1;
								}
							} else {
								spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX, aimY + bowlerPlans[targetRow][hitCount], 0);
							}
						} else if (((mode == 0) && (!ballCaught)) || ((mode == 2) && (!ballTouched))) {
							maxDeliveries = 0;
							graphics.setColor(0);
							graphics.fillRect(aimX, aimY, 3, 3);
							spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX, ballHeight + bowlerPlans[targetRow][hitCount], 0);
						} else {
							maxDeliveries = 0;
							graphics.setColor(0);
							graphics.fillRect(aimX, aimY, 3, 3);
							spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX, aimY + rollScores[targetRow][boundaries], 0);
							// boundaries stops at the last column of its rollScores row and is not
							// reset here. Later frames keep using that last entry.
							if (boundaries < rollScores[targetRow].length - 1) {
								boundaries += 1;
							}
						}
					}
					if (debugDraw) {
						graphics.setColor(65280);
						graphics.drawLine(lineAx1 - scrollX, lineAy1 - scrollY, lineAx2 - scrollX, lineAy2 - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx1 - scrollX, groundY - scrollY, lineBx2 - scrollX, lineBy2 - scrollY);
						graphics.setColor(16777215);
						graphics.fillRect(bounceX - scrollX, groundY - scrollY, 2, 2);
					}
					if (!debugDraw) {
						continue;
					}
					graphics.setColor(0);
					if (ballIndex < 16) {
						graphics.drawLine(60, 112 + GameData.lineFactors[ballIndex] * (GameData.batsmanOffsets[batsmanId][0] + batHeight), 200, 112 + GameData.lineFactors[ballIndex] * (GameData.batsmanOffsets[batsmanId][0] + batHeight));
					}
					continue;
				case 10:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					continue;
				case 15:
				case 12:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + 8, aimX - scrollX, aimY + rollScores[targetRow][boundaries] - scrollY, 0);
					continue;
				case 6:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + 8, aimX - scrollX, aimY + rollScores[targetRow][boundaries] - scrollY, 0);
					// The swing logic runs only while the roll offset is negative and ballInAir is
					// unset. With ballResult 1, the first frame outside that sets ballInAir, so
					// from then on the offset drops by 1 every frame.
					if ((rollScores[targetRow][boundaries] < 0) && (!ballInAir)) {
						accumulator += GameData.swingTable[angleIndex][0];
						if (ballResult == 0) {
							flipped = false;
							rollScores[targetRow][boundaries] += 2;
						} else if (ballResult == 1) {
							// The threshold is scaled before dividing, so integer division cuts
							// the most off. For example, swingTable[angleIndex][1] = 31 gives 62 /
							// 3 = 20. Below that the offset shrinks by column 2 and the sprite is
							// flipped. Between 20 and 31 it holds, and at 31 or more it grows by
							// column 2.
							if (accumulator < GameData.swingTable[angleIndex][1] * 2 / 3) {
								flipped = true;
								rollScores[targetRow][boundaries] -= GameData.swingTable[angleIndex][2];
							} else if (accumulator < GameData.swingTable[angleIndex][1]) {
								flipped = false;
							} else {
								flipped = false;
								rollScores[targetRow][boundaries] += GameData.swingTable[angleIndex][2];
							}
						}
					} else if (ballResult == 1) {
						ballInAir = true;
						rollScores[targetRow][boundaries] -= 1;
					}
					if (debugDraw) {
						graphics.setColor(65280);
						graphics.drawLine(lineAx1 - scrollX, lineAy1 - scrollY, lineAx2 - scrollX, lineAy2 - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx1 - scrollX, groundY - scrollY, lineBx2 - scrollX, lineBy2 - scrollY);
						graphics.setColor(16777215);
						graphics.fillRect(bounceX - scrollX, groundY - scrollY, 2, 2);
						graphics.setColor(255);
					}
					continue;
				case 14:
					if (aimY > 70) {
						graphics.setColor(0);
						graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
						spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX - scrollX, aimY + rollScores[targetRow][boundaries] - scrollY, 0);
						rollScores[targetRow][boundaries] -= 1;
					}
					continue;
				case 16:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX - scrollX, aimY + rollScores[targetRow][boundaries] - scrollY, 0);
					continue;
				default:
					continue;
				}
			case 4:
				switch (state = positions[obj][3]) {
				case 1:
				case 2:
					sprites[1][0].update(animFrame);
					positions[obj][1] += sprites[1][0].getDx();
					positions[obj][2] += sprites[1][0].getDy();
					sprites[1][0].setX(positions[obj][1] - scrollX);
					sprites[1][0].setY(positions[obj][2] - scrollY);
					sprites[1][0].paint(graphics);
					if (!active) {
						// Both triggers compare posY for equality, so each fires only on a frame
						// where posY lands exactly on the value. Six pixels before release, the
						// second object's sprite switches to animation 38. At release, row 3 moves
						// to state 5 and row 4 to state 2.
						if ((sprites[1][0].posY == GameData.releaseFrames[mode][1] - 6) && (positions[3][3] != 7)) {
							sprites[0][1].setAnimation(38);
						}
						if ((sprites[1][0].posY == GameData.releaseFrames[mode][1]) && (positions[3][3] != 7)) {
							positions[3][3] = 5;
							positions[4][3] = 2;
							if (gameMode == 1) {
								updateBatsmanPosition();
							}
						}
					} else {
						// In active play the release points are fixed at 7 and 10 rather than
						// taken from releaseFrames. updateBatsmanPosition is always called here,
						// because active is true in this branch.
						if (sprites[1][0].posY == 7) {
							sprites[0][1].setAnimation(38);
						}
						if ((sprites[1][0].posY == 10) && (positions[3][3] != 7)) {
							positions[3][3] = 5;
							positions[4][3] = 2;
							if ((gameMode == 1) || (active)) {
								updateBatsmanPosition();
							}
						}
					}
					continue;
				case 3:
					sprites[1][0].update(animFrame);
					positions[obj][1] += sprites[1][0].getDx();
					positions[obj][2] += sprites[1][0].getDy();
					sprites[1][0].setX(positions[obj][1] - scrollX);
					sprites[1][0].setY(positions[obj][2] - scrollY);
					sprites[1][0].paint(graphics);
					continue;
				default:
					continue;
				}
			case 5:
				switch (ballVariant) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					ended = sprites[10][0].update(animFrame);
					// getDx/getDy are added to a fixed anchor each frame rather than accumulated,
					// unlike the moving objects above.
					int x = 109 - scrollX + sprites[10][0].getDx();
					int y = 193 - scrollY + sprites[10][0].getDy();
					sprites[10][0].setX(x);
					sprites[10][0].setY(y);
					sprites[10][0].paint(graphics);
					// These actions repeat on every frame in which update reports the animation as
					// not playing. Variant 2 either leaves active play or sets ballCount2 to 2;
					// variants 3 and 4 set it to 1. ballCount2 must be 0 for the batsman to be
					// drawn below.
					if ((ballVariant != 0) && (!ended)) {
						switch (ballVariant) {
						default:
							break;
						case 7:
							resetFieldingPlan();
							break;
						case 2:
							if (active) {
								active = false;
								visible = false;
								setSoftKeys(0);
								resetForNextBall();
								if (mode == 2) {
									sprites[1][0].setAnimation(0);
								} else {
									sprites[1][0].setAnimation(1);
								}
							} else {
								ballCount2 = 2;
							}
							break;
						case 3:
						case 4:
							ballCount2 = 1;
						}
					}
					continue;
				default:
					continue;
				}
			case 6:
				switch (state = positions[obj][3]) {
				case 0:
				case 13:
					sprites[0][1].update(animFrame);
					sprites[0][1].setTransform(0);
					positions[obj][1] += sprites[0][1].getDx();
					positions[obj][2] += sprites[0][1].getDy();
					sprites[0][1].setX(positions[obj][1] - scrollX);
					sprites[0][1].setY(positions[obj][2] - scrollY);
					sprites[0][1].paint(graphics);
					continue;
				case 5:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:
					sprites[0][1].update(animFrame);
					sprites[0][1].setX(batsmanX2 - scrollX);
					sprites[0][1].setY(batsmanY2 - scrollY);
					sprites[0][1].paint(graphics);
					continue;
				default:
					continue;
				}
			default:
				break;
			}
		}
		if (positions[3][3] == 10) {
			// State 10 draws its bounce frame after every object, raised by elevationBase[0].
			int offset = rollScores[targetRow][boundaries] + GameData.elevationBase[0];
			spriteSheets[2].drawFrame(graphics, GameData.ballFrames[mode][0] + bounceCount, aimX - scrollX, aimY + offset - scrollY, 0);
		}
		// && binds tighter than ||, so the ballVariant exclusions and !ended form one alternative:
		// the bar and batsman can draw while the variant animation is still running. Every other
		// test must also hold: row 2 in state 0-2, bowlPhase 0, not active, ballState -1 and
		// ballCount2 0.
		if (((positions[2][3] == 0) || (positions[2][3] == 1) || (positions[2][3] == 2)) && ((ballVariant != 1) && (ballVariant != 3) && (ballVariant != 4) && (ballVariant != 7) && (ballVariant != 6) && (ballVariant != 2) && (ballVariant != 8) || (!ended)) && (bowlPhase == 0) && (!active) && (ballState == -1) && (ballCount2 == 0)) {
			drawLeftBar(graphics);
			paintBatsman(graphics);
		}
		if (debugDraw) {
			drawAndCheckButton(graphics);
		}
		if (debugDraw) {
			isTouchOnSlider();
		}
		if ((active) && (debugDraw)) {
			// Showing the label on even frames only makes it blink at half the frame rate.
			if (blinkCounter % 2 == 0) {
				drawLabel(graphics, ((BaseCanvas) this).getText(428), 104, 15, 17, 0, 8);
			}
			blinkCounter += 1;
		}
		drawEvents(graphics);
	}

	/**
	 * All four flags share deliveryCount. Each message shows for 19 frames, with counts 1 to 19,
	 * then its flag and the counter are cleared. While two flags are set, the counter advances
	 * twice per frame.
	 */
	private void drawMessages(Graphics graphics) {
		if (fieldHit) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(441), 104, 104, 17, 0, 8);
			} else {
				fieldHit = false;
				deliveryCount = 0;
			}
		}
		if (catchTaken3) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(442), 104, 104, 17, 0, 8);
			} else {
				catchTaken3 = false;
				deliveryCount = 0;
			}
		}
		if (autoPlay) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(443), 104, 104, 17, 0, 8);
			} else {
				autoPlay = false;
				deliveryCount = 0;
			}
		}
		if (fastMode) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(444), 104, 104, 17, 0, 8);
			} else {
				fastMode = false;
				deliveryCount = 0;
			}
		}
	}

}
