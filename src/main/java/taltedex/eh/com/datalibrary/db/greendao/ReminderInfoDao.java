/*
 * Maps ReminderInfo objects to rows of the REMINDER_INFO table for greenDAO's AbstractDao. Both
 * bindValues overloads write the twelve fields into statement parameters 1 to 12. The two
 * readEntity methods read them back from cursor columns offset+0 to offset+11, so column order,
 * Properties indexes, bind positions and offsets must stay aligned. Apart from the _id key and the
 * enable flag, every field is a String, including start, end, repeatTime and timezone. These are
 * stored and returned as text without any parsing here. enable is the only NOT NULL column and is
 * kept as the integer 1 or 0.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.ReminderInfo;

/** 
 * DAO for table "REMINDER_INFO".
*/
public class ReminderInfoDao extends AbstractDao<ReminderInfo, Long> {

    public static final String TABLENAME = "REMINDER_INFO";

    /**
     * Properties of entity ReminderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, in column _id; its index 0 is also the offset read by readKey.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ReminderId = new Property(1, String.class, "reminderId", false, "REMINDER_ID");
        /**
         * SQLite has no boolean type, so this flag is declared INTEGER NOT NULL and converted on
         * every write and read.
         */
        public final static Property Enable = new Property(2, boolean.class, "enable", false, "ENABLE");
        /**
         * end and start are Strings; this class neither parses nor orders them, so any text,
         * including one that does not look like a time, is stored as is.
         */
        public final static Property End = new Property(3, String.class, "end", false, "END");
        public final static Property Notification = new Property(4, String.class, "notification", false, "NOTIFICATION");
        public final static Property ReminderType = new Property(5, String.class, "reminderType", false, "REMINDER_TYPE");
        public final static Property RepeatTime = new Property(6, String.class, "repeatTime", false, "REPEAT_TIME");
        public final static Property RepeatType = new Property(7, String.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property Start = new Property(8, String.class, "start", false, "START");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Timezone = new Property(10, String.class, "timezone", false, "TIMEZONE");
        /**
         * userID is stored as TEXT here, while PREGNANCY_INFO keeps its user_id as an INTEGER.
         */
        public final static Property UserID = new Property(11, String.class, "userID", false, "USER_ID");
    }


    public ReminderInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ReminderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true produces CREATE TABLE IF NOT EXISTS "REMINDER_INFO" (...), which does nothing on an
        // existing table; false makes execSQL fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMINDER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"REMINDER_ID\" TEXT," + // 1: reminderId
                "\"ENABLE\" INTEGER NOT NULL ," + // 2: enable
                "\"END\" TEXT," + // 3: end
                "\"NOTIFICATION\" TEXT," + // 4: notification
                "\"REMINDER_TYPE\" TEXT," + // 5: reminderType
                "\"REPEAT_TIME\" TEXT," + // 6: repeatTime
                "\"REPEAT_TYPE\" TEXT," + // 7: repeatType
                "\"START\" TEXT," + // 8: start
                "\"TITLE\" TEXT," + // 9: title
                "\"TIMEZONE\" TEXT," + // 10: timezone
                "\"USER_ID\" TEXT);"); // 11: userID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent; true makes that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMINDER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Null Strings are left unbound and so become NULL. A null _id lets AUTOINCREMENT choose the
     * rowid on insert. The flag at position 3 is always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReminderInfo entity) {
        // The statement may be reused, so without this step a skipped null field would carry over
        // the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String reminderId = entity.getReminderId();
        if (reminderId != null) {
            stmt.bindString(2, reminderId);
        }
        // true is written as 1 and false as 0. Because it is bound even when false, the NOT NULL
        // column always receives a value.
        stmt.bindLong(3, entity.getEnable() ? 1L: 0L);
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(4, end);
        }
 
        String notification = entity.getNotification();
        if (notification != null) {
            stmt.bindString(5, notification);
        }
 
        String reminderType = entity.getReminderType();
        if (reminderType != null) {
            stmt.bindString(6, reminderType);
        }
 
        String repeatTime = entity.getRepeatTime();
        if (repeatTime != null) {
            stmt.bindString(7, repeatTime);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(8, repeatType);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(9, start);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(11, timezone);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(12, userID);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; a column
     * change must be applied to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReminderInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String reminderId = entity.getReminderId();
        if (reminderId != null) {
            stmt.bindString(2, reminderId);
        }
        stmt.bindLong(3, entity.getEnable() ? 1L: 0L);
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(4, end);
        }
 
        String notification = entity.getNotification();
        if (notification != null) {
            stmt.bindString(5, notification);
        }
 
        String reminderType = entity.getReminderType();
        if (reminderType != null) {
            stmt.bindString(6, reminderType);
        }
 
        String repeatTime = entity.getRepeatTime();
        if (repeatTime != null) {
            stmt.bindString(7, repeatTime);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(8, repeatType);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(9, start);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(11, timezone);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(12, userID);
        }
    }

    /**
     * Reads only column offset + 0; offset is where this entity's columns start in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReminderInfo readEntity(Cursor cursor, int offset) {
        // Each String column is null-checked on its own. enable is read as getShort(...) != 0, so
        // any nonzero value becomes true: a stored 2 reads as true and is written back as 1.
        ReminderInfo entity = new ReminderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reminderId
            cursor.getShort(offset + 2) != 0, // enable
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // end
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notification
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reminderType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // repeatTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repeatType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // start
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // timezone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // userID
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, using the same mapping and the same
     * nonzero-means-true rule for enable as the constructor variant.
     */
    @Override
    public void readEntity(Cursor cursor, ReminderInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReminderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnable(cursor.getShort(offset + 2) != 0);
        entity.setEnd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotification(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReminderType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRepeatTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepeatType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStart(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTimezone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Stores the rowid from the insert in _id. For example, an entity inserted as rowid 4 then
     * returns 4 from get_id() and as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReminderInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields null instead of throwing.
     */
    @Override
    public Long getKey(ReminderInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null. The result is false until _id is set by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ReminderInfo entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
