/*
 * Declares the contract between the main screen and its presenter. Most presenter methods return
 * void, so their results can reach the screen only through the View callbacks, such as popup
 * messages, coupon visibility, invitation emails, firmware update data and tab items. A few
 * presenter methods answer directly instead: strip time, cycle ratio, previous value, pregnancy
 * check, popup message list and active pregnancy info. onDestroy and onPostResume are the
 * lifecycle hooks among the presenter methods.
 */
package taltedex.eh.com.ehpremomapp.main.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;

import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.http.respModel.OadInfoResult;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.TabItemBean;

public interface MainContract {

    interface Presenter{
        void saveTempList(Map<String, Double> tempMap);

        /**
         * Strip time and max ratio are looked up by both a device id and a type string, while
         * getPreviousValue takes only the device id.
         */
        String getLastStripTime(String deviceId, String type);

        double getCycleMaxRatio(String deviceId, String type);

        int getPreviousValue(String deviceId);

        boolean checkPregnancy(Date date);

        void getUserInfo(boolean isIgnoreHour);

        void getConfigData();

        void getActivityPage();

        void getNewTypeMessageList();

        List<Message> getPopupMessageList();

        void postNewMessage(MessageListData.MessageListInfo messageInfo);

        void getHomeFreeTestsType();

        void addPushDialogMessage();

        void clickMessage(Message message);

        void getServiceDialogList();

        void getCouponVisibility();

        void setCouponVisibility(boolean isVisibility);

        void logBBTSpikeEvent();

        void changeUltrasoundData();

        /**
         * showBLEConn has the same signature on Presenter and View, taking an int connection state
         * id.
         */
        void showBLEConn(int connStateId);

        void getInviteEmailList(boolean isForce);

        void postReceivedBLETemps(List<Temperature> teamList);

        void refreshDailyLogState(int totalConfigState);

        void getDailyLogSettingList();

        void checkOadUpdate(Hardware pairedHardware);

        void updateHardware(Hardware result);

        void checkPairedDevice();

        void onDestroy();

        void checkNewMessage();

        void getChatMessageUnReadNum();

        void sendInstallBindData();

        void getInstallReferrer();

        void logoutGuarantee();

        void uploadHomeInvestigationState(int result);

        PregnancyInfo getActivePregnancyInfo();

        void onPostResume();

        void intiTabItemList(boolean isHome);
    }

    interface View {

        void showBLEConn(int connStateId);

        void showBLEOadUpdate(OadInfoResult.Data data);

        void showPopUpMessage(List<Message> popUpMessageList);

        void changeHomeFreeTestsType();

        void setCouponVisibility(boolean visibility);

        void showInvitationEmailDialog(List<InviteEmail> inviteEmailList);

        void logoutGuaranteeFinish(boolean isSuccess);

        void refreshAIAskEnter();

        void showChatMessageRedPoint(boolean isShow);

        /**
         * Receives the tab list together with a destination string, while intiTabItemList on the
         * presenter takes only an isHome flag.
         */
        void showTabItem(List<TabItemBean> data, String destination);
    }

}
