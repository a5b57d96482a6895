// Stand-in for the QuickBlox SDK: progress of an upload, 0 to 100.
package com.quickblox.core;

public interface QBProgressCallback {
    void onProgressUpdate(int progress);
}
