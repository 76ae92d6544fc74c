/*
 * Shows one eat-or-not item. The item id comes from the arguments bundle or from saved state and
 * is passed to the presenter, which calls back showItem or showError. The id also keys the
 * presenter through presenterCode, so it must hold the item id before createPresenter runs. The
 * like and dislike toggles only change their own checked states in this class.
 */
package com.beldelor.hellobelly.view.belly.main.eat.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.databinding.ActivityBellyToEatDetailBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.evernote.android.state.State

class ToEatDetailActivity : MvpActivity<ActivityBellyToEatDetailBinding, IToEatDetailView, ToEatDetailPresenter>(), IToEatDetailView {

    @State
    var id: Long = 0L

    companion object {
        const val EXTRA_ITEM_ID = "extra::to_eat_item_id"
    }

    override val view: IToEatDetailView
        get() = this
    override val bindingInflater: (LayoutInflater) -> ActivityBellyToEatDetailBinding
        get() = ActivityBellyToEatDetailBinding::inflate

    /**
     * Hashes the class name joined with the id. For id 42 that is the hash of the name ending in
     * ToEatDetailActivity42, so different items get different codes unless their hashes collide,
     * and the same item gets the same code again.
     */
    override val presenterCode: Int get() {
        val name = ToEatDetailActivity::class.java.canonicalName ?: "eat_detail"
        return "$name$id".hashCode()
    }

    override fun initArgs(bundle: Bundle?) {
        if (bundle != null) {
            // A bundle without the extra gives id 1. A null bundle leaves id as it already was: 0,
            // or a restored value.
            id = bundle.getLong(EXTRA_ITEM_ID, 1L)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectToEatDetailActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        Analytics.trackEventWithParam("eatornot_open", "id", id)

        with(binding) {
            backButton.setOnClickListener {
                this@ToEatDetailActivity.finishAfterTransition()
            }

            // Each click unchecks the opposite toggle in the animation callback, so like and
            // dislike are not both left checked after a click.
            likeToggle.setOnClickListener {
                AnimationUtils.bounceAnimation(likeToggle) {
                    dislikeToggle.isChecked = false
                }
            }
            dislikeToggle.setOnClickListener {
                AnimationUtils.bounceAnimation(dislikeToggle) {
                    likeToggle.isChecked = false
                }
            }
        }
    }

    /**
     * A null message, which the presenter sends on any failure, falls back to the generic error
     * string.
     */
    override fun showError(message: String?) {
        Toast.makeText(
            this,
            message ?: getString(R.string.general_error_response_no_status),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showItem(item: BellyHelpItem) {
        with(binding) {
            titleText.text = item.title?.cleanText()
            subtitleText.text = item.label?.cleanText()
            // Hidden when label is null or empty, even though its text was already set above.
            subtitleText.setVisible(item.label?.isNotEmpty() == true)
            bodyText.text = item.description?.cleanText()

            dislikeToggle.isChecked = item.disliked
            likeToggle.isChecked = item.liked

            // Only "no" and "dangerous" have their own icons. Any other value, including null,
            // shows the moderate icon.
            itemTypeIcon.setImageResource(
                when(item.allowed) {
                    "no" -> R.drawable.ic_foods_no
                    "dangerous" -> R.drawable.ic_foods_dangerous
                    else -> R.drawable.ic_foods_moderately
                }
            )
        }
    }

    override fun createPresenter(): ToEatDetailPresenter {
        return ToEatDetailPresenter(id)
    }
}
