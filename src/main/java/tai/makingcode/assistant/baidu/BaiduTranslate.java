package tai.makingcode.assistant.baidu;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Calls the Baidu general translate API and reports every translated line.
 */
public class BaiduTranslate {

    public static void translate(LifecycleOwner owner, final String query, String from, String to, final ApiCallback callback) {
        String appid = "YOUR_APP_ID";
        // The salt is the current time in milliseconds. It must be the same value used in the
        // signature and sent as "salt".
        String salt = String.valueOf(System.currentTimeMillis());
        String key = "YOUR_SECRET_KEY";
        // Request signature: MD5 of appid + query + salt + key
        String hash = Md5Util.md5(appid + query + salt + key);
        RxHttpFormParam request = RxHttp.postForm("http://api.fanyi.baidu.com/api/trans/vip/translate")
                .add("q", query)
                .add("from", from)
                .add("to", to)
                .add("appid", appid)
                .add("salt", salt)
                .add("sign", hash);
        request.asString().to(RxLife.toMain(owner)).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String content) {
                if (callback != null) {
                    try {
                        JSONObject json = new JSONObject(content);
                        // An API error is reported as onFailure, and nothing else is reported.
                        if (json.has("error_code")) {
                            String errorMsg = json.getString("error_msg");
                            System.out.println(errorMsg);
                            callback.onFailure("翻译失败");
                            return;
                        }
                        // The API answers one trans_result entry per line of the query; their
                        // translations are joined back with newlines.
                        JSONArray results = json.getJSONArray("trans_result");
                        StringBuilder dst = new StringBuilder();
                        for (int i = 0; i < results.length(); i++) {
                            dst.append(i == 0 ? "" : "\n").append(results.getJSONObject(i).getString("dst"));
                        }
                        callback.onSuccess(dst.toString());
                    } catch (Exception e) {
                        // A body that is not JSON or lacks the expected fields is a failure.
                        e.printStackTrace();
                        callback.onFailure("翻译失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure("request error");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
