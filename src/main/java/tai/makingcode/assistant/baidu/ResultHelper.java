/*
 * Declares a static deliver(callback, msg) method whose body is empty.
 */
package tai.makingcode.assistant.baidu;

public final class ResultHelper {

    public static void deliver(ApiCallback callback, String msg) {
    }
}
