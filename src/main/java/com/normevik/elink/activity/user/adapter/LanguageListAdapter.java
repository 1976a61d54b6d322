/*
 * Builds one row per entry of the language array. A row is marked when its position equals
 * mSelect, which is 0 until setSelectOk is called. A tap only reports the position to the
 * listener; the listener must call setSelectOk to move the mark.
 */
package com.normevik.elink.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;

/**
 * The rows of R.array.language_array; a row's position is its language id.
 */
public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {
    private final OnItemClickListener mListener;
    private final Context mContext;
    private final String[] mLanguages;
    /**
     * Defaults to 0, so the first language shows as selected before setSelectOk is called.
     */
    private int mSelect;

    public LanguageListAdapter(OnItemClickListener listener, Context context) {
        mListener = listener;
        mContext = context;
        mLanguages = context.getResources().getStringArray(R.array.language_array);
    }

    public void setSelectOk(int select) {
        mSelect = select;
        // Every row is rebound, so both the old and the new marked rows are redrawn.
        notifyDataSetChanged();
    }

    public int getSelectOk() {
        return mSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(mLanguages[position]);
        // Exactly one row is marked when mSelect is within the array; none is marked otherwise.
        holder.name.setSelected(position == mSelect);
        // The position is read when the tap happens, and it is NO_POSITION (-1) for a row being
        // removed.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mLanguages.length;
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
