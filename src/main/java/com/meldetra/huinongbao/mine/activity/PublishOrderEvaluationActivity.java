/*
 * Lets the user write a new evaluation of an order's goods, edit a stored one, or append a
 * follow-up to one. initData picks the mode from which intent extras are present, as put by the
 * three static factories, and fills PublishEvaluationAdapter with rows that hold rating, text,
 * labels and local media. On commit, prepareEvaluation or prepareAddEvaluation validates the rows
 * and rebuilds evaluationRequests with one request per row in the same order. Each row's text is
 * then checked for blocked words one request at a time, local images are uploaded, and
 * submitRequest sends the requests to the edit, follow-up or publish endpoint. The loading view is
 * shown and hidden around each step, and the tagged requests are cancelled in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.adapter.PublishEvaluationAdapter;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SubmitEvent;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationCatesStarLabelsBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationDetailBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.mine.model.bean.OrderEvaluationDetailResponseBean;
import com.meldetra.huinongbao.mine.model.bean.PublishEvaluationRequestBean;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderListItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.toolbar.HnToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishOrderEvaluationActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the static factories and initData; the follow-up flag uses the
     * literal key "isAddEvaluation" rather than a constant.
     */
    private static final String EXTRA_ORDER_INFO = "ORDER_INFO";
    private static final String EXTRA_ADD_EVALUATION_KEY_ID = "ADD_EVALUATION_KEY_ID";
    private static final String EXTRA_ID = "ID";
    private static final String EXTRA_TYPE = "TYPE";

    /**
     * Read only in order mode; when true, a header layout is added above the rows.
     */
    private static final String EXTRA_IS_FROM_RECEIVE_GOODS = "IS_FROM_RECEIVE_GOODS";

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rv_container)
    RecyclerView recyclerView;
    private PublishEvaluationAdapter adapter;
    /**
     * Seller id and order id used to fill new requests that have no evaluation id yet; set from
     * the order extra or from the evaluation detail response.
     */
    private long saleUserId, relId;
    /**
     * Rebuilt on every commit with one request per adapter row, in row order, so a row's index
     * also indexes its request when image URLs are attached later.
     */
    private List<PublishEvaluationRequestBean> evaluationRequests = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * isEditMode and isAddEvaluation choose the submit endpoint in submitRequest; both are set
     * only in initData, and the follow-up branch leaves isEditMode false, so they are never both
     * true.
     */
    private boolean isEditMode = false;
    private boolean isAddEvaluation = false;
    /**
     * Reset at the start of each commit and set by any blocked-word hit; once set, the check chain
     * stops before upload or submit.
     */
    private boolean hasBlackWords;
    /**
     * Kept by setupToolbar so onResume can refresh the menu dot; both stay null if initData
     * matches no mode.
     */
    ToolbarConfig toolbarConfig;
    HnToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_order_evaluation);
        // Views must be bound before initView uses them, and initView must run before initData,
        // which fills the adapter and sets the button text.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * Modes are checked in this order: an order extra means a new evaluation, an id plus a type
     * means editing, and the follow-up id plus the flag key means appending. An intent matching
     * none leaves the list empty and sets up no toolbar.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }


        if (intent.hasExtra(EXTRA_ORDER_INFO)) {
            isEditMode = false;
            setupToolbar(getString(R.string.publish_order_evaluation));
            btnCommit.setText(getString(R.string.commit_evaluation_btn_str));
            // The extra is cast to OrderDetailBean, the type newOrderIntent puts; a null order, or
            // one with no details, leaves the adapter empty.
            OrderListItemBean orderInfo = (OrderDetailBean) intent.getSerializableExtra(EXTRA_ORDER_INFO);

            if (orderInfo == null || orderInfo.getOrderDetails() == null
                    || orderInfo.getOrderDetails().isEmpty()) {
                return;
            }
            loadStarLabels(orderInfo.getOrderDetails());
            saleUserId = orderInfo.getSaleUserId();
            relId = orderInfo.getId();
            adapter.setPrice(orderInfo.getTotalAmount());
            // Only the first order detail becomes a row, so a multi-item order is evaluated
            // through its first item, and star labels are loaded for that same item.
            List<OrderSupplyDetailBean> orderDetails = new ArrayList<>();
            orderDetails.add(orderInfo.getOrderDetails().get(0));
            adapter.setNewData(orderDetails);
            if (intent.getBooleanExtra(EXTRA_IS_FROM_RECEIVE_GOODS, false)) {
                adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_publish_evaluation, null));
            }
        } else if (intent.hasExtra(EXTRA_ID) && intent.hasExtra(EXTRA_TYPE)) {//编辑
            isEditMode = true;
            setupToolbar(getString(R.string.edit_order_evaluation));
            btnCommit.setText(getString(R.string.edit_evaluation_btn_str));
            // In edit mode the rows are filled asynchronously from the stored evaluation.
            loadEvaluationDetail(getIntent().getStringExtra(EXTRA_ID), getIntent().getIntExtra(EXTRA_TYPE, 0));

        } else if (intent.hasExtra(EXTRA_ADD_EVALUATION_KEY_ID) && intent.hasExtra("isAddEvaluation")) {//追评
            // Follow-up mode hides the rating widget. The branch is entered when the flag key is
            // present, but isAddEvaluation takes the flag's actual value.
            adapter.hideRating();
            setupToolbar("发表追评");
            btnCommit.setText("确认发表");
            String id = getIntent().getStringExtra(EXTRA_ADD_EVALUATION_KEY_ID);
            int types = getIntent().getIntExtra(EXTRA_TYPE, 0);
            isAddEvaluation = getIntent().getBooleanExtra("isAddEvaluation", false);
            loadEvaluationDetail(id, types);
        }
    }

    private void initView() {
        adapter = new PublishEvaluationAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Commit takes the follow-up path only when isAddEvaluation is set; new and edited
        // evaluations share prepareEvaluation, and the endpoint is chosen later in submitRequest.
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                if (isAddEvaluation) {
                    prepareAddEvaluation();
                } else {
                    prepareEvaluation();
                }
            }
        });
    }

    /**
     * 获取评论分类&&星级
     */
    private void loadEvaluationStarLabels(String supplyIds) {
        // Fetches rating categories and labels for the given supply ids and hands them to the
        // adapter; on failure it only hides the loading view and the adapter gets no categories.
        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("supplyIds", supplyIds);
        params.put("agentType", "app_android");
        params.put("type", EvaluationType.ONLINE_ORDER.getType());
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getEvaluationStarLabels(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<EvaluationCatesStarLabelsBean>>(AppConstants.RequestTag.GET_EVALUATION_STAR_LABELS.tagName) {
                    @Override
                    public void onFail(int errCode, String msg) {
                        hideLoading();
                    }


                    @Override
                    public void onSuccess(List<EvaluationCatesStarLabelsBean> data) {
                        hideLoading();
                        adapter.setCates(data);
                    }
                });
    }

    private void loadStarLabels(List<OrderSupplyDetailBean> orderDetails) {
        // Only the first item's product id is sent; a null or empty list loads nothing.
        if (orderDetails == null || orderDetails.size() == 0) {
            return;
        }
        loadEvaluationStarLabels(StringUtils.valueOf(Long.valueOf(orderDetails.get(0).getProductId())));
    }

    private void submitEditEvaluation() {
        // Loading is shown before the finishing check, so a finishing screen returns with loading
        // still shown and sends nothing.
        showLoading(false, false);
        if (isFinishing()) {
            return;
        }
        // Sends all requests as commentList; on success it posts DismissEvent and SubmitEvent,
        // shows a toast and closes the screen.
        Map<String, Object> params = new HashMap<>(1);
        params.put("commentList", evaluationRequests);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .editOrderEvaluation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<Object>(AppConstants.RequestTag.EDIT_ORDER_EVALUATION.tagName) {
                            @Override
                            public void onFail(int errCode, String msg) {
                                super.onFail(errCode, msg);
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Object bean) {
                                hideLoading();
                                EventBusHelper.post(new DismissEvent());
                                EventBusHelper.post(new SubmitEvent());
                                UiUtil.showToast("修改评价成功");
                                finish();
                            }
                        });
    }


    private void showDiscardDialog() {
        // The prompt mentions editing only in edit mode, so follow-up mode shows the publish
        // wording. Only the left (discard) button is overridden; it closes the screen without
        // saving.
        String message = isEditMode ? "是否放弃修改评价" : "是否放弃发布评价";
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                message,
                "放弃",
                "继续发布",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        finish();
                    }
                }).show();
    }

    private void prepareAddEvaluation() {
        showLoading(false, true);
        // Every row must have text; the first empty one shows a toast and stops. Rows that already
        // have an evaluation id send just that id and the text, while the others carry seller,
        // type, order and product ids.
        hasBlackWords = false;
        evaluationRequests.clear();
        List<OrderSupplyDetailBean> supplies = adapter.getData();
        if (supplies == null || supplies.size() == 0) {
            hideLoading();
            return;
        }
        for (int i = 0; i < supplies.size(); i++) {
            PublishEvaluationRequestBean info = new PublishEvaluationRequestBean();
            OrderSupplyDetailBean data = supplies.get(i);
            String detail = data.getDetail();
            if (StringUtils.isEmpty(detail)) {
                UiUtil.showToast("追评内容不能为空");
                hideLoading();
                return;
            }
            if (data.getEvaluationId() > 0) {
                info.setId(data.getEvaluationId());
            } else {
                info.setToUserId(saleUserId);
                info.setType(EvaluationType.ONLINE_ORDER.getType());
                info.setRelId(relId);
                info.setSupplyId(data.getProductId());
            }
            info.setDetail(detail);
            evaluationRequests.add(info);
        }
        // The first loop guarantees every text is non-empty, so this loop starts the check chain
        // at row 0 and returns; the chain itself goes on to upload and submit.
        for (int i = 0; i < supplies.size(); i++) {
            OrderSupplyDetailBean data = supplies.get(i);
            String detail = data.getDetail();
            if (StringUtils.isEmpty(detail)) {

            } else {
                checkBlackWords(supplies, i);
                return;
            }
            if (i == supplies.size() - 1) {
                uploadLocalImages(supplies);
            }
        }
    }

    /**
     * 判断敏感词
     */
    public void checkBlackWords(List<OrderSupplyDetailBean> supplies, int index) {
        // Checks one row's text. Success and failure both hand control to continueBlackWordCheck,
        // so rows are checked one request at a time, and a failed check counts as no hit.
        OrderSupplyDetailBean data = supplies.get(index);
        final String detail = data.getDetail();
        if (StringUtils.isEmpty(detail)) {
            return;
        }
        // Cancels any earlier check with the same tag before sending this one.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
        Map<String, Object> params = new HashMap<>();
        params.put("text", detail);
        params.put("business", "4");
        RequestManager.getInstance().createRequestService(ApiService.class)
                .checkBlackWord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<BlackWordBean>>(
                        AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName) {
                    @Override
                    public void onSuccess(List<BlackWordBean> result) {
                        // If the screen is closing, the chain stops here without hiding the
                        // loading view.
                        if (isFinishing()) {
                            return;
                        }
                        List<String> words = new ArrayList<>();
                        // A non-empty result marks the commit as blocked; for hits a and b the
                        // toast ends with 【a】【b】. The words are also stored on the row, and the
                        // row is put back into the adapter.
                        if (result != null && result.size() > 0) {
                            hasBlackWords = true;
                            for (BlackWordBean wordBean : result) {
                                words.add(wordBean.keyword);
                            }
                            StringBuilder sb = new StringBuilder("补充说明包含违禁词");
                            for (String str : words) {
                                sb.append("【");
                                sb.append(str);
                                sb.append("】");
                            }
                            UiUtil.showToast(sb.toString());
                            data.setBlackWords(words);
                            adapter.setData(index, data);
                        }
                        continueBlackWordCheck(supplies, index);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        continueBlackWordCheck(supplies, index);
                    }
                });
    }

    /**
     * 继续判断敏感词
     */
    private void continueBlackWordCheck(List<OrderSupplyDetailBean> supplies, int index) {
        // After any hit, it hides loading and stops, so nothing is uploaded or sent.
        if (hasBlackWords) {
            hideLoading();
            return;
        }
        // With hasBlackWords false here, the condition holds only when index is before the last
        // row. The next row is then checked, or skipped without a request if its text is empty,
        // and reaching the last row starts the upload. For example, with texts a, empty, b: check
        // row 0, skip row 1, check row 2, then upload.
        if (index != supplies.size() - 1 && index != supplies.size() || hasBlackWords) {
            if (index + 1 < supplies.size()) {
                if (StringUtils.isEmpty(supplies.get(index + 1).getDetail())) {
                    continueBlackWordCheck(supplies, index + 1);
                } else {
                    checkBlackWords(supplies, index + 1);
                }
            }
        } else {
            uploadLocalImages(supplies);
        }
    }

    /**
     * 先判断敏感词，没有问题再图片上传
     */
    public void uploadLocalImages(List<OrderSupplyDetailBean> supplies) {
        final MediaItemConverter converter = new MediaItemConverter();
        // pending and failed are one-element arrays so the anonymous callbacks can change them;
        // results are observed on the main thread, so all updates happen on one thread.
        final int[] pending = {0};
        final boolean[] failed = {false};
        // Rows with local media are counted before any upload starts, so the count is complete
        // before a result can arrive; with none, the requests are submitted at once.
        for (OrderSupplyDetailBean item : supplies) {
            if (item != null && item.getLocalMedias() != null
                    && item.getLocalMedias().size() > 0) {
                pending[0]++;
            }
        }
        if (pending[0] == 0) {
            submitRequest();
            return;
        }
        for (int i = 0; i < supplies.size(); i++) {
            OrderSupplyDetailBean data = supplies.get(i);
            if (data == null || data.getLocalMedias() == null
                    || data.getLocalMedias().size() == 0) {
                continue;
            }
            // index ties this upload to the request at the same position in evaluationRequests.
            final int index = i;
            UploadFileUtil.uploadImages(converter.toMediaItems(data.getLocalMedias()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                @Override
                public void accept(UploadFileUtil.UploadResult result) throws Exception {
                    // Only a result with every file uploaded is used; any other result counts
                    // as a failed upload.
                    if (result.allUploaded) {
                        onImagesUploaded(result.items, index);
                    }
                    onUploadFinished(pending, failed, result.allUploaded);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onUploadFinished(pending, failed, false);
                }
            });
        }
    }

    /**
     * 图片上传后的拼装功能
     */
    private void onImagesUploaded(List<UploadFileUtil.UploadItem> response, int index) {
        // Joins the uploaded URLs with commas and no trailing comma, so u1, u2, u3 become
        // u1,u2,u3, and stores the result on the matching request. An empty response, or an index
        // past the list, leaves that request without images.
        if (evaluationRequests == null || response == null || response.size() == 0
                || index >= evaluationRequests.size()) {
            return;
        }
        String imgUrl = "";
        for (int i = 0; i < response.size(); i++) {
            if (i == response.size() - 1) {
                imgUrl += StringUtils.valueOf((Object) response.get(i).url);
            } else {
                imgUrl += StringUtils.valueOf((Object) response.get(i).url) + ",";
            }
        }
        evaluationRequests.get(index).setImageUrls(imgUrl);
    }

    private void onUploadFinished(int[] pending, boolean[] failed, boolean success) {
        // Any failed upload is remembered. Only when the count reaches zero does it either show a
        // toast and stop or submit, so one failure blocks the whole submit. For example, with two
        // rows that have media: the first result leaves pending at 1 and returns; the second
        // brings it to 0 and submits if neither failed.
        if (!success) {
            failed[0] = true;
        }
        pending[0]--;
        if (pending[0] > 0) {
            return;
        }
        if (failed[0]) {
            UiUtil.showToast("图片上传失败");
            hideLoading();
        } else {
            submitRequest();
        }
    }

    private void prepareEvaluation() {
        showLoading(false, true);
        // Every row needs a rating above zero, and a rating of three or less also needs text:
        // rating 3 with empty text is rejected, while rating 4 with empty text passes.
        hasBlackWords = false;
        evaluationRequests.clear();
        List<OrderSupplyDetailBean> supplies = adapter.getData();
        if (supplies == null || supplies.size() == 0) {
            hideLoading();
            return;
        }
        for (int i = 0; i < supplies.size(); i++) {
            PublishEvaluationRequestBean info = new PublishEvaluationRequestBean();
            OrderSupplyDetailBean data = supplies.get(i);
            int rating = data.getRating();

            if (rating <= 0) {
                UiUtil.showToast("请选择星级");
                hideLoading();
                return;
            }
            String detail = data.getDetail();
            if (rating <= 3 && StringUtils.isEmpty(detail)) {
                UiUtil.showToast("请补充评价");
                hideLoading();
                return;
            }
            if (data.getEvaluationId() > 0) {
                info.setId(data.getEvaluationId());
            } else {
                info.setToUserId(saleUserId);
                info.setType(EvaluationType.ONLINE_ORDER.getType());
                info.setRelId(relId);
                info.setSupplyId(data.getProductId());
            }
            info.setDetail(detail);
            info.setRating(rating);
            info.setLabels(data.getLabels());

            evaluationRequests.add(info);
        }
        // Starts the check chain at the first row that has text, skipping earlier rows without a
        // request. If no row has text, the loop reaches the last row and goes straight to upload.
        for (int i = 0; i < supplies.size(); i++) {
            OrderSupplyDetailBean data = supplies.get(i);
            String detail = data.getDetail();
            if (StringUtils.isEmpty(detail)) {

            } else {
                checkBlackWords(supplies, i);
                return;
            }
            if (i == supplies.size() - 1) {
                uploadLocalImages(supplies);
            }
        }
    }

    private void submitRequest() {
        // Hides loading first because each submit method shows it again; edit mode is checked
        // before follow-up mode.
        hideLoading();

        if (isEditMode) {
            submitEditEvaluation();
        } else if (isAddEvaluation) {
            submitAddEvaluation();
        } else {
            publishEvaluation2();
        }
    }

    private void submitAddEvaluation() {
        // Sends only the first request: its evaluation id, its text as the follow-up comment and,
        // when set, its joined image URLs. It reuses the edit request tag, so onDestroy's cancel
        // of that tag covers this call too.
        if (evaluationRequests == null || evaluationRequests.size() < 0) {
            return;
        }
        showLoading(false, false);
        if (isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", evaluationRequests.get(0).getId());
        if (evaluationRequests.get(0).getImageUrls() != null) {
            params.put("addCommentImageUrls", evaluationRequests.get(0).getImageUrls());
        }
        params.put("addComment", evaluationRequests.get(0).getDetail());
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .addOrderEvaluation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<Object>(AppConstants.RequestTag.EDIT_ORDER_EVALUATION.tagName) {
                            @Override
                            public void onFail(int errCode, String msg) {
                                super.onFail(errCode, msg);
                                UiUtil.showToast("追加评价失败");
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Object bean) {
                                hideLoading();
                                EventBusHelper.post(new DismissEvent());
                                EventBusHelper.post(new SubmitEvent());
                                UiUtil.showToast("追加评价成功");
                                finish();
                            }
                        });

    }

    private void publishEvaluation2() {
        // On success it closes any open success screen before starting a new one, and it posts
        // DismissEvent but not SubmitEvent.
        showLoading(false, false);
        if (isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("commentList", evaluationRequests);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .publishEvaluation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<Object>(AppConstants.RequestTag.PUBLISH_EVALUATION.tagName) {
                            @Override
                            public void onFail(int errCode, String msg) {
                                super.onFail(errCode, msg);
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Object bean) {
                                hideLoading();
                                ActivityStackManager.getInstance()
                                        .finishActivity(PublishEvaluationSuccessActivity.class);
                                EventBusHelper.post(new DismissEvent());
                                startActivity(new Intent(PublishOrderEvaluationActivity.this,
                                        PublishEvaluationSuccessActivity.class));
                                finish();
                            }
                        });
    }

    /**
     * 获取订单评价信息
     */
    private void loadEvaluationDetail(String relId, int type) {
        // Turns the stored evaluations into adapter rows, skipping any evaluation without supply
        // info.
        showLoading(false, true);

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("relId", relId);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderEvaluationDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<OrderEvaluationDetailResponseBean>(
                                AppConstants.RequestTag.GET_EVALUATION_DETAIL.tagName) {
                            @Override
                            public void onSuccess(OrderEvaluationDetailResponseBean data) {
                                hideLoading();
                                if (data == null) {
                                    return;
                                }
                                List<EvaluationDetailBean> evaluationInfos = data.getData();
                                if (evaluationInfos == null || evaluationInfos.size() == 0) {
                                    return;
                                }
                                List<OrderSupplyDetailBean> infos = new ArrayList<>();
                                OrderSupplyDetailBean info;
                                for (EvaluationDetailBean bean : evaluationInfos) {
                                    info = bean.getSupplyInfo();
                                    if (info == null) {
                                        continue;
                                    }
                                    // When editing or appending, only the evaluation id and rating
                                    // are copied, plus badRating, so text, labels and images start
                                    // empty; otherwise the previous text, labels and images are
                                    // copied as well.
                                    if (isAddEvaluation || isEditMode) {
                                        info.setEvaluationId(bean.getId());
                                        info.setRating(bean.getRating());
                                        info.badRating = bean.getRating();
                                        infos.add(info);
                                    } else {
                                        info.setEvaluationId(bean.getId());
                                        info.setRating(bean.getRating());
                                        info.setDetail(bean.getDetail());
                                        info.setLabels(bean.getLabels());
                                        info.setImageUrls(bean.getImageUrls());
                                        info.setImageWaterUrls(bean.getImageUrlsWith());
                                        infos.add(info);
                                    }
                                }
                                // Labels are loaded for the first row's product, and the seller id
                                // is taken from the first evaluation.
                                loadStarLabels(infos);
                                saleUserId = evaluationInfos.get(0).getToUserId();
                                // The parameter relId shadows the field, so the field is set
                                // through the qualified this.
                                PublishOrderEvaluationActivity.this.relId = data.getRelId();
                                adapter.setPrice(data.getTotalAmount());
                                adapter.setNewData(infos);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                super.onFail(errCode, msg);
                                hideLoading();
                            }
                        });
    }

    public static Intent newOrderIntent(Activity activity, OrderDetailBean orderInfo,
                                        boolean isFromReceiveGoods) {
        // Opens the new-evaluation mode; initData checks this extra first.
        Intent intent = new Intent(activity, PublishOrderEvaluationActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
        intent.putExtra(EXTRA_IS_FROM_RECEIVE_GOODS, isFromReceiveGoods);
        return intent;
    }

    public static Intent newEditIntent(Activity activity, String id, int type) {
        // Opens edit mode; initData needs both the id and the type to choose it.
        Intent intent = new Intent(activity, PublishOrderEvaluationActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    public static Intent newAddIntent(Activity activity, String id, int type, boolean isAddEvaluation) {
        // Opens follow-up mode. It also puts the type, but without EXTRA_ID initData does not take
        // the edit branch.
        Intent intent = new Intent(activity, PublishOrderEvaluationActivity.class);
        intent.putExtra(EXTRA_ADD_EVALUATION_KEY_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra("isAddEvaluation", isAddEvaluation);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and cancels pending requests by tag, including the follow-up call,
        // which uses the edit tag.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.PUBLISH_EVALUATION.tagName);
        requestManager
                .cancelRequest(AppConstants.RequestTag.GET_EVALUATION_STAR_LABELS.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.EDIT_ORDER_EVALUATION.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_ORDER_DETAIL.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_EVALUATION_DETAIL.tagName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the discard dialog instead of closing the screen. Every other key is passed
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupToolbar(String toolbarStr) {
        // The toolbar's back button opens the same discard dialog as the hardware back key, and
        // the config is kept for onResume.
        toolbarConfig = new ToolbarConfig();
        toolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardDialog();
            }
        };
        toolbarConfig.titleStr = toolbarStr;
        toolbarConfig.isShowMenu = true;
        toolbarConfig.isShowMenuDot = true;
        toolbar = ToolbarHelper.initHnToolbar(this, toolbarConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dot shows the sum of unread message and order counts from ToolbarMorePopup and is
        // refreshed on every resume; the null check covers intents that set up no toolbar.
        if (toolbar != null && toolbarConfig != null) {
            int num = ToolbarMorePopup.unreadMessageCount + ToolbarMorePopup.unreadOrderCount;
            toolbar.updateMenuDot(num, toolbarConfig.isShowMenuDot,
                    toolbarConfig.isShowMenuDotNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unchanged to the adapter.
        adapter.onActivityResult(requestCode, resultCode, data);
    }
}
