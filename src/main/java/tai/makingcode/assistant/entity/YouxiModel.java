/*
 * Record that LitePal can save and query because it extends LitePalSupport; all nine fields, score
 * included, are held as strings.
 */
package tai.makingcode.assistant.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String sysId;
    public String title;
    public String huamian;
    public String biaoqian;
    public String score;
    public String type;
    public String image;
    public String renqi;
    public String yunyingshang;

}
