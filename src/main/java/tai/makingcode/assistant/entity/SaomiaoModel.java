package tai.makingcode.assistant.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A scanned code: the saved picture's path, the code's text and its kind (二维码 / 条形码).
 */
public class SaomiaoModel extends LitePalSupport {
    /**
     * LitePal keeps each field as a column; AppTest reads codeMsg back from the saomiaomodel table
     * as codemsg.
     */
    private String img;
    private String codeMsg;
    private String type;

    public void setImg(String img) {
        this.img = img;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
