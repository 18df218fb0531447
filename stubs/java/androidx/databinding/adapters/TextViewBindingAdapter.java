// Stand-in for the data-binding runtime's adapters (not served by the registry): how a binding
// writes text to a TextView.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
  /** Sets the text only when it differs, so a rebind with the same value leaves the view alone. */
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (TextUtils.equals(text, old) || (text == null && old.length() == 0)) {
      return;
    }
    view.setText(text);
  }
}
