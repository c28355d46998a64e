// Stand-in for the YD SaaS ad mediation SDK (com.yd.saas.base.custom): base of a custom template (express) adapter.
package com.yd.saas.base.custom.template;

import android.content.Context;
import android.view.View;

import com.yd.saas.base.custom.CustomAdapter;

import java.util.List;
import java.util.Map;

public abstract class CustomTemplateAdapter extends CustomAdapter {
    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract List<View> getTemplateView();
}
