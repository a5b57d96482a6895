/*
 * Maps TestStrip objects to rows of the TEST_STRIP table and back, on top of greenDAO's
 * AbstractDao. Properties fixes an ordinal for each field, and that ordinal is used in four
 * places. It is the column's position in createTable, its bind index minus one in both bindValues
 * overloads and its cursor offset in both readEntity methods, so these must change together.
 * createTable must run before any insert or query. On insert the base class calls bindValues and
 * then updateKeyAfterInsert, which copies the database-assigned _id back into the object. Loads go
 * through readEntity, and hasKey reports false for a TestStrip whose id is null.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.TestStrip;

/** 
 * DAO for table "TEST_STRIP".
*/
public class TestStripDao extends AbstractDao<TestStrip, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "TEST_STRIP";

    /**
     * Properties of entity TestStrip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. Id is the only one flagged as key. Its column, _id, is the only name that
         * does not follow the field name in upper case with underscores.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as primitive long, so the column is NOT NULL and bindValues always binds it. Id
         * and CreateTime use Long and may be null.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Result = new Property(2, int.class, "result", false, "RESULT");
        public final static Property Img_path = new Property(3, String.class, "img_path", false, "IMG_PATH");
        public final static Property Strip_id = new Property(4, String.class, "strip_id", false, "STRIP_ID");
        public final static Property Deleted = new Property(5, int.class, "deleted", false, "DELETED");
        public final static Property Test_date = new Property(6, String.class, "test_date", false, "TEST_DATE");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Lhpeak = new Property(8, int.class, "lhpeak", false, "LHPEAK");
        public final static Property IsSaved = new Property(9, int.class, "isSaved", false, "IS_SAVED");
        public final static Property SyncType = new Property(10, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property Img = new Property(11, String.class, "img", false, "IMG");
        /**
         * Float fields are stored as REAL: bindValues widens them with bindDouble, and readEntity
         * narrows them back with getFloat.
         */
        public final static Property AutoT = new Property(12, float.class, "autoT", false, "AUTO_T");
        public final static Property AutoC = new Property(13, float.class, "autoC", false, "AUTO_C");
        public final static Property ManualT = new Property(14, float.class, "manualT", false, "MANUAL_T");
        public final static Property ManualC = new Property(15, float.class, "manualC", false, "MANUAL_C");
        public final static Property AutoPeak = new Property(16, int.class, "autoPeak", false, "AUTO_PEAK");
        public final static Property LogoType = new Property(17, int.class, "logoType", false, "LOGO_TYPE");
        public final static Property AutoResult = new Property(18, int.class, "autoResult", false, "AUTO_RESULT");
        public final static Property PictureSource = new Property(19, int.class, "pictureSource", false, "PICTURE_SOURCE");
        public final static Property LhLevel = new Property(20, float.class, "lhLevel", false, "LH_LEVEL");
        public final static Property Version = new Property(21, String.class, "version", false, "VERSION");
        public final static Property ErrorCode = new Property(22, int.class, "errorCode", false, "ERROR_CODE");
        public final static Property LeftT = new Property(23, float.class, "leftT", false, "LEFT_T");
        public final static Property RightT = new Property(24, float.class, "rightT", false, "RIGHT_T");
        public final static Property LeftC = new Property(25, float.class, "leftC", false, "LEFT_C");
        public final static Property RightC = new Property(26, float.class, "rightC", false, "RIGHT_C");
        /**
         * Last ordinal, 27. A new property would take ordinal 28, bind index 29 and cursor offset
         * offset + 28.
         */
        public final static Property CreateTime = new Property(27, Long.class, "createTime", false, "CREATE_TIME");
    }


    public TestStripDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession on to AbstractDao along with the table config.
     */
    public TestStripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement. With ifNotExists true, a
        // second call on an existing schema changes nothing; with false, it fails on the existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the wrapper and String fields (id, img_path, strip_id, test_date, img, version,
        // createTime) lack NOT NULL. STRIP_ID is UNIQUE on its own as well as inside the composite
        // index. So rows with strip_id "a" for users 1 and 2 clash on the column constraint, even
        // though their (USER_ID, STRIP_ID) pairs differ. SQLite still lets several rows keep a
        // NULL STRIP_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_STRIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"RESULT\" INTEGER NOT NULL ," + // 2: result
                "\"IMG_PATH\" TEXT," + // 3: img_path
                "\"STRIP_ID\" TEXT UNIQUE ," + // 4: strip_id
                "\"DELETED\" INTEGER NOT NULL ," + // 5: deleted
                "\"TEST_DATE\" TEXT," + // 6: test_date
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"LHPEAK\" INTEGER NOT NULL ," + // 8: lhpeak
                "\"IS_SAVED\" INTEGER NOT NULL ," + // 9: isSaved
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 10: syncType
                "\"IMG\" TEXT," + // 11: img
                "\"AUTO_T\" REAL NOT NULL ," + // 12: autoT
                "\"AUTO_C\" REAL NOT NULL ," + // 13: autoC
                "\"MANUAL_T\" REAL NOT NULL ," + // 14: manualT
                "\"MANUAL_C\" REAL NOT NULL ," + // 15: manualC
                "\"AUTO_PEAK\" INTEGER NOT NULL ," + // 16: autoPeak
                "\"LOGO_TYPE\" INTEGER NOT NULL ," + // 17: logoType
                "\"AUTO_RESULT\" INTEGER NOT NULL ," + // 18: autoResult
                "\"PICTURE_SOURCE\" INTEGER NOT NULL ," + // 19: pictureSource
                "\"LH_LEVEL\" REAL NOT NULL ," + // 20: lhLevel
                "\"VERSION\" TEXT," + // 21: version
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 22: errorCode
                "\"LEFT_T\" REAL NOT NULL ," + // 23: leftT
                "\"RIGHT_T\" REAL NOT NULL ," + // 24: rightT
                "\"LEFT_C\" REAL NOT NULL ," + // 25: leftC
                "\"RIGHT_C\" REAL NOT NULL ," + // 26: rightC
                "\"CREATE_TIME\" INTEGER);"); // 27: createTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEST_STRIP_USER_ID_STRIP_ID ON \"TEST_STRIP\"" +
                " (\"USER_ID\" ASC,\"STRIP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes with it, including IDX_TEST_STRIP_USER_ID_STRIP_ID.
        // Without ifExists, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_STRIP\"";
        db.execSQL(sql);
    }

    /**
     * Fills the base class's insert statement. Bind indices are 1-based, so property ordinal n
     * goes to index n + 1; for example, user_id (ordinal 1) goes to index 2 and createTime
     * (ordinal 27) to index 28. The SQLiteStatement overload below must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TestStrip entity) {
        // A prepared statement keeps earlier bindings when reused. Clearing first means every null
        // field below, left unbound, goes in as SQL NULL rather than the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT chooses a new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getResult());
 
        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(4, img_path);
        }
 
        // strip_id is nullable, but a non-null value must be unique across the table, or the
        // insert fails on the UNIQUE constraint.
        String strip_id = entity.getStrip_id();
        if (strip_id != null) {
            stmt.bindString(5, strip_id);
        }
        stmt.bindLong(6, entity.getDeleted());
 
        String test_date = entity.getTest_date();
        if (test_date != null) {
            stmt.bindString(7, test_date);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getLhpeak());
        stmt.bindLong(10, entity.getIsSaved());
        stmt.bindLong(11, entity.getSyncType());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(12, img);
        }
        // Widened from float to double for binding; the REAL column stores the double.
        stmt.bindDouble(13, entity.getAutoT());
        stmt.bindDouble(14, entity.getAutoC());
        stmt.bindDouble(15, entity.getManualT());
        stmt.bindDouble(16, entity.getManualC());
        stmt.bindLong(17, entity.getAutoPeak());
        stmt.bindLong(18, entity.getLogoType());
        stmt.bindLong(19, entity.getAutoResult());
        stmt.bindLong(20, entity.getPictureSource());
        stmt.bindDouble(21, entity.getLhLevel());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(22, version);
        }
        stmt.bindLong(23, entity.getErrorCode());
        stmt.bindDouble(24, entity.getLeftT());
        stmt.bindDouble(25, entity.getRightT());
        stmt.bindDouble(26, entity.getLeftC());
        stmt.bindDouble(27, entity.getRightC());
 
        Long createTime = entity.getCreateTime();
        // createTime is a Long and its column is plain INTEGER, so null stays unbound and is
        // stored as NULL.
        if (createTime != null) {
            stmt.bindLong(28, createTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the base class paths that work on
     * Android's SQLiteStatement directly. Any change must be mirrored in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TestStrip entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getResult());
 
        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(4, img_path);
        }
 
        String strip_id = entity.getStrip_id();
        if (strip_id != null) {
            stmt.bindString(5, strip_id);
        }
        stmt.bindLong(6, entity.getDeleted());
 
        String test_date = entity.getTest_date();
        if (test_date != null) {
            stmt.bindString(7, test_date);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getLhpeak());
        stmt.bindLong(10, entity.getIsSaved());
        stmt.bindLong(11, entity.getSyncType());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(12, img);
        }
        stmt.bindDouble(13, entity.getAutoT());
        stmt.bindDouble(14, entity.getAutoC());
        stmt.bindDouble(15, entity.getManualT());
        stmt.bindDouble(16, entity.getManualC());
        stmt.bindLong(17, entity.getAutoPeak());
        stmt.bindLong(18, entity.getLogoType());
        stmt.bindLong(19, entity.getAutoResult());
        stmt.bindLong(20, entity.getPictureSource());
        stmt.bindDouble(21, entity.getLhLevel());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(22, version);
        }
        stmt.bindLong(23, entity.getErrorCode());
        stmt.bindDouble(24, entity.getLeftT());
        stmt.bindDouble(25, entity.getRightT());
        stmt.bindDouble(26, entity.getLeftC());
        stmt.bindDouble(27, entity.getRightC());
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(28, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new TestStrip from 28 consecutive columns starting at offset, in Properties order.
     * With offset 0, _id comes from column 0 and createTime from column 27; with offset 5,
     * createTime comes from column 32. Only nullable columns are checked with isNull, since the
     * schema forbids NULL in the primitive ones.
     */
    @Override
    public TestStrip readEntity(Cursor cursor, int offset) {
        TestStrip entity = new TestStrip( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getInt(offset + 2), // result
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img_path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // strip_id
            cursor.getInt(offset + 5), // deleted
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // test_date
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // lhpeak
            cursor.getInt(offset + 9), // isSaved
            cursor.getInt(offset + 10), // syncType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // img
            cursor.getFloat(offset + 12), // autoT
            cursor.getFloat(offset + 13), // autoC
            cursor.getFloat(offset + 14), // manualT
            cursor.getFloat(offset + 15), // manualC
            cursor.getInt(offset + 16), // autoPeak
            cursor.getInt(offset + 17), // logoType
            cursor.getInt(offset + 18), // autoResult
            cursor.getInt(offset + 19), // pictureSource
            cursor.getFloat(offset + 20), // lhLevel
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // version
            cursor.getInt(offset + 22), // errorCode
            cursor.getFloat(offset + 23), // leftT
            cursor.getFloat(offset + 24), // rightT
            cursor.getFloat(offset + 25), // leftC
            cursor.getFloat(offset + 26), // rightC
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // createTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, using the same offsets as the
     * constructor form, so the two must list columns identically.
     */
    @Override
    public void readEntity(Cursor cursor, TestStrip entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setResult(cursor.getInt(offset + 2));
        entity.setImg_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStrip_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
        entity.setTest_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setLhpeak(cursor.getInt(offset + 8));
        entity.setIsSaved(cursor.getInt(offset + 9));
        entity.setSyncType(cursor.getInt(offset + 10));
        entity.setImg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAutoT(cursor.getFloat(offset + 12));
        entity.setAutoC(cursor.getFloat(offset + 13));
        entity.setManualT(cursor.getFloat(offset + 14));
        entity.setManualC(cursor.getFloat(offset + 15));
        entity.setAutoPeak(cursor.getInt(offset + 16));
        entity.setLogoType(cursor.getInt(offset + 17));
        entity.setAutoResult(cursor.getInt(offset + 18));
        entity.setPictureSource(cursor.getInt(offset + 19));
        entity.setLhLevel(cursor.getFloat(offset + 20));
        entity.setVersion(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setErrorCode(cursor.getInt(offset + 22));
        entity.setLeftT(cursor.getFloat(offset + 23));
        entity.setRightT(cursor.getFloat(offset + 24));
        entity.setLeftC(cursor.getFloat(offset + 25));
        entity.setRightC(cursor.getFloat(offset + 26));
        entity.setCreateTime(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
    /**
     * Copies the rowid of a fresh insert into the entity and returns it as the key. Because _id is
     * INTEGER PRIMARY KEY, the rowid and _id are the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(TestStrip entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestStrip entity) {
        // Yields null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity.
     */
    @Override
    public boolean hasKey(TestStrip entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write the new key into the entity through
     * updateKeyAfterInsert after an insert.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
