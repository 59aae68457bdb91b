/*
 * Lets the user reply to every evaluation of an order and submits all replies in one request.
 * onCreate loads the evaluations into EvaluationReplyAdapter, which holds each item's reply text
 * and locally picked images. A submit runs as a chain. submitReplies validates the replies and
 * builds one request bean per item, then checkBlackWords and checkNextReply check the replies one
 * at a time on the server. uploadReplyImages uploads each item's images, and setReplyImages counts
 * items down through pendingUploads until sendReplyRequest posts the list. The back key and the
 * toolbar back both go through a discard dialog.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SubmitEvent;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationDetailBean;
import com.meldetra.huinongbao.mine.model.bean.OrderEvaluationDetailResponseBean;
import com.meldetra.huinongbao.mine.model.bean.ReplyOrderEvaluationRequestBean;
import com.meldetra.huinongbao.adapter.EvaluationReplyAdapter;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyOrderEvaluationActivity extends BaseActivity {
    /**
     * Intent keys written by createIntent and read back in onCreate.
     */
    private static final String EXTRA_ID = "ID";
    private static final String EXTRA_TYPE = "TYPE";
    private Unbinder unbinder;
    private EvaluationReplyAdapter adapter;
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_reply)
    TextView btnReply;
    /**
     * One request bean per adapter item, in adapter order, rebuilt on every submit. setReplyImages
     * writes into it by the same index as the adapter data, so the two lists must stay aligned.
     */
    private List<ReplyOrderEvaluationRequestBean> replyRequests = new ArrayList<>();
    /**
     * Set when any checked reply has banned words. It stops the check chain before images are
     * uploaded, and it is reset at the start of each submit.
     */
    private boolean blackWordsFound;
    /**
     * Items whose images are still being handled in the current submit. The request is sent when
     * it reaches zero; a failed upload sets it below zero so nothing is sent.
     */
    private int pendingUploads;

    /**
     * The id is later sent as "relId" and the type as "type" when the evaluation detail is loaded;
     * a missing type reads as 0.
     */
    public static Intent createIntent(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, ReplyOrderEvaluationActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_order_evaluation);
        unbinder = ButterKnife.bind(this);
        // The views and adapter must exist before the detail request, because its success callback
        // fills the adapter.
        initView();
        if (getIntent() == null) {
            return;
        }
        String id = getIntent().getStringExtra(EXTRA_ID);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        loadEvaluationDetail(id, type);
    }

    @Override
    protected void initHnToolbar() {
        // A fresh config is set up before calling super, which applies it to the toolbar.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.reply_order_evaluation_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    private void initView() {
        initHnToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new EvaluationReplyAdapter();
        recyclerView.setAdapter(adapter);
        btnReply.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                submitReplies();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the adapter, which handles the ones it started itself.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pending requests are cancelled by the same tags their observers were created with. A
        // callback can therefore not arrive after the screen is gone.
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.REPLY_ORDER_EVALUATION.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_EVALUATION_DETAIL.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never calls super here. It shows the discard dialog, and only that dialog's left
        // button finishes the screen. Every other key is passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void back(View view) {
        showDiscardDialog();
    }

    private void loadEvaluationDetail(String id, int type) {
        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("relId", id);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderEvaluationDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderEvaluationDetailResponseBean>(AppConstants.RequestTag.GET_EVALUATION_DETAIL.tagName) {
                    @Override
                    public void onSuccess(OrderEvaluationDetailResponseBean responseBean) {
                        // A null response only removes the loading state, so the list stays empty
                        // and a submit returns at the empty-list check.
                        hideLoading();
                        if (responseBean == null) {
                            return;
                        }
                        // The price is set before the data, so the rows are built with it already
                        // in place.
                        adapter.setPrice(responseBean.getTotalAmount());
                        adapter.setNewData(responseBean.getData());

                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        super.onFail(errorCode, failMsg);
                        hideLoading();
                    }
                });
    }

    private void showDiscardDialog() {
        // Only the left button is overridden, so it alone closes the screen. The right button
        // keeps the user editing.
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "是否放弃回复评价", "放弃", "继续发布", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }
        }).show();
    }

    private void submitReplies() {
        // The flag is reset and the old request beans are dropped, so a retry after a failed or
        // blocked submit starts from a clean state.
        blackWordsFound = false;
        showLoading(false, true);
        replyRequests.clear();
        List<EvaluationDetailBean> evaluationDetailBeans = adapter.getData();
        if (evaluationDetailBeans == null || evaluationDetailBeans.size() == 0) {
            hideLoading();
            return;
        }
        // Validation runs on all items before any network call. One empty reply shows a toast and
        // ends the submit with nothing sent. Example: with three items and the second one blank,
        // only the first bean is built before the method returns.
        for (int i = 0; i < evaluationDetailBeans.size(); i++) {
            ReplyOrderEvaluationRequestBean replyRequest = new ReplyOrderEvaluationRequestBean();
            EvaluationDetailBean evaluationDetailBean = evaluationDetailBeans.get(i);
            if (StringUtils.isEmpty(StringUtils.toSafeString(evaluationDetailBean.getReply()))) {
                UiUtil.showToast("请输入您的回复");
                hideLoading();
                return;
            }
            replyRequest.setId(evaluationDetailBean.getId());
            replyRequest.setReply(evaluationDetailBean.getReply());
            replyRequests.add(replyRequest);
        }
        // Checking starts at the first reply, and each later step is started from the previous
        // step's callback.
        checkBlackWords(evaluationDetailBeans, 0);
    }

    // Checks the replies for banned words one after another, starting at the given position.
    public void checkBlackWords(final List<EvaluationDetailBean> evaluationDetailBeans, final int position) {
        final EvaluationDetailBean detailBean = evaluationDetailBeans.get(position);
        String text = detailBean.getReply();
        if (StringUtils.isEmpty(text)) {
            return;
        }
        RequestManager requestManager = RequestManager.getInstance();
        // Any earlier check still in flight is cancelled first, so only one check under this tag
        // runs at a time.
        requestManager.cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("business", "4");
        requestManager.createRequestService(ApiService.class).checkBlackWord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<BlackWordBean>>(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName) {
                    @Override
                    public void onSuccess(List<BlackWordBean> blackWordBeans) {
                        // The result is dropped if the screen is closing, and the chain ends
                        // there.
                        if (isFinishing()) {
                            return;
                        }
                        List<String> blackWords = new ArrayList<>();
                        if (blackWordBeans != null && blackWordBeans.size() > 0) {
                            blackWordsFound = true;
                            for (BlackWordBean item : blackWordBeans) {
                                blackWords.add(item.keyword);
                            }
                            // Example: the words A and B build the toast "回复内容包含违禁词【A】【B】". They
                            // are stored on the bean and the row is redrawn, so the adapter can
                            // show them.
                            StringBuilder builder = new StringBuilder();
                            builder.append("回复内容包含违禁词");
                            for (String item : blackWords) {
                                builder.append("【").append(item).append("】");
                            }
                            UiUtil.showToast(builder.toString());
                            detailBean.setBlackWords(blackWords);
                            adapter.setData(position, detailBean);
                        }
                        // checkNextReply is still called after a hit; it sees the flag and ends
                        // the chain, hiding the loader.
                        checkNextReply(evaluationDetailBeans, position);
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        // A failed check is treated like a clean reply and the chain moves on.
                        // super.onFail is not called here.
                        checkNextReply(evaluationDetailBeans, position);
                    }
                });
    }

    // Stops on banned words, otherwise checks the next reply or, after the last one, uploads the images.
    private void checkNextReply(List<EvaluationDetailBean> evaluationDetailBeans, int position) {
        // The chain stops at the first reply with banned words, so the later replies are not
        // checked in this submit.
        if (blackWordsFound) {
            hideLoading();
            return;
        }
        // Example with three replies: position 0 checks 1, position 1 checks 2, and position 2,
        // the last, starts the image upload.
        if (position == evaluationDetailBeans.size() - 1 && !blackWordsFound) {
            uploadReplyImages(evaluationDetailBeans);
        } else {
            int nextPosition = position + 1;
            if (nextPosition < evaluationDetailBeans.size()) {
                checkBlackWords(evaluationDetailBeans, nextPosition);
            }
        }
    }

    // Uploads the local images of each reply; the reply request is sent once every item is handled.
    private void uploadReplyImages(List<EvaluationDetailBean> evaluationDetailBeans) {
        MediaItemConverter converter = new MediaItemConverter();
        // The counter starts at the item count before any decrement. The request can then only be
        // sent once the last item, with or without images, is handled.
        pendingUploads = evaluationDetailBeans.size();
        for (int i = 0; i < evaluationDetailBeans.size(); i++) {
            EvaluationDetailBean evaluationDetailBean = evaluationDetailBeans.get(i);
            if (evaluationDetailBean == null || evaluationDetailBean.getLocalMedias() == null || evaluationDetailBean.getLocalMedias().size() == 0) {
                // An item without local images counts as handled at once. Whichever item is handled
                // last sends the request.
                if (--pendingUploads == 0) {
                    sendReplyRequest();
                }
                continue;
            }
            // The index is captured so the upload callback writes its URLs into the request bean
            // of the same item.
            final int index = i;
            UploadFileUtil.uploadImages(converter.toMediaItems(evaluationDetailBean.getLocalMedias())).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                @Override
                public void accept(UploadFileUtil.UploadResult uploadResult) throws Exception {
                    // Only a result with every image uploaded is applied; any other stops the submit.
                    if (uploadResult.allUploaded) {
                        setReplyImages(uploadResult.items, index);
                    } else {
                        // Setting the counter to -1 means the remaining decrements reach -2, -3
                        // and so on, never zero.
                        pendingUploads = -1;
                        hideLoading();
                        UiUtil.showToast("图片上传失败");
                    }
                }
            });
        }
    }

    private void setReplyImages(List<UploadFileUtil.UploadItem> uploadItems, int position) {
        if (replyRequests == null || uploadItems == null || uploadItems.size() == 0 || position >= replyRequests.size()) {
            // Even with nothing to attach, the item counts as handled and may trigger sending.
            if (--pendingUploads == 0) {
                sendReplyRequest();
            }
            return;
        }
        // URLs are joined with commas in upload order. Example: the URLs u1 and u2 give "u1,u2",
        // and a null URL is turned into a safe string first.
        String imageUrls = "";
        for (int i = 0; i < uploadItems.size(); i++) {
            if (i == uploadItems.size() - 1) {
                imageUrls += StringUtils.toSafeString(uploadItems.get(i).url);
            } else {
                imageUrls += StringUtils.toSafeString(uploadItems.get(i).url) + ",";
            }
        }
        replyRequests.get(position).setReplyImageUrls(imageUrls);

        // Sending waits until every item has been handled.
        if (--pendingUploads == 0) {
            sendReplyRequest();
        }
    }

    private void sendReplyRequest() {
        // The loader is shown again here, since this can be reached from an upload callback after
        // earlier steps changed it.
        showLoading(false, false);
        if (isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("commentList", replyRequests);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).replyOrderEvaluation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.REPLY_ORDER_EVALUATION.tagName) {
                    @Override
                    public void onSuccess(Object o) {
                        hideLoading();
                        // Both events are posted before finishing, so other screens can close
                        // their dialogs and refresh after the reply is stored.
                        EventBusHelper.post(new DismissEvent());
                        EventBusHelper.post(new SubmitEvent());
                        UiUtil.showToast("回复成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        // On failure the screen stays open. The next tap on the reply button
                        // rebuilds the requests and runs the whole chain again, including image
                        // uploads.
                        super.onFail(errorCode, failMsg);
                        hideLoading();
                    }
                });
    }

}
