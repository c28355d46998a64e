/*
 * Turns the grid data in a LocalAdInfo into a grid ad view and hands that view to the host when
 * show() runs. attach() drops cells that have no image and keeps images, links and ids in parallel
 * nested lists, so that (x, y) names the same cell in all three. It then builds the view, whose
 * listener reports exposures and clicks and opens links. A matrix tracks which cells are
 * dismissed, and onAdClose fires once none remain. show() only works after a successful attach()
 * has stored gridView.
 */
package com.ad.util.grid

import android.view.View
import app.builder.Builder
import app.builder.BuilderCallback
import adconfig.GridConfig
import coroutine.safeLaunch
import web.view.BrowserUtils
import app.ad.local.LocalAdInfo
import log.AppLogger
import report.AdReporter
import app.alranor.AlraNorGridConfig
import app.alranor.AlraNorGridListener
import alranor.AlraNorLinks
import alranor.AlraNorViewFactory

class SelfGridBuilder(
    override val config: GridConfig
) : Builder {

    companion object {
        private val TAG = SelfGridBuilder::class.java.simpleName
    }

    var callback: BuilderCallback? = null
        private set
    private var gridView: View? = null

    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun isReady2(): Boolean {
        return false
    }

    override fun attach(ad: LocalAdInfo) {
        AppLogger.d(TAG, "build : " + config.activity)
        // Without an activity no view can be created, so the builder reports failure and stops.
        val activity = config.activity ?: run {
            callback?.onFailure()
            return
        }

        val alraNor = ad.alraNor?.grid

        // With no grid data the builder calls the same adListener that onAdClose uses, and it
        // reports neither success nor failure.
        if (alraNor == null) {
            config.scope?.safeLaunch {
                config.adListener()
            }
            return
        }


        val images = mutableListOf<List<String>>()
        val links = mutableListOf<List<String>>()
        val ids = mutableListOf<List<String>>()
        // Cells with a null or blank image are skipped, and rows that end up empty are dropped.
        // For example, the row [A, blank, C] becomes [A, C], so C is then addressed as y = 1.
        alraNor.forEach {
            val row = mutableListOf<String>()
            val link = mutableListOf<String>()
            val id = mutableListOf<String>()
            for (grid in it) {
                val image = grid.image
                if (image != null && !image.isBlank()) {
                    row.add(image)
                    link.add(grid.link ?: "")
                    id.add(grid.id ?: "")
                }
            }
            if (row.isNotEmpty()) {
                images.add(row)
                links.add(link)
                ids.add(id)
            }
        }
        // Each kept cell starts as true, which means it is still showing; onDismiss sets it to
        // false.
        val closed = images.map {
            it.map { true }.toMutableList()
        }

        gridView = AlraNorViewFactory.createView(activity, AlraNorGridConfig(images, object : AlraNorGridListener {
            override fun onExposure(x: Int, y: Int) {
                // The x and y values index the filtered rows built above, not the raw grid data.
                AdReporter.reportExposure(ids[x][y], config.placement.orEmpty())
            }

            override fun onClick(x: Int, y: Int) {
                AdReporter.reportClick(ids[x][y], config.placement.orEmpty())
                links.getOrNull(x)?.getOrNull(y)?.let {
                    if (!it.isBlank()) {
                        BrowserUtils.startActivity(activity, AlraNorLinks.intentFor(it))
                    }
                }
            }

            // With two cells, the first dismissal still leaves one true and returns early. The
            // second dismissal leaves none, so onAdClose runs.
            override fun onDismiss(x: Int, y: Int) {
                closed[x][y] = false
                // Close only once every grid item has been dismissed
                if (closed.any { row -> row.any { item -> item } }) {
                    return
                }
                onAdClose()
            }

            override fun onAdClose() {
                config.scope?.safeLaunch {
                    config.adListener()
                }
                // Clearing gridView makes any later show() report failure.
                gridView = null
            }

        }), config.color)

        // Success is reported once the view exists; show() then hands it to config.callback.
        callback?.onSuccess()
    }

    /**
     * Nothing is loaded here; this only reports success.
     */
    override fun preload(ad: LocalAdInfo) {
        callback?.onSuccess()
    }

    override fun show() {
        val view = gridView
        // show() needs both a stored view and a scope; if either is missing, it falls through to
        // onFailure.
        if (view != null) {
            val scope = config.scope
            if (scope != null) {
                scope.safeLaunch {
                    config.callback(view)
                }
                return
            }
        }
        callback?.onFailure()
    }

}
