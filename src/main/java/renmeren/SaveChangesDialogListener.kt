/*
 * Handles the save-changes dialog: cancel resets the view model, while confirm shows a success
 * toast, starts the stop-and-save work and resets.
 */
package renmeren

import android.view.View
import android.widget.Toast
import app.renmeren.state.StopTestAndSaveCoroutine
import com.solretro.module0072anemometer.R
import com.normevik.modulebase.dialog.HintDataDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveChangesDialogListener (private val fragment: AneMeasureFragment) : HintDataDialogFragment.OnDialogListener {
    override fun onCancelListener(view: View) {
        fragment.viewModel?.reset()
    }

    override fun onSucceedListener(view: View) {
        Toast.makeText(fragment.getAppContext(),fragment.getString(R.string.renmeren_save_success), Toast.LENGTH_SHORT).show()
        fragment.viewModel?.let { viewModel ->
            CoroutineScope(Dispatchers.IO).launch {
                StopTestAndSaveCoroutine(viewModel).stopTestAndSave()
            }
            viewModel.reset()
        }
    }
}
