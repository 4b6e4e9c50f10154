/*
 * Serves the rows of one executed query, reading fields from a WsvReader and converting a field's
 * text only when a getter asks for it. The constructor resolves the parser's column list once into
 * parallel arrays giving each result column its name, Java type, 0-based file position and trim
 * flag, with a '*' entry expanding into every file column. next() and close() pass to the reader,
 * and getters read the reader's current row. Conversion uses the TypeClass that TypesMapper gives
 * for the requested type; other cursor moves, updates and streams throw.
 */
package axs.jdbc.driver;

import axs.jdbc.dataSourceConfiguration.JdbcSourceConfiguration;
import axs.jdbc.dataSourceConfiguration.TypeException;
import axs.jdbc.dataSpecification.SqlCounterFakeType;
import axs.jdbc.dataSpecification.SqlEveryRecordFakeType;
import axs.jdbc.dataSpecification.supportedJavaTypes.TypeClass;
import axs.jdbc.dataSpecification.supportedJavaTypes.TypesMapper;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

/**
 * Forward-only, read-only rows of one query. Its columns are the query's columns in the query's
 * order, <tt>*</tt> standing for all the columns of the file; the field text is converted by the
 * parser of the column's type, or of the getter's type.
 */
public class WsvResultSet implements ResultSet {

    /**
     * Returned by getStatement(); the result set never calls into it.
     */
    private final WsvStatement statement;
    /**
     * Holds the current row: next(), close() and every getter go through it, so the reader's
     * position is this result set's position.
     */
    private final WsvReader reader;
    /**
     * names, types, positions and trims are parallel: entry i belongs to result column i+1, the
     * 1-based index that JDBC getters take.
     */
    private final String[] names;
    private final Class[] types;
    /**
     * 0-based field positions in the file record; several result columns may share one, as when a
     * column is named and also covered by '*'.
     */
    private final int[] positions;
    /**
     * True only for a fixed-length file whose trim list marks that file position.
     */
    private final boolean[] trims;
    /**
     * Table name from the parser, passed to each metadata object.
     */
    private final String tableName;
    /**
     * Outcome of the latest successful conversion; a getter that throws leaves it unchanged.
     */
    private boolean wasNull = false;

    public WsvResultSet(WsvStatement statement, WsvReader reader, WsvSqlParser parser) throws SQLException {
        this.statement = statement;
        this.reader = reader;
        this.tableName = parser.getTableName();
        // Vectors collect a count not known in advance, since '*' adds as many entries as the file
        // has columns; they become arrays once the count is known.
        Vector nameList = new Vector();
        Vector typeList = new Vector();
        Vector positionList = new Vector();
        // The parser's names and types are parallel, so selectedTypes[i] tells what kind of entry
        // selectedNames[i] is.
        String[] selectedNames = parser.getColumnNames();
        Class[] selectedTypes = parser.getColumnTypes();
        for (int i = 0; i < selectedNames.length; i++) {
            // '*' is recognized by the type SqlEveryRecordFakeType, not by its name, and expands
            // at its place with the reader's own names and types. Example: file columns id, name,
            // born and the list name, * give names name, id, name, born and positions 1, 0, 1, 2.
            if (selectedTypes[i] == SqlEveryRecordFakeType.class) {
                for (int j = 0; j < reader.getColumnNames().length; j++) {
                    nameList.add(reader.getColumnNames()[j]);
                    typeList.add(reader.getColumnTypes()[j]);
                    // Boxing is needed because the raw Vector holds objects; the values are
                    // unboxed into an int array below.
                    positionList.add(new Integer(j));
                }
            } else {
                // The COUNT column holds an Integer, the type SqlTypes gives SqlCounterFakeType.
                nameList.add(selectedNames[i]);
                typeList.add(selectedTypes[i] == SqlCounterFakeType.class ? Integer.class : selectedTypes[i]);
                // reader.getColumnIndex is 1-based, hence the minus one; the COUNT column takes
                // position 0, the field that getValue asks the reader for when it is read.
                positionList.add(new Integer(selectedTypes[i] == SqlCounterFakeType.class ? 0 : reader.getColumnIndex(selectedNames[i]) - 1));
            }
        }
        // The three Vectors always have equal sizes, as each branch adds one entry to each, so the
        // copied arrays stay parallel.
        names = new String[nameList.size()];
        nameList.copyInto(names);
        types = new Class[typeList.size()];
        typeList.copyInto(types);
        positions = new int[positionList.size()];
        // trims takes the positions' length so all four arrays index alike.
        trims = new boolean[positionList.size()];
        // Trim flags go by the column's position in the file, and only count for fixed-length data.
        boolean[] trimIfString = parser.getTrimIfString();
        // The reader's separator, trimmed, is compared with FIXED_LENGHT_SEPARATOR; for any other
        // separator every trim flag stays false.
        boolean fixedLength = reader.getSeparator().trim().equals(JdbcSourceConfiguration.FIXED_LENGHT_SEPARATOR);
        for (int i = 0; i < positions.length; i++) {
            positions[i] = ((Integer) positionList.get(i)).intValue();
            // A missing trim list, or a position past its end, means no trim. Example: trim list
            // false, true on a fixed-length file gives true for position 1 and false for positions
            // 0 and 2.
            trims[i] = fixedLength && trimIfString != null && positions[i] < trimIfString.length && trimIfString[positions[i]];
        }
    }

