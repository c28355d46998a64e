// Stand-in for the backend's book store API: sections' "more" lists, categories, rankings, finished and hot-commented
// books, theme book lists and their favourites, search, and book requests, working on Library.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;

final class StoreEndpoints {
    private final Library lib;
    private final Endpoints common;
    /** user_id to the ids of the theme lists the user collected, in the order collected. */
    private final Map<Integer, Set<Integer>> favThemes = new HashMap<>();
    /** user_id to the books the user asked for. */
    private final Map<Integer, List<JsonObject>> askings = new HashMap<>();

    StoreEndpoints(Library lib) {
        this.lib = lib;
        this.common = new Endpoints(lib);
    }

    void register(Router r) {
        // BookApi
        r.on("book", "/book_city/{more}/{category}/{sex}/{page}", this::sectionMore);
        r.on("book", "/classify/index/{sex}", c -> classifyIndex(page(c.param("sex"))));
        r.on("book", "/classify/details/{sex}/{ltype}", this::classifyDetail);
        r.on("book", "/classify/style/{sex}/{ltype}/{style}", this::classifyStyle);
        r.on("book", "/classify/all/{sex}/{ltype}/{stype}/{end}/{page}", this::classifyAll);
        r.on("book", "/rank_lists/index.html", c -> rankIndex());
        r.on("book", "/rank_lists/details/{id}", c -> rankBooks(c.param("id").replace(".html", "")));
        r.on("book", "/rank_lists/v7/details/1/{data_conf}/{sex}/{id}",
                c -> Endpoints.base64Bean(rankBooks(c.param("id").replace(".html", "") + "_" + c.param("sex"))));
        r.on("book", "/hot_comment.html", c -> artBooks(lib.select(0, -1, "comment_number", 0)));
        r.on("book", "/book_lists/lists/{sex}/{page}", this::themeLists);
        r.on("book", "/book_lists/details/{path}", c -> themeDetail(page(c.param("path"))));
        r.on("book", "/book_lists/baseinfo/{floor}/{html}", c -> themeInfo(page(c.param("html"))));
        r.on("my", "/v1/book/list/lists.api", this::favThemeLists);
        r.on("my", "/v1/book/list/is_fav.api", c -> themeState(c, null));
        r.on("my", "/v1/book/list/add.api", c -> themeState(c, true));
        r.on("my", "/v1/book/list/del.api", c -> themeState(c, false));
        // SearchApi
        r.on("s", "/{api_version}/1/lists.api", this::search);
        r.on("s", "/{api_version}/1/auto.api", this::autoComplete);
        r.on("s", "/{api_version}/1/author.api", c -> Endpoints.base64Bean(artBooks(byAuthor(c.param("author")))));
        r.on("s", "/v1/rank.api", this::hotSearch);
        r.on("s", "/log/keyword.api", c -> null);
        r.on("s", "/log/book.api", this::logBook);
        // AppApi: asking for a book the store lacks
        r.on("my", "/v1/center/asking/book/add.api", this::addAsking);
        r.on("my", "/v1/center/asking/book/lists.api", this::askingList);
    }

