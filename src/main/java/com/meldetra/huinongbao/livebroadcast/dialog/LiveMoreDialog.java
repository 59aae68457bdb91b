/*
 * Shows a bottom sheet grid of live-stream control tiles and turns each tap into a state toggle,
 * an EventBusHelper post or another dialog. onCreateView runs initData, which reads isLive and
 * liveId from the arguments, then initRecyclerView, which builds the tile list and adapter, then
 * initView, which loads saved toggles and redraws their tiles. initView must come last because the
 * update helpers need both the adapter and preferences. Tiles are the shared static LiveMoreIcon
 * objects in icons, so an icon or name changed by one dialog instance is still set when the next
 * instance is built. Mute and flash states are saved to the livemore preferences, while pause is
 * only read from them.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.livebroadcast.bean.LiveMoreIcon;
import com.meldetra.huinongbao.live.SensitiveWords;
import com.meldetra.huinongbao.utils.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveMoreDialog extends BottomSheetDialogFragment {
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;
    private Unbinder unbinder;
    private boolean flashLightOn = false;//闪光灯是否打开
    private boolean muted = false;//话筒是否静音
    private boolean live = false;//是否在直播间
    private BaseQuickAdapter2 adapter;
    /**
     * Filled once in the static block and keyed by the TYPE_ constants; every dialog instance
     * reuses these same objects, and updateIconByType changes them in place.
     */
    private static Map<Integer, LiveMoreIcon> icons = new HashMap<>();
    private boolean paused = false;//直播是否暂停
    private Context context;
    private SharedPreferences preferences;
    /**
     * Stays 0 when there are no arguments or they lack liveId, and is handed on to the word-list
     * dialogs.
     */
    private long liveId = 0;
    /**
     * Type codes identify tiles: handleIconClick switches on them and updateIconByType searches
     * for them, because a tile's position depends on whether the live-only tiles are shown.
     */
    private static final int TYPE_MICROPHONE = 1;//麦克风
    private static final int TYPE_FLASH = 2;//闪光灯
    private static final int TYPE_PAUSE = 3;//暂停
    private static final int TYPE_TITLE = 4;//直播标题
    private static final int TYPE_SHIELD_WORD = 5;//屏蔽词
    private static final int TYPE_FORBIDDEN_WORD = 6;//禁言词
    private static final int TYPE_BEAUTY = 7;//美颜
    private static final int TYPE_COUPON = 8;//优惠券

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_more, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order matters: initRecyclerView reads live, which initData sets, and initView needs
        // the adapter that initRecyclerView creates.
        initData();
        initRecyclerView();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran, so unbind is skipped in that case.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "LiveMore");
    }

    static {
        // Builds the default tiles once per class load: microphone shown as on, flash as off, and
        // pause with its pause icon.
        LiveMoreIcon microPhone = new LiveMoreIcon(TYPE_MICROPHONE, R.drawable.img_live_more_allow_microphone, "麦克风");
        LiveMoreIcon flashLight = new LiveMoreIcon(TYPE_FLASH, R.drawable.img_live_more_unallow_flash, "闪光灯");
        LiveMoreIcon pause = new LiveMoreIcon(TYPE_PAUSE, R.drawable.img_live_more_pause, "暂停");
        LiveMoreIcon liveTitle = new LiveMoreIcon(TYPE_TITLE, R.drawable.img_live_more_title, "标题");
        LiveMoreIcon shieldWord = new LiveMoreIcon(TYPE_SHIELD_WORD, R.drawable.img_live_more_shieldword, "屏蔽词");
        LiveMoreIcon forbiddenWord = new LiveMoreIcon(TYPE_FORBIDDEN_WORD, R.drawable.img_live_more_forbiddenword, "禁言词");
        LiveMoreIcon beauty = new LiveMoreIcon(TYPE_BEAUTY, R.drawable.img_more_beauty_dark, "美颜");
        LiveMoreIcon coupon = new LiveMoreIcon(TYPE_COUPON, R.drawable.img_live_more_coupon, "优惠券");

        icons.put(microPhone.getType(), microPhone);
        icons.put(flashLight.getType(), flashLight);
        icons.put(pause.getType(), pause);
        icons.put(liveTitle.getType(), liveTitle);
        icons.put(shieldWord.getType(), shieldWord);
        icons.put(forbiddenWord.getType(), forbiddenWord);
        icons.put(beauty.getType(), beauty);
        icons.put(coupon.getType(), coupon);
    }

    private void updateFlashIcon() {
        // commit writes synchronously, so the stored flag matches the tile before it is redrawn;
        // initView also calls this, writing back the value it just read.
        preferences.edit().putBoolean("isTurnFlashLight", flashLightOn).commit();
        int position = updateIconByType(TYPE_FLASH, flashLightOn ? R.drawable.img_live_more_allow_flash : R.drawable.img_live_more_unallow_flash, null);
        // -1 means no tile of this type is in the list, so nothing is redrawn.
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    private void updateMuteIcon() {
        preferences.edit().putBoolean("isMute", muted).commit();
        int position = updateIconByType(TYPE_MICROPHONE, muted ? R.drawable.img_live_more_unallow_microphone : R.drawable.img_live_more_allow_microphone, null);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    private void updatePauseIcon() {
        // When paused the tile offers resume, showing the resume icon and the name 播放; otherwise
        // it shows the pause icon and 暂停.
        int icon = paused ? R.drawable.img_live_more_resume : R.drawable.img_live_more_pause;
        String name = paused ? "播放" : "暂停";
        int position = updateIconByType(TYPE_PAUSE, icon, name);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    private void handleIconClick(int type) {
        switch (type) {
            case TYPE_MICROPHONE:
                LiveEvent.LiveEventExtra microphoneEvent = new LiveEvent.LiveEventExtra();
                // The flag is flipped before it is copied into the event, so the posted value is
                // the new state.
                muted = !muted;
                microphoneEvent.muted = muted;
                EventBusHelper.post(new LiveEvent(3, microphoneEvent));
                updateMuteIcon();
                break;
            case TYPE_FLASH:
                LiveEvent.LiveEventExtra flashEvent = new LiveEvent.LiveEventExtra();
                flashLightOn = !flashLightOn;
                updateFlashIcon();
                // If switchcamera is saved as false, the tile and the stored flag still change but
                // no flash event is posted; the key defaults to true.
                if (!preferences.getBoolean("switchcamera", true)) {
                    return;
                }
                flashEvent.flashOn = flashLightOn;
                EventBusHelper.post(new LiveEvent(4, flashEvent));
                break;
            case TYPE_PAUSE:
                // The steps after dismiss still run: adapter and the static tile objects stay
                // reachable, so the pause tile is already updated the next time the sheet opens.
                dismiss();
                paused = !paused;
                updatePauseIcon();
                // Posts code 16 when pausing and 17 when resuming.
                if (paused) {
                    EventBusHelper.post(new LiveEvent(16));
                } else {
                    EventBusHelper.post(new LiveEvent(17));
                }
                break;
            case TYPE_TITLE:
                // Built with the context kept from onAttach, which stays set after dismiss.
                Dialog titleChangeDialog = new TitleChangeDialog(context);
                dismiss();
                titleChangeDialog.show();
                break;
            case TYPE_SHIELD_WORD:
                dismiss();
                ShieldWordDialog shieldWordDialog = new ShieldWordDialog(context);
                shieldWordDialog.setLive(live);
                shieldWordDialog.setLiveId(liveId);
                // The word list comes from a comma-separated string in SensitiveWords; the two
                // word tiles differ only in that source string and the type label.
                shieldWordDialog.setShieldWords(toStringList(SensitiveWords.sensitiveWords));
                shieldWordDialog.setType("屏蔽词");
                shieldWordDialog.show();
                break;
            case TYPE_FORBIDDEN_WORD:
                dismiss();
                ShieldWordDialog forbiddenWordDialog = new ShieldWordDialog(context);
                forbiddenWordDialog.setLive(live);
                forbiddenWordDialog.setLiveId(liveId);
                forbiddenWordDialog.setShieldWords(toStringList(SensitiveWords.prohibitedWords));
                forbiddenWordDialog.setType("禁言词");
                forbiddenWordDialog.show();
                break;
            case TYPE_BEAUTY:
                // Unlike the other tiles that open a dialog, beauty leaves this sheet open.
                new LiveBeautyDialog(context).show();
                break;
            case TYPE_COUPON:
                dismiss();
                EventBusHelper.post(new LiveEvent(65));
                break;
        }
    }

    /**
     * Splits a comma-separated string into a new list, giving an empty list for null or empty
     * input. For example "a,b" gives [a, b], and because String.split drops trailing empty pieces,
     * "a,b," gives the same two items.
     */
    private List<String> toStringList(String str) {
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split(",");
            Log.i("LiveMoreDialog", "makeStrToLists: strs : " + strs);
            if (strs != null && strs.length > 0) {
                strings = new ArrayList<>(strs.length);
                for (String s : strs) {
                    strings.add(s);
                }
            }
        }
        return strings;
    }

    //初始化数据
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean returns false when isLive is absent, so the live-only tiles are hidden by
            // default.
            live = arguments.getBoolean("isLive");
            liveId = arguments.getLong("liveId", 0L);
        }
    }

    private void initRecyclerView() {
        // The pause and beauty tiles appear only in a live room. When not live there are 6 tiles,
        // filling two rows of the 4-column grid unevenly; when live there are 8, filling two full
        // rows.
        List<LiveMoreIcon> data = new ArrayList<>();
        data.add(icons.get(TYPE_MICROPHONE));
        data.add(icons.get(TYPE_FLASH));
        if (live) {
            data.add(icons.get(TYPE_PAUSE));
        }
        data.add(icons.get(TYPE_TITLE));
        data.add(icons.get(TYPE_SHIELD_WORD));
        data.add(icons.get(TYPE_FORBIDDEN_WORD));
        if (live) {
            data.add(icons.get(TYPE_BEAUTY));
        }
        data.add(icons.get(TYPE_COUPON));
        rvRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new BaseQuickAdapter2<LiveMoreIcon, BaseViewHolder2>(R.layout.item_live_more
        ) {
            @Override
            protected void convert(BaseViewHolder2 helper, LiveMoreIcon item) {
                TextView tvItem = helper.getView(R.id.tv_item);
                tvItem.setText(item.getName());
                // Each tile draws its icon above the text, bounded to a 44dp square;
                // setCompoundDrawables uses the bounds already set on the drawable.
                Drawable drawable = ContextCompat.getDrawable(mContext, item.getIcon());
                drawable.setBounds(0, 0, UiUtil.dpToPx(44.0F), UiUtil.dpToPx(44.0F));
                tvItem.setCompoundDrawables(null, drawable, null, null);
            }
        };
        adapter.setNewData(data);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                LiveMoreIcon item = (LiveMoreIcon) adapter.getItem(position);
                // Dispatches by tile type rather than position, because positions shift depending
                // on live.
                handleIconClick(item.getType());
            }
        });
    }

    private void initView() {
        // Saved toggles are restored here, before the update calls, which also need preferences to
        // be non-null.
        preferences = context.getSharedPreferences("livemore", Context.MODE_PRIVATE);
        flashLightOn = preferences.getBoolean("isTurnFlashLight", false);
        muted = preferences.getBoolean("isMute", false);
        paused = preferences.getBoolean("isPause", false);
        updateMuteIcon();
        updateFlashIcon();
        updatePauseIcon();
    }

    public void showFromActivity(AppCompatActivity activity) {
        // Returns without showing anything when the activity is null or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        showDialog(activity.getSupportFragmentManager());
    }

    //更新对应类型的图标和名称，返回其位置，找不到时返回 -1
    private int updateIconByType(int iconType, int icon, String name) {
        // Returns 0 without searching when there is no adapter or it holds no data.
        int i = 0;
        if (adapter == null || adapter.getDataSize() <= 0) {
            return i;
        }
        // Linear search by type; i stops at the first match or ends equal to the data size.
        for (; i < adapter.getDataSize(); i++) {
            LiveMoreIcon iconBean = (LiveMoreIcon) adapter.getItem(i);
            if (iconType == iconBean.getType()) {
                break;
            }
        }
        if (i >= adapter.getDataSize()) {
            i = -1;
        }
        // The icon is replaced whenever a match is found; a null or empty name keeps the current
        // label, as in the flash and mute updates, which pass null.
        if (i != -1) {
            ((LiveMoreIcon) adapter.getItem(i)).setIcon(icon);
            if (!TextUtils.isEmpty(name)) {
                ((LiveMoreIcon) adapter.getItem(i)).setName(name);
            }
        }
        return i;
    }
}
