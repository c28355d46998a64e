// Stand-in for the backend's request routing: finds the endpoint for "/<slot>/<path>" and hands it the request.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        Object handle(Call call);
    }

    /** An answer with another code than "200"; msg is shown by the app. */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answer with no data and a message that the app shows. */
    static final class Done {
        final String msg;
        /** Fields the answer carries beside code and msg, for calls that read their own there. */
        final JsonObject fields = new JsonObject();

        Done(String msg) {
            this.msg = msg;
        }
    }

    /** A non-JSON answer (images), sent as it is. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final class Call {
        final String slot;
        final String path;
        final String origin;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        /** The file parts of a multipart body, in order. */
        final List<byte[]> files = new ArrayList<>();

        Call(String slot, String path, String origin) {
            this.slot = slot;
            this.path = path;
            this.origin = origin;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value.trim();
        }
    }

    private static final class Route {
        final List<String> slots;
        final String[] segments;
        final Handler handler;

        Route(List<String> slots, String[] segments, Handler handler) {
            this.slots = slots;
            this.segments = segments;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /**
     * slots is one key or several joined by commas ("res,avatar"); in pattern a segment "{name}" takes one path
     * segment into the param name, and a last segment "{name*}" takes the rest of the path.
     */
    void on(String slots, String pattern, Handler handler) {
        routes.add(new Route(List.of(slots.split(",")), split(pattern), handler));
    }

    Handler find(Call call) {
        String[] parts = split(call.path);
        for (Route route : routes) {
            if (!route.slots.contains(call.slot)) {
                continue;
            }
            Map<String, String> found = match(route.segments, parts);
            if (found != null) {
                call.params.putAll(found);
                return route.handler;
            }
        }
        return null;
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String segment = pattern[i];
            if (segment.startsWith("{") && segment.endsWith("*}")) {
                if (i >= parts.length) {
                    return null;
                }
                found.put(segment.substring(1, segment.length() - 2), String.join("/", List.of(parts).subList(i, parts.length)));
                return found;
            }
            if (i >= parts.length) {
                return null;
            }
            if (segment.startsWith("{") && segment.endsWith("}")) {
                found.put(segment.substring(1, segment.length() - 1), parts[i]);
            } else if (!segment.equals(parts[i])) {
                return null;
            }
        }
        return pattern.length == parts.length ? found : null;
    }
}
