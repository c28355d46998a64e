// Stand-in for the Kuaishou commercial logger (com.kwai.adclient.kscommerciallogger.model): one log event.
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONObject;

/**
 * Holds a logger event's fields as given and stamps its creation time in milliseconds. toString
 * prints the category's and type's strings, or null where either is missing.
 */
public class LogEvent {
    private final String tag;
    private final Category category;
    private final Type type;
    private final JSONObject payload;
    private final JSONObject extraData;
    private final long timestamp = System.currentTimeMillis();

    public LogEvent(String tag, Category category, Type type, JSONObject payload, JSONObject extraData) {
        this.tag = tag;
        this.category = category;
        this.type = type;
        this.payload = payload;
        this.extraData = extraData;
    }

    public String getTag() {
        return tag;
    }

    public Category getCategory() {
        return category;
    }

    public Type getType() {
        return type;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "LogEvent{tag=" + tag + ", category=" + (category == null ? null : category.value)
                + ", type=" + (type == null ? null : type.getValue()) + ", timestamp=" + timestamp
                + ", payload=" + payload + ", extraData=" + extraData + "}";
    }

    public static class Category {
        public final String value;

        public Category(String value) {
            this.value = value;
        }
    }

    public static class Type {
        private final String value;

        public Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
