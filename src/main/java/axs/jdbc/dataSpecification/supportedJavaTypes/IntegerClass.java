package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses wrapper Integer. Trimmed text, or null for null or "NULL" in any case.
 */
public class IntegerClass extends TypeClass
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
			// Decimal digits only, so "1.0" or values beyond int range throw.
			return Integer.valueOf( value  ) ;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Integer -> " + e.getMessage() ) ;
		}

	}
}
