/*
 * Maps CoverLine objects to an eight-column SQLite table so that the greenDAO AbstractDao base can
 * insert, update and load them through these callbacks. One column order is repeated in the
 * Properties ordinals, the createTable column list, the 1-based bind indexes of both bindValues
 * overloads and the offset-based cursor reads, and all of these must change together. Three text
 * columns are nullable and skipped when null; the other columns are primitive and NOT NULL. On
 * insert an unset id lets SQLite pick the key, which updateKeyAfterInsert then writes back into
 * the entity.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.CoverLine;

/** 
 * DAO for table "COVER_LINE".
*/
public class CoverLineDao extends AbstractDao<CoverLine, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "COVER_LINE";

    /**
     * Properties of entity CoverLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the column order of createTable; the Long id is the only primary
         * key and may be null until the row exists.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Cyc_number = new Property(2, int.class, "cyc_number", false, "CYC_NUMBER");
        public final static Property Start_date = new Property(3, String.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(4, String.class, "end_date", false, "END_DATE");
        /**
         * Temperature is declared as a String and stored as TEXT, so it is bound and read as text
         * with no numeric conversion.
         */
        public final static Property Temperature = new Property(5, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Deleted = new Property(6, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(7, int.class, "syncType", false, "SYNC_TYPE");
    }


    public CoverLineDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Besides the config, this variant gives the base class the owning DaoSession.
     */
    public CoverLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "COVER_LINE" (...), so it does
        // nothing when the table exists; false fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COVER_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"CYC_NUMBER\" INTEGER NOT NULL ," + // 2: cyc_number
                "\"START_DATE\" TEXT," + // 3: start_date
                "\"END_DATE\" TEXT," + // 4: end_date
                "\"TEMPERATURE\" TEXT," + // 5: temperature
                "\"DELETED\" INTEGER NOT NULL ," + // 6: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL);"); // 7: syncType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the drop if COVER_LINE is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COVER_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity's values into a reused statement at index ordinal plus one, e.g.
     * cyc_number at 3 and syncType at 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CoverLine entity) {
        // Null strings below are skipped rather than bound, so clearing first is what makes them
        // NULL instead of leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets the AUTOINCREMENT column supply a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getCyc_number());
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(4, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(5, end_date);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(6, temperature);
        }
        // deleted and syncType are primitive ints written unconditionally into their NOT NULL
        // columns.
        stmt.bindLong(7, entity.getDeleted());
        stmt.bindLong(8, entity.getSyncType());
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoverLine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getCyc_number());
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(4, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(5, end_date);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(6, temperature);
        }
        stmt.bindLong(7, entity.getDeleted());
        stmt.bindLong(8, entity.getSyncType());
    }

    /**
     * Reads the id column at offset, the start of this entity's columns in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructs a new entity from eight columns beginning at offset; with offset 2, user_id comes
     * from column 3 and syncType from column 9. Only the id and the three text columns are
     * null-checked, since the rest are NOT NULL.
     */
    @Override
    public CoverLine readEntity(Cursor cursor, int offset) {
        CoverLine entity = new CoverLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getInt(offset + 2), // cyc_number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // start_date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // end_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // temperature
            cursor.getInt(offset + 6), // deleted
            cursor.getInt(offset + 7) // syncType
        );
        return entity;
    }
     
    /**
     * Reuses an existing instance, assigning every field from the row so that nulls in the row
     * replace any previous values.
     */
    @Override
    public void readEntity(Cursor cursor, CoverLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setCyc_number(cursor.getInt(offset + 2));
        entity.setStart_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnd_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTemperature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
        entity.setSyncType(cursor.getInt(offset + 7));
     }
    
    /**
     * Stores the row id SQLite returned for the insert, after which hasKey reports true.
     */
    @Override
    protected final Long updateKeyAfterInsert(CoverLine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Yields null when the entity is null or has not been saved yet.
     */
    @Override
    public Long getKey(CoverLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since getId is called without a check.
     */
    @Override
    public boolean hasKey(CoverLine entity) {
        return entity.getId() != null;
    }

    /**
     * Always true; the setters used by updateKeyAfterInsert and the in-place readEntity are what
     * allow it.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
