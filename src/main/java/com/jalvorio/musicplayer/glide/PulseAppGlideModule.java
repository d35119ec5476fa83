/*
 * Configures Glide app-wide through its generated module: each request defaults to caching the
 * fetched source data on disk, and Glide logs only errors.
 */
package com.jalvorio.musicplayer.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public final class PulseAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // DATA keeps the undecoded source on disk, not transformed or resized results.
        RequestOptions defaultOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        builder.setDefaultRequestOptions(defaultOptions);
        builder.setLogLevel(Log.ERROR);
    }

}
