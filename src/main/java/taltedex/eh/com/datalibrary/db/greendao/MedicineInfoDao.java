/*
 * Maps MedicineInfo objects to rows of the MEDICINE_INFO SQLite table and back, as a greenDAO
 * AbstractDao keyed by the Long _id column. Each Property ordinal is at once that field's column
 * position in createTable, its cursor offset in readEntity and, plus one, its bind slot in
 * bindValues, so those lists must change together. Writes go through one of two identical
 * bindValues overloads, one for greenDAO's Database wrapper and one for the plain Android
 * SQLiteStatement. After an insert, updateKeyAfterInsert stores the new row id in the entity.
 * Reads go through readKey and the two readEntity methods.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;

/** 
 * DAO for table "MEDICINE_INFO".
*/
public class MedicineInfoDao extends AbstractDao<MedicineInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; all three have to agree.
     */
    public static final String TABLENAME = "MEDICINE_INFO";

    /**
     * Properties of entity MedicineInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on the _id column, and the other ordinals follow
         * createTable's column order; for example Name is 4, so it is read at offset + 4 and bound
         * at slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property IntakeNumber = new Property(3, int.class, "intakeNumber", false, "INTAKE_NUMBER");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        /**
         * Declared boolean but held in an INTEGER column as 1 or 0.
         */
        public final static Property Reminder = new Property(5, boolean.class, "reminder", false, "REMINDER");
        public final static Property ReminderTime = new Property(6, String.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Deleted = new Property(7, int.class, "deleted", false, "DELETED");
        /**
         * The only UNIQUE column, so no two rows may share a medicineId, and a plain insert of a
         * duplicate fails with a constraint error.
         */
        public final static Property MedicineId = new Property(8, String.class, "medicineId", false, "MEDICINE_ID");
        public final static Property Reorder = new Property(9, int.class, "reorder", false, "REORDER");
        public final static Property SyncType = new Property(10, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property SystemMedicineType = new Property(11, String.class, "systemMedicineType", false, "SYSTEM_MEDICINE_TYPE");
        public final static Property Category = new Property(12, String.class, "category", false, "CATEGORY");
    }


    public MedicineInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class along with the config.
     */
    public MedicineInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeat call leaves an existing table alone; with false the
        // CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is the SQLite rowid, and AUTOINCREMENT keeps the ids
        // of deleted rows from being reused; NAME and MEDICINE_ID are the only TEXT columns
        // declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICINE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"INTAKE_NUMBER\" INTEGER NOT NULL ," + // 3: intakeNumber
                "\"NAME\" TEXT NOT NULL ," + // 4: name
                "\"REMINDER\" INTEGER NOT NULL ," + // 5: reminder
                "\"REMINDER_TIME\" TEXT," + // 6: reminderTime
                "\"DELETED\" INTEGER NOT NULL ," + // 7: deleted
                "\"MEDICINE_ID\" TEXT NOT NULL UNIQUE ," + // 8: medicineId
                "\"REORDER\" INTEGER NOT NULL ," + // 9: reorder
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 10: syncType
                "\"SYSTEM_MEDICINE_TYPE\" TEXT," + // 11: systemMedicineType
                "\"CATEGORY\" TEXT);"); // 12: category
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from being an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICINE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, binding each field at slot
     * ordinal + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MedicineInfo entity) {
        // A statement may be reused for several entities, and null fields below are skipped rather
        // than bound, so without clearing, a skipped slot would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, which is NULL, so SQLite assigns the next row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound; slots 2 to 4 take userId, type and intakeNumber.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIntakeNumber());
 
        // A null name leaves slot 5 NULL, which the NOT NULL NAME column rejects; the same happens
        // for a null medicineId in slot 9.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        // True is stored as 1L and false as 0L.
        stmt.bindLong(6, entity.getReminder() ? 1L: 0L);
 
        // REMINDER_TIME, SYSTEM_MEDICINE_TYPE and CATEGORY are nullable TEXT, so a null value here
        // is simply stored as NULL.
        String reminderTime = entity.getReminderTime();
        if (reminderTime != null) {
            stmt.bindString(7, reminderTime);
        }
        stmt.bindLong(8, entity.getDeleted());
 
        String medicineId = entity.getMedicineId();
        if (medicineId != null) {
            stmt.bindString(9, medicineId);
        }
        stmt.bindLong(10, entity.getReorder());
        stmt.bindLong(11, entity.getSyncType());
 
        String systemMedicineType = entity.getSystemMedicineType();
        if (systemMedicineType != null) {
            stmt.bindString(12, systemMedicineType);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(13, category);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the raw Android SQLiteStatement; any
     * change to one must be made to the other, or rows would differ by which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedicineInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIntakeNumber());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getReminder() ? 1L: 0L);
 
        String reminderTime = entity.getReminderTime();
        if (reminderTime != null) {
            stmt.bindString(7, reminderTime);
        }
        stmt.bindLong(8, entity.getDeleted());
 
        String medicineId = entity.getMedicineId();
        if (medicineId != null) {
            stmt.bindString(9, medicineId);
        }
        stmt.bindLong(10, entity.getReorder());
        stmt.bindLong(11, entity.getSyncType());
 
        String systemMedicineType = entity.getSystemMedicineType();
        if (systemMedicineType != null) {
            stmt.bindString(12, systemMedicineType);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(13, category);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor row, so _id sits at offset +
     * 0; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at offset; the arguments follow the MedicineInfo
     * constructor, which takes its fields in column order.
     */
    @Override
    public MedicineInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so NULL becomes null, while NOT NULL columns are read
        // straight as long or int; reminder at offset + 5 is read with getShort and counts as true
        // for any nonzero value.
        MedicineInfo entity = new MedicineInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // intakeNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getShort(offset + 5) != 0, // reminder
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reminderTime
            cursor.getInt(offset + 7), // deleted
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // medicineId
            cursor.getInt(offset + 9), // reorder
            cursor.getInt(offset + 10), // syncType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // systemMedicineType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // category
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MedicineInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setIntakeNumber(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A stored 1 reads back as true and 0 as false.
        entity.setReminder(cursor.getShort(offset + 5) != 0);
        entity.setReminderTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
        entity.setMedicineId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReorder(cursor.getInt(offset + 9));
        entity.setSyncType(cursor.getInt(offset + 10));
        entity.setSystemMedicineType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * Because _id is the rowid, rowId is this row's key; writing it back lets later updates and
     * deletes of the same object find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MedicineInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(MedicineInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the id without a null check, so the entity must be non-null; true means it already has
     * a database id.
     */
    @Override
    public boolean hasKey(MedicineInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class the entity's fields may be set in place, as
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
