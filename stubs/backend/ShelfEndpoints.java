// Stand-in for the backend's shelf calls that Endpoints does not answer, and the shelves the seeded users start with.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import backend.Library.User;

final class ShelfEndpoints {

    private final Library lib;

    ShelfEndpoints(Library lib) {
        this.lib = lib;
        for (Map.Entry<String, JsonElement> row : lib.data.getAsJsonObject("shelves").entrySet()) {
            User user = lib.users.get(Integer.parseInt(row.getKey()));
            for (JsonElement id : row.getValue().getAsJsonArray()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("is_top", 0);
                entry.addProperty("is_fatten", 0);
                user.shelf.put(id.getAsInt(), entry);
            }
        }
    }

    void register(Router r) {
    }
}
