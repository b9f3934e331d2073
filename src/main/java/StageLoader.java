import javax.microedition.lcdui.Graphics;

// Game loader class (Prepares the map to be used)
public final class StageLoader {
    public RaceController game = null;
    private TrackRenderer level = null;
    private byte kind = 0;

    // Constructor (Straightforward)
    public StageLoader(byte l, RaceController g, int[] map) {
        game = g;
        // The renderer is built from map here, before init or initData can run.
        this.level = new TrackRenderer(game, map);
        kind = l;
    }

    // Release Resources
    public final void dispose() {
        // After dispose, level is null. Any further call on this loader, including a second
        // dispose, throws NullPointerException.
        level.releaseMemory();
        level = null;
    }

    // Init class Data
    public final void init() {
        // kind must be a valid index into sceneryLayers, or this throws
        // ArrayIndexOutOfBoundsException.
        this.level.loadSprites(GameTextLoader.sceneryLayers[kind]);
    }

    // Load information about the Map
    public final void initData(byte ch) {
        int[][] p1 = null, p2 = null, p3 = null, p4 = null, p5 = null, p6 = null, p7 = null, p8 = null;
        int[] cl = null, cr = null, c = null;
        // Each kind supplies two base tables, six layer tables and three color arrays. A kind
        // outside 0 to 14 matches no case, and every argument below stays null.
        switch (kind) {
            case 0:
                p1 = GameTextLoader.road0Bends;
                p2 = GameTextLoader.road0Hills;
                p3 = GameTextLoader.road0Objects1;
                p4 = GameTextLoader.road0Objects2;
                p5 = GameTextLoader.road0Objects3;
                p6 = GameTextLoader.road0Objects4;
                p7 = GameTextLoader.road0Objects5;
                p8 = GameTextLoader.road0Objects6;
                cl = GameTextLoader.road0GroundColorsA;
                cr = GameTextLoader.road0GroundColorsB;
                c = GameTextLoader.road0BorderColors;
                break;

            case 1:
                p1 = GameTextLoader.road1Bends;
                p2 = GameTextLoader.road1Hills;
                p3 = GameTextLoader.road1Objects1;
                p4 = GameTextLoader.road1Objects2;
                p5 = GameTextLoader.road1Objects3;
                p6 = GameTextLoader.road1Objects4;
                p7 = GameTextLoader.road1Objects5;
                p8 = GameTextLoader.road1Objects6;
                cl = GameTextLoader.road1GroundColorsA;
                cr = GameTextLoader.road1GroundColorsB;
                c = GameTextLoader.road1BorderColors;
                break;

            case 2:
                p1 = GameTextLoader.road2Bends;
                p2 = GameTextLoader.road2Hills;
                p3 = GameTextLoader.road2Objects1;
                p4 = GameTextLoader.road2Objects2;
                p5 = GameTextLoader.road2Objects3;
                p6 = GameTextLoader.road2Objects4;
                p7 = GameTextLoader.road2Objects5;
                p8 = GameTextLoader.road2Objects6;
                cl = GameTextLoader.road2GroundColorsA;
                cr = GameTextLoader.road2GroundColorsB;
                c = GameTextLoader.road2BorderColors;
                break;

            case 3:
                p1 = GameTextLoader.road3Bends;
                p2 = GameTextLoader.road3Hills;
                p3 = GameTextLoader.road3Objects1;
                p4 = GameTextLoader.road3Objects2;
                p5 = GameTextLoader.road3Objects3;
                p6 = GameTextLoader.road3Objects4;
                p7 = GameTextLoader.road3Objects5;
                p8 = GameTextLoader.road3Objects6;
                cl = GameTextLoader.road3GroundColorsA;
                cr = GameTextLoader.road3GroundColorsB;
                c = GameTextLoader.road3BorderColors;
                break;
            case 4:
                p1 = GameTextLoader.road4Bends;
                p2 = GameTextLoader.road4Hills;
                p3 = GameTextLoader.road4Objects1;
                p4 = GameTextLoader.road4Objects2;
                p5 = GameTextLoader.road4Objects3;
                p6 = GameTextLoader.road4Objects4;
                p7 = GameTextLoader.road4Objects5;
                p8 = GameTextLoader.road4Objects6;
                cl = GameTextLoader.road4GroundColorsA;
                cr = GameTextLoader.road4GroundColorsB;
                c = GameTextLoader.road4BorderColors;
                break;
            case 5:
                p1 = GameTextLoader.road5Bends;
                p2 = GameTextLoader.road5Hills;
                p3 = GameTextLoader.road5Objects1;
                p4 = GameTextLoader.road5Objects2;
                p5 = GameTextLoader.road5Objects3;
                p6 = GameTextLoader.road5Objects4;
                p7 = GameTextLoader.road5Objects5;
                p8 = GameTextLoader.road5Objects6;
                cl = GameTextLoader.road5GroundColorsA;
                cr = GameTextLoader.road5GroundColorsB;
                c = GameTextLoader.road5BorderColors;
                break;
            case 6:
                p1 = GameTextLoader.road6Bends;
                p2 = GameTextLoader.road6Hills;
                p3 = GameTextLoader.road6Objects1;
                p4 = GameTextLoader.road6Objects2;
                p5 = GameTextLoader.road6Objects3;
                p6 = GameTextLoader.road6Objects4;
                p7 = GameTextLoader.road6Objects5;
                p8 = GameTextLoader.road6Objects6;
                cl = GameTextLoader.road6GroundColorsA;
                cr = GameTextLoader.road6GroundColorsB;
                c = GameTextLoader.road6BorderColors;
                break;
            case 7:
                p1 = GameTextLoader.road7Bends;
                p2 = GameTextLoader.road7Hills;
                p3 = GameTextLoader.road7Objects1;
                p4 = GameTextLoader.road7Objects2;
                p5 = GameTextLoader.road7Objects3;
                p6 = GameTextLoader.road7Objects4;
                p7 = GameTextLoader.road7Objects5;
                p8 = GameTextLoader.road7Objects6;
                cl = GameTextLoader.road7GroundColorsA;
                cr = GameTextLoader.road7GroundColorsB;
                c = GameTextLoader.road7BorderColors;
                break;
            case 8:
                p1 = GameTextLoader.road8Bends;
                p2 = GameTextLoader.road8Hills;
                p3 = GameTextLoader.road8Objects1;
                p4 = GameTextLoader.road8Objects2;
                p5 = GameTextLoader.road8Objects3;
                p6 = GameTextLoader.road8Objects4;
                p7 = GameTextLoader.road8Objects5;
                p8 = GameTextLoader.road8Objects6;
                cl = GameTextLoader.road8GroundColorsA;
                cr = GameTextLoader.road8GroundColorsB;
                c = GameTextLoader.road8BorderColors;
                break;
            case 9:
                p1 = GameTextLoader.road9Bends;
                p2 = GameTextLoader.road9Hills;
                p3 = GameTextLoader.road9Objects1;
                p4 = GameTextLoader.road9Objects2;
                p5 = GameTextLoader.road9Objects3;
                p6 = GameTextLoader.road9Objects4;
                p7 = GameTextLoader.road9Objects5;
                p8 = GameTextLoader.road9Objects6;
                cl = GameTextLoader.road9GroundColorsA;
                cr = GameTextLoader.road9GroundColorsB;
                c = GameTextLoader.road9BorderColors;
                break;
            // Kinds 10 to 14 share their first four tables. Only p5 to p8 and the color arrays
            // differ.
            case 10:
                p1 = GameTextLoader.roads10To14Bends;
                p2 = GameTextLoader.roads10To14Hills;
                p3 = GameTextLoader.roads10To14Objects1;
                p4 = GameTextLoader.roads10To14Objects2;
                p5 = GameTextLoader.road10Objects3;
                p6 = GameTextLoader.road10Objects4;
                p7 = GameTextLoader.road10Objects5;
                p8 = GameTextLoader.road10Objects6;
                cl = GameTextLoader.road10GroundColorsA;
                cr = GameTextLoader.road10GroundColorsB;
                c = GameTextLoader.road10BorderColors;
                break;
            case 11:
                p1 = GameTextLoader.roads10To14Bends;
                p2 = GameTextLoader.roads10To14Hills;
                p3 = GameTextLoader.roads10To14Objects1;
                p4 = GameTextLoader.roads10To14Objects2;
                p5 = GameTextLoader.road11Objects3;
                p6 = GameTextLoader.road11Objects4;
                p7 = GameTextLoader.road11Objects5;
                p8 = GameTextLoader.road11Objects6;
                cl = GameTextLoader.road11GroundColorsA;
                cr = GameTextLoader.road11GroundColorsB;
                c = GameTextLoader.road11BorderColors;
                break;
            case 12:
                p1 = GameTextLoader.roads10To14Bends;
                p2 = GameTextLoader.roads10To14Hills;
                p3 = GameTextLoader.roads10To14Objects1;
                p4 = GameTextLoader.roads10To14Objects2;
                p5 = GameTextLoader.road12Objects3;
                p6 = GameTextLoader.road12Objects4;
                p7 = GameTextLoader.road12Objects5;
                p8 = GameTextLoader.road12Objects6;
                cl = GameTextLoader.road12GroundColorsA;
                cr = GameTextLoader.road12GroundColorsB;
                c = GameTextLoader.road12BorderColors;
                break;
            case 13:
                p1 = GameTextLoader.roads10To14Bends;
                p2 = GameTextLoader.roads10To14Hills;
                p3 = GameTextLoader.roads10To14Objects1;
                p4 = GameTextLoader.roads10To14Objects2;
                p5 = GameTextLoader.road13Objects3;
                p6 = GameTextLoader.road13Objects4;
                p7 = GameTextLoader.road13Objects5;
                p8 = GameTextLoader.road13Objects6;
                cl = GameTextLoader.road13GroundColorsA;
                cr = GameTextLoader.road13GroundColorsB;
                c = GameTextLoader.road13BorderColors;
                break;
            case 14:
                p1 = GameTextLoader.roads10To14Bends;
                p2 = GameTextLoader.roads10To14Hills;
                p3 = GameTextLoader.roads10To14Objects1;
                p4 = GameTextLoader.roads10To14Objects2;
                p5 = GameTextLoader.road14Objects3;
                p6 = GameTextLoader.road14Objects4;
                p7 = GameTextLoader.road14Objects5;
                p8 = GameTextLoader.road14Objects6;
                cl = GameTextLoader.road14GroundColorsA;
                cr = GameTextLoader.road14GroundColorsB;
                c = GameTextLoader.road14BorderColors;
                break;
        }
        // This runs after the switch, so for ch 2 the route index tables replace every kind's p1
        // and p2.
        if (ch == 2) {
            p1 = GameTextLoader.brakeTrialBends;
            p2 = GameTextLoader.brakeTrialHills;
        }
        // The six layer tables are passed in order p3 to p8. Reordering this array reorders the
        // layers given to loadTracks.
        int[][][] pr = {p3, p4, p5, p6, p7, p8};
        this.level.setKeyframes(p1, p2, pr);
        // cl, cr and c go to setColorRanges in that order, whatever each kind calls them: weights,
        // limits or defaults.
        this.level.setColors(cl, cr, c);
    }

    // Read 1st value
    public final int readPrimary(byte g) {
        // Primary is the object's Y and secondary its X.
        return this.level.getObjectScreenY(g);
    }

    // Read 2nd value
    public final int readSecondary(byte g) {
        return this.level.getObjectScreenX(g);
    }

    // Read flag for value
    public final boolean checkFlag(byte g) {
        return this.level.isObjectVisible(g);
    }

    // Assign Values point
    public final void setValues(byte g, int l, int tempX) {
        this.level.setObjectPos(g, l, tempX);
    }

    // Assign value to point
    public final void setValue(byte g, int l) {
        this.level.setObjectPosX(g, l);
    }

    // Read value from point
    public final int readValue(byte g) {
        return this.level.getObjectPosX(g);
    }

    // write value in point
    public final void writeValue(byte g, int l) {
        // Unlike setValue, this goes through addPointX rather than setPointX.
        this.level.addObjectPosX(g, l);
    }

    // Update Method
    public final void tick() {
        level.update();
    }

    // Paint Method
    public final void draw(Graphics g) {
        level.paint(g);
    }
}
