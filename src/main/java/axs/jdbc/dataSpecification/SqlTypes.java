/*
 * Holds static lookup tables between Java classes, JDBC java.sql.Types codes and type-name
 * strings, all filled once by the static initialiser and shared by every caller. Four maps cover
 * class to code, code to class, name to class and code to name. Primitive classes get their own P_
 * codes, so int and Integer stay distinct. getAvalidSqlType accepts either a numeric code string
 * or a name. setStringToTypes replaces the whole name table after checking each class against the
 * class-to-code map.
 */
package axs.jdbc.dataSpecification;

import axs.jdbc.utils.StringUtilities;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SqlTypes {

    /**
     * Each P_ code is this gap plus the JDBC code of its wrapper type: BOOLEAN 16 gives 10016 and
     * INTEGER 4 gives 10004, while TINYINT -6 and BIGINT -5 give 9994 and 9995.
     */
    public static final int TYPE_ID_GAP = 10000;
    //Accessory types
    public static final int P_BOOLEAN = 10016;
    public static final int P_TINYINT = 9994;
    public static final int P_CHAR = 10001;
    public static final int P_DOUBLE = 10008;
    public static final int P_FLOAT = 10006;
    public static final int P_INTEGER = 10004;
    public static final int P_BIGINT = 9995;
    public static final int P_SMALLINT = 10005;
    
    /**
     * Names used as keys of the name-to-class map and as values of the code-to-name map; lookups
     * are exact, case-sensitive HashMap lookups.
     */
    private static final String VARCHAR = "VARCHAR";
    private static final String BOOLEAN = "BOOLEAN";
    private static final String TINYINT = "TINYINT";
    private static final String CHAR = "CHAR";
    private static final String DOUBLE = "DOUBLE";
    private static final String FLOAT = "FLOAT";
    private static final String INTEGER = "INTEGER";
    private static final String BIGINT = "BIGINT";
    private static final String SMALLINT = "SMALLINT";
    private static final String SQL_DATE = "DATE";
    private static final String SQL_TIME = "TIME";
    private static final String SQL_TIMESTAMP = "TIMESTAMP";
    private static final String VARBINARY = "VARBINARY";
    private static final String NULL = "NULL";
    private static final String JAVA_OBJECT = "JAVA_OBJECT";
    
    private static final String P__BOOLEAN = "P_BOOLEAN";
    private static final String P__TINYINT = "P_TINYINT";
    private static final String P__CHAR = "P_CHAR";
    private static final String P__DOUBLE = "P_DOUBLE";
    private static final String P__FLOAT = "P_FLOAT";
    private static final String P__INTEGER = "P_INTEGER";
    private static final String P__BIGINT = "P_BIGINT";
    private static final String P__SMALLINT = "P_SMALLINT";

	/**
	 * Same spellings as the plain names above; the static block uses SQL__TIMESTAMP for both
	 * timestamp entries.
	 */
	private static final String SQL__VARCHAR = "VARCHAR";
    private static final String SQL__BOOLEAN = "BOOLEAN";
    private static final String SQL__TINYINT = "TINYINT";
    private static final String SQL__CHAR = "CHAR";
    private static final String SQL__DOUBLE = "DOUBLE";
    private static final String SQL__FLOAT = "FLOAT";
    private static final String SQL__INTEGER = "INTEGER";
	private static final String SQL__BIGINT = "BIGINT";
    private static final String SQL__SMALLINT = "SMALLINT";
    private static final String SQL__TIMESTAMP = "TIMESTAMP";
    private static final String SQL__DATE = "DATE";
    private static final String SQL__TIME = "TIME";
    private static final String SQL__VARBINARY = "VARBINARY";
    private static final String SQL__NULL = "NULL";
    private static final String SQL__JAVA_OBJECT = "JAVA_OBJECT";
    
    /**
     * The four overloads are chosen by argument order: (Class, int) fills class to code, (int,
     * Class) code to class, (int, String) code to name, and (String, Class) name to class.
     */
    private static void setMap(Class t, int pos) {
    	sqlTypesToInt.put(t, new Integer(pos));
    }

    private static void setMap(int pos, Class t) {
    	sqlIntToTypes.put(new Integer(pos), t);
    }

    private static void setMap(int pos, String sqlTypeName) {
    	sqlIntToSqlTypeNames.put(new Integer(pos), sqlTypeName);
    }

    private static void setMap(String sqlName, Class t) {
    	sqlStringToTypes.put(sqlName, t);
    }
    

    /**
     * These maps must be declared above the static block, because static initialisers run in
     * textual order and setMap would otherwise find them still null.
     */
    private static HashMap sqlTypesToInt = new HashMap();
    private static HashMap sqlIntToTypes = new HashMap();
    private static HashMap sqlStringToTypes = new HashMap();
    private static HashMap sqlIntToSqlTypeNames = new HashMap();


    static{

    	setMap(String.class, Types.VARCHAR);
    	setMap(Boolean.class, Types.BOOLEAN);
    	setMap(Byte.class, Types.TINYINT);
    	setMap(Character.class, Types.CHAR);
    	setMap(Double.class, Types.DOUBLE);
    	setMap(Float.class, Types.FLOAT);
    	setMap(Integer.class, Types.INTEGER);
    	setMap(Long.class, Types.BIGINT);
    	setMap(Short.class, Types.SMALLINT);
    	setMap(Timestamp.class, Types.TIMESTAMP);
    	setMap(Date.class, Types.DATE);
    	setMap(Time.class, Types.TIME);
    	setMap(byte[].class, Types.VARBINARY);
    	// HashMap accepts a null key, so a null class maps to Types.NULL.
    	setMap(null, Types.NULL);
    	setMap(Object.class, Types.JAVA_OBJECT);

    	// Primitives get their own codes, e.g. int.class maps to 10004 while Integer.class maps to
    	// Types.INTEGER, which is 4.
    	setMap(boolean.class, P_BOOLEAN);
    	setMap(byte.class, P_TINYINT);
    	setMap(char.class, P_CHAR);
    	setMap(double.class, P_DOUBLE);
    	setMap(float.class, P_FLOAT);
    	setMap(int.class, P_INTEGER);
    	setMap(long.class, P_BIGINT);
    	setMap(short.class, P_SMALLINT);
    	// One-way entry: a counter column reports INTEGER, but INTEGER maps back to Integer.class,
    	// not to this class.
    	setMap(SqlCounterFakeType.class, Types.INTEGER);
    	
    	setMap(Types.VARCHAR, String.class);
    	setMap(Types.BOOLEAN, Boolean.class);
    	setMap(Types.TINYINT, Byte.class);
    	setMap(Types.CHAR, Character.class);
    	setMap(Types.DOUBLE, Double.class);
    	setMap(Types.FLOAT, Float.class);
    	setMap(Types.INTEGER, Integer.class);
    	setMap(Types.BIGINT, Long.class);
    	setMap(Types.SMALLINT, Short.class);
    	setMap(Types.TIMESTAMP, Timestamp.class);
    	setMap(Types.DATE, Date.class);
    	setMap(Types.TIME, Time.class);
    	setMap(Types.VARBINARY, byte[].class);
    	// The cast is required because a bare null after an int would match both the Class and the
    	// String overloads.
    	setMap(Types.NULL, (Class)null);
    	setMap(Types.JAVA_OBJECT, Object.class);

    	setMap(P_BOOLEAN, boolean.class);
    	setMap(P_TINYINT, byte.class);
    	setMap(P_CHAR, char.class);
    	setMap(P_DOUBLE, double.class);
    	setMap(P_FLOAT, float.class);
    	setMap(P_INTEGER, int.class);
    	setMap(P_BIGINT, long.class);
    	setMap(P_SMALLINT, short.class);
    	
    	// A name such as "varchar" in lower case is not found, because keys are matched exactly.
    	setMap(VARCHAR, String.class);
    	setMap(BOOLEAN, Boolean.class);
    	setMap(TINYINT, Byte.class);
    	setMap(CHAR, Character.class);
    	setMap(DOUBLE, Double.class);
    	setMap(FLOAT, Float.class);
    	setMap(INTEGER, Integer.class);
    	setMap(BIGINT, Long.class);
    	setMap(SMALLINT, Short.class);
    	setMap(SQL__TIMESTAMP, Timestamp.class);
    	setMap(SQL_DATE, Date.class);
    	setMap(SQL_TIME, Time.class);
    	setMap(VARBINARY, byte[].class);
    	setMap(NULL, null);
    	setMap(JAVA_OBJECT, Object.class);

    	setMap(P__BOOLEAN, boolean.class);
    	setMap(P__TINYINT, byte.class);
    	setMap(P__CHAR, char.class);
    	setMap(P__DOUBLE, double.class);
    	setMap(P__FLOAT, float.class);
    	setMap(P__INTEGER, int.class);
    	setMap(P__BIGINT, long.class);
    	setMap(P__SMALLINT, short.class);
    	
    	// Code-to-name entries read by getAvalidSqlTypeName.
    	setMap(Types.VARCHAR, VARCHAR);
    	setMap(Types.BOOLEAN, BOOLEAN);
    	setMap(Types.TINYINT, TINYINT);
    	setMap(Types.CHAR, CHAR);
    	setMap(Types.DOUBLE, DOUBLE);
    	setMap(Types.FLOAT, FLOAT);
    	setMap(Types.INTEGER, INTEGER);
    	setMap(Types.BIGINT, BIGINT);
    	setMap(Types.SMALLINT, SMALLINT);
    	setMap(Types.TIMESTAMP, SQL__TIMESTAMP);
    	setMap(Types.DATE, SQL_DATE);
    	setMap(Types.TIME, SQL_TIME);
    	setMap(Types.VARBINARY, VARBINARY);
    	setMap(Types.NULL, NULL);
    	setMap(Types.JAVA_OBJECT, JAVA_OBJECT);

    	setMap(P_BOOLEAN, P__BOOLEAN);
    	setMap(P_TINYINT, P__TINYINT);
    	setMap(P_CHAR, P__CHAR);
    	setMap(P_DOUBLE, P__DOUBLE);
    	setMap(P_FLOAT, P__FLOAT);
    	setMap(P_INTEGER, P__INTEGER);
    	setMap(P_BIGINT, P__BIGINT);
    	setMap(P_SMALLINT, P__SMALLINT);
    }

    /**
     * Every value must already be a key of the class-to-code map, otherwise the first unsupported
     * class is named in an SQLException. The keys are not checked, and the copy replaces the
     * built-in names entirely, so names missing from the argument stop resolving.
     */
    public static void setStringToTypes(Map namesToJavaTypes) throws SQLException {
    	if (namesToJavaTypes != null) {
    		Class ct;
    		Collection t = namesToJavaTypes.values();
    		for (Iterator i = t.iterator(); i.hasNext(); ) {
    			if (!(sqlTypesToInt.containsKey(ct = (Class)(i.next())))) 
    				throw (new SQLException("Unsupported type (" + ct.getName() + ")"));
    		}
    	}
    	sqlStringToTypes = new HashMap(namesToJavaTypes);
	}

	/**
	 * Returns null both for unknown codes and for Types.NULL, whose entry is null.
	 */
	public static Class getAvalidSqlType(int type) {
    	return (Class) sqlIntToTypes.get(new Integer(type));
    }

	public static Class getAvalidSqlType(Integer type) {
    	return (Class) sqlIntToTypes.get(type);
    }

	/**
	 * Numeric strings are tried first: "12", the VARCHAR code, gives String.class, as does
	 * "VARCHAR". "0" (Types.NULL) and unknown identifiers both give null.
	 */
	public static Class getAvalidSqlType(String typeIdentifier) {
    	if (isAnumericallySpecifiedValidType(typeIdentifier)) 
    		return getAvalidSqlType(Integer.parseInt(typeIdentifier));
    	else if (isAtypeNameSpecifidValidType(typeIdentifier))
    		return (Class) sqlStringToTypes.get(typeIdentifier);
    	return null;
    }

	public static String getAvalidSqlTypeName(int type) {
    	return (String) sqlIntToSqlTypeNames.get(new Integer(type));
    }

	public static String getAvalidSqlTypeName(Integer type) {
    	return (String) sqlIntToSqlTypeNames.get(type);
    }

	/**
	 * Goes from class to code to name: Integer.class gives 4 and then "INTEGER", while int.class
	 * gives 10004 and then "P_INTEGER". The class must be in the class-to-code map, or unboxing
	 * the null lookup throws NullPointerException.
	 */
	public static String getAvalidSqlTypeName(Class type) {
		int typ = SqlTypes.getJavaSqlTypesToSqlInt(type);
    	return getAvalidSqlTypeName(typ);
    }

	/**
	 * containsKey is used, so "NULL" counts as valid even though its value is null.
	 */
	private static boolean isAtypeNameSpecifidValidType(String typeIdentifier) {
        boolean result = true;
        if (!sqlStringToTypes.containsKey(typeIdentifier))
        	result = false;
        return result;
	}

	private static boolean isAnumericallySpecifiedValidType(String typeIdentifier) {
        if (!(StringUtilities.isInteger(typeIdentifier)))
        	return (false);
        // Integer.valueOf runs only after StringUtilities has accepted the text as an integer.
        if (!sqlIntToTypes.containsKey(Integer.valueOf(typeIdentifier)))
        	return (false);
        return (true);
	}
	
	/**
	 * Same precondition as the name lookup: an unmapped class yields null, and unboxing it throws
	 * NullPointerException.
	 */
	public static int getJavaSqlTypesToSqlInt(Class type) {
    	return (Integer) sqlTypesToInt.get(type);	
    }

    /**
     * Returns null for an unmapped class instead of throwing.
     */
    public static Integer getJavaSqlTypesToSqlInteger(Class type) {
    	return (Integer) sqlTypesToInt.get(type);	
    }

}
