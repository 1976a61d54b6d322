/*
 * A Handler on the given looper that, for a message whose what equals the fragment's
 * hideMessageWhat, removes any further queued messages with that what.
 */
package renmeren

import android.os.Handler
import android.os.Looper
import android.os.Message

class TimeoutHandler(private val fragment: AneMeasureFragment, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == fragment.hideMessageWhat) {
            removeMessages(fragment.hideMessageWhat)
        }
    }
}
