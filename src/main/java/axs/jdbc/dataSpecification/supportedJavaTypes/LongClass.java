package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

import java.text.SimpleDateFormat;

/**
 * Parses wrapper Long. Anything that is not an integer is retried as a timestamp and turned into
 * epoch milliseconds.
 */
public class LongClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) 				return null;
			value = value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL") ) 	return null;
			Object obj = null ;
			try
			{
				// NumberFormatException is a RuntimeException, which is what sends the value to
				// the date fallback.
				obj = Long.valueOf( value);
			}
			catch( RuntimeException e)
			{
				/*There is a posibility that the value to map
				 * is a string with the format YEAR-MONTH-DAY HOUR:MINUTE:SECOND.MILLISECOND*/
				SimpleDateFormat df = new SimpleDateFormat();
				df.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
				// This parses in the default time zone, so the same text gives different millis on
				// hosts set to different zones.
				obj = new Long( df.parse( value ).getTime() );
			}
			return obj;
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Long -> " + e.getMessage() ) ;
		}

	}
}
