/*
 * Describes one package entry by a code, a value, an etag, a lastModify marker, an md5 and a
 * readPath, all kept as strings. Accessors pass values in and out unchanged, and this class
 * performs no comparison of etag, lastModify or md5 against anything.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource;

public class ResourcePackage {
    private String code;
    private String value;
    private String etag;
    private String lastModify;
    private String md5;
    private String readPath;

    public String getCode() {
        return code;
    }

    public String getEtag() {
        return etag;
    }

    public String getLastModify() {
        return lastModify;
    }

    public String getMd5() {
        return md5;
    }

    public String getReadPath() {
        return readPath;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setReadPath(String readPath) {
        this.readPath = readPath;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Field order in the output matches declaration order, and unset fields print as 'null'.
     */
    @Override
    public String toString() {
        return "ResourcePackage{" +
                "code='" + code + '\'' +
                ", value='" + value + '\'' +
                ", etag='" + etag + '\'' +
                ", lastModify='" + lastModify + '\'' +
                ", md5='" + md5 + '\'' +
                ", readPath='" + readPath + '\'' +
                '}';
    }
}
