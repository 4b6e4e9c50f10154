/*
 * Holds the date-and-time pattern with millisecond precision used for formatting.
 */
package axs.jdbc.utils;

public interface DateAndTimeFormat {
  String ISO_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
}
