// Stand-in for Realm's io.realm.RealmResults (see Realm.java): the objects a query found when it
// ran. asFlowable emits them, then the query's results again after every committed transaction,
// on the thread that committed it.
package io.realm;

import java.util.AbstractList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
  private final Realm realm;
  private final RealmQuery<E> query;
  private final List<E> items;

  RealmResults(Realm realm, RealmQuery<E> query, List<E> items) {
    this.realm = realm;
    this.query = query;
    this.items = items;
  }

  @Override
  public E get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  public Flowable<RealmResults<E>> asFlowable() {
    return Flowable.create(emitter -> {
      Runnable listener = () -> emitter.onNext(query.findAll());
      realm.addChangeListener(listener);
      emitter.setCancellable(() -> realm.removeChangeListener(listener));
      emitter.onNext(this);
    }, BackpressureStrategy.LATEST);
  }
}
