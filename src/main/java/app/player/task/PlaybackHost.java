/*
 * Wraps one MediaPlayer that streams a song from a given source, and passes the player's prepared,
 * completion and error events on to the single Listener given at construction. play only queues an
 * asynchronous prepare, and onPrepared starts the song, so playback begins only after preparation
 * ends. restart hands its work to the main looper instead of running it inline. release drops any
 * such pending post before it releases the player, and a released MediaPlayer cannot be used
 * again.
 */
package app.player.task;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * The player the music service drives: streams one song at a time from its address and reports
 * back through its Listener.
 */
public final class PlaybackHost implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * onPrepared receives the duration in milliseconds as MediaPlayer reports it, or -1 when the
     * stream has none.
     */
    public interface Listener {
        void onPrepared(int duration);

        void onCompletion();

        void onError();
    }

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public PlaybackHost(Listener listener) {
        this.listener = listener;
        // Registers this object for all three player events, so each one passes through the
        // overrides below before it reaches the listener.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /** Starts streaming url once it is prepared. */
    public void play(String url) {
        try {
            // Resetting first puts the player back to idle, so setDataSource is legal whatever
            // state the previous song left it in.
            player.reset();
            player.setDataSource(url);
            // This returns at once; the song starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad source or an illegal state is reported the same way as a playback error.
            e.printStackTrace();
            listener.onError();
        }
    }

    public void pause() {
        // Guarded so that calling pause when nothing plays, for example after stop, does nothing.
        if (player.isPlaying()) player.pause();
    }

    public void resume() {
        // Expects a prepared player that is paused.
        player.start();
    }

    public void stop() {
        // Uses reset rather than MediaPlayer.stop, so the player is left idle and the next play
        // can set a new source straight away.
        player.reset();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Plays the current song again from its start. */
    public void restart() {
        handler.post(new DelegatingRunnable(this));
    }

    public void release() {
        // Clears any pending restart post, so it cannot reach the released player.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    /**
     * Static, but it reaches the given host's private player; it seeks first and then starts.
     */
    static void seekToAndStart(PlaybackHost host, int position) {
        host.player.seekTo(position);
        host.player.start();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        listener.onPrepared(mediaPlayer.getDuration());
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        listener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        listener.onError();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion as well.
        return true;
    }
}
