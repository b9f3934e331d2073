/*
 * Holds a set of sprites loaded from files and drawn relative to a shared origin, plus static
 * helpers that paint a backdrop, gradient gauges, a curved divider, a progress bar and soft-key
 * labels. The constructor loads and resets each sprite. setPosition then fixes the origin and,
 * optionally, per-item offsets that setOffset can later change, and paint and paintItem read that
 * state. The static helpers share no state with instances and read screen geometry and fonts from
 * GameView.
 */
import javax.microedition.lcdui.Graphics;

public class ItemGroup
{
 public    Sprite[]          items;
 private   int               originX;
 public    int               originY;
 /**
  * Per-item offsets from the origin, one {x, y} pair per item. This is null until setPosition gets
  * custom offsets, and paint and paintItem switch between their two modes on it.
  */
 private   int[][]           offsets;
 public    byte              kind            = -1;
 /**
  * Two bytes per item copied from the constructor's flags; stays null when none are given.
  */
 public    byte[][]          flags           = null;



    /**
     * With null itemFiles nothing is loaded and items stays null, which paint and paintItem check
     * for. When itemFlags is given it needs a row per file with at least two entries; only those
     * two are copied and passed to the Sprite. Without flags every Sprite gets 1 and 1.
     */
    public ItemGroup(String[] itemFiles, byte[][] itemFlags, byte spacingX, byte kind)
    {
        this.kind = kind;
        if (itemFiles == null)
            return;
        items = new Sprite[itemFiles.length];
        if (itemFlags != null)
            flags = new byte[itemFiles.length][2];
        for (int itemIndex = 0; itemIndex < itemFiles.length; itemIndex++)
        {
            if (itemFlags != null)
            {
                flags[itemIndex][0] = itemFlags[itemIndex][0];
                flags[itemIndex][1] = itemFlags[itemIndex][1];
            }
            if (itemFlags == null)
                items[itemIndex] = new Sprite(itemFiles[itemIndex], (byte)1, (byte)1);
            else
                items[itemIndex] = new Sprite(itemFiles[itemIndex], flags[itemIndex][0], flags[itemIndex][1]);
            // Each sprite starts on frame 0.
            items[itemIndex].setFrame((byte)0);
        }
    }


    /**
     * Custom offsets need at least items.length rows. Each pair is stored and also written
     * straight to the sprite's x and y, without adding the origin.
     */
    public final void setPosition(int x, int y, int[][] customOffsets, int defaultXOffset, int defaultYOffset)
    {
        originX = x;
        originY = y;
        if (customOffsets != null)
        {
            offsets = new int[items.length][2];
            for (int offsetIndex = 0; offsetIndex < items.length; offsetIndex++)
            {
                offsets[offsetIndex][0] = customOffsets[offsetIndex][0];
                offsets[offsetIndex][1] = customOffsets[offsetIndex][1];
                items[offsetIndex].x = offsets[offsetIndex][0];
                items[offsetIndex].y = offsets[offsetIndex][1];
            }
        }
        else
        {
            // Without custom offsets only the first item is placed, and items must not be empty.
            // offsets keeps whatever an earlier call stored, so paint goes on using it.
            items[0].x = originX;
            items[0].y = originY;
        }
    }


    /**
     * offsets is only allocated by setPosition with custom offsets, so that call must come first.
     * The sprite's x and y get the same raw values.
     */
    public final void setOffset(byte itemIndex, int newX, int newY)
    {
        offsets[itemIndex][0] = newX;
        offsets[itemIndex][1] = newY;
        items[itemIndex].x = newX;
        items[itemIndex].y = newY;
    }


    /**
     * Out-of-range indexes, including negative bytes, give -1 instead of throwing.
     */
    public final int getItemWidth(byte itemIndex)
    {
        if ((itemIndex < 0) || (itemIndex >= items.length))
            return -1;
        else
            return items[itemIndex].frameWidth;
    }

    public final int getItemHeight(byte itemIndex)
    {
        if ((itemIndex < 0) || (itemIndex >= items.length))
            return -1;
        else
            return items[itemIndex].frameHeight;
    }

    public final void setItemState(byte itemIndex, byte frameNumber)
    {
        items[itemIndex].setFrame(frameNumber);
    }

    public final int getItemX(byte itemIndex)
    {
        return items[itemIndex].x;
    }

    public final int getItemY(byte itemIndex)
    {
        return items[itemIndex].y;
    }


    /**
     * Sprite x and y are not used here. With no offsets every item is drawn on the origin;
     * otherwise each is drawn at origin plus its offset, e.g. origin (10, 20) with offset (5, -3)
     * draws at (15, 17).
     */
    public final void paint(Graphics g)
    {
        int    itemIndex;

        if (items == null)
            return;
        if (offsets == null)
        {
            for (itemIndex = 0; itemIndex < items.length; itemIndex++)
                items[itemIndex].paint(g, originX, originY);
        }
        else
        {
            for (itemIndex = 0; itemIndex < items.length; itemIndex++)
                items[itemIndex].paint(g, originX + offsets[itemIndex][0], originY + offsets[itemIndex][1]);
        }
    }


