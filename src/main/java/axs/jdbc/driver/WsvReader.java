/*
 * Reads rows from a delimited or fixed-length text file opened from a URL and exposes the current
 * row's fields as strings, advancing one row per next call. The constructor picks a mode. Normally
 * it opens the file, skips leading lines, settles the column names (from arguments, a header row
 * or the field count) and defaults the column types. In counting mode it counts the data lines up
 * front and serves that count as a single row named COUNT(*). next takes a line, or the one held
 * in buf, and parseCsvLine splits it, pulling further lines from the same reader while a quoted
 * field is open.
 */
package axs.jdbc.driver;

import axs.jdbc.utils.ArrayUtilities;
import axs.jdbc.utils.ObjectUtilities;
import axs.jdbc.utils.SpitDataException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Vector;

public class WsvReader {

    private String[] dateFormats;
    private BufferedReader input;
    private String[] columnNames;
    /**
     * Fields of the current row, replaced by each next call; the parse result is used as is, so
     * its length can differ from columnNames.
     */
    private String[] columns;
    /**
     * Holds a first line read ahead by setColumnNames when headers are suppressed and no names are
     * given, so next and nextWithNoParsing return it as the first row instead of losing it.
     */
    private String buf = null;
    /**
     * Either a delimiter whose first character splits fields, or the word fixed_length, which
     * switches parsing to the begin/end boundaries.
     */
    private String separator = ",";
    private boolean suppressHeaders = false;
    private String tableName;
    private URL fileURL;
    private String charset = null;
    private Class[] columnTypes;
    private Integer[] strColumnWidths;
    /**
     * 1-based inclusive character positions of each column, used only in fixed_length mode.
     */
    private Integer[] columnBeginBoundaries;
    private Integer[] columnEndBoundaries;
    private boolean countingRecords;

    private int skipLines = 0;

    public WsvReader(URL fileURL, String separator, boolean suppressHeaders, String charset, String[] columnNames, Class[] columnTypes, Integer[] strColumnWidths,
                     Integer[] columnBeginBoundaries, Integer[] columnEndBoundaries, boolean countingRecords, int skipLines, String[] dateFormats)
            throws Exception {

        // Separator and boundaries must be stored before setColumnNames, because reading a header
        // row already parses a line with them.
        setSeparator(separator);
        this.suppressHeaders = suppressHeaders;
        this.fileURL = fileURL;
        this.charset = charset;
        this.strColumnWidths = strColumnWidths;
        this.columnBeginBoundaries = columnBeginBoundaries;
        this.columnEndBoundaries = columnEndBoundaries;
        this.countingRecords = countingRecords;
        this.skipLines = skipLines;
        this.dateFormats = dateFormats;

        Reader inStr = null;

        // Counting mode swaps the file reader for one over the count text, so the first next
        // returns the count as the only row; the boundaries span the whole text, so a fixed_length
        // parse also yields it as one field, e.g. 42 with bounds 1 to 2. Column types are not set
        // on this branch, so getColumnTypes returns null.
        if (countingRecords) {
            String stream = getCountStream(charset);
            inStr = new StringReader(stream);
            input = new BufferedReader(inStr);

            this.columnNames = new String[]{"COUNT(*)"};
            this.columnBeginBoundaries = new Integer[]{new Integer(1)};
            this.columnEndBoundaries = new Integer[]{new Integer(stream.length())};
        } else {
            // Order matters: the reader must exist before skipping, skipped lines must be gone
            // before a header is read, and the names must be known before types default to one per
            // name.
            setInputBufferedReader(fileURL);

            skipFirstRows();

            setColumnNames(columnNames);

            setColumnTypes(columnTypes);
        }
    }

    /**
     * Skipped lines are read and discarded unparsed; past the end of file readLine keeps returning
     * null without error, so a skip count larger than the file just leaves the reader at its end.
     */
    private void skipFirstRows() throws SpitDataException {
        if (skipLines > 0) {
            for (int i = 0; i < skipLines; ) {
                try {
                    input.readLine();
                    i++;
                } catch (IOException e) {
                    throw new SpitDataException(
                            new StringBuilder()
                                    .append("Unable to skip the first ").append(skipLines).append(" of data file \n-> ")
                                    .append(e.getMessage())
                                    .toString()
                    );
                }
            }
        }
    }

