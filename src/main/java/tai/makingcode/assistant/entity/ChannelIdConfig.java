package tai.makingcode.assistant.entity;

import com.aioiks.oabdoa.moau.R;

import f.r;
import f.x.b0;

import java.util.HashMap;

import tai.makingcode.assistant.App;

/**
 * @Description :  渠道
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    /**
     * Built once, when the class loads.
     */
    private static final HashMap<String, Integer> values = b0.e(
            r.a("huawei",8),
            r.a("vivo",9),
            r.a("xiaomi",11),
            r.a("oppo",12),
            r.a("tecent",13),
            r.a("wandoujia",14),
            r.a("three",15),
            r.a("baidu",16),
            r.a("meizu",17)
    );

    private ChannelIdConfig() {}

   /**
    * Looks up the channel string resource. Returns null when it matches no key.
    */
   public static final Integer getValue(){
       return values.get(App.getInstance().getString(R.string.channel));
   }
}
