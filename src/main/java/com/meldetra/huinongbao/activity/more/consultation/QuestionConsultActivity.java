/*
 * Screen with three tabs for sending a consultation: text only, text with a photo, or text with a
 * video. Each tab's send button validates the phone and description through check, shows a
 * progress dialog, and then either posts the text at once through NetFunction or starts an
 * UploadThread for the chosen file. The upload reports back to imgHandler or videoHandler, which
 * take the uploaded file's url and post a second publish request whose reply returns to the same
 * handler and closes the dialog. Picture and video paths arrive through onActivityResult, and the
 * selected tab is kept in the static whichselected so onResume can restore it.
 */
package com.meldetra.huinongbao.activity.more.consultation;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.net.UploadThread;
import com.meldetra.huinongbao.util.PictureHelper;
import com.meldetra.huinongbao.util.Util;

import java.io.File;

import org.json.JSONObject;

public class QuestionConsultActivity extends BaseActivity {

	/**
	 * Last photo decoded in onActivityResult, wrapped in a BitmapDrawable for imgView.
	 */
	private Bitmap bitmap = null;
	/**
	 * Local path of the photo to upload; sure2 refuses to send while it is empty or null, and a
	 * successful photo publish resets it to "".
	 */
	public String tempImgPath = null;
	/**
	 * Local path of the chosen video; read by playVideo and sure3, and reset to "" once the video
	 * upload has returned its url.
	 */
	private String tempVedioPath = null;
	private Button photoBtn, albumBtn, photoBtn2, albumBtn2;
	TabHost tabhost;
	private Button uploadBtn, playVideo;
	private Dialog dialog, videoDialog;
	String id;
	private ImageView imgView;
	/**
	 * Tab codes, also read from the "whichselected" intent extra: 1001 is tab 0 (text), 1002 is
	 * tab 1 (photo), 1003 is tab 2 (video).
	 */
	private static final int photoSelected = 1002;
	private static final int questionSelected = 1001;
	private static final int vedioSelected = 1003;
	/**
	 * Static, so it outlives this instance; it holds the last code set by initializeView or the
	 * tab listener, and 0 matches no case in onResume.
	 */
	private static int whichselected = 0;

