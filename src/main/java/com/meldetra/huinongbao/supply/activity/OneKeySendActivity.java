/*
 * Shows the spec/price entries a caller passes in and hands them back when the user saves.
 * createIntent puts a serializable spec list and a breed name into the intent. onCreate reads both
 * back, turns the specs into rows with buildListItems, and gives the rows to the RecyclerView
 * adapter, which passes each item to the OneKeyLayout in its row. The release button sets
 * RESULT_OK with the specs list under the "data" key and closes the screen.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.supply.bean.OneKeyListItemBean;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.widget.OneKeyLayout;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class OneKeySendActivity extends BaseActivity {
    @BindView(R.id.ll_view_detail)
    LinearLayout llViewDetail;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    private final static String SPECS_KEY = "SPECS";
    private final static String BREED_NAME_KEY = "BREED_NAME";

    /**
     * Read from the launch intent in onCreate. If the extra is missing it stays null: the list is
     * then empty and the result carries null.
     */
    ArrayList<SupplySpecPriceResponseDto> specs;
    String breedName;

    private OneKeyListAdapter adapter = new OneKeyListAdapter();

    public static Intent createIntent(Context context, ArrayList<SupplySpecPriceResponseDto> specList, String breedName) {
        Intent intent = new Intent(context, OneKeySendActivity.class);
        intent.putExtra(SPECS_KEY, specList);
        intent.putExtra(BREED_NAME_KEY, breedName);
        return intent;
    }

    /**
     * Builds one row for each spec whose hasMinNumWithOne is true; the other specs are not shown.
     * A row's label is the spec text, and an empty spec falls back to the breed name. For example,
     * with specs "500g" and "" and breed name "X", the labels are "500g" and "X".
     */
    private List<OneKeyListItemBean> buildListItems() {
        List<OneKeyListItemBean> list = new ArrayList<>();
        if (specs != null) {
            for (SupplySpecPriceResponseDto s : specs) {
                if (s.hasMinNumWithOne()) {
                    String name = StringUtils.toString((Object) s.spec);
                    if (TextUtils.isEmpty(name)) {
                        name = breedName;
                    }
                    list.add(new OneKeyListItemBean(name, s));
                }
            }
        }
        return list;
    }

    @OnClick(R.id.tv_release)
    public void onClickRelease() {
        Intent intent = new Intent();
        // Returns the whole specs list, including entries buildListItems left out of the display.
        intent.putExtra("data", specs);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_send);
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, "一件代发");

        // Unchecked cast that depends on the extra being the ArrayList that createIntent put
        // there.
        specs = (ArrayList<SupplySpecPriceResponseDto>) getIntent().getSerializableExtra(SPECS_KEY);
        breedName = getIntent().getStringExtra(BREED_NAME_KEY);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Must run after specs and breedName are read, because buildListItems uses both.
        adapter.setNewData(buildListItems());
        tvRelease.setText("保存");
    }

    /**
     * Adapter whose rows use item_one_key_list. All rendering of a row is left to its
     * OneKeyLayout.
     */
    public static class OneKeyListAdapter extends BaseQuickAdapter2<OneKeyListItemBean, BaseViewHolder2> {

        public OneKeyListAdapter() {
            super(R.layout.item_one_key_list);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, OneKeyListItemBean item) {
            // The item layout must contain a OneKeyLayout with this id, or binding the row fails.
            OneKeyLayout oneKeyLayout = helper.getView(R.id.layout_one_key_item);
            oneKeyLayout.setData(item);
        }
    }


}
