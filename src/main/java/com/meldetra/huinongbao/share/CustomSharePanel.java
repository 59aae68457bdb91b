/*
 * Shows a bottom-sheet dialog that lays out share targets in a grid and runs the chosen one.
 * Callers fill a Builder with ShareItem objects, a ShareBean, a column count and a cancelable
 * flag. build() copies these onto a new panel, and the optional share and cancel listeners are set
 * on the panel afterwards. Once the view exists, init() hands the items to a grid adapter. Its
 * click handler calls the item's share with the activity, the bean and the share listener, then
 * dismisses. show(FragmentManager) sets two private DialogFragment fields by reflection and adds
 * the panel to the manager itself.
 */
package com.meldetra.huinongbao.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.share.callback.Cancellable;
import com.meldetra.huinongbao.share.callback.DeleteListener;
import com.meldetra.huinongbao.share.callback.DownloadListener2;
import com.meldetra.huinongbao.share.callback.SessionSelectListener;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.item.CopyLinkShareItem;
import com.meldetra.huinongbao.share.item.DeleteShareItem;
import com.meldetra.huinongbao.share.item.DownloadShareItem;
import com.meldetra.huinongbao.share.item.MessageShareItem;
import com.meldetra.huinongbao.share.item.MomentsShareItem;
import com.meldetra.huinongbao.share.item.PosterShareItem;
import com.meldetra.huinongbao.share.item.QqShareItem;
import com.meldetra.huinongbao.share.item.QzoneShareItem;
import com.meldetra.huinongbao.share.item.WeChatShareItem;
import com.meldetra.huinongbao.share.item.WeiboShareItem;
import com.meldetra.huinongbao.widget.SupplyDetailShareView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框面板
 *
 */
public class CustomSharePanel extends BottomSheetDialogFragment {

    /**
     * 构建者
     */
    public static class Builder implements Serializable {

        /**
         * Items appear in the grid in the order they are added, and duplicates are kept. build()
         * passes this same list object to the panel, so adding to the Builder after build() also
         * changes the panel's items.
         */
        private List<ShareItem> items;
        /**
         * Column count for the GridLayoutManager; it stays 3 unless setSpanCount changes it.
         */
        private int spanCount = 3;
        private boolean cancelable = true;
        private ShareBean shareBean;

        public Builder(ShareBean shareBean) {
            this.shareBean = shareBean;
            this.items = new ArrayList<>();
        }

        public Builder addItem(ShareItem shareItem) {
            items.add(shareItem);
            return this;
        }

        public Builder addLinkItem(String link) {
            items.add(new CopyLinkShareItem(link));
            return this;
        }

        public Builder addLivePosterItem(LivePosterInfoBean posterInfoBean) {
            items.add(new PosterShareItem(posterInfoBean));
            return this;
        }

        public Builder addCallbackItem(DownloadListener2 downloadListener) {
            items.add(new DownloadShareItem(downloadListener));
            return this;
        }

        public Builder addCustomItem(DeleteListener deleteListener) {
            items.add(new DeleteShareItem(deleteListener));
            return this;
        }

        public Builder addImageItem(SessionSelectListener sessionSelectListener) {
            items.add(new MessageShareItem(sessionSelectListener));
            return this;
        }

        public Builder addWechatItem() {
            items.add(new WeChatShareItem());
            return this;
        }

        public Builder addMomentsItem() {
            items.add(new MomentsShareItem());
            return this;
        }

        public Builder addQqItem() {
            items.add(new QqShareItem());
            return this;
        }

        public Builder addQzoneItem() {
            items.add(new QzoneShareItem());
            return this;
        }

        /**
         * The item added here is a WeiboShareItem.
         */
        public Builder addSmsItem() {
            items.add(new WeiboShareItem());
            return this;
        }


        /**
         * Adds the same five platforms as addDefaultItems, in the same order, but each item is
         * built with the given view.
         */
        public Builder addSupplyDetailItems(SupplyDetailShareView shareView) {
            addItem(new WeChatShareItem(shareView))
                    .addItem(new MomentsShareItem(shareView))
                    .addItem(new QqShareItem(shareView))
                    .addItem(new QzoneShareItem(shareView))
                    .addItem(new WeiboShareItem(shareView));

            return this;
        }


        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Adds five items: WeChat, Moments, QQ, Qzone and the WeiboShareItem from addSmsItem.
         * Calling it twice, or after addSupplyDetailItems, puts duplicate entries in the grid.
         */
        public Builder addDefaultItems() {
            addWechatItem()
                    .addMomentsItem()
                    .addQqItem()
                    .addQzoneItem()
                    .addSmsItem();
            return this;
        }

