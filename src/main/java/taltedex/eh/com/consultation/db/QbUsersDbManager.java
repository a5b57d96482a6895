/*
 * Keeps QuickBlox users, chat dialogs and doctor profiles in local greenDAO tables reached through
 * DBManager, and converts between those rows and the QuickBlox SDK or API entity types. Most
 * writes delete the matching rows first and then insert fresh ones; the match is by user id,
 * dialog id, QuickBlox id or the whole table. Most reads rebuild SDK objects field by field from
 * the stored rows. Dialog writes look up the cached doctor by the dialog's counterpart user id to
 * copy the doctor's avatar, so doctors must be saved before dialogs for avatars to be filled. The
 * current user's QuickBlox id comes from QBSharedPrefsHelper or the static
 * QBChatControlUtil.quickBloxId and is used to tell the other participant of a dialog apart from
 * the user.
 */
package taltedex.eh.com.consultation.db;

import android.text.TextUtils;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.model.QBEntity;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.utils.chat.QBDialogPeerResolver;
import taltedex.eh.com.consultation.utils.entity.FlutterQBDataUtils;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.datalibrary.db.entity.MyQBUser;
import taltedex.eh.com.datalibrary.db.greendao.MyDoctorInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.MyQBChatDialogDao;
import taltedex.eh.com.datalibrary.db.greendao.MyQBUserDao;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Methods marked synchronized, which are most of the doctor-table writers and getDoctorInfo, lock
 * on the single instance and so run one at a time; the user and dialog methods take no lock here.
 */
public class QbUsersDbManager {

    /**
     * Created lazily and assigned only inside the synchronized getInstance, so every caller shares
     * one object and its lock.
     */
    private static QbUsersDbManager instance;

    private static String TAG = QbUsersDbManager.class.getSimpleName();

    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private QbUsersDbManager() {

    }

    /**
     * Synchronized so two threads making the first call at the same time cannot each create an
     * instance.
     */
    public static synchronized QbUsersDbManager getInstance() {
        if (instance == null) {
            instance = new QbUsersDbManager();
        }
        return instance;
    }

    /**
     * With removeAll true the whole user table is wiped first, so users missing from qbUsers
     * disappear; with false the call merges, and each user replaces only the row with its own id
     * through saveUser. qbUsers must not be null, because the loop dereferences it.
     */
    public void saveAllUsers(ArrayList<QBUser> qbUsers, boolean removeAll) {
        if (removeAll) {
            clearQBUserData();
        }

        for (QBUser user : qbUsers) {
            saveUser(user);
        }
        AppLog.d("saveAllUsers");

    }

    /**
     * Returns every cached doctor row as stored, with no filter or ordering, and without
     * converting to DoctorInfo.
     */
    public List<MyDoctorInfo> getDoctorList() {
        return DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder().list();
    }

    /**
     * Replaces the whole doctor table with copies of the given API objects; the deleteAll and the
     * batch insert are separate DAO calls. An empty list leaves the table empty.
     */
    public synchronized void saveDoctorList(List<DoctorInfo> doctorInfos){
        DBManager.getDaoInstance().getMyDoctorInfoDao().deleteAll();

        // Each field is copied by hand from DoctorInfo into a new MyDoctorInfo, so a field added
        // to both types must also be added here and in saveDoctor.
        List<MyDoctorInfo> myDoctorInfoList = new ArrayList<>();
        for(int i = 0; i < doctorInfos.size(); i ++){
            MyDoctorInfo myDoctorInfo = new MyDoctorInfo();
            DoctorInfo doctorInfo = doctorInfos.get(i);
            myDoctorInfo.setDoctorId(doctorInfo.getDoctorId());
            myDoctorInfo.setUserId(doctorInfo.getUserId());
            myDoctorInfo.setName(doctorInfo.getName());
            myDoctorInfo.setAvatar(doctorInfo.getAvatar());
            myDoctorInfo.setTel(doctorInfo.getTel());
            myDoctorInfo.setEmail(doctorInfo.getEmail());
            myDoctorInfo.setAddress(doctorInfo.getAddress());
            myDoctorInfo.setCategoryId(doctorInfo.getCategoryId());
            myDoctorInfo.setCompany(doctorInfo.getCompany());
            myDoctorInfo.setSpecialty(doctorInfo.getSpecialty());
            myDoctorInfo.setAboutMe(doctorInfo.getAboutMe());
            myDoctorInfo.setDataStatus(doctorInfo.getDataStatus());
            myDoctorInfo.setConsultationStatus(doctorInfo.getConsultationStatus());
            myDoctorInfo.setConsultationType(doctorInfo.getConsultationType());
            myDoctorInfo.setQuickBloxId(doctorInfo.getQuickBloxId());
            myDoctorInfo.setVerifyStatus(doctorInfo.getVerifyStatus());
            myDoctorInfo.setIsShow(doctorInfo.getIsShow());
            myDoctorInfo.setPriceVos(doctorInfo.getPriceVos());

            myDoctorInfoList.add(myDoctorInfo);
        }

        // Skips the batch call when there is nothing to insert; the table has already been cleared
        // in that case.
        if(myDoctorInfoList.size() > 0) {
            DBManager.getDaoInstance().getMyDoctorInfoDao().insertOrReplaceInTx(myDoctorInfoList);
        }
    }

