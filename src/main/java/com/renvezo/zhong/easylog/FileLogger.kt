/*
 * Appends log lines to a file without making callers wait on disk I/O. Each level method formats a
 * line with a level marker, tag and timestamp and sends it to an unbounded channel. One IO
 * coroutine drains the channel in order into a buffered append stream, and another flushes that
 * stream every second.
 */
package com.renvezo.zhong.easylog

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LogTime
import logging.Logger

class FileLogger(dir: String, name: String, tag: String) : Logger(tag) {

    private val queue: Channel<String> = Channel(Int.MAX_VALUE)
    /**
     * The stream is created on first use, which the flushing loop triggers almost at once.
     * Kotlin's default lazy is synchronized, so both coroutines share one stream.
     */
    private val stream: BufferedOutputStream by lazy { createOutputStream(dir, name) }

    init {
        CoroutineScope(Dispatchers.IO).launch {
            for (item in queue) {
                stream.write(item.toByteArray(Charsets.UTF_8))
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                stream.flush()
                delay(1000)
            }
        }
    }

    private fun createOutputStream(dir: String, name: String): BufferedOutputStream {
        // The file is opened in append mode, so existing lines are kept across runs.
        val path = "$dir${File.separator}$name.log"
        val file = File(path)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        return FileOutputStream(path, true).buffered()
    }

    private fun saveLogToFile(message: String) {
        // With an unlimited channel, send does not suspend, so runBlocking returns at once.
        runBlocking {
            queue.send("${LogTime.timestamp()} $message\n")
        }
    }

    override fun info(tag: String, message: String) {
        saveLogToFile("[i] $tag : $message")
    }

    override fun debug(tag: String, message: String) {
        saveLogToFile("[d] $tag : $message")
    }

    override fun error(tag: String, message: String) {
        saveLogToFile("[e] $tag : $message")
    }

    override fun verbose(tag: String, message: String) {
        saveLogToFile("[v] $tag : $message")
    }
}
