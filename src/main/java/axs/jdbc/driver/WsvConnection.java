/*
 * Turns connection properties into a fixed description of one folder of text tables, which each
 * statement created here receives along with the connection itself. The constructor reads each
 * layout property once, applies its default and splits each per-column list into an array, so
 * later calls read final fields and never touch the Properties again. The per-column arrays line
 * up by entry, entry i of each describing the same declared column, and each stays null when its
 * property is absent or blank. Besides the getters, only createStatement(), close() and isClosed()
 * do work; every other Connection method throws an SQLException.
 */
package axs.jdbc.driver;

import axs.jdbc.dataSourceConfiguration.JdbcSourceConfiguration;
import axs.jdbc.dataSpecification.SqlTypes;
import axs.jdbc.utils.CharFormat;
import axs.jdbc.utils.DateAndTimeFormat;
import axs.jdbc.utils.UrlUtils;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * A connection to a folder of text files, each file being a table. The file layout comes from the
 * connection properties: separator, suppressHeaders, fileExtension, charset, dateFormat, skipLines
 * and the per-column lists columnNames, columnTypes, columnWidths, columnBoundaries and
 * fixedLengthVarcharsToBeTrimmed, joined by ';'.
 */
public class WsvConnection implements Connection {

    /**
     * Normalized path of the data folder; never null once the constructor returns, because a null
     * result from UrlUtils aborts construction.
     */
    private final String folder;
    /**
     * The separator text as given; the result set compares its trimmed form with the fixed-length
     * marker to decide whether fields may be trimmed.
     */
    private final String separator;
    /**
     * True only when the property reads "true" in any case, since Boolean.valueOf gives false for
     * every other text, misspellings included.
     */
    private final boolean suppressHeaders;
    private final String fileExtension;
    private final String charset;
    /**
     * Split from one property on the literal DATE_FORMAT_SEPARATOR; with no limit given,
     * String.split drops trailing empty entries here.
     */
    private final String[] dateFormats;
    /**
     * Count of leading lines to skip, as parsed; any int is accepted, negative values included.
     */
    private final int skipLines;
    private final String[] columnNames;
    /**
     * Java classes chosen by SqlTypes for each declared type name, in the order of the columnTypes
     * list.
     */
    private final Class[] columnTypes;
    /**
     * Per-column widths; an entry is null where the list held the literal text null.
     */
    private final Integer[] columnWidths;
    private final String[] columnBounds;
    /**
     * Per-column trim flags, in the order of the fixedLengthVarcharsToBeTrimmed list.
     */
    private final boolean[] trimIfString;
    /**
     * Set by close() and never reset; isClosed() is its only reader.
     */
    private boolean closed = false;

    /**
     * Properties are read with getProperty, so the defaults of <tt>info</tt> are seen too.
     * @param folderUrl the URL of the folder holding the data files, as given after <tt>jdbc:wsv:</tt>
     */
    public WsvConnection(String folderUrl, Properties info) throws SQLException {
        // The URL part after the driver prefix becomes a local path; a null result stops
        // construction with the URL quoted in the message.
        folder = UrlUtils.getNormalizedPath(folderUrl);
        if (folder == null) {
            throw new SQLException(new StringBuilder().append("Invalid folder URL: ").append(folderUrl).toString());
        }
        // Each property below falls back to a default when absent, so an empty Properties still
        // gives a complete layout with the extension ".csv".
        separator = info.getProperty("separator", JdbcSourceConfiguration.PROPERTY_SEPARATOR);
        suppressHeaders = Boolean.valueOf(info.getProperty("suppressHeaders", "false"));
        fileExtension = info.getProperty("fileExtension", ".csv");
        charset = info.getProperty("charset", CharFormat.ISO_FORMAT);
        // Pattern.quote makes the separator match literally, even when it holds regex characters
        // such as '|' or '.'.
        dateFormats = info.getProperty("dateFormat", DateAndTimeFormat.ISO_FORMAT)
                .split(Pattern.quote(JdbcSourceConfiguration.DATE_FORMAT_SEPARATOR));
        // Only NumberFormatException is caught, which comes from skipLines and columnWidths; it
        // becomes an SQLException carrying the parser's message.
        try {
            // Surrounding spaces are trimmed first, so " 2 " gives 2, while "two" fails.
            skipLines = Integer.parseInt(info.getProperty("skipLines", "0").trim());
            columnNames = getList(info, "columnNames");
            String[] types = getList(info, "columnTypes");
            // The class array takes the type list's length, so three type entries give three
            // classes even when columnNames holds a different count.
            columnTypes = types == null ? null : new Class[types.length];
            for (int i = 0; types != null && i < types.length; i++) {
                columnTypes[i] = SqlTypes.getAvalidSqlType(types[i]);
            }
            String[] widths = getList(info, "columnWidths");
            // Entries 10, null and 5 give {10, null, 5}; the match on "null" is case-sensitive, so
            // "NULL" fails with NumberFormatException.
            columnWidths = widths == null ? null : new Integer[widths.length];
            for (int i = 0; widths != null && i < widths.length; i++) {
                columnWidths[i] = widths[i].equals("null") ? null : Integer.valueOf(widths[i]);
            }
            // Bound entries stay text and are split on '-' only when getColumnBeginBound or
            // getColumnEndBound is called.
            columnBounds = getList(info, "columnBoundaries");
            String[] trims = getList(info, "fixedLengthVarcharsToBeTrimmed");
            trimIfString = trims == null ? null : new boolean[trims.length];
            for (int i = 0; trims != null && i < trims.length; i++) {
                // Each flag is true only for the text "true" in any case; an empty entry gives
                // false.
                trimIfString[i] = Boolean.valueOf(trims[i]);
            }
        } catch (NumberFormatException e) {
            throw new SQLException(new StringBuilder().append("Invalid connection properties \n-> ").append(e.getMessage()).toString());
        }
    }

