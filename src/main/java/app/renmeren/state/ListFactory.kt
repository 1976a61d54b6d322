package app.renmeren.state

/**
 * Each call returns a new empty ArrayList, so callers never share one list.
 */
object ListFactory : () -> ArrayList<Any?> {
        override fun invoke(): ArrayList<Any?> = ArrayList()
    }
