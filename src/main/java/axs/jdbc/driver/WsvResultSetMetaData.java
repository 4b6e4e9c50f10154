/*
 * Answers JDBC column questions from three values fixed at construction: parallel arrays of column
 * names and Java classes, and one table name. Column numbers are 1-based, so each column accessor
 * reads index column - 1 of the arrays. A number outside 1..length therefore throws
 * ArrayIndexOutOfBoundsException, not SQLException. Type codes and type names come from SqlTypes,
 * looked up by the column's Java class. Each remaining metadata query throws
 * SQLFeatureNotSupportedException.
 */
package axs.jdbc.driver;

import axs.jdbc.dataSpecification.SqlTypes;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * The names and types of a WsvResultSet's columns, <tt>*</tt> expanded.
 */
public class WsvResultSetMetaData implements ResultSetMetaData {

    /**
     * Parallel to types: index i of both describes column i + 1. The column count comes from this
     * array alone, so types must be at least as long.
     */
    private final String[] names;
    private final Class[] types;
    /**
     * One name shared by all columns; getTableName returns it without checking the column number.
     */
    private final String tableName;

    /**
     * The arrays are kept as given, not copied, so later changes by the caller show through.
     */
    public WsvResultSetMetaData(String[] names, Class[] types, String tableName) {
        this.names = names;
        this.types = types;
        this.tableName = tableName;
    }

    public int getColumnCount() throws SQLException {
        return names.length;
    }

    public String getColumnName(int column) throws SQLException {
        return names[column - 1];
    }

    /**
     * The label is the name; no aliasing is kept.
     */
    public String getColumnLabel(int column) throws SQLException {
        return names[column - 1];
    }

    public int getColumnType(int column) throws SQLException {
        // The JDBC type code is derived from the column's class: an Integer column gives
        // Types.INTEGER.
        return SqlTypes.getJavaSqlTypesToSqlInt(types[column - 1]);
    }

    public String getColumnTypeName(int column) throws SQLException {
        return SqlTypes.getAvalidSqlTypeName(types[column - 1]);
    }

    public String getColumnClassName(int column) throws SQLException {
        // The fully qualified class name, for example "java.lang.Integer".
        return types[column - 1].getName();
    }

    public String getTableName(int column) throws SQLException {
        return tableName;
    }

    /**
     * These and the following methods throw SQLFeatureNotSupportedException.
     */
    public boolean isAutoIncrement(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isCaseSensitive(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isSearchable(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isCurrency(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int isNullable(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isSigned(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getColumnDisplaySize(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getSchemaName(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getPrecision(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getScale(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getCatalogName(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isReadOnly(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWritable(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isDefinitelyWritable(int column) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
