/*
 * Starts the PMS service with the ACTION_DEFAULT_PLAY action and 6000 under the KEY_DEFAULT_PLAY
 * extra. HomeFragment attaches it to the shuffle icon.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.jalvorio.musicplayer.service.PMS;

public final class PlayDefaultListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PlayDefaultListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(this.fragment.requireActivity(), PMS.class);
        i.setAction("com.jalvorio.musicplayer.service.PMS.ACTION_DEFAULT_PLAY");
        i.putExtra("com.jalvorio.musicplayer.service.PMS.KEY_DEFAULT_PLAY", 6000);
        this.fragment.requireActivity().startService(i);
    }
}
