/*
 * Shows in a grid the pictures of a supply item that are currently selected for forwarding, and
 * lets the user change that selection in another screen. The bean arrives through the newInstance
 * arguments, and onViewCreated marks the first nine of its pictures checked. refreshSelectedPics
 * then copies every checked picture into the adapter. The change button sends the full list to
 * TranspondProductChangePicActivity, and a matching result replaces that list and refreshes the
 * grid. getPicList hands the selected pictures, as held by the adapter, to the caller that
 * forwards them.
 */
package com.meldetra.huinongbao.supply.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.supply.activity.TranspondProductChangePicActivity;
import com.meldetra.huinongbao.supply.bean.GenerationDeliveryBean;
import com.meldetra.huinongbao.supply.bean.GenerationDeliveryPicBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发多张图片
 */
public class TranspondMultiplePicFragment extends BaseFragment {

    private static final String KEY_SUPPLY = "supply";
    @BindView(R.id.grid_view_pic)
    GridView gridViewPic;
    @BindView(R.id.btn_change)
    HnUIRoundButton btnChangePic;
    private Unbinder unbinder;
    private PicAdapter picAdapter;
    private GenerationDeliveryBean supplyBean;

    /**
     * 所有数据
     */
    private ArrayList<GenerationDeliveryPicBean> allPics;

    /**
     * 选择的数据
     */
    private List<GenerationDeliveryPicBean> selectedPics;

    /**
     * Holds 200, which onActivityResult compares against the request code; the change button
     * launches with that same number.
     */
    private final int maxPicCount = 200;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_product_multiple_pic_lay, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset let onDestroyView run again without unbinding twice, which
        // the binding would reject by throwing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnChangePic.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Launches with the whole list, not just the selection, plus 9 as an argument,
                // under request code 200.
                startActivityForResult(TranspondProductChangePicActivity.buildIntent(getActivity(), allPics, 9), 200);
            }
        });
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        supplyBean = (GenerationDeliveryBean) getArguments().getSerializable(KEY_SUPPLY);
        picAdapter = new PicAdapter();
        gridViewPic.setAdapter(picAdapter);
        initPictures();
        refreshSelectedPics();
    }

    /**
     * The flags are set on the bean's own picture objects, so the bean sees the changed selection
     * too; with 12 pictures, indices 0–8 end up checked and 9–11 unchecked. With no bean or no
     * pictures, allPics stays an empty list, and the cast requires pictures to be an ArrayList.
     */
    private ArrayList<GenerationDeliveryPicBean> initPictures() {
        allPics = new ArrayList<>();
        if (supplyBean != null && supplyBean.pictures != null && supplyBean.pictures.size() > 0) {
            List<GenerationDeliveryPicBean> imageBeans = supplyBean.pictures;
            // only the first nine pictures start out selected
            for (int i = 0; i < imageBeans.size(); i++) {
                imageBeans.get(i).isChecked = i < 9;
            }
            allPics = (ArrayList<GenerationDeliveryPicBean>) imageBeans;
        }
        return allPics;
    }

    /**
     * Rebuilds the selection from scratch in allPics order; an empty or null allPics gives the
     * adapter an empty list.
     */
    private void refreshSelectedPics(){
        selectedPics = new ArrayList<>();
        if (allPics != null && allPics.size() > 0){
            for (GenerationDeliveryPicBean bean : allPics) {
                if (bean.isChecked){
                    selectedPics.add(bean);
                }
            }
        }
        picAdapter.setNewData(selectedPics);
    }

    public List<GenerationDeliveryPicBean> getPicList(){
        return picAdapter.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == maxPicCount && data != null) {
            // The returned "list" extra replaces allPics outright; if it is missing, allPics
            // becomes null and refreshSelectedPics empties the grid.
            allPics = (ArrayList<GenerationDeliveryPicBean>) data.getSerializableExtra("list");
            refreshSelectedPics();
        }
    }

    public static TranspondMultiplePicFragment newInstance(GenerationDeliveryBean supplyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SUPPLY, supplyBean);
        TranspondMultiplePicFragment fragment = new TranspondMultiplePicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public class PicAdapter extends HnBaseAdapter<GenerationDeliveryPicBean>{

        public PicAdapter() {
            super(R.layout.item_transpond_multiple_pic);
        }

        @Override
        public void convert(VH helper, GenerationDeliveryPicBean item, int position) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
            // The uri goes through toSafeString before loading, and common_photo is passed for all
            // three drawable arguments.
            ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) item.uri), imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
            // Cells are square, each side a third of the screen width after 76 dp is taken off; if
            // dp2px gives 228 px for 76 dp, a 1080 px wide screen yields (1080 − 228) / 3 = 284
            // px.
            int width = (UiUtil.getScreenWidth() - UiUtil.dp2px(76.0F)) / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            imageView.setLayoutParams(params);
        }
    }
}
