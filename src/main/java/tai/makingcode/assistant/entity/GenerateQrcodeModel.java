/*
 * Immutable entry that pairs a title with two drawable resource ids, one returned by getIcon and
 * the other by getCheckIcon. The constructor is private, so getModels is the only way to get
 * instances. getModels builds a fresh list of six entries in a fixed order on every call.
 */
package tai.makingcode.assistant.entity;

import com.aioiks.oabdoa.moau.R;

import java.util.ArrayList;

public class GenerateQrcodeModel {
    
    private final String title;
    private final int icon;
    private final int checkIcon;
    
    private GenerateQrcodeModel(String title,int icon,int checkIcon) {
        this.title = title;
        this.icon = icon;
        this.checkIcon = checkIcon;
    }
    
    public static ArrayList<GenerateQrcodeModel> getModels(){
        ArrayList<GenerateQrcodeModel> models = new ArrayList<>();
        // In every entry the second id is the counterpart of the first, named with an _s suffix.
        models.add(new GenerateQrcodeModel("文本", R.mipmap.ic_generate_qrcode_text,R.mipmap.ic_generate_qrcode_text_s));
        models.add(new GenerateQrcodeModel("电话", R.mipmap.ic_generate_qrcode_phone,R.mipmap.ic_generate_qrcode_phone_s));
        models.add(new GenerateQrcodeModel("Wi-Fi", R.mipmap.ic_generate_qrcode_wifi,R.mipmap.ic_generate_qrcode_wifi_s));
        models.add(new GenerateQrcodeModel("名片", R.mipmap.ic_generate_qrcode_card,R.mipmap.ic_generate_qrcode_card_s));
        models.add(new GenerateQrcodeModel("网址", R.mipmap.ic_generate_qrcode_web,R.mipmap.ic_generate_qrcode_web_s));
        models.add(new GenerateQrcodeModel("邮箱", R.mipmap.ic_generate_qrcode_email,R.mipmap.ic_generate_qrcode_email_s));
        return models;
    }
    
    public int getCheckIcon() {
        return checkIcon;
    }
    
    public int getIcon() {
        return icon;
    }
    
    public String getTitle() {
        return title;
    }
}
