/*
 * A shared function object that accepts any Int, or null, and does nothing.
 */
package renmeren.settings

/**
 * 忽略传入整数的空函数
 */
object IgnoreIntegerFunction : (Int?) -> Unit {
    override fun invoke(value: Int?) {
    }
}
