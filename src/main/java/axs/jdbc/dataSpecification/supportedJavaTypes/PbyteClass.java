package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses primitive byte, boxed. Null or "NULL" in any case gives null.
 */
public class PbyteClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) 				return null;
			value = value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL"	) 	) 	return null;

			// Range -128..127. Anything else throws and becomes TypeException.
			Object obj = new Byte( value);
			return obj;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to byte -> " + e.getMessage() ) ;
		}

	}
}
