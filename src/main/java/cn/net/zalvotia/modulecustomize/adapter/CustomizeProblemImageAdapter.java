/*
 * Displays a list of image paths in a RecyclerView, followed by one extra trailing slot that shows
 * an add-picture icon. getItemCount reports one more item than the list holds. For each position,
 * onBindViewHolder chooses one of three layouts: a loaded image with a delete icon, the add icon,
 * or an empty cell once the limit is reached. Glide loads each image with rounded corners and no
 * caching. Taps on visible cells pass the bound position to the listener given at construction.
 */
package cn.net.zalvotia.modulecustomize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.zalvotia.modulecustomize.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CustomizeProblemImageAdapter extends RecyclerView.Adapter<CustomizeProblemImageAdapter.ProblemSuggestViewHolder> {
    private List<String> mList;
    private Context mContext;
    /**
     * Once the list holds this many paths or more, the trailing slot shows nothing.
     */
    private final int MAX_IMAGE = 4; //最大图片上传数量
    private OnItemClickListener listener;

    public CustomizeProblemImageAdapter(List<String> list, OnItemClickListener listener, Context context) {
        mList = list;
        this.listener = listener;
        mContext = context;
    }

    @Override
    public ProblemSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customize_problem_suggest, parent, false);
        return new ProblemSuggestViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ProblemSuggestViewHolder holder, final int position) {
        // Example: with 4 paths, position 4 is the trailing slot, so both views are hidden and no
        // click listener is set for it.
        if (mList.size() >= MAX_IMAGE && position == mList.size()) {//当上传图片数量超过最大时，隐藏图片和删除按钮
            holder.mImgShow.setVisibility(View.GONE);
            holder.mImgDelete.setVisibility(View.GONE);
        } else {
            holder.mImgDelete.setVisibility(View.VISIBLE);
            // Below the limit, the trailing slot hides the image and reuses the delete view to
            // show the add icon.
            if (position == mList.size()) {
                holder.mImgShow.setVisibility(View.GONE);
                holder.mImgDelete.setImageResource(R.mipmap.feedback_add_pic_bt);
                holder.itemView.setClickable(false);
            } else {
                holder.itemView.setClickable(true);
                holder.mImgShow.setVisibility(View.VISIBLE);
                String imgPath = mList.get(position);
                //use glide to load image
                showRoundImgNoCache(mContext, R.mipmap.question_and_suggest_delete_pic, imgPath, holder.mImgShow, 5);
                holder.mImgDelete.setImageResource(R.mipmap.question_and_suggest_delete_pic);
            }
            // The position is captured at bind time, so the listener receives the index this cell
            // was bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the trailing add slot, so an empty list still yields one cell showing
        // the add icon.
        return mList.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    static class ProblemSuggestViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgShow, mImgDelete;

        ProblemSuggestViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            mImgShow = itemView.findViewById(R.id.img_item_problem_suggest_show);
            mImgDelete = itemView.findViewById(R.id.img_item_problem_suggest_delete);
        }
    }

    /**
     * 根据资源id/地址将图片显示在ImageView
     * 支持圆角
     *
     * @param defaultResId 默认图片资源id
     * @param imgResUrlStr 图片资源地址
     * @param imageView    要显示图片的空间
     * @param cornerSize   圆角的大小,单位px
     */
    private void showRoundImgNoCache(Context context, int defaultResId, String imgResUrlStr, ImageView imageView, int cornerSize) {
        // Skipping both memory and disk caches makes every bind reload from the path, so a changed
        // file at the same path is shown fresh.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerSize))
                .placeholder(defaultResId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(imgResUrlStr).apply(requestOptions).into(imageView);
    }
}
