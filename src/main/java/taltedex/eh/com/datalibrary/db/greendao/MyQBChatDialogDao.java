/*
 * Maps MyQBChatDialog objects to rows of MY_QBCHAT_DIALOG for greenDAO's AbstractDao, which calls
 * bindValues when writing and readKey or readEntity when loading. Column position links
 * everything: the Property ordinal, the column order in createTable, the cursor read at offset
 * plus ordinal, and the bind index at ordinal plus one. The occupant ids are an ArrayList of
 * Integer on the entity but text in the table, and occupants_idsConverter converts them in both
 * directions. Four fields are primitives mapped to NOT NULL INTEGER columns and are always
 * written; the other non-key fields are nullable Strings. updateKeyAfterInsert puts the database
 * row id back on the entity after an insert.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import taltedex.eh.com.datalibrary.db.converter.IntegerListConverter;
import java.util.ArrayList;

import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;

/** 
 * DAO for table "MY_QBCHAT_DIALOG".
*/
public class MyQBChatDialogDao extends AbstractDao<MyQBChatDialog, Long> {

    /**
     * Must equal the quoted name hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_QBCHAT_DIALOG";

    /**
     * Properties of entity MyQBChatDialog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the column position. _id is the key, flagged by true, read at offset + 0 and
         * bound at index 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DialogId = new Property(1, String.class, "dialogId", false, "DIALOG_ID");
        public final static Property Created_at = new Property(2, String.class, "created_at", false, "CREATED_AT");
        public final static Property Last_message = new Property(3, String.class, "last_message", false, "LAST_MESSAGE");
        /**
         * Last_message_date_sent (long), Last_message_user_id, Type and Unread_messages_count
         * (int) are primitives. They map to NOT NULL INTEGER columns and are never checked for
         * null when bound or read.
         */
        public final static Property Last_message_date_sent = new Property(4, long.class, "last_message_date_sent", false, "LAST_MESSAGE_DATE_SENT");
        public final static Property Last_message_id = new Property(5, String.class, "last_message_id", false, "LAST_MESSAGE_ID");
        public final static Property Last_message_user_id = new Property(6, int.class, "last_message_user_id", false, "LAST_MESSAGE_USER_ID");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        /**
         * Declared String.class because the column holds the converter's text form, while the
         * entity field is an ArrayList of Integer.
         */
        public final static Property Occupants_ids = new Property(8, String.class, "occupants_ids", false, "OCCUPANTS_IDS");
        public final static Property Photo = new Property(9, String.class, "photo", false, "PHOTO");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property User_id = new Property(12, String.class, "user_id", false, "USER_ID");
        public final static Property Xmpp_room_jid = new Property(13, String.class, "xmpp_room_jid", false, "XMPP_ROOM_JID");
        public final static Property Unread_messages_count = new Property(14, int.class, "unread_messages_count", false, "UNREAD_MESSAGES_COUNT");
        public final static Property DoctorId = new Property(15, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property PatientUserId = new Property(16, String.class, "patientUserId", false, "PATIENT_USER_ID");
        public final static Property AvatarUrl = new Property(17, String.class, "avatarUrl", false, "AVATAR_URL");
    }

    /**
     * A single converter instance, shared by both bind methods and both read methods.
     */
    private final IntegerListConverter occupants_idsConverter = new IntegerListConverter();

    /**
     * Both constructors only pass their arguments on to AbstractDao.
     */
    public MyQBChatDialogDao(DaoConfig config) {
        super(config);
    }
    
