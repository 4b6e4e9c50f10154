/*
 * Drives the driver only through DriverManager on files written into a temporary folder. The tests
 * cover URL forms, column selection and order, quoted fields, skipped and header lines, typed
 * conversion with date formats, fixed-length records, COUNT queries, metadata and the errors
 * reported to users. Each query opens its own connection with the given properties. The rows
 * helper flattens a result set into '|'-joined strings for compact comparison.
 */
package axs.jdbc.driver;

import axs.jdbc.utils.ObjectUtilities;
import axs.jdbc.utils.UrlUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The driver, used as a program uses it: through DriverManager on files in a folder.
 */
public class WsvDriverTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Files are written as ISO-8859-1.
     */
    private void write(String fileName, String text) throws IOException {
        Files.write(new File(folder.getRoot(), fileName).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Properties come as alternating name and value arguments, so an odd count throws
     * ArrayIndexOutOfBoundsException. Each call opens a new connection.
     */
    private ResultSet query(String sql, String... properties) throws SQLException {
        Properties info = new Properties();
        for (int i = 0; i < properties.length; i += 2) {
            info.setProperty(properties[i], properties[i + 1]);
        }
        Connection connection = DriverManager.getConnection("jdbc:wsv:file://" + folder.getRoot().getAbsolutePath(), info);
        return connection.createStatement().executeQuery(sql);
    }

    /** Each row as its fields' text joined by '|'. */
    private List<String> rows(ResultSet resultSet) throws SQLException {
        // A null field is appended as the text "null", so an empty line shows as "null|null".
        List<String> rows = new ArrayList<String>();
        while (resultSet.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                row.append(i > 1 ? "|" : "").append(resultSet.getString(i));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void connectsToAbsoluteAndRelativeFolderUrlsAndLeavesOtherUrls() throws Exception {
        // No extension or separator is set, so the default extension must be .csv; the separator
        // does not matter for one column.
        write("t.csv", "a\n1\n");
        assertEquals(Arrays.asList("1"), rows(query("SELECT a FROM t")));

        String relative = new File("").getAbsoluteFile().toPath().relativize(folder.getRoot().toPath()).toString();
        Connection connection = DriverManager.getConnection("jdbc:wsv:file://./" + relative, new Properties());
        assertEquals(Arrays.asList("1"), rows(connection.createStatement().executeQuery("SELECT * FROM t")));
        // The "file:" form without slashes also connects.
        connection = DriverManager.getConnection("jdbc:wsv:file:" + folder.getRoot().getAbsolutePath(), new Properties());
        assertEquals(Arrays.asList("1"), rows(connection.createStatement().executeQuery("SELECT a FROM t")));
        assertEquals("http://localhost:8080/data", UrlUtils.getNormalizedPath("http://localhost:8080/data"));

        // A URL with another subprotocol finds no driver, so DriverManager throws SQLException.
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:other:file:///tmp", new Properties()));
    }

    @Test
    public void selectsColumnsInTheQueryOrderByIndexAndLabel() throws Exception {
        write("t.csv", "a,b,c\n1,x,p\n2,y,q\n");
        assertEquals(Arrays.asList("1|x|p", "2|y|q"), rows(query("SELECT * FROM t", "separator", ",")));

        ResultSet resultSet = query("select b, a from t", "separator", ",");
        assertTrue(resultSet.next());
        assertEquals("x", resultSet.getString(1));
        assertEquals("1", resultSet.getString(2));
        // Label lookup ignores case: "B" finds column b.
        assertEquals("x", resultSet.getString("B"));
        assertEquals("1", resultSet.getString("a"));

        write("e.csv", "id;name\n1;Ann\n\n2;Bob\n");
        // The blank line becomes a row of nulls and is counted too, which gives 3.
        assertEquals(Arrays.asList("1|Ann", "null|null", "2|Bob"), rows(query("SELECT * FROM e")));
        assertEquals(Arrays.asList("3"), rows(query("SELECT COUNT(*) FROM e")));
    }

    @Test
    public void readsQuotedFields() throws Exception {
        // A separator inside quotes is kept, a doubled quote stands for one quote, and a quoted
        // field may span lines.
        write("t.csv", "id;name;note\n1;\"a;b\";\"say \"\"hi\"\"\"\n2;\"multi\nline\";x\n3;x;\"last\"\n");
        assertEquals(Arrays.asList("1|a;b|say \"hi\"", "2|multi\nline|x", "3|x|last"), rows(query("SELECT * FROM t")));

        // Quoted headers work, "" gives an empty string rather than null, """" gives a single
        // quote, and "a;" keeps its semicolon.
        write("q.csv", "\"n\";\"t\";\"u\"\n\"1\";\"\";\"x\"\n1;\"\"\"\";2\n\"a;\";\"\";\"\"\n");
        assertEquals(Arrays.asList("1||x", "1|\"|2", "a;||"), rows(query("SELECT * FROM q")));
    }

    @Test
    public void skipsLinesAndNamesHeaderlessColumns() throws Exception {
        write("t.csv", "skipped\nskipped too\n1|2\n3|4\n");
        // Two lines are skipped, then every line is data under the declared names a and b;
        // selecting b, a swaps the output.
        ResultSet declared = query("SELECT b, a FROM t", "separator", "|", "suppressHeaders", "TRUE", "columnNames", "a;b", "skipLines", "2");
        assertEquals(Arrays.asList("2|1", "4|3"), rows(declared));
        // Without declared names, columns are named COLUMN1, COLUMN2 and so on.
        ResultSet numbered = query("SELECT COLUMN2 FROM t", "separator", "|", "suppressHeaders", "true", "skipLines", "2");
        assertEquals(Arrays.asList("2", "4"), rows(numbered));

        // After one skipped line, "a|b" is read as the header, so only two data rows remain.
        write("h.csv", "skipped\na|b\n1|2\n3|4\n");
        assertEquals(Arrays.asList("1|2", "3|4"), rows(query("SELECT * FROM h", "separator", "|", "columnNames", "a;b", "skipLines", "1")));
        // COUNT excludes both the skipped line and the header: 2.
        assertEquals(Arrays.asList("2"), rows(query("SELECT COUNT(*) FROM h", "separator", "|", "skipLines", "1")));
        // With headers suppressed, both lines left after skipping are counted.
        assertEquals(Arrays.asList("2"), rows(query("SELECT COUNT(*) FROM t", "suppressHeaders", "true", "skipLines", "2")));
    }

    @Test
    public void convertsTypedColumnsWithTheDateFormatsInOrder() throws Exception {
        // Types are given by name or code, where 4 is INTEGER and 93 is TIMESTAMP in
        // java.sql.Types. The '|'-separated date formats serve both columns, since "2020-01-02"
        // fits only the second.
        write("t.tsv", "i\td\tb\tday\tts\n7\t2.5\ttrue\t2020-01-02\t2020-01-02 10:20:30\n8\tNULL\tfalse\t\t\n");
        ResultSet resultSet = query("SELECT * FROM t", "separator", "\t", "fileExtension", ".tsv", "columnNames", "i;d;b;day;ts",
                "columnTypes", "4;DOUBLE;BOOLEAN;DATE;93", "dateFormat", "yyyy-MM-dd HH:mm:ss|yyyy-MM-dd");
        assertTrue(resultSet.next());
        assertEquals(Integer.valueOf(7), resultSet.getObject("i"));
        assertEquals(Double.valueOf(2.5), resultSet.getObject(2));
        assertEquals(Boolean.TRUE, resultSet.getObject(3));
        assertEquals(Date.valueOf("2020-01-02"), resultSet.getObject("day"));
        assertEquals(Timestamp.valueOf("2020-01-02 10:20:30"), resultSet.getObject(5));
        assertEquals(7, resultSet.getInt(1));
        assertEquals(7L, resultSet.getLong("i"));
        assertEquals(2.5, resultSet.getDouble("d"), 0);
        assertTrue(resultSet.getBoolean("b"));
        // A date read as a timestamp falls at midnight, and a timestamp yields both its time and
        // its date.
        assertEquals(Timestamp.valueOf("2020-01-02 00:00:00"), resultSet.getTimestamp("day"));
        assertEquals("10:20:30", resultSet.getTime("ts").toString());
        assertEquals("2020-01-02", resultSet.getDate(5).toString());
        assertFalse(resultSet.wasNull());

        assertTrue(resultSet.next());
        // The text "NULL" in a DOUBLE column reads as null: getDouble gives 0 and wasNull is true.
        // An empty date field gives null.
        assertEquals(0, resultSet.getDouble("d"), 0);
        assertTrue(resultSet.wasNull());
        assertNull(resultSet.getDate("day"));
        assertFalse(resultSet.next());
    }

    @Test
    public void readsFixedLengthFieldsTrimmingWhereFlagged() throws Exception {
        // Bounds are 1-based and inclusive: 1-4 gives "A01 " untrimmed, and 5-10 gives "Alpha "
        // trimmed to "Alpha".
        write("t.txt", "A01 Alpha \nB02 Beta  \n");
        ResultSet resultSet = query("SELECT * FROM t", "separator", "fixed_length", "suppressHeaders", "true", "fileExtension", ".txt",
                "columnNames", "code;label", "columnBoundaries", "1-4;5-10", "fixedLengthVarcharsToBeTrimmed", "false;true");
        assertEquals(Arrays.asList("A01 |Alpha", "B02 |Beta"), rows(resultSet));

        WsvSqlParser parser = new WsvSqlParser();
        // The parser, given the connection, reports each column's bounds by name.
        parser.parse("SELECT label, code FROM t", (WsvConnection) resultSet.getStatement().getConnection());
        assertEquals(Integer.valueOf(5), parser.getColumnBeginBoundByName("label"));
        assertEquals(Integer.valueOf(4), parser.getColumnEndBoundByName("code"));
    }

    @Test
    public void countsTheDataLinesInOneIntegerRow() throws Exception {
        write("t.csv", "a;b\n1;2\n3;4\n5;6\n");
        // Blanks inside count( * ) are accepted. The result is one INTEGER row holding the number
        // of data lines, here 3.
        ResultSet resultSet = query("SELECT count( * ) FROM t");
        assertTrue(resultSet.next());
        assertEquals(Integer.valueOf(3), resultSet.getObject(1));
        assertEquals(Types.INTEGER, resultSet.getMetaData().getColumnType(1));
        assertFalse(resultSet.next());
        // COUNT(a) counts the same lines as COUNT(*).
        assertEquals(Arrays.asList("3"), rows(query("SELECT COUNT(a) FROM t")));
    }

    @Test
    public void describesTheSelectedColumns() throws Exception {
        write("t.csv", "a;b\n1;x\n");
        // Metadata follows the select order, so column 1 is b (VARCHAR) and column 2 is a
        // (INTEGER).
        ResultSetMetaData metaData = query("SELECT b, a FROM t", "columnNames", "a;b", "columnTypes", "INTEGER;VARCHAR").getMetaData();
        assertEquals(2, metaData.getColumnCount());
        assertEquals("b", metaData.getColumnName(1));
        assertEquals("a", metaData.getColumnLabel(2));
        assertEquals(Types.INTEGER, metaData.getColumnType(2));
        assertEquals("VARCHAR", metaData.getColumnTypeName(1));
        assertEquals("java.lang.Integer", metaData.getColumnClassName(2));
        assertEquals("t", metaData.getTableName(1));
        // * expands to both columns of the file.
        assertEquals(2, query("SELECT * FROM t").getMetaData().getColumnCount());
    }

    @Test
    public void reportsUserErrorsAsSqlExceptions() throws Exception {
        write("t.csv", "a;b\n1;x\nz;y\n");
        // The messages name what is wrong: a non-SELECT statement, a missing FROM, the absent
        // table, COUNT mixed with columns, an unknown column, and declared names that differ from
        // the header.
        assertMessage("SELECT", () -> query("DELETE FROM t"));
        assertMessage("FROM", () -> query("SELECT a"));
        assertMessage("nowhere", () -> query("SELECT a FROM nowhere"));
        assertMessage("COUNT", () -> query("SELECT COUNT(*), a FROM t"));
        assertMessage("c", () -> query("SELECT c FROM t"));
        assertMessage("different", () -> query("SELECT * FROM t", "columnNames", "a;c"));
        assertFalse(ObjectUtilities.equals(Integer.valueOf(1), Integer.valueOf(2)));

        ResultSet resultSet = query("SELECT a FROM t", "columnNames", "a;b", "columnTypes", "INTEGER;VARCHAR");
        assertTrue(resultSet.next());
        // An unknown label throws SQLException naming the label.
        assertMessage("nope", () -> resultSet.getString("nope"));
        assertTrue(resultSet.next());
        // "z" in an INTEGER column passes next() and fails only at getObject, with the bad value
        // in the message.
        assertMessage("z", () -> resultSet.getObject(1));
    }

    /**
     * Checks the exception type and that its message contains the fragment, showing the actual
     * message on failure.
     */
    private static void assertMessage(String fragment, org.junit.function.ThrowingRunnable runnable) {
        SQLException e = assertThrows(SQLException.class, runnable);
        assertTrue(e.getMessage(), e.getMessage().contains(fragment));
    }
}
