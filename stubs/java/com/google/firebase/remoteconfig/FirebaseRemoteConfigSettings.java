// Stand-in for Firebase Remote Config (not served by the registry): the fetch settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
  public static class Builder {
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

    public long getMinimumFetchIntervalInSeconds() {
      return minimumFetchIntervalInSeconds;
    }

    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      minimumFetchIntervalInSeconds = seconds;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      // Unlike Firebase's, the built settings keep no interval.
      return new FirebaseRemoteConfigSettings();
    }
  }
}
