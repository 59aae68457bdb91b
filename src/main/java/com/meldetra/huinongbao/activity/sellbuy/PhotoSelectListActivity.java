/*
 * Scans storage for folders of images on a background thread and lists each folder as a row; users
 * can also take a camera photo. Up to three chosen pictures are kept as slot-key-to-path entries
 * in a map. ScanThread calls getFiles recursively, and each folder that holds matching files
 * becomes an ImageFolderInfo posted to mHandler, which inflates its row on the thread that created
 * the handler. Tapping a row opens PhotoSelectGridActivity with that folder's paths and the
 * current slot values, and its result replaces all three slots. The confirm button returns the map
 * as the activity result.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.util.PictureHelper;
import com.meldetra.huinongbao.util.SDCardUtil;
import com.meldetra.huinongbao.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:产品相册LIST
 */
public class PhotoSelectListActivity extends BaseActivity {

	private String fullPath[];
	private LinearLayout data;
	private LayoutInflater mInflater;
	private ImageView imgView1, imgView2, imgView3;
	private Button btnDel1, btnDel2, btnDel3, conBtn, takePhoBtn;
	private Bitmap bitmap;
	/**
	 * Request code used to tell results from PhotoSelectGridActivity apart from the camera and
	 * other picture results in onActivityResult.
	 */
	private int SELECT_PHOTOES = 1111;
	/**
	 * Slot key to image path, where a missing or empty value means the slot is free. Delete
	 * buttons remove entries, onActivityResult fills them, and confirm reads them.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private static final int UPDATELIST = 0;
	/**
	 * Created while the activity is being built, so messages from ScanThread are handled on that
	 * same thread, where adding views to data is allowed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATELIST: {
				ImageFolderInfo holder = (ImageFolderInfo) msg.obj;
				View convertView = mInflater.inflate(R.layout.photo_list_item,
						null);
				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.icon);
				imageView.setImageDrawable(holder.image);
				File f = new File(holder.path);
				((TextView) convertView.findViewById(R.id.name)).setText(f
						.getName());
				((TextView) convertView.findViewById(R.id.path))
						.setText(holder.path);
				((TextView) convertView.findViewById(R.id.picturecount))
						.setText(holder.pisNum + "");

				// The row keeps its folder info as a tag, so the shared click logic reads the
				// paths back from the clicked view.
				convertView.setTag(holder);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ImageFolderInfo imgFolderInfo = (ImageFolderInfo) v
								.getTag();
						Intent intent = new Intent(PhotoSelectListActivity.this,
								PhotoSelectGridActivity.class);
						intent.putStringArrayListExtra("data", imgFolderInfo.filePathes);
						try {
							intent.putExtra("img1", map.get("img1"));
							intent.putExtra("img2", map.get("img2"));
							intent.putExtra("img3", map.get("img3"));
						} catch (Exception e) {
							setResult(RESULT_CANCELED, intent);
						}
						// The result arrives in onActivityResult under SELECT_PHOTOES.
						startActivityForResult(intent, SELECT_PHOTOES);
					}
				});
				data.addView(convertView);
			}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_photo_list);
		fullPath = this.getIntent().getStringArrayExtra("paths");
		initializeView();
		// Scanning starts only after initializeView, because handled messages add rows to the data
		// layout set up there.
		new ScanThread().start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		mInflater = LayoutInflater.from(this);
		data = (LinearLayout) findViewById(R.id.data);
		imgView1 = (ImageView) findViewById(R.id.firstImg);
		imgView2 = (ImageView) findViewById(R.id.secondImg);
		imgView3 = (ImageView) findViewById(R.id.thirdImg);
		conBtn = (Button) findViewById(R.id.confBtn);
		takePhoBtn = (Button) findViewById(R.id.takePhoBtn);
		conBtn.setOnClickListener(this);
		takePhoBtn.setOnClickListener(this);
		titleTxt.setText(R.string.album);
		// Placeholder background restored by each delete button. The buttons also clear the
		// content description and remove the map key, which frees the slot for the next photo.
		final Drawable drawableBg = mContext.getResources().getDrawable(
				R.drawable.pro_img2);
		btnDel1 = (Button) findViewById(R.id.firstImgDel);
		btnDel1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView1.setBackgroundDrawable(drawableBg);
				imgView1.setContentDescription("");
				btnDel1.setVisibility(View.GONE);
				map.remove("img1");
			}
		});
		btnDel2 = (Button) findViewById(R.id.secondImgDel);
		btnDel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView2.setBackgroundDrawable(drawableBg);
				imgView2.setContentDescription("");
				btnDel2.setVisibility(View.GONE);
				map.remove("img2");
			}
		});
		btnDel3 = (Button) findViewById(R.id.thirdImgDel);
		btnDel3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView3.setBackgroundDrawable(drawableBg);
				imgView3.setContentDescription("");
				btnDel3.setVisibility(View.GONE);
				map.remove("img3");
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confBtn:
			Intent intent = new Intent();
			try {
				// Absent slots put null extras into the result.
				intent.putExtra("img1", map.get("img1"));
				intent.putExtra("img2", map.get("img2"));
				intent.putExtra("img3", map.get("img3"));
				setResult(RESULT_OK, intent);
			} catch (Exception e) {
				setResult(RESULT_CANCELED, intent);
			} finally {
				finish();
			}
			break;
		case R.id.takePhoBtn:
			PictureHelper.startCameraIntent(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Drawable drawable;
			if (requestCode == SELECT_PHOTOES) {
				// The grid always returns all three keys, so its values overwrite every slot here,
				// and a missing key clears that slot.
				String img1 = data.getExtras().getString("img1");
				String img2 = data.getExtras().getString("img2");
				String img3 = data.getExtras().getString("img3");
				map.put("img1", img1);
				map.put("img2", img2);
				map.put("img3", img3);
				if (!Util.isEmpty(img1)) {
					if (img1.startsWith("file")) {
						// Drops the five-character "file" prefix that grid taps add before
						// decoding the file.
						img1 = img1.substring(5);
					}
					btnDel1.setVisibility(View.VISIBLE);
					Bitmap bitMap = PictureHelper.getBitmap(img1);
					Drawable bd = new BitmapDrawable(bitMap);
					imgView1.setBackgroundDrawable(bd);
				} else {
					imgView1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pro_img2));
					imgView1.setContentDescription("");
					btnDel1.setVisibility(View.GONE);
				}
				if (!Util.isEmpty(img2)) {
					if (img2.startsWith("file")) {
						img2 = img2.substring(5);
					}
					btnDel2.setVisibility(View.VISIBLE);
					Bitmap bitMap = PictureHelper.getBitmap(img2);
					Drawable bd = new BitmapDrawable(bitMap);
					imgView2.setBackgroundDrawable(bd);
				} else {
					imgView2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pro_img2));
					imgView2.setContentDescription("");
					btnDel2.setVisibility(View.GONE);
				}
				if (!Util.isEmpty(img3)) {
					if (img3.startsWith("file")) {
						img3 = img3.substring(5);
					}
					btnDel3.setVisibility(View.VISIBLE);
					Bitmap bitMap = PictureHelper.getBitmap(img3);
					Drawable bd = new BitmapDrawable(bitMap);
					imgView3.setBackgroundDrawable(bd);
				} else {
					imgView3.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pro_img2));
					imgView3.setContentDescription("");
					btnDel3.setVisibility(View.GONE);
				}
				// Returns early so the fill-first-free-slot step below does not run for grid
				// results.
				return;
			} else if (requestCode == 5522) {
				bitmap = PictureHelper.getCameraBitmapFromResult(this, data,
						PictureHelper.imgPath);
			} else if (requestCode == 342399) {
				bitmap = PictureHelper.getSelectBitmapFromResult(this, data);
			}
			// For the other request codes, the new bitmap goes into the first free slot in order
			// 1, 2, 3; if all three are filled, it is not placed anywhere.
			drawable = new BitmapDrawable(bitmap);
			String img1 = map.get("img1");
			if (Util.isEmpty(img1)) {
				imgView1.setBackgroundDrawable(drawable);
				// The recorded path is PictureHelper.imgPath whichever branch produced the bitmap.
				map.put("img1", PictureHelper.imgPath);
				btnDel1.setVisibility(View.VISIBLE);
			} else {
				String img2 = map.get("img2");
				if (Util.isEmpty(img2)) {
					imgView2.setBackgroundDrawable(drawable);
					map.put("img2", PictureHelper.imgPath);
					btnDel2.setVisibility(View.VISIBLE);
				} else {
					String img3 = map.get("img3");
					if (Util.isEmpty(img3)) {
						imgView3.setBackgroundDrawable(drawable);
						map.put("img3", PictureHelper.imgPath);
						btnDel3.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}


	/**
	 * 以文件夹为单位，遍历获取到每个图片文件夹
	 */
	private void getFiles(String path) {
		File f = new File(path);
		// listFiles gives null for a path that cannot be listed, and such a folder yields no row.
		File[] files = f.listFiles();
		ImageFolderInfo ifi = new ImageFolderInfo();
		ifi.path = path;
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File ff = files[i];
				boolean isDir = ff.isDirectory();
				boolean isDot = false;
				if (isDir) {
					// A directory whose name starts with a dot, e.g. ".thumbs", is not recursed
					// into. Its name goes through the extension check instead, giving "THUMBS".
					int start = ff.getAbsoluteFile().toString().lastIndexOf("/") + 1;
					isDot = ff.getAbsoluteFile().toString().substring(start).startsWith(".");
				}
				if (!isDir || isDot) {
					String fName = ff.getName();
					if (fName.indexOf(".") > -1) {
						// Upper-cases the text after the last dot, e.g. "a.jpg" gives "JPG", then
						// checks it against Util.getExtens().
						String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toUpperCase();
						if (Util.getExtens().contains(end)) {
							ifi.filePathes.add(ff.getPath());
						}
					}
				} else {
					// Recursion runs inside the loop, so a subfolder's row can be posted before
					// its parent's row. Each folder gets its own ImageFolderInfo, and images found
					// in subfolders are never counted in the parent.
					getFiles(ff.getPath());
				}
			}
		}
		// Only folders with at least one matching file produce a row, using the first listed file
		// as the thumbnail.
		if (!ifi.filePathes.isEmpty()) {
			ifi.pisNum = ifi.filePathes.size();
			String imagePath = ifi.filePathes.get(0);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes a subsampled bitmap so that each folder thumbnail uses less memory than the
			// full image would.
			options.inSampleSize = 7;
			Bitmap bm = BitmapFactory.decodeFile(imagePath, options); 
			ifi.image = new BitmapDrawable(bm);
			Message msg = new Message();
			msg.what = PhotoSelectListActivity.UPDATELIST;
			msg.obj = ifi;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Data for one folder row: its matching file paths, a thumbnail, the folder path and the file
	 * count.
	 */
	public static class ImageFolderInfo {
		public ArrayList<String> filePathes = new ArrayList<String>();
		public Drawable image;
		public String path;
		public int pisNum = 0;
	}

	/**
	 * 开始遍历sdcard
	 */
	private class ScanThread extends Thread {
		public void run() {
			// Scans the external storage root when SDCardUtil reports it ready, and otherwise
			// scans the "/media/DCIM/" folder under the data directory.
			if (SDCardUtil.isSdcardReady()) {
				String mCardPath = Environment.getExternalStorageDirectory().getPath();
				getFiles(mCardPath);
			} else {
				String mPath = Environment.getDataDirectory().getPath() + "/media/DCIM/";
				getFiles(mPath);
			}
		}
	}

}
