/*
 * Converts a string to a Character from its first non-space character; null, empty or "NULL" gives
 * null.
 */
package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

public class CharacterClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null ) 				return null;
			if ( value.equals( ""	) ) 		return null;
			if ( value.toUpperCase().equals( "NULL") ) 	return null;
			// The checks above are untrimmed: "  " reaches here and throws, and " null " yields
			// 'n'.
			return new Character( value.trim().charAt( 0 ) ) ;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Character -> " + e.getMessage() ) ;
		}

	}
}
