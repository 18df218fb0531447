// Stand-in for net.cachapa:expandablelayout (not served by the registry): a container that shows
// or hides its content, without the animation. It starts collapsed; the app expands it in code.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
  private boolean expanded;

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // collapsed: the layout and its content take no room
    setVisibility(GONE);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void expand() {
    expanded = true;
    setVisibility(VISIBLE);
  }

  public void collapse() {
    expanded = false;
    setVisibility(GONE);
  }
}
