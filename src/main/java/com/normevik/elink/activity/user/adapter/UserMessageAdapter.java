/*
 * Binds a list of UserMessageBean to item_me_message rows and reports a tap on a row by its
 * position. Each holder looks up six views, but binding sets only the title text.
 */
package com.normevik.elink.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.elink.bean.UserMessageBean;

import java.util.List;

public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.UserMessageViewHolder> {

    /**
     * The list is kept by reference and its size is read on every getItemCount call, so a caller
     * that changes it must notify the adapter itself.
     */
    private List<UserMessageBean> mList;
    private OnItemClickListener listener;
    private Context mContext;

    public UserMessageAdapter(List<UserMessageBean> mList, OnItemClickListener listener,Context mContext) {
        this.mList = mList;
        this.listener = listener;
        this.mContext = mContext;
    }

    @Override
    public UserMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row its layout parameters without attaching it;
        // RecyclerView attaches it later.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_me_message, parent, false);
        return new UserMessageViewHolder(inflate,listener);
    }

    @Override
    public void onBindViewHolder(UserMessageViewHolder holder, int position) {
        // Only the title is set; the hint, time, status and images keep whatever the layout gives
        // them.
        UserMessageBean userMessageBean = mList.get(position);
        holder.mTvTitle.setText(userMessageBean.getTitle());

     }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


     static class UserMessageViewHolder extends RecyclerView.ViewHolder {
         private TextView mTvTitle;

         private TextView mTvTitleHint;

        private TextView mTvTitleTime;

         private TextView mTvStatus;
         private ImageView mImgStatus;
         private ImageView mImgTitle;

          UserMessageViewHolder(View itemView, final OnItemClickListener listener) {
              super(itemView);
              mImgStatus = itemView.findViewById(R.id.img_item_me_message_new);
              mImgTitle = itemView.findViewById(R.id.img_item_me_message_ic);
              mTvTitle = itemView.findViewById(R.id.tv_item_me_message_title);
              mTvTitleHint = itemView.findViewById(R.id.tv_item_me_message_hint);
              mTvTitleTime = itemView.findViewById(R.id.tv_item_me_message_time);
              mTvStatus = itemView.findViewById(R.id.tv_item_me_message_status);
              // The whole row is clickable. getLayoutPosition is read at click time, so the
              // reported index follows the current layout; with a null listener taps are ignored.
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
