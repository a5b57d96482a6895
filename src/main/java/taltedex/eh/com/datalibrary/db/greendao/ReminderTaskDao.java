/*
 * Maps ReminderTask objects to rows of the REMINDER_TASK table for greenDAO's AbstractDao. Both
 * bindValues overloads write thirteen fields into statement parameters 1 to 13. The readEntity
 * methods read them back from cursor columns offset+0 to offset+12, so column order, Properties
 * indexes, bind positions and offsets must stay aligned. The first seven columns are nullable: the
 * _id key and six Strings. The last six are NOT NULL: four long time values and two booleans
 * stored as integer 1 or 0.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.ReminderTask;

/** 
 * DAO for table "REMINDER_TASK".
*/
public class ReminderTaskDao extends AbstractDao<ReminderTask, Long> {

    public static final String TABLENAME = "REMINDER_TASK";

    /**
     * Properties of entity ReminderTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, in column _id, at index 0 and therefore at cursor offset + 0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property ReminderId = new Property(2, String.class, "reminderId", false, "REMINDER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Notification = new Property(4, String.class, "notification", false, "NOTIFICATION");
        public final static Property RepeatType = new Property(5, String.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property ReminderType = new Property(6, String.class, "reminderType", false, "REMINDER_TYPE");
        /**
         * The four time fields are long primitives in INTEGER NOT NULL columns. They are stored as
         * given with no conversion or ordering check, so an endTime before startTime is accepted.
         */
        public final static Property RepeatRemTime = new Property(7, long.class, "repeatRemTime", false, "REPEAT_REM_TIME");
        public final static Property StartTime = new Property(8, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(9, long.class, "endTime", false, "END_TIME");
        public final static Property ExecuteTime = new Property(10, long.class, "executeTime", false, "EXECUTE_TIME");
        /**
         * Both booleans are declared INTEGER NOT NULL and converted to 1 or 0 on write and from
         * nonzero-means-true on read.
         */
        public final static Property HaveOvu = new Property(11, boolean.class, "haveOvu", false, "HAVE_OVU");
        public final static Property IsChooseStartAndEnd = new Property(12, boolean.class, "isChooseStartAndEnd", false, "IS_CHOOSE_START_AND_END");
    }


    public ReminderTaskDao(DaoConfig config) {
        super(config);
    }
    
    public ReminderTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS "REMINDER_TASK" (...), which is a no-op on an
        // existing table; false makes execSQL fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMINDER_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userID
                "\"REMINDER_ID\" TEXT," + // 2: reminderId
                "\"TITLE\" TEXT," + // 3: title
                "\"NOTIFICATION\" TEXT," + // 4: notification
                "\"REPEAT_TYPE\" TEXT," + // 5: repeatType
                "\"REMINDER_TYPE\" TEXT," + // 6: reminderType
                "\"REPEAT_REM_TIME\" INTEGER NOT NULL ," + // 7: repeatRemTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 8: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 9: endTime
                "\"EXECUTE_TIME\" INTEGER NOT NULL ," + // 10: executeTime
                "\"HAVE_OVU\" INTEGER NOT NULL ," + // 11: haveOvu
                "\"IS_CHOOSE_START_AND_END\" INTEGER NOT NULL);"); // 12: isChooseStartAndEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing; true skips the drop
        // silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMINDER_TASK\"";
        db.execSQL(sql);
    }

    /**
     * The seven nullable fields at positions 1 to 7 are bound only when non-null. Positions 8 to
     * 13 are always bound because they come from primitives.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReminderTask entity) {
        // The statement may be reused across entities, so clearing stops a skipped null String
        // from inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String reminderId = entity.getReminderId();
        if (reminderId != null) {
            stmt.bindString(3, reminderId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String notification = entity.getNotification();
        if (notification != null) {
            stmt.bindString(5, notification);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(6, repeatType);
        }
 
        String reminderType = entity.getReminderType();
        if (reminderType != null) {
            stmt.bindString(7, reminderType);
        }
        // Time values are bound as they are. For example, an executeTime of 0 is written as 0, not
        // NULL.
        stmt.bindLong(8, entity.getRepeatRemTime());
        stmt.bindLong(9, entity.getStartTime());
        stmt.bindLong(10, entity.getEndTime());
        stmt.bindLong(11, entity.getExecuteTime());
        // true becomes 1 and false becomes 0, which keeps the NOT NULL columns filled.
        stmt.bindLong(12, entity.getHaveOvu() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsChooseStartAndEnd() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReminderTask entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String reminderId = entity.getReminderId();
        if (reminderId != null) {
            stmt.bindString(3, reminderId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String notification = entity.getNotification();
        if (notification != null) {
            stmt.bindString(5, notification);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(6, repeatType);
        }
 
        String reminderType = entity.getReminderType();
        if (reminderType != null) {
            stmt.bindString(7, reminderType);
        }
        stmt.bindLong(8, entity.getRepeatRemTime());
        stmt.bindLong(9, entity.getStartTime());
        stmt.bindLong(10, entity.getEndTime());
        stmt.bindLong(11, entity.getExecuteTime());
        stmt.bindLong(12, entity.getHaveOvu() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsChooseStartAndEnd() ? 1L: 0L);
    }

    /**
     * offset is where this entity's columns begin in the cursor row; the key is the first of them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Only the first seven columns are null-checked. The time columns go straight into long
     * arguments, and the two flags become true for any nonzero value, so a stored 5 reads as true.
     */
    @Override
    public ReminderTask readEntity(Cursor cursor, int offset) {
        ReminderTask entity = new ReminderTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reminderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notification
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // repeatType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reminderType
            cursor.getLong(offset + 7), // repeatRemTime
            cursor.getLong(offset + 8), // startTime
            cursor.getLong(offset + 9), // endTime
            cursor.getLong(offset + 10), // executeTime
            cursor.getShort(offset + 11) != 0, // haveOvu
            cursor.getShort(offset + 12) != 0 // isChooseStartAndEnd
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, using the same column-to-field mapping as
     * the constructor variant.
     */
    @Override
    public void readEntity(Cursor cursor, ReminderTask entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReminderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotification(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRepeatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReminderType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepeatRemTime(cursor.getLong(offset + 7));
        entity.setStartTime(cursor.getLong(offset + 8));
        entity.setEndTime(cursor.getLong(offset + 9));
        entity.setExecuteTime(cursor.getLong(offset + 10));
        // getShort(...) != 0 treats any nonzero integer as true. This matches the 1 that
        // bindValues writes, but it also accepts other values.
        entity.setHaveOvu(cursor.getShort(offset + 11) != 0);
        entity.setIsChooseStartAndEnd(cursor.getShort(offset + 12) != 0);
     }
    
    /**
     * Writes the rowid from the insert into _id and returns it as the key. For example, rowid 9
     * leaves get_id() returning 9.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReminderTask entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(ReminderTask entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null. The result is false when no _id has been set or assigned by an
     * insert.
     */
    @Override
    public boolean hasKey(ReminderTask entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
