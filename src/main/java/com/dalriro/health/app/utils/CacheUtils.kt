package com.dalriro.health.app.utils

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.dalriro.health.app.App

/**
 * Each method here resolves paths from the application instance, so it can run without an Activity
 * or Fragment.
 */
object CacheUtils {

    /**
     * 清除缓存
     */
    @JvmStatic
    fun clearCache() {
        // imageloader: Glide clears its memory cache only on the main thread
        Handler(Looper.getMainLooper()).post { Glide.get(App.getInstance()).clearMemory() }
        // clearMemory only drops Glide's in-memory cache, so the on-disk photo cache folder is
        // deleted separately.
        val glideCacheFile = Glide.getPhotoCacheDir(App.getInstance())
        glideCacheFile?.deleteRecursively()

        val imageManagerFile =
            AssetUtils.getFileByPath("${App.getInstance().externalCacheDir}/image_manager_disk_cache")
        imageManagerFile?.deleteRecursively()

        val playerCacheFolder = AssetUtils.getCacheDirectory(App.getInstance(), Environment.DIRECTORY_MOVIES)
        val playerCacheFile = AssetUtils.getFileByPath(playerCacheFolder.absolutePath)
        playerCacheFile?.deleteRecursively()

        // Runs last and deletes the whole app cache directory, including anything the earlier
        // steps already removed.
        App.getInstance().cacheDir?.deleteRecursively()
    }

    /**
     * 计算缓存
     *
     * @return 缓存大小
     */
    @JvmStatic
    fun calculateCacheSize(): String? {
        val imageManagerPath = "${App.getInstance().externalCacheDir}/image_manager_disk_cache"

        val subsamplingScaleImageViewSize: Long = AssetUtils.getSizeOf(imageManagerPath)
        val webViewSize: Long = AssetUtils.getSizeOf(App.getInstance().cacheDir.path)

        // The total covers two locations only; the app cache dir already holds Glide's photo cache,
        // and the movies player cache that clearCache deletes is not counted.
        val size = subsamplingScaleImageViewSize + webViewSize
        return AssetUtils.formatSize(size)
    }
}
