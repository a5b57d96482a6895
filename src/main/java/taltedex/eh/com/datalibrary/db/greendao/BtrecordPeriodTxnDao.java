/*
 * Maps BtrecordPeriodTxn objects to rows of one SQLite table through the greenDAO AbstractDao base
 * class, which calls back into these methods for inserts, updates and loads. Column positions are
 * shared by four places that must stay in step: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes in both bindValues overloads, and the offset-relative
 * cursor reads in readKey and both readEntity methods. On insert a null id is left unbound so
 * SQLite assigns one, and updateKeyAfterInsert copies that row id back into the entity.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.BtrecordPeriodTxn;

/** 
 * DAO for table "BTRECORD_PERIOD_TXN".
*/
public class BtrecordPeriodTxnDao extends AbstractDao<BtrecordPeriodTxn, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable; renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "BTRECORD_PERIOD_TXN";

    /**
     * Properties of entity BtrecordPeriodTxn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the column's position in createTable, so ordinal 0 is read at
         * cursor offset + 0 and bound at index 1. Id is the only key and uses the boxed Long so an
         * unsaved entity can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Operation_id = new Property(1, String.class, "operation_id", false, "OPERATION_ID");
        /**
         * Primitive long and int types match the NOT NULL columns, which is why the readers fetch
         * these without an isNull check.
         */
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public final static Property Affected_start_date = new Property(5, String.class, "affected_start_date", false, "AFFECTED_START_DATE");
        public final static Property Affected_end_date = new Property(6, String.class, "affected_end_date", false, "AFFECTED_END_DATE");
        public final static Property Created_time = new Property(7, long.class, "created_time", false, "CREATED_TIME");
    }


    public BtrecordPeriodTxnDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant hands the DaoSession to the base class as well; the single-argument form
     * passes only the config.
     */
    public BtrecordPeriodTxnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "BTRECORD_PERIOD_TXN" (...), so it can run against a database that already has the
        // table; with false, SQLite rejects it if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BTRECORD_PERIOD_TXN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATION_ID\" TEXT," + // 1: operation_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"SOURCE\" TEXT," + // 4: source
                "\"AFFECTED_START_DATE\" TEXT," + // 5: affected_start_date
                "\"AFFECTED_END_DATE\" TEXT," + // 6: affected_end_date
                "\"CREATED_TIME\" INTEGER NOT NULL);"); // 7: created_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same switch as createTable: with ifExists false, dropping a table that is not there
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BTRECORD_PERIOD_TXN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a reused insert or update statement; each parameter index is the
     * column ordinal plus one, so id goes to 1 and created_time to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BtrecordPeriodTxn entity) {
        // Clearing first matters because null strings are skipped below; without it a value left
        // from the previous entity would be written instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column receives a
        // fresh value from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operation_id = entity.getOperation_id();
        if (operation_id != null) {
            stmt.bindString(2, operation_id);
        }
        // User_id and status are primitives and bound unconditionally, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindLong(4, entity.getStatus());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
 
        String affected_start_date = entity.getAffected_start_date();
        if (affected_start_date != null) {
            stmt.bindString(6, affected_start_date);
        }
 
        String affected_end_date = entity.getAffected_end_date();
        if (affected_end_date != null) {
            stmt.bindString(7, affected_end_date);
        }
        stmt.bindLong(8, entity.getCreated_time());
    }

    /**
     * Twin of the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind
     * identical indexes or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BtrecordPeriodTxn entity) {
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
        stmt.bindLong(4, entity.getStatus());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
 
        String affected_start_date = entity.getAffected_start_date();
        if (affected_start_date != null) {
            stmt.bindString(6, affected_start_date);
        }
 
        String affected_end_date = entity.getAffected_end_date();
        if (affected_end_date != null) {
            stmt.bindString(7, affected_end_date);
        }
        stmt.bindLong(8, entity.getCreated_time());
    }

    /**
     * Reads only the key column; offset is where this entity's columns start in the cursor, so a
     * query can place them after other columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from eight consecutive cursor columns starting at offset; with offset 3,
     * the id is read from column 3 and created_time from column 10. Nullable columns are checked
     * with isNull so SQL NULL becomes Java null.
     */
    @Override
    public BtrecordPeriodTxn readEntity(Cursor cursor, int offset) {
        BtrecordPeriodTxn entity = new BtrecordPeriodTxn( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operation_id
            cursor.getLong(offset + 2), // user_id
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // affected_start_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // affected_end_date
            cursor.getLong(offset + 7) // created_time
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same column layout, setting fields
     * to null where the row holds NULL, so no old value survives.
     */
    @Override
    public void readEntity(Cursor cursor, BtrecordPeriodTxn entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperation_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAffected_start_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAffected_end_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreated_time(cursor.getLong(offset + 7));
     }
    
    /**
     * Called after an insert with SQLite's row id; storing it in the entity makes hasKey true
     * afterwards and gives getKey a value for later updates.
     */
    @Override
    protected final Long updateKeyAfterInsert(BtrecordPeriodTxn entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(BtrecordPeriodTxn entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity directly, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(BtrecordPeriodTxn entity) {
        return entity.getId() != null;
    }

    /**
     * Constant true; the entity has setters, which updateKeyAfterInsert and the in-place
     * readEntity rely on.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
