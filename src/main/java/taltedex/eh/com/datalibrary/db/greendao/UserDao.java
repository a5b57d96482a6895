/*
 * Maps User objects to rows of the SQLite table USER for greenDAO. The Properties ordinals, the
 * CREATE TABLE column order, the statement bind indexes and the cursor read offsets all follow one
 * order, from 0 (_id) to 18 (LANGUAGE). AbstractDao calls bindValues to fill an insert or update
 * statement from an entity. After an insert it calls updateKeyAfterInsert to copy SQLite's new row
 * id into the entity. On a query it calls readKey and readEntity with the cursor offset where this
 * table's columns begin. Adding or moving a column means changing all of these together, including
 * both bindValues overloads.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.User;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must stay equal to the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the offset read in readEntity and is one
         * less than the bind index, so Language is ordinal 18, read at offset + 18 and bound at
         * 19. Only Id is the primary key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive Java types (long, int) go with NOT NULL columns; the boxed Long and the String
         * properties go with nullable ones.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Temp_unit = new Property(2, int.class, "temp_unit", false, "TEMP_UNIT");
        public final static Property Physiology_status = new Property(3, int.class, "physiology_status", false, "PHYSIOLOGY_STATUS");
        public final static Property Cycle_len = new Property(4, int.class, "cycle_len", false, "CYCLE_LEN");
        public final static Property Period_len = new Property(5, int.class, "period_len", false, "PERIOD_LEN");
        public final static Property Clock_24 = new Property(6, int.class, "clock_24", false, "CLOCK_24");
        public final static Property Period_predition = new Property(7, int.class, "period_predition", false, "PERIOD_PREDITION");
        public final static Property Period_reminders = new Property(8, int.class, "period_reminders", false, "PERIOD_REMINDERS");
        public final static Property Ov_reminders = new Property(9, int.class, "ov_reminders", false, "OV_REMINDERS");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Nick_name = new Property(11, String.class, "nick_name", false, "NICK_NAME");
        public final static Property PregnantTime = new Property(12, String.class, "pregnantTime", false, "PREGNANT_TIME");
        public final static Property SyncType = new Property(13, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property FacebookGroupPopUp = new Property(14, int.class, "facebookGroupPopUp", false, "FACEBOOK_GROUP_POP_UP");
        public final static Property FrameSwitch = new Property(15, int.class, "frameSwitch", false, "FRAME_SWITCH");
        public final static Property AlgorithmDataVersion = new Property(16, int.class, "algorithmDataVersion", false, "ALGORITHM_DATA_VERSION");
        public final static Property ShowTemChartType = new Property(17, int.class, "showTemChartType", false, "SHOW_TEM_CHART_TYPE");
        public final static Property Language = new Property(18, String.class, "language", false, "LANGUAGE");
    }


    /**
     * The second constructor also passes a DaoSession on to AbstractDao.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "USER" (...), so
        // running it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the bound id is left
        // NULL; the four TEXT columns are the only other nullable ones, matching the null checks
        // in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"TEMP_UNIT\" INTEGER NOT NULL ," + // 2: temp_unit
                "\"PHYSIOLOGY_STATUS\" INTEGER NOT NULL ," + // 3: physiology_status
                "\"CYCLE_LEN\" INTEGER NOT NULL ," + // 4: cycle_len
                "\"PERIOD_LEN\" INTEGER NOT NULL ," + // 5: period_len
                "\"CLOCK_24\" INTEGER NOT NULL ," + // 6: clock_24
                "\"PERIOD_PREDITION\" INTEGER NOT NULL ," + // 7: period_predition
                "\"PERIOD_REMINDERS\" INTEGER NOT NULL ," + // 8: period_reminders
                "\"OV_REMINDERS\" INTEGER NOT NULL ," + // 9: ov_reminders
                "\"BIRTHDAY\" TEXT," + // 10: birthday
                "\"NICK_NAME\" TEXT," + // 11: nick_name
                "\"PREGNANT_TIME\" TEXT," + // 12: pregnantTime
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 13: syncType
                "\"FACEBOOK_GROUP_POP_UP\" INTEGER NOT NULL ," + // 14: facebookGroupPopUp
                "\"FRAME_SWITCH\" INTEGER NOT NULL ," + // 15: frameSwitch
                "\"ALGORITHM_DATA_VERSION\" INTEGER NOT NULL ," + // 16: algorithmDataVersion
                "\"SHOW_TEM_CHART_TYPE\" INTEGER NOT NULL ," + // 17: showTemChartType
                "\"LANGUAGE\" TEXT);"); // 18: language
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "USER"; with false, dropping an
        // absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Bindings are cleared first because the statement may be reused for another entity;
        // without this, a null field that is skipped below would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL to _id and SQLite picks the next
        // id; a set id is written as it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based: index = property ordinal + 1.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTemp_unit());
        stmt.bindLong(4, entity.getPhysiology_status());
        stmt.bindLong(5, entity.getCycle_len());
        stmt.bindLong(6, entity.getPeriod_len());
        stmt.bindLong(7, entity.getClock_24());
        stmt.bindLong(8, entity.getPeriod_predition());
        stmt.bindLong(9, entity.getPeriod_reminders());
        stmt.bindLong(10, entity.getOv_reminders());
 
        // Nullable text columns are bound only when set; a null stays NULL thanks to
        // clearBindings.
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(12, nick_name);
        }
 
        String pregnantTime = entity.getPregnantTime();
        if (pregnantTime != null) {
            stmt.bindString(13, pregnantTime);
        }
        stmt.bindLong(14, entity.getSyncType());
        stmt.bindLong(15, entity.getFacebookGroupPopUp());
        stmt.bindLong(16, entity.getFrameSwitch());
        stmt.bindLong(17, entity.getAlgorithmDataVersion());
        stmt.bindLong(18, entity.getShowTemChartType());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(19, language);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; a
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTemp_unit());
        stmt.bindLong(4, entity.getPhysiology_status());
        stmt.bindLong(5, entity.getCycle_len());
        stmt.bindLong(6, entity.getPeriod_len());
        stmt.bindLong(7, entity.getClock_24());
        stmt.bindLong(8, entity.getPeriod_predition());
        stmt.bindLong(9, entity.getPeriod_reminders());
        stmt.bindLong(10, entity.getOv_reminders());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(12, nick_name);
        }
 
        String pregnantTime = entity.getPregnantTime();
        if (pregnantTime != null) {
            stmt.bindString(13, pregnantTime);
        }
        stmt.bindLong(14, entity.getSyncType());
        stmt.bindLong(15, entity.getFacebookGroupPopUp());
        stmt.bindLong(16, entity.getFrameSwitch());
        stmt.bindLong(17, entity.getAlgorithmDataVersion());
        stmt.bindLong(18, entity.getShowTemChartType());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(19, language);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the row, so with offset 3 the key is read
        // from column 3; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 18. Only id and the four TEXT columns check
        // isNull, so those come back as null for a NULL column; the others are read directly as
        // NOT NULL columns.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getInt(offset + 2), // temp_unit
            cursor.getInt(offset + 3), // physiology_status
            cursor.getInt(offset + 4), // cycle_len
            cursor.getInt(offset + 5), // period_len
            cursor.getInt(offset + 6), // clock_24
            cursor.getInt(offset + 7), // period_predition
            cursor.getInt(offset + 8), // period_reminders
            cursor.getInt(offset + 9), // ov_reminders
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // birthday
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nick_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pregnantTime
            cursor.getInt(offset + 13), // syncType
            cursor.getInt(offset + 14), // facebookGroupPopUp
            cursor.getInt(offset + 15), // frameSwitch
            cursor.getInt(offset + 16), // algorithmDataVersion
            cursor.getInt(offset + 17), // showTemChartType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // language
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form and
        // overwriting every field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTemp_unit(cursor.getInt(offset + 2));
        entity.setPhysiology_status(cursor.getInt(offset + 3));
        entity.setCycle_len(cursor.getInt(offset + 4));
        entity.setPeriod_len(cursor.getInt(offset + 5));
        entity.setClock_24(cursor.getInt(offset + 6));
        entity.setPeriod_predition(cursor.getInt(offset + 7));
        entity.setPeriod_reminders(cursor.getInt(offset + 8));
        entity.setOv_reminders(cursor.getInt(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNick_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPregnantTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSyncType(cursor.getInt(offset + 13));
        entity.setFacebookGroupPopUp(cursor.getInt(offset + 14));
        entity.setFrameSwitch(cursor.getInt(offset + 15));
        entity.setAlgorithmDataVersion(cursor.getInt(offset + 16));
        entity.setShowTemChartType(cursor.getInt(offset + 17));
        entity.setLanguage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so the insert's rowId is
        // the new _id; an insert that got row 7 sets the entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null entity; an entity not
        // yet inserted reports false.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao run UPDATE statements on User rows.
        return true;
    }
    
}
