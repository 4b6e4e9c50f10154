package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;
import axs.jdbc.utils.DateUtils;

import java.sql.Date;

/**
 * Parses java.sql.Date. Unlike DateClass, an empty string gives null here.
 */
public class SqlDateClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) return null;
			value 	= value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null or the string is empty*/
			if ( value.toUpperCase().equals( "NULL" ) 	||
					value.equals( "" )  					) 	return null;
			// Expects yyyy-[m]m-[d]d, for example "2020-1-5". Other layouts throw.
			return Date.valueOf(value);
		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Date -> " + e.getMessage() ) ;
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
			value 		= value.trim(); 					// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL"	) 	) 	return null;
			// The java.sql.Date is built from the parsed date; a blank value gives null.
			java.util.Date date = DateUtils.parse(value, dateFormat);
			return date == null ? null : new Date(date.getTime());

		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Date -> " + e.getMessage() ) ;
		}

	}
}
