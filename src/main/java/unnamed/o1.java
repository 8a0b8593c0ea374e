package unnamed;

import fr.norralio.flashcards.PhotoActivity;

/**
 * Runs once the camera provider is ready (tag 23, the capture screen's camera start): binds the
 * camera's picture to photoView and keeps the capture use case in pendingTask.
 */
public final class o1 implements Runnable {
    private final et providerFuture;
    private final PhotoActivity activity;

    public o1(et providerFuture, int tag, PhotoActivity activity) {
        this.providerFuture = providerFuture;
        this.activity = activity;
    }

    @Override
    public final void run() {
        yb0 provider = (yb0) providerFuture.b();
        activity.pendingTask = provider.e(activity.photoView);
    }
}
