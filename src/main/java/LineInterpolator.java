/**
 * Traces two polylines in step with integer Bresenham stepping and leaves the points in path1 and
 * path2, counted by np1 and np2. interpolatePath walks both point arrays by index, sets up each
 * segment pair with startLine1 and startLine2, advances both lines until each reaches its target,
 * zeroes the direction signs so the next setup recomputes them, and ends with resetLines.
 * alignLength and computeOrder share no state with the stepping.
 */
public final class LineInterpolator {

	/**
	 * Per-line stepper state: current point, target, error term d with its two increments, mode,
	 * and unit signs. startLine sets a sign only while it is 0.
	 */
	private int x1 = -1, y1 = -1, endX1 = -1, endY1 = -1, d1 = 0, diagonalStep1 = 0,
			straightStep1 = 0, mode1 = 0, ys1 = 0, xs1 = 0, x2 = -1, y2 = -1, endX2 = -1, endY2 = -1,
			d2 = 0, diagonalStep2 = 0, straightStep2 = 0, mode2 = 0, ys2 = 0, xs2 = 0;
	/**
	 * Counts run across all segments of one call, so each line can take at most 60 steps in total
	 * before buf1 or buf2 overflows.
	 */
	public int np1 = 0;
	public int np2 = 0;
	private int buf1[][] = new int[60][2];
	private int buf2[][] = new int[60][2];
	public int path1[][] = new int[60][2];
	public int path2[][] = new int[60][2];
	private int buf3[][] = new int[50][2];

	private void resetLines() {
		x1 = -1;
		y1 = -1;
		endX1 = -1;
		endY1 = -1;
		d1 = 0;
		diagonalStep1 = 0;
		straightStep1 = 0;
		mode1 = 0;
		ys1 = 0;
		xs1 = 0;

		x2 = -1;
		y2 = -1;
		endX2 = -1;
		endY2 = -1;
		d2 = 0;
		diagonalStep2 = 0;
		straightStep2 = 0;
		mode2 = 0;
		ys2 = 0;
		xs2 = 0;
	}

	/**
	 * Mode 0 steps x on every move when |dx| >= |dy|. From (0,0) to (4,2): d = 0, straightStep = 4,
	 * diagonalStep = -4, giving (1,0), (2,1), (3,1), (4,2).
	 */
	private void startLine1(int startX, int startY, int endX, int endY) {
		x1 = startX;
		y1 = startY;
		endX1 = endX;
		endY1 = endY;

		int m1 = Math.abs(endX1 - x1);
		int m2 = Math.abs(endY1 - y1);

		if (m1 >= m2) {
			mode1 = 0;
			d1 = 2 * m2 - m1;
			straightStep1 = 2 * m2;
			diagonalStep1 = 2 * (m2 - m1);

			if (ys1 == 0) {
				if (y1 > endY1) {
					ys1 = -1;
				} else {
					ys1 = 1;
				}
			}
			if (xs1 == 0) {
				if (x1 > endX1) {
					xs1 = -1;
				} else {
					xs1 = 1;
				}
			}
		} else {
			// Mode 1 steps y on every move when |dy| > |dx|. From (0,0) to (1,3): d = -1,
			// straightStep = 2, diagonalStep = -4, giving (0,1), (1,2), (1,3).
			mode1 = 1;
			d1 = 2 * m1 - m2;
			straightStep1 = 2 * m1;
			diagonalStep1 = 2 * (m1 - m2);

			if (ys1 == 0) {
				if (y1 > endY1) {
					ys1 = -1;
				} else {
					ys1 = 1;
				}
			}
			if (xs1 == 0) {
				if (x1 > endX1) {
					xs1 = -1;
				} else {
					xs1 = 1;
				}
			}
		}
	}

