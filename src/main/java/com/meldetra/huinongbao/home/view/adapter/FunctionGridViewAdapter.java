/*
 * Binds function entries (icon, title, badge) into a RecyclerView grid and forwards taps as the
 * bound position to an optional listener. setList swaps a null list for an empty one and redraws,
 * while getList returns the live list. Each bind loads an animated icon when a gif address is
 * present and a static one otherwise. It then picks one badge among a red dot, an unread count and
 * a text strip.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionGridViewAdapter extends RecyclerView.Adapter<FunctionGridViewAdapter.ViewHoldler> {

    /**
     * Never null: both the constructor and setList replace null with an empty list.
     */
    private List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean> list;

    private Context context;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Zero keeps the layout's own width. Set it before items are created, because the width is
     * applied only in onCreateViewHolder.
     */
    private int itemWidth = 0;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public FunctionGridViewAdapter(Context context, List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    /**
     * Returns null for an index past the end instead of throwing.
     */
    public NewHomeBuyerHeaderInfoBean.FunctionAreaBean getItem(int index) {
        if (list.size() > index) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean> getList() {
        return list;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setList(List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHoldler holder, final int position) {
        NewHomeBuyerHeaderInfoBean.FunctionAreaBean info = list.get(position);
        if (StringUtils.isEmpty(info.getGifIcon())) {
            ImageLoadUtil.displayImage(StringUtils.toText(info.getIcon()), holder.iv_pic);
        } else {
            ImageLoadUtil.loadGIFImage(StringUtils.toText(info.getGifIcon()), holder.iv_pic, info.getShowTimes());
        }
        holder.tv_title.setText(StringUtils.toText(info.getName()));
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });

        //展示红点红条消息
        //红点
        if (info.isRedPoint()) {
            // The three badge blocks run in order and each later one overrides the earlier, so a
            // text strip wins over a count and a count wins over the dot. Example: red point true,
            // num 5, no text. The dot is shown here, the count block then hides it and shows "5",
            // and the text block hides the strip.
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvPoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvPoint.setVisibility(View.GONE);
        }

        //未读数量
        if (info.getNum() > 0) {
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvPoint.setVisibility(View.GONE);
            // Counts above 99 show as "99+": 150 becomes "99+", while 42 stays "42".
            holder.tvNum.setText(info.getNum() > 99 ? "99+" : StringUtils.toText(info.getNum()));
        } else {
            // INVISIBLE rather than GONE keeps the count's space in the layout.
            holder.tvNum.setVisibility(View.INVISIBLE);
        }

        //红条
        if (!TextUtils.isEmpty(info.getShowText())) {
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvPoint.setVisibility(View.GONE);
            holder.tvMsg.setText(info.getShowText());
        } else {
            holder.tvMsg.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHoldler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_layout_for_main_funciton, parent, false);
        ViewHoldler viewHoldler = new ViewHoldler(view);
        // Holders are marked non-recyclable, so one is not rebound to another position once it
        // leaves the screen.
        viewHoldler.setIsRecyclable(false);
        if (itemWidth != 0) {
            // Applied only when setItemWidth gave a non-zero width; inflating with the parent
            // supplies the layout params that are changed here.
            viewHoldler.itemView.getLayoutParams().width = itemWidth;
        }
        return viewHoldler;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHoldler extends RecyclerView.ViewHolder {

        ImageView iv_pic;        //功能图片
        TextView tv_title;        //功能标题
        TextView tvPoint;        //点
        TextView tvNum;   //数量
        TextView tvMsg;           //红条消息

        public ViewHoldler(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tvPoint = (TextView) view.findViewById(R.id.view_red_id);
            tvNum = (TextView) view.findViewById(R.id.view_red_num);
            tvMsg = (TextView) view.findViewById(R.id.view_red_text);
        }

    }

}
