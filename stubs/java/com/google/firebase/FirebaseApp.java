// Stand-in for Firebase's app object (Firebase is not served by the registry): it holds the
// application context and the per-app instances of the other Firebase stand-ins.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseApp {
  private static FirebaseApp instance;

  private final Context context;
  private FirebaseRemoteConfig remoteConfig;

  private FirebaseApp(Context context) {
    this.context = context.getApplicationContext();
  }

  @NonNull
  public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
    // Each call makes a new app with a fresh remote config, whereas Firebase returns the app that
    // is already initialized.
    instance = new FirebaseApp(context);
    return instance;
  }

  @NonNull
  public static synchronized FirebaseApp getInstance() {
    if (instance == null) {
      throw new IllegalStateException("FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context)");
    }
    return instance;
  }

  /** The remote config of this app. */
  @NonNull
  public synchronized FirebaseRemoteConfig getRemoteConfig() {
    if (remoteConfig == null) {
      remoteConfig = new FirebaseRemoteConfig(context);
    }
    return remoteConfig;
  }
}
