/*
 * Builds an editable product card from a delivery passed in the arguments, showing its title,
 * minimum price, a spec line and a grid of the pictures marked checked. The price buttons rewrite
 * the shown price from the delivery's minimum (plus 10, plus 20, times 1.3, or a typed value) or
 * hide it, and the grid and change button shift to match. The title can be replaced through a
 * dialog. Picture selection runs through isChecked flags: loadAllPics sets them by mode,
 * refreshCheckedPics collects them for the adapter, and a chooser activity returns an edited list.
 * createContentBitmap renders the card area as a bitmap.
 */
package com.meldetra.huinongbao.supply.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.meldetra.huinongbao.supply.activity.TranspondProductChangePicActivity;
import com.meldetra.huinongbao.supply.bean.GenerationDeliveryBean;
import com.meldetra.huinongbao.supply.bean.GenerationDeliveryPicBean;
import com.meldetra.huinongbao.supply.bean.GenerationDeliverySpecBean;
import com.meldetra.huinongbao.supply.widget.EditProductPriceDialog;
import com.meldetra.huinongbao.supply.widget.EditProductTitleDialog;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TranspondImageTextFragment extends BaseFragment {


    private static String ARG_DELIVERY_KEY = "supply";
    private static String ARG_MODE_KEY = "type";

    public static TranspondImageTextFragment newInstance(GenerationDeliveryBean delivery, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DELIVERY_KEY, delivery);
        bundle.putInt(ARG_MODE_KEY, type);
        TranspondImageTextFragment fragment = new TranspondImageTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.tv_spec)
    TextView tvSpec;

    @BindView(R.id.grid_view)
    GridViewExt gridView;

    @BindView(R.id.lay_price_menu)
    RadioGroup rgPriceMenu;
    @BindView(R.id.btn_change_pic)
    HnUIRoundButton btnChangePic;
    @BindView(R.id.btn_edit_title)
    HnUIRoundButton btnEditTitle;
    @BindView(R.id.btn_add_three_price)
    RadioButton btnAddThreePrice;
    @BindView(R.id.btn_add_ten_money)
    RadioButton btnAddTenMoney;
    @BindView(R.id.btn_add_twenty_money)
    RadioButton btnAddTwentyMoney;
    @BindView(R.id.btn_edit_price)
    RadioButton btnEditPrice;
    @BindView(R.id.btn_hide_price)
    RadioButton btnHidePrice;
    @BindView(R.id.lay_push_load_more)
    LinearLayout layPushLoadMore;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;


    /**
     * Matched in onActivityResult to pick out the chooser's result.
     */
    private final int REQUEST_CODE = 100;
    private Unbinder unbinder;
    private GenerationDeliveryBean delivery;
    private PicAdapter picAdapter;
    /**
     * In mode 1 only the first picture is marked checked at load, and any other value marks all of
     * them. The mode also chooses whether 1 or 100 is passed to the chooser.
     */
    private int picMode = 1;
    /**
     * Current card title, used as the starting text of the title dialog.
     */
    private String title = "";

    /**
     * Rebuilds allPics from delivery.pictures and sets each isChecked flag by mode: with three
     * pictures, mode 1 gives true, false, false, and any other mode gives all true. The result is
     * delivery.pictures itself cast to ArrayList, so the flags live on the delivery's objects and
     * that list must be an ArrayList. With no pictures it returns a new empty list.
     */
    private ArrayList<GenerationDeliveryPicBean> loadAllPics() {
        allPics = new ArrayList<>();
        if (delivery == null || delivery.pictures == null || delivery.pictures.size() <= 0) {
            return allPics;
        }
        List<GenerationDeliveryPicBean> allPic = delivery.pictures;
        for (int i = 0; i < allPic.size(); i++) {
            if (picMode == 1) {
                //模式1只选中第一张图片
                allPic.get(i).isChecked = i == 0 ? true : false;
            } else {
                allPic.get(i).isChecked = true;
            }
        }
        allPics = (ArrayList<GenerationDeliveryPicBean>) allPic;
        return allPics;
    }

    /**
     * 已选中的商品图片
     */
    private List<GenerationDeliveryPicBean> checkedPics;

    /**
     * 所有商品图片信息
     */
    private ArrayList<GenerationDeliveryPicBean> allPics;


    private void bindDeliveryData() {
        if (delivery == null) {
            return;
        }
        if (delivery.supply != null) {
            title = StringUtils.toSafeString((Object) delivery.supply.title);
            tvTitle.setText(title);
        }
        tvPrice.setText(new DecimalFormat("0.00").format(delivery.minPrice));
        loadAllPics();
        refreshCheckedPics();
        //规格
        String specs = "";
        // Spec names are joined with a trailing slash, which the next step removes: specs A and B
        // give A/B/, then 规格：A/B. With no specs the line stays empty and gets no prefix.
        if (delivery.specs != null && delivery.specs.size() > 0) {
            for (GenerationDeliverySpecBean spec : delivery.specs) {
                specs = specs + StringUtils.toSafeString((Object) spec.specName) + "/";
            }
        }
        if (specs.endsWith("/")) {
            specs = "规格：" + specs.substring(0, specs.lastIndexOf("/"));
        }

        tvSpec.setText(StringUtils.toSafeString((Object) specs));
        tvPrice.setText(String.format("%.2f", delivery.getMinPrice()));

    }

    /**
     * Copies the flagged pictures, in list order, into a new checkedPics and hands it to the
     * adapter; with no pictures the grid gets an empty list.
     */
    private void refreshCheckedPics() {
        checkedPics = new ArrayList<>();
        if (allPics != null && allPics.size() > 0) {
            for (GenerationDeliveryPicBean picture : allPics) {
                if (picture.isChecked) {
                    checkedPics.add(picture);
                }
            }
        }
        picAdapter.setNewData(checkedPics);
    }

    /**
     * Each price button first shows the price again, since an earlier hide may have removed it,
     * then writes a value derived from the minimum: a minimum of 12.5 shows 22.50 here.
     */
    @OnClick(R.id.btn_add_ten_money)
    public void onAddTen() {
        setPriceVisible(true);
        if (delivery != null) {
            tvPrice.setText(String.format("%.2f", delivery.getMinPrice() + 10));
        }
    }

    /**
     * Adds 30 percent, so a minimum of 10 shows 13.00.
     */
    @OnClick({R.id.btn_add_three_price})
    public void onAdd30PercentPrice() {
        setPriceVisible(true);
        if (delivery != null) {
            tvPrice.setText(String.format("%.2f", this.delivery.getMinPrice() * 1.3));
        }
    }

    @OnClick(R.id.btn_add_twenty_money)
    public void onAddTwenty() {
        setPriceVisible(true);
        if (delivery != null) {
            tvPrice.setText(String.format("%.2f", delivery.getMinPrice() + 20));
        }
    }

    @OnClick(R.id.btn_hide_price)
    public void onClickHidePrice() {
        setPriceVisible(false);
    }


    /**
     * Before launching the chooser, syncs each flag with checkedPics by comparing uris as safe
     * strings. The inner loop writes false for each non-matching entry and true on a match, then
     * stops, so a flag ends true only when a match exists: checked [b] over all [a, b] gives a
     * false and b true. An empty checkedPics leaves the flags unchanged.
     */
    @OnClick(R.id.btn_change_pic)
    public void onClickChangePic() {
        if (allPics == null || allPics.size() == 0) {
            return;// 无图片时不处理
        }
        for (int j = 0; j < allPics.size(); j++) {
            if (checkedPics != null && checkedPics.size() > 0) {
                for (GenerationDeliveryPicBean chkPic : checkedPics) {
                    if (StringUtils.toSafeString((Object) chkPic.uri).equals(StringUtils.toSafeString((Object) allPics.get(j).uri))) {
                        allPics.get(j).isChecked = true;
                        break;
                    }
                    allPics.get(j).isChecked = false;
                }
            }
        }

        // The third argument is 1 in mode 1 and 100 in any other mode.
        Intent intent = TranspondProductChangePicActivity.buildIntent(getActivity(), allPics, picMode == 1 ? 1 : 100);
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE && data != null) {
            // The returned list replaces allPics outright, so its isChecked flags decide what the
            // grid shows next.
            allPics = (ArrayList<GenerationDeliveryPicBean>) data.getSerializableExtra("list");
            refreshCheckedPics();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked and then cleared so that a repeated call does not unbind twice, which
        // ButterKnife rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens here, so every @BindView field is usable from now on. The layout is
        // inflated without a parent, so the layout params of its root element are not applied.
        rootView = inflater.inflate(R.layout.fragment_share_product_long_pic_lay, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The pull hint is visible only while the scroll position is less than 5 pixels.
        scrollView.setOnScrollListenr((scrollX, scrollY, oldScrollX, oldScrollY) ->
        {
            layPushLoadMore.setVisibility(scrollY < 5 ? View.VISIBLE : View.GONE);
        });
        // Replaces the listener that binding attached for @OnClick on this view, since a view
        // holds only one click listener, so a click opens one dialog.
        btnEditPrice.setOnClickListener(v -> showEditPrice());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first creation reads the arguments; every new view gets the adapter and the
        // data. The adapter must exist before bindDeliveryData, which calls refreshCheckedPics.
        if (delivery == null) {
            delivery = (GenerationDeliveryBean) getArguments().getSerializable(ARG_DELIVERY_KEY);
            picMode = getArguments().getInt(ARG_MODE_KEY, 1);
        }
        picAdapter = new PicAdapter();
        gridView.setAdapter(picAdapter);
        bindDeliveryData();
    }

    @OnClick(R.id.btn_edit_price)
    public void showEditPrice() {
        Dialog d = new EditProductPriceDialog(getActivity(), "",
                new EditProductPriceDialog.OnPriceConfirmListener() {
                    @Override
                    public void onConfirm(String price) {
                        // Empty input is ignored. A value of 0 or less hides the price but is
                        // still written, so 0 is stored as 0.00 while hidden.
                        if (!TextUtils.isEmpty(price)) {
                            double dPrice = StringUtils.toDouble(price);
                            setPriceVisible(dPrice > 0);
                            tvPrice.setText(String.format("%.2f", dPrice));
                        }
                    }
                });
        if (!getActivity().isFinishing()) d.show();
    }

    /**
     * Moves the grid and the change button together with the price: hiding it lifts both by 36dp,
     * the grid from 140 to 104 and the button from 150 to 114.
     */
    private void setPriceVisible(boolean visible) {
        tvPrice.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvMoney.setVisibility(tvPrice.getVisibility());
        RelativeLayout.LayoutParams gvLp = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        gvLp.topMargin = UiUtil.dpToPx(visible ? 140.0F : 104.0F);
        gridView.setLayoutParams(gvLp);
        //设置更换按钮
        RelativeLayout.LayoutParams btnLp = (RelativeLayout.LayoutParams) btnChangePic.getLayoutParams();
        btnLp.topMargin = UiUtil.dpToPx(visible ? 150.0F : 114.0F);
        btnChangePic.setLayoutParams(btnLp);
    }

    @OnClick(R.id.btn_edit_title)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_edit_title) {
            // Starts from the current title; whatever text is confirmed becomes the new title and
            // the shown text.
            Dialog d = new EditProductTitleDialog(getActivity(), title,
                    new EditProductTitleDialog.OnTitleConfirmListener() {
                        @Override
                        public void onConfirm(String title) {
                            TranspondImageTextFragment.this.title = title;
                            tvTitle.setText(TranspondImageTextFragment.this.title);
                        }
                    });
            if (!getActivity().isFinishing()) d.show();
        }
    }

    /**
     * Grid adapter over checkedPics; each cell shows a placeholder image while loading, on
     * failure, or when the source is null.
     */
    public class PicAdapter extends HnBaseAdapter<GenerationDeliveryPicBean> {
        public PicAdapter() {
            super(R.layout.item_transpond_multiple_pic);
        }

        @Override
        public void convert(HnBaseAdapter.VH vh, GenerationDeliveryPicBean item, int position) {
            ImageView view = (ImageView) vh.getView(R.id.iv_pic);
            // Hardware bitmaps are disallowed so these images can be drawn into the software
            // Canvas used by createContentBitmap, which cannot draw hardware bitmaps.
            GlideApp.with(TranspondImageTextFragment.this.getContext())
                    .applyDefaultRequestOptions(RequestOptions.noTransformation()
                            .placeholder(R.drawable.common_photo)
                            .fallback(R.drawable.common_photo)
                            .error(R.drawable.common_photo)
                            .disallowHardwareConfig())
                    .load(FilePrefixUtil.getImageUrl(StringUtils.toSafeString((Object) item.uri)))
                    .disallowHardwareConfig()
                    .into(view);
            //处理按钮更换
            Button changePic = (HnUIRoundButton) vh.getView(R.id.btn_change_pic);
            // The per-cell change button is hidden but still wired to the same chooser as the
            // card's own button.
            changePic.setVisibility(View.GONE);
            changePic.setText("更换");
            changePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickChangePic();
                }
            });
        }
    }

    /**
     * Draws rlContent, as currently laid out, into a new bitmap. rlContent must already be
     * measured, because a zero width or height makes createBitmap throw. RGB_565 has no alpha, so
     * the canvas is filled white first to give see-through areas a white background.
     */
    public Bitmap createContentBitmap() {
        rlContent.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rlContent.getMeasuredWidth(),
                rlContent.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        rlContent.draw(canvas);
        return bitmap;
    }

}
