/*
 * Stand-in for Realm's Table (see io/realm/Realm.java): named, typed columns and rows in memory.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table {

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final Set<Long> indexedColumns = new HashSet<Long>();
    private final List<Row> rows = new ArrayList<Row>();

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        columnNames.add(name);
        columnTypes.add(type);
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /** -1 when there is no column of that name. */
    public long getColumnIndex(String name) {
        return columnNames.indexOf(name);
    }

    public void setIndex(long columnIndex) {
        indexedColumns.add(columnIndex);
    }

    public boolean hasIndex(long columnIndex) {
        return indexedColumns.contains(columnIndex);
    }

    /** An empty name sets no primary key, the only form the models use. */
    public void setPrimaryKey(String name) {
    }

    /** A new row with each column at its default: "" for strings, 0 for integers. */
    public Row addEmptyRow() {
        Object[] values = new Object[columnTypes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = columnTypes.get(i) == ColumnType.STRING ? "" : (Object) 0L;
        }
        Row row = new Row(this, values);
        rows.add(row);
        return row;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void remove(Row row) {
        rows.remove(row);
        row.detach();
    }

    long indexOf(Row row) {
        return rows.indexOf(row);
    }
}
