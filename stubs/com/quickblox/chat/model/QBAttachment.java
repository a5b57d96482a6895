// Stand-in for the QuickBlox SDK: a file attached to a message.
package com.quickblox.chat.model;

import java.io.Serializable;

public class QBAttachment implements Serializable {
    public static final String PHOTO_TYPE = "photo";
    public static final String IMAGE_TYPE = "image";

    private String id;
    private String type;
    private String name;
    private String url;
    private String contentType;
    /**
     * Has no setter here, so it stays 0.
     */
    private double size;

    public QBAttachment(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public double getSize() {
        return size;
    }
}
