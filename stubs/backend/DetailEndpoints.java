// Stand-in for the backend's book detail, reading source, catalog and comment calls (BookApi, BookService, CatalogApi, AppApi's comment report).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;

final class DetailEndpoints {

    /** A comment, or (commentId set) a reply to one; pid is the reply answered, or 0. */
    private static final class Comment {
        int id;
        int bookId;
        int commentId;
        int pid;
        int userId;
        String content;
        String createdAt;
        int fav;
        final Set<Integer> likedBy = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Library lib;
    private final Endpoints accounts;
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Comment> replies = new HashMap<>();
    /** site_id to how many readers chose it. */
    private final Map<String, Integer> chosen = new HashMap<>();
    /** user id to book id to the site_id the user chose. */
    private final Map<Integer, Map<Integer, String>> choices = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    DetailEndpoints(Library lib) {
        this.lib = lib;
        this.accounts = new Endpoints(lib);
        for (JsonElement element : lib.data.getAsJsonArray("comments")) {
            JsonObject row = element.getAsJsonObject();
            Comment comment = seeded(row, "comment_id");
            comment.bookId = row.get("book_id").getAsInt();
            comments.put(comment.id, comment);
            for (JsonElement replyRow : row.getAsJsonArray("replies")) {
                Comment reply = seeded(replyRow.getAsJsonObject(), "comment_reply_id");
                reply.commentId = comment.id;
                reply.bookId = comment.bookId;
                reply.pid = replyRow.getAsJsonObject().get("pid").getAsInt();
                comment.replies.add(reply);
                replies.put(reply.id, reply);
            }
        }
        for (JsonElement site : lib.data.getAsJsonArray("sites")) {
            chosen.put(site.getAsJsonObject().get("site_id").getAsString(), site.getAsJsonObject().get("choose").getAsInt());
        }
    }

    void register(Router r) {
        r.on("book", "/details/{floor}/{file}", c -> Endpoints.base64Bean(detail(book(c.param("file")))));
        r.on("book", "/source/{floor}/{file}", c -> sources(book(c.param("file"))));
        r.on("my", "/v1/book/site/choose.api", this::chooseSite);
        r.on("catalog", "/lists/{site_id}/{file}", this::catalog);
        r.on("catalog", "/reload/{site_id}/{file}", this::reload);
        r.on("my", "/v1/comment/book_details.api", c -> page(c, book(c.param("book_id")), 1, 1));
        r.on("my", "/v1/comment/lists.api", this::commentList);
        r.on("my", "/v1/comment/reply/lists.api", this::replyList);
        r.on("my", "/v1/comment/submit.api", this::submit);
        r.on("my", "/v1/comment/reply/submit.api", this::submitReply);
        r.on("my", "/v1/comment/fav.api", c -> like(c, comments.get(c.intParam("id", 0))));
        r.on("my", "/v1/comment/reply/fav.api", c -> like(c, replies.get(c.intParam("id", 0))));
        r.on("my", "/v1/comment/del.api", c -> delete(c, comments.get(c.intParam("id", 0))));
        r.on("my", "/v1/comment/reply/del.api", c -> delete(c, replies.get(c.intParam("id", 0))));
        r.on("my", "/v1/comment/report/submit.api", this::report);
        r.on("my", "/v1/center/comment/lists.api", this::notices);
    }

    private static Comment seeded(JsonObject row, String idField) {
        Comment comment = new Comment();
        comment.id = row.get(idField).getAsInt();
        comment.userId = row.get("user_id").getAsInt();
        comment.content = row.get("content").getAsString();
        comment.createdAt = row.get("created_at").getAsString();
        comment.fav = row.get("fav").getAsInt();
        return comment;
    }

    /** A book by its id, or by its page name ("1005.html"). */
    JsonObject book(String id) {
        String bare = id.endsWith(".html") ? id.substring(0, id.length() - 5) : id;
        JsonObject book = bare.matches("\\d+") ? lib.book(Integer.parseInt(bare)) : null;
        if (book == null) {
            throw new Failure("201", "书籍不存在");
        }
        return book;
    }

