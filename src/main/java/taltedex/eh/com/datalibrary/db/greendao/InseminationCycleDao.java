/*
 * Stores and loads InseminationCycle objects in the INSEMINATION_CYCLE SQLite table through
 * greenDAO's AbstractDao, keyed by a text id that the caller supplies. createTable and dropTable
 * manage the schema. The base class calls bindValues to fill insert and update statements, readKey
 * and readEntity to turn cursor rows back into objects, and getKey, hasKey and
 * updateKeyAfterInsert to track each object's identity. Twelve columns share one fixed order
 * across the CREATE statement, the Properties ordinals, the bind indexes and the cursor offsets,
 * so a column added or moved must change in all four together.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.InseminationCycle;

/** 
 * DAO for table "INSEMINATION_CYCLE".
*/
public class InseminationCycleDao extends AbstractDao<InseminationCycle, String> {

    public static final String TABLENAME = "INSEMINATION_CYCLE";

    /**
     * Properties of entity InseminationCycle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position in createTable and its cursor index past offset,
         * and the bind index is ordinal plus one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property OralType = new Property(2, String.class, "oralType", false, "ORAL_TYPE");
        /**
         * Declared long.class, so userId has no null case: it maps to INTEGER NOT NULL, is always
         * bound and is read without an isNull check.
         */
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property RecordId = new Property(4, String.class, "recordId", false, "RECORD_ID");
        public final static Property Injectable = new Property(5, String.class, "injectable", false, "INJECTABLE");
        public final static Property Mg = new Property(6, String.class, "mg", false, "MG");
        public final static Property Non = new Property(7, String.class, "non", false, "NON");
        public final static Property Oral = new Property(8, String.class, "oral", false, "ORAL");
        public final static Property OralDate = new Property(9, String.class, "oralDate", false, "ORAL_DATE");
        public final static Property CycleStartDate = new Property(10, String.class, "cycleStartDate", false, "CYCLE_START_DATE");
        public final static Property CycleEndDate = new Property(11, String.class, "cycleEndDate", false, "CYCLE_END_DATE");
    }


    public InseminationCycleDao(DaoConfig config) {
        super(config);
    }
    
    public InseminationCycleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op and repeated calls do not
        // fail; with false, execSQL throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity needs a non-null id before insert;
        // bindValues leaves a null id unbound, it reaches SQLite as NULL and the constraint
        // rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"INSEMINATION_CYCLE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"ORAL_TYPE\" TEXT," + // 2: oralType
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"RECORD_ID\" TEXT," + // 4: recordId
                "\"INJECTABLE\" TEXT," + // 5: injectable
                "\"MG\" TEXT," + // 6: mg
                "\"NON\" TEXT," + // 7: non
                "\"ORAL\" TEXT," + // 8: oral
                "\"ORAL_DATE\" TEXT," + // 9: oralDate
                "\"CYCLE_START_DATE\" TEXT," + // 10: cycleStartDate
                "\"CYCLE_END_DATE\" TEXT);"); // 11: cycleEndDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSEMINATION_CYCLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds ordinal n at index n plus one, e.g. time (ordinal 1) at index 2 and cycleEndDate
     * (ordinal 11) at index 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InseminationCycle entity) {
        // The base class reuses prepared statements across entities, so bindings are cleared
        // first; a null field is then skipped and goes in as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String oralType = entity.getOralType();
        if (oralType != null) {
            stmt.bindString(3, oralType);
        }
        stmt.bindLong(4, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(5, recordId);
        }
 
        String injectable = entity.getInjectable();
        if (injectable != null) {
            stmt.bindString(6, injectable);
        }
 
        String mg = entity.getMg();
        if (mg != null) {
            stmt.bindString(7, mg);
        }
 
        String non = entity.getNon();
        if (non != null) {
            stmt.bindString(8, non);
        }
 
        String oral = entity.getOral();
        if (oral != null) {
            stmt.bindString(9, oral);
        }
 
        String oralDate = entity.getOralDate();
        if (oralDate != null) {
            stmt.bindString(10, oralDate);
        }
 
        String cycleStartDate = entity.getCycleStartDate();
        if (cycleStartDate != null) {
            stmt.bindString(11, cycleStartDate);
        }
 
        String cycleEndDate = entity.getCycleEndDate();
        if (cycleEndDate != null) {
            stmt.bindString(12, cycleEndDate);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; both overloads must keep identical index
     * order and null handling, since the base class may use either one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InseminationCycle entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String oralType = entity.getOralType();
        if (oralType != null) {
            stmt.bindString(3, oralType);
        }
        stmt.bindLong(4, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(5, recordId);
        }
 
        String injectable = entity.getInjectable();
        if (injectable != null) {
            stmt.bindString(6, injectable);
        }
 
        String mg = entity.getMg();
        if (mg != null) {
            stmt.bindString(7, mg);
        }
 
        String non = entity.getNon();
        if (non != null) {
            stmt.bindString(8, non);
        }
 
        String oral = entity.getOral();
        if (oral != null) {
            stmt.bindString(9, oral);
        }
 
        String oralDate = entity.getOralDate();
        if (oralDate != null) {
            stmt.bindString(10, oralDate);
        }
 
        String cycleStartDate = entity.getCycleStartDate();
        if (cycleStartDate != null) {
            stmt.bindString(11, cycleStartDate);
        }
 
        String cycleEndDate = entity.getCycleEndDate();
        if (cycleEndDate != null) {
            stmt.bindString(12, cycleEndDate);
        }
    }

    /**
     * Reads just the key at offset + 0, mapping SQL NULL to null, so the base class can look up an
     * already loaded instance before building a new one.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Reads the twelve columns starting at offset, so this table's columns can follow others in
     * one row; with offset 3 the id comes from column 3 and cycleEndDate from column 14. Text
     * columns pass through isNull so SQL NULL becomes Java null.
     */
    @Override
    public InseminationCycle readEntity(Cursor cursor, int offset) {
        InseminationCycle entity = new InseminationCycle( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oralType
            cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // injectable
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // non
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // oral
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // oralDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cycleStartDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // cycleEndDate
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, the id included, from the same column
     * layout, so a held object can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, InseminationCycle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOralType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setRecordId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInjectable(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOral(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOralDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCycleStartDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCycleEndDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * The key is the caller's text id, not the SQLite rowid, so rowId is ignored and the id
     * already on the entity is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(InseminationCycle entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(InseminationCycle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so the entity must be non-null; true means an id is set.
     */
    @Override
    public boolean hasKey(InseminationCycle entity) {
        return entity.getId() != null;
    }

    /**
     * Declares InseminationCycle objects updatable to AbstractDao, matching the setters used by
     * the in-place readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
