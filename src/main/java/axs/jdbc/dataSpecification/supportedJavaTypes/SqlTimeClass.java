package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;
import axs.jdbc.utils.DateUtils;

import java.sql.Time;

/**
 * Parses java.sql.Time. Empty text gives null in the one-argument form.
 */
public class SqlTimeClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) 				return null;
			value  = value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null or the string is empty*/
			if ( value.toUpperCase().equals( "NULL" ) ||
					value.equals( "" )   					) 	return null;
			// Expects hh:mm:ss, for example "13:05:00".
			return Time.valueOf( value);

		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Time -> " + e.getMessage() ) ;
		}

	}

	/* (non-Javadoc)
	 * @see axs.jdbc.dataSpecification.supportedJavaTypes.TypeClass#fromString(java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public Object fromString( String value, String dateFormat ) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null ) 							return null;
			value = value.trim(); 								// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL"	) 	) 	return null;
			// The Time is built from the parsed date; a blank value gives null.
			java.util.Date date = DateUtils.parse(value, dateFormat);
			return date == null ? null : new Time(date.getTime());
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Time -> " + e.getMessage() ) ;
		}

	}
}
