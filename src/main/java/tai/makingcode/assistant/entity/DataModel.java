/*
 * Record persisted through LitePal, with two public String fields: image and title.
 */
package tai.makingcode.assistant.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String image;
    public String title;
}
