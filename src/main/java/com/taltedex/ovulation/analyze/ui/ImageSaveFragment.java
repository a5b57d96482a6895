/*
 * Saves camera frames from a fragment with no view, which owns a single background thread. save()
 * puts a frame into a queue of eight; the thread takes frames one at a time and writes each
 * through FileUtil to a path chosen by its tag. The thread starts in onCreate and is interrupted
 * in onDestroy, so save() must not be called before the fragment has been created.
 */
package com.taltedex.ovulation.analyze.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;

public class ImageSaveFragment extends Fragment {

    private ImageSaveThread imageSaveThread;

    public ImageSaveFragment attachTo(FragmentActivity activity) {
        // The fragment is added with its class name as tag and no container, so it only serves as
        // a lifecycle owner for the thread.
        activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        return this;
    }

    public ImageSaveFragment attachTo(Fragment activity) {
        activity.getChildFragmentManager().beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSaveThread = new ImageSaveThread();
        imageSaveThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting wakes a take() that is blocked on an empty queue, and also clears the
        // running flag so the loop ends.
        imageSaveThread.interrupt();
    }

    public void save(byte[] data, int width, int height, String type) {
        imageSaveThread.enqueue(data, width, height, type);
    }


    //8个图像队列
    static class ImageSaveThread extends Thread {

        private volatile boolean running = true;
        final ArrayBlockingQueue dataQueue = new ArrayBlockingQueue(8);

        /**
         * offer returns false when eight frames are already waiting, so extra frames are dropped
         * silently. The byte array is stored by reference, so the caller must not refill it before
         * it has been written.
         */
        void enqueue(byte[] data, int imgWidth, int imgHeigh, String type) {
            //入队,队列满时丢弃
            dataQueue.offer(new DataEntity(data, imgWidth, imgHeigh, type));
        }

        @Override
        public void interrupt() {
            // super.interrupt() wakes the blocked take(); the catch then calls interrupt() again
            // and continues, and the loop exits because running is false.
            super.interrupt();
            running = false;
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                //获取DataEntity
                DataEntity dataEntity;
                try {
                    // Blocks until a frame is queued; frames are written in the order they
                    // arrived.
                    dataEntity = (DataEntity) dataQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                    continue;
                }
                //产生FilePath
                File outPutFile = FileUtil.getInvalidTestStripPngFile(dataEntity.tag);
                String parentFile = outPutFile.getParent();
                String fileName = outPutFile.getName();
                //把图片存储在本地
                FileUtil.nv21ToPng(dataEntity.data, dataEntity.width, dataEntity.height, parentFile, fileName);
            }
        }

        private static class DataEntity {
            byte[] data;
            int width;
            int height;
            String tag;

            public DataEntity(byte[] data, int width, int height, String tag) {
                this.data = data;
                this.width = width;
                this.height = height;
                this.tag = tag;
            }
        }
    }

}
