package axs.jdbc.utils;

/**
 * Static helpers on strings used by the SQL parser, the type tables and the parsers.
 */
public class StringUtilities {

  /**
   * Upper case with every white space character removed: " count( * ) " gives "COUNT(*)".
   */
  public static String getUpperCaseWithoutBlanks(String text) {
    // \s also removes blanks inside quoted text, and toUpperCase uses the default locale.
    return text.replaceAll("\\s", "").toUpperCase();
  }

  /**
   * Whether <code>part</code> occurs in <code>text</code>.
   */
  public static boolean isInString(String text, String part) {
    // false when either argument is null; an empty part gives true for any non-null text.
    return text != null && part != null && text.indexOf(part) != -1;
  }

  /**
   * Whether <code>value</code> equals one element of <code>values</code>.
   */
  public static boolean isInStringVector(String[] values, String value) {
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        // A null element matches only a null value.
        if (values[i] == null ? value == null : values[i].equals(value))
          return true;
      }
    }
    return false;
  }

  /**
   * Whether the text is a whole number within int range; false for null or other text.
   */
  public static boolean isInteger(String text) {
    try {
      // Accepts a leading sign ("-5", "+5"); " 5", "5.0" and values past int range give false, and
      // so does null.
      Integer.parseInt(text);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * True for <code>null</code>, "" or white space only.
   */
  public static boolean isEmptyIgnoreBlanks(String text) {
    return text == null || text.trim().length() == 0;
  }

  /**
   * The class's name, for messages.
   */
  public static String getClassName(Class type) {
    // A null type throws NullPointerException.
    return type.getName();
  }
}
