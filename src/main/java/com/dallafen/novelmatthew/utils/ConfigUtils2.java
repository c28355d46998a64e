/*
 * Keeps the parsed configuration JSON in a static field. init rebuilds it from SpHelper, and
 * saveConfig calls init after saving, so getters see new values at once. Getters go through
 * object, string, integer and list, which return "", a default, or an empty list for missing
 * fields. Until init runs, the object is empty and every getter returns its default.
 */
package com.dallafen.novelmatthew.utils;

import android.text.TextUtils;

import com.ad.entry.BaseProtectBean;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;
import com.dallafen.novelmatthew.mvp.model.entity.config.Fission;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAdList;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.protect.CryptoUtils;
import app.dialog.DomainConfig;

/**
 * 服务端下发的应用配置。saveConfig 把 ArtAppConfig 以 JSON 保存在 SpHelper 中，各 get 方法按字段名从中读取；
 * 接口原样返回的加密配置、版本信息另存，供下次启动时使用。
 */
public abstract class ConfigUtils2 {

    private static final String KEY_CONFIG = "art_app_config";
    private static final String KEY_CONFIG_CACHE = "art_app_config_cache";
    private static final String KEY_VERSION_CACHE = "app_version_cache";
    private static final String KEY_REPORT_TYPES = "comment_report_types";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_READING_TIME = "reading_time";

    private static final Gson GSON = new Gson();

    /**
     * Starts as an empty object instead of null, so getters work before init. It is replaced as a
     * whole, never changed in place.
     */
    private static JsonObject config = new JsonObject();

