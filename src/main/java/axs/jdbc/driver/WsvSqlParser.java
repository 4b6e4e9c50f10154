package axs.jdbc.driver;

import axs.jdbc.dataSpecification.SqlCounterFakeType;
import axs.jdbc.dataSpecification.SqlEveryRecordFakeType;
import axs.jdbc.utils.StringUtilities;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Parses one SELECT statement at a time and keeps the results in fields, so each call to parse
 * replaces what the previous call stored.
 */
public class WsvSqlParser {
  private String tableName;
  private String[] columnNames;
  private Class[] columnTypes;
  private boolean colsIncludeAtLeastAcounter;
  private Integer[] stringTypedColumnWidths;
  private Integer[] columnBeginBounds;
  private Integer[] columnEndBounds;
  private String[] boundedColumnNames;
  private String separator;
  private boolean[] trimIfString;

public String getTableName(){
  return tableName;
}

public String[] getColumnNames(){
  return columnNames;
}

public Class[] getColumnTypes(){
  return columnTypes;
}

/**
 * <b>WSV/ FL/ FLD formatted data only:</b> returns the type for a specified label.
 * Keeps in account column mapping and column selection, hence analyzed columns could be different from
 * original table structure.<br>
 * If columnTypes argument is null, <tt>String</tt> is returned.
 * @param columnName
 * @param columnNames
 * @param columnTypes
 * @return  the type for <tt>columnName</tt>.
 */
public Class getColumnTypeByName(String columnName, String[] columnNames, Class[] columnTypes){
  Class result = String.class;
  if (columnTypes != null) {
		int i = -1;
		// If no name matches, i ends at columnNames.length and String is kept.
		for (i = 0; i < columnNames.length && !columnNames[i].equals(columnName); i++);
		result = i < columnNames.length ? columnTypes[i] : result;
	}
  return result;
}

/**
 * <b>WSV/ FL/ FLD formatted data only:</b> returns the begin bound for a specified label.<br>
 * If column boundaries was not specified, <tt>null</tt> is returned.
 * @param columnName
 * @return  the begin bound position for <tt>columnName</tt> column.
 * @see #getBoundByName(String, String)
 * @see #getColumnEndBoundByName(String)
 */
public Integer getColumnBeginBoundByName(String columnName){
	return getBoundByName(columnName, "begin");
}

/**
 * <b>WSV/ FL/ FLD formatted data only:</b> returns the end bound for a specified label.<br>
 * If column boundaries was not specified, <tt>null</tt> is returned.
 * @param columnName
 * @return  the end bound position for <tt>columnName</tt> column.
 * @see #getBoundByName(String, String)
 * @see #getColumnBeginBoundByName(String)
 */

public Integer getColumnEndBoundByName(String columnName){
	return getBoundByName(columnName, "end");
}

/**
 * <b>WSV/ FL/ FLD formatted data only:</b> returns the begin or end bound for a specified column.<br>
 * If column boundaries was not specified, <tt>null</tt> is returned.
 * @param columnName
 * @param type		<tt>begin</tt> for returning begin offset or <tt>end</tt> for returning end offset
 * @return  the bound position for <tt>columnName</tt> column.
 */
private Integer getBoundByName(String columnName, String type){
	Integer result = null;
	// Any value other than "begin", including "BEGIN", selects the end bounds.
	Integer[] columnBounds = type.equals("begin")?columnBeginBounds:columnEndBounds;
	if(columnBounds != null && boundedColumnNames != null){
	  int i = -1;
		// Bounds go by the connection's column position, so the name is looked up among the
		// connection's column names. A name that is not there gives null.
		for(i = 0; i < boundedColumnNames.length && !boundedColumnNames[i].equals(columnName); i++);
		result = i < boundedColumnNames.length ? columnBounds[i] : null;
	}
	return result;
}

public boolean haveRecordsToBeCounted(){
	return colsIncludeAtLeastAcounter;
}
  /**
   * Parses only the syntax of the specified SQL statement.<br>
   * Only the right structural syntax is checked in this parse; the table name
   * is reset to <tt>null</tt>.
   * <p>In parsing will be verified:
   * <ul>
   * <li>the statement starts with <tt>SELECT</tt>
   * <li>the statement contains <tt>FROM</tt>
   * </ul>
   * </p>
   *
   * @param sql sql statement in plain text (with no element substitution)
   *
   * @throws Exception if sql is considered invalid
   */
  public void parseSyntax(String sql) throws Exception{
    tableName = null;
    // The check is case sensitive and needs a space after SELECT, so parse passes an upper-cased
    // copy.
    if (!sql.startsWith("SELECT "))
      throw new Exception("Malformed SQL. Missing SELECT statement.");

    // lastIndexOf is used so that a column name containing " FROM " does not end the column list
    // early; the last occurrence is taken as the table clause.
    int fromPos = sql.lastIndexOf(" FROM ");

    if (fromPos == -1)
      throw new Exception("Malformed SQL. Missing FROM statement.");

  }

