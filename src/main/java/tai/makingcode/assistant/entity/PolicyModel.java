/*
 * Plain holder for a server-style reply: code is compared with the three constants, msg carries
 * text, and obj wraps the privContent string.
 */
package tai.makingcode.assistant.entity;

public class PolicyModel {
    // 成功状态码
    public static final int SUCCESSCODE = 200;
    // 用户已经存在状态码
    public static final int USEREXISTCODE = 1;
    // 错误状态码
    public static final int ERRORCODE = 0;

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
