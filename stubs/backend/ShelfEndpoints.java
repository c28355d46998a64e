// Stand-in for the backend's shelf calls that Endpoints does not answer (the visitor's red packet on the shelf), and the
// shelves the seeded users start with.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Failure;

final class ShelfEndpoints {

    private final Library lib;
    private final Endpoints accounts;
    /** The red packets handed to visitors and not drawn yet: id to the token that draws it. */
    private final Map<Integer, String> packets = new HashMap<>();
    private int lastPacket;

    ShelfEndpoints(Library lib) {
        this.lib = lib;
        this.accounts = new Endpoints(lib);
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
        r.on("my", "/v1/gold/get/red_packet.api", c -> redPacket());
        r.on("my", "/v1/gold/draw/red_packet.api", this::drawRedPacket);
    }

    /** A new red packet for a visitor: its id and the token that draws it after login. */
    private synchronized Object redPacket() {
        int id = ++lastPacket;
        packets.put(id, UUID.randomUUID().toString());
        JsonObject packet = new JsonObject();
        packet.addProperty("id", id);
        packet.addProperty("token", packets.get(id));
        return packet;
    }

    /** Draws a red packet into the logged-in user's gold, once; the answer holds the gold it gave. */
    private synchronized Object drawRedPacket(Call c) {
        User user = accounts.loggedIn(c);
        int id = c.intParam("id", -1);
        if (!c.param("token").equals(packets.get(id))) {
            throw new Failure("201", "红包已领取");
        }
        packets.remove(id);
        int gold = lib.section("red_packet").get("gold").getAsInt();
        WelfareEndpoints.addGold(user, gold, "红包", Library.now());
        JsonObject wallet = new JsonObject();
        wallet.addProperty("gold", gold);
        return wallet;
    }
}