  /**
   * Exposes all details about a specified SQL statement, but only
   * after the syntax have been checked to be correct.<br>
   * <ul>
   * <li> <i>tableName</i>: the name of the table to select data. This name is also the unique
   *     identifier about the source of the data itself (there is no restriction about what
   *     this name could contain (usually file organized data are referenced by some absolute
   *     or relative path).
   * <li> <i>columnNames</i>: the ordered array containing names of columns to be selected;
   *     so the order of elements in this array <b>is</b> the order the data will be already
   *     retrieved from each record.
   * <li> <i>columnTypes</i>: the corresponding (by index) array containing Class instances with
   *     columns types of each column in columnNames. Columns whose type is not known
   *     are typed <i>String</i>.
   * <li> <i>columnBeginBounds</i>: the corresponding (by index) array containing integer values
   *     indicating the begin bound of each column if column bounds have been specified.
   * <li> <i>columnEndBounds</i>: the corresponding (by index) array containing integer values
   *     indicating the end bound of each column if column bounds have been specified.
   * </ul>
   *
   * <p>On errors in any phase an Exception is set </p>
   *
   * @param sql sql statement in plain text (with no element substitution)
   * @param wsvCn the <i>WsvConnection</i> object knowing about connection parameters specified with connection properties
   *
   * @throws Exception in any error situation
   * @see #parseSyntax(String)
   */
  public void parse(String sql, WsvConnection wsvCn) throws Exception {
    // Keywords are matched on the upper-cased copy, but the table name and the column names are
    // cut from the original sql. This works because upper-casing keeps the same offsets for
    // typical input.
    String upperCaseSql = sql.toUpperCase();
    parseSyntax(upperCaseSql);
    int fromPos = upperCaseSql.lastIndexOf(" FROM ");
    separator = wsvCn.getSeperator();
    // For fixed length data the trim flags are set here, and setFixedLengthColumnTrims sets them
    // again later whenever the connection returns non-null flags.
    if (separator.equalsIgnoreCase("fixed_length"))
    	setTrimIfString(wsvCn.getTrimIfString());

    // Everything after the last " FROM " becomes the table name, for example "SELECT a FROM
    // data/x.txt" gives "data/x.txt".
    tableName = sql.substring(fromPos + " FROM ".length()).trim();
    // Column names must be set first, because setColumnTypes sizes its array from them.
    setColumnNames(sql, fromPos, wsvCn);
    setColumnTypes(wsvCn);
	setStringColumnsWidth(wsvCn);
    // Throws when the separator is fixed_length and the connection returns no bounds.
    setFixedLenghtColumnBoundaries(wsvCn);
    setFixedLengthColumnTrims(wsvCn);
  }

