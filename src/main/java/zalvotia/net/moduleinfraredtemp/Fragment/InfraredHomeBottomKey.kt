/*
 * Bottom key panel that gives each of its 13 key views the single listener held in
 * onClickListener. The listener is attached only in initView, so the host must set it before
 * initView runs. A listener assigned later is not passed to the views. The receiver tells the keys
 * apart by the clicked view.
 */
package zalvotia.net.moduleinfraredtemp.Fragment

import zalvotia.net.moduleinfraredtemp.databinding.FragmentInfraredTempKeyBinding
import android.os.Message
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * 首页底部的按键
 */
class InfraredHomeBottomKey : InfraredBaseFragment() {

    lateinit var binding: FragmentInfraredTempKeyBinding

    /**
     * 按键点击
     */
    var onClickListener: View.OnClickListener? = null

    override fun getLayoutId(): ViewBinding {
        binding = FragmentInfraredTempKeyBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView(view: View) {
        // If onClickListener is still null here, all 13 keys are left without a click handler.
        binding.tvWakeup.setOnClickListener(onClickListener)
        binding.tvMeasure.setOnClickListener(onClickListener)
        binding.tvStop.setOnClickListener(onClickListener)
        binding.tvReset.setOnClickListener(onClickListener)
        binding.ivLaserLamp.setOnClickListener(onClickListener)
        binding.ivMode.setOnClickListener(onClickListener)
        binding.ivEmissivity.setOnClickListener(onClickListener)
        binding.ivBackLamp.setOnClickListener(onClickListener)
        binding.ivFlashlight.setOnClickListener(onClickListener)
        binding.ivUp.setOnClickListener(onClickListener)
        binding.ivDown.setOnClickListener(onClickListener)
        binding.tvF.setOnClickListener(onClickListener)
        binding.tvC.setOnClickListener(onClickListener)

    }

    override fun initData() {
    }

    override fun initListener() {

    }

    override fun uiHandlerMessage(msg: Message?) {

    }
}
