// Stand-in for the backend's calls of the mine page: reading history, feedback and its replies, exchange codes (BookApi, AppApi).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;

final class MineEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 20;

    private final Library lib;
    private final Endpoints accounts;
    /** user id to the book ids read, the latest first. */
    private final Map<Integer, List<Integer>> history = new HashMap<>();
    /** user id to the feedback sent, the latest first. */
    private final Map<Integer, List<JsonObject>> feedback = new HashMap<>();
    /** code to the user who redeemed it. */
    private final Map<String, Integer> redeemed = new HashMap<>();

    MineEndpoints(Library lib) {
        this.lib = lib;
        this.accounts = new Endpoints(lib);
        for (JsonElement element : lib.data.getAsJsonArray("history")) {
            JsonObject row = element.getAsJsonObject();
            List<Integer> books = rows(history, row.get("user_id").getAsInt());
            for (JsonElement id : row.getAsJsonArray("book_ids")) {
                books.add(id.getAsInt());
            }
        }
        for (JsonElement element : lib.data.getAsJsonArray("feedback")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            rows(feedback, row.remove("user_id").getAsInt()).add(row);
        }
    }

    private static <T> List<T> rows(Map<Integer, List<T>> byUser, int userId) {
        return byUser.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    void register(Router r) {
        r.on("my", "/v1/book/history/lists.api", this::historyPage);
        r.on("my", "/v1/book/history/add.api", this::addHistory);
        r.on("my", "/v1/book/history/del_all.api", this::clearHistory);
        r.on("my", "/v1/service/add.api", this::addFeedback);
        r.on("my", "/v2/service/add.api", this::addFeedback);
        r.on("my", "/v1/service/lists.api", c -> rows(feedback, accounts.loggedIn(c).id));
        r.on("my", "/v1/center/exchange_code.api", this::exchangeCode);
    }

    private Object historyPage(Call c) {
        List<Integer> books = rows(history, accounts.loggedIn(c).id);
        int from = (Math.max(1, c.intParam("page", 1)) - 1) * PAGE_SIZE;
        JsonArray lists = new JsonArray();
        for (int i = from; i < Math.min(books.size(), from + PAGE_SIZE); i++) {
            lists.add(lib.artBook(lib.book(books.get(i))));
        }
        JsonObject page = new JsonObject();
        page.add("lists", lists);
        return page;
    }

    /** A book read goes first in the user's history, once. */
    private Object addHistory(Call c) {
        List<Integer> books = rows(history, accounts.loggedIn(c).id);
        Integer bookId = c.intParam("book_id", 0);
        if (lib.book(bookId) == null) {
            throw new Failure("201", "书籍不存在");
        }
        books.remove(bookId);
        books.add(0, bookId);
        return new Done("添加成功");
    }

    private Object clearHistory(Call c) {
        List<Integer> books = rows(history, accounts.loggedIn(c).id);
        if (books.isEmpty()) {
            throw new Failure("201", "暂无阅读记录");
        }
        books.clear();
        return new Done("阅读记录已清空");
    }

    private Object addFeedback(Call c) {
        User user = accounts.loggedIn(c);
        if (c.param("content").isEmpty()) {
            throw new Failure("201", "请输入反馈内容");
        }
        if (c.param("contact").isEmpty()) {
            throw new Failure("201", "请输入联系方式");
        }
        JsonObject row = new JsonObject();
        row.addProperty("content", c.param("content"));
        row.addProperty("contact", c.param("contact"));
        row.addProperty("reply", "");
        row.addProperty("status", 1);
        row.addProperty("created_at", LocalDateTime.now().format(TIME));
        rows(feedback, user.id).add(0, row);
        return new Done("反馈成功，感谢您的支持");
    }

    /** A code of data.json's exchange_codes adds its points once; a used or unknown code is refused. */
    private Object exchangeCode(Call c) {
        User user = accounts.loggedIn(c);
        String code = c.param("code");
        for (JsonElement element : lib.data.getAsJsonArray("exchange_codes")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("code").getAsString().equals(code)) {
                if (redeemed.containsKey(code)) {
                    throw new Failure("201", "该兑换码已被使用");
                }
                redeemed.put(code, user.id);
                user.integral += row.get("integral").getAsInt();
                return new Done("兑换成功，获得" + row.get("integral").getAsInt() + "积分");
            }
        }
        throw new Failure("201", "兑换码不存在");
    }
}
