/*
 * Binds twelve views of the rich-text article editor activity into fields of that activity, and
 * later clears them. The one-argument constructor picks the window's decor view as the search root
 * and hands off to the two-argument one. That constructor looks up each view by id and casts it to
 * the field's type, and Butter Knife's required lookup throws if a view is missing or has another
 * type. unbind() nulls every field and works only once.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.xrichtext.RichTextEditor;

public class MomentArticleRichEditorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind(), and that null is what makes a
   * second unbind() fail.
   */
  private MomentArticleRichEditorActivity target;

  @UiThread
  public MomentArticleRichEditorActivity_ViewBinding(MomentArticleRichEditorActivity target) {
    // Searches the whole window, so setContentView must already have run, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentArticleRichEditorActivity_ViewBinding(MomentArticleRichEditorActivity target,
      View source) {
    // Kept so that unbind() can later reach and clear the same activity's fields.
    this.target = target;

    target.rl_root_view = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_new_content = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'et_new_content'", RichTextEditor.class);
    target.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.add_image = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'add_image'", ImageView.class);
    target.take_open_camera = Utils.findRequiredViewAsType(source, R.id.take_open_camera, "field 'take_open_camera'", ImageView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.soft_key_iv = Utils.findRequiredViewAsType(source, R.id.soft_key_iv, "field 'soft_key_iv'", ImageView.class);
    // The id is iv_ait but the field is ivAit, so a rename of either one must be matched here.
    target.ivAit = Utils.findRequiredViewAsType(source, R.id.iv_ait, "field 'ivAit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentArticleRichEditorActivity target = this.target;
    // A second call ends here with IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked as used up even if a later
    // line fails.
    this.target = null;

    target.rl_root_view = null;
    target.tv_news = null;
    target.et_title = null;
    target.et_new_content = null;
    target.tv_circle = null;
    target.tv_topic = null;
    target.add_image = null;
    target.take_open_camera = null;
    target.location_iv = null;
    target.location_tv = null;
    target.soft_key_iv = null;
    target.ivAit = null;
  }
}