    /**
     * Looks up doctors whose QuickBloxId equals the given string and returns the first row, or
     * null when there is none. A lookup is therefore also a cleanup: extra rows with the same id
     * are deleted. Dialog code calls it with String.valueOf of the dialog's counterpart user id.
     */
    public synchronized MyDoctorInfo getDoctorInfo(String quickBloxId){
        List<MyDoctorInfo> myDoctorInfoList = DBManager.getDaoInstance().getMyDoctorInfoDao()
                .queryBuilder()
                .where(MyDoctorInfoDao.Properties.QuickBloxId.eq(quickBloxId))
                .list();
        if(myDoctorInfoList != null && myDoctorInfoList.size() > 0){
            MyDoctorInfo myDoctorInfo = myDoctorInfoList.get(0);

            // Starts at index 1 so the returned row survives; with three matches, rows 1 and 2 are
            // deleted and row 0 is returned.
            for(int i = 1; i < myDoctorInfoList.size(); i ++){
                DBManager.getDaoInstance().getMyDoctorInfoDao().delete(myDoctorInfoList.get(i));
            }

            return myDoctorInfo;
        } else {
            return null;
        }
    }

    /**
     * Returns the first stored user with this id as a new QBUser, or null. Tags are stored as one
     * comma-joined string and split back, so "a,b" becomes the two tags "a" and "b", and an empty
     * string becomes one empty tag. The stored tags must not be null, or the split throws.
     */
    public QBUser getUserById(Integer id) {
        List<MyQBUser> myQBUsers = DBManager.getDaoInstance().getMyQBUserDao().queryBuilder().where(MyQBUserDao.Properties.Id.eq(id)).list();
        if (myQBUsers != null && myQBUsers.size() > 0) {
            MyQBUser myQBUser = myQBUsers.get(0);
            QBUser user = new QBUser();

            user.setFullName(myQBUser.getFullName());
            user.setLogin(myQBUser.getLogin());
            user.setId(myQBUser.getId());
            user.setPassword(myQBUser.getPassword());
            StringifyArrayList<String> tags = new StringifyArrayList<>();
            tags.add(myQBUser.getTags().split(","));
            user.setTags(tags);
            return user;
        } else {
            return null;
        }
    }

    /**
     * Ids with no stored user are skipped, so the result keeps the input order but can be shorter
     * than userIds. Each id that is found is queried twice: once for the null check and once for
     * the value added.
     */
    public ArrayList<QBUser> getUsersByIds(List<Integer> userIds) {
        ArrayList<QBUser> qbUsers = new ArrayList<>();
        for (Integer id : userIds) {
            if (getUserById(id) != null)
                qbUsers.add(getUserById(id));
        }
        return qbUsers;
    }


    /**
     * Never returns null; an empty table gives an empty list. Each row goes through the same field
     * and tag mapping as getUserById.
     */
    public ArrayList<QBUser> getAllUsers() {
        ArrayList<QBUser> users = new ArrayList<>();
        List<MyQBUser> myQBUsers = DBManager.getDaoInstance().getMyQBUserDao().queryBuilder().list();
        if (myQBUsers != null) {
            for (int i = 0; i < myQBUsers.size(); i++) {
                MyQBUser myQBUser = myQBUsers.get(i);
                QBUser user = new QBUser();
                user.setFullName(myQBUser.getFullName());
                user.setLogin(myQBUser.getLogin());
                user.setId(myQBUser.getId());
                user.setPassword(myQBUser.getPassword());
                StringifyArrayList<String> tags = new StringifyArrayList<>();
                tags.add(myQBUser.getTags().split(","));
                user.setTags(tags);
                users.add(user);
            }
        }

        return users;
    }

    /**
     * Wipes the user, dialog and doctor tables; no other table is touched.
     */
    public void clearAllData() {
        DBManager.getDaoInstance().getMyQBUserDao().deleteAll();
        DBManager.getDaoInstance().getMyQBChatDialogDao().deleteAll();
        DBManager.getDaoInstance().getMyDoctorInfoDao().deleteAll();
    }

    /**
     * Clears only the user table, leaving dialogs and doctors in place.
     */
    public void clearQBUserData() {
        DBManager.getDaoInstance().getMyQBUserDao().deleteAll();
    }

    /**
     * Replaces the whole dialog table with the given entities and changes them in place: the
     * patient id is set to the current user and the avatar comes from the doctor matched by
     * user_id. With null or empty input the table is left empty and Flutter is not notified.
     */
    public void saveMyQBChatDialogList(List<MyQBChatDialog> myQBChatDialogs) {
        DBManager.getDaoInstance().getMyQBChatDialogDao().deleteAll();
        // The current user is read once before the loop; when none is stored, each dialog keeps
        // whatever patientUserId it already carried.
        QBEntity qbUser = QBSharedPrefsHelper.getInstance().getQbUser();

        if (myQBChatDialogs != null) {
            List<MyQBChatDialog> myQBChatDialogList = new ArrayList<>();
            for (int i = 0; i < myQBChatDialogs.size(); i++) {
                MyQBChatDialog myQBChatDialog = myQBChatDialogs.get(i);
                if(qbUser != null) {
                    myQBChatDialog.setPatientUserId(String.valueOf(qbUser.getId()));
                }
                // The dialog's user_id holds the counterpart's QuickBlox id and is matched against
                // the doctor's QuickBloxId. This call can also delete duplicate doctor rows.
                MyDoctorInfo myDoctorInfo = getDoctorInfo(String.valueOf(myQBChatDialog.getUser_id()));
                if(myDoctorInfo != null){
                    myQBChatDialog.setAvatarUrl(myDoctorInfo.getAvatar());
                }

                myQBChatDialogList.add(myQBChatDialog);
            }

            if(myQBChatDialogList.size() > 0) {
                DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplaceInTx(myQBChatDialogList);

                // Flutter is notified only after the insert, and only when at least one dialog was
                // written.
                FlutterUtils.INSTANCE.updateQBDialogList(FlutterQBDataUtils.changeQBDialogData());
            }
        }
    }

