/*
 * Presents the content for one fixed week: an AR model whose file is fetched through the system
 * DownloadManager, and a frame sequence whose images Picasso loads into drawables. Each job is a
 * PublishSubject pipeline subscribed into the given CompositeDisposable, in onCreateAction or
 * onStartAction. The presenter fires the fetch, AR model and sequence triggers itself, while
 * callers feed downloadModelAction and loadDrawablesAction. The sequence pipeline fills frameList
 * for the drawable pipeline, and the AR model pipeline sets arModelId and downloadId for the
 * download pipeline.
 */
package com.beldelor.hellobelly.view.belly.main.baby

import android.app.DownloadManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Pair

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.data.models.belly.BellySequenceFrame
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.utils.ImageUtils
import com.beldelor.hellobelly.utils.images.BitmapToDrawableTarget
import com.beldelor.hellobelly.utils.rx.RetryWithDelayObservable
import com.beldelor.hellobelly.utils.rx.RetryWithDelaySingle
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * week is fixed for the instance and passed to every repository fetch.
 */
class BabyPresenter(private val week: Int) : MvpPresenter<IBabyView>() {

    /**
     * Filled by initComponent; the pipelines read these, so injection must run before
     * onCreateAction.
     */
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var preferences: BellyAppPreferences
    @Inject
    lateinit var dataRepository: BellyDataRepository

    /**
     * Stays 0 until the AR model pipeline delivers a model.
     */
    private var arModelId: Long = 0L
    private var picasso: Picasso? = null
    /**
     * Starts at -1, is taken from each loaded AR model, and is replaced whenever a new download is
     * enqueued.
     */
    private var downloadId: Long = -1L

    /**
     * PublishSubject does not replay, so a trigger reaches only pipelines already subscribed when
     * onNext is called.
     */
    private val loadArModelAction = PublishSubject.create<Unit>()

    private val loadSequenceAction = PublishSubject.create<Unit>()

    private val fetchSequenceAction = PublishSubject.create<Unit>()

    /**
     * Width and height; emissions with a side of 0 or less, or sent before frames are loaded, are
     * dropped.
     */
    var loadDrawablesAction: PublishSubject<Pair<Int, Int>> = PublishSubject.create()

    var downloadModelAction: PublishSubject<Pair<String, String>> = PublishSubject.create()

    private var downloadManager: DownloadManager? = null

    /**
     * Picasso holds a Target only weakly, so this map keeps each one alive until its image
     * arrives.
     */
    private val targets: MutableMap<String, Target> = HashMap()

    private val frameList = ArrayList<BellySequenceFrame>()

