import javax.microedition.lcdui.Graphics;

// Batting screen (power bars, radar, gauge, sprites); timing zone and slot of the current ball.
public final class CricketGame extends BaseCanvas implements GameData {

    private void drawLeftBar(Graphics g) {
        this.spriteSheets[21].paint(g, 0, 3, 3, 0);

        // Scales a 0-100 stat to a bar at most 20 px wide. For example, 100 gives 20 px and 55
        // gives 11 px, and anything under 5 gives 0 px because integer division truncates.
        int strengthRatio = (this.batsmanStats[this.strikerIndex][9] * 20) / 100;

        int level = this.getRatingBand();
        if (level == 0) {
            g.setColor(0, 255, 0);
        } else if (level == 1) {
            g.setColor(0, 0, 255);
        } else {
            g.setColor(255, 0, 0);
        }

        g.setColor(0, 255, 0); // Always green, whatever the band
        g.fillRect(3, 20, strengthRatio, 2);
    }

    private void drawRightBar(Graphics g) {
        // Same 0-100 to 20 px scaling as the left bar, read from the row picked by currentBowler.
        int strengthBar = (this.bowlerStats[currentBowler][3] * 20) / 100;
        int level = this.getRatingBand();
        if (level == 0) {
            g.setColor(0, 255, 0);
        } else if (level == 1) {
            g.setColor(0, 0, 255);
        } else {
            g.setColor(255, 0, 0);
        }
        g.setColor(0, 255, 0); // Always green, whatever the band
        g.fillRect(15, 138, strengthBar, 2);
    }

    private void drawRadar(Graphics g) {
        g.setColor(255, 255, 255);
        // Full 360-degree arc, so an ellipse of boundaryRadius by circleHeight centred on world
        // point (104,104), shifted by the scroll offset.
        g.drawArc(
                104 - (this.boundaryRadius >> 1) - this.scrollX,
                104 - (this.circleHeight >> 1) - this.scrollY,
                this.boundaryRadius,
                this.circleHeight,
                0,
                360);

        // Steps of 8 degrees give 45 dots, from 0 to 352 degrees.
        for (int i = 0; i < 360; i += 8) {
            g.setColor(255, 255, 255);
            g.fillRect(
                    120 + angleTowards(400, i) - this.scrollX,
                    200 + angleAway(400, i) - this.scrollY,
                    2,
                    2);
        }
    }

    private void drawMarkers(Graphics g) {
        this.spriteSheets[21].paint(g, 24, 20, 92, 0);
        this.spriteSheets[21].paint(g, 23, 20, 92, 0);
        g.setColor(0, 255, 0);
        // Maps a y value to the side strip at a third of its scale. The starting homeY of 81
        // lands at y 77, and batsmanY2 of 162 at y 104.
        g.fillRect(20, (56 + (this.homeY / 3)) - 6, 3, 3);
        g.setColor(0, 255, 0);
        g.fillRect(17, (56 + (this.batsmanY2 / 3)) - 6, 3, 3);
    }

    private void drawSprites(Graphics g) {
        // While ballState is -1 only the first 9 entries are drawn. Otherwise all 11 are drawn,
        // which matches the 11 rows of ballPositions and the 11 buttonSprites.
        this.fielderCount = 9;
        if (this.ballState != -1) {
            this.fielderCount = 11;
        }
        for (int i = 0; i < this.fielderCount; i++) {
            int deadState = this.ballPositions[i][2];
            // Only entries in state 4 move. The velocity is added before the >> 12, so it is in
            // the same fixed-point units as the position.
            if (deadState == 4) {
                this.ballPositions[i][0] = this.ballPositions[i][0] + this.buttonSprites[i].getDx();
                this.ballPositions[i][1] = this.ballPositions[i][1] + this.buttonSprites[i].getDy();
            }
            // Positions are fixed-point (12 fractional bits), shown relative to the camera
            this.buttonSprites[i].setX((this.ballPositions[i][0] >> 12)
                        - cameraX);
            this.buttonSprites[i].setY((this.ballPositions[i][1] >> 12)
                        - cameraY);
            this.buttonSprites[i].paint(g);
        }
    }

    private void drawGauge(Graphics g) {
        g.setColor(0);
        g.drawRect(44, 36, 120, 10);
        g.setColor(0, 255, 0);
        // elapsedTicks is the fill width in pixels. The gauge interior starts at x 45 and is 120
        // px wide.
        g.fillRect(45, 38, this.elapsedTicks, 6);
        g.setColor(255, 255, 0);
        g.fillRect(75, 38, 5, 5);
        // Zone markers
        g.setColor(255, 255, 255);
        g.fillRect(GameData.zoneBounds[0][0], 40, 2, 2);
        g.setColor(255, 0, 0);
        g.fillRect(GameData.zoneBounds[1][0], 40, 2, 2);
        g.setColor(255, 0, 0);
        g.fillRect(GameData.zoneBounds[1][1], 40, 2, 2);
        g.setColor(0, 0, 255);
        g.fillRect(GameData.zoneBounds[2][0], 40, 2, 2);
        g.setColor(0, 0, 255);
        g.fillRect(GameData.zoneBounds[2][1], 40, 2, 2);
        g.setColor(0, 255, 255);
        g.fillRect(GameData.zoneBounds[3][0], 40, 2, 2);
        g.setColor(0, 255, 255);
        g.fillRect(GameData.zoneBounds[3][1], 40, 2, 2);
    }

