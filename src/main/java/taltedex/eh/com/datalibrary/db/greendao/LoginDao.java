/*
 * Keeps Login objects in the LOGIN table through greenDAO, with a Long primary key that SQLite
 * assigns on insert when the object has none. createTable and dropTable manage the schema.
 * bindValues writes objects, readKey and readEntity read them back, and updateKeyAfterInsert
 * copies the new rowid onto the object so later updates and deletes can find the row. Column order
 * in createTable, Property ordinals, bind indexes (ordinal plus one) and cursor offsets must stay
 * in step.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.Login;

/** 
 * DAO for table "LOGIN".
*/
public class LoginDao extends AbstractDao<Login, Long> {

    public static final String TABLENAME = "LOGIN";

    /**
     * Properties of entity Login.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long mapped to column "_id", so a null id means the row does not
         * exist yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, so it maps to INTEGER NOT NULL and is always bound.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Facebook_id = new Property(4, String.class, "facebook_id", false, "FACEBOOK_ID");
        /**
         * Primitive int stored in an INTEGER NOT NULL column; bound with bindLong and read back
         * with getInt.
         */
        public final static Property SyncType = new Property(5, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property Facebook_email = new Property(6, String.class, "facebook_email", false, "FACEBOOK_EMAIL");
        public final static Property Google_id = new Property(7, String.class, "google_id", false, "GOOGLE_ID");
        public final static Property PhoneNumber = new Property(8, String.class, "phoneNumber", false, "PHONE_NUMBER");
    }


    public LoginDao(DaoConfig config) {
        super(config);
    }
    
    public LoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes "_id" the SQLite rowid and stops ids of deleted
        // rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"PASSWORD\" TEXT," + // 2: password
                "\"EMAIL\" TEXT," + // 3: email
                "\"FACEBOOK_ID\" TEXT," + // 4: facebook_id
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 5: syncType
                "\"FACEBOOK_EMAIL\" TEXT," + // 6: facebook_email
                "\"GOOGLE_ID\" TEXT," + // 7: google_id
                "\"PHONE_NUMBER\" TEXT);"); // 8: phoneNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN\"";
        // With ifExists false, execSQL throws if the table is missing.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Login entity) {
        // Clearing first makes an unbound null field, the id included, reach SQLite as NULL rather
        // than a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next rowid; a non-null id is stored as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String facebook_id = entity.getFacebook_id();
        if (facebook_id != null) {
            stmt.bindString(5, facebook_id);
        }
        // The int syncType widens to long for binding, so no value is lost.
        stmt.bindLong(6, entity.getSyncType());
 
        String facebook_email = entity.getFacebook_email();
        if (facebook_email != null) {
            stmt.bindString(7, facebook_email);
        }
 
        String google_id = entity.getGoogle_id();
        if (google_id != null) {
            stmt.bindString(8, google_id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Login entity) {
        // Raw SQLiteStatement twin; must keep the same bind indexes and null checks as the
        // overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String facebook_id = entity.getFacebook_id();
        if (facebook_id != null) {
            stmt.bindString(5, facebook_id);
        }
        stmt.bindLong(6, entity.getSyncType());
 
        String facebook_email = entity.getFacebook_email();
        if (facebook_email != null) {
            stmt.bindString(7, facebook_email);
        }
 
        String google_id = entity.getGoogle_id();
        if (google_id != null) {
            stmt.bindString(8, google_id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read as a Long, with SQL NULL mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Login readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; with offset 0, id is column 0 and phoneNumber
        // column 8. user_id and syncType are read without null checks because their columns are
        // NOT NULL.
        Login entity = new Login( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // facebook_id
            cursor.getInt(offset + 5), // syncType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // facebook_email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // google_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // phoneNumber
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Login entity, int offset) {
        // Reloads every field of a held instance, the id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFacebook_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncType(cursor.getInt(offset + 5));
        entity.setFacebook_email(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoogle_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Writes the rowid SQLite returned back onto the entity; inserting a Login with a null id that
     * SQLite stores as rowid 7 leaves getId() returning 7, and 7 becomes its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Login entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Login entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Login entity) {
        // Needs a non-null entity; false means the object has not been inserted yet or was given
        // no id.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares Login updatable, which the key write-back in updateKeyAfterInsert and the
        // setter-based readEntity rely on.
        return true;
    }
    
}
