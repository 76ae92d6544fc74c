/*
 * Drives a symptom list screen with RxJava subjects. On create it reports the "symptoms" section
 * once and requests the remote items. On start it wires the view to the pro flag, content language
 * changes, and the get and search streams. Each chain's subscription goes into the
 * CompositeDisposable passed in. Create must run before start, because the language filter in
 * start compares against the value that create stores.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class SymptomListPresenter : MvpPresenter<ISymptomListView>() {

    /**
     * getAction and searchAction are public so the view can push events. Each new event switches
     * to a fresh repository stream and drops the previous one.
     */
    val getAction: PublishSubject<Unit> = PublishSubject.create()
    val searchAction: PublishSubject<String> = PublishSubject.create()
    /**
     * With distinctUntilChanged, the same section name sent twice in a row is tracked only once.
     * Nothing is sent while there is no token.
     */
    private val trackAction: PublishSubject<String> = PublishSubject.create()
    private val fetchAction: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the content language the list was last fetched for. It stays null until onCreateAction
     * runs.
     */
    private var currentLanguage: String? = null

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * The lateinit fields below are filled here. Reading them before this call throws.
     */
    override fun initComponent(component: PresenterComponent) {
        component.injectSymptomListPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // The language is read before subscribing. That way the observer in onStartAction ignores
        // the language already in use, and only a real change, such as "en" to "de", triggers a
        // refetch.
        currentLanguage = preferencesBelly.contentLanguage

        //track symptoms
        subscriptions.add(trackAction
                .filter({ preferencesBelly.hasToken() })
                .distinctUntilChanged()
                .switchMapSingle({ dataRepository.trackSection(it).retryWithDelay(5000, 5).handleError({ if (Timber.treeCount() > 0) Timber.e("#symptoms error track section") }) })
                .subscribe({ if (Timber.treeCount() > 0) Timber.d("#symptoms track section") },
                        { if (Timber.treeCount() > 0) Timber.e(it, "#symptoms error track section") }))

        //fetch list
        subscriptions.add(fetchAction
                .filter({ preferencesBelly.hasToken() })
                .switchMapSingle { dataRepository.fetchHelpItems(realm, "symptoms").retryWithDelay(3000, 3).handleError({ error -> if (Timber.treeCount() > 0) Timber.e("#symptoms error fetch list"); view.showError(error)}) }
                .subscribe(
                        { if (Timber.treeCount() > 0) Timber.d("#symptoms fetch items size: ${it.size}") },
                        {
                            // An error reaching this callback ends the subscription. Later
                            // fetchAction events are then ignored until onCreateAction runs again.
                            if (Timber.treeCount() > 0) Timber.e(it, "#symptoms error fetch items"); view.showError(null)
                        }))

        // PublishSubject does not replay, so these events must be emitted after the subscriptions
        // above exist. Otherwise they would be lost.
        trackAction.onNext("symptoms")
        fetchAction.onNext(Unit)
    }

    /**
     * Runs after onCreateAction, so fetchAction is already subscribed when a language change
     * pushes into it.
     */
    override fun onStartAction(subscriptions: CompositeDisposable) {
        //update pro
        val observePro = preferences
                .observeHasPro()
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
        // distinctUntilChanged keeps repeated equal pro values from redrawing the view.
        subscriptions.add(observePro.subscribe(view::showHasPro,
                { if (Timber.treeCount() > 0) Timber.e(it, "#symptoms error pro") }))

        //content language changes -> update content
        subscriptions.add(preferencesBelly.observeContentLanguage
                .filter({ it.isPresent() && it.getValue() != currentLanguage })
                .map({ it.getValue() })
                .distinctUntilChanged()
                .subscribe(
                        {
                            // currentLanguage is updated before fetching, so another emission of
                            // the same language is filtered out instead of fetching again.
                            currentLanguage = it; fetchAction.onNext(Unit)
                            if (Timber.treeCount() > 0) Timber.d("#sympthoms update content because language change")
                        },
                        { if (Timber.treeCount() > 0) Timber.e(it, "#symptoms error language") }))

        //enable get actions: show list
        subscriptions.add(getAction
                .switchMap {
                    // Results of a plain get call showList with false, while search results pass
                    // true.
                    dataRepository.observeHelpItemsByCategory(realm, "symptoms").handleError({ error ->
                        if (Timber.treeCount() > 0) Timber.d("#symptoms error action load, message: $error")
                    })
                }
                .subscribe({ view.showList(it, false) },
                        { if (Timber.treeCount() > 0) Timber.e(it, "#symptoms error action get") }))

        //enable search actions: show matching list
        subscriptions.add(searchAction
                .distinctUntilChanged()
                .switchMap {
                    // Sending the same query twice in a row does not restart the search. A new
                    // query cancels the previous search stream through switchMap.
                    dataRepository.searchHelpItems(realm, "symptoms", it).handleError({ error ->
                        if (Timber.treeCount() > 0) Timber.d("#symptoms error action load, message: $error")
                    })
                }
                .subscribe({ view.showList(it, true) },
                        { if (Timber.treeCount() > 0) Timber.e(it, "#symptoms error action search") }))


        //start
        getAction.onNext(Unit)
    }
}
