/*
 * Lists receive addresses in a ListView in one of two modes. In choose mode, a tap marks one
 * address as checked across the whole list and posts it to the Handler as message 100. If the
 * checkbox is hidden, the tap opens the editor instead. In multi mode, taps toggle row positions
 * in a set and report the "all" and "any" state to a SelectionListener; selectAll, getSelectedIds
 * and deleteSelected then work on that set. toggleMode switches between the modes, and the set of
 * positions is valid only while the address list keeps its order.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.mine.activity.EditReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ReceiveAddressAdapter extends BaseImageAdapter implements View.OnClickListener{

    private List<ReceiveAddressBean> addresses;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives the choose, set-default and delete messages; the caller must tell choose and delete
     * apart by bundle key ("choose_address" or "addressDTO"), since both use what 100.
     */
    private Handler handler;

    public static final int MODE_CHOOSE = 1; // 选择模式
    public static final int MODE_MULTI = 2; // 多选模式

    /** 记录选中的位置 */
    private Set<Integer> selectedPositions = new HashSet<>();

    private SelectionListener selectionListener;

    /**
     * Holds MODE_CHOOSE or MODE_MULTI. Any other value shows neither mode's checkbox or arrow
     * state and makes taps on the info area do nothing.
     */
    private int mode;

    /**
     * In choose mode, hides the checkbox and turns a tap on the info area into opening the editor
     * instead of selecting.
     */
    private boolean hideCheckBox = false;


    public ReceiveAddressAdapter(int mode, List<ReceiveAddressBean> addresses, Context context, Handler handler) {
        super();
        this.addresses = addresses;
        this.context = context;
        this.handler = handler;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Flips between the two modes and redraws; selectedPositions is not cleared, so returning to
     * multi mode shows the earlier selection again.
     */
    public int toggleMode(){
        if(this.mode == MODE_CHOOSE) mode = MODE_MULTI;
        else mode = MODE_CHOOSE;
        notifyDataSetChanged();
        return mode;
    }

    @Override
    public int getCount() {
        return null != addresses ? addresses.size() : 0;
    }

    @Override
    public ReceiveAddressBean getItem(int position) {
        // Returns null for a position past the end, and getView then leaves the recycled row's old
        // contents in place.
        return addresses != null && addresses.size() > position ? addresses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.receive_address_list_item_layout_new, null);
            holder.addressInfoLayout = (RelativeLayout) convertView.findViewById(R.id.lay_address_info);
            holder.receiverName = (TextView) convertView.findViewById(R.id.text_receiver_name);
            holder.receiverMobile = (TextView) convertView.findViewById(R.id.text_receiver_mobile);
            holder.iconDefault = convertView.findViewById(R.id.icon_default);
            holder.address = (TextView) convertView.findViewById(R.id.text_address);
            holder.arrowIcon = (TextView) convertView.findViewById(R.id.img_right);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.img_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReceiveAddressBean address = getItem(position);

        if (address != null) {
            holder.receiverName.setText(StringUtils.toDisplayStr(address.getLinkMan()));
            holder.receiverMobile.setText(StringUtils.toDisplayStr(address.getMobile()));
            // INVISIBLE rather than GONE keeps the row layout the same for default and other
            // addresses.
            if(address.getDefaultOne() == 1){
                holder.iconDefault.setVisibility(View.VISIBLE);
            }else{
                holder.iconDefault.setVisibility(View.INVISIBLE);
            }
            String InfoStr = StringUtils.toDisplayStr(address.getAddressFull());
            holder.address.setText(InfoStr);
            holder.address.setTextColor(context.getResources().getColor(R.color.gray_888888));

            // Choose mode shows the checked flag stored on the bean itself, while multi mode shows
            // membership in selectedPositions, so the two selections are kept apart.
            if(mode == MODE_CHOOSE){
                if(hideCheckBox){
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(address.isChecked());
                }
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }else if(mode == MODE_MULTI){
                // 多选
                holder.checkBox.setVisibility(View.VISIBLE); // 显示checkbox
                holder.arrowIcon.setVisibility(View.GONE); // 隐藏 向右的箭头
                if (selectedPositions.contains(position)){
                    holder.checkBox.setChecked(true); // checkbox 选中状态
                } else {
                    holder.checkBox.setChecked(false); // checkbox 未选中状态
                }
            }
            // The listener is replaced on every bind so it captures the address now shown; in
            // multi mode it does nothing.
            holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择模式的点击，跳到编辑界面
                    if(mode == MODE_CHOOSE){
                        Intent intent = new Intent(context, EditReceiveAddressActivity.class);
                        intent.putExtra("addressDTO", address);
                        context.startActivity(intent);
                    }

                }
            });
            // The position is stored as the tag so the shared onClick can find the row; the
            // adapter itself handles all info-area clicks.
            holder.addressInfoLayout.setTag(Integer.valueOf(position));
            holder.addressInfoLayout.setOnClickListener(this);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lay_address_info:
                if (mode == MODE_CHOOSE) {
                    // Uses addresses.get directly, so the tag must still be a valid index when the
                    // tap arrives.
                    int tag = (Integer)v.getTag();
                    ReceiveAddressBean address = addresses.get(tag);

                    if(hideCheckBox){
                        // 跳转至地址编辑
                        Intent intent = new Intent(context, EditReceiveAddressActivity.class);
                        intent.putExtra("addressDTO", address);
                        context.startActivity(intent);
                        break;
                    }

                    // Single choice across the list: the entry whose id, compared as a string,
                    // matches the tapped one is checked and every other entry is unchecked.
                    // Entries sharing that id would all be checked.
                    if(address != null && addresses != null && addresses.size() > 0){
                        for(int i = 0; i < addresses.size(); i++){
                            ReceiveAddressBean addressDTOTmp = addresses.get(i);
                            if(addressDTOTmp != null){
                                if(StringUtils.toStr(address.getId()).equals(StringUtils.toStr(addressDTOTmp.getId()))){
                                    addresses.get(i).setChecked(true);
                                }else{
                                    addresses.get(i).setChecked(false);
                                }
                            }
                        }
                        ReceiveAddressAdapter.this.notifyDataSetChanged();
                    }
                    // The chosen address is posted to the handler even when it is null.
                    Message msg = Message.obtain();
                    msg.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("choose_address", address);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else if (mode == MODE_MULTI) {
                    if (v instanceof RelativeLayout) {
                        int pos = (Integer) v.getTag();
                        if (selectedPositions.contains(pos)) {
                            selectedPositions.remove(pos);
                        } else {
                            selectedPositions.add(pos);
                        }
                        notifyDataSetChanged();

                        // Example: with 3 addresses and positions {0,1,2} selected, the listener
                        // gets (true, true); after one more tap removes 1 it gets (false, true),
                        // and with nothing selected (false, false).
                        if (selectionListener != null && this.addresses != null) {
                            selectionListener.onSelectionChanged(selectedPositions.size() == addresses.size(), selectedPositions.size() > 0 ? true : false);
                        }
                    }
                }
                break;
            // Here the tag holds the address bean rather than a position; an address that is
            // already the default sends nothing.
            case R.id.textView1:
                // 设置默认地址
                ReceiveAddressBean addressDTO_1 = (ReceiveAddressBean) v.getTag();
                if (null == addressDTO_1 || addressDTO_1.getDefaultOne() == 1) {
                    break;
                }

                Message msg_2 = Message.obtain();
                msg_2.what = 200;
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressDTO", addressDTO_1);
                msg_2.setData(bundle);
                handler.sendMessage(msg_2);
                break;
            // Like the cases above, this expects the clicked view's tag to hold a
            // ReceiveAddressBean.
            case R.id.btn_edit:
                // 跳转至地址编辑
                Intent intent = new Intent(context, EditReceiveAddressActivity.class);
                ReceiveAddressBean addressDTO = (ReceiveAddressBean) v.getTag();
                intent.putExtra("addressDTO", addressDTO);
                context.startActivity(intent);
                break;

            case R.id.btn_del:
                // 删除
                Message msg = Message.obtain();
                msg.what = 100;
                Bundle bundle_2 = new Bundle();
                bundle_2.putSerializable("addressDTO", (ReceiveAddressBean) v.getTag());
                msg.setData(bundle_2);
                handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setHideCheckBox(boolean hideCheckBox) {
        this.hideCheckBox = hideCheckBox;
    }

    /**
     * Called only from multi-mode taps; selectAll and deleteSelected do not call it.
     */
    public interface SelectionListener {
        /** 选中项变化时回调：是否全部选中，是否有选中项 */
        void onSelectionChanged(boolean isAllChecked, boolean isAnyChecked);
    }

    /**
     * Clears first, so passing false empties the selection; passing true adds every index from 0
     * to size minus 1. Throws if addresses is null.
     */
    public void selectAll(boolean isChecked){
        selectedPositions.clear();
        if(isChecked){
            for (int i = 0; i < addresses.size(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null, not an empty list, when nothing is selected; the ids come in HashSet order,
     * not in list order.
     */
    public List<String> getSelectedIds() {
        if(selectedPositions.size() == 0){
            return null;
        }
        List<String> ids = new ArrayList<>(selectedPositions.size());
        for (Integer i: selectedPositions) {
            ReceiveAddressBean addressDTO = addresses.get(i);
            ids.add(String.valueOf(addressDTO.getId()));
        }
        return ids;
    }

    public void deleteSelected() {
        List<String> ids = getSelectedIds();
        // Removes through the iterator so the list can shrink while it is walked; any address
        // whose id matches a selected one is removed, even one at a position that was not
        // selected.
        for (Iterator<ReceiveAddressBean> it = addresses.iterator(); it.hasNext();) {
            ReceiveAddressBean addressDTO = it.next();
            String adId = String.valueOf(addressDTO.getId());
            if (ids != null && ids.contains(adId)) {
                it.remove();
            }
        }
        // Positions point into the old list order, so they are cleared after removal instead of
        // being kept.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the convertView tag so that getView runs findViewById only
     * when it inflates a new row.
     */
    static class ViewHolder {
        private RelativeLayout addressInfoLayout;
        private TextView receiverName;
        private TextView receiverMobile;
        private TextView address;
        public View iconDefault;
        private TextView arrowIcon;
        private CheckBox checkBox;

    }

}
