/*
 * Maps DialogRecord objects to an eight-column SQLite table, serving the greenDAO AbstractDao base
 * as it inserts, updates and loads rows. The four leading columns are NOT NULL numbers bound and
 * read directly, while the four trailing text columns are nullable and pass through null checks in
 * both directions. The column order shared by the Properties ordinals, createTable, both
 * bindValues overloads and the cursor readers must stay identical everywhere. The id is assigned
 * by SQLite on insert and copied back through updateKeyAfterInsert.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.DialogRecord;

/** 
 * DAO for table "DIALOG_RECORD".
*/
public class DialogRecordDao extends AbstractDao<DialogRecord, Long> {

    /**
     * Must stay equal to the quoted table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "DIALOG_RECORD";

    /**
     * Properties of entity DialogRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals equal column positions in createTable; Id, boxed as Long and nullable before
         * insert, is the sole primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        /**
         * time is a primitive long in a NOT NULL column, so it is never bound or read as NULL.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Priority = new Property(3, int.class, "priority", false, "PRIORITY");
        public final static Property DataSource = new Property(4, String.class, "dataSource", false, "DATA_SOURCE");
        public final static Property PopupKey = new Property(5, String.class, "popupKey", false, "POPUP_KEY");
        public final static Property EventId = new Property(6, String.class, "eventId", false, "EVENT_ID");
        public final static Property PopupShowPage = new Property(7, String.class, "popupShowPage", false, "POPUP_SHOW_PAGE");
    }


    public DialogRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form additionally passes the owning DaoSession to the base class.
     */
    public DialogRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS "DIALOG_RECORD"
        // (...) and is a no-op on an existing table; if false, SQLite rejects it there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIALOG_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"PRIORITY\" INTEGER NOT NULL ," + // 3: priority
                "\"DATA_SOURCE\" TEXT," + // 4: dataSource
                "\"POPUP_KEY\" TEXT," + // 5: popupKey
                "\"EVENT_ID\" TEXT," + // 6: eventId
                "\"POPUP_SHOW_PAGE\" TEXT);"); // 7: popupShowPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIALOG_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a reused statement; the index is ordinal plus one, so priority goes
     * to 4 and popupShowPage to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DialogRecord entity) {
        // Clearing is needed because a null string leaves its parameter unbound; otherwise the
        // value bound for the previous entity would be reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets the AUTOINCREMENT key column supply a new value when inserting.
            stmt.bindLong(1, id);
        }
        // user_id, time and priority are primitives, always bound to their NOT NULL columns.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getPriority());
 
        // Each of the four text fields is bound only when non-null and ends up NULL in the row
        // otherwise.
        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(5, dataSource);
        }
 
        String popupKey = entity.getPopupKey();
        if (popupKey != null) {
            stmt.bindString(6, popupKey);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
 
        String popupShowPage = entity.getPopupShowPage();
        if (popupShowPage != null) {
            stmt.bindString(8, popupShowPage);
        }
    }

    /**
     * Does the same binding for a raw Android SQLiteStatement; any change to one overload must go
     * into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DialogRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getPriority());
 
        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(5, dataSource);
        }
 
        String popupKey = entity.getPopupKey();
        if (popupKey != null) {
            stmt.bindString(6, popupKey);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
 
        String popupShowPage = entity.getPopupShowPage();
        if (popupShowPage != null) {
            stmt.bindString(8, popupShowPage);
        }
    }

    /**
     * Returns the id read at offset, where this entity's first column sits in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Makes a new entity from eight consecutive columns from offset; with offset 0, time is read
     * from column 2 and popupShowPage from column 7. Text columns go through isNull so stored
     * NULLs become null strings.
     */
    @Override
    public DialogRecord readEntity(Cursor cursor, int offset) {
        DialogRecord entity = new DialogRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataSource
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // popupKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eventId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // popupShowPage
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, assigning all eight fields so null columns clear
     * stale values.
     */
    @Override
    public void readEntity(Cursor cursor, DialogRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setDataSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPopupKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPopupShowPage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Writes the row id SQLite returned for the insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DialogRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Both a null entity and one without an id give null.
     */
    @Override
    public Long getKey(DialogRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so a null entity is not accepted here.
     */
    @Override
    public boolean hasKey(DialogRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, which matches the entity having the setters that updateKeyAfterInsert and the
     * in-place readEntity use.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
