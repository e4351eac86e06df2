/*
 * Runs text recognition as two chained HTTP calls. requestToken fetches an access token from the
 * OAuth endpoint with client credentials. requestOcr then posts the token and the image data as a
 * form to the general_basic OCR endpoint. Both subscribe through RxLife.toMain(owner), so replies
 * arrive on the main thread and follow the owner's lifecycle. recognize nests the callbacks so the
 * OCR request starts only after a token arrives, and parseWords turns the OCR body into plain
 * text.
 */
package tai.makingcode.assistant.baidu;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class BaiduOcr {

    /**
     * The imageData argument is sent as the "image" field, and DistinguishActivity passes base64
     * image data here. The callback may be null, and both stages then drop their result.
     */
    public static void recognize(LifecycleOwner owner, String imageData, final ApiCallback callback) {
        final String clientId = "YOUR_CLIENT_ID";
        final String clientSecret = "YOUR_CLIENT_SECRET";
        // Fetch an access token first, then run the OCR request with it
        requestToken(owner, clientId, clientSecret, new ApiCallback() {
            @Override
            public void onSuccess(String token) {
                // The OCR call starts inside the token callback, so it is never sent without a
                // token.
                requestOcr(owner, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            // Example: a words_result with entries "ab" and "cd" gives "ab\ncd\n".
                            // A null from parseWords is reported as 识别失败.
                            String words = parseWords(data);
                            if (words == null) {
                                callback.onFailure("识别失败");
                            } else {
                                callback.onSuccess(words);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                }, token, imageData);
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Joins every "words" entry with a trailing newline. If the JSON is bad or "words_result" is
     * missing, as in an error body, it returns null, and never throws.
     */
    private static String parseWords(String content) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject json = new JSONObject(content);
            JSONArray results = json.getJSONArray("words_result");
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                sb.append(item.getString("words")).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    /**
     * Sends a GET with grant_type=client_credentials plus the id and secret, and passes the
     * reply's access_token to callback. A reply that is not JSON or lacks access_token is reported
     * as "accessToken is null". A transport error is reported as "accessToken request error".
     */
    private static void requestToken(LifecycleOwner owner, String clientId, String clientSecret, final ApiCallback callback) {
        RxHttpNoBodyParam request = RxHttp.get("https://aip.baidubce.com/oauth/2.0/token")
                .add("grant_type", "client_credentials")
                .add("client_id", clientId)
                .add("client_secret", clientSecret);
        // RxLife.toMain delivers onNext and onError on the main thread and disposes the
        // subscription with the owner's lifecycle.
        request.asString().to(RxLife.toMain(owner)).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String resp) {
                try {
                    JSONObject json = new JSONObject(resp);
                    String token = json.getString("access_token");
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure("accessToken is null");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure("accessToken request error");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts access_token and image as form fields and hands the raw body to callback unparsed,
     * leaving parsing to recognize. Transport errors become 请求错误. An exception while building or
     * subscribing becomes 异常错误.
     */
    private static void requestOcr(LifecycleOwner owner, final ApiCallback callback, String token, String imageData) {
        try {
            RxHttpFormParam request = RxHttp.postForm("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic")
                    .add("access_token", token)
                    .add("image", imageData);
            request.asString().to(RxLife.toMain(owner)).subscribe(new DefaultObserver<String>() {
                @Override
                public void onNext(String resp) {
                    if (callback != null) {
                        callback.onSuccess(resp);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure("请求错误");
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("异常错误");
            }
        }
    }
}
