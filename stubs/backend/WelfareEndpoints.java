// Stand-in for the backend's welfare calls: points records, the points mall, the lottery, invitations and the gold wallet.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;
import backend.Router.Raw;

/**
 * Serves the welfare routes it registers with a Router: points records, the points mall and its
 * exchanges, the lottery wheel and its weighted spins, invitation codes and the gold wallet with
 * withdrawals. The constructor loads the invitation join times into its own map and replays each
 * stored wallet income through addGold, so gold balances and the gold log are built before any
 * call. Handlers work on the shared User objects held by Library, changing their points, gold and
 * consume, gold and withdraw logs. Points and the consume log change only through spend, and gold
 * and the gold log change only through addGold. Each list route goes through page, which reverses
 * a copy of the rows so the last added comes first and cuts one page of the configured size. A
 * refused request throws a Failure with code "201" and a message instead of returning a body.
 */
final class WelfareEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] MALL_SECTIONS = {"phone", "ad_prerogative", "card_coupon"};

    private final Library lib;
    private final Endpoints accounts;
    /** When each invited user bound the inviter's code, by user id. */
    private final Map<Integer, String> joined = new HashMap<>();

    WelfareEndpoints(Library lib) {
        this.lib = lib;
        this.accounts = new Endpoints(lib);
        lib.section("invitation").getAsJsonObject("joined").entrySet()
                .forEach(entry -> joined.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsString()));
        for (Map.Entry<String, JsonElement> entry : lib.section("wallet").entrySet()) {
            User user = lib.users.get(Integer.parseInt(entry.getKey()));
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject income = element.getAsJsonObject();
                addGold(user, income.get("gold").getAsInt(), income.get("form").getAsString(), income.get("created_at").getAsString());
            }
        }
    }

    void register(Router r) {
        r.on("my", "/v2/integral/lists.api", c -> page(c, accounts.loggedIn(c).pointsLog));
        r.on("my", "/v2/integral/consume/lists.api", this::consumeRecords);
        r.on("my", "/v2/integral/shop.api", c -> mall(null));
        r.on("my", "/v2/integral/shop_login.api", c -> mall(accounts.loggedIn(c)));
        r.on("my", "/v2/integral/exchange.api", this::exchange);
        r.on("my", "/v2/integral/lottery.api", c -> lottery(null));
        r.on("my", "/v2/integral/lottery_login.api", c -> lottery(accounts.loggedIn(c)));
        r.on("my", "/v2/integral/lottery_run.api", this::spin);
        r.on("my", "/v2/integral/invitation.api", c -> invitation(c, null));
        r.on("my", "/v2/integral/invitation_login.api", c -> invitation(c, accounts.loggedIn(c)));
        r.on("my", "/h5/invitation.html", c -> invitationPage());
        r.on("my", "/v2/invitation/lists.api", this::invitedUsers);
        r.on("my", "/v2/invitation/bind.api", this::bindInviter);
        r.on("my", "/v1/gold/wallet.api", c -> wallet(accounts.loggedIn(c)));
        r.on("my", "/v1/gold/exchange/money.api", this::withdraw);
        r.on("my", "/v1/gold/revenue/log.api", c -> page(c, accounts.loggedIn(c).goldLog));
        r.on("my", "/v1/gold/exchange/log.api", c -> page(c, accounts.loggedIn(c).withdrawLog));
    }

    /** A page of the rows, newest first, as the app's list beans (limit, lists). */
    private JsonObject page(Call c, List<JsonObject> rows) {
        int size = lib.section("app").get("page_size").getAsInt();
        int page = Math.max(1, c.intParam("page", 1));
        List<JsonObject> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        JsonArray lists = new JsonArray();
        newest.subList(Math.min(newest.size(), (page - 1) * size), Math.min(newest.size(), page * size)).forEach(lists::add);
        JsonObject out = new JsonObject();
        out.addProperty("limit", size);
        out.add("lists", lists);
        return out;
    }

    private static boolean today(JsonObject row) {
        return row.get("created_at").getAsString().startsWith(LocalDate.now().toString());
    }

    /** The points spent of a type (1 lottery, 2 exchange). */
    private Object consumeRecords(Call c) {
        int type = c.intParam("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : accounts.loggedIn(c).consumeLog) {
            if (row.get("type").getAsInt() == type) {
                rows.add(row);
            }
        }
        return page(c, rows);
    }

    private static void spend(User user, int type, int goodsId, String name, int integral) {
        user.addIntegral(-integral, (type == 1 ? "抽奖" : "兑换") + name);
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("goods_id", goodsId);
        row.addProperty("name", name);
        row.addProperty("integral", integral);
        row.addProperty("created_at", Library.now());
        user.consumeLog.add(row);
    }

    private static boolean exchangedToday(User user, int goodsId) {
        for (JsonObject row : user.consumeLog) {
            if (row.get("type").getAsInt() == 2 && row.get("goods_id").getAsInt() == goodsId && today(row)) {
                return true;
            }
        }
        return false;
    }

    /** The mall as the app's PointsMall; goods of stype 1 can be exchanged once a day. */
    private Object mall(User user) {
        JsonObject mall = lib.section("mall");
        JsonObject out = new JsonObject();
        out.addProperty("integral", user == null ? 0 : user.integral);
        out.addProperty("is_bind", user == null || user.phone.isEmpty() ? 0 : 1);
        out.add("notice", mall.get("notice"));
        for (String key : MALL_SECTIONS) {
            JsonObject section = mall.getAsJsonObject(key).deepCopy();
            for (JsonElement element : section.getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                int id = goods.get("id").getAsInt();
                goods.addProperty("image", "/img/goods-" + id + ".png");
                goods.addProperty("is_exchange", user != null && goods.get("stype").getAsInt() == 1 && exchangedToday(user, id) ? 1 : 0);
            }
            out.add(key, section);
        }
        return out;
    }

    private JsonObject goods(int id) {
        for (String key : MALL_SECTIONS) {
            for (JsonElement element : lib.section("mall").getAsJsonObject(key).getAsJsonArray("goods")) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Exchanges goods (type 2) for their points; stype 3 needs a bound phone, stype 2 gives days without ads. */
    private Object exchange(Call c) {
        User user = accounts.loggedIn(c);
        JsonObject goods = goods(c.intParam("id", -1));
        if (goods == null || goods.get("type").getAsInt() != 2) {
            throw new Failure("201", "商品不存在");
        }
        int id = goods.get("id").getAsInt();
        int stype = goods.get("stype").getAsInt();
        int cost = goods.get("integral").getAsInt();
        String name = goods.get("name").getAsString() + (goods.has("count") ? goods.get("count").getAsString() : "");
        if (stype == 1 && exchangedToday(user, id)) {
            throw new Failure("201", "当天已经兑换");
        }
        if (user.integral < cost) {
            throw new Failure("201", "积分不足");
        }
        if (stype == 3 && user.phone.isEmpty()) {
            throw new Failure("201", "请先绑定手机号");
        }
        spend(user, 2, id, name, cost);
        JsonObject out = new JsonObject();
        out.addProperty("integral", user.integral);
        out.addProperty("exchange_msg", "兑换成功：" + name);
        out.addProperty("notice_msg", user.nick + "兑换了" + name);
        if (stype == 2) {
            LocalDateTime now = LocalDateTime.now();
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            out.addProperty("server_time", now.format(format));
            out.addProperty("ad_end_datetime", now.plusDays(goods.get("days").getAsInt()).format(format));
        }
        return out;
    }

    private int spinsToday(User user) {
        int count = 0;
        for (JsonObject row : user.consumeLog) {
            if (row.get("type").getAsInt() == 1 && today(row)) {
                count++;
            }
        }
        return count;
    }

    private static String prizeName(JsonObject prize) {
        return prize.get("name").getAsString() + (prize.has("count") ? "X" + prize.get("count").getAsString() : "");
    }

    /** The lottery wheel as the app's PointsLottery: eight prizes, the cost of a spin and today's spins. */
    private Object lottery(User user) {
        JsonObject lottery = lib.section("lottery");
        JsonObject out = new JsonObject();
        out.addProperty("integral", user == null ? 0 : user.integral);
        out.add("lottery_integral", lib.section("welfare").get("lottery_integral"));
        out.addProperty("lottery_count", user == null ? 0 : spinsToday(user));
        out.add("lottery_max_count", lottery.get("max_count"));
        out.add("notice", lottery.get("notice"));
        JsonArray goods = new JsonArray();
        for (JsonElement element : lottery.getAsJsonArray("goods")) {
            JsonObject prize = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "name", "count", "stype"}) {
                if (prize.has(field)) {
                    item.add(field, prize.get(field));
                }
            }
            item.addProperty("image", "/img/prize-" + prize.get("id").getAsInt() + ".png");
            goods.add(item);
        }
        out.add("lottery_goods", goods);
        return out;
    }

    /** A spin takes its points and picks a prize by weight; prizes of points are added at once. */
    private Object spin(Call c) {
        User user = accounts.loggedIn(c);
        JsonObject lottery = lib.section("lottery");
        int cost = lib.section("welfare").get("lottery_integral").getAsInt();
        if (spinsToday(user) >= lottery.get("max_count").getAsInt()) {
            throw new Failure("201", "当天抽奖次数已用完，请明天再来");
        }
        if (user.integral < cost) {
            throw new Failure("201", "积分不足");
        }
        JsonArray prizes = lottery.getAsJsonArray("goods");
        int total = 0;
        for (JsonElement element : prizes) {
            total += element.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = RANDOM.nextInt(total);
        JsonObject prize = null;
        for (JsonElement element : prizes) {
            prize = element.getAsJsonObject();
            pick -= prize.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        String name = prizeName(prize);
        spend(user, 1, prize.get("id").getAsInt(), name, cost);
        if (prize.get("integral").getAsInt() > 0) {
            user.addIntegral(prize.get("integral").getAsInt(), "抽中" + name);
        }
        JsonObject out = new JsonObject();
        out.addProperty("goods_id", prize.get("id").getAsInt());
        out.addProperty("integral", user.integral);
        out.addProperty("lottery_integral", cost);
        out.addProperty("exchange_msg", "恭喜抽中" + name);
        out.addProperty("notice_msg", user.nick + "抽中了" + name);
        return out;
    }

    /** The invitation page as the app's InvalitationBean; a visitor has no code. */
    private Object invitation(Call c, User user) {
        JsonObject invitation = lib.section("invitation");
        JsonObject out = new JsonObject();
        for (String field : new String[]{"title", "activity", "integral", "skill", "statement", "rule"}) {
            out.add(field, invitation.get(field));
        }
        out.addProperty("activity_url", c.origin + "/my/h5/invitation.html");
        out.addProperty("friends", user == null ? 0 : lib.invitationCount(user));
        out.addProperty("invitation_code", user == null ? 0 : user.invitationCode);
        JsonObject process = new JsonObject();
        process.add("msg", invitation.get("process"));
        out.add("process", process);
        return out;
    }

    /** The web page of the invitation activity that the app opens to share it. */
    private Raw invitationPage() {
        JsonObject invitation = lib.section("invitation");
        String html = "<html><body><h1>" + invitation.get("title").getAsString() + "</h1><p>"
                + invitation.get("activity").getAsString() + "</p><p>" + invitation.get("process").getAsString() + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object invitedUsers(Call c) {
        User user = accounts.loggedIn(c);
        List<JsonObject> rows = new ArrayList<>();
        for (User other : lib.users.values()) {
            if (other.masterUserId == user.id) {
                JsonObject row = new JsonObject();
                row.addProperty("nick", other.nick);
                row.addProperty("avatar", "/avatar/" + other.id + ".png");
                row.addProperty("created_at", joined.getOrDefault(other.id, ""));
                rows.add(0, row);
            }
        }
        return page(c, rows);
    }

    /**
     * Binds the inviter of a code (5 to 10 characters, not the user's own, once) and gives the inviter its points; fttg
     * is set when the code is good, which is what the app rewards on (a visitor's code is bound after login).
     */
    private Object bindInviter(Call c) {
        String code = c.param("code");
        if (code.length() < 5 || code.length() > 10) {
            throw new Failure("201", "请输入5-10位邀请码");
        }
        User master = code.matches("\\d+") ? lib.findInvitationCode(Integer.parseInt(code)) : null;
        if (master == null) {
            throw new Failure("201", "邀请码不存在");
        }
        User user = accounts.user(c);
        if (user != null) {
            if (master == user) {
                throw new Failure("201", "不能绑定自己的邀请码");
            }
            if (user.masterUserId != 0) {
                throw new Failure("201", "您已经绑定过邀请码了");
            }
            user.masterUserId = master.id;
            user.novice.merge(20, 1, Math::max);
            joined.put(user.id, Library.now());
            master.addIntegral(lib.section("invitation").get("integral").getAsInt(), "邀请好友" + user.nick);
        }
        Done done = new Done("绑定成功");
        done.fields.addProperty("fttg", String.valueOf(master.invitationCode));
        return done;
    }

    static void addGold(User user, int gold, String form, String createdAt) {
        user.gold += gold;
        JsonObject row = new JsonObject();
        row.addProperty("form", form);
        row.addProperty("aas", gold < 0 ? 2 : 1);
        row.addProperty("gold", Math.abs(gold));
        row.addProperty("balance", user.gold);
        row.addProperty("created_at", createdAt);
        user.goldLog.add(row);
    }

    private static JsonObject wallet(User user) {
        JsonObject out = new JsonObject();
        out.addProperty("gold", user.gold);
        return out;
    }

    /** Gold per yuan, as the wallet menu of the app configuration gives it. */
    private int exchangeRatio() {
        for (JsonElement element : lib.section("config").getAsJsonArray("fissions")) {
            if (element.getAsJsonObject().get("scheme").getAsInt() == 3) {
                return element.getAsJsonObject().getAsJsonObject("fission_data").get("exchange_ratio").getAsInt();
            }
        }
        throw new IllegalStateException("no wallet in config.fissions");
    }

    /** Withdraws gold to the account given; the request waits for review. */
    private Object withdraw(Call c) {
        User user = accounts.loggedIn(c);
        int gold = c.intParam("gold", 0);
        if (c.param("account").isEmpty() || c.param("name").isEmpty()) {
            throw new Failure("201", "请先设置到账方式");
        }
        if (gold <= 0) {
            throw new Failure("201", "请输入正确的提现金额");
        }
        if (gold > user.gold) {
            throw new Failure("201", "提现金额超过目前可提现金额!");
        }
        addGold(user, -gold, "提现", Library.now());
        JsonObject row = new JsonObject();
        row.addProperty("account", c.param("account"));
        row.addProperty("created_at", Library.now());
        row.addProperty("money", String.format("%.2f", gold / (double) exchangeRatio()));
        row.addProperty("total_money", String.format("%.2f", gold / (double) exchangeRatio()));
        row.addProperty("msg", "审核中");
        row.addProperty("state", 0);
        user.withdrawLog.add(row);
        return wallet(user);
    }
}
