/*
 * Keeps one alert's minimum threshold in step with its seek bar. Each progress change rebuilds the
 * stored minimum, updates the label and, when the adapter has a saver, persists that row. The
 * adapter, position and holder are fixed at construction.
 */
package app.renmeren.listener;

import android.widget.SeekBar;

import renmeren.settings.AlertSettingsSaver;

public final class MinSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AlertAdapter owner;
    public final int position;
    public final AlertViewHolder views;

    public MinSeekBarListener(AlertAdapter adapter, int position, AlertViewHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.views = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The stored minimum is the bar's progress plus the row's minBottom. For example, progress
        // 5 with minBottom 20 stores 25. The value is read from the holder's bar, not the progress
        // argument.
        owner.getItems().get(position).setMin(views.getMinSeekBar().getProgress() + owner.getItems().get(position).getMinBottom());
        views.getMinValueView().setText(String.valueOf(owner.getItems().get(position).getMin()));
        AlertSettingsSaver listener = owner.getAlertSaver();
        // Saves run for programmatic changes too, because fromUser is never checked.
        if (listener != null) {
            listener.saveAlert(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
