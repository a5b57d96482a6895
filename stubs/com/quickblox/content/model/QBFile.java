// Stand-in for the QuickBlox SDK: an uploaded file, kept in this process.
package com.quickblox.content.model;

import com.quickblox.core.model.QBEntity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QBFile extends QBEntity {
    private static final Map<String, File> STORED = new ConcurrentHashMap<>();

    private String name;
    private String contentType;
    private Long size;
    private boolean isPublic;

    public static QBFile store(int id, File file, boolean isPublic) {
        QBFile qbFile = new QBFile();
        qbFile.id = id;
        qbFile.name = file.getName();
        qbFile.size = file.length();
        qbFile.isPublic = isPublic;
        STORED.put(String.valueOf(id), file);
        return qbFile;
    }

    /** The stored file's address (its uid here is its id), or null for one not stored here. */
    public static String getPrivateUrlForUID(String uid) {
        File file = uid == null ? null : STORED.get(uid);
        return file == null ? null : android.net.Uri.fromFile(file).toString();
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public Long getSize() {
        return size;
    }
}
