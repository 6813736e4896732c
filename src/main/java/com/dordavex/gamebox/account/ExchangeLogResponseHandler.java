/*
 * Turns the exchange-log HTTP reply into Rx events for the subscriber that ExchangeLogOnSubscribe
 * passes in. A failed request becomes onError. A reply with Result true becomes one onNext with a
 * list of ExchangeRecord, then onCompleted. Result false becomes onError carrying the server's
 * Msg.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dordavex.gamebox.data.ExchangeRecord;

import rx.Subscriber;

class ExchangeLogResponseHandler extends JsonHttpResponseHandler {

    final ExchangeLogOnSubscribe parent;
    final Subscriber subscriber;

    ExchangeLogResponseHandler(ExchangeLogOnSubscribe onSubscribe, Subscriber subscriber) {
        this.parent = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);

        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            boolean result = response.getBoolean("Result");
            // Msg is read before Result is checked, so a reply without Msg fails through the catch
            // even when Result is true.
            String msg = response.getString("Msg");
            if (result) {   // 成功
                ArrayList<ExchangeRecord> list = new ArrayList<ExchangeRecord>();
                // Data must be an object, or getJSONObject throws and the subscriber gets onError.
                // A missing exchangeLog array is allowed and yields an empty list.
                JSONArray array = response.getJSONObject("Data").optJSONArray("exchangeLog");
                if (array != null) {
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        ExchangeRecord item = ExchangeRecord.fromJson(jsonObject);
                        list.add(item);
                    }
                }

                subscriber.onNext(list);
                subscriber.onCompleted();
            } else {    // 失败
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            // A missing or mistyped field ends here with onError. The list is emitted only after
            // the loop, so no partial list reaches the subscriber.
            subscriber.onError(e);
        }
    }

}
