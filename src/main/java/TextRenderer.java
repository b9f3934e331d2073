/*
 * Draws text in one small proportional font, in a colour copied at construction. drawCentered and
 * drawTextAndMeasure each draw a single string. drawWrapped first has splitWords break the message
 * into a shared word list, then greedily packs the words into centred lines no wider than width,
 * and records the number of lines in lineCount. The word list and both StringBuffers are fields
 * reused on every call.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer
{
  public int[] color;
  public Font font;
  public StringBuffer wordBuffer;
  public Vector words;
  public StringBuffer lineBuffer;
  public int lineCount;

  public TextRenderer( int[] rgb )
  {
    color = new int[3];
    wordBuffer = new StringBuffer();
    words = new Vector();
    lineBuffer = new StringBuffer();
    
    lineCount = 10;
    
    color[0] = rgb[0];
    color[1] = rgb[1];
    color[2] = rgb[2];
    
    font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  }
  
  public final int getFontHeight()
  {
    return font.getHeight();
  }
  
  public final void drawCentered( Graphics g, String text, int x, int y )
  {
    g.setFont(font);
    g.setColor(color[0], color[1], color[2]);
    
    // Anchoring the bottom half a font height below y puts the string's vertical middle on y.
    g.drawString(text, x, y + (font.getHeight() >> 1), Graphics.BOTTOM|Graphics.HCENTER);
    
    g.setColor(255, 0, 0);
  }
  
  public final int drawTextAndMeasure( Graphics g, String text, int offset, int y )
  {
    g.setFont(font);
    g.setColor(color[0], color[1], color[2]);
      
    g.drawString(text, offset, y, Graphics.LEFT|Graphics.TOP);
    
    // Returns the drawn width so a caller can place the next piece of text right after it.
    return font.stringWidth(text);
  }
  
  public final void drawWrapped( Graphics g, String[] message, int x, int y, int width, int height )
  {
    g.setFont(font);
    g.setColor(color[0], color[1], color[2]);
      
    int w = 0;
    int h = 0;
    
    splitWords(message);
    
    // delete clamps its end to the current length, so passing the capacity simply empties the
    // buffer.
    lineBuffer.delete(0, lineBuffer.capacity());
    
    int lineNumber = 0;
    int currentLine = 0;
    
    // The clip is replaced rather than intersected, and it is still set when the method returns.
    g.setClip(20, 40, width, height);

    int limit = words.size();
    
    for (int idx = 0; idx < limit; idx++)
    {
      // The running width counts each word's trailing space, the same space that is appended to
      // lineBuffer.
      w += font.stringWidth(words.elementAt(idx).toString() + " ");
      
      // Reference comparison works because splitWords adds the literal "\n", and toString on a
      // String returns that same object. A word wider than a whole line gets a line of its own.
      if ((w > width && lineBuffer.length() > 0) || words.elementAt(idx).toString() == "\n")
      {
        lineNumber++;
        
        // An empty paragraph leaves nothing to trim.
        if (lineBuffer.length() > 0)
          lineBuffer.deleteCharAt(lineBuffer.length()-1);
        
        h = y + currentLine;

        // A flushed line is drawn only when its top lies at least 40 pixels from both screen
        // edges. Lines that are not drawn still advance currentLine and count in lineNumber.
        if ((h >= 40) && (h <= GameView.screenHeight - 40))
        {
          g.drawString(lineBuffer.toString(), x, y + currentLine, Graphics.TOP|Graphics.HCENTER);
        }

        currentLine += font.getHeight() + 2;
        
        lineBuffer.delete(0, lineBuffer.capacity());
        
        w = 0;
        
        // A word that did not fit is retried on the next line
        if (words.elementAt(idx).toString() != "\n")
        {
          idx--;
        }
      }
      else
      {
        lineBuffer = lineBuffer.append(words.elementAt(idx).toString() + " ");
        
        if (idx == words.size() - 1)
        {
          lineNumber++;
          
          if ((lineNumber * font.getHeight()) < height)
          {
            g.drawString(lineBuffer.toString(), x, y + currentLine, Graphics.TOP|Graphics.HCENTER);
            
            currentLine += font.getHeight() + 2;
          }
          
          lineBuffer.delete(0, lineBuffer.capacity());
          
          w = 0;
        }
      }
    }

    lineCount = lineNumber;
  }
  
  /**
   * Every space ends a word, so repeated or leading spaces give empty words, and a "\n" marker
   * follows each entry. For example, {"ab cd", ""} yields "ab", "cd", "\n", "\n".
   */
  private void splitWords( String[] message )
  {
    wordBuffer.delete(0, wordBuffer.capacity());
    
    words.removeAllElements();
    
    for (int i = 0; i < message.length; i++)
    {
      int limit = message[i].length();
      
      for (int x = 0; x < limit; x++)
      {
        if (message[i].charAt(x) != ' ')
        {
          wordBuffer.append(message[i].charAt(x));
          
          if (x == message[i].length() - 1)
          {
            words.addElement(wordBuffer.toString());
            wordBuffer.delete(0, wordBuffer.capacity());
          }
        }
        else
        {
          words.addElement(wordBuffer.toString());
          wordBuffer.delete(0, wordBuffer.capacity());
        }
      }
      
      words.addElement("\n");
    }
  }

  public final int getTextWidth( String text )
  {
    return font.stringWidth(text);
  }
}
