// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by the registry): an error of
// the platform player or of loading the media.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public class PlaybackException extends Exception {
  /**
   * Unlike ExoPlayer's PlaybackException, this one carries no error code.
   */
  public PlaybackException(@Nullable String message, @Nullable Throwable cause) {
    super(message, cause);
  }
}
