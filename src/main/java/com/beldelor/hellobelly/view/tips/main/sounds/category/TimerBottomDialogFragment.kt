/*
 * Bottom dialog where the user picks hours, minutes and seconds for a sound timer; on OK it builds
 * either a start event or an update event for the chosen sound and hands it to the callback before
 * closing. createDialog stores the sound id and mode in arguments and sets the dialog style, and
 * the two @State fields keep them across recreation. Analytics events are sent on open and on OK,
 * named by mode.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.BottomTipsSoundTimerBinding
import com.beldelor.hellobelly.rxbus.AudioActionEvent
import com.beldelor.hellobelly.rxbus.RxEvent
import com.beldelor.hellobelly.rxbus.UpdateTimerAudioActionEvent
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseBottomDialogFragment
import com.evernote.android.state.State
import java.util.concurrent.TimeUnit

class TimerBottomDialogFragment : BaseBottomDialogFragment<BottomTipsSoundTimerBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomTipsSoundTimerBinding =
        BottomTipsSoundTimerBinding::inflate

    companion object {

        const val TAG = "set_timer"

        private const val ARG_SOUND_ID = "arg::sound_id"
        private const val ARG_UPDATE_TIMER = "arg::update_timer"

        fun createDialog(soundId: Long, updateTimer: Boolean): TimerBottomDialogFragment {
            val args = Bundle().apply {
                putLong(ARG_SOUND_ID, soundId)
                putBoolean(ARG_UPDATE_TIMER, updateTimer)
            }
            return TimerBottomDialogFragment().apply {
                arguments = args
                setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.TipsTransparentDialog
                )
            }
        }
    }

    @State
    var selectedSoundId: Long = 0L

    @State
    var updateTimer: Boolean = false

    /**
     * Set by the host; if it is null the chosen timer is dropped silently.
     */
    var callback: IOnTimerSelectedCallback? = null

    /**
     * Reads id and mode from the bundle it is given under the argument keys; with a null bundle
     * the fields keep their current values.
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            selectedSoundId = it.getLong(ARG_SOUND_ID, 0L)
            updateTimer = it.getBoolean(ARG_UPDATE_TIMER, false)
        }
    }

    override fun initViews(view: View) =
        with(binding) {

            val event = if (updateTimer) "tips_app_sound_timer_update_open"
            else "tips_app_sound_timer_open"
            Analytics.trackEventWithParam(event, "sound", selectedSoundId)

            tvButtonOk.text = getString(R.string.tips_button_ok, "\uD83D\uDC76")
            tvButtonOk.setOnClickListener{

                val clickEvent = if (updateTimer) "tips_app_sound_timer_update_open_click"
                else "tips_app_sound_timer_set_click"
                Analytics.trackEventWithParam(clickEvent, "sound", selectedSoundId)

                // Picker values are summed in milliseconds, e.g. 1 h, 30 min, 0 s gives 3,600,000
                // + 1,800,000 = 5,400,000.
                val duration = TimeUnit.HOURS.toMillis(numberPickerHours.value.toLong()) +
                    TimeUnit.MINUTES.toMillis(numberPickerMinutes.value.toLong()) +
                    TimeUnit.SECONDS.toMillis(numberPickerSeconds.value.toLong())

                // A zero duration sends nothing to the callback, but the dialog still closes.
                if (duration > 0) {
                    val event = if (updateTimer) {
                        UpdateTimerAudioActionEvent(selectedSoundId, duration)
                    } else {
                        AudioActionEvent(true, selectedSoundId, duration)
                    }
                    // The event type is chosen before this reset, and since the flag is cleared
                    // before the callback, the restart argument passed there is always false.
                    if (updateTimer) updateTimer = false
                    callback?.onTimerSelected(event, updateTimer, duration)
                }

                close()
            }
        }

    override fun isFullHeight() = false

    interface IOnTimerSelectedCallback {
        fun onTimerSelected(event: RxEvent, restart: Boolean, duration: Long)
    }
}
