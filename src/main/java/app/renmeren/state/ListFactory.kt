/*
 * Each call returns a new, empty ArrayList of Table0072RenmerenRecord.
 */
package app.renmeren.state

import com.normevik.greendaolib.bean.Table0072RenmerenRecord

object ListFactory : () -> ArrayList<Table0072RenmerenRecord> {
        override fun invoke(): ArrayList<Table0072RenmerenRecord> = ArrayList()
    }
