/*
 * Binds a list of UserMessageDataBean to item_me_message_data rows, which hold an avatar, name,
 * title, hint, time and status. It has the same shape as UserMessageAdapter, but only the status
 * text reports a click, with the row's position, and binding sets only the title text.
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
import com.normevik.elink.bean.UserMessageDataBean;

import java.util.List;

public class UserMessageDataAdapter extends RecyclerView.Adapter<UserMessageDataAdapter.UserMessageViewHolder> {

    /**
     * Kept by reference; getItemCount reads its current size, so changes need a notify call from
     * whoever owns the list.
     */
    private List<UserMessageDataBean> mList;
    private OnItemClickListener listener;
    private Context mContext;

    public UserMessageDataAdapter(List<UserMessageDataBean> mList, OnItemClickListener listener,Context mContext) {
        this.mList = mList;
        this.listener = listener;
        this.mContext = mContext;
    }

    @Override
    public UserMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_me_message_data, parent, false);
        return new UserMessageViewHolder(inflate,listener);
    }

    @Override
    public void onBindViewHolder(UserMessageViewHolder holder, int position) {
        UserMessageDataBean userMessageBean = mList.get(position);
        // Avatar, name, hint, time and status are left as the layout gives them.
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
         private ImageView mImgAvatar;
         private TextView mTvName;


         private TextView mTvTitleHint;

        private TextView mTvTitleTime;

         private TextView mTvStatus;


          UserMessageViewHolder(View itemView, final OnItemClickListener listener) {
              super(itemView);
              mImgAvatar = itemView.findViewById(R.id.img_item_me_message_data_avatar);
              mTvName = itemView.findViewById(R.id.tv_item_me_message_data_name);
              mTvTitle = itemView.findViewById(R.id.tv_item_me_message_data_title);
              mTvTitleHint = itemView.findViewById(R.id.tv_item_me_message_data_hint);
              mTvTitleTime = itemView.findViewById(R.id.tv_item_me_message_data_time);
              mTvStatus = itemView.findViewById(R.id.tv_item_me_message_data_status);
              // Only this status view is clickable, not the whole row. The position is read from
              // the layout when tapped, and a null listener makes the tap do nothing.
              mTvStatus.setOnClickListener(v -> {
                  if (listener != null) {
                      listener.onItemClick(getLayoutPosition());
                  }
              });

        }
    }

 }
