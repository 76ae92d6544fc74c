package com.beldelor.hellobelly.view.general.paywalls.unlock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.external.admanager.AdManager

class AdViewModel(
    private val adManager: AdManager,
    private val params: AdManager.RequestParameters,
    private val callback: IUnlockViewCallback,
) : ViewModel() {

    private val mutableEvents = MutableLiveData<Resource<AdManager.AdEvent>>()

    val events: LiveData<Resource<AdManager.AdEvent>>
        get() = mutableEvents

    init {
        // Observation starts on construction and lasts until viewModelScope is cancelled.
        fetchAdEvents()
    }

    private fun fetchAdEvents() {
        // postValue lets updates come from any thread. LOADING is posted before any event, and an
        // error ends collection after it is posted.
        viewModelScope.launch {
            mutableEvents.postValue(Resource.loading(null))
            adManager.observeEvents()
                .catch { e ->
                    mutableEvents.postValue(Resource.error(e.toString(), null))
                }
                .collect { event ->
                    mutableEvents.postValue(Resource.success(event))
                }
        }
    }

    fun showRewardedVideo() {
        viewModelScope.launch {
            // A null wrapper, or a show that finds no loaded ad (false), shows nothing: the callback
            // is never called and the screen gets the error, set at once on this (main) thread: a
            // posted one would be replaced by the failed load's event if that came before its
            // delivery.
            val wrapper: RewardedAdSupplier.Wrapper<*>? = adManager.getRewardedAdShower(params)
            val shown = wrapper?.let {
                it.show {
                    callback.rewardedVideoShowed()
                }
            }
            if (shown != true) mutableEvents.value = Resource.error("No video to show", null)
        }
    }
}
