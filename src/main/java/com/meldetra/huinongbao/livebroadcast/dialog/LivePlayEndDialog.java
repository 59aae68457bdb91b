/*
 * Shows an end-of-broadcast dialog with the streamer's avatar, category and live title, and hands
 * taps on its shop, chat and close controls to a PlayEndListener supplied by the caller. The main
 * constructor only stores these values. onCreate inflates the layout and then initViews fills the
 * views and wires the three clicks. The dialog never dismisses itself on these taps, so the
 * listener decides what each action does.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;

import app.ui.input.DensityUtils;

import java.util.Locale;

public class LivePlayEndDialog extends Dialog {
    private PlayEndListener listener;

    /**
     * Callbacks for the three controls; each one is called only when a listener was passed in.
     */
    public interface PlayEndListener {

        void onShop();//店铺

        void onFinish();//关闭

        void onChat();//聊天


    }

    private String avatarUrl;
    private String category;
    private String liveTitle;

    /**
     * Only stores the values here, because the views do not exist until setContentView runs in
     * onCreate.
     */
    public LivePlayEndDialog(@NonNull Context context, PlayEndListener listener, String avatarUrl, String category, String liveTitle) {
        super(context, R.style.WidgetDialog);
        this.listener = listener;
        this.avatarUrl = avatarUrl;
        this.category = category;
        this.liveTitle = liveTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_play_end_layout);
        // Touching outside does not close the dialog, so it stays up until one of the controls is
        // handled or it is cancelled another way.
        setCanceledOnTouchOutside(false);
        initViews();

    }

    private void initViews() {
        LinearLayout rootLayout = findViewById(R.id.rl_root);
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Sets the width on the root's existing LayoutParams object in place, in pixels from
        // DensityUtils, before the first layout pass.
        params.width = DensityUtils.getScreenWidth(getContext());
        TextView tvCate = findViewById(R.id.tv_cate);
        TextView tvLiveTitle = findViewById(R.id.tv_live_title);
        CircleImageView ivHeader = findViewById(R.id.iv_header);
        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) avatarUrl), ivHeader);
        // A null or empty category shows the label with a placeholder. For example, "" gets the
        // placeholder text, while "fruit" gets the label followed by "fruit".
        if (!TextUtils.isEmpty(category)) {
            tvCate.setText(String.format(Locale.getDefault(), "类目：%s", StringUtils.toSafeString((Object) category)));
        } else {
            tvCate.setText("类目：暂无类目");
        }
        tvLiveTitle.setText(StringUtils.toSafeString((Object) liveTitle));

        findViewById(R.id.btn_to_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShop();
                }
            }
        });
        findViewById(R.id.btn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChat();
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onFinish();
            }
        });
    }

    /**
     * This constructor leaves the listener and all three strings null, so every click handler
     * skips its callback and the category shows the placeholder.
     */
    public LivePlayEndDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
