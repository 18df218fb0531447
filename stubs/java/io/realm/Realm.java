// Stand-in for Realm (io.realm): the served AAR is Android native code that cannot load on the JVM.
// An in-memory store with what the app calls: init, getDefaultInstance, where, executeTransaction,
// copyToRealmOrUpdate. Objects are stored as given, so changes made to them in a transaction are
// what later reads see; every committed transaction notifies every open asFlowable stream.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.annotations.PrimaryKey;

public class Realm {
  public interface Transaction {
    void execute(Realm realm);
  }

  private static Realm defaultInstance;

  private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
  private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

  private Realm() {
  }

  /** Opens a new, empty default store. */
  public static synchronized void init(Context context) {
    // Each call drops all stored objects, whereas Realm keeps its data on disk across init calls.
    defaultInstance = new Realm();
  }

  public static synchronized Realm getDefaultInstance() {
    if (defaultInstance == null) {
      throw new IllegalStateException("Call Realm.init(Context) first");
    }
    return defaultInstance;
  }

  public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
    return new RealmQuery<>(this, clazz);
  }

  public void executeTransaction(Transaction transaction) {
    // A throw here leaves earlier changes in place, whereas Realm cancels the transaction and
    // rolls them back.
    transaction.execute(this);
    for (Runnable listener : changeListeners) {
      listener.run();
    }
  }

  /** Stores the object in place of the one with the same @PrimaryKey value. */
  public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
    // No open transaction is required here, whereas Realm throws when this is called outside one.
    List<RealmObject> table = table(object.getClass());
    Field key = primaryKey(object.getClass());
    Object value = read(key, object);
    table.removeIf(stored -> stored != object && Objects.equals(read(key, stored), value));
    if (!table.contains(object)) {
      table.add(object);
    }
    return object;
  }

  List<RealmObject> table(Class<?> clazz) {
    return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
  }

  void addChangeListener(Runnable listener) {
    changeListeners.add(listener);
  }

  void removeChangeListener(Runnable listener) {
    changeListeners.remove(listener);
  }

  static Field field(Class<?> clazz, String name) {
    for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
      try {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field;
      } catch (NoSuchFieldException ignored) {
        // look in the superclass
      }
    }
    throw new IllegalArgumentException("No field " + name + " in " + clazz.getName());
  }

  static Object read(Field field, Object object) {
    try {
      return field.get(object);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Field primaryKey(Class<?> clazz) {
    for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.isAnnotationPresent(PrimaryKey.class)) {
          field.setAccessible(true);
          return field;
        }
      }
    }
    throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey");
  }
}
