// Stand-in for the backend's membership calls (the app's ApiService): VIP status, products, orders and their payment,
// coin tasks and records, free VIP time; and the promotion page with its JS bridge calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Library.User;
import backend.Router.Call;
import backend.Router.Failure;
import backend.Router.Raw;

final class MembershipEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** MembershipPayType: 1 a payment provider (cash), 2 the user's coins. */
    private static final int PAY_THIRD = 1;
    private static final int PAY_COIN = 2;

    private final Library lib;
    private final Endpoints accounts;
    /** user id to its membership: level, free_vip_seconds, read_seconds, today_read_seconds, coins. */
    private final Map<Integer, JsonObject> members = new HashMap<>();
    /** order number to its order: order_no, payment_type, product_id, user_id, paid. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** user id to its coin transactions, the latest first. */
    private final Map<Integer, List<JsonObject>> transactions = new HashMap<>();
    /** User-Agent to the free VIP of a visitor: can_participate, can_use, seconds. */
    private final Map<String, JsonObject> visitors = new HashMap<>();

    MembershipEndpoints(Library lib) {
        this.lib = lib;
        this.accounts = new Endpoints(lib);
        for (JsonElement element : lib.section("membership").getAsJsonArray("members")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            members.put(row.get("user_id").getAsInt(), row);
        }
    }

    void register(Router r) {
        r.on("my", "/v1/membership/info.api", c -> member(accounts.loggedIn(c)));
        r.on("my", "/v1/membership/products.api", this::products);
        r.on("my", "/v1/membership/order/create.api", this::createOrder);
        r.on("my", "/v1/membership/order/pay.api", this::pay);
        r.on("my", "/v1/membership/order/list.api", this::orderList);
        r.on("my", "/v1/membership/free_vip/consume.api", this::consumeFreeVip);
        r.on("my", "/v1/membership/unlogin_free_vip/info.api", c -> visitor(c));
        r.on("my", "/v1/membership/unlogin_free_vip/participate.api", this::participateVisitor);
        r.on("my", "/v1/membership/unlogin_free_vip/consume.api", this::consumeVisitor);
        r.on("my", "/v1/coin/transactions.api", this::coinRecords);
        r.on("my", "/v1/coin/tasks.api", this::tasks);
        r.on("my", "/v1/coin/task/participate.api", this::participateTask);
        r.on("my", "/v1/coin/task/check.api", this::checkTasks);
        r.on("conf", "/h5/{page}", this::page);
    }

    private JsonObject member(User user) {
        return members.computeIfAbsent(user.id, id -> {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.addProperty("level", 0);
            row.addProperty("free_vip_seconds", 0);
            row.addProperty("read_seconds", 0);
            row.addProperty("today_read_seconds", 0);
            row.addProperty("coins", 0);
            return row;
        });
    }

    private static JsonObject byId(JsonArray rows, int id) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** pay_mode "cash" or "coins": the products sold for money or for coins. */
    private Object products(Call c) {
        String mode = c.param("pay_mode");
        if (!mode.equals("cash") && !mode.equals("coins")) {
            throw new Failure("201", "参数错误");
        }
        JsonArray products = lib.section("membership").getAsJsonObject("products").getAsJsonArray(mode);
        JsonObject list = new JsonObject();
        list.addProperty("total", products.size());
        list.add("products", products);
        return list;
    }

    private Object createOrder(Call c) {
        User user = accounts.loggedIn(c);
        int payType = c.intParam("payment_type", 0);
        String mode = payType == PAY_THIRD ? "cash" : payType == PAY_COIN ? "coins" : null;
        if (mode == null) {
            throw new Failure("201", "支付方式错误");
        }
        JsonObject product = byId(lib.section("membership").getAsJsonObject("products").getAsJsonArray(mode), c.intParam("product_id", 0));
        if (product == null || c.intParam("count", 0) < 1) {
            throw new Failure("201", "商品不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "VIP" + user.id + "-" + (orders.size() + 1));
        order.addProperty("payment_type", payType);
        order.addProperty("product_id", product.get("id").getAsInt());
        order.addProperty("user_id", user.id);
        order.addProperty("paid", false);
        order.addProperty("created_at", LocalDateTime.now().format(TIME));
        orders.put(order.get("order_no").getAsString(), order);
        return order;
    }

    /** Coins pay at once; a cash order gets the provider's page and stays unpaid until the provider reports it. */
    private Object pay(Call c) {
        User user = accounts.loggedIn(c);
        JsonObject order = orders.get(c.param("order_no"));
        if (order == null || order.get("user_id").getAsInt() != user.id) {
            throw new Failure("201", "订单不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("payment_no", order.get("order_no").getAsString());
        if (order.get("paid").getAsBoolean()) {
            throw new Failure("201", "订单已支付");
        }
        if (order.get("payment_type").getAsInt() == PAY_THIRD) {
            info.addProperty("success", false);
            info.addProperty("message", "待支付");
            info.addProperty("pay_url", c.origin + "/conf/h5/pay.html?order_no=" + order.get("order_no").getAsString());
            return info;
        }
        JsonObject product = byId(lib.section("membership").getAsJsonObject("products").getAsJsonArray("coins"), order.get("product_id").getAsInt());
        JsonObject member = member(user);
        int coins = member.get("coins").getAsInt() - product.get("coins").getAsInt();
        if (coins < 0) {
            info.addProperty("success", false);
            info.addProperty("message", "金币不足");
            return info;
        }
        member.addProperty("coins", coins);
        record(user.id, order.get("order_no").getAsString(), -product.get("coins").getAsInt(), coins, "兑换" + product.get("name").getAsString());
        markPaid(order);
        info.addProperty("success", true);
        info.addProperty("message", "兑换成功");
        return info;
    }

    /** The payment provider's report that a cash order was paid: the user becomes VIP. */
    boolean paid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null || order.get("paid").getAsBoolean()) {
            return false;
        }
        markPaid(order);
        return true;
    }

    private void markPaid(JsonObject order) {
        order.addProperty("paid", true);
        JsonObject member = members.get(order.get("user_id").getAsInt());
        member.addProperty("level", Math.max(1, member.get("level").getAsInt()));
    }

    private Object orderList(Call c) {
        User user = accounts.loggedIn(c);
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.get("user_id").getAsInt() == user.id) {
                list.add(order);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", list.size());
        out.add("orders", list);
        return out;
    }

    private void record(int userId, String orderNo, int coins, int balance, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("order_no", orderNo);
        row.addProperty("type", coins < 0 ? 2 : 1);
        row.addProperty("coins", coins);
        row.addProperty("balance", balance);
        row.addProperty("remark", remark);
        row.addProperty("created_at", LocalDateTime.now().format(TIME));
        transactions.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, row);
    }

    private Object coinRecords(Call c) {
        List<JsonObject> rows = transactions.getOrDefault(accounts.loggedIn(c).id, List.of());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("total", list.size());
        out.add("transactions", list);
        return out;
    }

    /** seconds: the free VIP seconds used since the last report. */
    private Object consumeFreeVip(Call c) {
        JsonObject member = member(accounts.loggedIn(c));
        int left = Math.max(0, member.get("free_vip_seconds").getAsInt() - Math.max(0, c.intParam("seconds", 0)));
        member.addProperty("free_vip_seconds", left);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("remaining_seconds", left);
        return out;
    }

    /** A visitor is known by the User-Agent the app sends. */
    private JsonObject visitor(Call c) {
        return visitors.computeIfAbsent(c.header("user-agent"), d -> {
            JsonObject row = new JsonObject();
            row.addProperty("can_participate", true);
            row.addProperty("can_use", false);
            row.addProperty("seconds", 0);
            row.addProperty("pseconds", lib.section("membership").get("visitor_seconds").getAsInt());
            return row;
        });
    }

    private Object participateVisitor(Call c) {
        JsonObject row = visitor(c);
        if (!row.get("can_participate").getAsBoolean()) {
            throw new Failure("201", "已参与过免费会员活动");
        }
        row.addProperty("can_participate", false);
        row.addProperty("can_use", true);
        row.addProperty("seconds", row.get("pseconds").getAsInt());
        return row;
    }

    private Object consumeVisitor(Call c) {
        JsonObject row = visitor(c);
        int left = Math.max(0, row.get("seconds").getAsInt() - Math.max(0, c.intParam("seconds", 0)));
        row.addProperty("seconds", left);
        row.addProperty("can_use", left > 0);
        return row;
    }

    private Object tasks(Call c) {
        JsonArray tasks = lib.section("membership").getAsJsonArray("tasks");
        if (c.param("type").isEmpty()) {
            return tasks;
        }
        JsonArray out = new JsonArray();
        for (JsonElement task : tasks) {
            if (task.getAsJsonObject().get("type").getAsInt() == c.intParam("type", 0)) {
                out.add(task);
            }
        }
        return out;
    }

    /** ids: a JSON array of task ids; a task can be done once a day, its activity id is the task id. */
    private Object checkTasks(Call c) {
        User user = accounts.loggedIn(c);
        JsonArray out = new JsonArray();
        for (String id : c.param("ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
            JsonObject task = id.matches("\\d+") ? byId(lib.section("membership").getAsJsonArray("tasks"), Integer.parseInt(id)) : null;
            JsonObject row = new JsonObject();
            boolean open = task != null && !doneToday(user.id, task.get("id").getAsInt());
            row.addProperty("activity_id", task == null ? -1 : task.get("id").getAsInt());
            row.addProperty("can_participate", open);
            row.addProperty("message", task == null ? "活动不存在" : open ? "" : "今日已完成");
            out.add(row);
        }
        return out;
    }

    private boolean doneToday(int userId, int taskId) {
        String today = LocalDateTime.now().format(TIME).substring(0, 10);
        for (JsonObject row : transactions.getOrDefault(userId, List.of())) {
            if (row.get("order_no").getAsString().equals("TASK" + taskId) && row.get("created_at").getAsString().startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private Object participateTask(Call c) {
        User user = accounts.loggedIn(c);
        // the promotion page's networkBridge sends each field as a list: id=[1]
        String id = c.param("id").replaceAll("[\\[\\]\\s]", "");
        JsonObject task = id.matches("\\d+") ? byId(lib.section("membership").getAsJsonArray("tasks"), Integer.parseInt(id)) : null;
        JsonObject out = new JsonObject();
        if (task == null || doneToday(user.id, task.get("id").getAsInt())) {
            out.addProperty("success", false);
            out.addProperty("message", task == null ? "活动不存在" : "今日已完成");
            return out;
        }
        JsonObject member = member(user);
        int coins = member.get("coins").getAsInt() + task.get("coins").getAsInt();
        member.addProperty("coins", coins);
        record(user.id, "TASK" + task.get("id").getAsInt(), task.get("coins").getAsInt(), coins, task.get("name").getAsString());
        out.addProperty("success", true);
        out.addProperty("message", "获得" + task.get("coins").getAsInt() + "金币");
        return out;
    }

    /** The promotion and pay pages: HTML from data.json "membership" "pages". */
    private Object page(Call c) {
        JsonElement html = lib.section("membership").getAsJsonObject("pages").get(c.param("page"));
        if (html == null) {
            throw new Failure("404", "页面不存在");
        }
        return new Raw("text/html;charset=utf-8", html.getAsString().getBytes(StandardCharsets.UTF_8));
    }
}
