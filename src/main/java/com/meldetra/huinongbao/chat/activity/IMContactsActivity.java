/*
 * Lets the user pick a recent IM contact, optionally filtered by keyword, and returns that
 * contact's id to the caller. The keyword comes from the launching intent or from the search box.
 * loadContacts fetches the recent contacts from the NIM SDK while none are cached and keeps them
 * in contacts; later searches filter that cached list through ImSessionHelper.filterByName. A tap
 * on a row strips the ServerUrls keys from the contact id, returns it as the Forwarding_hnUserID
 * extra with RESULT_OK, and finishes.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.RecentContactAdapter;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.pulltorefresh.SwipeMenuListView;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class IMContactsActivity extends BaseActivity
  {
    /**
     * Extra key for the initial search keyword; buildIntent writes it and getIntentData reads it.
     */
    private static final String EXTRA_SEARCH_KEYWORD = "SEARCH_KEYWORD";
    private RecentContactAdapter adapter;
    /**
     * contacts caches the list returned by the SDK, and searchResults holds the output of the last
     * filter.
     */
    private List<RecentContact> contacts = new ArrayList<>();
    private List<RecentContact> searchResults = new ArrayList<>();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_search)
    ClearableSearchIconEditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_searchLayout)
    LinearLayout llSearchLayout;
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;
    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    /**
     * Stays null until it is set from the intent or from a search.
     */
    private String keyword;

    public static Intent buildIntent(Context context, String keyword)
      {
        Intent intent = new Intent(context, IMContactsActivity.class);
        intent.putExtra(EXTRA_SEARCH_KEYWORD, keyword);
        return intent;
      }

    private void getIntentData()
      {
        // The keyword is read only when the extra is present, so otherwise it stays null.
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_SEARCH_KEYWORD) != null)
          {
            keyword = getIntent().getStringExtra(EXTRA_SEARCH_KEYWORD);
          }
      }

    private void initView()
      {
        // Fills in the search box and places the cursor after the keyword.
        if (!StringUtils.isEmpty(keyword))
          {
            editSearch.setText(StringUtils.toSafeString((Object) keyword));
            editSearch.setSelection(StringUtils.toSafeString((Object) keyword).length());
          }
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
          {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
              {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                  {
                    keyword = editSearch.getText().toString().trim();
                    loadContacts();
                  }
                // Returning true consumes every editor action, not only search.
                return true;
              }
          });
        // The no-data panel is set up once here because it only ever reports a search with no
        // match.
        noDataIcon.setImageResource(R.drawable.error_search);
        noDataTipOne.setText("抱歉，没有找到您要的内容");
        noDataTipTwo.setText("换个更精准的关键词试试");
        btnNoData.setText("");
        btnNoData.setVisibility(View.GONE);
        // The adapter starts on the contacts list, which is still empty here; updateContacts later
        // supplies the results to show.
        adapter = new RecentContactAdapter(IMContactsActivity.this, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
          {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
              {
                RecentContact recentContact = adapter.getItem(position);
                // Taps on rows with no item or no contact id are ignored.
                if (recentContact == null || recentContact.getContactId() == null)
                  {
                    return;
                  }
                // Trims the contact id and removes every occurrence of ServerUrls.hnwKey and
                // ServerUrls.proxyKey to get the id handed back to the caller.
                String targetId = StringUtils.toSafeString((Object) recentContact.getContactId()).trim().replace(ServerUrls.hnwKey, "").replace(ServerUrls.proxyKey, "");
                Intent intent = new Intent();
                intent.putExtra("Forwarding_hnUserID", targetId);
                setResult(RESULT_OK, intent);
                IMContactsActivity.this.finish();
              }
          });
      }

    private void showNoData(boolean isShowNoData)
      {
        if (isShowNoData)
          {
            layNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
          }
        else
          {
            layNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
          }
      }

    /**
     * Filters the cached contacts by keyword, then shows either the matches or the no-data panel,
     * and ends the loading indicator in both cases.
     */
    private void filterContacts()
      {
        searchResults = ImSessionHelper.filterByName(contacts, keyword);
        if (searchResults != null && searchResults.size() > 0)
          {
            showNoData(false);
            adapter.updateContacts(searchResults);
          }
        else
          {
            showNoData(true);
          }
        hideLoading();
      }

    /**
     * The SDK is queried only while the cache is empty. Once contacts has entries, every later
     * search filters locally and never fetches again.
     */
    public void loadContacts()
      {
        showLoading(true);
        if (contacts != null && contacts.size() > 0)
          {
            filterContacts();
          }
        else
          {
            ImSessionHelper.queryAllRecentContacts(new RequestCallbackWrapper<List<RecentContact>>()
              {
                // onResult does nothing; results are handled in onSuccess and onFailed.
                @Override
                public void onResult(int code, List<RecentContact> result, Throwable exception)
                  {
                  }

                @Override
                public void onSuccess(List<RecentContact> recentContactList)
                  {
                    // Caches the returned list. An empty keyword shows every contact, and any
                    // other keyword goes through filterContacts.
                    contacts = recentContactList;
                    if (StringUtils.isEmpty(keyword))
                      {
                        if (contacts != null && contacts.size() > 0)
                          {
                            showNoData(false);
                            adapter.updateContacts(contacts);
                          }
                        else
                          {
                            showNoData(true);
                          }
                      }
                    else
                      {
                        filterContacts();
                      }
                    hideLoading();
                  }

                @Override
                public void onFailed(int code)
                  {
                    // Clearing the cache makes the next loadContacts query the SDK again. The list
                    // view is left visible rather than the no-data panel.
                    if (contacts != null)
                      {
                        contacts.clear();
                      }
                    hideLoading();
                    showNoData(false);
                  }
              });
          }
      }

    @OnClick(R.id.tv_search)
    public void onViewClicked()
      {
        // Follows the same path as the IME search action.
        keyword = editSearch.getText().toString().trim();
        loadContacts();
      }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_contacts);
        ButterKnife.bind(this);
        // The keyword must be read before initView fills in the box, and the views must be bound
        // before either step.
        getIntentData();
        initView();
        loadContacts();
      }

  }
