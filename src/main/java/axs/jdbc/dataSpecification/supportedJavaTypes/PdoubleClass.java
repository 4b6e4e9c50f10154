package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

/**
 * Parses primitive double, boxed. Null or "NULL" in any case gives null.
 */
public class PdoubleClass extends TypeClass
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
			Object obj = new Double( value ) ;
			// The result matches the line above. Both fail the same way on bad text.
			obj = Double.valueOf( value ) ;
			return obj;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to double -> " + e.getMessage() ) ;
		}

	}
}
