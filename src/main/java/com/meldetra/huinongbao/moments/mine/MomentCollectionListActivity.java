/*
 * Hosts a single MomentsCirclesFragment, created with argument 0, in the vp_content container
 * under a fixed toolbar title.
 */
package com.meldetra.huinongbao.moments.mine;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.moments.view.fragment.MomentsCirclesFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

public class MomentCollectionListActivity extends BaseActivity {
    private MomentsCirclesFragment collectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_collection);
        ToolbarHelper.initHnToolbar(this, "我的收藏");
        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager restores it, so adding it again would stack a second copy. The field is instead
        // looked up by its container id.
        if (savedInstanceState == null) {
            collectionFragment = MomentsCirclesFragment.newInstance(0);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vp_content, collectionFragment);
            transaction.commit();
        } else {
            collectionFragment = (MomentsCirclesFragment) getSupportFragmentManager().findFragmentById(R.id.vp_content);
        }
    }
}
