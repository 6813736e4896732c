/*
 * Wraps loopj's clients behind one instance. post, request and sendRequest block on the caller's
 * thread through that thread's own SyncHttpClient, while downloadFile uses one shared
 * AsyncHttpClient. The Map overloads convert their entries with toRequestParams and then take the
 * RequestParams path, so both forms send the same request.
 */
package com.dordavex.gamebox.support;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.util.Iterator;
import java.util.Map;

/**
 * The app's one HTTP client. Requests are made on Rx io threads, which have no Looper, so they go
 * through loopj's SyncHttpClient, one per thread: the call blocks and the handler's callbacks run
 * on that thread. post sends a form body; request and sendRequest send the params as a query string.
 */
public class HttpClient {
	private static final HttpClient instance = new HttpClient();
	// One per thread: a SyncHttpClient keeps one HttpContext for all its requests, and concurrent
	// requests would read each other's (released) connection from it.
	private final ThreadLocal<SyncHttpClient> syncClient = new ThreadLocal<SyncHttpClient>() {
		@Override
		protected SyncHttpClient initialValue() {
			// Each thread gets its client the first time it calls post or request.
			return new SyncHttpClient();
		}
	};
	// Downloads start on the main thread and report back to it.
	private final AsyncHttpClient asyncClient = new AsyncHttpClient();

	public static HttpClient getInstance() {
		return instance;
	}

	public void post(String url, RequestParams params, ResponseHandlerInterface handler) {
		syncClient.get().post(url, params, handler);
	}

	public void post(String url, Map params, ResponseHandlerInterface handler) {
		post(url, toRequestParams(params), handler);
	}

	public void request(String url, RequestParams params, ResponseHandlerInterface handler) {
		syncClient.get().get(url, params, handler);
	}

	public void request(String url, Map params, ResponseHandlerInterface handler) {
		request(url, toRequestParams(params), handler);
	}

	public void sendRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
		// sendRequest is the same GET as request.
		request(url, params, handler);
	}

	public void sendRequest(String url, Map params, ResponseHandlerInterface handler) {
		request(url, toRequestParams(params), handler);
	}

	public void downloadFile(String url, RequestParams params, ResponseHandlerInterface handler) {
		// This call returns at once, and loopj reports the result through the handler later.
		asyncClient.get(url, params, handler);
	}

	static RequestParams toRequestParams(Map params) {
		RequestParams requestParams = new RequestParams();
		for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			// String.valueOf turns an Integer 5 into "5" and a null value into "null". A key that
			// is not a String throws ClassCastException.
			requestParams.put((String) entry.getKey(), String.valueOf(entry.getValue()));
		}
		return requestParams;
	}
}
