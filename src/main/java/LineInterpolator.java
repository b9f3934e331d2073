/**
 * Steps two polylines in lockstep with Bresenham's line algorithm. Fields ending in 1 belong to
 * the first line and those ending in 2 to the second. Output lives in fixed 60-row buffers.
 */
public final class LineInterpolator {

	private int x1 = -1, y1 = -1, x1_f = -1, y1_f = -1, d1 = 0, pe1 = 0,
			ase1 = 0, mode1 = 0, ys1 = 0, xs1 = 0, x2 = -1, y2 = -1, x2_f = -1, y2_f = -1,
			d2 = 0, pe2 = 0, ase2 = 0, mode2 = 0, ys2 = 0, xs2 = 0;
	public int np1 = 0;
	public int np2 = 0;
	private int buf1[][] = new int[60][2];
	private int buf2[][] = new int[60][2];
	public int path1[][] = new int[60][2];
	public int path2[][] = new int[60][2];
	private int buf3[][] = new int[50][2];

	private void initiate() {
		x1 = -1;
		y1 = -1;
		x1_f = -1;
		y1_f = -1;
		d1 = 0;
		pe1 = 0;
		ase1 = 0;
		mode1 = 0;
		ys1 = 0;
		xs1 = 0;

		x2 = -1;
		y2 = -1;
		x2_f = -1;
		y2_f = -1;
		d2 = 0;
		pe2 = 0;
		ase2 = 0;
		mode2 = 0;
		ys2 = 0;
		xs2 = 0;
	}

	/**
	 * Mode 0 steps x on every move when |dx| >= |dy|. From (0,0) to (4,2): d = 0, ase = 4, pe =
	 * -4, giving (1,0), (2,1), (3,1), (4,2).
	 */
	private void initiate(int x_ini, int y_ini, int x_fin, int y_fin) {
		x1 = x_ini;
		y1 = y_ini;
		x1_f = x_fin;
		y1_f = y_fin;

		int m1 = Math.abs(x1_f - x1);
		int m2 = Math.abs(y1_f - y1);

		if (m1 >= m2) {
			mode1 = 0;
			d1 = 2 * m2 - m1;
			ase1 = 2 * m2;
			pe1 = 2 * (m2 - m1);

			// Signs are set only while they are 0. interpolatePath clears them after each segment,
			// so every segment recomputes its direction.
			if (ys1 == 0) {
				if (y1 > y1_f) {
					ys1 = -1;
				} else {
					ys1 = 1;
				}
			}
			if (xs1 == 0) {
				if (x1 > x1_f) {
					xs1 = -1;
				} else {
					xs1 = 1;
				}
			}
		} else {
			mode1 = 1;
			d1 = 2 * m1 - m2;
			ase1 = 2 * m1;
			pe1 = 2 * (m1 - m2);

			if (ys1 == 0) {
				if (y1 > y1_f) {
					ys1 = -1;
				} else {
					ys1 = 1;
				}
			}
			if (xs1 == 0) {
				if (x1 > x1_f) {
					xs1 = -1;
				} else {
					xs1 = 1;
				}
			}
		}
	}

	private void initiate2(int x_ini2, int y_ini2, int x_fin2, int y_fin2) {
		x2 = x_ini2;
		y2 = y_ini2;
		x2_f = x_fin2;
		y2_f = y_fin2;

		int m1 = Math.abs(x2_f - x2);
		int m2 = Math.abs(y2_f - y2);

		if (m1 >= m2) {
			mode2 = 0;
			d2 = 2 * m2 - m1;
			ase2 = 2 * m2;
			pe2 = 2 * (m2 - m1);

			if (ys2 == 0) {
				if (y2 > y2_f) {
					ys2 = -1;
				} else {
					ys2 = 1;
				}
			}
			if (xs2 == 0) {
				if (x2 > x2_f) {
					xs2 = -1;
				} else {
					xs2 = 1;
				}
			}
		} else {
			mode2 = 1;
			d2 = 2 * m1 - m2;
			ase2 = 2 * m1;
			pe2 = 2 * (m1 - m2);

			if (ys2 == 0) {
				if (y2 > y2_f) {
					ys2 = -1;
				} else {
					ys2 = 1;
				}
			}
			if (xs2 == 0) {
				if (x2 > x2_f) {
					xs2 = -1;
				} else {
					xs2 = 1;
				}
			}
		}
	}

	/**
	 * For each a below limit, scans eh from index a to the first y not below ev[a]'s y, then pairs
	 * that x with ev[a]'s y. Every call returns the same shared 50-row buf3. Running off eh is
	 * printed and leaves the rows already written.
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

	/**
	 * The second array must hold at least as many points as the first. Each line's total steps
	 * must stay under 60.
	 */
	public final void interpolatePath(int aPointArray[][],
			int aPointArraySecond[][]) {
		int a_ini = -1, b_ini = -1, a_fin = 0, b_fin = 0, a_ini2 = -1, b_ini2 = -1, a_fin2 = 0, b_fin2 = 0;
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
			if (i < aPointArray.length) {

				// skip the point when either path does not move
				if ((aPointArray[i][0] == x1 && aPointArray[i][1] == y1)
						|| (aPointArraySecond[i][0] == x2 && aPointArraySecond[i][1] == y2)) {
					i++;
				} else {

					a_ini = x1;
					b_ini = y1;
					a_fin = aPointArray[i][0];
					b_fin = aPointArray[i][1];
					fin1 = false;

					a_ini2 = x2;
					b_ini2 = y2;
					a_fin2 = aPointArraySecond[i][0];
					b_fin2 = aPointArraySecond[i][1];
					fin2 = false;

					initiate(a_ini, b_ini, a_fin, b_fin);
					initiate2(a_ini2, b_ini2, a_fin2, b_fin2);

					// The line that reaches its endpoint first stops adding points, so np1 and np2
					// may differ.
					while (fin1 == false || fin2 == false) {
						if (fin1 == false) {
							if (mode1 == 0) {
								x1 += xs1;

								if (d1 <= 0) {
									d1 += ase1;
								} else {
									d1 += pe1;
									y1 += ys1;
								}
							} else {
								y1 += ys1;
								if (d1 <= 0) {
									d1 += ase1;
								} else {
									d1 += pe1;
									x1 += xs1;
								}
							}

							buf1[np1][0] = x1;
							buf1[np1][1] = y1;
							np1++;

							if (y1 == b_fin) {
								yEnd1 = true;
							}
							if (x1 == a_fin) {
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
									d2 += ase2;
								} else {
									d2 += pe2;
									y2 += ys2;
								}
							} else {
								y2 += ys2;
								if (d2 <= 0) {
									d2 += ase2;
								} else {
									d2 += pe2;
									x2 += xs2;
								}
							}

							buf2[np2][0] = x2;
							buf2[np2][1] = y2;
							np2++;

							if (y2 == b_fin2) {
								yEnd2 = true;
							}
							if (x2 == a_fin2) {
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
			// Copies row references, so path1 rows share buf1's arrays. Only the first np1 rows
			// are current.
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
		initiate();
	}

	/**
	 * Returns point indices in cyclic order, starting at the point ranked 0 by y. For y values {5,
	 * 5, 3}: ranks {1, 0, 2}, start 1, result {1, 2, 0}. Byte indices limit points to 127.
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
