/*
 * Stand-in for Realm's Row (see io/realm/Realm.java): one row of a Table, read and written by
 * column index.
 */
package io.realm.internal;

public class Row {

    private final Table table;
    private final Object[] values;
    private boolean attached = true;

    Row(Table table, Object[] values) {
        this.table = table;
        this.values = values;
    }

    public String getString(long columnIndex) {
        return (String) values[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        values[(int) columnIndex] = value;
    }

    public long getLong(long columnIndex) {
        return (Long) values[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        values[(int) columnIndex] = value;
    }

    public Object getValue(long columnIndex) {
        return values[(int) columnIndex];
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return attached;
    }

    void detach() {
        attached = false;
    }
}
