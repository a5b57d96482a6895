/*
 * Holds a single string ID through a getter and setter; the field itself is package-private.
 */
package taltedex.eh.com.datalibrary.http.respModel.dailylog;

public class InseminationId {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
