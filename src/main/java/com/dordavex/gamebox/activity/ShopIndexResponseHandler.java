/*
 * Turns the shop index reply into a map from section name to a list of BannerInfo and emits it
 * once, followed by completion. Only the slideImages section is read from Data. A false Result
 * becomes an error with Msg, and transport failures go to onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.BannerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

class ShopIndexResponseHandler extends
		JsonHttpResponseHandler {
	final ShopIndexOnSubscribe owner;
	final Subscriber subscriber;

	ShopIndexResponseHandler(ShopIndexOnSubscribe owner,
			Subscriber subscriber) {
		super();
		this.owner = owner;
		this.subscriber = subscriber;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		subscriber.onError(throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			String msg = response.getString("Msg");
			if (result) {
				// 成功
				Map<String, List<BannerInfo>> viewData = new HashMap<String, List<BannerInfo>>();
				JSONObject data = response.getJSONObject("Data");
				// 解析轮播图列表
				JSONArray slideImages = data.optJSONArray("slideImages");
				if (slideImages != null) {
					List<BannerInfo> slideImagesList = new ArrayList<BannerInfo>();
					// Each element must be a JSON object; a non-object element makes getJSONObject
					// throw, and the whole reply then fails.
					for (int i = 0; i < slideImages.length(); i++) {
						JSONObject slideImage = slideImages.getJSONObject(i);
						BannerInfo item = BannerInfo.fromJson(slideImage);
						slideImagesList.add(item);
					}
					// An empty array adds no key, so a consumer sees either no slideImages entry
					// or a list with at least one banner.
					if (slideImagesList.size() > 0) {
						viewData.put("slideImages", slideImagesList);
					}
				}
				subscriber.onNext(viewData);
				subscriber.onCompleted();
			} else {
				// 失败
				subscriber.onError(new Throwable(msg));
			}
		} catch (Exception e) {
			// The catch is for Exception, not just JSONException, so a runtime failure inside
			// BannerInfo.fromJson also becomes onError instead of escaping the callback.
			subscriber.onError(e);
		}
	}
}
