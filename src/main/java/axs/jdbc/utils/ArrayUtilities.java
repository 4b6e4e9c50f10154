package axs.jdbc.utils;

import java.lang.reflect.Array;

/** A set of static methods useful for arrays.<br>
 * All of the method should work with all kind of data, included primitives. */
public class ArrayUtilities {
  
  /**
   * Counts the not <code>null</code> elements of an array.
   * The array is an instance of java.lang.Object.
   * The array could contain some <code>null</code> values as elements: anyway
   * these elements are not counted in.
   * <p/>For instance:
   * <ul>
   * <li>the expression <code>{2, 4, null}</code> returns <i>2</i>
   * <li>the expression <code>{}</code> returns <i>0</i>
   * <li>the expression <code>{null}</code> returns <i>0</i>
   * </ul>
   * @param array an Object which must be an array
   * @return an int stating how many not null elements are in the array
   * @see #howManyNotNull(Object[])
   */
  public static int howManyNotNull(Object array){
    // Array.getLength also accepts primitive arrays. Their elements are boxed and so are never
    // null.
    int numOfLocations = Array.getLength(array);
    int result = numOfLocations;
    for (int i = 0; i < numOfLocations; i++) {
      Object arrayEl = Array.get(array, i);
      if (arrayEl == null)
        result--;
    }
    return result;
  }

  /**
   * Print out the array elements in a String.
   * Every elements is written on a different line.
   * @param array an array with generic elements
   * @return a String representing the elements of the Array
   */
  public static String printArray(Object array){
    return printArray(array, "\n");
  }
  
  /**
   * Print out the array elements in a String.
   * Elements are all separated by the string passed in <code>sep</code> argument.
   * The array is surround between square brackets.
   * @param array an array with generic elements
   * @param sep the separator between elements
   * @return a String representing the elements of the Array
   */
  public static String printArray(Object array, String sep){
  	return printArray(array, "[", sep, "]");
  }
  
  /**
   * The inner call appends only the elements, so unlike the other overloads no brackets are added
   * to buf.
   */
  public static String printArray(Object array, StringBuffer buf, String sep){
  	return printArray(array, buf, "[", sep, "]").toString();
  }
    
  /**
   * Print out the array elements in a String.
   * Elements are all separated by the string passed in <code>sep</code> argument.
   * The array is surround between <code>initial</code> and <code>end</code>.
   * @param array an array with generic elements
   * @param initial the String opening the array
   * @param sep the separator between elements
   * @param end the String closing the array
   * @return a String representing the elements of the Array
   */
  public static String printArray(Object array, String initial, String sep, String end){
    StringBuffer buf = new StringBuffer();
    buf.append(initial);
    // The delimiters are appended here and passed down only for nested arrays. For example,
    // {1,{2,3}} with sep "," gives "[1,[2,3]]".
    printArray(array, buf, initial, sep, end);
    buf.append(end);
    return buf.toString();
  }
  
  /**
   * Print out the array elements in a String.
   * Elements are all separated by the string passed in <code>sep</code> argument.
   * @param array an array with generic elements
   * @param buf a StringBuffer already initialized with elements enclosured between some delimiters
   * @param sep the separator between elements
   * @param initial the String for opening the enclosured element
   * @param end the String for closing the enclosured element
   * @return the StringBuffer with the elements of the Array appended, or an empty one if <code>array</code> is <code>null</code>
   * @throws IllegalArgumentException If the specified object is not an array.
   * @throws ArrayIndexOutOfBoundsException  If the specified index argument is negative, or if it is greater than or equal to the length of the specified array.
   */
  public static StringBuffer printArray (Object array, StringBuffer buf, String initial, String sep, String end) throws IllegalArgumentException, ArrayIndexOutOfBoundsException{
    // On null this returns a new empty buffer and leaves buf untouched, so the caller's buffer is
    // not reused.
    if(array == null)
    	return new StringBuffer("");
    int length = Array.getLength(array);
    for (int i = 0; i < length; i++) {
      if (i != 0)
        buf.append(sep);
      Object obj = Array.get(array, i);
      if (obj != null) {
        // Nested arrays are printed recursively into a separate buffer, each wrapped in initial
        // and end.
        if (obj.getClass().isArray())
          buf.append(printArray(obj, initial, sep, end));
        else
          buf.append(obj.toString());
      } else
        buf.append("null");
    }

    return buf;
  }

  /**
   * Counts the not <code>null</code> elements of an array.<br>
   * The array could contain some <code>null</code> values as elements: anyway
   * these elements are not counted in.
   * <p/>For instance:
   * <ul>
   * <li>the expression <code>{2, 4, null}</code> returns <i>2</i>
   * <li>the expression <code>{}</code> returns <i>0</i>
   * <li>the expression <code>{null}</code> returns <i>0</i>
   * </ul>
   * @param array an Array; if it is <code>null</code>, 0 is returned.
   * @return an int stating how many not null elements are in the array
   * @see #howManyNotNull(Object)
   */
  public static int howManyNotNull(Object[] array){
    // This overload handles object arrays only. A null array counts as 0 here, while the Object
    // overload throws on null.
    if (array == null) return 0;

    int result = 0;
    for (int i = 0; i < array.length; i++) {
      if (array[i] != null) result++;
    }

    return result;
  }

}