    public MyQBChatDialogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // for an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals. The five NOT NULL columns have no default.
        // When MigrationHelper copies rows from a table lacking one, fillers inserts 0 for the
        // INTEGER columns and '' for OCCUPANTS_IDS, which is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_QBCHAT_DIALOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"DIALOG_ID\" TEXT," + // 1: dialogId
                "\"CREATED_AT\" TEXT," + // 2: created_at
                "\"LAST_MESSAGE\" TEXT," + // 3: last_message
                "\"LAST_MESSAGE_DATE_SENT\" INTEGER NOT NULL ," + // 4: last_message_date_sent
                "\"LAST_MESSAGE_ID\" TEXT," + // 5: last_message_id
                "\"LAST_MESSAGE_USER_ID\" INTEGER NOT NULL ," + // 6: last_message_user_id
                "\"NAME\" TEXT," + // 7: name
                "\"OCCUPANTS_IDS\" TEXT NOT NULL ," + // 8: occupants_ids
                "\"PHOTO\" TEXT," + // 9: photo
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"UPDATED_AT\" TEXT," + // 11: updated_at
                "\"USER_ID\" TEXT," + // 12: user_id
                "\"XMPP_ROOM_JID\" TEXT," + // 13: xmpp_room_jid
                "\"UNREAD_MESSAGES_COUNT\" INTEGER NOT NULL ," + // 14: unread_messages_count
                "\"DOCTOR_ID\" TEXT," + // 15: doctorId
                "\"PATIENT_USER_ID\" TEXT," + // 16: patientUserId
                "\"AVATAR_URL\" TEXT);"); // 17: avatarUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_QBCHAT_DIALOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyQBChatDialog entity) {
        // Clears values left from the previous entity when the statement is reused. Any index a
        // null field skips below is therefore bound as SQL NULL.
        stmt.clearBindings();
 
        // A null key leaves index 1 NULL, so SQLite assigns the next row id to the INTEGER PRIMARY
        // KEY. updateKeyAfterInsert then copies it onto the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Nullable Strings are bound at ordinal plus one: dialogId (ordinal 1) at index 2,
        // avatarUrl (ordinal 17) at index 18.
        String dialogId = entity.getDialogId();
        if (dialogId != null) {
            stmt.bindString(2, dialogId);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(3, created_at);
        }
 
        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(4, last_message);
        }
        // Primitive, so it is bound unconditionally at index 5 (ordinal 4), as are the other three
        // primitives at indexes 7, 11 and 15.
        stmt.bindLong(5, entity.getLast_message_date_sent());
 
        String last_message_id = entity.getLast_message_id();
        if (last_message_id != null) {
            stmt.bindString(6, last_message_id);
        }
        stmt.bindLong(7, entity.getLast_message_user_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        ArrayList<Integer> occupants_ids = entity.getOccupants_ids();
        if (occupants_ids != null) {
            // occupants_idsConverter turns the list into the text stored in OCCUPANTS_IDS at index
            // 9 (ordinal 8).
            stmt.bindString(9, occupants_idsConverter.convertToDatabaseValue(occupants_ids));
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }
        stmt.bindLong(11, entity.getType());
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(13, user_id);
        }
 
        String xmpp_room_jid = entity.getXmpp_room_jid();
        if (xmpp_room_jid != null) {
            stmt.bindString(14, xmpp_room_jid);
        }
        // unread_messages_count (ordinal 14) goes to index 15 and, unlike the nullable fields
        // around it, is always written.
        stmt.bindLong(15, entity.getUnread_messages_count());
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(16, doctorId);
        }
 
        String patientUserId = entity.getPatientUserId();
        if (patientUserId != null) {
            stmt.bindString(17, patientUserId);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(18, avatarUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyQBChatDialog entity) {
        // Same layout as the DatabaseStatement overload above, but for a raw SQLiteStatement. Any
        // change to the column order must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String dialogId = entity.getDialogId();
        if (dialogId != null) {
            stmt.bindString(2, dialogId);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(3, created_at);
        }
 
        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(4, last_message);
        }
        stmt.bindLong(5, entity.getLast_message_date_sent());
 
        String last_message_id = entity.getLast_message_id();
        if (last_message_id != null) {
            stmt.bindString(6, last_message_id);
        }
        stmt.bindLong(7, entity.getLast_message_user_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        ArrayList<Integer> occupants_ids = entity.getOccupants_ids();
        if (occupants_ids != null) {
            stmt.bindString(9, occupants_idsConverter.convertToDatabaseValue(occupants_ids));
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }
        stmt.bindLong(11, entity.getType());
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(13, user_id);
        }
 
        String xmpp_room_jid = entity.getXmpp_room_jid();
        if (xmpp_room_jid != null) {
            stmt.bindString(14, xmpp_room_jid);
        }
        stmt.bindLong(15, entity.getUnread_messages_count());
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(16, doctorId);
        }
 
        String patientUserId = entity.getPatientUserId();
        if (patientUserId != null) {
            stmt.bindString(17, patientUserId);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(18, avatarUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset + 0; a NULL _id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyQBChatDialog readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0 the fields come
        // from columns 0 to 17; with offset 4, from 4 to 21. The four primitive columns are read
        // directly with getLong or getInt, while the nullable ones are checked with isNull first.
        MyQBChatDialog entity = new MyQBChatDialog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dialogId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // created_at
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_message
            cursor.getLong(offset + 4), // last_message_date_sent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // last_message_id
            cursor.getInt(offset + 6), // last_message_user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : occupants_idsConverter.convertToEntityProperty(cursor.getString(offset + 8)), // occupants_ids
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photo
            cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updated_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // xmpp_room_jid
            cursor.getInt(offset + 14), // unread_messages_count
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // doctorId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // patientUserId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // avatarUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyQBChatDialog entity, int offset) {
        // Overwrites every field of an existing instance from the current row. It uses the same
        // offsets as the constructor form above, so both read paths must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDialogId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated_at(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_message(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_message_date_sent(cursor.getLong(offset + 4));
        entity.setLast_message_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_message_user_id(cursor.getInt(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL OCCUPANTS_IDS gives a null list; any stored text is parsed back into an ArrayList
        // of Integer by the converter.
        entity.setOccupants_ids(cursor.isNull(offset + 8) ? null : occupants_idsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setPhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setXmpp_room_jid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUnread_messages_count(cursor.getInt(offset + 14));
        entity.setDoctorId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPatientUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAvatarUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyQBChatDialog entity, long rowId) {
        // Stores the row id SQLite assigned, so later calls that find the row through getKey reach
        // this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyQBChatDialog entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyQBChatDialog entity) {
        // Unlike getKey, this reads entity without a null check, so callers must pass an entity. A
        // null _id means the dialog has no row yet.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances of this entity may be updated and
        // refreshed in place.
        return true;
    }
    
}
