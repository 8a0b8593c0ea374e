package fr.norralio.flashcards;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import camera.CameraProvider;

/**
 * Runs once the camera provider is ready (tag 23, the capture screen's camera start): binds the
 * camera's picture to photoView and keeps the capture use case in photoCapture.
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
        CameraProvider provider = (CameraProvider) Futures.getUnchecked(providerFuture);
        activity.photoCapture = provider.bindPreview(activity.photoView);
    }
}
