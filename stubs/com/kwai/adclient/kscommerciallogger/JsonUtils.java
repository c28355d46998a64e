// Stand-in for the Kuaishou commercial logger (com.kwai.adclient.kscommerciallogger): its JSON helper.
package com.kwai.adclient.kscommerciallogger;

import org.json.JSONObject;

final class JsonUtils {

    private JsonUtils() {
    }

    static String stringify(JSONObject object) {
        return object == null ? "" : object.toString();
    }
}