    /**
     * Replaces the whole dialog table with rows converted from SDK dialogs. A missing last-message
     * user id or unread count is stored as 0, and getType must not return null because its code is
     * read directly.
     */
    public void saveQBChatDialogList(List<QBChatDialog> qbChatDialogs) {
        DBManager.getDaoInstance().getMyQBChatDialogDao().deleteAll();

        if (qbChatDialogs != null) {
            List<MyQBChatDialog> qbChatDialogList = new ArrayList<>();
            for (int i = 0; i < qbChatDialogs.size(); i++) {
                QBChatDialog qbChatDialog = qbChatDialogs.get(i);
                MyQBChatDialog myQBChatDialog = new MyQBChatDialog();
                myQBChatDialog.setDialogId(qbChatDialog.getDialogId());
                myQBChatDialog.setLast_message(qbChatDialog.getLastMessage());
                myQBChatDialog.setLast_message_date_sent(qbChatDialog.getLastMessageDateSent());
                myQBChatDialog.setLast_message_user_id(qbChatDialog.getLastMessageUserId() == null ? 0 : qbChatDialog.getLastMessageUserId());
                myQBChatDialog.setPhoto(qbChatDialog.getPhoto());
                // Must run before the avatar lookup below, because this call sets user_id to the
                // counterpart. It also sets the patient id and copies the occupants list.
                fillDialogParticipants(myQBChatDialog, qbChatDialog);
                myQBChatDialog.setXmpp_room_jid(qbChatDialog.getRoomJid());
                myQBChatDialog.setUnread_messages_count(qbChatDialog.getUnreadMessageCount() == null ? 0 : qbChatDialog.getUnreadMessageCount());
                myQBChatDialog.setName(qbChatDialog.getName());
                // The type is stored as its numeric code and turned back into a QBDialogType with
                // parseByCode when read.
                myQBChatDialog.setType(qbChatDialog.getType().getCode());
                MyDoctorInfo myDoctorInfo = getDoctorInfo(String.valueOf(myQBChatDialog.getUser_id()));
                if(myDoctorInfo != null){
                    myQBChatDialog.setAvatarUrl(myDoctorInfo.getAvatar());
                }

                qbChatDialogList.add(myQBChatDialog);
            }

            if(qbChatDialogList.size() > 0) {
                DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplaceInTx(qbChatDialogList);
                FlutterUtils.INSTANCE.updateQBDialogList(FlutterQBDataUtils.changeQBDialogData());
            }
        }
    }

    /**
     * Returns the dialogs newest first by last-message date as new SDK objects. The stored user id
     * goes through parseUserIdSafely, so a missing or non-numeric value becomes 0. Local-only
     * fields such as avatarUrl, patientUserId and doctorId are not carried over.
     */
    public List<QBChatDialog> getQBChatDialogList() {
        List<QBChatDialog> qbChatDialogs = new ArrayList<>();
        List<MyQBChatDialog> myQBChatDialogs = DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder().orderDesc(MyQBChatDialogDao.Properties.Last_message_date_sent).list();

        if (myQBChatDialogs != null) {
            for (int i = 0; i < myQBChatDialogs.size(); i++) {
                MyQBChatDialog myQBChatDialog = myQBChatDialogs.get(i);
                QBChatDialog qbChatDialog = new QBChatDialog();
                qbChatDialog.setDialogId(myQBChatDialog.getDialogId());
                qbChatDialog.setLastMessage(myQBChatDialog.getLast_message());
                qbChatDialog.setLastMessageDateSent(myQBChatDialog.getLast_message_date_sent());
                qbChatDialog.setLastMessageUserId(myQBChatDialog.getLast_message_user_id());
                qbChatDialog.setPhoto(myQBChatDialog.getPhoto());
                qbChatDialog.setUserId(parseUserIdSafely(myQBChatDialog.getUser_id()));
                qbChatDialog.setRoomJid(myQBChatDialog.getXmpp_room_jid());
                qbChatDialog.setUnreadMessageCount(myQBChatDialog.getUnread_messages_count());
                qbChatDialog.setName(myQBChatDialog.getName());
                qbChatDialog.setOccupantsIds(myQBChatDialog.getOccupants_ids());
                qbChatDialog.setType(QBDialogType.parseByCode(myQBChatDialog.getType()));
                qbChatDialogs.add(qbChatDialog);
            }
        }

        return qbChatDialogs;
    }

