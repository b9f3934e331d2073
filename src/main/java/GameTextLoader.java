/*
 * Holds two kinds of shared static data: texts copied out of the "/textos.txt" and "/unicode.txt"
 * resources by line index, and fixed integer tables and path lists, plus one seeded random source.
 * The static initializer sets the tables and the Random once, when the class loads, so they and
 * randomInRange work without any instance. Texts arrive only through the constructor, which builds
 * a TextTable, loads both resources into it and then calls loadTexts. loadTexts walks a running
 * index and fills each public string field and array in a fixed order. Because all state is
 * static, each new instance replaces the shared table and refills every text.
 */
import java.io.InputStream;
import java.util.Random;

/**
 * Final, with no instance fields. An instance holds nothing of its own: it exists to run the
 * constructor's loading steps and to reach getClass() for the resource lookups, and every instance
 * reads and writes the same static members.
 */
public final class GameTextLoader
{
  /**
   * Starts null, and every constructor call replaces it with a new TextTable. loadTexts reads
   * through it without a null check, so if loadTexts is called directly before any instance has
   * been created, its first getLine call throws NullPointerException.
   */
  private static TextTable textReader = null;
  /**
   * Null until loadTexts runs, then the text at index 2, the first index that method reads. Like
   * every non-final text field here it is public, so any code can reassign it, and a later
   * loadTexts call overwrites that value again.
   */
  public static String mainMenuTitle;
  /**
   * The array length, not the file, decides how many texts loadTexts stores here: four, from
   * indices 4 to 7. loadTexts writes into this array object rather than allocating a new one.
   * Because the field is public and not final, replacing it with an array of another length would
   * change how many lines the loop consumes and shift every later index.
   */
  public static String[] mainMenuOptions = new String[4];
  /**
   * Read at index 9, after the four mainMenuOptions at 4 to 7 and one passed-over index at 8.
   */
  public static String configMenuTitle;
  /**
   * Three elements, from indices 11 to 13. Each element stays null until the first loadTexts call.
   */
  public static String[] configMenuOptions = new String[3];
  /**
   * Read at index 15, just before the two yesNoOptions.
   */
  public static String soundMenuTitle;
  /**
   * Two elements, from indices 17 and 18, read straight after soundMenuTitle at 15 and the
   * passed-over 16.
   */
  public static String[] yesNoOptions = new String[2];
  /**
   * Read at index 20. No group follows it, so the next read, difficultyMenuTitle, comes two
   * indices later at 22 instead of three.
   */
  public static String exitConfirmTitle;
  /**
   * Read at index 22, before its three options.
   */
  public static String difficultyMenuTitle;
  /**
   * Three elements, from indices 24 to 26. The loop that fills them runs
   * difficultyMenuOptions.length times.
   */
  public static String[] difficultyMenuOptions = new String[3];
  /**
   * Read at index 28. It is declared just before timeLabel, but the two are far apart in read
   * order: timeLabel comes at 48, after the whole levelNames group.
   */
  public static String scoreLabel;
  /**
   * Read at index 48, right after the fifteen levelNames. It takes the title slot of the four
   * continueOptions that follow it.
   */
  public static String timeLabel;
  /**
   * Four elements, from indices 50 to 53. They are consecutive, with no passed-over index between
   * them.
   */
  public static String[] continueOptions = new String[4];
  /**
   * Read at index 30, before levelNames and long before continueOptions, although it is declared
   * after both. Declaration order here does not follow the read order; only loadTexts fixes the
   * indices.
   */
  public static String mapTitle;
  /**
   * Fifteen elements, from indices 32 to 46. sceneryLayers also has fifteen rows, but nothing in
   * this class ties the two lengths together, so changing one count leaves the other as it is.
   */
  public static String[] levelNames = new String[15];
  /**
   * Four elements, from indices 55 to 58. No title is read before them: loadTexts steps from 53 to
   * 54 without reading, and its pre-incrementing loop then starts at 55.
   */
  public static String[] softKeyLabels = new String[4];
  /**
   * Read at index 60, two past the last softKeyLabels entry at 58.
   */
  public static String minigameTitle;
  /**
   * Three elements, from indices 62 to 64.
   */
  public static String[] minigameOptions = new String[3];
  /**
   * Read at index 66.
   */
  public static String extrasMenuTitle;
  /**
   * Five elements, from indices 68 to 72.
   */
  public static String[] extrasMenuOptions = new String[5];
  /**
   * Two elements, from indices 76 and 77. The field is declared ahead of nextLevelTitle, but the
   * texts are read after it.
   */
  public static String[] nextLevelOptions = new String[2];
  /**
   * Read at index 74, before the two nextLevelOptions.
   */
  public static String nextLevelTitle;
  /**
   * Read at index 79, two past nextLevelOptions[1] at 77.
   */
  public static String continueMenuTitle;
  /**
   * Three elements, from indices 81 to 83.
   */
  public static String[] continueMenuOptions = new String[3];
  /**
   * Read at index 85, the first of a run of single texts that sit two indices apart.
   */
  public static String continueTitle;
  /**
   * Read at index 87. The following code adds 2 twice before its next read, so index 89 is never
   * read into any field.
   */
  public static String selectLevelTitle;
  /**
   * Read at index 91, four past selectLevelTitle at 87.
   */
  public static String checkpointLabel;
  /**
   * Read at index 93.
   */
  public static String recordsTitle;
  /**
   * Read at index 95.
   */
  public static String loadingText;
  /**
   * Read at index 97.
   */
  public static String betTitle;
  /**
   * Read at index 99.
   */
  public static String nameEntryTitle;
  /**
   * Read at index 101.
   */
  public static String betWonTitle;
  /**
   * Read at index 103.
   */
  public static String betLostTitle;
  /**
   * Read at index 105. After it loadTexts adds only 1, not 2, before the failMessages loop.
   */
  public static String backLabel;
  /**
   * Two elements, from indices 107 and 108. Index 106 lies between backLabel and this group and is
   * passed over.
   */
  public static String[] failMessages = new String[2];
  /**
   * Read at index 110.
   */
  public static String wonLabel;
  /**
   * Read at index 112.
   */
  public static String cashLabel;
  /**
   * Read at index 114.
   */
  public static String lostLabel;
  /**
   * Read at index 116. Three steps of 2 follow before the next read.
   */
  public static String totalLabel;
  /**
   * Read at index 122, six past totalLabel. Indices 118 and 120 lie between them and go into no
   * field.
   */
  public static String moreGamesUrl;
  /**
   * Twenty elements, from indices 124 to 143, the longest group loadTexts reads. Raising the
   * length would push every aboutText index up by the same amount.
   */
  public static String[] helpText = new String[20];
  /**
   * Five elements, from indices 145 to 149. These are the last reads loadTexts makes.
   */
  public static String[] aboutText = new String[5];
  /**
   * Fifteen rows of eight strings, each string beginning with "/". That is the same form the
   * constructor passes to getResourceAsStream. Final fixes only the outer reference: rows and
   * their string slots can still be overwritten by any code.
   */
  public static final String[][] sceneryLayers;
  /**
   * Rows of three ints, set once by the static initializer. Final fixes only the field, so its
   * rows and their ints stay writable. Because there is a single shared array, a write through any
   * reference is seen by every reader.
   */
  public static final int[][] road0Bends;
  /**
   * Twelve rows of three ints. Every Hills and Bends table in this class uses three-int rows, and
   * each has its first column in ascending order.
   */
  public static final int[][] road0Hills;
  /**
   * Rows of five ints. Every row but the last has an end exactly 300 above its start, for example
   * 600 to 900 and 14450 to 14750.
   */
  public static final int[][] road0Objects1;
  /**
   * Rows of five ints: six rows with a start and end, then a last row whose first two values are
   * both 0.
   */
  public static final int[][] road0Objects2;
  /**
   * Rows of five ints. The third place holds -1, 0 or 1, as it does in every Objects table of this
   * class.
   */
  public static final int[][] road0Objects3;
  /**
   * Rows of five ints: five data rows and a closing row whose first two values are 0.
   */
  public static final int[][] road0Objects4;
  /**
   * Rows of five ints. Its first row starts at 0, the same start as its closing row, so only the
   * end value, 500 against 0, tells them apart.
   */
  public static final int[][] road0Objects5;
  /**
   * Rows of five ints. Unlike road0Objects1 to road0Objects5, it has no closing row with start and
   * end 0.
   */
  public static final int[][] road0Objects6;
  /**
   * Each group of three here has nine, nine and six entries. In every BorderColors array of this
   * file, entries 3 to 5 are 0 or 1.
   */
  public static final int[] road0GroundColorsA;
  /**
   * Nine ints. Entries 3 to 5 are all 0 here, while road0GroundColorsA holds 1, 0 and 1 in those
   * places.
   */
  public static final int[] road0GroundColorsB;
  public static final int[] road0BorderColors;
  public static final int[][] road1Hills;
  public static final int[][] road1Bends;
  public static final int[][] road1Objects1;
  public static final int[][] road1Objects2;
  public static final int[][] road1Objects3;
  public static final int[][] road1Objects4;
  public static final int[][] road1Objects5;
  public static final int[][] road1Objects6;
  public static final int[] road1GroundColorsA;
  public static final int[] road1GroundColorsB;
  public static final int[] road1BorderColors;
  public static final int[][] road2Hills;
  /**
   * Twenty-four rows, the only Bends table of that size. The other Bends tables have 12, 20 or 34
   * rows.
   */
  public static final int[][] road2Bends;
  public static final int[][] road2Objects1;
  public static final int[][] road2Objects2;
  public static final int[][] road2Objects3;
  public static final int[][] road2Objects4;
  public static final int[][] road2Objects5;
  public static final int[][] road2Objects6;
  public static final int[] road2GroundColorsA;
  public static final int[] road2GroundColorsB;
  public static final int[] road2BorderColors;
  public static final int[][] road3Hills;
  /**
   * Twenty rows of three ints, with first values from 400 to 14650.
   */
  public static final int[][] road3Bends;
  public static final int[][] road3Objects1;
  public static final int[][] road3Objects2;
  public static final int[][] road3Objects3;
  public static final int[][] road3Objects4;
  public static final int[][] road3Objects5;
  public static final int[][] road3Objects6;
  public static final int[] road3GroundColorsA;
  public static final int[] road3GroundColorsB;
  public static final int[] road3BorderColors;
  /**
   * Declared, like road0Bends, ahead of its Hills table. The initializer gives it the twelve rows
   * that most Hills tables hold, while road4Hills receives twenty rows.
   */
  public static final int[][] road4Bends;
  /**
   * Twenty rows of three ints, with first values from 2000 to 14000.
   */
  public static final int[][] road4Hills;
  public static final int[][] road4Objects1;
  public static final int[][] road4Objects2;
  public static final int[][] road4Objects3;
  public static final int[][] road4Objects4;
  public static final int[][] road4Objects5;
  public static final int[][] road4Objects6;
  public static final int[] road4GroundColorsA;
  public static final int[] road4GroundColorsB;
  public static final int[] road4BorderColors;
  public static final int[][] road5Hills;
  /**
   * Twenty rows of three ints, with first values from 600 to 14000.
   */
  public static final int[][] road5Bends;
  public static final int[][] road5Objects1;
  public static final int[][] road5Objects2;
  public static final int[][] road5Objects3;
  public static final int[][] road5Objects4;
  public static final int[][] road5Objects5;
  public static final int[][] road5Objects6;
  public static final int[] road5GroundColorsA;
  public static final int[] road5GroundColorsB;
  public static final int[] road5BorderColors;
  public static final int[][] road6Hills;
  public static final int[][] road6Bends;
  public static final int[][] road6Objects1;
  public static final int[][] road6Objects2;
  public static final int[][] road6Objects3;
  public static final int[][] road6Objects4;
  public static final int[][] road6Objects5;
  public static final int[][] road6Objects6;
  public static final int[] road6GroundColorsA;
  public static final int[] road6GroundColorsB;
  public static final int[] road6BorderColors;
  public static final int[][] road7Hills;
  public static final int[][] road7Bends;
  public static final int[][] road7Objects1;
  public static final int[][] road7Objects2;
  public static final int[][] road7Objects3;
  public static final int[][] road7Objects4;
  public static final int[][] road7Objects5;
  public static final int[][] road7Objects6;
  public static final int[] road7GroundColorsA;
  public static final int[] road7GroundColorsB;
  public static final int[] road7BorderColors;
  public static final int[][] road8Hills;
  public static final int[][] road8Bends;
  public static final int[][] road8Objects1;
  public static final int[][] road8Objects2;
  public static final int[][] road8Objects3;
  public static final int[][] road8Objects4;
  public static final int[][] road8Objects5;
  public static final int[][] road8Objects6;
  public static final int[] road8GroundColorsA;
  public static final int[] road8GroundColorsB;
  public static final int[] road8BorderColors;
  public static final int[][] road9Hills;
  public static final int[][] road9Bends;
  public static final int[][] road9Objects1;
  public static final int[][] road9Objects2;
  public static final int[][] road9Objects3;
  public static final int[][] road9Objects4;
  public static final int[][] road9Objects5;
  public static final int[][] road9Objects6;
  public static final int[] road9GroundColorsA;
  public static final int[] road9GroundColorsB;
  public static final int[] road9BorderColors;
  /**
   * Only one Hills, Bends, Objects1 and Objects2 table is declared for the names covering roads 10
   * to 14. Each of those roads then has its own Objects3 to Objects6 and its own colour arrays,
   * declared below.
   */
  public static final int[][] roads10To14Hills;
  /**
   * Thirty-four rows, like road7Bends and road9Bends, the largest Bends tables here.
   */
  public static final int[][] roads10To14Bends;
  /**
   * Seven rows of five ints, the last with start and end 0.
   */
  public static final int[][] roads10To14Objects1;
  /**
   * Twelve rows of five ints, the last with start and end 0.
   */
  public static final int[][] roads10To14Objects2;
  /**
   * Rows of five ints. The numbering of the Objects tables for roads 10 to 14 starts at 3, because
   * Objects1 and Objects2 are the shared roads10To14 tables.
   */
  public static final int[][] road10Objects3;
  public static final int[][] road10Objects4;
  public static final int[][] road10Objects5;
  public static final int[][] road10Objects6;
  public static final int[] road10GroundColorsA;
  public static final int[] road10GroundColorsB;
  public static final int[] road10BorderColors;
  public static final int[][] road11Objects3;
  public static final int[][] road11Objects4;
  public static final int[][] road11Objects5;
  public static final int[][] road11Objects6;
  public static final int[] road11GroundColorsA;
  public static final int[] road11GroundColorsB;
  public static final int[] road11BorderColors;
  public static final int[][] road12Objects3;
  public static final int[][] road12Objects4;
  public static final int[][] road12Objects5;
  public static final int[][] road12Objects6;
  public static final int[] road12GroundColorsA;
  public static final int[] road12GroundColorsB;
  public static final int[] road12BorderColors;
  public static final int[][] road13Objects3;
  public static final int[][] road13Objects4;
  public static final int[][] road13Objects5;
  public static final int[][] road13Objects6;
  public static final int[] road13GroundColorsA;
  public static final int[] road13GroundColorsB;
  public static final int[] road13BorderColors;
  public static final int[][] road14Objects3;
  public static final int[][] road14Objects4;
  public static final int[][] road14Objects5;
  public static final int[][] road14Objects6;
  public static final int[] road14GroundColorsA;
  public static final int[] road14GroundColorsB;
  public static final int[] road14BorderColors;
  /**
   * Not final, unlike the road tables, so code outside the static initializer may assign a
   * different table to it. It starts as a single row, -1, 0, 0.
   */
  public static int[][] brakeTrialHills;
  /**
   * Not final either, and assigned its own one-row array in the initializer.
   */
  public static int[][] brakeTrialBends;
  /**
   * Private, and read only by randomInRange. It is null only until class initialization finishes.
   */
  private static Random random;
/**
 * Runs once, when the class is initialized, before any instance exists and before any static
 * method here can run. Each static final table must be assigned exactly once inside this block, so
 * none of them can be pointed at another array later. The brake trial tables and random are plain
 * statics assigned here as starting values.
 */
static
{
      byte[] shortSteps;
        shortSteps = new byte[] {
              (byte)1, (byte)5, (byte)9
        };
        byte[] longSteps;
        longSteps = new byte[] {
              (byte)1, (byte)4, (byte)7, (byte)10, (byte)14, (byte)19
        };
        // Fifteen rows, indexed 0 to 14. The last string of every row begins with "/cielo_". Rows
        // 1 and 9 end with the same three strings, and so do rows 3 and 8, so a change made to one
        // row of such a pair leaves its partner unchanged. Row 12 alone names "/ciudad_noche" and
        // "/cielo_ciudad_noche", while row 0 holds "/ciudad_dia" and "/cielo_ciudad_dia" in the
        // same places.
        sceneryLayers = (new String[][] {
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/farola", "/pareja", "/rascacielo", "/plantas", "/ciudad_dia", "/cielo_ciudad_dia"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/pareja", "/palmera2", "/casa", "/agua_lateral", "/playa", "/cielo_ciudad_dia"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/palmera1", "/casa", "/roca", "/maiz", "/sierra_llanura", "/cielo_llanura"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/cactus", "/roca", "/palmera2", "/arena", "/sierra_desierto", "/cielo_nublado"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_01", "/palmera2", "/roca", "/plantas", "/sierra_bosque", "/cielo_bosque"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_02", "/roca", "/pareja", "/flowers", "/sierra_montana", "/cielo_montana"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_03", "/arbol_02", "/roca", "/plantas", "/sierra_niebla", "/cielo_bosque"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_04", "/roca", "/casa", "/maiz", "/sierra_montana", "/cielo_montana"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/cactus", "/casa", "/palmera2", "/arena", "/sierra_desierto", "/cielo_nublado"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/pareja", "/palmera2", "/farola", "/agua_lateral", "/playa", "/cielo_ciudad_dia"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_01", "/roca", "/arbol_03", "/nieve", "/sierra_nevada", "/cielo_montana"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_01", "/casa", "/pareja", "/flowers", "/sierra_llanura", "/cielo_llanura"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/farola", "/casa", "/rascacielo", "/plantas", "/ciudad_noche", "/cielo_ciudad_noche"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/arbol_01", "/farola", "/roca", "/maiz", "/sierra_niebla", "/cielo_llanura"
                    }
              , 
              new String[] 
                    {
                          "/ind_der", "/ind_izq", "/casa", "/arbol_04", "/roca", "/flowers", "/sierra_bosque", "/cielo_bosque"
                    }
        });
        // Twenty rows whose first values rise strictly from 500 to 14650. Second values lie
        // between -10 and 10 and third values between 50 and 100. Every Bends and Hills table in
        // the class keeps its first column ascending like this. This table, road1Bends and
        // road3Bends all end with a row starting at 14650 whose second value is 10.
        road0Bends = (new int[][] {
              new int[] 
                    {
                          500, -8, 50
                    }
              , 
              new int[] 
                    {
                          800, 9, 80
                    }
              , 
              new int[] 
                    {
                          2500, -7, 50
                    }
              , 
              new int[] 
                    {
                          3500, -5, 50
                    }
              , 
              new int[] 
                    {
                          4500, 10, 100
                    }
              , 
              new int[] 
                    {
                          5500, -10, 80
                    }
              , 
              new int[] 
                    {
                          6000, -8, 60
                    }
              , 
              new int[] 
                    {
                          7000, 7, 80
                    }
              , 
              new int[] 
                    {
                          7500, -7, 100
                    }
              , 
              new int[] 
                    {
                          8000, 5, 80
                    }
              , 
              new int[] 
                    {
                          9200, -6, 60
                    }
              , 
              new int[] 
                    {
                          10200, 9, 80
                    }
              , 
              new int[] 
                    {
                          10500, -6, 100
                    }
              , 
              new int[] 
                    {
                          11000, -10, 80
                    }
              , 
              new int[] 
                    {
                          12200, 6, 100
                    }
              , 
              new int[] 
                    {
                          13200, 9, 80
                    }
              , 
              new int[] 
                    {
                          13600, -10, 100
                    }
              , 
              new int[] 
                    {
                          14000, -8, 80
                    }
              , 
              new int[] 
                    {
                          14500, 6, 60
                    }
              , 
              new int[] 
                    {
                          14650, 10, 50
                    }
        });
        // This table has 12 rows. It has the same first and last columns as road1Hills and
        // differs only in the middle value at 1700 (-6 against -10), 5700 (7 against 10) and 11000
        // (-5 against -10).
        road0Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -6, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 7, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -5, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Five data rows, each 300 wide, then a closing row with start and end 0. The third value
        // is -1 in every data row but 1 in the closing row. The fourth value is 30 in the first
        // row and 10 after it. The Objects1 tables of roads 0 to 9 all follow this
        // last-three-columns layout.
        road0Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                600, 900, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                4300, 4600, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10000, 10300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13000, 13300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14450, 14750, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Six data rows, the first 400 wide (200 to 600) and the rest 300 wide, then a closing
        // row. Every row, closing row included, ends in 1, 10, 0.
        road0Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                200, 600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5300, 5600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5800, 6100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10800, 11100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13400, 13700, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13800, 14100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // These start and end pairs are shared by road1Objects3, road2Objects3, road3Objects3,
        // road4Objects3, road5Objects3, road6Objects5, road7Objects3, road8Objects3, road9Objects3,
        // road10Objects4, road11Objects3, road12Objects3, road13Objects4 and road14Objects4. Each
        // pair is 500 wide except 6000 to 7500. These tables differ only in their last three
        // columns.
        road0Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 0, 1
                    }
        });
        // These start and end pairs are shared by road1Objects4, road2Objects4, road3Objects4,
        // road4Objects4, road5Objects4, road6Objects4, road7Objects4, road8Objects4, road9Objects4,
        // road10Objects5, road11Objects4, road12Objects5, road13Objects3 and road14Objects3. Each
        // pair is 500 wide.
        road0Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // These start and end pairs are shared by road1Objects5, road2Objects5, road3Objects5,
        // road4Objects5, road5Objects5, road6Objects3, road7Objects5, road8Objects5, road9Objects5,
        // road10Objects3, road11Objects5, road12Objects4, road13Objects5 and road14Objects5.
        road0Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // Six rows, each 500 wide, with third values 1, 0, 1, 1, 1, -1. Every row ends in 20, 0.
        // The value 20 appears in the fourth place only in the Objects6 tables.
        road0Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // This array has nine entries. Its first six equal road0BorderColors, so a change to
        // these values should be mirrored there if both are meant to agree.
        road0GroundColorsA = new int[] 
              {
                    30, 50, 30, 1, 0, 1, 0, 150, 0
              }
        ;
        // Entries 0 to 2 are 100 and entries 6 to 8 are 200. road0GroundColorsB,
        // road1GroundColorsB, road2GroundColorsB, road3GroundColorsB, road4GroundColorsB,
        // road6GroundColorsB, road7GroundColorsB, road10GroundColorsB, road11GroundColorsB,
        // road13GroundColorsB and road14GroundColorsB all hold these same values in separate
        // arrays.
        road0GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the same six values as road12BorderColors and as the first six of
        // road0GroundColorsA.
        road0BorderColors = new int[] 
              {
                    30, 50, 30, 1, 0, 1
              }
        ;
        // This table has 12 rows. road2Hills, road3Hills, road4Bends, road5Hills, road6Hills,
        // road7Hills, road8Hills, road9Hills and roads10To14Hills hold exactly these values.
        road1Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Twenty rows with first values from 200 to 14650. It shares only some start values with
        // road0Bends, such as 3500, 5500 and 14650.
        road1Bends = (new int[][] {
              new int[] 
                    {
                          200, -8, 100
                    }
              , 
              new int[] 
                    {
                          500, 9, 80
                    }
              , 
              new int[] 
                    {
                          1200, -10, 50
                    }
              , 
              new int[] 
                    {
                          3500, -10, 50
                    }
              , 
              new int[] 
                    {
                          4800, 10, 80
                    }
              , 
              new int[] 
                    {
                          5500, -10, 30
                    }
              , 
              new int[] 
                    {
                          7100, -8, 60
                    }
              , 
              new int[] 
                    {
                          7600, 10, 100
                    }
              , 
              new int[] 
                    {
                          7800, -5, 100
                    }
              , 
              new int[] 
                    {
                          8300, 10, 80
                    }
              , 
              new int[] 
                    {
                          9600, -7, 60
                    }
              , 
              new int[] 
                    {
                          10200, 9, 70
                    }
              , 
              new int[] 
                    {
                          10800, -6, 90
                    }
              , 
              new int[] 
                    {
                          11000, -10, 80
                    }
              , 
              new int[] 
                    {
                          12000, 6, 80
                    }
              , 
              new int[] 
                    {
                          12500, 9, 40
                    }
              , 
              new int[] 
                    {
                          13000, -10, 45
                    }
              , 
              new int[] 
                    {
                          13500, -9, 80
                    }
              , 
              new int[] 
                    {
                          14500, 6, 30
                    }
              , 
              new int[] 
                    {
                          14650, 10, 70
                    }
        });
        // Seven data rows, each 300 wide, plus the closing row. Its last data row, 14450 to 14750,
        // is the same as the last data row of road0Objects1 and of road3Objects1.
        road1Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                300, 600, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                4600, 4900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                7400, 7700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8100, 8400, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10000, 10300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12300, 12600, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14450, 14750, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Six data rows, each 300 wide, plus the closing row. The rows 5300 to 5600 and 10800 to
        // 11100 also appear in road0Objects2.
        road1Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                1000, 1300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                3300, 3600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5300, 5600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10800, 11100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12800, 13100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13300, 13600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Uses the shared start and end pairs, but every row, closing row included, carries -1,
        // 30, 0. road0Objects3 carries 0 and 1 in its last two places instead. road5Objects5
        // repeats these same three trailing values on a different set of pairs.
        road1Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          4000, 4500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          11500, 12000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // The five data rows carry 0 and 1 in their last two places, with third values 0, 0, -1,
        // 1, 0. The closing row switches to -1, 30, 0. road7Objects4 has the same third values but
        // 10 instead of 0 in the fourth place of its data rows.
        road1Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // Every row has -1, 10, 1 in its last three places. road7Objects5 and road12Objects4 hold
        // exactly these values.
        road1Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // Six rows with third value -1 throughout and no closing row. road9Objects6 holds exactly
        // these values.
        road1Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // This has nine entries, like the other GroundColorsA arrays.
        road1GroundColorsA = new int[] 
              {
                    10, 7, 0, 0, 0, 1, 100, 75, 0
              }
        ;
        road1GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the same six values as road9BorderColors.
        road1BorderColors = new int[] 
              {
                    5, 0, 0, 0, 0, 1
              }
        ;
        // The values are the same as road1Hills.
        road2Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Twenty-four rows, from 200 to 14800. Rows crowd near both ends: five starts fall at or
        // below 1000, and the last four sit at 14000, 14400, 14600 and 14800. Third values stay
        // between 40 and 100. Second values reach -10 twice in a row, at 14400 and 14600.
        road2Bends = (new int[][] {
              new int[] 
                    {
                          200, -8, 40
                    }
              , 
              new int[] 
                    {
                          400, 9, 50
                    }
              , 
              new int[] 
                    {
                          600, -7, 60
                    }
              , 
              new int[] 
                    {
                          800, -5, 50
                    }
              , 
              new int[] 
                    {
                          1000, 10, 100
                    }
              , 
              new int[] 
                    {
                          1300, -10, 80
                    }
              , 
              new int[] 
                    {
                          2000, -8, 60
                    }
              , 
              new int[] 
                    {
                          3000, 7, 80
                    }
              , 
              new int[] 
                    {
                          4000, -5, 100
                    }
              , 
              new int[] 
                    {
                          4200, 6, 80
                    }
              , 
              new int[] 
                    {
                          4300, -6, 60
                    }
              , 
              new int[] 
                    {
                          4700, 9, 80
                    }
              , 
              new int[] 
                    {
                          5500, -8, 100
                    }
              , 
              new int[] 
                    {
                          6000, -10, 80
                    }
              , 
              new int[] 
                    {
                          6200, 6, 100
                    }
              , 
              new int[] 
                    {
                          6400, 9, 80
                    }
              , 
              new int[] 
                    {
                          6600, -10, 100
                    }
              , 
              new int[] 
                    {
                          8000, -8, 80
                    }
              , 
              new int[] 
                    {
                          10500, 7, 60
                    }
              , 
              new int[] 
                    {
                          13000, 10, 50
                    }
              , 
              new int[] 
                    {
                          14000, 6, 50
                    }
              , 
              new int[] 
                    {
                          14400, -10, 50
                    }
              , 
              new int[] 
                    {
                          14600, -10, 50
                    }
              , 
              new int[] 
                    {
                          14800, 10, 50
                    }
        });
        // Six data rows, each 300 wide, from 200 up to an end of 14900, plus the closing row. Only
        // the first row has 30 in the fourth place.
        road2Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                200, 500, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                800, 1100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                4500, 4800, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6200, 6500, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12800, 13100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14600, 14900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Its first row starts at 0, as the closing row does, so only the end value, 300 against
        // 0, tells them apart. The other six data rows are also 300 wide, the last running from
        // 14400 to 14700.
        road2Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                0, 300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                1100, 1400, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                1800, 2100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5300, 5600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5800, 6100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                7800, 8100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14400, 14700, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Same last two columns as road0Objects3, 0 and 1. The third values are 0, -1, 1, 1, -1,
        // -1, and 0 in the closing row.
        road2Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 0, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 0, 0, 1
                    }
        });
        // Rows use the shared Objects4 start and end pairs, with -1 and 10 in the third and fourth
        // places. The closing row keeps -1, 10, 1 rather than the -1, 30, 0 of road0Objects4.
        road2Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 10, 10
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // Third values 0, 1, 0, 0, -1, 1, then -1 in the closing row. The fourth and fifth places
        // are 10 and 1 throughout, as in road0Objects5.
        road2Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road2Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The first three entries match road11GroundColorsA and road13GroundColorsA. Entries 6 and
        // 7 here are 160 and 180, where those have 100 and 150.
        road2GroundColorsA = new int[] 
              {
                    10, 25, 20, 0, 0, 1, 160, 180, 0
              }
        ;
        road2GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the same six values as road11BorderColors and road13BorderColors.
        road2BorderColors = new int[] 
              {
                    10, 5, 20, 0, 0, 1
              }
        ;
        // The values are the same as road1Hills.
        road3Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Twenty rows, from 400 to 14650. Between 8000 and 8600, four rows start 200 apart, and
        // the last four start 200, 200 and 250 apart. Third values range from 30 to 90, second
        // values from -10 to 10.
        road3Bends = (new int[][] {
              new int[] 
                    {
                          400, -8, 50
                    }
              , 
              new int[] 
                    {
                          1000, 9, 30
                    }
              , 
              new int[] 
                    {
                          3500, -6, 50
                    }
              , 
              new int[] 
                    {
                          5000, -5, 70
                    }
              , 
              new int[] 
                    {
                          8000, 10, 50
                    }
              , 
              new int[] 
                    {
                          8200, -10, 60
                    }
              , 
              new int[] 
                    {
                          8400, -8, 50
                    }
              , 
              new int[] 
                    {
                          8600, 7, 30
                    }
              , 
              new int[] 
                    {
                          9000, -5, 90
                    }
              , 
              new int[] 
                    {
                          10000, 6, 80
                    }
              , 
              new int[] 
                    {
                          10500, -6, 60
                    }
              , 
              new int[] 
                    {
                          11000, 9, 80
                    }
              , 
              new int[] 
                    {
                          13000, -7, 50
                    }
              , 
              new int[] 
                    {
                          13300, -10, 80
                    }
              , 
              new int[] 
                    {
                          13600, 6, 60
                    }
              , 
              new int[] 
                    {
                          13800, 9, 80
                    }
              , 
              new int[] 
                    {
                          14000, -10, 40
                    }
              , 
              new int[] 
                    {
                          14200, -8, 30
                    }
              , 
              new int[] 
                    {
                          14400, 6, 30
                    }
              , 
              new int[] 
                    {
                          14650, 10, 40
                    }
        });
        // Five data rows, each 300 wide, plus the closing row. The first, 800 to 1100, is the one
        // that carries 30 in the fourth place.
        road3Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                800, 1100, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                7800, 8100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10800, 11100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13600, 13900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14450, 14750, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Two pairs of rows overlap by 100: 8000 to 8300 with 8200 to 8500, and 13800 to 14100
        // with 14000 to 14300. All six data rows are 300 wide, and all rows end in 1, 10, 0.
        road3Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                200, 500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8000, 8300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8200, 8500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13100, 13400, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13800, 14100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14000, 14300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Every row ends in 10, 1. The third values are -1, 0, 1, -1, 1, 0, and -1 in the closing
        // row.
        road3Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The fourth row, 10500 to 11000, carries 30 and 0 in its last two places, while its
        // neighbours carry 10 and 1. The closing row ends in 10, 0, where road0Objects4's closing
        // row ends in 30, 0.
        road3Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 1, 30, 0
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 0
                    }
        });
        // Third values 0, 1, -1, 1, -1, 0, and 1 in the closing row. Every row ends in 10, 1.
        road3Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road3Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // Except for entry 6 (200 here, 180 there), this matches road8GroundColorsA.
        road3GroundColorsA = new int[] 
              {
                    0, 25, 20, 0, 1, 1, 200, 0, 0
              }
        ;
        road3GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the same six values as road8BorderColors.
        road3BorderColors = new int[] 
              {
                    40, 0, 0, 0, 1, 1
              }
        ;
        // The values are the same as road1Hills.
        road4Bends = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Twenty rows, from 2000 to 14000. It is the only Hills table whose first row starts after
        // 400. Leaving aside road0Hills, which changes three middle values, and the one-row
        // brakeTrialHills, it is also the only Hills table not holding road1Hills' twelve rows.
        // Five rows, from 5000 to 5800, start 200 apart. Third values run from 30 to 100.
        road4Hills = (new int[][] {
              new int[] 
                    {
                          2000, -6, 50
                    }
              , 
              new int[] 
                    {
                          2600, 9, 90
                    }
              , 
              new int[] 
                    {
                          4000, -8, 40
                    }
              , 
              new int[] 
                    {
                          4600, -5, 50
                    }
              , 
              new int[] 
                    {
                          5000, 7, 100
                    }
              , 
              new int[] 
                    {
                          5200, -10, 70
                    }
              , 
              new int[] 
                    {
                          5400, -8, 60
                    }
              , 
              new int[] 
                    {
                          5600, 7, 60
                    }
              , 
              new int[] 
                    {
                          5800, -5, 70
                    }
              , 
              new int[] 
                    {
                          6200, 8, 80
                    }
              , 
              new int[] 
                    {
                          6500, -6, 60
                    }
              , 
              new int[] 
                    {
                          6900, 9, 35
                    }
              , 
              new int[] 
                    {
                          7500, -6, 80
                    }
              , 
              new int[] 
                    {
                          8100, -6, 70
                    }
              , 
              new int[] 
                    {
                          8700, 6, 60
                    }
              , 
              new int[] 
                    {
                          9500, 5, 80
                    }
              , 
              new int[] 
                    {
                          10400, -10, 40
                    }
              , 
              new int[] 
                    {
                          11400, -8, 30
                    }
              , 
              new int[] 
                    {
                          12500, 9, 30
                    }
              , 
              new int[] 
                    {
                          14000, 10, 40
                    }
        });
        // Five data rows, each 300 wide, plus the closing row. The rows 6000 to 6300 and 6700 to
        // 7000 are 400 apart.
        road4Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                2400, 2700, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                6000, 6300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6700, 7000, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12300, 12600, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                13800, 14100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // The rows 5000 to 5300 and 5200 to 5500 overlap by 100. All five data rows are 300 wide.
        road4Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                3800, 4100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5000, 5300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5200, 5500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10200, 10500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                11200, 11500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Third values -1, 1, 1, 0, -1, 0, and -1 in the closing row. Every row ends in 10, 1.
        road4Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The closing row has 30 and 0 in its last two places, like road1Objects4.
        road4Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // Third values 0, -1, 1, 0, -1, -1, and 1 in the closing row. Every row ends in 10, 1.
        road4Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road4Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The first six entries equal road4BorderColors.
        road4GroundColorsA = new int[] 
              {
                    0, 50, 20, 1, 0, 1, 0, 180, 0
              }
        ;
        road4GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // Entries 3 to 5 are 1, 0, 1, the same as in the BorderColors arrays of roads 0, 6, 12 and
        // 14.
        road4BorderColors = new int[] 
              {
                    0, 50, 20, 1, 0, 1
              }
        ;
        // The values are the same as road1Hills.
        road5Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Twenty rows, from 600 to 14000. The first four second values are all positive (8, 9, 9,
        // 7). The widest gap between starts is 3500, from 4500 to 8000, followed by 2500 from 9500
        // to 12000. Third values run from 40 to 100.
        road5Bends = (new int[][] {
              new int[] 
                    {
                          600, 8, 50
                    }
              , 
              new int[] 
                    {
                          1200, 9, 80
                    }
              , 
              new int[] 
                    {
                          1800, 9, 60
                    }
              , 
              new int[] 
                    {
                          2000, 7, 50
                    }
              , 
              new int[] 
                    {
                          2200, -6, 90
                    }
              , 
              new int[] 
                    {
                          2400, -10, 80
                    }
              , 
              new int[] 
                    {
                          2600, -8, 60
                    }
              , 
              new int[] 
                    {
                          2800, 7, 50
                    }
              , 
              new int[] 
                    {
                          3300, 6, 70
                    }
              , 
              new int[] 
                    {
                          4000, 5, 80
                    }
              , 
              new int[] 
                    {
                          4200, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -6, 50
                    }
              , 
              new int[] 
                    {
                          8000, -8, 80
                    }
              , 
              new int[] 
                    {
                          8500, -10, 80
                    }
              , 
              new int[] 
                    {
                          9000, 8, 100
                    }
              , 
              new int[] 
                    {
                          9500, -8, 40
                    }
              , 
              new int[] 
                    {
                          12000, 6, 60
                    }
              , 
              new int[] 
                    {
                          13000, -7, 80
                    }
              , 
              new int[] 
                    {
                          13500, 6, 60
                    }
              , 
              new int[] 
                    {
                          14000, 7, 50
                    }
        });
        // Four data rows plus the closing row, the shortest Objects1 table in this class. No data
        // row starts after 8800.
        road5Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                400, 700, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                1000, 1300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                1600, 1900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8800, 9100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // The rows 2200 to 2500 and 2400 to 2700 overlap by 100. All six data rows are 300 wide.
        road5Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                2200, 2500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                2400, 2700, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                4000, 4300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                7800, 8100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8300, 8600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                9300, 9600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Third values 0, 1, -1, 1, 0, 0, and 0 in the closing row. Every row ends in 10, 1.
        road5Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 0, 10, 1
                    }
        });
        // The data rows end in 10, 1, with third values 0, 1, 0, 0, 0. The closing row is -1, 30,
        // 0.
        road5Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // Every row, closing row included, is -1, 30, 0 in its last three places: the same
        // trailing values as road1Objects3, placed on the Objects5 start and end pairs.
        road5Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          3500, 4000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          9000, 9500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 30, 0
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // The values are the same as road0Objects6.
        road5Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // This is one of the few GroundColorsA arrays whose last entry is not 0.
        road5GroundColorsA = new int[] 
              {
                    20, 100, 60, 1, 0, 0, 0, 200, 150
              }
        ;
        // Unlike most GroundColorsB arrays, this holds 0, 20, 0 and 50, 80, 50.
        road5GroundColorsB = new int[] 
              {
                    0, 20, 0, 0, 0, 0, 50, 80, 50
              }
        ;
        // Equal to the first six entries of road5GroundColorsA. Entry 5 is 0 here and in
        // road7BorderColors, and 1 in every other BorderColors array.
        road5BorderColors = new int[] 
              {
                    20, 100, 60, 1, 0, 0
              }
        ;
        // The values are the same as road1Hills.
        road6Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // Twenty rows. road8Bends holds exactly these values.
        road6Bends = (new int[][] {
              new int[] 
                    {
                          500, -6, 60
                    }
              , 
              new int[] 
                    {
                          1000, 6, 80
                    }
              , 
              new int[] 
                    {
                          1500, -7, 50
                    }
              , 
              new int[] 
                    {
                          2000, -7, 70
                    }
              , 
              new int[] 
                    {
                          5000, 8, 80
                    }
              , 
              new int[] 
                    {
                          5500, -8, 80
                    }
              , 
              new int[] 
                    {
                          6000, -9, 60
                    }
              , 
              new int[] 
                    {
                          6500, 9, 50
                    }
              , 
              new int[] 
                    {
                          7000, -10, 90
                    }
              , 
              new int[] 
                    {
                          9000, 10, 80
                    }
              , 
              new int[] 
                    {
                          10000, 9, 60
                    }
              , 
              new int[] 
                    {
                          10500, -9, 90
                    }
              , 
              new int[] 
                    {
                          12000, 8, 50
                    }
              , 
              new int[] 
                    {
                          12200, -8, 60
                    }
              , 
              new int[] 
                    {
                          12400, 7, 80
                    }
              , 
              new int[] 
                    {
                          12600, 7, 80
                    }
              , 
              new int[] 
                    {
                          12800, -6, 40
                    }
              , 
              new int[] 
                    {
                          13000, 6, 70
                    }
              , 
              new int[] 
                    {
                          13200, 5, 90
                    }
              , 
              new int[] 
                    {
                          13400, 5, 60
                    }
        });
        // Six rows. road8Objects1 holds exactly these values.
        road6Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                4800, 5100, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                6300, 4550, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6600, 10250, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8800, 9100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                9800, 10100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Six rows, all with third value 1. road8Objects2 holds exactly these values.
        road6Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                5300, 5600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5800, 6100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6800, 7100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10300, 10600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12000, 12300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // The values are the same as road0Objects5.
        road6Objects3 = (new int[][] {
              new int[] 
                    {
                          0, 500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The data rows are all -1, 10, 1, matching road11Objects4 row for row. The closing row
        // here is -1, 30, 0, where road11Objects4 has 1, 10, 1.
        road6Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // Every row has -1, 10, 1 in its last three places. road8Objects3 holds exactly these
        // values.
        road6Objects5 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road6Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The first six entries equal road6BorderColors.
        road6GroundColorsA = new int[] 
              {
                    0, 20, 40, 1, 0, 1, 0, 190, 0
              }
        ;
        road6GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        road6BorderColors = new int[] 
              {
                    0, 20, 40, 1, 0, 1
              }
        ;
        // The values are the same as road1Hills.
        road7Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // This table has 34 rows, with first values from 200 to 14800. road9Bends holds
        // exactly these values.
        road7Bends = (new int[][] {
              new int[] 
                    {
                          200, -6, 60
                    }
              , 
              new int[] 
                    {
                          400, 7, 40
                    }
              , 
              new int[] 
                    {
                          600, 8, 100
                    }
              , 
              new int[] 
                    {
                          800, 9, 50
                    }
              , 
              new int[] 
                    {
                          1000, -9, 100
                    }
              , 
              new int[] 
                    {
                          1200, -6, 80
                    }
              , 
              new int[] 
                    {
                          1400, 7, 100
                    }
              , 
              new int[] 
                    {
                          2000, -7, 80
                    }
              , 
              new int[] 
                    {
                          3000, 7, 40
                    }
              , 
              new int[] 
                    {
                          5000, 8, 80
                    }
              , 
              new int[] 
                    {
                          5600, 10, 60
                    }
              , 
              new int[] 
                    {
                          5800, 6, 80
                    }
              , 
              new int[] 
                    {
                          6000, -6, 100
                    }
              , 
              new int[] 
                    {
                          6200, 10, 80
                    }
              , 
              new int[] 
                    {
                          6400, 6, 60
                    }
              , 
              new int[] 
                    {
                          6600, 9, 80
                    }
              , 
              new int[] 
                    {
                          8000, -8, 50
                    }
              , 
              new int[] 
                    {
                          8200, -10, 40
                    }
              , 
              new int[] 
                    {
                          8600, 8, 90
                    }
              , 
              new int[] 
                    {
                          9000, 10, 30
                    }
              , 
              new int[] 
                    {
                          9200, -9, 50
                    }
              , 
              new int[] 
                    {
                          9400, 7, 100
                    }
              , 
              new int[] 
                    {
                          9600, -7, 40
                    }
              , 
              new int[] 
                    {
                          10000, 7, 30
                    }
              , 
              new int[] 
                    {
                          11000, -6, 60
                    }
              , 
              new int[] 
                    {
                          11500, -8, 50
                    }
              , 
              new int[] 
                    {
                          11800, 6, 60
                    }
              , 
              new int[] 
                    {
                          12200, 9, 70
                    }
              , 
              new int[] 
                    {
                          12400, -9, 80
                    }
              , 
              new int[] 
                    {
                          12900, 8, 40
                    }
              , 
              new int[] 
                    {
                          13600, -7, 80
                    }
              , 
              new int[] 
                    {
                          14200, -8, 90
                    }
              , 
              new int[] 
                    {
                          14500, 7, 90
                    }
              , 
              new int[] 
                    {
                          14800, 9, 80
                    }
        });
        // Twelve rows 300 wide, where 400 to 700 and 600 to 900 overlap. road9Objects1 holds
        // exactly these values.
        road7Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                400, 700, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                600, 900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                4800, 5100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5400, 5700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6000, 6300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6400, 6700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8400, 8700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8800, 9100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12000, 12300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12700, 13000, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14600, 14900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Eight rows, where 7800 to 8100 and 8000 to 8300 overlap. road9Objects2 holds exactly
        // these values.
        road7Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                800, 1100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                7800, 8100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8000, 8300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                9000, 9300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                11300, 11600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12200, 12500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14000, 14300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Third values 1, 0, 1, 0, 0, 0, and -1 in the closing row. Every row ends in 10, 1.
        road7Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The closing row is -1, 30, 0, as in road1Objects4. The data rows end in 10, 1 rather
        // than 0, 1.
        road7Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // The values are the same as road1Objects5.
        road7Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road7Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The first six entries equal road7BorderColors.
        road7GroundColorsA = new int[] 
              {
                    20, 60, 40, 1, 0, 0, 0, 150, 100
              }
        ;
        road7GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        road7BorderColors = new int[] 
              {
                    20, 60, 40, 1, 0, 0
              }
        ;
        // The values are the same as road1Hills.
        road8Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // The values are the same as road6Bends.
        road8Bends = (new int[][] {
              new int[] 
                    {
                          500, -6, 60
                    }
              , 
              new int[] 
                    {
                          1000, 6, 80
                    }
              , 
              new int[] 
                    {
                          1500, -7, 50
                    }
              , 
              new int[] 
                    {
                          2000, -7, 70
                    }
              , 
              new int[] 
                    {
                          5000, 8, 80
                    }
              , 
              new int[] 
                    {
                          5500, -8, 80
                    }
              , 
              new int[] 
                    {
                          6000, -9, 60
                    }
              , 
              new int[] 
                    {
                          6500, 9, 50
                    }
              , 
              new int[] 
                    {
                          7000, -10, 90
                    }
              , 
              new int[] 
                    {
                          9000, 10, 80
                    }
              , 
              new int[] 
                    {
                          10000, 9, 60
                    }
              , 
              new int[] 
                    {
                          10500, -9, 90
                    }
              , 
              new int[] 
                    {
                          12000, 8, 50
                    }
              , 
              new int[] 
                    {
                          12200, -8, 60
                    }
              , 
              new int[] 
                    {
                          12400, 7, 80
                    }
              , 
              new int[] 
                    {
                          12600, 7, 80
                    }
              , 
              new int[] 
                    {
                          12800, -6, 40
                    }
              , 
              new int[] 
                    {
                          13000, 6, 70
                    }
              , 
              new int[] 
                    {
                          13200, 5, 90
                    }
              , 
              new int[] 
                    {
                          13400, 5, 60
                    }
        });
        // The values are the same as road6Objects1.
        road8Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                4800, 5100, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                6300, 4550, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6600, 10250, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8800, 9100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                9800, 10100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // The values are the same as road6Objects2.
        road8Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                5300, 5600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5800, 6100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6800, 7100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                10300, 10600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12000, 12300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // The values are the same as road6Objects5.
        road8Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The data rows carry -1, 30, 1. A fourth value of 30 paired with a fifth value of 1
        // appears in no other Objects table here. The closing row ends in 30, 0.
        road8Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 30, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 30, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 30, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 30, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 30, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 30, 0
                    }
        });
        // The values are the same as road0Objects5.
        road8Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road8Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // Except for entry 6 (180 here, 200 there), this matches road3GroundColorsA.
        road8GroundColorsA = new int[] 
              {
                    0, 25, 20, 0, 1, 1, 180, 0, 0
              }
        ;
        // Unlike most GroundColorsB arrays, only entries 0, 6, 7 and 8 are non-zero here.
        road8GroundColorsB = new int[] 
              {
                    40, 0, 0, 0, 0, 0, 80, 40, 40
              }
        ;
        road8BorderColors = new int[] 
              {
                    40, 0, 0, 0, 1, 1
              }
        ;
        // The values are the same as road1Hills.
        road9Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // The values are the same as road7Bends.
        road9Bends = (new int[][] {
              new int[] 
                    {
                          200, -6, 60
                    }
              , 
              new int[] 
                    {
                          400, 7, 40
                    }
              , 
              new int[] 
                    {
                          600, 8, 100
                    }
              , 
              new int[] 
                    {
                          800, 9, 50
                    }
              , 
              new int[] 
                    {
                          1000, -9, 100
                    }
              , 
              new int[] 
                    {
                          1200, -6, 80
                    }
              , 
              new int[] 
                    {
                          1400, 7, 100
                    }
              , 
              new int[] 
                    {
                          2000, -7, 80
                    }
              , 
              new int[] 
                    {
                          3000, 7, 40
                    }
              , 
              new int[] 
                    {
                          5000, 8, 80
                    }
              , 
              new int[] 
                    {
                          5600, 10, 60
                    }
              , 
              new int[] 
                    {
                          5800, 6, 80
                    }
              , 
              new int[] 
                    {
                          6000, -6, 100
                    }
              , 
              new int[] 
                    {
                          6200, 10, 80
                    }
              , 
              new int[] 
                    {
                          6400, 6, 60
                    }
              , 
              new int[] 
                    {
                          6600, 9, 80
                    }
              , 
              new int[] 
                    {
                          8000, -8, 50
                    }
              , 
              new int[] 
                    {
                          8200, -10, 40
                    }
              , 
              new int[] 
                    {
                          8600, 8, 90
                    }
              , 
              new int[] 
                    {
                          9000, 10, 30
                    }
              , 
              new int[] 
                    {
                          9200, -9, 50
                    }
              , 
              new int[] 
                    {
                          9400, 7, 100
                    }
              , 
              new int[] 
                    {
                          9600, -7, 40
                    }
              , 
              new int[] 
                    {
                          10000, 7, 30
                    }
              , 
              new int[] 
                    {
                          11000, -6, 60
                    }
              , 
              new int[] 
                    {
                          11500, -8, 50
                    }
              , 
              new int[] 
                    {
                          11800, 6, 60
                    }
              , 
              new int[] 
                    {
                          12200, 9, 70
                    }
              , 
              new int[] 
                    {
                          12400, -9, 80
                    }
              , 
              new int[] 
                    {
                          12900, 8, 40
                    }
              , 
              new int[] 
                    {
                          13600, -7, 80
                    }
              , 
              new int[] 
                    {
                          14200, -8, 90
                    }
              , 
              new int[] 
                    {
                          14500, 7, 90
                    }
              , 
              new int[] 
                    {
                          14800, 9, 80
                    }
        });
        // The values are the same as road7Objects1.
        road9Objects1 = new int[][] 
              {
                    new int[] 
                          {
                                400, 700, -1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                600, 900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                4800, 5100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                5400, 5700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6000, 6300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                6400, 6700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8400, 8700, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8800, 9100, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12000, 12300, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12700, 13000, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14600, 14900, -1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // The values are the same as road7Objects2.
        road9Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                800, 1100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                7800, 8100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8000, 8300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                9000, 9300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                11300, 11600, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12200, 12500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14000, 14300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Every row, closing row included, is -1, 40, 0. The value 40 appears in the fourth place
        // only here and in road11Objects5.
        road9Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          4000, 4500, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          11500, 12000, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 40, 0
                    }
        });
        // Third value -1 and fourth value 0 in every row, closing row included.
        road9Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 0, 10
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 0, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 0, 1
                    }
        });
        // Every row, closing row included, ends in 1, 0, 1.
        road9Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 1, 0, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 0, 1
                    }
        });
        // The values are the same as road1Objects6.
        road9Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, -1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // Entries 6 and 7 are each 100 above entries 0 and 1: 180 against 80, and 165 against 65.
        // Entries 2 and 8 are both 0.
        road9GroundColorsA = new int[] 
              {
                    80, 65, 0, 0, 0, 1, 180, 165, 0
              }
        ;
        // This is the only GroundColorsB array with a non-zero value among entries 3 to 5, at
        // entry 4.
        road9GroundColorsB = new int[] 
              {
                    20, 15, 0, 0, 1, 0, 160, 145, 0
              }
        ;
        // These are the same six values as road1BorderColors.
        road9BorderColors = new int[] 
              {
                    5, 0, 0, 0, 0, 1
              }
        ;
        // The values are the same as road1Hills.
        roads10To14Hills = (new int[][] {
              new int[] 
                    {
                          400, 10, 40
                    }
              , 
              new int[] 
                    {
                          1700, -10, 40
                    }
              , 
              new int[] 
                    {
                          1900, -6, 40
                    }
              , 
              new int[] 
                    {
                          2200, 8, 80
                    }
              , 
              new int[] 
                    {
                          3700, -8, 60
                    }
              , 
              new int[] 
                    {
                          4500, -9, 70
                    }
              , 
              new int[] 
                    {
                          5700, 10, 50
                    }
              , 
              new int[] 
                    {
                          7800, -4, 60
                    }
              , 
              new int[] 
                    {
                          8000, 8, 80
                    }
              , 
              new int[] 
                    {
                          9000, 9, 60
                    }
              , 
              new int[] 
                    {
                          11000, -10, 60
                    }
              , 
              new int[] 
                    {
                          14000, -7, 60
                    }
        });
        // This table has 34 rows like road7Bends, but with different start values and signs.
        roads10To14Bends = (new int[][] {
              new int[] 
                    {
                          1000, 6, 60
                    }
              , 
              new int[] 
                    {
                          1200, -7, 40
                    }
              , 
              new int[] 
                    {
                          1400, -8, 100
                    }
              , 
              new int[] 
                    {
                          1600, -9, 50
                    }
              , 
              new int[] 
                    {
                          2000, 9, 100
                    }
              , 
              new int[] 
                    {
                          2200, 6, 80
                    }
              , 
              new int[] 
                    {
                          2400, -7, 100
                    }
              , 
              new int[] 
                    {
                          2600, 7, 80
                    }
              , 
              new int[] 
                    {
                          2800, -7, 40
                    }
              , 
              new int[] 
                    {
                          3000, -8, 80
                    }
              , 
              new int[] 
                    {
                          3200, -10, 60
                    }
              , 
              new int[] 
                    {
                          3300, -6, 80
                    }
              , 
              new int[] 
                    {
                          4000, 6, 100
                    }
              , 
              new int[] 
                    {
                          4200, -10, 80
                    }
              , 
              new int[] 
                    {
                          4400, -6, 60
                    }
              , 
              new int[] 
                    {
                          4600, -9, 80
                    }
              , 
              new int[] 
                    {
                          7000, 8, 50
                    }
              , 
              new int[] 
                    {
                          8000, 10, 40
                    }
              , 
              new int[] 
                    {
                          8400, -8, 90
                    }
              , 
              new int[] 
                    {
                          8800, -10, 30
                    }
              , 
              new int[] 
                    {
                          9200, 9, 50
                    }
              , 
              new int[] 
                    {
                          9600, -7, 100
                    }
              , 
              new int[] 
                    {
                          9800, 7, 40
                    }
              , 
              new int[] 
                    {
                          10000, -7, 30
                    }
              , 
              new int[] 
                    {
                          10200, 6, 60
                    }
              , 
              new int[] 
                    {
                          11000, 8, 50
                    }
              , 
              new int[] 
                    {
                          11800, -6, 60
                    }
              , 
              new int[] 
                    {
                          12200, -9, 70
                    }
              , 
              new int[] 
                    {
                          12400, 9, 80
                    }
              , 
              new int[] 
                    {
                          12900, -8, 40
                    }
              , 
              new int[] 
                    {
                          13600, 7, 80
                    }
              , 
              new int[] 
                    {
                          14200, 8, 90
                    }
              , 
              new int[] 
                    {
                          14500, -7, 90
                    }
              , 
              new int[] 
                    {
                          14800, -9, 80
                    }
        });
        // Six data rows, each 300 wide, plus the closing row. Unlike the Objects1 tables of roads
        // 0 to 9, its first row carries 10 rather than 30 in the fourth place, and its closing row
        // has -1 rather than 1 in the third place.
        roads10To14Objects1 = (new int[][] {
              new int[] 
                    {
                          1800, 2100, -1, 10, 0
                    }
              , 
              new int[] 
                    {
                          7800, 8100, -1, 10, 0
                    }
              , 
              new int[] 
                    {
                          9000, 9300, -1, 10, 0
                    }
              , 
              new int[] 
                    {
                          10800, 11100, -1, 10, 0
                    }
              , 
              new int[] 
                    {
                          12200, 12500, -1, 10, 0
                    }
              , 
              new int[] 
                    {
                          14000, 14300, -1, 10, 0
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 0
                    }
        });
        // Eleven data rows, the most of any Objects2 table, with two overlapping pairs: 1200 to
        // 1500 with 1400 to 1700, and 2800 to 3100 with 3000 to 3300. Its first row is the only
        // Objects2 row with 30 in the fourth place.
        roads10To14Objects2 = new int[][] 
              {
                    new int[] 
                          {
                                1200, 1500, 1, 30, 0
                          }
              , 
                    new int[] 
                          {
                                1400, 1700, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                2800, 3100, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                3000, 3300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                4000, 4300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                4400, 4700, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8200, 8500, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                8600, 8900, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12000, 12300, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                12700, 13000, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                14600, 14900, 1, 10, 0
                          }
              , 
                    new int[] 
                          {
                                0, 0, 1, 10, 0
                          }
        };
        // Its first row runs from 0 to 500, so it shares a start of 0 with the closing row. Third
        // values are -1, 0, 1, 0, -1, 0, and -1 in the closing row.
        road10Objects3 = (new int[][] {
              new int[] 
                    {
                          0, 500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // Third values 0, -1, 0, -1, 1, -1, and -1 in the closing row. Every row ends in 10, 1.
        road10Objects4 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // Five rows and no closing row. road12Objects5, road13Objects3 and road14Objects3 use the
        // same five start and end pairs, from 500 to 1000 up to 13000 to 13500. Third values here
        // are 0, 0, 1, -1, 1.
        road10Objects5 = new int[][] 
              {
                    new int[] 
                          {
                                500, 1000, 0, 10, 1
                          }
              , 
                    new int[] 
                          {
                                1500, 2000, 0, 10, 1
                          }
              , 
                    new int[] 
                          {
                                8000, 8500, 1, 10, 1
                          }
              , 
                    new int[] 
                          {
                                10500, 11000, -1, 10, 1
                          }
              , 
                    new int[] 
                          {
                                13000, 13500, 1, 10, 1
                          }
        };
        // The values are the same as road0Objects6.
        road10Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // Entries 6 to 8 are 254 here, above the 200 held at the same places in road10GroundColorsB.
        road10GroundColorsA = new int[] 
              {
                    160, 160, 160, 0, 0, 0, 254, 254, 254
              }
        ;
        road10GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the largest first three entries among the BorderColors arrays in this part of
        // the class.
        road10BorderColors = new int[] 
              {
                    180, 180, 254, 0, 0, 1
              }
        ;
        // Third values 0, 1, -1, -1, 0, 0, and 1 in the closing row. Every row ends in 10, 1.
        road11Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The only Objects4 table whose closing row has 1 in the third place. Its data rows are
        // all -1, 10, 1.
        road11Objects4 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // Every row, closing row included, is -1, 40, 0. These are the same trailing values as
        // road9Objects3, placed on a different set of start and end pairs.
        road11Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          3500, 4000, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          9000, 9500, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 40, 0
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 40, 0
                    }
        });
        // The values are the same as road0Objects6.
        road11Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // road13GroundColorsA holds exactly these values.
        road11GroundColorsA = new int[] 
              {
                    10, 25, 20, 0, 0, 1, 100, 150, 0
              }
        ;
        road11GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the same six values as road13BorderColors and road2BorderColors.
        road11BorderColors = new int[] 
              {
                    10, 5, 20, 0, 0, 1
              }
        ;
        // Third values 0, 1, 1, 0, 0, 0, and 1 in the closing row. Every row ends in 10, 1.
        road12Objects3 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The values are the same as road1Objects5.
        road12Objects4 = (new int[][] {
              new int[] 
                    {
                          0, 500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // Five rows and no closing row, every one ending in 1, 10, 1.
        road12Objects5 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, 1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road12Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The only GroundColorsA array whose first three entries are all 0. Its first six entries
        // differ from road12BorderColors. For roads 0, 4, 5, 6, 7 and 14, the GroundColorsA
        // array's first six entries equal the BorderColors array.
        road12GroundColorsA = new int[] 
              {
                    0, 0, 0, 1, 0, 1, 0, 100, 0
              }
        ;
        // Entries 0 to 2 are 50 and entries 6 to 8 are 160, lower than in most GroundColorsB arrays.
        road12GroundColorsB = new int[] 
              {
                    50, 50, 50, 0, 0, 0, 160, 160, 160
              }
        ;
        // These are the same six values as road0BorderColors.
        road12BorderColors = new int[] 
              {
                    30, 50, 30, 1, 0, 1
              }
        ;
        // Five rows and no closing row. Third values are 0, 1, 1, 0, 0.
        road13Objects3 = (new int[][] {
              new int[] 
                    {
                          500, 1000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, 0, 10, 1
                    }
        });
        // Third values 0, 1, 1, 0, 1, 0. The closing row has 0 in the third place, as the closing
        // rows of road2Objects3 and road5Objects3 do.
        road13Objects4 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 0, 10, 1
                    }
        });
        // Third values 0, 0, -1, 1, -1, -1, and 1 in the closing row. Every row ends in 10, 1.
        road13Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road13Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The values are the same as road11GroundColorsA.
        road13GroundColorsA = new int[] 
              {
                    10, 25, 20, 0, 0, 1, 100, 150, 0
              }
        ;
        road13GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        // These are the same six values as road11BorderColors.
        road13BorderColors = new int[] 
              {
                    10, 5, 20, 0, 0, 1
              }
        ;
        // Five rows and no closing row, every one ending in -1, 10, 1.
        road14Objects3 = (new int[][] {
              new int[] 
                    {
                          500, 1000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          1500, 2000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          8000, 8500, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          10500, 11000, -1, 10, 1
                    }
              , 
              new int[] 
                    {
                          13000, 13500, -1, 10, 1
                    }
        });
        // Third values 0, 1, 0, 0, 1, 0, and -1 in the closing row. Every row ends in 10, 1.
        road14Objects4 = (new int[][] {
              new int[] 
                    {
                          2000, 2500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          4000, 4500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          6000, 7500, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          9500, 10000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          11500, 12000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14500, 15000, 0, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, -1, 10, 1
                    }
        });
        // The values are the same as road0Objects5.
        road14Objects5 = (new int[][] {
              new int[] 
                    {
                          0, 500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          3500, 4000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          7500, 8000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          9000, 9500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          12500, 13000, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          14000, 14500, 1, 10, 1
                    }
              , 
              new int[] 
                    {
                          0, 0, 1, 10, 1
                    }
        });
        // The values are the same as road0Objects6.
        road14Objects6 = (new int[][] {
              new int[] 
                    {
                          1000, 1500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          3000, 3500, 0, 20, 0
                    }
              , 
              new int[] 
                    {
                          5000, 5500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          7000, 7500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          10000, 10500, 1, 20, 0
                    }
              , 
              new int[] 
                    {
                          12000, 12500, -1, 20, 0
                    }
        });
        // The first six entries equal road14BorderColors.
        road14GroundColorsA = new int[] 
              {
                    40, 20, 0, 1, 0, 1, 0, 150, 0
              }
        ;
        road14GroundColorsB = new int[] 
              {
                    100, 100, 100, 0, 0, 0, 200, 200, 200
              }
        ;
        road14BorderColors = new int[] 
              {
                    40, 20, 0, 1, 0, 1
              }
        ;
        // A single row whose first value is -1. Every row of the other Hills and Bends tables
        // starts at 200 or more.
        brakeTrialHills = new int[][] 
              {
                    new int[] 
                          {
                                -1, 0, 0
                          }
              }
        ;
        // A separate array holding the same single row as brakeTrialHills, so editing or
        // reassigning one leaves the other unchanged.
        brakeTrialBends = new int[][] 
              {
                    new int[] 
                          {
                                -1, 0, 0
                          }
              }
        ;
      byte[] segmentLengths;
        segmentLengths = new byte[] 
              {
                    (byte)17, (byte)13, (byte)11, (byte)20, (byte)13, (byte)13, (byte)15, (byte)11
              }
        ;
        // Seeded from the clock in milliseconds, so separate runs get different sequences unless
        // the class loads in the same millisecond. A fixed seed here would make the sequence
        // repeat from run to run.
        random = new Random(System.currentTimeMillis());
}
/**
 * Loads texts into the shared static state. It builds a new TextTable, hands it the two resource
 * streams, and then copies lines into the public fields through loadTexts. Every call repeats the
 * whole load and replaces textReader, so creating a second instance refreshes all texts for every
 * user rather than giving that instance its own copy.
 */
