// Stand-in for Umeng analytics (com.umeng.commonsdk): a plain stand-in that sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {}

    /** Analytics pre-initialisation: nothing to set up without the service. */
    public static void preInit(Context context, String appKey, String channel) {}
}
