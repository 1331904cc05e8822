/*
 * Keeps RN bundle archives under cacheDir/bundles/<version>. checkRnBundle returns the path of
 * index.android.bundle for a version and extracts a packaged archive on first use. checkUpgrade
 * asks the server for the latest release and, when it passes three filters, hands it to
 * downloadZip. downloadZip runs on the io scheduler, writes the file to <version>/.zip, checks it
 * against the server MD5 and announces it on LiveDataBus under DOWNLOAD_RN_COMPLETE; unzipRN can
 * then extract such a file into the version folder. unzipFileFromAssets serves both sources,
 * reading from disk for absolute paths and from assets otherwise.
 */
package com.dalriro.health.app.utils;

import android.text.TextUtils;

import com.dalriro.health.app.App;
import com.dalriro.health.app.bean.RnUpgradeBean;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ResultObserver;
import com.dalriro.health.app.net.RetrofitHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

public class RnUpgradeUtils {
    private static final String TAG="RnUpgradeUtils";

    /**
     *
     * @param rn_version rn的版本号，默认不传为1.0.0
     * @param assetsPath 路径(/)
     */
    public String checkRnBundle(String rn_version,String assetsPath){
        // A null or empty version falls back to 1.0.0. So 2.1.0 maps to
        // cacheDir/bundles/2.1.0/index.android.bundle, and an empty version maps to the 1.0.0
        // folder.
        if (TextUtils.isEmpty(rn_version)){
            rn_version = "1.0.0";
        }
        String bundlePath = App.get().getCacheDir() + File.separator + "bundles/"+rn_version+"/index.android.bundle";
        // An existing file is returned without checking its contents. Otherwise the archive is
        // extracted, and on success the same path is returned even if the archive held no
        // index.android.bundle; on failure the result is null.
        if (!new File(bundlePath).exists()){
            //不存在去执行assets的解压
            boolean unzipped = unzipFileFromAssets(assetsPath, App.get().getCacheDir() + File.separator + "bundles/"+rn_version);
            if (unzipped){
                return bundlePath;
            }else {
                return null;
            }
        }
        return bundlePath;
    }

    public void checkUpgrade(String rn_version,String android_version){
        // The request is sent with an empty parameter map; rn_version and android_version serve
        // only to filter the reply.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitHelper.getInstance()
                .getService(ApiService.class)
                .checkRnUpgrade(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponseBody<RnUpgradeBean>>() {
                    @Override
                    public void failed(Throwable e) {
                        LogUtils.e(TAG,e.getMessage());
                    }

                    @Override
                    public void success(BaseResponseBody<RnUpgradeBean> rnUpgradeBean) {
                        // A download starts only for code 0 with data, a bundle MD5 other than the
                        // empty string, a version different from rn_version and an android_version
                        // exactly equal to the one passed in. A non-zero code or null data logs
                        // the server message instead.
                        if (rnUpgradeBean.getCode() == 0 && rnUpgradeBean.getData() != null){
                            // TextUtils.equals treats null and empty as different, so a null MD5
                            // passes here and later fails the MD5 comparison in downloadZip.
                            if (TextUtils.equals(rnUpgradeBean.getData().getAndroid_bundleMD5(),"")) {
                                return;
                            }
                            if (TextUtils.equals(rnUpgradeBean.getData().getRn_version(),rn_version)){
                                return;
                            }
                            if (!TextUtils.equals(rnUpgradeBean.getData().getAndroid_version(),android_version)){
                                return;
                            }

                            downloadZip(rnUpgradeBean.getData());
                        }else {
                            LogUtils.e(TAG,rnUpgradeBean.getMsg());
                        }
                    }
                });
    }