    /**
     * positionX and positionY are absolute when no offsets exist and relative to the origin
     * otherwise.
     */
    public final void paintItem(Graphics g, int positionX, int positionY, byte itemIndex)
    {
        if (items == null)
            return;
        if (offsets == null)
            items[itemIndex].paint(g, positionX, positionY);
        else
            items[itemIndex].paint(g, originX + positionX, originY + positionY);
    }


    public static void drawBackdrop(Graphics g)
    {
        int        positionY;

        // As a packed RGB value 0xDD is blue 221 with no red or green; this fills the play area
        // before the stripes.
        g.setColor(0xDD);
        g.fillRect(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, GameView.halfWidth + GameView.originX, GameView.halfHeight + GameView.originY);

        int        colorIntensity = 0;
        // Each even row draws a 2-pixel band, so the bands tile the screen. Intensity equals row +
        // 2 (row 0 gets 2, row 100 gets 102) and clamps at 255 from row 254.
        for (positionY = 0; positionY < GameView.screenHeight; positionY++)
        {
            if ((positionY % 2) == 0)
            {
                colorIntensity += 2;
                if (colorIntensity > 255)
                    colorIntensity = 255;
                g.setColor(0, 0, colorIntensity);
                g.fillRect(GameView.halfWidth - GameView.originX, positionY, GameView.screenWidth, 2);
            }
        }
    }


    public static void drawGauge(Graphics g, int x, int y, int width, int height, byte margin, byte borderThickness,
                         boolean showFill, boolean showBorder, int[] startColor, int[] endColor, byte[] lockStart)
    {
        int       positionY = 0;
        int       redValue, greenValue, blueValue;

        // -1 asks for one font line plus the border on both sides, e.g. font 12 and border 1 give
        // 14.
        if (height == -1)
            height = (byte)(GameView.fontHeight + (borderThickness * 2));

        if (showFill)
        {
            // vertical gradient, one line per row; locked channels keep the start colour
            for (byte lineIndex = (byte)height; lineIndex >= 0; lineIndex--)
            {
                // The percentage lineIndex*100/height runs from 100 on the first, top line to 0 on
                // the last, so height + 1 lines are drawn. A rising channel goes from end at the
                // top to start at the bottom, and a falling one from start to end. With start 80,
                // end 180 and height 10, lineIndex 5 gives 80 + 100*50/100 = 130. height must be
                // between 1 and 127 to work with the byte counter.
                redValue = (((endColor[0] - startColor[0]) > 0) ?
                    (startColor[0] + ( ((endColor[0] - startColor[0]) * (int)(((lineIndex * 100) / height)) ) / 100)) :
                    (endColor[0]   + ( ((startColor[0] - endColor[0]) * (int)(((lineIndex * 100) / height)) ) / 100)));
                if (lockStart[0] == 1)
                    redValue = startColor[0];
                greenValue = ((endColor[1] - startColor[1]) > 0) ?
                          startColor[1] + (((endColor[1] - startColor[1]) * (int)(((lineIndex * 100) / height))) / 100) :
                          endColor[1]   + (((startColor[1] - endColor[1]) * (int)(((lineIndex * 100) / height))) / 100);
                if (lockStart[1] == 1)
                    greenValue = startColor[1];
                blueValue = ((endColor[2] - startColor[2]) > 0) ?
                          startColor[2] + (((endColor[2] - startColor[2]) * (int)(((lineIndex * 100) / height))) / 100) :
                          endColor[2]   + (((startColor[2] - endColor[2]) * (int)(((lineIndex * 100) / height))) / 100);
                if (lockStart[2] == 1)
                    blueValue = startColor[2];
                g.setColor(redValue, greenValue, blueValue);

                // Rows begin borderThickness above y and reach margin past both ends of width.
                g.drawLine((x - margin), (y + positionY - borderThickness), (x + width + margin), (y + positionY - borderThickness));
                positionY++;
            }
        }
        // White is set even without a border, so callers find it as the current colour.
        g.setColor(0xFF, 0xFF, 0xFF);

        if (showBorder)
            g.drawRect((x - margin), (y - borderThickness), ((margin * 2) + width), height);
    }


