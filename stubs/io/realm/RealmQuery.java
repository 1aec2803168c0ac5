/*
 * Stand-in for Realm's RealmQuery (see Realm.java): narrows a table's rows and hands them on as
 * results.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Row> rows;

    RealmQuery(Realm realm, Class<E> clazz, Table table) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.rows = new ArrayList<Row>(table.getRows());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // An unknown field gives column -1 here, so reading rows fails with an index error, unlike
        // Realm, which rejects the name with IllegalArgumentException.
        long column = table.getColumnIndex(fieldName);
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            String found = it.next().getString(column);
            if (found == null ? value != null : !found.equals(value)) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        final long column = table.getColumnIndex(fieldName);
        Comparator<Row> order = new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return ((Comparable) a.getValue(column)).compareTo(b.getValue(column));
            }
        };
        Collections.sort(rows, sortAscending ? order : Collections.reverseOrder(order));
        return findAll();
    }
}
