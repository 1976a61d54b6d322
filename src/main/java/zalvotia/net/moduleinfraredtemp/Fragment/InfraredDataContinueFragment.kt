/*
 * Shows a copy of the host activity's autoData in an XlsAdapter. The copy is refilled by
 * getAllData and emptied by clearCache, and the empty label and the list swap visibility.
 */
package zalvotia.net.moduleinfraredtemp.Fragment

import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.normevik.greendaolib.bean.HpInfraredTemp
import zalvotia.net.moduleinfraredtemp.Activity.InfraredMainActivity
import zalvotia.net.moduleinfraredtemp.Adapter.XlsAdapter
import zalvotia.net.moduleinfraredtemp.databinding.FragmentInfraredTempDataManualBinding

/**
 * Continuous (AUTO) mode readings of this connection, newest first, copied from the host's list.
 */
class InfraredDataContinueFragment : InfraredBaseFragment() {
    lateinit var binding: FragmentInfraredTempDataManualBinding
    private val list: MutableList<HpInfraredTemp> = ArrayList()

    override fun getLayoutId(): ViewBinding {
        // Each call inflates a new binding and replaces the field; the base class's onCreateView
        // takes its root.
        binding = FragmentInfraredTempDataManualBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView(view: View) {
        binding.rlHistory.layoutManager = LinearLayoutManager(context)
        // The adapter shares the same list instance, so after list changes only a notify is
        // needed.
        binding.rlHistory.adapter = XlsAdapter(context, list)
    }

    override fun initData() = getAllData()

    override fun initListener() {}

    override fun uiHandlerMessage(msg: Message?) {}

    fun getAllData() {
        list.clear()
        (activity as? InfraredMainActivity)?.let { list.addAll(it.autoData) }
        showList()
    }

    fun clearCache() {
        list.clear()
        showList()
    }

    private fun showList() {
        // Without a view, clearCache and getAllData still change the list, and the next showList
        // call updates the screen.
        if (view == null) return
        binding.rlHistory.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.tvNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rlHistory.adapter?.notifyDataSetChanged()
    }
}
