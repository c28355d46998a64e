// Stand-in for the backend's chapter text (CatalogApi.getChapterContent on the chapter host), reading records (CatalogApi.setReadSettings) and chapter error reports (AppApi.reportChapterError).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;

final class ReaderEndpoints {

    private final DetailEndpoints details;
    private final Endpoints accounts;
    private final List<JsonObject> errorReports = new ArrayList<>();

    ReaderEndpoints(Library lib) {
        this.details = new DetailEndpoints(lib);
        this.accounts = new Endpoints(lib);
    }

    void register(Router r) {
        r.on("chapter", "/{book_id}/{site_id}/{file}", this::chapter);
        r.on("my", "/v1/service/chapter/err.api", this::chapterError);
        r.on("my", "/v1/book/read/set.api", this::readRecord);
    }

    /** The text of chapter {index} ("{index}.html") of a book on one of its sites, as the app's ArtChapterContent. */
    private Object chapter(Call c) {
        JsonObject book = details.siteOf(c, details.book(c.param("book_id")));
        JsonArray chapters = book.getAsJsonArray("chapters");
        String file = c.param("file");
        int index = file.matches("\\d+\\.html") ? Integer.parseInt(file.substring(0, file.length() - 5)) : -1;
        JsonObject chapter = index >= 0 && index < chapters.size() ? chapters.get(index).getAsJsonObject() : null;
        if (chapter == null || !chapter.has("text")) {
            throw new Failure("201", "章节不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", chapter.get("name").getAsString());
        out.addProperty("content", chapter.get("text").getAsString());
        return out;
    }

    /** A reader's report of an error in a chapter of a book (the chapter's path), kept with the reasons picked. */
    private Object chapterError(Call c) {
        JsonObject book = details.book(c.param("book_id"));
        if (c.param("chapter_path").isEmpty() || c.param("content").isEmpty()) {
            throw new Failure("201", "请选择反馈的问题");
        }
        User user = accounts.user(c);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user == null ? 0 : user.id);
        row.addProperty("book_id", book.get("book_id").getAsInt());
        row.addProperty("chapter_path", c.param("chapter_path"));
        row.addProperty("content", c.param("content"));
        errorReports.add(row);
        return new Done("反馈成功，感谢您的支持");
    }

    /** Where the user is reading a book of the shelf: the chapter and the site, kept on the shelf entry. */
    private Object readRecord(Call c) {
        User user = accounts.loggedIn(c);
        JsonObject entry = user.shelf.get(c.intParam("book_id", -1));
        if (entry == null) {
            throw new Failure("201", "这本书不在书架上");
        }
        details.siteOf(c, details.book(c.param("book_id")));
        entry.addProperty("chapter_key", c.intParam("chapter_key", 0));
        entry.addProperty("site_id", c.param("site_id"));
        return null;
    }
}