	private EditText tel = null;
	private EditText telephone = null;
	private EditText describe = null;
	private EditText describe_video = null;
	private EditText et_telepohone = null;
	private EditText et_describe = null;
	/**
	 * Phone and description copied when sure2 is pressed; imgHandler publishes these copies, so
	 * edits made during the upload are not sent.
	 */
	private String photo_tel;
	private String photo_describe;
	private String vedio_tel;
	private String vedio_describe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 隐藏输入法键盘
		setContentView(R.layout.layout_consult);
		initializeView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs after onCreate, so the tab named by the intent extra is shown on first display and
		// the last chosen tab is reselected when the screen returns.
		switch (whichselected) {
		case questionSelected:
			tabhost.setCurrentTab(0);
			titleTxt.setText(getResources().getString(R.string.questionconsult));
			break;
		case photoSelected:
			tabhost.setCurrentTab(1);
			titleTxt.setText(getResources().getString(R.string.photoconsult));
			break;
		case vedioSelected:
			tabhost.setCurrentTab(2);
			titleTxt.setText(getResources().getString(R.string.vedioconsult));
			break;
		}
	}

	@Override
	public void initializeView() {

		super.initializeView();
		tabhost = (TabHost) findViewById(android.R.id.tabhost);
		tabhost.setup();

		// The tags "question", "photo" and "vedio" are the ids the tab listener compares against;
		// renaming one here needs the same change there.
		tabhost.addTab(tabhost.newTabSpec("question").setIndicator(
				createTabView(getResources().getString(R.string.questionconsult)))
				.setContent(R.id.tab1));
		tabhost.addTab(tabhost.newTabSpec("photo").setIndicator(
				createTabView(getResources().getString(R.string.photoconsult)))
				.setContent(R.id.tab2));
		tabhost.addTab(tabhost.newTabSpec("vedio").setIndicator(
				createTabView(getResources().getString(R.string.vedioconsult)))
				.setContent(R.id.tab3));

		// Paints the initial backgrounds; after this the listener repaints on each tab change.
		updateTabStyle(tabhost);

		tabhost.setOnTabChangedListener(tabChangeListener);

		Button bt_sure = (Button) findViewById(R.id.sure);
		bt_sure.setOnClickListener(this);

		Button bt_sure2 = (Button) findViewById(R.id.sure2);
		bt_sure2.setOnClickListener(this);

		Button bt_sure3 = (Button) findViewById(R.id.sure3);
		bt_sure3.setOnClickListener(this);

		uploadBtn = (Button) findViewById(R.id.uploadBtn);
		uploadBtn.setOnClickListener(this);

		dialog = new Dialog(this, R.style.CommonDialog);
		dialog.setContentView(R.layout.layout_choose_pic);// 自定义Dialog界面
		dialog.setCanceledOnTouchOutside(true);// 点击Dialog外自动消失

		photoBtn = (Button) dialog.findViewById(R.id.photoBtn);
		albumBtn = (Button) dialog.findViewById(R.id.albumBtn);
		albumBtn.setText("从相册中选择");

		photoBtn.setOnClickListener(this);// 触发照相功能
		albumBtn.setOnClickListener(this);// 触发相册功能

		imgView = (ImageView) findViewById(R.id.proImg);
		videoPreview = (ImageView) findViewById(R.id.proVedio);
		playVideo = (Button) findViewById(R.id.playVideo);
		playVideo.setOnClickListener(this);
		
		Button bt_vedio = (Button) findViewById(R.id.uploadBtn3);
		bt_vedio.setOnClickListener(this);

		videoDialog = new Dialog(this, R.style.CommonDialog);
		videoDialog.setContentView(R.layout.layout_choose_vedio);
		videoDialog.setCanceledOnTouchOutside(true);

		photoBtn2 = (Button) videoDialog.findViewById(R.id.photoBtn2);
		albumBtn2 = (Button) videoDialog.findViewById(R.id.albumBtn2);

		photoBtn2.setOnClickListener(this);
		albumBtn2.setOnClickListener(this);

		et_telepohone = (EditText) findViewById(R.id.phone);
		et_describe = (EditText) findViewById(R.id.describeinfo);

		telephone = (EditText) findViewById(R.id.phone2);
		describe = (EditText) findViewById(R.id.describeinfo2);

		tel = (EditText) findViewById(R.id.phone3);
		describe_video = (EditText) findViewById(R.id.describeinfo3);

		// Initial NetFunction bound to txtHandler; each send path replaces it before its request.
		netFunction = new NetFunction(mContext, txtHandler, 0);

		// The stored phone prefills all three phone fields; with no "telephone" entry the fields
		// stay blank.
		String username = getSharedPreferences().getString("telephone",
				null);

		tel.setText(username);
		telephone.setText(username);
		et_telepohone.setText(username);

		// Read last during setup; onResume then switches to the matching tab, defaulting to the
		// text tab when the extra is absent.
		whichselected = getIntent().getIntExtra("whichselected", questionSelected);

	}

	/**
	 * Dispatches clicks from the three send buttons, both chooser dialogs and their opener
	 * buttons, and the play button; BaseActivity's onClick runs first.
	 */
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {

		case R.id.sure:

			if (check(et_telepohone.getText().toString(), et_describe.getText()
					.toString())) {

				progressDialog = ProgressDialog.createDialog(mContext,
						R.layout.customprogressdialog);
				progressDialog.setOnDismissListener(this);
				progressDialog.setMessage(getStr(R.string.isuploading));
				progressDialog.show();

				RequestParams params = new RequestParams();
				params.put("tel", et_telepohone.getText().toString());
				params.put("quescontent", et_describe.getText().toString());

				// Recreated with txtHandler because the photo and video flows leave netFunction
				// pointing at their own handlers.
				netFunction = new NetFunction(mContext, txtHandler, 0);
				netFunction.postInfoServiceRequest(NetRequest.PublishConsultText,
						params);
			}

			break;

		case R.id.albumBtn:
			PictureHelper.startSelectIntent(this);
			break;

		case R.id.photoBtn:
			PictureHelper.startCameraIntent(this);
			break;

		case R.id.albumBtn2:
			PictureHelper.startSelectVideoIntent(this);
			break;

		case R.id.photoBtn2:
			PictureHelper.startVideoIntent(this, 0);
			break;

		case R.id.uploadBtn:

			// Centres the chooser dialog by setting gravity on its window attributes before
			// showing it.
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.CENTER;

			dialog.show();
			break;

		case R.id.sure2:

			photo_tel = telephone.getText().toString();
			photo_describe = describe.getText().toString();
			// The photo test comes before check, so a missing photo gives its own prompt even when
			// the phone and text are also invalid.
			if (Util.isEmpty(tempImgPath)) {
				showShortToast(getResources().getString(R.string.promptphoto));
				break;
			}
			if (check(photo_tel, photo_describe)) {
				progressDialog = ProgressDialog.createDialog(mContext,
						R.layout.customprogressdialog);
				progressDialog.setOnDismissListener(this);
				progressDialog.setMessage(getStr(R.string.isuploading));

				progressDialog.show();

				// Upload type "1" and Constants.PHZX go with the photo; progress and the uploaded
				// url come back to imgHandler.
				UploadThread upThread = new UploadThread(mContext, imgHandler,
						tempImgPath, "", "1", Constants.PHZX);

				upThread.start();
			}

			break;

		case R.id.playVideo:
			if (!"".equals(tempVedioPath) && tempVedioPath != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(new File(tempVedioPath));
				intent.setDataAndType(uri, "video/*");
				startActivity(intent);
			}

			break;
			
		case R.id.uploadBtn3:
		
			Window videoDialogWindow = videoDialog.getWindow();
			WindowManager.LayoutParams videoLp = videoDialogWindow.getAttributes();
			videoLp.gravity = Gravity.CENTER;

			videoDialog.show();
			
			break;

		case R.id.sure3:

			if (Util.isEmpty(tempVedioPath)) {
				showShortToast(getStr(R.string.promptvedio));
				break;
			}

			// Validates twice: the second pass uses the trimmed description, so "   " passes the
			// first check (length 3) but becomes "" and is rejected with the describe prompt.
			if (check(tel.getText().toString(), describe_video.getText()
					.toString())) {
				vedio_tel = tel.getText().toString();
				vedio_describe = describe_video.getText().toString().trim();

				if (check(vedio_tel, vedio_describe)) {
					progressDialog = ProgressDialog.createDialog(mContext,
							R.layout.customprogressdialog);
					progressDialog.setOnDismissListener(this);
					progressDialog.setMessage(getStr(R.string.isuploading));
					progressDialog.show();

					// Upload type "2" and Constants.SPZX go with the video; the result messages go
					// to videoHandler.
					UploadThread upThread = new UploadThread(mContext,
							videoHandler, tempVedioPath, "", "2",
							Constants.SPZX);

					upThread.start();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Receives the reply to the text publish; the progress dialog is closed first so it disappears
	 * on every outcome, and only a "State" of "1" counts as success and clears the description.
	 */
	Handler txtHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressDialog.dismiss();
			if (isNetError(msg)) {
			} else {
				try {
					String code = msg.getData().getString("string");

					String json = Format2Json(code);

					JSONObject jb = new JSONObject(json);
					if (jb.getString("State").equals("1")) {
						showShortToast(getStr(R.string.publishsuccess));
						et_describe.setText("");
					} else {
						showShortToast(getStr(R.string.publishfail));
					}

				} catch (Exception e) {
					e.printStackTrace();
					showShortToast(getStr(R.string.publishfail));

				}
			}
		}
	};

	/**
	 * Returns true only when the phone passes isPhoneNumber and the description is non-null,
	 * non-empty and under 200 characters: 199 characters pass, 200 fail. Only the first failing
	 * rule shows its toast.
	 */
	private boolean check(String telepohone, String describe) {

		boolean result = false;

		if (!isPhoneNumber(telepohone)) {
			showShortToast(getResources().getString(R.string.promptshort));
		} else if ("".equals(describe) || describe == null) {
			showShortToast(getResources().getString(R.string.discribeplease));
		} else if (describe.length() >= 200) {
			showShortToast(getResources().getString(R.string.toolong));
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Handles the video upload in stages by message code: 10 stores the returned id, 11 carries
	 * the uploaded url and triggers the publish request, 12 reports a failed upload, and any other
	 * code is treated as the publish reply. The progress dialog stays open from the send press
	 * until the reply, a failure or a network error.
	 */
	private Handler videoHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				progressDialog.dismiss();
			} else {
				Bundle bundle = msg.getData();
				if (msg.what == 10) {
					id = bundle.getString("videoid");
				} else if (msg.what == 11) {
					// The upload notification is removed once the file has reached the server.
					NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);

					String url = bundle.getString("url");

					// Reads phone and description from the views again rather than from vedio_tel
					// and vedio_describe, so the untrimmed text is sent.
					EditText tel = (EditText) findViewById(R.id.phone3);
					EditText describe_video = (EditText) findViewById(R.id.describeinfo3);

					RequestParams params = new RequestParams();
					params.put("videourl", url);
					params.put("Tel", tel.getText().toString());
					params.put("quesContent", describe_video.getText()
							.toString());
					
					// The form is cleared before the publish reply arrives, so a failed publish
					// still leaves no video selected.
					tempVedioPath = "";
					describe_video.setText(null);
					videoPreview.setImageBitmap(null);
					
					// Replaces the shared netFunction so the publish reply returns to this
					// handler. The text consult points the field back at txtHandler before it
					// sends.
					netFunction = new NetFunction(mContext, videoHandler, 0);

					netFunction.postInfoServiceRequest(
							NetRequest.PublishConsultVideo, params);

				} else if (msg.what == 12) {
					NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);
					progressDialog.dismiss();

					showShortToast(getStr(R.string.publishfail));

				} else {

					// A missing "isSuccess" counts as failure; org.json's getInt accepts both 1
					// and "1" for "State".
					boolean isSuccess = bundle.getBoolean("isSuccess", false);

					String code = bundle.getString("string");

					progressDialog.dismiss();

					if (isSuccess) {
						try {
							JSONObject jb = new JSONObject(Format2Json(code));
							int status = jb.getInt("State");
							if (status == 1) {
								showShortToast((getStr(R.string.publishsuccess)));
								describe_video.setText("");
							} else {
								showShortToast((getStr(R.string.publishfail)));
							}

						} catch (Exception e) {
							e.printStackTrace();
							showShortToast(getStr(R.string.publishfail));
						}
					} else {
						if (!isSuccess) {
							showShortToast(getStr(R.string.publishfail));
						}
					}
				}
			}
		}

	};

	/**
	 * Same staged handling as videoHandler for the photo, except that the publish uses the phone
	 * and description copied at send time and the form is cleared only after a "State" of 1; the
	 * outer catch only logs.
	 */
	private Handler imgHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isNetError(msg)) {
				progressDialog.dismiss();
			} else {
				try {
					Bundle bundle = msg.getData();
					if (msg.what == 10) {
						id = bundle.getString("videoid");
					} else if (msg.what == 11) {
						NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						nm.cancel(UploadThread.notification_id);

						String url = bundle.getString("url");
						RequestParams params = new RequestParams();
						params.put("imageurl", url);
						params.put("tel", photo_tel);
						params.put("quescontent", photo_describe);

						netFunction = new NetFunction(mContext, imgHandler, 0);

						netFunction.postInfoServiceRequest(
								NetRequest.PublishConsultImage, params);

					} else if (msg.what == 12) {
						NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						nm.cancel(UploadThread.notification_id);

						showShortToast(getStr(R.string.publishfail));
						progressDialog.dismiss();
					} else {

						boolean isSuccess = bundle.getBoolean("isSuccess",
								false);

						String code = bundle.getString("string");

						progressDialog.dismiss();

						if (isSuccess) {
							try {

								JSONObject jb = new JSONObject(Format2Json(code));
								int status = jb.getInt("State");

								if (status == 1) {
									// Clearing the path makes sure2 ask for a new photo before
									// another send, and imgView goes back to the placeholder.
									tempImgPath = "";

									describe.setText("");
									imgView.setImageResource(R.drawable.pro_img);
									showShortToast(getStr(R.string.publishsuccess));

								} else {
									showShortToast(getStr(R.string.publishfail));
								}

							} catch (Exception e) {
								e.printStackTrace();
								showShortToast(getStr(R.string.publishfail));
							}
						} else {
							if (!isSuccess) {
								showShortToast(getStr(R.string.publishfail));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			}
		}
	};

	/**
	 * Keeps the title and whichselected in step with the tab the user picks, and repaints the tab
	 * backgrounds.
	 */
	TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			// 切换tab背景
			updateTabStyle(tabhost);

			if (tabId.equals("question")) {

				titleTxt.setText(getResources().getString(
						R.string.questionconsult));
				whichselected = questionSelected;
			} else if (tabId.equals("photo")) {
				titleTxt.setText(getResources().getString(R.string.photoconsult));
				whichselected = photoSelected;

			} else if (tabId.equals("vedio")) {
				titleTxt.setText(getResources().getString(R.string.vedioconsult));
				whichselected = vedioSelected;
			}
		}
	};

	private ImageView videoPreview;

	/**
	 * Cleans a server reply for JSONObject by removing every backslash and keeping the text from
	 * the first "{" to the last "}". For example the quoted, escaped text "{\"State\":1}" becomes
	 * {"State":1}. A reply with no "{" makes substring throw, which the callers' catch blocks turn
	 * into a failure toast.
	 */
	private String Format2Json(String code) {

		logInfo(code);

		code = code.replace("\\", "");

		code = code.substring(code.indexOf("{"), code.lastIndexOf("}") + 1);

		logInfo(code);

		return code;
	}

	/**
	 * Dismisses both chooser dialogs so neither is left showing when the screen pauses, for
	 * example while the camera or gallery is open.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		dialog.dismiss();
		videoDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks change nothing, so the previous path and preview stay.
		if (resultCode == RESULT_OK) {
			String imgPath;
			Bitmap videoBitmap;
			// Camera photo result: the path is taken from PictureHelper.imgPath, read again after
			// decoding so tempImgPath holds the helper's value after the call.
			if (requestCode == 5522) {
				imgPath = PictureHelper.imgPath;
				bitmap = PictureHelper.getCameraBitmapFromResult(this, data,
						imgPath);
				imgPath = PictureHelper.imgPath;
				tempImgPath = imgPath;

				imgView.setAdjustViewBounds(false);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				imgView.setBackgroundDrawable(null);
				imgView.setImageDrawable(bd);

			} else if (requestCode == 342399) {
				// Gallery photo: the path comes from PictureHelper.img_path, a different field
				// from the one the camera branch reads.
				bitmap = PictureHelper.getSelectBitmapFromResult(this, data);
				tempImgPath = PictureHelper.img_path;
				imgView.setAdjustViewBounds(true);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				imgView.setBackgroundDrawable(null);
				imgView.setImageDrawable(bd);
			} else if (requestCode == 55223) {
				// Recorded video: its path is kept and a 400x300 thumbnail fills the preview.
				tempVedioPath = PictureHelper.getCameraVideoFromResult(this,
						data);
				videoBitmap = PictureHelper.getVideoThumbnail(tempVedioPath,
						400, 300, 1);
				videoPreview.setImageBitmap(videoBitmap);

			} else if (requestCode == 342400) {
				// Chosen video: same as the recorded case but with a 512x384 thumbnail.
				tempVedioPath = PictureHelper.selectVideoFromResult(this, data);
				videoBitmap = PictureHelper.getVideoThumbnail(tempVedioPath,
						512, 384, 1);
				videoPreview.setImageBitmap(videoBitmap);

			}
		}
	}

	/**
	 * Gives the selected tab the tab1_focus background and every other tab the plain tab1
	 * background by comparing each child index with getCurrentTab.
	 */
	private void updateTabStyle(TabHost mTabHost) {
		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View tabView = mTabHost.getTabWidget().getChildAt(i);
			if (mTabHost.getCurrentTab() == i) {
				tabView.setBackgroundResource(R.drawable.tab1_focus);
			} else {
				tabView.setBackgroundResource(R.drawable.tab1);
			}
		}
	}

}