    /**
     * An absent or empty property gives null; entries are trimmed.
     */
    private static String[] getList(Properties info, String name) {
        String value = info.getProperty(name);
        // A value of only spaces counts as absent, so callers get null rather than an array with
        // one empty entry.
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        // The limit -1 keeps trailing empty entries: a list ending in the separator yields a last
        // entry "", so the length is always the number of separators plus one.
        String[] result = value.split(Pattern.quote(JdbcSourceConfiguration.PROPERTY_SEPARATOR), -1);
        for (int i = 0; i < result.length; i++) {
            // Trimming lets entries be written with spaces around the separator; an entry of only
            // spaces becomes empty.
            result[i] = result[i].trim();
        }
        return result;
    }

    public String getFolder() {
        return folder;
    }

    public String getSeperator() {
        return separator;
    }

    public boolean isSuppressHeaders() {
        return suppressHeaders;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getCharset() {
        return charset;
    }

    public String[] getDateFormats() {
        return dateFormats;
    }

    public int getSkipLines() {
        return skipLines;
    }

    /**
     * These getters return the arrays themselves, so a caller that writes into one changes what
     * every later reader of this connection sees.
     */
    public String[] getColumnNames() {
        return columnNames;
    }

    public Class[] getColumnTypes() {
        return columnTypes;
    }

    /**
     * Names compare ignoring case; null for a name that is not declared.
     */
    public Class getColumnTypeByName(String columnName) {
        // The loop stops at the shorter of the two lists, so a name declared past the last type
        // gives null just like an unknown name; with duplicate names the first one wins.
        for (int i = 0; columnNames != null && columnTypes != null && i < columnNames.length && i < columnTypes.length; i++) {
            if (columnNames[i].equalsIgnoreCase(columnName)) {
                return columnTypes[i];
            }
        }
        return null;
    }

    public Integer[] getColumnWidths() {
        return columnWidths;
    }

    /**
     * The "begin-end" entries, 1-based and inclusive; null when there are none.
     */
    public String[] getColumnBounds() {
        return columnBounds;
    }

    /**
     * Requires getColumnBounds() to be non-null and index to lie within it. For "3-10" the text
     * before the first '-' gives 3, spaces trimmed; a non-numeric part throws
     * NumberFormatException, not SQLException.
     */
    public Integer getColumnBeginBound(int index) {
        return Integer.valueOf(columnBounds[index].substring(0, columnBounds[index].indexOf('-')).trim());
    }

    /**
     * For "3-10" the text after the first '-' gives 10; spaces around it are trimmed.
     */
    public Integer getColumnEndBound(int index) {
        return Integer.valueOf(columnBounds[index].substring(columnBounds[index].indexOf('-') + 1).trim());
    }

    public boolean[] getTrimIfString() {
        return trimIfString;
    }

    /**
     * Each call gives a new WsvStatement holding this connection.
     */
    public Statement createStatement() throws SQLException {
        return new WsvStatement(this);
    }

    public void close() throws SQLException {
        // Only marks the connection closed; it holds no file or stream of its own to release.
        closed = true;
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * The remaining operations all throw SQLFeatureNotSupportedException, a subclass of
     * SQLException, so transactions, prepared statements, metadata, catalogs and timeouts are
     * unavailable here.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public CallableStatement prepareCall(String sql) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String nativeSQL(String sql) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setAutoCommit(boolean autoCommit) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean getAutoCommit() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void commit() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void rollback() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public DatabaseMetaData getMetaData() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setReadOnly(boolean readOnly) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isReadOnly() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setCatalog(String catalog) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getCatalog() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setTransactionIsolation(int level) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getTransactionIsolation() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public java.util.Map<String,Class<?>> getTypeMap() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setTypeMap(java.util.Map<String,Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setHoldability(int holdability) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Savepoint setSavepoint() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Savepoint setSavepoint(String name) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void rollback(Savepoint savepoint) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void releaseSavepoint(Savepoint savepoint) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String sql, int columnIndexes[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String sql, String columnNames[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Clob createClob() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Blob createBlob() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public NClob createNClob() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLXML createSQLXML() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isValid(int timeout) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * The client-info setters throw SQLClientInfoException because their signatures allow only
     * that exception type.
     */
    public void setClientInfo(String name, String value) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setClientInfo(Properties properties) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public String getClientInfo(String name) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Properties getClientInfo() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setSchema(String schema) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getSchema() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void abort(Executor executor) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getNetworkTimeout() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * unwrap and isWrapperFor throw as well, so callers cannot probe this connection for other
     * interfaces.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
