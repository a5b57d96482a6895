package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.utillibrary.log.AppLog;

public class MessageRedDotUtil {
    public static final String TAG = "MessageRedDotUtil";
    private final String MESSAGE_ROOT = "ROOT";
    public static final String MESSAGE_TAB_COMMUNITY = "COMMUNITY_TAB";
    private final String MESSAGE_TAB_HOME = "HOME_TAB";
    private final String CHILDREN = "children";
    private final String CODE = "code";
    private final String COUNTER = "counter";
    /**
     * 获取到的消息红点数据
     * 需要根据parentKey 和redDotKey 获取到对应的数值
     */
    private String messageRedDotStr = "";
    private Gson gson = new Gson();

    /**
     * 获取各个消息根节点key
     */
    public static final String MEMBER_REPORTS = "MEMBER_REPORTS";//周期报告详情提醒
    public static final String CYCLE_REPORT = "CYCLE_REPORT";//定期报告
    public static final String MESSAGE_CENTER = "MESSAGE_CENTER";//消息中心
    public static final String COMMUNITY_MESSAGE_LIST = "COMMUNITY_MESSAGE_LIST";//社区消息列表
    public static final String CHAT_MESSAGE_LIST = "CHAT_MESSAGE_LIST";//私聊消息列表
    public static final String GROUP_CHAT_MESSAGE_LIST = "GROUP_CHAT_MESSAGE_LIST";//群聊消息列表

    /**
     * 单例模式
     */
    private static MessageRedDotUtil instance;

    public MessageRedDotUtil() {

    }

