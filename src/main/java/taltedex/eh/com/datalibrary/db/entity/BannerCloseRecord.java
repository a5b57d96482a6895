/*
 * Plain data holder recording that a user closed a banner, with the close time kept as text and
 * the creation time as a number.
 */
package taltedex.eh.com.datalibrary.db.entity;

public class BannerCloseRecord {
    /**
     * Boxed so it can be null; the no-arg constructor leaves every field null or 0.
     */
    private Long id;
    private String userId;
    private String bannerId;
    private String closeTime;
    private long createTime;

    public BannerCloseRecord() {
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Copies all five values unchanged; userId and bannerId are Strings here, and closeTime and
     * createTime hold two separate time values of different types.
     */
    public BannerCloseRecord(Long id, String userId, String bannerId, String closeTime, long createTime) {
        this.id = id;
        this.userId = userId;
        this.bannerId = bannerId;
        this.closeTime = closeTime;
        this.createTime = createTime;
    }
}
