/*
 * Builds one tappable bar per activity entry into a LinearLayout and keeps at most one of them
 * selected. addActivityFilterView clears the container and the holder list, inflates a view for
 * each ActivityBars item, then reapplies any id selected before the rebuild. A tap passes the
 * bar's id tag to ActivityFilterViewClick, which either clears the selection and shows all bars in
 * the white style, or selects the tapped bar, paints it red and hides the others. The resulting
 * id, or null, goes to the listener. selectActivityID is the state these calls share.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SupplyListActivityFilter {
    private Context                          context;
    /**
     * One holder per inflated bar, in the order of the bars list; null until addActivityFilterView
     * first runs, and rebuilt there on every call.
     */
    private List<NetSupplyBean.ActivityViewHolder> activityViewHolderList;
    private OnActivityFilterClickListener onActivityFilterClickListener;
    /**
     * Id of the selected bar, or null when none is; it can be preset with setSelectActivityID
     * before the bars are added, so the rebuild selects it.
     */
    private String selectActivityID;

    public SupplyListActivityFilter(Context context) {
        this.context = context;
    }

    /**
     * Must run only after activityViewHolderList exists, since it adds the new holder to it;
     * addActivityFilterView ensures that.
     */
    private View createrActivityFilterView(NetSupplyBean.ActivityBars activityBars) {
        View view = LayoutInflater.from(context).inflate(R.layout.supply_list_filter_activity, null, false);
        NetSupplyBean.ActivityViewHolder viewHolder = new NetSupplyBean.ActivityViewHolder();
        viewHolder.setRootView(view);
        viewHolder.setLayoutBg((HnUIRoundLinearLayout) view.findViewById(R.id.supplyList_Activity));
        viewHolder.setTvActivityNameLeft((TextView) view.findViewById(R.id.tv_activityName_left));
        viewHolder.setTvActivityName((TextView) view.findViewById(R.id.tv_activity_name));
        viewHolder.setTvActivityNameRight((TextView) view.findViewById(R.id.tv_activityName_right));
        // The activity id is kept as the view tag; clicks compare it by its toString form, so ids
        // match as strings.
        viewHolder.getLayoutBg().setTag(activityBars.getId());
        viewHolder.getLayoutBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    // The listener gets the new selection, which is null when this tap cleared it.
                    String selectId = ActivityFilterViewClick(v.getTag().toString());
                    if (onActivityFilterClickListener != null) {
                        onActivityFilterClickListener.activityFilterOnClick(selectId);
                    }
                }

            }
        });
        viewHolder.getTvActivityName().setText(activityBars.getName());

        activityViewHolderList.add(viewHolder);
        return view;
    }

    /**
     * Works as a toggle: if a bar is already selected, or tag is empty, the call clears the
     * selection and shows every bar unselected, so tapping the selected bar (the only one visible)
     * deselects it. Otherwise the bar whose tag equals tag becomes selected and the rest are
     * hidden. Returns the selected id or null, and null when no bars exist.
     */
    public String ActivityFilterViewClick(String tag) {

        if (activityViewHolderList != null && activityViewHolderList.size() > 0) {
            // Example: with bars tagged 3 and 7 and nothing selected, tag 7 selects bar 7 and
            // hides bar 3; a second call with any tag then clears it and both bars show again.
            if (!StringUtils.isEmpty(selectActivityID) || StringUtils.isEmpty(tag)) {
                selectActivityID = null;
                for (NetSupplyBean.ActivityViewHolder viewHolder : activityViewHolderList) {
                    viewHolder.getRootView().setVisibility(View.VISIBLE);
                    viewHolder.getLayoutBg().setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                    viewHolder.getTvActivityNameLeft().setText("筛选");
                    viewHolder.getTvActivityNameLeft().setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    viewHolder.getTvActivityName().setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    viewHolder.getTvActivityNameRight().setTextColor(ContextCompat.getColor(context, R.color.color_red));


                }

            } else {
                for (NetSupplyBean.ActivityViewHolder viewHolder : activityViewHolderList) {
                    // A bar with a null tag compares as empty and so never matches a non-empty
                    // tag.
                    String id = viewHolder.getLayoutBg().getTag() != null ? viewHolder.getLayoutBg().getTag().toString() : "";
                    // When no bar matches, selectActivityID stays null and every bar is left GONE.
                    if (id.equals(tag)) {
                        selectActivityID = tag;
                        viewHolder.getRootView().setVisibility(View.VISIBLE);
                        viewHolder.getLayoutBg().setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_red)));
                        viewHolder.getTvActivityNameLeft().setText("以下是");
                        viewHolder.getTvActivityNameLeft().setTextColor(ContextCompat.getColor(context, R.color.white));
                        viewHolder.getTvActivityName().setTextColor(ContextCompat.getColor(context, R.color.white));
                        viewHolder.getTvActivityNameRight().setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        viewHolder.getRootView().setVisibility(View.GONE);
                        viewHolder.getLayoutBg().setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                        viewHolder.getTvActivityNameLeft().setText("筛选");
                        viewHolder.getTvActivityNameLeft().setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        viewHolder.getTvActivityName().setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        viewHolder.getTvActivityNameRight().setTextColor(ContextCompat.getColor(context, R.color.color_red));

                    }
                }
            }
            return selectActivityID;
        }
        return null;
    }

    /**
     * Does nothing for a null layout; otherwise it first empties the layout and the holder list,
     * so repeated calls do not stack old bars. A null or empty bars list hides the layout and
     * leaves selectActivityID as it was.
     */
    public void addActivityFilterView(LinearLayout layout, List<NetSupplyBean.ActivityBars> bars) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (activityViewHolderList == null) {
            activityViewHolderList = new ArrayList<>();
        } else {
            activityViewHolderList.clear();
        }
        if (bars != null && bars.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            for (NetSupplyBean.ActivityBars activityBars : bars) {
                // Each bar gets full width and weight 1 in the container.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                layout.addView(createrActivityFilterView(activityBars), layoutParams);

            }
            if (!StringUtils.isEmpty(selectActivityID)) {
                String activityID = selectActivityID;
                // The id is cleared before the replay because ActivityFilterViewClick treats a
                // non-empty selection as a request to deselect; without this it would clear
                // instead of reselecting.
                selectActivityID = null;
                ActivityFilterViewClick(activityID);
                // When the kept id is not among the new bars, show all bars unselected.
                if (StringUtils.isEmpty(selectActivityID)) {
                    ActivityFilterViewClick(null);
                }
            }
        } else {
            layout.setVisibility(View.GONE);
        }

    }


    public OnActivityFilterClickListener getOnActivityFilterClickListener() {
        return onActivityFilterClickListener;
    }

    public String getSelectActivityID() {
        return selectActivityID;
    }

    public void setOnActivityFilterClickListener(OnActivityFilterClickListener onActivityFilterClickListener) {
        this.onActivityFilterClickListener = onActivityFilterClickListener;
    }

    public void setSelectActivityID(String selectActivityID) {
        this.selectActivityID = selectActivityID;
    }

    public interface OnActivityFilterClickListener {
        void activityFilterOnClick(String selectID);

    }
}