    public static MessageRedDotUtil getInstance() {
        if (instance == null) {
            synchronized (MessageRedDotUtil.class) {
                if (instance == null) {
                    instance = new MessageRedDotUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 根据后台创建的消息红点标识符解析消息数据，并返回需要的红点数值
     * Json 格式检测消息红点以及红点数值
     * parentKey :  消息根节点标识符
     * redDotKey :  对应的红点标识符
     * json :  接口返回的红点数据信息
     */
    private synchronized int checkMessageRedDot(String json, String parentKey, String redDotKey) {
        // An empty cache, for example before the first refresh or after clearMessageRedDotStr,
        // yields 0 without parsing.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        if (gson == null) {
            gson = new Gson();
        }
        try {
            Map<String, Object> resp = gson.fromJson(json, Map.class);
            if (resp != null) {
                //第一次调用时，需要设置初始根为"ROOT"
                String parent = "";
                // The map search only takes a counter once the current parent equals parentKey. A
                // root-level key is already its own parent at the start. For any other key the
                // search must first enter a map entry named parentKey.
                if (!TextUtils.isEmpty(parentKey)) {
                    if (parentKey.equals(MESSAGE_ROOT)) {
                        parent = MESSAGE_ROOT;
                    }
                }

                String redDotSum = checkMessageRedDot(resp, parentKey, parent, redDotKey, "", "");
                if (!TextUtils.isEmpty(redDotSum)) {
                    AppLog.d(redDotKey + " 红点数：" + redDotSum);
                    int sum = 0;
                    // Gson reads untyped JSON numbers as Double, so a counter of 3 arrives as
                    // "3.0". It is truncated to 3 here, because Integer.parseInt would reject the
                    // decimal point.
                    if (redDotSum.contains(".")) {
                        sum = !TextUtils.isEmpty(redDotSum) ? (int) Double.parseDouble(redDotSum) : 0;
                    } else {
                        sum = !TextUtils.isEmpty(redDotSum) ? Integer.parseInt(redDotSum) : 0;
                    }
                    return sum;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * 调用接口，刷新消息提醒数据，存入本地，以便其他地方不用重复调用接口。
     */
    public void refreshMainAllMessageRedDot() {
        // One request serves every entry. Each entry then posts its own MessageRedDot event, in
        // list order, from the same response.
        List<MessageRedDot> list = new ArrayList<>();//主页中需要显示红点提醒处
        list.add(new MessageRedDot(MESSAGE_TAB_HOME, MESSAGE_CENTER));//全部消息提醒
        list.add(new MessageRedDot(MESSAGE_TAB_HOME, CYCLE_REPORT));//定期报告提醒
        list.add(new MessageRedDot(MESSAGE_ROOT, MESSAGE_TAB_COMMUNITY));//社区消息提醒
        list.add(new MessageRedDot(MESSAGE_CENTER, CHAT_MESSAGE_LIST));//私聊消息列表
        list.add(new MessageRedDot(MESSAGE_CENTER, GROUP_CHAT_MESSAGE_LIST));//群聊消息列表
        refreshMessageMapRedDot(list);
    }

    /**
     * 刷新全部消息红点
     */
    public void refreshMessageCenterRedDot() {
        refreshMessageRedDot(MESSAGE_TAB_HOME, MESSAGE_CENTER);
    }

    /**
     * 刷新首页消息红点
     */
    public void refreshHomeTabMessageRedDot() {
        refreshMessageRedDot(MESSAGE_ROOT, MESSAGE_TAB_HOME);
    }

    /**
     * 刷新社区页底部消息红点
     */
    public void refreshCommunityTabMessageRedDot() {
        refreshMessageRedDot(MESSAGE_ROOT, MESSAGE_TAB_COMMUNITY);
    }

    /**
     * 刷新私聊,群聊消息红点
     */
    public void refreshChatCenterCommunityMessageRedDot() {
        refreshMessageRedDot(MESSAGE_CENTER, CHAT_MESSAGE_LIST, GROUP_CHAT_MESSAGE_LIST);
    }

    /**
     * 刷新社区的消息中心数据
     */
    public void refreshCommunityMessageRedDot() {
        refreshMessageRedDot(MESSAGE_TAB_COMMUNITY, MESSAGE_CENTER);
    }

    public void refreshMessageCenterCommunityMessageRedDot() {
        refreshMessageRedDot(MESSAGE_CENTER, COMMUNITY_MESSAGE_LIST);
    }

    public void refreshPregnancyStoryCommunityRedDots() {
        List<MessageRedDot> list = new ArrayList<>();
        list.add(new MessageRedDot(MESSAGE_CENTER, COMMUNITY_MESSAGE_LIST));
        list.add(new MessageRedDot(MESSAGE_ROOT, MESSAGE_TAB_COMMUNITY));
        list.add(new MessageRedDot(MESSAGE_TAB_COMMUNITY, MESSAGE_CENTER));
        refreshMessageMapRedDot(list);
    }


    /**
     * 按列表刷新消息红点
     */
    private void refreshMessageMapRedDot(List<MessageRedDot> messageRedDots) {
        // On a server error nothing is posted and the cached data keeps its previous value.
        ServerApi.refreshMessage(new HttpObserver<String>() {
            @Override
            public void onSuccess(String response) {
                for (MessageRedDot messageRedDot : messageRedDots) {
                    checkMessageRedDotAndSendEventBus(response, messageRedDot.getParentKey(), messageRedDot.getRedDotKey());
                }
            }


            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
            }
        });
    }

    /**
     * 保存红点数据，解析对应的红点数值并通过EventBus发送
     * parentKey :  消息根节点标识符
     * redDotKey :  对应的红点标识符
     */
    private void checkMessageRedDotAndSendEventBus(String response, String parentKey, String redDotKey) {
        // Every successful response replaces the cache, including the one from readTabMessage. The
        // local check methods therefore read whichever response came last, and parse it with the
        // same key rules.
        messageRedDotStr = response;
        int sum = checkMessageRedDot(response, parentKey, redDotKey);
        MessageRedDot messageRedDot = new MessageRedDot(parentKey, redDotKey, sum);
        AppLog.d("更新红点：" + messageRedDot.toString());
        EventBus.getDefault().post(messageRedDot);
    }

    /**
     * 刷新消息数据
     */
    private void refreshMessageRedDot(final String parentKey, final String... redDotKeys) {
        // Every key in redDotKeys is looked up under the same parentKey, with one event per key.
        ServerApi.refreshMessage(new HttpObserver<String>() {
            @Override
            public void onSuccess(String response) {
                for (String redDotKey : redDotKeys) {
                    checkMessageRedDotAndSendEventBus(response, parentKey, redDotKey);
                }
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse response) {

            }
        });
    }

    /**
     * 获取首页的消息红点数
     */
    public boolean checkHomeTabMessageHaveRedDot() {
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_ROOT, MESSAGE_TAB_HOME) > 0) {//首页消息红点数

            return true;
        }
        return false;
    }

    /**
     * 获取定期报告的消息红点数
     */
    public boolean checkCycleReportRedDot() {
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_TAB_HOME, CYCLE_REPORT) > 0) {

            return true;
        }
        return false;
    }

    /**
     * 获取报告详情的消息红点数
     */
    public boolean checkMemberCycleReportRedDot() {
        if (checkMessageRedDot(messageRedDotStr, CYCLE_REPORT, MEMBER_REPORTS) > 0) {

            return true;
        }
        return false;
    }

    /**
     * 获取社区底部消息红点数
     */
    public boolean checkLocalCommunityTabMessageHaveRedDot() {
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_ROOT, MESSAGE_TAB_COMMUNITY) > 0) {

            return true;
        }
        return false;
    }

