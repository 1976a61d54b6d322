/*
 * Each call builds and returns a new, empty MutableLiveData<Int>.
 */
package app.renmeren.state

import androidx.lifecycle.MutableLiveData

object ValueLiveDataFactory : () -> MutableLiveData<Int> {
        override fun invoke(): MutableLiveData<Int> = MutableLiveData()
    }