    /**
     * Same order as getQBChatDialogList, but returns the raw rows, so the local-only fields such
     * as avatarUrl and patientUserId are kept.
     */
    public List<MyQBChatDialog> getMyQBChatDialogList() {
        return DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder().orderDesc(MyQBChatDialogDao.Properties.Last_message_date_sent).list();
    }

    /**
     * Inserts the row exactly as given, replacing any row with the same key; a null argument is
     * ignored.
     */
    public void insertMyQBChatDialog(MyQBChatDialog myQBChatDialogs, long patientUserId) {
        AppLog.d("insertMyQBChatDialog");
        if (myQBChatDialogs != null) {
            DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplace(myQBChatDialogs);
        }
    }

    /**
     * Builds and upserts a row from an SDK dialog, taking the patient id from the argument, so 0
     * is stored as "0". Nothing happens when qbChatDialog is null.
     */
    public void insertQBChatDialog(QBChatDialog qbChatDialog, long patientUserId) {
        AppLog.d("insertQBChatDialog");
        if (qbChatDialog != null) {

            MyQBChatDialog myQBChatDialog = new MyQBChatDialog();
            myQBChatDialog.setDialogId(qbChatDialog.getDialogId());
            myQBChatDialog.setLast_message(qbChatDialog.getLastMessage());
            myQBChatDialog.setLast_message_date_sent(qbChatDialog.getLastMessageDateSent());
            myQBChatDialog.setLast_message_user_id(qbChatDialog.getLastMessageUserId() == null ? 0 : qbChatDialog.getLastMessageUserId());
            myQBChatDialog.setPhoto(qbChatDialog.getPhoto());

            List<Integer> integerList = qbChatDialog.getOccupants();
            if (integerList != null && integerList.size() > 0) {
                // The counterpart is the last occupant whose id differs from
                // QBChatControlUtil.quickBloxId. For occupants [101, 202, 303] with own id "101",
                // user_id ends as "303". If quickBloxId is empty, user_id is left unset.
                for (Integer userId : integerList) {
                    if (!TextUtils.isEmpty(QBChatControlUtil.quickBloxId) && !QBChatControlUtil.quickBloxId.equals(String.valueOf(userId)))
                        myQBChatDialog.setUser_id(String.valueOf(userId));
                }

                // The cast requires getOccupants to return an ArrayList; any other List type
                // throws ClassCastException here.
                myQBChatDialog.setOccupants_ids((ArrayList<Integer>) qbChatDialog.getOccupants());
            }

            myQBChatDialog.setXmpp_room_jid(qbChatDialog.getRoomJid());
            myQBChatDialog.setUnread_messages_count(qbChatDialog.getUnreadMessageCount() == null ? 0 : qbChatDialog.getUnreadMessageCount());
            myQBChatDialog.setName(qbChatDialog.getName());
            myQBChatDialog.setType(qbChatDialog.getType().getCode());
            myQBChatDialog.setPatientUserId(String.valueOf(patientUserId));
            // The avatar lookup uses the counterpart id chosen above; when no occupant was picked
            // it runs on the unset user_id.
            MyDoctorInfo myDoctorInfo = getDoctorInfo(String.valueOf(myQBChatDialog.getUser_id()));
            if(myDoctorInfo != null){
                myQBChatDialog.setAvatarUrl(myDoctorInfo.getAvatar());
            }
            DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplace(myQBChatDialog);
        }
    }

    /**
     * Updates the row for this dialog id and counts the update as one more unread message. The
     * incoming fields replace the stored message data, and the stored doctorId, patientUserId and
     * avatarUrl are kept. When the dialog is not stored yet, the incoming row is inserted as is,
     * apart from its patient id.
     */
    public void updateMyQBChatDialog(MyQBChatDialog myQBChatDialog) {
        AppLog.d("updateMyQBChatDialog");
        List<MyQBChatDialog> myQBChatDialogList = DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder().where(MyQBChatDialogDao.Properties.DialogId.eq(myQBChatDialog.getDialogId())).list();

        if (myQBChatDialogList != null && myQBChatDialogList.size() > 0) {
            MyQBChatDialog myQBChatDialogDb = myQBChatDialogList.get(0);
            MyQBChatDialog myQBChatDialogTmp = new MyQBChatDialog();

            myQBChatDialogTmp.setDialogId(myQBChatDialog.getDialogId());
            myQBChatDialogTmp.setLast_message(myQBChatDialog.getLast_message());
            myQBChatDialogTmp.setLast_message_date_sent(myQBChatDialog.getLast_message_date_sent());
            myQBChatDialogTmp.setLast_message_user_id(myQBChatDialog.getLast_message_user_id());
            myQBChatDialogTmp.setPhoto(myQBChatDialog.getPhoto());
            myQBChatDialogTmp.setUser_id(myQBChatDialog.getUser_id());
            myQBChatDialogTmp.setXmpp_room_jid(myQBChatDialog.getXmpp_room_jid());
            // The unread count is always the stored count plus one, whatever the incoming row
            // says; a stored 2 becomes 3.
            myQBChatDialogTmp.setUnread_messages_count(myQBChatDialogDb.getUnread_messages_count() + 1);
            myQBChatDialogTmp.setName(myQBChatDialog.getName());
            myQBChatDialogTmp.setOccupants_ids(myQBChatDialog.getOccupants_ids());
            myQBChatDialogTmp.setType(myQBChatDialog.getType());
            myQBChatDialogTmp.setDoctorId(myQBChatDialogDb.getDoctorId());
            myQBChatDialogTmp.setPatientUserId(myQBChatDialogDb.getPatientUserId());
            myQBChatDialogTmp.setAvatarUrl(myQBChatDialogDb.getAvatarUrl());

            // All rows with this dialog id are deleted before the single insert, so any duplicates
            // collapse into one row.
            DBManager.getDaoInstance().getMyQBChatDialogDao().deleteInTx(myQBChatDialogList);

            DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplace(myQBChatDialogTmp);
        } else {
            QBEntity qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
            // The argument itself is changed: it gets the current user's id, or "0" when no user
            // is stored.
            myQBChatDialog.setPatientUserId(qbUser == null ? "0" : String.valueOf(qbUser.getId()));
            AppLog.d("newQbChatDialog：" + myQBChatDialog.toString());

            DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplace(myQBChatDialog);
        }
    }

