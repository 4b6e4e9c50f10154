package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses wrapper Double. Trimmed text, or null for null or "NULL" in any case.
 */
public class DoubleClass extends TypeClass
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
			// Accepts forms such as "1e3" and "NaN". An empty string throws.
			return Double.valueOf( value ) ;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Double -> " + e.getMessage() ) ;
		}

	}
}
