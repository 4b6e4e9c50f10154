/*
 * Builds a JDBC source description from a properties file, a Properties object or another
 * instance, and turns it back into connection Properties. Loading first resolves which key holds
 * each setting. It then reads required, optional and defaulted values and sets the jdbc.drivers
 * system property. Only for the axs.jdbc.driver.WsvDriver driver does it read numbered ColN.*
 * entries into ColumnSpecification objects. getConnectionProperties writes the values back under
 * the same resolved keys and, for that driver, flattens the columns into semicolon-separated
 * strings. The public value fields and the private property-name fields are the state shared
 * between loading and exporting.
 */
package axs.jdbc.dataSourceConfiguration;

import axs.jdbc.dataSpecification.SqlTypes;
import axs.jdbc.dataSpecification.supportedJavaTypes.TypesMapper;
import axs.jdbc.utils.ArrayUtilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class JdbcSourceConfiguration {
	/**
	 * Default keys, read when no renaming key is given; for example, the URL is read from
	 * jdbc.sourceUrl.
	 */
	private static final String DRIVER = "jdbc.sourceDriver";
	private static final String URL = "jdbc.sourceUrl";
	private static final String USER_NAME = "jdbc.sourceUsername";
	private static final String PASSWORD = "jdbc.sourcePassword";
	private static final String TABLE = "jdbc.sourceNameOfInputTable";
	private static final String WHERE = "where";
	private static final String EXT = "fileExtension";
	private static final String HEADERS = "suppressHeaders";
	private static final String SEPARATOR = "separator";
	private static final String C_FORMAT="charset";
	private static final String DATE_FORMAT = "dateFormat";
	/**
	 * Renaming keys: if one is present and non-empty, its value is the key actually used. With
	 * jdbc.sourceUrlPropertyName=url, the URL is read from, and exported under, url.
	 */
	private static final String DRIVER_PROPERTY_NAME = "jdbc.sourceDriverPropertyName";
	private static final String URL_PROPERTY_NAME = "jdbc.sourceUrlPropertyName";
	private static final String USER_NAME_PROPERTY_NAME = "jdbc.sourceUsernamePropertyName";
	private static final String PASSWORD_PROPERTY_NAME = "jdbc.sourcePasswordPropertyName";
	private static final String TABLE_PROPERTY_NAME = "jdbc.sourceNameOfInputTablePropertyName";
	private static final String WHERE_PROPERTY_NAME = "jdbc.sourceWherePropertyName";
	private static final String EXT_PROPERTY_NAME = "jdbc.fileExtensionPropertyName";
	private static final String HEADERS_PROPERTY_NAME = "jdbc.suppressHeadersPropertyName";
	private static final String SEPARATOR_PROPERTY_NAME = "jdbc.separatorPropertyName";
	private static final String C_FORMAT_PROPERTY_NAME = "jdbc.charsetPropertyName";
	private static final String DATE_FORMAT_PROPERTY_NAME = "jdbc.dateFormatPropertyName";
	
	/**
	 * A separator equal to this value after trimming switches to fixed-width mode, where each
	 * column needs ColN.begin and ColN.end.
	 */
	public static final String FIXED_LENGHT_SEPARATOR = "fixed_length";
	/**
	 * Joins per-column values in the exported column strings; for example, names A and B give A;B.
	 */
	public static final String PROPERTY_SEPARATOR = ";";
	public static final String DATE_FORMAT_SEPARATOR = "|";
		
	/**
	 * Created anew by getConnectionProperties and filled through setProperty(String,String), which
	 * also creates it if it is still null.
	 */
	private Properties props = null;
	
	/**
	 * Setting values, copied between instances by assign. After a load from Properties, driver,
	 * url and nameOfSourceTable are non-empty or the load threw, while userName, password and
	 * where may be null.
	 */
	public String driver = "";
	public String url = "";
	public String userName = "";
	public String password = "";
	public String nameOfSourceTable = "";
	public String where = "";
	public String fileExtension = "";
	public String suppressHeaders = "";
	public String separator = "";
	public String charFormat = "";
	public String dateFormat = "";
	
	
	/**
	 * Stays null unless the driver is the WSV driver and at least one column is counted;
	 * getConnectionProperties throws for that driver while it is null.
	 */
	public ColumnSpecification[] columns = null;
	
	/**
	 * Keys actually used for each setting, resolved by setNamesOfProperties; assign does not copy
	 * them.
	 */
	private String driverPropertyName;
	private String urlPropertyName;
	private String userNamePropertyName;
	private String passwordPropertyName;
	private String nameOfSourceTablePropertyName;
	private String wherePropertyName;
	private String fileExtensionPropertyName;
	private String suppressHeadersPropertyName;
	private String separatorPropertyName;
	private String charFormatPropertyName;
	private String dateFormatPropertyName;
	
	
		
	/**
	 * Columns are parsed and exported only when driver equals this class name.
	 */
	private final String AXS_JDBC_DRIVER = "axs.jdbc.driver.WsvDriver";
	
	public JdbcSourceConfiguration() {
	}
	
	/**
	 * An empty name falls back to schema.ini, resolved against the working directory, and a null
	 * name throws NullPointerException at the equals call. Any read or parse failure is rethrown
	 * with the file name added.
	 */
	public JdbcSourceConfiguration(String fileName) throws SpecificationException {
		if (fileName.equals("")) {
			fileName = "schema.ini";
		}
		try {
			Properties pr = getPropertiesFromFile(fileName);
			setProperties(null,pr);
		}
		catch (SpecificationException e) {
			throw new SpecificationException("Unable to get import properties from specification file '" + fileName+ "' \n-> (SpecificationException) "+ e.getMessage(),false);
		}
	}
	
	/**
	 * Same loading path as the file constructor, minus the file read; failures are rethrown with
	 * their message kept.
	 */
	public JdbcSourceConfiguration(Properties specs) throws SpecificationException {
		try {
			setProperties(null,specs);
		}
		catch (SpecificationException e) {
			throw new SpecificationException("Unable to set JDBC parameters from passed properties -> " + e.getMessage(),false);
		}
	}
	
	/**
	 * Copies another configuration when sourceIsFullyDefined accepts it. Otherwise setProperties
	 * continues with null Properties and throws, so this constructor never yields an empty
	 * instance.
	 */
	protected JdbcSourceConfiguration(JdbcSourceConfiguration conf) throws SpecificationException {
		try {
			setProperties(conf,null);
		}
		catch (SpecificationException e) {
			throw new SpecificationException("Unable to set JDBC parameters from passed configuration -> " + e.getMessage());
		}
		
	}
	
	/**
	 * Used by the copy path to decide whether the source configuration can be taken over as is.
	 */
	protected boolean sourceIsFullyDefined(){
		if (url != "" && nameOfSourceTable != ""){
			return true;
		}
		return false;
	}
	
	protected void setProperties(JdbcSourceConfiguration src,Properties specs) throws SpecificationException {
		try {
			// Copy path: values and the columns array reference come from src, so both instances
			// share the same ColumnSpecification objects, and the driver is registered again.
			if (src != null && src.sourceIsFullyDefined()){
				JdbcSourceConfiguration.assign(this, src);
				registerAndTestDriver();
				
			}
			else{
				setProperties(specs);
			}
		}
		catch (SpecificationException e) {
			throw new SpecificationException("Unable to set source parameters from Import Specification File because:\n " +  e.getMessage());
		}
		
	}
	
	
	/**
	 * Order matters: property names must be resolved before any lookup, and separator must be set
	 * before setColumns, which checks it for fixed-width mode.
	 */
	protected void setProperties(Properties specs) throws SpecificationException{
		if (specs == null) {
			throw new SpecificationException("Import Properties have not been correctly got from file: import properties are unavailable");
		}
		
		setNamesOfProperties(specs);
		this.driver = specs.getProperty(driverPropertyName);
		// Registering right after reading means a missing driver is reported before a missing URL
		// or table.
		registerAndTestDriver();
		// URL and table are required. A missing or empty value throws here.
		this.url = setNeededProperty(specs,urlPropertyName);
		this.userName = specs.getProperty(userNamePropertyName);
		this.password = specs.getProperty(passwordPropertyName);
		this.nameOfSourceTable = setNeededProperty(specs,nameOfSourceTablePropertyName);
		this.where = specs.getProperty(wherePropertyName);
		// Defaults apply when a value is absent or empty: .csv, false, ;, ISO-8859-1 and
		// yyyy-MM-dd HH:mm:ss.SSS.
		this.fileExtension = setProperty(specs,fileExtensionPropertyName,".csv");
		this.suppressHeaders = setProperty(specs,suppressHeadersPropertyName,"false");
		this.separator = setProperty(specs,separatorPropertyName,";");
		this.charFormat = setProperty(specs,charFormatPropertyName,"ISO-8859-1");
		this.dateFormat = setProperty(specs,dateFormatPropertyName,"yyyy-MM-dd HH:mm:ss.SSS");
		
		// Zero counted columns only prints a notice; columns then stays null, which
		// getConnectionProperties later rejects for this driver.
		if(driver.equals(AXS_JDBC_DRIVER)){
			int homManyColumns = setColumns(specs);
			if (homManyColumns <= 0){
				System.out.println("Data source specification not complete: not any valid column specifications were provided (VARCHAR will be assumed as type).");			
			}
		}
		
	}
	
	/**
	 * Returns the value under propertyName, or defaultValue when it is missing or empty; a value
	 * made only of spaces is kept.
	 */
	private String setProperty(Properties specs,String propertyName,String defaultValue){
		String s = specs.getProperty(propertyName);
		s = (s!=null && !s.equals(""))?s:defaultValue;
		return s;
	}
	
	/**
	 * Unlike setProperty, a missing or empty value is an error here, and the message names the key
	 * that was looked up.
	 */
	private String setNeededProperty(Properties specs,String propertyName) throws SpecificationException{
		String result = specs.getProperty(propertyName);
		if (result == null || result.equals("")){
			throw new SpecificationException("Invalid JDBC driver specification -> property " + propertyName + " wasn't specified");
		}
		return result;
	}
	
	private void setNamesOfProperties(Properties specs) throws SpecificationException{
		this.driverPropertyName = getNameOfProperty(specs,DRIVER_PROPERTY_NAME,DRIVER);
		this.urlPropertyName = getNameOfProperty(specs,URL_PROPERTY_NAME,URL);
		this.userNamePropertyName = getNameOfProperty(specs,USER_NAME_PROPERTY_NAME,USER_NAME);
		this.passwordPropertyName = getNameOfProperty(specs,PASSWORD_PROPERTY_NAME,PASSWORD);
		this.nameOfSourceTablePropertyName = getNameOfProperty(specs,TABLE_PROPERTY_NAME,TABLE);
		this.wherePropertyName = getNameOfProperty(specs,WHERE_PROPERTY_NAME,WHERE);
		this.fileExtensionPropertyName = getNameOfProperty(specs,EXT_PROPERTY_NAME,EXT);
		this.suppressHeadersPropertyName = getNameOfProperty(specs,HEADERS_PROPERTY_NAME,HEADERS);
		this.separatorPropertyName = getNameOfProperty(specs,SEPARATOR_PROPERTY_NAME,SEPARATOR);
		this.charFormatPropertyName = getNameOfProperty(specs,C_FORMAT_PROPERTY_NAME,C_FORMAT);
		this.dateFormatPropertyName = getNameOfProperty(specs, DATE_FORMAT_PROPERTY_NAME, DATE_FORMAT);
	}
	
	/**
	 * Returns the renamed key stored under propertyName, or defaultProprtyName when no renaming is
	 * given.
	 */
	private String getNameOfProperty(Properties specs,String propertyName,String defaultProprtyName){
		String property = specs.getProperty(propertyName);
		String propName = (property!=null && !property.equals(""))?property:defaultProprtyName;
		return propName;
	}
	
		
	/**
	 * Shallow copy of the value fields only: property names and props in srcDest are left
	 * unchanged, and the columns array is shared.
	 */
	protected static void assign(JdbcSourceConfiguration srcDest, JdbcSourceConfiguration srcSource){
		srcDest.driver = srcSource.driver;
		srcDest.nameOfSourceTable = srcSource.nameOfSourceTable;
		srcDest.password = srcSource.password;
		srcDest.url = srcSource.url;
		srcDest.userName = srcSource.userName;
		srcDest.where = srcSource.where;
		srcDest.fileExtension = srcSource.fileExtension;
		srcDest.suppressHeaders = srcSource.suppressHeaders;
		srcDest.separator = srcSource.separator;
		srcDest.charFormat = srcSource.charFormat;
		srcDest.columns = srcSource.columns;
		srcDest.dateFormat = srcSource.dateFormat;
	}

	/**
	 * Reads ColN.name, ColN.type and ColN.width for N from 1 up to the count found by
	 * howManyColumns. The array is indexed from 0, so Col1 fills columns[0].
	 */
	private  int setColumns(Properties specs) throws SpecificationException{
		int howManycols = howManyColumns(specs);
		if (howManycols > 0) {
			this.columns = new ColumnSpecification[howManycols];
		}
		else{
			return howManycols;
		}
		for(int i=0;i<howManycols;i++){
			String colName = specs.getProperty("Col"+(i+1)+".name");
			// Default names use the 0-based index, so an unnamed Col3 becomes COLUMN2.
			if (colName==null || colName.equals("")){
				colName = "COLUMN"+i;
			}
			String colTypeIdentifier = specs.getProperty("Col"+(i+1)+".type");
			// Only a missing type defaults to VARCHAR; an empty one is passed to SqlTypes as is.
			if (colTypeIdentifier==null){
				colTypeIdentifier = "VARCHAR";
			}
			Class colType = SqlTypes.getAvalidSqlType(colTypeIdentifier);
			// Width is read only when the type maps to String, with 255 as the default. A
			// non-numeric width throws NumberFormatException, which is not turned into a
			// SpecificationException.
			int width = 255;
			if (colType.equals(String.class)){
				String strWidth = specs.getProperty("Col"+(i+1)+".width");
				if (strWidth!= null){
					width = Integer.parseInt(strWidth);
				}
			}
			System.out.println(colName);
			int intType = SqlTypes.getJavaSqlTypesToSqlInt(colType);
			this.columns[i] = new ColumnSpecification();
			this.columns[i].setColumnName(colName);
			this.columns[i].setColumnType(intType);
			if (colType.equals(String.class)){
				this.columns[i].setStrColWidth(width);
			}
			// In fixed-width mode each column must give begin and end, and its trim flag is read.
			if (separator.trim().equals(FIXED_LENGHT_SEPARATOR)){
				setFixedLenghtBoundaries(specs,colName,i);
				setVarcharsToBeTrimmed(specs,colName,i);
			}
		}
		return howManycols;
	}

	private void setVarcharsToBeTrimmed(Properties specs, String colName, int i) {
		// Only the text true, in any letter case, turns trimming on; a missing or other value
		// leaves it off.
		boolean toTrim = hasToBeTrimmed(specs.getProperty("Col"+(i+1)+".trim"));
		this.columns[i].setTrim(toTrim);
	}

	/**
	 * Parses ColN.begin and ColN.end as inclusive positions. For example, begin 1 and end 10 give
	 * a range width of 10, which must not exceed a String column's width. Non-numeric bounds throw
	 * NumberFormatException.
	 */
	private void setFixedLenghtBoundaries(Properties specs, String colName, int i) throws SpecificationException {
		String strBegin = specs.getProperty("Col"+(i+1)+".begin");
		String strEnd = specs.getProperty("Col"+(i+1)+".end");
		if (strBegin == null || strEnd == null || strBegin.equals("") || strEnd.equals("")){
			throw new SpecificationException("The source range (begin: "+strBegin+" end: "+strEnd+") specified for field " + colName+ " is not valid because both begin and end must be specified!");
		}
		int begin = Integer.parseInt(strBegin);
		int end = Integer.parseInt(strEnd);
		if (end < begin){
			throw new SpecificationException("The source range (begin: "+strBegin+" end: "+strEnd+") specified for field " + colName+ " is not valid because it must be begin<=end");
		}
		if (end - begin < 0){
			throw new SpecificationException("Invalid column (" + colName+") specification: upper bound (" + end +") is greater than lower bound ("+begin+")!");
		}
		// The inclusive range width is end-begin+1, so begin 5 and end 5 give 1.
		if(this.columns[i].getColumnType() == String.class && (end-begin+1) > this.columns[i].getStrColWidth()){
			throw new SpecificationException("Invalid VARCHAR column (" + colName+") specification: the range width (" +(end-begin+1)+") is greater than the specified width ("+this.columns[i].getStrColWidth()+")!");
		}
		this.columns[i].setEndingPos(end);
		this.columns[i].setBeginPos(begin);
	}
	
	private boolean hasToBeTrimmed(String trim){
		if (trim == null){
			return false;
		}
		return Boolean.valueOf(trim);
	}
	
	/**
	 * Counts consecutive columns from Col1 and stops at the first gap. A column counts if its name
	 * is non-empty or, in fixed-width mode, if both begin and end are non-empty. With Col1.name
	 * and Col2.name set and Col3 absent, idx ends at 3 and 2 is returned.
	 */
	private int howManyColumns(Properties specs) throws SpecificationException{
		int idx = 0;
		String col = "";
		
		
		do{
			col = specs.getProperty("Col"+(idx+1)+".name");
			if ((col == null || col.equals("")) && separator.trim().equals(FIXED_LENGHT_SEPARATOR)){
				col = specs.getProperty("Col"+(idx+1)+".begin");
				if (col != null && !col.equals("")){
					col = specs.getProperty("Col"+(idx+1)+".end");						
				}
			}
			idx++;
		}
		while (col!=null && !col.equals(""));
		// The last pass examined the first missing column, so it is taken back out of the count.
		idx--;
		
		return idx;
	}
	
	/**
	 * Column names joined with ';' and no trailing separator.
	 */
	private String getStringOfNames(){
		String result = "";
		for (int i=0; i<this.columns.length;i++){
			String token = (i == columns.length-1)?"":PROPERTY_SEPARATOR;
			result += (columns[i].getColumnName() + token);
		}
		return result;
	}
	
	/**
	 * SQL type names of the columns, joined the same way as the names.
	 */
	private String getStringOfTypes(){
		String result = "";
		for (int i=0; i<this.columns.length;i++){
			String token = (i == columns.length-1)?"":PROPERTY_SEPARATOR;
			result += (columns[i].getColumnSQLtype() + token);
		}
		return result;
	}
	
	/**
	 * Gives the width for String-typed columns and the word null for others; a VARCHAR of 30
	 * followed by an integer column gives 30;null.
	 */
	private String getStringOfWidths(){
		String result = "";
		for (int i=0; i<this.columns.length;i++){
			Class colType = columns[i].getColumnType();
			String token = (i == columns.length-1)?"":PROPERTY_SEPARATOR;
			if (colType == String.class){
				result += (columns[i].getStrColWidth() + token);
			}
			else{
				result += "null" + token;
			}
		}
		return result;
	}
	
	/**
	 * begin-end pairs joined with ';', for example 1-10;11-20. Outside fixed-width mode this is
	 * empty, and setProperty then leaves the key out.
	 */
	private String getStringOfBoundaries(){
		String result = "";
		if (!separator.trim().equals(FIXED_LENGHT_SEPARATOR)){
			return result;
		}
		for (int i=0; i<this.columns.length;i++){
			String token = (i == columns.length-1)?"":PROPERTY_SEPARATOR;
			result += columns[i].getBeginPos() + "-";
			result += columns[i].getEndingPos() + token;
		}
		return result;
	}
	
	/**
	 * One true or false per column, for example true;false; it is empty outside fixed-width mode.
	 */
	private String getStringOfFixedVarcharsToBeTrimmed() {
		String result = "";
		if (!separator.trim().equals(FIXED_LENGHT_SEPARATOR)){
			return result;
		}
		for (int i=0; i<this.columns.length;i++){
			String token = (i == columns.length-1)?"":PROPERTY_SEPARATOR;
			result += columns[i].isTrim() + token;
		}
		return result;
	}
	
	/**
	 * Rejects a null or empty driver, then names it in the jdbc.drivers system property, which
	 * DriverManager reads when it initialises to load driver classes. The class itself is not
	 * loaded here.
	 */
	private void registerAndTestDriver() throws SpecificationException{
		if (this.driver == null || this.driver.equals("")){
			throw new SpecificationException("The driver >" + this.driver + "< hasn't been correctly defined");
		}
		System.setProperty("jdbc.drivers",this.driver);
		System.out.println("Driver property" + this.driver +" was set!");
	}
	
	/**
	 * Starts from a new Properties on each call and writes every non-empty value under its
	 * resolved key, so the output keys match those that were read. Column strings are added only
	 * for the WSV driver, which requires columns.
	 */
	public Properties getConnectionProperties() throws SpecificationException{
		this.props = new Properties();
		
		setProperty(driverPropertyName,this.driver);
		setProperty(fileExtensionPropertyName,this.fileExtension);
		setProperty(userNamePropertyName,this.userName);
		setProperty(passwordPropertyName,this.password);
		setProperty(urlPropertyName,this.url);
		setProperty(nameOfSourceTablePropertyName,this.nameOfSourceTable);
		setProperty(wherePropertyName,this.where);
		setProperty(suppressHeadersPropertyName,this.suppressHeaders);
		setProperty(charFormatPropertyName,this.charFormat);
		setProperty(separatorPropertyName,this.separator);
		setProperty(dateFormatPropertyName,this.dateFormat);
		if(driver.equals(AXS_JDBC_DRIVER)){
			if (columns != null){
				setProperty("columnNames",getStringOfNames());
				setProperty("columnTypes",getStringOfTypes());
				setProperty("columnWidths",getStringOfWidths());
				setProperty("columnBoundaries",getStringOfBoundaries());
				setProperty("fixedLengthVarcharsToBeTrimmed",getStringOfFixedVarcharsToBeTrimmed());
			}
			else{
				throw new SpecificationException("columns were not properly defined (not any column was defined)!");
			}
		}
		
		return props;
	}
	
	/**
	 * Skips null and empty values, so absent optional settings such as where produce no key at
	 * all.
	 */
	protected void setProperty(String propertyName, String attribute) {
		if (props == null) {
			props = new Properties();
		}
		if (attribute != null && !attribute.equals("")) {
			props.put(propertyName, attribute);
		}
	}

	@Override
	public String toString(){
		// The password is shown as one star per character, never as its value.
		String result =	"[driver (" + getDriverPropertyName() + ") = " + getDriver() + "]\n" +
				"[url (" + getUrlPropertyName() + ") = " + getUrl() + "]\n" +
				"[user name (" + getUserNamePropertyName() + ") = " + getUserName() + "]\n" +
				"[password (" + getPasswordPropertyName() + ") = " + getStarsForPassword() + "]\n" +
				"[source table (" + getNameOfSourceTablePropertyName() + ") = " + getNameOfSourceTable() + "]\n" +
				"[where (" + getWherePropertyName() + ") = " + getWhere() + "]\n" +
				"[extension (" + getFileExtensionPropertyName() + ") = " + getFileExtension() + "]\n" +
				"[suppressHeaders (" + getSuppressHeadersPropertyName() + ") = " + getSuppressHeaders() + "]\n" +
				"[separator (" + getSeparatorPropertyName() + ") = " + getSeparator() + "]\n" +
				"[char format (" + getCharFormatPropertyName() + ") = " + getCharFormat() + "]\n" +
				"[date format (" + getDateFormatPropertyName() + ") = " + getDateFormat() + "]\n" +
				"\nColumns specifications:\n" +
				ArrayUtilities.printArray(columns);
		return result;
	}
	
	
	/**
	 * Returns one star per password character and an empty string for a null password.
	 */
	private String getStarsForPassword(){
		String result = "";
		if (password!=null){
			for (int i=0; i<password.length();i++){
				result += "*";
			}
		}
		else{
			return result;
		}
		return result;
	}
	
	public String getDriver() {
		return driver;
	}

	private void setDriver(String driver) {
		this.driver = driver;
	}


	/**
	 * Reads the file in java.util.Properties format. The stream is closed in finally even when
	 * load fails, and any IOException becomes a SpecificationException.
	 */
	protected Properties getPropertiesFromFile(String fileName) throws SpecificationException{
		Properties result = null;
		try{
			result = new Properties();
			FileInputStream in = new FileInputStream(fileName);
			try {
		        result.load(in);
			} finally {
				in.close();
			}
		} 
		catch (IOException e){
			throw new SpecificationException("Unable to open a stream over the file (" + fileName + ") of source specifications \n-> (IOException) " + e.getMessage());
		}
		return result;
	}


	/**
	 * Converts suppressHeaders through the Boolean mapper from TypesMapper and returns the result
	 * as text; a conversion failure is rethrown as SpecificationException.
	 */
	protected String getHeaderInfo() throws SpecificationException{
		try {
			return ((Boolean) TypesMapper.getTypeClass(Boolean.class).fromString(this.suppressHeaders)).toString();
		} 
		catch (TypeException e) {
			throw new SpecificationException("Unable to set jdbc source property 'suppressHeaders' \n-> "+e.getMessage());
		}
	}
	/**
	 * Private accessors, used by toString to print each setting next to the key it came from.
	 */
	private String getCharFormat() {
		return charFormat;
	}
	private void setCharFormat(String charFormat) {
		this.charFormat = charFormat;
	}
	private String getCharFormatPropertyName() {
		return charFormatPropertyName;
	}
	private void setCharFormatPropertyName(String charFormatPropertyName) {
		this.charFormatPropertyName = charFormatPropertyName;
	}
	private ColumnSpecification[] getColumns() {
		return columns;
	}
	private void setColumns(ColumnSpecification[] columns) {
		this.columns = columns;
	}
	private String getDateFormat() {
		return dateFormat;
	}
	private void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
	private String getDateFormatPropertyName() {
		return dateFormatPropertyName;
	}
	private void setDateFormatPropertyName(String dateFormatPropertyName) {
		this.dateFormatPropertyName = dateFormatPropertyName;
	}
	private String getDriverPropertyName() {
		return driverPropertyName;
	}
	private void setDriverPropertyName(String driverPropertyName) {
		this.driverPropertyName = driverPropertyName;
	}
	private String getFileExtension() {
		return fileExtension;
	}
	private void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}
	private String getFileExtensionPropertyName() {
		return fileExtensionPropertyName;
	}
	private void setFileExtensionPropertyName(String fileExtensionPropertyName) {
		this.fileExtensionPropertyName = fileExtensionPropertyName;
	}
	private String getNameOfSourceTable() {
		return nameOfSourceTable;
	}
	private void setNameOfSourceTable(String nameOfSourceTable) {
		this.nameOfSourceTable = nameOfSourceTable;
	}
	private String getNameOfSourceTablePropertyName() {
		return nameOfSourceTablePropertyName;
	}
	private void setNameOfSourceTablePropertyName(String nameOfSourceTablePropertyName) {
		this.nameOfSourceTablePropertyName = nameOfSourceTablePropertyName;
	}
	private String getPassword() {
		return password;
	}
	private void setPassword(String password) {
		this.password = password;
	}
	private String getPasswordPropertyName() {
		return passwordPropertyName;
	}
	private void setPasswordPropertyName(String passwordPropertyName) {
		this.passwordPropertyName = passwordPropertyName;
	}
	private Properties getProps() {
		return props;
	}
	private void setProps(Properties props) {
		this.props = props;
	}
	private String getSeparator() {
		return separator;
	}
	private void setSeparator(String separator) {
		this.separator = separator;
	}
	private String getSeparatorPropertyName() {
		return separatorPropertyName;
	}
	private void setSeparatorPropertyName(String separatorPropertyName) {
		this.separatorPropertyName = separatorPropertyName;
	}
	private String getSuppressHeaders() {
		return suppressHeaders;
	}
	private void setSuppressHeaders(String suppressHeaders) {
		this.suppressHeaders = suppressHeaders;
	}
	private String getSuppressHeadersPropertyName() {
		return suppressHeadersPropertyName;
	}
	private void setSuppressHeadersPropertyName(String suppressHeadersPropertyName) {
		this.suppressHeadersPropertyName = suppressHeadersPropertyName;
	}
	private String getUrl() {
		return url;
	}
	private void setUrl(String url) {
		this.url = url;
	}
	private String getUrlPropertyName() {
		return urlPropertyName;
	}
	private void setUrlPropertyName(String urlPropertyName) {
		this.urlPropertyName = urlPropertyName;
	}
	private String getUserName() {
		return userName;
	}
	private void setUserName(String userName) {
		this.userName = userName;
	}
	private String getUserNamePropertyName() {
		return userNamePropertyName;
	}
	private void setUserNamePropertyName(String userNamePropertyName) {
		this.userNamePropertyName = userNamePropertyName;
	}
	private String getWhere() {
		return where;
	}
	private void setWhere(String where) {
		this.where = where;
	}
	private String getWherePropertyName() {
		return wherePropertyName;
	}
	private void setWherePropertyName(String wherePropertyName) {
		this.wherePropertyName = wherePropertyName;
	}
	
}
