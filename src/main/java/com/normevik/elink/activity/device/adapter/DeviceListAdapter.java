/*
 * Binds each Device to one item_device view. Its layout direction follows the current mode, and
 * its data line comes from the record map, keyed by the device id as a string. setMode rebinds
 * every row at once. setHashMap only swaps the map, so new records appear when rows are next
 * bound. Taps report the row's current adapter position to the listener.
 */
package com.normevik.elink.activity.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.HomeRecord;
import com.normevik.modulebase.config.UserConfig;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The stored devices as grid cards or list rows (UserConfig.HOME_MODE_*), each with its picture,
 * name and latest home record.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Device> mList;
    /**
     * Keys are String.valueOf(deviceId); the map may be null, and then every data line is empty.
     */
    private HashMap<String, HomeRecord> mHashMap;
    private int mMode;
    private final OnItemClickListener mListener;

    public DeviceListAdapter(Context context, List<Device> list, HashMap<String, HomeRecord> hashMap, int mode, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mHashMap = hashMap;
        mMode = mode;
        mListener = listener;
    }

    public void setHashMap(HashMap<String, HomeRecord> hashMap) {
        // No notify is sent here, so the caller must refresh the adapter before the new values
        // show.
        mHashMap = hashMap;
    }

    public void setMode(int mode) {
        // Setting the same mode again does nothing, which avoids a full rebind.
        if (mMode != mode) {
            mMode = mode;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row's view type is the mode. After a switch, RecyclerView builds new holders with
        // the new orientation rather than reusing holders laid out for the old one.
        return mMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs item_device to have a LinearLayout as its root.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
        // HOME_MODE_LIST lays the icon beside the text; every other mode stacks them.
        view.setOrientation(viewType == UserConfig.HOME_MODE_LIST ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device device = mList.get(position);
        // A null type is treated as 0 for picking the bundled image.
        int type = device.getType() == null ? 0 : device.getType();
        holder.name.setText(device.getDeviceName());
        GlideShowImgUtil.showDefaultImgDevice(mContext, DeviceTypeUtils.getDeviceImage(type), device.getIconUrl(), holder.icon);
        // For a device with id 12, the lookup key is "12".
        HomeRecord record = mHashMap == null ? null : mHashMap.get(String.valueOf(device.getDeviceId()));
        holder.data.setText(record == null ? "" : getRecordText(record));
        // The position is read when the tap happens, so moves after binding are counted. It is
        // NO_POSITION (-1) if the row is being removed.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
    }

    /**
     * A record is a temperature, or "temperature@%humidity%"; its unit 1 is °F, else °C.
     */
    private static String getRecordText(HomeRecord record) {
        // For example, "23.5@%60%" with unit 0 becomes "23.5℃  60%", and "23.5" with unit 1
        // becomes "23.5℉". A null data value shows as the unit alone.
        String data = record.getData() == null ? "" : record.getData();
        // A null unit counts as Celsius, like any value other than 1.
        String unit = record.getUnit() != null && record.getUnit() == 1 ? "℉" : "℃";
        // Every "@%" is replaced, not only the first.
        return data.contains("@%") ? data.replace("@%", unit + "  ") : data + unit;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, data;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_item_device);
            name = itemView.findViewById(R.id.tv_item_device_name);
            data = itemView.findViewById(R.id.tv_item_device_data);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
