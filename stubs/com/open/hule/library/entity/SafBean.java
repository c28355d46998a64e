// Stand-in for the AppUpdate library (com.open.hule.library): what to do after an update when the app cannot install it itself (1 install the file, 2 open the migration package, other: download again).
package com.open.hule.library.entity;

import java.io.File;
import java.io.Serializable;

public class SafBean implements Serializable {
    private final int type;
    private final File file;
    private final String migration_package;

    public SafBean(int type, File file, String migration_package) {
        this.type = type;
        this.file = file;
        this.migration_package = migration_package;
    }

    public int getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public String getMigration_package() {
        return migration_package;
    }
}
