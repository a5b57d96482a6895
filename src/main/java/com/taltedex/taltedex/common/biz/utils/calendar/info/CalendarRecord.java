/*
 * A titled content entry for a day's log, ordered by its sort key and identified for equality and
 * hashing by its type alone. equals and hashCode both read only type, so records with the same
 * type match in collections even when title or content differ, while compareTo reads only sort.
 */
package com.taltedex.taltedex.common.biz.utils.calendar.info;

import java.util.Objects;

public class CalendarRecord  implements Comparable<CalendarRecord>{
    private String title;
    private String content;
    private int type;
    /**
     * Defaults to Integer.MAX_VALUE, so records made with the no-arg or three-argument constructor
     * sort after any record given an explicit sort.
     */
    private int sort=Integer.MAX_VALUE;
    private int detailsType;

    public CalendarRecord(String title, int type, String content, int sort) {
        this.title = title;
        this.type = type;
        this.content = content;
        this.sort = sort;
    }

    public CalendarRecord() {
    }
    public CalendarRecord(String title, int type, String content) {
        this.title = title;
        this.type = type;
        this.content = content;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a CalendarRecord.
        if ( obj == null ||getClass() != obj.getClass()) {
            return false;
        }
        CalendarRecord record = (CalendarRecord) obj;
        if (this.type != record.type) {
            return false;
        }
        return true;
    }

    public String getContent() {
        return content;
    }

    public int getDetailsType() {
        return detailsType;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailsType(int detailsType) {
        this.detailsType = detailsType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Orders by sort alone; records with equal sort values compare as 0 and keep their list order.
     */
    @Override
    public int compareTo(CalendarRecord o) {
        // Integer.compare is needed because subtraction could wrap: -2 minus Integer.MAX_VALUE
        // would come out positive and invert the order.
        return Integer.compare(this.sort, o.sort);
    }
}
