import axs.jdbc.dataSourceConfiguration.JdbcSourceConfiguration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Prints the rows of a query on the table that a specification file describes, each value with
 * its type: java -cp target/classes examples/Query.java examples/people.ini ["SELECT ..."]
 */
public class Query {
    /**
     * args[0] is the specification file and must always be given; a second argument replaces the
     * default query.
     */
    public static void main(String[] args) throws Exception {
        JdbcSourceConfiguration conf = new JdbcSourceConfiguration(args[0]);
        // Without a query, every column of the table named in the specification is read.
        String sql = args.length > 1 ? args[1] : "SELECT * FROM " + conf.nameOfSourceTable;
        try (Connection connection = DriverManager.getConnection(conf.url, conf.getConnectionProperties());
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery(sql)) {
            ResultSetMetaData meta = rows.getMetaData();
            while (rows.next()) {
                // Columns count from 1, so the loop runs up to the column count itself.
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    System.out.println(meta.getColumnLabel(i) + " = " + rows.getObject(i) + " (" + meta.getColumnTypeName(i) + ")");
                }
                System.out.println();
            }
        }
    }
}
