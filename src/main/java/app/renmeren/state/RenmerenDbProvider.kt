/*
 * Each call fetches db0072RenmerenHelper from DBHelper.getInstance() at call time, not once.
 */
package app.renmeren.state

import com.normevik.greendaolib.db.DB0072RenmerenHelper
import com.normevik.greendaolib.db.DBHelper

    object RenmerenDbProvider : () -> DB0072RenmerenHelper {
        override fun invoke(): DB0072RenmerenHelper = DBHelper.getInstance().db0072RenmerenHelper
    }
