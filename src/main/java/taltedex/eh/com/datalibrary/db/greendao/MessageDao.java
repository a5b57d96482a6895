/*
 * Maps Message objects to the 24-column MESSAGE table through greenDAO's AbstractDao, keyed by the
 * Long _id column. Each Property ordinal, 0 to 23, is that field's position in createTable, its
 * cursor offset in readEntity and, plus one, its bind slot in bindValues. Adding or moving a field
 * therefore means changing all of these and the Message constructor together. Text fields are
 * nullable and skipped when null, numeric fields are NOT NULL and always bound, and the three
 * boolean fields are stored as 1 or 0. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity's id.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import taltedex.eh.com.datalibrary.db.entity.Message;

/** 
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key, and the rest run in column order; for example Title is
         * 6, so it is read at offset + 6 and bound at slot 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Message_id = new Property(2, long.class, "message_id", false, "MESSAGE_ID");
        public final static Property Notification_id = new Property(3, long.class, "notification_id", false, "NOTIFICATION_ID");
        public final static Property Campaign_id = new Property(4, long.class, "campaign_id", false, "CAMPAIGN_ID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Image_url = new Property(8, String.class, "image_url", false, "IMAGE_URL");
        public final static Property Link = new Property(9, String.class, "link", false, "LINK");
        public final static Property ButtonLinkType = new Property(10, String.class, "buttonLinkType", false, "BUTTON_LINK_TYPE");
        public final static Property ButtonName = new Property(11, String.class, "buttonName", false, "BUTTON_NAME");
        public final static Property Create_time = new Property(12, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(13, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property ExtraId = new Property(14, long.class, "extraId", false, "EXTRA_ID");
        public final static Property InviteId = new Property(15, long.class, "inviteId", false, "INVITE_ID");
        public final static Property InviteStatus = new Property(16, String.class, "inviteStatus", false, "INVITE_STATUS");
        public final static Property AndroidOpenType = new Property(17, int.class, "androidOpenType", false, "ANDROID_OPEN_TYPE");
        public final static Property Displayed = new Property(18, int.class, "displayed", false, "DISPLAYED");
        /**
         * IsPopup, AddMsgList and NoBack are booleans held in INTEGER columns as 1 or 0.
         */
        public final static Property IsPopup = new Property(19, boolean.class, "isPopup", false, "IS_POPUP");
        public final static Property AddMsgList = new Property(20, boolean.class, "addMsgList", false, "ADD_MSG_LIST");
        public final static Property Priority = new Property(21, int.class, "priority", false, "PRIORITY");
        public final static Property ViewLink = new Property(22, String.class, "viewLink", false, "VIEW_LINK");
        /**
         * The last ordinal is 23, so a row has 24 columns and the bind slots run from 1 to 24.
         */
        public final static Property NoBack = new Property(23, boolean.class, "noBack", false, "NO_BACK");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeat call leaves an existing table alone; with false the
        // CREATE fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the TEXT columns accept NULL; every integer column other than _id is NOT NULL,
        // which matches the primitive fields bound unconditionally in bindValues. _id is INTEGER
        // PRIMARY KEY, so it is the rowid, and AUTOINCREMENT keeps the ids of deleted rows from
        // being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 2: message_id
                "\"NOTIFICATION_ID\" INTEGER NOT NULL ," + // 3: notification_id
                "\"CAMPAIGN_ID\" INTEGER NOT NULL ," + // 4: campaign_id
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT\" TEXT," + // 7: content
                "\"IMAGE_URL\" TEXT," + // 8: image_url
                "\"LINK\" TEXT," + // 9: link
                "\"BUTTON_LINK_TYPE\" TEXT," + // 10: buttonLinkType
                "\"BUTTON_NAME\" TEXT," + // 11: buttonName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: create_time
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 13: update_time
                "\"EXTRA_ID\" INTEGER NOT NULL ," + // 14: extraId
                "\"INVITE_ID\" INTEGER NOT NULL ," + // 15: inviteId
                "\"INVITE_STATUS\" TEXT," + // 16: inviteStatus
                "\"ANDROID_OPEN_TYPE\" INTEGER NOT NULL ," + // 17: androidOpenType
                "\"DISPLAYED\" INTEGER NOT NULL ," + // 18: displayed
                "\"IS_POPUP\" INTEGER NOT NULL ," + // 19: isPopup
                "\"ADD_MSG_LIST\" INTEGER NOT NULL ," + // 20: addMsgList
                "\"PRIORITY\" INTEGER NOT NULL ," + // 21: priority
                "\"VIEW_LINK\" TEXT," + // 22: viewLink
                "\"NO_BACK\" INTEGER NOT NULL);"); // 23: noBack
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from being an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a prepared statement, one slot per column at ordinal + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // A statement may be reused, and null strings below are skipped rather than bound, so
        // clearing first stops a previous message's text from carrying over into this one.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The numeric fields are primitives and are always bound; slots 2 to 6 hold user_id
        // through type.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getMessage_id());
        stmt.bindLong(4, entity.getNotification_id());
        stmt.bindLong(5, entity.getCampaign_id());
        stmt.bindLong(6, entity.getType());
 
        // Each TEXT field is bound only when non-null; a null title, for example, leaves slot 7 as
        // NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(9, image_url);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(10, link);
        }
 
        String buttonLinkType = entity.getButtonLinkType();
        if (buttonLinkType != null) {
            stmt.bindString(11, buttonLinkType);
        }
 
        String buttonName = entity.getButtonName();
        if (buttonName != null) {
            stmt.bindString(12, buttonName);
        }
        // Slots 13 to 16 take the four long fields from create_time to inviteId, always bound.
        stmt.bindLong(13, entity.getCreate_time());
        stmt.bindLong(14, entity.getUpdate_time());
        stmt.bindLong(15, entity.getExtraId());
        stmt.bindLong(16, entity.getInviteId());
 
        String inviteStatus = entity.getInviteStatus();
        if (inviteStatus != null) {
            stmt.bindString(17, inviteStatus);
        }
        stmt.bindLong(18, entity.getAndroidOpenType());
        stmt.bindLong(19, entity.getDisplayed());
        // Booleans become 1L or 0L, so an isPopup of true puts 1 in slot 20.
        stmt.bindLong(20, entity.getIsPopup() ? 1L: 0L);
        stmt.bindLong(21, entity.getAddMsgList() ? 1L: 0L);
        stmt.bindLong(22, entity.getPriority());
 
        String viewLink = entity.getViewLink();
        if (viewLink != null) {
            stmt.bindString(23, viewLink);
        }
        // noBack fills the last slot, 24, matching its ordinal 23.
        stmt.bindLong(24, entity.getNoBack() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; any change
     * to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getMessage_id());
        stmt.bindLong(4, entity.getNotification_id());
        stmt.bindLong(5, entity.getCampaign_id());
        stmt.bindLong(6, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(9, image_url);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(10, link);
        }
 
        String buttonLinkType = entity.getButtonLinkType();
        if (buttonLinkType != null) {
            stmt.bindString(11, buttonLinkType);
        }
 
        String buttonName = entity.getButtonName();
        if (buttonName != null) {
            stmt.bindString(12, buttonName);
        }
        stmt.bindLong(13, entity.getCreate_time());
        stmt.bindLong(14, entity.getUpdate_time());
        stmt.bindLong(15, entity.getExtraId());
        stmt.bindLong(16, entity.getInviteId());
 
        String inviteStatus = entity.getInviteStatus();
        if (inviteStatus != null) {
            stmt.bindString(17, inviteStatus);
        }
        stmt.bindLong(18, entity.getAndroidOpenType());
        stmt.bindLong(19, entity.getDisplayed());
        stmt.bindLong(20, entity.getIsPopup() ? 1L: 0L);
        stmt.bindLong(21, entity.getAddMsgList() ? 1L: 0L);
        stmt.bindLong(22, entity.getPriority());
 
        String viewLink = entity.getViewLink();
        if (viewLink != null) {
            stmt.bindString(23, viewLink);
        }
        stmt.bindLong(24, entity.getNoBack() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset + 0;
        // NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new Message from the row starting at offset; the argument list must follow the
     * Message constructor, which takes its fields in column order.
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // TEXT columns go through isNull so NULL becomes null; NOT NULL columns are read directly
        // as long or int, and the three booleans are read with getShort and compared to 0.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getLong(offset + 2), // message_id
            cursor.getLong(offset + 3), // notification_id
            cursor.getLong(offset + 4), // campaign_id
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // image_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // link
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // buttonLinkType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // buttonName
            cursor.getLong(offset + 12), // create_time
            cursor.getLong(offset + 13), // update_time
            cursor.getLong(offset + 14), // extraId
            cursor.getLong(offset + 15), // inviteId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // inviteStatus
            cursor.getInt(offset + 17), // androidOpenType
            cursor.getInt(offset + 18), // displayed
            cursor.getShort(offset + 19) != 0, // isPopup
            cursor.getShort(offset + 20) != 0, // addMsgList
            cursor.getInt(offset + 21), // priority
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // viewLink
            cursor.getShort(offset + 23) != 0 // noBack
        );
        return entity;
    }
     
    /**
     * Reloads every field of an existing Message from the row, using the same offsets as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setMessage_id(cursor.getLong(offset + 2));
        entity.setNotification_id(cursor.getLong(offset + 3));
        entity.setCampaign_id(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLink(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setButtonLinkType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setButtonName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreate_time(cursor.getLong(offset + 12));
        entity.setUpdate_time(cursor.getLong(offset + 13));
        entity.setExtraId(cursor.getLong(offset + 14));
        entity.setInviteId(cursor.getLong(offset + 15));
        entity.setInviteStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAndroidOpenType(cursor.getInt(offset + 17));
        entity.setDisplayed(cursor.getInt(offset + 18));
        // Any nonzero value in the three boolean columns reads back as true, so a stored 1 gives
        // true and 0 gives false.
        entity.setIsPopup(cursor.getShort(offset + 19) != 0);
        entity.setAddMsgList(cursor.getShort(offset + 20) != 0);
        entity.setPriority(cursor.getInt(offset + 21));
        entity.setViewLink(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNoBack(cursor.getShort(offset + 23) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Since _id is the rowid, rowId is this row's key; storing it lets later updates or
        // deletes of the same object find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Reads the id without a null check, so the entity must be non-null; true means it already
        // has a row id.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Message fields may be set in place, as the setters in
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
