// Stand-in for the TopOn ad SDK (com.anythink): its start, which needs nothing here.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