    /**
     * With names given and a header row, the header is read and the file is rejected if the helper
     * finds it differs from the names. With names given and headers suppressed, nothing is
     * consumed. Without names and with headers suppressed, the first line is read ahead into buf
     * only to count its fields. Without names and with a header row, the header row becomes the
     * names.
     */
    private void setColumnNames(String[] columnNames) throws UnsupportedEncodingException, IOException, SQLException {
        if (columnNames != null) {
            if (!suppressHeaders) {
                next();
                try {
                    if (!ObjectUtilities.compareObjectsForEquality(this.columns, columnNames)) {
                        throw new SQLException(
                                new StringBuilder()
                                        .append("Column names got from data file are different from those specified!\n")
                                        .append("Column names as gathered froma data file: \n")
                                        .append(ArrayUtilities.printArray(this.columns)).append("\n")
                                        .append("Column names as specified: \n")
                                        .append(ArrayUtilities.printArray(columnNames))
                                        .toString());
                    }
                } catch (SpitDataException e) {
                    throw new SQLException(
                            new StringBuilder()
                                    .append("Column names got from data file are different from those specified \n-> ")
                                    .append(e.getMessage()).toString());
                }
            }
            this.columnNames = columnNames;
        } else {
            if (suppressHeaders) {
                // read the first line to determine how many columns there are
                buf = input.readLine();
                String[] data = null;
                try {
                    data = parseCsvLine(buf);
                } catch (SQLException e) {
                    throw new SQLException(
                            new StringBuilder()
                                    .append("Unable to set column names \n -> ")
                                    .append(e.getMessage()).toString());
                }
                this.columnNames = new String[data.length];
                // Generated names are 1-based, e.g. a first line a;b;c with separator ; gives
                // COLUMN1, COLUMN2 and COLUMN3.
                for (int i = 0; i < data.length; i++)
                    this.columnNames[i] = new StringBuilder().append("COLUMN").append(String.valueOf(i + 1)).toString();
                data = null;
            } else {
                next();
                this.columnNames = this.columns;
            }
        }
    }

    /**
     * Without given types every column is treated as String, one entry per column name; given
     * types are stored as passed.
     */
    private void setColumnTypes(Class[] columnTypes) {
        if (columnTypes == null) {
            this.columnTypes = new Class[columnNames.length];
            for (int i = 0; i < columnNames.length; i++) {
                this.columnTypes[i] = String.class;
            }
        } else {
            this.columnTypes = columnTypes;
        }
    }

    /**
     * Without a charset, InputStreamReader decodes with the platform default charset; an unknown
     * charset name fails with UnsupportedEncodingException.
     */
    private void setInputBufferedReader(URL fileURL) throws UnsupportedEncodingException, IOException {
        if (charset != null) {
            input = new BufferedReader(
                    new InputStreamReader(
                            fileURL.openStream(), charset
                    )
            );
        } else {
            input = new BufferedReader(
                    new InputStreamReader(
                            fileURL.openStream()
                    )
            );
        }
    }

    /**
     * Counts physical lines with nextWithNoParsing, so blank lines and each line of a multi-line
     * quoted field all count. With a header row, the first line after the skipped ones is not
     * counted, e.g. a header plus three lines gives 3. Reading to the end closes this reader, and
     * the constructor then replaces it.
     */
    private String getCountStream(String charset) throws UnsupportedEncodingException, IOException, SQLException, SpitDataException {
        String result = "";
        if (charset != null) {
            input = new BufferedReader(
                    new InputStreamReader(
                            fileURL.openStream(), charset
                    )
            );
        } else {
            input = new BufferedReader(
                    new InputStreamReader(
                            fileURL.openStream()
                    )
            );
        }
        // The skipped lines are neither header nor data, so they are not counted.
        skipFirstRows();
        int count = 0;
        boolean next = true;
        // If no line follows the skipped ones, next is false and the count stays 0.
        if (!suppressHeaders)
            next = nextWithNoParsing();

        if (next) {
            while (nextWithNoParsing()) {
                count++;
            }
        }
        result = String.valueOf(count);

        return result;
    }

