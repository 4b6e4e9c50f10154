package axs.jdbc.dataSpecification.supportedJavaTypes;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

/**
 * Registry mapping Java classes to their string parsers, and primitive classes to sample wrapper
 * values.
 */
public class TypesMapper
{
	/** Maps a java type (key) to a generic readFromString (value) method*/
	private static HashMap typesMap;

	/** Maps a primitive java type (key) to a wrapper type (value)*/
	private static HashMap primitiveTypesToWrappersMap;


	/*These vars are just utils for the Map loading*/

	private static int 						numOfTypes;

	/**
	 * The static loop variables are shared, so the static initialiser must stay the only user.
	 */
	private static int 						i;

	private static Object 					keyClassObj;

	private static Object					valueClassObj;




	/** Here we define java types that may be supported*/
	public static Class [] types =
		new Class []{
			String.class 		,
			Boolean.class 		,
			Byte.class	,
			Character.class 		,
			Double.class ,
			Float.class ,
			Integer.class,
			Long.class ,
			Short.class,
			Date.class,
			boolean.class 			,
			byte.class 			,
			char.class 			,
			double.class 		,
			float.class 			,
			int.class 			,
			long.class 			,
			short.class 			,
			java.sql.Timestamp.class ,
			java.sql.Date.class ,
			java.sql.Time.class 	} ;

	/** Here we define parsers that may be supported*/
	public static TypeClass [] classTypes =

		new TypeClass []{

			new StringClass 		() 	,
			new BooleanClass 		() 	,
			new ByteClass 			() 	,
			new CharacterClass		()	,
			new DoubleClass 		()	,
			new FloatClass 			()	,
			new IntegerClass 		()	,
			new LongClass 			()	,
			new ShortClass 			() 	,
			new DateClass 			()	,
			new PbooleanClass 	()	,
			new PbyteClass 		()	,
			new PcharClass 		()	,
			new PdoubleClass 		()	,
			new PfloatClass 		()	,
			new PintClass 		()	,
			new PlongClass 		()	,
			new PshortClass 		()	,
			new SqlTimeStampClass		()	,
			new SqlDateClass		()	,
			new SqlTimeClass		()	 } ;

	/**
	 * True for parsers that use a date format.
	 */
	public static boolean isAtimeFormattedType( TypeClass type )
	{
		if ( type instanceof DateClass 			||
				type instanceof SqlTimeStampClass 	||
				type instanceof SqlDateClass 		||
				type instanceof SqlTimeClass			)
			return true;
		else
			return false;
	}

	/**
	 * True for both the wrapper and the primitive boolean parsers.
	 */
	public static boolean isABooleanType( TypeClass type )
	{
		if ( type instanceof BooleanClass 			||
				type instanceof PbooleanClass 		)
			return true;
		else
			return false;
	}

	/**
	 * Given a java type this method returns the parser that can handle
	 * a conversion from String to the corresponding java object
	 * @param typeClass
	 * @return the parser object
	 */
	public static TypeClass getTypeClass( Class typeClass )
	{
		// Returns null for unsupported classes.
		return (TypeClass) typesMap.get(typeClass);
	}



	public static Object getWrapperFromPrimitive( Class primitive )
	{
		// Returns a zero or false wrapper instance, not a Class.
		return primitiveTypesToWrappersMap.get( primitive);
	}


	/**
	 * Index i must match wrapperTypes[i] and the INT..SHORT constants below.
	 */
	public static Class [] primitiveTypes = 	new Class []{
		int.class 			,
		float.class 			,
		boolean.class 			,
		byte.class 			,
		char.class 			,
		double.class 		,
		long.class 			,
		short.class
	};

	public static Object [] wrapperTypes = 	new Object []{
		new Integer(0) 			,
		new Float(0) 			,
		new Boolean(false) 		,
		new Byte("0") 			,
		new Character('0') 		,
		new Double(0) 		,
		new Long(0) 			,
		new Short("0")
	};

	/**
	 * Indexes into primitiveTypes and wrapperTypes.
	 */
	public static final  int INT 		= 0;
	public static final  int FLOAT 		= 1;
	public static final  int BOOLEAN 	= 2;
	public static final  int BYTE 		= 3;
	public static final  int CHAR 		= 4;
	public static final  int DOUBLE 	= 5;
	public static final  int LONG 		= 6;
	public static final  int SHORT 		= 7;
	/*The loading of the maps */
	static
	{
		// If classTypes is shorter than types, this throws ArrayIndexOutOfBoundsException during
		// class loading.
		numOfTypes 		= types.length; // We use the types array because it has the same size as the array mappers
		typesMap 		= new HashMap();
		for ( i = 0; i < numOfTypes; i++)
		{
			keyClassObj 	= types[ i];
			valueClassObj 	= classTypes[ i];
			typesMap.put( keyClassObj, valueClassObj);
		}
		numOfTypes 		= primitiveTypes.length;
		primitiveTypesToWrappersMap 		= new HashMap();
		for ( i = 0; i < numOfTypes; i++)
		{
			keyClassObj 	= primitiveTypes[ i];
			valueClassObj 	= wrapperTypes[ i];
			primitiveTypesToWrappersMap.put( keyClassObj, valueClassObj);
		}
	}





	/**
	 * This only puts the same pairs back into the static map.
	 */
	public TypesMapper ()
	{
		int numOfTypes = types.length;
		for ( int i = 0; i < numOfTypes; i++)
			typesMap.put( types[ i], classTypes[ i]);
	}






	/**
	 * True for primitives, String, the numeric, boolean and character wrappers, and the four date
	 * and time types.
	 */
	public static boolean isSimpleType( Class type )
	{
		if (
				type.isPrimitive	() 		||
				type.equals 		( String.class 		) 	||
				type.equals 		( Boolean.class 	) 	||
				type.equals 		( Byte.class 		) 	||
				type.equals 		( Character.class 	) 	||
				type.equals 		( Double.class 		) 	||
				type.equals 		( Float.class 		) 	||
				type.equals 		( Integer.class 	) 	||
				type.equals 		( Long.class 		) 	||
				type.equals 		( Short.class 		) 	||
				isAtimeType( type))
			return true;
		else
			return false;
	}

	/**
	 * java.util.Date and the three java.sql date and time subclasses.
	 */
	private static boolean isAtimeType( Class type )
	{
		if ( type.equals(Date.class) 				||
				type.equals(java.sql.Date.class) 		||
				type.equals(java.sql.Time.class) 		||
				type.equals(java.sql.Timestamp.class) 	)
			return true;
		else
			return false;
	}
}
