// Stand-in for Realm's io.realm.RealmQuery (see Realm.java): equality conditions on fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
  private final Realm realm;
  private final Class<E> clazz;
  private final List<Field> fields = new ArrayList<>();
  private final List<Object> values = new ArrayList<>();

  RealmQuery(Realm realm, Class<E> clazz) {
    this.realm = realm;
    this.clazz = clazz;
  }

  public RealmQuery<E> equalTo(String fieldName, String value) {
    fields.add(Realm.field(clazz, fieldName));
    values.add(value);
    return this;
  }

  /**
   * Copies the matches into a fixed list when called in this stub, unlike Realm, whose results
   * stay live and update after later writes.
   */
  public RealmResults<E> findAll() {
    List<E> found = new ArrayList<>();
    for (RealmObject object : realm.table(clazz)) {
      if (matches(object)) {
        found.add(clazz.cast(object));
      }
    }
    return new RealmResults<>(realm, this, found);
  }

  public E findFirst() {
    RealmResults<E> all = findAll();
    return all.isEmpty() ? null : all.get(0);
  }

  private boolean matches(Object object) {
    for (int i = 0; i < fields.size(); i++) {
      if (!Objects.equals(Realm.read(fields.get(i), object), values.get(i))) {
        return false;
      }
    }
    return true;
  }
}
