/*
 * Stand-in for Realm's RealmObject (see Realm.java): a model object is managed once its proxy
 * holds a Realm and a row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
