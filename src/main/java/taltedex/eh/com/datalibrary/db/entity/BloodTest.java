/*
 * Holds one blood test result for a user, with e2, its unit, lh and p4 kept as text, and a set of
 * image entries. The images live in two forms, a comma-joined String and a List. getImages and
 * get_images convert lazily between them, each rebuilding one form from the other when it is asked
 * for.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BloodTest {
    private String id;
    private String time;
    private long userId;
    private String recordId;
    /**
     * Kept as text, like lh and p4; this class parses none of them as numbers.
     */
    private String e2;
    private String e2Unit;
    private String _images;
    private String lh;
    private String p4;
    /**
     * Starts as the shared immutable empty list, so nothing can be added to it directly and the
     * first getImages call parses _images.
     */
    private List<String> images = Collections.EMPTY_LIST;

    public BloodTest(String id, String time, long userId, String recordId, String e2, String e2Unit, String _images, String lh, String p4) {
        this.id = id;
        this.time = time;
        this.userId = userId;
        this.recordId = recordId;
        this.e2 = e2;
        this.e2Unit = e2Unit;
        this._images = _images;
        this.lh = lh;
        this.p4 = p4;
    }

    public BloodTest() {
    }

    public String getE2() {
        return this.e2;
    }

    public String getE2Unit() {
        return this.e2Unit;
    }

    public String getId() {
        return this.id;
    }

    /**
     * This splits _images on "," or ", " only while images is empty and _images is non-null. The result is
     * a fixed-size list, so add and remove throw. A later set_images clears it, so it is parsed
     * again. An empty string splits into one empty element.
     */
    public List<String> getImages() {
        //如果列表为空，从String 进行转换
        if (images.isEmpty() && _images != null) {
            images = Arrays.asList(_images.split(", ?"));
        }
        return this.images;
    }

    public String getLh() {
        return this.lh;
    }

    public String getP4() {
        return this.p4;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getTime() {
        return this.time;
    }

    public long getUserId() {
        return this.userId;
    }

    public String get_images() {
        //如果列表不为空，从列表转为String类型
        if (!images.isEmpty()) {
            // List.toString gives "[a, b]", and stripping the brackets leaves "a, b", the form
            // getImages splits; so after "a,b" is parsed, this returns "a, b".
            _images = images.toString().replace("[", "").replace("]", "");
        }
        return _images;
    }

    public void setE2(String e2) {
        this.e2 = e2;
    }

    public void setE2Unit(String e2Unit) {
        this.e2Unit = e2Unit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLh(String lh) {
        this.lh = lh;
    }

    public void setP4(String p4) {
        this.p4 = p4;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void set_images(String _images) {
        this._images = _images;
        this.images = Collections.EMPTY_LIST;
    }
}