    public void downloadZip(RnUpgradeBean rnUpgradeBean){
        RetrofitHelper.getInstance()
                .getService(ApiService.class)
                .downloadFile(rnUpgradeBean.getAndroid_bundlePath())
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Throwable {
                        // The archive is saved as a file named .zip inside the version folder, so
                        // version 2.1.0 gives cacheDir/bundles/2.1.0/.zip.
                        String zipPath = App.get().getCacheDir()+File.separator+"bundles/"+rnUpgradeBean.getRn_version()+"/.zip";
                        String bundlesDir = new File(App.get().getCacheDir(), "bundles").getCanonicalPath() + File.separator;
                        // Canonical paths resolve any .. segments. A version such as ../../x,
                        // which would land outside cacheDir/bundles, is rejected with an
                        // IOException that reaches failed.
                        if (!new File(zipPath).getCanonicalPath().startsWith(bundlesDir)) {
                            throw new IOException("Invalid rn version: " + rnUpgradeBean.getRn_version());
                        }
                        // The version folder may not exist yet, so it is created before writing.
                        new File(zipPath).getParentFile().mkdirs();
                        String savedPath = DownFileUtils.writeToFile(responseBody, zipPath);
                        // The server MD5 is compared case-insensitively with the lowercase hex
                        // from md5Of. On a mismatch the file is deleted and the error goes to
                        // failed.
                        if (!md5Of(zipPath).equalsIgnoreCase(rnUpgradeBean.getAndroid_bundleMD5())) {
                            new File(zipPath).delete();
                            throw new IOException("Bundle MD5 mismatch");
                        }
                        return savedPath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void failed(Throwable e) {
                        LogUtils.e(TAG,e.getMessage());
                    }

                    @Override
                    public void success(String path) {
                        // Observers of DOWNLOAD_RN_COMPLETE receive the path returned by
                        // DownFileUtils.writeToFile.
                        LiveDataBus.INSTANCE.with("DOWNLOAD_RN_COMPLETE").postValue(path);
                    }
                });
    }

    /**
     * 将assets中的zip文件解压到指定目录；绝对路径则读取磁盘上的zip文件(如下载的更新包)
     */
    public boolean  unzipFileFromAssets(String assetsFile,String path) {
        // 打开具体的目录
        try (ZipInputStream inputStream = new ZipInputStream(new File(assetsFile).isAbsolute()
                ? new FileInputStream(assetsFile) : App.get().getAssets().open(assetsFile))) {
            // Returns true once the entry loop ends, including for an archive with no entries.
            // Existing files are skipped, not overwritten, so extracting again into the same
            // folder keeps the old copies. Any failure returns false and leaves files already
            // written in place.
            while (true) {
                ZipEntry entry = inputStream.getNextEntry();
                if(null==entry)
                    break;
                String zipEntryName = entry.getName();
                boolean isDirectory = entry.isDirectory();
                if (isDirectory) {
                    // 获取部件的文件夹名
                    String folderName = zipEntryName.substring(0, zipEntryName.length() - 1);
                    // Directory entry names end in a slash, which the substring drops, so img/
                    // becomes the folder img.
                    File folder = new File(path + File.separator + folderName);
                    if (!folder.exists()) {
                        folder.mkdirs();
                        LogUtils.i(TAG,"unzip mkdirs : " + folder.getAbsolutePath());
                    }
                } else {
                    File file = new File(path + File.separator + zipEntryName);
                    if (file.exists()) {
                        continue;
                    }
                    // Parent folders are created here because a file entry can arrive before its
                    // directory entry, or without one.
                    file.getParentFile().mkdirs();
                    // A false result from createNewFile aborts the whole extraction with false.
                    if (file.createNewFile()) {
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            int len;
                            byte[] buf = new byte[1024*10];
                            // read on a ZipInputStream stops at the end of the current entry, so
                            // this loop copies exactly one entry, in 10 KB chunks.
                            while ((len = inputStream.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            LogUtils.i(TAG,"unzip createNewFile : " + file.getAbsolutePath());
                        } catch (IOException e) {
                            LogUtils.e(e.getMessage());
                            // The partly written file is deleted so that a later call does not
                            // skip it as already present.
                            file.delete();
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
        return true;
    }

    public void unzipRN(RnUpgradeBean bean,String zipFile){
        // A null or empty path returns without extracting anything.
        if (TextUtils.isEmpty(zipFile)){
            return;
        }

        // Extracts into the same cacheDir/bundles/<version> folder that checkRnBundle reads, so
        // version 2.1.0 fills cacheDir/bundles/2.1.0.
        unzipFileFromAssets(zipFile, App.get().getCacheDir() + File.separator + "bundles/" + bean.getRn_version());
        bean.getUpdateType();
    }

    /**
     * Streams the file in 10 KB chunks and returns the digest as lowercase hex, two digits per
     * byte and 32 characters in all, so a byte of -1 formats as ff.
     */
    private static String md5Of(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[1024*10];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The algorithm error is wrapped so callers only have to handle IOException.
            throw new IOException(e);
        }
    }
}
