package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses wrapper Byte. Trimmed text, or null for null or "NULL" in any case.
 */
public class ByteClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) return null;
			value = value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL") ) 	return null;



			// Values outside -128..127, such as "200", throw and are rethrown as TypeException.
			return Byte.valueOf( value ) ;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Byte -> " + e.getMessage() ) ;
		}

	}
}
