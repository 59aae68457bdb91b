/*
 * Shows one receipt account passed in through the launching intent and, on confirmation, asks the
 * server to make it the default receipt account. newIntent stores the account as a serialized
 * extra, initView reads it back, and initView fills the labels according to the account type.
 * Pressing OK sends the account id. When the server answers with code 510101, a pay-password
 * dialog opens, and a successful verification calls onClickOk again to retry the same request. A
 * success posts a Shell event on the event bus and closes the screen.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.transaction.model.bean.NetBankCardListBean;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 确认收款账户
 */
public class SureChequesAccountActivity extends BaseActivity {

	/**
	 * Extra key shared by newIntent and initView; both must use it for the account to arrive.
	 */
	private static final String BANK_CARD_EXTRA_KEY = "KEY_BANK_CARD";

	@BindView(R.id.tv_bank_name)
	TextView tvBankName;
	@BindView(R.id.tv_card_id)
	TextView tvCardId;
	@BindView(R.id.tv_card_type)
	TextView tvCardType;
	@BindView(R.id.tv_bank_address)
	TextView tvBankAddress;
	@BindView(R.id.tv_account_name)
	TextView tvAccountName;
	@BindView(R.id.tv_ok)
	TextView tvOk;
	@BindView(R.id.tv_back_modify)
	TextView tvBackModify;

	Unbinder unbinder;
	/**
	 * Account read from the intent in initView; if the extra is missing it is null, the labels
	 * keep their layout texts and onClickOk returns without sending anything.
	 */
	private NetBankCardListBean bankCardList;
	/**
	 * Request code matched in onActivityResult; a RESULT_OK result for it sends the same
	 * set-default request as the OK button.
	 */
	private static final int REQUEST_CODE_VERIFY = 1;

	public static Intent newIntent(@NonNull Activity activity, @NonNull NetBankCardListBean bankCardListBean) {
		Intent intent = new Intent(activity, SureChequesAccountActivity.class);
		intent.putExtra(BANK_CARD_EXTRA_KEY, bankCardListBean);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_cheques_account);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the set-default request by the same tag its observer was created with, before
		// unbind clears the view fields.
		RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SET_RECEIPT_ACCOUNT_AS_DEFAULT.tagName);
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered only while the screen is started; the matching unregister is in onStop.
		EventBusHelper.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBusHelper.unregister(this);
	}

	private void initView() {
		ToolbarHelper.initHnToolbar(this, R.string.sure_account_info);
		bankCardList = (NetBankCardListBean) getIntent().getSerializableExtra(BANK_CARD_EXTRA_KEY);
		if (bankCardList == null) {
			return;
		}

		String cardType = bankCardList.accountType;
		// Only ALI, WX and CMB change the labels; any other type leaves the layout's default
		// texts. For ALI and WX the type label shows the raw accountType, and the address and name
		// rows are hidden.
		switch (cardType){
			case "ALI":
			case "WX":
				tvCardType.setText(StringUtils.safeString((Object) bankCardList.accountType));
				tvBankAddress.setVisibility(View.GONE);
				tvAccountName.setVisibility(View.GONE);
				break;
			case "CMB":
				if (bankCardList.bankCard != null) {
					tvBankName.setText(StringUtils.safeString((Object) bankCardList.bankCard.bankName));
					tvCardId.setText(StringUtils.safeString((Object) bankCardList.bankCard.accNo));
					String type = ""; //个人、公户
					// A cardType of "10" shows the personal-account string and "30" the
					// public-account string; any other code, e.g. "20", leaves the type label
					// empty.
					if ("10".equalsIgnoreCase(bankCardList.bankCard.cardType)) {
						type = getString(R.string.person_account);
					} else if ("30".equalsIgnoreCase(bankCardList.bankCard.cardType)) {
						type = getString(R.string.public_account);
					}
					tvCardType.setText(type);
					// Address and account name are placed into formatted string resources and
					// rendered as HTML, so markup in those resources styles the label.
					tvBankAddress.setText(Html.fromHtml(getString(R.string.bank_address_with_value,
							StringUtils.safeString((Object) bankCardList.bankCard.receiveBankAddr))));
					tvAccountName.setText(Html.fromHtml(getString(R.string.account_name_with_value,
							StringUtils.safeString((Object) bankCardList.bankCard.accountName))));
				}
				break;
		}
	}

	private void showVerifyPasswordDialog() {
		VerifyPayPasswordData data = new VerifyPayPasswordData();
		data.setContentStr("为保障您的资金安全，请输入您的交易密码");
		// The callback's verifySuccess calls onClickOk, so the set-default request is sent again
		// once the password is accepted.
		BottomDialogFragment.Builder2.create(
				VerifyPayPasswordDialogFragment.newInstanceWithCallback(SureChequesAccountActivity.class.getSimpleName(),
						data, new VerifyPayPasswordCallback() {
							@Override
							public void verifySuccess(VerifyPaySuccessResponse verifyPaySuccessResponse) {
								super.verifySuccess(verifyPaySuccessResponse);
								onClickOk();
							}
						}))
				.setContent("输入交易密码")
				.build()
				.showInActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_VERIFY:
				if (RESULT_OK == resultCode) {
					onClickOk();
				}
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.tv_back_modify)
	void onClickBack() {
		onBackPressed();
	}

	@OnClick(R.id.tv_ok)
	void onClickOk() {
		if (bankCardList == null) {
			return;
		}

		// Loading is shown here and hidden again in both onSuccess and onFail.
		showLoading(false);
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", bankCardList.id);
		RequestManager.getInstance().createRequestService(TransactionApiService.class)
				.setReceiptAccountAsDefault(params)
				.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseHttpObserver<Void>(AppConstants.RequestTag.SET_RECEIPT_ACCOUNT_AS_DEFAULT.tagName) {
					@Override
					public void onSuccess(Void aVoid) {
						hideLoading();
						UiUtil.showToast(getString(R.string.set_default_success));
						EventBusHelper.post(new Shell());
						SureChequesAccountActivity.this.finish();
					}

					@Override
					public void onFail(int code, String message) {
						hideLoading();
						//需要先验证交易密码
						if (code == 510101) {
							// The request is not retried here; it is resent from the dialog's
							// verifySuccess callback. Other codes go to the base observer's
							// default failure handling.
							showVerifyPasswordDialog();
						} else {
							super.onFail(code, message);
						}
					}
				});
	}
}
