/*
 * Builds a name of up to six letters from keypad presses, multi-tap style, and draws it with a
 * blinking cursor. reset must run first because text is null until then. After that, onKey sends
 * each press through processKey, which edits the shared static text, cursor and key state.
 * tickBlink advances the blink, and draw reads text. The buffer holds a padding character at index
 * 0, the letters at 1 to cursor, and a trailing "_".
 */
import javax.microedition.lcdui.Graphics;

public final class MultiTapInput {
    public static StringBuffer text;
    /**
     * Index of the last letter in text; 0 means no letters, and the code keeps it between 0 and 6.
     */
    private static byte cursor;
    private static byte limit;
    private static byte charIndex;
    private static byte keyIndex;
    private static long lastKeyTime;
    /**
     * tickBlink counts this from 5 down to 0 and then wraps it to 5, so draw, which needs the
     * value 1, shows the cursor on one call in six.
     */
    private static byte blinkCounter;
    /**
     * Row n holds the letters for digit key n followed by the digit itself; rows 0 and 1 hold only
     * their digit.
     */
    public static final char[][] keyChars = {
        {'0'},
        {'1'},
        {'A', 'B', 'C', '2'},
        {'D', 'E', 'F', '3'},
        {'G', 'H', 'I', '4'},
        {'J', 'K', 'L', '5'},
        {'M', 'N', 'O', 'Ñ', '6'},
        {'P', 'Q', 'R', 'S', '7'},
        {'T', 'U', 'V', '8'},
        {'W', 'X', 'Y', 'Z', '9'}
    };

    /**
     * lastKeyTime is kept, but keyIndex 0 matches no letter key, so the next press always starts a
     * new letter.
     */
    public static void reset() {
        text = new StringBuffer();
        cursor = 0;
        limit = 0;
        charIndex = 0;
        keyIndex = 0;
        blinkCounter = 5;
    }

    public static void onKey(int gameAction, int keyCode) {
        processKey(keyCode, gameAction, false);
    }

    public static void tickBlink() {
        if (blinkCounter > 0) {
            --blinkCounter;
        } else if (blinkCounter == 0) {
            blinkCounter = 5;
        }
    }

    /**
     * Key codes 48 to 57 are the characters '0' to '9'. With isRepeat false, the '0' key and game
     * action 2 (Canvas.LEFT) delete the last letter instead of typing.
     */
    private static void processKey(int keyCode, int gameAction, boolean isRepeat) {
        int index = -1;
        switch (keyCode) {
            case 48:
                if (isRepeat) index = 0;
                else if (cursor > 0) {
                    // Cutting text to cursor + 1 drops the last letter and the old "_", then "_"
                    // is appended again: text ending "AB_" with cursor 2 becomes "A_" with cursor
                    // 1.
                    --cursor;
                    text.setLength(cursor + 1);
                    keyIndex = charIndex = 0;
                    text.append("_");
                }
                break;
            case 49:
                if (isRepeat) index = 1;
                break;
            case 50: index = 2; break;
            case 51: index = 3; break;
            case 52: index = 4; break;
            case 53: index = 5; break;
            case 54: index = 6; break;
            case 55: index = 7; break;
            case 56: index = 8; break;
            case 57: index = 9; break;
            default:
                switch (gameAction) {
                    case 2:
                        if (cursor > 0) {
                            --cursor;
                            text.setLength(cursor + 1);
                            keyIndex = charIndex = 0;
                            text.append("_");
                        }
                        break;
                    default: break;
                }
                break;
        }
        if (index != -1) {
            // Same key pressed again within a second cycles through its letters.
            if (index == keyIndex && System.currentTimeMillis() - lastKeyTime <= 1000L) {
                // With isRepeat false, count leaves out the row's digit. On key 2, row {A,B,C,2}
                // gives count 3, so repeated presses show A, B, C, then wrap to A.
                ++charIndex;
                int count = keyChars[keyIndex].length;
                if (!isRepeat) --count;
                if (charIndex == count) charIndex = 0;
                text.setCharAt(cursor, keyChars[keyIndex][charIndex]);
            } else {
                boolean extended = false;
                // Below six letters a new letter moves the cursor right and gets a fresh "_". At
                // six the cursor stays put, so the new letter overwrites the sixth.
                if (cursor < 6) {
                    ++cursor;
                    extended = true;
                }
                if (cursor == limit) --cursor;
                else if (text.length() < cursor + 1) text.setLength(cursor + 1);
                keyIndex = (byte) index;
                charIndex = 0;
                text.setCharAt(cursor, keyChars[keyIndex][charIndex]);
                if (extended) text.append("_");
            }
            lastKeyTime = System.currentTimeMillis();
        }
    }

    public static void draw(Graphics g, int x, int y) {
        int[] startColor = {83, 0, 167};
        int[] endColor = {126, 34, 153};
        byte[] lockChannels = new byte[3];
        ItemGroup.drawCurve(g, 0, 0, y);
        GameView.fontLarge.drawCentered(g, GameTextLoader.nameEntryTitle, x, y);
        // Drops the index-0 padding and the trailing "_"; a text of length 0 or 1 is shown whole.
        String title = text.length() > 1
            ? text.toString().substring(1, text.length() - 1)
            : text.toString().substring(0, text.length());
        int barY = y + 20 - GameView.fontHeight / 2;
        ItemGroup.drawGauge(g, GameView.halfWidth - GameView.originX, barY,
            GameView.halfWidth + GameView.originX, -1, (byte) 1, (byte) 1, true, true, startColor, endColor, lockChannels);
        int titleWidth = GameView.textWidth(title);
        startColor[0] = 126;
        startColor[1] = 0;
        startColor[2] = 187;
        endColor[0] = 183;
        endColor[1] = 59;
        endColor[2] = 123;
        barY = y + 20 - GameView.fontHeight / 2;
        ItemGroup.drawGauge(g, x - titleWidth / 2, barY, titleWidth, -1, (byte) 6, (byte) 1, true, true, startColor, endColor, lockChannels);
        GameView.fontLarge.drawCentered(g, title, x, y + 20);
        if (blinkCounter == 1 && cursor < 6) {
            // With two or more characters the last one, normally "_", serves as the cursor;
            // otherwise a literal "_" is drawn.
            String cursorStr = text.length() > 1 ? text.toString().substring(text.length() - 1, text.length()) : "_";
            GameView.fontLarge.drawCentered(g, cursorStr, x + titleWidth / 2 + 2, y + 20);
        }
    }

    static {
        text = null;
        cursor = 0;
        limit = 0;
        charIndex = 0;
        keyIndex = 0;
        lastKeyTime = 0L;
        blinkCounter = 5;
    }
}
