/*
 * onCreate reads the optional topic, shows it wrapped in # marks, and wires the two attach buttons
 * and the publish button. It also registers on the event bus, so onAttachResult can store the code
 * and payload and show a title or breed name. publish validates the text, builds the request map
 * from text, topic and attachment, and sends it on the request pool. On success it notifies
 * subscribers and closes; on failure it shows the message. onDestroy unregisters and cancels the
 * request by its tag.
 */
package com.meldetra.huinongbao.moments.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.event.ResultEvent;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.otherpage.PostMomentAttachListActivity;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Moment editor: the text, the topic chosen before (extra "topic", may be absent) and a supply or purchase
 * attached through PostMomentAttachListActivity (which answers with a ResultEvent); publishes the moment.
 */
public class ChooseTopicActivity extends BaseActivity {

    /**
     * The same tag is given to the observer and to the cancel in onDestroy, so a publish still
     * running when the screen is destroyed is cancelled.
     */
    private static final String TAG_PUBLISH = "publishDynamic";
    private HotTopicBean topic;
    /**
     * Stays -1 until a result arrives, and is sent only together with a recognised attachBean.
     */
    private int attachType = -1;
    /**
     * A MySupplyItemBeanNew, a PurchaseDTO, or anything else; in the last case no goods fields are
     * sent.
     */
    private Object attachBean;
    private EditText contentEt;
    private TextView attachTv;

    public static Intent newIntent(Context context, HotTopicBean topic) {
        Intent intent = new Intent(context, ChooseTopicActivity.class);
        // Without a topic the extra is omitted, so onCreate reads null and shows an empty topic
        // line.
        if (topic != null) {
            intent.putExtra("topic", topic);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        setTitle(R.string.moment_publish_title);
        // The attach screen is started with plain startActivity, so its choice returns only
        // through this subscription; it is unregistered in onDestroy.
        EventBusHelper.register(this);
        topic = (HotTopicBean) getIntent().getSerializableExtra("topic");
        contentEt = findViewById(R.id.et_content);
        attachTv = findViewById(R.id.tv_attach);
        TextView topicTv = findViewById(R.id.tv_topic);
        topicTv.setText(topic == null ? "" : "#" + topic.getTopicName() + "#");
        findViewById(R.id.tv_attach_supply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PostMomentAttachListActivity.newIntent(ChooseTopicActivity.this, PostMomentAttachListActivity.Companion.getSupplyType()));
            }
        });
        findViewById(R.id.tv_attach_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PostMomentAttachListActivity.newIntent(ChooseTopicActivity.this, PostMomentAttachListActivity.Companion.getPurchaseType()));
            }
        });
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager.getInstance().cancelRequest(TAG_PUBLISH);
    }

    /** The supply or purchase picked in PostMomentAttachListActivity (payload null: publish without one). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttachResult(ResultEvent event) {
        // Code and payload are overwritten on every event, so a later choice replaces the earlier
        // one, and an unknown payload clears the label.
        attachType = event.getCode();
        attachBean = event.getPayload();
        if (attachBean instanceof MySupplyItemBeanNew) {
            attachTv.setText(((MySupplyItemBeanNew) attachBean).title);
        } else if (attachBean instanceof PurchaseDTO) {
            attachTv.setText(((PurchaseDTO) attachBean).getBreedName());
        } else {
            attachTv.setText("");
        }
    }

    private void publish() {
        // Trimmed, so text made only of spaces counts as empty and is rejected before any request
        // is made.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UiUtil.showToast(R.string.moment_publish_empty);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicContent", content);
        if (topic != null) {
            map.put("topic1Id", topic.getId());
            map.put("topic1Name", topic.getTopicName());
        }
        if (attachBean instanceof MySupplyItemBeanNew) {
            // The event's code travels with the id; both keys are left out when no recognised
            // attachment is present.
            map.put("relationGoodsType", attachType);
            map.put("goodsId", ((MySupplyItemBeanNew) attachBean).supplyId);
        } else if (attachBean instanceof PurchaseDTO) {
            map.put("relationGoodsType", attachType);
            map.put("goodsId", ((PurchaseDTO) attachBean).getId());
        }
        // Both callbacks hide the indicator, so either outcome clears it.
        showLoading(true);
        // The request runs on the request manager's pool, and results return on the main thread,
        // where the toasts and finish must run.
        RequestManager.getInstance().createRequestService(MomentNewApiService.class).publishDynamic(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(TAG_PUBLISH) {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        UiUtil.showToast(R.string.moment_publish_success);
                        EventBusHelper.post(new PageInfo(1, true));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                        // On failure the screen and its text stay open, so publish can be tried
                        // again.
                        UiUtil.showToast(msg);
                    }
                });
    }
}
