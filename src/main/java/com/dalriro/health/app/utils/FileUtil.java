package com.dalriro.health.app.utils;

import okhttp3.ResponseBody;

/**
 * File helpers under the name some callers use; the work is DownFileUtils'.
 */
public class FileUtil extends DownFileUtils {

    public static String writeResponseBody(ResponseBody body, String filePath) {
        return writeToFile(body, filePath);
    }

    public static String saveResponseBody(ResponseBody body, String filePath) {
        return writeToFile(body, filePath);
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }
}
