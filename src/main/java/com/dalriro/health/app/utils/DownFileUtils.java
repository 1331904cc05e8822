/*
 * Saves a downloaded OkHttp ResponseBody to disk and derives a file name and extension from its
 * URL. getFileNameFromUrl takes the text after the last slash and falls back to a timestamp, and
 * getFileExtension takes the text after the last dot of that name. writeToFile streams the body to
 * the given path.
 */
package com.dalriro.health.app.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownFileUtils {

    /**
     * With no dot the whole name is returned, since lastIndexOf gives -1 and the substring starts
     * at 0; "a/report.pdf" gives "pdf" and "a/report" gives "report".
     */
    public static String getFileExtension(String url) {
        return getFileNameFromUrl(url).substring(
                getFileNameFromUrl(url).lastIndexOf(".") + 1);
    }

    public static String getFileNameFromUrl(String url) {
        String result = null;
        try {
            String name = url.substring(url.lastIndexOf("/") + 1);
            result = name;
        } finally {
            // A URL ending in a slash leaves an empty name, so the current time in milliseconds
            // becomes the name instead.
            if (TextUtils.isEmpty(result)) {
                result = String.valueOf(System.currentTimeMillis());
            }
        }
        return result;
    }

    /**
     * Returns the canonical path on success, or an empty string if opening, copying or resolving
     * the file throws IOException.
     */
    public static String writeToFile(ResponseBody body, String filePath) {
        File file = new File(filePath);
        try(OutputStream output = new FileOutputStream(file)) {
            InputStream input = body.byteStream();
            try {
                byte[] fileBuffer = new byte[4096];
                // Used only in the progress log, so an unknown length does not stop the copy.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                while (true) {
                    int read = input.read(fileBuffer);

                    if (read == -1) {
                        break;
                    }

                    output.write(fileBuffer, 0, read);

                    fileSizeDownloaded += read;

                    LogUtils.debug("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                output.flush();
                return file.getCanonicalPath();
            } catch (IOException e) {
                return "";
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        LogUtils.error(e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            return "";
        }
    }
}
