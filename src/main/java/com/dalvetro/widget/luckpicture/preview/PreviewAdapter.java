/*
 * Turns a media list into preview fragments once, in the constructor, and then serves those same
 * instances to the pager by index.
 */
package com.dalvetro.widget.luckpicture.preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends FragmentStatePagerAdapter {

    private List<LocalMedia> mediaList;
    /**
     * Built once, so later changes to mediaList change neither the page count nor the pages.
     */
    private List<Fragment>fragments;

    public PreviewAdapter(FragmentManager fm, List<LocalMedia> mediaList) {
        super(fm);
        this.mediaList = mediaList;
        changeMedialToFragments();
    }

    private void changeMedialToFragments (){
        fragments = new ArrayList<>();
        if(mediaList != null){
            for(LocalMedia localMedia: mediaList){
                // Pictures become image pages; everything else becomes a video page.
                if(localMedia.isPicture()){
                    fragments.add(ImagePreviewFragment.newInstance(localMedia));
                }else {
                    fragments.add(VideoPreviewFragment.newInstance(localMedia));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return fragments == null? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the cached instance, or null for an out-of-range index.
        if(fragments != null && position >=0 && position < fragments.size()){
            return fragments.get(position);
        }
        return null;
    }
}
