package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses primitive char, boxed. It takes the first character after trimming.
 */
public class PcharClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null ) 							return null;
			if ( value.equals( ""	) ) 					return null;
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL"	) 	) 	return null;


			// Whitespace-only input reaches this line and fails, because the empty check runs
			// before trimming.
			Object obj = new Character(value.trim().charAt( 0 ) );
			return obj;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to char -> " + e.getMessage() ) ;
		}

	}
}
