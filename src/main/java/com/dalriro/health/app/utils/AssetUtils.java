/*
 * Static helpers for asset text, file extensions, MD5 and Base64, zip extraction, copying picked
 * content, deletion, app storage directories and sizes. The asset readers share readStream, every
 * size query ends in the recursive getDirSize, and deletion ends in the recursive
 * deleteRecursively. Failures mostly come back as an empty string, null or zero instead of an
 * exception; unzip is the exception and throws IOException. Many public methods only forward to
 * one implementation, so a change in behaviour belongs in readAsset, getDirSize, getPathSize or
 * getExternalDir.
 */
package com.dalriro.health.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 资产与文件工具：读 assets 文本、文件扩展名/MD5/Base64、解压、删除、目录与大小。
 */
public class AssetUtils {

    /**
     * 读取 assets 下的文本文件；读不到时返回空串。
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream whether reading succeeds or throws;
        // readStream leaves closing to its caller.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in, "utf-8").toString();
        } catch (IOException e) {
            // A missing asset and a read failure both end here, so callers cannot tell an absent
            // file from an empty one.
            return "";
        }
    }

    /**
     * Alias of readAsset, including its empty-string result on failure; the next two methods are
     * the same.
     */
    public static String readAssetToString(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    public static String readAssetString(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    public static String readAssetFile(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    /**
     * Decodes the whole stream with charsetName in 4096-char chunks; the reader is not closed
     * here, so the caller keeps ownership of the stream, as readAsset shows.
     */
    public static StringBuilder readStream(InputStream in, String charsetName) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charsetName));
        char[] buffer = new char[4096];
        int n;
        // A read may fill only part of the buffer, so just the n chars it returned are appended;
        // -1 marks end of stream.
        while ((n = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, n);
        }
        return builder;
    }

    /**
     * 扩展名（不含点）；没有时返回空串。
     */
    public static String getFileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separatorChar);
        // Examples: "/a/b.txt" gives "txt"; "/a.d/file" has its last dot before the last
        // separator, so it gives ""; "/a/b." gives "" because nothing follows the dot.
        if (dot == -1 || sep >= dot) return "";
        return filePath.substring(dot + 1);
    }

    /**
     * 文件内容的 MD5（小写十六进制）；文件不存在或读失败时返回 null。
     */
    public static String getFileMd5(File file) {
        // Directories and missing files fail isFile, so they give null rather than a hash.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is fed to the digest in 8192-byte blocks, so it never has to fit in memory
            // at once.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each byte to two lowercase hex digits, so the 16-byte MD5 always
                // becomes 32 characters; Locale.US keeps the digits ASCII.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, a read error or an unavailable algorithm alike, gives null.
            return null;
        }
    }

    /**
     * 把 zip 解压到 destDirPath；条目不能逃出目标目录。
     */
    public static void unzip(File zipFile, String destDirPath) throws IOException {
        File destDir = new File(destDirPath);
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("cannot create " + destDirPath);
        }
        // The trailing separator makes the prefix test reject a sibling: with target "/data/out",
        // an entry resolving to "/data/out2/x" does not start with "/data/out/".
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                // Canonical paths resolve ".." and symlinks, so an entry named "../x" lands
                // outside the target and stops the whole extraction with an IOException; entries
                // written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // A directory entry only creates the folder; parents of file entries are also
                    // created below, because a file may come before its directory entry.
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // zis.read returns -1 at the end of the current entry, not of the archive, so
                    // this loop copies exactly one entry; an existing file at that path is
                    // overwritten.
                    while ((n = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * 删除 dirPath 下 filter 接受的文件和目录（目录连同内容）。
     */
    public static void deleteFiles(String dirPath, FileFilter filter) {
        // A null or empty path, a missing path or a plain file all return here without deleting
        // anything.
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) return;
        // The filter sees only direct children; a directory it accepts is removed with all its
        // contents, whatever the filter would say about them.
        File[] files = dir.listFiles(filter);
        if (files == null) return;
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    /**
     * Children are deleted before their parent because File.delete cannot remove a non-empty
     * directory; listFiles gives null for a plain file, which ends the recursion. Delete results
     * are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    /**
     * file: 直接取路径；content: 复制到缓存目录后返回副本的路径。
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // file: URIs are used as they are; any other scheme, such as content:, is copied into the
        // cache directory.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // Fallback name when the provider reports no usable display name; the timestamp makes
        // repeated picks unlikely to share a name.
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String display = index >= 0 ? cursor.getString(index) : null;
                // Only the last path segment is kept and "." or ".." are refused, so the copy
                // stays directly in the cache directory: "dir/photo.jpg" becomes "photo.jpg".
                if (display != null) display = new File(display).getName();
                if (!TextUtils.isEmpty(display) && !".".equals(display) && !"..".equals(display)) name = display;
            }
        } catch (Exception ignored) {
        }
        // An earlier copy with the same name in the cache is overwritten.
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String fileToBase64(String filePath) {
        return fileToBase64(new File(filePath));
    }

    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from file.length() before reading; one read may return fewer
            // bytes than asked, so the loop continues and off counts what actually arrived, and
            // only those bytes are encoded.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) off += n;
            // NO_WRAP yields one line with no line breaks.
            return Base64.encodeToString(bytes, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    public static File getFileByPath(String filePath) {
        // Null or empty gives null, which deleteFiles and getDirSize treat as nothing there.
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /**
     * 外部存储的应用专属目录（如 Environment.DIRECTORY_MOVIES）；不可用时退回内部 files 目录。
     */
    public static File getExternalDir(Context context, String type) {
        // getExternalFilesDir returns null when shared storage is unavailable; type then becomes a
        // subfolder of the internal files directory.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) dir = new File(context.getFilesDir(), type);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * Alias of getExternalDir, so it may also return external storage.
     */
    public static File getFilesDir(Context context, String type) {
        return getExternalDir(context, type);
    }

    public static File getCacheDirectory(Context context, String type) {
        // Same fallback as getExternalDir, but here type is always a subfolder of whichever cache
        // root was chosen.
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, type);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * 文件或目录（含子项）的字节数；不存在时为 0。
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) return 0;
        // The recursion ends at plain files; a directory's size is the sum of every file beneath
        // it, and directory entries add nothing themselves.
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles gives null for an unreadable directory, and that subtree then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getDirSize(child);
        }
        return size;
    }

    public static long getPathSize(String path) {
        return getDirSize(getFileByPath(path));
    }

    /**
     * This method and the three after it are aliases with the same results as getDirSize or
     * getPathSize.
     */
    public static long sizeOfFile(File file) {
        return getDirSize(file);
    }

    public static long getSize(File file) {
        return getDirSize(file);
    }

    public static long sizeOfPath(String path) {
        return getPathSize(path);
    }

    public static long getSizeOf(String path) {
        return getPathSize(path);
    }

    /**
     * 字节数转为 B/KB/MB/GB 文本，保留两位小数。
     */
    public static String formatSize(long size) {
        // Each unit is 1024 of the one below: 1023 stays "1023B", 1536 gives "1.50KB", 1048576
        // gives "1.00MB"; Locale.US forces a dot as the decimal mark, and negative sizes print as
        // bytes.
        if (size < 1024) return size + "B";
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        // Anything from 1024 MB up is shown in GB, with no larger unit.
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
