/*
 * Shows each Family's home name in one item_text_select row. Rows whose homeId equals the id given
 * at construction are marked selected, and a tap reports the row's current position to the
 * listener. The selected id never changes, so showing another selection needs a new adapter.
 */
package com.normevik.elink.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.greendaolib.bean.Family;

import java.util.List;

/**
 * The homes of the home switcher; the selected one is marked.
 */
public class HomeDialogAdapter extends RecyclerView.Adapter<HomeDialogAdapter.ViewHolder> {
    private final List<Family> mList;
    private final Context mContext;
    private final OnItemClickListener mListener;
    /**
     * Final and set once: clicks do not move the mark.
     */
    private final long mSelectedId;

    public HomeDialogAdapter(List<Family> list, Context context, OnItemClickListener listener, long selectedFamilyId) {
        mList = list;
        mContext = context;
        mListener = listener;
        mSelectedId = selectedFamilyId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Family family = mList.get(position);
        holder.name.setText(family.getHomeName());
        // A null homeId is never selected. Otherwise the boxed id is unboxed and compared by value
        // with the stored id.
        holder.name.setSelected(family.getHomeId() != null && family.getHomeId() == mSelectedId);
        // The position is read when the tap happens, and it is NO_POSITION (-1) for a row being
        // removed.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