public GameTextLoader()
{
    // Assigned before the streams are opened. If anything below throws, textReader already points
    // at the new table and loadTexts is not reached, so the text fields keep their earlier values.
    textReader = new TextTable();
    InputStream textStream;
    // With the leading slash, Class.getResourceAsStream looks the name up from the classpath root
    // instead of this class's package. A missing resource gives null, not an exception.
    textStream = getClass().getResourceAsStream("/textos.txt");
    InputStream unicodeStream;
    // Resolved the same way as textStream. The two streams go to load in this order: textStream
    // first, unicodeStream second.
    unicodeStream = getClass().getResourceAsStream("/unicode.txt");
    // Must finish before loadTexts runs, because loadTexts only reads lines from textReader and
    // loads nothing itself.
    textReader.load(textStream, unicodeStream, 520, 150);
    // Runs last. Swapping it with the load call would make loadTexts read from a table that this
    // constructor has not loaded yet.
    loadTexts();
}

// Reads the texts in file order; the index skips the header line before each entry or group.
public static void loadTexts()
{
    // Starts at 2, so indices 0 and 1 are never requested by this method. Every later position is
    // computed from this start, so changing it shifts every text by the same amount.
    int lineIndex = 2;
    // mainMenuTitle takes index 2.
    mainMenuTitle = textReader.getLine(lineIndex);
    // Moves to 3, which is never read. The loop below increments before each read, so its first
    // read is at 4.
    lineIndex++;
    // Each loop counter in this method serves exactly one loop: it runs from 0 up to its array's
    // length and indexes only that array.
    int introIndex;
    // The loop runs mainMenuOptions.length times, so the array size decides how many lines are
    // consumed. Growing mainMenuOptions from 4 to 5 would move configMenuTitle from 9 to 10 and shift
    // everything after it.
    for (introIndex = 0; introIndex < mainMenuOptions.length; introIndex++)
    {
        // The increment comes before the read, so the first element lands two past the title:
        // mainMenuTitle is at 2 and mainMenuOptions[0] at 4. Moving it after the read would put every
        // element of the group, and every later text, one line lower.
        ++lineIndex;
        // Stores into the existing array object, so code that kept a reference to mainMenuOptions
        // sees the new strings after a reload.
        mainMenuOptions[introIndex] = textReader.getLine(lineIndex);
    }

    // When the loop ends, lineIndex holds the index of the last element read (7). The `+= 2` skips
    // the header at 8 and lands on configMenuTitle at 9.
    lineIndex += 2;
    // Index 9.
    configMenuTitle = textReader.getLine(lineIndex);
    // Moves to 10, which is passed over. The loop then reads 11.
    lineIndex++;
    int menuIndex;
    // Three passes, driven by configMenuOptions.length. A longer array would consume more lines
    // and move every later read.
    for (menuIndex = 0; menuIndex < configMenuOptions.length; ++menuIndex)
    {
        ++lineIndex;
        // After the last pass, lineIndex is 13.
        configMenuOptions[menuIndex] = textReader.getLine(lineIndex);
    }

    // configMenuOptions end at 13, so soundMenuTitle is read at 15.
    lineIndex += 2;
    // Index 15.
    soundMenuTitle = textReader.getLine(lineIndex);
    // Index 16 is passed over.
    lineIndex++;
    int optionIndex;
    // Two passes read 17 and 18.
    for (optionIndex = 0; optionIndex < yesNoOptions.length; ++optionIndex)
    {
        ++lineIndex;
        yesNoOptions[optionIndex] = textReader.getLine(lineIndex);
    }

    // yesNoOptions end at 18, so exitConfirmTitle is read at 20.
    lineIndex += 2;
    // Index 20. No increment of one follows, because no group of lines comes after this title.
    exitConfirmTitle = textReader.getLine(lineIndex);
    // exitConfirmTitle has no group of lines, so this step goes straight from 20 to difficultyMenuTitle at 22.
    lineIndex += 2;
    // Index 22.
    difficultyMenuTitle = textReader.getLine(lineIndex);
    // Index 23 is passed over.
    lineIndex++;
    int helpIndex;
    // Three passes read 24, 25 and 26.
    for (helpIndex = 0; helpIndex < difficultyMenuOptions.length; ++helpIndex)
    {
        ++lineIndex;
        difficultyMenuOptions[helpIndex] = textReader.getLine(lineIndex);
    }

    // difficultyMenuOptions end at 26, so scoreLabel is read at 28.
    lineIndex += 2;
    // Index 28.
    scoreLabel = textReader.getLine(lineIndex);
    // scoreLabel also stands alone, so mapTitle is read at 30.
    lineIndex += 2;
    // Index 30.
    mapTitle = textReader.getLine(lineIndex);
    // Index 31 is passed over. The fifteen levelNames reads begin at 32.
    lineIndex++;
    int pauseIndex;
    // levelNames take 15 consecutive lines, 32 through 46. This is the second largest group after
    // helpText.
    for (pauseIndex = 0; pauseIndex < levelNames.length; ++pauseIndex)
    {
        ++lineIndex;
        // After fifteen passes, lineIndex is 46, so the step of 2 below lands on 48.
        levelNames[pauseIndex] = textReader.getLine(lineIndex);
    }

    // timeLabel is read at 48 and heads the four continueOptions at 50-53.
    lineIndex += 2;
    // Index 48.
    timeLabel = textReader.getLine(lineIndex);
    // Index 49 is passed over.
    lineIndex++;
    int hintIndex;
    // Four passes read 50 to 53, leaving lineIndex at 53.
    for (hintIndex = 0; hintIndex < continueOptions.length; ++hintIndex)
    {
        ++lineIndex;
        continueOptions[hintIndex] = textReader.getLine(lineIndex);
    }

    // softKeyLabels have no title before them. This single step skips header 54, so the group
    // starts at 55. Turning it into `+= 2` would shift every later read by one.
    lineIndex++;
    int gameOverIndex;
    // Four passes read 55 to 58, leaving lineIndex at 58.
    for (gameOverIndex = 0; gameOverIndex < softKeyLabels.length; ++gameOverIndex)
    {
        ++lineIndex;
        softKeyLabels[gameOverIndex] = textReader.getLine(lineIndex);
    }

    // minigameTitle comes after its own lines in the file, at 60. Its preceding lines end at 58.
    lineIndex += 2;
    // Index 60.
    minigameTitle = textReader.getLine(lineIndex);
    // Index 61 is passed over.
    lineIndex++;
    int levelIndex;
    // Three passes read 62 to 64.
    for (levelIndex = 0; levelIndex < minigameOptions.length; ++levelIndex)
    {
        ++lineIndex;
        minigameOptions[levelIndex] = textReader.getLine(lineIndex);
    }

    // minigameOptions end at 64, so extrasMenuTitle is read at 66. The five extrasMenuOptions follow at 68-72.
    lineIndex += 2;
    // Index 66.
    extrasMenuTitle = textReader.getLine(lineIndex);
    lineIndex++;
    int victoryIndex;
    // Five passes read 68 to 72, leaving lineIndex at 72.
    for (victoryIndex = 0; victoryIndex < extrasMenuOptions.length; ++victoryIndex)
    {
        ++lineIndex;
        extrasMenuOptions[victoryIndex] = textReader.getLine(lineIndex);
    }

    // nextLevelTitle is read at 74. The two nextLevelOptions follow at 76-77.
    lineIndex += 2;
    // Index 74.
    nextLevelTitle = textReader.getLine(lineIndex);
    lineIndex++;
    int endingIndex;
    // Two passes read 76 and 77.
    for (endingIndex = 0; endingIndex < nextLevelOptions.length; ++endingIndex)
    {
        ++lineIndex;
        nextLevelOptions[endingIndex] = textReader.getLine(lineIndex);
    }

    // continueMenuTitle is read at 79. The three continueMenuOptions follow at 81-83.
    lineIndex += 2;
    // Index 79.
    continueMenuTitle = textReader.getLine(lineIndex);
    lineIndex++;
    int retryIndex;
    // Three passes read 81 to 83.
    for (retryIndex = 0; retryIndex < continueMenuOptions.length; ++retryIndex)
    {
        ++lineIndex;
        continueMenuOptions[retryIndex] = textReader.getLine(lineIndex);
    }

    // From continueTitle at 85 onward, single values are each separated by one header line.
    lineIndex += 2;
    // Index 85.
    continueTitle = textReader.getLine(lineIndex);
    lineIndex += 2;
    // Index 87.
    selectLevelTitle = textReader.getLine(lineIndex);
    lineIndex += 2;
    // This is a second step in a row. Index 89, between selectLevelTitle at 87 and checkpointLabel at 91, is
    // not read by this method.
    lineIndex += 2;
    // Index 91.
    checkpointLabel = textReader.getLine(lineIndex);
    lineIndex += 2;
    // Index 93.
    recordsTitle = textReader.getLine(lineIndex);
    // The six texts from loadingText to backLabel are separate fields, two apart at 95, 97, 99,
    // 101, 103 and 105. Each has its own header line.
    lineIndex += 2;
    loadingText = textReader.getLine(lineIndex);
    lineIndex += 2;
    betTitle = textReader.getLine(lineIndex);
    lineIndex += 2;
    nameEntryTitle = textReader.getLine(lineIndex);
    lineIndex += 2;
    betWonTitle = textReader.getLine(lineIndex);
    lineIndex += 2;
    betLostTitle = textReader.getLine(lineIndex);
    lineIndex += 2;
    backLabel = textReader.getLine(lineIndex);
    // After backLabel at 105, one step skips 106, so failMessages fill 107 and 108.
    lineIndex++;
    int tutorialIndex;
    // Two passes read 107 and 108, driven by failMessages.length.
    for (tutorialIndex = 0; tutorialIndex < failMessages.length; ++tutorialIndex)
    {
        ++lineIndex;
        failMessages[tutorialIndex] = textReader.getLine(lineIndex);
    }

    // failMessages end at 108, so wonLabel is read at 110. cashLabel, lostLabel and totalLabel
    // follow at 112, 114 and 116.
    lineIndex += 2;
    wonLabel = textReader.getLine(lineIndex);
    lineIndex += 2;
    cashLabel = textReader.getLine(lineIndex);
    lineIndex += 2;
    lostLabel = textReader.getLine(lineIndex);
    lineIndex += 2;
    totalLabel = textReader.getLine(lineIndex);
    lineIndex += 2;
    // Together with the next step, this passes over 118 and 120 without reading them, so moreGamesUrl
    // lands on 122.
    lineIndex += 2;
    lineIndex += 2;
    // Index 122.
    moreGamesUrl = textReader.getLine(lineIndex);
    // Index 123 is passed over, so helpText[0] comes from 124.
    lineIndex++;
    int extraIndex;
    // helpText take 20 lines, 124 through 143. This is the largest group.
    for (extraIndex = 0; extraIndex < helpText.length; ++extraIndex)
    {
        ++lineIndex;
        // After twenty passes, lineIndex is 143. The single step below then passes over 144.
        helpText[extraIndex] = textReader.getLine(lineIndex);
    }

    // aboutText, like softKeyLabels, have no title. One step skips 144 and the group fills
    // 145-149. Index 149 is the highest index this method asks for.
    lineIndex++;
    int footerIndex;
    for (footerIndex = 0; footerIndex < aboutText.length; ++footerIndex)
    {
        ++lineIndex;
        // The fifth pass reads 149, the last index this method requests, and the method then
        // returns.
        aboutText[footerIndex] = textReader.getLine(lineIndex);
    }
}

// Returns a random value from min to max, both inclusive.
public static final int randomInRange(int min, int max)
{
    // Java's % keeps the sign of the dividend, so nextInt() % span lies between -(span - 1) and
    // span - 1, and Math.abs folds that into 0 to span - 1. For example, with min 3 and max 5 the
    // span is 3; a nextInt() of -7 gives -7 % 3 = -1, abs 1, result 4. When min equals max the
    // span is 1 and min always comes back. When max is min - 1 the span is 0 and the remainder
    // throws ArithmeticException.
    return min + Math.abs(random.nextInt() % (max - min + 1));
}
}
