package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses primitive boolean, boxed. Unlike BooleanClass the comparison is case-sensitive, so "TRUE"
 * or "T" yields FALSE.
 */
public class PbooleanClass extends TypeClass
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

			Boolean boolValue = Boolean.FALSE;

			// Only lowercase "t", "true" and "1" are true.
			if ( value.equals( "1") || value.equals( "t" ) || value.equals( "true" ) )
				boolValue = Boolean.TRUE ;

			return boolValue;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new TypeException( "Unable to parse from String to boolean -> " + e.getMessage() ) ;
		}

	}
}
