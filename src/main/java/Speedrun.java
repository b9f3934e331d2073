/*
 * MIDlet entry point that creates and shows the GameView only on the first startApp. Later calls
 * find display already set and keep the existing canvas, while pauseApp and destroyApp do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Speedrun extends MIDlet
{
    private Display          display     = null;
    private GameView        canvas;

    public void pauseApp()
    {
    }

    public void startApp()
        throws MIDletStateChangeException
    {
        if (display == null)
        {
            canvas = new GameView(this);
            display = Display.getDisplay(this);
            display.setCurrent(canvas);
        }
    }

    public void destroyApp(boolean unconditional)
    {
    }
}
