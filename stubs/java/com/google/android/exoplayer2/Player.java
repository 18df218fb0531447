// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by the registry): the player
// interface with the members the app calls. PlatformPlayer implements it on android.media.MediaPlayer.
package com.google.android.exoplayer2;

import androidx.annotation.NonNull;

public interface Player {
  /** No media is loaded: before prepare, after stop or after an error. */
  int STATE_IDLE = 1;
  /** Media is loading, or a seek from the end is under way. */
  int STATE_BUFFERING = 2;
  /** The player can play at once; it plays while play() is in force. */
  int STATE_READY = 3;
  /** Playback reached the end of the media. */
  int STATE_ENDED = 4;

  /** Marks an int that holds one of the STATE_ constants. */
  @interface State {}

  /** Callbacks run on the main thread, in the order the changes happened. */
  interface Listener {
    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onPlaybackStateChanged(@State int playbackState) {}

    default void onPlayerError(@NonNull PlaybackException error) {}
  }

  void addListener(@NonNull Listener listener);

  void removeListener(@NonNull Listener listener);

  /** Replaces the media; a player that is not idle loads the new media at once. */
  void setMediaItem(@NonNull MediaItem mediaItem);

  /** Loads the media item of an idle player. */
  void prepare();

  /** Plays once the player is ready; at the end it stays ended until a seek. */
  void play();

  void pause();

  /** Unloads the media; the player is idle until prepare. */
  void stop();

  /** Frees the platform player; the player is not used afterwards. */
  void release();

  void seekTo(long positionMs);

  /** The player holds one media item, so this goes back to its start. */
  void seekToPrevious();

  /** Ready and asked to play. */
  boolean isPlaying();

  @State
  int getPlaybackState();

  /** In milliseconds; Long.MIN_VALUE + 1 while no media is loaded. */
  long getDuration();

  /** In milliseconds; the target of a seek that is under way. */
  long getCurrentPosition();
}
