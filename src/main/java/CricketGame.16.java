public final class CricketGame extends BaseCanvas implements GameData {


	/**
	 * Picks the shot for the current ball from the bowler type, the batsman type,
	 * the batsman's confidence band and the ball character, with random variation.
	 */
	private int chooseShot() {
		// 0 is the result whenever no table cell assigns a value. Results run from 0 to 4. A 4
		// only ever comes from the last confidence branch of a cell. A 3 comes only from band 1 or
		// from the final ballFlags[2] step.
		int shotsPossible = 0;
		// This is column 1 of the current batsman's row, and strikerIndex must be below 15, the
		// number of rows in batsmanStats. Only types 0, 1 and 2 have cases. Any other type leaves
		// shotsPossible at 0 for the tables.
		int batsmanType = batsmanStats[strikerIndex][1];
		// Every cell tests this value as 0, then 1, then anything else. Any band value other than
		// 0 or 1 therefore takes the last branch, which is the only branch that can yield 4.
		int currentBatmanConfidence = getRatingBand();
		int ballChar = computeSlot();
		new StringBuffer(" batsmanType ").append(batsmanType).append("  BOWLER_TYPE  ").append(bowlerId).append("  currentBatmanConfidence  ").append(currentBatmanConfidence).append(" ballChar  ").append(ballChar).toString();

		// bowlerId decides which ballChar values the inner tables test. Ids 0, 1 and 2 test
		// ballChar 0..2, ids 3, 4 and 5 share one table on 6..8, and ids 6, 7 and 8 test 3..5. If
		// computeSlot returns a value outside the group for the current bowlerId, or bowlerId is
		// outside 0..8, no cell matches and shotsPossible stays 0. In that case only the bonusA
		// and final steps can still change it.
		switch (bowlerId) {

			case 0:
				switch (batsmanType) {

					case 0:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 1) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 3;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;
									}

								}
							}
							// The gate is checked after the confidence pick so that a hit replaces
							// that pick with 0. This cell fires for ballFlags[2] of 0 or 1. Many
							// other cells fire only for 1, so a change to the flag values has to
							// be checked cell by cell.
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 0;
								}

							}

						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										;
									}shotsPossible = 1;
								}
							}
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 6) == 0) {
									shotsPossible = 0;
								}

							}

						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							}
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 6) == 0) {
									shotsPossible = 0;
								}
							}
						}
						break;
					case 1:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) != 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;
									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}

						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {

								shotsPossible = 1;
							}
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 6) == 0) {
									shotsPossible = 0;
								}
							}
						}
						// This cell has no ballFlags[2] gate, so only the bonusA and final steps
						// can change its pick.
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;
								}
							}
						}
						break;
					case 2:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;

									}

								}
							}

							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}

							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
				}

				break;
			case 1:
				switch (batsmanType) {
					case 0:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 3) != 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 6) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {

									shotsPossible = 1;

								}
							}

							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}

							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
								// For band 0 this gate runs here and again after the band pick. A
								// band 0 batsman in this cell therefore gets two separate draws at
								// being zeroed, while bands 1 and 2 get one.
								if (ballFlags[2] == 1) {
									if (randomRange(0, 5) == 0) {
										shotsPossible = 0;
									}
								}

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) != 0) {
										shotsPossible = 3;
									} else {
										shotsPossible = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;
								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}

						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;

								}
							}
						}

						break;
					case 2:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								shotsPossible = 1;
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}
									// For band 1 this gate runs here and again after the band
									// pick, giving two separate draws at zero. Band 0 and the last
									// band get only the later one.
									if (ballFlags[2] == 1) {
										if (randomRange(0, 4) == 0) {
											shotsPossible = 0;

										}
									}
								} else {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {

									shotsPossible = 1;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;

								}

							}

						}

						break;
				}

				break;
			case 2:
				switch (batsmanType) {
					case 0:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 3) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}

							if (ballFlags[2] == 1) {
								// This cell uses a larger roll bound than the neighbouring gates,
								// so a change to randomRange's range shifts this cell's odds differently
								// from the others.
								if (randomRange(0, 8) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
								// In this cell the ballFlags[2] gate sits inside band 0 only, and
								// no gate follows the band pick. Bands 1 and 2 keep their pick
								// unless the bonusA or final step changes it.
								if (ballFlags[2] == 1) {
									if (randomRange(0, 8) == 0) {
										shotsPossible = 0;

									}
								}
							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) != 0) {
										shotsPossible = 3;
									} else {
										shotsPossible = 1;
									}
								} else {
									// Here the last branch uses randomRange(0, 3) rather than randomRange(0, 1),
									// so the split between 0 and 1 differs from the matching cell
									// for bowlerId 1.
									if (randomRange(0, 3) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;

									}

								}
							}

						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;
								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}

						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;

								}
							}
						}

						break;
					case 2:
						if (ballChar == 0) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 1;

								// For band 0 the gate runs here with its own bound and again below
								// with a different bound. Both must miss for the pick of 1 to
								// survive.
								if (ballFlags[2] == 1) {
									if (randomRange(0, 7) == 0) {
										shotsPossible = 0;

									}
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 1) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {

									shotsPossible = 1;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 2) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;

							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;

								}

							}

						}

						break;
				}

				break;

			case 3:
			case 4:
			case 5:
				switch (batsmanType) {
					case 0:
						// This table is reached by bowlerId 3, 4 and 5 through the grouped cases.
						// It tests ballChar 6..8, not 0..2, so computeSlot must return that range
						// for these ids.
						if (ballChar == 6) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) != 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;

									}

								}
							}
							// As in the bowlerId 0 table for the same ballChar position, this
							// gate fires for ballFlags[2] of 0 or 1. The other cells in this group
							// fire only for 1.
							if ((ballFlags[2] == 1) || (ballFlags[2] == 0)) {
								if (randomRange(0, 7) == 0) {
									shotsPossible = 0;
								}

							}
						}
						if (ballChar == 7) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 8) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;

								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 6) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 7) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								shotsPossible = 1;
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 8) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;
								}
							}
						}

						break;
					case 2:
						if (ballChar == 6) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 1;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) != 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;
									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 7) {

							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 8) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}

							}
						}

						break;
				}
				break;
			case 6:
				switch (batsmanType) {
					case 0:
						// BatsmanIds 6, 7 and 8 each have their own table, but all of them test
						// ballChar 3..5.
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 2;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								shotsPossible = 1;
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;
								}
							}
						}

						break;
					case 2:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 1;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}

							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							}
						}

						break;
				}

				break;
			case 7:
				switch (batsmanType) {

					case 0:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 1) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 3;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									shotsPossible = 1;

								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;
								}

							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}
						}

						break;
					case 1:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {
								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 3;
									}
								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 4;

									}

								}
							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 2:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 1;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}
								} else {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}

								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									shotsPossible = 1;
								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;

								}

							}

						}

						break;

				}

				break;
			case 8:
				switch (batsmanType) {
					case 0:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								shotsPossible = 2;
							} else {
								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;

								} else {
									// Band 1 here is a fixed 1 with no roll. Only the last band is
									// random before the gate.
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}
								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}

						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}
							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 1:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {

								if (randomRange(0, 3) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 2;
									}
								} else {
									// The last branch uses randomRange(0, 3) where the matching cells
									// elsewhere use randomRange(0, 1). The split between 0 and 4 here
									// therefore differs from the other ids.
									if (randomRange(0, 3) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 4;

									}
								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								if (randomRange(0, 4) == 0) {
									shotsPossible = 2;
								} else {
									shotsPossible = 1;
								}
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;

								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 1;

								}

							}

						}

						break;
					case 2:
						if (ballChar == 3) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 1;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 1;
									} else {
										shotsPossible = 0;
									}

								} else {
									if (randomRange(0, 1) == 0) {
										shotsPossible = 0;
									} else {
										shotsPossible = 1;

									}

								}
							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 4) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {

									if (randomRange(0, 1) == 0) {
										shotsPossible = 2;
									} else {
										shotsPossible = 1;
									}
								} else {
									shotsPossible = 1;
								}

							}

							if (ballFlags[2] == 1) {
								if (randomRange(0, 5) == 0) {
									shotsPossible = 0;

								}
							}
						}
						if (ballChar == 5) {
							if (currentBatmanConfidence == 0) {
								shotsPossible = 2;
							} else {

								if (currentBatmanConfidence == 1) {
									shotsPossible = 1;
								} else {
									shotsPossible = 0;

								}

							}

						}

						break;

				}

				break;

			}
			// This step runs after the per-bowler tables, so it can zero whatever they chose. It
			// only does so for ballChar 0, 3 or 6, which is the first value of each ballChar group
			// used below. Cases 0 and 1 share the same roll bound and case 2 uses a larger one. A
			// bonusA outside 0..2 skips this step entirely.
			switch (bonusA) {
				case 0:

					if (randomRange(0, 8) == 0) {
						// The three values are the first ballChar of each group (0..2, 3..5,
						// 6..8). This step therefore reaches every bowlerId, but only for that
						// first ballChar in each group.
						if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6)) {
							shotsPossible = 0;

						}
					}

					break;
				case 1:
					if (randomRange(0, 8) == 0) {
						if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6)) {
							shotsPossible = 0;

						}
					}

					break;
				case 2:
					if (randomRange(0, 10) == 0) {
						if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6)) {
							shotsPossible = 0;

						}
					}

					break;
			}

			// This step runs last, so it overrides every earlier pick, including a zero forced by
			// a ballFlags[2] gate or by the bonusA step. When ballFlags[2] is 2 or 4, a result of
			// 0 or 1 becomes 3 or 2. Results 2, 3 and 4 pass through unchanged, and when
			// ballFlags[2] is anything else nothing changes here.
			if ((shotsPossible == 0) || (shotsPossible == 1)) {
				// Flag values 2 and 4 are the only ones that promote. Values 0 and 1 only ever
				// lower results through the earlier gates, and any other value leaves the result
				// alone.
				if ((ballFlags[2] == 2) || (ballFlags[2] == 4)) {
					if (randomRange(0, 1) == 0) {
						shotsPossible = 3;
					} else {
						shotsPossible = 2;
					}
				}
			}
			return shotsPossible;

		}

	}
