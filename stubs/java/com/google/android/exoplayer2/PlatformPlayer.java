// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by the registry): the player
// that ExoPlayer.Builder builds. It hands on to android.media.MediaPlayer, so loading, playing,
// positions, seeks, the end and errors come from the platform player; it turns them into the
// states and Player.Listener callbacks of an ExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class PlatformPlayer implements ExoPlayer {
  private static final long TIME_UNSET = Long.MIN_VALUE + 1;

  private final Context context;
  private final MediaPlayer mediaPlayer = new MediaPlayer();
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();
  // Callbacks that a callback causes wait until the current ones are done, so every listener
  // hears the changes in the order they happened.
  private final ArrayDeque<Runnable> events = new ArrayDeque<>();
  private boolean delivering;
  private MediaItem mediaItem;
  private int state = STATE_IDLE;
  private boolean playWhenReady;
  private boolean playing;
  // The platform player holds prepared media: only then are its position and duration asked for.
  private boolean prepared;
  private long pendingSeek = -1;

  PlatformPlayer(Context context) {
    this.context = context;
    mediaPlayer.setOnPreparedListener(mp -> {
      prepared = true;
      update(STATE_READY);
    });
    mediaPlayer.setOnSeekCompleteListener(mp -> {
      pendingSeek = -1;
      if (state == STATE_BUFFERING && prepared) update(STATE_READY);
    });
    mediaPlayer.setOnCompletionListener(mp -> {
      // Paused at the end, a seek and start go on from the seek's position.
      mediaPlayer.pause();
      update(STATE_ENDED);
    });
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      unload();
      fail(new PlaybackException("MediaPlayer error " + what + ", extra " + extra, null));
      return true;
    });
  }

  @Override
  public void addListener(@NonNull Listener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(@NonNull Listener listener) {
    listeners.remove(listener);
  }

  @Override
  public void setMediaItem(@NonNull MediaItem mediaItem) {
    this.mediaItem = mediaItem;
    if (state != STATE_IDLE) load();
  }

  @Override
  public void prepare() {
    if (state == STATE_IDLE && mediaItem != null) load();
  }

  private void load() {
    unload();
    try {
      mediaPlayer.setDataSource(context, Uri.parse(mediaItem.uri));
      mediaPlayer.prepareAsync();
      update(STATE_BUFFERING);
    } catch (Exception e) {
      mediaPlayer.reset();
      fail(new PlaybackException("Cannot load " + mediaItem.uri + ": " + e.getMessage(), e));
    }
  }

  private void unload() {
    mediaPlayer.reset();
    prepared = false;
    pendingSeek = -1;
  }

  private void fail(PlaybackException error) {
    update(STATE_IDLE);
    send(listener -> listener.onPlayerError(error));
  }

  @Override
  public void play() {
    playWhenReady = true;
    update(state);
  }

  @Override
  public void pause() {
    playWhenReady = false;
    update(state);
  }

  @Override
  public void stop() {
    unload();
    update(STATE_IDLE);
  }

  @Override
  public void release() {
    listeners.clear();
    mediaPlayer.release();
  }

  @Override
  public void seekTo(long positionMs) {
    // A seek before the media is prepared is dropped here, whereas ExoPlayer keeps the position
    // and starts from it once prepared.
    if (!prepared) return;
    pendingSeek = positionMs;
    mediaPlayer.seekTo((int) positionMs);
    if (state == STATE_ENDED) update(STATE_BUFFERING);
  }

  @Override
  public void seekToPrevious() {
    seekTo(0);
  }

  @Override
  public boolean isPlaying() {
    return playing;
  }

  @Override
  public int getPlaybackState() {
    return state;
  }

  @Override
  public long getDuration() {
    return prepared ? mediaPlayer.getDuration() : TIME_UNSET;
  }

  @Override
  public long getCurrentPosition() {
    if (pendingSeek >= 0) return pendingSeek;
    return prepared ? mediaPlayer.getCurrentPosition() : 0;
  }

  /** Sets the state, starts or pauses the platform player to match, and tells the listeners. */
  private void update(int newState) {
    if (newState != state) {
      state = newState;
      send(listener -> listener.onPlaybackStateChanged(newState));
    }
    boolean nowPlaying = state == STATE_READY && playWhenReady;
    if (nowPlaying && !mediaPlayer.isPlaying()) mediaPlayer.start();
    if (!nowPlaying && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    if (nowPlaying != playing) {
      playing = nowPlaying;
      send(listener -> listener.onIsPlayingChanged(nowPlaying));
    }
  }

  private void send(Consumer<Listener> callback) {
    for (Listener listener : listeners) events.add(() -> callback.accept(listener));
    if (delivering) return;
    delivering = true;
    try {
      Runnable event;
      while ((event = events.poll()) != null) event.run();
    } finally {
      delivering = false;
    }
  }
}
