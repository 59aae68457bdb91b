/*
 * Static entry points for the purchase flow. They open the publish-purchase screen after login and
 * certification checks, show prompts for real-person certification, open automatic quotation after
 * a supply check, and build category, breed and specification requests. Each publishPurchase and
 * editPurchase overload fills defaults into startPublishActivity, which checks login, calls
 * checkUserCert, and only on success starts PublishPurchaseOrdersActivity with the given extras.
 * Failure code 716071 leads to the certification dialog. The three fetch methods are instance
 * methods reached through getInstance and return unsubscribed Observables, so callers choose
 * threads and subscribe.
 */
package com.meldetra.huinongbao.presenter.purchase;

import android.app.Activity;
import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexHolder;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.AutomaticQuotationActivity;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseFlowHelper {

    private static PurchaseFlowHelper instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterward.
     */
    public static PurchaseFlowHelper getInstance() {
        if (instance == null) instance = new PurchaseFlowHelper();
        return instance;
    }

    /**
     * A user counts as logged in only when a current user exists and its id is nonzero.
     */
    public static boolean isLoggedIn() {
        HnUserBean hnUser = HnUserInfoManager.getCurrentUser();
        return hnUser != null && hnUser.getHnUserId() != 0l;
    }

    /**
     * 开启发布采购活动
     */

    public static void publishPurchase(@NonNull final BaseActivity activity) {
        // Defaults: no edit DTO, empty param and breed id, not editing the supply list, purchase
        // type 0, empty purchase id.
        startPublishActivity(activity, null, "", "", false, 0, "");
    }

    /**
     * 开启发布采购活动，编辑已有采购
     */

    public static void editPurchase(@NonNull final BaseActivity activity, PurchaseDTO purchase) {
        // Same defaults as a new publish, but the DTO is sent as the editDto extra.
        startPublishActivity(activity, purchase, "", "", false, 0, "");
    }

    public static void publishPurchase(@NonNull final BaseActivity activity, String param, int purchaseType) {

        // Passes param and purchaseType through and keeps the other defaults.
        startPublishActivity(activity, null, param, "", false, purchaseType, "");

    }

    /**
     * @param purchaseId 采购id
     */
    public static void publishPurchase(@NonNull final BaseActivity activity, int purchaseType, String purchaseId) {

        // Only purchaseType and purchaseId differ from the defaults; the id becomes the purchaseId
        // extra when it is not empty.
        startPublishActivity(activity, null, "", "", false, purchaseType, purchaseId);

    }


    /**
     * 开启发布采购活动
     *
     * @param breedId  品种Id
     */

    public static void publishPurchase(@NonNull final BaseActivity activity, String param, String breedId, boolean isEditSupplyList) {

        // breedId travels through startPublishActivity's name parameter and ends up as the breedId
        // extra.
        startPublishActivity(activity, null, param, breedId, isEditSupplyList, 0, "");

    }

    /**
     * A null editDto or an empty param, name or purchaseId means "not given", and that extra is
     * left out of the intent. EditSupplyList and purchase_type are always set. Without login it
     * returns before showing loading or sending a request.
     */
    public static void startPublishActivity(@NonNull final BaseActivity activity, final PurchaseDTO editDto, final String param, final String name, final boolean isEdit, int purchaseType, String purchaseId) {
        if (null == activity) return;

        if (!HnUserInfoManager.checkLogin(activity, PublishPurchaseOrdersActivity.class.getSimpleName())) {
            return;
        }

        activity.showLoading(false);

        // Both callbacks read the activity through this weak reference and skip all UI work once
        // it has been cleared.
        final WeakReference<BaseActivity> activityWeakReference = new WeakReference<>(activity);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .checkUserCert()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(activity) {

                    @Override
                    public void onFail(int code, String msg) {
                        final BaseActivity activity = activityWeakReference.get();

                        if (null != activity) {
                            activity.hideLoading();

                            // Code 716071 opens the certification dialog with the server message.
                            // Any other failure is only toasted, and the base handling is not
                            // called.
                            if (code == 716071) {
                                PurchaseFlowHelper.showCertificationMessage(activity, msg);
                            } else {
                                UiUtil.showToast(msg);
                            }
                        }
                    }


                    @Override
                    public void onSuccess(String body) {
                        final BaseActivity activity = activityWeakReference.get();

                        if (null == activity) return;

                        activity.hideLoading();

                        Intent intent = new Intent(activity, PublishPurchaseOrdersActivity.class);
                        intent.putExtra("from", 113);

                        if (null != editDto) {
                            intent.putExtra("editDto", editDto);
                        }

                        if (!StringUtils.isEmpty(param))
                            intent.putExtra("param", param);

                        // The breed id is sent under the breedId key, although the parameter
                        // carrying it is called name.
                        if (!StringUtils.isEmpty(name))
                            intent.putExtra("breedId", name);
                        intent.putExtra("EditSupplyList", isEdit);
                        intent.putExtra("purchase_type", purchaseType);
                        if (!StringUtils.isEmpty(purchaseId))
                            intent.putExtra("purchaseId", purchaseId);
                        activity.startActivity(intent);
                        // After the screen starts, IndexHolder(1) is posted on the event bus.
                        EventBusHelper.post(new IndexHolder(1));

                    }
                });
    }

    /**
     * The right button opens AdvanceCertificationActivity unless the activity is finishing by
     * then. The dialog is always built but shown only while the activity is not finishing.
     */
    public static void showCertificationMessage(final BaseActivity activity, String message) {

        if (activity == null) return;

        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, activity.getString(R.string.tip), message, "取消", "去实人认证", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.startActivity(new Intent(activity, AdvanceCertificationActivity.class));
            }
        });

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same dialog and checks as showCertificationMessage, but with the fixed
     * purchase_certification_tips text instead of a server message.
     */
    public static void showCertificationTips(final BaseActivity activity) {

        if (activity == null) return;

        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity,
                                                               activity.getString(R.string.tip),
                                                               activity.getString(R.string.purchase_certification_tips),
                                                               "取消", "去实人认证", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.startActivity(new Intent(activity, AdvanceCertificationActivity.class));
                    }
                });

        if (!activity.isFinishing()) dialog.show();
    }

    /**
     * Checks whether automatic quotation can start. Success opens AutomaticQuotationActivity only
     * while the activity is non-null and not finishing. This request runs on Schedulers.io()
     * rather than the RequestManager pool.
     */
    public static void checkAutomaticQuotation(final BaseActivity activity) {
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .checkAutoQuotaStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(activity) {

                    @Override
                    public void onFail(int code, String msg) {

                        // Code 716405 shows the supply-missing dialog with the server message;
                        // other codes get the base handling.
                        if (code == 716405) {
                            showSupplyMissingDialog(activity, msg);
                        } else {
                            super.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (null != activity && !activity.isFinishing()) {
                            UiUtil.startActivity(activity, AutomaticQuotationActivity.class);
                        }
                    }
                });
    }

    public static void showSupplyMissingDialog(BaseActivity activity, String msg) {
        if (null == activity || activity.isFinishing()) return;
        // An empty msg falls back to the fixed "请先上架供应" text. Unlike the certification dialogs,
        // the finishing check happens once before building, and the click handler does not repeat
        // it.
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, "提示", StringUtils.isEmpty(msg) ? "请先上架供应" : msg, "取消", "管理我的供应", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                UiUtil.startActivity(activity, MySupplyListActivity.class);
            }
        });
        dialog.show();
    }

    public Observable<BaseHttpResult<CategoryDTO>> fetchCategory(String cateName) {
        Map<String, String> params = new HashMap<>();
        // The cateName argument goes under the cateId key, passed through StringUtils.safeString.
        params.put("cateId", StringUtils.safeString((Object) cateName));
        return RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getCategoryById(params);
    }

    public Observable<BaseHttpResult<List<BreedDTO>>> fetchBreeds(String cateId) {
        Map<String, String> params = new HashMap<>();
        // Same cateId parameter shape as fetchCategory, sent to the breed list endpoint.
        params.put("cateId", StringUtils.safeString((Object) cateId));
        return RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listBreedsByCateId(params);
    }

    public Observable<BaseHttpResult<List<SupplySpecificDTO>>> fetchSupplySpecifics(String cateId) {
        Map<String, String> params = new HashMap<>();
        params.put("cateId", StringUtils.safeString((Object) cateId));
        // Adds required set to "2" on top of the same cateId parameter used by fetchBreeds.
        params.put("required", "2");
        return RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listSpecificationsByCateId(params);
    }

}
