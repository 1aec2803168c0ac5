/*
 * Tests dhammaDB, fetched after AppTest.resetApp clears its static instance, and
 * RealmFavouriteRealmProxy. They cover favourite order and toggling, one history entry per author
 * and title, saveHistory, the proxy's table checks, and JSON and object copies. Timestamps are
 * overwritten with fixed values so the ordering asserts do not depend on the clock.
 */
package com.velbeno.dhammastream.Model;

import com.velbeno.dhammastream.AppTest;
import com.velbeno.dhammastream.Model.DB.RealmFavourite;
import com.velbeno.dhammastream.Model.DB.RealmHistory;

import io.realm.Realm;
import io.realm.RealmFavouriteRealmProxy;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DataLayerTest extends AppTest {

    private dhammaDB db;

    @Before
    public void openDB() {
        db = dhammaDB.getShareInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favouritesAreNewestFirstAndToggle() {
        db.insertFav("A", "one", "http://talks/one.mp3");
        db.insertFav("B", "two", "http://talks/two.mp3");
        for (RealmFavourite fav : db.getAllFavourite()) {
            // Forces "one" to 100 and "two" to 200, so newest-first ordering must put "two" first.
            fav.setTimeStamp(fav.getTitleName().equals("one") ? 100 : 200);
        }
        assertEquals("two", db.getAllFavourite().get(0).getTitleName());
        assertEquals("http://talks/one.mp3", db.getAllFavourite().get(1).getUrl());

        assertTrue(db.isFav("A", "one"));
        // isFav matches author and title together, so "one" under author B is not a favourite.
        assertFalse(db.isFav("B", "one"));
        // The first toggle removes the existing favourite and leaves one entry.
        db.saveOrRemoveFav("A", "one", "http://talks/one.mp3");
        assertFalse(db.isFav("A", "one"));
        assertEquals(1, db.getAllFavourite().size());
        // The second toggle adds it back, and the assertions expect it to sort ahead of "two" at
        // 200.
        db.saveOrRemoveFav("A", "one", "http://talks/one.mp3");
        assertTrue(db.isFav("A", "one"));
        assertEquals("one", db.getAllFavourite().get(0).getTitleName());
    }

    @Test
    public void historyKeepsOneEntryATalkAndMovesItToTheTop() {
        db.insertHistory("A", "one", "http://talks/one.mp3");
        db.insertHistory("A", "two", "http://talks/two.mp3");
        for (RealmHistory history : db.getAllHistory()) {
            history.setTimeStamp(history.getTitleName().equals("one") ? 100 : 200);
        }
        assertEquals("two", db.getAllHistory().get(0).getTitleName());

        RealmHistory one = db.getAllHistory().get(1);
        // Updating the timestamp lifts "one" above "two".
        db.updateHistoryTimeStamp(one);
        assertEquals("one", db.getAllHistory().get(0).getTitleName());
        // Setting "one" back to 100 returns "two" to the top, so order follows the timestamp
        // alone.
        one.setTimeStamp(100);
        assertEquals("two", db.getAllHistory().get(0).getTitleName());

        // Inserting an existing author and title adds no row; the count stays 2 and that entry
        // moves to the top.
        db.insertHistory("A", "one", "http://talks/one.mp3");
        assertEquals(2, db.getAllHistory().size());
        assertEquals("one", db.getAllHistory().get(0).getTitleName());
        // The same title under a different author counts as a new entry, giving 3.
        db.insertHistory("B", "one", "http://talks/b-one.mp3");
        assertEquals(3, db.getAllHistory().size());
    }

    @Test
    public void saveHistoryWritesAFavouriteOnlyOnce() {
        // Per these assertions, saveHistory stores a favourite and no history entry, and the
        // repeated call adds nothing.
        db.saveHistory("A", "one", "http://talks/one.mp3");
        db.saveHistory("A", "one", "http://talks/one.mp3");
        assertEquals(1, db.getAllFavourite().size());
        assertEquals(0, db.getAllHistory().size());
        assertTrue(db.isFav("A", "one"));
    }

    @Test
    public void favouriteProxyRules() throws Exception {
        // A fresh transaction has no class_RealmFavourite table, so validation asks for a
        // migration.
        ImplicitTransaction transaction = new ImplicitTransaction();
        try {
            RealmFavouriteRealmProxy.validateTable(transaction);
            fail("a missing table needs a migration");
        } catch (RealmMigrationNeededException expected) {
        }
        Table table = transaction.getTable("class_RealmFavourite");
        table.addColumn(ColumnType.STRING, "url");
        table.addColumn(ColumnType.STRING, "authorName");
        table.addColumn(ColumnType.STRING, "titleName");
        // timeStamp is made a string column on purpose, to trip the type check later.
        table.addColumn(ColumnType.STRING, "timeStamp");
        try {
            RealmFavouriteRealmProxy.validateTable(transaction);
            // The checks run in order, and the url index check comes before the timeStamp type
            // check, so the index failure is reported first.
            fail("url has no index");
        } catch (IllegalStateException expected) {
            assertEquals("Index not defined for field 'url'", expected.getMessage());
        }
        // Column 0 is url, so indexing it gets past that check and exposes the timeStamp type
        // failure.
        table.setIndex(0);
        try {
            RealmFavouriteRealmProxy.validateTable(transaction);
            fail("timeStamp is not an integer");
        } catch (IllegalStateException expected) {
            assertEquals("Invalid type 'long' for column 'timeStamp'", expected.getMessage());
        }

        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication());
        // A JSON null for url is stored as an empty string, and the absent timeStamp reads back as
        // 0.
        RealmFavourite fromJson = RealmFavouriteRealmProxy.createOrUpdateUsingJsonObject(realm,
                new JSONObject("{\"titleName\":\"one\",\"url\":null}"), false);
        assertEquals("one", fromJson.getTitleName());
        assertEquals("", fromJson.getUrl());
        assertEquals(0, fromJson.getTimeStamp());

        RealmFavourite unmanaged = new RealmFavourite();
        unmanaged.setTitleName("two");
        unmanaged.setTimeStamp(7);
        // Copying an unmanaged object fills its unset strings with empty strings and keeps the set
        // timestamp of 7.
        RealmFavourite copy = RealmFavouriteRealmProxy.copyOrUpdate(realm, unmanaged, false, new HashMap<>());
        assertEquals("", copy.getUrl());
        assertEquals("", copy.getAuthorName());
        assertEquals(7, copy.getTimeStamp());
        // Passing an object that is already managed returns that same instance.
        assertSame(copy, RealmFavouriteRealmProxy.copyOrUpdate(realm, copy, false, new HashMap<>()));
        // The JSON object and the copy are the two favourites the database now lists.
        assertEquals(2, db.getAllFavourite().size());
    }
}
