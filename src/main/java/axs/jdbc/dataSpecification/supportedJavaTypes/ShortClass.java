package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses wrapper Short. Trimmed text, or null for null or "NULL" in any case.
 */
public class ShortClass extends TypeClass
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
			// Range -32768..32767. Empty or out-of-range text throws.
			return Short.valueOf( value);
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Short -> " + e.getMessage() ) ;
		}

	}
}
