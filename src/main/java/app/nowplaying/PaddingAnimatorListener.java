/*
 * Writes each integer from a padding animator into the owner's content view as its bottom padding,
 * keeping the other three paddings; animatePadding creates one per animation.
 */
package app.nowplaying;

import android.animation.ValueAnimator;
import android.view.View;

public final class PaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final DraggableNowPlayingActivity owner;

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		View contentView = owner.contentView;
		contentView.setPadding(contentView.getPaddingLeft(), owner.contentView.getPaddingTop(), owner.contentView.getPaddingRight(), (int) animation.getAnimatedValue());
	}

	public PaddingAnimatorListener(DraggableNowPlayingActivity owner) {
		this.owner = owner;
	}
}