    /**
     * Converts the field's text with the parser of <tt>type</tt>; time types use the date formats.
     */
    private Object getValue(int columnIndex, Class type) throws SQLException {
        // columnIndex is 1-based; 0 or a value past the column count throws
        // ArrayIndexOutOfBoundsException rather than SQLException. The text is the reader's field
        // of the current row.
        String text = reader.getColumn(positions[columnIndex - 1]);
        // Only flagged columns are trimmed, and a null field stays null, leaving the parser to
        // decide what null becomes.
        if (text != null && trims[columnIndex - 1]) {
            text = text.trim();
        }
        // The parser follows the requested type, not the column's declared one: getString on a
        // column declared Integer reads the raw text through the String parser.
        TypeClass parser = TypesMapper.getTypeClass(type);
        try {
            // Time-formatted parsers also get the reader's date formats; every other parser takes
            // the text alone.
            Object value = TypesMapper.isAtimeFormattedType(parser) ? parser.fromString(text, reader.getDateFormats()) : parser.fromString(text);
            // wasNull reflects the converted value, not the raw text, and is set only after the
            // parse succeeds.
            wasNull = value == null;
            return value;
        } catch (TypeException e) {
            // A TypeException becomes an SQLException naming the result column and quoting the raw
            // text, such as Unable to read column born from 'x', followed by the parser's message.
            throw new SQLException(new StringBuilder().append("Unable to read column ").append(names[columnIndex - 1])
                    .append(" from '").append(text).append("' \n-> ").append(e.getMessage()).toString());
        }
    }

    public boolean next() throws SQLException {
        // Moves the shared reader on and returns its answer; the earlier row's values are gone,
        // since getters always read the reader's current row.
        return reader.next();
    }

    public void close() throws SQLException {
        // Closing goes to the reader; the statement is left as it is.
        reader.close();
    }

    public boolean wasNull() throws SQLException {
        // Refers to the last getter that converted without error, whichever column it read.
        return wasNull;
    }

