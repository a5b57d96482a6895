/*
 * Maps BtrecordPeriodTxnItem objects to a ten-column SQLite table for the greenDAO AbstractDao
 * base, which drives inserts, updates and loads through these callbacks. The column order fixed by
 * the Properties ordinals is repeated in createTable, in the 1-based bind indexes of both
 * bindValues overloads and in the offset-relative reads of readKey and both readEntity methods, so
 * a column added or moved must change all of them together. The existed_before flag is the one
 * boolean column: it is written as 1 or 0 and read back by testing for non-zero. Ids come from
 * SQLite on insert and are copied back by updateKeyAfterInsert.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.BtrecordPeriodTxnItem;

/** 
 * DAO for table "BTRECORD_PERIOD_TXN_ITEM".
*/
public class BtrecordPeriodTxnItemDao extends AbstractDao<BtrecordPeriodTxnItem, Long> {

    /**
     * Kept equal to the quoted name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "BTRECORD_PERIOD_TXN_ITEM";

    /**
     * Properties of entity BtrecordPeriodTxnItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 9 and equal each column's position in createTable; Id is the sole
         * primary key, boxed as Long so it can be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Operation_id = new Property(1, String.class, "operation_id", false, "OPERATION_ID");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Record_date = new Property(3, String.class, "record_date", false, "RECORD_DATE");
        /**
         * Declared as boolean.class but stored in an INTEGER NOT NULL column; the conversion
         * happens in bindValues and readEntity.
         */
        public final static Property Existed_before = new Property(4, boolean.class, "existed_before", false, "EXISTED_BEFORE");
        /**
         * The int and long properties are primitives and map to NOT NULL columns, so they are
         * bound and read without null checks.
         */
        public final static Property Before_period_property = new Property(5, int.class, "before_period_property", false, "BEFORE_PERIOD_PROPERTY");
        public final static Property Target_period_property = new Property(6, int.class, "target_period_property", false, "TARGET_PERIOD_PROPERTY");
        public final static Property Target_record_id = new Property(7, String.class, "target_record_id", false, "TARGET_RECORD_ID");
        public final static Property Target_create_time = new Property(8, long.class, "target_create_time", false, "TARGET_CREATE_TIME");
        public final static Property Target_edit_date = new Property(9, String.class, "target_edit_date", false, "TARGET_EDIT_DATE");
    }


    public BtrecordPeriodTxnItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant also passes the DaoSession to the base class; otherwise both forms just
     * forward the config.
     */
    public BtrecordPeriodTxnItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS
        // "BTRECORD_PERIOD_TXN_ITEM" (...), which succeeds when the table is already present;
        // false makes SQLite reject an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BTRECORD_PERIOD_TXN_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATION_ID\" TEXT," + // 1: operation_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"RECORD_DATE\" TEXT," + // 3: record_date
                "\"EXISTED_BEFORE\" INTEGER NOT NULL ," + // 4: existed_before
                "\"BEFORE_PERIOD_PROPERTY\" INTEGER NOT NULL ," + // 5: before_period_property
                "\"TARGET_PERIOD_PROPERTY\" INTEGER NOT NULL ," + // 6: target_period_property
                "\"TARGET_RECORD_ID\" TEXT," + // 7: target_record_id
                "\"TARGET_CREATE_TIME\" INTEGER NOT NULL ," + // 8: target_create_time
                "\"TARGET_EDIT_DATE\" TEXT);"); // 9: target_edit_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, SQLite rejects the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BTRECORD_PERIOD_TXN_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reused statement from one entity; parameter index is ordinal plus one, so
     * record_date binds at 4 and target_edit_date at 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BtrecordPeriodTxnItem entity) {
        // Needed because each null string leaves its parameter unbound; clearing turns those into
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is not bound, letting the AUTOINCREMENT key column receive a new value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operation_id = entity.getOperation_id();
        if (operation_id != null) {
            stmt.bindString(2, operation_id);
        }
        stmt.bindLong(3, entity.getUser_id());
 
        String record_date = entity.getRecord_date();
        if (record_date != null) {
            stmt.bindString(4, record_date);
        }
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        stmt.bindLong(5, entity.getExisted_before() ? 1L: 0L);
        stmt.bindLong(6, entity.getBefore_period_property());
        stmt.bindLong(7, entity.getTarget_period_property());
 
        String target_record_id = entity.getTarget_record_id();
        if (target_record_id != null) {
            stmt.bindString(8, target_record_id);
        }
        // Bound without a null check because target_create_time is a primitive long mapped to a
        // NOT NULL column.
        stmt.bindLong(9, entity.getTarget_create_time());
 
        String target_edit_date = entity.getTarget_edit_date();
        if (target_edit_date != null) {
            stmt.bindString(10, target_edit_date);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; both
     * must bind the same indexes so rows written through either path match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BtrecordPeriodTxnItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operation_id = entity.getOperation_id();
        if (operation_id != null) {
            stmt.bindString(2, operation_id);
        }
        stmt.bindLong(3, entity.getUser_id());
 
        String record_date = entity.getRecord_date();
        if (record_date != null) {
            stmt.bindString(4, record_date);
        }
        stmt.bindLong(5, entity.getExisted_before() ? 1L: 0L);
        stmt.bindLong(6, entity.getBefore_period_property());
        stmt.bindLong(7, entity.getTarget_period_property());
 
        String target_record_id = entity.getTarget_record_id();
        if (target_record_id != null) {
            stmt.bindString(8, target_record_id);
        }
        stmt.bindLong(9, entity.getTarget_create_time());
 
        String target_edit_date = entity.getTarget_edit_date();
        if (target_edit_date != null) {
            stmt.bindString(10, target_edit_date);
        }
    }

    /**
     * Reads just the id, found at offset because this entity's columns may follow other columns in
     * the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new entity from ten consecutive columns starting at offset; with offset 0,
     * target_edit_date comes from column 9. Text columns pass through isNull so stored NULLs
     * become Java null.
     */
    @Override
    public BtrecordPeriodTxnItem readEntity(Cursor cursor, int offset) {
        BtrecordPeriodTxnItem entity = new BtrecordPeriodTxnItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operation_id
            cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // record_date
            cursor.getShort(offset + 4) != 0, // existed_before
            cursor.getInt(offset + 5), // before_period_property
            cursor.getInt(offset + 6), // target_period_property
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // target_record_id
            cursor.getLong(offset + 8), // target_create_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // target_edit_date
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place using the same layout, overwriting every field,
     * including nulls, so values from an earlier row cannot remain.
     */
    @Override
    public void readEntity(Cursor cursor, BtrecordPeriodTxnItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperation_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setRecord_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same non-zero test as the constructor path, keeping both readers consistent with the 1/0
        // encoding.
        entity.setExisted_before(cursor.getShort(offset + 4) != 0);
        entity.setBefore_period_property(cursor.getInt(offset + 5));
        entity.setTarget_period_property(cursor.getInt(offset + 6));
        entity.setTarget_record_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTarget_create_time(cursor.getLong(offset + 8));
        entity.setTarget_edit_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * Receives the row id SQLite assigned during insert and stores it so the entity is keyed from
     * then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(BtrecordPeriodTxnItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity and an entity never inserted both yield null.
     */
    @Override
    public Long getKey(BtrecordPeriodTxnItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId on the argument without a guard, so it requires a non-null entity.
     */
    @Override
    public boolean hasKey(BtrecordPeriodTxnItem entity) {
        return entity.getId() != null;
    }

    /**
     * Always true; updateKeyAfterInsert and the in-place readEntity both write into the entity
     * through its setters.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
