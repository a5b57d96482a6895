/*
 * Stores Temperature objects in the TEMPERATURE SQLite table through greenDAO's AbstractDao, keyed
 * by a Long row id. The Properties ordinals, the createTable column list, the bindValues indices
 * (ordinal + 1) and the readEntity offsets describe the same thirteen columns in the same order.
 * The temperature, measure_date and record_id columns are NOT NULL even though their fields are
 * nullable Strings. A cached query also returns every row whose RECORD_ID equals a given value,
 * built once and then reused with a new parameter on each call.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;


import taltedex.eh.com.datalibrary.db.entity.Temperature;

/** 
 * DAO for table "TEMPERATURE".
*/
public class TemperatureDao extends AbstractDao<Temperature, Long> {

    public static final String TABLENAME = "TEMPERATURE";

    /**
     * Properties of entity Temperature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps the field id to the rowid alias column "_id"; the true argument marks it as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Temperature = new Property(2, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Measure_date = new Property(3, String.class, "measure_date", false, "MEASURE_DATE");
        /**
         * The column name "IS__BBT" differs from the field name "is_BBT"; SQL written by hand must
         * use the column name.
         */
        public final static Property Is_BBT = new Property(4, int.class, "is_BBT", false, "IS__BBT");
        public final static Property Temp_id = new Property(5, String.class, "temp_id", false, "TEMP_ID");
        public final static Property Edit_date = new Property(6, String.class, "edit_date", false, "EDIT_DATE");
        public final static Property Deleted = new Property(7, int.class, "deleted", false, "DELETED");
        public final static Property Record_id = new Property(8, String.class, "record_id", false, "RECORD_ID");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property SyncType = new Property(10, int.class, "syncType", false, "SYNC_TYPE");
        /**
         * createTime is a nullable Long, unlike the primitive int fields, so it is bound and read
         * with null checks.
         */
        public final static Property CreateTime = new Property(11, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property InterferenceTag = new Property(12, String.class, "interferenceTag", false, "INTERFERENCE_TAG");
    }

    /**
     * Built lazily on first use by _queryBtrecord_Temperatures and then reused for every later
     * call.
     */
    private Query<Temperature> btrecord_TemperaturesQuery;

    public TemperatureDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Picks between failing on an existing table (false) and skipping creation (true).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEMPERATURE, MEASURE_DATE and RECORD_ID are NOT NULL. Inserting an entity whose matching
        // String field is null is rejected by SQLite, because such fields stay unbound and
        // therefore NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"TEMPERATURE\" TEXT NOT NULL ," + // 2: temperature
                "\"MEASURE_DATE\" TEXT NOT NULL ," + // 3: measure_date
                "\"IS__BBT\" INTEGER NOT NULL ," + // 4: is_BBT
                "\"TEMP_ID\" TEXT," + // 5: temp_id
                "\"EDIT_DATE\" TEXT," + // 6: edit_date
                "\"DELETED\" INTEGER NOT NULL ," + // 7: deleted
                "\"RECORD_ID\" TEXT NOT NULL ," + // 8: record_id
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 10: syncType
                "\"CREATE_TIME\" INTEGER," + // 11: createTime
                "\"INTERFERENCE_TAG\" TEXT);"); // 12: interferenceTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Temperature entity) {
        // The statement is reused, so clearing sets every parameter back to NULL. Without it, any
        // null field below would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite assigns the next rowid, which
        // updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            // Skipped when null, leaving NULL in a NOT NULL column, so the insert fails instead of
            // storing an empty temperature.
            stmt.bindString(3, temperature);
        }
 
        String measure_date = entity.getMeasure_date();
        if (measure_date != null) {
            stmt.bindString(4, measure_date);
        }
        // Index 5 matches ordinal 4. Primitive int and long fields like this one are bound without
        // checks.
        stmt.bindLong(5, entity.getIs_BBT());
 
        String temp_id = entity.getTemp_id();
        if (temp_id != null) {
            stmt.bindString(6, temp_id);
        }
 
        String edit_date = entity.getEdit_date();
        if (edit_date != null) {
            stmt.bindString(7, edit_date);
        }
        stmt.bindLong(8, entity.getDeleted());
 
        String record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindString(9, record_id);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getSyncType());
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Index 12 matches ordinal 11. A null createTime is stored as NULL, which this column
            // allows.
            stmt.bindLong(12, createTime);
        }
 
        String interferenceTag = entity.getInterferenceTag();
        if (interferenceTag != null) {
            stmt.bindString(13, interferenceTag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Temperature entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(3, temperature);
        }
 
        String measure_date = entity.getMeasure_date();
        if (measure_date != null) {
            stmt.bindString(4, measure_date);
        }
        stmt.bindLong(5, entity.getIs_BBT());
 
        String temp_id = entity.getTemp_id();
        if (temp_id != null) {
            stmt.bindString(6, temp_id);
        }
 
        String edit_date = entity.getEdit_date();
        if (edit_date != null) {
            stmt.bindString(7, edit_date);
        }
        stmt.bindLong(8, entity.getDeleted());
 
        String record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindString(9, record_id);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getSyncType());
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(12, createTime);
        }
 
        String interferenceTag = entity.getInterferenceTag();
        if (interferenceTag != null) {
            stmt.bindString(13, interferenceTag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the cursor index of this entity's first column. It yields null
        // for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Temperature readEntity(Cursor cursor, int offset) {
        // Reads thirteen consecutive columns from offset in ordinal order; with offset 0,
        // record_id is index 8 and interferenceTag is index 12. Nullable columns pass through
        // isNull so that SQL NULL becomes Java null.
        Temperature entity = new Temperature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // temperature
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // measure_date
            cursor.getInt(offset + 4), // is_BBT
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // temp_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // edit_date
            cursor.getInt(offset + 7), // deleted
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // record_id
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // syncType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // interferenceTag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Temperature entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping as the
        // constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTemperature(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeasure_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_BBT(cursor.getInt(offset + 4));
        entity.setTemp_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEdit_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
        entity.setRecord_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setSyncType(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setInterferenceTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Temperature entity, long rowId) {
        // Stores the rowId from the insert in the entity, so later update or delete calls on the
        // same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Temperature entity) {
        if(entity != null) {
            // A null entity yields null rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Temperature entity) {
        // save() inserts when this is false and updates when it is true. A null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits update() on these entities.
        return true;
    }
    
    /** Internal query to resolve the "temperatures" to-many relationship of Btrecord. */
    public List<Temperature> _queryBtrecord_Temperatures(String record_id) {
        // Locks the DAO so that two threads calling at the same time build the shared query only
        // once.
        synchronized (this) {
            if (btrecord_TemperaturesQuery == null) {
                QueryBuilder<Temperature> queryBuilder = queryBuilder();
                // The condition is created with a null value; every call replaces parameter 0 with
                // record_id before running, so the stored value is never used as is.
                queryBuilder.where(Properties.Record_id.eq(null));
                btrecord_TemperaturesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not disturb the same query running on another thread.
        Query<Temperature> query = btrecord_TemperaturesQuery.forCurrentThread();
        // Parameter 0 is the RECORD_ID comparison; for example, "r1" selects all rows whose
        // RECORD_ID is "r1".
        query.setParameter(0, record_id);
        // Runs the query and returns every matching row as an entity, or an empty list when
        // nothing matches.
        return query.list();
    }

}
