/*
 * Pairs a nullable time in milliseconds with a time zone; EMPTY is the shared instance built from
 * two nulls.
 */
package unnamed;

import java.util.TimeZone;

public  class DateSelection {

  public static final DateSelection EMPTY = new DateSelection(null, null);

  public final Long timeInMillis = null;
  public final TimeZone timeZone = null;

  public DateSelection(Long timeInMillis, TimeZone timeZone) {


  }



}
