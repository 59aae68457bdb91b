/*
 * Shows one supply listing as a header card and, below it, the listings the server reports as
 * similar to it. onCreate reads the listing from the launching intent's extras, either as a
 * serialized history record under "supllybean" or as JSON under "supllyNewbean", then binds views.
 * Next, init sets up the toolbar and list, and initSimilarList builds the header and starts the
 * request for similar supplies. The JSON record wins when both are present. The request's result
 * replaces the adapter data on the main thread, and tapping a row opens that supply's detail page.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.model.bean.CollectItemBean;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.adapter.SupplyItemAdapter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplySimilarityActivity extends BaseActivity {

    /**
     * Kept so onDestroy can release the view bindings made in onCreate.
     */
    private Unbinder unbinder;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * At most one of historyDto and collectItem feeds the header; both come from the intent extras
     * in onCreate.
     */
    private SupplyHistoryDTO historyDto=null;
    private CollectItemBean collectItem=null;
    /**
     * Zero means no listing id was found, and loadSimilarSupplies then sends no request.
     */
    long supplyId=0;
    /**
     * Created in init; initSimilarList adds its header to this instance, so init must run first.
     */
    SupplyItemAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_similari);
        unbinder = ButterKnife.bind(this);

        // The activity must be started with extras, because getExtras returns null otherwise and
        // the next line would throw.
        Bundle bundle=getIntent().getExtras();
        historyDto=(SupplyHistoryDTO) bundle.getSerializable("supllybean");
        String  serial=bundle.getString("supllyNewbean");
        // Read independently of historyDto, so both sources may be set; initSimilarList checks
        // this one first.
        collectItem= JsonUtil.fromJson(serial,CollectItemBean.class);
        // Order matters: init creates the adapter that initSimilarList then attaches the header
        // and click listener to.
        this.init();
        this.initSimilarList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void init() {
        initHnToolbar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupplyItemAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SupplyBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<SupplyBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                SupplyBean supplyBean = adapter.getItem(position);
                if (supplyBean == null) {
                    return;
                }
            }
        });
    }


    /**
     * Converts a stored history record into the SupplyBean shape that
     * HomeBuyingUtil.initSupplyView takes, so both listing sources render the same header card.
     */
    private SupplyBean  toSupplyBean(SupplyHistoryDTO historyDto){

        SupplyBean supplyBean = null;
        supplyBean=new SupplyBean();
        supplyBean.supplyId = historyDto.getSupplyId();
        supplyBean.hnUserId = historyDto.getHnUserId();
        supplyBean.title = historyDto.getTitle();
        supplyBean.sellType = historyDto.getSellType();
        supplyBean.unit = historyDto.getUnit();
        // Both image sizes get the same URL built from the one stored image path.
        supplyBean.url400= FilePrefixUtil.getImageUrl( historyDto.getImgUrl());
        supplyBean.url170=FilePrefixUtil.getImageUrl(historyDto.getImgUrl());
        // A missing price shows as 0.0 instead of failing on the unboxing call.
        supplyBean.price = historyDto.getPrice() == null ? 0.00 : historyDto.getPrice().doubleValue();
        supplyBean.address = historyDto.getAddress();
        // The time is stored as a millisecond count in text form; it is parsed to a long and then
        // formatted for display.
        supplyBean.timeStr = DateUtils2.formatDateTimeMillis(StringUtils.parseLong(historyDto.getTimeStr()));
        // Certification tags are stored as a JSON array of ColorValueBean entries.
        List<ColorValueBean> temp = JsonUtil.fromJsonArray(historyDto.getTagTypeNames(), ColorValueBean.class);
        // -1 means no tag is marked for removal.
        int removeInt = -1;

        // Tags containing "实名" are marked for removal; the others get a logo by the first keyword
        // that matches, in the order tested. For example, ["实名认证", "企业认证"] gives removeInt 0 and
        // company.png for the second tag, so one tag is left. If several tags contain "实名", only
        // the last one is removed.
        for (int i = 0; i < temp.size(); i++) {
            ColorValueBean colorValue= temp.get(i);
            if(colorValue.value.contains("实名")){
                removeInt=i;
            }else if(colorValue.value.contains("企业")){
                colorValue.logo ="company.png";
            }else if(colorValue.value.contains("实人")){
                colorValue.logo = "personal.png";
            }else if(colorValue.value.contains("买家保障")){
                colorValue.logo = "buy_protect.png";
            }
        }

        // Removing after the loop keeps the indexes stable while iterating.
        if(removeInt != -1){
            temp.remove(removeInt);
        }
        supplyBean.certifitionTag=temp;



        return   supplyBean;
    }

    private  void  initSimilarList(){
        // Inflated with no parent because the adapter places it as a header view.
        View headView = LayoutInflater.from(this).inflate(R.layout.supply_similar_list_head, null, false);
        // Wrapping the header in a view holder lets initSupplyView fill it the same way it fills a
        // list row.
        BaseViewHolder2 holder = new BaseViewHolder2(headView);

        TextView tvDate = headView.findViewById(R.id.tv_historyvisit_date);
        tvDate.setText("相似货品");

        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplyBean>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<SupplyBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                    SupplyBean supplyBean = adapter.getItem(position);
                    SupplyUtil.gotoSupplyDetail(SupplySimilarityActivity.this, String.valueOf(supplyBean.supplyId));
                }
          });


          // The JSON record takes precedence; when neither source is set, supplyId stays 0 and the
          // header keeps its layout defaults.
          if(collectItem!=null) {
              supplyId=collectItem.supplyId;
              HomeBuyingUtil.initSupplyView(this, holder, collectItem);
        }else if (historyDto!=null){
              supplyId=historyDto.getSupplyId();
              HomeBuyingUtil.initSupplyView(this, holder, toSupplyBean(historyDto));
        }

        // Called unconditionally; the zero-id guard inside decides whether a request is made.
        loadSimilarSupplies();
    }

    private void loadSimilarSupplies(){
        if(supplyId==0){
            return;
        }
        // The only request parameter is the current listing's id.
        Map<String, Object> map = new HashMap<>();
        map.put("supplyId", supplyId);
        // The network call runs on the io scheduler, and the result is delivered on the main
        // thread because it updates the adapter.
        RequestManager.getInstance()
                .createRequestService(SearchApiService.class)
                .supplylike(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<SupplyBean>>(RequestTag.MY_SUPPLY_INFO_NEW.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // After the base failure handling, the loading indicator is hidden.
                        super.onFail(errCode, errMsg);
                        SupplySimilarityActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<SupplyBean> similarSupplies) {

                        // A null or empty result leaves the adapter unchanged, so only the header
                        // is shown.
                        if (similarSupplies != null && similarSupplies.size() > 0) {

                            adapter.setNewData(similarSupplies);
                        }
                    }
                });
    }




    @Override
    protected void initHnToolbar() {
        // A fresh config with this screen's title and menu flags is assigned before handing off to
        // the base toolbar setup.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.supply_similarity_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;

        super.initHnToolbar();
    }
}
