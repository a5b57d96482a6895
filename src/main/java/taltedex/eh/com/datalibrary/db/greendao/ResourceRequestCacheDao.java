/*
 * Stores ResourceRequestCache objects in the RESOURCE_REQUEST_CACHE SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id held in the field _id. Nine columns appear in the
 * same order in the Properties ordinals, the createTable column list, the bind indices of both
 * bindValues overloads (ordinal + 1) and the cursor offsets of both readEntity overloads. A change
 * to one of these must be repeated in the others. The six text columns may be NULL, while the two
 * long time columns may not. After an insert, updateKeyAfterInsert copies the new row id back into
 * the object.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.ResourceRequestCache;

/** 
 * DAO for table "RESOURCE_REQUEST_CACHE".
*/
public class ResourceRequestCacheDao extends AbstractDao<ResourceRequestCache, Long> {

    public static final String TABLENAME = "RESOURCE_REQUEST_CACHE";

    /**
     * Properties of entity ResourceRequestCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Both the field and the column are named _id. The true argument makes this property the
         * primary key that getKey, hasKey and updateKeyAfterInsert work with.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property FileCode = new Property(1, String.class, "fileCode", false, "FILE_CODE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property FileMd5 = new Property(4, String.class, "fileMd5", false, "FILE_MD5");
        public final static Property ETag = new Property(5, String.class, "eTag", false, "E_TAG");
        public final static Property LastModified = new Property(6, String.class, "lastModified", false, "LAST_MODIFIED");
        /**
         * The two time properties are primitive longs, so they can never be null and are always
         * bound; their columns are declared NOT NULL to match.
         */
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UseTime = new Property(8, long.class, "useTime", false, "USE_TIME");
    }


    public ResourceRequestCacheDao(DaoConfig config) {
        super(config);
    }
    
    public ResourceRequestCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses whether creating an existing table is an error (false) or does nothing (true).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column aliases the SQLite rowid, so inserting with a NULL _id makes SQLite
        // choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_REQUEST_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"FILE_CODE\" TEXT," + // 1: fileCode
                "\"URL\" TEXT," + // 2: url
                "\"LOCAL_PATH\" TEXT," + // 3: localPath
                "\"FILE_MD5\" TEXT," + // 4: fileMd5
                "\"E_TAG\" TEXT," + // 5: eTag
                "\"LAST_MODIFIED\" TEXT," + // 6: lastModified
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"USE_TIME\" INTEGER NOT NULL);"); // 8: useTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_REQUEST_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceRequestCache entity) {
        // Clearing first is needed because greenDAO reuses the statement. Without it, a null field
        // skipped below would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // If _id is null, parameter 1 stays NULL and SQLite assigns the next rowid, which
        // updateKeyAfterInsert then stores in the object.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String fileCode = entity.getFileCode();
        // Each nullable text field is bound only when present. An absent field stays NULL because
        // of the clearBindings call above.
        if (fileCode != null) {
            stmt.bindString(2, fileCode);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(5, fileMd5);
        }
 
        String eTag = entity.getETag();
        if (eTag != null) {
            stmt.bindString(6, eTag);
        }
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(7, lastModified);
        }
        // Indices 8 and 9 correspond to ordinals 7 and 8. They are bound without a null check
        // because the getters return primitive longs.
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUseTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceRequestCache entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String fileCode = entity.getFileCode();
        if (fileCode != null) {
            stmt.bindString(2, fileCode);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(5, fileMd5);
        }
 
        String eTag = entity.getETag();
        if (eTag != null) {
            stmt.bindString(6, eTag);
        }
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(7, lastModified);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUseTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, the position of this entity's first column in the
        // cursor. It yields null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ResourceRequestCache readEntity(Cursor cursor, int offset) {
        // Builds a new object from nine consecutive cursor columns starting at offset. For
        // example, offset 0 reads indices 0 to 8, and the two time values are read as plain longs.
        ResourceRequestCache entity = new ResourceRequestCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileMd5
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eTag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModified
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8) // useTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ResourceRequestCache entity, int offset) {
        // Refreshes an existing instance field by field, using the same column order as the
        // constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileMd5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setETag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModified(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUseTime(cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ResourceRequestCache entity, long rowId) {
        // rowId is the id SQLite assigned during the insert. Storing it lets later update or
        // delete calls on the same object find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ResourceRequestCache entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceRequestCache entity) {
        // Throws NullPointerException for a null entity. save() uses the result to choose between
        // update (true) and insert (false).
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update() on these entities.
        return true;
    }
    
}
