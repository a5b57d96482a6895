// Stand-in for Firebase Cloud Messaging: a notification image download; none is started here (see DisplayNotification).
package com.google.firebase.messaging;

public class ImageDownload {
    private ImageDownload() {
    }
}
