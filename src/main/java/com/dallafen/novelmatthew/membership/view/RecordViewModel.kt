/*
 * Loads charge and coin records from MembershipRepository on the IO dispatcher and publishes each
 * list through its own StateFlow, which starts empty and keeps its last value when a load fails.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallafen.novelmatthew.membership.model.entry.OrderInfo
import com.dallafen.novelmatthew.membership.model.MembershipRepository
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecordViewModel : ViewModel() {

    private val chargeRecordsMutable = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Read-only view for the UI; each successful load replaces the whole list.
     */
    val chargeRecords: StateFlow<List<Any?>> = chargeRecordsMutable.asStateFlow()

    private val coinRecordsMutable = MutableStateFlow<List<Any>>(emptyList())
    val coinRecords: StateFlow<List<Any?>> = coinRecordsMutable.asStateFlow()

    /**
     * Takes the first emitted order response; null orders or a stream that ends without emitting
     * give an empty list. Overlapping calls run in parallel, and whichever finishes last sets the
     * value.
     */
    fun loadChargeRecords() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                MembershipRepository.instance.getOrderList()
                    .map { response -> response.orders ?: emptyList<OrderInfo>() }
                    .awaitFirstOrNull()
                    // orders with payment type 2 are not shown in the charge history
                    ?.filter { it.payment_type != 2 }
                    ?: emptyList()
            }.onSuccess { records ->
                chargeRecordsMutable.value = records
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Works like loadChargeRecords but keeps every transaction; null transactions become an empty
     * list.
     */
    fun loadCoinRecords() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                MembershipRepository.instance
                    .getCoinTransactionRecords()
                    .awaitFirstOrNull()
                    ?.transactions
                    ?: emptyList()
            }.onSuccess { records ->
                coinRecordsMutable.value = records
            }.onFailure { it.printStackTrace() }
        }
    }
}