        /**
         * Each call creates a new panel, but all panels built from one Builder share its item
         * list.
         */
        public CustomSharePanel build() {
            return CustomSharePanel.fromBuilder(this);
        }
    }

    /**
     * Only the bean, column count, items and cancelable flag are copied. The share and cancel
     * listeners start as null until setShareListener and setCancelListener are called on the
     * panel.
     */
    private static CustomSharePanel fromBuilder(Builder builder) {
        CustomSharePanel sheetFragment = new CustomSharePanel();
        sheetFragment.setShareBean(builder.shareBean);
        sheetFragment.setSpanCount(builder.spanCount);
        sheetFragment.setShareItems(builder.items);
        sheetFragment.storeCancelable(builder.cancelable);
        return sheetFragment;
    }

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    private Unbinder mUnbinder;
    private ShareBean shareBean;
    private ShareActionListener shareListener;
    private Cancellable cancelListener;
    /**
     * These defaults match the Builder's, so a panel created with the public constructor still
     * gets three columns and stays cancelable.
     */
    private int spanCount = 3;
    private BaseQuickAdapter2 adapter;
    private FragmentActivity mActivity;
    private boolean cancelable = true;

    private List<ShareItem> shareItems;

    protected void setShareItems(List<ShareItem> shareItems) {
        this.shareItems = shareItems;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_share, container, false);
        // Binding fills rvRecyclerview and wires the cancel button. init(), called from
        // onViewCreated, relies on this having run first.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mUnbinder keeps a second onDestroyView from calling unbind again, which would
        // throw IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored flag is only applied here, once the dialog exists, so storeCancelable can be
        // called before the panel is shown.
        setCancelable(cancelable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cached for the grid layout manager and for every later share call.
        mActivity = getActivity();
        init();
    }

    private void init() {
        // With spanCount 3 and five items, the grid shows two rows: three items, then two.
        rvRecyclerview.setLayoutManager(new GridLayoutManager(mActivity, spanCount));
        adapter = new BaseQuickAdapter2<ShareItem, BaseViewHolder2>(R.layout.item_common_share) {
            @Override
            protected void convert(BaseViewHolder2 helper, ShareItem item) {
                helper.setImageResource(R.id.iv_icon, item.getIconResId());
                helper.setText(R.id.tv_name, item.name());
                // Only clicks on the item's ll_share_item child reach the child click listener set
                // below.
                helper.addOnClickListener(R.id.ll_share_item);
            }
        };
        // shareItems is used as given; if the panel was created without setShareItems, it is null
        // here.
        adapter.setNewData(shareItems);
        rvRecyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShareItem currentItem = (ShareItem) adapter.getItem(position);
            // share runs before dismiss, while mActivity is still set. shareListener is passed
            // even if it was never set, in which case it is null.
            currentItem.share(mActivity, shareBean, shareListener);
            dismiss();
        });
    }


    @OnClick(R.id.hrb_cancel)
    public void cancelClick() {
        // The cancel listener is optional, and the panel dismisses either way. This path is wired
        // only to the hrb_cancel button.
        if (cancelListener != null) {
            cancelListener.cancel();
        }
        dismiss();
    }

    protected void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    protected void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    protected void storeCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 显示
     *
     * @param activity AppCompatActivity
     */
    public void show(AppCompatActivity activity) {
        // A null or finishing activity makes this a no-op, so the panel is silently not shown.
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager());
        }
    }

    /**
     * 通过反射设置 mDismissed 与 mShownByMe，再手动加入事务提交
     */
    public void show(FragmentManager manager) {
        try {   // 反射将 mDismissed 置为 false
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // mShownByMe is set to true. A missing or inaccessible field only prints a stack trace,
        // and the panel is still added.
        try {
            Field field2 = DialogFragment.class.getDeclaredField("mShownByMe");
            field2.setAccessible(true);
            field2.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Adds the panel under the tag "CustomShare" without a container view. commit is
        // asynchronous, so the dialog appears once the manager runs its pending transactions.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, "CustomShare");
        transaction.commit();
    }

    /**
     * 设置取消监听
     */
    public CustomSharePanel setCancelListener(Cancellable cancelListener) {
        // Returns this so the call can be chained after build(). cancelClick reads the field at
        // click time, so the listener can be set before or after show.
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 设置分享监听
     */
    public CustomSharePanel setShareListener(ShareActionListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }
}
