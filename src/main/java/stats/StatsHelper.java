/*
 * Reports shelf add and remove actions to Umeng, with the affected book ids joined into one
 * string.
 */
package stats;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 书架书籍统计：加入、删除书架的书籍 id 作为友盟事件上报
 */
public final class StatsHelper {

    private StatsHelper() {
    }

    public static void trackEvent(String action, String bookIds) {
        // The event id is "shelf_book_" plus action.
        MobclickAgent.onEvent(ArtApplication.getAppContext(), "shelf_book_" + action, bookIds);
    }

    /**
     * 书籍 id 用逗号连接
     */
    public static String listToString(List<ArtBook> books) {
        StringBuilder builder = new StringBuilder();
        for (ArtBook book : books) {
            // A comma goes before every id but the first: ids 12 and 34 give "12,34", and an empty
            // list gives an empty string.
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(book.getBook_id());
        }
        return builder.toString();
    }
}
