/*
 * Manages HTTP downloads keyed by URL, so that every listener for the same URL shares one running
 * download. addListener records the listener and queues a DownloadTask on the executor. The task
 * registers a DownloadWorker and runs the request. When the request ends, it drops both map
 * entries unless a newer worker has replaced it. All reads and writes of the two maps go through
 * one lock; removing the last listener for a URL, or calling cancelAll, cancels its downloader and
 * wakes any thread waiting on the worker's monitor.
 */
package com.qiyukf.basesdk.http.download;

import com.qiyukf.basesdk.executor.TaskExecutor;
import com.qiyukf.basesdk.log.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 下载管理类
 */
public class HttpDownloadManager {


	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile HttpDownloadManager instance;

	/**
	 * Guards both observers and workers; the two are always changed together under this monitor.
	 */
	private final Object lock = new Object();

	private Map<String, List<DownloadListener>> observers = new HashMap<>();

	/**
	 * Holds at most one worker per URL, because DownloadTask.run refuses to register when one is
	 * already present.
	 */
	private Map<String, DownloadWorker> workers = new HashMap<>();

	private TaskExecutor executor = new TaskExecutor("HttpDownloadManager", TaskExecutor.DEFAULT_CONFIG, true);

	private HttpDownloadManager() {
	}

	public static HttpDownloadManager getInstance() {
		if (instance == null) {
			synchronized (HttpDownloadManager.class) {
				if (instance == null) {
					instance = new HttpDownloadManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Releases any thread blocked in wait() on this worker once its download ends or is cancelled.
	 */
	private static void wakeWaiters(DownloadWorker worker) {
		synchronized (worker) {
			// 唤醒所有等待的线程
			worker.notifyAll();
		}
	}

	/**
	 * Callers hold lock. Dropping the observers entry first means a task still queued for this URL
	 * returns without starting. Removing the worker makes the running task's finally-block
	 * identity check fail, so it leaves the maps alone.
	 */
	private void cancelDownload(String url) {
		observers.remove(url);

		DownloadWorker worker = workers.get(url);
		if (worker != null) {
			worker.downloader.cancel();
			workers.remove(url);

			wakeWaiters(worker);
		}
	}

	/**
	 * 向管理器添加下载监听器
	 *
	 * @param listener 下载监听器对象
	 */
	public final void addListener(DownloadListener listener) {
		final String url = listener.getUrl();
		final DownloadWorker oldWorker;
		synchronized (lock) {
			List<DownloadListener> callbacks = observers.get(url);
			if (callbacks == null) {
				callbacks = new LinkedList<>();
				observers.put(url, callbacks);
			}
			if (!callbacks.contains(listener)) {
				callbacks.add(listener);
			}

			// Read under lock, but the task is queued outside it. Two quick calls can therefore
			// each queue a task; run re-checks and the extra one exits.
			oldWorker = workers.get(url);
		}

		if (oldWorker == null) {
			String savePath = listener.getSavePath();
			long offset = listener.getOffset();
			DownloadTask downloadTask = new DownloadTask(url, savePath, offset,
					new DefaultDownloadCallback(url, savePath));
			executor.execute(downloadTask);
		}
	}

	final List<DownloadListener> getCallbacks(String url) {
		synchronized (lock) {
			return observers.get(url);
		}
	}

	final DownloadWorker getWorker(String url) {
		synchronized (lock) {
			return workers.get(url);
		}
	}

	/**
	 * 取消所有下载任务，并通知
	 */
	public final void cancelAll() {
		synchronized (lock) {
			// Iterates over a copied key array because cancelDownload removes entries from
			// observers during the loop.
			for (Object key : observers.keySet().toArray()) {

				List<DownloadListener> callbacks = observers.get(key);
				if (callbacks != null) {
					for (DownloadListener callback : callbacks) {
						callback.onCancel();
					}
				}

				cancelDownload((String) key);
			}
		}
	}

	/**
	 * 移除指定监听器，无监听器时取消对应下载任务
	 */
	public final void removeListener(DownloadListener listener) {
		synchronized (lock) {
			final String url = listener.getUrl();

			List<DownloadListener> callbacks = observers.get(url);
			if (callbacks != null) {
				// Fires whenever the URL has a list, even if this listener was not in it.
				listener.onCancel();

				callbacks.remove(listener);

				// The last listener leaving, for example when one of two is removed and then the
				// other, cancels the shared download.
				if (callbacks.size() == 0) {
					cancelDownload(url);
				}
			}
		}
	}

	private final class DownloadTask implements Runnable {

		private String url;

		private String savePath;

		private long offset;

		private DownloadCallback callback;

		public DownloadTask(String url, String savePath, long offset,
				DownloadCallback callback) {
			this.url = url;
			this.savePath = savePath;
			this.offset = offset;
			this.callback = callback;
		}

		@Override
		public final void run() {
			try {
				DownloadWorker oldWorker;
				synchronized (lock) {
					if (!observers.containsKey(url)
							|| workers.containsKey(url)) {
						return;
					}

					// The worker is registered before the request runs, so cancelDownload can find
					// it and cancel the transfer midway.
					oldWorker = new DownloadWorker(HttpDownloader.create());
					workers.put(url, oldWorker);
				}

				// 先登记 worker，再执行下载请求
				HttpDownloader.Request request = new HttpDownloader.Request.Builder(url,
						savePath).setCallback(callback).setOffset(offset)
						.build();
				try {
					oldWorker.downloader.download(request);
				} finally {
					synchronized (lock) {
						// The identity check keeps a newer worker for the same URL from being
						// removed by this one's cleanup.
						if (workers.get(url) == oldWorker) {
							workers.remove(url);
							observers.remove(url);
						}
					}

					wakeWaiters(oldWorker);
				}
			} catch (Throwable t) {
				Logger.log("RES", "Download exception: " + t);
			}
		}
	}
}
