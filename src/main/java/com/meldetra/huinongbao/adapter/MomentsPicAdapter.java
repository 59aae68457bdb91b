/*
 * Shows one picture path per cell as a square image whose edge is a third of the available width.
 * The size is computed once in the constructor and reused for every cell.
 */
package com.meldetra.huinongbao.adapter;

import android.view.ViewGroup;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MomentsPicAdapter extends BaseQuickAdapter2<String, BaseViewHolder2> {


    /**
     * Cell edge in pixels: for example, on a 1080px screen at density 3, (1080 - 180) / 3 = 300.
     */
    private int itemSize;

    public MomentsPicAdapter() {
        super(R.layout.item_moments_pic);
        // Each cell's edge is a third of the screen width minus 60dp. It is computed once, when
        // the adapter is created.
        itemSize = (UiUtil.getScreenWidth() - UiUtil.dpToPx(60.0F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, String path) {
        // A null path leaves the cell as it was, without resizing or loading.
        if (path == null) {
            return;
        }
        // An edge under 50px falls back to 112dp; the fallback is stored, so later cells reuse it.
        if (itemSize < 50) {
            itemSize = UiUtil.dpToPx(112.0F);
        }
        RoundedImageView imageView = baseViewHolder.getView(R.id.rv);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        ImageLoadUtil.displayImage(path, imageView);


    }
}
