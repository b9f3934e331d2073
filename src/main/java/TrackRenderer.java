/*
 * Builds and draws a pseudo-3D road of five nodes from near to far, with keyframed horizontal
 * bends and hills, roadside object tracks, racers placed by race time, and finish or checkpoint
 * lines. update() reads times and speed from the RaceController and steps the bend and hill state
 * machines. It then rebuilds the nodes and the edge paths between them with LineInterpolator,
 * places side objects, racers and lines, and copies its results into the saved arrays that paint()
 * mostly reads. The constructor, setKeyframes, setColors and loadSprites must run before the first
 * update or paint, and releaseMemory nulls much of that state.
 */
import javax.microedition.lcdui.Graphics;

/**************************************************************************
 *
 *  CLASE PARA EL DIBUJO Y GESTION DE LA PISTA
 *
 **************************************************************************/
public final class TrackRenderer {

	/****** VARIABLES DE CONTROL ****/
	public static final int screenBottomY = GameView.screenHeight;
	/**
	 * The nearest road row is placed at this y, 120 pixels above the bottom of the screen; farther
	 * rows get smaller y values.
	 */
	public static final int horizonY = screenBottomY - 120;
	/**
	 * Left x of the nearest road row, reloaded into originX at the start of every node pass.
	 */
	public static final int baseY = GameView.screenWidth / 2 - 112;
	/**
	 * Width of the row being built; set to 224 before a pass and reduced by twice edgeInset after
	 * each row.
	 */
	private int xOffset = 0;
	/**
	 * Left edge x of the row being built; grows by edgeInset, plus scrollSpeed on bent rows.
	 */
	private int originX = baseY;
	/**
	 * Right edge x of the row being built, recomputed as originX + xOffset after each step.
	 */
	private int trackX = originX + xOffset;
	/**
	 * y of the row being built; after each node is stored it drops by rowRise, adjusted by
	 * hillShift.
	 */
	private int trackY = horizonY;
	/**
	 * Race time from the host, refreshed at the start of each update.
	 */
	private long currentTime = 0;
	/**
	 * Race time of the last tick; ticking turns true only when at least 4 time units have passed
	 * since it.
	 */
	private long lastFrameTime = 0;
	/**
	 * Number of road nodes; the four strips between them and most arrays below are sized from it.
	 */
	private static byte segmentCount = 5;
	/**
	 * Left edge point (x, y) of each node, nearest first, shifted by frameOffset.
	 */
	private int[][] startPoints = new int[segmentCount][2];
	/**
	 * Right edge point of each node, paired with startPoints by index.
	 */
	private int[][] endPoints = new int[segmentCount][2];
	/**
	 * After updateTrackNodes, row 0 is the nearest node's left point and each row i above 0 is the
	 * left path point of strip i at animFrame[i], so the point slides along the strip.
	 */
	private int[][] prevStartPoints = new int[segmentCount][2];
	/**
	 * Right-side counterpart of prevStartPoints, taken from rightPaths.
	 */
	private int[][] prevEndPoints = new int[segmentCount][2];
	/**
	 * These four saved arrays are refilled by saveFrameState at the end of each update and read by
	 * paint.
	 */
	private int[][] savedEndPoints = new int[segmentCount][2];
	private int[][] savedStartPoints = new int[segmentCount][2];
	private int[][] savedPrevStartPoints = new int[segmentCount][2];
	private int[][] savedPrevEndPoints = new int[segmentCount][2];
	/**
	 * Vertical gap in pixels from node i to node i + 1 before hill adjustment.
	 */
	private int[] rowRise = new int[segmentCount];
	/**
	 * Pixels each edge moves inward from node i to node i + 1.
	 */
	private int[] edgeInset = new int[segmentCount];
	/**
	 * Used for alignLength in computeTrajectory.
	 */
	private LineInterpolator trajectory;
	/**
	 * Runs interpolatePath for each strip; its path1, path2, np1 and np2 are read right after each
	 * call.
	 */
	private LineInterpolator trajectoryCalc = new LineInterpolator();
	/**
	 * Left edge points of each strip; the constructor sizes the strips for 1, 50, 35, 25 and 18
	 * points, the most computeTrajectory can copy in.
	 */
	private int[][][] leftPaths = new int[segmentCount][2][2];
	/**
	 * Right edge points, the same shape as leftPaths and filled in step with it.
	 */
	private int[][][] rightPaths = new int[segmentCount][2][2];
	/**
	 * Saved copies of the paths, read by drawBorders and drawStrip.
	 */
	private int[][][] savedRightPaths = new int[segmentCount][2][2];
	private int[][][] savedLeftPaths = new int[segmentCount][2][2];
	/**
	 * At the end of nextAnimationFrame, curStart gets curAnimEnd and curEnd gets curAnimStart.
	 */
	private int[][] curStart = new int[segmentCount][2];
	private int[][] curEnd = new int[segmentCount][2];
	/**
	 * Path points at animFrame for each strip: curAnimStart comes from rightPaths and curAnimEnd
	 * from leftPaths.
	 */
	private int[][] curAnimStart = new int[segmentCount][2];
	private int[][] curAnimEnd = new int[segmentCount][2];
	/**
	 * Number of points in each strip's edge paths after alignment; 0 until the first update.
	 */
	private byte[] stripIndex = new byte[segmentCount];
	/**
	 * Index of the point each strip has reached along its paths; it returns to 0 when a segment
	 * step ends and then moves in proportion to percent.
	 */
	private int[] animFrame = new int[segmentCount];
	private int[] savedAnimFrame = new int[segmentCount];
	/**
	 * Number of strips computeTrajectory runs for in each update.
	 */
	private byte stripCount = segmentCount;
	/**
	 * One flag per strip; starts alternating and flips for strips 1 to 4 each time a segment step
	 * ends, which swaps the two stripe colours so the ground seems to move.
	 */
	public boolean[] leftFlags = new boolean[segmentCount];
	public boolean[] savedLeftFlags = new boolean[segmentCount];
	/**
	 * Frames per segment step, set from speed in updateTiming; -1 until the first update.
	 */
	public int stepCount = -1;
	/**
	 * Index of the last path point of each strip, as returned by computeTrajectory.
	 */
	private int[] objectLevels = new int[segmentCount];
	/**
	 * Frame within the current segment step; it wraps to 0 on reaching stepCount, and many checks
	 * treat 0 as the start of a step.
	 */
	private int frameCounter = 1;
	/**
	 * Number of points animFrame advances on this update.
	 */
	private int[] animStep = new int[segmentCount];
	private Sprite[] sprites = null;
	/**
	 * Number of side object tracks, replaced by setKeyframes with the length of objectFrames;
	 * being static, all instances share it.
	 */
	private static byte trackCount = 3;
	/**
	 * Per track and strip, x and y of the object copy placed past the right road edge;
	 * drawSideObjects reads it as the right copy.
	 */
	private int[][][] leftTop = null;
	private int[][][] savedLeftTop = null;
	/**
	 * Per track and strip, x and y of the copy placed past the left road edge.
	 */
	private int[][][] leftBottom = null;
	private int[][][] savedLeftBottom = null;
	/**
	 * Per track and strip, the node an object stands at, counting down from segmentCount - 1 to 0
	 * as the road moves.
	 */
	private byte[][] stripPhase = null;
	/**
	 * cycleCounter counts segment steps since the track's cycle started, cycleMax is the number of
	 * strips, and cycleLength is how many strips the loops in updateSideObjects and
	 * drawSideObjects visit.
	 */
	private byte[] cycleCounter = null;
	private byte[] cycleMax = null;
	private byte[] cycleLength = null;
	/**
	 * threshold as of the last saveFrameState; the sky and the side objects use it.
	 */
	private int savedThreshold = 0;
	/**
	 * scrollSpeed, savedScrollSpeed and hillShift are static, so all instances share them, and only
	 * releaseMemory resets them.
	 */
	private static int scrollSpeed = 0;
	/**
	 * scrollSpeed as of the last saveFrameState; drawSky reads it.
	 */
	private static int savedScrollSpeed = 0;
	/**
	 * State of the horizontal curve: 3 idle, 0 ramping toward the target, 1 holding, 2 returning
	 * to straight.
	 */
	private byte bendState = 3;
	/**
	 * Ticks counted before bendLimit moves down one node during the ramp.
	 */
	private int bendTimer = 0;
	/**
	 * Ticks spent holding, compared with column 2 of the keyframe row.
	 */
	private int bendDelay = 0;
	/**
	 * Nodes past this index take scrollSpeed as extra sideways shift; segmentCount means none.
	 */
	private int bendLimit = segmentCount;
	/**
	 * Row of bendKeyframes in use.
	 */
	private int bendIndex = 0;
	/**
	 * False once the last row has run; updateBends then does nothing.
	 */
	private boolean bendActive = true;
	/**
	 * True when the row's target is zero or above, so scrollSpeed is ramped up and later brought
	 * back down.
	 */
	private boolean bendDirectionUp = true;
	private static int hillShift = 0;
	/**
	 * The hill fields mirror the bend fields above but drive hillShift from hillKeyframes.
	 */
	private byte hillState = 3;
	private int hillIndex = 0;
	private int hillTimer = 0;
	private int hillDelay = 0;
	private int hillLimit = segmentCount;
	private boolean hillActive = true;
	private boolean hillDirectionUp = true;
	/**
	 * True on updates where race time has moved at least 4 units; the curve machines step only
	 * then, so their speed follows race time rather than frame rate.
	 */
	private boolean ticking = false;
	/**
	 * Smallest y of the first right path point over the strips above 0, reset to 500 before each
	 * node pass; it marks the highest road row on screen.
	 */
	private int threshold = 500;
	/**
	 * While true, drawStrip tests each leading row against hillShift and threshold before drawing
	 * it.
	 */
	private boolean skipDraw = true;
	/**
	 * Holds the hide decision for the current strip inside drawSideObjects; reset after each
	 * strip.
	 */
	private boolean skipObjects = false;
	/**
	 * stripDrawn is refreshed from stripSolid by saveFrameState and marks strips whose objects
	 * drawSideObjects keeps showing.
	 */
	private boolean[][] stripSolid = null;
	private boolean[][] stripDrawn = null;
	/**
	 * Progress through the current segment step, 0 to 100.
	 */
	private byte percent = 0;
	/**
	 * Last segmentPercent seen; percentChanged is true only on the update where segmentPercent
	 * moves.
	 */
	private byte lastPercent;
	private boolean percentChanged = false;
	/**
	 * Background layers drawn by drawSky; the near one scrolls twice as fast.
	 */
	private Sprite nearLayer;
	private Sprite farLayer = null;
	/**
	 * Per strip, whether the strip rose above every nearer strip in the last node pass; strip 0 is
	 * set true and computeTrajectory does not change it.
	 */
	private boolean[] trackVisible = new boolean[segmentCount];
	private RaceController host = null;
	/**
	 * Each bend or hill row holds a start time, a target shift and a hold length in ticks.
	 */
	private int[][] bendKeyframes = null;
	private int[][] hillKeyframes = null;
	/**
	 * Per track, rows of start time, end time, side (-1 left, 1 right, 0 both), offset as a
	 * percent of road width, and a flag that enables the selection check when nonzero.
	 */
	private int[][][] objectAnim = null;
	/**
	 * Row of objectAnim each track is on; it advances when a cycle starts.
	 */
	private int[] animIndex = null;
	/**
	 * Per track, the same 3, 0, 1, 2 cycle as the curves: 3 idle, 0 adding strips, 1 recycling
	 * objects, 2 letting them park at node 0.
	 */
	private byte[] stripState = null;
	/**
	 * Number of countdown steps in one pass over the strips; sprite frames 0 to laneCount - 1 are
	 * used for side objects.
	 */
	private byte laneCount = 10;
	/**
	 * Per track and strip, the sprite frame to show; laneCount or more means hidden.
	 */
	private byte[][] stripCountdown = null;
	private byte[][] savedStripCountdown;
	/**
	 * Which strip the step cycle is on, 0 to segmentCount - 2.
	 */
	private byte segmentIndex = 0;
	/**
	 * Progress through all four segment steps together, 0 to 99.
	 */
	private byte segmentPercent = 0;
	/**
	 * Per tenth of segmentPercent: laneActive turns false once that tenth is passed, and laneDone
	 * lets each tenth raise laneChanged only once per pass.
	 */
	private boolean[] laneDone = new boolean[laneCount];
	private boolean[] laneActive = new boolean[laneCount];
	private byte[] stripOrder = new byte[segmentCount - 1];
	/**
	 * Colours of the full-width band behind each row (colorA, colorB) and of the road itself
	 * (colorA2, colorB2), recomputed per strip in drawGround.
	 */
	private int[] colorA = new int[]{10, 0, 0};
	private int[] colorB = new int[]{30, 0, 0};
	private int[] colorA2 = new int[3];
	private int[] colorB2 = new int[]{20, 20, 20};
	/**
	 * rangeA feeds colorA and colorB, rangeB feeds colorA2 and colorB2. Entries 0 to 2 are the
	 * near RGB, 3 to 5 mark a channel as fixed when 1, and 6 to 8 are the far RGB, so arrays given
	 * to setColors need nine entries.
	 */
	private int[] rangeA = new int[]{10, 0, 0, 0, 0, 0};
	private int[] rangeB = new int[6];
	/**
	 * Added to each channel for the second stripe colour; drawBorders adds twice this.
	 */
	private static int stripeHalfWidth = 10;
	/**
	 * Border RGB in entries 0 to 2 and fixed-channel flags in 3 to 5.
	 */
	private int[] bgColor = new int[]{10, 0, 0, 0, 0, 0};
	/**
	 * Per racer; [0] is the position across the road as a percent of its width.
	 */
	private int[][] objectPos = null;
	/**
	 * Per racer screen x and y, computed by updateEnemies.
	 */
	private int[][] objectScreen = null;
	private byte objectCount = 0;
	/**
	 * Race time at which each racer is level with the player, read from the host each update.
	 */
	private long[] objectTimes = null;
	/**
	 * Strip and path index each racer was last located at.
	 */
	private int[][] objectTrack = null;
	/**
	 * objectHit is computed each update; objectVisible is its copy taken by saveFrameState and
	 * read by isObjectVisible.
	 */
	private boolean[] objectHit = null;
	private boolean[] objectVisible = null;
	/**
	 * Time units covered by one strip; the totals, 4 × 20 = 80, are the window in which a line or
	 * racer is placed on the road.
	 */
	private static byte rangeWidth = 20;
	private static byte rangeHeight = 20;
	public static int stripWidthTotal = (segmentCount - 1) * rangeWidth;
	public static int stripHeightTotal = (segmentCount - 1) * rangeHeight;
	/**
	 * Horizontal shift from the host's player offset, added to every node x.
	 */
	private int frameOffset = 0;
	private int drawCount = 0;
	/**
	 * Number of finish or checkpoint lines handled; the hit arrays are sized by it.
	 */
	private byte labelCount = 1;
	/**
	 * Times of the finish or checkpoint lines, indexed by host.checkpoint.
	 */
	private int[] targetTimes = null;
	/**
	 * Tracks below this get sprite frames and are lifted by sprite height; track objectTrackLimit
	 * - 1 is drawn as a tiled row.
	 */
	private byte objectTrackLimit = 6;
	/**
	 * hitStart and hitEnd hold per line the left and right ends on the road in [0..1] and the
	 * second line's ends in [2..3]; lastHit and lastHitEnd freeze the second line once within
	 * hitWindow.
	 */
	private int[][] hitRange = null;
	private int[][] hitStart = null;
	private int[][] hitEnd = null;
	private int[][] lastHit = null;
	private int[][] lastHitEnd = null;
	private boolean[] hitShown = null;
	/**
	 * Line ends as a percent of road width; -10 and 110 make the line overhang each edge by a
	 * tenth.
	 */
	private int[][] hitLeft = null;
	private int[][] hitRight = null;
	/**
	 * Post heights, 0 to 100, for the current line [0] and the second line [1]; they grow as the
	 * line nears.
	 */
	private int[] barLevels = null;
	private byte[] barStates = null;
	private int sumLevels = 0;
	/**
	 * Number of shading bars above the line: 30 when far, falling to 0 on arrival.
	 */
	public byte shadowLevel = 0;
	/**
	 * True only until the first update ends; that update runs as if speed were 1.
	 */
	private boolean initialized = true;
	/**
	 * Time units before a checkpoint line's time from which the second line stops following the
	 * road.
	 */
	private byte hitWindow = 40;

