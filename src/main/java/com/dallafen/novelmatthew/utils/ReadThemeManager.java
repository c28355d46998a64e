/*
 * Keeps the reader's current color theme in one shared instance, keyed by theme name. The seven
 * built-in themes are stored in insertion order in a map when that instance is created.
 * getInstance reapplies a theme only when the key differs from the previous call. Reapplying
 * copies the chosen theme's parsed colors into public fields that code such as ViewThemeUtils
 * reads directly. Unknown keys fall back to "art_white", and a color that fails to parse switches
 * every field to hard-coded defaults. The background bitmap is loaded separately, on request, by
 * loadBackgroundImage.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadThemeBean;

import java.util.LinkedHashMap;

import app.dialog.ResourceUtils;

public class ReadThemeManager {

    /**
     * Created lazily by getInstance and reused for every key; only its fields change when the key
     * changes.
     */
    private static ReadThemeManager instance;

    //主文本颜色
    public int primaryTextColor;

    //次要文本颜色
    public int secondaryTextColor;

    //提示文本颜色
    public int hintTextColor;

    //背景浅色
    public int backgroundLightColor;

    //背景色
    public int backgroundColor;

    //主题
    public String themeIndex;

    //字体色
    public int fontColor;

    //强调色
    public int highLightColor;

    //着色
    public int tintColor;

    //书源背景
    public int sourceBgColor;

    //线条颜色
    public int lineColor;

    //背景图片
    public String imageName;
    /**
     * Set only by loadBackgroundImage, not by applyTheme, so it keeps the previous image after a
     * key change until it is reloaded.
     */
    public Bitmap backgroundImage;

    /**
     * Maps each theme's key string to its ReadThemeBean.
     */
    public LinkedHashMap themes;
    public String themeKey;
    /**
     * Key of the last applied theme. On the first call the instance == null check forces an apply,
     * even when the key is "".
     */
    private static String previousKey = "";

    private ReadThemeManager(String key) {
        this.themeKey = key;
        // Builds the theme table once, when the single instance is constructed.
        if (themes == null || themes.size() == 0) {
            themes = new LinkedHashMap();
            initThemes();
        }
    }

    private void initThemes() {
        ReadThemeBean theme1 = new ReadThemeBean("#262626", "#f6f6f6", "#ffffff", "#ed424b", "#666666", "#dddddd", "",
                "bg1", "\u78e8\u7802\u767d", "art_white", "");
        ReadThemeBean theme2 = new ReadThemeBean("#302303", "#FAF0E6", "#FCF7F2", "#B8860B", "#B8860B", "#dddddd",
                "#cc9f77", "bg2", "\u9ebb\u5e03\u7eb8", "art_linen", "");
        ReadThemeBean theme3 = new ReadThemeBean("#132013", "#d2e4d2", "#e4efe4", "#2e8b57", "#2e8b57", "#dddddd",
                "#80b380", "bg3", "\u62a4\u773c\u7eff", "art_jade", "");
        ReadThemeBean theme4 = new ReadThemeBean("#330500", "#ffe4e1", "#fff1f0", "#cd5c5c", "#cd5c5c", "#dddddd",
                "#d28d86", "bg4", "\u8d35\u5983\u7c89", "art_plum", "");
        ReadThemeBean theme5 = new ReadThemeBean("#302303", "#C9B282", "#CCB992", "#986600", "#986600", "#dddddd",
                "#987938", "bg5", "\u7f8a\u76ae\u7eb8", "art_kraft", "art_kraft.png");
        ReadThemeBean theme6 = new ReadThemeBean("#302303", "#E6CEAD", "#D5B890", "#844e00", "#844e00", "#dddddd",
                "#a06930", "bg6", "\u6728\u7eb9\u7eb8", "art_wood", "art_wood.png");
        ReadThemeBean theme7 = new ReadThemeBean("#808080", "#000000", "#000000", "#3d5cb8", "#7f7f7f", "#4D4D4D",
                "#800800", "bg7", "\u7eaf\u9ed1", "art_night", "");

        // Keys must be distinct: a repeated key would replace the earlier theme but keep the
        // earlier position in the map's order.
        themes.put(theme1.getKey(), theme1);
        themes.put(theme2.getKey(), theme2);
        themes.put(theme3.getKey(), theme3);
        themes.put(theme4.getKey(), theme4);
        themes.put(theme5.getKey(), theme5);
        themes.put(theme6.getKey(), theme6);
        themes.put(theme7.getKey(), theme7);
    }

    public static ReadThemeManager getInstance(String key) {
        // Repeated calls with the same key return without parsing again. For example, "art_jade"
        // twice parses once, and a later "art_night" reapplies. A null key never equals
        // previousKey, so it reapplies on every call and resolves to "art_white".
        if(instance == null || !previousKey.equals(key)) {
            if (instance == null) {
                instance = new ReadThemeManager(key);
            }
            instance.themeKey = key;
            instance.applyTheme();
            previousKey = key;
        }
        return instance;
    }

    private void applyTheme() {
        try {
            ReadThemeBean theme = getCurrentTheme();
            // Color.parseColor throws on a malformed or empty string. That sends control to the
            // catch block, which overwrites every field with the defaults, including fields
            // already set from the theme.
            this.backgroundLightColor = Color.parseColor(theme.getBackgroundLight());
            this.backgroundColor = Color.parseColor(theme.getBackground());
            this.themeIndex = theme.getIndex();
            this.fontColor = Color.parseColor(theme.getFont());
            this.highLightColor = Color.parseColor(theme.getHighLight());
            this.tintColor = Color.parseColor(theme.getTint());
            String bgColorText = theme.getTvSourceBg();
            // A theme without a source background color uses the app's primary color resource.
            if (!TextUtils.isEmpty(bgColorText)) {
                sourceBgColor = Color.parseColor(bgColorText);
            } else {
                sourceBgColor = ResourceUtils.getColor(R.color.colorPrimary);
            }
            this.lineColor = Color.parseColor(theme.getLine());
            this.imageName = theme.getImage();
        } catch (Exception e) {
            e.printStackTrace();
            this.themeIndex = "bg3";
            this.backgroundLightColor = Color.parseColor("#ffffff");
            this.backgroundColor = Color.parseColor("#f6f6f6");
            this.fontColor = Color.parseColor("#262626");
            this.highLightColor = Color.parseColor("#ed424b");
            this.tintColor = Color.parseColor("#666666");
            this.sourceBgColor = ResourceUtils.getColor(R.color.colorPrimary);
            this.lineColor = Color.parseColor("#dddddd");
            this.imageName = "";
        }

        this.primaryTextColor = fontColor;
        // Secondary and hint text keep the font's RGB with alpha 0x52, about 32% opacity; for
        // example, #262626 becomes 0x52262626.
        int alphaFontColor =  0x52000000 | (fontColor & 0xFFFFFF);
        secondaryTextColor = alphaFontColor;
        hintTextColor = alphaFontColor;

        // The check uses the requested key, not the resolved theme. An unknown key that falls back
        // to "art_white" therefore never gets the full-strength hint color used for "art_night".
        if(!TextUtils.isEmpty(themeKey) && "art_night".equals(themeKey)) {
            hintTextColor = fontColor;
        }
    }

    //加载当前的背景
    public Bitmap loadBackgroundImage(Context context) {
        // The field is cleared first, so after a theme without an image, or a load failure, both
        // the field and the return value are null.
        try {
            backgroundImage = null;
            String image = getCurrentTheme().getImage();
            if (!TextUtils.isEmpty(image)) {
                backgroundImage = BitmapLoader.loadBitmap(context, image);
            }

            return backgroundImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A key missing from the table resolves to "art_white".
     */
    public ReadThemeBean getCurrentTheme() {
        try {
            ReadThemeBean theme = (ReadThemeBean) themes.get(themeKey);
            return theme != null ? theme : (ReadThemeBean) themes.get("art_white");
        } catch (Exception e) {
            e.printStackTrace();
            return (ReadThemeBean) themes.get("art_white");
        }
    }

}
