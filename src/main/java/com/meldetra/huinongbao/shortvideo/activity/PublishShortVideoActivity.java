/*
 * Publishes a short video with an optional topic. The launching Intent supplies the local video
 * path and, optionally, the topic, which is shown as "#name#". Tapping publish shows loading and
 * uploads the file. On success it builds a SubmitRequest from the returned key, the trimmed
 * description and the topic's ids, and hands it to ShortVideoPublisher. On failure it hides
 * loading and toasts the error.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.bean.SubmitRequest;
import com.meldetra.huinongbao.shortvideo.bean.TopicParameter;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoPublisher;
import com.meldetra.huinongbao.upload.UploadFileUtil;

/**
 * 发布短视频："video_path" 的视频加上描述，所属话题为 "topicBean"；上传视频后提交
 */
public class PublishShortVideoActivity extends BaseActivity {

    private String videoPath;
    private TopicParameter topic;
    private EditText etIntroduce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_short_video);
        videoPath = getIntent().getStringExtra("video_path");
        // The topic may be absent; the topic label then shows empty text and the request carries
        // no topic id or goods type.
        topic = (TopicParameter) getIntent().getSerializableExtra("topicBean");
        etIntroduce = findViewById(R.id.et_content);
        TextView tvTopic = findViewById(R.id.tv_topic);
        tvTopic.setText(topic == null ? "" : "#" + topic.topicName + "#");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    private void publish() {
        showLoading(false);
        UploadFileUtil.getInstance().uploadFile(videoPath, 1, 0, new UploadFileUtil.UploadCallback() {
            @Override
            public void onSuccess(String key, String filePath) {
                SubmitRequest request = new SubmitRequest();
                // The uploaded file's key, not the local path, becomes the video URL.
                request.setVideoUrl(key);
                // The text is read only once the upload succeeds, so edits made while uploading
                // are included.
                request.setIntroduce(etIntroduce.getText().toString().trim());
                if (topic != null) {
                    request.setTopicId(topic.topicId);
                    request.setRelationGoodsType(topic.relationGoodsType);
                }
                ShortVideoPublisher.submitVideo(PublishShortVideoActivity.this, request, false);
            }

            @Override
            public void onFail(String error) {
                // Loading is hidden here only on failure; the success path leaves that to whatever
                // follows submitVideo.
                hideLoading();
                ToastUtils.show(PublishShortVideoActivity.this, error);
            }

            // Upload progress is ignored and is not shown.
            @Override
            public void onProgress(double percent) {
            }
        });
    }
}
