/*
 * Shows a list of to-eat help entries inside MainActivity and lets the user search it. Text typed
 * into the search box goes to the presenter through its searchAction or getAction streams. The
 * presenter answers through showList and showHasPro, which update the adapter, the progress and
 * empty views, and the lock overlay. While the fragment is started, keyboard visibility events
 * change the list's top offset, the adapter header and the bottom nav bar. initViews must run
 * before onStart, because onStart uses the adapter, decorator and offsets that initViews sets up.
 */
package com.beldelor.hellobelly.view.belly.main.eat

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyToEatListBinding
import com.beldelor.hellobelly.extensions.afterTextChanged
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainScreenView
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.views.belly.adapters.HelpParentListAdapter
import com.evernote.android.state.State
import io.realm.RealmResults
import javax.inject.Inject
import timber.log.Timber

class ToEatParentListFragment :
    MvpFragment<FragmentBellyToEatListBinding, IToEatParentListView, ToEatParentListPresenter>(),
    IToEatParentListView, IMainScreenView, HelpParentListAdapter.IHelpItemCallback {

    companion object {
        /**
         * A trimmed query must have at least this many characters to run as a search. Anything
         * shorter reloads the full list instead.
         */
        private const val MIN_SYMBOLS = 3

        fun newInstance(): ToEatParentListFragment {
            return ToEatParentListFragment()
        }
    }

    @Inject
    lateinit var preferences: BellyAppPreferences

    private lateinit var adapter: HelpParentListAdapter

    private var keyboardManager : KeyboardManager? = null

    private var  linearLayoutManager: LinearLayoutManager? = null

    private var  startDecorator: StartEndOffsetItemDecorator? = null

    /**
     * Pixel sizes are read once in initViews. The keyboard handler in onStart reuses them to
     * rebuild the item decoration.
     */
    private var offset0dp: Int = 0
    private var offset52dp: Int = 0
    private var offset72dp: Int = 0


    /**
     * This flag is kept across saved state, so the layout animation runs only on the first
     * showList for this fragment, not again after the state is restored.
     */
    @State
    var isListInit: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyToEatListBinding =
        FragmentBellyToEatListBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectToEatParentListFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("eatornot_open_parent")

        offset0dp = resources.getDimensionPixelOffset(R.dimen.c0dp)
        offset52dp = resources.getDimensionPixelOffset(R.dimen.c52dp)
        offset72dp = resources.getDimensionPixelOffset(R.dimen.c116dp)

        (activity as MainActivity).let { mainActivity ->
            mainActivity.updateTitle(R.string.belly_nav_item_to_eat_or_not)
            mainActivity.updateBottomNavMenu(getNavBarViewId())
            // This can stay null. If it does, onStart skips the keyboard subscription entirely.
            keyboardManager = mainActivity.keyboardManager
        }

        ViewCompat.setNestedScrollingEnabled(binding.rvEatList, false)
        adapter = HelpParentListAdapter(binding.rvEatList.context, this, R.drawable.belly_paywall_icon_eats,
            R.string.belly_header_to_eat, "\ud83c\udf50")

        // The initial decorator is held in a field so the keyboard handler can later remove this
        // exact instance before adding a replacement.
        startDecorator = StartEndOffsetItemDecorator(offset72dp, offset72dp)

        linearLayoutManager = LinearLayoutManager(binding.rvEatList.context)

        with(binding.rvEatList) {
            layoutManager = linearLayoutManager
            layoutAnimation = AnimationUtils.loadLayoutAnimation(this.context,
                R.anim.linear_layout_animation_from_bottom)
            itemAnimator = DefaultItemAnimator()
            startDecorator?.let { addItemDecoration(it) }

            adapter = this@ToEatParentListFragment.adapter
            setHasFixedSize(true)
        }

        // The query is trimmed before its length is checked. For example, " ap " becomes "ap" (2
        // characters) and reloads the full list, while " app " becomes "app" (3 characters) and
        // sends a search.
        binding.searchInput.afterTextChanged { text ->
            val searchText = text.trim().toString()
            if (searchText.length >= MIN_SYMBOLS)
                presenter.searchAction.onNext(searchText)
            else {
                presenter.getAction.onNext(Unit)
            }
        }

        binding.frameLock.root.setOnClickListener {
                UnlockContentActivity.openScreen(binding.rvEatList.context, "Eat or Not List", 5)
        }

    }

    /**
     * This returns true only when a layout manager exists, item 0 is fully visible, and the list
     * is not scrolling or settling.
     */
    override fun isScrollPositionOnTop(): Boolean
        = linearLayoutManager != null && linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0 && binding.rvEatList.scrollState == RecyclerView.SCROLL_STATE_IDLE


    /**
     * A leaf item opens the detail screen and passes the id under this extra key. A parent item is
     * handed back to MainActivity instead.
     */
    override fun onHelpItemClick(itemId: Long) {
        startActivity(Intent(context, ToEatDetailActivity::class.java)
            .putExtra("extra::to_eat_item_id", itemId))
    }

    override fun onHelpParentItemClick(itemId: Long, title: String?, iconUrl: String?) {
        (activity as MainActivity?)?.showEatChild(itemId, title, iconUrl)
    }

    override fun onStart() {
        super.onStart()
        // The subscription is added to the presenter's start subscriptions. distinctUntilChanged
        // drops repeated values, and the filter ignores events that arrive when the fragment is
        // below STARTED or has no layout manager.
        keyboardManager?.let { mng ->
            presenter.startSubscriptions.add(mng.observeKeyboardVisibility()
                .distinctUntilChanged()
                .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                        && linearLayoutManager != null }
                .subscribe({ keyboardVisibility ->
                    startDecorator?.let { binding.rvEatList.removeItemDecoration(it) }
                    // The old decorator is removed first, so offsets do not stack. A value of 1
                    // uses the larger top offset, and any other value uses offset52dp. Both use
                    // offset72dp at the bottom.
                    startDecorator = StartEndOffsetItemDecorator(if (keyboardVisibility == 1) offset72dp else offset52dp, offset72dp)
                    startDecorator?.let { binding.rvEatList.addItemDecoration(it) }
                    // A value of 0 also jumps the list to the top with no offset.
                    if (keyboardVisibility == 0)
                        linearLayoutManager?.scrollToPositionWithOffset(0, 0)

                    // The adapter header and the nav bar call both follow whether the value is 1.
                    adapter.setShowHeader(keyboardVisibility == 1)
                    (activity as MainActivity?)?.showHideNavBar(keyboardVisibility == 1, false)
                },
                    { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e(error, "#eat error keyboard manager")
                        }
                    }))
        }

        // On each start, the current search text is resent through the same rule as the text
        // watcher, so the list is reloaded or searched again.
        binding.searchInput.post {
            val searchText = binding.searchInput.text.toString().trim()
            if (searchText.length >= MIN_SYMBOLS)
                presenter.searchAction.onNext(searchText)
            else {
                presenter.getAction.onNext(Unit)
            }
        }
    }

    override fun scrollToTop() {
        // Elvis binds tighter than >, so a null text counts as length 0. A non-empty query with
        // results jumps straight to the top. Otherwise the list scrolls there smoothly.
        if (binding.searchInput.text?.length ?: 0 > 0 && adapter.itemCount > 0) {
            linearLayoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            binding.rvEatList.smoothScrollToPosition(0)
        }
    }

    /**
     * A null message falls back to the generic error string.
     */
    override fun showError(message: String?) {
        Toast.makeText(context, message
            ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT).show()
    }

    /**
     * isSearch expands the adapter's items. An empty result shows the progress bar when it is not
     * a search, and the empty-list text when it is.
     */
    override fun showList(results: RealmResults<BellyHelpItem>, isSearch: Boolean) {
        if (Timber.treeCount() > 0) Timber.d("#eat parent showList, results: ${results.size}, isSearch: ${isSearch}")

        adapter.isExpanded = isSearch
        binding.progressBar.setVisible(results.isEmpty() && !isSearch)
        binding.tvEmptyList.setVisible(results.isEmpty() && isSearch)

        if (!isListInit) {
            isListInit = true
            binding.rvEatList.scheduleLayoutAnimation()
        }

        // The adapter is updated after the layout animation is scheduled, so the animation applies
        // to this first batch. A non-empty search result is then pinned to the top.
        adapter.updateData(results)
        if (isSearch && !results.isEmpty())
            linearLayoutManager?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * The lock overlay is hidden if either the access check with hasPro passes or the stored
     * unlock list holds a valid unlock for the same content id used by the overlay's unlock
     * screen.
     */
    override fun showHasPro(hasPro: Boolean) {
        binding.frameLock.root.setVisible(!(ContentLockUtils.isAccessAllowed(5, hasPro)
                || ContentLockUtils.hasValidUnlock(preferences.getUnlockList(), 5)))
    }

    override fun createPresenter() = ToEatParentListPresenter()

    override val mvpView: ToEatParentListFragment
        get() = this

    override fun getNavBarViewId(): Int
        = R.id.nav_view_nutrition

    override val presenterCode: Int
        get() = 958581849
}
