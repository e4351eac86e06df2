/*
 * Mutable holder for a status code, a message, two int fields and a String-to-String map. It has
 * plain getters and setters, with no checks and no derived values.
 */
package tai.makingcode.assistant.entity;

import java.util.Map;

public class AdConfigModel {
    
    /**
     * Nothing in this class reads these constants, and code accepts any int.
     */
    public static final int USEREXISTCODE  = 1;
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    
    private int closeAd;

    private int vacation;
    
    private String msg;
    private int code;

    /**
     * The map passed to the setter is stored and handed back as the same reference.
     */
    private Map<String,String> obj;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String,String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }


    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String,String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

}
