package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Returns the text unchanged, untrimmed. Only null and "NULL" in any case, with surrounding spaces
 * allowed, give null.
 */
public class StringClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null  ) return null;
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.trim().toUpperCase().equals( "NULL") ) return null;

			return value;
		}
		catch(Exception e)
		{
			// The message names Boolean, not String.
			throw new TypeException( "Unable to parse from String to Boolean -> " + e.getMessage() ) ;
		}

	}
}
