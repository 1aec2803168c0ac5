/*
 * Stand-in for Realm's Realm class: the Realm for Android that this code was written against is
 * not served, and its native store would not load on the JVM. Each Realm file is a set of
 * in-memory tables, kept for the life of the process. Only what the app and its proxies call.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Realm {

    private static final Map<String, Realm> realms = new HashMap<String, Realm>();

    private final String path;
    private final long id;
    private final ImplicitTransaction transaction = new ImplicitTransaction();
    private final Set<Class<?>> preparedClasses = new HashSet<Class<?>>();

    private Realm(String path, long id) {
        this.path = path;
        this.id = id;
    }

    /** The default Realm file in the app's files folder. */
    public static synchronized Realm getInstance(Context context) {
        String path = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        Realm realm = realms.get(path);
        if (realm == null) {
            realm = new Realm(path, realms.size());
            realms.put(path, realm);
        }
        return realm;
    }

    public String getPath() {
        return path;
    }

    public long getId() {
        return id;
    }

    /** A Realm here is never closed, so it stays valid. */
    public void checkIfValid() {
    }

    /** Writes go straight to the in-memory tables, so a transaction has nothing to hold back. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz, table(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return get(clazz, table(clazz).addEmptyRow());
    }

    /** The model's generated proxy, bound to a row of this Realm. */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        try {
            E object = clazz.cast(proxyClass(clazz).getDeclaredConstructor().newInstance());
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No proxy for " + clazz.getSimpleName(), e);
        }
    }

    /** The model's table, made by its proxy's initTable and checked by validateTable on first use. */
    private Table table(Class<?> clazz) {
        if (!preparedClasses.contains(clazz)) {
            try {
                Class<?> proxy = proxyClass(clazz);
                proxy.getMethod("initTable", ImplicitTransaction.class).invoke(null, transaction);
                proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, transaction);
            } catch (InvocationTargetException e) {
                throw (RuntimeException) e.getCause();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No proxy for " + clazz.getSimpleName(), e);
            }
            preparedClasses.add(clazz);
        }
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
    }
}
