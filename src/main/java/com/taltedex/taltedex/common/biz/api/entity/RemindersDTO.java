/*
 * Holds a list of reminder items and a tracking-pause state. Each item keeps its schedule fields
 * as strings. getRepeatTimeItem falls back to the single repeatTime value when no per-item list is
 * present.
 */
package com.taltedex.taltedex.common.biz.api.entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RemindersDTO {
    /**
     * Starts as the shared immutable empty list, so getItems never returns null on a fresh object,
     * but adding to that list throws UnsupportedOperationException; callers replace the whole list
     * through setItems instead.
     */
    private List<ItemsDTO> items = Collections.EMPTY_LIST;

    private TrackingPauseDTO trackingPause;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public TrackingPauseDTO getTrackingPause() {
        return trackingPause;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * Serializable, so an item can be passed where Java serialization is required; its fields are
     * all strings, a String list or a boolean.
     */
    public static class ItemsDTO implements Serializable {

        private boolean enable;
        private String end;
        private String notification;
        private String reminderId;
        private String reminderType;
        private String repeatTime;
        private List<String> repeatTimeItem;
        private String repeatType;
        private String start;
        private String timezone;
        private String title;

        public String getEnd() {
            return end;
        }

        public String getNotification() {
            return notification;
        }

        public String getReminderId() {
            return reminderId;
        }

        public String getReminderType() {
            return reminderType;
        }

        public String getRepeatTime() {
            return repeatTime;
        }

        public List<String> getRepeatTimeItem() {
            // When the list is null or empty, it is replaced once by a one-element immutable list
            // of repeatTime and that list is kept. Example: repeatTime "08:00" with no items gives
            // ["08:00"]. If repeatTime is null the result is [null]. The fallback list cannot be
            // added to.
            if (repeatTimeItem == null || repeatTimeItem.isEmpty()) {
                repeatTimeItem = Collections.singletonList(repeatTime);
            }
            return repeatTimeItem;
        }

        public String getRepeatType() {
            return repeatType;
        }

        public String getStart() {
            return start;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Autoboxes the primitive field, so the result is never null.
         */
        public Boolean isEnable() {
            return enable;
        }

        /**
         * Unboxes into the primitive field, so passing null throws NullPointerException.
         */
        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setReminderId(String reminderId) {
            this.reminderId = reminderId;
        }

        public void setReminderType(String reminderType) {
            this.reminderType = reminderType;
        }

        public void setRepeatTime(String repeatTime) {
            this.repeatTime = repeatTime;
        }

        public void setRepeatType(String repeatType) {
            this.repeatType = repeatType;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
