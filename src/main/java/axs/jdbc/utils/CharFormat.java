/*
 * Holds the character set name used for ISO Latin-1 text.
 */
package axs.jdbc.utils;

public interface CharFormat {
   String ISO_FORMAT = "ISO-8859-1";
}
