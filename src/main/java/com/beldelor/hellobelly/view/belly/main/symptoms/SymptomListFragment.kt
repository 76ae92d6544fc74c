/*
 * Shows the symptom list as a screen of the main activity and acts as the view half of an MVP pair
 * with SymptomListPresenter. initViews sets up the RecyclerView, fast scroller, lock overlay and
 * search box. The search box pushes either a query or a plain reload into the presenter's
 * subjects. The presenter answers through showList, showError and showHasPro, which update the
 * adapter, the alphabet scroller, the empty and progress states and the lock overlay. From
 * onStart, a keyboard-visibility stream swaps the list's start offset, header and bottom nav bar,
 * and it relies on initViews having created the layout manager and decorator.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellySymptomsBinding
import com.beldelor.hellobelly.extensions.afterTextChanged
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.recyclerview.FastScrollUtils
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainScreenView
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.views.belly.adapters.HelpListAdapter
import com.evernote.android.state.State
import io.realm.RealmResults
import javax.inject.Inject
import timber.log.Timber

class SymptomListFragment :
    MvpFragment<FragmentBellySymptomsBinding, ISymptomListView, SymptomListPresenter>(),
    ISymptomListView, IMainScreenView, HelpListAdapter.IHelpItemCallback {

    /**
     * Created in initViews and null until then; the keyboard stream in onStart drops events while
     * it is null.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Pixel size read from R.dimen.c116dp; always the end offset, and the start offset while the
     * keyboard state is 1.
     */
    private var offset72dp = 0
    /**
     * Start offset for every keyboard state other than 1.
     */
    private var offset52dp = 0
    private lateinit var adapter: HelpListAdapter
    /**
     * The one offset decoration on the list; each keyboard change removes it before adding its
     * replacement.
     */
    private var startDecorator: StartEndOffsetItemDecorator? = null
    /**
     * Taken from MainActivity in initViews; if it stays null, onStart subscribes to nothing.
     */
    private var keyboardManager: KeyboardManager? = null
    /**
     * Kept across recreation by the state saver, so the entrance layout animation plays only for
     * the first showList.
     */
    @State
    var isListInit: Boolean = false

    @Inject
    lateinit var preferences: BellyAppPreferences

    companion object {
        /**
         * Shortest trimmed query that is sent to search; shorter input reloads the full list.
         */
        private const val MIN_SYMBOLS = 3
        fun newInstance() = SymptomListFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellySymptomsBinding =
        FragmentBellySymptomsBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectSymptomListFragment(this)
    }

    override val mvpView = this
    override fun getNavBarViewId(): Int = R.id.nav_view_symptoms

    override fun initViews() {
        Analytics.trackEvent("symptoms_open")

        offset52dp = resources.getDimensionPixelOffset(R.dimen.c52dp)
        offset72dp = resources.getDimensionPixelOffset(R.dimen.c116dp)

        // Title, nav selection and keyboard manager are only picked up when an activity is
        // attached; a null activity skips the block.
        val activity = (activity as MainActivity?)
        activity?.run {
            updateTitle(R.string.belly_nav_item_symptoms)
            updateBottomNavMenu(R.id.nav_view_symptoms)
            this@SymptomListFragment.keyboardManager = this.keyboardManager
        }
        ViewCompat.setNestedScrollingEnabled(binding.rvSymptomList, false)
        ViewCompat.setNestedScrollingEnabled(binding.fastScroller.recyclerView, false)

        adapter = HelpListAdapter(binding.rvSymptomList.context, this, R.drawable.reusable_placeholder, R.string.belly_header_symptom, "\uD83D\uDEC0")
        startDecorator = StartEndOffsetItemDecorator(offset72dp, offset72dp)
        linearLayoutManager = LinearLayoutManager(binding.rvSymptomList.context)

        binding.rvSymptomList.apply {
            layoutManager = linearLayoutManager
            layoutAnimation = AnimationUtils.loadLayoutAnimation(binding.rvSymptomList.context, R.anim.linear_layout_animation_from_bottom)
            itemAnimator = DefaultItemAnimator()
            startDecorator?.let { addItemDecoration(it) }
            adapter = this@SymptomListFragment.adapter
            setHasFixedSize(true)
        }

        binding.fastScroller.recyclerView = binding.rvSymptomList

        binding.frameLock.root.setOnClickListener {
            UnlockContentActivity.openScreen(binding.rvSymptomList.context, "Symptoms", 4)
        }

        binding.etSymptomSearch.afterTextChanged { input ->
            val filterText = input.trim()
            // Input is trimmed first, so "ab " (2 symbols) fires getAction and reloads everything,
            // while "abd" goes to searchAction; clearing the box also lands in getAction.
            if (filterText.length >= MIN_SYMBOLS) presenter.searchAction.onNext(filterText)
            else presenter.getAction.onNext(Unit)
        }
    }

    override fun isScrollPositionOnTop(): Boolean {
        // Without a layout manager this compares null with 0, so the list never counts as on top.
        val isTop = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
        // Also requires an idle scroll state, so a fling passing position 0 is not reported as
        // top.
        return isTop && binding.rvSymptomList.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onHelpItemClick(id: Long) {
        startActivity(Intent(context, SymptomDetailActivity::class.java).putExtra("extra::symptom_id", id))
    }

    override fun onStart() {
        super.onStart()
        keyboardManager?.let {
            // distinctUntilChanged stops repeated states from rebuilding the decorator, and the
            // filter drops events that arrive before initViews.
            presenter.startSubscriptions.add(it.observeKeyboardVisibility().distinctUntilChanged().filter { linearLayoutManager != null }.subscribe { closeState ->
                startDecorator?.let { binding.rvSymptomList.removeItemDecoration(it) }
                // State 1 gives start offset offset72dp and shows the header and nav bar; any
                // other value, null included, gives offset52dp and hides both, and state 0 also
                // jumps to the first item.
                val offset = if (closeState != null && closeState == 1) offset72dp else offset52dp
                startDecorator = StartEndOffsetItemDecorator(offset, offset72dp).also { binding.rvSymptomList.addItemDecoration(it) }
                if (closeState != null && closeState == 0) linearLayoutManager?.scrollToPositionWithOffset(0, 0)
                adapter.setShowHeader(closeState != null && closeState == 1)
                (activity as MainActivity?)?.showHideNavBar(closeState != null && closeState == 1, false)
            })
        }
    }

    override fun scrollToTop() {
        // With a query typed and matches present, the list jumps straight to the top; otherwise it
        // animates there.
        if (binding.etSymptomSearch.text?.isNotEmpty() == true && adapter.itemCount > 0) {
            linearLayoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            binding.rvSymptomList.smoothScrollToPosition(0)
        }
    }

    override fun createPresenter() = SymptomListPresenter()

    override val presenterCode: Int
        get() = 474945280

    // --------------------------------------------------------------------------|
    // Region interface methods

    override fun showList(results: RealmResults<BellyHelpItem>, fromSearch: Boolean) {
        // Skips building the log string when no logging tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("#symptoms isSearch: ${fromSearch}, results: ${results.size}")
        }
        // Empty results not from search are read as still loading and show the spinner; empty
        // search results show the no-results label instead.
        binding.progressBar setVisible (results.isEmpty() && !fromSearch)
        binding.tvEmptyList setVisible (results.isEmpty() && fromSearch)

        // Because isListInit is saved state, the entrance animation is not replayed after
        // recreation.
        if (!isListInit) {
            isListInit = true
            binding.rvSymptomList.scheduleLayoutAnimation()
        }

        adapter.updateData(results)

        // The alphabet index is built from the same results, and the fast scroller is hidden when
        // it has no entries.
        val items = FastScrollUtils.createAlphabetItems(results)
        binding.fastScroller.setUpAlphabet(items)
        binding.fastScroller.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE

        // A non-empty search result resets the position so the first match is visible.
        if (fromSearch && results.isNotEmpty()) linearLayoutManager?.scrollToPositionWithOffset(0, 0)
    }

    override fun showError(message: String?) {
        // Falls back to a generic error string when the presenter passes no message.
        Toast.makeText(binding.rvSymptomList.context, message ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT).show()
    }

    override fun showHasPro(hasPro: Boolean) {
        // The lock overlay hides when either the pro check or a stored unlock grants access for 4;
        // it shows only when both fail.
        binding.frameLock.root setVisible !(ContentLockUtils.isAccessAllowed(4, hasPro) || ContentLockUtils.hasValidUnlock(preferences.getUnlockList(), 4))
    }

}
