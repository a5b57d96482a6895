/*
 * Persists InseminationMedication objects in the nine-column INSEMINATION_MEDICATION table through
 * greenDAO, keyed by a text id that must be set before insert. The static schema methods run first
 * to create the table. After that the base class drives everything else: bindValues to write,
 * readKey and readEntity to read, and getKey, hasKey and updateKeyAfterInsert to manage identity.
 * One column order is shared by createTable, the Properties ordinals, the bind indexes (ordinal
 * plus one) and the cursor offsets, so all must change together.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;

/** 
 * DAO for table "INSEMINATION_MEDICATION".
*/
public class InseminationMedicationDao extends AbstractDao<InseminationMedication, String> {

    public static final String TABLENAME = "INSEMINATION_MEDICATION";

    /**
     * Properties of entity InseminationMedication.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here differ from the other insemination tables: userId is ordinal 2 and
         * recordId is last at 8, so bind and cursor indexes cannot be copied across DAOs.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property OralType = new Property(1, String.class, "oralType", false, "ORAL_TYPE");
        /**
         * Primitive long, so it never needs a null check and maps to INTEGER NOT NULL.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Injectable = new Property(3, String.class, "injectable", false, "INJECTABLE");
        public final static Property Mg = new Property(4, String.class, "mg", false, "MG");
        public final static Property Non = new Property(5, String.class, "non", false, "NON");
        public final static Property Oral = new Property(6, String.class, "oral", false, "ORAL");
        public final static Property RecordDate = new Property(7, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property RecordId = new Property(8, String.class, "recordId", false, "RECORD_ID");
    }


    /**
     * Builds the DAO from a DaoConfig alone, which carries the database handle and table metadata
     * the base class reads.
     */
    public InseminationMedicationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant; the DaoSession is passed on to the base class.
     */
    public InseminationMedicationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table leaves the call harmless; with false execSQL
        // throws on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the TEXT primary key and NOT NULL, so a null id left unbound by bindValues makes
        // the insert fail.
        db.execSQL("CREATE TABLE " + constraint + "\"INSEMINATION_MEDICATION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ORAL_TYPE\" TEXT," + // 1: oralType
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"INJECTABLE\" TEXT," + // 3: injectable
                "\"MG\" TEXT," + // 4: mg
                "\"NON\" TEXT," + // 5: non
                "\"ORAL\" TEXT," + // 6: oral
                "\"RECORD_DATE\" TEXT," + // 7: recordDate
                "\"RECORD_ID\" TEXT);"); // 8: recordId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSEMINATION_MEDICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InseminationMedication entity) {
        // Cleared so that a field skipped below for being null goes in as NULL instead of a value
        // left over from an earlier bind on the same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String oralType = entity.getOralType();
        if (oralType != null) {
            stmt.bindString(2, oralType);
        }
        // Ordinal 2 maps to bind index 3; always bound because the value is primitive.
        stmt.bindLong(3, entity.getUserId());
 
        String injectable = entity.getInjectable();
        if (injectable != null) {
            stmt.bindString(4, injectable);
        }
 
        String mg = entity.getMg();
        if (mg != null) {
            stmt.bindString(5, mg);
        }
 
        String non = entity.getNon();
        if (non != null) {
            stmt.bindString(6, non);
        }
 
        String oral = entity.getOral();
        if (oral != null) {
            stmt.bindString(7, oral);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            // recordDate is ordinal 7, so it lands at bind index 8, just before recordId at 9.
            stmt.bindString(8, recordDate);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(9, recordId);
        }
    }

    /**
     * Raw SQLiteStatement twin of the overload above; both must bind the same index for each field
     * with the same null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InseminationMedication entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String oralType = entity.getOralType();
        if (oralType != null) {
            stmt.bindString(2, oralType);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String injectable = entity.getInjectable();
        if (injectable != null) {
            stmt.bindString(4, injectable);
        }
 
        String mg = entity.getMg();
        if (mg != null) {
            stmt.bindString(5, mg);
        }
 
        String non = entity.getNon();
        if (non != null) {
            stmt.bindString(6, non);
        }
 
        String oral = entity.getOral();
        if (oral != null) {
            stmt.bindString(7, oral);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(8, recordDate);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(9, recordId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Key only, from column offset + 0, with NULL mapped to null so the base class can check
        // for an already loaded instance.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public InseminationMedication readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 8, so with offset 4 the id comes from column 4
        // and recordId from column 12; text columns map SQL NULL to null and userId is read
        // directly with getLong.
        InseminationMedication entity = new InseminationMedication( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oralType
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // injectable
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // non
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // oral
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // recordDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // recordId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InseminationMedication entity, int offset) {
        // Reloads every field of a held instance from the row at offset, replacing the id as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOralType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setInjectable(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOral(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecordId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(InseminationMedication entity, long rowId) {
        // The text id is the key, so the SQLite rowId is not used and the entity is returned with
        // its own id.
        return entity.getId();
    }
    
    @Override
    public String getKey(InseminationMedication entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InseminationMedication entity) {
        // Requires a non-null entity; returns true once an id has been set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares the entity updatable, in line with the setter-based readEntity overload.
        return true;
    }
    
}
