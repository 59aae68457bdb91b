/*
 * Shows a category's breeds in a grid and returns the chosen breed, plus category data, to the
 * caller. The breed list comes from the "breeds" extra. Grid clicks (what 1000) and breeds added
 * in AddBreedDialog (what 1001) arrive as messages on a Handler whose callback is this activity. A
 * chosen breed is either returned at once or, when from is 111 and the category has
 * specifications, passed on to SelectSpecificationsActivity. That activity's result then comes
 * back through onActivityResult. Back paths return without a breed.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.view.widget.AddBreedDialog;
import com.meldetra.huinongbao.home.view.adapter.BreedGridAdapter;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.WrappedGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品种
 */

public class BreedListActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.breed_gridview)
    WrappedGridView mGridViewBreed;

    private AddBreedDialog addBreedDialog;
    @BindView(R.id.ll_btn)
    LinearLayout btnNoLimitBreedId;
    private Unbinder unbinder = null;
    /**
     * 选择规格 请求码
     */
    public final static int REQUEST_SPECIFICATION_CODE = 10000;

    /**
     * Category data from the intent. It fills the grid and title, and setResult reports RESULT_OK
     * only when it is non-null.
     */
    private BreedAndSpecificationResponseDTO dto;

    private BreedGridAdapter adapter;
    private List<BreedDTO> mBreedList = new ArrayList<BreedDTO>();

    /**
     * Handed to the grid adapter and to AddBreedDialog so that their events come back through
     * handleMessage.
     */
    private Handler handler;
    /**
     * Compared with 111 for the specification step and with
     * CategorySearchActivity.PUBLISH_PURCHASE for the button.
     */
    private int from = 0;//来源标识，111 时选择规格，113 时显示品种不限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breed_gridview_layout_new);
        ButterKnife.bind(BreedListActivity.this);
        // Created before getIntentInfo, because the adapter built there needs it.
        handler = new Handler(this);
        findViews();
        getIntentInfo();
    }

    private void getIntentInfo() {
        if (getIntent().hasExtra("breeds")) {
            dto = (BreedAndSpecificationResponseDTO) getIntent().getSerializableExtra("breeds");
            // Without a breed list no adapter is set and the title stays as the layout left it.
            if(dto != null && dto.getBreeds() != null){
                mBreedList.addAll(dto.getBreeds());
                adapter = new BreedGridAdapter(this, mBreedList, handler);
                mGridViewBreed.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // A null category name gives "选择品种".
                setTitle("选择" + (dto.getCateName() == null ? "" : dto.getCateName()) + "品种");

            }
        }
        // The button's visibility is only set when a "from" extra is present; otherwise the layout
        // default stays.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 0);
            // 用来判断是否显示品种不限的按钮
            if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                btnNoLimitBreedId.setVisibility(View.VISIBLE);
            } else {
                btnNoLimitBreedId.setVisibility(View.GONE);
            }
        }
    }

    public void findViews() {
        findViewById(R.id.ib_modify).setVisibility(View.GONE);
    }

    /**
     * Toolbar back ends the screen without a breed; the category data is still returned when dto
     * is set.
     */
    @Override
    public void back(View view) {
        setResult(null,null);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Every message clears the loading indicator first.
        hideLoading();
        switch (msg.what) {
            case 1000: // 点击品种
                if (msg.getData() != null) {
                    BreedDTO tempBreed = (BreedDTO) msg.getData().getSerializable("breed");
                    // A breed whose name contains "补充品种" opens the add-breed dialog instead of
                    // being chosen. When dto is null, the category name and id passed in are both
                    // "".
                    if (tempBreed != null && StringUtils.nullToEmpty((Object) tempBreed.getName()).contains("补充品种")) {
                        if (dto != null && dto.getCateName() != null) {
                            addBreedDialog = new AddBreedDialog(this, handler, dto.getCateName(), StringUtils.nullToEmpty(Long.valueOf(dto.getCateId())));
                        } else {
                            addBreedDialog = new AddBreedDialog(this, handler, "", dto == null ? "" : StringUtils.nullToEmpty(Long.valueOf(dto.getCateId())));
                        }
                        addBreedDialog.show();
                    } else {
                        // The specification screen is only opened when the category has
                        // specifications and from is 111; any other case returns the breed
                        // directly.
                        if (dto != null && dto.getSpecifications()!=null && dto.getSpecifications().size() > 0 && from == 111 ) {
                            Logger.debug("doveInfo","555555");
                            Intent intent = new Intent(this, SelectSpecificationsActivity.class);
                            intent.putExtra("specification", dto);
                            intent.putExtra("breed", tempBreed);
                            startActivityForResult(intent, REQUEST_SPECIFICATION_CODE);
                        } else {
                            setResult(tempBreed,null);
                        }
                    }
                }
                break;
            case 1001: // 补充品种完成
                if (msg.getData() != null) {
                    // The dialog dismissed here is the one created for an earlier 1000 message.
                    addBreedDialog.dismiss();
                    BreedDTO tempBreed = (BreedDTO) msg.getData().getSerializable("breed");
                    if (dto != null && dto.getSpecifications()!=null && dto.getSpecifications().size() > 0 && from == 111) {
                        Logger.debug("doveInfo","555555666");
                        Intent intent = new Intent(this, SelectSpecificationsActivity.class);
                        intent.putExtra("specification", dto);
                        intent.putExtra("breed", tempBreed);
                        startActivityForResult(intent, REQUEST_SPECIFICATION_CODE);
                    } else {
                        setResult(tempBreed,null);
                    }
                }
                break;
        }

        return false;
    }


    /**
     * The launching intent is reused as result data, with cateName, cateId, allSpecification and,
     * when given, breed and specifications. With a null dto no result is set. The activity
     * finishes either way.
     */
    public void setResult(BreedDTO tempBreed, ArrayList<SpecificationDetailDTO> selectSpecList) {
        if(dto !=null)
        {
            Intent intent = getIntent();
            intent.putExtra("cateName",dto.getCateName());
            intent.putExtra("cateId",dto.getCateId());
            intent.putExtra("allSpecification", dto);
            if (tempBreed != null) {
                intent.putExtra("breed", tempBreed);
            }
            if (null != selectSpecList) {
                intent.putExtra("specifications", selectSpecList);
            }
            setResult(RESULT_OK, intent);
        }

        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with category data only.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(null,null);
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the grid open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SPECIFICATION_CODE:
                // Only a result that carries a breed closes this screen; specifications are passed
                // on when present.
                if (data.hasExtra("breed")) {
                    BreedDTO tempBreed = (BreedDTO) data.getSerializableExtra("breed");
                    if (data.hasExtra("specifications")) {
                        ArrayList<SpecificationDetailDTO> selectSpecList = (ArrayList<SpecificationDetailDTO>) data.getSerializableExtra("specifications");
                        setResult(tempBreed, selectSpecList);
                    } else {
                        setResult(tempBreed,null);
                    }
                    finish();
                }
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when an Unbinder was stored.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
