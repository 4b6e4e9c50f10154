package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses wrapper Boolean. Any value other than "1", "T" or "TRUE", in any case and after trimming,
 * gives FALSE rather than an error.
 */
public class BooleanClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) return null;
			value = value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			value = value.toUpperCase();
			if ( value.equals( "NULL") ) return null;

			// The default is FALSE, so an empty string or "yes" both map to FALSE.
			Boolean boolValue = Boolean.FALSE;

			if ( value.equals( "1") || value.equals( "T" ) || value.equals( "TRUE" ) )
				boolValue = Boolean.TRUE ;

			return boolValue;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Boolean -> " + e.getMessage() ) ;
		}

	}
}
