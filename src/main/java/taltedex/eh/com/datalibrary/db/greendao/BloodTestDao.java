/*
 * Maps BloodTest objects to the BLOOD_TEST SQLite table through greenDAO's AbstractDao, keyed by a
 * text id. Properties gives each column's position, Java type, field name and column name, and
 * those positions drive the indexes in bindValues and readEntity. Statement parameters count from
 * 1, and cursor columns count from the offset plus 0. createTable and dropTable build the table
 * SQL, bindValues writes an entity into a statement, and the readEntity methods build or refill an
 * entity from a cursor row. The database never generates the key, so it must be set on the entity
 * before insert.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.BloodTest;

/** 
 * DAO for table "BLOOD_TEST".
*/
public class BloodTestDao extends AbstractDao<BloodTest, String> {

    /**
     * Table name, matching the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "BLOOD_TEST";

    /**
     * Properties of entity BloodTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals run from 0 to 8 and must match the column order in createTable and the
         * bind and read indexes below; Id is the only property marked as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        /**
         * userId is a primitive long, so its column is NOT NULL and it is bound and read without a
         * null check.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property RecordId = new Property(3, String.class, "recordId", false, "RECORD_ID");
        public final static Property E2 = new Property(4, String.class, "e2", false, "E2");
        public final static Property E2Unit = new Property(5, String.class, "e2Unit", false, "E2_UNIT");
        public final static Property _images = new Property(6, String.class, "_images", false, "_IMAGES");
        public final static Property Lh = new Property(7, String.class, "lh", false, "LH");
        public final static Property P4 = new Property(8, String.class, "p4", false, "P4");
    }


    public BloodTestDao(DaoConfig config) {
        super(config);
    }
    
    public BloodTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_TEST\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"RECORD_ID\" TEXT," + // 3: recordId
                "\"E2\" TEXT," + // 4: e2
                "\"E2_UNIT\" TEXT," + // 5: e2Unit
                "\"_IMAGES\" TEXT," + // 6: _images
                "\"LH\" TEXT," + // 7: lh
                "\"P4\" TEXT);"); // 8: p4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, a missing table makes the drop do nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_TEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodTest entity) {
        // Clearing first matters because a null field is simply not bound: without the clear, a
        // reused statement would keep the previous entity's value instead of writing NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The parameter index is the column position plus one: id at position 0 binds to 1,
            // and p4 at position 8 binds to 9.
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // Bound unconditionally, since a primitive getter cannot return null.
        stmt.bindLong(3, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String e2 = entity.getE2();
        if (e2 != null) {
            stmt.bindString(5, e2);
        }
 
        String e2Unit = entity.getE2Unit();
        if (e2Unit != null) {
            stmt.bindString(6, e2Unit);
        }
 
        String _images = entity.get_images();
        if (_images != null) {
            stmt.bindString(7, _images);
        }
 
        String lh = entity.getLh();
        if (lh != null) {
            stmt.bindString(8, lh);
        }
 
        String p4 = entity.getP4();
        if (p4 != null) {
            stmt.bindString(9, p4);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written for Android's SQLiteStatement; the
     * two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodTest entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String e2 = entity.getE2();
        if (e2 != null) {
            stmt.bindString(5, e2);
        }
 
        String e2Unit = entity.getE2Unit();
        if (e2Unit != null) {
            stmt.bindString(6, e2Unit);
        }
 
        String _images = entity.get_images();
        if (_images != null) {
            stmt.bindString(7, _images);
        }
 
        String lh = entity.getLh();
        if (lh != null) {
            stmt.bindString(8, lh);
        }
 
        String p4 = entity.getP4();
        if (p4 != null) {
            stmt.bindString(9, p4);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BloodTest readEntity(Cursor cursor, int offset) {
        // Arguments follow the property ordinals; the offset lets this entity's columns start
        // anywhere within a wider row.
        BloodTest entity = new BloodTest( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // e2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // e2Unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // _images
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lh
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // p4
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodTest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check here, because the column is NOT NULL.
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setE2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setE2Unit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_images(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setP4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BloodTest entity, long rowId) {
        // The SQLite row id is ignored; the text id already set on the entity is the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(BloodTest entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodTest entity) {
        // An entity counts as keyed when its id is non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
