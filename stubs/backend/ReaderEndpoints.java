// Stand-in for the backend's chapter text (CatalogApi.getChapterContent on the chapter host).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Router.Call;
import backend.Router.Failure;

final class ReaderEndpoints {

    private final DetailEndpoints details;

    ReaderEndpoints(Library lib) {
        this.details = new DetailEndpoints(lib);
    }

    void register(Router r) {
        r.on("chapter", "/{book_id}/{site_id}/{file}", this::chapter);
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
}
