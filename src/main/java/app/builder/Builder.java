package app.builder;

import app.ad.local.LocalAdInfo;

public interface Builder {

    boolean isReady2();

    void attach(LocalAdInfo info);

    Object getConfig();

    void preload(LocalAdInfo info);

    void setCallback(BuilderCallback callback);

    void show();

    abstract class BuilderCheck {
        /**
         * Reports true for every builder, null included.
         */
        public static boolean isEnabled(Builder builder) {
            return true;
        }
    }
}
