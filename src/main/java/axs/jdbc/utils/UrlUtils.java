package axs.jdbc.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.DriverManager;

public class UrlUtils {
  public final static String WIN_FILE_PROT_BACK_FORMAT = "file:\\\\\\";
  public final static String STD_WIN_FILE_PROT_BACK_FORMAT = "file:\\\\";
  public final static String STANDARD_FILE_PROT_FORMAT = "file://";
  public final static String WIN_FILE_PROT_FORW_FORMAT = "file:///";
  public final static String FILE_PROTOCOL = "file";
	
	/**
	 * Verifies if the specified string could be interpreted as a URL.<br>
	 * For the <tt>file</tt> protocol the pointed file must also exist.
	 * @param path the URL string
	 * @return the URL built from <code>path</code>
	 * @throws MalformedURLException if the string is not a valid URL or points to a missing local file
	 */
	public static URL verifyAndSetUrl(String path) throws MalformedURLException{
		// Throws for strings without a known protocol. For file URLs the local path must already
		// exist.
		URL result = new URL(path);
		String protocol = result.getProtocol();
		if(protocol.equals(FILE_PROTOCOL)){
			// getFile includes any query part, which then becomes part of the file name checked.
			File f = new File(result.getFile());
			if(!f.exists()){
        throw new MalformedURLException("invalid (local path) URL (path: " + result.getPath() + ")");
      }
		}
		return result;
	}
	
	private static String getAbsolutePath(String filePath) throws MalformedURLException{
		String result = filePath;
		File f = new File(filePath);
		
		if(!f.isAbsolute()) {// relative path
			f = new File(".");// current working directory
			// new File(".").getAbsolutePath() ends in ".", so one character is dropped. For
			// example, "/work/." plus "a.txt" gives "/work/a.txt".
			String absolutePath = f.getAbsolutePath();// ends with the "." which is stripped below
			result = absolutePath.substring(0,absolutePath.length() - 1) + filePath;
		}
		
		return result;
	}
	
	/**
	 * Normalizes the specified string as computer specific URL format.<br>
	 * Examples of accepted strings:<br>
	 * <li>file:///home/foo/test.txt (Linux absolute file path)
	 * <li>file:///C:/test.txt (Windows absolute file path)
	 * <li>file:///C://test.txt (Windows absolute file path)
	 * @param filePath a string representing a system specific file path
	 * 
	 * @return the string normalized in the internal standard adopted, <code>null</code> in case
	 * of error.
	 */
	public static String getNormalizedPath(String filePath){
		String result = null;
		String auth;
		try{
			
			URL tmpUrl = new URL(filePath);
			String normProtocol = tmpUrl.getProtocol();
			// A URL such as file:/data has no authority.
			auth = tmpUrl.getAuthority() == null ? "" : tmpUrl.getAuthority();
			String normPath;
			
			if(normProtocol.equals(FILE_PROTOCOL)){
				if(SysUtils.isWindowsLike() && !auth.equals("")){
					normProtocol = WIN_FILE_PROT_FORW_FORMAT;
					if(filePath.indexOf(WIN_FILE_PROT_FORW_FORMAT) == -1) {// not in the expected format
						filePath = normalizeWinProtocol(filePath);
						tmpUrl = new URL(filePath);
						auth = tmpUrl.getAuthority();
					}
				}
				else if(!SysUtils.isWindowsLike())
					normProtocol = STANDARD_FILE_PROT_FORMAT;
				else normProtocol = WIN_FILE_PROT_FORW_FORMAT;
				// On Windows the leading slash before the drive is removed, for example
				// "/C:/a.txt" becomes "C:/a.txt".
				String file = SysUtils.isWindowsLike() && (tmpUrl.getFile().startsWith("/") || tmpUrl.getFile().startsWith("\\"))? tmpUrl.getFile().substring(1) : tmpUrl.getFile();
				// Prepending the authority puts a drive parsed as the host back in front of the
				// path.
				normPath = getAbsolutePath(auth + file);
			} else {// not a file system path
				normProtocol += "://" + auth;
				normPath = tmpUrl.getFile();
			}
			
			// The authority of a URL other than file already holds the port.
			String port = tmpUrl.getPort() == -1 || !tmpUrl.getProtocol().equals(FILE_PROTOCOL) ? "" : ":" + String.valueOf(tmpUrl.getPort());
			result = normProtocol + port + SysUtils.getPath(normPath);
		} catch(MalformedURLException e){
			// Failures are only logged, so callers must test for a null result.
			DriverManager.println("Unable to get a valid path pointing to data file (" + e.getMessage() + ")\ntrace is:\n" + java.util.Arrays.toString(e.getStackTrace()));
		}
		
		return result;
	}
	
	
	/**
	 * Normalizes the protocol prefix of the given string to the three slashes form
	 * <code>file:///</code>.
	 * @param filePath the path to be set in correct format
	 * @return file path in correct windows format
	 */
	private static String normalizeWinProtocol(String filePath) {
		filePath = filePath.replaceAll(STANDARD_FILE_PROT_FORMAT, WIN_FILE_PROT_FORW_FORMAT);
		// The three-backslash form must be replaced first, because the two-backslash pattern is
		// its prefix.
		if(filePath.indexOf(WIN_FILE_PROT_BACK_FORMAT) == -1)// two backslashes
      filePath = filePath.replace(STD_WIN_FILE_PROT_BACK_FORMAT, WIN_FILE_PROT_FORW_FORMAT);
    else
      filePath = filePath.replace(WIN_FILE_PROT_BACK_FORMAT,WIN_FILE_PROT_FORW_FORMAT);
		return filePath;
	}
}
