/*
 * Stand-in for Realm's ColumnType (see io/realm/Realm.java): the column types the models use.
 */
package io.realm.internal;

public enum ColumnType {
    STRING,
    INTEGER
}
