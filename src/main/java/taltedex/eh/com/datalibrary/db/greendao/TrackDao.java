/*
 * Stores Track objects in the TRACK table and reads them back, on top of greenDAO's AbstractDao.
 * Each Properties ordinal is the column's position in createTable, its bind index minus one and
 * its cursor offset in readEntity, so all of them move together. bytes, uuid and v2Json are
 * nullable and are checked for null on both write and read. state and type are primitives in NOT
 * NULL columns. Unlike TEST_STRIP, this table has no separate index, and uniqueness comes only
 * from the UUID column constraint.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.track.Track;

/** 
 * DAO for table "TRACK".
*/
public class TrackDao extends AbstractDao<Track, Long> {

    public static final String TABLENAME = "TRACK";

    /**
     * Properties of entity Track.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A byte array kept as a BLOB, bound with bindBlob and read with getBlob; it may be null.
         */
        public final static Property Bytes = new Property(1, byte[].class, "bytes", false, "BYTES");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property V2Json = new Property(5, String.class, "v2Json", false, "V2_JSON");
    }


    public TrackDao(DaoConfig config) {
        super(config);
    }
    
    public TrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on an existing schema fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so an insert with a null id gets a new rowid. UUID is UNIQUE:
        // two tracks with uuid "x" cannot both be stored, while several with a null uuid can.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BYTES\" BLOB," + // 1: bytes
                "\"UUID\" TEXT UNIQUE ," + // 2: uuid
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"V2_JSON\" TEXT);"); // 5: v2Json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, this fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is ordinal plus one: bytes (ordinal 1) goes to index 2 and v2Json (ordinal 5) to
     * index 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Track entity) {
        // Clearing is needed because a reused statement keeps earlier bindings; a null bytes or
        // v2Json would otherwise carry over from the previous track.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        byte[] bytes = entity.getBytes();
        if (bytes != null) {
            stmt.bindBlob(2, bytes);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
        // state and type are primitives, so they are bound unconditionally for their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getType());
 
        String v2Json = entity.getV2Json();
        if (v2Json != null) {
            stmt.bindString(6, v2Json);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Track entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        byte[] bytes = entity.getBytes();
        if (bytes != null) {
            stmt.bindBlob(2, bytes);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getType());
 
        String v2Json = entity.getV2Json();
        if (v2Json != null) {
            stmt.bindString(6, v2Json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in column offset + 0 gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads six consecutive columns starting at offset; with offset 0, v2Json comes from column 5.
     */
    @Override
    public Track readEntity(Cursor cursor, int offset) {
        Track entity = new Track( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // bytes
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuid
            cursor.getInt(offset + 3), // state
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // v2Json
        );
        return entity;
    }
     
    /**
     * Refreshes an existing Track in place, with the same column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, Track entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBytes(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setV2Json(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Writes the insert's rowid, which equals _id, back into the track and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Track entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Track entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, unlike getKey; false for a track not yet inserted.
     */
    @Override
    public boolean hasKey(Track entity) {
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