    private void updateZone() {
        // ballLength is the width of each band on either side of the centre marker.
        int ballLength = (GameData.batsmanData[bowlerId][0] + this.batHeight);
        // Puts the gauge fill's end in the same x coordinates as the zone markers.
        int gaugePos = (45 + this.elapsedTicks);

        // Centre marker, moved by ballZoneShift bands. With ballLength 5 and shift 0, the centre
        // is 93 and the bands span 88-98, 83-103 and 78-108.
        GameData.zoneBounds[0][0] = 93 - (GameData.ballZoneShift[ballIndex] * ballLength);
        GameData.zoneBounds[1][0] = GameData.zoneBounds[0][0] - ballLength;
        GameData.zoneBounds[1][1] = GameData.zoneBounds[0][0] + ballLength;

        GameData.zoneBounds[2][0] = GameData.zoneBounds[0][0] - (ballLength * 2);
        GameData.zoneBounds[2][1] = GameData.zoneBounds[0][0] + (ballLength * 2);

        GameData.zoneBounds[3][0] = GameData.zoneBounds[0][0] - (ballLength * 3);
        GameData.zoneBounds[3][1] = GameData.zoneBounds[0][0] + (ballLength * 3);

        // Checked in order and the first match wins. A gaugePos at or left of zoneBounds[3][0]
        // leaves currentRange unchanged.
        if (gaugePos > GameData.zoneBounds[3][0] && gaugePos <= GameData.zoneBounds[2][0]) {
            currentRange = 0;
        } else if (gaugePos > GameData.zoneBounds[2][0] && gaugePos <= GameData.zoneBounds[1][0]) {
            currentRange = 1;
        } else if (gaugePos > GameData.zoneBounds[1][0] && gaugePos <= GameData.zoneBounds[1][1]) {
            currentRange = 2;
        } else if (gaugePos > GameData.zoneBounds[1][1] && gaugePos <= GameData.zoneBounds[2][1]) {
            currentRange = 3;
        } else if (gaugePos > GameData.zoneBounds[2][0] && gaugePos <= GameData.zoneBounds[3][1]) {
            currentRange = 4;
        } else if (gaugePos > GameData.zoneBounds[3][1]) {
            currentRange = 4;
        }
    }

    /**
     * Returns 0 when bowlerStyle is outside 0-2 or spinValue is not one of that style's values.
     * These are 0-2 for bowlerStyle 0, 6-8 for bowlerStyle 1 and 3-5 for bowlerStyle 2. The values
     * never overlap, so at most one block sets the result.
     */
    private int computeSlot() {
        int slotsToPush = 0;
        switch (bowlerStyle) {
            case 0:
                if (this.spinValue == 2) {
                    // ballFlags[2] values 0 and 1 are handled alike here, unlike the spinValue 1
                    // case below.
                    if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
                        slotsToPush = 0;
                    } else {
                        slotsToPush = 1;
                    }
                }
                if (this.spinValue == 1) {
                    if ((ballFlags[2] != 1)) {
                        if ((ballFlags[2] == 0)) {
                            slotsToPush = 1;
                        } else {
                            slotsToPush = 2;
                        }
                    } else {
                        slotsToPush = 0;
                    }
                }
                if (this.spinValue == 0) {
                    if ((ballFlags[2] == 0) || (ballFlags[2] == 1)) {
                        slotsToPush = 1;
                    } else {
                        slotsToPush = 2;
                    }
                }
                break;
            case 1:
                if (this.spinValue == 8) {
                    if ((this.paceValue == 6) || (this.paceValue == 8)) {
                        if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
                            // The result is 6 when targetCol is 1, or when targetCol matches the
                            // spin (0 with spin 6, 2 with spin 8). Every other case gives 7.
                            if (targetCol == 1) {
                                slotsToPush = 6;
                            } else if ((targetCol == 0) && (this.paceValue
                                    == 6)) {
                                slotsToPush = 6;
                            } else if ((targetCol == 2) && (this.paceValue == 8)) {
                                slotsToPush = 6;
                            } else {
                                slotsToPush = 7;
                            }
                        } else {
                            slotsToPush = 7;
                        }
                    } else {
                        slotsToPush = 7;
                    }
                }
                if (this.spinValue == 7) {
                    if 
                            ((ballFlags[2] != 1)) {
                        slotsToPush = 7;
                    } else {
                        slotsToPush = 6;
                    }
                }
                if (this.spinValue == 6) {
                    slotsToPush = 8;
                }
            break;

            case 2:
                if (this.spinValue == 5) {
                    if ((this.paceValue == 3) || (this.paceValue== 5)) {
                        if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
                            // Same rule as bowlerStyle 1, using spins 3 and 5 and slots 3 or 4.
                            if (targetCol == 1) {
                                slotsToPush = 3;
                            } else if ((targetCol == 0) && (this.paceValue
                                    == 3)) {
                                slotsToPush = 3;
                            } else if ((targetCol == 2) && (this.paceValue == 5)) {
                                slotsToPush = 3;
                            } else {
                                slotsToPush = 4;
                            }
                        } else {
                            slotsToPush = 4;
                        }
                    } else {
                        slotsToPush = 4;
                    }
                }
                if (this.spinValue == 4) {
                    if ((ballFlags[2] == 1)) {
                        slotsToPush = 3;
                    } else {
                        slotsToPush = 4;
                    }
                }
                if (this.spinValue == 3) {
                    if ((ballFlags[2] == 1)) {
                        slotsToPush = 4;
                    } else {
                        slotsToPush = 5;
                    }
                }
            break;
        }
        return slotsToPush;
    }
}
