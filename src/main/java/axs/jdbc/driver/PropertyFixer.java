/*
 * Turns numbered per-column properties (Col1.name, Col1.type, Col1.width, Col1.begin, Col1.end,
 * Col1.trim, then Col2 and so on) into five flat, semicolon-joined list properties. The
 * constructor wraps the given Properties as defaults and resolves the separator. It then scans the
 * numbered column groups into ColumnSpecification objects and writes the lists back into the
 * wrapper, so getConfiguration returns the source values plus the derived ones. Fixed-length
 * layouts, chosen when the separator value is fixed_length, also get their begin/end ranges and
 * trim flags checked and written.
 */
package axs.jdbc.driver;

import axs.jdbc.dataSourceConfiguration.ColumnSpecification;
import axs.jdbc.dataSourceConfiguration.SpecificationException;
import axs.jdbc.dataSpecification.SqlTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class PropertyFixer {

    private final Properties configuration;
    private final String separator;
    /**
     * True only when the resolved separator is exactly fixed_length after trimming; getSpec and
     * fillColumnProperties branch on it, so it must be set before findColumns runs.
     */
    private final boolean fixedLength;

    private final List<ColumnSpecification> columns;

    public PropertyFixer(Properties source) throws SpecificationException {
        if (source == null)
            throw new NullPointerException("source is null");

        // The source becomes the defaults of a new Properties, so lookups fall through to it while
        // setProperty in fillColumnProperties writes only to this wrapper, leaving the source
        // itself unchanged.
        this.configuration = new Properties(source);

        // The separator is read indirectly: jdbc.separatorPropertyName names the key that holds
        // it, defaulting to the key separator; e.g. jdbc.separatorPropertyName=delim and delim=|
        // give the separator |, and if neither is set the separator is ;.
        String separatorPropertyName = getProperty("jdbc.separatorPropertyName", "separator");
        this.separator = getProperty(separatorPropertyName, ";");
        this.fixedLength = separator.equals("fixed_length");

        this.columns = new ArrayList<ColumnSpecification>();
        // findColumns must fill the list before fillColumnProperties reads it; a bad column group
        // aborts construction with SpecificationException.
        findColumns();
        fillColumnProperties();
    }

    public Properties getConfiguration() {
        return configuration;
    }

    /**
     * Builds one list per derived property, with one entry per column in Col order, and joins each
     * with ;. E.g. NAME (VARCHAR, width 20, range 1-20) followed by a column whose type class is
     * not String with range 21-23 gives columnWidths 20;null and columnBoundaries 1-20;21-23.
     */
    private void fillColumnProperties() {
        List<String> names = new ArrayList<String>(columns.size());
        List<String> types = new ArrayList<String>(columns.size());
        List<String> widths = new ArrayList<String>(columns.size());
        List<String> bounds = new ArrayList<String>(columns.size());
        List<String> trims = new ArrayList<String>(columns.size());

        for (ColumnSpecification spec : columns) {
            names.add(spec.getColumnName());
            types.add(Integer.toString(spec.getColumnSQLtype()));
            // Width applies only to columns mapped to String; the others get the literal text null
            // so that the lists stay aligned by position.
            widths.add(spec.getColumnType() == String.class ?
                    Integer.toString(spec.getStrColWidth())
                    : "null");
            if (fixedLength) {
                bounds.add(new StringBuilder
                        (Integer.toString(spec.getBeginPos())).append('-').append(Integer.toString(spec.getEndingPos())).toString());
                trims.add(Boolean.toString(spec.isTrim()));
            }
        }

        configuration.setProperty("columnNames", join(names));
        configuration.setProperty("columnTypes", join(types));
        configuration.setProperty("columnWidths", join(widths));
        // Without fixed length the bounds and trim lists stay empty, so these two properties are
        // set to the empty string rather than left unset.
        configuration.setProperty("columnBoundaries", join(bounds));
        configuration.setProperty("fixedLengthVarcharsToBeTrimmed", join(trims));
    }

    /**
     * Scans Col1, Col2, ... until the first index that getSpec rejects, so numbering must be
     * contiguous: with Col1 and Col3 defined but no Col2, only Col1 is read.
     */
    private void findColumns() throws SpecificationException {
        int index = 1;
        ColumnSpecification spec;
        while ((spec = getSpec(index++)) != null)
            columns.add(spec);
    }

    private ColumnSpecification getSpec(int index) throws SpecificationException {
        String name = getProperty(new StringBuilder().append("Col").append(index).append(".name").toString());
        String type = getProperty(new StringBuilder().append("Col").append(index).append(".type").toString());
        String width = getProperty(new StringBuilder().append("Col").append(index).append(".width").toString());
        String begin = getProperty(new StringBuilder().append("Col").append(index).append(".begin").toString());
        String end = getProperty(new StringBuilder().append("Col").append(index).append(".end").toString());
        String trim = getProperty(new StringBuilder().append("Col").append(index).append(".trim").toString());

        // A group with no name ends the scan, unless the layout is fixed_length and both begin and
        // end are given; in that case the unnamed column is kept.
        if (name == null && (!fixedLength || begin == null || end == null))
            return null;


        // Unnamed fixed-length columns are named from the index minus one, e.g. an unnamed Col3
        // becomes COLUMN2.
        if (name == null)
            name = new StringBuilder("COLUMN").append(index - 1).toString();

        if (type == null)
            type = "VARCHAR";

        Class<?> typeClass = SqlTypes.getAvalidSqlType(type);

        ColumnSpecification spec = new ColumnSpecification();
        spec.setColumnName(name);
        spec.setColumnType(typeClass);

        // An absent width defaults to 255; a non-numeric width fails with NumberFormatException
        // from Integer.parseInt rather than a SpecificationException.
        if (typeClass == String.class)
            spec.setStrColWidth(width != null ? Integer.parseInt(width) : 255);

        if (fixedLength) {
            // Only reached with a name present, because unnamed groups lacking either bound have
            // already returned null above.
            if (begin == null || end == null)
                throw new SpecificationException(new StringBuilder()
                        .append("The source range (begin: ").append(begin).append(" end: ").append(end)
                        .append(") specified for field ").append(name)
                        .append(" is not valid because both begin and end must be specified!")
                        .toString());

            int beginInt = Integer.parseInt(begin);
            int endInt = Integer.parseInt(end);
            if (endInt < beginInt || (endInt - beginInt) < 0)
                throw new SpecificationException(new StringBuilder()
                        .append("The source range (begin: ").append(begin).append(" end: ").append(end)
                        .append(") specified for field ").append(name)
                        .append(" is not valid because it must be begin<=end")
                        .toString());

            // Bounds are inclusive, so begin 5 and end 14 span 10 characters; for String columns
            // the span must not exceed the width, e.g. width 8 with that range is rejected.
            int span = endInt - beginInt + 1;

            if (typeClass == String.class)
                if (span > spec.getStrColWidth())
                    throw new SpecificationException(new StringBuilder().append("Invalid VARCHAR column (").append(name)
                            .append(") specification: the range width (").append(span).append(") is greater than the specified width (")
                            .append(spec.getStrColWidth()).append(")!")
                            .toString());

            spec.setBeginPos(beginInt);
            spec.setEndingPos(endInt);
            // Boolean.valueOf gives true only for the text true in any letter case; an absent trim
            // value (null) gives false.
            spec.setTrim(Boolean.valueOf(trim));
        }

        return spec;

    }

    /**
     * Values that are blank after trimming count as absent, so a key set to spaces falls back to
     * the default in the two-argument form and can end a column scan.
     */
    private String getProperty(String key) {
        String value = configuration.getProperty(key);
        if (value != null) {
            value = value.trim();
            if (value.isEmpty())
                value = null;
        }
        return value;
    }

    private String getProperty(String key, String defaultValue) {
        String value = getProperty(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Joins with ; and adds no trailing separator; an empty input yields the empty string.
     */
    private String join(Iterable<String> elements) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = elements.iterator();
        if (iterator.hasNext()) {
            builder.append(iterator.next());
            while (iterator.hasNext())
                builder.append(';').append(iterator.next());
        }
        return builder.toString();
    }

}
