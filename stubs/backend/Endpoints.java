// Stand-in for the backend's HTTP API: one handler for each call of the app's Retrofit interfaces, working on Library.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;
import backend.Router.Raw;

final class Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Library lib;
    private final Map<String, byte[]> images = new HashMap<>();

    Endpoints(Library lib) {
        this.lib = lib;
    }

    void register(Router r) {
        // ConfigApi
        r.on("conf", "/v1/android_channel/{package_name}/{channel}", this::appVersion);
        r.on("conf", "/v1/init/android/{package_name}/{channel}", this::initBooks);
        r.on("conf", "/v7/android/{package_name}/{version}/{channel}", this::versionConfig);
        r.on("conf", "/v1/source/site.html", c -> new JsonArray());
        r.on("conf", "/a_package.html", c -> new JsonArray());
        r.on("book", "/fttg/v11/1", c -> lib.section("app").get("source_type"));
        r.on("s", "/v1/keyword.api", c -> keywords());
        r.on("my", "/v1/comment/report/type.api", c -> lib.section("app").get("report_types"));
        r.on("my", "/v2/center/index.api", this::userCenter);
        // BookApi: store home per sex, and the "audit" store
        r.on("book", "/book_city/v1/{sex}/1/{attributes}/{data_conf}/{rand}", c -> store(c.param("sex")));
        r.on("book", "/book_city/v7/{sex}/1/{data_conf}/{rand}", c -> base64Bean(store(c.param("sex"))));
        r.on("book", "/book_city/v7_recommend/{sex}/{attributes}/{page}", this::yourLike);
        // AppApi: account and welfare centre
        r.on("my", "/v2/login.api", this::login);
        r.on("my", "/v2/reg.api", this::register);
        r.on("my", "/v2/phone/send.api", this::sendCode);
        r.on("my", "/v2/phone/area_code.api", c -> lib.data.get("area_codes"));
        r.on("my", "/v2/forgot_password.api", this::resetPassword);
        r.on("my", "/v1/center/update/pwd.api", this::updatePassword);
        r.on("my", "/v1/center/update/nick.api", this::updateNick);
        r.on("my", "/v1/center/avatar/upload.api", this::uploadAvatar);
        r.on("my", "/v2/invitation/bind_phone.api", this::bindPhone);
        r.on("my", "/v2/integral/welfare/center.api", c -> welfare(null));
        r.on("my", "/v2/integral/welfare/center_login.api", c -> welfare(loggedIn(c)));
        r.on("my", "/v2/integral/sign_in.api", this::signIn);
        r.on("my", "/v2/integral/task4/receive.api", this::receiveTask);
        r.on("my", "/v2/integral/task4/complete.api", this::completeTask);
        r.on("my", "/v2/book/read/log.api", this::readLog);
        // shelf: the app's ShelfService is missing, these paths follow AppApi's /v1/book/fav/merge.api
        r.on("my", "/v1/book/fav/lists.api", this::shelf);
        r.on("my", "/v1/book/fav/add.api", c -> shelfAdd(loggedIn(c), c.param("book_id")));
        r.on("my", "/v1/book/fav/merge.api", c -> shelfAdd(loggedIn(c), c.param("book_id")));
        r.on("my", "/v1/book/fav/del.api", c -> shelfDelete(loggedIn(c), c.param("book_id")));
        r.on("my", "/v4/book/fav/del_batch.api", c -> shelfDelete(loggedIn(c), c.param("book_id")));
        r.on("my", "/v1/book/fav/top.api", c -> shelfFlag(c, "is_top", 1));
        r.on("my", "/v1/book/fav/top_cancel.api", c -> shelfFlag(c, "is_top", 0));
        r.on("my", "/v1/book/fav/fatten.api", c -> shelfFlag(c, "is_fatten", 1));
        r.on("my", "/v1/book/fav/fatten_del.api", c -> shelfFlag(c, "is_fatten", 0));
        // images named in the data: /cover/<book_id>.png, /banner/<book_id>.png, /icon/.., /avatar/.., /img/..
        r.on("res,avatar,comic_cover_res", "/{kind}/{file}", this::image);
    }

    /**
     * A Base64Bean (ver 1) as the app's CipherUtils reads it: Base64 of a 16-character key seed, the JSON encrypted
     * with AES/CBC (key: the SHA-256 of the seed; IV: the complement of the seed XOR its MD5 text), and a 16-character
     * IV seed.
     */
    static JsonObject base64Bean(JsonElement content) {
        try {
            String keySeed = seed();
            String ivSeed = seed();
            byte[] key = MessageDigest.getInstance("SHA-256").digest(keySeed.getBytes(StandardCharsets.US_ASCII));
            String md5 = md5(ivSeed);
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = (byte) ~(md5.charAt(i) ^ ivSeed.charAt(i));
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(content.toString().getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(keySeed.getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.write(ivSeed.getBytes(StandardCharsets.US_ASCII));
            JsonObject bean = new JsonObject();
            bean.addProperty("ver", 1);
            bean.addProperty("content", Base64.getEncoder().encodeToString(out.toByteArray()));
            return bean;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String seed() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder seed = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            seed.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return seed.toString();
    }

    private Object appVersion(Call c) {
        JsonObject version = new JsonObject();
        version.add("version_data", lib.section("app").get("version_data"));
        return version;
    }

    /** Four books of each sex for the first-run gender choice; image is a full URL here. */
    private Object initBooks(Call c) {
        int count = lib.section("app").get("init_books").getAsInt();
        JsonObject out = new JsonObject();
        String[] keys = {"male", "female"};
        for (int sex = 1; sex <= 2; sex++) {
            JsonArray list = new JsonArray();
            for (JsonObject book : lib.select(sex, -1, "read_count", count)) {
                JsonObject item = new JsonObject();
                item.addProperty("book_id", book.get("book_id").getAsInt());
                item.addProperty("title", book.get("name").getAsString());
                item.addProperty("image", c.origin + "/res/cover/" + book.get("book_id").getAsInt() + ".png");
                list.add(item);
            }
            out.add(keys[sex - 1], list);
        }
        return out;
    }

    /** The app configuration: contact_data and the switches of data.json "config". */
    private Object versionConfig(Call c) {
        JsonObject config = lib.section("config").deepCopy();
        config.add("contact_data", lib.section("app").get("contact_data"));
        // a page of this server ("/conf/h5/..") is named by its full address
        for (JsonElement fission : config.getAsJsonArray("fissions")) {
            String url = fission.getAsJsonObject().get("menu_url").getAsString();
            if (url.startsWith("/conf/")) {
                fission.getAsJsonObject().addProperty("menu_url", c.origin + url);
            }
        }
        return base64Bean(config);
    }

    /** The most searched book names, then the configured words. */
    private Object keywords() {
        JsonArray words = new JsonArray();
        for (JsonObject book : lib.select(0, -1, "search_count", 10)) {
            words.add(book.get("name").getAsString());
        }
        words.addAll(lib.section("app").getAsJsonArray("keywords"));
        return words;
    }

    /** The user of the token header, when its user and sign headers match it; else of a token parameter. */
    User user(Call c) {
        String token = c.header("token");
        if (token.isEmpty()) {
            return lib.userByToken(c.param("token"));
        }
        User user = lib.userByToken(token);
        if (user == null || !c.header("user").equals(String.valueOf(user.id)) || !c.header("sign").equals(md5(c.header("time") + token))) {
            return null;
        }
        return user;
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xFF));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User loggedIn(Call c) {
        User user = user(c);
        if (user == null) {
            throw new Failure("301", "请先登录");
        }
        return user;
    }

    private Object userCenter(Call c) {
        User user = user(c);
        JsonObject index = new JsonObject();
        index.addProperty("user_login", user == null ? "" : user.login);
        index.addProperty("user_phone", user == null ? "" : user.phone);
        index.addProperty("user_nickname", user == null ? "游客" : user.nick);
        index.addProperty("user_avatar", user == null ? "/avatar/0.png" : avatarPath(user));
        index.addProperty("invitation_count", user == null ? 0 : lib.invitationCount(user));
        index.addProperty("invitation_code", user == null ? 0 : user.invitationCode);
        index.addProperty("master_user_id", user == null ? 0 : user.masterUserId);
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_state", 0);
        index.add("ad", ad);
        return index;
    }

    private JsonObject artUser(User user, String token) {
        JsonObject out = new JsonObject();
        out.addProperty("user_id", user.id);
        out.addProperty("user", user.login);
        out.addProperty("phone", user.phone);
        out.addProperty("token", token);
        out.addProperty("nick", user.nick);
        out.addProperty("avatar", avatarPath(user));
        out.addProperty("sex", user.sex);
        out.addProperty("ad_style", 0);
        out.addProperty("master_user_id", user.masterUserId);
        out.addProperty("invitation_code", user.invitationCode);
        out.addProperty("invitation_count", lib.invitationCount(user));
        return out;
    }

    /** loginByPhone sends login (phone or account) and tel, loginByEmail sends email. */
    private Object login(Call c) {
        String account = c.param("email").isEmpty() ? c.param("login") : c.param("email");
        if (account.isEmpty() || c.param("password").isEmpty()) {
            throw new Failure("201", "请输入账号和密码");
        }
        User user = lib.findAccount(account);
        boolean otherArea = user != null && account.equals(user.phone) && !c.param("tel").isEmpty() && !c.param("tel").equals(user.tel);
        if (user == null || otherArea || !user.password.equals(c.param("password"))) {
            throw new Failure("201", "账号或密码错误");
        }
        user.novice.merge(21, 1, Math::max);
        return artUser(user, lib.newToken(user));
    }

    /** registerByAccount sends login, registerByEmail sends email; code is an inviter's invitation code. */
    private Object register(Call c) {
        boolean byEmail = !c.param("email").isEmpty();
        String account = byEmail ? c.param("email") : c.param("login");
        if (account.isEmpty()) {
            throw new Failure("201", "请输入账号");
        }
        if (c.param("password").length() < 6) {
            throw new Failure("201", "密码至少6位");
        }
        if (lib.findAccount(account) != null) {
            throw new Failure("202", "该账号已注册");
        }
        checkCode(2, account, c.param("phone_code"));
        User user = new User();
        user.id = Collections.max(lib.users.keySet()) + 1;
        user.login = account;
        user.email = byEmail ? account : "";
        user.phone = !byEmail && account.matches("\\d{5,}") ? account : "";
        user.tel = user.phone.isEmpty() ? "" : c.param("tel");
        user.password = c.param("password");
        user.nick = "书友" + user.id;
        user.sex = c.intParam("sex", 0);
        user.invitationCode = 510000 + user.id;
        User master = c.param("code").isEmpty() ? null : lib.findInvitationCode(c.intParam("code", -1));
        if (master != null) {
            user.masterUserId = master.id;
            user.novice.put(20, 1);
        }
        user.novice.put(21, 1);
        lib.users.put(user.id, user);
        return artUser(user, lib.newToken(user));
    }

    /** The account a code is sent to or checked for: the email, else the phone. */
    private static String codeAccount(Call c) {
        return c.param("email").isEmpty() ? c.param("phone") : c.param("email").toLowerCase();
    }

    /** A code that was sent to the account for this type (2 register, 4 bind phone, 5 reset password) is used up once it matches. */
    private void checkCode(int type, String account, String code) {
        if (code.isEmpty()) {
            throw new Failure("201", "请输入验证码");
        }
        if (!code.equals(lib.codes.get(type + ":" + account.toLowerCase()))) {
            throw new Failure("201", "验证码错误");
        }
        lib.codes.remove(type + ":" + account.toLowerCase());
    }

    /** "Sends" a six-digit code; the stand-in keeps it, for tests to read through BackendServer.sentCode. */
    private Object sendCode(Call c) {
        String account = codeAccount(c);
        int type = c.intParam("type", 0);
        if (account.isEmpty()) {
            throw new Failure("201", "请输入手机号或邮箱");
        }
        User owner = lib.findAccount(account);
        if (type == 2 && owner != null) {
            throw new Failure("202", "该账号已注册");
        }
        if (type == 4 && owner != null && owner != loggedIn(c)) {
            throw new Failure("202", "该手机号已被其他账号绑定");
        }
        if (type == 5 && owner == null) {
            throw new Failure("201", "该账号不存在");
        }
        lib.codes.put(type + ":" + account, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return new Done("验证码已发送");
    }

    /** forgot_password.api: by email, or by phone (with tel), with a code sent for type 5. */
    private Object resetPassword(Call c) {
        String account = codeAccount(c);
        User user = account.isEmpty() ? null : lib.findAccount(account);
        if (user == null) {
            throw new Failure("201", "该账号不存在");
        }
        checkCode(5, account, c.param("code"));
        setPassword(user, c.param("password"));
        return new Done("密码已重置，请重新登录");
    }

    private void setPassword(User user, String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Failure("201", "密码由6-20位字母、数字或特殊字符组成");
        }
        user.password = password;
        lib.dropTokens(user);
    }

    private Object updatePassword(Call c) {
        User user = loggedIn(c);
        if (!user.password.equals(c.param("password_old"))) {
            throw new Failure("201", "原密码错误");
        }
        if (!c.param("password").equals(c.param("password_confirm"))) {
            throw new Failure("201", "两次输入的密码不一致");
        }
        setPassword(user, c.param("password"));
        return new Done("密码修改成功");
    }

    private Object updateNick(Call c) {
        User user = loggedIn(c);
        String nick = c.param("nick");
        if (nick.isEmpty() || nick.length() > 12) {
            throw new Failure("201", "昵称为1-12个字符");
        }
        user.nick = nick;
        return new Done("昵称修改成功");
    }

    /** The first file part of the multipart body becomes the avatar; the answer is its new path. */
    private Object uploadAvatar(Call c) {
        User user = loggedIn(c);
        if (c.files.isEmpty() || c.files.get(0).length == 0) {
            throw new Failure("201", "请选择图片");
        }
        user.avatar = c.files.get(0);
        user.avatarVersion++;
        images.remove("avatar/" + user.id);
        JsonObject out = new JsonObject();
        out.addProperty("avatar", avatarPath(user));
        return out;
    }

    private static String avatarPath(User user) {
        return "/avatar/" + user.id + ".png" + (user.avatarVersion == 0 ? "" : "?v=" + user.avatarVersion);
    }

    private Object bindPhone(Call c) {
        User user = loggedIn(c);
        String phone = c.param("phone");
        if (!phone.matches("\\d{5,}")) {
            throw new Failure("201", "手机号格式不正确");
        }
        checkCode(4, phone, c.param("phone_code"));
        user.phone = phone;
        user.tel = c.param("tel");
        return new Done("绑定成功");
    }

    /** The store home of a tab (selected, male, female) or the audit store, as the app's DraraTorSexBean. */
    private JsonObject store(String tab) {
        String key;
        switch (tab.toLowerCase()) {
            case "male": case "1": case "boy":
                key = "male";
                break;
            case "female": case "2": case "girl":
                key = "female";
                break;
            case "audit":
                key = "audit";
                break;
            default:
                key = "selected";
        }
        JsonObject page = lib.section("store").getAsJsonObject(key);
        int sex = page.get("sex").getAsInt();
        JsonObject out = new JsonObject();

        JsonObject bannerRule = page.getAsJsonObject("banner");
        JsonArray banner = new JsonArray();
        for (JsonObject book : lib.select(sex, intOf(bannerRule, "status", -1), bannerRule.get("sort").getAsString(), bannerRule.get("limit").getAsInt())) {
            int id = book.get("book_id").getAsInt();
            JsonObject target = new JsonObject();
            target.addProperty("book_id", id);
            target.addProperty("url_path", "");
            target.addProperty("book_list_path", "");
            target.addProperty("scheme", "");
            JsonObject item = new JsonObject();
            item.addProperty("image", "/banner/" + id + ".png");
            item.addProperty("type", 1);
            item.add("data", target);
            banner.add(item);
        }
        out.add("banner", banner);

        if (page.get("icons").getAsBoolean()) {
            JsonArray icons = new JsonArray();
            for (JsonElement element : lib.data.getAsJsonArray("icons")) {
                JsonObject icon = element.getAsJsonObject().deepCopy();
                icon.addProperty("image", "/icon/" + icon.get("type_id").getAsInt() + ".png");
                icons.add(icon);
            }
            out.add("icons", icons);
        }

        JsonArray lists = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("sections")) {
            JsonObject rule = element.getAsJsonObject();
            JsonObject section = new JsonObject();
            for (String field : new String[]{"name", "category", "type_id", "more", "style"}) {
                section.add(field, rule.get(field));
            }
            int limit = rule.get("limit").getAsInt();
            if (rule.get("style").getAsInt() == 5) {
                section.add("book_lists", themes(sex, limit));
            } else {
                JsonArray books = new JsonArray();
                for (JsonObject book : lib.select(sex, intOf(rule, "status", -1), rule.get("sort").getAsString(), limit)) {
                    JsonObject item = lib.artBook(book);
                    if (rule.has("count")) {
                        item.add("total_count", book.get(rule.get("count").getAsString()));
                    }
                    books.add(item);
                }
                section.add("books", books);
            }
            lists.add(section);
        }
        out.add("lists", lists);
        return out;
    }

    /** "You may like": the books of a sex (1, 2; else all) by favourites, a page of page_size. */
    private Object yourLike(Call c) {
        int sex = c.intParam("sex", 0);
        List<JsonObject> books = lib.select(sex == 1 || sex == 2 ? sex : 0, -1, "fav_count", 0);
        int size = lib.section("app").get("page_size").getAsInt();
        int page = Math.max(1, Integer.parseInt("0" + c.param("page").replaceAll("\\D.*", "")));
        JsonArray out = new JsonArray();
        for (JsonObject book : books.subList(Math.min(books.size(), (page - 1) * size), Math.min(books.size(), page * size))) {
            out.add(lib.artBook(book));
        }
        return base64Bean(out);
    }

    /** Theme book lists for a sex (0 = all), as the app's ObjectBookList. */
    JsonArray themes(int sex, int limit) {
        JsonArray out = new JsonArray();
        for (JsonElement element : lib.data.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject();
            int themeSex = theme.get("sex").getAsInt();
            if (out.size() == limit || (sex != 0 && themeSex != 0 && themeSex != sex)) {
                continue;
            }
            JsonArray bookIds = theme.getAsJsonArray("book_ids");
            JsonArray covers = new JsonArray();
            for (int i = 0; i < Math.min(3, bookIds.size()); i++) {
                covers.add("/cover/" + bookIds.get(i).getAsInt() + ".png");
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", theme.get("id").getAsInt());
            item.addProperty("title", theme.get("title").getAsString());
            item.addProperty("remark", theme.get("remark").getAsString());
            item.addProperty("book_count", bookIds.size());
            item.addProperty("fav_count", theme.get("fav_count").getAsInt());
            item.add("images", covers);
            item.addProperty("path", theme.get("id").getAsInt() + ".html");
            out.add(item);
        }
        return out;
    }

    private static int intOf(JsonObject object, String field, int fallback) {
        return object.has(field) ? object.get(field).getAsInt() : fallback;
    }

    private static JsonObject welfareTask(JsonObject welfare, String group, int type) {
        for (JsonElement element : welfare.getAsJsonObject(group).getAsJsonArray("tasks")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int signInStreak(User user, LocalDate today) {
        if (user.lastSignIn == null) {
            return 0;
        }
        if (user.lastSignIn.equals(today)) {
            return user.signInDays;
        }
        return user.lastSignIn.plusDays(1).equals(today) && user.signInDays < 7 ? user.signInDays : 0;
    }

    private static int readSeconds(User user, LocalDate today) {
        return user != null && today.equals(user.readDay) ? user.readSeconds : 0;
    }

    /** The welfare centre as the app's FuliCenter, for a visitor when user is null. */
    private Object welfare(User user) {
        JsonObject welfare = lib.section("welfare");
        LocalDate today = LocalDate.now();
        JsonObject out = new JsonObject();
        out.addProperty("integral", user == null ? 0 : user.integral);
        out.addProperty("lottery_integral", user == null ? 0 : welfare.get("lottery_integral").getAsInt());

        int streak = user == null ? 0 : signInStreak(user, today);
        JsonArray signIn = new JsonArray();
        for (JsonElement element : welfare.getAsJsonArray("sign_in")) {
            JsonObject day = element.getAsJsonObject().deepCopy();
            day.addProperty("is_complete", day.get("day").getAsInt() <= streak ? 1 : 0);
            signIn.add(day);
        }
        out.add("sign_in", signIn);

        JsonArray dayTasks = new JsonArray();
        for (JsonElement element : welfare.getAsJsonObject("day").getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int type = task.get("type").getAsInt();
            boolean done = user != null && (type == 10 && today.equals(user.lastSignIn) || type == 11 && today.equals(user.videoDay));
            task.addProperty("is_complete", done ? 1 : 0);
            dayTasks.add(task);
        }
        JsonObject day = new JsonObject();
        day.add("title", welfare.getAsJsonObject("day").get("title"));
        day.add("task_lists", dayTasks);
        out.add("day", day);

        int seconds = readSeconds(user, today);
        JsonObject read = welfare.getAsJsonObject("read").deepCopy();
        JsonArray steps = read.remove("tasks").getAsJsonArray();
        for (JsonElement element : steps) {
            JsonObject step = element.getAsJsonObject();
            step.addProperty("is_complete", seconds >= step.get("minute").getAsInt() * 60 ? 1 : 0);
        }
        read.add("task_lists", steps);
        out.add("read", read);

        JsonArray noviceTasks = new JsonArray();
        for (JsonElement element : welfare.getAsJsonObject("novice").getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int state = user == null ? 0 : user.novice.getOrDefault(task.get("type").getAsInt(), 0);
            task.addProperty("is_complete", state >= 1 ? 1 : 0);
            task.addProperty("is_receive", state == 2 ? 1 : 0);
            noviceTasks.add(task);
        }
        JsonObject novice = new JsonObject();
        novice.add("title", welfare.getAsJsonObject("novice").get("title"));
        novice.add("task_lists", noviceTasks);
        out.add("novice", novice);

        JsonArray goods = new JsonArray();
        for (JsonElement element : welfare.getAsJsonObject("shop").getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("image", "/img/goods-" + item.get("id").getAsInt() + ".png");
            item.addProperty("is_exchange", 0);
            goods.add(item);
        }
        JsonObject shop = new JsonObject();
        shop.add("title", welfare.getAsJsonObject("shop").get("title"));
        shop.add("goods", goods);
        out.add("shop", shop);
        return out;
    }

    /** Day 1 to 7 of a run of daily sign-ins; a missed day starts again at 1. */
    private Object signIn(Call c) {
        User user = loggedIn(c);
        LocalDate today = LocalDate.now();
        if (today.equals(user.lastSignIn)) {
            throw new Failure("201", "今天已经签到过了");
        }
        int day = user.lastSignIn != null && user.lastSignIn.plusDays(1).equals(today) ? user.signInDays % 7 + 1 : 1;
        user.signInDays = day;
        user.lastSignIn = today;
        user.addIntegral(lib.section("welfare").getAsJsonArray("sign_in").get(day - 1).getAsJsonObject().get("integral").getAsInt(), "每日签到");
        JsonObject out = new JsonObject();
        out.addProperty("day", day);
        out.addProperty("integral", user.integral);
        return out;
    }

    private static JsonObject taskResult(User user) {
        JsonObject out = new JsonObject();
        out.addProperty("integral", user.integral);
        out.addProperty("is_complete", 1);
        return out;
    }

    /** The reward of the daily video task (11), or of a finished novice task (20 to 24). */
    private Object receiveTask(Call c) {
        User user = loggedIn(c);
        JsonObject welfare = lib.section("welfare");
        int type = c.intParam("type", -1);
        LocalDate today = LocalDate.now();
        if (type == 11) {
            if (today.equals(user.videoDay)) {
                throw new Failure("201", "该任务已完成，请明天再来!");
            }
            user.videoDay = today;
            JsonObject video = welfareTask(welfare, "day", 11);
            user.addIntegral(video.get("integral").getAsInt(), video.get("name").getAsString());
            return taskResult(user);
        }
        JsonObject task = welfareTask(welfare, "novice", type);
        if (task == null) {
            throw new Failure("201", "任务不存在");
        }
        int state = user.novice.getOrDefault(type, 0);
        if (state == 0) {
            throw new Failure("201", "任务还没有完成");
        }
        if (state == 2) {
            throw new Failure("201", "奖励已经领取过了");
        }
        user.novice.put(type, 2);
        user.addIntegral(task.get("integral").getAsInt(), task.get("name").getAsString());
        return taskResult(user);
    }

    private Object completeTask(Call c) {
        User user = loggedIn(c);
        int type = c.intParam("type", -1);
        if (welfareTask(lib.section("welfare"), "novice", type) == null) {
            throw new Failure("201", "任务不存在");
        }
        user.novice.merge(type, 1, Math::max);
        return taskResult(user);
    }

    /** Adds read_time seconds to today's reading; each reading step passed adds its points once. */
    private Object readLog(Call c) {
        User user = user(c);
        if (user == null) {
            return null;
        }
        LocalDate today = LocalDate.now();
        int before = readSeconds(user, today);
        user.readDay = today;
        user.readSeconds = before + Math.max(0, c.intParam("read_time", 0));
        for (JsonElement element : lib.section("welfare").getAsJsonObject("read").getAsJsonArray("tasks")) {
            int seconds = element.getAsJsonObject().get("minute").getAsInt() * 60;
            if (before < seconds && user.readSeconds >= seconds) {
                user.addIntegral(element.getAsJsonObject().get("integral").getAsInt(), "阅读" + element.getAsJsonObject().get("minute").getAsInt() + "分钟");
            }
        }
        return null;
    }

    /** The user's shelf as ArtBook rows: pinned books first, then the latest added first. */
    private Object shelf(Call c) {
        User user = loggedIn(c);
        List<Integer> ids = new ArrayList<>(user.shelf.keySet());
        Collections.reverse(ids);
        ids.sort((a, b) -> user.shelf.get(b).get("is_top").getAsInt() - user.shelf.get(a).get("is_top").getAsInt());
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject book = lib.artBook(lib.book(id));
            book.add("is_top", user.shelf.get(id).get("is_top"));
            book.add("is_fatten", user.shelf.get(id).get("is_fatten"));
            out.add(book);
        }
        return out;
    }

    private static List<Integer> bookIds(String ids) {
        List<Integer> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                out.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new Failure("201", "参数错误");
            }
        }
        return out;
    }

    private Object shelfAdd(User user, String ids) {
        for (int id : bookIds(ids)) {
            if (lib.book(id) == null) {
                throw new Failure("201", "书籍不存在");
            }
            if (!user.shelf.containsKey(id)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("is_top", 0);
                entry.addProperty("is_fatten", 0);
                user.shelf.put(id, entry);
            }
        }
        return null;
    }

    private Object shelfDelete(User user, String ids) {
        for (int id : bookIds(ids)) {
            user.shelf.remove(id);
        }
        return null;
    }

    private Object shelfFlag(Call c, String field, int value) {
        JsonObject entry = loggedIn(c).shelf.get(c.intParam("book_id", -1));
        if (entry == null) {
            throw new Failure("201", "这本书不在书架上");
        }
        entry.addProperty(field, value);
        return null;
    }

    /** Covers and banners take their book's colour, other images a colour made from their name. */
    private Object image(Call c) {
        String kind = c.param("kind");
        String file = c.param("file");
        if (!file.endsWith(".png")) {
            throw new Failure("404", "图片不存在");
        }
        String name = file.substring(0, file.length() - 4);
        byte[] png = images.get(kind + "/" + name);
        User owner = kind.equals("avatar") && name.matches("\\d+") ? lib.users.get(Integer.parseInt(name)) : null;
        if (owner != null && owner.avatar != null) {
            png = owner.avatar;
        }
        if (png == null) {
            switch (kind) {
                case "cover":
                case "banner": {
                    JsonObject book = name.matches("\\d+") ? lib.book(Integer.parseInt(name)) : null;
                    if (book == null) {
                        throw new Failure("404", "图片不存在");
                    }
                    int rgb = Integer.parseInt(book.get("color").getAsString().substring(1), 16);
                    png = kind.equals("cover") ? Png.solid(90, 120, rgb) : Png.solid(320, 140, rgb);
                    break;
                }
                case "icon":
                case "avatar":
                case "img":
                    png = Png.solid(64, 64, 0x404040 + ((kind + name).hashCode() & 0x7f7f7f));
                    break;
                default:
                    throw new Failure("404", "图片不存在");
            }
            images.put(kind + "/" + name, png);
        }
        return new Raw("image/png", png);
    }
}
