/*
 * Maps PregnancyInfo objects to rows of the PREGNANCY_INFO table for greenDAO's AbstractDao.
 * Either bindValues overload writes the twelve fields into statement parameters 1 to 12. The two
 * readEntity methods rebuild or refresh an entity from cursor columns offset+0 to offset+11, so
 * column order, Properties indexes, bind positions and offsets must match. Only the Long key and
 * the client_unique_id String can be null in Java. Every other field is a primitive int or long
 * kept in a NOT NULL column, and it is bound and read without a null check.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;

/** 
 * DAO for table "PREGNANCY_INFO".
*/
public class PregnancyInfoDao extends AbstractDao<PregnancyInfo, Long> {

    public static final String TABLENAME = "PREGNANCY_INFO";

    /**
     * Properties of entity PregnancyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field is named id but the column is _id, so QueryBuilder conditions on this
         * Property match the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is declared NOT NULL and a value, even 0, is always
         * written.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        /**
         * The Java type is a nullable String while the column is TEXT NOT NULL; bindValues does
         * not bridge that gap.
         */
        public final static Property Client_unique_id = new Property(2, String.class, "client_unique_id", false, "CLIENT_UNIQUE_ID");
        /**
         * Deleted and SyncType are plain ints stored as given; no boolean or enum conversion
         * happens here.
         */
        public final static Property Deleted = new Property(3, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(4, int.class, "syncType", false, "SYNC_TYPE");
        /**
         * The five datetime fields are long primitives copied straight into INTEGER NOT NULL
         * columns, with no unit conversion or range check in this class.
         */
        public final static Property Create_datetime = new Property(5, long.class, "create_datetime", false, "CREATE_DATETIME");
        public final static Property Update_datetime = new Property(6, long.class, "update_datetime", false, "UPDATE_DATETIME");
        public final static Property Last_menstrual_period_datetime = new Property(7, long.class, "last_menstrual_period_datetime", false, "LAST_MENSTRUAL_PERIOD_DATETIME");
        public final static Property Postpartum_recovery_begin_datetime = new Property(8, long.class, "postpartum_recovery_begin_datetime", false, "POSTPARTUM_RECOVERY_BEGIN_DATETIME");
        public final static Property Recuperation_period_begin_datetime = new Property(9, long.class, "recuperation_period_begin_datetime", false, "RECUPERATION_PERIOD_BEGIN_DATETIME");
        public final static Property State_datetime = new Property(10, long.class, "state_datetime", false, "STATE_DATETIME");
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
    }


