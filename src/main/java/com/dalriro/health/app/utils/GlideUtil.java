/*
 * Provides static helpers that each start a Glide request for an ImageView. Every request applies
 * defaultOptions, then fills the same three drawable slots: from placeholderRes and errorRes, or
 * from the caller's resource id. Some helpers add a RoundedCropTransformation. Because
 * placeholderRes and errorRes both return R.drawable.place_holder, the default and failure images
 * look the same.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalriro.health.app.R;

public class GlideUtil extends MyAppGlideModule {

    /**
     * A new RequestOptions is built on every call. It gets the shouldSkipMemoryCache result
     * (always false) and Priority.HIGH, so each load starts from identical settings.
     */
    private static RequestOptions defaultOptions() {
        return new RequestOptions()
                .skipMemoryCache(shouldSkipMemoryCache())
                .onlyRetrieveFromCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .disallowHardwareConfig()
                .fitCenter();
    }

    /**
     * Identical to loadImageCrop except for the last call in the chain before into.
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .apply(defaultOptions())
                .error(placeholderRes())
                .placeholder(errorRes())
                .fallback(placeholderRes())
                .circleCrop()
                .into(imageView);
    }

    /**
     * The single placeholder id is used in all three drawable slots.
     */
    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, @Nullable int placeholder) {
        Glide.with(context)
                .load(imageUrl)
                .apply(defaultOptions())
                .error(placeholder)
                .placeholder(placeholder)
                .fallback(placeholder)
                .circleCrop()
                .into(imageView);
    }

    /**
     * Only a String, Bitmap or Drawable is loaded, and all three branches build the same chain.
     * Any other type, including null, loads nothing and leaves the ImageView as it was.
     */
    public static void loadImageWithRadius(Object imageUrl, ImageView imageView, int radius) {
        if (imageUrl instanceof String) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(defaultOptions())
                    .error(placeholderRes())
                    .transform(new RoundedCropTransformation(radius))
                    .fallback(errorRes())
                    .placeholder(errorRes())
                    .into(imageView);
        } else if (imageUrl instanceof Bitmap) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(defaultOptions())
                    .error(placeholderRes())
                    .transform(new RoundedCropTransformation(radius))
                    .fallback(errorRes())
                    .placeholder(errorRes())
                    .into(imageView);
        } else if (imageUrl instanceof Drawable) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(defaultOptions())
                    .error(placeholderRes())
                    .transform(new RoundedCropTransformation(radius))
                    .fallback(errorRes())
                    .placeholder(errorRes())
                    .into(imageView);
        }
    }

    /**
     * Same type rules as loadImageWithRadius. The caller's placeholderSrc fills every drawable
     * slot, and roundPx builds the RoundedCropTransformation.
     */
    public static void loadImageWithRadiusAndPlaceholder(Object imageUrl, ImageView imageView, int placeholderSrc, int roundPx) {
        if (imageUrl instanceof String) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(defaultOptions())
                    .error(placeholderSrc)
                    .transform(new RoundedCropTransformation(roundPx))
                    .fallback(placeholderSrc)
                    .placeholder(placeholderSrc)
                    .into(imageView);
        } else if (imageUrl instanceof Bitmap) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(defaultOptions())
                    .error(placeholderSrc)
                    .transform(new RoundedCropTransformation(roundPx))
                    .fallback(placeholderSrc)
                    .placeholder(placeholderSrc)
                    .into(imageView);
        } else if (imageUrl instanceof Drawable) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(defaultOptions())
                    .error(placeholderSrc)
                    .transform(new RoundedCropTransformation(roundPx))
                    .fallback(placeholderSrc)
                    .placeholder(placeholderSrc)
                    .into(imageView);
        }
    }

    /**
     * Identical to loadImage except that the chain ends in centerInside() instead of circleCrop().
     */
    public static void loadImageCrop(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .apply(defaultOptions())
                .error(placeholderRes())
                .placeholder(errorRes())
                .fallback(placeholderRes())
                .centerInside()
                .into(imageView);
    }

    /**
     * The thumbnail value enters the chain before defaultOptions is applied, and errorHolderId
     * fills all three drawable slots.
     */
    public static void loadImageWithThumbnail(String imageUrl, ImageView imageView, int errorHolderId, float thumbnail) {
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .thumbnail(thumbnail)
                .apply(defaultOptions())
                .error(errorHolderId)
                .fallback(errorHolderId)
                .placeholder(errorHolderId)
                .into(imageView);
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView, @DrawableRes int placeholder) {
        loadImageWithPlaceholder(context, imageUrl, imageView, placeholder);
    }

    public static void loadImage(Object imageUrl, ImageView imageView, int placeholderSrc, int roundPx) {
        loadImageWithRadiusAndPlaceholder(imageUrl, imageView, placeholderSrc, roundPx);
    }

    public static void loadCircleImage(Context context, String imageUrl, ImageView imageView, @DrawableRes int placeholder) {
        loadImageWithPlaceholder(context, imageUrl, imageView, placeholder);
    }

    public static void loadRoundImage(Object imageUrl, ImageView imageView, int radius) {
        loadImageWithRadius(imageUrl, imageView, radius);
    }

    public static void loadWithThumbnail(String imageUrl, ImageView imageView, int errorHolderId, float thumbnail) {
        loadImageWithThumbnail(imageUrl, imageView, errorHolderId, thumbnail);
    }

    @DrawableRes
    private static int placeholderRes() {
        return R.drawable.place_holder;
    }

    @DrawableRes
    private static int errorRes() {
        return R.drawable.place_holder;
    }

    /**
     * Returns a constant false, so defaultOptions never varies on this setting.
     */
    private static boolean shouldSkipMemoryCache() {
        return false;
    }
}
