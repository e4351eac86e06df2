/*
 * Looks up an int id for the app's channel string resource in a fixed table of nine lowercase
 * keys. getValue reads the resource through the App instance on every call. It returns null when
 * the string matches no key, since HashMap.get is exact and case-sensitive.
 */
package tai.makingcode.assistant.entity;

import com.aioiks.oabdoa.moau.R;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tai.makingcode.assistant.App;

/**
 * @Description :  渠道
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei",8),
            TuplesKt.to("vivo",9),
            TuplesKt.to("xiaomi",11),
            TuplesKt.to("oppo",12),
            TuplesKt.to("tecent",13),
            TuplesKt.to("wandoujia",14),
            TuplesKt.to("three",15),
            TuplesKt.to("baidu",16),
            TuplesKt.to("meizu",17)
    );

    private ChannelIdConfig() {}

   public static final Integer getValue(){
       return values.get(App.getInstance().getString(R.string.channel));
   }
}
