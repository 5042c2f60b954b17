import javax.microedition.lcdui.Graphics;

public final class CricketGame extends BaseCanvas implements GameData
{

	private void resetRound2() {
		// Column 2 of the batsman's batsmanStats row is treated as a mirror flag everywhere; 1 selects
		// animation 34.
		if (batsmanStats[1 + wicketCount][2] == 1) {
			ballIndex = 34;
		} else {
			ballIndex = 33;
		}
		sprites[0][0].setAnimation(GameData.animationFrames[ballIndex][0]);
		// These coordinates equal homeX/homeY and batsmanX2/batsmanY2. Row 2 starts in state 10
		// and row 6 in state 0.
		objects[2][3] = 10;
		objects[6][3] = 0;
		objects[2][1] = 108;
		objects[2][2] = 81;
		objects[6][1] = 174;
		objects[6][2] = 162;
		bowlPhase = 0;
		scrollX = 0;
		scrollY = 0;
		// The camera is centred on (centerX2, centerY2) with a 104 px half-width, the same centre
		// used for labels.
		cameraX = (centerX2 - 104);
		cameraY = (centerY2 - 104);
		setSoftKeys(0);
		// Hard mode draws bowlType from the wider randomRange(0, 4) range.
		if (hardMode) {
			bowlType = randomRange(0, 4);
		} else {
			bowlType = randomRange(0, 2);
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
		if (bowlerStats[currentBowler][11] > 0) {
			switch (bowlerStyle) {
			case 0:
				// Modes 0 and 1 use identical bands. Mode 2 uses 80 to 100. Any other style leaves
				// randomTarget unchanged, but it is still stored below.
				if (spinValue == 2) {
					randomTarget = randomRange(140, 147);
				} else if (spinValue == 1) {
					randomTarget = randomRange(130, 140);
				} else if (spinValue == 0) {
					randomTarget = randomRange(120, 130);
				} else {
					randomTarget = randomRange(125, 135);
				}
				break;
			case 1:
				if (spinValue == 2) {
					randomTarget = randomRange(140, 147);
				} else if (spinValue == 1) {
					randomTarget = randomRange(130, 140);
				} else if (spinValue == 0) {
					randomTarget = randomRange(120, 130);
				} else {
					randomTarget = randomRange(125, 135);
				}
				break;
			case 2:
				if (spinValue == 5) {
					randomTarget = randomRange(95, 100);
				} else if (spinValue == 4) {
					randomTarget = randomRange(87, 95);
				} else if (spinValue == 3) {
					randomTarget = randomRange(80, 87);
				} else {
					randomTarget = randomRange(80, 100);
				}
				break;
			}
			// count is raised to at least 1 so that records[count - 1] is a valid row.
			if (bowlers.index <= 0) {
				bowlers.index = 1;
			}
			bowlers.eyePositions[bowlers.index - 1][6] = randomTarget;
		} else {
			bowlType = randomRange(1, 2);
		}
	}

	private void drawObjects(Graphics graphics) {
		// Each row is dispatched on its kind in column 0 and then on its state in column 3. Rows
		// 2, 3, 4 and 6 are also read and written from other rows' cases, so row order affects
		// what a frame sees.
		for (int obj = 0; obj < objects.length; obj++) {
			boolean playing;
			int state;
			switch (objects[obj][0]) {
			case 0:
				switch (objects[obj][3]) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					sprites[8][0].update(previousKeyState);
					if (batsmanStats[strikerIndex][2] == 1) {
						fieldPositions[bowlerStyle][2] += sprites[8][0].getDx();
					} else {
						fieldPositions[bowlerStyle][0] += sprites[8][0].getDx();
					}
					fieldPositions[bowlerStyle][1] += sprites[8][0].getDy();
					if ((aimX < 104) && (objects[obj][3] == 2) && (currentSound != shotSounds[11]) && (currentSound != shotSounds[3])) {
						sprites[8][0].setTransform(2);
					}
					if ((aimX > 104) && (objects[obj][3] == 2) && (currentSound == shotSounds[3])) {
						sprites[8][0].setTransform(2);
					}
					if ((currentSound == shotSounds[11]) && (aimX > 154)) {
						sprites[8][0].setTransform(2);
					}
					// When the batsman's column 2 is 1 the sprite is mirrored and tracks
					// fieldPositions[bowlerStyle][2]; otherwise it tracks column 0. The extra 35 px
					// applies to the mirrored shotSounds[11] case.
					if (batsmanStats[strikerIndex][2] == 1) {
						sprites[8][0].setX(fieldPositions[bowlerStyle][2] - scrollX);
					} else if ((currentSound == shotSounds[11]) && (aimX > 154)) {
						sprites[8][0].setX(fieldPositions[bowlerStyle][0] - scrollX + 35);
					} else {
						sprites[8][0].setX(fieldPositions[bowlerStyle][0] - scrollX);
					}
					sprites[8][0].setY(fieldPositions[bowlerStyle][1] - scrollY);
					sprites[8][0].paint(graphics);
					continue;
				default:
					continue;
				}
			case 1:
				switch (state = objects[obj][3]) {
				case 0:
				case 1:
				case 2:
					playing = sprites[3][0].update(previousKeyState);
					sprites[3][0].setX(objects[obj][1] + 15 - scrollX);
					sprites[3][0].setY(objects[obj][2] - scrollY);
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
				if (ready) {
					drawSpinMarkers(graphics);
				}
				break;
			case 2:
				switch (state = objects[obj][3]) {
				case 0:
				case 1:
				case 2:
				case 4:
				case 8:
				case 9:
				case 13:
				case 14:
					if (ready) {
						graphics.setColor(65535);
						if (batsmanStats[strikerIndex][2] == 1) {
							graphics.fillRect(objects[obj][1] - 10 - scrollX, objects[obj][2] - scrollY, 4, 4);
						} else {
							graphics.fillRect(objects[obj][1] - scrollX, objects[obj][2] - scrollY, 4, 4);
						}
					}
					if (objects[3][3] <= 6) {
						sprites[2][0].update(previousKeyState);
						sprites[2][0].setX(cursorOffsetX - scrollX);
						sprites[2][0].setY(cursorOffsetY - scrollY);
						sprites[2][0].paint(graphics);
					}
					if ((isTouchInsideArea()) && (ready)) {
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
						if ((objects[3][3] != 11) && (objects[3][3] != 10) && (objects[3][3] != 4) && (objects[3][3] != 6) && (objects[3][3] != 7)) {
							spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX, aimY + inningsBalls[targetRow][boundaries], 0);
						}
					}
					playing = sprites[0][0].update(previousKeyState);
					sprites[26][0].update(previousKeyState);
					objects[obj][1] += sprites[0][0].getDx();
					// Animations 16 and 17 apply their horizontal step only; vertical movement is
					// ignored for them.
					if ((ballIndex != 16) && (ballIndex != 17)) {
						objects[obj][2] += sprites[0][0].getDy();
					}
					if ((batsmanStats[strikerIndex][2] == 1) && (ballIndex != 30)) {
						if (active) {
							if (batsmanStats[lastSelector][2] == 1) {
								sprites[0][0].setTransform(2);
								sprites[26][0].setTransform(2);
							}
						} else {
							sprites[0][0].setTransform(2);
						}
						sprites[0][0].setX(objects[obj][1] - 10 - scrollX);
						sprites[26][0].setTransform(2);
						sprites[26][0].setX(objects[obj][1] - 10 - scrollX);
					} else if (ballIndex == 30) {
						sprites[0][0].setTransform(0);
						sprites[0][0].setX(objects[obj][1] - scrollX);
					} else {
						if (active) {
							if (batsmanStats[lastSelector][2] == 1) {
								sprites[0][0].setTransform(2);
								sprites[26][0].setTransform(2);
							}
						} else {
							sprites[0][0].setTransform(0);
						}
						sprites[0][0].setX(objects[obj][1] - scrollX);
						sprites[26][0].setTransform(0);
						sprites[0][0].setX(objects[obj][1] - scrollX);
					}
					if (active) {
						if (batsmanStats[lastSelector][2] == 1) {
							sprites[0][0].setX(objects[obj][1] - 10 - scrollX);
							sprites[26][0].setX(objects[obj][1] - 10 - scrollX);
						} else {
							sprites[0][0].setX(objects[obj][1] - scrollX);
						}
					}
					if ((bowlerCommentary) && (active)) {
						new StringBuffer("  ******************  ").append(playing).toString();
					}
					// One-shot: clearing bowlerCommentary keeps lastBatX from being written back
					// on later frames.
					if ((active) && (!playing) && (bowlerCommentary)) {
						bowlerCommentary = false;
						objects[2][1] = lastBatX;
						sprites[0][0].setX(objects[obj][1] - scrollX);
					}
					sprites[0][0].setY(objects[obj][2] - scrollY);
					sprites[0][0].paint(graphics);
					if ((ballIndex < 16) && (currentRange == 2)) {
						sprites[26][0].setX(objects[obj][1] - scrollX);
						sprites[26][0].setY(objects[obj][2] - scrollY);
						sprites[26][0].paint(graphics);
					}
					continue;
				case 5:
				case 6:
				case 11:
				case 12:
					sprites[0][0].update(previousKeyState);
					sprites[0][0].setX(homeX - scrollX);
					sprites[0][0].setY(homeY - scrollY);
					sprites[0][0].paint(graphics);
					continue;
				case 7:
					sprites[0][0].update(previousKeyState);
					sprites[0][0].setTransform(0);
					sprites[0][0].setX(homeX - scrollX);
					sprites[0][0].setY(homeY - scrollY);
					sprites[0][0].paint(graphics);
					continue;
				case 10:
					playing = sprites[0][0].update(previousKeyState);
					objects[obj][1] += sprites[0][0].getDx();
					objects[obj][2] += sprites[0][0].getDy();
					sprites[0][0].setX(objects[obj][1] - scrollX);
					sprites[0][0].setY(objects[obj][2] - scrollY);
					sprites[0][0].paint(graphics);
					// When this animation finishes, everything returns to the start of a ball:
					// animation 0, state 0, and rows 2 and 6 back to the home coordinates also
					// used by resetRound2.
					if (!playing) {
						ballIndex = 0;
						objects[obj][3] = 0;
						objects[2][1] = 108;
						objects[2][2] = 81;
						objects[6][1] = 174;
						objects[6][2] = 162;
						sprites[0][0].setAnimation(ballIndex);
					}
					continue;
				default:
					continue;
				}
			case 3:
				state = objects[obj][3];
				if (ready) {
					drawGrid(graphics);
				}
				drawFieldSprite(graphics);
				switch (state) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					if (ready) {
						graphics.setColor(255);
						graphics.drawLine(84 - scrollX, 1 - scrollY, 124 - scrollX, 1 - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx - scrollX, lineBy - scrollY, lineCx - scrollX, lineCy - scrollY);
					}
					continue;
				case 5:
					if (aimY > trailY) {
						graphics.setColor(0);
					} else if (aimY > 1) {
						graphics.setColor(0);
					}
					// The frame offset climbs while aimY is greater than trailY, capped at 9.
					// It falls only at or under the threshold, and whenever it falls it is floored
					// at 7. In bowlerStyle 2 the falling threshold sits heightMargins[targetRow] lower,
					// so between the two values it holds.
					if (aimY > trailY) {
						bounceCount += 1;
					}
					if (bounceCount > 9) {
						bounceCount = 9;
					}
					if (bowlerStyle == 2) {
						if (aimY <= trailY - GameData.heightMargins[targetRow]) {
							bounceCount -= 1;
							if (bounceCount <= 7) {
								bounceCount = 7;
							}
						}
					} else if (aimY <= trailY) {
						bounceCount -= 1;
						if (bounceCount <= 7) {
							bounceCount = 7;
						}
					}
					if (aimY >= GameData.heightLimits[targetRow][0]) {
						if (aimY > trailY) {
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
							// column so inningsRuns[targetRow][hitCount] stays in bounds; row 0
							// keeps reusing the same column.
							if (targetRow >= 1) {
								spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX, aimY + inningsRuns[targetRow][hitCount], 0);
								if (hitCount < inningsRuns[targetRow].length - 1) {
									hitCount += 1;
								}
							} else {
								spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX, aimY + inningsRuns[targetRow][hitCount], 0);
							}
						} else if (((bowlerStyle == 0) && (!ballCaught)) || ((bowlerStyle == 2) && (!ballTouched))) {
							maxDeliveries = 0;
							graphics.setColor(0);
							graphics.fillRect(aimX, aimY, 3, 3);
							spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX, trailY + inningsRuns[targetRow][hitCount], 0);
						} else {
							maxDeliveries = 0;
							graphics.setColor(0);
							graphics.fillRect(aimX, aimY, 3, 3);
							spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX, aimY + inningsBalls[targetRow][boundaries], 0);
							// boundaries stops at the last column of its inningsBalls row and is not
							// reset here. Later frames keep using that last entry.
							if (boundaries < inningsBalls[targetRow].length - 1) {
								boundaries += 1;
							}
						}
					}
					if (ready) {
						graphics.setColor(65280);
						graphics.drawLine(defaultCursorX - scrollX, defaultCursorY - scrollY, lineAx - scrollX, lineAy - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx - scrollX, lineBy - scrollY, lineCx - scrollX, lineCy - scrollY);
						graphics.setColor(16777215);
						graphics.fillRect(bounceX - scrollX, lineBy - scrollY, 2, 2);
					}
					if (!ready) {
						continue;
					}
					graphics.setColor(0);
					if (ballIndex < 16) {
						graphics.drawLine(60, 112 + GameData.lineFactors[ballIndex] * (GameData.batsmanOffsets[bowlerId][0] + batHeight), 200, 112 + GameData.lineFactors[ballIndex] * (GameData.batsmanOffsets[bowlerId][0] + batHeight));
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
					spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + 8, aimX - scrollX, aimY + inningsBalls[targetRow][boundaries] - scrollY, 0);
					continue;
				case 6:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + 8, aimX - scrollX, aimY + inningsBalls[targetRow][boundaries] - scrollY, 0);
					// The swing logic runs only while the roll offset is negative and ballInAir is
					// unset. With ballResult 1, the first frame outside that sets ballInAir, so
					// from then on the offset drops by 1 every frame.
					if ((inningsBalls[targetRow][boundaries] < 0) && (!ballInAir)) {
						accumulator += GameData.swingTable[angleIndex][0];
						if (ballResult == 0) {
							scrolling = false;
							inningsBalls[targetRow][boundaries] += 2;
						} else if (ballResult == 1) {
							// The threshold is scaled before dividing, so integer division cuts
							// the most off. For example, swingTable[angleIndex][1] = 31 gives 62 /
							// 3 = 20. Below that the offset shrinks by column 2 and the sprite is
							// flipped (scrolling). Between 20 and 31 it holds, and at 31 or more it grows by
							// column 2.
							if (accumulator < GameData.swingTable[angleIndex][1] * 2 / 3) {
								scrolling = true;
								inningsBalls[targetRow][boundaries] -= GameData.swingTable[angleIndex][2];
							} else if (accumulator < GameData.swingTable[angleIndex][1]) {
								scrolling = false;
							} else {
								scrolling = false;
								inningsBalls[targetRow][boundaries] += GameData.swingTable[angleIndex][2];
							}
						}
					} else if (ballResult == 1) {
						ballInAir = true;
						inningsBalls[targetRow][boundaries] -= 1;
					}
					if (ready) {
						graphics.setColor(65280);
						graphics.drawLine(defaultCursorX - scrollX, defaultCursorY - scrollY, lineAx - scrollX, lineAy - scrollY);
						graphics.setColor(16711680);
						graphics.drawLine(lineBx - scrollX, lineBy - scrollY, lineCx - scrollX, lineCy - scrollY);
						graphics.setColor(16777215);
						graphics.fillRect(bounceX - scrollX, lineBy - scrollY, 2, 2);
						graphics.setColor(255);
					}
					continue;
				case 14:
					if (aimY > 70) {
						graphics.setColor(0);
						graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
						spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX - scrollX, aimY + inningsBalls[targetRow][boundaries] - scrollY, 0);
						inningsBalls[targetRow][boundaries] -= 1;
					}
					continue;
				case 16:
					graphics.setColor(0);
					graphics.fillRect(aimX - scrollX, aimY - scrollY, 3, 3);
					spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX - scrollX, aimY + inningsBalls[targetRow][boundaries] - scrollY, 0);
					continue;
				default:
					continue;
				}
			case 4:
				switch (state = objects[obj][3]) {
				case 1:
				case 2:
					sprites[1][0].update(previousKeyState);
					objects[obj][1] += sprites[1][0].getDx();
					objects[obj][2] += sprites[1][0].getDy();
					sprites[1][0].setX(objects[obj][1] - scrollX);
					sprites[1][0].setY(objects[obj][2] - scrollY);
					sprites[1][0].paint(graphics);
					if (!active) {
						// Both triggers compare posY for equality, so each fires only on a frame
						// where posY lands exactly on the value. Six pixels before release, the
						// second object's sprite switches to animation 38. At release, row 3 moves
						// to state 5 and row 4 to state 2.
						if ((sprites[1][0].frameNo == GameData.releaseFrames[bowlerStyle][1] - 6) && (objects[3][3] != 7)) {
							sprites[0][1].setAnimation(38);
						}
						if ((sprites[1][0].frameNo == GameData.releaseFrames[bowlerStyle][1]) && (objects[3][3] != 7)) {
							objects[3][3] = 5;
							objects[4][3] = 2;
							if (gameMode == 1) {
								updateBatsmanPosition();
							}
						}
					} else {
						// In active play the release points are fixed at 7 and 10 rather than
						// taken from releaseFrames. updateBatsmanPosition is always called here,
						// because active is true in this branch.
						if (sprites[1][0].frameNo == 7) {
							sprites[0][1].setAnimation(38);
						}
						if ((sprites[1][0].frameNo == 10) && (objects[3][3] != 7)) {
							objects[3][3] = 5;
							objects[4][3] = 2;
							if ((gameMode == 1) || (active)) {
								updateBatsmanPosition();
							}
						}
					}
					continue;
				case 3:
					sprites[1][0].update(previousKeyState);
					objects[obj][1] += sprites[1][0].getDx();
					objects[obj][2] += sprites[1][0].getDy();
					sprites[1][0].setX(objects[obj][1] - scrollX);
					sprites[1][0].setY(objects[obj][2] - scrollY);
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
					ended = sprites[10][0].update(previousKeyState);
					// getDx/getDy are added to a fixed anchor each frame rather than accumulated,
					// unlike the moving objects above.
					int x = 109 - scrollX + sprites[10][0].getDx();
					int y = 193 - scrollY + sprites[10][0].getDy();
					sprites[10][0].setX(x);
					sprites[10][0].setY(y);
					sprites[10][0].paint(graphics);
					// These actions repeat on every frame in which update reports the animation as
					// not playing. Variant 2 either leaves active play or sets deliveryFrame to 2;
					// variants 3 and 4 set it to 1. deliveryFrame must be 0 for the batsman to be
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
								if (bowlerStyle == 2) {
									sprites[1][0].setAnimation(0);
								} else {
									sprites[1][0].setAnimation(1);
								}
							} else {
								deliveryFrame = 2;
							}
							break;
						case 3:
						case 4:
							deliveryFrame = 1;
						}
					}
					continue;
				default:
					continue;
				}
			case 6:
				switch (state = objects[obj][3]) {
				case 0:
				case 13:
					sprites[0][1].update(previousKeyState);
					sprites[0][1].setTransform(0);
					objects[obj][1] += sprites[0][1].getDx();
					objects[obj][2] += sprites[0][1].getDy();
					sprites[0][1].setX(objects[obj][1] - scrollX);
					sprites[0][1].setY(objects[obj][2] - scrollY);
					sprites[0][1].paint(graphics);
					continue;
				case 5:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:
					sprites[0][1].update(previousKeyState);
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
		if (objects[3][3] == 10) {
			// State 10 draws its bounce frame after every object, raised by elevationBase[0].
			int offset = inningsBalls[targetRow][boundaries] + GameData.elevationBase[0];
			spriteSheets[2].paint(graphics, GameData.ballFrames[bowlerStyle][0] + bounceCount, aimX - scrollX, aimY + offset - scrollY, 0);
		}
		// && binds tighter than ||, so the ballVariant exclusions and !ended form one alternative:
		// the bar and batsman can draw while the variant animation is still running. Every other
		// test must also hold: row 2 in state 0-2, bowlPhase 0, not active, ballState -1 and
		// deliveryFrame 0.
		if (((objects[2][3] == 0) || (objects[2][3] == 1) || (objects[2][3] == 2)) && ((ballVariant != 1) && (ballVariant != 3) && (ballVariant != 4) && (ballVariant != 7) && (ballVariant != 6) && (ballVariant != 2) && (ballVariant != 8) || (!ended)) && (bowlPhase == 0) && (!active) && (ballState == -1) && (deliveryFrame == 0)) {
			drawLeftBar(graphics);
			paintBatsman(graphics);
		}
		if (ready) {
			drawAndCheckButton(graphics);
		}
		if (ready) {
			isTouchOnSlider();
		}
		if ((active) && (ready)) {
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
		if (boundaryHit) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(442), 104, 104, 17, 0, 8);
			} else {
				boundaryHit = false;
				deliveryCount = 0;
			}
		}
		if (wicketFallen) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(443), 104, 104, 17, 0, 8);
			} else {
				wicketFallen = false;
				deliveryCount = 0;
			}
		}
		if (autoPlay) {
			deliveryCount += 1;
			if (deliveryCount < 20) {
				drawLabel(graphics, ((BaseCanvas) this).getText(444), 104, 104, 17, 0, 8);
			} else {
				autoPlay = false;
				deliveryCount = 0;
			}
		}
	}

}