	/*************************************************************************
	 *
	 *      M E T O D O S
	 *
	 *************************************************************************/

	/************************************************************************
	 *
	 *    PARAMETROS: times, TIEMPOS DE LAS LINEAS DE META
	 *
	 ************************************************************************/
	public TrackRenderer(RaceController controller, int[] times) {
		// Point capacity of each strip's paths; strip 0 joins node 0 to itself, so one point is
		// enough.
		leftPaths[0] = new int[1][2];
		leftPaths[1] = new int[50][2];
		leftPaths[2] = new int[35][2];
		leftPaths[3] = new int[25][2];
		leftPaths[4] = new int[18][2];
		rightPaths[0] = new int[1][2];
		rightPaths[1] = new int[50][2];
		rightPaths[2] = new int[35][2];
		rightPaths[3] = new int[25][2];
		rightPaths[4] = new int[18][2];
		savedLeftPaths[0] = new int[1][2];
		savedLeftPaths[1] = new int[50][2];
		savedLeftPaths[2] = new int[35][2];
		savedLeftPaths[3] = new int[25][2];
		savedLeftPaths[4] = new int[18][2];
		savedRightPaths[0] = new int[1][2];
		savedRightPaths[1] = new int[50][2];
		savedRightPaths[2] = new int[35][2];
		savedRightPaths[3] = new int[25][2];
		savedRightPaths[4] = new int[18][2];

		// computeTrajectory sets visibility only for strips above 0, so the nearest strip is
		// marked here.
		trackVisible[0] = true;
		host = controller;
		targetTimes = new int[times.length];
		// A private copy, so later changes to the caller's array have no effect.
		System.arraycopy(times, 0, targetTimes, 0, times.length);
		// One slot per racer in every racer array below.
		objectCount = host.playerCount;
		objectTimes = new long[objectCount];
		objectTrack = new int[objectCount][2];
		objectScreen = new int[objectCount][2];
		objectPos = new int[objectCount][2];
		objectHit = new boolean[objectCount];
		objectVisible = new boolean[objectCount];
		hitRange = new int[labelCount][2];
		hitStart = new int[labelCount][4];
		hitEnd = new int[labelCount][4];
		lastHit = new int[labelCount][2];
		lastHitEnd = new int[labelCount][2];
		hitShown = new boolean[labelCount];
		// Two post heights: one for the current line and one for the second line at checkpoint 1.
		barLevels = new int[2];
		barStates = new byte[labelCount];
		barStates[0] = 0;
		hitLeft = new int[labelCount][2];
		hitLeft[0][0] = -10;
		hitLeft[0][1] = 0;
		hitRight = new int[labelCount][2];
		hitRight[0][0] = 110;
		hitRight[0][1] = 0;

		// Even strips start true, giving true, false, true, false, true.
		for (int i = 0; i < segmentCount; i++) {
			boolean leftValue = false;
			if (i % 2 == 0) {
				leftValue = true;
			}

			leftFlags[i] = leftValue;
			savedLeftFlags[i] = leftValue;
			objectLevels[i] = 1;
		}

		currentTime = 0;

		/************** INICIO NODOS DEL SUELO *************************/

		trajectory = new LineInterpolator();
		rowRise[0] = 20;
		rowRise[1] = 12;
		rowRise[2] = 7;
		rowRise[3] = 4;
		rowRise[4] = 2;
		edgeInset[0] = 40;
		edgeInset[1] = 25;
		edgeInset[2] = 15;
		edgeInset[3] = 8;
		edgeInset[4] = 4;
		originX = baseY;
		trackX = 0;
		xOffset = 224;
		trackY = horizonY;
		trackX = originX + xOffset;
		// Builds the five road nodes from near to far. Each step raises y by rowRise and pulls
		// both edges in by edgeInset. With no curve the width goes 224, 144, 94, 64, 48 and y
		// climbs 20, 12, 7, 4, 2 pixels. baseY is screenWidth / 2 - 112, and 112 is half of 224,
		// so the nearest row is centred.
		for (int i = 0; i < segmentCount; i++) {
			startPoints[i][0] = originX + frameOffset;
			startPoints[i][1] = trackY;
			endPoints[i][0] = trackX + frameOffset;
			endPoints[i][1] = trackY;

			// With the starting hillLimit of segmentCount no index reaches the first two branches,
			// so each row rises rowRise[i] + hillShift.
			if (i > hillLimit) {
				trackY -= rowRise[i] - hillShift;
			} else if (i == hillLimit) {
				trackY -= rowRise[i] + 0;
			} else {
				trackY -= rowRise[i] + hillShift;
			}

			// bendLimit also starts at segmentCount, so no row takes scrollSpeed here.
			if (i >= bendLimit) {
				originX += edgeInset[i] + scrollSpeed;
			} else {
				originX += edgeInset[i];
			}
			xOffset -= edgeInset[i] * 2;
			trackX = originX + xOffset;
		}
	}

	/*************************************************************************
	 *
	 *   ASIGNA TODOS LOS PARAMETROS DE MOVIMIENTO A PARTIR DE LOS ARRAYS
	 *
	 *************************************************************************/
	public final void setKeyframes(int[][] bendFrames, int[][] hillFrames, int[][][] objectFrames) {
		// Marks strip 0 visible, as the constructor does.
		trackVisible[0] = true;
		// Every per-track array below is sized from this, and loadSprites sizes sprites from it
		// too.
		trackCount = (byte) objectFrames.length;
		animIndex = new int[trackCount];
		cycleCounter = new byte[trackCount];
		cycleMax = new byte[trackCount];
		cycleLength = new byte[trackCount];
		stripState = new byte[trackCount];
		leftTop = new int[trackCount][segmentCount - 1][3];
		savedLeftTop = new int[trackCount][segmentCount - 1][3];
		leftBottom = new int[trackCount][segmentCount - 1][3];
		savedLeftBottom = new int[trackCount][segmentCount - 1][3];
		stripPhase = new byte[trackCount][segmentCount - 1];
		stripSolid = new boolean[trackCount][segmentCount - 1];
		stripDrawn = new boolean[trackCount][segmentCount];
		stripCountdown = new byte[trackCount][segmentCount - 1];
		savedStripCountdown = new byte[trackCount][segmentCount - 1];

		for (byte lane = 0; lane < laneCount; lane++) {
			laneActive[lane] = true;
		}

		for (byte track = 0; track < trackCount; track++) {
			cycleCounter[track] = 0;
			// A new cycle can fill all four strips; cycleLength starts at 1.
			cycleMax[track] = (byte) (segmentCount - 1);
			cycleLength[track] = 1;

			for (byte strip = 0; strip < (byte) (segmentCount - 1); strip++) {
				stripSolid[track][strip] = false;
				// Objects start at the farthest node with a countdown of laneCount, which
				// drawSideObjects treats as hidden.
				stripPhase[track][strip] = (byte) (segmentCount - 1);
				if (strip < segmentCount - 1) {
					stripCountdown[track][strip] = laneCount;
					savedStripCountdown[track][strip] = laneCount;
				}
			}

			// All tracks start idle.
			stripState[track] = 3;
		}

		// bendFrames and hillFrames must each have at least one row.
		bendKeyframes = new int[bendFrames.length][bendFrames[0].length];
		hillKeyframes = new int[hillFrames.length][hillFrames[0].length];
		// The fields now refer to the caller's arrays rather than copies; releaseMemory drops
		// these references.
		bendKeyframes = bendFrames;
		hillKeyframes = hillFrames;
		objectAnim = objectFrames;
	}

