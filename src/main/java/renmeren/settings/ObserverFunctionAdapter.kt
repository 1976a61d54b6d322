/*
 * Lets the no-op integer function serve as an Observer; each change is forwarded to it with no
 * effect.
 */
package renmeren.settings

import androidx.lifecycle.Observer

/**
 * 观察者函数适配器，用来把函数转换为Observer对象
 * @param function 忽略传入值的空函数
 */
class ObserverFunctionAdapter(private val function: IgnoreIntegerFunction) :
        Observer<Int?> {
    override fun onChanged(value: Int?) {
        function.invoke(value)
    }
}
