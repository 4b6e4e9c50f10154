package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses wrapper Float. Trimmed text, or null for null or "NULL" in any case.
 */
public class FloatClass extends TypeClass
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
			// Values beyond float range give Infinity rather than an error. An empty string
			// throws.
			return Float.valueOf( value ) ;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Float -> " + e.getMessage() ) ;
		}

	}
}
