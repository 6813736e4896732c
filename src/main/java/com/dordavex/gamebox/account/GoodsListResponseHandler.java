/*
 * Converts the GoodsList reply into one map emission. Result false becomes onError with Msg. An
 * empty Data array clears NotVipFragment.hasNextPage and ends with onError. Otherwise each Data
 * element is parsed into a GoodsInfo, and the list is emitted under the key "Data", followed by
 * onCompleted.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.GoodsInfo;

class GoodsListResponseHandler extends JsonHttpResponseHandler {
	final GoodsListOnSubscribe provider;
	final Subscriber subscriber;
	GoodsListResponseHandler(GoodsListOnSubscribe provider, Subscriber subscriber) {
		this.provider = provider;
		this.subscriber = subscriber;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		subscriber.onError(throwable);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			String msg = response.getString("Msg");
			if (result) {
				HashMap map = new HashMap();
				JSONArray jsonArray = response.optJSONArray("Data");
				// String.valueOf compares the array's JSON text, so only an empty array matches. A
				// missing Data gives null, which prints as "null" and goes to the else branch.
				if("[]".equals(String.valueOf(jsonArray))){
					// An empty page means there are no further pages
					NotVipFragment.hasNextPage = false;
					subscriber.onError(new Throwable("已经最后一页"));
				}else{
					// Missing Data still emits, but as an empty map with no "Data" key.
					if (jsonArray != null) {
						ArrayList goodsList = new ArrayList();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							GoodsInfo goodsInfo = GoodsInfo.fromJson(json);
							goodsList.add(goodsInfo);
						}
						if (goodsList.size() > 0) {
							map.put("Data", goodsList);
						}
					}
					subscriber.onNext(map);
					subscriber.onCompleted();
				}
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (Exception e) {
			subscriber.onError(e);
		}
	}
}
