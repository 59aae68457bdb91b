/*
 * Shows one list of qualification records, either those under review or those already reviewed, in
 * a pull-to-refresh RecyclerView with an empty-state layout. The host does the loading when it is
 * a MyQualificationsActivity: a pull or the automatic refresh asks it to reload, and the results
 * come back through setAuditingData. setInAuditing must be called before the view is first built,
 * because initView reads it only once to pick the empty-state message.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.AuditedQualificationAdapter2;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.mine.activity.MyQualificationsActivity;
import com.meldetra.huinongbao.mine.model.bean.QualificationNewResponseBean;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.List;

public class AuditingQualificationsFragment extends BaseFragment {

    /**
     * Picks the empty-state text. It is read only in initView, so a later change does not update
     * the message already shown.
     */
    private boolean inAuditing;
    private AuditedQualificationAdapter2 adapter;
    private View rootView;
    private HnErrorLayout errorLayout;

    public AuditingQualificationsFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The inflated view is kept when the view is recreated, so the list and adapter survive.
        // On reuse it is detached from its old parent, because a view that still has a parent
        // cannot be added to a new container.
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
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        rv_content.setHasFixedSize(true);

        adapter = new AuditedQualificationAdapter2();

        errorLayout = rootView.findViewById(R.id.hnErrorLayout);

        errorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, null,
                getString(inAuditing?R.string.no_qualifications_in_auditing:R.string.no_qualifications_audited));

        rv_content.setAdapter(adapter);

        final HnSwipeRefreshLayout refreshLayout = (HnSwipeRefreshLayout) rootView.findViewById(
                R.id.hn_swipe_refresh_container);

        refreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {

                // The spinner is stopped at once rather than when data arrives. With a host other
                // than MyQualificationsActivity the pull does nothing else.
                refreshLayout.setRefreshing(false);

                FragmentActivity activity = getActivity();
                if (activity instanceof MyQualificationsActivity) {
                    ((MyQualificationsActivity) activity).loadQualifications();
                }
            }
        });

        refreshLayout.autoRefresh();
    }

    public void setAuditingData(boolean inAuditing, List<QualificationNewResponseBean.AuditingBean> auditingList) {
        // Data sent before onCreateView has built the views is dropped, not kept, so the host must
        // call this again after creation.
        if (errorLayout == null) {
            return;
        }
        // A null or empty list shows the empty-state layout, and the adapter still receives that
        // list. The inAuditing argument goes only to the adapter; it does not change the field
        // that chose the empty message.
        if(auditingList != null && auditingList.size() > 0){
            errorLayout.setVisibility(View.GONE);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setAuditing(inAuditing);
            adapter.setNewData(auditingList);
        }
    }

    public void setInAuditing(boolean inAuditing) {
        this.inAuditing = inAuditing;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
