/*
 * Shows a grid of the image files passed in the "data" extra and lets the user fill three picture
 * slots from it. Slots can arrive pre-filled from the "img1" to "img3" extras. Tapping a thumbnail
 * places it in the first free slot, and each filled slot's delete button empties it again. All of
 * this goes through one shared map from slot key to path. The confirm button returns that map's
 * three values as the activity result.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.util.PictureHelper;
import com.meldetra.huinongbao.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:产品列表相册
 */
public class PhotoSelectGridActivity extends BaseActivity {

	private ImageView imgView1, imgView2, imgView3;
	private Button btnDel1, btnDel2, btnDel3, conBtn;
	/**
	 * Maps "img1", "img2" and "img3" to the chosen image paths. A key with no value, or an empty
	 * one, marks a free slot; the item click handler, the delete buttons and the confirm button
	 * all read or change this same map.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private GridView listView;
	private ArrayList<String> imagePathes;
	/**
	 * Array copy of imagePathes that the adapter indexes by grid position, so its length is the
	 * number of thumbnails.
	 */
	String[] imageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_photo_grid);
		this.imagePathes = this.getIntent().getStringArrayListExtra("data");
		// A null "data" extra fails here, before any view is set up.
		this.imageUrls = new String[this.imagePathes.size()];
		this.imagePathes.toArray(this.imageUrls);
		initializeView();
		Intent data = getIntent();
		// Placeholder background that a slot's delete button puts back when the slot is cleared.
		final Drawable drawableBg = mContext.getResources().getDrawable(
				R.drawable.pro_img2);
		String image1 = data.getStringExtra("img1");
		if (!Util.isEmpty(image1)) {
			if (image1.startsWith("file")) {
				image1 = image1.substring(5);
			}
			Bitmap bitmap = PictureHelper.getBitmap(image1);
			// The delete button is shown only when decoding gives a bitmap, but the path is
			// recorded below in either case, so the slot counts as occupied either way.
			if (bitmap != null) {
				Drawable bd = new BitmapDrawable(bitmap);
				this.imgView1.setBackgroundDrawable(bd);
				btnDel1 = (Button) findViewById(R.id.firstImgDel);
				btnDel1.setVisibility(View.VISIBLE);
				btnDel1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imgView1.setBackgroundDrawable(drawableBg);
						btnDel1.setVisibility(View.GONE);
						map.remove("img1");
					}
				});
			}
			// Stores the path with its prefix already stripped, which differs from paths added by
			// grid taps.
			map.put("img1", image1);
		}

		// Slots two and three repeat the slot-one steps, each with its own view, delete button and
		// map key.
		String image2 = data.getStringExtra("img2");
		if (!Util.isEmpty(image2)) {
			if (image2.startsWith("file")) {
				image2 = image2.substring(5);
			}
			Bitmap bitmap = PictureHelper.getBitmap(image2);
			if (bitmap != null) {
				Drawable bd = new BitmapDrawable(bitmap);
				imgView2.setBackgroundDrawable(bd);
				btnDel2 = (Button) findViewById(R.id.secondImgDel);
				btnDel2.setVisibility(View.VISIBLE);
				btnDel2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imgView2.setBackgroundDrawable(drawableBg);
						btnDel2.setVisibility(View.GONE);
						map.remove("img2");
					}
				});
			}
			map.put("img2", image2);
		}

		String image3 = data.getStringExtra("img3");
		if (!Util.isEmpty(image3)) {
			if (image3.startsWith("file")) {
				image3 = image3.substring(5);
			}
			Bitmap bitmap = PictureHelper.getBitmap(image3);
			if (bitmap != null) {
				Drawable bd = new BitmapDrawable(bitmap);
				imgView3.setBackgroundDrawable(bd);
				btnDel3 = (Button) findViewById(R.id.thirdImgDel);
				btnDel3.setVisibility(View.VISIBLE);
				btnDel3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imgView3.setBackgroundDrawable(drawableBg);
						btnDel3.setVisibility(View.GONE);
						map.remove("img3");
					}
				});
			}
			map.put("img3", image3);
		}
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		imgView1 = (ImageView) findViewById(R.id.firstImg);
		imgView1.setContentDescription("");
		imgView2 = (ImageView) findViewById(R.id.secondImg);
		imgView2.setContentDescription("");
		imgView3 = (ImageView) findViewById(R.id.thirdImg);
		imgView3.setContentDescription("");
		conBtn = (Button) findViewById(R.id.confBtn);
		conBtn.setOnClickListener(this);
		this.listView = (GridView) this.findViewById(R.id.gridview);
		this.listView.setAdapter(new ImageAdapter());
		titleTxt.setText(R.string.album);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				// 缩略图
				ImageView imgView = (ImageView) view;
				// Reuses the thumbnail's already loaded drawable as the slot background, so the
				// file is not decoded again.
				Drawable drawable = imgView.getDrawable();
				final Drawable drawableBg = mContext.getResources()
						.getDrawable(R.drawable.pro_img2);
				// Fills slots in order 1, 2, 3, taking the first one whose map value is empty. A
				// slot freed by its delete button is filled again on the next tap.
				String img1 = map.get("img1");
				if (Util.isEmpty(img1)) {
					imgView1.setBackgroundDrawable(drawable);
					map.put("img1", imgView.getContentDescription().toString());
					btnDel1 = (Button) findViewById(R.id.firstImgDel);
					btnDel1.setVisibility(View.VISIBLE);
					btnDel1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							imgView1.setBackgroundDrawable(drawableBg);
							btnDel1.setVisibility(View.GONE);
							map.remove("img1");
						}
					});
				} else {
					String img2 = map.get("img2");
					if (Util.isEmpty(img2)) {
						imgView2.setBackgroundDrawable(drawable);
						map.put("img2", imgView.getContentDescription()
								.toString());
						btnDel2 = (Button) findViewById(R.id.secondImgDel);
						btnDel2.setVisibility(View.VISIBLE);
						btnDel2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								imgView2.setBackgroundDrawable(drawableBg);
								btnDel2.setVisibility(View.GONE);
								map.remove("img2");
							}
						});
					} else {
						// When all three slots are already filled, the tap changes nothing.
						String img3 = map.get("img3");
						if (Util.isEmpty(img3)) {
							imgView3.setBackgroundDrawable(drawable);
							map.put("img3", imgView.getContentDescription()
									.toString());
							btnDel3 = (Button) findViewById(R.id.thirdImgDel);
							btnDel3.setVisibility(View.VISIBLE);
							btnDel3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									imgView3.setBackgroundDrawable(drawableBg);
									btnDel3.setVisibility(View.GONE);
									map.remove("img3");
								}
							});
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Puts all three values into the result even if some are absent, in which case those
		// extras carry null.
		if (v.getId() == R.id.confBtn) {
			Intent intent = new Intent();
			intent.putExtra("img1", map.get("img1"));
			intent.putExtra("img2", map.get("img2"));
			intent.putExtra("img3", map.get("img3"));
			setResult(RESULT_OK, intent);
			finish();
		}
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
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds one ImageView per entry of imageUrls and loads each one through the inherited
	 * imageLoader with the shared options.
	 */
	public class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			// Click handling reads the tapped view itself rather than the item, so no item object
			// is needed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ImageView imageView;
			// Reuses a recycled view when the grid offers one and inflates a new one only when it
			// does not.
			if (convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(
						R.layout.item_grid_image, parent, false);
			} else {
				imageView = (ImageView) convertView;
			}
			// Stores the image URI on the view so that the item click handler can record which
			// file was tapped.
			imageView.setContentDescription("file:///" + imageUrls[position]);
			imageLoader.displayImage("file:///" + imageUrls[position],
					imageView, options);
			return imageView;
		}
	}
}
