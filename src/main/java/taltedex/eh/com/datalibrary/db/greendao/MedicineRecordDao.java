/*
 * Maps MedicineRecord objects to rows of the MEDICINE_RECORD table through greenDAO's AbstractDao,
 * keyed by the Long _id column. Each Property ordinal is that field's column position in
 * createTable, its cursor offset in readEntity and, plus one, its bind slot in bindValues, so
 * those must change together. MEDICINE_ID here is plain nullable TEXT with no UNIQUE constraint,
 * so the table allows many rows with the same medicineId. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;

/** 
 * DAO for table "MEDICINE_RECORD".
*/
public class MedicineRecordDao extends AbstractDao<MedicineRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MEDICINE_RECORD";

    /**
     * Properties of entity MedicineRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key; for example RecordDate, ordinal 3, is read at offset + 3 and
         * bound at slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MedicineId = new Property(2, String.class, "medicineId", false, "MEDICINE_ID");
        public final static Property RecordDate = new Property(3, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property Deleted = new Property(4, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(5, int.class, "syncType", false, "SYNC_TYPE");
    }


    public MedicineRecordDao(DaoConfig config) {
        super(config);
    }
    
    public MedicineRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call harmless; without it the CREATE fails on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // medicineId and recordDate are the only nullable columns. _id is the rowid alias, and
        // AUTOINCREMENT stops the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICINE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MEDICINE_ID\" TEXT," + // 2: medicineId
                "\"RECORD_DATE\" TEXT," + // 3: recordDate
                "\"DELETED\" INTEGER NOT NULL ," + // 4: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL);"); // 5: syncType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping an absent table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICINE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedicineRecord entity) {
        // The null-checked slots below are skipped rather than bound, so clearing first stops a
        // previous entity's values from carrying over into a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id means NULL, which lets SQLite pick the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        // Null strings stay unbound and are stored as NULL, which both of these columns allow.
        String medicineId = entity.getMedicineId();
        if (medicineId != null) {
            stmt.bindString(3, medicineId);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(4, recordDate);
        }
        // deleted and syncType are primitives, always bound, into slots 5 and 6.
        stmt.bindLong(5, entity.getDeleted());
        stmt.bindLong(6, entity.getSyncType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MedicineRecord entity) {
        // Mirror of the DatabaseStatement overload for the raw SQLiteStatement; both must be kept
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String medicineId = entity.getMedicineId();
        if (medicineId != null) {
            stmt.bindString(3, medicineId);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(4, recordDate);
        }
        stmt.bindLong(5, entity.getDeleted());
        stmt.bindLong(6, entity.getSyncType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MedicineRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, with null checks only on the nullable
        // columns.
        MedicineRecord entity = new MedicineRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // medicineId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordDate
            cursor.getInt(offset + 4), // deleted
            cursor.getInt(offset + 5) // syncType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MedicineRecord entity, int offset) {
        // Refills an existing entity from the same columns and offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMedicineId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeleted(cursor.getInt(offset + 4));
        entity.setSyncType(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MedicineRecord entity, long rowId) {
        // rowId equals _id here, so storing it gives the inserted entity its key for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MedicineRecord entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MedicineRecord entity) {
        // Needs a non-null entity; true means it already has a database id.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class this entity's fields may be set in place, as the setters above do.
        return true;
    }
    
}
