// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by the registry): the media
// that a player loads, by its URI.
package com.google.android.exoplayer2;

import androidx.annotation.NonNull;

public final class MediaItem {
  final String uri;

  private MediaItem(String uri) {
    this.uri = uri;
  }

  @NonNull
  public static MediaItem fromUri(@NonNull String uri) {
    return new MediaItem(uri);
  }
}
