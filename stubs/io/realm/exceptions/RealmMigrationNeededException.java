/*
 * Stand-in for Realm's RealmMigrationNeededException (see io/realm/Realm.java): a Realm file's
 * schema does not match its model.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String detailMessage) {
        super(detailMessage);
    }
}
