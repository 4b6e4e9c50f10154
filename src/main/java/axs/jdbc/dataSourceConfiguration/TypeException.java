/*
 * Checked exception whose message constructor prefixes the text with "TYPE Exception -> ".
 */
package axs.jdbc.dataSourceConfiguration;

public class TypeException extends Exception {
	
	public TypeException () {
		super();
	}

	public TypeException (String msg) {
		super("TYPE Exception -> " + msg);
	}
	
}
