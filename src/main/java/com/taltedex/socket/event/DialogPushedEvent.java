/*
 * Carries one of two popup payloads to listeners, with the type code recording which constructor
 * filled it. The getters read the id, campaign id and picture from whichever payload the type
 * points to.
 */
package com.taltedex.socket.event;

import com.taltedex.taltedex.connect.domain.popup.message.PopupDataItem;
import com.taltedex.taltedex.connect.domain.popup.message.PopupEventItem;

public class DialogPushedEvent {
    public int type;//1 is 推送弹窗 , 2 is 活动弹窗

    public PopupDataItem popItem;//推送弹窗
    public PopupEventItem memberItem;//活动弹窗

    public DialogPushedEvent(PopupDataItem popItem) {
        this.popItem = popItem;
        this.type = 1;
    }

    public DialogPushedEvent(PopupEventItem memberItem) {
        this.memberItem = memberItem;
        this.type = 2;
    }

    /**
     * Falls back to the event item whenever the type is not 1 or the push item is null, and
     * returns null when that is missing too; the constructors alone never fill both items, so a
     * type-1 event with a null popItem yields null.
     */
    public String getCampaignId() {
        if (isPushDialog() && popItem != null) {
            return popItem.getCampaignId();
        } else if (memberItem != null) {
            return memberItem.getCampaignId();
        } else return null;
    }

    public String getId() {
        if (isPushDialog() && popItem != null) {
            return popItem.getId();
        } else if (memberItem != null) {
            return memberItem.getId();
        } else return null;
    }
    /**
     * Unlike the id getters, this checks neither item for null, so the item matching the type must
     * be present before calling.
     */
    public String getPicture() {
        if (isPushDialog()){
            return popItem.getPicture();
        }else return memberItem.getPicture();
    }

    public boolean isPushDialog() {
        return type == 1;
    }

    @Override
    public String toString() {
        return "DialogPushedEvent{" +
                "type=" + type +
                ", popItem=" + popItem +
                ", memberItem=" + memberItem +
                '}';
    }
}