    override fun initComponent(component: PresenterComponent) {
        component.injectBabyPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        try {
            // A failure here is only logged, and picasso or downloadManager stays null.
            picasso = ImageUtils.createBuilder(context).build()
            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        } catch (ex: Exception) {
            Timber.e(ex, "#baby error init picasso and download manager")
        }
        subscriptions.add(fetchSequenceAction
                .filter { preferences.hasToken() }
                .flatMapSingle {
                    dataRepository.fetchSequences(realm, week)
                            .retryWhen(RetryWithDelaySingle(3L,
                                    DateUtils.SECOND_IN_MILLIS.toInt() * 3))
                }
                .subscribe({ Timber.d( "#baby fetch sequence, week: $week") },
                        { ex -> Timber.e(ex, "#baby fetch sequence error") }))

        // Fired after subscribing; the result is only logged.
        fetchSequenceAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        subscriptions
                .add(loadArModelAction.flatMap {
                    dataRepository.fetchArModelsForWeek(realm, week)
                }.subscribe({ arModel ->
                    arModelId = arModel.id
                    downloadId = arModel.downloadId
                    view.showArModel(arModel)
                    if (DownloadUtils.isDownloadComplete(downloadManager!!, downloadId)) {
                        view.modelDownloaded()
                    }
                }, { ex -> Timber.e(ex, "#baby error load Ar") }))

        subscriptions
                .add(downloadModelAction.filter {
                    preferences.hasToken() && !TextUtils.isEmpty(it.first)
                }
                        .map { pair ->
                            val trackedDownloadComplete = downloadId != BellyArModel.NONE &&
                                    DownloadUtils.isDownloadComplete(
                                            downloadManager!!,
                                            downloadId)
                            val isDownloaded = DownloadUtils.isDownloaded(pair.first, context)
                            // The file counts as present even without a tracked job when
                            // DownloadUtils finds it by its source.
                            val isComplete = trackedDownloadComplete || isDownloaded

                            if (!isComplete) {
                                // Enqueue only when no live job is tracked, so repeated requests during
                                // a download start no duplicates.
                                if (downloadId == BellyArModel.NONE || !isDownloadActive(downloadId)) {
                                    // Example: with no tracked id and no file, a job is enqueued,
                                    // its id is saved, and false is emitted. A repeat request
                                    // while that job is pending or running skips the enqueue;
                                    // after STATUS_FAILED, a new job is enqueued.
                                    downloadId = downloadManager!!.enqueue(pair.let {
                                        DownloadUtils.createDownloadRequest(pair.first, pair.second, context)
                                    })
                                    // Saved under arModelId, which is still 0 if no AR model has
                                    // loaded yet.
                                    dataRepository.updateArModelDownload(realm, arModelId, downloadId)
                                }
                                false
                            } else {
                                true
                            }
                        }
                        .subscribe({
                            // true means the file is ready; false means a download is under way.
                            if (it) {
                                view.modelDownloaded()
                            } else {
                                Timber.d("#baby model downloading")
                            }
                        }, { ex -> Timber.e(ex, "#baby fail to download model") }))

        // Sequences without frames are skipped; frameList is refilled before the view gets the
        // sequence.
        subscriptions.add(loadSequenceAction
                .flatMapSingle { dataRepository.fetchSequence(realm, week) }
                .filter { it.frames != null }
                .subscribe({ sequence ->
                    frameList.clear()
                    sequence.frames?.let { frameList.addAll(it) }
                    view.showSequence(sequence)
                }, { ex -> Timber.e(ex, "#baby error sequence") }))

        subscriptions.add(loadDrawablesAction
                .filter {
                    preferences.hasToken() && it.first > 0 && it.second > 0 && frameList.isNotEmpty()
                }
                .doOnNext {
                    view.showProgress(true)
                }
                .flatMap { pair ->
                    // loads every frame image and emits them together once all are ready
                    Observable.zip<Drawable, List<Drawable>>(Observable.fromIterable(frameList)
                            .map { frame -> frame.imageUrl }
                            .map { url -> downloadImageObservable(url, pair.first, pair.second) }) {
                        // zip waits for one drawable from every frame source, and args keep frame
                        // order, so the drawables line up with frameList.
                        args ->
                        args.filterIsInstance<Drawable>()
                    }
                }
                .subscribe({ drawables ->
                    view.showProgress(false)
                    view.showFrameSequences(drawables)
                }, { ex -> Timber.e(ex, "#baby load drawables error") }))

        // Fired only after all subscriptions exist, so neither trigger is lost.
        loadArModelAction.onNext(Unit)
        loadSequenceAction.onNext(Unit)
    }

    /**
     * Any status but STATUS_FAILED counts as active, including a finished download; a missing
     * manager or unknown id gives false, and use closes the cursor.
     */
    private fun isDownloadActive(id: Long): Boolean {
        val cursor = downloadManager?.query(DownloadManager.Query().setFilterById(id)) ?: return false
        cursor.use {
            if (!it.moveToFirst()) return false
            val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
            return status != DownloadManager.STATUS_FAILED
        }
    }

    /**
     * Loads at half size: for 1080×1920, Picasso resizes to 540×960 and center-crops, and integer
     * division rounds odd sizes down.
     */
    private fun downloadImageObservable(imageUrl: String, width: Int, height: Int): Observable<Drawable> {
        return Observable.create<Drawable> { subscriber ->
            targets[imageUrl] = BitmapToDrawableTarget(context, subscriber, imageUrl)
            picasso?.load(imageUrl)
                    ?.resize(width / 2, height / 2)
                    ?.centerCrop()
                    ?.into(targets[imageUrl]!!)

        }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    error -> Timber.e("#baby error downloadImageObservable, message: ${error.localizedMessage}")
                }
                .retryWhen(RetryWithDelayObservable(DateUtils.SECOND_IN_MILLIS * 3, 7))
    }


}
