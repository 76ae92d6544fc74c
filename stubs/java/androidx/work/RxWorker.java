// Stand-in for androidx.work:work-rxjava2's RxWorker: the one version Maven Central serves (2.11.2)
// needs work-runtime 2.11, whose androidx.core 1.12 resources do not link with the aapt used here,
// so the build keeps work-runtime 2.7.1. Like the library's, it calls createWork() where WorkManager
// starts the work, subscribes to it on the worker's background executor and completes the work's
// future with its result; cancelling the work disposes the subscription.
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        Disposable disposable = createWork()
                .subscribeOn(getBackgroundScheduler())
                .subscribe(future::set, future::setException);
        future.addListener(() -> {
            if (future.isCancelled()) disposable.dispose();
        }, getTaskExecutor().getBackgroundExecutor());
        return future;
    }
}
