/*
 * Binds a list of conversation summaries to rows of a list view, one row per item. Each row shows
 * the peer's name and avatar, a status tag, the time of the last message and a short preview.
 * getView reuses rows through a ViewHolder stored in the view's tag. It takes the last message
 * from the item, or parses it from JSON, then picks the tag, the time format and the preview text
 * from the message type. setDatas swaps in a new backing list and redraws, and getDatas hands out
 * that same list instance.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;
import com.meldetra.huinongbao.chat.model.bean.OnlineStateCode;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.chat.kit.ImKit;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新消息界面的集合，
 */

public class AllMessageAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to resolve strings, colors and drawables, so it must stay valid for
     * as long as the adapter binds rows.
     */
    private Context context;

    /**
     * One Gson instance is shared by every bind; it parses both the last-message JSON and the
     * welcome-message payload.
     */
    private Gson gson;

    /**
     * Returns the live backing list, not a copy, so changes made through it appear only after
     * notifyDataSetChanged is called.
     */
    public List<AllMessageBean.DatasBean> getDatas() {
        return datas;
    }

    /**
     * Starts as an empty list so getCount returns 0 until data arrives; the second constructor and
     * setDatas replace this reference instead of copying into it.
     */
    private List<AllMessageBean.DatasBean> datas = new ArrayList<AllMessageBean.DatasBean>();

    public AllMessageAdapter(Context context) {
        this.context = context;
        gson = new Gson();
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list become the
     * adapter's data.
     */
    public AllMessageAdapter(Context context, List<AllMessageBean.DatasBean> datas) {
        this.context = context;
        this.datas = datas;
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public AllMessageBean.DatasBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Passing parent with attachToRoot false lets the inflated row take its layout params from
        // the list without adding it to the list; the list view attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allmessage_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, and the row is returned as it was.
        AllMessageBean.DatasBean datasBean = datas.get(position);
        if (datasBean != null) {
            holder.nameView.setText(StringUtils.toSafeString(datasBean.getToUserName()));
            AllMessageBean.LastMsgBean lastMsgBean = datasBean.getLastMsgBean();
            if (lastMsgBean == null) {
                // The last message may arrive only as a JSON string. It is parsed here on every
                // bind and never stored back on the item. Gson returns null for a null or empty
                // string, and such a row then keeps its name and avatar but has its tag hidden and
                // its time and preview cleared.
                lastMsgBean = gson.fromJson(datasBean.getLastMsg(), AllMessageBean.LastMsgBean.class);
            }
            if (lastMsgBean != null) {
                // The IM account id is the IM prefix joined to the trimmed peer user id; the same
                // key is used for the official check and the online-state lookup.
                String accountId = ServerUrls.IM_ACCOUNT_PREFIX.concat(StringUtils.toSafeString(datasBean.getToUserId()).trim());

                // Every branch below sets the tag's visibility explicitly, because a reused row
                // may still carry the tag of the item it showed before. Official accounts get a
                // narrow-padded white "官方" tag whatever their online state.
                if (StringUtils.toSafeString(accountId).startsWith(ServerUrls.OFFICIAL_ACCOUNT_PREFIX)) {
                    holder.offlineTag.setPadding(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
                    holder.offlineTag.setVisibility(View.VISIBLE);
                    holder.offlineTag.setText("官方");
                    holder.offlineTag.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.offlineTag.setBackgroundResource(R.drawable.tag003_bg);
                } else if (ImKit.getSessionOptions() != null) {
                    final int status = ImKit.getOnlineStateCache().getOnlineState(accountId);
                    holder.offlineTag.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
                    // Only the Online state shows a tag, with wider padding than the official one;
                    // every other state code hides it.
                    if (status == OnlineStateCode.Online.getValue()) {
                        holder.offlineTag.setVisibility(View.VISIBLE);
                        holder.offlineTag.setText(context.getString(R.string.on_line));
                        holder.offlineTag.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.offlineTag.setBackgroundResource(R.drawable.im_online_bg);
                    } else {
                        holder.offlineTag.setVisibility(View.GONE);
                    }
                } else {
                    holder.offlineTag.setVisibility(View.GONE);
                }


                // The message time is compared with the item's system time rather than the device
                // clock. A message from that same day shows as hour:minute, such as "09:30"; any
                // other day shows as a year/month/day date.
                if (DateUtils2.isSameDay(datasBean.getSystemTime(), lastMsgBean.getMsgTime())) {
                    holder.timeView.setText(DateUtils2.format("HH:mm", lastMsgBean.getMsgTime()));
                } else {
                    holder.timeView.setText(DateUtils2.format("yyyy/MM/dd", lastMsgBean.getMsgTime()));
                }
                // detail is shown as is for text messages, for unlisted types, for custom messages
                // without a custom type and for unmatched custom types; for the welcome type it
                // holds JSON.
                String text = lastMsgBean.getDetail();
                int type = lastMsgBean.getMsgType();
                // The type constants are not contiguous, so values such as 2 to 7 have no case
                // here and fall to the default, which shows the raw detail.
                switch (type) {
                    case TYPE_TEXT:
                        holder.contentView.setText(StringUtils.toSafeString(text));
                        break;
                    case TYPE_IMAGE:
                        holder.contentView.setText("[图片]");
                        break;
                    case TYPE_VOICE:
                        holder.contentView.setText("[语音]");
                        break;
                    case TYPE_VIDEO:
                        holder.contentView.setText("[视频]");
                        break;
                    case TYPE_FILE:
                        holder.contentView.setText("[文件]");
                        break;
                    case TYPE_REMINDER:
                        holder.contentView.setText("[提醒信息]");
                        break;
                    case TYPE_LOCATION:
                        holder.contentView.setText("[位置]");
                        break;
                    case TYPE_VIDEO_CALL:
                        holder.contentView.setText("[视频语音通话]");
                        break;
                    case TYPE_CUSTOM:
                        //自定义消息
                        String customeType = lastMsgBean.getCustomeType();
                        // A custom message without a custom type is previewed as its raw detail,
                        // like plain text.
                        if (customeType == null) {
                            holder.contentView.setText(StringUtils.toSafeString(text));
                        } else {
                            // Several custom types share one label; for example both "supply" and
                            // "yx_goods" show "[供应]", and three payment types all show "[付款单]".
                            switch (StringUtils.toSafeString(customeType)) {
                                case "business_card":
                                    holder.contentView.setText("[名片]");
                                    break;
                                case "chartlet":
                                    holder.contentView.setText("[自定义表情]");
                                    break;
                                case "sample_request":
                                    holder.contentView.setText("[领样单]");
                                    break;
                                case "custom_type":
                                    holder.contentView.setText("自定义消息");
                                    break;
                                case "supply":
                                case "yx_goods":
                                    holder.contentView.setText("[供应]");
                                    break;
                                case "purchase":
                                    holder.contentView.setText("[采购]");
                                    break;
                                case "order":
                                case "yx_order":
                                    holder.contentView.setText("[订单]");
                                    break;
                                case "view_invoice":
                                case "invoice_canceled":
                                    holder.contentView.setText("[看货单]");
                                    break;
                                case "deposit_order":
                                case "sample_pay":
                                case "payment_order":
                                    holder.contentView.setText("[付款单]");
                                    break;
                                case "live_start_push":
                                    holder.contentView.setText("[直播消息]");
                                    break;
                                case "order_sendGoods":
                                    holder.contentView.setText("[发货订单]");
                                    break;
                                case "deposit_order_pay":
                                case "order_pay":
                                    holder.contentView.setText("[支付订单]");
                                    break;
                                case "payment_order_reject":
                                case "deposit_order_reject":
                                    holder.contentView.setText("[退回付款单]");
                                    break;
                                case "order_update":
                                    holder.contentView.setText("[修改订单]");
                                    break;
                                case "custome_welcome":
                                    // Here detail is parsed as a welcome payload. Its welcome
                                    // string becomes the preview, and the generic "[欢迎语]" label is
                                    // the fallback when parsing yields nothing or the string is
                                    // absent.
                                    AllMessageBean.WelcomeBean welcomeBean = gson.fromJson(text,
                                            AllMessageBean.WelcomeBean.class);
                                    if (welcomeBean == null || welcomeBean.getWelcomeStr() == null) {
                                        holder.contentView.setText("[欢迎语]");
                                    } else {
                                        holder.contentView.setText(welcomeBean.getWelcomeStr());
                                    }
                                    break;
                                case "invite_supply":
                                    holder.contentView.setText("[货品]");
                                    break;
                                case "o_single_image_text":
                                case "o_max_image_text":
                                case "o_quick_entry":
                                case "o_notification":
                                case "o_special_image":
                                case "o_list_image_text":
                                    holder.contentView.setText("[消息]");
                                    break;
                                case "agent_order_reject":
                                    holder.contentView.setText("[代办费付款]");
                                    break;
                                default:
                                    // Custom types not listed above fall back to the raw detail
                                    // text.
                                    holder.contentView.setText(StringUtils.toSafeString(text));
                                    break;
                            }
                        }
                        break;
                    case TYPE_SYSTEM:
                        //系统消息
                        holder.contentView.setText("[系统消息]");
                        break;
                    default:
                        holder.contentView.setText(StringUtils.toSafeString(text));
                }

            } else {
                // These fields are cleared so that a reused row does not keep the previous item's
                // tag, time or preview.
                holder.offlineTag.setVisibility(View.GONE);
                holder.timeView.setText("");
                holder.contentView.setText("");
            }

            // The avatar is loaded on every bind, even when there is no last message; the same
            // default photo is passed for all three image slots of the loader.
            ImageLoadUtil.displayImage(StringUtils.toSafeString(datasBean.getToUserHeadPic()).trim(),
                    holder.avatar,
                    R.drawable.default_member_photo,
                    R.drawable.default_member_photo,
                    R.drawable.default_member_photo);
        }
        return convertView;
    }

    /**
     * Stores the given list as is and asks the list view to rebind its rows.
     */
    public void setDatas(List<AllMessageBean.DatasBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's child views, looked up once when the row is inflated, so rebinding a reused
     * row needs no further findViewById calls.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nameView, offlineTag, timeView, contentView;
        ImageView failIcon;

        public ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_user_header);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            offlineTag = (TextView) view.findViewById(R.id.tv_offline);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            failIcon = (ImageView) view.findViewById(R.id.iv_fail);
            contentView = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    /**
     * These are the msgType values that getView compares against.
     */
    private static final int TYPE_TEXT = 0;//文本
    private static final int TYPE_IMAGE = 1;//图片

    private static final int TYPE_VOICE = 8;//语音
    private static final int TYPE_VIDEO = 9;//视频
    private static final int TYPE_FILE = 10;//文件
    private static final int TYPE_REMINDER = 11;//提醒
    private static final int TYPE_LOCATION = 12;//地址

    private static final int TYPE_VIDEO_CALL = 13;//视频语音通话

    private static final int TYPE_CUSTOM = 100;//自定义

    private static final int TYPE_SYSTEM = 101;//系统消息


}
