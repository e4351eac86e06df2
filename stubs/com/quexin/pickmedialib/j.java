// Stand-in for the media picker's file helper (com.quexin.pickmedialib): makes sure a folder exists.
package com.quexin.pickmedialib;

import java.io.File;

public class j {
    /** Creates the folder if missing; returns its path. */
    public static String b(String path) {
        new File(path).mkdirs();
        return path;
    }
}
