package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import com.taltedex.taltedex.common.biz.api.entity.order.CancelConsultationButton;

import java.util.List;

/**
 * The two steps of the cancel order dialog: the first shown at once, the second after its
 * confirm button.
 */
public class RespCancelOrderInfo {
    private CancelInfo firstInfo;
    private CancelInfo secondInfo;

    public CancelInfo getFirstInfo() {
        return firstInfo;
    }

    public CancelInfo getSecondInfo() {
        return secondInfo;
    }

    public void setFirstInfo(CancelInfo firstInfo) {
        this.firstInfo = firstInfo;
    }

    public static class CancelInfo {
        private String title;
        private String content;
        private List<CancelConsultationButton> buttons;

        public List<CancelConsultationButton> getButtons() {
            return buttons;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
