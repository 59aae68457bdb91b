/*
 * Lists service mode types; each row shows the type name, an info icon and a grid of its tags
 * driven by ServiceModeTagAdapter. The tag adapter receives this adapter and the row position, and
 * setListData replaces a row's tag list in the backing data. The info icon opens a
 * ServiceModeDesDialog through the host's support fragment manager, which is why the constructor
 * takes a BaseActivity. The singleCheck flag is passed to every tag adapter and also sets the
 * title colour.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.adapter.ServiceModeTagAdapter;
import com.meldetra.huinongbao.home.model.bean.ServiceModeDTO;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.view.widget.ServiceModeDesDialog;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * <b>服务方式选择适配器</b>
 */
public class ServiceModeChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceModeDTO> data;
    /**
     * Set it through setSingleCheck before rows are first inflated. The title colour is applied
     * only when a view is created, while tag adapters receive the flag on every bind.
     */
    private boolean singleCheck;
    private BaseActivity activity;

    public ServiceModeChoiceAdapter(BaseActivity activity, List<ServiceModeDTO> data) {
        this.activity = activity;
        this.context = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Returns the backing list itself, so tag lists replaced through setListData show up here.
     */
    public List<ServiceModeDTO> getListData() {
        return data;
    }

    @Override
    public ServiceModeDTO getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final ServiceModeDTO serviceModeTypeDTO;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.supply_servicemode_choice_item, null);
            viewHolder.title = ((TextView) convertView.findViewById(R.id.title));
            // Applied only at inflation, so changing singleCheck later does not recolour titles in
            // views that already exist.
            if (singleCheck) {
                viewHolder.title.setTextColor(Color.parseColor("#646464"));
            }
            viewHolder.about = ((ImageView) convertView.findViewById(R.id.iv_servicemodetype_about));
            viewHolder.gridView = ((GridViewExt) convertView.findViewById(R.id.gridview));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        serviceModeTypeDTO = getItem(position);
        if (serviceModeTypeDTO != null) {
            viewHolder.title.setText(StringUtils.toText((Object) serviceModeTypeDTO.getTypeName()));
            viewHolder.about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog opens only when the type has at least one tag; otherwise tapping
                    // the icon does nothing.
                    if (serviceModeTypeDTO != null
                            && serviceModeTypeDTO.getTags() != null
                            && serviceModeTypeDTO.getTags().size() > 0) {
                        ServiceModeDesDialog dialog
                                = new ServiceModeDesDialog.Builder()
                                .setTitle(StringUtils.toText((Object) serviceModeTypeDTO.getTypeName()))
                                .setData(serviceModeTypeDTO.getTags())
                                .build();
                        dialog.show(activity.getSupportFragmentManager(), "servicemode_des_dialog");
                    }
                }
            });

            if (serviceModeTypeDTO.getTags() != null) {
                // A new tag adapter is built on every bind. Setting a null adapter when a type has
                // no tags keeps a recycled row from showing the previous type's tags.
                ServiceModeTagAdapter adapter = new ServiceModeTagAdapter(context, serviceModeTypeDTO.getTags(), this,
                        position);
                adapter.setSingleCheck(singleCheck);
                viewHolder.gridView.setAdapter(adapter);
            } else {
                viewHolder.gridView.setAdapter(null);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        GridViewExt gridView;
        TextView title;
        ImageView about;
    }

    /**
     * position must lie within the list, since get is called without a bounds check; a null entry
     * at that position is left unchanged.
     */
    public void setListData(int position, List<ServiceModeTagDTO> data) {
        if (this.data != null && this.data.get(position) != null) {
            this.data.get(position).setTags(data);
        }
    }

    public void setSingleCheck(boolean singleCheck) {
        this.singleCheck = singleCheck;
    }
}
