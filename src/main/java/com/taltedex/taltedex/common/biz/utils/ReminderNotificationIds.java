/*
 * Derives notification IDs for pooled reminder slots, so a given reminder and slot always map to
 * the same ID.
 */
package com.taltedex.taltedex.common.biz.utils;

/**
 * Process-wide reminder {@link android.app.Notification} integer IDs.
 */
public final class ReminderNotificationIds {

    public static final int MIN_REMINDER_ID = 1;
    public static final int MAX_REMINDER_ID = 12;
    public static final int MAX_SLOT_INDEX = 2;

    public static final int TEST_STRIP_REMINDER_NOTIFICATION_ID_BASE = 548_200_000;

    private ReminderNotificationIds() {
    }

    /**
     * Stable id for a pooled reminder day slot.
     */
    public static int stableNotificationId(int reminderId, int slotIndex) {
        if (reminderId < MIN_REMINDER_ID || reminderId > MAX_REMINDER_ID) {
            throw new IllegalArgumentException("reminderId out of range: " + reminderId);
        }
        if (slotIndex < 0 || slotIndex > MAX_SLOT_INDEX) {
            throw new IllegalArgumentException("slotIndex out of range: " + slotIndex);
        }
        // Adds 10 to 122 to the base; reminder 3, slot 2 gives 548200032. Slots stop at 2 and
        // reminder IDs step by 10, so no two valid pairs share an ID.
        return TEST_STRIP_REMINDER_NOTIFICATION_ID_BASE + reminderId * 10 + slotIndex;
    }
}
