/*
 * Binds editable shipment entries, one per logistics record, together with a photo/video grid for
 * vouchers. Each entry shows either courier fields (transport way 1) or vehicle fields (transport
 * way 2). Text edits are written straight into the bound LogisticInfoBean by watchers that
 * bindEditText swaps per row, and each write notifies the optional ChangeListener. Media picking
 * runs through shared state. Tapping add in a row's grid records that grid as the current picker
 * and that row as clickedPosition. The host then forwards its activity result to
 * handleActivityResult, which delivers it to that grid.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundVoucherEntity;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.dalvetro.widget.photovideo.util.PhotoVideoCallback;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class LogisticInfoAdapter extends BaseQuickAdapter2<LogisticInfoBean,BaseViewHolder2> {

    /**
     * Holds the grid of the row whose add button was tapped last; handleActivityResult delivers
     * results to this grid.
     */
    private PhotoVideoGridAdapter picker;
    /**
     * Holds the adapter position of the row that last started a pick or a retry; the host reads it
     * through getClickedPosition.
     */
    private int clickedPosition;
    private boolean editable;
    /**
     * When this is 10, every row hides its logistics-way line.
     */
    private int orderType;
    /**
     * Optional callback, fired after any edited field is written back to its bean.
     */
    private ChangeListener changeListener;

    public LogisticInfoAdapter() {
        super(R.layout.item_logistic_info_layout);
    }

    @Override
    protected void convert(final BaseViewHolder2 holder, LogisticInfoBean logisticInfoBean) {
        if(logisticInfoBean==null){
            return;
        }
        // Rows are numbered from 1 by adapter position, and only the first row shows the
        // order-code block.
        holder.setText(R.id.tv_item_num,"物流"+(holder.getAdapterPosition()+1));
        holder.setVisible(R.id.lay_order_code,holder.getAdapterPosition()==0);
        // The divider, the index and the delete button appear only when there is more than one
        // entry, so a single entry shows no delete button.
        holder.setVisible(R.id.view_divider,getData()!=null&&getData().size()>1);
        holder.setVisible(R.id.lay_index,getData()!=null&&getData().size()>1);
        holder.setVisible(R.id.btn_del,getData()!=null&&getData().size()>1);
        holder.setVisible(R.id.lay_logistic_way,orderType!=10);
        holder.setText(R.id.tv_logistic_way,StringUtils.toSafeString((Object) logisticInfoBean.getTransportWay()));
        // The phone-tail field is hidden by default and re-shown below only for SF couriers, so a
        // recycled row doesn't keep it.
        holder.getView(R.id.ll_phoneTailNumber).setVisibility(View.GONE);
        holder.setText(R.id.tv_order_number,StringUtils.toSafeString((Object) logisticInfoBean.getOrderNo()));
        //物流方式ID：1--干线物流，2--车次物流
        switch (logisticInfoBean.getTransportWayId()){
            // Courier shipment: the company is display-only, and the tracking number is editable
            // up to 50 characters with emoji filtered out.
            case 1:
                holder.setVisible(R.id.lay_logistic_company,true);
                holder.setVisible(R.id.lay_logistic_num,true);
                holder.setVisible(R.id.lay_company_name,false);
                holder.setVisible(R.id.lay_car_number,false);
                holder.setVisible(R.id.lay_car_phone_number,false);
                holder.setText(R.id.tv_logistic_company,StringUtils.toSafeString((Object) logisticInfoBean.getCompany()));
                EditText edit_logistic_number = (EditText) holder.getView(R.id.edit_logistic_number);
                edit_logistic_number.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(50)});
                bindEditText(holder,edit_logistic_number,StringUtils.toSafeString((Object) logisticInfoBean.getCode()));

                //顺丰快递需要显示电话尾号
                if (StringUtils.toSafeString((Object) logisticInfoBean.getCompanyCode()).equals("SF")){
                    holder.getView(R.id.ll_phoneTailNumber).setVisibility(View.VISIBLE);
                    EditText ed_phoneTailNumber = (EditText) holder.getView(R.id.ed_phoneTailNumber);
                    ed_phoneTailNumber.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(4)});
                    bindEditText(holder,ed_phoneTailNumber,StringUtils.toSafeString((Object) logisticInfoBean.getLast4Mobile()));
                }
                break;
            case 2:
                // Vehicle shipment: the company name, vehicle number (up to 50 characters each)
                // and an 11-character phone are all editable. Any other transport way leaves these
                // visibilities as last bound.
                holder.setVisible(R.id.lay_logistic_company,false);
                holder.setVisible(R.id.lay_logistic_num,false);
                holder.setVisible(R.id.lay_company_name,true);
                holder.setVisible(R.id.lay_car_number,true);
                holder.setVisible(R.id.lay_car_phone_number,true);
                EditText send_goods_company = (EditText) holder.getView(R.id.send_goods_company);
                send_goods_company.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(50)});
                bindEditText(holder,send_goods_company, StringUtils.toSafeString((Object) logisticInfoBean.getCompany()));
                EditText send_goods_number = (EditText) holder.getView(R.id.send_goods_number);
                send_goods_number.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(50)});
                bindEditText(holder,send_goods_number, StringUtils.toSafeString((Object) logisticInfoBean.getCode()));
                EditText send_goods_phone_number = (EditText) holder.getView(R.id.send_goods_phone_number);
                send_goods_phone_number.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(11)});
                bindEditText(holder,send_goods_phone_number, StringUtils.toSafeString((Object) logisticInfoBean.getPhone()));
                break;
        }

        GridViewExt gridview = (GridViewExt) holder.getView(R.id.pic_listview);
        // A new grid adapter is created on every bind and filled from the bean's picture list when
        // that list is non-empty.
        final PhotoVideoGridAdapter photoPicker = new PhotoVideoGridAdapter(mContext, 3, 3, 1, null);
        photoPicker.bindToGridView(gridview);
        if (logisticInfoBean.getPictureSelectList() != null && logisticInfoBean.getPictureSelectList().size() > 0) {
            photoPicker.replaceMedia(logisticInfoBean.getPictureSelectList());
        }
        photoPicker.setOnAddClickListener(new PhotoVideoGridAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(PhotoVideoGridAdapter adapter) {
                // Records this grid and this row so that the later activity result is applied to
                // the right entry.
                setPicker(adapter);
                clickedPosition = holder.getAdapterPosition();
            }
        });


        photoPicker.setSelectionListener(new PhotoVideoCallback() {
            @Override
            public void onMediaSelected(LocalMedia media) {
                // Looks up the bean by the holder's current position. It finds the first picture
                // whose path contains the selected media's path, then removes that index from both
                // the picture list and the voucher list so the two stay aligned. With no match,
                // nothing is removed.
                List<LocalMedia> pictureSelectList = getData().get(holder.getAdapterPosition()).getPictureSelectList();
                List<RefundVoucherEntity> salesVouchers = getData().get(holder.getAdapterPosition()).getSalesVouchers();
                    int i = -1;
                    if (pictureSelectList != null && pictureSelectList.size() > 0) {
                        for (int j = 0; j < pictureSelectList.size(); j++) {
                            LocalMedia localMedia = pictureSelectList.get(j);
                            if (localMedia.getPath().contains(media.getPath())) {
                                i = j;
                                break;
                            }
                        }
                    }
                    if (i!=-1){
                        // Each list is size-checked on its own, so a shorter voucher list is left
                        // untouched while the picture is still removed.
                        if (salesVouchers!=null&&salesVouchers.size()>i){
                            salesVouchers.remove(i);
                        }
                        if (pictureSelectList!=null&&pictureSelectList.size()>i){
                            pictureSelectList.remove(i);
                        }
                    }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onStopRecord() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRetry() {
                // A retry counts as starting a pick from this row.
                clickedPosition = holder.getAdapterPosition();
            }
        });

        // Registers these child views for item-child click handling by the host.
        holder.addOnClickListener(R.id.lay_logistic_company);
        holder.addOnClickListener(R.id.lay_logistic_way);
        holder.addOnClickListener(R.id.btn_del);
        holder.addOnClickListener(R.id.btn_scan);
    }

    /**
     * Binds a reused EditText to one field of the row's bean. The previous watcher stored in the
     * view's tag is removed, the text is set, and only then is the new watcher attached and
     * tagged. Because the text is set before the watcher is attached, the initial fill neither
     * writes back nor fires the change listener.
     */
    private void bindEditText(final BaseViewHolder2 holder, final EditText editText, String text) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The position is resolved when the text changes, not at bind time, and is offset
                // by the header count to index into the data list.
                final LogisticInfoBean logisticInfoBean = getData().get(holder.getAdapterPosition()-getHeaderLayoutCount());
                if(logisticInfoBean==null){
                    return;
                }
                String str = s.toString();
                // The EditText's id decides which bean field receives the text; both
                // tracking-number inputs write to the code field.
                switch (editText.getId()) {
                    case R.id.ed_phoneTailNumber:
                        logisticInfoBean.setLast4Mobile(str);
                        if (changeListener!=null){
                            changeListener.onChanged();
                        }
                        break;
                    case R.id.send_goods_company:
                        logisticInfoBean.setCompany(str);
                        if (changeListener!=null){
                            changeListener.onChanged();
                        }
                        break;
                    case R.id.edit_logistic_number:
                    case R.id.send_goods_number:
                        logisticInfoBean.setCode(str);
                        if (changeListener!=null){
                            changeListener.onChanged();
                        }
                        break;
                    case R.id.send_goods_phone_number:
                        logisticInfoBean.setPhone(str);
                        if (changeListener!=null){
                            changeListener.onChanged();
                        }
                        break;
                }
            }
        };
        // 复用的 EditText 先移除旧的监听，避免数据串行
        if(editText.getTag() instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Null text becomes an empty string, and no watcher is attached during this fill.
        editText.setText(text==null?"":text);
        editText.addTextChangedListener(textWatcher);
        // The tag holds the watcher so that the next bind of this view can detach it.
        editText.setTag(textWatcher);
    }


    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public PhotoVideoGridAdapter getPicker() {
        return picker;
    }

    public void setPicker(PhotoVideoGridAdapter picker) {
        this.picker = picker;
    }

    /**
     * Forwards the result to the grid recorded by the last add tap and refreshes it. Does nothing
     * until some row's add button has been tapped.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoVideoGridAdapter picker = this.getPicker();
        if (picker != null) {
            picker.handleActivityResult(requestCode, resultCode, data);
            picker.notifyDataSetChanged();
        }
    }

    /**
     * Converts the bean's vouchers into grid media numbered from 1. A null or empty list, or a
     * null first voucher, yields an empty list; later nulls are skipped without using a number. A
     * voucher with a non-empty picture becomes an image, otherwise a video from videoUrl. For
     * example, [picture a.jpg, null, video b.mp4] gives an image numbered 1 and a video numbered
     * 2.
     */
    public List<LocalMedia> buildPictureList(LogisticInfoBean logisticInfoBean){
        List<LocalMedia> localMediaList = new ArrayList<>();
        List<RefundVoucherEntity> salesVouchers = logisticInfoBean.getSalesVouchers();
        if (salesVouchers == null || salesVouchers.size() == 0 || salesVouchers.get(0) == null) {
            return localMediaList;
        }
        int index = 1;
        for (RefundVoucherEntity voucherEntity : salesVouchers) {
            if (voucherEntity == null) {
                continue;
            }
            String picture = StringUtils.toSafeString((Object) voucherEntity.getPicture());
            String waterLogo = StringUtils.toSafeString((Object) voucherEntity.getWaterLogo());
            String videoUrl = StringUtils.toSafeString((Object) voucherEntity.getVideoUrl());
            boolean isImage = !StringUtils.isEmpty(picture);

            // The display path goes through FilePrefixUtil.getImageUrl, while the upload path set
            // below keeps the raw stored value.
            LocalMedia localMedia = new LocalMedia(FilePrefixUtil.getImageUrl(isImage?picture:videoUrl), 0L, isImage?PictureMimeType.ofImage():PictureMimeType.ofVideo(), isImage?PictureMimeType.createImageType(""):PictureMimeType.createVideoType(""));
            localMedia.setNum(index);
            localMedia.setUploadPath(isImage?picture:videoUrl);
            // The watermark path is applied only to images and only when it is non-empty.
            if (!StringUtils.isEmpty(waterLogo) && isImage) {
                localMedia.setWaterPath(FilePrefixUtil.getImageUrl(waterLogo));
            }
            localMediaList.add(localMedia);
            index++;
        }
        return localMediaList;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    /**
     * Rebinds every row so the logistics-way line follows the new order type.
     */
    public void setOrderType(int orderType){
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    public void setChangeListener(ChangeListener changeListener){
        this.changeListener = changeListener;
    }

    public interface ChangeListener{
        void onChanged();
    }

}