	/****************************************************************************
	 *
	 *    CARGA DE COLORES INICIALES DEL SUELO Y DE LOS BORDES
	 *
	 ***************************************************************************/
	public final void setColors(int[] groundColorsA, int[] groundColorsB, int[] borderColors) {
		// Held by reference and read by drawGround and drawBorders on each paint.
		this.rangeA = groundColorsA;
		this.rangeB = groundColorsB;
		this.bgColor = borderColors;
	}

	/******************************************************************
	 *
	 *    CARGA DE SPRITES A PARTIR DE IMAGENES
	 *
	 ******************************************************************/
	public final void loadSprites(String[] paths) {
		// Needs trackCount of at least six and eight paths: six track sprites, then the near and
		// far background layers.
		sprites = new Sprite[trackCount];
		sprites[0] = new Sprite(paths[0], 10, 10);
		sprites[1] = new Sprite(paths[1], 10, 10);
		sprites[2] = new Sprite(paths[2], 10, 10);
		sprites[3] = new Sprite(paths[3], 10, 10);
		sprites[4] = new Sprite(paths[4], 10, 10);
		sprites[5] = new Sprite(paths[5], 10, 1);
		nearLayer = new Sprite(paths[6], 1, 1);
		farLayer = new Sprite(paths[7], 1, 1);
	}

	/***********************************************************************
	 *
	 *    OPTIMIZA LA MEMORIA LIBERANDO LAS VARIABLES INNECESARIAS
	 *
	 ***********************************************************************/
	public final void releaseMemory() {
		// Pauses 100 ms, ignoring interruption, before asking for garbage collection.
		try {
			Thread.sleep(100);
		} catch (Exception e) {
		}

		System.gc();
		// update and paint read many of the fields cleared here, so neither may run after this
		// call.
		hillKeyframes = null;
		bendKeyframes = null;
		objectAnim = null;
		prevStartPoints = null;
		prevEndPoints = null;
		savedEndPoints = null;
		savedStartPoints = null;
		savedPrevStartPoints = null;
		savedPrevEndPoints = null;
		edgeInset = null;
		rowRise = null;
		stripSolid = null;
		savedStripCountdown = null;
		stripCountdown = null;
		cycleMax = null;
		cycleLength = null;
		cycleCounter = null;
		stripPhase = null;
		nearLayer = null;
		farLayer = null;
		sprites = null;
		leftPaths = null;
		rightPaths = null;
		savedRightPaths = null;
		savedLeftPaths = null;
		curStart = null;
		curAnimStart = null;
		// Resetting the shared statics lets the next instance start with a straight, flat road.
		hillShift = 0;
		scrollSpeed = 0;
		savedScrollSpeed = 0;
	}

	/**********************************************************************
	 *
	 *    POSICION HORIZONTAL (%) DE LOS OBJETOS SOBRE LA PISTA
	 *
	 *********************************************************************/
	public final void setObjectPos(byte index, int x, int y) {
		// x is the percent across the road used by updateEnemies; once the racer is passed, above
		// 50 drifts right and below 50 drifts left.
		objectPos[index][0] = x;
		objectPos[index][1] = y;
	}

	public final int getObjectPosX(byte index) {
		return objectPos[index][0];
	}

	public final void setObjectPosX(byte index, int x) {
		objectPos[index][0] = x;
	}

	public final void addObjectPosX(byte index, int delta) {
		objectPos[index][0] += delta;
	}

	/**
	 * Current bend shift, shared by all instances.
	 */
	public static int getScrollSpeed() {
		return scrollSpeed;
	}

	/********************************************************************
	 *
	 *    MAQUINA DE ESTADOS DEL DESPLAZAMIENTO HORIZONTAL DE LA PISTA
	 *
	 *******************************************************************/
	private void setBendState(byte state) {
		boolean changed = false;
		// Only the forward cycle 3, 0, 1, 2, 3 is accepted. Any other request leaves bendState
		// unchanged.
		switch (state) {
			case 0:
				if (bendState == 3) {
					changed = enterBendRamp();
				}
				break;

			case 1:
				if (bendState == 0) {
					changed = enterBendHold();
				}
				break;

			case 2:
				if (bendState == 1) {
					changed = enterBendReturn();
				}
				break;

			case 3:
				if (bendState == 2) {
					changed = enterBendIdle();
				}
				break;

			default:
				break;
		}

		// Every enter method called above returns true, so a request that matches the cycle always
		// moves the state.
		if (changed) {
			bendState = state;
		}
	}

	private static boolean enterBendRamp() {
		return true;
	}

	private static boolean enterBendHold() {
		return true;
	}

	private static boolean enterBendReturn() {
		return true;
	}

	// Pasa al siguiente tramo de la curva horizontal
	private boolean enterBendIdle() {

		// Past the last keyframe the index is held on the last row and the curve stops, so later
		// reads of bendKeyframes[bendIndex] stay in bounds.
		if (bendIndex < bendKeyframes.length) {
			bendIndex++;
		}
		if (bendIndex == bendKeyframes.length) {
			bendActive = false;
			bendIndex--;
		}

		// Resetting bendLimit makes the next ramp sweep again from the far node.
		bendLimit = segmentCount;
		return true;
	}

	/********************************************************************
	 *
	 *    MAQUINA DE ESTADOS DEL DESPLAZAMIENTO VERTICAL DE LA PISTA
	 *
	 *******************************************************************/
	private void setHillState(byte state) {
		// Same forward-only cycle as setBendState, applied to hillState.
		boolean change = false;

		switch (state) {
			case 0:
				if (hillState == 3)
					change = enterHillRamp();
				break;

			case 1:
				if (hillState == 0)
					change = enterHillHold();
				break;

			case 2:
				if (hillState == 1)
					change = enterHillReturn();
				break;

			case 3:
				if (hillState == 2)
					change = enterHillIdle();
				break;

			default:
				break;
		}

		if (change)
			hillState = state;
	}

	private static boolean enterHillRamp() {
		return true;
	}

	private static boolean enterHillHold() {
		return true;
	}

	private static boolean enterHillReturn() {
		return true;
	}

	// Pasa al siguiente tramo de la curva vertical
	private boolean enterHillIdle() {

		// Moves to the next hill row; on the last row it stops the hill machine with hillIndex
		// held there, and hillLimit goes back to segmentCount for the next ramp.
		if (hillIndex < hillKeyframes.length) {
			hillIndex++;
		}
		if (hillIndex == hillKeyframes.length) {
			hillActive = false;
			hillIndex--;
		}

		hillLimit = segmentCount;
		return true;
	}

	/*****************************************************
	 *
	 *   MAQUINA DE ESTADOS DE LOS OBJETOS LATERALES DE UN TRACK
	 *
	 ****************************************************/
	private void setStripState(byte track, byte state) {
		boolean changed = false;
		// Same forward-only cycle as setBendState, kept separately for each track.
		switch (state) {
			case 0:
				if (stripState[track] == 3) {
					changed = startStripCycle(track);
				}
				break;

			case 1:
				if (stripState[track] == 0) {
					changed = fillStripCycle(track);
				}
				break;

			case 2:
				if (stripState[track] == 1) {
					changed = holdStripCycle();
				}
				break;

			case 3:
				if (stripState[track] == 2) {
					changed = resetStripCycle(track);
				}
				break;

			default:
				break;
		}

		if (changed) {
			stripState[track] = state;
		}
	}

	private boolean startStripCycle(byte track) {
		// Moves to the next row so its start time is watched; the cycle just started ends at the
		// end time of row animIndex - 1.
		animIndex[track]++;
		return true;
	}

	private boolean fillStripCycle(byte track) {
		// All strips now carry an object and stay in the loop.
		cycleLength[track] = cycleMax[track];
		return true;
	}

	private static boolean holdStripCycle() {
		return true;
	}

	// Saca de pantalla los objetos del track y reinicia sus fases
	private boolean resetStripCycle(byte track) {
		// Restarts the counter for the next cycle, then moves both copies of every used strip to y
		// 330 and restores the phase and countdown values setKeyframes set.
		cycleCounter[track] = 0;

		for (byte strip = (byte) (cycleLength[track] - 1); strip >= 0; strip--) {
			leftTop[track][strip][1] = 330;
			leftBottom[track][strip][1] = 330;
		}

		for (byte strip = 0; strip < (byte) (segmentCount - 1); strip++) {
			stripSolid[track][strip] = false;
			stripPhase[track][strip] = (byte) (segmentCount - 1);
			if (strip < segmentCount - 1) {
				stripCountdown[track][strip] = laneCount;
			}
		}

		return true;
	}

	/**************************************************
	 *
	 *    LOGICA PARA LA GESTION DE LA ANIMACION
	 *
	 **************************************************/
	public final void update() {
		System.currentTimeMillis();
		// Speed sets how many frames a segment step takes and whether the road moves at all.
		int speed = host.getPlayerSpeed();
		if (initialized) {
			speed = 1;
		}

		// Order matters. Timing sets currentTime and frameCounter. The curves set scrollSpeed and
		// bendLimit, which the nodes use. The nodes fill the paths read by side objects, enemies
		// and the finish line. The save comes last so paint sees a finished frame.
		updateTiming(speed);
		updateBends();
		updateHills();
		updateTrackNodes(speed);
		updateSideObjects(speed);
		if (objectCount > 0) {
			updateEnemies();
		}

		updateFinishLine();
		saveFrameState();
		initialized = false;
		System.currentTimeMillis();
	}

	/******************************************************
	 *
	 *     SETEA Y CALCULA TODOS LOS STEPS NECESARIOS
	 * PARA LA INTERPOLACION DE LAS POSICIONES INICIAL Y FINAL
	 *
	 *****************************************************/
	private void updateTiming(int speed) {
		// Each racer's time is refreshed before anything is placed.
		for (byte i = 0; i < objectCount; i++) {
			objectTimes[i] = host.getRaceTimeFor(i);
		}

		currentTime = host.getRaceTime();
		// At most one tick per 4 race-time units: with lastFrameTime 0 and times 0, 2, 5, 9, ticks
		// happen at 5 and at 9, since 9 - 5 = 4.
		if (lastFrameTime <= currentTime - 4) {
			lastFrameTime = currentTime;
			ticking = true;
		} else {
			ticking = false;
		}

		// Speed as a percent of 301, at least 1. Speed 150 gives 49, so stepCount = 16 - 8 + 2 =
		// 10; speed 301 gives 100 and stepCount 2; speed 0 gives 1 and stepCount 18.
		int speedPercent = (speed * 100) / 301;
		if (speedPercent == 0) {
			speedPercent = 1;
		}

		stepCount = 16 - speedPercent / 6 + 2;
		if (speed > 0) {
			// frameCounter advances only while the player moves, so a stopped road keeps its
			// stripes and objects still.
			frameCounter++;
		}

		// Ending a step moves to the next strip index, wrapping from 3 back to 0.
		if (frameCounter >= stepCount) {
			frameCounter = 0;
			segmentIndex++;
		}

		if (segmentIndex >= segmentCount - 1) {
			segmentIndex = 0;
		}

		// Applied to every node x in updateTrackNodes.
		frameOffset = host.getPlayerOffset();
	}

