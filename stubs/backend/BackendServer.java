// Stand-in for the app's own backend: its HTTP API and the DNS TXT records that name its domains, on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.Router.Call;
import backend.Router.Done;
import backend.Router.Failure;
import backend.Router.Handler;
import backend.Router.Raw;

public final class BackendServer {

    /** The backend slots in the order of the "new-configtest" list; xN are unused slots. */
    private static final String[] SLOTS = {"conf", "my", "you", "book", "catalog", "chapter", "s", "avatar", "res",
            "x9", "comic_cover_res", "x11", "x12", "x13", "ad", "ads-api", "l"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Library library = Library.load();
    private final Router router = new Router();
    private final MembershipEndpoints membership = new MembershipEndpoints(library);
    private HttpServer http;
    private DatagramSocket dns;
    private ExecutorService executor;

    private BackendServer() {
        new Endpoints(library).register(router);
        new ShelfEndpoints(library).register(router);
        new DetailEndpoints(library).register(router);
        new StoreEndpoints(library).register(router);
        new MineEndpoints(library).register(router);
        new WelfareEndpoints(library).register(router);
        new ReaderEndpoints(library).register(router);
        new TrackEndpoints(library).register(router);
        membership.register(router);
        new AdEndpoints(library).register(router);
    }

    /** Binds the HTTP server and the UDP DNS responder on one free port of 127.0.0.1. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            for (int attempt = 0; server.dns == null; attempt++) {
                server.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                try {
                    // The DNS responder listens for UDP on the same port the HTTP server was
                    // given, not on port 53 where DNS servers normally answer, so a resolver must
                    // be sent to this port to read the TXT records. If that UDP port is already
                    // taken, the HTTP server is stopped and the loop tries a new port. After 21
                    // tries (attempt 0 to 20) it gives up with the BindException.
                    server.dns = new DatagramSocket(new InetSocketAddress(loopback, server.http.getAddress().getPort()));
                } catch (BindException e) {
                    server.http.stop(0);
                    if (attempt == 20) {
                        throw e;
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.http.createContext("/", server::serve);
        server.http.setExecutor(server.executor);
        server.http.start();
        String host = "127.0.0.1:" + server.port();
        server.executor.execute(new DnsResponder(server.dns, Map.of(
                "new-configtest", server.domainList(), "d", host, "api", host)));
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        dns.close();
        executor.shutdownNow();
    }

    /** The base URL of each slot, comma-separated: the "new-configtest" TXT text. */
    public String domainList() {
        List<String> urls = new ArrayList<>();
        for (String slot : SLOTS) {
            urls.add("http://127.0.0.1:" + port() + "/" + slot);
        }
        return String.join(",", urls);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String[] parts = Router.split(exchange.getRequestURI().getPath());
            String slot = parts.length == 0 ? "" : parts[0];
            String path = parts.length == 0 ? "/" : "/" + String.join("/", List.of(parts).subList(1, parts.length));
            Call call = new Call(slot, path, "http://127.0.0.1:" + port());
            exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(), values.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery(), call);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), call);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9), exchange.getRequestBody().readAllBytes(), call);
            }

            int status = 200;
            Object result;
            Handler handler = router.find(call);
            try {
                if (handler == null) {
                    throw new Failure("404", "接口不存在");
                }
                synchronized (library) {
                    result = handler.handle(call);
                }
                if (result instanceof Done) {
                    JsonObject answer = envelope("200", ((Done) result).msg, null);
                    ((Done) result).fields.entrySet().forEach(field -> answer.add(field.getKey(), field.getValue()));
                    result = answer;
                } else if (!(result instanceof Raw)) {
                    result = envelope("200", "success", result);
                }
            } catch (Failure failure) {
                status = failure.code.equals("404") ? 404 : 200;
                result = envelope(failure.code, failure.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                result = envelope("500", "服务器开小差了，请稍后再试", null);
            }

            byte[] body;
            if (result instanceof Raw) {
                exchange.getResponseHeaders().set("Content-Type", ((Raw) result).type);
                body = ((Raw) result).body;
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                body = gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** The app's BaseModel: BaseResponse (msg, code) plus data. */
    private JsonObject envelope(String code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return out;
    }

    /** Each part with a filename goes to call.files, each other part to call.params. */
    private static void parseMultipart(String boundary, byte[] body, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            int name = head.indexOf("name=\"");
            if (head.contains("filename=")) {
                call.files.add(content);
            } else if (name >= 0) {
                call.params.put(head.substring(name + 6, head.indexOf('"', name + 6)), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** The last verification code sent to a phone or email for a type (2 register, 4 bind phone, 5 reset password). */
    public String sentCode(int type, String account) {
        synchronized (library) {
            return library.codes.get(type + ":" + account.toLowerCase());
        }
    }

    /** Publishes the version codes of the app's channel (the app version's version_data), as the backend's operators do. */
    public void publishVersions(int... codes) {
        synchronized (library) {
            JsonArray list = new JsonArray();
            for (int code : codes) {
                list.add(code);
            }
            library.section("app").add("version_data", list);
        }
    }

    /** The reports the app sent to the path (e.g. "/v1/track.api"), each as its form fields, the first first. */
    public List<Map<String, String>> reports(String path) {
        synchronized (library) {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> report : library.reports) {
                if (path.equals(report.get("path"))) {
                    found.add(report);
                }
            }
            return found;
        }
    }

    /** What the payment provider reports to the server once a cash order is paid; only tests report it. */
    public boolean orderPaid(String orderNo) {
        synchronized (library) {
            return membership.paid(orderNo);
        }
    }

    /** A user's shelf at the stand-in: book id to its entry (is_top, is_fatten), in the order added. */
    public Map<Integer, String> shelf(int userId) {
        synchronized (library) {
            Map<Integer, String> out = new LinkedHashMap<>();
            library.users.get(userId).shelf.forEach((id, entry) -> out.put(id, entry.toString()));
            return out;
        }
    }

    private static void parseForm(String form, Call call) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            call.params.put(name, value);
        }
    }
}
