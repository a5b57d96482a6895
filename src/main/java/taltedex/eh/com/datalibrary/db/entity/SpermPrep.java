/*
 * Holds one sperm test record as plain strings, with its images kept in two linked forms: a
 * comma-separated string and a cached list. getImages fills the list from the string on demand,
 * and get_images rebuilds the string from the list whenever the list has entries. set_images
 * replaces the string and empties the list, so the next getImages parses the new value.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SpermPrep {
    private String id; //身体检查id
    private String time; //检测时间
    private long userId; //用户id
    private String recordId; //标识唯一id
    private String _images; //图片，逗号分隔
    private String month; //第x个月
    private String progressiveMotility;//精子前向运动
    private String spermCount; //精子计数
    private String totalMotility; //总前向运动和非前向运动
    /**
     * An empty list means not yet parsed; getImages is the only method that fills it and
     * set_images is the only one that empties it.
     */
    private List<String> images = Collections.emptyList();

    public SpermPrep(){

    }

    /**
     * Only the raw images string is stored here; the list stays empty until the first getImages
     * call parses it.
     */
    public SpermPrep(String id, String time, long userId, String recordId, String images, String month, String progressiveMotility, String spermCount, String totalMotility){
        this.id = id;
        this.time = time;
        this.userId = userId;
        this.recordId = recordId;
        this._images = images;
        this.month = month;
        this.progressiveMotility = progressiveMotility;
        this.spermCount = spermCount;
        this.totalMotility = totalMotility;
    }

    public String getId() {
        return id;
    }

    /**
     * Parses _images only while the cached list is empty. Once the list has entries, it is
     * returned as is until set_images clears it. The list from Arrays.asList
     * is fixed-size, so add or remove throws.
     */
    public List<String> getImages() {
        if(images.isEmpty()){
            if(_images!=null){
                // Splits on each comma plus any whitespace after it, so "a.jpg, b.jpg" gives
                // ["a.jpg", "b.jpg"].
                images = Arrays.asList(_images.split(",\\s*"));
            }
        }
        return images;
    }

    public String getMonth() {
        return month;
    }

    public String getProgressiveMotility() {
        return progressiveMotility;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSpermCount() {
        return spermCount;
    }

    public String getTime() {
        return time;
    }

    public String getTotalMotility() {
        return totalMotility;
    }

    public long getUserId() {
        return userId;
    }

    public String get_images() {
         // List.toString joins entries with ", " inside brackets, e.g. ["a.jpg", "b.jpg"] gives
         // "[a.jpg, b.jpg]", then "a.jpg, b.jpg" once the brackets are removed, which getImages
         // splits back into the same entries.
         if(!images.isEmpty()){
             _images = images.toString().replace("[","").replace("]","");
         }
        return _images;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setProgressiveMotility(String progressiveMotility) {
        this.progressiveMotility = progressiveMotility;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSpermCount(String spermCount) {
        this.spermCount = spermCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalMotility(String totalMotility) {
        this.totalMotility = totalMotility;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void set_images(String _images) {
        this._images = _images;
        // Clearing the cache lets getImages reparse the new string; a stale list would also make
        // get_images overwrite the new string with the old entries.
        this.images = Collections.emptyList();
    }
}
