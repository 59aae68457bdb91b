/*
 * Shows each interest category with its percentage as both a label and a progress bar value.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ProgressBar;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.CustomerNewDetailsBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class VisitorProcessAdapter extends BaseQuickAdapter2<CustomerNewDetailsBean.InterestInfo, BaseViewHolder2> {


    public VisitorProcessAdapter() {
        super(R.layout.item_visitor_process);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, CustomerNewDetailsBean.InterestInfo infoListBean) {
        if(infoListBean ==null || holder ==null){
            return;
        }
        holder.setText(R.id.category_title,infoListBean.getCateName());
        // One value drives both views: for example, a percent of 45 shows "45%" and sets the bar's
        // progress to 45 on the scale set by its max.
        holder.setText(R.id.progress_number,infoListBean.getPercent()+"%");
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        progressBar.setProgress(infoListBean.getPercent());
    }
}
