// Stand-in for the AppUpdate library (com.open.hule.library): an updater error's code and description.
package com.open.hule.library.entity;

public class UpdaterErrorCode {
    private final String code;
    private final String description;

    public UpdaterErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