    /** "3.html" or "3" to 3; anything else to 1. */
    private static int page(String value) {
        try {
            return Integer.parseInt(value.replace(".html", ""));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> pageOf(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private int pageSize() {
        return lib.section("app").get("page_size").getAsInt();
    }

    private JsonArray artBooks(List<JsonObject> books) {
        JsonArray out = new JsonArray();
        for (JsonObject book : books) {
            out.add(lib.artBook(book));
        }
        return out;
    }

    /** An AllBookBean: one page of the books and the page size. */
    private JsonObject allBooks(List<JsonObject> books, int page) {
        JsonObject out = new JsonObject();
        out.addProperty("limit", pageSize());
        out.add("lists", artBooks(pageOf(books, page, pageSize())));
        return out;
    }

    /** A store section's "more" list: the section found by its type_id, all its books instead of the first few. */
    private Object sectionMore(Call c) {
        int typeId = c.intParam("id", -1);
        for (Map.Entry<String, JsonElement> tab : lib.section("store").entrySet()) {
            JsonObject store = tab.getValue().getAsJsonObject();
            for (JsonElement element : store.getAsJsonArray("sections")) {
                JsonObject rule = element.getAsJsonObject();
                if (rule.get("type_id").getAsInt() == typeId && rule.has("sort")) {
                    int status = rule.has("status") ? rule.get("status").getAsInt() : -1;
                    return allBooks(lib.select(store.get("sex").getAsInt(), status, rule.get("sort").getAsString(), 0), page(c.param("page")));
                }
            }
        }
        throw new Failure("201", "栏目不存在");
    }

    private List<JsonObject> categoriesOf(int sex) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : lib.data.getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("sex").getAsInt() == sex) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The categories of a sex as the app's ArtBookclassifyBean. */
    private Object classifyIndex(int sex) {
        JsonArray out = new JsonArray();
        for (JsonObject category : categoriesOf(sex)) {
            JsonArray stypes = new JsonArray();
            for (JsonElement stype : category.getAsJsonArray("stypes")) {
                JsonObject item = new JsonObject();
                item.add("stype_name", stype.getAsJsonObject().get("stype_name"));
                stypes.add(item);
            }
            JsonObject item = new JsonObject();
            item.add("ltype_id", category.get("ltype_id"));
            item.add("ltype_name", category.get("ltype_name"));
            item.addProperty("ltype_image", "/icon/ltype-" + category.get("ltype_id").getAsInt() + ".png");
            item.add("ltype_list", stypes);
            out.add(item);
        }
        return out;
    }

    private JsonObject category(Call c) {
        JsonObject category = lib.category(page(c.param("ltype")));
        if (category == null) {
            throw new Failure("201", "分类不存在");
        }
        return category;
    }

    /** A category's books by a sort field of data.json's "category_sections" style, else by reads. */
    private List<JsonObject> categoryBooks(JsonObject category, int style, int limit) {
        String sort = "read_count";
        for (JsonElement element : lib.data.getAsJsonArray("category_sections")) {
            if (element.getAsJsonObject().get("style").getAsInt() == style) {
                sort = element.getAsJsonObject().get("sort").getAsString();
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject book : lib.select(0, -1, sort, 0)) {
            if (book.get("ltype_id").equals(category.get("ltype_id")) && (limit == 0 || out.size() < limit)) {
                out.add(book);
            }
        }
        return out;
    }

    /** One category's page (ArtCategoryBean): a header to its hot books and one to all its books, then its sections. */
    private Object classifyDetail(Call c) {
        JsonObject category = category(c);
        int sex = category.get("sex").getAsInt();
        JsonArray headers = new JsonArray();
        for (String name : new String[]{category.get("ltype_name").getAsString() + "热门", ""}) {
            JsonObject header = new JsonObject();
            header.add("ltype_id", category.get("ltype_id"));
            header.addProperty("ltype_name", name);
            header.addProperty("sex", sex);
            header.addProperty("style", 1);
            headers.add(header);
        }
        JsonArray lists = new JsonArray();
        for (JsonElement element : lib.data.getAsJsonArray("category_sections")) {
            JsonObject rule = element.getAsJsonObject();
            JsonObject section = new JsonObject();
            section.add("name", rule.get("name"));
            section.add("style", rule.get("style"));
            section.addProperty("cateDeatilMore", true);
            section.add("ltype_id", category.get("ltype_id"));
            section.addProperty("sexInt", sex);
            section.add("books", artBooks(categoryBooks(category, rule.get("style").getAsInt(), rule.get("limit").getAsInt())));
            lists.add(section);
        }
        JsonObject out = new JsonObject();
        out.add("category", headers);
        out.add("lists", lists);
        return out;
    }

    private Object classifyStyle(Call c) {
        return artBooks(categoryBooks(category(c), page(c.param("style")), 0));
    }

    /** A category's books, newest first: stype 0 is every sub-category, end 1 only finished books, 2 only serialised ones. */
    private Object classifyAll(Call c) {
        JsonObject category = category(c);
        int stype = c.intParam("stype", 0);
        int end = c.intParam("end", 0);
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : categoryBooks(category, 2, 0)) {
            int status = book.get("status").getAsInt();
            if ((stype == 0 || book.get("stype_id").getAsInt() == stype) && (end == 0 || (end == 1) == (status == 1))) {
                books.add(book);
            }
        }
        return allBooks(books, page(c.param("page")));
    }

    /** The rankings of data.json's "rank_index" sections for each sex (ArtRankIndexBean); a ranking's page_id is "id_sex". */
    private Object rankIndex() {
        JsonObject out = new JsonObject();
        String[] keys = {"male", "female"};
        for (int sex = 1; sex <= 2; sex++) {
            JsonArray sections = new JsonArray();
            for (JsonElement element : lib.data.getAsJsonArray("rank_index")) {
                JsonArray owners = new JsonArray();
                for (JsonElement id : element.getAsJsonObject().getAsJsonArray("ids")) {
                    JsonObject rank = ranking(id.getAsString());
                    JsonObject owner = new JsonObject();
                    owner.add("name", rank.get("name"));
                    owner.addProperty("icon", "/icon/rank-" + id.getAsInt() + ".png");
                    owner.addProperty("page_id", id.getAsInt() + "_" + sex);
                    owner.add("page", new JsonArray());
                    owners.add(owner);
                }
                JsonObject section = new JsonObject();
                section.add("title", element.getAsJsonObject().get("title"));
                section.add("childItems", owners);
                sections.add(section);
            }
            out.add(keys[sex - 1], sections);
        }
        return out;
    }

    private JsonObject ranking(String id) {
        for (JsonElement element : lib.data.getAsJsonArray("rankings")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("201", "榜单不存在");
    }

    /** A ranking "id_sex": the books of that sex (0 or none: all) ordered by the ranking's field. */
    private JsonArray rankBooks(String key) {
        String[] parts = key.split("_");
        JsonObject rank = ranking(parts[0]);
        int sex = parts.length > 1 ? page(parts[1]) : 0;
        int status = rank.has("status") ? rank.get("status").getAsInt() : -1;
        return artBooks(lib.select(sex == 1 || sex == 2 ? sex : 0, status, rank.get("sort").getAsString(), 0));
    }

    private Object themeLists(Call c) {
        List<JsonElement> all = new ArrayList<>();
        common.themes(c.intParam("sex", 0), Integer.MAX_VALUE).forEach(all::add);
        JsonArray lists = new JsonArray();
        pageOf(all, page(c.param("page")), pageSize()).forEach(lists::add);
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    private JsonObject theme(int id) {
        for (JsonElement element : lib.data.getAsJsonArray("themes")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("201", "书单不存在");
    }

    /** The theme list "id.html" (ThemeBookListDeatil): its title and books. */
    private Object themeDetail(int id) {
        JsonObject theme = theme(id);
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement bookId : theme.getAsJsonArray("book_ids")) {
            books.add(lib.book(bookId.getAsInt()));
        }
        JsonObject out = new JsonObject();
        out.add("id", theme.get("id"));
        out.add("title", theme.get("title"));
        out.add("books", artBooks(books));
        return out;
    }

    private JsonObject themeInfo(int id) {
        theme(id);
        for (JsonElement element : common.themes(0, Integer.MAX_VALUE)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("201", "书单不存在");
    }

    private Set<Integer> favThemes(User user) {
        return favThemes.computeIfAbsent(user.id, id -> new LinkedHashSet<>());
    }

    /** The user's collected theme lists, the latest first. */
    private Object favThemeLists(Call c) {
        List<Integer> ids = new ArrayList<>(favThemes(common.loggedIn(c)));
        Collections.reverse(ids);
        JsonArray lists = new JsonArray();
        for (int id : pageOf(ids, c.intParam("page", 1), pageSize())) {
            lists.add(themeInfo(id));
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** Whether the user collected the theme list "id" (fav null), or collects (true) or drops (false) it. */
    private Object themeState(Call c, Boolean fav) {
        Set<Integer> ids = favThemes(common.loggedIn(c));
        int id = theme(c.intParam("id", -1)).get("id").getAsInt();
        if (Boolean.TRUE.equals(fav) && !ids.add(id)) {
            throw new Failure("201", "已经收藏过了");
        }
        if (Boolean.FALSE.equals(fav) && !ids.remove(id)) {
            throw new Failure("201", "还没有收藏");
        }
        if (fav != null) {
            return new Done(fav ? "收藏成功" : "已取消收藏");
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_fav", ids.contains(id) ? 1 : 0);
        return out;
    }

    private static boolean matches(JsonObject book, String field, String keyword) {
        return book.get(field).getAsString().toLowerCase().contains(keyword.toLowerCase());
    }

    private static String keyword(Call c, String name) {
        String keyword = c.param(name);
        if (keyword.isEmpty()) {
            throw new Failure("201", "搜索内容不能为空");
        }
        return keyword;
    }

    /** Books whose title or author holds the keyword, the most searched first (SearchResultListV4). */
    private Object search(Call c) {
        String keyword = keyword(c, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : lib.select(0, -1, "search_count", 0)) {
            if (matches(book, "name", keyword) || matches(book, "author", keyword)) {
                found.add(book);
            }
        }
        JsonObject out = new JsonObject();
        out.add("book", artBooks(found));
        return Endpoints.base64Bean(out);
    }

    /** Suggestions (ArtAutoKeyword): titles holding the keyword (type 2, a book), then authors (type 1). */
    private Object autoComplete(Call c) {
        String keyword = keyword(c, "keyword");
        JsonArray out = new JsonArray();
        Set<String> authors = new LinkedHashSet<>();
        for (JsonObject book : lib.select(0, -1, "search_count", 0)) {
            if (matches(book, "name", keyword)) {
                JsonObject item = new JsonObject();
                item.add("book_id", book.get("book_id"));
                item.add("name", book.get("name"));
                item.addProperty("type", 2);
                item.addProperty("is_recommend", 0);
                out.add(item);
            }
            if (matches(book, "author", keyword)) {
                authors.add(book.get("author").getAsString());
            }
        }
        for (String author : authors) {
            JsonObject item = new JsonObject();
            item.addProperty("name", author);
            item.addProperty("type", 1);
            item.addProperty("is_recommend", 0);
            out.add(item);
        }
        return Endpoints.base64Bean(out);
    }

    private List<JsonObject> byAuthor(String author) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : lib.select(0, -1, "read_count", 0)) {
            if (book.get("author").getAsString().equals(author)) {
                found.add(book);
            }
        }
        return found;
    }

    /** The most searched books of a sex (0: all), each with its searches as its heat. */
    private Object hotSearch(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject book : lib.select(c.intParam("sex", 0), -1, "search_count", 0)) {
            JsonObject item = lib.artBook(book);
            item.addProperty("hotSize", book.get("search_count").getAsInt() + "热度");
            out.add(item);
        }
        return out;
    }

    /** A book opened from search results counts as one more search of it. */
    private Object logBook(Call c) {
        JsonObject book = lib.book(c.intParam("book_id", -1));
        if (book == null) {
            throw new Failure("201", "书籍不存在");
        }
        book.addProperty("search_count", book.get("search_count").getAsInt() + 1);
        return null;
    }

    private Object addAsking(Call c) {
        User user = common.loggedIn(c);
        if (c.param("name").isEmpty()) {
            throw new Failure("201", "请输入书名");
        }
        JsonObject asking = new JsonObject();
        asking.addProperty("name", c.param("name"));
        asking.addProperty("author", c.param("author"));
        asking.addProperty("remark", c.param("remark"));
        askings.computeIfAbsent(user.id, id -> new ArrayList<>()).add(0, asking);
        return new Done("提交成功，书籍上架后会尽快通知您");
    }

    /** The user's requests, the latest first (AddBookResponseBean). */
    private Object askingList(Call c) {
        List<JsonObject> mine = askings.getOrDefault(common.loggedIn(c).id, List.of());
        JsonArray lists = new JsonArray();
        pageOf(mine, c.intParam("page", 1), pageSize()).forEach(lists::add);
        JsonObject out = new JsonObject();
        out.addProperty("limit", pageSize());
        out.add("lists", lists);
        return out;
    }
}