	/*********************************************************************
	 *
	 *    CALCULA LOS NODOS DEL SUELO Y SUS TRAYECTORIAS
	 *
	 *********************************************************************/
	private void updateTrackNodes(int speed) {
		// Starts from the same near row as the constructor, so the nodes are rebuilt from scratch
		// each frame.
		originX = baseY;
		trackX = 0;
		xOffset = 224;
		trackY = horizonY;
		trackX = originX + xOffset;
		// Reset so computeTrajectory can find this frame's highest row.
		threshold = 500;
		// starts[i] and ends[i] hold references to the left and right points of node i and node i
		// - 1; strip 0 pairs node 0 with itself.
		int[][][] starts = new int[segmentCount][2][2];
		int[][][] ends = new int[segmentCount][2][2];

		for (byte i = 0; i < segmentCount; i++) {
			startPoints[i][0] = originX + frameOffset;
			startPoints[i][1] = trackY;
			endPoints[i][0] = trackX + frameOffset;
			endPoints[i][1] = trackY;
			if (i == 0) {
				starts[i][0] = startPoints[0];
				starts[i][1] = startPoints[0];
				ends[i][0] = endPoints[0];
				ends[i][1] = endPoints[0];
			} else {
				starts[i][0] = startPoints[i];
				starts[i][1] = startPoints[i - 1];
				ends[i][0] = endPoints[i];
				ends[i][1] = endPoints[i - 1];
			}

			// Rows below hillLimit rise rowRise - hillShift. With hillShift 3 the gaps become 17,
			// 9, 4, 1; with hillShift 5, row 3 rises -1 and the next node drops below the one
			// before it.
			if (i == hillLimit || i == segmentCount - 1) {
				trackY -= rowRise[i];
			} else if (i > hillLimit) {
				trackY -= rowRise[i] + hillShift;
			} else {
				trackY -= rowRise[i] - hillShift;
			}

			// Node i is stored before originX moves, so adding scrollSpeed here shifts nodes i + 1
			// onward, and the shift adds up. With bendLimit 2 and scrollSpeed 3, nodes 3 and 4
			// move 3 and 6 pixels. Lowering bendLimit therefore bends the road from the horizon
			// towards the player.
			if (i >= bendLimit) {
				originX += edgeInset[i] + scrollSpeed;
			} else {
				originX += edgeInset[i];
			}

			xOffset -= edgeInset[i] * 2;
			trackX = originX + xOffset;
		}

		// arraycopy copies the row references, so each prev row is the same array as the node row
		// until replaced below.
		System.arraycopy(startPoints, 0, prevStartPoints, 0, startPoints.length);
		System.arraycopy(endPoints, 0, prevEndPoints, 0, endPoints.length);

		try {
			// Step progress: frameCounter 5 of stepCount 10 gives 50. segmentPercent then spreads
			// the four steps over 0 to 99; segmentIndex 2 with percent 50 gives 250 × 100 / 400 =
			// 62.
			percent = (byte) (frameCounter * 100 / stepCount);
			if (segmentIndex == 0) {
				segmentPercent = (byte) ((percent * 100) / ((segmentCount - 1) * 100));
			} else if (segmentIndex != segmentCount - 1) {
				segmentPercent =
						(byte) (((percent + (segmentIndex * 100)) * 100) / ((segmentCount - 1) * 100));
			}

			// percentChanged lets updateSideObjects react once per change of segmentPercent.
			if (segmentPercent != lastPercent) {
				lastPercent = segmentPercent;
				percentChanged = true;
			} else {
				percentChanged = false;
			}
		} catch (Exception e) {
			System.out.println("STEP_TOTAL: " + stepCount);
			System.out.println("****************");
			System.out.println(" ERROR PORCENTAJE FRAME: " + e.getMessage() + " ACTUALIZANDO INDICES");
			System.out.println("****************");
		}

		try {
			System.currentTimeMillis();
			sumLevels = 0;

			// Strip 0 only gets its path computed; the moving-point logic below runs for strips 1
			// to 4.
			for (byte i = 0; i < stripCount; i++) {
				objectLevels[i] = computeTrajectory(i, starts, ends);
				sumLevels += objectLevels[i];
				if (i > 0) {
					// At the start of each step the moving point returns to the path's first point
					// and the stripe colours swap.
					if (frameCounter == 0 && speed > 0) {
						animFrame[i] = 0;
						leftFlags[i] = !leftFlags[i];
					}

					int frame = animFrame[i];
					int level = objectLevels[i];
					// Moves animFrame to level × percent / 100: level 34, percent 50 and animFrame
					// 12 give a step of 5, landing on point 17.
					animStep[i] = (level * percent / 100) - frame;
					nextAnimationFrame(i);
					// The moving points replace the node points, so borders and side objects
					// follow points sliding along each strip.
					prevEndPoints[i] = curAnimStart[i];
					prevStartPoints[i] = curAnimEnd[i];
				}
			}
			System.currentTimeMillis();
		} catch (Exception e) {
			System.out.println("****************");
			System.out.println(" ERROR: " + e.getMessage() + " ACTUALIZANDO INDICES");
			System.out.println("****************");
		}
	}

	/************************************************************************
	 *
	 *   GUARDA EL ESTADO ACTUAL DE LOS FOTOGRAMAS
	 *
	 ***********************************************************************/
	private void saveFrameState() {
		// arraycopy copies one level, so saved rows of two- and three-level arrays are the same
		// row arrays as the live ones, and stripDrawn rows become the stripSolid rows; the flat
		// int and boolean arrays get their own values.
		System.currentTimeMillis();
		System.arraycopy(prevStartPoints, 0, savedPrevStartPoints, 0, prevStartPoints.length);
		System.arraycopy(prevEndPoints, 0, savedPrevEndPoints, 0, prevEndPoints.length);
		System.arraycopy(startPoints, 0, savedStartPoints, 0, startPoints.length);
		System.arraycopy(endPoints, 0, savedEndPoints, 0, endPoints.length);
		System.arraycopy(rightPaths, 0, savedRightPaths, 0, rightPaths.length);
		System.arraycopy(leftPaths, 0, savedLeftPaths, 0, leftPaths.length);
		System.arraycopy(animFrame, 0, savedAnimFrame, 0, animFrame.length);
		System.arraycopy(leftFlags, 0, savedLeftFlags, 0, leftFlags.length);
		System.arraycopy(stripSolid, 0, stripDrawn, 0, stripSolid.length);
		System.arraycopy(leftTop, 0, savedLeftTop, 0, leftTop.length);
		System.arraycopy(leftBottom, 0, savedLeftBottom, 0, leftBottom.length);
		System.arraycopy(stripCountdown, 0, savedStripCountdown, 0, stripCountdown.length);
		System.arraycopy(objectHit, 0, objectVisible, 0, objectHit.length);
		// The sky and side objects use these saved values so paint sees one consistent frame.
		savedThreshold = threshold;
		savedScrollSpeed = scrollSpeed;
		System.currentTimeMillis();
	}

