/*
 * Declares the contract between a post editor view and its presenter. The view receives rich text,
 * draft, upload, publish and toast callbacks and can enable publishing or close itself. The
 * presenter must implement publishing and updating.
 */
package com.meldetra.huinongbao.moments.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.ImageAttachment;

import java.util.ArrayList;

public interface PostContract {
    interface PostView extends MvpView {

        void showRichText(EditPostRichTextBean postRichTextBean);

        void onDraftSaved();

        void onPublishStarted();

        void onUploadFinished();
        void onPublishFailed();
        void onPostPublished();

        void showToast(String message);

        void setPublishEnabled(boolean enabled);
        void closeEditor();
    }

    abstract  class PostPresenter extends BasePresenter<PostView>{
        /**
         * Both methods take the same parameter list, covering text, topic, images, video, address,
         * location, the privated value and remind entries; the contract leaves it to each subclass
         * how they differ.
         */
        public abstract void publishPost(String content, String topicName, String topicId, ArrayList<ImageAttachment> selectList, String videoPath, String address, LocationDTO location, int privated, RemindAitBean[] remindRequestListBeen);
        public abstract void updatePost( String content, String topicName, String topicId, ArrayList<ImageAttachment> selectList, String videoPath, String address, LocationDTO location, int privated, RemindAitBean[] remindRequestListBeen);
    }
}
