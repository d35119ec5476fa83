/*
 * Runnable that sets the task's image view background to the themed color and then loads the album
 * art for artId into it; as it touches views, it belongs on the UI thread.
 */
package app.settings.listeners;

import app.theme.ThemeColors;

import com.jalvorio.musicplayer.views.MediaArtImageView;

import app.util.AppUtils;

public final class MediaArtUpdater implements Runnable {
	public final MediaArtImageView.MediaArtTask holder;
	public final long artId;

	@Override
	public final void run() {
		holder.imageView.setBackgroundColor(ThemeColors.background);
		holder.imageView.setImageDrawable(AppUtils.getAlbumArt(holder.imageView.getContext(), artId));
	}

	public MediaArtUpdater(MediaArtImageView.MediaArtTask holder, long artId) {
		this.holder = holder;
		this.artId = artId;
	}
}
