/*
 * Bottom sheet for managing up to five words of one kind, SHIELD_TYPE or MUTE_TYPE, shown as
 * removable tags in a FlexboxLayout. Callers set type, live, liveId and optionally the word list
 * before show(). show() then wires the listeners and loads the words: from the server through
 * LiveBroadcastApi when live is true, otherwise from the list passed in. shieldWords is the shared
 * state. Adding through the keyboard's Done action and removing through a tag's delete icon both
 * change it, refresh the title count and post the whole list as a LiveEvent on the event bus. An
 * empty list swaps the tag area for the no-data view.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.live.util.KeyboardHeightWatcher;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 直播屏蔽词、禁言词管理底部弹窗
 */
public class ShieldWordDialog extends Dialog {


    /**
     * Bound by ButterKnife.bind in onCreate, so this and the other view fields stay null until the
     * dialog is first shown.
     */
    @BindView(R.id.ib_button_back)
    ImageButton ibButtonBack;
    /**
     * Cast to Activity for the keyboard watcher and for hiding the keyboard, and to
     * AppCompatActivity by the back button, so it must be an AppCompatActivity.
     */
    private Context context;
    @BindView(R.id.tv_add_shieldword)
    TextView tvAddShieldword;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_textview1)
    TextView tvTextview1;
    @BindView(R.id.edit_search)
    ClearableSearchIconEditText editSearch;
    @BindView(R.id.tv_add_shieldword2)
    ImageView tvAddShieldword2;
    @BindView(R.id.fbl_tag)
    FlexboxLayout fblTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content_tip)
    TextView tvContentTip;
    @BindView(R.id.view_hide)
    View view_hide;

    /**
     * 屏蔽词列表
     */
    private List<String> shieldWords = new ArrayList<>();
    /**
     * Created in onCreate, given its listener in initListeners, and released in dismiss.
     */
    private KeyboardHeightWatcher keyboardHelper;
    /**
     * When false, the back button reopens LiveMoreDialog after dismissing this one.
     */
    private boolean fromLiveMore = false;
    /**
     * Chooses between loading words from the server and showing the preset list; also passed on to
     * LiveMoreDialog as "isLive".
     */
    private boolean live = false;
    /**
     * Compared with SHIELD_TYPE and MUTE_TYPE. Any other value leaves the tips unset and falls
     * back to server code 1 and event code 24.
     */
    private String type = "";

    /**
     * Room id sent with the word request and handed back to LiveMoreDialog.
     */
    private long liveId = 0;

    private LiveBroadcastApi liveBlackWordApi;

    /**
     * The type values. Besides choosing codes, they prefix the toasts and the title text.
     */
    public static final String SHIELD_TYPE = "屏蔽词";
    public static final String MUTE_TYPE = "禁言词";

    /**
     * Each constructor keeps the context and makes a touch outside the dialog cancel it.
     */
    public ShieldWordDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public void setFromLiveMore(boolean fromLiveMore) {
        this.fromLiveMore = fromLiveMore;
    }

    /**
     * Runs on every show(). setOnEditorActionListener replaces any earlier editor listener instead
     * of adding another.
     */
    private void initListeners() {
        //设置下面的点击事件
        if (type.equals(SHIELD_TYPE)) {
            tvTextview1.setText("包含屏蔽词的评论和弹幕不会在直播间出现");
            tvContentTip.setText("包含屏蔽词的评论和弹幕不会在直播间出现");
        } else if (type.equals(MUTE_TYPE)) {
            tvTextview1.setText("评论时包含禁言词的用户，本场直播全程禁言");
            tvContentTip.setText("评论时包含禁言词的用户，本场直播全程禁言");
        }

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. Empty input gives a prompt; otherwise the word
                // is rejected when five already exist or when it is a duplicate, and only then
                // added, drawn as a tag and posted. The field is cleared whenever the input was
                // not empty, even if the word was rejected. For example, with five words, typing
                // "abc" shows the limit toast and clears the field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String shieldWordStr = editSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(shieldWordStr)) {
                        if (shieldWords.size() < 5) {
                            if (!shieldWords.contains(shieldWordStr)) {
                                shieldWords.add(shieldWordStr);
                                addTag(shieldWordStr);
                                postWordList();
                            } else {
                                ToastUtils.show(context, type + "已存在");
                            }
                        } else {
                            ToastUtils.show(context, "最多只能添加5组" + type);
                        }
                        editSearch.setText("");
                    } else {
                        ToastUtils.show(context, "请输入" + type);
                    }
                }
                // Returning false leaves the default handling of the Done action in place.
                return false;
            }
        });

        keyboardHelper.setListener(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                Log.i("dlg--", "keyBoardHide: ");
                // The view's top margin toggles between 356dp while the keyboard is hidden and
                // 396dp while it is shown.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_hide.getLayoutParams();
                layoutParams.topMargin = UiUtil.dpToPx(356f);
                view_hide.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardShown(int keyboardVisibleHeight) {
                Log.i("dlg--", "keyBoardShow: ");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_hide.getLayoutParams();
                layoutParams.topMargin = UiUtil.dpToPx(396f);
                view_hide.setLayoutParams(layoutParams);
            }
        });
    }


    /**
     * Replaces the tag views in fblTag with one per word, after its other children.
     */
    private void showTags() {
        // Walks backwards so that removeViewAt does not shift the indices still to be visited.
        // Only children carrying a R.id.fbl_tag tag, which addTag sets, are removed, so the
        // layout's own children stay.
        for (int i = fblTag.getChildCount() - 1; i >= 0; i--) {
            if (fblTag.getChildAt(i).getTag(R.id.fbl_tag) != null) {
                fblTag.removeViewAt(i);
            }
        }
        for (int i = 0; i < shieldWords.size(); i++) {
            addTag(shieldWords.get(i));
        }
        // Shows the tag area even when the list is empty; callers with an empty list call
        // toggleEmptyState(true) instead.
        toggleEmptyState(false);
    }

    @Override
    public void dismiss() {
        // Cancels by the same tag given to the loading observer, so a late reply does not update a
        // closed dialog.
        RequestManager.getInstance().cancelRequest("getRoomBlackWords");
        keyboardHelper.release();
        //隐藏键盘
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtil.hideKeyboard((Activity) context);
            }
        }, 200);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shieldword);
        ButterKnife.bind(this);
        //初始化视图
        Window window = getWindow();
        // Needs the context to be an Activity; the watcher is created before any listener is
        // attached.
        keyboardHelper = new KeyboardHeightWatcher((Activity) context);

        // Pins the window to the bottom with a transparent background. The final setLayout makes
        // the height wrap its content, overriding the MATCH_PARENT height set just before.
        window.setGravity(Gravity.BOTTOM);
        //去除Theme样式产生的微小边距
        window.setWindowAnimations(R.style.dialogBottomWindowAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        // %1s prints the count as text. For example, three words give type + "管理(3/5)".
        tvTitle.setText(String.format(type + "管理(%1s/5)", shieldWords.size()));
        // Must follow super.show(), which runs onCreate the first time; that binds the views and
        // creates keyboardHelper, which initListeners uses.
        initListeners();
        loadBlackWords();

    }

    /**
     * On the server path, type maps to room word code 1 (shield, also the default) or 2 (mute).
     */
    private void loadBlackWords() {
        if (live) {
            liveBlackWordApi = new LiveBroadcastApi();
            int blackRoomType = 1;
            if (type.equals(SHIELD_TYPE)) {
                blackRoomType = 1;
            } else if (type.equals(MUTE_TYPE)) {
                blackRoomType = 2;
            }
            liveBlackWordApi.getRoomBlackWords(liveId, blackRoomType, new BaseHttpObserver<String>("getRoomBlackWords") {
                @Override
                public void onFail(int errorCode, String message) {
                    super.onFail(errorCode, message);
                }

                @Override
                public void onSuccess(String str) {
                    // A non-empty reply replaces the list with its comma-split words. An empty
                    // reply keeps the current list, which then decides between the empty state and
                    // the tags.
                    if (!TextUtils.isEmpty(str)) {
                        shieldWords = parseWords(str);
                    }

                    if (shieldWords == null || shieldWords.size() == 0) {
                        toggleEmptyState(true);
                    } else {
                        tvTitle.setText(String.format(type + "管理(%1s/5)", shieldWords.size()));
                        showTags();
                    }

                }
            });
        } else {
            if (shieldWords == null || shieldWords.size() == 0) {
                toggleEmptyState(true);
            } else {
                showTags();
            }
        }


    }


    /**
     * Back dismisses first and, unless the dialog was opened from LiveMoreDialog, reopens it with
     * the same isLive and liveId. Both add buttons expand the input box.
     */
    @OnClick({R.id.ib_button_back, R.id.tv_add_shieldword, R.id.tv_add_shieldword2})
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.ib_button_back:
                dismiss();
                if (!fromLiveMore) {
                    LiveMoreDialog liveMoreDialog = new LiveMoreDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLive", live);
                    bundle.putLong("liveId", liveId);
                    liveMoreDialog.setArguments(bundle);
                    liveMoreDialog.showFromActivity((AppCompatActivity) context);
                }
                break;
            case R.id.tv_add_shieldword2:
            case R.id.tv_add_shieldword:
                //添加屏蔽词
                DisplayMetrics metric = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels;
                int paddingLeft = editSearch.getPaddingLeft();
                int paddingRight = editSearch.getPaddingRight();
                int editTextWidth = width - paddingLeft - paddingRight;
                int finalWidth = editTextWidth;
                expandSearchBox(editSearch, finalWidth, 1000);
                break;
        }

    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Builds one chip: a LinearLayout tagged with the word under R.id.fbl_tag (which showTags uses
     * to find chips), holding the text and a delete icon. It does not touch shieldWords; callers
     * add the word to the list first, and the title is refreshed from the list size.
     */
    private void addTag(String word) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setTag(R.id.fbl_tag, word);
        linearLayout.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(4f), DensityUtils.dp2px(6f), DensityUtils.dp2px(4f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.background_live_more_white65_corner);
        TextView textView = new TextView(context);
        textView.setTextSize(11);
        textView.setText(word);
        textView.setTextColor(ContextCompat.getColor(context, R.color.green_39bf3e));
        linearLayout.addView(textView);

        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        imageView.setImageResource(R.drawable.img_live_more_shieldword_delete);
        imageView.setPadding(DensityUtils.dp2px(5f), DensityUtils.dp2px(5f), DensityUtils.dp2px(5f), DensityUtils.dp2px(5f));
        linearLayout.addView(imageView);
        // Read only after addView, which gives the icon LinearLayout.LayoutParams to cast to.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(3f);
        imageView.setLayoutParams(layoutParams);

        // Removes the chip and the first equal word from the list, posts the new list and updates
        // the count. The empty-state check counts every child of fblTag, not only chips.
        imageView.setOnClickListener(v -> {
            fblTag.removeView(linearLayout);
            shieldWords.remove(word);
            //删除屏蔽词
            postWordList();
            tvTitle.setText(String.format(type + "管理(%1s/5)", shieldWords.size()));
            if (fblTag.getChildCount() <= 1) {
                toggleEmptyState(true);
            }
        });

        fblTag.addView(linearLayout);

        tvTitle.setText(String.format(type + "管理(%1s/5)", shieldWords.size()));

    }

    /**
     * Must be called before show(), because the texts, codes and title are all chosen from it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public ShieldWordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * The list object is kept as given; adding and deleting words change it in place until a
     * server reply replaces it.
     */
    public void setShieldWords(List<String> shieldWords) {
        this.shieldWords = shieldWords;
    }

    /**
     * Splits on commas; String.split drops trailing empty pieces and keeps inner ones, so "a,b,"
     * gives [a, b] and "a,,b" gives [a, "", b]. Never returns null.
     */
    private List<String> parseWords(String bytes) {
        if (!TextUtils.isEmpty(bytes)) {
            String[] strs = bytes.split(",");
            Log.i("dlg", "makeStrToLists: strs : " + strs);
            if (strs != null && strs.length > 0) {
                List<String> lists = new ArrayList<>(strs.length);
                for (String tmp : strs) {
                    lists.add(tmp);
                }
                return lists;
            }
            return new ArrayList<>();
        } else {
            return new ArrayList<>();
        }

    }

    protected ShieldWordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * true shows only the no-data view. false shows the tip and the tags but leaves editSearch as
     * it is; only expandSearchBox makes the input visible.
     */
    private void toggleEmptyState(boolean isEmpty) {
        if (isEmpty) {
            llNoData.setVisibility(View.VISIBLE);
            tvTextview1.setVisibility(View.GONE);
            fblTag.setVisibility(View.GONE);
            editSearch.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            tvTextview1.setVisibility(View.VISIBLE);
            fblTag.setVisibility(View.VISIBLE);
        }
    }

    //执行展开动画
    private void expandSearchBox(View view, int finalValue, long duration) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = 0;

        view.setLayoutParams(layoutParams);
        view.setVisibility(View.VISIBLE);
        toggleEmptyState(false);
        tvAddShieldword2.setVisibility(View.GONE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, finalValue);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                layoutParams.width = val;
                view.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setDuration(duration);

        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //edittext展示完，展示软键盘
                UiUtil.showSoftInput(editSearch);
            }
        });

        valueAnimator.start();
    }

    //发送屏蔽词列表
    private void postWordList() {
        // Event code 24 for shield words (also the default) and 25 for mute words. The event
        // carries the live list object, not a copy.
        int type = 24;
        if (this.type.equals(SHIELD_TYPE)) {
            type = 24;
        } else if (this.type.equals(MUTE_TYPE)) {
            type = 25;
        }
        LiveEvent event = new LiveEvent(type);
        event.words = shieldWords;
        EventBusHelper.post(event);
    }

    /**
     * The keyboard counts as open when the root height minus the visible frame's bottom exceeds a
     * quarter of the root height. In that case v scrolls so that flexboxLayout's bottom meets the
     * visible bottom. For example, with a 2000 px root and r.bottom 1200, the gap of 800 exceeds
     * 500, and a flexbox bottom at 1400 gives a scroll of 200 px.
     */
    public static void keepViewAboveKeyboard(final View v, final View flexboxLayout) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                v.getWindowVisibleDisplayFrame(r);
                int screenHeight = v.getRootView().getHeight();
                if (v.getRootView().getHeight() - r.bottom > screenHeight / 4) {
                    int[] location = new int[2];
                    flexboxLayout.getLocationInWindow(location);
                    int viewBottom = location[1] + flexboxLayout.getHeight();
                    int targetY = viewBottom - r.bottom;
                    v.scrollTo(0, targetY);
                } else {
                    v.scrollTo(0, 0); // 恢复原位
                }
            }
        });
    }

}
