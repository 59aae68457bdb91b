package com.meldetra.huinongbao.moments.util;

import android.content.Context;
import android.content.Intent;

import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.topic.ChooseTopicActivity;
import com.meldetra.huinongbao.shortvideo.activity.DouVideoRecordActivity;
import com.meldetra.huinongbao.shortvideo.bean.TopicParameter;

/**
 * Opens the publishing screens of the moments: the moment editor (optionally inside a topic), the short-video
 * recorder and any prepared editor intent.
 */
public class MomentsHelper2 {

    public static final MomentsHelper2 INSTANCE = new MomentsHelper2();

    /** Opens the moment editor with the topic already chosen. */
    public void startPublish(Context context, HotTopicBean topic) {
        context.startActivity(ChooseTopicActivity.newIntent(context, topic));
    }

    public static class ActivityLauncher {

        public static void launch(Context context, Intent intent) {
            context.startActivity(intent);
        }

        /** Opens the short-video recorder; isMine marks a recording started from the user's own page. */
        public static void launch(Context context, boolean isMine) {
            launch(context, isMine, null);
        }

        public static void launch(Context context, boolean isMine, TopicParameter topic) {
            Intent intent = new Intent(context, DouVideoRecordActivity.class);
            intent.putExtra("isMine", isMine);
            intent.putExtra("topicBean", topic);
            context.startActivity(intent);
        }

        public static void launchMomentPublish(Context context) {
            context.startActivity(ChooseTopicActivity.newIntent(context, null));
        }
    }
}
