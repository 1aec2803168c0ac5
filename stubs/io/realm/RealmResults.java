/*
 * Stand-in for Realm's RealmResults (see Realm.java): the rows a query found, read through the
 * model's proxy; removing one deletes its row.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Unlike Realm, removing needs no write transaction here.
     */
    @Override
    public E remove(int location) {
        E removed = get(location);
        Row row = rows.remove(location);
        row.getTable().remove(row);
        return removed;
    }
}
