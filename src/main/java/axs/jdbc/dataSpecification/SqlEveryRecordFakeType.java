/*
 * Declares an empty class with no fields, constructors or methods.
 */
package axs.jdbc.dataSpecification;

public class SqlEveryRecordFakeType {

};
