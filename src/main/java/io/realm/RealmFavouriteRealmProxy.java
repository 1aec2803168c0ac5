/*
 * Realm proxy for RealmFavourite that maps its four properties (url, authorName, titleName,
 * timeStamp) onto columns of the "class_RealmFavourite" table. initTable creates the table and
 * columns, and validateTable checks an existing schema and fills the static column indices that
 * every getter and setter reads, so validateTable must run before any property access. The JSON
 * and copy helpers each create a new managed row through realm.createObject and fill it through
 * the proxy setters. equals and hashCode identify an object by Realm path, table name and row
 * index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.velbeno.dhammastream.Model.DB.RealmFavourite;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmFavouriteRealmProxy extends RealmFavourite {

    /**
     * Column positions shared by all instances; they stay 0 until validateTable assigns the real
     * indices.
     */
    private static long INDEX_URL;
    private static long INDEX_AUTHORNAME;
    private static long INDEX_TITLENAME;
    private static long INDEX_TIMESTAMP;
    /**
     * Field order here is the order validateTable walks when filling columnIndices.
     */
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
     * Name-to-column map, null until validateTable has run.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each accessor first checks the owning Realm is still usable, then reads or writes the bound
     * row at the cached column index.
     */
    @Override
    public String getUrl() {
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

    /**
     * Creates the table only when absent, adding the four columns and an index on url; if it
     * already exists the table is returned untouched, without checking its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmFavourite")) {
            Table table = transaction.getTable("class_RealmFavourite");
            table.addColumn(ColumnType.STRING, "url");
            table.addColumn(ColumnType.STRING, "authorName");
            table.addColumn(ColumnType.STRING, "titleName");
            table.addColumn(ColumnType.INTEGER, "timeStamp");
            table.setIndex(table.getColumnIndex("url"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmFavourite");
    }

    /**
     * Fails fast on any schema mismatch: a missing table raises RealmMigrationNeededException,
     * while a wrong column count, a missing column, a wrong type or a missing url index raises
     * IllegalStateException.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmFavourite")) {
            throw new RealmMigrationNeededException("The RealmFavourite class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmFavourite");
        // Exactly four columns are required, so a table with an extra column is rejected even if
        // the four expected ones are correct.
        if(table.getColumnCount() != 4) {
            throw new IllegalStateException("Column count does not match");
        }
        // Columns are keyed by name, so their physical order does not matter; only names and types
        // are compared.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for(long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        if (!columnTypes.containsKey("url")) {
            throw new IllegalStateException("Missing column 'url'");
        }
        if (columnTypes.get("url") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'url'");
        }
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
        if (columnTypes.get("timeStamp") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'long' for column 'timeStamp'");
        }
        columnIndices = new HashMap<String, Long>();
        // A name lookup returning -1 means the field has no column; this is reported as a needed
        // migration.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type RealmFavourite");
            }
            columnIndices.put(fieldName, index);
        }
        // These assignments make the accessors usable; until here they would address column 0 for
        // every field.
        INDEX_URL = table.getColumnIndex("url");
        INDEX_AUTHORNAME = table.getColumnIndex("authorName");
        INDEX_TITLENAME = table.getColumnIndex("titleName");
        INDEX_TIMESTAMP = table.getColumnIndex("timeStamp");
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row; the update flag is not read. Keys that are absent or JSON null are
     * left at the new row's defaults, and a non-numeric timeStamp makes getLong throw
     * JSONException.
     */
    public static RealmFavourite createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmFavourite obj = realm.createObject(RealmFavourite.class);
        if (!json.isNull("url")) {
            obj.setUrl(json.getString("url"));
        }
        if (!json.isNull("authorName")) {
            obj.setAuthorName(json.getString("authorName"));
        }
        if (!json.isNull("titleName")) {
            obj.setTitleName(json.getString("titleName"));
        }
        if (!json.isNull("timeStamp")) {
            obj.setTimeStamp(json.getLong("timeStamp"));
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token; unknown keys and known keys whose value is null both
     * go to skipValue, which consumes the value so the reader stays aligned for the next name.
     */
    public static RealmFavourite createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmFavourite obj = realm.createObject(RealmFavourite.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("url") && reader.peek() != JsonToken.NULL) {
                obj.setUrl(reader.nextString());
            } else if (name.equals("authorName") && reader.peek() != JsonToken.NULL) {
                obj.setAuthorName(reader.nextString());
            } else if (name.equals("titleName") && reader.peek() != JsonToken.NULL) {
                obj.setTitleName(reader.nextString());
            } else if (name.equals("timeStamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimeStamp(reader.nextLong());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same id is returned as is; anything else,
     * including an unmanaged object whose realm is null, is copied into a new row.
     */
    public static RealmFavourite copyOrUpdate(Realm realm, RealmFavourite object, boolean update, Map<RealmObject,RealmObject> cache) {
        if (object.realm != null && object.realm.getId() == realm.getId()) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Stores the source-to-copy pair in the cache before filling fields, and writes "" for any
     * null string, so a source with url null produces a row whose url is the empty string;
     * timeStamp is copied unchanged.
     */
    public static RealmFavourite copy(Realm realm, RealmFavourite newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        RealmFavourite realmObject = realm.createObject(RealmFavourite.class);
        cache.put(newObject, realmObject);
        realmObject.setUrl(newObject.getUrl() != null ? newObject.getUrl() : "");
        realmObject.setAuthorName(newObject.getAuthorName() != null ? newObject.getAuthorName() : "");
        realmObject.setTitleName(newObject.getTitleName() != null ? newObject.getTitleName() : "");
        realmObject.setTimeStamp(newObject.getTimeStamp());
        return realmObject;
    }

    /**
     * Overwrites the given managed row in place with the same null-to-"" rule as copy; the cache
     * is not used.
     */
    static RealmFavourite update(Realm realm, RealmFavourite realmObject, RealmFavourite newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setUrl(newObject.getUrl() != null ? newObject.getUrl() : "");
        realmObject.setAuthorName(newObject.getAuthorName() != null ? newObject.getAuthorName() : "");
        realmObject.setTitleName(newObject.getTitleName() != null ? newObject.getTitleName() : "");
        realmObject.setTimeStamp(newObject.getTimeStamp());
        return realmObject;
    }

    /**
     * Gives "Invalid object" for a deleted or closed row, otherwise a form such as RealmFavourite
     * = [{url:a},{authorName:b},{titleName:c},{timeStamp:5}], with null strings printed as null.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmFavourite = [");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorName:");
        stringBuilder.append(getAuthorName() != null ? getAuthorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titleName:");
        stringBuilder.append(getTitleName() != null ? getTitleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeStamp:");
        stringBuilder.append(getTimeStamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash combines Realm path, table name and row index with the usual 31 multiplier; the index
     * is folded to 32 bits by XOR of its halves, so rowIndex 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row index of
     * the same table in the Realm file at the same path; field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmFavouriteRealmProxy aRealmFavourite = (RealmFavouriteRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmFavourite.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmFavourite.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmFavourite.row.getIndex()) return false;

        return true;
    }

}
