// Stand-in for the backend's database: the books, categories, users and tasks of data.json, with what users do kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.CodeSource;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Library {

    static final class User {
        int id;
        String login;
        String phone;
        /** The phone's area code. */
        String tel;
        String email;
        String password;
        String nick;
        int sex;
        int integral;
        int invitationCode;
        int masterUserId;
        /** book_id to the shelf entry (is_top, is_fatten), in the order added. */
        final Map<Integer, JsonObject> shelf = new LinkedHashMap<>();
        LocalDate lastSignIn;
        int signInDays;
        LocalDate videoDay;
        LocalDate readDay;
        int readSeconds;
        /** novice task type to 1 (done) or 2 (reward received). */
        final Map<Integer, Integer> novice = new HashMap<>();
        /** The uploaded avatar, a PNG or JPEG; null until one is uploaded. */
        byte[] avatar;
        int avatarVersion;
        int gold;
        /** Points added (aas 1) and taken (aas 2), as the app's IncomeBean rows, oldest first. */
        final List<JsonObject> pointsLog = new ArrayList<>();
        /** Points spent, as ConsumeBean rows with their type: 1 lottery, 2 exchange. */
        final List<JsonObject> consumeLog = new ArrayList<>();
        /** Gold income (IncomeBean rows) and withdrawals (ExchangeRecordBean rows). */
        final List<JsonObject> goldLog = new ArrayList<>();
        final List<JsonObject> withdrawLog = new ArrayList<>();

        /** Adds the points (takes them when negative) and writes the change to the points record. */
        void addIntegral(int change, String form) {
            integral += change;
            JsonObject row = new JsonObject();
            row.addProperty("form", form);
            row.addProperty("aas", change < 0 ? 2 : 1);
            row.addProperty("count", Math.abs(change));
            row.addProperty("balance", integral);
            row.addProperty("created_at", now());
            pointsLog.add(row);
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    final JsonObject data;
    final List<JsonObject> books = new ArrayList<>();
    private final Map<Integer, JsonObject> bookById = new HashMap<>();
    private final Map<Integer, JsonObject> categoryById = new HashMap<>();
    private final Map<Integer, String> stypeNames = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** The reports received (tracking events, callbacks, request stats): each one's path and form, in order. */
    final List<Map<String, String>> reports = new ArrayList<>();
    /** The last verification code sent, by "type:account". */
    final Map<String, String> codes = new HashMap<>();

    private Library(JsonObject data) {
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("books")) {
            JsonObject book = element.getAsJsonObject();
            books.add(book);
            bookById.put(book.get("book_id").getAsInt(), book);
        }
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            categoryById.put(category.get("ltype_id").getAsInt(), category);
            for (JsonElement stype : category.getAsJsonArray("stypes")) {
                stypeNames.put(stype.getAsJsonObject().get("stype_id").getAsInt(), stype.getAsJsonObject().get("stype_name").getAsString());
            }
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject row = element.getAsJsonObject();
            User user = new User();
            user.id = row.get("user_id").getAsInt();
            user.login = row.get("login").getAsString();
            user.phone = row.get("phone").getAsString();
            user.tel = row.get("tel").getAsString();
            user.email = row.get("email").getAsString();
            user.password = row.get("password").getAsString();
            user.nick = row.get("nick").getAsString();
            user.sex = row.get("sex").getAsInt();
            user.integral = row.get("integral").getAsInt();
            user.invitationCode = row.get("invitation_code").getAsInt();
            user.masterUserId = row.get("master_user_id").getAsInt();
            users.put(user.id, user);
        }
    }

    /** Reads data.json from beside this class on the class path, else from stubs/backend/ above the working or class directory. */
    static Library load() {
        try (InputStream in = Library.class.getResourceAsStream("data.json")) {
            if (in != null) {
                return parse(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Path.of("").toAbsolutePath());
        CodeSource source = Library.class.getProtectionDomain().getCodeSource();
        if (source != null && source.getLocation() != null) {
            try {
                starts.add(Path.of(source.getLocation().toURI()));
            } catch (URISyntaxException | IllegalArgumentException ignored) {
            }
        }
        for (Path start : starts) {
            for (Path dir = start; dir != null; dir = dir.getParent()) {
                Path file = dir.resolve("stubs/backend/data.json");
                if (Files.isRegularFile(file)) {
                    try (InputStream in = Files.newInputStream(file)) {
                        return parse(in);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("stubs/backend/data.json not found");
    }

    private static Library parse(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Library(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonObject section(String name) {
        return data.getAsJsonObject(name);
    }

    JsonObject book(int id) {
        return bookById.get(id);
    }

    JsonObject category(int ltypeId) {
        return categoryById.get(ltypeId);
    }

    /** Books of a sex (0 = all) and status (-1 = any), highest sort value first, at most limit (0 = all). */
    List<JsonObject> select(int sex, int status, String sort, int limit) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : books) {
            if ((sex == 0 || book.get("sex").getAsInt() == sex) && (status < 0 || book.get("status").getAsInt() == status)) {
                found.add(book);
            }
        }
        if (sort != null) {
            found.sort(byDescending(sort));
        }
        return limit > 0 && found.size() > limit ? found.subList(0, limit) : found;
    }

    static Comparator<JsonObject> byDescending(String field) {
        return (a, b) -> {
            JsonElement x = a.get(field);
            JsonElement y = b.get(field);
            if (x.getAsJsonPrimitive().isNumber()) {
                return Double.compare(y.getAsDouble(), x.getAsDouble());
            }
            return y.getAsString().compareTo(x.getAsString());
        };
    }

    /** A book as the app's ArtBook: the intro is remark, category and sub-category names are ltype and stype. */
    JsonObject artBook(JsonObject book) {
        int id = book.get("book_id").getAsInt();
        JsonArray chapters = book.getAsJsonArray("chapters");
        JsonObject out = new JsonObject();
        out.addProperty("book_id", id);
        out.addProperty("name", book.get("name").getAsString());
        out.addProperty("author", book.get("author").getAsString());
        out.addProperty("image", "/cover/" + id + ".png");
        out.addProperty("remark", book.get("remark").getAsString());
        out.addProperty("ltype", category(book.get("ltype_id").getAsInt()).get("ltype_name").getAsString());
        out.addProperty("stype", stypeNames.get(book.get("stype_id").getAsInt()));
        out.addProperty("status", book.get("status").getAsInt());
        out.addProperty("words_number", book.get("words_number").getAsInt());
        out.addProperty("fav_count", book.get("fav_count").getAsInt());
        out.addProperty("comment_number", book.get("comment_number").getAsInt());
        out.addProperty("total_count", book.get("read_count").getAsInt());
        out.addProperty("last_chapter_name", chapters.get(chapters.size() - 1).getAsJsonObject().get("name").getAsString());
        out.addProperty("updated_at", book.get("updated_at").getAsString());
        return out;
    }

    User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** Ends every session of the user, as after a password change. */
    void dropTokens(User user) {
        tokens.values().removeIf(id -> id == user.id);
    }

    User findAccount(String account) {
        for (User user : users.values()) {
            if (account.equalsIgnoreCase(user.login) || account.equals(user.phone) || account.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    User findInvitationCode(int code) {
        for (User user : users.values()) {
            if (user.invitationCode == code) {
                return user;
            }
        }
        return null;
    }

    int invitationCount(User user) {
        int count = 0;
        for (User other : users.values()) {
            if (other.masterUserId == user.id) {
                count++;
            }
        }
        return count;
    }
}
