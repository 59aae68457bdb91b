/*
 * Generated ButterKnife binder for SendPriceDetailsActivity. The constructor finds each required
 * view in the given root (the decor view by default), assigns it to the matching activity field,
 * and wires six of them to the activity's setOnClick through debouncing listeners. Those six views
 * are also kept in this binder's own fields, so unbind can remove their listeners after nulling
 * every activity field. A missing view, or a view of the wrong type, fails the constructor, and
 * unbind may run only once.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

public class SendPriceDetailsActivity_ViewBinding implements Unbinder {
    private SendPriceDetailsActivity target;
    /**
     * The six clickable views are kept here because the activity fields are nulled on unbind,
     * while their listeners still need removing.
     */
    private View rlInfoView;
    private View detailsRlNameView;
    private View detailsNameTvView;
    private View btnXgView;
    private View btnStopView;
    private View btnReplyPriceView;

    @UiThread
    public SendPriceDetailsActivity_ViewBinding(SendPriceDetailsActivity target) {
        // Uses the whole window's decor view as the search root, so every bound id must appear
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendPriceDetailsActivity_ViewBinding(final SendPriceDetailsActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view across lookup, cast and listener setup.
        View view;
        // findRequiredViewAsType fails with an error naming the field from the description string
        // when the id is absent or the view has another type. The string has no other use.
        target.image_purchase_back = Utils.findRequiredViewAsType(source, R.id.image_purchase_back, "field 'image_purchase_back'", ImageView.class);
        target.imgIconId = Utils.findRequiredViewAsType(source, R.id.img_icon_id, "field 'imgIconId'", CircleImageView.class);
        target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
        target.tvNamePerson = Utils.findRequiredViewAsType(source, R.id.tv_name_person, "field 'tvNamePerson'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // Clickable views are looked up untyped first, so the same reference can get the listener,
        // and then cast for the field. The description names both the field and setOnClick for the
        // error message.
        view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'setOnClick'");
        target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        rlInfoView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
        // run once after the previous handled click, which filters out double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All six listeners call the same setOnClick with the clicked view, so the
                // activity must tell them apart by the view's id.
                target.setOnClick(view);
            }
        });
        target.imgCertCompany = Utils.findRequiredViewAsType(source, R.id.img_cert_company, "field 'imgCertCompany'", ImageView.class);
        target.imgCertPerson = Utils.findRequiredViewAsType(source, R.id.img_cert_person, "field 'imgCertPerson'", ImageView.class);
        target.imgCertArea = Utils.findRequiredViewAsType(source, R.id.img_cert_area, "field 'imgCertArea'", ImageView.class);
        target.imgBuyerProtection = Utils.findRequiredViewAsType(source, R.id.img_buyer_protection, "field 'imgBuyerProtection'", ImageView.class);
        target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ll_bc = Utils.findRequiredViewAsType(source, R.id.ll_bc, "field 'll_bc'", LinearLayout.class);
        target.tvCateS = Utils.findRequiredViewAsType(source, R.id.tv_cate_s, "field 'tvCateS'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imageIc = Utils.findRequiredViewAsType(source, R.id.image_ic, "field 'imageIc'", ImageView.class);
        target.supplyCate = Utils.findRequiredViewAsType(source, R.id.supply_cate, "field 'supplyCate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.details_rl_name, "field 'detailsRlName' and method 'setOnClick'");
        target.detailsRlName = Utils.castView(view, R.id.details_rl_name, "field 'detailsRlName'", RelativeLayout.class);
        detailsRlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setOnClick(view);
            }
        });
        // The details_name_tv id is bound as a RelativeLayout, so the layout must declare that
        // view as a RelativeLayout or a subclass of it.
        view = Utils.findRequiredView(source, R.id.details_name_tv, "field 'detailsNametv' and method 'setOnClick'");
        target.detailsNametv = Utils.castView(view, R.id.details_name_tv, "field 'detailsNametv'", RelativeLayout.class);
        detailsNameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setOnClick(view);
            }
        });
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // The btn_xg id fills the leftLy field, and btn_stop below fills rightLy. Because field
        // names differ from ids, a rename on either side needs this binder and the layout changed
        // together.
        view = Utils.findRequiredView(source, R.id.btn_xg, "field 'leftLy' and method 'setOnClick'");
        target.leftLy = Utils.castView(view, R.id.btn_xg, "field 'leftLy'", HnUIRoundLinearLayout.class);
        btnXgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setOnClick(view);
            }
        });
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.supply_stauts = Utils.findRequiredViewAsType(source, R.id.supply_stauts, "field 'supply_stauts'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_stop, "field 'rightLy' and method 'setOnClick'");
        target.rightLy = Utils.castView(view, R.id.btn_stop, "field 'rightLy'", HnUIRoundLinearLayout.class);
        btnStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setOnClick(view);
            }
        });
        // Field and id differ here too: commonly is bound from ll_op, and descTv below is bound
        // from desc.
        target.commonly = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'commonly'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_replyPrice, "field 'btn_replyPrice' and method 'setOnClick'");
        target.btn_replyPrice = Utils.castView(view, R.id.btn_replyPrice, "field 'btn_replyPrice'", HnUIRoundLinearLayout.class);
        btnReplyPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setOnClick(view);
            }
        });
        target.fragment_op = Utils.findRequiredViewAsType(source, R.id.fragment_op, "field 'fragment_op'", FrameLayout.class);
        target.purchase_title = Utils.findRequiredViewAsType(source, R.id.purchase_title, "field 'purchase_title'", TextView.class);
        target.purchase_stauts = Utils.findRequiredViewAsType(source, R.id.purchase_stauts, "field 'purchase_stauts'", TextView.class);
        target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", ImageView.class);
        target.ll_purchase_address = Utils.findRequiredViewAsType(source, R.id.ll_purchase_address, "field 'll_purchase_address'", LinearLayout.class);
        target.obtain_time = Utils.findRequiredViewAsType(source, R.id.obtain_time, "field 'obtain_time'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        target.tv_price_c = Utils.findRequiredViewAsType(source, R.id.tv_price_c, "field 'tv_price_c'", TextView.class);
        target.supply_name = Utils.findRequiredViewAsType(source, R.id.supply_name, "field 'supply_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendPriceDetailsActivity target = this.target;
        // The target is read into a local and cleared before anything else, so a repeated call
        // throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity no longer holds its views after
        // unbind, and reading them later gives null.
        target.image_purchase_back = null;
        target.imgIconId = null;
        target.tvNameId = null;
        target.tvNamePerson = null;
        target.llTop = null;
        target.rlInfo = null;
        target.imgCertCompany = null;
        target.imgCertPerson = null;
        target.imgCertArea = null;
        target.imgBuyerProtection = null;
        target.llCart = null;
        target.tvPrice = null;
        target.ll_bc = null;
        target.tvCateS = null;
        target.tvTime = null;
        target.imageIc = null;
        target.supplyCate = null;
        target.detailsRlName = null;
        target.detailsNametv = null;
        target.rightImage = null;
        target.rightTv = null;
        target.leftLy = null;
        target.leftImage = null;
        target.leftTv = null;
        target.supply_stauts = null;
        target.rightLy = null;
        target.commonly = null;
        target.btn_replyPrice = null;
        target.fragment_op = null;
        target.purchase_title = null;
        target.purchase_stauts = null;
        target.right_view = null;
        target.ll_purchase_address = null;
        target.obtain_time = null;
        target.descTv = null;
        target.addressTv = null;
        target.tv_price_c = null;
        target.supply_name = null;

        // Each listener captures the activity, so removing it drops the view's reference to the
        // target; the stored view is then released as well.
        rlInfoView.setOnClickListener(null);
        rlInfoView = null;
        detailsRlNameView.setOnClickListener(null);
        detailsRlNameView = null;
        detailsNameTvView.setOnClickListener(null);
        detailsNameTvView = null;
        btnXgView.setOnClickListener(null);
        btnXgView = null;
        btnStopView.setOnClickListener(null);
        btnStopView = null;
        btnReplyPriceView.setOnClickListener(null);
        btnReplyPriceView = null;
    }
}
