package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;
import axs.jdbc.utils.DateUtils;

import java.sql.Date;

/**
 * Parses java.sql.Date, either in the fixed yyyy-[m]m-[d]d form or with a caller-supplied format
 * through DateUtils.
 */
public class DateClass extends TypeClass
{
	public Object fromString( String value) throws TypeException
	{
		try
		{
			/*If the string is null then return null*/
			if ( value == null 		) 				return null;
			value 	= value.trim(); 	// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL" ) ) return null;
			// An empty string is not treated as null here and fails with TypeException.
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
			value 	= value.trim(); 					// Ignore extra spaces
			/*If the string is "NULL" ignoring case then return null*/
			if ( value.toUpperCase().equals( "NULL"	) 	) 	return null;
			return DateUtils.parse(value, dateFormat);

		}
		catch(Exception e)
		{
			throw new TypeException( "Unable to parse from String to Date -> " + e.getMessage() ) ;
		}

	}
}
