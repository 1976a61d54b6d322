/*
 * Adapts a nullable-argument function to a LiveData Observer, passing each change straight to it.
 */
package renmeren

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter  {
    override fun onChanged( value: T?) {
        function.invoke(value)
    }

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers of the same function
     * compare equal as observers.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): kotlin.Function<*>  = function
}
