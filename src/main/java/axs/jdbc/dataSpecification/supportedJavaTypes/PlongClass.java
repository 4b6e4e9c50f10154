package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

import java.text.SimpleDateFormat;

/**
 * Parses primitive long, boxed, with the same timestamp fallback as LongClass.
 */
public class PlongClass extends TypeClass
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

			Object obj = null ;
			try
			{
				// Failure here falls through to date parsing, not straight to TypeException.
				obj = Long.valueOf( value );
			}
			catch( RuntimeException e)
			{
				/*There is a posibility that the value to map
				 * is a string with the format YEAR-MONTH-DAY HOUR:MINUTE:SECOND.MILLISECOND*/
				SimpleDateFormat df = new SimpleDateFormat();
				df.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
				// The result is epoch milliseconds in the default time zone. It throws
				// ParseException if the pattern does not match.
				obj = new Long( df.parse( value ).getTime() );
			}

			return obj;
		}
		catch(Exception e)
		{
			throw new TypeException( " Unable to parse from String to long -> " + e.getMessage() ) ;
		}

	}
}
