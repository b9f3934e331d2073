/*
 * Shows a header over a block of wrapped text that scrolls vertically, with an optional centred
 * backdrop, and sets finished when the player confirms. handleKey and handleKeyUp set the scroll
 * step, direction flags and target. update moves scrollPos once per call and clamps it, and paint
 * draws the text starting at scrollPos.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollMenu {
    private Sprite backdrop = null;
    private String header;
    private String[] items = null;
    private int backdropX = 0;
    private int backdropY = 0;
    private int minScroll = 0;
    private int targetScroll = 0;
    private int maxScroll = 0;
    private int bottomScroll = 0;
    private int centerX = 0;
    /**
     * The y at which the text block is drawn, so lower values move the text up. update caps it at
     * bottomScroll and stops it at targetScroll.
     */
    private int scrollPos = 0;
    private byte itemHeight = 40;
    private byte scrollStep = 8;
    private boolean scrollingUp = false;
    private boolean fastScroll = false;
    private boolean snapToEnd = false;
    public boolean finished = false;
    private int contentHeight = 0;

    /**
     * Example with halfHeight 160, originY 0, font height 20 and 10 items: bottomScroll 160,
     * contentHeight 200, minScroll 160 + 40 = 200, maxScroll -200 - 40 + 160 = -80.
     */
    public ScrollMenu(String[] items, String header, boolean snapToEnd) {
        this.items = items;
        this.header = header;
        this.centerX = GameView.halfWidth;
        this.bottomScroll = GameView.halfHeight + GameView.originY;
        this.scrollPos = this.bottomScroll;
        this.contentHeight = this.items.length * GameView.fontLarge.getFontHeight();
        this.minScroll = GameView.halfHeight - GameView.originY + this.itemHeight;
        this.maxScroll = -contentHeight - this.itemHeight + GameView.halfHeight;
        this.targetScroll = this.minScroll;
        this.snapToEnd = snapToEnd;
        this.scrollPos = !this.snapToEnd ? this.bottomScroll : this.targetScroll;
    }

    public final void handleKey(int gameAction, int keyCode) {
        switch (gameAction) {
            // Game actions follow the Canvas constants: 1 is UP, 6 DOWN, 8 FIRE. The step of -8
            // makes update raise scrollPos, moving the text down, and is granted only while
            // scrollPos is below minScroll.
            case 1: {
                this.scrollingUp = this.scrollPos < this.minScroll;
                this.scrollStep = this.scrollPos < this.minScroll ? (byte) -8 : 0;
                this.snapToEnd = true;
                // snapToEnd was set on the line before, so the target here and in the DOWN case is
                // always maxScroll.
                this.targetScroll = snapToEnd ? this.maxScroll : this.minScroll;
                if (this.scrollPos >= this.bottomScroll) this.scrollPos -= 8;
                break;
            }
            case 6:
                this.fastScroll = true;
                this.scrollStep = 8;
                this.snapToEnd = true;
                this.targetScroll = snapToEnd ? this.maxScroll : this.minScroll;
                break;
            case 8:
                this.finished = true;
                return;
        }
        if (keyCode != 0) {
            byte direction = GameView.keyDirection(gameAction, keyCode);
            // Key code 48 (the '0' key) or a keyDirection result of 1 also ends the menu, for any
            // game action except FIRE, which has already returned.
            if (keyCode == 48 || direction == 1) this.finished = true;
        }
    }

    /**
     * Releasing UP or DOWN stops the step; releases of other actions are ignored.
     */
    public final void handleKeyUp(int gameAction) {
        switch (gameAction) {
            case 1:
                this.scrollingUp = false;
                this.scrollStep = 0;
                this.targetScroll = snapToEnd ? this.maxScroll : this.minScroll;
                break;
            case 6:
                this.fastScroll = false;
                this.scrollStep = 0;
                this.targetScroll = snapToEnd ? this.maxScroll : this.minScroll;
                break;
        }
    }

    public final void setBackdrop(String s) {
        this.backdrop = new Sprite(s, (byte) 1, (byte) 1);
        this.backdropX = GameView.halfWidth - this.backdrop.frameWidth / 2;
        this.backdropY = GameView.halfHeight - this.backdrop.frameHeight / 2;
    }

    public final void update() {
        // Example with screenHeight 320 and font height 20: 20 lines give contentHeight 20 * 20 +
        // 20 * 2 = 440, which is over 240, so maxScroll is 440 - 40 - 240 = 160 and the target
        // becomes -160. Five lines give 110, which fits, so maxScroll is -40 and the target 40.
        this.contentHeight = GameView.fontLarge.lineCount * GameView.fontLarge.getFontHeight()
            + GameView.fontLarge.lineCount * 2;
        this.maxScroll = this.contentHeight < GameView.screenHeight - this.itemHeight * 2
            ? -this.itemHeight
            : this.contentHeight - this.itemHeight - (GameView.screenHeight - this.itemHeight * 2);
        if (this.snapToEnd) this.targetScroll = -this.maxScroll;
        // Without snapToEnd the text scrolls up by scrollStep on each call, 8 at the start, until
        // it drops below targetScroll.
        if (!this.snapToEnd) this.scrollPos -= this.scrollStep;
        // While UP or DOWN is held, scrollPos moves by the step but never rises past minScroll.
        if (this.snapToEnd && (this.scrollingUp || this.fastScroll)) {
            this.scrollPos = this.scrollPos - this.scrollStep > this.minScroll
                ? this.minScroll : this.scrollPos - this.scrollStep;
        }
        if (this.scrollPos >= this.bottomScroll) this.scrollPos = this.bottomScroll;
        if (this.snapToEnd && this.scrollingUp && this.scrollPos >= this.minScroll) this.scrollStep = 0;
        // Reaching the target pins scrollPos there and turns on snapToEnd, which ends the
        // automatic scrolling.
        if (this.scrollPos < this.targetScroll) {
            this.scrollPos = this.targetScroll;
            this.snapToEnd = true;
        }
    }

    public final void paint(Graphics g) {
        // The backdrop is painted first, so the header band, soft key label and text all appear
        // over it.
        if (this.backdrop != null) this.backdrop.paint(g, this.backdropX, this.backdropY);
        ItemGroup.drawCurve(g, 0, 0, 25);
        GameView.fontLarge.drawCentered(g, this.header, GameView.halfWidth, 25);
        ItemGroup.drawSoftKey(g, GameTextLoader.softKeyLabels[3], (byte) 0);
        GameView.fontLarge.drawWrapped(g, this.items, this.centerX, this.scrollPos,
            GameView.screenWidth - 40, GameView.screenHeight - 80);
    }
}
