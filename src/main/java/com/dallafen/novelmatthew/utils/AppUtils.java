/*
 * Static helpers that read the signed-in user and bookshelf from the local database, identifiers
 * from the package manager and system settings, flags and saved values through SpHelper, and
 * server addresses through DomainManager and ConfigUtils2. The user helpers all go through
 * getUser, so isLogin, getUserId, getToken and needSyncUser each run a fresh database query. The
 * domain helpers work as a set: buildDomainList packs a comma-separated address list into one
 * comma-free token, and splitDomains unpacks it. getDomainHosts splits the saved comma-joined host
 * list, and shouldPollDomains checks that the list is not empty. Image paths become full URLs by
 * prefixing the "res" domain, which is how avatars in getLocalUserInfo are resolved.
 */
package com.dallafen.novelmatthew.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RedPacketGold;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mine.LocalUserInfo;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import log.AppLogger;
import net.DomainManager;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 应用级的常用方法：登录用户、渠道与设备信息、域名、图片地址、夜间模式等。
 */
public abstract class AppUtils {

    /**
     * Preference key written by saveAvailableDomain; it is public so that other code can read the
     * same entry.
     */
    public static final String KEY_AVAILABLE_DOMAIN = "available_domain";

    /**
     * 域名列表至少要有的个数，见 DomainConfig.setDomains
     */
    private static final int DOMAIN_COUNT = 17;

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Created lazily by getOkHttpClient and shared by all its callers.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Resource, package-manager and content-resolver lookups here use the application context, so
     * they do not hold on to an Activity.
     */
    private static Context context() {
        return ArtApplication.getAppContext();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    // 用户

    /**
     * 已登录的用户，游客为 null
     */
    public static ArtUser getUser() {
        // Runs a database query on every call; fetch the user once when several of its fields are
        // needed.
        return AppDatabase.getInstance().artUserDao().findLatest();
    }

    /**
     * 我的页头部的用户信息，游客为 null
     */
    public static LocalUserInfo getLocalUserInfo() {
        ArtUser user = getUser();
        // The avatar goes through getImageUrl, so a relative path gets the image domain and a full
        // URL is kept as is.
        return user == null ? null : new LocalUserInfo(getImageUrl(user.getAvatar()), user.getNick(), user.getUser());
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * 退出登录：删除本地用户，返回删除的行数
     */
    public static int logoutUser() {
        // The count comes straight from the DAO, so 0 means no user row was stored.
        return AppDatabase.getInstance().artUserDao().deleteAll();
    }

    /**
     * 游客为空串
     */
    public static String getUserId() {
        ArtUser user = getUser();
        // String.valueOf turns, for example, id 42 into "42". Guests get "", whereas getToken
        // returns null for them.
        return user == null ? "" : String.valueOf(user.getUser_id());
    }

    public static String getToken() {
        ArtUser user = getUser();
        return user == null ? null : user.getToken();
    }

    /**
     * 新老版本更换时还没有把老用户迁移过来
     */
    public static boolean needSyncUser() {
        // The same test as !isLogin().
        return getUser() == null;
    }

    public static List<ArtBook> getLocalData() {
        return AppDatabase.getInstance().bookDao().getAllBooksByReading();
    }

    /**
     * 本地书架的 JSON，没有书时为空串
     */
    public static String getBackupJson() {
        List<ArtBook> books = getLocalData();
        // An empty shelf yields "" instead of the JSON text "[]".
        return isEmpty(books) ? "" : JsonUtils.toJson(books);
    }

    public static List<ArtBook> getFattenBooks() {
        return AppDatabase.getInstance().bookDao().getFattenedBooksByUpdated();
    }

    public static RedPacketGold getRedPacketGold() {
        // An empty or missing value returns null without calling the JSON parser.
        String json = SpHelper.getInstance().getString("red_packet_gold");
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, RedPacketGold.class);
    }

    /**
     * 首次进入时选择的性别：0 未选择，1 男，2 女
     */
    public static int getSex() {
        return SpHelper.getInstance().getInt("sex", 0);
    }

    // 渠道、设备

    public static String getPackageName() {
        return context().getPackageName();
    }

    /**
     * 渠道号，取自 AndroidManifest 中的 UMENG_CHANNEL
     */
    public static String getChannel() {
        try {
            // metaData is null when the application declares no meta-data at all.
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            // The meta-data value may be stored as a number or a string; String.valueOf handles
            // both, so 1001 becomes "1001". A missing entry gives "0".
            return channel == null ? "0" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static int getAppChannel() {
        try {
            // A non-numeric channel such as "abc" falls back to 0, the same as a missing one.
            return Integer.parseInt(getChannel());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 首次使用时生成并保存
     */
    public static String getDeviceId() {
        String id = SpHelper.getInstance().getString("device_id");
        if (TextUtils.isEmpty(id)) {
            // A random UUID is saved on first use, so later calls return the same id until the
            // preferences are cleared.
            id = UUID.randomUUID().toString();
            SpHelper.getInstance().putString("device_id", id);
        }
        return id;
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Normalised to "" so callers never receive null.
        return id == null ? "" : id;
    }

    public static String getDeviceInfo() {
        // Produces text such as "Maker Model Android 13".
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra data; the call only checks whether the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否调试包
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * 部分机型登录、注册时会闪退，需要先提示去官网下载
     */
    public static boolean needsLoginWarning() {
        return false;
    }

    /**
     * 阅读页是否先检查应用更新
     */
    public static boolean needCheckUpdate() {
        return false;
    }

    public static void saveAdConfigFlag(String flag) {
        SpHelper.getInstance().putString("ad_config_flag", flag);
    }

    /**
     * 当前版本号在版本列表中
     */
    public static boolean matchesVersion(List<Integer> versions) {
        if (isEmpty(versions)) {
            return false;
        }
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(getPackageName(), 0);
            // Compares the installed versionCode with the list; for example, [168, 170] matches
            // when versionCode is 170.
            return versions.contains((int) info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 域名

    /**
     * 设置项 "default_domain"，未设置时为 "domain.example"
     */
    public static String getDefaultDomain() {
        return SpHelper.getInstance().getString("default_domain", "domain.example");
    }

    /**
     * 设置项 "fallback_domain"，检测不到可用域名时使用，未设置时为 "fallback-domain.example"
     */
    public static String getFallbackDomain() {
        return SpHelper.getInstance().getString("fallback_domain", "fallback-domain.example");
    }

    public static void updateTrackDomain(String domain) {
        // Overwrites the same "default_domain" entry that getDefaultDomain and
        // ConfigUtils2.resetTrackDomain read.
        SpHelper.getInstance().putString("default_domain", domain);
    }

    /**
     * 把 DNS TXT 中以逗号分隔的地址列表编成一个不含逗号的串，以便和其他域名一起以逗号拼接保存
     */
    public static String buildDomainList(String msg) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/'. NO_WRAP and NO_PADDING drop newlines
        // and '=', so the token never contains a comma.
        return Base64.encodeToString(msg.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * buildDomainList 的逆操作；不能解码或不足 17 个地址（例如只是一个域名）时为空数组
     */
    public static String[] splitDomains(String s) {
        try {
            // The flags must match the ones in buildDomainList. Malformed input throws
            // IllegalArgumentException, which the catch turns into an empty array.
            String msg = new String(Base64.decode(s, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
            String[] domains = msg.split(",");
            // A token that decodes to, say, 5 comma-separated entries is below DOMAIN_COUNT and is
            // rejected as an empty array.
            return domains.length >= DOMAIN_COUNT ? domains : new String[0];
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
    }

    /**
     * DNS 查询保存下来的各个域名
     */
    public static String[] getDomainHosts() {
        String domains = SpHelper.getInstance().getString("wk6y16HRlaBgT");
        // A missing value gives an empty array, so shouldPollDomains sees length 0 instead of
        // splitting an empty string.
        return TextUtils.isEmpty(domains) ? new String[0] : domains.split(",");
    }

    /**
     * 配置请求失败时，有候选域名才逐个检测
     */
    public static boolean shouldPollDomains() {
        return getDomainHosts().length > 0;
    }

    public static void saveAvailableDomain(String domain) {
        SpHelper.getInstance().putString(KEY_AVAILABLE_DOMAIN, domain);
    }

    public static String buildCompleteDomainUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
    }

    public static boolean isSuccessCode(int code) {
        // Covers 200 through 299.
        return code >= 200 && code < 300;
    }

    /**
     * synchronized so that concurrent first calls build only one client. Connect and read timeouts
     * are 10 seconds each.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 图片资源的域名（"res"），后面直接拼相对路径
     */
    public static String getImageBaseUrl() {
        HttpUrl url = DomainManager.getInstance().fetchDomain("res");
        // With no "res" domain known the base is "", so getImageUrl then returns the relative path
        // unchanged.
        return url == null ? "" : url.toString();
    }

    /**
     * 完整地址原样返回，相对路径拼上图片域名
     */
    public static String getImageUrl(String path) {
        // null and empty paths are returned as they are, so null stays null.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return getImageBaseUrl() + path;
    }

    public static String getPrivacyPolicyUrl() {
        // If the "website" setting is missing, the result is just "/privacy.html".
        return ConfigUtils2.getOfficialSiteUrl() + "/privacy.html";
    }

    public static String getUserAgreementUrl() {
        return ConfigUtils2.getOfficialSiteUrl() + "/agreement.html";
    }

    // 文字

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean matches(String regex, String text) {
        // An empty regex means "any non-empty text".
        if (TextUtils.isEmpty(regex)) {
            return !TextUtils.isEmpty(text);
        }
        // The pattern is compiled on every call and must match the whole text. An invalid regex
        // throws PatternSyntaxException.
        return text != null && Pattern.compile(regex).matcher(text).matches();
    }

    public static boolean isNumeric(String text) {
        // "" fails because \d+ needs at least one digit.
        return text != null && text.matches("\\d+");
    }

    /**
     * 有空白以外的字符
     */
    public static boolean hasContent(String text) {
        return text != null && !CacheFileUtils.trimLine(text).isEmpty();
    }

    public static String toDisplayText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 简介：去掉 HTML 标签和多余的空行
     */
    public static String formatRemark(String remark) {
        if (remark == null) {
            return "";
        }
        // <br> tags must become newlines before the generic tag removal, or line breaks would be
        // lost. For example, "A<br><br/>B" becomes "A\n\nB" and then "A\nB".
        return remark.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replaceAll("\n\\s*\n+", "\n")
                .trim();
    }

    public static String aboutPrimaryText() {
        return getString(R.string.app_name);
    }

    public static String aboutSecondaryText() {
        return "当前版本";
    }

    /**
     * 按天计数的键的前缀，例如 "20240101_"
     */
    public static String getCachePrefix() {
        // Uses the local date and default locale, so the prefix changes at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + "_";
    }

    /**
     * 章节缓存文件名，包含更新时间，章节更新后旧缓存不再匹配
     */
    public static String buildCacheKey(String path, String updatedAt) {
        try {
            // The MD5 of "path_updatedAt" is formatted as 32 zero-padded hex digits. A new
            // updatedAt gives a different name, so stale chapter files are not found.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((path + "_" + updatedAt).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // The fallback is a decimal hashCode, which may be negative and is shorter than the
            // MD5 form.
            return String.valueOf((path + "_" + updatedAt).hashCode());
        }
    }

    public static boolean isFileMissing(File file) {
        // A zero-length file is treated as missing, just like a null or absent one.
        return file == null || !file.exists() || file.length() == 0;
    }

    // 列表

    /**
     * 打乱后取最多 count 个
     */
    public static <T> List<T> randomSubList(List<T> list, int count) {
        // Shuffles a copy, so the caller's list keeps its order. count must be at least 0, or
        // subList throws.
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        // A count at or above the size returns every element in shuffled order. Otherwise the
        // first count elements are copied out of the subList view.
        return copy.size() > count ? new ArrayList<>(copy.subList(0, count)) : copy;
    }

    public static <T> List<T> takeFirst(List<T> list, int count) {
        // Always returns a new list that the caller may change freely.
        return list.size() > count ? new ArrayList<>(list.subList(0, count)) : new ArrayList<>(list);
    }

    // 界面

    public static boolean isFeatureTab(String tabName) {
        // Any name other than "male" or "female", including null, counts as a feature tab.
        return !"male".equals(tabName) && !"female".equals(tabName);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view when nothing has focus, so there is still a window
            // token to hide the keyboard against.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void shakeView(View view) {
        // Moves the view up to 10 px to the right. CycleInterpolator(5) repeats this five times
        // over 500 ms, about 100 ms per swing.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * 去应用市场评分
     */
    public static void openAppRating(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + getPackageName()));
        // Starts the intent only when some app handles the market: URI; otherwise nothing happens.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static void setNightMode(boolean night) {
        // Saved before it is applied, so isNightMode reflects the new choice.
        SpHelper.getInstance().putBoolean("night_mode", night);
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static boolean isNightMode() {
        return SpHelper.getInstance().getBoolean("night_mode", false);
    }

    /**
     * 书架显示方式：0 封面，1 列表
     */
    public static int getShelfViewMode() {
        return SpHelper.getInstance().getInt("shelf_view_mode", 0);
    }

    /**
     * 书架排序：reading 按阅读时间，updated 按更新时间
     */
    public static String getShelfSort() {
        return SpHelper.getInstance().getString("shelf_sort", "reading");
    }

    /**
     * 福利中心可见时重新加载
     */
    public static void setRefreshState(int state) {
        SpHelper.getInstance().setFuliValue(state);
    }

    /**
     * 兑换的免广告截止时间。按服务器时间换算成本机时间保存，不受本机时钟误差影响
     */
    public static void saveAdEndTime(String adEndTime, String serverTime) {
        long end = DateUtils.parseDateTime(adEndTime);
        long server = DateUtils.parseDateTime(serverTime);
        // Stores the device time now plus (end − server). For example, if the end is 2 hours after
        // the server time, the stored value is the device clock now plus 2 hours, whatever the
        // device clock's offset.
        SpHelper.getInstance().putLong("ad_end_time", System.currentTimeMillis() + end - server);
    }

    // 听书

    public static void openTtsSettings(Activity activity) {
        Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
        // Falls back to the general Settings screen when no activity handles the TTS settings
        // action. The fallback itself is started without a check.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        activity.startActivity(intent);
    }

    /**
     * 听书语速的进度值，10 为 1.0 倍
     */
    public static int getTtsSpeedProgress() {
        return SpHelper.getInstance().getInt("TTS_RATE", 10);
    }

    public static float getTtsSpeed() {
        // For example, a progress of 15 gives 1.5f and the default of 10 gives 1.0f.
        return getTtsSpeedProgress() / 10f;
    }

    public static void onTtsServiceCreated() {
        AppLogger.INSTANCE.info("TtsService", "started");
    }

    public static AreaCodeBean getDefaultAreaCode() {
        // Built-in area code 86 with an 11-digit pattern: a leading 1, then a digit from 3 to 9,
        // then nine more digits.
        return JsonUtils.fromJson("{\"name\":\"中国\",\"word\":\"Z\",\"tel\":\"86\",\"len\":11,"
                + "\"regexp_literal\":\"^1[3-9]\\\\d{9}$\"}", AreaCodeBean.class);
    }
}