	/*********************************************************************
	 *
	 *    GESTIONA TODAS LAS ANIMACIONES DE LOS OBJETOS LATERALES
	 *
	 ********************************************************************/
	private void updateSideObjects(int speed) {
		try {
			for (byte track = 0; track < trackCount; track++) {
				// Start and end times are checked only when a segment step begins.
				if (animIndex[track] < objectAnim[track].length && frameCounter == 0) {
					if (currentTime >= objectAnim[track][animIndex[track]][0]) {
						setStripState(track, (byte) 0);
					}

					// Uses row animIndex - 1, the row whose cycle is running, since
					// startStripCycle already moved animIndex on.
					if (stripState[track] == 1 && currentTime > objectAnim[track][animIndex[track] - 1][1]) {
						setStripState(track, (byte) 2);
					}
				}
			}

			boolean laneChanged = false;
			// Each tenth of segmentPercent raises laneChanged once per pass. From 0 to 35, lane 0
			// clears while under 10 and lanes 1, 2 and 3 clear on passing 10, 20 and 30, each on
			// its own update.
			if (percentChanged || stepCount == 1) {
				if (segmentPercent == 0) {
					for (byte lane = 0; lane < laneCount; lane++) {
						laneActive[lane] = true;
						laneDone[lane] = false;
					}
				}

				// At 100 nothing changes; with stepCount 1, laneChanged is raised on every update
				// that gets here.
				if (segmentPercent != 100 || stepCount == 1) {
					if (stepCount != 1) {
						for (byte lane = 0; lane < laneCount; lane++) {
							if (lane == 0) {
								if (segmentPercent < 100 / laneCount && laneActive[lane]) {
									laneActive[0] = false;
								}
							} else if (segmentPercent > (100 / laneCount) * lane && laneActive[lane]) {
								laneActive[lane] = false;
							}

							if (!laneActive[lane] && !laneDone[lane]) {
								laneChanged = true;
								laneDone[lane] = true;
							}
						}
					} else {
						laneChanged = true;
					}
				}
			}

			for (byte track = 0; track < trackCount; track++) {
				if (stripState[track] != 3) {
					// In state 0 one more strip gets an object each segment step, since
					// cycleCounter counts steps; when cycleCounter reaches cycleMax the track
					// moves to state 1.
					if (stripState[track] == 0) {
						if (cycleCounter[track] < cycleMax[track]) {
							cycleLength[track] = cycleCounter[track];
						} else {
							setStripState(track, (byte) 1);
						}
					}

					// Counts strips of this track parked at node 0 during state 2; when all four
					// are there the track returns to idle.
					byte[] finished = new byte[trackCount];

					for (byte strip = (byte) (cycleLength[track] - 1); strip >= 0; strip--) {
						if (stripState[track] == 2 && stripPhase[track][strip] == 0) {
							finished[track]++;
						}

						// An object moves one node nearer per segment step, and only while the
						// player moves.
						if ((frameCounter == 0 || stepCount == 1) && speed > 0
								&& stripPhase[track][strip] > 0) {
							stripPhase[track][strip]--;
						}

						// In state 1 an object reaching node 0 goes back to the far node; in state
						// 2 it stays at 0 with a countdown past laneCount, so it is hidden.
						if (stripPhase[track][strip] < 1 && stripState[track] == 1) {
							stripSolid[track][strip] = false;
							stripPhase[track][strip] = (byte) (segmentCount - 1);
							stripCountdown[track][strip] = laneCount;
						} else if (stripPhase[track][strip] < 1 && stripState[track] == 2) {
							stripPhase[track][strip] = 0;
							stripCountdown[track][strip] = (byte) (laneCount + 1);
						}

						// Positions come from the moving edge points at the object's node. With
						// road width 100, offset 20 and frame width 10, the right copy is at right
						// edge + 20 and the left copy at left edge - 30, so its right side sits 20
						// out.
						byte phase = stripPhase[track][strip];
						int height = sprites[track].frameHeight;
						int offsetPercent = 0;
						if (animIndex[track] < objectAnim[track].length) {
							offsetPercent = objectAnim[track][animIndex[track]][3];
						}

						int width = prevEndPoints[phase][0] - prevStartPoints[phase][0];
						int leftOffset = (offsetPercent * width) / 100 + sprites[track].frameWidth;
						int rightOffset = (offsetPercent * width) / 100;
						// Sprite tracks are raised by frame height so their bottom rests on the
						// road row.
						if (track < objectTrackLimit) {
							leftTop[track][strip][0] = prevEndPoints[phase][0] + rightOffset;
							leftTop[track][strip][1] = prevEndPoints[phase][1] - height;
							leftBottom[track][strip][0] = prevStartPoints[phase][0] - leftOffset;
							leftBottom[track][strip][1] = prevStartPoints[phase][1] - height;
						} else {
							leftTop[track][strip][0] = prevEndPoints[phase][0] + rightOffset;
							leftTop[track][strip][1] = prevEndPoints[phase][1];
							leftBottom[track][strip][0] = prevStartPoints[phase][0] - leftOffset;
							leftBottom[track][strip][1] = prevStartPoints[phase][1];
						}

						// With stepCount 1 the frame follows the phase directly: phase 2 gives 50
						// percent and countdown 5. Otherwise the countdown drops by one per tenth
						// of the pass.
						if (stepCount == 1) {
							byte phasePercent = (byte) (stripPhase[track][strip] * 100 / (segmentCount - 1));
							stripCountdown[track][strip] = (byte) (phasePercent * laneCount / 100);
						} else if (laneChanged && stripCountdown[track][strip] > 0) {
							stripCountdown[track][strip]--;
						}
					}

					// Steps counted here let state 0 add strips one at a time.
					if (frameCounter == 0) {
						cycleCounter[track]++;
					}

					// Only state 2 adds to finished, so only it can end in idle.
					if (finished[track] == segmentCount - 1) {
						setStripState(track, (byte) 3);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("*****************************************");
			System.out.println("ERROR " + e.getMessage() + " EN TRATAMIENTO DE OBJETOS LATERALES");
			System.out.println("*****************************************");
		}
	}

	/**************************************************************
	 *
	 *   GESTIONA LA POSICION DE LAS LINEAS DE META
	 *
	 **************************************************************/
	private void updateFinishLine() {
		try {
			// A fresh array each call, so the second entry stays at strip 0, index 0 unless
			// checkpoint 1 fills it.
			hitRange = new int[2][2];

			for (byte label = (byte) (labelCount - 1); label >= 0; label--) {
				long remaining = targetTimes[host.checkpoint] - currentTime;
				if (remaining > 0) {
					// Locating slot 0 also sets barLevels[0] and shadowLevel.
					hitRange[0] = locateOnTrack((byte) 0, targetTimes[host.checkpoint], false, rangeWidth,
							stripWidthTotal);

					if (host.checkpoint == 1) {
						hitRange[1] = locateOnTrack((byte) 1, targetTimes[host.checkpoint] - hitWindow, false,
								rangeWidth, stripWidthTotal);
					}

					// End points are computed only in the last stripWidthTotal time units before
					// the line.
					if (remaining < stripWidthTotal && remaining > 0) {
						int strip = hitRange[0][0];
						int index = hitRange[0][1];
						int nextStrip = hitRange[1][0];
						int nextIndex = hitRange[1][1];
						int width = rightPaths[strip][index][0] - leftPaths[strip][index][0];
						// With road width 60 at the chosen point, left is -6 and right is 66
						// pixels from the left edge.
						int left = hitLeft[label][0] * width / 100;
						int right = hitRight[label][0] * width / 100;

						hitStart[label][0] = leftPaths[strip][index][0] + left;
						hitStart[label][1] = leftPaths[strip][index][1];
						hitEnd[label][0] = leftPaths[strip][index][0] + right;
						hitEnd[label][1] = leftPaths[strip][index][1];
						int nextWidth = rightPaths[nextStrip][nextIndex][0] - leftPaths[nextStrip][nextIndex][0];
						int nextLeft = hitLeft[label][0] * nextWidth / 100;
						int nextRight = hitRight[label][0] * nextWidth / 100;
						// Once within hitWindow and after a position has been stored, the second
						// line keeps that stored position.
						if (remaining <= hitWindow && lastHit[label][1] != 0) {
							hitStart[label][2] = lastHit[label][0];
							hitStart[label][3] = lastHit[label][1];
							hitEnd[label][2] = lastHitEnd[label][0];
							hitEnd[label][3] = lastHitEnd[label][1];
						} else {
							hitStart[label][2] = leftPaths[nextStrip][nextIndex][0] + nextLeft;
							hitStart[label][3] = leftPaths[nextStrip][nextIndex][1];
							hitEnd[label][2] = leftPaths[nextStrip][nextIndex][0] + nextRight;
							hitEnd[label][3] = leftPaths[nextStrip][nextIndex][1];
						}

						// A stored y of 0 means nothing is stored yet, so the position is stored
						// once, on the first update within hitWindow.
						if (remaining <= hitWindow && lastHitEnd[label][1] == 0) {
							lastHit[label][0] = hitStart[label][2];
							lastHit[label][1] = hitStart[label][3];
							lastHitEnd[label][0] = hitEnd[label][2];
							lastHitEnd[label][1] = hitEnd[label][3];
						}

						// hitShown changes only when the line's y is greater than threshold, and
						// then follows the visibility of its strip; otherwise it keeps its last
						// value.
						if (threshold < hitEnd[label][1]) {
							if (!trackVisible[strip]) {
								hitShown[label] = false;
							} else {
								hitShown[label] = true;
							}
						}
					}
				} else if (remaining <= 10) {
					barLevels[0] = 0;
				}
			}
		} catch (Exception e) {
			System.out.println("ERROR EN GESTION DE OBJETOS DEL SISTEMA: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**************************************************************
	 *
	 *   SITUA LOS ENEMIGOS SOBRE LA PISTA
	 *
	 **************************************************************/
	private void updateEnemies() {
		try {
			for (byte enemy = 0; enemy < objectCount; enemy++) {
				// Negative once the racer is passed; the racer keeps being placed until it is more
				// than its height past.
				long remaining = objectTimes[enemy] - currentTime;
				int margin = host.getRacerHeight(enemy);
				if (remaining >= -margin) {
					objectTrack[enemy] = locateOnTrack(enemy, objectTimes[enemy], true, rangeHeight,
							stripHeightTotal);

					// Road width at the racer's path point, used to turn the percent in objectPos
					// into pixels.
					int width = rightPaths[objectTrack[enemy][0]][objectTrack[enemy][1]][0]
							- leftPaths[objectTrack[enemy][0]][objectTrack[enemy][1]][0];
					int offset = (objectPos[enemy][0] * width) / 100;
					// Passed racers drift sideways by the time since passing: remaining -6 with x
					// 70 moves 6 pixels right, x 30 moves 6 left, and x 50 does not move.
					if (remaining < 0) {
						int drift = 0;
						if (objectPos[enemy][0] > 50) {
							drift = -(int) remaining;
						} else if (objectPos[enemy][0] < 50) {
							drift = (int) remaining;
						}

						objectScreen[enemy][0] = leftPaths[objectTrack[enemy][0]][objectTrack[enemy][1]][0]
								+ offset + drift;
						// y is twice the screen height plus the nearest row's y minus the path
						// point's y.
						objectScreen[enemy][1] = (GameView.screenHeight
								+ (GameView.screenHeight + (leftPaths[0][0][1]
								- leftPaths[objectTrack[enemy][0]][objectTrack[enemy][1]][1])));
					} else {
						objectScreen[enemy][0] = leftPaths[objectTrack[enemy][0]][objectTrack[enemy][1]][0]
								+ offset;
						objectScreen[enemy][1] = leftPaths[objectTrack[enemy][0]][objectTrack[enemy][1]][1];
					}
				}

				if (remaining >= -margin) {
					// objectHit follows its strip's visibility only when the racer's y exceeds
					// threshold; otherwise it keeps its last value.
					if (threshold < Math.abs(objectScreen[enemy][1])) {
						if (trackVisible[objectTrack[enemy][0]]) {
							objectHit[enemy] = true;
						} else {
							objectHit[enemy] = false;
						}
					}
				} else {
					// A racer beyond its margin is no longer counted.
					objectHit[enemy] = false;
				}
			}

		} catch (Exception e) {
			System.out.println("ERROR EN GESTION DE ENEMIGOS: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the value saved at the end of the last update.
	 */
	public final boolean isObjectVisible(byte index) {
		return objectVisible[index];
	}

	/********************************************************************
	 *
	 *    CONTROL DE LA CURVA HORIZONTAL SEGUN LOS KEYFRAMES
	 *
	 *******************************************************************/
	private void updateBends() {
		// A row with target 3 and hold 5: scrollSpeed climbs 0 to 3 over three ticks, holds about
		// five ticks, then falls back to 0 and the next row is loaded.
		if (bendActive) {

			// The state checks below run in sequence, so a state entered here is processed in the
			// same call.
			if (bendState == 3 && currentTime >= bendKeyframes[bendIndex][0]) {
				setBendState((byte) 0);
			}

			if (bendState == 0) {
				// bendLimit sweeps from segmentCount down to -1, one node per tick, bending the
				// road from the far end inward while scrollSpeed ramps by one per tick.
				if (bendLimit >= 0) {
					if (ticking) {
						bendTimer++;
					}

					if (bendTimer >= 1) {
						bendLimit--;
						bendTimer = 0;
					}
				}

				// The sign of the target decides both the ramp direction and the return direction.
				if (bendKeyframes[bendIndex][1] < 0) {
					bendDirectionUp = false;
				} else {
					bendDirectionUp = true;
				}

				if (bendDirectionUp) {
					if (scrollSpeed < bendKeyframes[bendIndex][1]) {
						if (ticking) {
							scrollSpeed++;
						}
					} else {
						setBendState((byte) 1);
					}
				} else {
					if (scrollSpeed > bendKeyframes[bendIndex][1]) {
						if (ticking) {
							scrollSpeed--;
						}
					} else {
						setBendState((byte) 1);
					}
				}
			}

			// Hold length comes from column 2 of the row, counted in ticks.
			if (bendState == 1) {
				if (ticking) {
					bendDelay++;
				}

				if (bendDelay >= bendKeyframes[bendIndex][2]) {
					bendDelay = 0;
					setBendState((byte) 2);
				}
			}

			if (bendState == 2) {
				if (bendDirectionUp) {
					if (ticking) {
						scrollSpeed--;
					}
				} else {
					if (ticking) {
						scrollSpeed++;
					}
				}

				// The return ends only when scrollSpeed is exactly 0. enterBendIdle then loads the
				// next keyframe.
				if (scrollSpeed == 0) {
					setBendState((byte) 3);
				}
			}
		}
	}

	/********************************************************************
	 *
	 *    CONTROL DE LA CURVA VERTICAL SEGUN LOS KEYFRAMES
	 *
	 *******************************************************************/
	private void updateHills() {
		// Same cycle as updateBends, driving hillShift from hillKeyframes.
		if (hillActive) {
			if (hillState == 3) {
				if (currentTime >= hillKeyframes[hillIndex][0]) {
					setHillState((byte) 0);
				}
			}

			if (hillState == 0) {
				// hillLimit only sweeps from segmentCount down to 3.
				if (hillLimit >= 4) {
					if (ticking) {
						hillTimer++;
					}

					if (hillTimer >= 1) {
						hillLimit--;
						hillTimer = 0;
					}
				}

				if (hillKeyframes[hillIndex][1] < 0) {
					hillDirectionUp = false;
				} else {
					hillDirectionUp = true;
				}

				// A positive hillShift shrinks the gaps of rows below hillLimit in
				// updateTrackNodes; a negative one widens them.
				if (hillDirectionUp) {
					if (hillShift < hillKeyframes[hillIndex][1]) {
						if (ticking) {
							hillShift++;
						}
					} else {
						setHillState((byte) 1);
					}
				} else {
					if (hillShift > hillKeyframes[hillIndex][1]) {
						if (ticking) {
							hillShift--;
						}
					} else {
						setHillState((byte) 1);
					}
				}
			}

			if (hillState == 1) {
				if (ticking) {
					hillDelay++;
				}

				// As with bends, the hold is counted in ticks.
				if (hillDelay >= hillKeyframes[hillIndex][2]) {
					hillDelay = 0;
					setHillState((byte) 2);
				}
			}

			if (hillState == 2) {
				if (hillDirectionUp) {
					if (ticking) {
						hillShift--;
					}
				} else {
					if (ticking) {
						hillShift++;
					}
				}

				if (hillShift == 0) {
					setHillState((byte) 3);
				}
			}
		}
	}

	/**************************************************************
	 *
	 * OBTIENE LA FRANJA Y EL INDICE DE TRAYECTORIA PARA UN TIEMPO DADO
	 *
	 **************************************************************/
	private int[] locateOnTrack(byte slot, long time, boolean enemy, byte step, int range) {
		// Turns a time distance into a strip and a point index, returning strip 0, index 0 when
		// remaining is range or more. For remaining 45 and step 20: strip 3, offset 5, 25 percent;
		// with 25 points, lastIndex 24 gives index 24 - 6 = 18.
		int[] location = new int[2];
		long remaining = time - currentTime;
		int lastIndex = 0;
		byte index = 0;
		byte strip = 0;

		try {
			if (remaining < range) {
				// One strip per step of time, starting at strip 1.
				strip = (byte) (int) (Math.abs(remaining) / step + 1L);
				// Racers passed by more than four steps are pinned to the farthest strip at index
				// 0.
				if (strip > segmentCount - 1 && remaining < 0) {
					location[0] = segmentCount - 1;
					location[1] = 0;
				} else {
					long offset;
					if (strip == 1) {
						offset = Math.abs(remaining);
					} else {
						// On strip 1 the offset is the distance itself, 5 for remaining 5; beyond
						// it, the part past the previous strip boundary.
						offset = step - (strip * step - Math.abs(remaining));
					}

					long offsetPercent = Math.abs((offset * 100) / step);
					if (!enemy) {
						if (remaining > 0) {
							if (time != -1) {
								// remaining 40 of range 80 gives 50, so the post height is 50 and
								// shadowLevel is 30 - 15 = 15.
								int distancePercent = (int) (remaining * 100) / range;
								if (distancePercent > 0) {
									int level = (100 * distancePercent) / 100;
									barLevels[slot] = 100 - level;
									shadowLevel = (byte) (30 - (byte) ((30 * distancePercent) / 100));
								} else {
									barLevels[slot] = 0;
								}
							}
						} else {
							barLevels[slot] = 0;
						}
					}
					// Index counts back from the last point in proportion to offsetPercent.
					lastIndex = stripIndex[strip] - 1;
					index = (byte) (int) Math.abs(lastIndex - ((offsetPercent * lastIndex) / 100));
					location[0] = strip;
					location[1] = index;
				}
			}
		} catch (Exception e) {
			System.out.println("Long. Franja: " + lastIndex);
			System.out.println("Franja Resultante: " + strip);
			System.out.println("Index: " + index);
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return location;
	}

	public final int getObjectScreenX(byte index) {
		return objectScreen[index][0];
	}

	public final int getObjectScreenY(byte index) {
		return objectScreen[index][1];
	}

	/***************************************************************************
	 *
	 *     ASIGNA TODAS LAS TRAYECTORIAS DE CADA TRACK
	 *
	 **************************************************************************/
	private int computeTrajectory(byte strip, int[][][] starts, int[][][] ends) {
		// Interpolates the left and right edges of one strip and stores them; returns the last
		// point index for strips above 0 and -1 for strip 0.
		int level = 0;

		try {
			trajectoryCalc.interpolatePath(starts[strip], ends[strip]);
			int[][] leftPath = trajectoryCalc.path1;
			int[][] rightPath = trajectoryCalc.path2;
			byte count = (byte) trajectoryCalc.np1;
			byte otherCount = (byte) trajectoryCalc.np2;
			boolean firstShorter = count <= otherCount;
			// Edges with different counts are brought to the smaller count, so both sides always
			// have the same number of points.
			if (count != otherCount) {
				if (firstShorter) {
					count = (byte) trajectoryCalc.np1;
					rightPath = trajectory.alignLength(leftPath, rightPath, count);
				} else {
					count = (byte) trajectoryCalc.np2;
					leftPath = trajectory.alignLength(rightPath, leftPath, count);
				}
			}

			// count must fit the capacity the constructor gave this strip; an overflow is caught
			// and printed.
			for (byte point = 0; point < count; point++) {
				System.arraycopy(rightPath[point], 0, rightPaths[strip][point], 0, 2);
				System.arraycopy(leftPath[point], 0, leftPaths[strip][point], 0, 2);
			}

			stripIndex[strip] = count;
			// Strips are visited near to far; a strip whose first right point is not higher than
			// every nearer one is marked not visible and leaves threshold as it was.
			if (strip > 0) {
				level = Math.abs(stripIndex[strip]);
				if (rightPaths[strip][0][1] < threshold) {
					threshold = rightPaths[strip][0][1];
					trackVisible[strip] = true;
				} else {
					trackVisible[strip] = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println();
			System.out.println("*******************************");
			System.out.println(" ERROR CALCULANDO TRAYECTORIAS");
			System.out.println("*******************************");
			System.out.println();
		}

		return level - 1;
	}

	/***********************************************************************
	 *
	 *      PASA A EJECUTAR EL SIGUIENTE FRAME GENERADO
	 *
	 ***********************************************************************/
	private void nextAnimationFrame(int strip) {
		try {
			// Points past the end of the paths are not picked, so the last chosen points stay in
			// place.
			animFrame[strip] += animStep[strip];
			if (animFrame[strip] < stripIndex[strip]) {
				curAnimEnd[strip] = leftPaths[strip][animFrame[strip]];
			}

			if (animFrame[strip] < stripIndex[strip]) {
				curAnimStart[strip] = rightPaths[strip][animFrame[strip]];
			}
		} catch (Exception e) {
			System.out.println("********************");
			e.printStackTrace();
			System.out.println("ERROR " + e.getMessage() + " NEXT ANIMATION");
			System.out.println("********************");
		}

		curEnd[strip] = curAnimStart[strip];
		curStart[strip] = curAnimEnd[strip];
	}

	/****************************************************************************
	 *
	 *      DIBUJA LOS FRAMES ANTERIORMENTE INICIALIZADOS
	 *
	 ***************************************************************************/
	public final void paint(Graphics g) {
		// Draws back to front: sky, ground with side objects, borders, then lines by game state:
		// the finish line in states 1, 4, 22 and 5, checkpoint lines in 23 and 6, and none
		// otherwise.
		drawSky(g);
		drawGround(g);
		drawBorders(g);
		if (host.gameState != 1 && host.gameState != 4 && host.gameState != 22
				&& host.gameState != 5) {
			if (host.gameState == 23 || host.gameState == 6) {
				drawCheckpointLines(g);
			}
		} else {
			drawFinishLine(g);
		}
		drawDebug(g);
	}

	/****************************************************************
	 *
	 *    DIBUJA LA LINEA DE META
	 *
	 ***************************************************************/
	private void drawFinishLine(Graphics g) {
		// Nothing is drawn until a post height is set and hitShown is true.
		for (byte label = (byte) (labelCount - 1); label >= 0; label--) {
			int height = barLevels[label];
			if (height != 0 && hitShown[label]) {
				int startX = hitStart[label][0];
				int startY = hitStart[label][1];
				int endX = hitEnd[label][0];
				int endY = hitEnd[label][1];

				// The white (0xFFFFFF) banner runs from startX + line + 20 to endX - line - 21, so
				// it sits inside the posts.
				for (byte line = 3; line >= 0; line--) {
					g.setColor(16777215);
					g.fillRect(startX + line + 20, endY - 2,
							endX - line - 1 - (startX + line + 40), 2);
				}

				// Each post is four 1-pixel columns in greys 225, 150, 75 and 0.
				for (byte post = 3; post >= 0; post--) {
					g.setColor(75 * post, 75 * post, 75 * post);
					g.fillRect(startX + post, startY - height, 1, height);
				}

				for (byte post = 3; post >= 0; post--) {
					g.setColor(75 * post, 75 * post, 75 * post);
					g.fillRect(endX - post - 1, endY - height, 1, height);
				}

				// Stacks shadowLevel + 1 bars of 2 pixels above the posts; with shadowLevel 15 the
				// greys run from 120 down to 0.
				for (byte shade = shadowLevel; shade >= 0; shade--) {
					g.setColor(8 * shade, 8 * shade, 8 * shade);
					g.fillRect(startX, startY - height - shade, endX - startX, 2);
				}
			}
		}
	}

	/****************************************************************
	 *
	 *    DIBUJA LAS LINEAS DE LOS PUNTOS DE CONTROL
	 *
	 ***************************************************************/
	private void drawCheckpointLines(Graphics g) {
		for (byte label = (byte) (labelCount - 1); label >= 0; label--) {
			// barLevels[0] sizes the current line and barLevels[1] the second line.
			int height = barLevels[0];
			int nextHeight = barLevels[1];
			if (height != 0 && hitShown[label]) {
				int startX = hitStart[label][0];
				int startY = hitStart[label][1];
				int endX = hitEnd[label][0];
				int endY = hitEnd[label][1];
				int nextStartX = hitStart[label][2];
				int nextStartY = hitStart[label][3];
				int nextEndX = hitEnd[label][2];
				int nextEndY = hitEnd[label][3];

				for (byte line = 3; line >= 0; line--) {
					g.setColor(16777215);
					g.fillRect(startX + line + 20, endY - 2,
							endX - line - 1 - (startX + line + 40), 2);
				}

				for (byte post = 3; post >= 0; post--) {
					g.setColor(75 * post, 75 * post, 75 * post);
					g.fillRect(startX + post, startY - height, 1, height);
				}

				for (byte post = 3; post >= 0; post--) {
					g.setColor(75 * post, 75 * post, 75 * post);
					g.fillRect(endX - post - 1, endY - height, 1, height);
				}

				// Checkpoint 0 draws one line with shading.
				if (host.checkpoint == 0) {
					for (byte shade = shadowLevel; shade >= 0; shade--) {
						g.setColor(8 * shade, 8 * shade, 8 * shade);
						g.fillRect(startX, startY - height - shade, endX - startX, 2);
					}
				}

				if (host.checkpoint == 1) {
					long remaining = targetTimes[host.checkpoint] - currentTime;
					// Inside hitWindow the second banner and its top edge are left out, since the
					// second line has stopped moving.
					boolean near = remaining <= hitWindow - 1;
					if (!near) {
						for (byte line = 3; line >= 0; line--) {
							g.setColor(16777215);
							g.fillRect(nextStartX + line + 20, nextEndY - 2,
									nextEndX - line - 1 - (nextStartX + line + 40), 2);
						}
					}

					for (byte post = 3; post >= 0; post--) {
						g.setColor(75 * post, 75 * post, 75 * post);
						g.fillRect(nextStartX + post, nextStartY - nextHeight, 1, nextHeight);
					}

					// Al terminar el bucle edge vale -1 y se usa en las lineas de union
					byte edge;
					for (edge = 3; edge >= 0; edge--) {
						g.setColor(75 * edge, 75 * edge, 75 * edge);
						g.fillRect(nextEndX - edge - 1, nextEndY - nextHeight, 1, nextHeight);
					}

					// These lines use the last colour set, black from edge 0, and join the tops of
					// the two lines' posts into a frame.
					g.drawLine(startX + edge, startY - height, nextStartX + edge, nextStartY - nextHeight);
					g.drawLine(endX - edge - 1, endY - height, nextEndX - edge - 1, nextEndY - nextHeight);
					g.drawLine(endX - edge - 1, endY - height, startX + edge, startY - height);
					if (!near) {
						g.drawLine(nextEndX - edge - 1, nextEndY - nextHeight, nextStartX + edge,
								nextStartY - nextHeight);
					}
				}
			}
		}
	}

	/**********************************
	 *
	 *   DIBUJA LOS BORDES LATERALES DEL SUELO
	 *
	 *********************************/
	private void drawBorders(Graphics g) {
		// Borders are drawn for strips 0 to 3, which end at the farthest node.
		for (int strip = 0; strip < segmentCount - 1; strip++) {
			if (trackVisible[strip]) {
				// Thickness falls with distance: 12 lines on strip 0 down to 9 on strip 3, each
				// one pixel further inward.
				byte lineCount = (byte) (12 - strip);
				byte shade = (byte) (stripeHalfWidth * 2);

				for (byte line = 0; line < lineCount; line++) {
					int offset = line * 10;
					int red;
					int green;
					int blue;

					// Each inner line is 10 brighter per channel unless that channel is fixed;
					// strips with the flag false get 20 more, giving alternating border stripes.
					if (savedLeftFlags[strip]) {
						red = bgColor[3] == 1 ? bgColor[0] : bgColor[0] + offset;
						green = bgColor[4] == 1 ? bgColor[1] : bgColor[1] + offset;
						blue = bgColor[5] == 1 ? bgColor[2] : bgColor[2] + offset;
					} else {
						red = (bgColor[3] == 1 ? bgColor[0] : bgColor[0] + offset) + shade;
						green = (bgColor[4] == 1 ? bgColor[1] : bgColor[1] + offset) + shade;
						blue = (bgColor[5] == 1 ? bgColor[2] : bgColor[2] + offset) + shade;
					}

					// Each channel is clamped to 0 to 255.
					if (red > 255) {
						red = 255;
					} else if (red < 0) {
						red = 0;
					}

					if (green > 255) {
						green = 255;
					} else if (green < 0) {
						green = 0;
					}

					if (blue > 255) {
						blue = 255;
					} else if (blue < 0) {
						blue = 0;
					}

					g.setColor(red, green, blue);

					try {
						// Inside the visibility check this comes down to strips 0 to 2 whose next
						// strip is visible: the border runs to the next strip's moving point.
						if ((strip != segmentCount - 2)
								&& (!this.trackVisible[strip] || this.trackVisible[strip + 1])) {
							g.drawLine(this.savedPrevStartPoints[strip][0] + line,
									this.savedPrevStartPoints[strip][1],
									this.savedPrevStartPoints[strip + 1][0] + line,
									this.savedPrevStartPoints[strip + 1][1]);

							g.drawLine(this.savedPrevEndPoints[strip][0] - line,
									this.savedPrevEndPoints[strip][1],
									this.savedPrevEndPoints[strip + 1][0] - line,
									this.savedPrevEndPoints[strip + 1][1]);
						} else if (this.trackVisible[strip] && !this.trackVisible[strip + 1]) {
							g.drawLine(this.savedPrevStartPoints[strip][0] + line,
									this.savedPrevStartPoints[strip][1],
									this.savedLeftPaths[strip][0][0] + line,
									this.savedLeftPaths[strip][0][1]);

							g.drawLine(this.savedPrevEndPoints[strip][0] - line,
									this.savedPrevEndPoints[strip][1],
									this.savedRightPaths[strip][0][0] - line,
									this.savedRightPaths[strip][0][1]);
						} else if (strip == segmentCount - 2) {
							g.drawLine(this.savedPrevStartPoints[strip][0] + line,
									this.savedPrevStartPoints[strip][1],
									this.savedLeftPaths[strip + 1][0][0] + line,
									this.savedLeftPaths[strip + 1][0][1]);

							g.drawLine(this.savedPrevEndPoints[strip][0] - line,
									this.savedPrevEndPoints[strip][1],
									this.savedRightPaths[strip + 1][0][0] - line,
									this.savedRightPaths[strip + 1][0][1]);
						}
					} catch (Exception e) {
						System.out.println(" ERROR EN COLORES DE LAS FRANJAS DE LOS BORDES");
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void drawDebug(Graphics g) {
		g.setColor(0, 0, 0);
		g.setFont(GameView.fontSmall.font);
		g.setColor(16777215);
		("STEP > " + stepCount).toString();
	}

	/****************************************************************
	 *
	 *    DIBUJA EL FONDO CON DESPLAZAMIENTO HORIZONTAL
	 *
	 ***************************************************************/
	private void drawSky(Graphics g) {
		// Parallax: the far layer moves by player offset minus twice the bend and the near layer
		// twice as much. Offset 10 and saved scrollSpeed 3 give x 4 and x 8.
		int xx = host.getPlayerOffset() - savedScrollSpeed * 2;
		int zz = xx % GameView.screenWidth;
		int rr = host.getPlayerOffset() * 2 - savedScrollSpeed * 4;
		int zw = rr % GameView.screenWidth;

		int farWidth = farLayer.frameWidth;
		int farHeight = farLayer.frameHeight;
		int nearHeight = nearLayer.frameHeight;
		// Both layers rest their bottom one pixel below savedThreshold, the highest road row.
		farLayer.paint(g, zz, savedThreshold + 1 - farHeight);

		// A second copy covers the gap left on the side the first moved away from.
		if (zz > 0) {
			farLayer.paint(g, zz - farWidth, savedThreshold + 1 - farHeight);
		} else if (zz < 0) {
			farLayer.paint(g, zz + farWidth, savedThreshold + 1 - farHeight);
		}

		nearLayer.paint(g, zw, savedThreshold + 1 - nearHeight);

		if (zw > 0) {
			nearLayer.paint(g, zw - farWidth, savedThreshold + 1 - nearHeight);
		} else if (zw < 0) {
			nearLayer.paint(g, zw + farWidth, savedThreshold + 1 - nearHeight);
		}
	}

	/****************************************************************
	 *
	 *    CALCULA LOS COLORES Y DIBUJA LAS FRANJAS DEL SUELO
	 *
	 ***************************************************************/
	private void drawGround(Graphics g) {
		try {
			byte count = segmentCount;
			System.currentTimeMillis();
			drawCount = 0;

			// Strips are drawn far to near, so nearer rows paint over farther ones; strip 0 is
			// skipped.
			for (int strip = count - 1; strip >= 1; strip--) {
				try {
					// Each channel is interpolated from the near entry toward the far one: near
					// 100, far 200, strip 3 gives 100 + 300 / 5 = 160, and the second colour is
					// 170.
					int range = rangeB[6] - rangeB[0];
					int value = rangeB[0] + ((strip * range) / segmentCount);
					// A fixed channel keeps the near value on every strip.
					if (rangeB[3] == 1) {
						colorA2[0] = rangeB[0];
						colorB2[0] = rangeB[0] + stripeHalfWidth;
					} else {
						colorA2[0] = value;
						colorB2[0] = value + stripeHalfWidth;
					}

					if (colorA2[0] > 255) {
						colorA2[0] = 255;
					} else if (colorA2[0] < 0) {
						colorA2[0] = 0;
					}

					if (colorB2[0] > 255) {
						colorB2[0] = 255;
					} else if (colorB2[0] < 0) {
						colorB2[0] = 0;
					}

					int greenRange = rangeB[7] - rangeB[1];
					int greenValue = rangeB[1] + ((strip * greenRange) / segmentCount);
					if (rangeB[4] == 1) {
						colorA2[1] = rangeB[1];
						colorB2[1] = rangeB[1] + stripeHalfWidth;
					} else {
						colorA2[1] = greenValue;
						colorB2[1] = greenValue + stripeHalfWidth;
					}

					if (colorA2[1] > 255) {
						colorA2[1] = 255;
					} else if (colorA2[1] < 0) {
						colorA2[1] = 0;
					}

					if (colorB2[1] > 255) {
						colorB2[1] = 255;
					} else if (colorB2[1] < 0) {
						colorB2[1] = 0;
					}

					range = rangeB[8] - rangeB[2];
					value = rangeB[2] + ((strip * range) / segmentCount);
					if (rangeB[5] == 1) {
						colorA2[2] = rangeB[2];
						colorB2[2] = rangeB[2] + stripeHalfWidth;
					} else {
						colorA2[2] = value;
						colorB2[2] = value + stripeHalfWidth;
					}

					if (colorA2[2] > 255) {
						colorA2[2] = 255;
					} else if (colorA2[2] < 0) {
						colorA2[2] = 0;
					}

					if (colorB2[2] > 255) {
						colorB2[2] = 255;
					} else if (colorB2[2] < 0) {
						colorB2[2] = 0;
					}

					range = rangeA[6] - rangeA[0];
					value = rangeA[0] + ((strip * range) / segmentCount);
					if (rangeA[3] == 1) {
						colorA[0] = rangeA[0];
						colorB[0] = rangeA[0] + stripeHalfWidth;
					} else {
						colorA[0] = value;
						colorB[0] = value + stripeHalfWidth;
					}

					if (colorA[0] > 255) {
						colorA[0] = 255;
					} else if (colorA[0] < 0) {
						colorA[0] = 0;
					}

					if (colorB[0] > 255) {
						colorB[0] = 255;
					} else if (colorB[0] < 0) {
						colorB[0] = 0;
					}

					greenRange = rangeA[7] - rangeA[1];
					greenValue = rangeA[1] + ((strip * greenRange) / segmentCount);
					if (rangeA[4] == 1) {
						colorA[1] = rangeA[1];
						colorB[1] = rangeA[1] + stripeHalfWidth;
					} else {
						colorA[1] = greenValue;
						colorB[1] = greenValue + stripeHalfWidth;
					}

					if (colorA[1] > 255) {
						colorA[1] = 255;
					} else if (colorA[1] < 0) {
						colorA[1] = 0;
					}

					if (colorB[1] > 255) {
						colorB[1] = 255;
					} else if (colorB[1] < 0) {
						colorB[1] = 0;
					}

					int blueRange = rangeA[8] - rangeA[2];
					int blueValue = rangeA[2] + ((strip * blueRange) / segmentCount);
					if (rangeA[5] == 1) {
						colorA[2] = rangeA[2];
						colorB[2] = rangeA[2] + stripeHalfWidth;
					} else {
						colorA[2] = blueValue;
						colorB[2] = blueValue + stripeHalfWidth;
					}

					if (colorA[2] > 255) {
						colorA[2] = 255;
					} else if (colorA[2] < 0) {
						colorA[2] = 0;
					}

					if (colorB[2] > 255) {
						colorB[2] = 255;
					} else if (colorB[2] < 0) {
						colorB[2] = 0;
					}
				} catch (Exception e) {
					System.out.println(" ERROR EN COLORES DE LAS FRANJAS DEL SUELO");
					e.printStackTrace();
				}

				// Draws the strip with the colours just computed.
				drawStrip(g, strip, stripIndex[strip]);
			}

			System.currentTimeMillis();
			g.setFont(GameView.fontSmall.font);
			g.setColor(16777215);
			// Re-armed for the next paint's first strip.
			skipDraw = true;
			drawSideObjects(g);
		} catch (Exception e) {
			System.out.println("************************");
			System.out.println(" ERROR: " + e.getMessage() + " DIBUJANDO");
			System.out.println("************************");
		}
	}

	/****************************************************************
	 *
	 *    DIBUJA LOS OBJETOS LATERALES DE CADA TRACK
	 *
	 ***************************************************************/
	private void drawSideObjects(Graphics g) {
		System.currentTimeMillis();

		try {
			byte frame = 0;

			// Tracks are drawn from last to first; the order within a track comes from
			// LineInterpolator.computeOrder on the saved left positions.
			for (byte track = (byte) (trackCount - 1); track >= 0; track--) {
				if (animIndex[track] < objectAnim[track].length) {
					stripOrder = LineInterpolator.computeOrder(savedLeftBottom[track]);
					if (stripState[track] != 3) {
						for (int order = cycleLength[track] - 1; order >= 0; --order) {
							byte strip = stripOrder[order];
							// For tracks other than objectTrackLimit - 1 only strips whose index
							// is a multiple of 5 pass this test; that track draws every strip.
							if (strip % (track != objectTrackLimit - 1 ? 5 : 1) == 0) {
								if (strip < segmentCount - 1) {
									// A countdown of laneCount or more shows the last frame and
									// hides the sprite; a smaller one is used as the frame and
									// shows it.
									if (savedStripCountdown[track][strip] >= laneCount) {
										frame = (byte) (laneCount - 1);
										if (track < objectTrackLimit) {
											sprites[track].hide();
										}
									} else {
										frame = savedStripCountdown[track][strip];
										if (track < objectTrackLimit) {
											sprites[track].show();
										}
									}

									if (track < objectTrackLimit) {
										sprites[track].setFrame(frame);
									}
								}

								if (!skipObjects) {
									int bottom;
									if (track < objectTrackLimit) {
										bottom = savedLeftTop[track][strip][1] + sprites[track].frameHeight;
									} else {
										bottom = savedLeftTop[track][strip][1];
									}

									// A copy whose bottom lies above the farthest node is hidden,
									// unless its bottom equals or is above savedThreshold or its
									// strip was already marked drawn; equal marks the strip drawn.
									boolean hide = false;
									if (bottom < savedStartPoints[segmentCount - 1][1]) {
										hide = true;
									}

									if (bottom == savedThreshold) {
										stripDrawn[track][strip] = true;
										hide = false;
									}

									if (bottom < savedThreshold) {
										hide = false;
									}

									if (stripDrawn[track][strip]) {
										hide = false;
									}

									skipObjects = hide;
								}

								if (!skipObjects) {
									int rightX = savedLeftTop[track][strip][0];
									int leftX = savedLeftBottom[track][strip][0];
									int rightY;
									int leftY;
									// An object parked at node 0 on the last frame is drawn at y
									// 330.
									if (stripPhase[track][strip] == 0 && frame >= laneCount - 1) {
										rightY = 330;
										leftY = 330;
									} else {
										rightY = savedLeftTop[track][strip][1];
										leftY = savedLeftBottom[track][strip][1];
									}

									int height = sprites[track].frameHeight;
									// Tracks below objectTrackLimit - 1 draw one sprite on each
									// side the row asks for.
									if (track < objectTrackLimit - 1) {
										if (objectAnim[track][animIndex[track]][2] == -1
												|| objectAnim[track][animIndex[track]][2] == 0) {
											sprites[track].paint(g, leftX, leftY);
										}

										if (objectAnim[track][animIndex[track]][2] == 1
												|| objectAnim[track][animIndex[track]][2] == 0) {
											sprites[track].paint(g, rightX, rightY);
										}

										// Selection is evaluated only while host.selection is -1.
										// With getPlayerDropDirection() -1, a left copy whose bottom lies in
										// the lowest 20 pixels of the screen sets it to 1. With 1,
										// a right copy there sets it to 0. Otherwise it is reset
										// to -1.
										if (objectAnim[track][animIndex[track]][4] != 0
												&& host.selection == -1) {
											if (host.getPlayerDropDirection() == -1) {
												if (objectAnim[track][animIndex[track]][2] == -1
														|| objectAnim[track][animIndex[track]][2] == 0) {
													if (leftY + height >= GameView.screenHeight - 20
															&& leftY + height <= GameView.screenHeight) {
														host.selection = 1;
													} else {
														host.selection = -1;
													}
												}
											} else if (host.getPlayerDropDirection() == 1) {
												if (objectAnim[track][animIndex[track]][2] == 1
														|| objectAnim[track][animIndex[track]][2] == 0) {
													if (rightY + height >= GameView.screenHeight - 20
															&& rightY + height <= GameView.screenHeight) {
														host.selection = 0;
													} else {
														host.selection = -1;
													}
												}
											} else {
												host.selection = -1;
											}
										}
									} else if (track == objectTrackLimit - 1) {
										// Repite el sprite en mosaico hasta cubrir ambos lados de la pantalla
										int leftTiles = leftX / sprites[track].frameWidth + 2;
										int leftShift = 0;
										int rightTiles = (GameView.screenWidth - rightX)
												/ sprites[track].frameWidth + 1;
										int rightShift = 0;
										int tiles = leftTiles < rightTiles ? rightTiles : leftTiles;

										for (byte tile = 0; tile < tiles; tile++) {
											if (tiles == rightTiles) {
												if (objectAnim[track][animIndex[track]][2] == 1
														|| objectAnim[track][animIndex[track]][2] == 0) {
													sprites[track].paint(g, rightX + rightShift, rightY);
												}

												rightShift += sprites[track].frameWidth;
												if (tile < leftTiles) {
													if (objectAnim[track][animIndex[track]][2] == -1
															|| objectAnim[track][animIndex[track]][2] == 0) {
														sprites[track].paint(g, leftX - leftShift, leftY);
													}

													leftShift += sprites[track].frameWidth;
												}
											} else {
												if (objectAnim[track][animIndex[track]][2] == -1
														|| objectAnim[track][animIndex[track]][2] == 0) {
													sprites[track].paint(g, leftX - leftShift, leftY);
												}

												leftShift += sprites[track].frameWidth;
												if (tile < rightTiles) {
													if (objectAnim[track][animIndex[track]][2] == 1
															|| objectAnim[track][animIndex[track]][2] == 0) {
														sprites[track].paint(g, rightX + rightShift, rightY);
													}

													rightShift += sprites[track].frameWidth;
												}
											}
										}
									}
								}
								skipObjects = false;
							}
						}
					}
				}
			}

		} catch (Exception e) {
			System.out.println("************************");
			System.out.println(" ERROR: " + e.getMessage() + " DIBUJANDO OBJETOS");
			System.out.println("************************");
		}

		System.currentTimeMillis();
	}

	/************************************************************
	 * DIBUJA CADA FRANJA DEL SUELO
	 *********************************************************/
	private void drawStrip(Graphics g, int strip, int count) {
		int firstColor = 0;
		// Rows before this point index get the first colour pair and rows from it on get the
		// swapped pair; the split moves as animFrame advances.
		int splitFrame = savedAnimFrame[strip];

		// Every fourth path point is drawn as a band 4 pixels high; a strip of 18 points draws
		// rows 0, 4, 8, 12 and 16.
		for (int i = 0; i < count; i += 4) {
			try {
				drawCount += 4;
				if (splitFrame > i) {
					firstColor = 1;
				} else {
					firstColor = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("NumFranja " + strip);
				System.out.println("Indice " + savedAnimFrame[strip + 1]);
				System.out.println("Nodo Y " + savedEndPoints[strip + 1][1]);
				System.out.println("Franja Y " + savedRightPaths[strip + 1][savedAnimFrame[strip + 1]][1]);
				System.out.println();
				System.out.println("***************************");
				System.out.println("* ERROR DIBUJANDO FRANJAS *");
				System.out.println("***************************");
			}

			// While hillShift is above 1, leading rows with y greater than threshold are skipped.
			// Once one row passes, skipDraw stays false for the rest of this paint.
			if (skipDraw) {
				int y = savedLeftPaths[strip][i][1];
				if (hillShift > 1 && y > threshold) {
					skipDraw = true;
				} else {
					skipDraw = false;
				}
			}

			if (!skipDraw) {
				if (firstColor != 0) {
					if (savedLeftFlags[strip]) {
						g.setColor(colorA[0], colorA[1], colorA[2]);
					} else {
						g.setColor(colorB[0], colorB[1], colorB[2]);
					}
				} else {
					if (!savedLeftFlags[strip]) {
						g.setColor(colorA[0], colorA[1], colorA[2]);
					} else {
						g.setColor(colorB[0], colorB[1], colorB[2]);
					}
				}
				// First the band behind the road in the side colours.
				g.fillRect(GameView.halfWidth - GameView.originX, savedLeftPaths[strip][i][1],
						GameView.halfWidth + GameView.originX, 4);

				int xx = savedLeftPaths[strip][i][0];
				int yy = savedLeftPaths[strip][i][1];
				int wy = savedRightPaths[strip][i][0] - xx;

				// Lane markers go at 33 and 66 percent of the road width: width 90 puts them at 29
				// and 59.
				int wzy = wy * 33 / 100;
				int wzx = wy * 66 / 100;
				// Marker width is 3 for strips up to 2, then 2 for strip 3 and 1 for strip 4.
				int cc = segmentCount - strip;

				if (cc > 3) {
					cc = 3;
				}

				int adf = savedRightPaths[strip][i][0] - savedLeftPaths[strip][i][0];

				// Only rows in the colorA2 road colour get the white markers, so markers alternate
				// with the stripes.
				if (firstColor != 0) {
					if (savedLeftFlags[strip]) {
						g.setColor(colorA2[0], colorA2[1], colorA2[2]);
						g.fillRect(xx, yy, adf, 4);
						g.setColor(16777215);
						g.fillRect(xx + wzy, yy, cc, 4);
						g.fillRect(xx + wzx, yy, cc, 4);
					} else {
						g.setColor(colorB2[0], colorB2[1], colorB2[2]);
						g.fillRect(xx, yy, adf, 4);
					}
				} else {
					if (!savedLeftFlags[strip]) {
						g.setColor(colorA2[0], colorA2[1], colorA2[2]);
						g.fillRect(xx, yy, adf, 4);
						g.setColor(16777215);
						g.fillRect(xx + wzy, yy, cc, 4);
						g.fillRect(xx + wzx, yy, cc, 4);
					} else {
						g.setColor(colorB2[0], colorB2[1], colorB2[2]);
						g.fillRect(xx, yy, adf, 4);
					}
				}
			}
		}
	}
}
