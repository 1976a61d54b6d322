/*
 * Shows a fixed string array as a list of selectable chips. The row whose position equals selectId
 * is drawn as white text on a blue background, and every other row as dark text on white. Taps
 * report the row's position; the adapter never changes selectId itself, so the caller sets it
 * through setSelectId and refreshes the list.
 */
package com.normevik.elink.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;

public class UserRelationAdapter extends RecyclerView.Adapter<UserRelationAdapter.UserRelationViewHolder> {

    private String[] mList;
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * A row position; a value outside 0 to length minus 1 leaves no row highlighted.
     */
    private int selectId;
    public int getSelectId() {
        return selectId;
    }

    /**
     * Does not redraw anything; the caller must notify the adapter for the new highlight to
     * appear.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public UserRelationAdapter(String[] mList, OnItemClickListener listener, Context mContext,int id) {
        this.mList = mList;
        this.listener = listener;
        this.mContext = mContext;
        this.selectId = id;
    }

    @Override
    public UserRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_lock_relation_text, parent, false);
        return new UserRelationViewHolder(inflate,listener);
    }

    @Override
    public void onBindViewHolder(UserRelationViewHolder holder, int position) {
        // Both branches set the colour and the background, because a recycled holder would
        // otherwise keep the previous row's look.
        if (selectId==position){
            // 0xFFFFFFFF is ARGB for opaque white.
            holder.mTvTitle.setTextColor(0xFFFFFFFF);
            holder.mTvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_rectangle_min_blue));
        }else {
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.blackTextColor));
            holder.mTvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_rectangle_min_white));
        }
        holder.mTvTitle.setText(mList[position]);
     }

    @Override
    public int getItemCount() {
        return mList.length;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


     static class UserRelationViewHolder extends RecyclerView.ViewHolder {
         private TextView mTvTitle;

          UserRelationViewHolder(View itemView, final OnItemClickListener listener) {
              super(itemView);

              mTvTitle = itemView.findViewById(R.id.tv_item_relation_data);
              // The whole row reports getLayoutPosition at tap time; a null listener ignores taps.
              itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (listener != null) {
                      listener.onItemClick(getLayoutPosition());
                  }
                }
            });

        }
    }

 }