  /**
   * parses the column names portion od a statement.<br>
   * In case the specifications of columns includes a <tt>COUNT(...)</tt> clause,
   * this method stores it as a <tt>COUNT(item)</tt> column and sets the
   * instance variable <i>colsIncludeAtLeastAcounter</i> to tell about a &quot;fake&quot;
   * columns list.
   * @param sql
   * @param fromPos
   * @param conn
   * @throws Exception
   */
  private void setColumnNames(String sql, int fromPos, WsvConnection conn) throws Exception{
    colsIncludeAtLeastAcounter = false;

    String currentToken;
    String counterToken;

    Vector cols = new Vector();

    // Offset 7 skips "SELECT ", which parseSyntax has already required. Splitting on commas also
    // splits any comma inside a function call.
    StringTokenizer tokenizer = new StringTokenizer(sql.substring(7, fromPos), String.valueOf(","));
    while (tokenizer.hasMoreTokens()) {
      currentToken = tokenizer.nextToken().trim();
      // A non-null result means the token is a count clause. It is stored in the normalised form
      // COUNT(item).
      counterToken = SqlCounterFakeType.getItemToBeCounted(currentToken, null);
      if (counterToken != null){
      	cols.add("COUNT(" + counterToken + ")");
        colsIncludeAtLeastAcounter = true;
      }
      else cols.add(currentToken);
    }

    // A count may only appear alone, so "SELECT COUNT(*), a" is rejected.
    if (colsIncludeAtLeastAcounter && cols.size() > 1)
      throw new Exception("Malformed SQL: the list of attributes includes the COUNT(*) clause and some more attributes. \nAttributes other than COUNT(*) should be GROUPed and, at the moment, this feature is not allowed.");

    columnNames = new String[cols.size()];
    cols.copyInto(columnNames);
  }

  private void setColumnTypes(WsvConnection conn){
    columnTypes = new Class[columnNames.length];

    Class[] colTypes = conn.getColumnTypes();

    for (int i = 0; i < columnNames.length; i++) {
      // This matches any name containing "COUNT(", and the prefix is case sensitive.
      if (StringUtilities.isInString(columnNames[i], "COUNT("))
        columnTypes[i] = SqlCounterFakeType.class;
      else if (columnNames[i].equals("*"))
        columnTypes[i] = SqlEveryRecordFakeType.class;
      else if (colTypes != null) {
			// Types are looked up by name on the connection, and names it does not know fall back
			// to String.
			Class type = conn.getColumnTypeByName(columnNames[i]);
			columnTypes[i] = type != null ? type : String.class;
      } else
        columnTypes[i] = java.lang.String.class;
    }
  }

  private void setStringColumnsWidth(WsvConnection conn){
  	// The array is kept as returned by the connection, with no copy and no null check.
  	stringTypedColumnWidths = conn.getColumnWidths();
  }

  private void setFixedLenghtColumnBoundaries(WsvConnection conn) throws Exception{
		String[] boundaries = conn.getColumnBounds();
		// Bounds are indexed by the connection's column position, not by the selected columns.
		if (boundaries != null) {
			columnBeginBounds = new Integer[boundaries.length];
			columnEndBounds = new Integer[boundaries.length];
			boundedColumnNames = conn.getColumnNames();
			for (int i = 0; i < boundaries.length; i++) {
				columnBeginBounds[i] = conn.getColumnBeginBound(i);
				columnEndBounds[i] = conn.getColumnEndBound(i);
			}
		} else if (separator.trim().equals("fixed_length")) {
			throw new Exception("Invalid data specification: using a fixed lenght separator without any valid fixed lenght specification!");
		}
  }

  private void setFixedLengthColumnTrims(WsvConnection conn) throws Exception{
		boolean[] trimEnablings = conn.getTrimIfString();
		if(trimEnablings != null)
			setTrimIfString(trimEnablings);
  }

  /**
   * Verifies if the SELECT statement parsed finished including the
   * <code>count(*)</code> clause
   * @return <code>true</code> if the statement includes the counter directive
   */
  public boolean colsIncludeCounter(){
    return colsIncludeAtLeastAcounter;
  }

public boolean[] getTrimIfString() {
	return trimIfString;
}

private void setTrimIfString(boolean[] trimIfString) {
	this.trimIfString = trimIfString;
}

}
