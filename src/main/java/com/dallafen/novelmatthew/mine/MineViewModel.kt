/*
 * Exposes local user info and a night-mode flag as read-only StateFlows. loadLocalUserInfo and
 * loadDayNight each read their value from AppUtils on Dispatchers.Default and publish it.
 */
package com.dallafen.novelmatthew.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallafen.novelmatthew.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MineViewModel : ViewModel() {


    /**
     * Null until loadLocalUserInfo finishes, so collectors must handle null.
     */
    private var _userInfo: MutableStateFlow<LocalUserInfo?> = MutableStateFlow(null)
    val userInfoFlow = _userInfo.asStateFlow()

    /**
     * Starts false and stays so until loadDayNight completes.
     */
    private var _dayNightFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val nightModeFlow = _dayNightFlow.asStateFlow()

    fun loadDayNight() {
        // The read runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            _dayNightFlow.value = AppUtils.isNightMode()
        }
    }

    fun loadLocalUserInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            _userInfo.value = AppUtils.getLocalUserInfo()
        }
    }
}