    public static void drawCurve(Graphics g, int waveStartX, int waveEndX, int positionY)
    {

        // Two zeros pick default ends at one and three quarters of the screen width, e.g. 60 and
        // 180 on a 240-pixel screen.
        if ((waveStartX == 0) && (waveEndX == 0))
        {
            waveStartX = GameView.screenWidth/4;
            waveEndX = 3 * GameView.screenWidth/4;
        }
        // The baseline sits half a font height below the given y. The segments draw it flat up to
        // waveStartX, raise a tab up to 16 pixels above it between the two ends, then run it flat
        // to the screen edge.
        positionY = (positionY + (GameView.fontHeight/2));
        g.setColor(0xFF, 0xFF, 0xFF);
        g.drawLine(0, positionY, waveStartX, positionY);
        g.drawLine((waveStartX), positionY, (waveStartX + 3), (positionY - 3));
        g.drawLine((waveStartX + 3), (positionY - 3), (waveStartX + 3), (positionY - 5));
        g.drawLine((waveStartX + 3), (positionY - 5), (waveStartX), (positionY - 13));
        g.drawLine((waveStartX), (positionY - 13), (waveStartX + 1), (positionY - 15));
        g.drawLine((waveStartX + 1), (positionY - 15), (waveStartX + 4), (positionY - 16));
        g.drawLine((waveStartX + 4), (positionY - 16), (waveEndX - 4), (positionY - 16));
        g.drawLine((waveEndX - 4), (positionY - 16), (waveEndX - 3), (positionY - 15));
        g.drawLine((waveEndX - 3), (positionY - 15), (waveEndX - 3), (positionY - 13));
        g.drawLine((waveEndX - 3), (positionY - 13), (waveEndX - 5), (positionY - 11));
        g.drawLine((waveEndX - 5), (positionY - 11), (waveEndX), (positionY));
        g.drawLine(waveEndX, positionY, GameView.screenWidth, positionY);
    }


    public static void drawProgress(Graphics g, int leftEdge, int rightEdge, int centerY, int[] thresholds, int totalUnits, long currentUnits)
    {
        int                radius = 2;
        int                centerMarkerX;
        // Markers are spaced across RaceController.leftX to rightX, not across leftEdge and
        // rightEdge.
        int                availableWidth = (RaceController.rightX - RaceController.leftX);

        g.setColor(0x00, 0x00, 0xFF);
        g.drawRect((leftEdge - radius), (centerY - (radius - 1)), ((rightEdge - leftEdge) + (radius * 2)), ((radius * 2) - 1));
        g.setColor(0x00, 0xFF, 0xFF);
        g.fillRect(leftEdge, (centerY - (radius - 2)), (rightEdge - leftEdge), radius);

        g.setColor(0x00, 0x00, 0x00);
        // Start marker: a black outline and a white block at leftEdge.
        g.drawRect((leftEdge - 1), centerY - radius, (radius * 2) - 1, (radius * 3));
        g.setColor(0xFF, 0xFF, 0xFF);
        g.fillRect(leftEdge - radius, centerY - (radius + 1), radius * 2, (radius * 3) + 1);

        // Markers are drawn from the last threshold to the first.
        for (byte thresholdIndex = (byte)(thresholds.length - 1); thresholdIndex >= 0; thresholdIndex--)
        {
            // The threshold becomes a percentage of totalUnits and is then scaled to the width.
            // Threshold 50 of 200 is 25%, so with a width of 160 the marker sits 40 right of
            // leftX. The byte cast holds percentages only up to 127, and totalUnits must not be
            // zero.
            centerMarkerX = RaceController.leftX + ((byte)((thresholds[thresholdIndex] * 100) / totalUnits) * availableWidth)/100;
            g.setColor(0x00, 0x00, 0x00);
            g.drawRect((centerMarkerX + 1), (centerY - radius), (radius * 2) - 1, (radius * 3));
            // Thresholds that currentUnits strictly exceeds are drawn green 0xCC; the rest are red
            // 0xCC.
            g.setColor(((currentUnits >  thresholds[thresholdIndex]) ? 0x00 : 0xCC),
                       ((currentUnits >  thresholds[thresholdIndex]) ? 0xCC : 0x00),
                       0);
            g.fillRect(centerMarkerX, centerY - (radius + 1), (radius * 2), (radius * 3) + 1);
        }
    }


    public static void drawSoftKey(Graphics g, String titleText, byte alignment)
    {
        int   lineStart1 = 80;
        int   lineEnd1 = 180;
        // The gradient runs from (80, 80, 255) to (180, 180, 255), with blue locked so only red
        // and green vary.
        int   lineRGB1[] = {lineStart1, lineStart1, 255};
        int   lineRGB2[] = {lineEnd1, lineEnd1, 255};
        byte  lockRGB1[] = {0, 0, 1};
        int   lineWidth = GameView.textWidth(titleText);
        int   centerX = 0;
        int   centerY = (GameView.halfHeight + GameView.originY) - GameView.fontHeight;
        // -1 aligns left and 0 centres. Any other value aligns right. Either side is inset 4
        // pixels from the play-area edge, with the text centre half its width further in.
        if (alignment == -1)
            centerX = (GameView.halfWidth - GameView.originX) + (lineWidth / 2) + 4;
        else if (alignment == 0)
            centerX = GameView.halfWidth;
        else
            centerX = (GameView.halfWidth + GameView.originX) - (lineWidth / 2) - 4;

        // Height -1 lets drawGauge size the box to one font line plus the 1-pixel border. The box
        // starts half a font height above the text centre.
        drawGauge(g, (centerX - (lineWidth / 2) -1), (centerY - (GameView.fontHeight / 2)), lineWidth, -1, (byte)1, (byte)1, true, true, lineRGB1, lineRGB2, lockRGB1);

        GameView.fontSmall.drawCentered(g, titleText.toString(), centerX, centerY);
    }
}
