package axs.jdbc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
  /**
   * Given a SimpleDateFormat-String this method returns a java.util.Date
   * containing the given value.
   *
   * @param valueToBeParsed  the value as a String
   * @param dateFormat       the date pattern
   * @return the date, or <code>null</code> if the value or the pattern is blank
   * @throws ParseException error parsing data
   */
  public static Date parse(String valueToBeParsed, String dateFormat) throws ParseException {
    Date result = null;

    // A blank value or pattern returns null instead of throwing, so callers must handle a null
    // date.
    if (!StringUtilities.isEmptyIgnoreBlanks(dateFormat) && !StringUtilities.isEmptyIgnoreBlanks(valueToBeParsed)) {
      // A new formatter is built on every call, so concurrent callers share no SimpleDateFormat
      // state.
      SimpleDateFormat df = new SimpleDateFormat();
      df.applyPattern(dateFormat);
      result = df.parse(valueToBeParsed);
    }

    return result;
  }
}
