/*
 * Maps AlgData objects to rows of the ALG_DATA SQLite table for greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads and refreshes entities. Column order is
 * fixed in four places that must agree: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based bind positions (ordinal + 1) and the cursor reads (offset + ordinal). Adding or moving a
 * column means changing all four together. SQLite fills the Long primary key on insert and it is
 * copied back into the entity. A unique index allows at most one row per DATA_USER_ID.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.AlgData;

/** 
 * DAO for table "ALG_DATA".
*/
public class AlgDataDao extends AbstractDao<AlgData, Long> {

    /**
     * The SQL strings below spell the table name out themselves, so changing this constant alone
     * would not rename the table they create or drop.
     */
    public static final String TABLENAME = "ALG_DATA";

    /**
     * Properties of entity AlgData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id and the only boxed, nullable property. Every other
         * property is a primitive, which is why its column is NOT NULL and the readers fetch it
         * without an isNull check.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data_user_id = new Property(1, long.class, "data_user_id", false, "DATA_USER_ID");
        /**
         * Float properties live in REAL columns: they are bound with bindDouble and read back with
         * getFloat, so a value such as 14.5f comes back unchanged.
         */
        public final static Property Data_average_luteum_phase_length = new Property(2, float.class, "data_average_luteum_phase_length", false, "DATA_AVERAGE_LUTEUM_PHASE_LENGTH");
        public final static Property Data_average_menstruation_length = new Property(3, float.class, "data_average_menstruation_length", false, "DATA_AVERAGE_MENSTRUATION_LENGTH");
        public final static Property Data_average_cycle_length = new Property(4, float.class, "data_average_cycle_length", false, "DATA_AVERAGE_CYCLE_LENGTH");
        public final static Property Data_abnormal_case_alert = new Property(5, int.class, "data_abnormal_case_alert", false, "DATA_ABNORMAL_CASE_ALERT");
        public final static Property Data_menstruation_error_length = new Property(6, float.class, "data_menstruation_error_length", false, "DATA_MENSTRUATION_ERROR_LENGTH");
        public final static Property Data_valid_cycle_count = new Property(7, int.class, "data_valid_cycle_count", false, "DATA_VALID_CYCLE_COUNT");
        public final static Property Data_cycle_error_length = new Property(8, float.class, "data_cycle_error_length", false, "DATA_CYCLE_ERROR_LENGTH");
        /**
         * Kept as a long in an INTEGER column, so the full 64-bit range survives both binding and
         * reading.
         */
        public final static Property Data_menstruation_start_forecast = new Property(9, long.class, "data_menstruation_start_forecast", false, "DATA_MENSTRUATION_START_FORECAST");
        public final static Property Deleted = new Property(10, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(11, int.class, "syncType", false, "SYNC_TYPE");
    }


