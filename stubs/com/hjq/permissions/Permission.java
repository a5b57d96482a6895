// Stand-in for XXPermissions (com.hjq.permissions): permission names the callers ask for.
package com.hjq.permissions;

/**
 * Only four names and one group are defined, whereas the library's Permission class defines many
 * more.
 */
public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";

    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        private Group() {
        }
    }
}
