/*
 * Runs a repeating coroutine timer set up through Builder. After each interval it calls onTick
 * with a 1-based count, until it is stopped, cancelled or has reached maxCount. Every timer
 * launches into one shared companion scope whose SupervisorJob keeps one child's failure from
 * cancelling the others. start does nothing while a job is active, stop sets a flag and cancels
 * the job, and restart does both in that order.
 */
package com.dallafen.novelmatthew.helper.timer

import com.lanmelor.CoroutineContextProvider
import com.lanmelor.isTrue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class FixedTimer private constructor() {
    /**
     * Volatile, so a stop called from another thread is seen by the loop condition.
     */
    @Volatile
    private var stopped: Boolean = false
    private var interval: Long = 0
    private var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
    private var onTick: (count: Int) -> Unit = {}
    private var dispatcher: CoroutineDispatcher = Dispatchers.Main
    private var job: Job? = null
    /**
     * -1 means there is no limit on the number of ticks.
     */
    private var maxCount = -1
    private var count = 0

    // Cancels a running loop, then starts a new one
    fun restart() {
        stop()
        start()
    }

    fun start() {
        // Returns while the current job is reported active, so repeated start calls do not launch
        // parallel loops.
        if (job?.isActive.isTrue()) {
            return
        }
        stopped = false
        // The count is reset so that every run numbers its ticks from 1 again.
        count = 0
        job = scope.launch {
            // The scope defaults to Dispatchers.Default, but the loop runs on this dispatcher,
            // which is Main unless the builder supplied one.
            withContext(dispatcher) {
                while (!stopped && (maxCount == -1 || count < maxCount) && isActive) {
                    // The delay comes before the tick: seconds(5) gives 5000 ms, so ticks land at
                    // about 5 s, 10 s and so on, and cancellation interrupts the wait.
                    delay(timeUnit.toMillis(interval))
                    onTick(++count)
                }
            }
        }
    }

    fun stop() {
        // The flag is set before cancelling, so the loop condition also fails if the job is
        // mid-tick when it is cancelled.
        stopped = true
        job?.cancel()
        job = null
    }


    class Builder {
        private var interval: Long = 0
        private var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        private var onTick: (count: Int) -> Unit = {}
        private var dispatcher: CoroutineDispatcher? = null
        private var maxCount = -1

        /**
         * Copies the builder settings into a fresh timer; the dispatcher is replaced only when one
         * was set.
         */
        fun build(): FixedTimer {
            val timer = FixedTimer()
            timer.onTick = onTick
            timer.interval = interval
            timer.timeUnit = timeUnit
            dispatcher?.let {
                timer.dispatcher = it
            }
            timer.maxCount = maxCount
            return timer
        }

        fun onTick(onTick: (Int) -> Unit): Builder {
            this.onTick = onTick
            return this
        }

        /**
         * Sets both the value and the unit, so whichever of seconds or minutes is called last
         * wins.
         */
        fun seconds(interval: Long): Builder {
            this.interval = interval
            this.timeUnit = TimeUnit.SECONDS
            return this
        }

        fun minutes(interval: Long): Builder {
            this.interval = interval
            this.timeUnit = TimeUnit.MINUTES
            return this
        }
    }

    companion object {
        /**
         * Being a SupervisorJob, a failing timer job does not cancel its siblings or the shared
         * scope.
         */
        private val parentJob = SupervisorJob()

        private val scope: CoroutineScope =
            CoroutineScope(Dispatchers.Default + parentJob + CoroutineContextProvider.provide())

        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
