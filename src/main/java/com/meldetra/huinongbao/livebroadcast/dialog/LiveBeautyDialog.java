/*
 * Shows a bottom sheet for live beauty settings: three seek bars for the levels and three round
 * buttons for the style, all driving one BeautyBean held in the beauty field. onCreate sizes the
 * window and calls initBeautyControls. That method loads the stored bean, fills the bars and
 * selects the style button that matches it. After that, every change edits the bean and posts it
 * through saveBeauty. The bean is written back to BeautyStorage only in dismiss, and reset swaps
 * in the default bean and pushes it through the same controls.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.livebroadcast.bean.BeautyBean;
import com.meldetra.huinongbao.livebroadcast.view.IndicatorSeekBar;
import com.meldetra.huinongbao.event3.BeautyState;
import com.meldetra.huinongbao.live.util.BeautyStorage;
import com.dalvetro.widget.misc.CircleImageView;

/**
 * 描述:直播美颜底部弹窗
 */
public class LiveBeautyDialog extends Dialog {

    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.is_beauty_seekbar)
    IndicatorSeekBar beautySeekbar;
    @BindView(R.id.tv_whitening)
    TextView tvWhitening;

    @BindView(R.id.is_whitening_seekbar)
    IndicatorSeekBar whiteningSeekbar;
    @BindView(R.id.is_ruddy_seekbar)
    IndicatorSeekBar ruddySeekbar;


    @BindView(R.id.cv_original)
    CircleImageView cvOriginal;
    @BindView(R.id.ll_original)
    LinearLayout llOriginal;
    @BindView(R.id.cv_nature)
    CircleImageView cvNature;
    @BindView(R.id.ll_nature)
    LinearLayout llNature;
    @BindView(R.id.cv_smooth)
    CircleImageView cvSmooth;
    @BindView(R.id.ll_smooth)
    LinearLayout llSmooth;
    @BindView(R.id.tv_ruddy)
    TextView tvRuddy;
    @BindView(R.id.tv_reset)
    TextView tvReset;

    private BeautyBean beauty;
    /**
     * Set only by the one-argument constructor; it is what BeautyStorage receives for loading and
     * for the save in dismiss.
     */
    private Context context;

    public LiveBeautyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LiveBeautyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LiveBeautyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void dismiss() {
        // Persisting happens here, once per dismissal, because saveBeauty only posts an event;
        // what gets stored is whatever beauty holds at this moment.
        BeautyStorage.saveBeauty(context, beauty);
        super.dismiss();
    }

    @OnClick({R.id.cv_original, R.id.cv_nature, R.id.cv_smooth})
    public void onBeautyClick(View view) {
        // Dispatches on the id, so applyStyle can pass a bound view to act as a tap. Each branch
        // sets whether the bars accept drags, moves the green border to the chosen button and
        // records the style.
        switch (view.getId()) {
            case R.id.cv_original:
                setSeekBarsScrollable(false);
                highlightView(cvOriginal);
                unhighlightView(cvNature);
                unhighlightView(cvSmooth);
                // Original turns beauty off and locks the bars. It shares style 0 with smooth, so
                // useBeauty alone tells the two apart; nature is the only choice that stores style
                // 1.
                setStyleAndBeauty(0, false);
                break;
            case R.id.cv_nature:
                setSeekBarsScrollable(true);
                highlightView(cvNature);
                unhighlightView(cvSmooth);
                unhighlightView(cvOriginal);
                setStyleAndBeauty(1, true);
                break;
            case R.id.cv_smooth:
                setSeekBarsScrollable(true);
                highlightView(cvSmooth);
                unhighlightView(cvNature);
                unhighlightView(cvOriginal);
                setStyleAndBeauty(0, true);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_livebroadcast_beauty);
        ButterKnife.bind(this);


        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomWindowAnim);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        //去除dialog边角背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout after setAttributes replaces the MATCH_PARENT height with WRAP_CONTENT. The
        // sheet therefore spans the full width with zero decor padding, is only as tall as its
        // content, and is pinned to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        initBeautyControls();

    }

    @OnClick({R.id.tv_reset})
    public void onResetClick() {
        // beauty is replaced before the bars move, so any progress callbacks they fire write into
        // the default bean rather than the old one. The bars, the style buttons and the final
        // saveBeauty can each post an event, so one reset may post several.
        beauty = BeautyStorage.defaultBeauty();
        beautySeekbar.setProgress(beauty.getBeautyLevel());
        whiteningSeekbar.setProgress(beauty.getWhiteningLevel());
        ruddySeekbar.setProgress(beauty.getRuddyLevel());
        applyStyle(beauty.getStyle(), beauty.isUseBeauty());
        saveBeauty(beauty);
    }

    private void initBeautyControls() {

        // Each setProgress below runs before its bar's listener is attached, so filling the bars
        // from storage posts no level events; only the applyStyle call at the end posts one.
        beauty = BeautyStorage.loadBeauty(context);

        beautySeekbar.setPreProgress(6);
        beautySeekbar.setProgress(beauty.getBeautyLevel());
        beautySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBeautyLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        whiteningSeekbar.setPreProgress(5);
        whiteningSeekbar.setProgress(beauty.getWhiteningLevel());
        whiteningSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setWhiteningLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        ruddySeekbar.setPreProgress(3);
        ruddySeekbar.setProgress(beauty.getRuddyLevel());
        ruddySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setRuddyLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        applyStyle(beauty.getStyle(), beauty.isUseBeauty());
    }

    /**
     * Maps the stored pair back to a button: useBeauty false selects original, while true with
     * style 0 selects smooth and true with style 1 selects nature. Example: style 1 with useBeauty
     * true calls onBeautyClick(cvNature), which unlocks the bars and stores 1 and true again. Any
     * other style with useBeauty true changes nothing.
     */
    private void applyStyle(int style, boolean useBeauty) {
        if (useBeauty) {
            if (style == 0) {
                onBeautyClick(cvSmooth);
            } else if (style == 1) {
                onBeautyClick(cvNature);
            }
        } else {
            onBeautyClick(cvOriginal);
        }
    }

    private void setWhiteningLevel(int whiteningLevel) {
        // beauty is normally set by initBeautyControls; this load only covers a call that comes
        // before it.
        if (beauty == null)
            beauty = BeautyStorage.loadBeauty(context);

        beauty.setWhiteningLevel(whiteningLevel);
        saveBeauty(beauty);
    }


    private void unhighlightView(CircleImageView circleImageView) {
        circleImageView.setBorderColor(Color.parseColor("#00000000"));
        // A transparent border of width zero hides the selection ring.
        circleImageView.setBorderWidth(0);
    }

    private void setRuddyLevel(int ruddyLevel) {
        if (beauty == null)
            beauty = BeautyStorage.loadBeauty(context);

        beauty.setRuddyLevel(ruddyLevel);
        saveBeauty(beauty);
    }

    private void highlightView(CircleImageView circleImageView) {
        circleImageView.setBorderColor(Color.parseColor("#39BF3E"));
        // The selected button gets a green border two density-independent pixels wide, converted
        // to pixels by DensityUtils.
        circleImageView.setBorderWidth(DensityUtils.dip2px(2.0F));
    }

    /**
     * Applied to all three bars together, so they are either all draggable or all locked.
     */
    private void setSeekBarsScrollable(boolean canScroll) {
        beautySeekbar.setCanScroll(canScroll);
        whiteningSeekbar.setCanScroll(canScroll);
        ruddySeekbar.setCanScroll(canScroll);
    }


    private void setBeautyLevel(int beautyLevel) {
        if (beauty == null)
            beauty = BeautyStorage.loadBeauty(context);

        beauty.setBeautyLevel(beautyLevel);
        saveBeauty(beauty);
    }

    /**
     * 设置style和是否使用美颜
     *
     * @param style
     * @param useBeauty
     */
    private void setStyleAndBeauty(int style, boolean useBeauty) {
        if (beauty == null)
            beauty = BeautyStorage.loadBeauty(context);

        beauty.setStyle(style);
        beauty.setUseBeauty(useBeauty);
        saveBeauty(beauty);
    }


    /**
     * Changes the style and all three levels in one step and posts a single event, leaving
     * useBeauty as it was.
     */
    private void setAllLevels(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        if (beauty == null)
            beauty = BeautyStorage.loadBeauty(context);

        beauty.setStyle(style);
        beauty.setBeautyLevel(beautyLevel);
        beauty.setWhiteningLevel(whiteningLevel);
        beauty.setRuddyLevel(ruddyLevel);
        saveBeauty(beauty);
    }

    /**
     * This only posts a new BeautyState carrying the bean on the event bus; writing to storage is
     * left to dismiss.
     */
    private void saveBeauty(BeautyBean beautyBean) {
        BeautyState beautyState = new BeautyState();
        beautyState.setBeauty(beautyBean);
        EventBusHelper.post(beautyState);
    }
}
