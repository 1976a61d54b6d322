/*
 * Implements HintDataDialogFragment.OnDialogListener and adds no state or methods of its own.
 */
package renmeren;

import com.normevik.modulebase.dialog.HintDataDialogFragment;

public final class HintDialogListenerAdapter implements HintDataDialogFragment.OnDialogListener {
}
