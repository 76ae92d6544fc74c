/*
 * Shows one trimester's meditations in a vertical list and sends taps either to the meditation
 * screen or to the unlock screen. The trimester comes from the fragment arguments and is kept as
 * saved state. It also keys the presenter and is handed to it when the presenter is created. The
 * presenter's streams call showMeditations, updateProStatus and updateUnlockList, which pass the
 * data on to the adapter. The scroll methods let the main screen ask whether the list sits at its
 * top and jump back there.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester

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
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyMeditationsTrimesterBinding
import com.beldelor.hellobelly.utils.recyclerview.OffsetItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.evernote.android.state.State

import io.realm.RealmResults

import javax.inject.Inject

import timber.log.Timber

class MeditationsTrimesterFragment :
    MvpFragment<FragmentBellyMeditationsTrimesterBinding, ITrimesterMeditationView, MeditationsTrimesterPresenter>(),
    ITrimesterMeditationView, IMainSubScreenView, MeditationsAdapter.IMeditationListener {

    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * Defaults to 1, is restored after recreation, and feeds both presenterCode and
     * createPresenter, so all three stay in step.
     */
    @State
    var trimester = 1

    /**
     * Lets the entry animation run only on the first data delivery. It is saved as state, so a
     * restored screen does not replay it.
     */
    @State
    var isListInit = false

    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var adapter: MeditationsAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyMeditationsTrimesterBinding
        get() = FragmentBellyMeditationsTrimesterBinding::inflate

    override val presenterCode: Int get() {
        // Builds a different code for each trimester. For example, trimester 2 hashes the string
        // "belly::trimester_2", so two trimester fragments do not share a presenter under one
        // code.
        return "belly::trimester_${trimester}".hashCode()
    }

    override fun initArgs(args: Bundle?) {
        // Null arguments leave the current value untouched, and a bundle without the key falls
        // back to 1.
        args?.let {
            trimester = it.getInt(ARG_TRIMESTER, 1)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectMeditationsTrimesterFragment(this)
    }

    override fun initViews() {
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)

        if (Timber.treeCount() > 0) Timber.d("#meditation init trimester: $trimester")

        val marginSmall = resources.getDimensionPixelOffset(R.dimen.c0dp)
        val marginMedium = resources.getDimensionPixelOffset(R.dimen.c8dp)
        val marginLarge = resources.getDimensionPixelOffset(R.dimen.c16dp)
        val marginEnd = resources.getDimensionPixelOffset(R.dimen.c116dp)

        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
        linearLayoutManager = LinearLayoutManager(binding.recyclerView.context)
        // The pro flag is read only once here; later changes reach the adapter through
        // updateProStatus.
        adapter = MeditationsAdapter(preferences.hasProAccount(), this)

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding.recyclerView.context,
                R.anim.linear_layout_animation_from_bottom
            )
            // The start/end offsets and the four-sided item offsets both add up, so each item gets
            // both sets of spacing.
            addItemDecoration(StartEndOffsetItemDecorator(marginSmall, marginEnd))
            addItemDecoration(
                OffsetItemDecorator(
                    marginMedium,
                    marginMedium,
                    marginLarge,
                    marginLarge
                )
            )
            itemAnimator = DefaultItemAnimator()
            // The qualified name is needed because inside apply the bare name would refer to the
            // RecyclerView's own adapter property.
            adapter = this@MeditationsTrimesterFragment.adapter
        }
    }

    override fun createPresenter(): MeditationsTrimesterPresenter {
        return MeditationsTrimesterPresenter(trimester)
    }

    override val mvpView: MeditationsTrimesterFragment = this

    override fun showMeditations(meditations: RealmResults<BellyMeditation>) {
        // The animation is scheduled before the data is swapped in, so the first batch of items
        // plays it. Later updates skip it.
        if (!isListInit) {
            isListInit = true
            binding.recyclerView.scheduleLayoutAnimation()
        }
        // This call and the other adapter calls use the lateinit adapter, which is set only in
        // initViews, so they throw if they arrive earlier.
        adapter.updateData(meditations)
    }

    override fun updateProStatus(hasPro: Boolean) {
        adapter.updateProStatus(hasPro)
    }

    override fun onMeditationClick(meditationId: Long, audioId: Int) {
        MeditationActivity.openScreen(binding.recyclerView.context, meditationId, audioId)
    }

    override fun updateUnlockList(list: List<Unlock>) {
        adapter.updateUnlockList(list)
    }

    override fun onMeditationLockClick(meditationSubjectId: Long) {
        // The 3 passed here is the same number the presenter gives to observeUnlockList, so both
        // refer to the same unlock list.
        UnlockContentActivity.openScreen(
            binding.recyclerView.context,
            "Meditations",
            3,
            meditationSubjectId
        )
    }

    override fun isScrollPositionOnTop(): Boolean {
        // This is false when no layout manager exists yet, because null never equals 0. It is also
        // false while the list is moving, even if the first item shows in full.
        return linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                && binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {

        const val ARG_TRIMESTER = "arg::trimester"

        fun newInstance(trimester: Int): MeditationsTrimesterFragment {
            // The trimester travels in the arguments bundle, so initArgs can read it back after
            // the system recreates the fragment.
            return MeditationsTrimesterFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TRIMESTER, trimester)
                }
            }
        }
    }
}
