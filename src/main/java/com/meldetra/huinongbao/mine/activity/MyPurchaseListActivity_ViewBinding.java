/*
 * Binds MyPurchaseListActivity's three radio buttons and its list view to the activity's fields,
 * and routes clicks on the radios and the publish view to onViewClicked. Each listener is a
 * DebouncingOnClickListener, so a click that quickly follows another is dropped. unbind clears the
 * fields and listeners and may run only once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class MyPurchaseListActivity_ViewBinding implements Unbinder {
  private MyPurchaseListActivity target;

  private View viewRadio1;

  private View viewRadio2;

  private View viewRadio3;

  private View viewPublishPurchase;

  @UiThread
  public MyPurchaseListActivity_ViewBinding(MyPurchaseListActivity target) {
    // When only the activity is given, its decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurchaseListActivity_ViewBinding(final MyPurchaseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in that error. castView also checks the view's type.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radioPurchaseIng' and method 'onViewClicked'");
    target.radioPurchaseIng = Utils.castView(view, R.id.radio1, "field 'radioPurchaseIng'", RadioButton.class);
    // Kept so that unbind can remove the listener.
    viewRadio1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radioPurchaseStoped' and method 'onViewClicked'");
    target.radioPurchaseStoped = Utils.castView(view, R.id.radio2, "field 'radioPurchaseStoped'", RadioButton.class);
    viewRadio2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radioPurchaseRefuse' and method 'onViewClicked'");
    target.radioPurchaseRefuse = Utils.castView(view, R.id.radio3, "field 'radioPurchaseRefuse'", RadioButton.class);
    viewRadio3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
    // The publish view gets only a click handler; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_publish_purchase, "method 'onViewClicked'");
    viewPublishPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchaseListActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioPurchaseIng = null;
    target.radioPurchaseStoped = null;
    target.radioPurchaseRefuse = null;
    target.viewList = null;

    viewRadio1.setOnClickListener(null);
    viewRadio1 = null;
    viewRadio2.setOnClickListener(null);
    viewRadio2 = null;
    viewRadio3.setOnClickListener(null);
    viewRadio3 = null;
    viewPublishPurchase.setOnClickListener(null);
    viewPublishPurchase = null;
  }
}
