/*
 * Maps the four RealmHistory fields onto the table "class_RealmHistory" through the inherited
 * realm and row. initTable creates that table when it is absent. validateTable checks an existing
 * table's shape and stores each column's index in static fields. Every getter and setter reads
 * those fields, so validateTable must succeed before any accessor is used.
 */
package io.realm;

import com.velbeno.dhammastream.Model.DB.RealmHistory;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy behind RealmHistory. Every accessor reads or writes the backing row at a column index
 * that validateTable resolves.
 */
public class RealmHistoryRealmProxy extends RealmHistory {

    /**
     * Set only by validateTable and shared by every proxy instance. Until then they hold 0.
     */
    private static long INDEX_URL;
    private static long INDEX_AUTHORNAME;
    private static long INDEX_TITLENAME;
    private static long INDEX_TIMESTAMP;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("url");
        fieldNames.add("authorName");
        fieldNames.add("titleName");
        fieldNames.add("timeStamp");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Field name to column index, rebuilt on each successful validateTable.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public String getUrl() {
        // Each accessor checks the realm first, then uses the cached column index.
        realm.checkIfValid();
        return row.getString(INDEX_URL);
    }

    @Override
    public void setUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_URL, value);
    }

    @Override
    public String getAuthorName() {
        realm.checkIfValid();
        return row.getString(INDEX_AUTHORNAME);
    }

    @Override
    public void setAuthorName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTHORNAME, value);
    }

    @Override
    public String getTitleName() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLENAME);
    }

    @Override
    public void setTitleName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLENAME, value);
    }

    @Override
    public long getTimeStamp() {
        realm.checkIfValid();
        return row.getLong(INDEX_TIMESTAMP);
    }

    @Override
    public void setTimeStamp(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_TIMESTAMP, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned as it is, with no shape checks; validateTable does those.
        if(!transaction.hasTable("class_RealmHistory")) {
            Table table = transaction.getTable("class_RealmHistory");
            table.addColumn(ColumnType.STRING, "url");
            table.addColumn(ColumnType.STRING, "authorName");
            table.addColumn(ColumnType.STRING, "titleName");
            table.addColumn(ColumnType.INTEGER, "timeStamp");
            // The index on url is what validateTable later demands.
            table.setIndex(table.getColumnIndex("url"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmHistory");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmHistory")) {
            throw new RealmMigrationNeededException("The RealmHistory class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmHistory");
        // Exactly four columns are required, so an extra column fails even if all four expected
        // ones are present.
        if(table.getColumnCount() != 4) {
            throw new IllegalStateException("Column count does not match");
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects name and type for columns 0 to 3, which the count check has just guaranteed
        // exist.
        for(long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        if (!columnTypes.containsKey("url")) {
            throw new IllegalStateException("Missing column 'url'");
        }
        if (columnTypes.get("url") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'url'");
        }
        // Fails when url lacks the index that initTable sets.
        if (!table.hasIndex(table.getColumnIndex("url"))) {
            throw new IllegalStateException("Index not defined for field 'url'");
        }
        if (!columnTypes.containsKey("authorName")) {
            throw new IllegalStateException("Missing column 'authorName'");
        }
        if (columnTypes.get("authorName") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'authorName'");
        }
        if (!columnTypes.containsKey("titleName")) {
            throw new IllegalStateException("Missing column 'titleName'");
        }
        if (columnTypes.get("titleName") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'titleName'");
        }
        if (!columnTypes.containsKey("timeStamp")) {
            throw new IllegalStateException("Missing column 'timeStamp'");
        }
        // timeStamp must be INTEGER, matching the long field.
        if (columnTypes.get("timeStamp") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'long' for column 'timeStamp'");
        }
        columnIndices = new HashMap<String, Long>();
        // Resolves each field name in FIELD_NAMES order. An index of -1 means the column is
        // absent.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type RealmHistory");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are assigned only after every check passes, so a failed validation
        // leaves earlier values in place.
        INDEX_URL = table.getColumnIndex("url");
        INDEX_AUTHORNAME = table.getColumnIndex("authorName");
        INDEX_TITLENAME = table.getColumnIndex("titleName");
        INDEX_TIMESTAMP = table.getColumnIndex("timeStamp");
    }

    /**
     * Returns the unmodifiable list in the order url, authorName, titleName, timeStamp.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

}
