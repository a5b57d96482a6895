/*
 * Stores SpermPrep objects in the SPERM_PREP SQLite table through greenDAO's AbstractDao, keyed by
 * a String id instead of a row id. The Properties ordinals, the createTable column list, the
 * bindValues indices (ordinal + 1) and the readEntity offsets all follow the same nine-column
 * order, and must be changed together. The key is a NOT NULL text column that SQLite does not fill
 * in, so the caller must set the id before insert. After an insert the key comes from the object,
 * not from the row id.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.SpermPrep;

/** 
 * DAO for table "SPERM_PREP".
*/
public class SpermPrepDao extends AbstractDao<SpermPrep, String> {

    public static final String TABLENAME = "SPERM_PREP";

    /**
     * Properties of entity SpermPrep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a String stored in a column named "ID", not the "_id" rowid column
         * used by Long-keyed tables.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        /**
         * userId is the only primitive field. It is always bound and its column is NOT NULL; every
         * other column is nullable text.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property RecordId = new Property(3, String.class, "recordId", false, "RECORD_ID");
        public final static Property _images = new Property(4, String.class, "_images", false, "_IMAGES");
        public final static Property Month = new Property(5, String.class, "month", false, "MONTH");
        public final static Property ProgressiveMotility = new Property(6, String.class, "progressiveMotility", false, "PROGRESSIVE_MOTILITY");
        public final static Property SpermCount = new Property(7, String.class, "spermCount", false, "SPERM_COUNT");
        public final static Property TotalMotility = new Property(8, String.class, "totalMotility", false, "TOTAL_MOTILITY");
    }


    public SpermPrepDao(DaoConfig config) {
        super(config);
    }
    
    public SpermPrepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true, an existing table is left untouched; otherwise creating it again
        // is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY is not a rowid alias, so SQLite will not generate it. Because of NOT
        // NULL, an insert whose id is NULL is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"SPERM_PREP\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"RECORD_ID\" TEXT," + // 3: recordId
                "\"_IMAGES\" TEXT," + // 4: _images
                "\"MONTH\" TEXT," + // 5: month
                "\"PROGRESSIVE_MOTILITY\" TEXT," + // 6: progressiveMotility
                "\"SPERM_COUNT\" TEXT," + // 7: spermCount
                "\"TOTAL_MOTILITY\" TEXT);"); // 8: totalMotility
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPERM_PREP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpermPrep entity) {
        // Resets all nine parameters to NULL so that a reused statement does not carry values from
        // the previous entity into fields skipped below.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key refuses on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // Index 3 matches ordinal 2. It is bound unconditionally because getUserId returns a
        // primitive long.
        stmt.bindLong(3, entity.getUserId());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String _images = entity.get_images();
        // Each remaining text field is bound only when non-null; otherwise it stays NULL from
        // clearBindings.
        if (_images != null) {
            stmt.bindString(5, _images);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(6, month);
        }
 
        String progressiveMotility = entity.getProgressiveMotility();
        if (progressiveMotility != null) {
            stmt.bindString(7, progressiveMotility);
        }
 
        String spermCount = entity.getSpermCount();
        if (spermCount != null) {
            stmt.bindString(8, spermCount);
        }
 
        String totalMotility = entity.getTotalMotility();
        if (totalMotility != null) {
            stmt.bindString(9, totalMotility);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpermPrep entity) {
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
 
        String _images = entity.get_images();
        if (_images != null) {
            stmt.bindString(5, _images);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(6, month);
        }
 
        String progressiveMotility = entity.getProgressiveMotility();
        if (progressiveMotility != null) {
            stmt.bindString(7, progressiveMotility);
        }
 
        String spermCount = entity.getSpermCount();
        if (spermCount != null) {
            stmt.bindString(8, spermCount);
        }
 
        String totalMotility = entity.getTotalMotility();
        if (totalMotility != null) {
            stmt.bindString(9, totalMotility);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String at offset, the index of this entity's first column in the
        // cursor. It is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SpermPrep readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 8 in ordinal order; for example, offset 0 reads
        // the id at 0 and userId at 2. isNull checks turn SQL NULL into Java null for the String
        // fields.
        SpermPrep entity = new SpermPrep( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _images
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // month
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // progressiveMotility
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // spermCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // totalMotility
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpermPrep entity, int offset) {
        // Updates an existing instance in place with the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_images(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMonth(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProgressiveMotility(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpermCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTotalMotility(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SpermPrep entity, long rowId) {
        // Ignores rowId because the key is the caller-supplied String. It returns the id already
        // held by the entity, so nothing is written back.
        return entity.getId();
    }
    
    @Override
    public String getKey(SpermPrep entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpermPrep entity) {
        // A null id makes save() choose insert, which then fails on the NOT NULL key. A null
        // entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update() for these entities; the row is located by the String id.
        return true;
    }
    
}
