/*
 * Converts strings to typed objects; the second form adds a date format that the time parsers use.
 */
package axs.jdbc.dataSpecification.supportedJavaTypes;

import axs.jdbc.dataSourceConfiguration.TypeException;

public interface ParserFromStringToObject {
	public Object fromString( String value) 					throws TypeException ;
	public Object fromString( String value, String dateFormat) 	throws TypeException ;
}
