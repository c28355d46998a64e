package app.dialog;

import com.ad.entry.AdControlInfo;
import com.ad.entry.AdPlatformIdInfo;
import com.dallafen.novelmatthew.utils.AppUtils;

import net.DomainManager;

public final class DomainConfig {

   public static final DomainConfig INSTANCE = new DomainConfig();

   private DomainConfig() {
   }

   /**
    * Only the bit value 2 of flags is checked. When that bit is set, oldAdDomain becomes null, so
    * ad_track changes only if adDomain is non-empty. The last argument is not read.
    */
   public static void setAdTrackDomainOrDefault(DomainConfig config, String adDomain, String oldAdDomain, int flags, Object ignored) {

      if ((flags & 2) != 0) {

         oldAdDomain = null;
      }

      config.setAdTrackDomain(adDomain, oldAdDomain);
   }



   public final void setDomains(String domains) {
      String tmpDomains = domains;
      // A null or empty input falls back to the "domain.example" root.
      if (domains == null || tmpDomains.length() == 0) {
         tmpDomains = "domain.example";
      }
      DomainManager domain = DomainManager.getInstance();

      String[] domainList = AppUtils.splitDomains(tmpDomains);
      // When the split is non-empty, indexes 0–8, 10 and 14–16 are read. The array must therefore
      // hold at least 17 entries, or an ArrayIndexOutOfBoundsException is thrown.
      boolean hasDomains = domainList.length != 0;
      domain.setDomain("my", hasDomains ? domainList[1] : "https://my." + tmpDomains);
      domain.setDomain("you", hasDomains ? domainList[2] : "https://you." + tmpDomains);

      domain.setDomain("conf", hasDomains ? domainList[0] : "https://conf." + tmpDomains);

      domain.setDomain("book", hasDomains ? domainList[3] : "https://book." + tmpDomains);
      domain.setDomain("ad", hasDomains ? domainList[14] : "https://ad." + tmpDomains);
      domain.setDomain("catalog", hasDomains ? domainList[4] : "https://catalog." + tmpDomains);
      domain.setDomain("chapter", hasDomains ? domainList[5] : "https://chapter." + tmpDomains);
      domain.setDomain("s", hasDomains ? domainList[6] : "https://s." + tmpDomains);
      domain.setDomain("avatar", hasDomains ? domainList[7] : "https://avatar." + tmpDomains);
      domain.setDomain("res", hasDomains ? domainList[8] : "https://res." + tmpDomains);
      // The key is "comic_cover_res", but the built host prefix is "c-res".
      domain.setDomain("comic_cover_res", hasDomains ? domainList[10] : "https://c-res." + tmpDomains);
      domain.setDomain("ads-api", hasDomains ? domainList[15] : "https://ads-api." + tmpDomains);
      domain.setDomain("l", hasDomains ? domainList[16] : "https://l." + tmpDomains);
      // The track domain comes from the current ad control info. If that info is absent, ad_track
      // falls back to the "my" host, taken from domainList when it supplied the hosts, else built
      // from tmpDomains.
      AdControlInfo info = AppState.INSTANCE.getAdControlInfo();
      AdPlatformIdInfo platform;
      String trackDomain;
      if (info != null && (platform = info.getPlatform()) != null) {
         trackDomain = platform.getTrackDomain();
      } else {
         trackDomain = null;
      }

      if (hasDomains && (trackDomain == null || trackDomain.length() == 0)) {
         domain.setDomain("ad_track", domainList[1]);
      } else {
         this.setAdTrackDomain(trackDomain, "my." + tmpDomains);
      }
   }

   public final void setAdTrackDomain(String adDomain, String oldAdDomain) {
      DomainManager domain = DomainManager.getInstance();
      // If both hosts are null or empty, ad_track is left as it was.
      if (adDomain != null && adDomain.length() != 0) {
         domain.setDomain("ad_track", "https://" + adDomain);
      } else if (oldAdDomain != null && oldAdDomain.length() != 0) {

         domain.setDomain("ad_track", "https://" + oldAdDomain);
      }
   }
}
