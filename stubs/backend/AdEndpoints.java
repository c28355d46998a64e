// Stand-in for the backend's ad calls: the ad configuration (positions, novice protection, platforms) and the app's own API ads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Router.Call;

final class AdEndpoints {
    private final Library lib;

    AdEndpoints(Library lib) {
        this.lib = lib;
    }

    void register(Router r) {
        // ConfigApi
        r.on("conf", "/v12/android/ad/{package_name}/{version}/{channel}", c -> Endpoints.base64Bean(withImages(c, ads().get("control"))));
        r.on("conf", "/v1/ad/android/all.html", this::adList);
        r.on("conf", "/v1/ad/1/10/{id}", this::adById);
    }

    private JsonObject ads() {
        return lib.section("ads");
    }

    /** getAdList: the API ads (type 6) of the package p. */
    private Object adList(Call c) {
        JsonObject list = new JsonObject();
        list.add("type_6", withImages(c, ads().get("api_ads")));
        return list;
    }

    /** getAdById: the API ad tied to a book ("<book_id>.html"), none for other books. */
    private Object adById(Call c) {
        String id = c.param("id").replace(".html", "");
        JsonElement ad = ads().getAsJsonObject("book_ads").get(id);
        return ad == null ? null : withImages(c, ad);
    }

    /** A copy whose "image" paths are full addresses at this server, as the app loads them as they are. */
    private static JsonElement withImages(Call c, JsonElement element) {
        JsonElement copy = element.deepCopy();
        resolve(c, copy);
        return copy;
    }

    private static void resolve(Call c, JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> resolve(c, item));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement image = object.get("image");
            if (image != null && image.isJsonPrimitive() && image.getAsString().startsWith("/")) {
                object.addProperty("image", c.origin + "/res" + image.getAsString());
            }
            object.entrySet().forEach(entry -> resolve(c, entry.getValue()));
        }
    }
}
