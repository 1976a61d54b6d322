/*
 * Binds a list of WiFiBean items into RecyclerView rows, each showing a name, a security label and
 * a signal icon drawn at the name's right-hand end. onCreateViewHolder inflates adapter_wifi_info,
 * and each ViewHolder finds its two text views and hooks a click on the name. onBindViewHolder
 * fills a row from the bean at its position, using getType for the label and getWifiIcon for the
 * icon. The list and listener given to the constructor are shared by binding and clicks, and the
 * list is read each time rather than kept as a snapshot.
 */
package com.normevik.modulebase.WiFiBaseInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevik.modulebase.R;

import java.util.List;

public class WiFiInfoAdapter extends RecyclerView.Adapter<WiFiInfoAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<WiFiBean> list;
    private Context context;

    public WiFiInfoAdapter(Context context, List<WiFiBean> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public WiFiInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wifi_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WiFiInfoAdapter.ViewHolder holder, int position) {
        // A null or empty name falls back to the unknown-WiFi string, so the name cell is never
        // blank.
        WiFiBean bean = list.get(position);
        if (bean.getWifiName() != null && !bean.getWifiName().isEmpty()) {
            holder.tv_name.setText(bean.getWifiName());
        } else {
            holder.tv_name.setText(context.getString(R.string.wifi_base_unknown_wifi));
        }
        holder.tv_type.setText(getType(bean.getType()));

        // Only the end drawable is set; passing 0 for the others clears any start, top or bottom
        // drawable left on a reused row.
        holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, getWifiIcon(bean.getType(), bean.getDb()), 0);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Codes 0 to 5 map to labels, and any other code gets the same localized open label as 0.
     */
    private String getType(int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.device_wifi_type_open);
            case 1:
                return "WEP";
            case 2:
                return "WPA_PSK";
            case 3:
                return "WPA2_PSK";
            case 4:
                return "WPA_WPA_2_PSK";
            case 5:
                return "WPA2_ENTERPRISE";
        }
        return context.getString(R.string.device_wifi_type_open);
    }


    /**
     * Type 0 picks the plain icon set and any other type the _ps set. The db thresholds are
     * strictly greater-than, so db 75 and db 90 both give signal_2, while db 30 or below gives
     * signal_4.
     */
    private int getWifiIcon(int type, int db) {
        if (type == 0) {
            if (db > 90) {
                return R.mipmap.wifi_ble_wifi_signal_1;
            } else if (db > 60) {
                return R.mipmap.wifi_ble_wifi_signal_2;
            } else if (db > 30) {
                return R.mipmap.wifi_ble_wifi_signal_3;
            } else {
                return R.mipmap.wifi_ble_wifi_signal_4;
            }
        } else {
            if (db > 90) {
                return R.mipmap.wifi_ble_wifi_signal_ps_1;
            } else if (db > 60) {
                return R.mipmap.wifi_ble_wifi_signal_ps_2;
            } else if (db > 30) {
                return R.mipmap.wifi_ble_wifi_signal_ps_3;
            } else {
                return R.mipmap.wifi_ble_wifi_signal_ps_4;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the bean matches the row's
                    // current place; the listener is called without a null check.
                    onItemClickListener.onItem(list.get(getLayoutPosition()));
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItem(WiFiBean bean);
    }


}
