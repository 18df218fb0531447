// Stand-in for Google Play services' tasks (not served by the registry): a result that arrives
// once; listeners run on the main thread, as with the real Task.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
  private boolean complete;
  private Exception exception;

  /** A task that has already succeeded with the result. */
  public static <T> Task<T> forResult(@Nullable T result) {
    Task<T> task = new Task<>();
    task.setResult(result);
    return task;
  }

  public synchronized boolean isSuccessful() {
    return complete && exception == null;
  }

  @NonNull
  public synchronized Task<T> addOnCompleteListener(@NonNull OnCompleteListener<T> listener) {
    if (complete) {
      mainHandler.post(() -> listener.onComplete(this));
    } else {
      listeners.add(listener);
    }
    return this;
  }

  public void setResult(@Nullable T value) {
    // The value is dropped and there is no getResult. A second finish is also accepted, while Play
    // services' TaskCompletionSource throws when it is set twice.
    finish(null);
  }

  public void setException(@NonNull Exception e) {
    finish(e);
  }

  private synchronized void finish(Exception e) {
    complete = true;
    exception = e;
    for (OnCompleteListener<T> listener : listeners) {
      mainHandler.post(() -> listener.onComplete(this));
    }
    listeners.clear();
  }
}
