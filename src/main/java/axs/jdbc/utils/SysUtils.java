/*
 * Reads the os.name system property once at class load, sets one flag per known system name, and
 * groups those flags into Windows-like and Linux-like families; getPath uses that grouping to
 * rewrite path separators for the running system.
 */
package axs.jdbc.utils;

public class SysUtils {

	private static final String osName = System.getProperty("os.name");

	/**
	 * Matching is a case-insensitive substring test, so "Mac OS X" sets macos and "Windows 10"
	 * sets windows.
	 */
	private static final boolean windows = osName.toUpperCase().indexOf("WINDOWS") != -1;
	private static final boolean linux   = osName.toUpperCase().indexOf("LINUX") != -1;
	private static final boolean macos   = osName.toUpperCase().indexOf("MAC") != -1;
	private static final boolean solaris = osName.toUpperCase().indexOf("SOLARIS") != -1;
	private static final boolean os2     = osName.toUpperCase().indexOf("OS/2") != -1;
	private static final boolean mpeix   = osName.toUpperCase().indexOf("MPE/IX") != -1;
	private static final boolean hpux    = osName.toUpperCase().indexOf("HP-UX") != -1;
	private static final boolean AIX     = osName.toUpperCase().indexOf("AIX") != -1;
	private static final boolean freebsd = osName.toUpperCase().indexOf("FREEBSD") != -1;
	private static final boolean IRIX    = osName.toUpperCase().indexOf("IRIX") != -1;
	private static final boolean digunix = osName.toUpperCase().indexOf("DIGITAL UNIX") != -1;
	private static final boolean netware = osName.toUpperCase().indexOf("NETWARE") != -1;

	public static String getOsName() {
		return osName;
	}

	public static boolean isWindowsLike() {
		if(windows || os2 || netware) return true;
		else return false;
	}

	public static boolean isLinuxLike() {
		if(linux || macos || solaris || mpeix || hpux || digunix || AIX || freebsd || IRIX) return true;
		else return false;
	}

	public static String getWindowsLikePath(String path) {
		return path.replace('/', '\\');
	}

	public static String getLinuxLikePath(String path) {
		return path.replace('\\', '/');
	}

	/**
	 * Any system outside the Windows-like family, including one that no flag matches, gets forward
	 * slashes; on Windows "C:/data/a.txt" becomes "C:\data\a.txt".
	 */
	public static String getPath(String path) {
		String result = isWindowsLike() ? getWindowsLikePath(path) : getLinuxLikePath(path);
		return result;

	}

}