	private void startLine2(int startX, int startY, int endX, int endY) {
		x2 = startX;
		y2 = startY;
		endX2 = endX;
		endY2 = endY;

		int m1 = Math.abs(endX2 - x2);
		int m2 = Math.abs(endY2 - y2);

		if (m1 >= m2) {
			mode2 = 0;
			d2 = 2 * m2 - m1;
			straightStep2 = 2 * m2;
			diagonalStep2 = 2 * (m2 - m1);

			if (ys2 == 0) {
				if (y2 > endY2) {
					ys2 = -1;
				} else {
					ys2 = 1;
				}
			}
			if (xs2 == 0) {
				if (x2 > endX2) {
					xs2 = -1;
				} else {
					xs2 = 1;
				}
			}
		} else {
			mode2 = 1;
			d2 = 2 * m1 - m2;
			straightStep2 = 2 * m1;
			diagonalStep2 = 2 * (m1 - m2);

			if (ys2 == 0) {
				if (y2 > endY2) {
					ys2 = -1;
				} else {
					ys2 = 1;
				}
			}
			if (xs2 == 0) {
				if (x2 > endX2) {
					xs2 = -1;
				} else {
					xs2 = 1;
				}
			}
		}
	}

	/**
	 * Writes buf3[a] as eh's x paired with ev[a]'s y, taking the first eh entry at index a or
	 * later whose y is at least ev[a]'s y. With ev y values 5, 7 and eh rows (10,3), (20,6),
	 * (30,8), limit 2 gives (20,5), (30,7). Every call returns the same buf3 array.
	 */
	public final int[][] alignLength(int ev[][], int eh[][], byte limit) {
		long start = System.currentTimeMillis();
		int a = 0, b = 0;
		try {
			while (a < limit) {
				while (eh[b][1] < ev[a][1]) {
					b++;
				}

				buf3[a][0] = eh[b][0];
				buf3[a][1] = ev[a][1];
				a++;
				b = a;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ERROR EN EQUAL LENGTH");
		}

		long end = System.currentTimeMillis();
		return buf3;
	}

	public final void interpolatePath(int aPointArray[][],
			int aPointArraySecond[][]) {
		int startX1 = -1, startY1 = -1, targetX1 = 0, targetY1 = 0, startX2 = -1, startY2 = -1, targetX2 = 0, targetY2 = 0;
		boolean fin1 = false, fin2 = false;
		// per-axis arrival flags of both lines
		boolean xEnd1 = false, yEnd1 = false, xEnd2 = false, yEnd2 = false;
		np1 = 0;
		np2 = 0;
		int i = 1;

		x1 = aPointArray[0][0];
		y1 = aPointArray[0][1];

		x2 = aPointArraySecond[0][0];
		y2 = aPointArraySecond[0][1];

		long start = System.currentTimeMillis();
		while (true) {
			// Index i reads both arrays, so aPointArraySecond needs at least as many points as
			// aPointArray.
			if (i < aPointArray.length) {

				// skip the point when either path does not move
				if ((aPointArray[i][0] == x1 && aPointArray[i][1] == y1)
						|| (aPointArraySecond[i][0] == x2 && aPointArraySecond[i][1] == y2)) {
					i++;
				} else {

					startX1 = x1;
					startY1 = y1;
					targetX1 = aPointArray[i][0];
					targetY1 = aPointArray[i][1];
					fin1 = false;

					startX2 = x2;
					startY2 = y2;
					targetX2 = aPointArraySecond[i][0];
					targetY2 = aPointArraySecond[i][1];
					fin2 = false;

					startLine1(startX1, startY1, targetX1, targetY1);
					startLine2(startX2, startY2, targetX2, targetY2);

					// Each pass moves every unfinished line one step along its major axis, so a
					// segment adds max(|dx|, |dy|) points per line, and the line that arrives
					// first waits.
					while (fin1 == false || fin2 == false) {
						if (fin1 == false) {
							if (mode1 == 0) {
								x1 += xs1;

								if (d1 <= 0) {
									d1 += straightStep1;
								} else {
									d1 += diagonalStep1;
									y1 += ys1;
								}
							} else {
								y1 += ys1;
								if (d1 <= 0) {
									d1 += straightStep1;
								} else {
									d1 += diagonalStep1;
									x1 += xs1;
								}
							}

							buf1[np1][0] = x1;
							buf1[np1][1] = y1;
							np1++;

							if (y1 == targetY1) {
								yEnd1 = true;
							}
							if (x1 == targetX1) {
								xEnd1 = true;
							}

							if (xEnd1 && yEnd1) {
								fin1 = true;
							}
						}

						if (fin2 == false) {
							if (mode2 == 0) {
								x2 += xs2;
								if (d2 <= 0) {
									d2 += straightStep2;
								} else {
									d2 += diagonalStep2;
									y2 += ys2;
								}
							} else {
								y2 += ys2;
								if (d2 <= 0) {
									d2 += straightStep2;
								} else {
									d2 += diagonalStep2;
									x2 += xs2;
								}
							}

							buf2[np2][0] = x2;
							buf2[np2][1] = y2;
							np2++;

							if (y2 == targetY2) {
								yEnd2 = true;
							}
							if (x2 == targetX2) {
								xEnd2 = true;
							}

							if (xEnd2 && yEnd2) {
								fin2 = true;
							}
						}
					}

					fin1 = false;
					xEnd1 = false;
					yEnd1 = false;
					fin2 = false;
					xEnd2 = false;
					yEnd2 = false;

					ys1 = 0;
					xs1 = 0;
					ys2 = 0;
					xs2 = 0;
					i++;
				}
			} else {
				break;
			}
		}

		if (np1 != 0) {
			// arraycopy copies row references, so path1 rows become the buf1 rows and a later call
			// rewrites them; with no steps, path1[0] gets the start point.
			System.arraycopy(buf1, 0, path1, 0, np1);
		} else {
			path1[0][0] = x1;
			path1[0][1] = y1;
		}
		if (np2 != 0) {
			System.arraycopy(buf2, 0, path2, 0, np2);
		} else {
			path2[0][0] = x2;
			path2[0][1] = y2;
		}

		long end = System.currentTimeMillis();
		resetLines();
	}

	/**
	 * Ranks each index by how many other points have a y at least as large, so with distinct y
	 * values the greatest y gets rank 0. Ties are pushed apart; then the output starts at the
	 * rank-0 index and continues with the following indices in cyclic order. For y values 3, 9, 5
	 * the ranks are 2, 0, 1 and the result is 1, 2, 0.
	 */
	public static byte[] computeOrder(int points[][]) {
		byte aux = 0;
		int posInit = 0;
		byte a[] = new byte[points.length];

		// rank of each point by its y coordinate
		for (byte i = 0; i < points.length; i++) {
			for (byte j = 0; j < points.length; j++) {
				if ((i != j) && (points[i][1] <= points[j][1])) {
					aux++;
				}
				if (j == points.length - 1) {
					a[i] = aux;
				}
			}
			aux = 0;
		}

		// separate equal ranks
		for (byte i = 0; i < points.length; i++) {
			byte value = a[i];
			byte dup = 0;
			for (byte j = 0; j < points.length; j++) {
				if ((i != j) && (value == a[j])) {
					dup++;
					a[j] -= dup;
				}
			}
		}

		byte puntos[] = new byte[points.length];
		byte aux3 = 0;

		for (byte i = 0; ; i++) {
			if (a[i] == 0) {
				posInit = i;
				break;
			}
		}

		puntos[0] = (byte) posInit;
		byte ii = 0;
		if (posInit == points.length - 1) {
			ii = 0;
		} else {
			ii = (byte) (posInit + 1);
		}
		// remaining indices in cyclic order after the start point
		for (byte i = ii; ((i < points.length) && (i != posInit)); i++) {
			puntos[((int) a[posInit] + 1 + aux3)] = i;
			aux3++;
			if (i == points.length - 1) {
				i = -1;
			}
		}

		return puntos;
	}

}
