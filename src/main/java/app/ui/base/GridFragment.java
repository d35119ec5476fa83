package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rocks.around.musicplayer.R;

public abstract class GridFragment extends OrientationFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Column count and sort id are read from the current configuration before the grid layout
        // is inflated.
        updateOrientation();
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }

}
