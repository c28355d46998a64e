/*
 * Saves and restores the ad control settings as a per-channel file in the app cache directory, and
 * builds the contact details shown to users from the app config. saveAdControlInfo writes the
 * given text unchanged, while readAdControlInfo decrypts it before parsing, so the saved text must
 * be in the form CryptoUtils.decrypt accepts. A successful read also puts the result into
 * AppState, and getContactData reads its config from AppState.
 */
package com.dallafen.novelmatthew.utils;

import com.ad.entry.AdControlInfo;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.config.entity.ContactData;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;

import java.io.File;

import ad.protect.AppContextHolder;
import ad.protect.CryptoUtils;
import log.AppLogger;
import app.dialog.AppState;
import text.StringUtils;

public final class AdControlManager {

    public static final AdControlManager INSTANCE = new AdControlManager();

    private static final String TAG = ConfigUtils2.class.getSimpleName();

    /**
     * The channel is part of the name, so builds for different channels keep separate cache files.
     */
    private static final String configFileName = "1508" + AppUtils.getChannel() + "_ad_control_info.json";

    private AdControlManager() {}

    /**
     * Returns null when the cache directory or file is missing, the file or decrypted text is
     * empty, parsing yields null, or any step throws; only a fully parsed result is stored in
     * AppState.
     */
    public final AdControlInfo readAdControlInfo() {
        try {
            File cacheDir = CacheFileUtils.getCacheDir();
            if (cacheDir != null) {
                File file = new File(cacheDir.getAbsolutePath(), configFileName);
                if (file.exists()) {
                    String json = CacheFileUtils.readFile(file.getAbsolutePath());
                    if (json != null && json.length() != 0) {
                        String decrypted = CryptoUtils.decrypt(AppContextHolder.INSTANCE.getContext(), json);
                        if (decrypted != null && decrypted.length() != 0) {
                            // 解析json
                            AdControlInfo adControlInfo = (AdControlInfo) JsonUtils.fromJson(decrypted,
                                    AdControlInfo.class);
                            if (adControlInfo != null) {
                                AppLogger appLogger = AppLogger.INSTANCE;
                                appLogger.info(TAG, "adControlInfo读取配置文件成功");
                                // 投入全局状态
                                AppState.INSTANCE.setAdControlInfo(adControlInfo);
                                return adControlInfo;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null: a missing config or contact block yields a fresh ContactData, and the
     * branches below then fill in a built-in email for the field that matches the source type.
     */
    public final ContactData getContactData() {
        ArtAppConfig config = AppState.INSTANCE.getArtConfig();
        ContactData contactData = config != null ? config.getContact_data() : null;
        contactData = (contactData == null) ? new ContactData()
                : contactData;

        // 非默认来源且已配置在线客服时直接返回
        if (!AppState.isDefaultSourceType() && !StringUtils.isEmpty(
                contactData.getOnline_service())) {
            // Reached only for non-default sources that have an online service set; their email
            // fields are returned as they came.
            return contactData;
        }

        // 邮箱未配置时使用内置的邮箱
        if (AppState.isDefaultSourceType() && StringUtils.isEmpty(
                contactData.getEmailA())) {
            contactData.setEmailA(
                    ArtApplication.getAppContext().getString(R.string.constructA));
        }
        // emailA and email are separate fields: default sources get emailA filled and other
        // sources get email, so each source type gets only its own fallback.
        if (!AppState.isDefaultSourceType() && StringUtils.isEmpty(
                contactData.getEmail())) {
            contactData.setEmail(
                    ArtApplication.getAppContext().getString(R.string.constructB));
        }
        return contactData;
    }

    /**
     * Nothing is written when the cache directory is unavailable or json is null; an empty string
     * is still written.
     */
    public final void saveAdControlInfo(String json) {
        File cacheDir = CacheFileUtils.getCacheDir();
        if (cacheDir != null) {
            if (json != null) {
                CacheFileUtils.writeFile(json, cacheDir.getAbsolutePath(), configFileName);
            }
        }
    }
}
