package com.jalvorio.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import app.core.TaskRunner;
import app.settings.listeners.MediaArtUpdater;

/**
 * Album art of a track, in the shape its screen gives it.
 */
public class MediaArtImageView extends ShapeableImageView {

    public MediaArtImageView(Context context) {
        super(context);
    }

    public MediaArtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaArtImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The album id alone finds the art in the library; -1 leaves the view empty. Requests pass
     * the one worker thread and then the main thread in order, so a recycled page ends with the
     * art of its last track.
     */
    public void loadArtwork(long albumId, String path) {
        TaskRunner.execute(new MediaArtTask(this, albumId));
    }

    /**
     * Runs on the worker and hands the art to the main thread; the view may not be attached yet,
     * so its own post is not used from here.
     */
    public static class MediaArtTask implements Runnable {
        public final MediaArtImageView imageView;
        public final long albumId;

        public MediaArtTask(MediaArtImageView imageView, long albumId) {
            this.imageView = imageView;
            this.albumId = albumId;
        }

        @Override
        public void run() {
            TaskRunner.mainHandler.post(new MediaArtUpdater(this, albumId));
        }
    }
}
