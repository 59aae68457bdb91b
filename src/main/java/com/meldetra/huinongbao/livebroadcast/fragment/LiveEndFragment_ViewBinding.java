/*
 * Implements ButterKnife's generated binding for LiveEndFragment. The constructor finds each
 * required view by id in the inflated layout and assigns it to the fragment's fields. It also
 * attaches a click listener to the go-to-live-room button that calls onGoLiveRoom. unbind reverses
 * this by nulling the fields and detaching the listener.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;

public class LiveEndFragment_ViewBinding implements Unbinder {
  private LiveEndFragment target;

  /**
   * Holds the button so that unbind can remove its click listener after the fragment's own field
   * has been cleared.
   */
  private View viewGoLiveRoom;

  @UiThread
  public LiveEndFragment_ViewBinding(final LiveEndFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type. The quoted text names the field in that error.
    target.ivBackgroundHead = Utils.findRequiredViewAsType(source, R.id.iv_background_head, "field 'ivBackgroundHead'", ImageView.class);
    target.civHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_head_image, "field 'civHeadImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLivedTime = Utils.findRequiredViewAsType(source, R.id.tv_lived_time, "field 'tvLivedTime'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_go_liveroom, "field 'buttonGoLiveroom' and method 'onGoLiveRoom'");
    target.buttonGoLiveroom = Utils.castView(view, R.id.button_go_liveroom, "field 'buttonGoLiveroom'", Button.class);
    viewGoLiveRoom = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so rapid taps call onGoLiveRoom once.
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGoLiveRoom();
      }
    });
    target.ivRecordStatus = Utils.findRequiredViewAsType(source, R.id.iv_record_status, "field 'ivRecordStatus'", ImageView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndFragment target = this.target;
    // Throws on a second call, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundHead = null;
    target.civHeadImage = null;
    target.tvName = null;
    target.tvLivedTime = null;
    target.tvLiveTitle = null;
    target.tvGoodsName = null;
    target.buttonGoLiveroom = null;
    target.ivRecordStatus = null;
    target.llRecord = null;
    target.tvRecord = null;

    // Detaching the listener drops the button's reference to the target fragment through the
    // anonymous listener.
    viewGoLiveRoom.setOnClickListener(null);
    viewGoLiveRoom = null;
  }
}
