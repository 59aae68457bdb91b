/*
 * Lists qualification records that still need to be submitted, in a pull-to-refresh RecyclerView
 * with an empty-state message. The host does the loading: a pull or the automatic refresh asks a
 * MyQualificationsActivity host to reload, and the results arrive through setSubmitList. Tapping a
 * child view in a row hands that record's category, breed and qualification ids to
 * QualificationGuard, which decides where to go next.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.MyQualificationAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.helper.QualificationGuard;
import com.meldetra.huinongbao.mine.activity.MyQualificationsActivity;
import com.meldetra.huinongbao.mine.model.bean.QualificationNewResponseBean;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SubmitQualificationsFragment extends BaseFragment {


    private MyQualificationAdapter adapter;
    /**
     * Set only by setSubmitList, and only once the views exist, so it is still null when initView
     * first passes it to the adapter.
     */
    private List<QualificationNewResponseBean.AuditingBean> submitList;
    private View rootView;
    private HnErrorLayout errorLayout;

    public SubmitQualificationsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflated once and reused. On reuse the cached view is removed from its old parent,
        // because a view can belong to only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_qualifications, container, false);

            initView();

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView() {
        RecyclerView rv_content = rootView.findViewById(R.id.rv_content);
        errorLayout = rootView.findViewById(R.id.hnErrorLayout);

        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyQualificationAdapter();

        errorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, null,
                getString(R.string.no_qualifications_to_submit));
        // Hidden at the start. Only setSubmitList makes it visible, when a null or empty list
        // arrives.
        errorLayout.setVisibility(View.GONE);

        rv_content.setAdapter(adapter);
        adapter.setNewData(submitList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<QualificationNewResponseBean.AuditingBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<QualificationNewResponseBean.AuditingBean,
                    ? extends BaseViewHolder2> adapter, View view, int position) {

                // The host activity must be a BaseActivity, or the cast below throws. The cate and
                // breed ids are wrapped as Long and turned into strings before they are handed on.
                QualificationNewResponseBean.AuditingBean auditingBean = adapter.getItem(position);

                QualificationGuard.checkQualificationAndNavigate((BaseActivity) getActivity(),
                       StringUtils.valueOf(Long.valueOf(auditingBean.getCateId())),
                        StringUtils.valueOf(Long.valueOf(auditingBean.getBreedId())),
                        auditingBean.getQualificationId());
            }
        });

        final HnSwipeRefreshLayout refreshLayout = (HnSwipeRefreshLayout) rootView.findViewById(
                R.id.hn_swipe_refresh_container);

        refreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {

                // The spinner is stopped right away rather than when data arrives. A host other
                // than MyQualificationsActivity gets no reload request.
                refreshLayout.setRefreshing(false);

                FragmentActivity activity = getActivity();
                if (activity instanceof MyQualificationsActivity) {
                    ((MyQualificationsActivity) activity).loadQualifications();
                }
            }
        });

        refreshLayout.autoRefresh();

    }

    public void setSubmitList(List<QualificationNewResponseBean.AuditingBean> submitList) {
        // Calls made before onCreateView has built the views are dropped entirely, including the
        // list itself, so the host must resend the data after creation.
        if (errorLayout == null) {
            return;
        }
        if(submitList != null && submitList.size() > 0){
            errorLayout.setVisibility(View.GONE);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
        }
        this.submitList = submitList;
        if (adapter != null) {
            adapter.setNewData(this.submitList);
        }
    }
}
