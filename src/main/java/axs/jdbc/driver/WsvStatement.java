/*
 * Runs each query by parsing the SQL against the connection and building the data file's path from
 * the connection's folder, the parsed table name and the file extension. When the separator marks
 * fixed-length records, it also collects column bounds. It then opens a new WsvReader on that file
 * and wraps it in a WsvResultSet. Every result set handed out is kept until close() closes them
 * all. Parse, URL and reader failures reach the caller as SQLException with the cause's message.
 * The remaining Statement methods throw SQLFeatureNotSupportedException.
 */
package axs.jdbc.driver;

import axs.jdbc.dataSourceConfiguration.JdbcSourceConfiguration;
import axs.jdbc.utils.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * Runs <tt>SELECT cols FROM table</tt> and <tt>SELECT COUNT(x) FROM table</tt> on the files of a
 * WsvConnection, with a new WsvReader for each query.
 */
public class WsvStatement implements Statement {

    /**
     * Supplies every per-query setting: folder, extension, separator, charset, header handling,
     * column names, types, widths, bounds, skipped lines and date formats.
     */
    private final WsvConnection connection;
    /**
     * Every result set returned by executeQuery, in order; entries are removed only by close().
     */
    private final Vector resultSets = new Vector();

    public WsvStatement(WsvConnection connection) {
        this.connection = connection;
    }

    /**
     * A new parser and a new reader are made for each call, so successive queries share no reading
     * state.
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        WsvSqlParser parser = new WsvSqlParser();
        try {
            // Any exception from parsing, checked or not, becomes an SQLException carrying only
            // its message.
            parser.parse(sql, connection);
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        }

        String folder = connection.getFolder();
        // Joins the folder, one slash and the table name plus extension. For example, folder
        // "/data" or "/data/", table "t" and extension ".csv" both give "/data/t.csv".
        String fileName = new StringBuilder().append(folder).append(folder.endsWith("/") ? "" : "/")
                .append(parser.getTableName()).append(connection.getFileExtension()).toString();
        URL fileUrl;
        try {
            // The failure message names the table and the path that was tried.
            fileUrl = UrlUtils.verifyAndSetUrl(fileName);
        } catch (MalformedURLException e) {
            throw new SQLException(new StringBuilder().append("No data file for table ").append(parser.getTableName())
                    .append(" (").append(fileName).append(") \n-> ").append(e.getMessage()).toString());
        }

        // Begin and end bounds go by the column's position in the file.
        Integer[] beginBounds = null;
        // Both stay null unless the trimmed separator equals the fixed-length marker and bounds
        // are configured; the reader then receives null for both.
        Integer[] endBounds = null;
        String[] bounds = connection.getColumnBounds();
        // The separator is trimmed before the comparison, so surrounding blanks in the setting
        // still select fixed-length reading.
        if (connection.getSeperator().trim().equals(JdbcSourceConfiguration.FIXED_LENGHT_SEPARATOR) && bounds != null) {
            beginBounds = new Integer[bounds.length];
            endBounds = new Integer[bounds.length];
            // There is one begin and end pair per configured bound string, taken by position
            // through the connection.
            for (int i = 0; i < bounds.length; i++) {
                beginBounds[i] = connection.getColumnBeginBound(i);
                endBounds[i] = connection.getColumnEndBound(i);
            }
        }

        // For a COUNT query the reader gets the parser's column names and types, which describe
        // the count column. Otherwise it gets the connection's full column list.
        boolean counting = parser.haveRecordsToBeCounted();
        WsvReader reader;
        try {
            // Widths are always passed, whatever the separator, while the bounds arrays are null
            // outside fixed-length mode.
            reader = new WsvReader(fileUrl, connection.getSeperator(), connection.isSuppressHeaders(), connection.getCharset(),
                    counting ? parser.getColumnNames() : connection.getColumnNames(),
                    counting ? parser.getColumnTypes() : connection.getColumnTypes(),
                    connection.getColumnWidths(), beginBounds, endBounds, counting,
                    connection.getSkipLines(), connection.getDateFormats());
        } catch (Exception e) {
            // Any failure while opening the reader, such as a missing or unreadable file, is
            // reported with the table name.
            throw new SQLException(new StringBuilder().append("Unable to read table ").append(parser.getTableName())
                    .append(" \n-> ").append(e.getMessage()).toString());
        }
        // The result set keeps this statement, so callers can reach the connection through
        // getStatement().getConnection().
        ResultSet resultSet = new WsvResultSet(this, reader, parser);
        // Registered here so that close() can close it later.
        resultSets.add(resultSet);
        return resultSet;
    }

    /**
     * Closes the result sets this statement has given.
     */
    public void close() throws SQLException {
        // Closes in insertion order. A close that throws ends the loop, and the list is then not
        // cleared.
        for (int i = 0; i < resultSets.size(); i++) {
            ((ResultSet) resultSets.get(i)).close();
        }
        // Emptying the list keeps a second close() from closing the same result sets again.
        resultSets.clear();
    }

    /**
     * Returns the WsvConnection that created this statement, the same object the tests cast back
     * to WsvConnection.
     */
    public Connection getConnection() throws SQLException {
        return connection;
    }

    /**
     * Updates, batches, limits, timeouts, warnings and wrapper calls are all unsupported.
     */
    public int executeUpdate(String sql) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getMaxFieldSize() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setMaxFieldSize(int max) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getMaxRows() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setMaxRows(int max) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setEscapeProcessing(boolean enable) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getQueryTimeout() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setQueryTimeout(int seconds) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void cancel() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setCursorName(String name) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean execute(String sql) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public ResultSet getResultSet() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getUpdateCount() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean getMoreResults() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setFetchDirection(int direction) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getFetchDirection() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setFetchSize(int rows) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getFetchSize() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getResultSetConcurrency() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getResultSetType() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void addBatch(String sql) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void clearBatch() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int[] executeBatch() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean getMoreResults(int current) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public ResultSet getGeneratedKeys() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int executeUpdate(String sql, int columnIndexes[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int executeUpdate(String sql, String columnNames[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean execute(String sql, int columnIndexes[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean execute(String sql, String columnNames[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getResultSetHoldability() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isClosed() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setPoolable(boolean poolable) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isPoolable() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void closeOnCompletion() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isCloseOnCompletion() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
