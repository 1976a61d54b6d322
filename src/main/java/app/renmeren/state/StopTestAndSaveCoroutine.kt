package app.renmeren.state

import com.normevik.modulebase.utils.L
import renmeren.util.SettingsStore

class StopTestAndSaveCoroutine(private val viewModel: AirVolumeViewModel) {
    fun stopTestAndSave() {
            L.i("停止测试,保存数据")

            // This runs on IO while the main thread keeps appending readings, so the records are
            // copied out and the list cleared in one step under the list's lock; saveList gets
            // the copy.
            val list = viewModel.recordListLazy.value
            val records = synchronized(list) { ArrayList(list).also { list.clear() } }
            viewModel.dbHelperLazy.value.saveList(records)
            viewModel.countLazy.value.postValue(1)
            // Example: sampling 2 gives (60 / 2) * 1000 = 30000; sampling 0 yields Infinity, and a
            // null instance throws.
            viewModel.sampleValue = (60f / SettingsStore.instance!!.getSampling()) *1000
        }
}
