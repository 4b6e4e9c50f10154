package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses primitive short, boxed. Null or "NULL" in any case gives null.
 */
public class PshortClass extends TypeClass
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

			// Range -32768..32767. Anything else throws.
			Object obj = Short.valueOf( value );
			return obj;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to short -> " + e.getMessage() ) ;
		}

	}
}
