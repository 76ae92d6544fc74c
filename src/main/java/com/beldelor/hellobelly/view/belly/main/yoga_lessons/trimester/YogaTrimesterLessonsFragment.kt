/*
 * Lists the yoga lessons of one trimester. newInstance stores the trimester in the arguments,
 * initArgs reads it back, and createPresenter hands it to the presenter. The presenter pushes
 * lessons, pro status and the unlock list into the view methods here, and each of these forwards
 * to the adapter built in initViews. The adapter reports card taps through onCardBlocked and
 * onCardClicked, which open the unlock screen or the lesson screen.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyYogaTrimesterBinding
import com.beldelor.hellobelly.utils.recyclerview.OffsetItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.evernote.android.state.State
import io.realm.RealmResults
import javax.inject.Inject
import timber.log.Timber

class YogaTrimesterLessonsFragment :
    MvpFragment<FragmentBellyYogaTrimesterBinding, IYogaTrimesterLessonsView, YogaTrimesterLessonsPresenter>(),
    IYogaTrimesterLessonsView, IMainSubScreenView, YogaLessonsAdapter.IYogaCardListener {

    companion object {
        private const val ARG_TRIMESTER = "arg::trimester"
        private const val FIRST_TRIMESTER = 1

        /**
         * The trimester goes into the argument bundle rather than a constructor parameter, so it
         * is still there when the system recreates the fragment.
         */
        fun newInstance(trimester: Int): YogaTrimesterLessonsFragment =
            YogaTrimesterLessonsFragment().apply {
                Bundle().apply {
                    putInt(ARG_TRIMESTER, trimester)
                    arguments = this
                }
            }
    }

    @Inject
    lateinit var preferencesBelly: GeneralAppPreferences

    /**
     * Both fields are saved and restored with the instance state, so the trimester and whether the
     * list has already animated survive recreation.
     */
    @State var trimester = 0
    @State var isListInit = false

    override val mvpView: YogaTrimesterLessonsFragment = this

    private var offset8dp = 0
    private var offset16dp = 0
    private var offset0dp = 0
    private var offset72dp = 0

    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var adapter: YogaLessonsAdapter

    override val bindingInflater:
            (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentBellyYogaTrimesterBinding =
        FragmentBellyYogaTrimesterBinding::inflate

    /**
     * Each trimester gives its own key string, e.g. trimester 2 hashes "belly::yoga_trimester_2",
     * so fragments for different trimesters get different codes.
     */
    override val presenterCode: Int get() = "belly::yoga_trimester_$trimester".hashCode()

    override fun initArgs(args: Bundle?) {
        args?.let {
            // A null bundle leaves trimester unchanged (0 unless restored), while a bundle without
            // the key falls back to the first trimester.
            trimester = it.getInt(ARG_TRIMESTER, FIRST_TRIMESTER)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectYogaTrimesterLessonsFragment(this)
    }

    override fun initViews() {
        offset0dp = resources.getDimensionPixelOffset(R.dimen.c0dp)
        offset8dp = resources.getDimensionPixelOffset(R.dimen.c8dp)
        offset16dp = resources.getDimensionPixelOffset(R.dimen.c16dp)
        offset72dp = resources.getDimensionPixelOffset(R.dimen.c116dp)

        ViewCompat.setNestedScrollingEnabled(binding.rvYogaLessons, false)

        linearLayoutManager = LinearLayoutManager(binding.rvYogaLessons.context)
        // The adapter is created here with the current pro flag, and the update methods below use
        // it, so they need initViews to have run first.
        adapter = YogaLessonsAdapter(preferencesBelly.hasProAccount(), this)

        binding.rvYogaLessons.apply {
            layoutManager = linearLayoutManager

            val animation = AnimationUtils.loadLayoutAnimation(
                binding.rvYogaLessons.context,
                R.anim.linear_layout_animation_from_bottom
            )
            layoutAnimation = animation
            itemAnimator = DefaultItemAnimator()

            // The decorations are added after the offsets above are read, because the decorators
            // take the pixel values when they are built.
            addItemDecoration(
                StartEndOffsetItemDecorator(
                    startOffset = offset0dp,
                    endOffset = offset72dp
                )
            )
            addItemDecoration(OffsetItemDecorator(offset8dp, offset8dp, offset16dp, offset16dp))

            // The label is needed because inside apply a plain adapter would name the
            // RecyclerView's own property, assigning it to itself.
            adapter = this@YogaTrimesterLessonsFragment.adapter
        }
    }

    override fun scrollToTop() {
        binding.rvYogaLessons.smoothScrollToPosition(0)
    }

    /**
     * True only when item 0 is fully visible and no scroll is in progress; before initViews the
     * manager is null, so the comparison gives false.
     */
    override fun isScrollPositionOnTop(): Boolean {
        return linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0 &&
                binding.rvYogaLessons.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun updateProStatus(isPro: Boolean) {
        adapter.updateProStatus(isPro)
    }

    override fun updateUnlockList(unlockList: List<Unlock>) {
        adapter.updateUnlockList(unlockList)
    }

    override fun showLessons(lessons: RealmResults<BellyYogaLesson>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#yoga_lessons showLessons trimester: $trimester, size: ${lessons.size}")
        }

        // The layout animation is scheduled only for the first delivery of lessons, so later
        // updates refresh items without replaying it; because isListInit is restored, it also does
        // not replay after recreation.
        if (!isListInit) {
            isListInit = true
            binding.rvYogaLessons.scheduleLayoutAnimation()
        }

        adapter.updateData(lessons)
    }

    /**
     * A locked card opens the unlock screen and passes on the dayWeeks value reported by the
     * adapter.
     */
    override fun onCardBlocked(dayWeeks: Long) {
        UnlockContentActivity.openScreen(
            binding.rvYogaLessons.context,
            "Yoga Lessons",
            2,
            dayWeeks
        )
    }

    override fun onCardClicked(lessonId: Long, lessonPosition: Int, trimester: Int) {
        YogaCardActivity.openScreen(
            binding.rvYogaLessons.context,
            lessonId,
            lessonPosition,
            trimester
        )
    }

    /**
     * The presenter gets the trimester as it is at creation time and does not follow later changes
     * to the field.
     */
    override fun createPresenter(): YogaTrimesterLessonsPresenter = YogaTrimesterLessonsPresenter(
        trimester = trimester
    )
}
