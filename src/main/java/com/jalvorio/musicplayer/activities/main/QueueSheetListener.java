package com.jalvorio.musicplayer.activities.main;

import java.util.List;

import app.core.PlayQueue;
import app.model.MenuItem2;

/**
 * Shows the now-playing sheet as soon as a queue is set.
 */
public final class QueueSheetListener extends PlayQueue.QueueListener {
    public final MainActivity activity;

    public QueueSheetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueueReplaced(List<MenuItem2> newQueue) {
        if (!newQueue.isEmpty()) {
            activity.setSheetExpanded(true);
        }
    }
}
