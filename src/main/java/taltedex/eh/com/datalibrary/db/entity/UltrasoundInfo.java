/*
 * Holds one ultrasound record, tied to a user and a record id, with follicle, endometrium, time
 * and image values all kept as strings. It implements BaseTbl, but its upload hook is empty, so
 * calling uploadUnsyncData on it sends nothing.
 */
package taltedex.eh.com.datalibrary.db.entity;

 public    class     UltrasoundInfo implements BaseTbl {
            /**
             * Boxed Long, so it can be null, unlike userId, which is a primitive and defaults to
             * 0.
             */
            private Long id;
            private long userId;
            private String recordId;
            private String time;
            private String leftFollicle;
            private String rightFollicle;
            private String endometrium;
            private String image;


    /**
     * Arguments must follow the field order; every value is stored as given, with no checks or
     * parsing.
     */
    public UltrasoundInfo(Long id, long userId, String recordId, String time, String leftFollicle, String rightFollicle, String endometrium, String image) {
        this.id = id;
        this.userId = userId;
        this.recordId = recordId;
        this.time = time;
        this.leftFollicle = leftFollicle;
        this.rightFollicle = rightFollicle;
        this.endometrium = endometrium;
        this.image = image;
    }

    /**
     * Leaves every reference field null and userId at 0 until the setters are called.
     */
    public UltrasoundInfo() {
    }

    public String getEndometrium() {
        return endometrium;
    }

    public void setEndometrium(String endometrium) {
        this.endometrium = endometrium;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLeftFollicle() {
        return this.leftFollicle;
    }

    public void setLeftFollicle(String leftFollicle) {
        this.leftFollicle = leftFollicle;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRightFollicle() {
        return this.rightFollicle;
    }

    public void setRightFollicle(String rightFollicle) {
        this.rightFollicle = rightFollicle;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Empty body: no query, request or sync flag change happens for ultrasound rows here.
     */
    @Override
    public void uploadUnsyncData() {

    }
}
