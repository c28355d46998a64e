/*
 * Base multitype binder for rows that show an ad position. Each row gets an empty ConstraintLayout
 * holder. Subclasses fill the holder in onBind and clean it up in onHolderRecycled.
 * onBindViewHolder goes through bindInfo, which calls onBind only when the item differs from the
 * one the holder already shows.
 */
package com.ad.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ad.entry.AdPositionInfo
import me.drakeet.multitype.ItemViewBinder

abstract class BaseAdViewBinder(protected val activity: ComponentActivity) :
    ItemViewBinder<AdPositionInfo, BaseAdViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AdPositionInfo) {
        bindInfo(holder, item)
    }

    abstract fun onBind(holder: ViewHolder)

    protected open fun bindInfo(holder: ViewHolder, info: AdPositionInfo) {
        // Only rebind when the holder shows a different ad position
        if (holder.info != info) {
            // Stored before onBind so the subclass can read holder.info while binding. The check
            // above uses equals, so an equal item skips rebinding.
            holder.info = info
            onBind(holder)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The inflater is not used. The container starts with no children, so onBind must add all
        // the views.
        return ViewHolder(ConstraintLayout(parent.context))
    }

    abstract fun onHolderRecycled(holder: ViewHolder)

    protected open fun recycleHolder(holder: ViewHolder) {
        super.onViewRecycled(holder)
        onHolderRecycled(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        recycleHolder(holder)
    }

    class ViewHolder(val container: ConstraintLayout) : RecyclerView.ViewHolder(container) {
        /**
         * Null until the first bind, so the first bind always reaches onBind.
         */
        var info: AdPositionInfo? = null
    }
}
