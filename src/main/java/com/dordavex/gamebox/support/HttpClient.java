package com.dordavex.gamebox.support;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.util.Iterator;
import java.util.Map;

/**
 * The app's one HTTP client. Requests are made on Rx io threads, which have no Looper, so they go
 * through loopj's SyncHttpClient: the call blocks and the handler's callbacks run on that thread.
 * post sends a form body; request and sendRequest send the params as a query string.
 */
public class HttpClient {
	private static final HttpClient instance = new HttpClient();
	private final SyncHttpClient syncClient = new SyncHttpClient();
	// Downloads start on the main thread and report back to it.
	private final AsyncHttpClient asyncClient = new AsyncHttpClient();

	public static HttpClient getInstance() {
		return instance;
	}

	public void post(String url, RequestParams params, ResponseHandlerInterface handler) {
		syncClient.post(url, params, handler);
	}

	public void post(String url, Map params, ResponseHandlerInterface handler) {
		post(url, toRequestParams(params), handler);
	}

	public void request(String url, RequestParams params, ResponseHandlerInterface handler) {
		syncClient.get(url, params, handler);
	}

	public void request(String url, Map params, ResponseHandlerInterface handler) {
		request(url, toRequestParams(params), handler);
	}

	public void sendRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
		request(url, params, handler);
	}

	public void sendRequest(String url, Map params, ResponseHandlerInterface handler) {
		request(url, toRequestParams(params), handler);
	}

	public void downloadFile(String url, RequestParams params, ResponseHandlerInterface handler) {
		asyncClient.get(url, params, handler);
	}

	static RequestParams toRequestParams(Map params) {
		RequestParams requestParams = new RequestParams();
		for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			requestParams.put((String) entry.getKey(), String.valueOf(entry.getValue()));
		}
		return requestParams;
	}
}
