/*
 * A process-wide singleton that stores flags, ids, timestamps, draft text and cached JSON under
 * fixed keys in one private SharedPreferences file named "userInfo". Callers get the object from
 * getInstance and must call init with a Context before any getter or setter, because sp, editor
 * and gson stay null until then. All writes go through the single Editor created in init and are
 * applied asynchronously, except clearOldData, which commits synchronously. Only the consultation
 * photo list and the video play map pass through Gson; every other value is stored raw and read
 * back with a per-key default when absent.
 */
package taltedex.eh.com.datalibrary.configure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuyh.library.imgsel.adapter.PhotoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserInfoSp {

    private static final String USER_INFO_SHARED_PREFERENCE = "userInfo";
    /**
     * Created lazily by getInstance and then shared, so every caller reads and writes the same
     * preferences file through the same editor.
     */
    private static UserInfoSp instance = null;

    /**
     * Stays null until init runs, so any getter called before init throws a NullPointerException.
     */
    private SharedPreferences sp = null;
    private Gson gson;
    /**
     * Obtained once in init and reused by every writer; each apply or commit on it pushes the
     * edits made since the last one.
     */
    private SharedPreferences.Editor editor;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check inside the class lock stops two racing threads from each building an instance.
     */
    public static UserInfoSp getInstance() {
        if (instance == null) {
            synchronized (UserInfoSp.class) {
                if (instance == null) {
                    instance = new UserInfoSp();
                }
            }
        }
        return instance;
    }

    /**
     * MODE_PRIVATE limits the file to this app; calling init again reopens the same file and
     * replaces gson and the editor, so earlier stored values remain.
     */
    public void init(Context context) {
        sp = context.getSharedPreferences(USER_INFO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        gson = new Gson();
        this.editor = sp.edit();
    }

    /**
     * The generic put methods store under the caller's key as given; apply updates the in-memory
     * map at once and writes to disk in the background, so a getter called right after already
     * sees the new value.
     */
    public void putString(String key, String data) {
        this.editor.putString(key, data).apply();
    }

    public void putLong(String key, long data) {
        this.editor.putLong(key, data).apply();
    }

    public void putBoolean(String key, boolean data) {
        this.editor.putBoolean(key, data).apply();
    }

    public void putInt(String key, int data) {
        this.editor.putInt(key, data).apply();
    }

    /**
     * Absent keys read as the empty string, so a missing value and a stored "" look the same;
     * passing null to putString is documented by Android as removing the key, which then also
     * reads as "".
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> data) {
        this.editor.putStringSet(key, data).apply();
    }

    /**
     * Returns null when the key was never written; Android documents that the returned set must
     * not be modified by the caller.
     */
    public Set<String> getStringSet(String key) {
        return sp.getStringSet(key, null);
    }

    /**
     * Clears every key in the "userInfo" file, including those written by all the specific setters
     * below; commit blocks and returns whether the disk write succeeded.
     */
    public boolean clearOldData() {
        return editor.clear().commit();
    }

    public void setScreenNow(boolean screenNow) {
        this.editor.putBoolean("share_screen_now", screenNow).apply();
    }

    public boolean getScreenNow() {
        // Defaults to false, so the flag reads off until setScreenNow(true) is applied.
        return sp.getBoolean("share_screen_now", false);
    }

    /**
     * Saves the Facebook group language to the preferences
     */
    public void saveFaceBookLanguage(String language) {
        this.editor.putString("face_book_group_language", language).apply();
    }

    public String getFaceBookLanguage() {
        return sp.getString("face_book_group_language", "");
    }

    public void saveUserPregnantStatus(String status) {
        this.editor.putString("face_book_group_status", status).apply();
    }

    public String getUserPregnantStatus() {
        return sp.getString("face_book_group_status", "");
    }

    public void saveIsShowLocationDialog(boolean isShow) {
        this.editor.putBoolean("IS_SHOW_LOCATION_DIALOG", isShow).apply();
    }

    public boolean getIsShowLocationDialogState() {
        return sp.getBoolean("IS_SHOW_LOCATION_DIALOG", false);
    }

    /**
     * Stored as a raw long; 0 is the default when nothing has been saved.
     */
    public void saveUserRegisterTime(long time) {
        this.editor.putLong("USER_REGISTER_TIME", time).apply();
    }

    public long getUserRegisterTime() {
        return sp.getLong("USER_REGISTER_TIME", 0);
    }

    public void saveInstallAnRegister(boolean installAndRegister) {
        this.editor.putBoolean("INSTALL_AND_REGISTER_USER", installAndRegister).apply();
    }


    public boolean getInstallAnRegister() {
        return sp.getBoolean("INSTALL_AND_REGISTER_USER", false);
    }

    public void saveInstallBindData(String data) {
        this.editor.putString("INSTALL_BIND_DATA", data).apply();
    }

    public String getInstallBindData() {
        return sp.getString("INSTALL_BIND_DATA", "");
    }

    public void savePregnantPlanJoinTime(long time) {
        this.editor.putLong("JOIN_PREGNANCY_PLAN_TIME", time).apply();
    }

    public long getPregnantPlanJoinTime() {
        return sp.getLong("JOIN_PREGNANCY_PLAN_TIME", 0);
    }

    public void savePregnantPlanDialogIsShow(boolean isShow) {
        this.editor.putBoolean("PREGNANCY_PLAN_DIALOG_IS_SHOW", isShow).apply();
    }

    public boolean getPregnantPlanDialogIsShow() {
        return sp.getBoolean("PREGNANCY_PLAN_DIALOG_IS_SHOW", false);
    }

    /**
     * The two QB update flags are one-shot markers: the set methods write true, the reSet methods
     * write false, and the getters default to false.
     */
    public void setUpdateQBUserAvatarState() {
        this.editor.putBoolean("update_qb_user_avatar", true).apply();
    }

    public void setUpdateQBUserMessageState() {
        this.editor.putBoolean("update_qb_user_message", true).apply();
    }

    public boolean getUpdateQBUserAvatarState() {
        return sp.getBoolean("update_qb_user_avatar", false);
    }

    public boolean getUpdateQBUserMessageState() {
        return sp.getBoolean("update_qb_user_message", false);
    }

    public void reSetUpdateQBUserAvatarState() {
        this.editor.putBoolean("update_qb_user_avatar", false).apply();
    }

    public void reSetUpdateQBUserMessageState() {
        this.editor.putBoolean("update_qb_user_message", false).apply();
    }

    public void saveAgainUploadInstallData(boolean get) {
        this.editor.putBoolean("AGAIN_UPLOAD_INSTALL_BIND_DATA", get).apply();
    }

    public boolean getAgainUploadInstallData() {
        return sp.getBoolean("AGAIN_UPLOAD_INSTALL_BIND_DATA", false);
    }

    /**
     * Reads the same key that saveGetInstallDataError writes; default false.
     */
    public boolean getInstallDataErrorState() {
        return sp.getBoolean("GET_INSTALL_BIND_DATA_ERROR", false);
    }

    public void saveGetInstallDataError(boolean data) {
        this.editor.putBoolean("GET_INSTALL_BIND_DATA_ERROR", data).apply();
    }

    public void setOVUChaneData(String data) {
        this.editor.putString("OVU_CHANGE_INFO", data).apply();
    }

    public String getOVUChaneData() {
        return sp.getString("OVU_CHANGE_INFO", "");
    }

    public void saveTaltedexUserId(String id) {
        this.editor.putString("TALTEDEX_USER_ID", id).apply();
    }

    public String getTaltedexUserId() {
        return sp.getString("TALTEDEX_USER_ID", "");
    }

    public void saveEHDataState(boolean state) {
        this.editor.putBoolean("KEY_EH_NOT_NULL", state).apply();
    }

    public boolean getEHDataState() {
        return sp.getBoolean("KEY_EH_NOT_NULL", false);
    }

    public void saveBBTDataState(boolean state) {
        this.editor.putBoolean("KEY_BBT_NOT_NULL", state).apply();
    }

    public boolean getBBTDataState() {
        return sp.getBoolean("KEY_BBT_NOT_NULL", false);
    }

    public void saveOtherDataState(boolean state) {
        this.editor.putBoolean("KEY_OTHER_NOT_NULL", state).apply();
    }

    public boolean getOtherDataState() {
        return sp.getBoolean("KEY_OTHER_NOT_NULL", false);
    }

    /**
     * Stores whatever int it is given with no range check; 0 is the default when unset.
     */
    public void setAllRatioShowState(int type) {
        this.editor.putInt("KEY_ALL_RATIO", type).apply();
    }

    public int getAllRatioShowState() {
        return sp.getInt("KEY_ALL_RATIO", 0);
    }

    /**
     * Maps the unset default 0 to 1 and passes other values through, e.g. nothing stored gives 0
     * from getAllRatioShowState and 1 here, while a stored 3 gives 3. It reads through
     * getInstance, which is this same object once init has been called on the singleton.
     */
    public int getRatioShowState() {
        int ratio = getInstance().getAllRatioShowState();
        return ratio == 0 ? 1 : ratio;
    }

    /**
     * The EH, BBT, Other and Taltedex show states are plain ints with default 0, written unchanged
     * by their matching setters.
     */
    public int getEHShowState() {
        return sp.getInt("KEY_SHOW_EH", 0);
    }

    public int getBBTShowState() {
        return sp.getInt("KEY_SHOW_BBT", 0);
    }

    public int getOtherShowState() {
        return sp.getInt("KEY_SHOW_OTHER", 0);
    }

    public void setEHShowState(int type) {
        this.editor.putInt("KEY_SHOW_EH", type).apply();
    }

    public void setBBTShowState(int type) {
        this.editor.putInt("KEY_SHOW_BBT", type).apply();
    }

    public void setOtherShowState(int type) {
        this.editor.putInt("KEY_SHOW_OTHER", type).apply();
    }

    /**
     * Boolean flag for select mode; default false when never saved.
     */
    public void saveEnterSelectModeState(boolean enterSelectMode) {
        this.editor.putBoolean("KEY_ENTER_SELECT_MODE_TYPE", enterSelectMode).apply();
    }

    public boolean getEnterSelectModeState() {
        return sp.getBoolean("KEY_ENTER_SELECT_MODE_TYPE", false);
    }

    public void saveTaltedexDataState(boolean state) {
        this.editor.putBoolean("KEY_TALTEDEX_NOT_NULL", state).apply();
    }

    public boolean getTaltedexDataState() {
        return sp.getBoolean("KEY_TALTEDEX_NOT_NULL", false);
    }

    public void setTaltedexShowState(int type) {
        this.editor.putInt("KEY_SHOW_TALTEDEX", type).apply();
    }

    public int getTaltedexShowState() {
        return sp.getInt("KEY_SHOW_TALTEDEX", 0);
    }

    /**
     * Only ever writes true; nothing in this class sets it back to false except clearOldData
     * wiping the file.
     */
    public void saveLHCycleReportClose() {
        this.editor.putBoolean("KEY_LH_CYCLE_REPORT_TIP", true).apply();
    }

    public boolean checkLHCycleReportIsClose() {
        return sp.getBoolean("KEY_LH_CYCLE_REPORT_TIP", false);
    }

    /**
     * One-way marker like the one above: written true, read with default false, and only cleared
     * by clearOldData.
     */
    public void setAlreadyGetInstallReferrer() {
        this.editor.putBoolean("installreferrer", true).apply();
    }

    public boolean alreadyGetInstallReferrer() {
        return sp.getBoolean("installreferrer", false);
    }

    /**
     * The consultation email, phone and content drafts are cached as raw strings and emptied
     * together by deleteConsultationCache.
     */
    public void saveInitiateConsultationEmail(String email) {
        this.editor.putString("consultation_email_cache", email).apply();
    }

    public String getInitiateConsultationEmail() {
        return sp.getString("consultation_email_cache", "");
    }

    public void saveInitiateConsultationPhone(String phone) {
        this.editor.putString("consultation_phone_cache", phone).apply();
    }

    public String getInitiateConsultationPhone() {
        return sp.getString("consultation_phone_cache", "");
    }

    public void saveInitiateConsultationContent(String content) {
        this.editor.putString("consultation_content_cache", content).apply();
    }

    public String getInitiateConsultationContent() {
        return sp.getString("consultation_content_cache", "");
    }

    /**
     * Synchronized on the instance together with getInitiateConsultationPhoto, so one save and one
     * read of the photo cache never run at the same time. A null or empty list stores "", which
     * the getter turns into null.
     */
    public synchronized void saveInitiateConsultationPhoto(List<PhotoEntity> photoList) {
        if (photoList == null || photoList.size() == 0) {
            editor.putString("consultation_photo_cache", "").apply();
        } else {
            // Builds fresh copies holding only the upload call id, state, image URL and S3 path,
            // and skips entries whose image URL is empty. For example, A (state 2, S3 path set)
            // keeps state 2, B (state 2, no S3 path) becomes 3, and C (empty URL) is dropped,
            // giving a JSON list of two.
            List<PhotoEntity> saveList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                PhotoEntity photoEntity = photoList.get(i);
                if (!TextUtils.isEmpty(photoEntity.getImgUrl())) {
                    PhotoEntity newPhoto = new PhotoEntity();
                    newPhoto.setUploadCallId(photoEntity.getUploadCallId());
                    // A state of 2 survives only when an S3 path is also present; every other
                    // state is saved as 3.
                    if (photoList.get(i).getState() == 2 && !TextUtils.isEmpty(photoEntity.getS3PathUrl()))
                        newPhoto.setState(photoEntity.getState());
                    else
                        newPhoto.setState(3);//upload photo failed
                    newPhoto.setImgUrl(photoEntity.getImgUrl());
                    newPhoto.setS3PathUrl(photoEntity.getS3PathUrl());
                    saveList.add(newPhoto);
                }
            }
            // If every entry had an empty image URL the list is empty and "[]" is stored, which
            // the getter parses to an empty list rather than null.
            editor.putString("consultation_photo_cache", gson.toJson(saveList)).apply();
        }
    }

    /**
     * Returns null for an absent or empty cache; otherwise Gson rebuilds the list using a
     * TypeToken so the elements come back as PhotoEntity, and malformed JSON makes Gson throw a
     * JsonSyntaxException.
     */
    public synchronized List<PhotoEntity> getInitiateConsultationPhoto() {
        String json = sp.getString("consultation_photo_cache", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<List<PhotoEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Writes "" instead of removing the keys, so the string getters return "" and the photo getter
     * returns null; each of the four applies is persisted separately.
     */
    public void deleteConsultationCache() {
        this.editor.putString("consultation_email_cache", "").apply();
        this.editor.putString("consultation_phone_cache", "").apply();
        this.editor.putString("consultation_content_cache", "").apply();
        this.editor.putString("consultation_photo_cache", "").apply();
    }

    public void setVideoPlayDataMap(String data) {
        this.editor.putString("KEY_VIDEO_PLAY_DATA", data).apply();
    }

    /**
     * Raw string cache for AI peak request failures; the getter defaults to "".
     */
    public void setAIPeakRequestFailData(String AIPeakRequestFailData) {
        this.editor.putString("KEY_AI_PEAK_REQUEST_FAIL", AIPeakRequestFailData).apply();
    }

    public String getAIPeakRequestFailData() {
        return sp.getString("KEY_AI_PEAK_REQUEST_FAIL", "");
    }

    /**
     * Parses the stored JSON into a generic map, so with Gson's default handling numeric values
     * come back as Double; an absent or empty value returns null.
     */
    public Map<String, Object> getVideoPlayDataMap() {
        String json = sp.getString("KEY_VIDEO_PLAY_DATA", "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            return gson.fromJson(json, type);
        } else {
            return null;
        }
    }

    /**
     * Keeps the raw response text unparsed; readers get "" when nothing was saved.
     */
    public void saveRegisterUserInfo(String responseData){
        editor.putString("KEY_RESP_USER_SIGN_IN", responseData).apply();
    }

    public String getRegisterUserInfo(){
        return sp.getString("KEY_RESP_USER_SIGN_IN","");
    }

    public void setCalenderSettingShowCD(boolean showCD){
        editor.putBoolean("KEY_CALENDAR_SETTING_SHOW_CD", showCD).apply();
    }

    /**
     * Unlike most flags here, both calendar settings default to true when never saved.
     */
    public boolean getCalenderSettingShowCD(){
        return sp.getBoolean("KEY_CALENDAR_SETTING_SHOW_CD", true);
    }

    public void setCalenderSettingStartSunday(boolean isSunday){
        editor.putBoolean("KEY_CALENDAR_SETTING_START_SUNDAY", isSunday).apply();
    }

    public boolean getCalenderSettingStartSunday(){
        return sp.getBoolean("KEY_CALENDAR_SETTING_START_SUNDAY", true);
    }

    /**
     * Stores whatever status int the caller supplies; 0 when never set.
     */
    public int getGooglePlayServicesAvailable(){
        return sp.getInt("GOOGLE_PLAY_SERVICES_AVAILABLE", 0);
    }

    public void setGooglePlayServicesAvailable(int status){
        editor.putInt("GOOGLE_PLAY_SERVICES_AVAILABLE", status).apply();
    }

    /**
     * Each guide gets its own key made by appending the caller's key to a fixed prefix, e.g.
     * "home" becomes "KEY_GUIDE_PREFIX_home"; a null key becomes the literal suffix "null".
     */
    public void setGuideType(String key,int type){
        editor.putInt("KEY_GUIDE_PREFIX_"+key, type).apply();
    }

    public int getGuideType(String key){
        return sp.getInt("KEY_GUIDE_PREFIX_"+key, 0);
    }

    public void setPregnancyHomePageTabJson(String tabJson){
        editor.putString("KEY_PREGNANCY_HOME_TAB", tabJson).apply();
    }

    public void setTTCHomePageTabJson(String tabJson){
        editor.putString("KEY_TTC_HOME_TAB", tabJson).apply();
    }

    public String getTTCHomePageTabJson(){
        return sp.getString("KEY_TTC_HOME_TAB", "");
    }

    public String getPregnancyHomePageTabJson(){
        return sp.getString("KEY_PREGNANCY_HOME_TAB", "");
    }

    public void setPregnancyHomePageModuleJson(String moduleJson){
        editor.putString("KEY_PREGNANCY_HOMEPAGE_MODULE", moduleJson).apply();
    }

    public String getPregnancyHomePageModuleJson(){
        return sp.getString("KEY_PREGNANCY_HOMEPAGE_MODULE", "");
    }

    /**
     * Uses a key different from the pregnancy module getter at 468, so the two JSON blobs never
     * overwrite each other.
     */
    public void setTTCHomePageModuleJson(String moduleJson){
        editor.putString("KEY_PREGNANCY_HOME_MODULE_NEW", moduleJson).apply();
    }

    public String getTTCHomePageModuleJson(){
        return sp.getString("KEY_PREGNANCY_HOME_MODULE_NEW", "");
    }


    /**
     * Kept under its own key, separate from the V2 and V3 module caches below.
     */
    public void setNewTTCHomePageModuleJson(String moduleJson){
        editor.putString("KEY_PREGNANCY_New_HOME_MODULE_NEW", moduleJson).apply();
    }

    public String getNewTTCHomePageModuleJson(){
        return sp.getString("KEY_PREGNANCY_New_HOME_MODULE_NEW", "");
    }


    public void setTTCHomePageV2ModuleJson(String moduleJson){
        editor.putString("KEY_HOME_MODULE_V2", moduleJson).apply();
    }

    public String getTTCHomePageV2ModuleJson(){
        return sp.getString("KEY_HOME_MODULE_V2", "");
    }

    public void setTTCHomePageV3ModuleJson(String moduleJson){
        editor.putString("KEY_HOME_MODULE_V3", moduleJson).apply();
    }

    public String getTTCHomePageV3ModuleJson(){
        return sp.getString("KEY_HOME_MODULE_V3", "");
    }

    public void saveRegisterGoogleMsg(String responseData){
        editor.putString("KEY_GOOGLE_SIGN_IN_MSG", responseData).apply();
    }

    public String getRegisterGoogleMsg(){
        return sp.getString("KEY_GOOGLE_SIGN_IN_MSG","");
    }

    public void saveRegisterFaceBookMsg(String responseData){
        editor.putString("KEY_FACEBOOK_SIGN_IN_MSG", responseData).apply();
    }

    public String getRegisterFaceBookMsg(){
        return sp.getString("KEY_FACEBOOK_SIGN_IN_MSG","");
    }

    /**
     * Written true here and false by reSetQBDialogMessageAlreadyReq; reads default to false.
     */
    public void setQBDialogMessageAlreadyReq(){
        editor.putBoolean("GET_QB_DIALOG_MESSAGE", true).apply();
    }

    public void saveJoinPregnantPlanStatus(boolean status) {
        editor.putBoolean("ALREADY_JOIN_PREGNANCY_PLAN", status).apply();
    }

    public boolean getJoinPregnantPlanStatus() {
        return sp.getBoolean("ALREADY_JOIN_PREGNANCY_PLAN", false);
    }

    public void saveMessageRedDot(String redDot) {
        this.editor.putString("MESSAGE_RED_DOT", redDot).apply();
    }

    public String getMessageRedDot() {
        return sp.getString("MESSAGE_RED_DOT", "");
    }

    /**
     * 获取社区是否显示过引导
     *
     * @return
     */
    public boolean getCommunityGuidedState() {
        return sp.getBoolean("COMMUNITY_GUIDE_STATE", false);
    }

    /**
     * 社区显示过引导后，执行方法
     *
     * @param getGuided
     */
    public void saveCommunityGuidedState(boolean getGuided) {
        editor.putBoolean("COMMUNITY_GUIDE_STATE", getGuided).apply();
    }

    /**
     * Boolean flag with default false until saveUserFirstUploadTest stores a value.
     */
    public boolean getUserFirstUploadTestState() {
        return sp.getBoolean("USER_FIRST_UPLOAD_TEST", false);
    }

    public void saveUserFirstUploadTest(boolean state) {
        editor.putBoolean("USER_FIRST_UPLOAD_TEST", state).apply();
    }

    public boolean getCommunityInitState() {
        return sp.getBoolean("COMMUNITY_INIT_STATE", false);
    }

    public void saveCommunityInitState(boolean getGuided) {
        editor.putBoolean("COMMUNITY_INIT_STATE", getGuided).apply();
    }

    public boolean getUploadAllowThirdPartyTerms() {
        return sp.getBoolean("KEY_UPLOAD_ALLOW_THIRD_PARTY_TERMS", false);
    }

    /**
     * Returns true whatever saveAllowThirdPartyTerms has stored, because it does not read the
     * preferences.
     */
    public boolean getAllowThirdPartyTerms() {
        return true;
    }

    public void saveAllowThirdPartyTerms(boolean allow) {
        editor.putBoolean("KEY_ALLOW_THIRD_PARTY_TERMS", allow).apply();
    }

    public void saveUploadAllowThirdPartyTerms(boolean allow) {
        editor.putBoolean("KEY_UPLOAD_ALLOW_THIRD_PARTY_TERMS", allow).apply();
    }

    public boolean getQBDialogMessageAlreadyReq(){
        return sp.getBoolean("GET_QB_DIALOG_MESSAGE", false);
    }

    public void reSetQBDialogMessageAlreadyReq(){
        editor.putBoolean("GET_QB_DIALOG_MESSAGE", false).apply();
    }

    /**
     * Defaults to 1 when absent; hasGoalStatus lets callers tell a stored 1 from this default.
     */
    public int getGoalStatus() {
        return sp.getInt("KEY_GOAL_STATUS", 1);
    }

    public void setGoalStatus(int goalStatus) {
        editor.putInt("KEY_GOAL_STATUS", goalStatus).apply();
    }

    public boolean hasGoalStatus() {
        return sp.contains("KEY_GOAL_STATUS");
    }

    /**
     * The single-argument overload always records the launch-URL origin flag as true.
     */
    public void saveLaunchAppJumpToPage(String launchAppJumpToPage) {
        saveLaunchAppJumpToPage(launchAppJumpToPage, true);
    }

    public void saveLaunchAppJumpToPage(String launchAppJumpToPage, boolean isLaunchUrlOrigin) {
        // Both values go into one editor batch and one apply, so the page and its origin flag are
        // written together.
        editor.putString("LAUNCH_APP_JUMP_TO_PAGE", launchAppJumpToPage)
                .putBoolean("LAUNCH_APP_JUMP_TO_PAGE_LAUNCH_URL_ORIGIN", isLaunchUrlOrigin)
                .apply();
    }

    public String getLaunchAppJumpToPage() {
        return sp.getString("LAUNCH_APP_JUMP_TO_PAGE", "");
    }

    /**
     * Defaults to true, so an app that never saved a page behaves as if the single-argument
     * overload had been used.
     */
    public boolean isLaunchAppJumpToPageLaunchUrlOrigin() {
        return sp.getBoolean("LAUNCH_APP_JUMP_TO_PAGE_LAUNCH_URL_ORIGIN", true);
    }

    public void setHavePDGReminder(boolean havePDGReminder) {
        editor.putBoolean("KEY_PDG_REMINDER", havePDGReminder).apply();
    }

    public boolean isHavePDGReminder() {
        return sp.getBoolean("KEY_PDG_REMINDER", false);
    }

    public void setPartnerIdentity(String identity) {
        editor.putString("PARTNER_IDENTITY", identity).apply();
    }

    public String getPartnerIdentity() {
        return sp.getString("PARTNER_IDENTITY", "");
    }

    /**
     * Defaults to 5 when no threshold has been saved; the setter stores any int unchecked.
     */
    public int getLHLevelShowThreshold() {
        return sp.getInt("LH_LEVEL_SHOW_THRESHOLD", 5);
    }

    public void saveLHLevelShowThreshold(int LHLevelShowThreshold) {
        editor.putInt("LH_LEVEL_SHOW_THRESHOLD", LHLevelShowThreshold).apply();
    }

    /**
     * Raw tracking id string; reads default to "".
     */
    public void setThirdPartyTrackingId(String trackingId) {
        editor.putString("TRACKING_ID", trackingId).apply();
    }

    public String getThirdPartyTrackingId() {
        return sp.getString("TRACKING_ID","");
    }

    public void saveEnableV2Fam(boolean isEnable) {
        editor.putBoolean("ENABLE_V2_FAM", isEnable).apply();
    }

    /**
     * Defaults to false until saveEnableV2Fam stores a value.
     */
    public boolean isEnableV2Fam() {
        return sp.getBoolean("ENABLE_V2_FAM", false);
    }
}