    /**
     * Gets the column names
     */
    public String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Gets the table name
     */
    public String getTableName() {
        if (tableName != null) {
            return tableName;
        }

        // Uses the file part of the URL up to its last dot, directory included: a path
        // /data/people.wsv gives /data/people. With no dot, or only a leading one, the result
        // stays null and is not cached, so it is worked out again on each call.
        String fileName = fileURL.getFile();
        int index = fileName.lastIndexOf(".");
        if (index > 0) {
            tableName = fileName.substring(0, index);
        }
        return tableName;
    }

    /**
     * Gets a list of column types
     */
    public Class[] getColumnTypes() {
        return columnTypes;
    }

    /**
     * Gets a single column value from the current result row
     */
    public String getColumn(int columnIndex) throws SQLException {
        // Indexes are 0-based here, unlike getColumnIndex; an index past the parsed fields returns
        // null, which covers rows with fewer fields than names.
        if (columnIndex >= columns.length) {
            return null;
        }
        return columns[columnIndex];
    }

    /**
     * Matches case-insensitively either the bare name or the table name, a dot and the name, e.g.
     * NAME or /data/people.NAME for the table above; with duplicate names the first one wins.
     */
    public String getColumn(String columnName) throws SQLException {
        for (int loop = 0; loop < columnNames.length; loop++) {
            if (columnName.equalsIgnoreCase(columnNames[loop]) ||
                    columnName.equalsIgnoreCase(
                            new StringBuilder()
                                    .append(getTableName()).append(".")
                                    .append(columnNames[loop])
                                    .toString()
                    )
            ) {
                return getColumn(loop);
            }
        }
        throw new SQLException(new StringBuilder().append("Column '").append(columnName).append("' not found.").toString());
    }

    public int getColumnIndex(String columnName) throws SQLException {
        for (int loop = 0; loop < columnNames.length; loop++) {
            if (columnName.equalsIgnoreCase(columnNames[loop]) ||
                    columnName.equalsIgnoreCase(
                            new StringBuilder()
                                    .append(getTableName()).append(".")
                                    .append(columnNames[loop])
                                    .toString()
                    )
            ) {
                // Returns a 1-based index, as JDBC column numbers are, so it is one more than the
                // index getColumn(int) takes.
                return loop + 1;
            }
        }
        throw new SQLException(new StringBuilder().append("Column '").append(columnName).append("' not found.").toString());
    }

    /**
     * Check if more rows are available
     */
    public boolean next() throws SQLException {
        String dataLine = null;
        try {
            // The read-ahead line from setColumnNames is used once in place of the reader, then
            // buf is cleared.
            if (suppressHeaders && buf != null) {
                dataLine = buf;
                buf = null;
            } else {
                dataLine = input.readLine();
            }
            // At end of file the reader is closed; a later call then reads from a closed
            // BufferedReader, which throws IOException, and that surfaces as SQLException.
            if (dataLine == null) {
                input.close();
                return false;
            }
        } catch (IOException e) {
            throw new SQLException(e.toString());
        }

        //parse it
        try {
            // Skipped while the header row itself is read, since columnNames is still null at that
            // point.
            if (columnNames != null) {
                columns = new String[columnNames.length];
            }
            // An empty line parses to null and keeps the row prepared above, whose fields are all
            // NULL.
            String[] parsed = parseCsvLine(dataLine);
            if (parsed != null) {
                columns = parsed;
            }
            return true;
        } catch (SQLException e) {
            throw new SQLException(
                    new StringBuilder().append("Unable to get next record\n -> ").append(e.getMessage()).toString()
            );
        }
    }


    /**
     * Advances one physical line like next but leaves columns unchanged; lines of a quoted field
     * are not joined, so each counts as its own step.
     */
    public boolean nextWithNoParsing() throws SQLException {
        String dataLine = null;
        try {
            if (suppressHeaders && buf != null) {
                dataLine = buf;
                buf = null;
            } else {
                dataLine = input.readLine();
            }
            if (dataLine == null) {
                input.close();
                return false;
            }
        } catch (IOException e) {
            throw new SQLException(e.toString());
        }
        return true;
    }

