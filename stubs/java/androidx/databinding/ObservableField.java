// Stand-in for the data-binding runtime (not served by the registry): a value that tells its
// listeners when it is set to another value, as a binding's observed field.
package androidx.databinding;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub implements only Observable, while the library's ObservableField is also Serializable.
 */
public class ObservableField<T> implements Observable {
  /** The property id that stands for "the whole value changed". */
  private static final int ALL = 0;

  private T value;
  private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

  public ObservableField(T value) {
    this.value = value;
  }

  @Nullable
  public T get() {
    return value;
  }

  public void set(T value) {
    if (value == this.value) {
      return;
    }
    this.value = value;
    List<OnPropertyChangedCallback> toCall;
    synchronized (callbacks) {
      toCall = new ArrayList<>(callbacks);
    }
    for (OnPropertyChangedCallback callback : toCall) {
      callback.onPropertyChanged(this, ALL);
    }
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (callbacks) {
      callbacks.add(callback);
    }
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (callbacks) {
      callbacks.remove(callback);
    }
  }
}
