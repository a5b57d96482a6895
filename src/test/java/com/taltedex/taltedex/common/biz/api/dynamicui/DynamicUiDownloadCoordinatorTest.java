/*
 * Runs up to 200 rounds. Each round has a fresh temp cache directory and a coordinator whose
 * fetcher holds both download threads at a two-party barrier, so their responses arrive together.
 * A round fails if either result comes back with an empty file path, and the loop stops at the
 * first round with a failure.
 */
package com.taltedex.taltedex.common.biz.api.dynamicui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;

import okhttp3.ResponseBody;

import org.junit.Test;

public class DynamicUiDownloadCoordinatorTest {

    /** A flow's file and its first page arrive at once, as the two download threads of a flow's start take them. */
    @Test
    public void twoFilesArrivingTogetherAreBothStored() throws Exception {
        // Copy-on-write because both download threads may add to it at once.
        List<String> failed = new CopyOnWriteArrayList<>();
        for (int round = 0; round < 200 && failed.isEmpty(); round++) {
            File cacheDir = Files.createTempDirectory("dynamic").toFile();
            // Each fetch waits here until the other thread's fetch has also started, then both
            // answer 200 with "{}".
            CyclicBarrier together = new CyclicBarrier(2);
            DynamicUiDownloadCoordinator coordinator = new DynamicUiDownloadCoordinator((url, callback) -> {
                try {
                    together.await();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                callback.onResponse(200, ResponseBody.create("{}", null), null);
            }, System::currentTimeMillis, 86_400_000L);
            CountDownLatch done = new CountDownLatch(2);
            for (String url : new String[]{"http://localhost/flows/join.json", "http://localhost/flows/p1.json"}) {
                new Thread(() -> coordinator.download(url, null, cacheDir, result -> {
                    // An empty file path means this file was not stored.
                    if (result.getFilePath().isEmpty()) {
                        failed.add(url);
                    }
                    done.countDown();
                })).start();
            }
            // Waits for both callbacks before the next round; if one never fires, the test hangs
            // here.
            done.await();
        }
        // Comparing as a string makes a failure print the URLs that were not stored.
        assertEquals("[]", failed.toString());
    }
}
