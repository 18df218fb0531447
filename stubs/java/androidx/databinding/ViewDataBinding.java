// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by the
// registry): the members that the app's two *BindingImpl classes call. mapBindings finds the views
// of a layout once, by their binding tags and ids; a new variable or a change of an observed field
// schedules one executeBindings on the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
  private static final String LAYOUT_TAG = "layout/";
  private static final String BINDING_TAG = "binding_";

  private final View root;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  // per local field id: the observable listened to, and the listener that reports its changes
  private final Observable[] observed;
  private final Observable.OnPropertyChangedCallback[] listeners;
  private boolean pendingRebind;
  /**
   * This stub executes the bindings even while the root is detached from a window; the library's
   * binding waits until the root is attached again.
   */
  private final Runnable rebind = () -> {
    synchronized (this) {
      pendingRebind = false;
    }
    executePendingBindings();
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
    observed = new Observable[localFieldCount];
    listeners = new Observable.OnPropertyChangedCallback[localFieldCount];
  }

  /** The layouts that a layout includes; the app's data-binding layouts include none. */
  protected static final class IncludedLayouts {
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  /** Writes the pending values to the views now, instead of on the next main-loop turn. */
  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Schedules one executeBindings on the main thread; further requests until then join it. */
  protected void requestRebind() {
    synchronized (this) {
      if (pendingRebind) {
        return;
      }
      pendingRebind = true;
    }
    mainHandler.post(rebind);
  }

  /**
   * Listens to the observable under the local field id instead of the one listened to before (none
   * for null). A change it reports goes to onFieldChange, and a rebind follows when that asks for
   * it. Returns whether the observable differs from the one before.
   */
  protected boolean updateRegistration(int localFieldId, @Nullable Observable observable) {
    Observable old = observed[localFieldId];
    if (old == observable) {
      return false;
    }
    if (old != null) {
      old.removeOnPropertyChangedCallback(listeners[localFieldId]);
    }
    observed[localFieldId] = observable;
    if (observable != null) {
      if (listeners[localFieldId] == null) {
        // The listener holds the binding strongly, so the observable keeps the binding alive; the
        // library's listener reaches the binding only through a weak reference.
        listeners[localFieldId] = new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            if (onFieldChange(localFieldId, sender, propertyId)) {
              requestRebind();
            }
          }
        };
      }
      observable.addOnPropertyChangedCallback(listeners[localFieldId]);
    }
    return true;
  }

  /** Nothing in the app observes a binding itself, so there is no one to tell. */
  protected void notifyPropertyChanged(int fieldId) {
  }

  /** Keeps the binding on its root view's tag, so whoever holds the view can get it back. */
  protected void setRootTag(View view) {
    // The binding goes into the view's plain tag; the library stores it under the keyed tag
    // R.id.dataBinding, which DataBindingUtil.getBinding reads.
    view.setTag(this);
  }

  public static boolean safeUnbox(@Nullable Boolean boxed) {
    return boxed != null && boxed;
  }

  /**
   * Finds the views of a layout into slots: the root by its tag "layout/NAME_0" (slot 0), a view
   * tagged "binding_N" to slot N, and a view whose id viewsWithIds holds to that id's slot. Slots
   * with no view stay null.
   */
  @NonNull
  protected static Object[] mapBindings(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, int numBindings, @Nullable IncludedLayouts includes,
      @Nullable SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, true, bindings, viewsWithIds);
    return bindings;
  }

  private static void mapBindings(View view, boolean isRoot, Object[] bindings,
      @Nullable SparseIntArray viewsWithIds) {
    int index = -1;
    Object tag = view.getTag();
    if (tag instanceof String) {
      String text = (String) tag;
      if (isRoot && text.startsWith(LAYOUT_TAG)) {
        index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
      } else if (text.startsWith(BINDING_TAG)) {
        index = Integer.parseInt(text.substring(BINDING_TAG.length()));
      }
    }
    if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
      }
    }
  }
}
