// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by the registry): the builder
// gives a PlatformPlayer, which plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ExoPlayer extends Player {
  final class Builder {
    private final Context context;

    public Builder(@NonNull Context context) {
      this.context = context;
    }

    @NonNull
    public ExoPlayer build() {
      return new PlatformPlayer(context);
    }
  }
}
