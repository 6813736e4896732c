package com.dordavex.gamebox.data;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.MyService;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.support.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This downloads one game's package into the file from DownloadPaths and resumes from that file's
 * current length. It does nothing until resume() has set running, so call resume() before
 * submitting it.
 */
public class DownloadTask implements Runnable {
	public GameInfo info;
	/**
	 * 已下载的进度
	 */
	private long downloaded = 0;
	/**
	 * 是否需要续传
	 */
	private boolean append = false;
	private AtomicBoolean running = new AtomicBoolean(false);
	private AtomicBoolean downloading = new AtomicBoolean(false);
	private AtomicBoolean waiting = new AtomicBoolean(false);
	private AtomicBoolean cancelled = new AtomicBoolean(false);

	public DownloadTask(GameInfo info) {
		this.info = info;
	}

	@Override
	public void run() {
		// If a run is already waiting on this instance, a second concurrent run exits at once.
		if (cancelled.get() || waiting.get()) {
			return;
		}

		if (!running.get()) {
			return;
		}

		// 等待其他下载任务结束
		while (downloading.get()) {
			waiting.set(true);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// Shut down while waiting: keep the interrupt and give up this run.
				Thread.currentThread().interrupt();
				waiting.set(false);
				return;
			}
		}
		waiting.set(false);

		// 外部取消或暂停
		if (cancelled.get() || !running.get()) {
			return;
		}
		downloading.set(true);
		File apkFile = DownloadPaths.getApkFile(info.id, info.name);
		if (!apkFile.exists()) {
			try {
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				downloading.set(false);
			}
		}
		// An existing partial file sets the resume offset. For example, a 1048576-byte file sends
		// "bytes=1048576-".
		if (apkFile.canWrite()) {
			downloaded = apkFile.length();
		}

		if (downloaded > 0) {
			append = true;
		}

		HttpURLConnection connection = null;
		try {
			URL url = new URL(info.downloadUrl);
			connection = (HttpURLConnection) url.openConnection();
			// Both the connect timeout and the read timeout are 15 seconds.
			connection.setConnectTimeout(15 * 1000);
			connection.setReadTimeout(15 * 1000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Range", "bytes=" + downloaded + "-"); // 设置断点续传的起始位置
			connection.connect();
			int response = connection.getResponseCode();
			// A 206 reply appends to the existing file. A 200 reply means the whole file is
			// coming, so the offset resets and the file is overwritten.
			if (response == HttpURLConnection.HTTP_PARTIAL) { // 断点续传，返回206
				download(connection, apkFile);
			} else if (response == HttpURLConnection.HTTP_OK) {// 重新下载，返回200
				append = false;
				downloaded = 0;
				download(connection, apkFile);
			} else if (response == 416) { // 已下载完成
				sendFinished();
			}
			downloading.set(false);
		} catch (IOException e) {
			e.printStackTrace();
			downloading.set(false);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * This only clears the flag. The read loop stops after its current chunk and keeps the partial
	 * file for the next run.
	 */
	public void pause() {
		running.set(false);
	}

	public void resume() {
		running.set(true);
	}

	/**
	 * The total is the remaining Content-Length plus what is already on disk. For example, 1 MB on
	 * disk and a 9 MB body give 10 MB. It is stored on info and in the DAO before any bytes are
	 * read. A reply without a length (chunked) leaves the total 0 (unknown) and is read to its end.
	 */
	protected void download(HttpURLConnection connection, File file)
			throws IOException {
		if (connection == null) {
			return;
		}

		InputStream in = connection.getInputStream();
		// Read as a long, so a package over 2 GB keeps its size (getContentLength gives -1 there).
		String contentLength = connection.getHeaderField("Content-Length");
		long fileLength = contentLength == null ? 0 : Long.parseLong(contentLength) + downloaded;
		info.totalBytes = fileLength;
		DownloadGameDao.updateFileLength(info.id, fileLength);
		FileOutputStream out = new FileOutputStream(file, append);
		if (in != null) {
			try {
				byte[] buffer = new byte[1024 * 4];
				int length = 0;
				long lastTime = System.currentTimeMillis();
				long currentTime = 0;
				while ((fileLength == 0 || downloaded < fileLength)
						&& (length = in.read(buffer)) != -1) {
					// An interrupt or a pause leaves the loop without sending the finish signal.
					if (Thread.currentThread().isInterrupted()) {
						break;
					}
					if (!running.get()) {
						break;
					}
					downloaded += length;
					out.write(buffer, 0, length);
					// 每500毫秒发送一次广播更新下载进度
					currentTime = System.currentTimeMillis();
					// Progress is sent only when at least 500 ms have passed, so the last chunks
					// may not produce a progress event.
					if (currentTime - lastTime >= 500 && fileLength > 0) {
						lastTime = currentTime;
						sendProgress(downloaded, fileLength);
					}
				}

				// The finish signal is sent only once the whole expected length has been written, or
				// with no known length once the body has ended.
				if (fileLength == 0 ? length == -1 : downloaded >= fileLength) {
					sendFinished();
				}
			} finally {
				in.close();
				out.flush();
				out.close();
			}
		}
	}

	/**
	 * This is only called from the loop, where the total exceeds the previous byte count, so
	 * fileLength is at least 1. For example, 5 MB of 20 MB gives progress 25.
	 */
	private void sendProgress(long downloaded, long fileLength) {
		Intent updateIntent = new Intent("dl_progress");
		int progress = (int) (downloaded * 100 / fileLength);
		updateIntent.putExtra("progress", progress);
		updateIntent.putExtra("game_id", info.id);
		updateIntent.putExtra("file_length", info.totalBytes);
		MyApplication.getInstance().sendLocalBroadcast(updateIntent);
	}

	/**
	 * Completion starts MyService with action "dl_finish"; it is not sent as a local broadcast
	 * like progress.
	 */
	private void sendFinished() {
		Intent finishIntent = new Intent(MyApplication.getInstance(),
				MyService.class);
		finishIntent.setAction("dl_finish");
		finishIntent.putExtra("game_id", info.id);
		MyApplication.getInstance().startService(finishIntent);
	}

}