    public PregnancyInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PregnancyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS "PREGNANCY_INFO" (...), which is harmless on an
        // existing table; false makes execSQL fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREGNANCY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"CLIENT_UNIQUE_ID\" TEXT NOT NULL ," + // 2: client_unique_id
                "\"DELETED\" INTEGER NOT NULL ," + // 3: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 4: syncType
                "\"CREATE_DATETIME\" INTEGER NOT NULL ," + // 5: create_datetime
                "\"UPDATE_DATETIME\" INTEGER NOT NULL ," + // 6: update_datetime
                "\"LAST_MENSTRUAL_PERIOD_DATETIME\" INTEGER NOT NULL ," + // 7: last_menstrual_period_datetime
                "\"POSTPARTUM_RECOVERY_BEGIN_DATETIME\" INTEGER NOT NULL ," + // 8: postpartum_recovery_begin_datetime
                "\"RECUPERATION_PERIOD_BEGIN_DATETIME\" INTEGER NOT NULL ," + // 9: recuperation_period_begin_datetime
                "\"STATE_DATETIME\" INTEGER NOT NULL ," + // 10: state_datetime
                "\"STATE\" INTEGER NOT NULL);"); // 11: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing; with true, the drop is
        // skipped silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREGNANCY_INFO\"";
        db.execSQL(sql);
    }

    /**
     * The key is bound only when set, so a new entity with a null id receives an AUTOINCREMENT
     * rowid. A null client_unique_id leaves parameter 3 NULL, which the NOT NULL column rejects,
     * so that field must be set before inserting.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PregnancyInfo entity) {
        // Reused statements would otherwise keep the previous entity's id or client_unique_id when
        // the current value is null and skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally. For example, a user_id of 0 is written as 0,
        // never as NULL.
        stmt.bindLong(2, entity.getUser_id());
 
        String client_unique_id = entity.getClient_unique_id();
        if (client_unique_id != null) {
            stmt.bindString(3, client_unique_id);
        }
        stmt.bindLong(4, entity.getDeleted());
        stmt.bindLong(5, entity.getSyncType());
        stmt.bindLong(6, entity.getCreate_datetime());
        stmt.bindLong(7, entity.getUpdate_datetime());
        stmt.bindLong(8, entity.getLast_menstrual_period_datetime());
        stmt.bindLong(9, entity.getPostpartum_recovery_begin_datetime());
        stmt.bindLong(10, entity.getRecuperation_period_begin_datetime());
        stmt.bindLong(11, entity.getState_datetime());
        // state is the last parameter, 12, which matches column index 11 in Properties.
        stmt.bindLong(12, entity.getState());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PregnancyInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String client_unique_id = entity.getClient_unique_id();
        if (client_unique_id != null) {
            stmt.bindString(3, client_unique_id);
        }
        stmt.bindLong(4, entity.getDeleted());
        stmt.bindLong(5, entity.getSyncType());
        stmt.bindLong(6, entity.getCreate_datetime());
        stmt.bindLong(7, entity.getUpdate_datetime());
        stmt.bindLong(8, entity.getLast_menstrual_period_datetime());
        stmt.bindLong(9, entity.getPostpartum_recovery_begin_datetime());
        stmt.bindLong(10, entity.getRecuperation_period_begin_datetime());
        stmt.bindLong(11, entity.getState_datetime());
        stmt.bindLong(12, entity.getState());
    }

    /**
     * offset is the first column of this entity in the cursor row, so the key is at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Only columns 0 and 2 are null-checked. The rest go straight into primitive constructor
     * arguments, which depends on their NOT NULL constraints.
     */
    @Override
    public PregnancyInfo readEntity(Cursor cursor, int offset) {
        PregnancyInfo entity = new PregnancyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // client_unique_id
            cursor.getInt(offset + 3), // deleted
            cursor.getInt(offset + 4), // syncType
            cursor.getLong(offset + 5), // create_datetime
            cursor.getLong(offset + 6), // update_datetime
            cursor.getLong(offset + 7), // last_menstrual_period_datetime
            cursor.getLong(offset + 8), // postpartum_recovery_begin_datetime
            cursor.getLong(offset + 9), // recuperation_period_begin_datetime
            cursor.getLong(offset + 10), // state_datetime
            cursor.getInt(offset + 11) // state
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance with the same offset-to-field mapping that
     * the constructor variant uses.
     */
    @Override
    public void readEntity(Cursor cursor, PregnancyInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setClient_unique_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleted(cursor.getInt(offset + 3));
        entity.setSyncType(cursor.getInt(offset + 4));
        entity.setCreate_datetime(cursor.getLong(offset + 5));
        entity.setUpdate_datetime(cursor.getLong(offset + 6));
        entity.setLast_menstrual_period_datetime(cursor.getLong(offset + 7));
        entity.setPostpartum_recovery_begin_datetime(cursor.getLong(offset + 8));
        entity.setRecuperation_period_begin_datetime(cursor.getLong(offset + 9));
        entity.setState_datetime(cursor.getLong(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
     }
    
    /**
     * Copies the inserted rowid into the entity. For example, a rowid of 12 leaves getId()
     * returning 12 and returns 12 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(PregnancyInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(PregnancyInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null here. The result is false for an entity whose id has never been set
     * or assigned by an insert.
     */
    @Override
    public boolean hasKey(PregnancyInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