    public static void init() {
        String json = SpHelper.getInstance().getString(KEY_CONFIG);
        JsonObject parsed = null;
        try {
            // Blank, malformed or non-object JSON, such as "[1]", leaves parsed null. The result
            // is then an empty object, and any error is printed.
            JsonElement element = TextUtils.isEmpty(json) ? null : JsonParser.parseString(json);
            parsed = element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        config = parsed != null ? parsed : new JsonObject();
    }

    public static void saveConfig(ArtAppConfig artAppConfig) {
        SpHelper.getInstance().putString(KEY_CONFIG, JsonUtils.toJson(artAppConfig));
        // Re-reads the saved JSON so the in-memory object matches what was just stored.
        init();
    }

    /**
     * 配置里加书的步长和上限可能已更新，重新读取
     */
    public static void refreshAddBookConfig() {
        init();
    }

    public static void saveArtConfig(String encrypted) {
        // Stored as given; decryption happens only when getCachedConfig reads it.
        SpHelper.getInstance().putString(KEY_CONFIG_CACHE, encrypted);
    }

    public static ArtAppConfig getCachedConfig() {
        return decrypt(KEY_CONFIG_CACHE, ArtAppConfig.class);
    }

    public static void saveVersionInfo(String encrypted) {
        SpHelper.getInstance().putString(KEY_VERSION_CACHE, encrypted);
    }

    public static AppVersion getCachedVersion() {
        return decrypt(KEY_VERSION_CACHE, AppVersion.class);
    }

    private static <T> T decrypt(String key, Class<T> clazz) {
        String encrypted = SpHelper.getInstance().getString(key);
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        try {
            // Needs the application context. A decrypt or parse failure, or an empty result, gives
            // null.
            String json = CryptoUtils.decrypt(ArtApplication.getAppContext(), encrypted);
            return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveCommentReportTypes(String json) {
        SpHelper.getInstance().putString(KEY_REPORT_TYPES, json);
    }

    public static List<CommentReprotType> getCommentReportTypes() {
        String json = SpHelper.getInstance().getString(KEY_REPORT_TYPES);
        List<CommentReprotType> list = TextUtils.isEmpty(json) ? null : JsonUtils.fromJsonList(json, CommentReprotType.class);
        // Never returns null; a missing value or failed parse gives an empty list.
        return list != null ? list : new ArrayList<>();
    }

    /**
     * 以逗号分隔，最近的在前
     */
    public static String getSearchHistory() {
        return SpHelper.getInstance().getString(KEY_SEARCH_HISTORY);
    }

    public static void saveSearchHistory(String history) {
        SpHelper.getInstance().putString(KEY_SEARCH_HISTORY, history);
    }

    /**
     * 用户累计的阅读时长（分钟）
     */
    public static int getReadingTime() {
        return SpHelper.getInstance().getInt(KEY_READING_TIME, 0);
    }

    public static void resetTrackDomain(String trackDomain) {
        // The second argument prefixes "my." to the default domain; for example, "domain.example"
        // becomes "my.domain.example".
        DomainConfig.INSTANCE.setAdTrackDomain(trackDomain, "my." + AppUtils.getDefaultDomain());
    }

    // 广告平台：ad_platforms.平台.app_id / app_key，ad_placements.平台.广告类型.placement_id / scenario_id / backup_placement_id

    private static JsonObject object(JsonObject parent, String key) {
        // Accepts a null parent so that lookups can be chained. A missing key or a non-object
        // value gives null.
        JsonElement element = parent == null ? null : parent.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String placement(String platform, String type, String key) {
        // Walks ad_placements, then the platform, then the type, then the key. A missing level
        // anywhere yields "".
        return string(object(object(object(config, "ad_placements"), platform), type), key);
    }

    public static String getAppId(String platform) {
        return string(object(object(config, "ad_platforms"), platform), "app_id");
    }

    public static String getAppKey(String platform) {
        return string(object(object(config, "ad_platforms"), platform), "app_key");
    }

    public static String getPlacementId(String platform, String type) {
        return placement(platform, type, "placement_id");
    }

    public static String getScenarioId(String platform, String type) {
        return placement(platform, type, "scenario_id");
    }

    public static String getBackupPlacementId(String platform, String type) {
        return placement(platform, type, "backup_placement_id");
    }

    public static List getAdPlatformList() {
        return list("ad_platform_list", BaseProtectBean.class);
    }

    public static List getBackupAdPlatformList() {
        return list("backup_ad_platform_list", BaseProtectBean.class);
    }

    public static List getProtectList() {
        return list("protect_list", BaseProtectBean.class);
    }

    public static int getProtectProgress() {
        return integer("protect_progress", 0);
    }

    public static List getRewardBeanList() {
        return list("reward_list", BaseProtectBean.class);
    }

    /**
     * 从 reward_list 中随机取一个，没有时为 null
     */
    public static BaseProtectBean getRandomProtectBean() {
        List<BaseProtectBean> list = list("reward_list", BaseProtectBean.class);
        // Creates a new Random on each call. An empty or missing list gives null.
        return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }

    public static int getMaxRewardCount() {
        return integer("max_reward_count", 0);
    }

    /**
     * 激励视频后免广告的分钟数
     */
    public static int getRewardTimeout() {
        return integer("reward_timeout", 0);
    }

    public static int getUnlockLimit() {
        return integer("unlock_limit", 0);
    }

    public static boolean isNovelSchemeEnabled() {
        // Only the value 1 enables the flag; any other value, or none, disables it.
        return integer("novel_scheme", 0) == 1;
    }

    public static List getSplashAds() {
        return list("splash_ads", BaseProtectBean.class);
    }

    public static NewApiAdList getNewApiAdList() {
        JsonElement element = config.get("new_api_ad_list");
        // An absent or JSON-null entry gives null; otherwise Gson maps the element onto
        // NewApiAdList.
        return element == null || element.isJsonNull() ? null : GSON.fromJson(element, NewApiAdList.class);
    }

    public static int getSameBookAdSwitch() {
        return integer("same_book_ad_switch", 0);
    }

    public static int getSourceLevel() {
        return integer("source_level", 0);
    }

    public static int getWanyiwanSwitch() {
        return integer("wanyiwan_switch", 0);
    }

    // 书架

    public static List getShelfBookList() {
        return list("shelf_book_list", BaseProtectBean.class);
    }

    public static int getAddBookStep() {
        return integer("add_book_step", 0);
    }

    public static int getAddBookLimit() {
        return integer("add_book_limit", 0);
    }

    public static int getGuestBookLimit() {
        // When these limits are missing they default to Integer.MAX_VALUE, whereas the step and
        // add limits above default to 0.
        return integer("guest_book_limit", Integer.MAX_VALUE);
    }

    public static int getUserBookLimit() {
        return integer("user_book_limit", Integer.MAX_VALUE);
    }

    // 开关

    public static boolean isCommentEnabled() {
        return integer("comment_switch", 0) == 1;
    }

    public static boolean isShieldEnabled() {
        return integer("shield_switch", 0) == 1;
    }

    public static boolean isOpenSourceUrlEnabled() {
        return integer("open_source_url", 0) == 1;
    }

    public static boolean keepHotComment() {
        return integer("keep_hot_comment", 0) == 1;
    }

    public static int getKeywordType() {
        return integer("keyword_type", 0);
    }

    public static String getValiCodeConfig() {
        return string(config, "vali_code");
    }

    /**
     * "我的"页两次刷新之间至少间隔的分钟数
     */
    public static int getRefreshInterval() {
        return integer("refresh_interval", 0);
    }

    public static ArrayList<Fission> getFissions() {
        return list("fissions", Fission.class);
    }

    // 站点与客服

    public static String getOfficialSiteUrl() {
        return string(config, "website");
    }

    public static String getKefu() {
        return string(config, "kefu");
    }

    public static String getKefuUrl() {
        return string(config, "kefu_url");
    }

    // 听书

    /**
     * 听书时一句的最大字数，更长的按标点切开
     */
    public static int getMaxSentenceLength() {
        return integer("max_sentence_length", 0);
    }

    public static String getBaiduAppId() {
        return string(config, "baidu_app_id");
    }

    public static String getBaiduApiKey() {
        return string(config, "baidu_api_key");
    }

    public static String getBaiduSecretKey() {
        return string(config, "baidu_secret_key");
    }

    public static String getBaiduAuthSn() {
        return string(config, "baidu_auth_sn");
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        // A number such as 123 becomes "123". getAsString on a JSON object throws, and nothing
        // here catches it.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static int integer(String key, int defValue) {
        JsonElement element = config.get(key);
        try {
            // A numeric string such as "12" is parsed. Text that cannot be parsed, or a
            // non-number, falls back to defValue through the catch.
            return element == null || element.isJsonNull() ? defValue : element.getAsInt();
        } catch (Exception e) {
            return defValue;
        }
    }

    private static <T> ArrayList<T> list(String key, Class<T> clazz) {
        JsonElement element = config.get(key);
        // A missing or non-array value gives a new empty list.
        if (element == null || !element.isJsonArray()) {
            return new ArrayList<>();
        }
        Type type = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        // Gson builds a new list of clazz elements on each call, so callers may change it without
        // affecting config.
        return GSON.fromJson(element, type);
    }
}
