/*
 * Stores Reminders objects as rows of the REMINDERS SQLite table through greenDAO's AbstractDao,
 * with a Long row id as the key. Four places describe the same nine columns in the same order: the
 * Properties ordinals, the column list in createTable, the bind indices in bindValues (ordinal +
 * 1) and the cursor offsets in readEntity. A column added, removed or moved must change in all
 * four together. On insert, greenDAO binds the entity, runs the statement and then passes the new
 * row id to updateKeyAfterInsert. hasKey and getKey let it tell unsaved objects from stored ones.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.Reminders;

/** 
 * DAO for table "REMINDERS".
*/
public class RemindersDao extends AbstractDao<Reminders, Long> {

    public static final String TABLENAME = "REMINDERS";

    /**
     * Properties of entity Reminders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the field id to the "_id" column, and the fourth argument, true, marks it
         * as the primary key. Every ordinal here must equal the column's position in createTable,
         * because the bind and cursor indices are derived from it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Reminder_id = new Property(2, String.class, "reminder_id", false, "REMINDER_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Reminder_time = new Property(4, String.class, "reminder_time", false, "REMINDER_TIME");
        public final static Property Reminder_repeat = new Property(5, int.class, "reminder_repeat", false, "REMINDER_REPEAT");
        public final static Property Alarm_status = new Property(6, int.class, "alarm_status", false, "ALARM_STATUS");
        public final static Property Deleted = new Property(7, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(8, int.class, "syncType", false, "SYNC_TYPE");
    }


    public RemindersDao(DaoConfig config) {
        super(config);
    }
    
    public RemindersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists. With true, an
        // existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id an alias of the SQLite rowid, so a row
        // inserted with a NULL id gets a new, increasing id. The other INTEGER columns are NOT
        // NULL, matching the primitive fields that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"REMINDERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"REMINDER_ID\" TEXT," + // 2: reminder_id
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"REMINDER_TIME\" TEXT," + // 4: reminder_time
                "\"REMINDER_REPEAT\" INTEGER NOT NULL ," + // 5: reminder_repeat
                "\"ALARM_STATUS\" INTEGER NOT NULL ," + // 6: alarm_status
                "\"DELETED\" INTEGER NOT NULL ," + // 7: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL);"); // 8: syncType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMINDERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Reminders entity) {
        // Statements are reused from one entity to the next. Clearing resets every parameter to
        // NULL, so a null field skipped below is stored as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite assigns the rowid; for example, the
        // first row inserted into an empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String reminder_id = entity.getReminder_id();
        if (reminder_id != null) {
            stmt.bindString(3, reminder_id);
        }
        stmt.bindLong(4, entity.getType());
 
        String reminder_time = entity.getReminder_time();
        if (reminder_time != null) {
            stmt.bindString(5, reminder_time);
        }
        stmt.bindLong(6, entity.getReminder_repeat());
        stmt.bindLong(7, entity.getAlarm_status());
        stmt.bindLong(8, entity.getDeleted());
        stmt.bindLong(9, entity.getSyncType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Reminders entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String reminder_id = entity.getReminder_id();
        if (reminder_id != null) {
            stmt.bindString(3, reminder_id);
        }
        stmt.bindLong(4, entity.getType());
 
        String reminder_time = entity.getReminder_time();
        if (reminder_time != null) {
            stmt.bindString(5, reminder_time);
        }
        stmt.bindLong(6, entity.getReminder_repeat());
        stmt.bindLong(7, entity.getAlarm_status());
        stmt.bindLong(8, entity.getDeleted());
        stmt.bindLong(9, entity.getSyncType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. It is nonzero when the query
        // places other columns before this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Reminders readEntity(Cursor cursor, int offset) {
        // Cursor indices are offset plus the Properties ordinal; with offset 9, columns 9 to 17
        // are read. Nullable columns are checked with isNull first so that SQL NULL becomes Java
        // null.
        Reminders entity = new Reminders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reminder_id
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reminder_time
            cursor.getInt(offset + 5), // reminder_repeat
            cursor.getInt(offset + 6), // alarm_status
            cursor.getInt(offset + 7), // deleted
            cursor.getInt(offset + 8) // syncType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Reminders entity, int offset) {
        // Overwrites every field of an existing instance, so a cached object can be refreshed in
        // place without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setReminder_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setReminder_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReminder_repeat(cursor.getInt(offset + 5));
        entity.setAlarm_status(cursor.getInt(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
        entity.setSyncType(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Reminders entity, long rowId) {
        // Writes the inserted rowId back into the entity, so a later update or delete of the same
        // object addresses the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Reminders entity) {
        // Returns null for a null entity instead of throwing. hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reminders entity) {
        // greenDAO's save() calls update when this is true and insert when it is false.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits update() calls for this entity type.
        return true;
    }
    
}
