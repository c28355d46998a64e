/*
 * Abstract log sink receiving a tag and message at info, debug, error or verbose level.
 */
package logging

/**
 * 日志输出目标，AppLogger 把每条日志交给它。
 */
abstract class Logger(val tag: String) {

    abstract fun info(tag: String, message: String)

    abstract fun debug(tag: String, message: String)

    abstract fun error(tag: String, message: String)

    abstract fun verbose(tag: String, message: String)
}
