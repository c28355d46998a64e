/*
 * Holds static constants for the app: fixed id arrays, a cache key and two config file names built
 * from AppUtils values when the class loads, runtime-adjustable defaults for source type, version
 * and debug, and a set of two-element placement arrays. In every placement array, element 0 is a
 * code string and element 1 is a human-readable Chinese label for the same slot. Nothing here
 * looks values up; other code reads these fields directly.
 */
package app.dialog;

import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

public abstract class AppConstants {

   /**
    * Ids are kept in a fixed order. Code that matches against them does so by value, so the order
    * only matters to code that indexes into the array.
    */
   public static final int[] adIds = new int[]{40006, 40009, 40016, 40018, 40021};
   public static final int[] bookIds = new int[]{100133, 100007, 106001, 107005, 107006};
   public static final int[] comicIds = new int[]{100010, 310001, 310002, 310003, 310004, 320002, 320003,
      330001, 330002, 330003, 330004};
   /**
    * Not final, and computed once when the class loads. If AppUtils.getCachePrefix() would return
    * something different later, this key keeps the old prefix unless it is reassigned.
    */
   public static String videoTodayBookCountKey = AppUtils.getCachePrefix() + "video_today_book_count";

   /**
    * Evaluated at class load, so AppUtils.getChannel() must already be usable the first time
    * AppConstants is touched. For example, channel "x" gives "1508x_bugly.json" here and
    * "1508x_tb.json" on the next line.
    */
   public static final String buglyConfigFile = "1508" + AppUtils.getChannel() + "_bugly.json";
   public static final String tbConfigFile = "1508" + AppUtils.getChannel() + "_tb.json";

   /**
    * These three defaults are non-final statics, so any code can change them at runtime for the
    * whole process.
    */
   public static int sourceTypeDefault = 1;

   public static int versionDefault = 1;

   public static boolean debugDefault = false;
   public static final List unusedList = null;
   /**
    * Each placement pair is read by index: [0] is the code and [1] is the label. Keep exactly two
    * elements per array when adding new ones.
    */
   public static final String[] splashPlacement = new String[]{"anisometropia", "闪屏或唤醒spp"};
   public static final String[] rewardPlacement = new String[]{"cjkaenlh", "激励ssp"};
   public static final String[] fullScreenVideoPlacement = new String[]{"lkfe8vnn", "全屏视频ssp"};
   public static final String[] bookDetailTopPlacement = new String[]{"strabismus", "书籍详情顶部spp"};
   public static final String[] bookDetailMiddlePlacement = new String[]{"achromatopsia", "书籍详情中间spp"};
   public static final String[] bookDetailBottomPlacement = new String[]{"farsightedness", "书籍详情底部spp"};
   public static final String[] searchPagePlayPlacement = new String[]{"ophthalmoscope", "搜索页面玩一玩spp"};
   public static final String[] storeFeaturedPlayPlacement = new String[]{"detachment", "书城精选玩一玩spp"};
   public static final String[] storeMalePlayPlacement = new String[]{"sphincter", "书城男生玩一玩spp"};
   public static final String[] storeFemalePlayPlacement = new String[]{"accountingelements", "书城女生玩一玩spp"};
   public static final String[] finishedPagePlayPlacement = new String[]{"peripheralhalo", "完结页面玩一玩spp"};
   public static final String[] categoryDetailPlayPlacement = new String[]{"shareholder", "分类详情页玩一玩spp"};
   public static final String[] bookDetailPlayPlacement = new String[]{"trialbalance", "书籍详情页玩一玩spp"};
   public static final String[] shelfTopPlacement = new String[]{"disclaimer_part", "书架或养肥顶部spp"};
   public static final String[] changeSourceTopPlacement = new String[]{"equipment_mainly", "换源顶部spp"};
   public static final String[] searchPageTopPlacement = new String[]{"thoroughly_risk", "搜索页面顶部spp"};
   public static final String[] scrollEndPlacement = new String[]{"assumption_condition", "上下滑动末尾spp"};
   public static final String[] readPageBottomPlacement = new String[]{"abbreviation_symbol", "阅读页底部spp"};
   public static final String[] readMenuTopPlacement = new String[]{"formulate_nacelle", "阅读页呼出菜单顶部spp"};
   public static final String[] commonListPlacement = new String[]{"subsequent_manual", "通用列表spp"};
   public static final String[] horizontalChapterEndPlacement = new String[]{"technology_technical", "水平阅读章节末尾spp"};
   public static final String[] horizontalChapterGapPlacement = new String[]{"heavy_duty", "水平阅读章节隔页spp"};
   public static final String[] storeFinishedPlacement = new String[]{"similarly", "书城完结等spp"};
   public static final String[] categoryPagePlacement = new String[]{"sufficient", "分类页面spp"};
   public static final String[] rankingPagePlacement = new String[]{"acceptance_conference", "排行榜页面spp"};
   public static final String[] commentListPlacement = new String[]{"determine_criteria", "评论列表页面spp"};
   public static final String[] searchResultPlayPlacement = new String[]{"accounting_information_system", "搜索结果页玩一玩spp"};
   public static final String[] authorResultPlayPlacement = new String[]{"balance_sheet", "作者结果页玩一玩spp"};
   public static final String[] storeMorePlayPlacement = new String[]{"promissory", "书城更多玩一玩spp"};
   public static final String[] categoryAllPlayPlacement = new String[]{"consignment", "分类全部玩一玩spp"};
   public static final String[] categoryBestsellerPlayPlacement = new String[]{"revenue", "分类畅销玩一玩spp"};
   public static final String[] hotCommentPlayPlacement = new String[]{"bank_reconciliation", "热评列表玩一玩spp"};
   public static final String[] bookListDetailPlayPlacement = new String[]{"raw_materials", "书单详情玩一玩spp"};
   public static final String[] rankingDetailPlayPlacement = new String[]{"weighted_average", "排行榜详情玩一玩spp"};
   public static final String[] hotSearchPlayPlacement = new String[]{"gross_margin", "热搜页玩一玩spp"};
   public static final String[] bookDetailMiddleComicPlacement = new String[]{"mambatech", "书籍详情中间同名comicsspp"};
   /**
    * The code in this pair ends with a space, which is part of the value. Any exact string match
    * against it must include that space.
    */
   public static final String[] changeSourceBottomComicPlacement = new String[]{"additions ", "换源页面底部同名comicsspp"};
}
