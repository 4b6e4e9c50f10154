/*
 * Recognises COUNT(...) in an SQL select item and pulls out the argument being counted.
 * getItemToBeCounted normalises the item with StringUtilities and checks that it contains COUNT.
 * extractItemToBeCounted cuts out the text between the character after COUNT and the next ')'. The
 * result is accepted against the given column names, and instances only hold an item string.
 */
package axs.jdbc.dataSpecification;

import axs.jdbc.utils.StringUtilities;

public class SqlCounterFakeType {

	private static final String EMPTY_STATEMENT = "";
	private static final String ALL_RECORDS = "*";
	private static final String COUNT = "COUNT";
	private String sqlItem = null;
	
	public SqlCounterFakeType(String item) {
		sqlItem = item;
	}
	
	/**
	 * Returns the argument when no column list is given, when it is "*", or when StringUtilities
	 * finds it among columnNames; otherwise, or for null or empty input, it returns null.
	 */
	public static String getItemToBeCounted(String sqlItem, String columnNames[]) {
    	String result = null;
    	if (sqlItem != null && !sqlItem.equals(EMPTY_STATEMENT)) {
    		String upperNoSpaceSqlItem = StringUtilities.getUpperCaseWithoutBlanks(sqlItem);
    		if (StringUtilities.isInString(upperNoSpaceSqlItem, COUNT)) {
            	String itemToBeCounted = extractItemToBeCounted(upperNoSpaceSqlItem);
            	if (itemToBeCounted != null) {
            		if (columnNames == null)
            			result = itemToBeCounted;
            		else if (itemToBeCounted.equals(ALL_RECORDS)) 
            			result = itemToBeCounted;
            		else if (StringUtilities.isInStringVector(columnNames, itemToBeCounted))
            			result = itemToBeCounted;
            	}
        	}
    	}
    	return (result);
    }
    
	public static boolean isAnItemToBeCounted(String sqlItem, String columnNames[]) {
		if (getItemToBeCounted(sqlItem, columnNames) != null)
			return true;
    	return (false);
	}

	private static String extractItemToBeCounted(String upperNoSpaceSqlItem) {
		String result = null;
		int countPos = upperNoSpaceSqlItem.indexOf(COUNT);
		// Adds one to skip the character right after COUNT. In "COUNT(NAME)", countPos is 0, start
		// is 6 and the ')' is at 10, giving "NAME".
		int argumentStartingPos = countPos + COUNT.length() + 1;
		int argumentEndingPos = upperNoSpaceSqlItem.indexOf(")", argumentStartingPos);
		if (argumentStartingPos > -1 
			&& argumentEndingPos > -1 
			&& argumentEndingPos - argumentStartingPos > 0) {
			result = upperNoSpaceSqlItem.substring(argumentStartingPos, argumentEndingPos);
		}
		return (result);
	}
	
	//GETTERS & SETTERS
	
	public String getSqlItem() {
		return sqlItem;
	}

	public void setSqlItem(String item) {
		sqlItem = item;
	}
	
	
};