    /**
     * 获取社区消息中心消息红点数
     */
    public boolean checkLocalCommunityMessageHaveRedDot() {
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_TAB_COMMUNITY, MESSAGE_CENTER) > 0) {

            return true;
        }
        return false;
    }

    /**
     * 获取社区消息中心消息红点数
     */
    public int checkLocalCommunityMessageRedDotCount() {
        return checkMessageRedDot(messageRedDotStr, MESSAGE_TAB_COMMUNITY, MESSAGE_CENTER);
    }

    /**
     * 获取总的消息中心消息红点数
     */
    public boolean checkLocalMessageCenterHaveRedDot() {
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_TAB_HOME, MESSAGE_CENTER) > 0) {

            return true;
        }
        return false;
    }

    /**
     * 获取群聊，私聊消息中心消息红点数
     */
    public boolean checkLocalMessageCenterChatMessageHaveRedDot() {
        // Either chat list having a count above 0 is enough to show the dot.
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_CENTER, CHAT_MESSAGE_LIST) > 0
                || checkMessageRedDot(messageRedDotStr, MESSAGE_CENTER, GROUP_CHAT_MESSAGE_LIST) > 0) {

            return true;
        }
        return false;
    }

    /**
     * 获取消息中心社区消息红点数
     */
    public boolean checkLocalMessageCenterCommunityMessageHaveRedDot() {
        if (checkMessageRedDot(messageRedDotStr, MESSAGE_CENTER, COMMUNITY_MESSAGE_LIST) > 0) {

            return true;
        }
        return false;
    }


    /**
     * parentKey，用于分辨红点数是不是同一父节点下的，
     * 如（首页消息中心、社区消息中心、是不是首页级目录下同一类别的红点数值）
     * redDotKey，用于分辨红点数列表中的哪个（首页的消息中心、定期报告消息中心等）
     * 使用例子：
     * 首页红点 parentKey：MESSAGE_ROOT; redDotKey：MESSAGE_TAB_HOME;
     * 社区页红点 parentKey：MESSAGE_ROOT; redDotKey：MESSAGE_TAB_COMMUNITY;
     * 定期报告信息 parentKey：MESSAGE_TAB_HOME; redDotKey：CYCLE_REPORT;
     */
    public static class MessageRedDot {

        /**
         * This form leaves redDotNum at 0. It only describes what to look up; the three-argument
         * form carries the parsed count in the posted event.
         */
        public MessageRedDot(String parentKey, String redDotKey) {
            this.parentKey = parentKey;
            this.redDotKey = redDotKey;
        }

        public MessageRedDot(String parentKey, String redDotKey, int redDotNum) {
            this.parentKey = parentKey;
            this.redDotKey = redDotKey;
            this.redDotNum = redDotNum;
        }

        private String parentKey;
        private String redDotKey;
        private int redDotNum;

        public String getParentKey() {
            return parentKey;
        }

        public String getRedDotKey() {
            return redDotKey;
        }

        public int getRedDotNum() {
            return redDotNum;
        }

        @Override
        public String toString() {
            return "MessageRedDot{" +
                    "parentKey='" + parentKey + '\'' +
                    ", redDotKey='" + redDotKey + '\'' +
                    ", redDotNum=" + redDotNum +
                    '}';
        }
    }

    /**
     * 调用接口去清除红点
     */
    private void clearMessageRedDot(final String parentKey, final String redDotKey) {
        // Clearing is server side. The response is treated as fresh red dot data and both cached
        // and posted, so listeners see the new count.
        ServerApi.readTabMessage(parentKey, redDotKey, new HttpObserver<String>() {
            @Override
            public void onSuccess(String response) {
                checkMessageRedDotAndSendEventBus(response, parentKey, redDotKey);
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
            }
        });
    }

    /**
     * 清除社区的消息红点
     */
    public void clearCommunityMessageRedDot() {
        clearMessageRedDot(MESSAGE_TAB_COMMUNITY, MESSAGE_CENTER);
    }

    /**
     * 清除社区底部的消息红点
     */
    public void clearCommunityTabMessageRedDot() {
        clearMessageRedDot(MESSAGE_ROOT, MESSAGE_TAB_COMMUNITY);
    }

    /**
     * 清除消息中心的社区消息提醒
     */
    public void clearMessageCenterCommunityMessageRedDot() {
        clearMessageRedDot(MESSAGE_CENTER, COMMUNITY_MESSAGE_LIST);
    }

    /**
     * 清除首页的消息红点
     */
    public void clearHomeTabMessageRedDot() {
        clearMessageRedDot(MESSAGE_ROOT, MESSAGE_TAB_HOME);
    }

    /**
     * 清除首页 全部消息红点
     */
    public void clearMessageCenterRedDot() {
        clearMessageRedDot(MESSAGE_TAB_HOME, MESSAGE_CENTER);
    }

    /**
     * 清除指定消息红点
     */
    public void clearSpecifiedMessageRedDot(final String parentKey, final String redDotKey, final Callback callback) {
        ServerApi.readTabMessage(parentKey, redDotKey, new HttpObserver<String>() {
            @Override
            public void onSuccess(String response) {
                checkMessageRedDotAndSendEventBus(response, parentKey, redDotKey);
                // The callback runs only after the event has been posted. On a server error it
                // gets false, and neither the cache nor any event changes.
                callback.getResult(true);
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                callback.getResult(false);
            }
        });
    }

    /**
     * 清除红点数据
     */
    public void clearMessageRedDotStr() {
        // Until the next refresh, every local check returns 0 or false.
        messageRedDotStr = "";
    }

    public String getMessageRedDotStr() {
        return messageRedDotStr;
    }

    /**
     * Json 格式检测消息红点以及红点数值
     * key: 当前的标识符
     * parentKey: 根节点标识符
     * targetKey: 想要的标识符
     */
    public String checkMessageRedDot(Map<String, Object> data, String key, String parentKey, String targetKey,
                                     String code, String sum) {
        // Returns sum as passed when key or targetKey is empty. A non-empty sum means a match was
        // found and ends the search at every level.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(targetKey)) {
            return sum;
        }
        try {
            Iterator<Map.Entry<String, Object>> queIterator = data.entrySet().iterator();
            while (queIterator.hasNext()) {
                Map.Entry<String, Object> queEntry = queIterator.next();
                // This check runs before the next entry is read. A counter found earlier in this
                // map is therefore returned as soon as iteration moves on or ends.
                if (!TextUtils.isEmpty(sum)) {
                    return sum;
                }
                Object value = queEntry.getValue();
                if (value instanceof Map) {
                    // Entering an entry named key makes key the current parent for this branch.
                    // This lets counters under it match. A key equal to targetKey never becomes
                    // the parent.
                    if (queEntry.getKey().equals(key) && !queEntry.getKey().equals(targetKey)) {
                        parentKey = queEntry.getKey();
                    }

                    Map<String, Object> supMap = (Map<String, Object>) value;
                    // code and parentKey are passed by value, so changes made inside a child map
                    // do not leak back to its siblings.
                    String subSum = checkMessageRedDot(supMap, key, parentKey, targetKey, code, sum);
                    if (!TextUtils.isEmpty(subSum)) {
                        return subSum;
                    }
                } else {
                    // The code is read in iteration order, which follows the JSON order for Gson
                    // maps. A "code" must come before its "counter" in the same object, or the
                    // counter is compared against the code inherited from above.
                    if (queEntry.getKey().equals("code") && value != null) {
                        code = value.toString();
                    }
                    //标识符与父节点都匹配时取该节点的计数
                    if (queEntry.getKey().equals(COUNTER) && value != null
                            && code.equals(targetKey) && parentKey.equals(key)) {
                        sum = value.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**
     * This variant walks org.json trees. It takes a counter when targetKey equals key with no
     * parentKey, or once an object named parentKey has been entered. Counters must parse as plain
     * integers; anything else ends in the catch and returns sum as passed.
     */
    public int checkMessageRedDot(Object event, String key, String parentKey, String targetKey, int sum) {
        if (TextUtils.isEmpty(key)) {
            return sum;
        }
        try {
            if (event instanceof JSONArray) {
                JSONArray array = (JSONArray) event;
                int length = array.length();
                if (length > 0) {
                    for (int arrayCount = 0; arrayCount < array.length(); ++arrayCount) {
                        try {
                            Object testData = array.getJSONArray(arrayCount);
                            checkMessageRedDot(testData, key, parentKey, targetKey, sum);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return sum;
            }

            if (!(event instanceof JSONObject)) {
                return sum;
            }

            JSONObject jsonObject = (JSONObject) event;
            Iterator<String> entrySets = jsonObject.keys();
            while (entrySets.hasNext()) {
                String keyValue = entrySets.next();

                Object testData = null;
                try {
                    testData = jsonObject.get(keyValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (testData instanceof JSONArray) {
                    checkMessageRedDot(testData, key, parentKey, targetKey, sum);
                    continue;
                }

                if (!(testData instanceof JSONObject)) {
                    if (targetKey.equals(key) && TextUtils.isEmpty(parentKey)
                            && keyValue.equals(COUNTER) && testData != null) {
                        sum = Integer.parseInt(testData.toString());
                        // Clearing targetKey stops any later counter in this object from
                        // overwriting the match.
                        targetKey = "";
                    } else if (targetKey.equals(parentKey) && keyValue.equals(COUNTER) && testData != null) {
                        sum = Integer.parseInt(testData.toString());
                        targetKey = "";
                    }
                    continue;
                }

                if (parentKey.equals(keyValue)) {
                    targetKey = parentKey;
                }

                int childSum = checkMessageRedDot(testData, key, parentKey, targetKey, sum);
                // The first positive count from a child or sibling ends the search. Zero counts
                // let iteration continue.
                if (childSum > 0) {
                    return childSum;
                }

                if (sum > 0) {
                    return sum;
                }
            }
            return sum;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sum;
    }

    public interface Callback {
        /**
         * 返回清除成功或失败
         *
         * @param isSuccess true:成功,失败：false
         */
        void getResult(boolean isSuccess);
    }

}
