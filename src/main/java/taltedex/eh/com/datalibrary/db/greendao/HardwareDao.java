/*
 * Maps Hardware objects to an eight-column SQLite table for the greenDAO AbstractDao base, which
 * uses these callbacks to insert, update and load rows. Text columns are nullable and guarded with
 * null checks, while integer columns are NOT NULL primitives handled directly. The same column
 * order appears in the Properties ordinals, createTable, both bindValues overloads and the cursor
 * readers, and they must be changed together. SQLite supplies the id on insert, and
 * updateKeyAfterInsert copies it into the entity.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.Hardware;

/** 
 * DAO for table "HARDWARE".
*/
public class HardwareDao extends AbstractDao<Hardware, Long> {

    /**
     * Equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HARDWARE";

    /**
     * Properties of entity Hardware.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 match the column order of createTable; only Id is a primary key, as a
         * nullable Long until the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        /**
         * mac is a String in a TEXT column that accepts NULL, so it may be absent on both write
         * and read.
         */
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Hardware_version = new Property(3, String.class, "hardware_version", false, "HARDWARE_VERSION");
        public final static Property Hardware_type = new Property(4, int.class, "hardware_type", false, "HARDWARE_TYPE");
        public final static Property Deleted = new Property(5, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(6, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property DeviceName = new Property(7, String.class, "deviceName", false, "DEVICE_NAME");
    }


    public HardwareDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class.
     */
    public HardwareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS "HARDWARE" (...), harmless when the
        // table exists; false fails then.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HARDWARE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"MAC\" TEXT," + // 2: mac
                "\"HARDWARE_VERSION\" TEXT," + // 3: hardware_version
                "\"HARDWARE_TYPE\" INTEGER NOT NULL ," + // 4: hardware_type
                "\"DELETED\" INTEGER NOT NULL ," + // 5: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 6: syncType
                "\"DEVICE_NAME\" TEXT);"); // 7: deviceName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when HARDWARE is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HARDWARE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a reused statement at index ordinal plus one, so mac goes to 3 and
     * deviceName to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Hardware entity) {
        // Because null strings are skipped, clearing first ensures they become NULL rather than
        // the prior entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so the AUTOINCREMENT column generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String hardware_version = entity.getHardware_version();
        if (hardware_version != null) {
            stmt.bindString(4, hardware_version);
        }
        // hardware_type, deleted and syncType are primitive ints bound without checks into NOT
        // NULL columns.
        stmt.bindLong(5, entity.getHardware_type());
        stmt.bindLong(6, entity.getDeleted());
        stmt.bindLong(7, entity.getSyncType());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(8, deviceName);
        }
    }

    /**
     * Same bindings for a raw Android SQLiteStatement; both overloads must agree on every index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Hardware entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String hardware_version = entity.getHardware_version();
        if (hardware_version != null) {
            stmt.bindString(4, hardware_version);
        }
        stmt.bindLong(5, entity.getHardware_type());
        stmt.bindLong(6, entity.getDeleted());
        stmt.bindLong(7, entity.getSyncType());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(8, deviceName);
        }
    }

    /**
     * Reads the key at offset, the first of this entity's columns in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from eight columns starting at offset; with offset 4, mac comes from
     * column 6 and deviceName from column 11. Only the id and text columns are null-checked.
     */
    @Override
    public Hardware readEntity(Cursor cursor, int offset) {
        Hardware entity = new Hardware( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hardware_version
            cursor.getInt(offset + 4), // hardware_type
            cursor.getInt(offset + 5), // deleted
            cursor.getInt(offset + 6), // syncType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // deviceName
        );
        return entity;
    }
     
    /**
     * Overwrites all fields of an existing instance from the row, so nulls there replace earlier
     * values.
     */
    @Override
    public void readEntity(Cursor cursor, Hardware entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHardware_version(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHardware_type(cursor.getInt(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
        entity.setSyncType(cursor.getInt(offset + 6));
        entity.setDeviceName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Stores the row id from the insert so the entity carries its key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(Hardware entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null is returned for a null entity and for an unsaved one.
     */
    @Override
    public Long getKey(Hardware entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since getId is called unguarded.
     */
    @Override
    public boolean hasKey(Hardware entity) {
        return entity.getId() != null;
    }

    /**
     * Always true; updateKeyAfterInsert and the in-place readEntity write through the entity's
     * setters.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
