/*
 * Wraps a MainStateCallback as a LiveData Observer of Int? state codes and forwards each change to
 * it.
 */
package renmeren

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MainStateObserver(private val function:MainStateCallback) : Observer<Int?>, FunctionAdapter {

    override fun onChanged(value: Int?) {
        function.invoke(value)
    }

    /**
     * Equality goes by the wrapped callback, so any observer wrapping the same MainStateCallback
     * compares equal, with a matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == (other as FunctionAdapter).getFunctionDelegate()
    }


    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): kotlin.Function<*>  = function
}
