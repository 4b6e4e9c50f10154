package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;
import axs.jdbc.utils.StringUtilities;

/**
 * Base parser. Both single-value forms return null unless a subclass overrides them.
 */
public class TypeClass implements ParserFromStringToObject {
	public Object fromString(String value) throws TypeException {
		/*Return a Java null*/
		return null;  }
	/**
	 * By default it ignores both arguments and returns null
	 *
	 * {@inheritDoc}
	 */

	public Object fromString( String value, String dateFormat) throws TypeException {
		return null;
	}

	/**
	 * Tries each format in order and returns the first non-null result.
	 */
	public Object fromString(String value, String[] dateFormats)
	throws TypeException{
		Object o = null;
		/*Accepted date format given the dateFormats array
		 *  for value parameter if any */
		if ( StringUtilities.isEmptyIgnoreBlanks(value) ||
				dateFormats == null) return o;
		TypeException lastException = null;
		for (int i = 0; i < dateFormats.length; i++)
		{
			 // A format that does not match is skipped; the last failure is thrown when none matches.
			 try {
				 o = fromString(value, dateFormats[i]);
				 if ( o  != null || value == null) return o;
			 } catch (TypeException e) {
				 lastException = e;
			 }
		}
		if (lastException != null) throw lastException;
		return o;
	}
}
