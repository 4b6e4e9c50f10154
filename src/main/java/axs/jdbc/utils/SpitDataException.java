/*
 * Checked exception for invalid data; constructors taking a message prefix it with a fixed label.
 */
package axs.jdbc.utils;

public class SpitDataException extends Exception {
  public SpitDataException() {
    super();
  }

  public SpitDataException(String msg) {
    super("INVALID DATA Exception -> " + msg);
  }

  public SpitDataException(String msg, int recordNumber) {
    super("INVALID DATA Exception -> " + msg);
  }
}
