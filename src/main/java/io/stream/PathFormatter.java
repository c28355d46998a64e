/*
 * Builds one line naming a file, an optional target file and an optional message, for example "a
 * -> b: msg".
 */
package io.stream;

import java.io.File;

public abstract class PathFormatter {
    public static final String describe(File file1, File file2, String str){
        return PathFormatter.buildDescription(file1, file2, str);
    }

    private static final String buildDescription(File file1, File file2, String str){
        // file1 must not be null; a null file2 or str just drops its part.
        StringBuilder strBld = new StringBuilder(file1.toString());
        if(file2 != null)
            strBld.append(" -> " + file2);
        if(str != null)
            strBld.append(": " + str);
        return strBld.toString();
    }
}
