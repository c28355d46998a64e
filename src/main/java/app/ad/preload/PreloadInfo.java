/*
 * Describes one preload request: how many ads of a media type to keep for a position, plus the
 * scenario id reported when an ad loads.
 */
package app.ad.preload;

public class PreloadInfo {

    // 广告预加载条数
    public int preloadCount = 1;

    // 广告预加载类型
    public String preloadMediaType = "RewardVideo";

    // 广告预加载位置ID
    public String preloadPositionId = "";

    // 广告场景ID
    public String preloadScenarioId = "";

    // 广告类型（AdIds）
    public int adType;

    /**
     * 校验预加载条数、类型和位置ID是否有效
     *
     * @return 是否校验通过
     */
    public boolean isValid() {
        // preloadScenarioId and adType are not checked, so an empty scenario id still passes.
        return preloadCount > 0 &&
                preloadMediaType != null && !preloadMediaType.isEmpty() &&
                preloadPositionId != null && !preloadPositionId.isEmpty();
    }

    @Override
    public String toString() {
        // adType is left out of this text.
        return "MediaPreloadInfo{" +
                "preloadCount=" + preloadCount +
                ", preloadMediaType='" + preloadMediaType + '\'' +
                ", preloadPositionId='" + preloadPositionId + '\'' +
                ", preloadScenarioId='" + preloadScenarioId + '\'' +
                '}';
    }
}
