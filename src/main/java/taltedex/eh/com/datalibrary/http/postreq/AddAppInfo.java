/*
 * Request body holding a list of key/value string pairs. data stays null until setData is called,
 * and each Info pair is fixed once built because it has no setters.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

/**
 * Request body that reports app and device facts as key/value pairs.
 */
public class AddAppInfo {
    private List<Info> data;

    public List<Info> getData() {
        return data;
    }

    public void setData(List<Info> data) {
        this.data = data;
    }

    public static class Info {
        private String key;
        private String value;

        public Info(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
