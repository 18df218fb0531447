// Stand-in for ExoPlayer 2's UI (com.google.android.exoplayer2.ui, not served by the registry): a view
// that holds the player that its controls would drive.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {
  @Nullable private Player player;

  public PlayerControlView(Context context) {
    this(context, null);
  }

  public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Nullable
  public Player getPlayer() {
    return player;
  }

  public void setPlayer(@Nullable Player player) {
    // This only stores the player, whereas ExoPlayer's view also listens to the player to update
    // its controls.
    this.player = player;
  }
}
