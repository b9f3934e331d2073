/*
 * Loads a fixed number of text lines from a resource stream into an array and returns them by
 * index. When the first stream is non-null, load reads plain lines from it. Otherwise it reads the
 * second stream, where each line is a comma-separated list of signed byte values that are turned
 * into bytes and decoded as UTF-8. Empty lines and lines past the end of the stream are stored as
 * null. load must run before getLine.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class TextTable
{
  private String[] lines;
  
  public TextTable()
  {
  }
  
  public final boolean load( InputStream text, InputStream lang, int lineSize, int linesCount )
  {
    boolean succeeds = true;
    
    if (text != null)
    {
      Reader buffer = new InputStreamReader(text);
      char[] buffered = new char[lineSize];
      lines = new String[linesCount];
      
      try
      {
        for (int i = 0; i < linesCount; i++)
        {
          lines[i] = TextTable.readLine(buffer, buffered);
        }
      }
      catch(IOException ioe)
      {
        succeeds = false;
      }
      finally
      {
        try
        {
          buffer.close();
        }
        catch (Exception ex) { }
      }
    }
    else
    {
      Reader buffer = new InputStreamReader(lang);
      char[] buffered = new char[lineSize];
      byte[] decoded = new byte[lineSize / 2];
      lines = new String[linesCount];
      
      try
      {
        for (int i = 0; i < linesCount; i++)
        {
          // Leemos la línea completa
          String line = TextTable.readLine(buffer, buffered);
          // Separamos las columnas (caracteres)
          if (line != null)
          {
            boolean isLast = false;
            int lastPos = -1;
            int decodedPos = 0;
            
            while(!isLast)
            {
              if (decodedPos > 0)
              {
                // After the first value, lastPos moves to the comma that ended the previous value.
                // For "10,-3,7" the substrings taken are (0,2), (3,5) and (6,7).
                lastPos = line.indexOf(',', lastPos + 1); 
              }
              
              int end = line.indexOf(',', lastPos + 1);
              
              if (end == -1)
              {
                isLast = true;
                end = line.length();
              }

              String toDecode = line.substring(lastPos + 1, end); 
              // Each value must lie in -128..127. Otherwise parseByte throws
              // NumberFormatException, which the IOException handler here does not catch.
              decoded[decodedPos++] = Byte.parseByte(toDecode);
            }
            
            byte[] detect = new byte[decodedPos];
            System.arraycopy(decoded, 0, detect, 0, decodedPos);
            lines[i] = new String(detect, "UTF-8");
          }
          else
          {
            lines[i] = null;
          }
        }
      }
      catch(IOException ioe)
      {
        succeeds = false;
      }
      finally
      {
        try
        {
          buffer.close();
        }
        catch (Exception ex) { }
      }
    }
    
    return succeeds;
  }
  
  private static String readLine(Reader reader, char[] buffer) throws IOException 
  {
    String result = null;
    
    // Any exception while reading is swallowed and null is returned, so a failing stream shows up
    // as null lines rather than as an IOException.
    try
    {
      boolean keep = true;
      int i = 0;
      
      while (keep)
      {
        int b = reader.read();
        // Reading stops at LF (10) or at end of stream (-1). CR (13) is skipped, so CRLF and LF
        // files read alike.
        if (b == 10 || b == -1)
        {
          keep = false;
        }
        else if (b != 13 && i < buffer.length)
        {
          // Characters past the buffer's size are dropped, so the next line still starts after LF.
          buffer[i++] = (char)b;
        }
      }
      
      if (i != 0)
      {
        result = new String(buffer, 0, i);
      }
    }
    catch (Exception e) 
    {
    }
        
    return result;
  }
  
  public final String getLine( int idx )
  {
    String result = null;
    
    // An out-of-range index gives null, the same as a stored empty line.
    if (idx > -1 && idx < lines.length)
    {
      result = lines[idx];
    }
    
    return result;
  }
}