    /**
     * Errors while closing are swallowed, so close can follow a next call that has already closed
     * the reader at end of file.
     */
    public void close() {
        try {
            input.close();
            buf = null;
        } catch (Exception e) {
            /* ignore exception during close */
        }
    }

    /**
     * A zero-length line gives null rather than an empty array, and next keeps its all-null row
     * for it; a line of spaces is not zero-length and is parsed.
     */
    protected String[] parseCsvLine(String line) throws SQLException {
        if (line == null) {
            return null;
        }
        if (line.length() == 0) {
            return null;
        }

        return parseNonEmptyLine(line);
    }

    private String[] parseNonEmptyLine(String line) throws SQLException {
        Character quote = new Character('\"');

        Vector values = new Vector();
        // In delimited mode only the first character of the separator splits fields, e.g. ;; acts
        // as ;. In fixed_length mode sep is null, and field ends come from the boundary test in
        // reachedSeparator.
        Character sep = getSeparator().trim().equals("fixed_length") ? null : new Character(getSeparator().charAt(0));

        //sono in un campo quotato ?
        boolean inQuotedString = false;

        String value = "";
        String orgLine = line;
        //continua il parsing della riga:
        //se sono durante un campo quotato e arriva
        //l'EOL leggi la riga successiva e continua ad aggiungere a value
        int fullLine = 0;
        int howManyAddedValues = 0;
        String[] retVal = null;
        Character currentChar = null;
        boolean foundSeparator = false;

        try {
            // Each pass scans one physical line; a pass ends with a quote still open only when a
            // quoted field runs past the line end, and then the next line is read and scanned
            // while value keeps growing.
            while (fullLine == 0) {
                // The loop runs one step past the last character, and that extra step emits the
                // last field unless a quote is open.
                for (int currentPos = 0; currentPos <= line.length(); currentPos++) {
                    if (currentPos < line.length()) {
                        currentChar = new Character(line.charAt(currentPos));

                        // A quote opens quoting only as the first character of a field; anywhere
                        // else it must be doubled or must close the field.
                        if (value.length() == 0 && currentChar.equals(quote) && !inQuotedString) {
                            //TODO: da modificare in caso il carattere "\"" sia usato in "fixed_length"
                            inQuotedString = true;
                        } else if (currentChar.equals(quote)) {
                            // A quote as the last character is followed by the end of the field.
                            Character nextChar = currentPos + 1 < line.length() ? new Character(line.charAt(currentPos + 1)) : sep;
                            //sequenza di caratteri ""
                            if (quote.equals(nextChar)) {
                                value = new StringBuilder().append(value).append(currentChar).toString();
                                currentPos++;
                            } else if (inQuotedString) {
                                //TODO: presuppone che il delimitatore per campo ,;|: il duplicato o il tabulatore : rivedere
                                // devo trovare il ; nella prossima iterazione
                                foundSeparator = reachedSeparator(nextChar, sep, currentPos, howManyAddedValues);

                                if (inQuotedString && foundSeparator) {
                                    values.add(value);
                                    value = "";
                                    // The extra increment skips the separator that follows the
                                    // closing quote, e.g. in "a",b scanning resumes at b; in
                                    // fixed_length mode getPos first moves to the next column's
                                    // start.
                                    currentPos = getPos(++howManyAddedValues, currentPos);
                                    inQuotedString = false;
                                    currentPos++;
                                } else {
                                    //error
                                    throw new SQLException(
                                            new StringBuilder()
                                                    .append("Expecting ").append(getSeparator())
                                                    .append(" in position ").append(currentPos+1).append(". Line=")
                                                    .append(orgLine)
                                                    .toString()
                                    );
                                }

                            } else { //quote don't in quoted string
                                // A single quote inside an unquoted field is rejected, e.g. ab"c
                                // fails here and the catch below rewraps the message.
                                throw new SQLException(
                                        new StringBuilder()
                                                .append("Unexpected '\"' in position ").append(currentPos).append(".")
                                                .append(" Line=")
                                                .append(orgLine)
                                                .toString()
                                );
                            }
                        } else {
                            //se è in posizione di separatore:
                            //metti nell'array il campo value e azzera value
                            //aumenta index campo
                            if (foundSeparatorInLastLoop(foundSeparator)) {
                                foundSeparator = false;
                            }
                            // Outside quotes the separator character is dropped and the field is
                            // emitted; inside quotes it is kept as text, e.g. "a;b" with separator
                            // ; gives a;b.
                            foundSeparator = reachedSeparator(currentChar, sep, currentPos, howManyAddedValues);
                            if (foundSeparator) {
                                if (inQuotedString) {
                                    value = new StringBuilder().append(value).append(currentChar).toString();
                                } else {
                                    if (!value.equals(sep)) {
                                        values.add(value);
                                    } else {
                                        values.add("");
                                    }
                                    value = "";
                                    howManyAddedValues++;
                                }
                                // In fixed_length mode this jumps so that the loop's increment
                                // lands on the next column's begin position; in delimited mode the
                                // position is unchanged.
                                currentPos = getPos(howManyAddedValues, currentPos);

                            } else {
                                value = new StringBuilder().append(value).append(currentChar).toString();//TODO: prevedere una stringbuffer
                            }
                        }
                    } else if (!inQuotedString) { //a blank value (ex.: ;;) OR EOL
                        values.add(value);
                        value = "";
                        howManyAddedValues++;
                    }
                }// end for each char in riga
                // If the file ends inside a quoted field, the next line read is null, the next
                // pass fails on it, and the catch below reports that as SQLException.
                if (inQuotedString) {
                    // The line break stays in the value, before the next line's text is appended.
                    value = new StringBuilder().append(value).append('\n').toString();
                    try {
                        line = input.readLine();
                    } catch (IOException e) {
                        throw new SQLException(e.toString());
                    }
                } else {
                    fullLine = 1;
                }
            }
            retVal = new String[values.size()];
            values.copyInto(retVal);

        } catch (Exception e) {
            // Every failure, including the parser's own SQLExceptions, is rewrapped here; line is
            // the last line read, which differs from orgLine after a multi-line quoted field.
            String reason = new StringBuilder().append("Unable to parse data line (").append(line).append("): ").append(e.getMessage()).toString();
            if (e instanceof StringIndexOutOfBoundsException) {
                reason = new StringBuilder()
                        .append(reason)
                        .append("\n-> possible reason: first line includes column names but you specified differently!")
                        .toString();
            }
            throw new SQLException(reason);
        }
        return retVal;
    }

