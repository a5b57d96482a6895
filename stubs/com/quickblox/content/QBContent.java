// Stand-in for the QuickBlox SDK: file upload, kept in this process.
package com.quickblox.content;

import com.quickblox.content.model.QBFile;
import com.quickblox.core.QBProgressCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.LocalPerformer;
import com.quickblox.core.server.Performer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tags are ignored and progress reports 100 once, where the SDK sends the file and reports
 * progress as it goes.
 */
public final class QBContent {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private QBContent() {
    }

    public static Performer<QBFile> uploadFileTask(File file, boolean publicAccess, String tags, QBProgressCallback progressCallback) {
        return new LocalPerformer<>(() -> {
            if (file == null || !file.exists()) {
                throw new QBResponseException(422, java.util.Collections.singletonList("File not found"));
            }
            if (progressCallback != null) {
                progressCallback.onProgressUpdate(100);
            }
            return QBFile.store(NEXT_ID.getAndIncrement(), file, publicAccess);
        });
    }

    public static Performer<QBFile> uploadFileTask(File file, boolean publicAccess, String tags) {
        return uploadFileTask(file, publicAccess, tags, null);
    }
}
