// Stand-in for the YD SaaS ad mediation SDK (com.yd.saas.base.custom): what every custom network adapter shares.
package com.yd.saas.base.custom;

public abstract class CustomAdapter {
    protected LoadListener mLoadListener;
    private int ecpm;

    public void setECPM(int ecpm) {
        this.ecpm = ecpm;
    }

    public interface LoadListener {
        void onAdDataLoaded();

        void onAdLoadError(String code, String msg);
    }
}
