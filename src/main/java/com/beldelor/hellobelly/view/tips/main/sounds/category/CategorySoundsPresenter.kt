/*
 * Presenter for one sound category that turns internal PublishSubject triggers and bus events into
 * repository fetches whose results go to the view. Start wires every chain into the composite it
 * is given, then emits the first load. Only after the first sound list arrives is the sticky
 * sound-state subscription added, and the isRegistered flag, cleared on stop, limits that to once
 * per start.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.rxbus.AudioTimerEvent
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.rxbus.SoundMoveEvent
import com.beldelor.hellobelly.rxbus.SoundStateStickyEvent
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class CategorySoundsPresenter(
    val categoryName: String
) : MvpPresenter<ICategorySoundsView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferencesGeneral: GeneralAppPreferences

    @Inject
    lateinit var tipsPreferences: TipsAppPreferences

    @Inject
    lateinit var rxBus: RxBus

    private val getSoundsAction = PublishSubject.create<Unit>()
    private val getSoundAction = PublishSubject.create<Pair<Long, Boolean>>()
    private val moveToSoundPositionAction = PublishSubject.create<Long>()
    private val getSoundPositionAction = PublishSubject.create<Pair<Long, Long?>>()

    private var isRegistered = false

    override fun initComponent(component: PresenterComponent) {
        component.injectCategorySoundsPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        // Pro status reaches the view only while logged in, and repeats are dropped, e.g. true,
        // true, false yields true, false.
        subscriptions.add(preferencesGeneral.observeHasPro()
            .filter { tipsPreferences.isLoggedIn() }
            .distinctUntilChanged()
            .subscribe(view::updateProStatus))

        subscriptions.add(getSoundsAction
            .filter { tipsPreferences.isLoggedIn() }
            .flatMap {
                // Each trigger starts a new category query; on failure the handler logs and asks
                // the view to show an error.
                dataRepository.observeSoundsByCategory(realm, categoryName, tipsPreferences.locale)
                    .handleError { e ->
                        Timber.e("#sound error category: $categoryName, message: $e")
                        view.showError()
                    }
            }
            .subscribe(
                { categories ->
                    Timber.v("#sound category: $categoryName, size: ${categories.size}")
                    view.showSounds(categories)
                    // Sticky state events are subscribed only once the list is shown, so their
                    // sound state has rows to update; the flag keeps later list emissions from
                    // adding more subscriptions.
                    if (!isRegistered) {
                        registerStickyEvents(subscriptions)
                    }
                },
                { e -> Timber.e(e, "#sound error category: $categoryName") }))

        subscriptions.add(getSoundAction
            .filter { tipsPreferences.isLoggedIn() }
            .doOnNext{
                Timber.v("#sound getSoundAction, id: ${it.first}, play: ${it.second}")
            }
            .flatMapSingle { dataRepository.fetchSound(realm, it.first, tipsPreferences.locale)
                .map { sound -> sound to it.second } }
            .subscribe(
                { view.updateSoundState(it.first.id, it.first.position, it.second) },
                { e -> Timber.e(e, "#sound error get sound") }))

        subscriptions.add(moveToSoundPositionAction
            .filter { it > 0 }
            .flatMapSingle{ dataRepository.fetchSound(realm, it, tipsPreferences.locale) }
            .filter { it.position != null }
            .subscribe(
                { view.moveToPosition(it.position) },
                { e -> Timber.e(e, "#sound error get sound") }))

        subscriptions.add(getSoundPositionAction
            .filter { it.first > 0 && it.second != null }
            .flatMapSingle{
                dataRepository.fetchSound(realm, it.first, tipsPreferences.locale)
                    .map { sound -> sound.position to it.second!! }
            }
            .filter { it.first != null }
            .subscribe(
                { view.updateTimer(it.first!!, it.second) },
                { e -> Timber.e(e, "#sound error get sound") }))

        subscriptions.add(rxBus.register(SoundMoveEvent::class.java, categoryName){
            moveToSoundPositionAction.onNext(it.soundId)
        })

        subscriptions.add(rxBus.register(AudioTimerEvent::class.java){
            getSoundPositionAction.onNext(it.soundId to it.time)
        })

        // Emitted last because a PublishSubject does not replay, so the first load needs the
        // chains above already subscribed.
        getSoundsAction.onNext(Unit)
    }

    override fun onStopAction() {
        Timber.v("#sounds stopCallback")
        // Lets the next start register the sticky subscription again after its first list.
        isRegistered = false
    }

    private fun registerStickyEvents(subscriptions: CompositeDisposable) {
        subscriptions.add(
            rxBus.registerSticky(SoundStateStickyEvent::class.java){
                getSoundAction.onNext(it.soundId to it.isPlaying)
            }
        )
        isRegistered = true
    }
}
