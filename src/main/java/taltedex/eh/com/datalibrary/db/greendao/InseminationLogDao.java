/*
 * Maps InseminationLog objects to the seven-column INSEMINATION_LOG table for greenDAO, keyed by a
 * caller-supplied text id. Schema methods create and drop the table. bindValues writes an object
 * into a statement, readEntity rebuilds or refreshes an object from a cursor row, and the key
 * methods report the id. Column order in createTable, Property ordinals, bind indexes (ordinal
 * plus one) and cursor offsets must stay aligned.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.InseminationLog;

/** 
 * DAO for table "INSEMINATION_LOG".
*/
public class InseminationLogDao extends AbstractDao<InseminationLog, String> {

    public static final String TABLENAME = "INSEMINATION_LOG";

    /**
     * Properties of entity InseminationLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property TriggerShotDate = new Property(3, String.class, "triggerShotDate", false, "TRIGGER_SHOT_DATE");
        /**
         * The only primitive column; ordinal 4 puts it at bind index 5 and cursor column offset +
         * 4.
         */
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property RecordId = new Property(5, String.class, "recordId", false, "RECORD_ID");
        public final static Property _applyTypes = new Property(6, String.class, "_applyTypes", false, "_APPLY_TYPES");
    }


    public InseminationLogDao(DaoConfig config) {
        super(config);
    }
    
    public InseminationLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except ID and USER_ID accepts NULL; ID must be set by the caller, since no
        // value is generated for a TEXT key.
        db.execSQL("CREATE TABLE " + constraint + "\"INSEMINATION_LOG\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"TYPE\" TEXT," + // 2: type
                "\"TRIGGER_SHOT_DATE\" TEXT," + // 3: triggerShotDate
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"RECORD_ID\" TEXT," + // 5: recordId
                "\"_APPLY_TYPES\" TEXT);"); // 6: _applyTypes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSEMINATION_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InseminationLog entity) {
        // Clearing first means a null field left unbound is written as NULL, not as whatever the
        // reused statement held before.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String triggerShotDate = entity.getTriggerShotDate();
        if (triggerShotDate != null) {
            stmt.bindString(4, triggerShotDate);
        }
        // Bound unconditionally because a primitive long cannot be null, satisfying the NOT NULL
        // column.
        stmt.bindLong(5, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(6, recordId);
        }
 
        String _applyTypes = entity.get_applyTypes();
        if (_applyTypes != null) {
            stmt.bindString(7, _applyTypes);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; index order and null
     * checks must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InseminationLog entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String triggerShotDate = entity.getTriggerShotDate();
        if (triggerShotDate != null) {
            stmt.bindString(4, triggerShotDate);
        }
        stmt.bindLong(5, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(6, recordId);
        }
 
        String _applyTypes = entity.get_applyTypes();
        if (_applyTypes != null) {
            stmt.bindString(7, _applyTypes);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read, with NULL mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public InseminationLog readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 2 the id comes from column 2 and
        // _applyTypes from column 8; userId uses getLong with no null check because its column is
        // NOT NULL.
        InseminationLog entity = new InseminationLog( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // triggerShotDate
            cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // _applyTypes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InseminationLog entity, int offset) {
        // Overwrites each field of a held instance, the id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTriggerShotDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setRecordId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_applyTypes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(InseminationLog entity, long rowId) {
        // The rowid SQLite assigns is not the key, so the entity's own id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(InseminationLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InseminationLog entity) {
        // Dereferences the entity, so callers must pass non-null; true only when an id is present.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks InseminationLog as updatable, consistent with the setter-based readEntity
        // overload.
        return true;
    }
    
}
