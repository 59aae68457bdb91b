/*
 * Fills the fragment's four bound view fields from a given root view and clears them again on
 * unbind.
 */
package com.meldetra.huinongbao.category.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.misc.LetterSortSideBar;

public class CategoryClassIIAndClassIIIFragment_ViewBinding implements Unbinder {
	private CategoryClassIIAndClassIIIFragment target;

	@UiThread
	public CategoryClassIIAndClassIIIFragment_ViewBinding(CategoryClassIIAndClassIIIFragment target, View source) {
		this.target = target;

		// Each lookup throws if the view is missing or not of the given type; the quoted field
		// name is used in that error message.
		target.llNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.ll_netWorkLayout,
			"field 'llNetWorkLayout'", HnErrorLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, 2131299553,
			"field 'recyclerView'", RecyclerView.class);
		target.tipsDialog = Utils.findRequiredViewAsType(source, R.id.tipsDialog,
			"field 'tipsDialog'", TextView.class);
		target.letterSortSideBar = Utils.findRequiredViewAsType(source, R.id.letterSortSideBar,
			"field 'letterSortSideBar'", LetterSortSideBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CategoryClassIIAndClassIIIFragment target = this.target;
		// Unbinding works only once: target is set to null here, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls the fields so the fragment does not keep references to the destroyed views.
		target.llNetWorkLayout = null;
		target.recyclerView = null;
		target.tipsDialog = null;
		target.letterSortSideBar = null;
	}
}
