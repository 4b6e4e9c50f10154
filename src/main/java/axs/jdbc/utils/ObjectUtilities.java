package axs.jdbc.utils;

import axs.jdbc.dataSpecification.supportedJavaTypes.TypesMapper;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;

public class ObjectUtilities {
	/**
	 * Verifies the equality of two objects.<br>
	 * If the objects are arrays the equality function checks if the arrays lenght are equals
	 * and if the elements at same index position match as equal.<br>
	 * If the objects are beans, so all readable properties are walked
	 * through and their values compared. For every property is notified <code>true</code>
	 * if values are equals or <code>false</code> otherwise; properties pointing to objects which
	 * are not considered <tt>simple</tt> type are compared using
	 * same method as described in the main objects.<br>
	 * In case the evaluation points to non bean objects, a message is printed and
	 * <code>true</code> is returned.<br>
	 * Every <i>SpitDataException</i> means a wrong (or invalid) definition of the source data
	 * to be imported into the specified beans.
	 *
	 * @param obj1 the first object for evaluation
	 * @param obj2 the second object for evaluation
	 * @return <code>true</code> if objects looks like fair equal
	 * @throws SpitDataException a run time error in comparing data
	 */
	public static boolean equals(Object obj1, Object obj2) throws SpitDataException{
		if (obj1 == obj2) return true;
		// After this point both arguments are non-null.
		if ((obj1 == null && obj2 != null) || (obj1 != null && obj2 == null)) return false;
		if (!atLeastOneIsAnArray(obj1, obj2)){
			// Simple types compare by value, since their only bean property is their class.
			if (TypesMapper.isSimpleType(obj1.getClass())) return obj1.equals(obj2);
			BeanInfo biA = null;
			try {
				// If introspection fails, biA stays null and the next line throws
				// NullPointerException.
				biA = Introspector.getBeanInfo(obj1.getClass());
			} catch (IntrospectionException e) {
				System.err.println("Unable to get bean properties from destination object ->" + StringUtilities.getClassName(obj1.getClass()));
			}
			PropertyDescriptor[] pdA = biA.getPropertyDescriptors();
			// Every class reports at least the getClass property, so this branch is normally
			// taken.
			if(pdA.length > 0)
				return compareBeansForEquality(obj1, obj2);
			else{
				System.err.println("E' stato richiesto il confronto fra duo oggetti non bean che al momento non \ufffd gestito: " +
						"si \ufffd risposto true (cio\ufffd che sono uguali)");
				return true;
			}
		}
		else if(onlyOneIsAnArray(obj1, obj2))
			return false;
		else
		{
			int obj1Length = Array.getLength(obj1);
			int obj2Length = Array.getLength(obj2);

			if(obj1Length != obj2Length) return false;
			// This check is cheaper than the element loop and rejects arrays whose null positions
			// differ in count.
			if(ArrayUtilities.howManyNotNull(obj1) != ArrayUtilities.howManyNotNull(obj2))
				return false;
			boolean result = true;
			Object o1;
			Object o2;
			// The loop stops at the first mismatch.
			for(int i = 0; i < obj1Length && result; i++) {
				o1 = Array.get(obj1, i);
				o2 = Array.get(obj2, i);
				result = compareObjectsForEquality(o1, o2);
			}
			return result;
		}
	}

	private static boolean atLeastOneIsAnArray(Object obj1, Object obj2){
		boolean result = false;
		boolean o1isArray = obj1 != null? obj1.getClass().isArray() : false;
		boolean o2isArray = obj2 != null? obj2.getClass().isArray() : false;
		result = o1isArray || o2isArray;
		return result;
	}

	private static boolean onlyOneIsAnArray(Object obj1, Object obj2){
		boolean result = false;
		boolean o1isArray = obj1 != null? obj1.getClass().isArray() : false;
		boolean o2isArray = obj2 != null? obj2.getClass().isArray() : false;
		result = (o1isArray && !o2isArray) || (!o1isArray && o2isArray);
		return result;
	}

	public static boolean compareObjectsForEquality(Object o1, Object o2) throws SpitDataException{
		// null elements are equal only to null
		if (o1 == null || o2 == null) return o1 == o2;
		Class o1Type = o1.getClass();
  	Class o2Type = o2.getClass();
  	// Values of different runtime classes are never equal, even when numerically the same.
  	if(!o1Type.equals(o2Type)) return false;
	  if (o1 == null ? o2 != null :
	  	TypesMapper.isSimpleType(o1Type) ? !o1.equals(o2) :
	  			!ObjectUtilities.equals(o1, o2))return false;
	  return true;
	}

	/**
	 * Verifies if two beans include all its properties as still equal.<br>
	 * Returns <code>true</code> only if all properties are equals, <code>false</code> in other cases.
	 *
	 * @param o1 a bean
	 * @param o2 the bean to be compared with
	 * @throws SpitDataException on error evaluating differences
	 */
	public static boolean compareBeansForEquality(Object o1, Object o2) throws SpitDataException{
		boolean result = true;
		BeanInfo biO1 = null;
		BeanInfo biO2 = null;
		try {
			biO1 = Introspector.getBeanInfo(o1.getClass());
			biO2 = Introspector.getBeanInfo(o2.getClass());
		} catch (IntrospectionException e) {
			throw new SpitDataException("Unable to get bean properties from destination object ->" + StringUtilities.getClassName(o1.getClass()));
		}

		PropertyDescriptor[] pd1 = biO1.getPropertyDescriptors();
		if(pd1.length > 0) {
			PropertyDescriptor[] pd2 = biO2.getPropertyDescriptors();
			// Descriptors are paired by index, which assumes both classes list their properties in
			// the same order.
			if(pd1.length != pd2.length) return false;
			Object a1Value = null;
			Object a2Value = null;
			for(int i = 0; i < pd1.length && result; i++) {
				try {
					// A write-only property has no read method, so this throws
					// NullPointerException.
					a1Value = pd1[i].getReadMethod().invoke(o1, null);
					a2Value = pd2[i].getReadMethod().invoke(o2, null);
				} catch (IllegalArgumentException e) {
					throw new SpitDataException("Unable to compare properties of bean object ("+ StringUtilities.getClassName(o1.getClass()) + ") \n-> " + e.getMessage());
				} catch (IllegalAccessException e) {
					throw new SpitDataException("Unable to compare properties of bean object ("+ StringUtilities.getClassName(o1.getClass()) + ") \n-> " + e.getMessage());
				} catch (InvocationTargetException e) {
					throw new SpitDataException("Unable to compare properties of bean object ("+ StringUtilities.getClassName(o1.getClass()) + ") \n-> " + e.getMessage());
				}
				// Because of operator precedence, the whole && chain is the condition: a null
				// first value or a previous false result goes through ObjectUtilities.equals
				// instead.
				result = result && a1Value != null && TypesMapper.isSimpleType(a1Value.getClass()) ? a1Value.equals(a2Value) : ObjectUtilities.equals(a1Value, a2Value);
			}
		}
		else
			result = ObjectUtilities.equals(o1, o2);
		return result;
	}
}
