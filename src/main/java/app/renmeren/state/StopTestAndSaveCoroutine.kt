package app.renmeren.state

import com.normevik.modulebase.utils.L
import renmeren.util.SettingsStore

class StopTestAndSaveCoroutine(private val viewModel: AirVolumeViewModel) {
    fun stopTestAndSave() {
            L.i("停止测试,保存数据")

            // The list goes to saveList before clear(); reversing the order would hand over an
            // empty list.
            viewModel.alertLazy.value.saveList(viewModel.titleLazy.value)
            viewModel.titleLazy.value.clear()
            viewModel.countLazy.value.postValue(1)
            // Example: sampling 2 gives (60 / 2) * 1000 = 30000; sampling 0 yields Infinity, and a
            // null instance throws.
            viewModel.sampleValue = (60f / SettingsStore.instance!!.sampling) *1000
        }
}