    public AlgDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the table configuration.
     */
    public AlgDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index. With ifNotExists true, a second
        // call does nothing; with false, it fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick an _id larger than any used before in this table, so ids
        // of deleted rows are not handed out again. The UNIQUE index on DATA_USER_ID makes a plain
        // insert of a second row for an existing user id fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"ALG_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_USER_ID\" INTEGER NOT NULL ," + // 1: data_user_id
                "\"DATA_AVERAGE_LUTEUM_PHASE_LENGTH\" REAL NOT NULL ," + // 2: data_average_luteum_phase_length
                "\"DATA_AVERAGE_MENSTRUATION_LENGTH\" REAL NOT NULL ," + // 3: data_average_menstruation_length
                "\"DATA_AVERAGE_CYCLE_LENGTH\" REAL NOT NULL ," + // 4: data_average_cycle_length
                "\"DATA_ABNORMAL_CASE_ALERT\" INTEGER NOT NULL ," + // 5: data_abnormal_case_alert
                "\"DATA_MENSTRUATION_ERROR_LENGTH\" REAL NOT NULL ," + // 6: data_menstruation_error_length
                "\"DATA_VALID_CYCLE_COUNT\" INTEGER NOT NULL ," + // 7: data_valid_cycle_count
                "\"DATA_CYCLE_ERROR_LENGTH\" REAL NOT NULL ," + // 8: data_cycle_error_length
                "\"DATA_MENSTRUATION_START_FORECAST\" INTEGER NOT NULL ," + // 9: data_menstruation_start_forecast
                "\"DELETED\" INTEGER NOT NULL ," + // 10: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL );"); // 11: syncType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALG_DATA_DATA_USER_ID" +
                " ON \"ALG_DATA\" (\"DATA_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error. Dropping the
        // table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALG_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlgData entity) {
        // Clearing first matters when a statement is reused for several entities. A null id below
        // leaves parameter 1 unbound, so it is NULL and SQLite assigns a fresh _id instead of the
        // previous entity's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter n carries the property with ordinal n - 1; for example, data_user_id (ordinal
        // 1) goes to parameter 2. int getters are widened by bindLong and float getters by
        // bindDouble.
        stmt.bindLong(2, entity.getData_user_id());
        stmt.bindDouble(3, entity.getData_average_luteum_phase_length());
        stmt.bindDouble(4, entity.getData_average_menstruation_length());
        stmt.bindDouble(5, entity.getData_average_cycle_length());
        stmt.bindLong(6, entity.getData_abnormal_case_alert());
        stmt.bindDouble(7, entity.getData_menstruation_error_length());
        stmt.bindLong(8, entity.getData_valid_cycle_count());
        stmt.bindDouble(9, entity.getData_cycle_error_length());
        stmt.bindLong(10, entity.getData_menstruation_start_forecast());
        stmt.bindLong(11, entity.getDeleted());
        stmt.bindLong(12, entity.getSyncType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlgData entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw Android statement. The
        // two must stay identical, or rows written through one path would differ from rows written
        // through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getData_user_id());
        stmt.bindDouble(3, entity.getData_average_luteum_phase_length());
        stmt.bindDouble(4, entity.getData_average_menstruation_length());
        stmt.bindDouble(5, entity.getData_average_cycle_length());
        stmt.bindLong(6, entity.getData_abnormal_case_alert());
        stmt.bindDouble(7, entity.getData_menstruation_error_length());
        stmt.bindLong(8, entity.getData_valid_cycle_count());
        stmt.bindDouble(9, entity.getData_cycle_error_length());
        stmt.bindLong(10, entity.getData_menstruation_start_forecast());
        stmt.bindLong(11, entity.getDeleted());
        stmt.bindLong(12, entity.getSyncType());
    }

    @Override
    protected final Long updateKeyAfterInsert(AlgData entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so later updates, deletes or key
        // lookups on this same object reach its row. Because _id is an INTEGER PRIMARY KEY, the
        // rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AlgData entity) {
        // Yields null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlgData entity) {
        // True once an id is present, for example after updateKeyAfterInsert has run or after the
        // entity was read from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that AlgData instances can be overwritten in place, which the three-argument
        // readEntity below does through setters.
        return true;
    }
    
    @Override
    public AlgData readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 5, id comes
        // from column 5, data_user_id from column 6 and syncType from column 16. Only id is
        // checked with isNull, because every other column is NOT NULL.
        AlgData entity = new AlgData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // data_user_id
            cursor.getFloat(offset + 2), // data_average_luteum_phase_length
            cursor.getFloat(offset + 3), // data_average_menstruation_length
            cursor.getFloat(offset + 4), // data_average_cycle_length
            cursor.getInt(offset + 5), // data_abnormal_case_alert
            cursor.getFloat(offset + 6), // data_menstruation_error_length
            cursor.getInt(offset + 7), // data_valid_cycle_count
            cursor.getFloat(offset + 8), // data_cycle_error_length
            cursor.getLong(offset + 9), // data_menstruation_start_forecast
            cursor.getInt(offset + 10), // deleted
            cursor.getInt(offset + 11) // syncType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlgData entity, int offset) {
        // Overwrites every field of an existing instance, in the same column order as the reader
        // above, so the object matches the row afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_user_id(cursor.getLong(offset + 1));
        entity.setData_average_luteum_phase_length(cursor.getFloat(offset + 2));
        entity.setData_average_menstruation_length(cursor.getFloat(offset + 3));
        entity.setData_average_cycle_length(cursor.getFloat(offset + 4));
        entity.setData_abnormal_case_alert(cursor.getInt(offset + 5));
        entity.setData_menstruation_error_length(cursor.getFloat(offset + 6));
        entity.setData_valid_cycle_count(cursor.getInt(offset + 7));
        entity.setData_cycle_error_length(cursor.getFloat(offset + 8));
        entity.setData_menstruation_start_forecast(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
        entity.setSyncType(cursor.getInt(offset + 11));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when it holds NULL, without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