    /**
     * Despite the parameter name, the argument is matched against the stored User_id column, which
     * holds the counterpart's id. Returns the first match as an SDK dialog, or null.
     */
    public QBChatDialog getMyQBChatDialog(String dialogId) {
        List<MyQBChatDialog> qbChatDialogList = DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder()
                .where(MyQBChatDialogDao.Properties.User_id.eq(dialogId)).list();

        if (qbChatDialogList != null && qbChatDialogList.size() > 0) {
            MyQBChatDialog myQBChatDialog = qbChatDialogList.get(0);
            QBChatDialog qbChatDialog = new QBChatDialog();
            qbChatDialog.setDialogId(myQBChatDialog.getDialogId());
            qbChatDialog.setLastMessage(myQBChatDialog.getLast_message());
            qbChatDialog.setLastMessageDateSent(myQBChatDialog.getLast_message_date_sent());
            qbChatDialog.setLastMessageUserId(myQBChatDialog.getLast_message_user_id());
            qbChatDialog.setPhoto(myQBChatDialog.getPhoto());
            qbChatDialog.setUserId(parseUserIdSafely(myQBChatDialog.getUser_id()));
            qbChatDialog.setRoomJid(myQBChatDialog.getXmpp_room_jid());
            qbChatDialog.setUnreadMessageCount(myQBChatDialog.getUnread_messages_count());
            qbChatDialog.setName(myQBChatDialog.getName());
            qbChatDialog.setOccupantsIds(myQBChatDialog.getOccupants_ids());
            qbChatDialog.setType(QBDialogType.parseByCode(myQBChatDialog.getType()));

            return qbChatDialog;
        } else {
            return null;
        }
    }

    /**
     * Despite the parameter name, the argument is matched against the DialogId column. Returns the
     * first match converted the same way as the other readers, or null.
     */
    public QBChatDialog getMyQBChatDialogByID(String userId) {
        List<MyQBChatDialog> qbChatDialogList = DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder()
                .where(MyQBChatDialogDao.Properties.DialogId.eq(userId)).list();

        if (qbChatDialogList != null && qbChatDialogList.size() > 0) {
            MyQBChatDialog myQBChatDialog = qbChatDialogList.get(0);
            QBChatDialog qbChatDialog = new QBChatDialog();
            qbChatDialog.setDialogId(myQBChatDialog.getDialogId());
            qbChatDialog.setLastMessage(myQBChatDialog.getLast_message());
            qbChatDialog.setLastMessageDateSent(myQBChatDialog.getLast_message_date_sent());
            qbChatDialog.setLastMessageUserId(myQBChatDialog.getLast_message_user_id());
            qbChatDialog.setPhoto(myQBChatDialog.getPhoto());
            qbChatDialog.setUserId(parseUserIdSafely(myQBChatDialog.getUser_id()));
            qbChatDialog.setRoomJid(myQBChatDialog.getXmpp_room_jid());
            qbChatDialog.setUnreadMessageCount(myQBChatDialog.getUnread_messages_count());
            qbChatDialog.setName(myQBChatDialog.getName());
            qbChatDialog.setOccupantsIds(myQBChatDialog.getOccupants_ids());
            qbChatDialog.setType(QBDialogType.parseByCode(myQBChatDialog.getType()));

            return qbChatDialog;
        } else {
            return null;
        }
    }

    /**
     * Turns a stored user id string into an int and never throws. Null or empty gives 0, "42"
     * gives 42, and "abc" or a number beyond int range gives 0, because parseInt throws
     * NumberFormatException for those.
     */
    private static int parseUserIdSafely(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }

        try {
            return Integer.parseInt(userId);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Picks the counterpart of the current user. The resolver is asked first; if it returns
     * nothing positive, the SDK's own userId is used when it is positive and not the current user.
     * For example, with current user 101, a resolver result of 0 and userId 202, the counterpart
     * is 202; if userId were 101 it would stay 0. Nothing is resolved when the current id is
     * unknown.
     */
    private void fillDialogParticipants(MyQBChatDialog myQBChatDialog, QBChatDialog qbChatDialog) {
        Integer currentUserId = getCurrentQuickBloxUserId();
        List<Integer> occupantsIds = qbChatDialog.getOccupants();
        int counterpartUserId = 0;

        if (currentUserId != null && currentUserId > 0) {
            counterpartUserId = QBDialogPeerResolver.resolvePeerUserId(null, currentUserId, occupantsIds);

            Integer legacyUserId = qbChatDialog.getUserId();
            if (counterpartUserId <= 0 && legacyUserId != null && legacyUserId > 0 && !legacyUserId.equals(currentUserId)) {
                counterpartUserId = legacyUserId;
            }
        }

        if (counterpartUserId > 0) {
            // The caller's QBChatDialog is updated too, so later readers of that object see the
            // same counterpart that was stored.
            qbChatDialog.setUserId(counterpartUserId);
            myQBChatDialog.setUser_id(String.valueOf(counterpartUserId));
        }

        // The patient id is set only when the current user is known; otherwise the row keeps its
        // previous value.
        if (currentUserId != null && currentUserId > 0) {
            myQBChatDialog.setPatientUserId(String.valueOf(currentUserId));
        }

        if (occupantsIds != null) {
            // Copies the occupants into a new ArrayList, so later changes to the SDK list do not
            // reach the stored row.
            myQBChatDialog.setOccupants_ids(new ArrayList<>(occupantsIds));
        }
    }

    /**
     * Prefers the stored session user when its id is positive. Otherwise it parses the static
     * QBChatControlUtil.quickBloxId, and returns null for an empty, non-numeric, zero or negative
     * value, so callers can treat null as unknown.
     */
    private Integer getCurrentQuickBloxUserId() {
        QBEntity qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        if (qbUser != null && qbUser.getId() != null && qbUser.getId() > 0) {
            return qbUser.getId();
        }

        if (TextUtils.isEmpty(QBChatControlUtil.quickBloxId)) {
            return null;
        }

        try {
            int id = Integer.parseInt(QBChatControlUtil.quickBloxId);
            return id > 0 ? id : null;
        } catch (NumberFormatException exception) {
            AppLog.d("当前QuickBlox用户ID格式无效");
            return null;
        }
    }

    /**
     * Overwrites the counterpart and patient ids of the stored row for this dialog. Invalid
     * arguments or a missing row make it a no-op. Because of limit(1), only the first row changes
     * if duplicates exist, and update() is used since that row was just loaded.
     */
    public void repairQBChatDialogParticipants(String dialogId, int doctorUserId, int patientUserId) {
        if (TextUtils.isEmpty(dialogId) || doctorUserId <= 0 || patientUserId <= 0) {
            return;
        }

        List<MyQBChatDialog> dialogList = DBManager.getDaoInstance().getMyQBChatDialogDao()
                .queryBuilder()
                .where(MyQBChatDialogDao.Properties.DialogId.eq(dialogId))
                .limit(1)
                .list();
        if (dialogList == null || dialogList.isEmpty()) {
            return;
        }

        MyQBChatDialog dialog = dialogList.get(0);
        dialog.setUser_id(String.valueOf(doctorUserId));
        dialog.setPatientUserId(String.valueOf(patientUserId));
        DBManager.getDaoInstance().getMyQBChatDialogDao().update(dialog);
    }

    /**
     * Applies a server copy of a dialog. The unread count and the counterpart come from the SDK
     * object, using the same occupant loop as insertQBChatDialog, and the local-only fields come
     * from the stored row. An unknown dialog is passed to insertQBChatDialog with the current
     * user's id, or 0.
     */
    public void updateQBChatDialog(QBChatDialog qbChatDialog) {

        List<MyQBChatDialog> qbChatDialogList = DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder()
                .where(MyQBChatDialogDao.Properties.DialogId.eq(qbChatDialog.getDialogId())).list();

        if (qbChatDialogList != null && qbChatDialogList.size() > 0) {
            MyQBChatDialog myQBChatDialogDB = qbChatDialogList.get(0);
            MyQBChatDialog myQBChatDialogTmp = new MyQBChatDialog();
            myQBChatDialogTmp.setDialogId(qbChatDialog.getDialogId());
            myQBChatDialogTmp.setLast_message(qbChatDialog.getLastMessage());
            myQBChatDialogTmp.setLast_message_date_sent(qbChatDialog.getLastMessageDateSent());
            myQBChatDialogTmp.setLast_message_user_id(qbChatDialog.getLastMessageUserId() == null ? 0 : qbChatDialog.getLastMessageUserId());
            myQBChatDialogTmp.setPhoto(qbChatDialog.getPhoto());
            List<Integer> integers = qbChatDialog.getOccupants();
            if (integers != null && integers.size() > 0) {
                for (Integer userId : integers) {
                    if (!TextUtils.isEmpty(QBChatControlUtil.quickBloxId) && !QBChatControlUtil.quickBloxId.equals(String.valueOf(userId)))
                        myQBChatDialogTmp.setUser_id(String.valueOf(userId));
                }

                myQBChatDialogTmp.setOccupants_ids((ArrayList<Integer>) qbChatDialog.getOccupants());
            }
            myQBChatDialogTmp.setXmpp_room_jid(qbChatDialog.getRoomJid());
            // Unlike the other writers, this one has no null-to-0 default, so a null unread count
            // from the SDK is passed straight to the setter.
            myQBChatDialogTmp.setUnread_messages_count(qbChatDialog.getUnreadMessageCount());
            myQBChatDialogTmp.setName(qbChatDialog.getName());
            myQBChatDialogTmp.setType(qbChatDialog.getType().getCode());

            // The SDK dialog has no doctorId, patientUserId or avatarUrl, so these are copied from
            // the existing row to survive the delete and reinsert below.
            myQBChatDialogTmp.setDoctorId(myQBChatDialogDB.getDoctorId());
            myQBChatDialogTmp.setPatientUserId(myQBChatDialogDB.getPatientUserId());
            myQBChatDialogTmp.setAvatarUrl(myQBChatDialogDB.getAvatarUrl());

            DBManager.getDaoInstance().getMyQBChatDialogDao().deleteInTx(qbChatDialogList);

            DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplace(myQBChatDialogTmp);
        } else {
            QBEntity qbUser = QBSharedPrefsHelper.getInstance().getQbUser();

            insertQBChatDialog(qbChatDialog, qbUser == null ? 0 : qbUser.getId());
        }
    }

    /**
     * Replaces the stored row with this user's id; a null user is ignored. Tags are flattened with
     * getItemsAsString so that the readers can split them on commas, and getTags must not return
     * null.
     */
    public void saveUser(QBUser qbUser) {

        if (qbUser != null) {
            MyQBUser myQBUserDB = DBManager.getDaoInstance().getMyQBUserDao().queryBuilder().where(MyQBUserDao.Properties.Id.eq(qbUser.getId())).build().unique();
            if (myQBUserDB != null) {
                DBManager.getDaoInstance().getMyQBUserDao().delete(myQBUserDB);
            }

            MyQBUser myQBUser = new MyQBUser();
            myQBUser.setFullName(qbUser.getFullName());
            myQBUser.setLogin(qbUser.getLogin());
            myQBUser.setId(qbUser.getId());
            myQBUser.setPassword(qbUser.getPassword());
            myQBUser.setTags(qbUser.getTags().getItemsAsString());

            DBManager.getDaoInstance().getMyQBUserDao().insertOrReplace(myQBUser);
        }
    }

    /**
     * Every row with the entity's QuickBloxId is removed, then the given entity is upserted,
     * leaving one row for that id.
     */
    public synchronized void updateDoctor(MyDoctorInfo myDoctorInfo){
        List<MyDoctorInfo> myDoctorInfoList = DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder()
                .where(MyDoctorInfoDao.Properties.QuickBloxId.eq(myDoctorInfo.getQuickBloxId())).list();
        if (myDoctorInfoList != null && myDoctorInfoList.size() > 0) {
            DBManager.getDaoInstance().getMyDoctorInfoDao().deleteInTx(myDoctorInfoList);
        }

        DBManager.getDaoInstance().getMyDoctorInfoDao().insertOrReplace(myDoctorInfo);
    }

    /**
     * Unlike updateDoctor, this matches on UserId, not QuickBloxId: all rows for the doctor's user
     * id are removed, then one fresh copy of the API object is inserted.
     */
    public synchronized void saveDoctor(DoctorInfo doctorInfo){
        List<MyDoctorInfo> myDoctorInfoList = DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder()
                .where(MyDoctorInfoDao.Properties.UserId.eq(doctorInfo.getUserId())).list();
        if (myDoctorInfoList != null) {
            DBManager.getDaoInstance().getMyDoctorInfoDao().deleteInTx(myDoctorInfoList);
        }

        MyDoctorInfo myDoctorInfo = new MyDoctorInfo();
        myDoctorInfo.setDoctorId(doctorInfo.getDoctorId());
        myDoctorInfo.setUserId(doctorInfo.getUserId());
        myDoctorInfo.setName(doctorInfo.getName());
        myDoctorInfo.setAvatar(doctorInfo.getAvatar());
        myDoctorInfo.setTel(doctorInfo.getTel());
        myDoctorInfo.setEmail(doctorInfo.getEmail());
        myDoctorInfo.setAddress(doctorInfo.getAddress());
        myDoctorInfo.setCategoryId(doctorInfo.getCategoryId());
        myDoctorInfo.setCompany(doctorInfo.getCompany());
        myDoctorInfo.setSpecialty(doctorInfo.getSpecialty());
        myDoctorInfo.setAboutMe(doctorInfo.getAboutMe());
        myDoctorInfo.setDataStatus(doctorInfo.getDataStatus());
        myDoctorInfo.setConsultationStatus(doctorInfo.getConsultationStatus());
        myDoctorInfo.setConsultationType(doctorInfo.getConsultationType());
        myDoctorInfo.setQuickBloxId(doctorInfo.getQuickBloxId());
        myDoctorInfo.setVerifyStatus(doctorInfo.getVerifyStatus());
        myDoctorInfo.setIsShow(doctorInfo.getIsShow());
        myDoctorInfo.setPriceVos(doctorInfo.getPriceVos());

        myDoctorInfoList.add(myDoctorInfo);

        DBManager.getDaoInstance().getMyDoctorInfoDao().insertOrReplace(myDoctorInfo);
    }

    /**
     * Copies the data status, consultation type and consultation status onto every doctor row with
     * this QuickBloxId and writes them back in one batch. When no row matches, only a log line is
     * written and nothing is inserted.
     */
    public synchronized void updateDoctorConsultationStatus(String quickBloxId, DoctorInfo doctorInfo){
        List<MyDoctorInfo> myDoctorInfoList = DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder()
                .where(MyDoctorInfoDao.Properties.QuickBloxId.eq(quickBloxId)).list();

        if (myDoctorInfoList != null && myDoctorInfoList.size() > 0) {
            AppLog.d("quickBloxId:" + quickBloxId + " 查询的医生数据：" + myDoctorInfoList.size());
            for(MyDoctorInfo myDoctorInfo : myDoctorInfoList) {
                myDoctorInfo.setDataStatus(doctorInfo.getDataStatus());
                myDoctorInfo.setConsultationType(doctorInfo.getConsultationType());
                myDoctorInfo.setConsultationStatus(doctorInfo.getConsultationStatus());
            }

            DBManager.getDaoInstance().getMyDoctorInfoDao().insertOrReplaceInTx(myDoctorInfoList);

            // This second query only supplies the row count for the log line; nothing else reads
            // its result.
            List<MyDoctorInfo> myDoctorInfos = DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder()
                    .where(MyDoctorInfoDao.Properties.QuickBloxId.eq(quickBloxId)).list();
            AppLog.d("quickBloxId:" + quickBloxId + " 查询的医生数据：" + myDoctorInfos.size());
        } else {
            AppLog.d("quickBloxId:" + quickBloxId + " 查询的医生数据为0");
        }
    }

    /**
     * Same as the overload above, but changes only the consultation status, stored as its decimal
     * string, so 2 becomes "2".
     */
    public synchronized void updateDoctorConsultationStatus(long quickBloxId, int consultationStatus){
        List<MyDoctorInfo> myDoctorInfoList = DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder()
                .where(MyDoctorInfoDao.Properties.QuickBloxId.eq(quickBloxId)).list();

        if (myDoctorInfoList != null && myDoctorInfoList.size() > 0) {
            AppLog.d("quickBloxId:" + quickBloxId + " 查询的医生数据：" + myDoctorInfoList.size());
            for(MyDoctorInfo myDoctorInfo : myDoctorInfoList) {
                myDoctorInfo.setConsultationStatus(String.valueOf(consultationStatus));
            }

            DBManager.getDaoInstance().getMyDoctorInfoDao().insertOrReplaceInTx(myDoctorInfoList);

            List<MyDoctorInfo> myDoctorInfos = DBManager.getDaoInstance().getMyDoctorInfoDao().queryBuilder()
                    .where(MyDoctorInfoDao.Properties.QuickBloxId.eq(quickBloxId)).list();
            AppLog.d("quickBloxId:" + quickBloxId + " 查询的医生数据：" + myDoctorInfos.size());
        } else {
            AppLog.d("quickBloxId:" + quickBloxId + " 查询的医生数据为0");
        }
    }

    /**
     * Upserts a single SDK dialog: rows with its dialog id are deleted and one fresh row is built,
     * and a null argument is ignored. Because the row is built from scratch, doctorId is not set
     * and a stored doctorId is lost. The avatar is taken again from the doctor table.
     */
    public void saveQBChatDialog(QBChatDialog qbChatDialog) {
        if (qbChatDialog != null) {

            List<MyQBChatDialog> qbChatDialogList = DBManager.getDaoInstance().getMyQBChatDialogDao().queryBuilder()
                    .where(MyQBChatDialogDao.Properties.DialogId.eq(qbChatDialog.getDialogId())).list();

            if (qbChatDialogList != null && qbChatDialogList.size() > 0) {
                DBManager.getDaoInstance().getMyQBChatDialogDao().deleteInTx(qbChatDialogList);
            }

            MyQBChatDialog myQBChatDialog = new MyQBChatDialog();
            myQBChatDialog.setDialogId(qbChatDialog.getDialogId());
            myQBChatDialog.setLast_message(qbChatDialog.getLastMessage());
            myQBChatDialog.setLast_message_date_sent(qbChatDialog.getLastMessageDateSent());
            myQBChatDialog.setLast_message_user_id(qbChatDialog.getLastMessageUserId() == null ? 0 : qbChatDialog.getLastMessageUserId());
            myQBChatDialog.setPhoto(qbChatDialog.getPhoto());
            // Must run before the avatar lookup below, because it sets user_id to the resolved
            // counterpart; without it the lookup would use an unset id.
            fillDialogParticipants(myQBChatDialog, qbChatDialog);
            myQBChatDialog.setXmpp_room_jid(qbChatDialog.getRoomJid());
            myQBChatDialog.setUnread_messages_count(qbChatDialog.getUnreadMessageCount() == null ? 0 : qbChatDialog.getUnreadMessageCount());
            myQBChatDialog.setName(qbChatDialog.getName());
            myQBChatDialog.setType(qbChatDialog.getType().getCode());
            MyDoctorInfo myDoctorInfo = getDoctorInfo(String.valueOf(myQBChatDialog.getUser_id()));
            if(myDoctorInfo != null){
                myQBChatDialog.setAvatarUrl(myDoctorInfo.getAvatar());
            }
            DBManager.getDaoInstance().getMyQBChatDialogDao().insertOrReplace(myQBChatDialog);
        }
    }
}
