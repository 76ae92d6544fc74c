/*
 * Runs the daily-tips screen, which has three parts: a horizontal list of week chips, a ViewPager2
 * of per-week card pages, and a horizontal "today" list. The chip list (through onWeekSelect), the
 * pager (through onPageChangeCallback) and preferencesBelly.selectedWeek all carry the same
 * selected week. selectedWeekNum mirrors that week and survives recreation. The presenter pushes
 * today items, pro status and the newest opened week into the adapters. Playback in the today
 * adapter is started and stopped from the lifecycle, from scrolling and from the app bar's
 * collapse state.
 */
package com.beldelor.hellobelly.view.belly.main.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyTipsBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.HorizontalMarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.HorizontalStartEndItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.PeekingLinearLayoutManager
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainScreenView
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.dialogs.NoRushBottomDialogFragment
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListFragment
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagFragment
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment
import com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity
import com.beldelor.hellobelly.views.belly.AppBarStateChangeListener
import com.beldelor.hellobelly.views.belly.adapters.WeeksAdapter
import com.bugfender.sdk.Bugfender
import com.evernote.android.state.State
import com.google.android.material.appbar.AppBarLayout

import io.realm.RealmResults

import javax.inject.Inject

import timber.log.Timber

class TipsFragment : MvpFragment<FragmentBellyTipsBinding, ITipsView, TipsPresenter>(),
	ITipsView, IMainScreenView, WeeksAdapter.IWeekListener, TodayAdapter.ITodayItemCallback {
	/**
	 * A 1-based week number, while pager positions are 0-based, so week 5 is page 4. Every write
	 * from preferences is clamped to at most MAX_WEEK.
	 */
	@State
	var selectedWeekNum: Int = 1

	// adapters
	private lateinit var pagerAdapter: CardsPagerAdapter
	/**
	 * Assigned only in initViews. onStart, onStop, onDestroy and the listeners read these
	 * adapters, so any of them running before initViews throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var weeksAdapter: WeeksAdapter
	private lateinit var todayAdapter: TodayAdapter

	@Inject
	lateinit var preferencesBelly: BellyAppPreferences

	@Inject
	lateinit var preferences: GeneralAppPreferences

	@Inject lateinit var playerManager: ExoPlayerManager

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyTipsBinding =
		FragmentBellyTipsBinding::inflate

	override fun initComponent(component: FragmentComponent) {
		component.injectTipsFragment(this)
	}

	override fun initViews() {
		((activity as? MainActivity))?.run {
			updateTitle(R.string.belly_nav_item_daily_tips)
			updateBottomNavMenu(R.id.nav_view_tips)
			updateDrawerLayout(this@TipsFragment.binding.toolbarTips)
		}
		// disable title
		binding.toolbarTips.title = ""
		binding.collapsingToolbarLayout.title = ""
		binding.appbarLayout.addOnOffsetChangedListener(toolbarStateChangeListener)

		// disable dragging of the app bar
		(binding.appbarLayout.layoutParams as CoordinatorLayout.LayoutParams?)?.run {
			// Swaps in a behavior whose drag callback refuses drags, so touching the bar itself
			// never moves it. The setExpanded calls in onPageSelected still move it.
			val appBarLayoutBehavior = AppBarLayout.Behavior()
			appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback(){
				override fun canDrag(appBarLayout:  AppBarLayout) = false
			})
			behavior = appBarLayoutBehavior
		}

		// set selected week
		selectedWeekNum = if (preferencesBelly.selectedWeek > MAX_WEEK) MAX_WEEK else preferencesBelly.selectedWeek

		// setup pager
		pagerAdapter = CardsPagerAdapter(this, preferencesBelly.getLastWeekNumber())

		// setup week list
		weeksAdapter = WeeksAdapter(preferencesBelly.getLastWeekNumber(), selectedWeekNum, this, true)

		binding.rvWeeks.run {
			layoutManager = LinearLayoutManager(binding.rvWeeks.context, RecyclerView.HORIZONTAL, false)
			addItemDecoration( HorizontalStartEndItemDecorator(16, this@TipsFragment.resources) )
			addItemDecoration( HorizontalMarginItemDecorator(8, this@TipsFragment.resources) )
			adapter = weeksAdapter
		}

		binding.rvWeeks
			.run {
				// Snaps the chip list so that a fling settles on a single item.
				LinearSnapHelper().attachToRecyclerView(this)
			}

		// scroll to the selected week once the list is laid out
		binding.rvWeeks.post {
			if (Timber.treeCount() > 0) {
				Timber.d("#tips selectedWeekNum: $selectedWeekNum")
			}
			binding.rvWeeks.scrollToPosition(selectedWeekNum)
		}

		// setup pager
		binding.viewPagerTips.run {
			adapter = pagerAdapter
			offscreenPageLimit = 1
			// Jumps without animation to the page for the stored week, for example week 1 lands on
			// page 0.
			setCurrentItem(selectedWeekNum - 1, false)
			registerOnPageChangeCallback(onPageChangeCallback)
			if (Timber.treeCount() > 0) {
				Timber.d("#tips selectedWeek: $selectedWeekNum")
			}
		}

		val hasProAccount = preferences.hasProAccount()

		todayAdapter = TodayAdapter(hasProAccount, this, binding.rvToday, playerManager)
		binding.rvToday.run {
			layoutManager = PeekingLinearLayoutManager(context, RecyclerView.HORIZONTAL, false, true)
			addItemDecoration(HorizontalStartEndItemDecorator(16, this@TipsFragment.resources))
			addItemDecoration(HorizontalMarginItemDecorator(8, this@TipsFragment.resources))
			adapter = todayAdapter

			// onScrolled fires many times during one gesture, so the adapter's start logic runs
			// again on each callback while today cards move.
			addOnScrollListener(object : RecyclerView.OnScrollListener(){
				override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(rv, dx, dy)
					todayAdapter.onStart()
				}
			})
		}
	}

	override val mvpView: ITipsView
		get() = this

	override fun createPresenter(): TipsPresenter = TipsPresenter()

	override val presenterCode: Int
		get() = 664178126

	/**
	 * The current page must implement ITipFragment or the cast throws. Only pages that also
	 * implement IMainSubScreenView report a real scroll position; any other page counts as being
	 * at the top.
	 */
	override fun isScrollPositionOnTop() = if ((pagerAdapter.pageArray[binding.viewPagerTips.currentItem] as ITipFragment) is IMainSubScreenView) {
		(pagerAdapter.pageArray[binding.viewPagerTips.currentItem] as IMainSubScreenView).isScrollPositionOnTop()
	} else {
		true
	}

	override fun onDestroy() {
		pagerAdapter.unselectFragment()
		super.onDestroy()
	}

	override fun onDestroyView() {
		// The callback reads binding, which belongs to the view, so it is removed here rather than
		// in onDestroy.
		binding.viewPagerTips.unregisterOnPageChangeCallback(onPageChangeCallback)
		super.onDestroyView()
	}

	override fun onOurAppSelect() {
		if (Timber.treeCount() > 0) {
			Timber.d("#tips onOurAppSelect")
		}
		// Posted so that both jumps run after pending layout, moving the pager and the chip list
		// to their last items.
		binding.contentLayout.post {
			binding.viewPagerTips.setCurrentItem(pagerAdapter.itemCount - 1, true)
			binding.rvWeeks.smoothScrollToPosition(weeksAdapter.itemCount - 1)
		}
	}

	override fun onStart() {
		super.onStart()
		todayAdapter.onStart()
		// Another screen may have changed the stored week while this one was stopped. In that case
		// onWeekSelect is replayed with the same clamp used in initViews.
		if (preferencesBelly.selectedWeek != selectedWeekNum) {
			if (Timber.treeCount() > 0) {
				Timber.d("#tips update current selected week: ${preferencesBelly.selectedWeek}")
			}
			onWeekSelect(if (preferencesBelly.selectedWeek > MAX_WEEK) MAX_WEEK else preferencesBelly.selectedWeek)
		}
	}

	override fun onStop() {
		todayAdapter.onStop()
		super.onStop()
	}

	override fun onTodayClick(category: String, contentId: Long?, weekNumber: Int?) {
		if (Timber.treeCount() > 0) {
			Timber.d("#today onTodayClick category: $category, contentId: $contentId, week: $weekNumber")
		}
		Analytics.trackEventWithParams(
			eventName = "today_click_category",
			map = hashMapOf(
				"type" to category,
				"week" to weekNumber,
				"id" to contentId
			)
		)
		// Womb, meditation and yoga act directly and yield null. Meditation and yoga do nothing
		// when contentId is null. Unknown categories also yield null, so nothing is replaced.
		val replaceScreen = when(category) {
			"womb" -> {
				(requireActivity() as MainActivity).wombClick(weekNumber)
				null
			}
			"todo" -> TodoListFragment.newInstance()
			"to_eat_or_not" -> ToEatParentListFragment.newInstance()
			"meditation" -> {
				if (contentId != null) {
					MeditationActivity.openScreen(requireContext(), contentId)
				}
				null
			}
			"symptoms" -> SymptomListFragment.newInstance()
			"yoga" -> {
				if (contentId != null) {
					YogaCardActivity.openScreen(requireContext(), contentId)
				}
				null
			}
			"hospital_bag" -> HospitalBagFragment.newInstance()
			else -> null
		}
		if (replaceScreen != null) {
			(requireActivity() as MainActivity).updateContentFragment(replaceScreen)
		}
	}

	override fun onWeekNoRush(weekNum: Int) {
		NoRushBottomDialogFragment.newInstance(weekNum, true).run {
			setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
			show(this@TipsFragment.childFragmentManager, "no-rush")
		}
	}

	override fun onWeekSelect(weekNum: Int) {
		if (Timber.treeCount() > 0) {
			Timber.d("#tips onWeekSelect week: $weekNum")
		}

		binding.contentLayout.post {
			// Must be computed before selectedWeekNum is overwritten. Moving forward targets one
			// chip past the chosen one, and moving back targets one chip before it, so the
			// neighbour in the travel direction stays visible. For example, going from week 5 to
			// week 8 gives 8, and going from week 8 to week 5 gives 3.
			val newPos = if (selectedWeekNum < weekNum) {
				weekNum
			} else {
				weekNum - 2
			}

			selectedWeekNum = weekNum
			preferencesBelly.selectedWeek = selectedWeekNum

			// A pager move fires onPageSelected, which writes the week and the chip highlight
			// again. Skipping the move when the page is already shown avoids that repeat.
			if (binding.viewPagerTips.currentItem != (weekNum - 1)) {
				binding.viewPagerTips.setCurrentItem(weekNum - 1, true)
			}
			weeksAdapter.setSelectedWeek(weekNum)
			binding.rvWeeks.smoothScrollToPosition(
				if (newPos < 0) {
					0
				} else if (weekNum == pagerAdapter.itemCount) {
					weeksAdapter.itemCount - 1
				} else {
					newPos
				}
			)
		}
	}

	override fun scrollToTop() {
		(pagerAdapter.pageArray[binding.viewPagerTips.currentItem] as ITipFragment).run {
			if (this is IMainSubScreenView) {
				this.scrollToTop()
			}
		}
	}

	override fun showError(errorMessage: String?) {
		Toast.makeText(
			binding.viewPagerTips.context,
			errorMessage ?: getString(R.string.general_error_response_no_status),
			Toast.LENGTH_SHORT
		).show()
	}

	override fun showHasPro(hasPro: Boolean) {
		todayAdapter.updateProStatus(hasPro)
	}

	override fun showToday(items: RealmResults<BellyToday>) {
		// The spinner shows only while the list is empty, so an empty result from the presenter
		// keeps it visible.
		binding.progressBar.setVisible(items.isEmpty())
		todayAdapter.updateData(items)
	}

	override fun updateLastWeek(lastWeekNumber: Int) {
		if (Timber.treeCount() > 0) {
			Timber.d("#tips updateCards, lastWeekNumber: $lastWeekNumber")
		}
		Bugfender.d("NewWeek", "#tips updateCards, lastWeekNumber: $lastWeekNumber")
		// Opens the new week in both adapters first, then posts the jump so it happens after they
		// relayout. Week 10, for example, scrolls to chip index 9 and page 9.
		pagerAdapter.setOpened(lastWeekNumber)
		weeksAdapter.setCurrentWeek(lastWeekNumber)
		binding.contentLayout.post {
			binding.rvWeeks.smoothScrollToPosition(lastWeekNumber - 1)
			binding.viewPagerTips.setCurrentItem(lastWeekNumber - 1, false)
		}
	}

	private val toolbarStateChangeListener = object : AppBarStateChangeListener() {
		override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
			// Playback stops when the app bar fully collapses and restarts when it fully expands.
			// Intermediate states change nothing.
			if (state == AppBarStateChangeListener.State.COLLAPSED) {
				todayAdapter.onStop()
			}
			if (state == AppBarStateChangeListener.State.EXPANDED) {
				todayAdapter.onStart()
			}
		}
	}


	private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

		override fun onPageSelected(position: Int) {
			if (Timber.treeCount() > 0) {
				Timber.d("#tips onPageSelected :: $position")
			}
			// Uses the same direction rule as onWeekSelect but works from the page position:
			// moving forward targets position + 1 and moving back targets position - 1.
			val newPos = if (selectedWeekNum < position + 1) {
				position + 1
			} else {
				position - 1
			}

			// A page for which isOurAppItem is true leaves the stored week untouched and collapses
			// the app bar. Because the chip highlight below reads the stored preference, the
			// previous week stays highlighted on that page.
			if (!pagerAdapter.isOurAppItem(position)) {
				selectedWeekNum = position + 1
				preferencesBelly.selectedWeek = selectedWeekNum

				binding.appbarLayout.setExpanded(true, true)
			} else {
				binding.appbarLayout.setExpanded(false, true)
			}
			pagerAdapter.selectFragment(position)
			weeksAdapter.setSelectedWeek(preferencesBelly.selectedWeek)
			// A negative target, reached by moving back from page 0, is clamped to 0. The last
			// pager page always scrolls to the last chip.
			binding.rvWeeks.smoothScrollToPosition(if(newPos >= 0) { if (position == pagerAdapter.itemCount - 1) weeksAdapter.itemCount - 1 else newPos } else 0)
		}
	}

	companion object {
		/**
		 * Upper bound applied whenever the stored week is read into selectedWeekNum.
		 */
		private const val MAX_WEEK = 42
		fun newInstance(moveToEnd: Boolean, moveToPosition: Int): TipsFragment {
			return TipsFragment().apply {
				arguments = Bundle().apply {
					putBoolean(ARG_MOVE_TO_END, moveToEnd)
					putInt(ARG_MOVE_TO_POSITION, moveToPosition)
				}
			}
		}

		private const val ARG_MOVE_TO_END = "arg::move_to_end"
		private const val ARG_MOVE_TO_POSITION = "arg::move_to_position"
	}

	override fun getNavBarViewId() = R.id.nav_view_tips
}
