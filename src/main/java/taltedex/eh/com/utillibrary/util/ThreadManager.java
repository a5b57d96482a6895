/*
 * A lazily created singleton holding three thread pools and a Handler on the main looper. execute
 * and logExecute pass work to the general pool or the log pool only when called on the main
 * thread; on any other thread they run it inline. trackExecute always queues to its own pool.
 * executeOnMainThread runs work inline on the main thread and posts it there from any other
 * thread.
 */
package taltedex.eh.com.utillibrary.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
	private static ThreadManager INSTANCE = null;

	private ExecutorService pool;

	private ExecutorService logPool;
	private ExecutorService trackPool;

	private final long TIME = 5000l;

	private final Handler mainThreadHandler;

	private ThreadManager() {
		this.createShortPool();
		mainThreadHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * create short work pool
	 */
	private synchronized void createShortPool() {
		if (pool == null) {
			// Because the LinkedBlockingQueue is unbounded, tasks are queued once the 2 core
			// threads are busy instead of growing the pool toward 5. TIME is the idle keep-alive
			// for threads above the core size.
			pool = new ThreadPoolExecutor(2, 5,
					TIME, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>());
		}


		if (logPool == null) {
			logPool = new ThreadPoolExecutor(5, 10,
					TIME, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>());
		}

		if (trackPool == null) {
			trackPool = new ThreadPoolExecutor(5, 10,
					TIME, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>());
		}

	}

	public static synchronized ThreadManager getInstance() {
		// Created lazily on first call, under the class lock.
		if (null == INSTANCE) {
			INSTANCE = new ThreadManager();
		}

		return INSTANCE;
	}

	/**
	 * run runnable in thread pool
	 * @param run
	 */
	public void execute(Runnable run) {
		// Off the main thread the runnable runs on the caller's thread, so a worker-thread caller
		// blocks until it finishes.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			pool.execute(run);
		} else {
			run.run();
		}
	}

	public void executeOnMainThread(Runnable run) {

		if (Looper.myLooper() == Looper.getMainLooper()) {
			run.run();
		} else {
			mainThreadHandler.post(run);
		}

	}

	/**
	 * run runnable in a independent thread pool
	 * @param run
	 */
	public void logExecute(Runnable run) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			logPool.execute(run);
		} else {
			run.run();
		}
	}

	/**
	 * Always queued to the track pool, even when called from a background thread.
	 */
	public void trackExecute(Runnable run) {
		trackPool.execute(run);
	}

}
