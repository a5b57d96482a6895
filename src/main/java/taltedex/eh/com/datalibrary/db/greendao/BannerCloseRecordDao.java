/*
 * Maps BannerCloseRecord objects to rows of the BANNER_CLOSE_RECORD table for greenDAO's
 * AbstractDao, which calls these methods on insert, update, load and refresh. The five columns
 * follow the Properties ordinals in CREATE TABLE, at bind position ordinal + 1 and at cursor
 * column offset + ordinal. The three text columns may be NULL, and CREATE_TIME may not. USER_ID
 * and BANNER_ID are indexed without uniqueness, so the same pair may appear in many rows, each
 * with its own _id.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.BannerCloseRecord;

/** 
 * DAO for table "BANNER_CLOSE_RECORD".
*/
public class BannerCloseRecordDao extends AbstractDao<BannerCloseRecord, Long> {

    /**
     * The SQL strings below spell the table name out themselves; changing this constant would not
     * change them.
     */
    public static final String TABLENAME = "BANNER_CLOSE_RECORD";

    /**
     * Properties of entity BannerCloseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId, bannerId and closeTime are String properties with nullable TEXT columns. Each is
         * bound only when non-null and read back through an isNull check.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property BannerId = new Property(2, String.class, "bannerId", false, "BANNER_ID");
        public final static Property CloseTime = new Property(3, String.class, "closeTime", false, "CLOSE_TIME");
        /**
         * The only primitive besides the key's ordinal, so its column is NOT NULL and it is always
         * bound and read directly as a 64-bit long.
         */
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
    }


    public BannerCloseRecordDao(DaoConfig config) {
        super(config);
    }
    
    public BannerCloseRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix guards the table and both indexes. With false, a second call fails on the
        // existing table; with true, it does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_CLOSE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"BANNER_ID\" TEXT," + // 2: bannerId
                "\"CLOSE_TIME\" TEXT," + // 3: closeTime
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 4: createTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BANNER_CLOSE_RECORD_USER_ID" +
                " ON \"BANNER_CLOSE_RECORD\" (\"USER_ID\" ASC);");
        // Both indexes are plain, not UNIQUE, so repeated inserts for the same user and banner are
        // all kept rather than rejected.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BANNER_CLOSE_RECORD_BANNER_ID" +
                " ON \"BANNER_CLOSE_RECORD\" (\"BANNER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error. Both indexes are dropped
        // along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_CLOSE_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerCloseRecord entity) {
        // Clearing first makes every skipped position NULL rather than a value left from a
        // previously bound entity. A NULL id lets SQLite assign a fresh _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null field leaves its parameter NULL; for example, a record with no bannerId stores
        // NULL in BANNER_ID at position 3.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }
 
        String closeTime = entity.getCloseTime();
        if (closeTime != null) {
            stmt.bindString(4, closeTime);
        }
        // createTime is bound unconditionally at position 5, its ordinal 4 plus one.
        stmt.bindLong(5, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerCloseRecord entity) {
        // Mirrors the DatabaseStatement overload on a raw Android statement; both must bind
        // identical positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }
 
        String closeTime = entity.getCloseTime();
        if (closeTime != null) {
            stmt.bindString(4, closeTime);
        }
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(BannerCloseRecord entity, long rowId) {
        // Copies the assigned rowid, equal to _id for an INTEGER PRIMARY KEY, into the entity so
        // key-based updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BannerCloseRecord entity) {
        // A null entity and a record not yet inserted both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerCloseRecord entity) {
        // True once an id exists, after insert or after loading from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public BannerCloseRecord readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset; with offset 2, id comes from column 2 and
        // createTime from column 6. Every column except createTime is checked for NULL first.
        BannerCloseRecord entity = new BannerCloseRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bannerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // closeTime
            cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BannerCloseRecord entity, int offset) {
        // Refreshes an existing instance in place, in the same column order as the reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBannerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCloseTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
