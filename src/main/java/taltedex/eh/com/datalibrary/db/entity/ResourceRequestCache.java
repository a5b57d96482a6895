/*
 * Records where one remote resource, tied to fileCode, was saved locally, with its url, localPath,
 * fileMd5, eTag and lastModified kept as text. createTime and useTime are kept as longs. The class
 * only holds these values: nothing here checks them, compares them or touches files.
 */
package taltedex.eh.com.datalibrary.db.entity;

// 记录单个 ResourceRequest 请求的资源缓存信息
public class ResourceRequestCache {
    /**
     * A Long rather than long, so it can be null; the no-arg constructor leaves it null.
     */
    private Long _id;
    private String fileCode;    //resrequest 资源标识
    private String url;         //远程url
    private String localPath;   //本地路径
    private String fileMd5;
    private String eTag;        //ETAG
    /**
     * Kept as a String, unlike createTime and useTime, which are longs with no unit fixed here.
     */
    private String lastModified;
    private long createTime;
    private long useTime;
    public ResourceRequestCache(Long _id, String fileCode, String url,
            String localPath, String fileMd5, String eTag, String lastModified,
            long createTime, long useTime) {
        this._id = _id;
        this.fileCode = fileCode;
        this.url = url;
        this.localPath = localPath;
        this.fileMd5 = fileMd5;
        this.eTag = eTag;
        this.lastModified = lastModified;
        this.createTime = createTime;
        this.useTime = useTime;
    }
    /**
     * Leaves every String null and both times at 0.
     */
    public ResourceRequestCache() {
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public String getETag() {
        return this.eTag;
    }
    public String getFileCode() {
        return this.fileCode;
    }
    public String getFileMd5() {
        return this.fileMd5;
    }
    public String getLastModified() {
        return this.lastModified;
    }
    public String getLocalPath() {
        return this.localPath;
    }
    public String getUrl() {
        return this.url;
    }
    public long getUseTime() {
        return this.useTime;
    }
    public Long get_id() {
        return this._id;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setETag(String eTag) {
        this.eTag = eTag;
    }
    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }
    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    /**
     * Strings print inside single quotes, so a null url shows as 'null', the same as the text
     * null.
     */
    @Override
    public String toString() {
        return "ResourceRequestCache{" +
                "_id=" + _id +
                ", fileCode='" + fileCode + '\'' +
                ", url='" + url + '\'' +
                ", localPath='" + localPath + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", eTag='" + eTag + '\'' +
                ", lastModified='" + lastModified + '\'' +
                ", createTime=" + createTime +
                ", useTime=" + useTime +
                '}';
    }
}
