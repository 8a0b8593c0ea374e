package fr.norralio.flashcards;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import unnamed.yb0;

/**
 * Runs once the camera provider is ready (tag 23, the capture screen's camera start): binds the
 * camera's picture to photoView and keeps the capture use case in pendingTask.
 */
public final class CameraReadyListener implements Runnable {
    private final ListenableFuture<Object> providerFuture;
    private final PhotoActivity activity;

    public CameraReadyListener(ListenableFuture<Object> providerFuture, int tag, PhotoActivity activity) {
        this.providerFuture = providerFuture;
        this.activity = activity;
    }

    @Override
    public final void run() {
        yb0 provider = (yb0) Futures.getUnchecked(providerFuture);
        activity.pendingTask = provider.e(activity.photoView);
    }
}
