/*
 * Maps UltrasoundInfo objects to the ULTRASOUND_INFO table and back, on top of greenDAO's
 * AbstractDao. Properties fixes eight ordinals. Each is the column's position in createTable, its
 * bind index minus one in both bindValues overloads and its offset in both readEntity methods, so
 * any field change touches all of them. userId is the only primitive field and the only NOT NULL
 * column, while id and all six string fields may be null. There is no UNIQUE constraint, so the
 * same recordId may appear in many rows.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;

/** 
 * DAO for table "ULTRASOUND_INFO".
*/
public class UltrasoundInfoDao extends AbstractDao<UltrasoundInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ULTRASOUND_INFO";

    /**
     * Properties of entity UltrasoundInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, so bindValues always binds it and the column is NOT NULL; every other
         * field is a wrapper or String.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property LeftFollicle = new Property(4, String.class, "leftFollicle", false, "LEFT_FOLLICLE");
        public final static Property RightFollicle = new Property(5, String.class, "rightFollicle", false, "RIGHT_FOLLICLE");
        public final static Property Endometrium = new Property(6, String.class, "endometrium", false, "ENDOMETRIUM");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
    }


    public UltrasoundInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UltrasoundInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE constraint or index, so several rows may share a recordId or userId. Only _id
        // has AUTOINCREMENT key assignment.
        db.execSQL("CREATE TABLE " + constraint + "\"ULTRASOUND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"TIME\" TEXT," + // 3: time
                "\"LEFT_FOLLICLE\" TEXT," + // 4: leftFollicle
                "\"RIGHT_FOLLICLE\" TEXT," + // 5: rightFollicle
                "\"ENDOMETRIUM\" TEXT," + // 6: endometrium
                "\"IMAGE\" TEXT);"); // 7: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, this fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ULTRASOUND_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds eight parameters at index ordinal + 1, for example userId to 2 and image to 8. The
     * SQLiteStatement overload below must match it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UltrasoundInfo entity) {
        // Without clearing, a null string field would keep whatever value the statement held from
        // an earlier record.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because userId is primitive and its column is NOT NULL.
        stmt.bindLong(2, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String leftFollicle = entity.getLeftFollicle();
        if (leftFollicle != null) {
            stmt.bindString(5, leftFollicle);
        }
 
        String rightFollicle = entity.getRightFollicle();
        if (rightFollicle != null) {
            stmt.bindString(6, rightFollicle);
        }
 
        String endometrium = entity.getEndometrium();
        if (endometrium != null) {
            stmt.bindString(7, endometrium);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UltrasoundInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String leftFollicle = entity.getLeftFollicle();
        if (leftFollicle != null) {
            stmt.bindString(5, leftFollicle);
        }
 
        String rightFollicle = entity.getRightFollicle();
        if (rightFollicle != null) {
            stmt.bindString(6, rightFollicle);
        }
 
        String endometrium = entity.getEndometrium();
        if (endometrium != null) {
            stmt.bindString(7, endometrium);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from eight consecutive columns starting at offset; with offset 0, image
     * comes from column 7. userId is read without a null check because its column is NOT NULL, and
     * each string column is checked with isNull.
     */
    @Override
    public UltrasoundInfo readEntity(Cursor cursor, int offset) {
        UltrasoundInfo entity = new UltrasoundInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // leftFollicle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rightFollicle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endometrium
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // image
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place, in the same column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, UltrasoundInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeftFollicle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRightFollicle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndometrium(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Stores the new rowid, which is the _id value, in the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UltrasoundInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UltrasoundInfo entity) {
        // Yields null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; false for one whose id is still null.
     */
    @Override
    public boolean hasKey(UltrasoundInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True lets the base class call updateKeyAfterInsert after inserting.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
