/*
 * Loads a java.util.Properties set from a specification file and answers single property lookups
 * from it. The String constructor reads the named file, or "schema.ini" when given an empty name,
 * through Properties.load, which decodes the stream as ISO-8859-1. getProperties(fileName,
 * charSetName) handles other encodings: it first re-encodes the file into a temporary ISO-8859-1
 * copy, loads that copy the same way, then deletes it. Every successful load replaces one shared
 * field, which getProperty reads; getProperty throws until a load or setProperties has stored a
 * non-null set.
 */
package axs.jdbc.dataSourceConfiguration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;

public class JdbcSpecificationProperties {

	private static final String DEFAULT_PROPERTIES_FORMAT = "ISO-8859-1";
	public static final String DEFAULT_PROPERTIES_FILE_NAME = "schema.ini";
	private Properties props;
	
	public JdbcSpecificationProperties () {}
	
	public JdbcSpecificationProperties (String fileName) throws SpecificationException {
		if (fileName.equals(""))
			fileName = DEFAULT_PROPERTIES_FILE_NAME;
		try {
			getPropertiesFromFile(fileName);
		} catch (SpecificationException e) {
			// The inner message already carries the "Source SPECIFICATION Exception -> " prefix,
			// so false keeps the prefix from being added to the outer message as well.
			throw (new SpecificationException ("Unable to get import properties from specification file '" + fileName 
				+ "' \n-> (SpecificationException) " + e.getMessage(), false));
		}
	}

	
	public void getPropertiesFromFile(String fileName) throws SpecificationException {
		try {
			// A local set is filled and stored only after a full load succeeds, so a failed load
			// leaves any earlier properties in place.
			Properties props = new Properties();
			FileInputStream in = new FileInputStream(fileName);
			try {
				props.load(in);
			} finally {
				in.close();
			}
			setProperties(props);
		} catch (IOException e) {
			throw (new SpecificationException ("Unable to open a stream on the file (" + fileName + ") of source specifications "
				+ "\n-> (" + "IOException" + ") " + e.getMessage()));
		}
	}

	public void getProperties(String fileName, String charSetName) throws SpecificationException {
		if (charSetName == null || charSetName.equals("")) 
			throw (new SpecificationException("Invalid charset name was specified for properies having to be gathered from file."
				+ "\nGood ones (e.g.) are: "
				+ "\nUS-ASCII"
				+ "\nISO-8859-1"
				+ "\nUTF-8"
				+ "\nUTF-16BE"
				+ "\nUTF-16LE"
				+ "\nUTF-16"));
		try {
			FileInputStream fileis = new FileInputStream(fileName);
			BufferedReader isr = new BufferedReader(new InputStreamReader(fileis, charSetName));
			String line;
			// The copy sits beside the source with the encoding name appended, e.g. "schema.ini"
			// becomes "schema.ini.ISO-8859-1"; a file already there under that name is deleted
			// first.
			String latinPropFileName = fileName + "." + DEFAULT_PROPERTIES_FORMAT;
			deleteFile(latinPropFileName);
			FileOutputStream fileos = new FileOutputStream(latinPropFileName);
			BufferedWriter obufferw = new BufferedWriter(new OutputStreamWriter(fileos, DEFAULT_PROPERTIES_FORMAT));
			while ((line = isr.readLine()) != null)
				obufferw.write(line + "\r\n");
			// The writer must be closed before loading so that the buffered text reaches the copy.
			obufferw.close();
			fileis.close();
			fileos.close();
			getPropertiesFromFile(latinPropFileName);
			deleteFile(latinPropFileName);
		} catch (Exception e) {
			throw (new SpecificationException ("Unable to open a stream on the file (" + fileName + ") of source specifications using " + charSetName + " as encoding"
				+ "\n-> (IOException) " + e.getMessage()));
		}

	}

	/**
	 * Deletes the file only if it exists and ignores whether the deletion succeeded.
	 */
	private void deleteFile(String latinPropFileName) {
		java.io.File f = new java.io.File(latinPropFileName);
		if (f.exists())
			f.delete();
	}

	// Methods computing source specification properties
	
	public String getProperty(String name) throws SpecificationException {
		Properties props = getProperties();
		if (props != null)
			return (props.getProperty(name));
		throw (new SpecificationException("It's not been defined the property object having name -> " + name));
	}


	//GETTERS & SETTERS
	
	public Properties getProperties() {
		return props;
	}

	public void setProperties(Properties p) {
		this.props = p;
	}

};
