/*
 * Reports a request's outcome: content through onSuccess, a message through onFailure.
 */
package tai.makingcode.assistant.baidu;

public interface ApiCallback {

    void onSuccess(String content);

    void onFailure(String msg);
}
