package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

/**
 * The days of a month that can be booked; items stays null until set.
 */
public class AppointmentDateTimetable {
    private List<AppointmentDate> items;

    public List<AppointmentDate> getItems() {
        return items;
    }

    /**
     * One day; date is "yyyy-MM-dd HH:mm:ss" text.
     */
    public static class AppointmentDate {
        private String date;
        private boolean available;

        public String getDate() {
            return date;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
