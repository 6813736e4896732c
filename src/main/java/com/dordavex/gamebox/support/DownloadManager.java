/*
 * Keeps one DownloadTask per game id and runs the tasks on a single-thread executor. Tasks run in
 * the order they were started, and a queued task waits until the earlier ones finish. Every method
 * is synchronized on the manager, which guards the tasks map.
 */
package com.dordavex.gamebox.support;

import com.dordavex.gamebox.data.DownloadTask;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the game downloads, one at a time; the others wait their turn.
 */
public class DownloadManager {
	private static final DownloadManager instance = new DownloadManager();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * The map holds game id to task, only for tasks started and not yet paused or stopped from
	 * here.
	 */
	private final Map<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();

	public static DownloadManager getInstance() {
		return instance;
	}

	/**
	 * After a start nothing of an earlier run is downloading: unfinished downloads without a task
	 * here are marked paused (-3).
	 */
	public synchronized void init() {
		for (Iterator it = DownloadGameDao.getUnfinishedGames().iterator(); it.hasNext(); ) {
			GameInfo info = (GameInfo) it.next();
			if (!tasks.containsKey(info.id)) {
				DownloadGameDao.updateDownloadState(info.id, -3);
			}
		}
	}

	public synchronized void start(GameInfo info) {
		DownloadTask task = new DownloadTask(info);
		// A second start for the same id replaces the map entry, and this method does not pause
		// the older task.
		tasks.put(info.id, task);
		task.resume();
		executor.execute(task);
	}

	/** The task stops after its current chunk and keeps the partial file for a later start. */
	public synchronized void pause(int id) {
		// The task is removed first, so pausing an id that was never started, or pausing it twice,
		// does nothing.
		DownloadTask task = tasks.remove(id);
		if (task != null) {
			task.pause();
		}
	}

	public synchronized void stopAll() {
		for (DownloadTask task : tasks.values()) {
			task.pause();
		}
		// After the map is cleared, a later init marks all of these downloads paused.
		tasks.clear();
	}
}