    /**
     * Boundaries are 1-based and the caller's loop adds one, so returning begin minus 2 makes the
     * next scanned zero-based index begin minus 1, the column's first character: begin 4 gives 2,
     * then 3. Past the last column the position is left as is.
     */
    private int getPos(int columnIndex, int currentPos) {
        int result;
        if (getSeparator().trim().equals("fixed_length")) {
            result = columnIndex < columnBeginBoundaries.length ? columnBeginBoundaries[columnIndex] - 2 : currentPos;
        } else {
            result = currentPos;
        }
        return result;
    }

    private boolean foundSeparatorInLastLoop(boolean foundSeparator) {
        return foundSeparator;
    }

    /**
     * In fixed_length mode a field ends when the zero-based position equals the column's 1-based
     * end, which is the first character after the field: end 3 triggers at index 3, the fourth
     * character, after indexes 0 to 2 were collected.
     */
    private boolean reachedSeparator(Character curChar, Character sep, int curPos, int columnIndex) {
        boolean result = false;
        if (getSeparator().trim().equals("fixed_length")) {
            if (curPos == columnEndBoundaries[columnIndex]) {
                result = true;
            }
        } else {
            result = (curChar.equals(sep));
        }
        return result;
    }

    /**
     * Returns the date format array exactly as passed to the constructor.
     */
    public String[] getDateFormats() {
        return dateFormats;
    }

    public String getSeparator() {
        return separator;
    }

    private void setSeparator(String separator) {
        this.separator = separator;
    }
}
