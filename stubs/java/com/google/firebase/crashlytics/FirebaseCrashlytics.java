// Stand-in for Firebase Crashlytics (not served by the registry): a non-fatal exception is logged.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  @NonNull
  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(@NonNull Throwable throwable) {
    Log.e("Crashlytics", "non-fatal exception", throwable);
  }
}
