/*
 * Checked exception for specification errors; every message gets a "Source SPECIFICATION Exception
 * -> " prefix unless false is passed as the second argument.
 */
package axs.jdbc.dataSourceConfiguration;

public class SpecificationException extends Exception {
	
	public SpecificationException () {
		super();
	}

	public SpecificationException (String msg) {
		super("Source SPECIFICATION Exception -> " + msg);
	}

	public SpecificationException (String msg, boolean addComment) {
		super(addComment ? ("Source SPECIFICATION Exception -> " + msg) : msg);
	}


};
