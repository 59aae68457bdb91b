/*
 * Bottom sheet that shows a list of LocalMedia images in a two-column grid, hands the tapped one
 * to a PicSelectListener, then dismisses. newInstance stores the list in the arguments as a
 * Serializable. After ButterKnife binds rvPic in onCreateView, onViewCreated reads the list back
 * and initView builds the grid and adapter. The listener lives only in a field set by setListener.
 */
package com.meldetra.huinongbao.supply.widget;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.ForbidGestureBottomSheetDialogFragment;
import com.dalvetro.widget.luckpicture.decoration.GridSpacingItemDecoration;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 从传入的图片列表中选择一张规格图片的对话框
 */
public class ChooseSpecPicDialog extends ForbidGestureBottomSheetDialogFragment {

    /**
     * Key used both to store and to read back the image list.
     */
    private static final String ARG_PIC_LIST = "pic_list";

    public ChooseSpecPicDialog setListener(PicSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private PicSelectListener listener;

    /**
     * The dialog should be created here, since onViewCreated reads getArguments() without a null
     * check.
     */
    public static ChooseSpecPicDialog newInstance(ArrayList<LocalMedia> picList) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PIC_LIST, picList);

        ChooseSpecPicDialog chooseSpecPicDialog = new ChooseSpecPicDialog();
        chooseSpecPicDialog.setArguments(args);

        return chooseSpecPicDialog;
    }

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose_spec_pic_layout, container, false);

        // Binds rvPic and the close click before onViewCreated uses rvPic.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the Unbinder after use keeps a second unbind from happening.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    /**
     * Replaced in onViewCreated by the list from the arguments, which may be null.
     */
    private ArrayList pics = new ArrayList<LocalMedia>();

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pics = (ArrayList) getArguments().getSerializable(ARG_PIC_LIST);

        initView();
    }

    /**
     * Static, so it holds no reference to the dialog; each cell loads its image from the item's
     * path.
     */
    private static class PicAdapter extends BaseQuickAdapter2<LocalMedia, BaseViewHolder2> {

        public PicAdapter() {
            super(R.layout.item_choose_spec_pic_layout);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, LocalMedia item) {
            if (item == null) {
                return;
            }
            ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Cell height is half the screen height after three 15dp gaps: with a 1920px screen
            // and 15dp = 45px, (1920 - 135) / 2 = 892px.
            layoutParams.height = (UiUtil.getScreenHeight() - UiUtil.dpToPx(15.0F) * 3) / 2;
            imageView.setLayoutParams(layoutParams);
            // The local path goes through FilePrefixUtil.getImageUrl before loading.
            ImageLoadUtil.displayCommonImage(FilePrefixUtil.getImageUrl(item.getPath()), imageView);
        }
    }

    private void initView() {
        // Two columns match the decoration below, which spaces items 15dp apart and adds no edge
        // spacing.
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvPic.addItemDecoration(new GridSpacingItemDecoration(2, UiUtil.dpToPx(15.0F), false));
        PicAdapter picAdapter = new PicAdapter();
        rvPic.setAdapter(picAdapter);
        // With a null list the adapter gets no data and the grid stays empty.
        if (pics != null) {
            picAdapter.setNewData(pics);
        }
        picAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<LocalMedia>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<LocalMedia, ? extends BaseViewHolder2> adapter, View view, int position) {
                // The item is read through the adapter so the position matches the data shown; a
                // null item is ignored and the dialog stays open.
                LocalMedia localMedia = adapter.getItem(position);
                if (localMedia == null) {
                    return;
                }
                if (listener != null) {
                    listener.onPicSelected(localMedia);
                }
                dismiss();
            }
        });
    }

    public interface PicSelectListener {
        /**
         * 选择图片的回掉
         */
        void onPicSelected(LocalMedia picture);
    }
}
