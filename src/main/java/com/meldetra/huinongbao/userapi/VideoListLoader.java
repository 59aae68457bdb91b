/*
 * Fetches a JSON listing from the given URL with OkHttp and turns each entry of its "Items" array
 * into a VideoItem holding key, putTime and fsize as strings. The request runs asynchronously, so
 * both callback methods are called on an OkHttp background thread, not the UI thread.
 */
package com.meldetra.huinongbao.userapi;

import com.meldetra.huinongbao.mine.model.bean.VideoItem;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListLoader {

    public static void loadVideoList(String url, final VideoListCallback callback) {
        // A new client is built for every call.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures pass on no detail; the exception is dropped.
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<VideoItem> items = new ArrayList<VideoItem>();
                JSONObject jsonObject;
                try {
                    // The body can be read only once. A JSONException or an IOException reaches the
                    // catch below and calls onFailure.
                    String jsonData = response.body().string();
                    jsonObject = new JSONObject(jsonData);
                    // A missing or non-array "Items" throws JSONException and ends in onFailure.
                    JSONArray list = jsonObject.getJSONArray("Items");

                    VideoItem videoAttachInfo;
                    for (int i = 0; i < list.length(); i++) {
                        jsonObject = list.getJSONObject(i);
                        videoAttachInfo = new VideoItem();
                        // optString gives "" for a missing field, so an entry with no key still
                        // yields a VideoItem.
                        videoAttachInfo.setName(jsonObject.optString("key"));
                        videoAttachInfo.setTime(jsonObject.optString("putTime"));
                        videoAttachInfo.setSize(jsonObject.optString("fsize"));

                        items.add(videoAttachInfo);
                    }
                    // The HTTP status is passed along, but a non-2xx response whose body still
                    // parses is also reported through onSuccess.
                    callback.onSuccess(response.code(), items);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    callback.onFailure();
                }

            }
        });

    }

    /**
     * onSuccess receives the ArrayList of VideoItem built above as data; an empty "Items" array
     * gives an empty list.
     */
    public interface VideoListCallback {
        void onSuccess(int statusCode, Object data);

        void onFailure();
    }


}
