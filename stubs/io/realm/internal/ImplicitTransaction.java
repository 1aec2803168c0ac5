/*
 * Stand-in for Realm's ImplicitTransaction (see io/realm/Realm.java): the named tables of one
 * Realm file.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {

    private final Map<String, Table> tables = new HashMap<String, Table>();

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The named table, made empty when it is not there yet. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }
}
