/*
 * Static constants: a base address ending in a slash, and two relative paths with no leading
 * slash.
 */
package tai.makingcode.assistant.entity;

public class ApiConfig {
    //接口基础地址
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";
}
