package axs.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver for delimited and fixed-length text files. URLs are <tt>jdbc:wsv:</tt> followed by
 * the URL of the folder holding the data files, such as <tt>jdbc:wsv:file:///data/in</tt> or
 * <tt>jdbc:wsv:file://./data</tt>. It registers itself with DriverManager when loaded.
 */
public class WsvDriver implements Driver {

    public static final String URL_PREFIX = "jdbc:wsv:";

    static {
        try {
            // Loading the class is enough to register it; a failure here fails class
            // initialization, so the driver is never left half-registered.
            DriverManager.registerDriver(new WsvDriver());
        } catch (SQLException e) {
            throw new RuntimeException(new StringBuilder().append("Unable to register the WSV driver \n-> ").append(e.getMessage()).toString());
        }
    }

    /**
     * Returns null for a URL of another driver.
     */
    public Connection connect(String url, Properties info) throws SQLException {
        // Null, not an exception, lets DriverManager go on to the other registered drivers.
        if (!acceptsURL(url)) {
            return null;
        }
        return new WsvConnection(url.substring(URL_PREFIX.length()), info);
    }

    public boolean acceptsURL(String url) throws SQLException {
        // The prefix match is case-sensitive.
        return url != null && url.startsWith(URL_PREFIX);
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
}
