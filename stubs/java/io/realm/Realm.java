// Stand-in for Realm Java (io.realm): its package carries native code for Android devices only, so no
// served package runs it on the JVM. This is an in-memory store doing the real work for the members
// the app calls: objects kept by class and primary key, queries, transactions (rolled back on
// error, asynchronous ones on a background thread with callbacks on the caller's looper), live
// results with change listeners and RxJava 2 observables.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * getDefaultInstance builds a fresh instance on every call, where Realm hands back one cached,
 * reference-counted instance per thread, so closing one instance here leaves the others open.
 */
public class Realm {
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.get(configuration.name);
    }

    /**
     * Does nothing, whereas Realm.init also sets a default configuration; here getDefaultInstance
     * throws until setDefaultConfiguration runs.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new Realm(defaultConfiguration);
    }

    /**
     * Sets a flag only; Realm also throws when close comes from a thread other than the one that
     * opened the instance, which goes unchecked here.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Checks only for close: Realm also throws when an instance or its objects are used from a
     * thread other than the one that opened it.
     */
    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    private void checkWrite() {
        checkOpen();
        store.checkWrite();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (!configuration.allowWritesOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled.");
        }
        synchronized (store) {
            Map<Class<?>, LinkedHashMap<Object, RealmModel>> before = store.snapshot();
            store.writer = Thread.currentThread();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.restore(before);
                throw e;
            } finally {
                store.writer = null;
                store.version++;
            }
        }
        store.notifyListeners();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction with callback is not possible.");
        }
        Handler handler = new Handler(looper);
        Future<?> future = ASYNC.submit(() -> {
            Realm background = new Realm(configuration);
            try {
                background.executeTransaction(transaction);
                if (onSuccess != null) handler.post(onSuccess::onSuccess);
            } catch (Throwable e) {
                if (onError != null) handler.post(() -> onError.onError(e));
            } finally {
                background.close();
            }
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        return store.copyIn(object, false, false, Store.identity());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        return store.copyIn(object, true, true, Store.identity());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        Map<Object, Object> done = Store.identity();
        List<E> kept = new ArrayList<>();
        for (E object : objects) kept.add(store.copyIn(object, true, true, done));
        return kept;
    }

    /** Unlike copyToRealmOrUpdate, objects without a primary key are added rather than refused. */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        store.copyIn(object, true, false, Store.identity());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        Map<Object, Object> done = Store.identity();
        for (RealmModel object : objects) store.copyIn(object, true, false, done);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return Store.copyOut(object, Store.identity());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        Map<Object, Object> done = Store.identity();
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(Store.copyOut(object, done));
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkWrite();
        store.clear(null);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
