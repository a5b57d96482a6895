/*
 * Maps MyQBUser objects to rows of the MY_QBUSER SQLite table for greenDAO's AbstractDao, which
 * calls these methods when it inserts, loads, updates and refreshes entities. Writes go through
 * one of the two bindValues overloads, which copy the six fields into statement parameters 1 to 6.
 * Reads go through readEntity, which takes them back from cursor columns offset+0 to offset+5.
 * Every method addresses columns by position, so the createTable column order, the Properties
 * indexes, the bind positions and the cursor offsets must stay aligned.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.MyQBUser;

/** 
 * DAO for table "MY_QBUSER".
*/
public class MyQBUserDao extends AbstractDao<MyQBUser, Long> {

    public static final String TABLENAME = "MY_QBUSER";

    /**
     * Properties of entity MyQBUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property index equals the cursor offset and is one less than the bind position. For
         * example, LOGIN is index 3, is read at offset + 3 and is bound at position 4. This
         * Property is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A plain nullable INTEGER column with no key role: key-based loads and deletes use _id,
         * so finding a row by this value needs a QueryBuilder condition.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property Login = new Property(3, String.class, "login", false, "LOGIN");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Tags = new Property(5, String.class, "tags", false, "TAGS");
    }


    public MyQBUserDao(DaoConfig config) {
        super(config);
    }
    
    public MyQBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS "MY_QBUSER" (...) and does
        // nothing when the table exists. With false, execSQL fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_QBUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"FULL_NAME\" TEXT," + // 2: fullName
                "\"LOGIN\" TEXT," + // 3: login
                "\"PASSWORD\" TEXT," + // 4: password
                "\"TAGS\" TEXT);"); // 5: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true, that case
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_QBUSER\"";
        db.execSQL(sql);
    }

    /**
     * A null field is left unbound, which SQLite treats as NULL. A null _id therefore lets the
     * AUTOINCREMENT key assign the next rowid on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyQBUser entity) {
        // The statement can be reused across entities, so without clearing, a field skipped for
        // being null would keep the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(4, login);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(6, tags);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, applied to a raw Android SQLiteStatement;
     * any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyQBUser entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(4, login);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(6, tags);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row: 0 for a plain query, higher
     * when other columns come first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyQBUser readEntity(Cursor cursor, int offset) {
        MyQBUser entity = new MyQBUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // login
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // tags
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyQBUser entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTags(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Stores the rowid from the insert as the key. For example, an entity inserted with a null _id
     * that lands in row 7 then returns 7 from get_id().
     */
    @Override
    protected final Long updateKeyAfterInsert(MyQBUser entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyQBUser entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method dereferences entity, so entity must not be null. A false result
     * means no _id has been set or assigned yet.
     */
    @Override
    public boolean hasKey(MyQBUser entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
