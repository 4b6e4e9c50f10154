/*
 * Declares a public class in the driver package that has no members.
 */
package axs.jdbc.driver;

public class WsvDatabaseMetaData {
}
