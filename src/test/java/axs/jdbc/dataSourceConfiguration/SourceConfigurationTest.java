/*
 * Checks that connection settings reach the driver by three routes: a specification file read by
 * JdbcSourceConfiguration, a specification file in UTF-8 loaded first through
 * JdbcSpecificationProperties, and raw ColN.* properties translated by PropertyFixer. Each case
 * writes a data file into a temporary folder and connects through DriverManager with the resulting
 * URL and properties. It then checks the first row of SELECT * FROM people. The last test expects
 * SpecificationException, with an identifying message fragment, for a missing URL and for
 * inconsistent fixed-length bounds.
 */
package axs.jdbc.dataSourceConfiguration;

import axs.jdbc.driver.PropertyFixer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Connection properties built from specification files and ColN.* properties, then used through
 * DriverManager.
 */
public class SourceConfigurationTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so files never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as bytes in the given charset, so each test controls the encoding the driver
     * must read.
     */
    private File write(String fileName, String text, Charset charset) throws IOException {
        File file = new File(folder.getRoot(), fileName);
        Files.write(file.toPath(), text.getBytes(charset));
        return file;
    }

    /**
     * Names the driver, a URL pointing at the temporary folder, the table people and a password,
     * then appends the given column lines. The password lets a test check that toString masks it.
     */
    private String specification(String columns) {
        return "jdbc.sourceDriver=axs.jdbc.driver.WsvDriver\n"
                + "jdbc.sourceUrl=jdbc:wsv:file://" + folder.getRoot().getAbsolutePath() + "\n"
                + "jdbc.sourceNameOfInputTable=people\njdbc.sourcePassword=secret\n" + columns;
    }

    /**
     * Asserts that at least one row exists and returns the result set positioned on it.
     */
    private static ResultSet firstRow(String url, Properties properties) throws SQLException {
        Connection connection = DriverManager.getConnection(url, properties);
        ResultSet resultSet = connection.createStatement().executeQuery("SELECT * FROM people");
        assertTrue(resultSet.next());
        return resultSet;
    }

    @Test
    public void connectsThroughASpecificationFile() throws Exception {
        // No separator is set, so the ';' in this file must match the driver's default.
        write("people.csv", "id;name\n42;Ann\n", StandardCharsets.ISO_8859_1);
        // Col1 is typed INTEGER, so getObject yields Integer 42; Col2 has no type and comes back
        // as the text "Ann".
        File ini = write("people.ini", specification("Col1.name=id\nCol1.type=INTEGER\nCol2.name=name\n"), StandardCharsets.ISO_8859_1);
        JdbcSourceConfiguration conf = new JdbcSourceConfiguration(ini.getPath());

        ResultSet resultSet = firstRow(conf.url, conf.getConnectionProperties());
        assertEquals(Integer.valueOf(42), resultSet.getObject("id"));
        assertEquals("Ann", resultSet.getObject(2));
        // The password appears only masked in toString.
        assertTrue(conf.toString().contains("******"));
        assertFalse(conf.toString().contains("secret"));
    }

    @Test
    public void readsASpecificationFileInAnotherCharset() throws Exception {
        // Both the data and the specification hold the non-ASCII column name "città", written as
        // UTF-8.
        write("people.csv", "id;città\n1;Roma\n", StandardCharsets.UTF_8);
        File ini = write("people.ini", specification("charset=UTF-8\nCol1.name=id\nCol2.name=città\n"), StandardCharsets.UTF_8);
        JdbcSpecificationProperties specification = new JdbcSpecificationProperties();
        // The charset is named explicitly so the specification file is decoded as UTF-8.
        specification.getProperties(ini.getPath(), "UTF-8");
        JdbcSourceConfiguration conf = new JdbcSourceConfiguration(specification.getProperties());

        assertEquals("Roma", firstRow(conf.url, conf.getConnectionProperties()).getString("città"));
    }

    @Test
    public void fixesColumnPropertiesForTheDriver() throws Exception {
        // The fixed-length line "007Bond " gives "007" for positions 1-3, which converts to 7.
        // Positions 4-8 give "Bond ", which is trimmed to "Bond".
        write("people.txt", "007Bond \n", StandardCharsets.ISO_8859_1);
        Properties source = new Properties();
        source.setProperty("separator", "fixed_length");
        source.setProperty("suppressHeaders", "true");
        source.setProperty("fileExtension", ".txt");
        source.setProperty("Col1.name", "id");
        // The type is given as the number 4, the java.sql.Types code for INTEGER.
        source.setProperty("Col1.type", "4");
        source.setProperty("Col1.begin", "1");
        source.setProperty("Col1.end", "3");
        source.setProperty("Col2.begin", "4");
        source.setProperty("Col2.end", "8");
        source.setProperty("Col2.trim", "true");

        ResultSet resultSet = firstRow("jdbc:wsv:file://" + folder.getRoot().getAbsolutePath(), new PropertyFixer(source).getConfiguration());
        assertEquals(Integer.valueOf(7), resultSet.getObject("id"));
        // Col2 has no name property; the test reads it under the generated name COLUMN1.
        assertEquals("Bond", resultSet.getString("COLUMN1"));
    }

    @Test
    public void rejectsIncompleteOrInconsistentSpecifications() throws Exception {
        Properties noUrl = new Properties();
        noUrl.setProperty("jdbc.sourceDriver", "axs.jdbc.driver.WsvDriver");
        noUrl.setProperty("jdbc.sourceNameOfInputTable", "people");
        // Without jdbc.sourceUrl the configuration is rejected.
        assertThrows(SpecificationException.class, () -> new JdbcSourceConfiguration(noUrl));

        Properties fixed = new Properties();
        // Begin 5 after end 2 must be rejected by both JdbcSourceConfiguration and PropertyFixer.
        fixed.load(new java.io.StringReader(specification("separator=fixed_length\nCol1.name=id\nCol1.begin=5\nCol1.end=2\n")));
        assertMessage("begin<=end", () -> new JdbcSourceConfiguration(fixed));
        assertMessage("begin<=end", () -> new PropertyFixer(fixed));

        fixed.setProperty("Col1.begin", "1");
        fixed.setProperty("Col1.end", "9");
        // Bounds 1-9 span nine characters, more than the declared width of 4.
        fixed.setProperty("Col1.width", "4");
        assertMessage("greater than the specified width", () -> new JdbcSourceConfiguration(fixed));
        assertMessage("greater than the specified width", () -> new PropertyFixer(fixed));

        // A begin with no end is rejected.
        fixed.remove("Col1.end");
        assertMessage("both begin and end must be specified", () -> new JdbcSourceConfiguration(fixed));
    }

    /**
     * Checks both the exception type and a fragment of its message; the actual message is shown
     * when the fragment is missing.
     */
    private static void assertMessage(String fragment, org.junit.function.ThrowingRunnable runnable) {
        SpecificationException e = assertThrows(SpecificationException.class, runnable);
        assertTrue(e.getMessage(), e.getMessage().contains(fragment));
    }
}
