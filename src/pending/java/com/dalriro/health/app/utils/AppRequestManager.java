package com.dalriro.health.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out AppRequestBuilder instances so the narrowed builder and options
 * types reach callers.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the subclass directly with the inherited fields a and b; the other builder
        // methods go through this method and depend on it for their casts.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> j() {
        return (AppRequestBuilder<Bitmap>) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> k() {
        return (AppRequestBuilder<Drawable>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> l() {
        return (AppRequestBuilder<GifDrawable>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> r(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.r(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Stored options are kept as AppRequestOptions: any other RequestOptions is copied into a new
     * AppRequestOptions first, so later casts to the subclass hold.
     */
    @Override
    protected void x(@NonNull RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.x(options);
        } else {
            super.x((new AppRequestOptions()).apply(options));
        }

    }
}
