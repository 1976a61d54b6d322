package zalvotia.net.moduleinfraredtemp.Fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the module's pages: the root comes from getLayoutId(), then initView, initData and
 * initListener run in that order. mHandler hands messages to uiHandlerMessage on the main thread.
 */
abstract class InfraredBaseFragment : Fragment() {
    var mHandler: Handler? = Handler(Looper.getMainLooper()) {
        uiHandlerMessage(it)
        true
    }

    abstract fun getLayoutId(): ViewBinding
    abstract fun initView(view: View)
    abstract fun initData()
    abstract fun initListener()
    abstract fun uiHandlerMessage(msg: Message?)

    fun getMContext(): Context = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getLayoutId().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    override fun onDestroy() {
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
