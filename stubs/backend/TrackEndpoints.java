// Stand-in for the backend's report calls that the app reads nothing back from: tracking events (TrackApi), the install and attribution callbacks, Umeng events and request stats (AppApi).
package backend;

import java.util.HashMap;
import java.util.Map;

import backend.Router.Call;
import backend.Router.Failure;

final class TrackEndpoints {

    private final Library lib;

    TrackEndpoints(Library lib) {
        this.lib = lib;
    }

    void register(Router r) {
        r.on("my", "/v1/track.api", this::track);
        r.on("my", "/v1/api/request-stats.api", this::keep);
        r.on("my", "/v2/um_log_event.api", this::keep);
        r.on("my", "/v2/smcallback.api", this::keep);
        r.on("you", "/v2/baidu_callback.api", this::keep);
    }

    /** A tracking event names its action. */
    private Object track(Call c) {
        if (c.param("action").isEmpty()) {
            throw new Failure("201", "缺少参数action");
        }
        return keep(c);
    }

    private Object keep(Call c) {
        Map<String, String> report = new HashMap<>(c.params);
        report.put("path", c.path);
        lib.reports.add(report);
        return null;
    }
}
