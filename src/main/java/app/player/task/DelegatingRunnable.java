package app.player.task;

/**
 * Runnable that calls PlaybackHost.seekToAndStart with position 0 each time it runs.
 */
final class DelegatingRunnable implements Runnable {
    private final PlaybackHost owner;

    DelegatingRunnable(PlaybackHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlaybackHost.seekToAndStart(this.owner, 0);
    }
}
