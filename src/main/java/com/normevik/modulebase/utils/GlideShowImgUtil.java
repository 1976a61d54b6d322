/*
 * Loads pictures into views and bitmaps through Glide, with a local drawable standing in when the
 * url is empty, still loading or fails. showDefaultImgDevice forwards to showDefaultImg, and
 * downloadImg hands its result to an onDownImgCallback instead of a view.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide. Device pictures come from a url with a built-in drawable as
 * placeholder and fallback.
 */
public class GlideShowImgUtil {

    public interface onDownImgCallback<T> {
        void onResult(T result);
    }

    /** Loads the url into the cache ahead of its first display. */
    public static void prestrain(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).preload();
        }
    }

    public static void showDefaultImg(Context context, int defaultRes, String url, ImageView imageView) {
        // An empty or null url skips Glide and sets the drawable at once.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)).into(imageView);
    }

    public static void showDefaultImgDevice(Context context, int defaultRes, String url, ImageView imageView) {
        showDefaultImg(context, defaultRes, url, imageView);
    }

    public static void showRoundImg(Context context, int defaultRes, String url, ImageView imageView, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(defaultRes).error(defaultRes);
        // Unlike showDefaultImg, an empty url is loaded through Glide as the resource id, so the
        // default picture also gets the rounded corners. The cast lets both branches reach
        // load(Object).
        Glide.with(context).load(TextUtils.isEmpty(url) ? (Object) defaultRes : url).apply(options).into(imageView);
    }

    /** Downloads the url as a bitmap; the callback gets null when it cannot be had. */
    @SuppressWarnings("unchecked")
    public static <T> void downloadImg(Context context, String url, onDownImgCallback<T> callback) {
        // With no url, the callback runs at once on the calling thread with null.
        if (TextUtils.isEmpty(url)) {
            callback.onResult(null);
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The cast is unchecked, so T must be Bitmap or a supertype of it, or the caller
                // fails when it uses the result.
                callback.onResult((T) resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onResult(null);
            }

            // CustomTarget requires this override; no bitmap is kept here, so there is nothing to
            // drop.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
