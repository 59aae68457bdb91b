/*
 * Shows one topic's details page. The topic arrives either as a serialized HotTopicBean under
 * "topic-data" or as a bare id from buildIntent, and in the second case it is fetched from the
 * server first. Once the topic is known, showTopicFragment places a TopicRelationshipListFragment
 * in the container. The publish, back-to-top and share buttons then act on that topic and
 * fragment. The topic field stays null until the intent or the fetch fills it. A PageInfo event
 * closes the page, and onDestroy undoes the EventBus registration made in onCreate.
 */
package com.meldetra.huinongbao.moments.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.model.bean.TopicBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.moments.view.fragment.TopicRelationshipListFragment;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @package : com.meldetra.huinongbao.moments.topic
 * @description : 话题详情
 */
public class MomentTopicDetailsListActivity extends BaseActivity   {

    @BindView(R.id.publish_iv)
    ImageView publish_Iv;

    @BindView(R.id.btn_back_top)
    ImageView btnBackTop;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    private Unbinder unbinder;

    /**
     * The topic shown on this page. initView fills it from the "topic-data" extra, or loadTopic
     * builds it from the server reply. showTopicFragment and the publish button read it.
     */
    private HotTopicBean topic;
    /**
     * The intent carries only an id and a name, with no "topic-data" extra. initView therefore
     * takes the network path and loadTopic fetches the details by this id.
     */
    public static Intent buildIntent(Context context,int topicId,String topicName){
        Intent intent = new Intent(context, MomentTopicDetailsListActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        return intent;
    }
    private int topicId;
    private String topicName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_topic_details_list);
        // Views must be bound before initView, which sets listeners on the bound buttons.
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        setTitle("话题详情");
        initView();
    }

    private void loadTopic(int topicId) {
        showLoading(true);
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> param = new HashMap<>();
        // The server expects the key "topicsId". The value is the int from the intent, or 0 if
        // that extra was missing.
        param.put("topicsId", topicId);
        service.getTopicDetail(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<TopicBean>(AppConstants.RequestTag.GET_TOPIC_CIRCLE_HOT_LIST.tagName + "info") {
                    @Override
                    public void onSuccess(TopicBean bean) {
                        // A reply that arrives after the page began finishing is dropped, and the
                        // loading indicator is left alone.
                        if (isFinishing() ) {
                            return;
                        }
                        hideLoading();
                        // A null body leaves topic null, so no fragment appears and the publish
                        // button stays inactive.
                        if (bean == null) {
                            return;
                        }
                        topic = new HotTopicBean();
                        topic.setImageUrl(bean.getImageUrl());
                        topic.setTopicName(bean.getTopicName());
                        // The dynamic participant count is used when it is positive, otherwise the
                        // posts count. For example, dynamic 0 and posts 12 gives 12.
                        topic.setPostsPeopleNum(bean.getDynamicPeopleNum() > 0 ? bean.getDynamicPeopleNum() : bean.getPostsPeopleNum());
                        topic.setSummary(bean.getDescription());
                        topic.setId(StringUtils.valueOf(bean.getId()));
                        // The fetched topic is stored as a second-level topic. Its id and name
                        // fill both the plain and the "two" fields, and the parent's id and name
                        // fill the "one" fields.
                        topic.setTwoTopicId(StringUtils.valueOf(bean.getId()));
                        topic.setTwoTopicName(bean.getTopicName());
                        topic.setOneTopicId(StringUtils.valueOf((Object) bean.getOneTopicId()));
                        topic.setOneTopicName(bean.getOneTopicName());
                        // The fragment is created only after topic is set, because newInstance is
                        // given that topic.
                        showTopicFragment();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (isFinishing() ) {
                            return;
                        }
                        // On failure only the loading indicator is removed, and the page stays
                        // without a fragment.
                        hideLoading();

                    }
                });
    }

    /**
     * Topic id as text, used for analytics and sharing. It holds the intent id when a fetch is
     * needed and the bean's id otherwise. It is set once in initView, and loadTopic does not
     * update it.
     */
    private String topicIdText;
    private void initView() {
        if (getIntent() != null){
            topic = (HotTopicBean) getIntent().getSerializableExtra("topic-data");
            topicId = getIntent().getIntExtra("topicId",0);
            topicName =getIntent().getStringExtra("topicName");
        }
        // A serialized topic from the list page skips the fetch and shows the fragment at once.
        if (topic == null){
            loadTopic(topicId);
            topicIdText = StringUtils.valueOf(topicId);
        }else {
            showTopicFragment();
            topicIdText = topic.getId();
        }
        // Logged once per creation, before any fetch can finish, so it uses topicIdText rather
        // than the fetched bean.
        StatisticsHelper.sendEventWithKeyValue("hnzone_topic_detail","topic_id",topicIdText);
        publish_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until topic is known and has a non-empty id.
                if (topic != null ) {
                    if(!TextUtils.isEmpty(topic.getId())) {
                        MomentsHelper2.INSTANCE.startPublish(MomentTopicDetailsListActivity.this, topic);
                        StatisticsHelper.onEvent("hnzone_publish_dynamic");
                    }
                }
            }
        });

        btnBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup expects the fragment's layout to contain moments_recyclerview. If no
                // fragment or view is there yet, the exception is caught and the tap does nothing.
                try {
                    Fragment fragment = getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_container);
                    RecyclerView recyclerView = (RecyclerView)   fragment.getView().findViewById(R.id.moments_recyclerview);
                    // Jumps to the first item, then issues a smooth scroll to that same position.
                    recyclerView.scrollToPosition(0);
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


        ivShare.setOnClickListener(view -> share());

    }

    /**
     * Each call while the container is empty (a recreated page keeps its restored fragment) builds
     * a new fragment from the current topic. It goes into
     * R.id.fragment_container, tagged with its simple class name, and back-to-top finds it by that
     * container id.
     */
    private void showTopicFragment(){
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        Fragment fragment = TopicRelationshipListFragment.newInstance(topic);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if(!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        }
        if(!fragment.isVisible()) {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null){
             unbinder.unbind();
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.POST_MOMENT_VERIFY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_CIRCLE_HOT_LIST.tagName + "info");
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo event) {
        // Any non-null PageInfo event closes this page, whatever it contains, and it is delivered
        // on the main thread.
        if(event != null) {
            finish();
        }
    }


    private void share() {

        // Requests the share configuration with the fixed type code 24 and topicIdText. The panel
        // opens only when the reply holds a non-null bean.
        ShareLauncher.requestShareConfig(24, topicIdText, new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean != null) {
                    CustomSharePanel panel = new CustomSharePanel.Builder(shareBean)
                            .addDefaultItems().build();
                    panel.show(getSupportFragmentManager());
                    // The click is logged with the share content URL as its "from" value.
                    StatisticsHelper.sendEventWithKeyValue("share_click", "from", shareBean.getShareContentUrl());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

}