    private static int id(JsonObject book) {
        return book.get("book_id").getAsInt();
    }

    /** The ArtBook of the detail page, with its number of sources, its comments and the author's other books. */
    private JsonObject detail(JsonObject book) {
        JsonObject out = lib.artBook(book);
        out.addProperty("source_count", siteIds(book).size());
        out.addProperty("comment_number", comments.values().stream().filter(x -> x.bookId == id(book)).count());
        JsonArray others = new JsonArray();
        for (JsonObject other : lib.books) {
            if (other != book && other.get("author").equals(book.get("author"))) {
                others.add(lib.artBook(other));
            }
        }
        out.add("author_book", others);
        return out;
    }

    /** The book's sites: those named in data.json "book_sites", else every site. */
    private List<String> siteIds(JsonObject book) {
        JsonElement listed = lib.data.getAsJsonObject("book_sites").get(String.valueOf(id(book)));
        List<String> ids = new ArrayList<>();
        if (listed != null) {
            listed.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        } else {
            lib.data.getAsJsonArray("sites").forEach(site -> ids.add(site.getAsJsonObject().get("site_id").getAsString()));
        }
        return ids;
    }

    private JsonArray sources(JsonObject book) {
        JsonArray chapters = book.getAsJsonArray("chapters");
        JsonArray out = new JsonArray();
        for (JsonElement element : lib.data.getAsJsonArray("sites")) {
            JsonObject site = element.getAsJsonObject();
            String siteId = site.get("site_id").getAsString();
            if (!siteIds(book).contains(siteId)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("site_id", siteId);
            item.addProperty("site_name", site.get("site_name").getAsString());
            item.addProperty("site_path", "/lists/" + siteId + "/" + id(book) + ".html");
            item.addProperty("site_path_reload", "/reload/" + siteId + "/" + id(book) + ".html");
            item.addProperty("crawl_book_id", id(book));
            item.addProperty("choose", String.valueOf(chosen.get(siteId)));
            item.addProperty("last_chapter_name", chapters.get(chapters.size() - 1).getAsJsonObject().get("name").getAsString());
            item.addProperty("show_updated_at", book.get("updated_at").getAsString().substring(0, 10));
            out.add(item);
        }
        return out;
    }

    JsonObject siteOf(Call c, JsonObject book) {
        if (!siteIds(book).contains(c.param("site_id"))) {
            throw new Failure("201", "该书源不存在");
        }
        return book;
    }

    private Object chooseSite(Call c) {
        User user = accounts.loggedIn(c);
        JsonObject book = siteOf(c, book(c.param("book_id")));
        String before = choices.computeIfAbsent(user.id, k -> new HashMap<>()).put(id(book), c.param("site_id"));
        if (before != null) {
            chosen.merge(before, -1, Integer::sum);
        }
        chosen.merge(c.param("site_id"), 1, Integer::sum);
        return null;
    }

    /** The chapters of a book on a site, as the app's ArtCatalog; a chapter's path is on the chapter host. */
    private Object catalog(Call c) {
        JsonObject book = siteOf(c, book(c.param("file")));
        JsonArray chapters = book.getAsJsonArray("chapters");
        JsonArray out = new JsonArray();
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("catalogId", i);
            item.addProperty("name", chapters.get(i).getAsJsonObject().get("name").getAsString());
            item.addProperty("path", "/" + id(book) + "/" + c.param("site_id") + "/" + i + ".html");
            item.addProperty("updated_at", book.get("updated_at").getAsString());
            item.addProperty("is_content", true);
            out.add(item);
        }
        return out;
    }

    /** When the book last changed on the site, in seconds. */
    private Object reload(Call c) {
        JsonObject book = siteOf(c, book(c.param("file")));
        JsonObject out = new JsonObject();
        out.addProperty("updated_at", LocalDateTime.parse(book.get("updated_at").getAsString(), TIME).toEpochSecond(ZoneOffset.UTC));
        return out;
    }