    /**
     * The 1-based position of the column, ignoring case.
     */
    public int findColumn(String columnLabel) throws SQLException {
        // Scans from the first column, so with duplicate names the first wins: for names name, id,
        // name, born, findColumn("NAME") gives 1. An unknown label throws SQLException.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(columnLabel)) {
                return i + 1;
            }
        }
        throw new SQLException(new StringBuilder().append("Column '").append(columnLabel).append("' not found.").toString());
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        // A new metadata object on each call; a COUNT column appears in it with type Integer.
        return new WsvResultSetMetaData(names, types, tableName);
    }

    public Statement getStatement() throws SQLException {
        return statement;
    }

    public Object getObject(int columnIndex) throws SQLException {
        // Uses the column's own type, so a '*' column gets the file's declared type and a COUNT
        // column Integer.
        return getValue(columnIndex, types[columnIndex - 1]);
    }

    public String getString(int columnIndex) throws SQLException {
        // Parsed through the String TypeClass; on a trimmed column the spaces are already gone.
        return (String) getValue(columnIndex, String.class);
    }

    public boolean getBoolean(int columnIndex) throws SQLException {
        // SQL NULL becomes false here and 0 in the numeric getters below; wasNull() tells these
        // apart from real values.
        Object value = getValue(columnIndex, boolean.class);
        return value == null ? false : ((Boolean) value).booleanValue();
    }

    public byte getByte(int columnIndex) throws SQLException {
        Object value = getValue(columnIndex, byte.class);
        return value == null ? 0 : ((Byte) value).byteValue();
    }

    public short getShort(int columnIndex) throws SQLException {
        Object value = getValue(columnIndex, short.class);
        return value == null ? 0 : ((Short) value).shortValue();
    }

    public int getInt(int columnIndex) throws SQLException {
        Object value = getValue(columnIndex, int.class);
        return value == null ? 0 : ((Integer) value).intValue();
    }

    public long getLong(int columnIndex) throws SQLException {
        Object value = getValue(columnIndex, long.class);
        return value == null ? 0 : ((Long) value).longValue();
    }

    public float getFloat(int columnIndex) throws SQLException {
        Object value = getValue(columnIndex, float.class);
        return value == null ? 0 : ((Float) value).floatValue();
    }

    public double getDouble(int columnIndex) throws SQLException {
        Object value = getValue(columnIndex, double.class);
        return value == null ? 0 : ((Double) value).doubleValue();
    }

    public Date getDate(int columnIndex) throws SQLException {
        // A null field gives null here and in the other time getters, unlike the primitive
        // getters.
        return (Date) getValue(columnIndex, Date.class);
    }

    public Time getTime(int columnIndex) throws SQLException {
        return (Time) getValue(columnIndex, Time.class);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return (Timestamp) getValue(columnIndex, Timestamp.class);
    }

    /**
     * Label forms resolve the label with findColumn first, so an unknown label throws before any
     * field is read, and a duplicate label reaches its first match.
     */
    public Object getObject(String columnLabel) throws SQLException { return getObject(findColumn(columnLabel)); }
    public String getString(String columnLabel) throws SQLException { return getString(findColumn(columnLabel)); }
    public boolean getBoolean(String columnLabel) throws SQLException { return getBoolean(findColumn(columnLabel)); }
    public byte getByte(String columnLabel) throws SQLException { return getByte(findColumn(columnLabel)); }
    public short getShort(String columnLabel) throws SQLException { return getShort(findColumn(columnLabel)); }
    public int getInt(String columnLabel) throws SQLException { return getInt(findColumn(columnLabel)); }
    public long getLong(String columnLabel) throws SQLException { return getLong(findColumn(columnLabel)); }
    public float getFloat(String columnLabel) throws SQLException { return getFloat(findColumn(columnLabel)); }
    public double getDouble(String columnLabel) throws SQLException { return getDouble(findColumn(columnLabel)); }
    public Date getDate(String columnLabel) throws SQLException { return getDate(findColumn(columnLabel)); }
    public Time getTime(String columnLabel) throws SQLException { return getTime(findColumn(columnLabel)); }
    public Timestamp getTimestamp(String columnLabel) throws SQLException { return getTimestamp(findColumn(columnLabel)); }

    /**
     * From here on every method throws SQLFeatureNotSupportedException: BigDecimal, byte and
     * stream values cannot be read.
     */
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public byte[] getBytes(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getAsciiStream(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getUnicodeStream(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getBinaryStream(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public byte[] getBytes(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getAsciiStream(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getUnicodeStream(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getBinaryStream(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * getWarnings throws as well, so a caller that polls warnings must catch SQLException.
     */
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getCursorName() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getCharacterStream(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getCharacterStream(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Position queries and moves such as first() or absolute() throw, which keeps the result set
     * forward-only through next().
     */
    public boolean isBeforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isAfterLast() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isFirst() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isLast() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void beforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void afterLast() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean first() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean last() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean absolute( int row ) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean relative( int rows ) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean previous() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setFetchDirection(int direction) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getFetchDirection() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setFetchSize(int rows) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getFetchSize() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getType() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getConcurrency() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean rowUpdated() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean rowInserted() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean rowDeleted() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * No column can be changed: every update, insert and delete method throws.
     */
    public void updateNull(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBoolean(int columnIndex, boolean x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateByte(int columnIndex, byte x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateShort(int columnIndex, short x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateInt(int columnIndex, int x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateLong(int columnIndex, long x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateFloat(int columnIndex, float x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDouble(int columnIndex, double x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateString(int columnIndex, String x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBytes(int columnIndex, byte x[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDate(int columnIndex, Date x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTime(int columnIndex, Time x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(int columnIndex, Object x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNull(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBoolean(String columnLabel, boolean x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateByte(String columnLabel, byte x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateShort(String columnLabel, short x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateInt(String columnLabel, int x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateLong(String columnLabel, long x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateFloat(String columnLabel, float x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDouble(String columnLabel, double x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateString(String columnLabel, String x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBytes(String columnLabel, byte x[]) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDate(String columnLabel, Date x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTime(String columnLabel, Time x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(String columnLabel, Object x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void insertRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void deleteRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void refreshRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void cancelRowUpdates() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void moveToInsertRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void moveToCurrentRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Getters taking a type map throw; the forms without it convert by the column's type or by the
     * getter's.
     */
    public Object getObject(int columnIndex, Map<String,Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Ref getRef(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Blob getBlob(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Clob getClob(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Array getArray(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Object getObject(String columnLabel, Map<String,Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Ref getRef(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Blob getBlob(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Clob getClob(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Array getArray(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * The Calendar forms of the time getters throw; the forms without a Calendar are the ones that
     * read time values.
     */
    public Date getDate(int columnIndex, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Date getDate(String columnLabel, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Time getTime(int columnIndex, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Time getTime(String columnLabel, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public URL getURL(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public URL getURL(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRef(int columnIndex, Ref x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRef(String columnLabel, Ref x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(int columnIndex, Blob x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(String columnLabel, Blob x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(int columnIndex, Clob x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(String columnLabel, Clob x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateArray(int columnIndex, Array x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateArray(String columnLabel, Array x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public RowId getRowId(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public RowId getRowId(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRowId(int columnIndex, RowId x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRowId(String columnLabel, RowId x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * isClosed() throws too, even after close(); the result set keeps no closed flag of its own.
     */
    public boolean isClosed() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNString(int columnIndex, String nString) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNString(String columnLabel, String nString) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public NClob getNClob(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public NClob getNClob(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLXML getSQLXML(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLXML getSQLXML(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getNString(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getNString(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getNCharacterStream(int columnIndex) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getNCharacterStream(String columnLabel) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(int columnIndex, Reader reader) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(String columnLabel, Reader reader) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(int columnIndex, Reader reader) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(String columnLabel, Reader reader) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * getObject with a target Class throws; getObject(int) converts by the column's type and the
     * typed getters by theirs.
     */
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
