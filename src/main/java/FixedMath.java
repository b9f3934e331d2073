/**
 * Computes sine and cosine in integer fixed point, where 1000 stands for 1, taking angles in
 * thousandths of a degree. Each function folds the angle into 0..90 by symmetry and reads a
 * 19-entry table in 5-degree steps. Angles that fall between steps are truncated down to the lower
 * step.
 */
public final class FixedMath
{
  private static final long[] sinTable =
  {
    0L,
    87L,
    173L,
    258L,
    342L,
    422L,
    500L,
    573L,
    643L,
    707L,
    766L,
    819L,
    866L,
    906L,
    940L,
    965L,
    985L,
    996L,
    1000L
  };

  private static final long[] cosTable =
  {
    1000L,
    996L,
    985L,
    965L,
    940L,
    906L,
    866L,
    819L,
    766L,
    707L,
    643L,
    573L,
    500L,
    422L,
    342L,
    258L,
    173L,
    87L,
    0L
  };
  
  private FixedMath()
  {
  }
  
  private static long toFixed( long i ) 
  {
    // The bound is the largest long that still fits after multiplying by 1000, so positive inputs
    // never overflow.
    if (i > 9223372036854775L) 
    {
      throw new RuntimeException("Integer too large.");
    }
    
    return i * 1000L;
  }
  
  private static long fromFixed( long f ) 
  {
    return f / 1000L;
  }

  private static long fixedDivide( long i, long j ) 
  {
    // Scales the dividend first so the quotient stays in thousandths. For example,
    // fixedDivide(47000, 5000) is 9400, which fromFixed then truncates to table index 9.
    return i * 1000L / j;
  }
  
  private static long abs ( long i ) 
  {
    if (i < 0)
    {
      i = -i;
    }
    
    return i;
  }

  public static long sin( long degrees )
  {
    // Java's remainder keeps the dividend's sign, so the result lies in -359999..359999 and still
    // needs folding into -180..180 below.
    degrees %= toFixed(360L);
    
    if (degrees > toFixed(180L))
    {
      degrees -=  toFixed(360L);
    }
    else if (degrees < toFixed(-180L))
    {
      degrees += toFixed(360L);
    }
    
    // In -180..180 the sine takes the sign of the angle.
    long sign = degrees < 0 ? -1L : 1L;
    degrees = abs(degrees);
    
    if (degrees > toFixed(90L))
    {
      degrees = toFixed(180L) - degrees;
    }
    
    if (degrees == toFixed(90L))
    {
      return sign * toFixed(1L);
    }
    
    if (degrees == toFixed(0L))
    {
      return toFixed(0L);
    }
    
    degrees = fixedDivide(degrees, toFixed(5L));

    return sign * sinTable[(int)fromFixed( degrees)];
  }
  
  public static long cos( long degrees )
  {
    degrees %= toFixed(360L);
    if (degrees > toFixed(180L)) 
    {
      degrees -= toFixed(360L);
    }
    if (degrees < toFixed(-180L))
    {
      degrees += toFixed(360L);
    }
    degrees = abs(degrees);
    if (degrees > toFixed(90L))
    {
      degrees = toFixed(180L) - degrees;
    }
    if (degrees == toFixed(90L))
    {
      return toFixed(0L);
    }
    if (degrees == toFixed(0L))
    {
      return toFixed(1L);
    }
    degrees = fixedDivide(degrees, toFixed(5L));
    return cosTable[(int)fromFixed(degrees)];
  }

}
