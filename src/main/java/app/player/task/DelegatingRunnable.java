package app.player.task;

/**
 * Runnable that forwards to PlaybackHost.access$3000 with argument 0 each time it runs.
 */
final class DelegatingRunnable implements Runnable {
    private final PlaybackHost owner;

    DelegatingRunnable(PlaybackHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlaybackHost.access$3000(this.owner, 0);
    }
}
