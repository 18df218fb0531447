// Stand-in for Firebase Remote Config (not served by the registry). Defaults come from the app's
// XML defaults map; fetchAndActivate reads a flat JSON object of values from the URL in the system
// property firebase.remoteconfig.url (the stand-in server's /remote-config in runs) and activates
// it over the defaults; with no URL set there is nothing to fetch and the defaults stay active.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
  public static final String FETCH_URL_PROPERTY = "firebase.remoteconfig.url";

  private final Context context;
  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> activated = new HashMap<>();

  public FirebaseRemoteConfig(Context context) {
    this.context = context;
  }

  @NonNull
  public static FirebaseRemoteConfig getInstance() {
    return FirebaseApp.getInstance().getRemoteConfig();
  }

  @NonNull
  public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
    // every fetch goes to the URL: there is no fetch cache for an interval to apply to
    return Task.forResult(null);
  }

  /** Reads a {@code <defaultsMap>} of {@code <entry><key/><value/></entry>} from res/xml. */
  @NonNull
  public Task<Void> setDefaultsAsync(int resourceId) {
    try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          tag = null;
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText().trim();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
          synchronized (this) {
            // Here the entries are added to earlier defaults, whereas Firebase replaces the whole
            // defaults set on each setDefaultsAsync.
            defaults.put(key, parser.getText().trim());
          }
        }
      }
      return Task.forResult(null);
    } catch (Exception e) {
      Task<Void> task = new Task<>();
      task.setException(e);
      return task;
    }
  }

  @NonNull
  public Task<Boolean> fetchAndActivate() {
    Task<Boolean> task = new Task<>();
    String url = System.getProperty(FETCH_URL_PROPERTY);
    if (url == null || url.isEmpty()) {
      task.setResult(false);
      return task;
    }
    new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
          JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
          synchronized (this) {
            activated.clear();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
              String key = keys.next();
              activated.put(key, values.getString(key));
            }
          }
        } finally {
          connection.disconnect();
        }
        task.setResult(true);
      } catch (Exception e) {
        task.setException(e);
      }
    }).start();
    return task;
  }

  @NonNull
  public synchronized String getString(@NonNull String key) {
    String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
    return value == null ? "" : value;
  }

  public boolean getBoolean(@NonNull String key) {
    // Here only "true" in any case gives true, while Firebase also reads 1, t, yes, y and on as
    // true.
    return Boolean.parseBoolean(getString(key));
  }
}
