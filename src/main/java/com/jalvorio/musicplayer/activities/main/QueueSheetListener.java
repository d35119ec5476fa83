package com.jalvorio.musicplayer.activities.main;

import java.util.List;

import app.core.PlayQueue;
import app.model.Track;

/**
 * Shows the now-playing sheet as soon as a queue is set.
 */
public final class QueueSheetListener extends PlayQueue.QueueListener {
    public final MainActivity activity;

    public QueueSheetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueueReplaced(List<Track> newQueue) {
        if (!newQueue.isEmpty()) {
            activity.setSheetExpanded(true);
        }
    }
}
