package taltedex.eh.com.datalibrary.db.entity;

import java.util.ArrayList;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class MyQBChatDialog {
    @Id
    private Long _id;

    private String dialogId;

    private String created_at;

    private String last_message;

    private long last_message_date_sent;

    private String last_message_id;

    private int last_message_user_id;

    private String name;

    private String photo;

    @NotNull
    public ArrayList<Integer> occupants_ids;

    private int type;

    private String updated_at;

    private String user_id;

    private String xmpp_room_jid;

    private int unread_messages_count;

    private String doctorId;
    private String patientUserId;

    private String avatarUrl;

    @Generated(hash = 1883351176)
    public MyQBChatDialog(Long _id, String dialogId, String created_at,
            String last_message, long last_message_date_sent,
            String last_message_id, int last_message_user_id, String name,
            ArrayList<Integer> occupants_ids, String photo, int type,
            String updated_at, String user_id, String xmpp_room_jid,
            int unread_messages_count, String doctorId, String patientUserId,
            String avatarUrl) {
        this._id = _id;
        this.dialogId = dialogId;
        this.created_at = created_at;
        this.last_message = last_message;
        this.last_message_date_sent = last_message_date_sent;
        this.last_message_id = last_message_id;
        this.last_message_user_id = last_message_user_id;
        this.name = name;
        this.occupants_ids = occupants_ids;
        this.photo = photo;
        this.type = type;
        this.updated_at = updated_at;
        this.user_id = user_id;
        this.xmpp_room_jid = xmpp_room_jid;
        this.unread_messages_count = unread_messages_count;
        this.doctorId = doctorId;
        this.patientUserId = patientUserId;
        this.avatarUrl = avatarUrl;
    }

    @Generated(hash = 26814364)
    public MyQBChatDialog() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public long getLast_message_date_sent() {
        return last_message_date_sent;
    }

    public void setLast_message_date_sent(long last_message_date_sent) {
        this.last_message_date_sent = last_message_date_sent;
    }

    public String getLast_message_id() {
        return last_message_id;
    }

    public void setLast_message_id(String last_message_id) {
        this.last_message_id = last_message_id;
    }

    public int getLast_message_user_id() {
        return last_message_user_id;
    }

    public void setLast_message_user_id(int last_message_user_id) {
        this.last_message_user_id = last_message_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public ArrayList<Integer> getOccupants_ids() {
        return occupants_ids;
    }

    public void setOccupants_ids(ArrayList<Integer> occupants_ids) {
        this.occupants_ids = occupants_ids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getXmpp_room_jid() {
        return xmpp_room_jid;
    }

    public void setXmpp_room_jid(String xmpp_room_jid) {
        this.xmpp_room_jid = xmpp_room_jid;
    }

    public int getUnread_messages_count() {
        return unread_messages_count;
    }

    public void setUnread_messages_count(int unread_messages_count) {
        this.unread_messages_count = unread_messages_count;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String toString() {
        return "MyQBChatDialog{" +
                "dialogId='" + dialogId + '\'' +
                ", created_at='" + created_at + '\'' +
                ", last_message='" + last_message + '\'' +
                ", last_message_date_sent=" + last_message_date_sent +
                ", last_message_id='" + last_message_id + '\'' +
                ", last_message_user_id=" + last_message_user_id +
                ", name='" + name + '\'' +
                ", occupants_ids=" + occupants_ids +
                ", photo='" + photo + '\'' +
                ", type=" + type +
                ", updated_at='" + updated_at + '\'' +
                ", user_id='" + user_id + '\'' +
                ", xmpp_room_jid='" + xmpp_room_jid + '\'' +
                ", unread_messages_count=" + unread_messages_count +
                ", doctorId='" + doctorId + '\'' +
                ", patientUserId='" + patientUserId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}
