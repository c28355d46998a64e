/*
 * Keeps process-wide app state in static fields behind the single INSTANCE, since the constructor
 * is private. The instance getters and setters all read and write those statics. When the class
 * loads, it reads "source_type" from remote config (default 0) and loads the cached AppVersion. It
 * then copies that version's version data into versionData, or null when there is no cached
 * version, and sets MAX_COUNT to 8.
 */
package app.dialog;

import com.ad.entry.AdControlInfo;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.RemoteConfigUtils;

import java.util.ArrayList;

public final class AppState {

   private static int sourceType;

   public static final AppState INSTANCE;

   private static boolean enabled;

   /**
    * True when the source type is 0, which is also the value used when remote config has no
    * "source_type".
    */
   public static final boolean isDefaultSourceType() {
      return INSTANCE.getSourceType() == 0;
   }

   private static AdControlInfo adControlInfo;


   private static ArtAppConfig artConfig;

   private static AppVersion appVersion;

   private static ArrayList versionData;

   public static final int MAX_COUNT;

   private AppState() {
   }

   public final AdControlInfo getAdControlInfo() {
      return adControlInfo;
   }

   public final ArtAppConfig getArtConfig() {
      return artConfig;
   }

   public final int getSourceType() {
      return sourceType;
   }

   /**
    * 请求的公共参数 fttg，即来源类型
    */
   public final int getCommonParams() {
      // Returns the same value as getSourceType(); the two stay equal because they read one field.
      return sourceType;
   }

   public final AppVersion getAppVersion() {
      return appVersion;
   }

   public final ArrayList getVersionData() {
      return versionData;
   }

   public final boolean isEnabled() {
      return enabled;
   }

   public final void setAdControlInfo(AdControlInfo info) {
      adControlInfo = info;
   }

   public final void setArtConfig(ArtAppConfig config) {
      artConfig = config;
   }

   public final void setSourceType(int type) {
      sourceType = type;
   }

   /**
    * Does not refresh versionData. Code that swaps the version must call setVersionData as well,
    * or the two can disagree.
    */
   public final void setAppVersion(AppVersion version) {
      appVersion = version;
   }

   public final void setVersionData(ArrayList data) {
      versionData = data;
   }

   public final void setEnabled(boolean value) {
      enabled = value;
   }

   static {


      AppState instance = new AppState();
      // INSTANCE is assigned first so the following instance calls work. setAppVersion must run
      // before getAppVersion is read below.
      INSTANCE = instance;
      sourceType = RemoteConfigUtils.getInt("source_type", 0);

      instance.setAppVersion(ConfigUtils2.getCachedVersion());

      instance = INSTANCE;
      AppVersion version = instance.getAppVersion();
      ArrayList data;
      if (version != null) {
         data = version.getVersion_data();
      } else {
         data = null;
      }

      instance.setVersionData(data);

      MAX_COUNT = 8;
   }
}
