/*
 * Holds the settings for one column of a data source: its name, SQL type code, string width, begin
 * and end positions, and a trim flag. The type is kept as an integer code, and the type getters
 * and toString translate it through SqlTypes. toString prints a labelled, multi-line block and
 * adds width and trim details only for VARCHAR columns.
 */
package axs.jdbc.dataSourceConfiguration;

import axs.jdbc.dataSpecification.SqlTypes;

public class ColumnSpecification
{
    private String                  columnName = "";
    
    /**
     * Null until one of the setColumnType overloads runs; getColumnSQLtype unboxes it, so a type
     * must be set before that call.
     */
    private Integer                 columnType = null;
    
    private int                    strColWidth;
    
    private int                    beginPos;
    
    private int                    endingPos;
    
    // if the column width is longer than the table value, should it be 'trimed'
    private boolean                 trim;
    
    public String getColumnName()
    {
        return columnName;
    }
    
    public Class getColumnType()
    {
        return SqlTypes.getAvalidSqlType(columnType);
    }
    
    public int getColumnSQLtype()
    {
        return columnType;
    }
    
    public String getColumnSQLtypeName()
    {
        return SqlTypes.getAvalidSqlTypeName(columnType);
    }
    
    public boolean isTrim()
    {
        return trim;
    }
    
    public void setColumnName(String name)
    {
        columnName = name;
    }
    
    public void setColumnType(Integer type)
    {
        columnType = type;
    }
    
    public void setColumnType(int type)
    {
        columnType = new Integer(type);
    }
    
    /**
     * The Java class is mapped to its integer SQL type code by SqlTypes, and that code is stored
     * unchanged.
     */
    public void setColumnType(Class type)
    {
        columnType = SqlTypes.getJavaSqlTypesToSqlInteger(type);
    }
    
    public int getStrColWidth()
    {
        return strColWidth;
    }
    
    public void setStrColWidth(int  width)
    {
        strColWidth = width;
    }
    
    public void setStrColWidth(Integer width)
    {
        // Auto-unboxing means a null width throws NullPointerException here.
        strColWidth = width;
    }
    
    public int getEndingPos()
    {
        return endingPos;
    }
    
    public int getBeginPos()
    {
        return beginPos;
    }
    
    public void setEndingPos(int position)
    {
        endingPos = position;
    }
    
    public void setBeginPos(int position)
    {
        beginPos = position;
    }
    
    public void setTrim(boolean trim)
    {
        this.trim = trim;
    }
    
    @Override
    public String toString()
    {
        // The name is looked up once and reused for both VARCHAR checks below.
        String typeName = SqlTypes.getAvalidSqlTypeName(columnType);
        
        // For a non-VARCHAR column, the width and trim lines are each replaced by a bare newline,
        // so the block ends in two blank lines.
        return
        
            new StringBuilder().
            
                append("\n[name                 = ").append(getColumnName()).append("]\n").
                
                append("[type                 = ").append(typeName).append("]\n").
                
                append("[starting position    = ").append(getBeginPos()).append("]\n").
                
                append("[ending position      = ").append(getEndingPos()).append("]\n").
                
                append(typeName.equals("VARCHAR") ? "[width                = ".concat(String.valueOf(getStrColWidth())).concat("]\n") : "\n").
                
                append(typeName.equals("VARCHAR") ? "[trim if fixed length = ".concat(String.valueOf(isTrim())).concat("]\n") : "\n").
                
            toString();
        
    }
    
}