    /** A page of the book's comments, newest first (type 1) or most liked first (type 2), as the app's BaseNewComment. */
    private JsonArray page(Call c, JsonObject book, int page, int type) {
        User user = accounts.user(c);
        List<Comment> found = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.bookId == id(book)) {
                found.add(comment);
            }
        }
        Comparator<Comment> newest = Comparator.comparing(x -> x.createdAt);
        found.sort(type == 2 ? Comparator.<Comment>comparingInt(x -> x.fav).reversed() : newest.reversed());
        int size = lib.section("app").get("page_size").getAsInt();
        JsonArray out = new JsonArray();
        for (Comment comment : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject item = new JsonObject();
            item.addProperty("comment_id", comment.id);
            author(item, comment.userId);
            item.addProperty("created_at", comment.createdAt);
            item.addProperty("content", comment.content);
            item.addProperty("fav", comment.fav);
            item.addProperty("fav_state", user != null && comment.likedBy.contains(user.id) ? 1 : 0);
            JsonArray favs = new JsonArray();
            for (int id : comment.likedBy) {
                JsonObject fav = new JsonObject();
                author(fav, id);
                fav.addProperty("user_id", id);
                favs.add(fav);
            }
            item.add("fav_arr", favs);
            item.addProperty("reply_count", comment.replies.size());
            JsonArray replyRows = new JsonArray();
            for (Comment reply : comment.replies.subList(Math.max(0, comment.replies.size() - 5), comment.replies.size())) {
                replyRows.add(reply(reply, user));
            }
            item.add("reply_arr", replyRows);
            item.addProperty("loginUser", user != null && user.id == comment.userId);
            out.add(item);
        }
        return out;
    }

    private void author(JsonObject out, int userId) {
        User user = lib.users.get(userId);
        out.addProperty("nick", user == null ? "书友" + userId : user.nick);
        out.addProperty("avatar", "/avatar/" + userId + ".png");
    }

    /** A reply as the app's ReplyArrBean (and PostCommentRespone). */
    private JsonObject reply(Comment reply, User viewer) {
        Comment parent = comments.get(reply.commentId);
        JsonObject out = new JsonObject();
        author(out, reply.userId);
        out.addProperty("book_id", reply.bookId);
        out.addProperty("content", reply.content);
        out.addProperty("user_id", reply.userId);
        out.addProperty("comment_id", reply.commentId);
        out.addProperty("floor_host", reply.userId == parent.userId);
        out.addProperty("comment_reply_id", reply.id);
        Comment answered = replies.get(reply.pid);
        if (answered != null) {
            JsonObject to = new JsonObject();
            author(to, answered.userId);
            to.addProperty("user_id", answered.userId);
            to.addProperty("floor_host", answered.userId == parent.userId);
            out.add("reply_to_comment", to);
        }
        out.addProperty("fav", reply.fav);
        out.addProperty("created_at", reply.createdAt);
        out.addProperty("fav_status", viewer != null && reply.likedBy.contains(viewer.id) ? 1 : 0);
        out.addProperty("status", 1);
        return out;
    }

    private Object commentList(Call c) {
        JsonObject out = new JsonObject();
        out.add("lists", page(c, book(c.param("book_id")), Math.max(1, c.intParam("page", 1)), c.intParam("type", 1)));
        return out;
    }

    private Object replyList(Call c) {
        Comment comment = existing(comments.get(c.intParam("id", 0)));
        User user = accounts.user(c);
        int size = lib.section("app").get("page_size").getAsInt();
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray rows = new JsonArray();
        List<Comment> all = comment.replies;
        for (Comment reply : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            rows.add(reply(reply, user));
        }
        JsonObject out = new JsonObject();
        out.add("lists", rows);
        return out;
    }

    private static Comment existing(Comment comment) {
        if (comment == null) {
            throw new Failure("201", "评论不存在");
        }
        return comment;
    }

    /** The comment of param idName, once reply replyId (when not 0) is found to belong to it. */
    private Comment comment(Call c, String idName, int replyId) {
        Comment comment = existing(comments.get(c.intParam(idName, 0)));
        if (replyId != 0 && existing(replies.get(replyId)).commentId != comment.id) {
            throw new Failure("201", "评论不存在");
        }
        return comment;
    }

    private static String content(Call c) {
        if (c.param("content").isEmpty()) {
            throw new Failure("201", "评论内容不能为空");
        }
        return c.param("content");
    }

    private Comment post(User user, int bookId, String content) {
        Comment comment = new Comment();
        comment.userId = user.id;
        comment.bookId = bookId;
        comment.content = content;
        comment.createdAt = LocalDateTime.now().format(TIME);
        return comment;
    }

    private Object submit(Call c) {
        User user = accounts.loggedIn(c);
        Comment comment = post(user, id(book(c.param("book_id"))), content(c));
        comment.id = comments.keySet().stream().max(Integer::compare).orElse(0) + 1;
        comments.put(comment.id, comment);
        return null;
    }

    /** A reply to comment id, answering reply pid when it is not 0. */
    private Object submitReply(Call c) {
        User user = accounts.loggedIn(c);
        int pid = c.intParam("pid", 0);
        Comment parent = comment(c, "id", pid);
        Comment reply = post(user, parent.bookId, content(c));
        reply.id = replies.keySet().stream().max(Integer::compare).orElse(0) + 1;
        reply.commentId = parent.id;
        reply.pid = pid;
        parent.replies.add(reply);
        replies.put(reply.id, reply);
        return reply(reply, user);
    }

    private Object like(Call c, Comment comment) {
        User user = accounts.loggedIn(c);
        existing(comment);
        if (!comment.likedBy.add(user.id)) {
            throw new Failure("201", "您已经点过赞了");
        }
        comment.fav++;
        return null;
    }

    private Object delete(Call c, Comment comment) {
        User user = accounts.loggedIn(c);
        existing(comment);
        if (comment.userId != user.id) {
            throw new Failure("201", "只能删除自己的评论");
        }
        if (comment.commentId == 0) {
            comments.remove(comment.id);
            comment.replies.forEach(reply -> replies.remove(reply.id));
        } else {
            replies.remove(comment.id);
            comments.get(comment.commentId).replies.remove(comment);
        }
        return null;
    }

    /** A report of a comment, or of its reply comment_reply_id, for one of the report types. */
    private Object report(Call c) {
        User user = accounts.loggedIn(c);
        int replyId = c.intParam("comment_reply_id", 0);
        Comment comment = comment(c, "comment_id", replyId);
        boolean known = false;
        for (JsonElement type : lib.section("app").getAsJsonArray("report_types")) {
            known |= type.getAsJsonObject().get("id").getAsInt() == c.intParam("type_id", 0);
        }
        if (!known) {
            throw new Failure("201", "请选择举报类型");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.id);
        row.addProperty("comment_id", comment.id);
        row.addProperty("comment_reply_id", replyId);
        row.addProperty("type_id", c.intParam("type_id", 0));
        reports.add(row);
        return new Done("举报成功，我们会尽快处理");
    }

    /** The mine page's comment notices: the replies others wrote to the user's comments, newest first (LimitCenterListBean). */
    private Object notices(Call c) {
        User user = accounts.loggedIn(c);
        List<Comment> found = new ArrayList<>();
        for (Comment comment : comments.values()) {
            for (Comment reply : comment.replies) {
                if (comment.userId == user.id && reply.userId != user.id) {
                    found.add(reply);
                }
            }
        }
        found.sort(Comparator.<Comment, String>comparing(x -> x.createdAt).reversed());
        int size = lib.section("app").get("page_size").getAsInt();
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray rows = new JsonArray();
        for (Comment reply : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            Comment comment = comments.get(reply.commentId);
            JsonObject row = new JsonObject();
            row.addProperty("book_id", comment.bookId);
            row.addProperty("book_name", lib.book(comment.bookId).get("name").getAsString());
            row.addProperty("comment_id", comment.id);
            row.addProperty("comment_content", comment.content);
            row.addProperty("comment_reply_content", reply.content);
            User from = lib.users.get(reply.userId);
            row.addProperty("nick_name", from == null ? "书友" + reply.userId : from.nick);
            row.addProperty("avatar", "/avatar/" + reply.userId + ".png");
            row.addProperty("created_at", reply.createdAt);
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("lists", rows);
        return out;
    }
}
