/*
 * Stores one track record: a raw byte payload, a uuid that the field comment calls the record id,
 * a sync state, a completion type and a v2Json string. Plain getters and setters; no sync logic
 * lives here.
 */
package taltedex.eh.com.datalibrary.db.entity.track;

public class Track {

    private Long id;

    /**
     * The array is kept by reference: neither getBytes nor setBytes copies it, so changes made
     * through a returned or passed array also change this entity.
     */
    private byte [] bytes;

    private String  uuid;  // recordId
    private int     state; //  0 not synced, 1 synced, 2 deleted
    private int     type;  //  0 not completed, 1 completed

    private String v2Json;

    /**
     * Stores every argument as given; state and type are not range-checked against their commented
     * values.
     */
    public Track(Long id, byte[] bytes, String uuid, int state, int type,
            String v2Json) {
        this.id = id;
        this.bytes = bytes;
        this.uuid = uuid;
        this.state = state;
        this.type = type;
        this.v2Json = v2Json;
    }

    /**
     * Leaves id, bytes, uuid and v2Json null, and state and type at 0, which reads as not synced
     * and not completed.
     */
    public Track() {
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getV2Json() {
        return this.v2Json;
    }

    public void setV2Json(String v2Json) {
        this.v2Json = v2Json;
    }
}
