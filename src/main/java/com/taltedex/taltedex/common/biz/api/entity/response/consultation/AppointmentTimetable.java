/*
 * Wraps a list of time slots; each slot has an id, a time string and two flags, booked and self.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

public class AppointmentTimetable {
    /**
     * Null until setItems runs.
     */
    private List<Appointment> items;

    public List<Appointment> getItems() {
        return items;
    }

    public void setItems(List<Appointment> items) {
        this.items = items;
    }

    /**
     * Inner, not static, so each Appointment needs an enclosing AppointmentTimetable; code outside
     * must create one with timetable.new Appointment().
     */
    public class Appointment {
        private String id;
        /**
         * Kept as a String; no parsing happens here.
         */
        private String time;
        private boolean booked;
        private boolean self;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isBooked() {
            return booked;
        }

        public boolean isSelf() {
            return self;
        }

        public void setBooked(boolean booked) {
            this.booked = booked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
