/*
 * Extends the message input panel with four extra strips, all built from initSubLayout: a
 * horizontal row of server-loaded recommendation tags that open links, a horizontal row of
 * quick-menu actions, a list of canned questions matched against typed text, and a two-level
 * service evaluation picker. Callers fill them through loadRecommendMenus, setRelationEnabled,
 * showQuickMenus and showEvaluationMenus. The two network loads run on the request thread pool and
 * apply their results on the main thread. Typed text is matched only after
 * setRelationEnabled(true) and a non-empty reply fetch, and quick-menu actions get request seeds
 * so onActivityResult can route results back to them.
 */
package com.meldetra.huinongbao.chat.input.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.IMEvaluationMenuBean;
import com.meldetra.huinongbao.chat.model.bean.IMTagMenuDetailsBean;
import com.meldetra.huinongbao.chat.model.bean.QuestionReplyBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EvaluationMenuEvent;
import com.meldetra.huinongbao.core.event.EvaluationReasonEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.widget.HeightLinearLayoutManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天面板
 */

public class ChatRecommendPanel extends MsgInputPanel {
    /**
     * 是否显示表情布局的存储键
     */
    public static final String SHOW_EMOJI_LAYOUT_KEY = "showEmojiLayout";


    /**
     * 推荐菜单
     */
    private BaseQuickAdapter2<IMTagMenuDetailsBean, BaseViewHolder2> recommendTagAdapter;

    /**
     * 快捷菜单
     */
    private BaseQuickAdapter2<BaseAction, BaseViewHolder2> quickMenuAdapter;


    /**
     * 关联词库是否可用标志位
     */
    private boolean relationEnabled;

    /**
     * 关联词库
     */
    private List<QuestionReplyBean> relationReplies;

    /**
     * 关键词适配器
     */
    private BaseQuickAdapter2<QuestionReplyBean, BaseViewHolder2> relationAdapter;

    /**
     * Each view below is looked up by id in initSubLayout or initViews and stays null when the
     * root view lacks that id.
     */
    protected LinearLayout recommendMenuLayout;
    protected RecyclerView recommendMenuList;
    protected RecyclerView quickMenuList;
    protected RecyclerView relationList;

    protected RelativeLayout evaluationLayout;
    protected View evaluationCloseButton;
    protected TextView evaluationTitle;
    protected HnUIRoundButton evaluationSubmitButton;
    protected RecyclerView evaluationList;
    /**
     * Created only when both the evaluation layout and its list exist; it holds the top-level
     * menus first and, after a type-0 pick, that menu's child reasons.
     */
    private BaseQuickAdapter2<IMEvaluationMenuBean, BaseViewHolder2> evaluationAdapter;


    public ChatRecommendPanel(ChatPanelHost container, View rootView, List<BaseAction> actions, boolean enabled) {
        super(container, rootView, actions, enabled);
    }

    /**
     * Same as the four-argument constructor with enabled set to true.
     */
    public ChatRecommendPanel(ChatPanelHost container, View rootView, List<BaseAction> actions) {
        this(container, rootView, actions, true);
    }

    /**
     * Each strip is wired only if its view is found, so a layout without some of these ids still
     * works; the evaluation picker is set up last through initViews.
     */
    @Override
    protected void initSubLayout() {


        // Only afterTextChanged acts, so matching sees the full text after each edit, including
        // programmatic setText calls.
        setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug("关联词库", "用户输入的内容：" + inputText.getText().toString());
                // Matching is skipped until setRelationEnabled(true) has been called.
                if (relationEnabled) {
                    // 关联词库
                    matchRelationKeywords(inputText.getText().toString());
                }
            }
        });

        recommendMenuLayout = rootView.findViewById(R.id.ll_imRecommendMenu);
        recommendMenuList = rootView.findViewById(R.id.rv_recommendMenuList);

        if (null != recommendMenuList) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(sessionContext.activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recommendMenuList.setLayoutManager(layoutManager);

            // Tag names pass through toStringSafe first, so a null name is not handed to
            // toDisplayText.
            recommendTagAdapter = new BaseQuickAdapter2<IMTagMenuDetailsBean, BaseViewHolder2>(R.layout.item_im_recommend_menu_tag) {
                @Override
                protected void convert(BaseViewHolder2 helper, IMTagMenuDetailsBean item) {
                    helper.setText(R.id.tv_tagName, StringUtils.toDisplayText(StringUtils.toStringSafe(item.getName())));
                }
            };

            recommendTagAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<IMTagMenuDetailsBean>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<IMTagMenuDetailsBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                    // Opens the link of the tapped tag's page, taken from the adapter's current
                    // data at that position.
                    RedirectActivityUtil.redirectActivity(sessionContext.activity,
                            adapter.getData().get(position).getTagPage().getLinkUrl());
                }
            });

            recommendMenuList.setAdapter(recommendTagAdapter);
        }

        //快捷回复
        quickMenuList = rootView.findViewById(R.id.rv_menus);

        if (null != quickMenuList) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(sessionContext.activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            quickMenuList.setLayoutManager(layoutManager);

            quickMenuAdapter = new BaseQuickAdapter2<BaseAction, BaseViewHolder2>(R.layout.item_im_quick_menu_tag) {
                @Override
                protected void convert(BaseViewHolder2 helper, BaseAction item) {
                    helper.setText(R.id.tv_tagName, item.getTitleResId());
                }
            };


            // Tapping a chip runs the action itself; actions must already have their container set
            // by showQuickMenus.
            quickMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                BaseAction action = adapter.getItem(position);

                if (action != null) {
                    action.perform();
                }
            });

            quickMenuList.setAdapter(quickMenuAdapter);


        }


        relationList = rootView.findViewById(R.id.rv_relation);
        if (null != relationList) {
            // The list gets a HeightLinearLayoutManager with 140dp passed in, and thin dividers
            // with none after the last row.
            relationList.setLayoutManager(new HeightLinearLayoutManager(sessionContext.activity, UiUtil.dpToPx(140.0f)));
            relationList.addItemDecoration(DividerBuilder.with(sessionContext.activity)
                    .color(ContextCompat.getColor(sessionContext.activity, R.color.divide_line))
                    .size(UiUtil.dpToPx(0.5f))
                    //隐藏最后一条
                    .hideLastDivider()
                    .build());

            relationAdapter = new BaseQuickAdapter2<QuestionReplyBean, BaseViewHolder2>(R.layout.item_im_relation) {
                @Override
                protected void convert(BaseViewHolder2 helper, QuestionReplyBean item) {
                    // Each reply stores its content as JSON; the question text q is parsed from it
                    // on every bind, and a parse that yields null leaves the row's text unset.
                    QuestionReplyBean.ContentBean contentBean = JsonUtil.fromJson(item.getContent(), QuestionReplyBean.ContentBean.class);

                    if (null != contentBean) {
                        // Keywords found in the typed text by matchRelationKeywords are drawn in
                        // the highlight colour within the question.
                        helper.setText(R.id.tv_value, StringUtils.highlightKeywords(StringUtils.toStringSafe(contentBean.getQ()),
                                item.getRelationKeywords(), ContextCompat.getColor(sessionContext.activity, R.color.green_39bf3e)));
                    }
                }
            };

            relationAdapter.setOnItemClickListener((adapter, view, position) -> {
                QuestionReplyBean.ContentBean contentBean = JsonUtil.fromJson(adapter.getData().get(position).getContent(), QuestionReplyBean.ContentBean.class);
                if (null != contentBean && !StringUtils.isEmpty(contentBean.getQ())) {
                    // The question text itself is sent as a chat message, and the input is
                    // cleared; that clear fires the watcher with an empty string, which returns
                    // early.
                    IMMessage textMessage = createTextMessage(contentBean.getQ());
                    sessionContext.proxy.sendMessage(textMessage);
                    if (null != inputText) {
                        inputText.setText("");
                    }
                }

                // The list is hidden on every tap, even when the content has no question to send.
                relationList.setVisibility(View.GONE);

            });

            relationList.setAdapter(relationAdapter);

        }

        // Must run after the fields above, and builds the evaluation picker.
        initViews();

    }

    // 文本框插入文本
    public void insertText(String text) {
        if (null != inputText) {
            // Appends to whatever is already typed rather than inserting at the cursor, then moves
            // the cursor to the end.
            inputText.setText(inputText.getText() + StringUtils.toStringSafe(text));
            inputText.setSelection(StringUtils.toStringSafe(inputText.getText()).length());
        }
    }


    /**
     * 文本匹配
     */
    private void matchRelationKeywords(String inputText) {
        // Empty input returns at once and leaves the relation list showing whatever it showed
        // before.
        if (StringUtils.isEmpty(inputText)) {
            return;
        }

        // If replies were never loaded, nothing changes on screen.
        if (null != relationReplies && relationReplies.size() > 0) {
            for (int i = 0; i < relationReplies.size(); i++) {
                QuestionReplyBean wordsBean = relationReplies.get(i);

                // Only replies with status 0 take part; their match list is rebuilt from scratch
                // on every edit.
                if (wordsBean.getStatus() == 0) {
                    List<String> relationKeywords = new ArrayList<String>();

                    List<String> keywordList = wordsBean.getKeywordList();
                    if (null != keywordList && keywordList.size() > 0) {
                        for (String words : keywordList) {
                            // Plain substring test: typing "price of urea" against keywords
                            // ["urea", "seed"] gives a match list of ["urea"].
                            if (inputText.contains(words)) {
                                relationKeywords.add(words);
                            }
                        }
                    }

                    wordsBean.setRelationKeywords(relationKeywords);

                    Logger.debug("关联词库", StringUtils.join(",", wordsBean.getRelationKeywords()));
                }
            }

            // Second pass keeps the status-0 replies that matched at least one keyword, in their
            // original order.
            List<QuestionReplyBean> questionReplyBeanList = new ArrayList<QuestionReplyBean>();

            for (int i = 0; i < relationReplies.size(); i++) {
                QuestionReplyBean wordsBean = relationReplies.get(i);

                if (null != wordsBean) {
                    if (wordsBean.getStatus() == 0) {
                        List<String> relationKeywords = relationReplies.get(i).getRelationKeywords();
                        if (null != relationKeywords && relationKeywords.size() > 0) {
                            questionReplyBeanList.add(wordsBean);
                        }
                    }
                }
            }

            // Showing matches hides the evaluation picker so the two do not overlap; no match
            // hides the list.
            if (questionReplyBeanList.size() > 0) {
                relationAdapter.setNewData(questionReplyBeanList);
                relationList.setVisibility(View.VISIBLE);
                hideEvaluationLayout();
            } else {
                relationList.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 消息评价
     */
    public void showEvaluationMenus(List<IMEvaluationMenuBean> list) {
        // A null or empty list leaves the picker hidden or in its current state.
        if (null == list || list.isEmpty()) return;

        if (null != evaluationLayout) {
            evaluationLayout.setVisibility(View.VISIBLE);
            // Resets to the first level: fixed title and no submit button until a reason menu is
            // opened.
            evaluationTitle.setText("请对商家的服务进行评价");
            evaluationSubmitButton.setVisibility(View.GONE);

            evaluationAdapter.setNewData(list);
        }
    }

    /**
     * 显示快捷菜单
     */
    public void showQuickMenus(List<BaseAction> list) {

        // With no session, a finishing activity or no actions, the quick-menu row is hidden
        // instead.
        if (null == sessionContext || sessionContext.activity.isFinishing() || null == list || list.size() <= 0) {

            if (null != quickMenuList) {
                quickMenuList.setVisibility(View.GONE);
            }

            return;
        }

        for (int i = 0; i < list.size(); i++) {
            // Seeds continue after the base panel's actions: with 3 base actions, the first quick
            // menu gets seed 3 and the second 4.
            list.get(i).setRequestSeed(getActions().size() + i); // 初始化菜单的索引
            list.get(i).setContainer(sessionContext);
        }


        if (null != quickMenuList) {
            quickMenuList.setVisibility(View.VISIBLE);
        }

        // Replaces any earlier quick menus; the list object passed in is the one the adapter and
        // onActivityResult then use.
        quickMenuAdapter.setNewData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing is tried only when quick menus are loaded; otherwise the result goes straight to
        // the parent panel.
        if (quickMenuAdapter != null && quickMenuAdapter.getData() != null && quickMenuAdapter.getData().size() > 0) {

            // With quick menus loaded, a result other than RESULT_OK ends here and is not passed
            // to the parent panel.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            List<BaseAction> actionList = quickMenuAdapter.getData();

            // Shifting left 16 then arithmetic right 24 leaves bits 8 to 15: requestCode 0x0305
            // gives 3, and a set bit 15 gives a negative value.
            int index = requestCode << 16 >> 24; // 从requestCode的第8至15位取出菜单序号
            if (index != 0) {
                // With 2 base actions, a decoded value of 3 gives index 0, the first quick menu;
                // values outside the list fall through to the parent.
                index = index - getActions().size() - 1; // 根据打包时的逻辑，重新计算原始的index
                if (index >= 0 && index < actionList.size()) {
                    BaseAction action = actionList.get(index);
                    if (action != null) {
                        // The action receives only the low 8 bits of the request code, e.g. 0x05
                        // from 0x0305.
                        action.onActivityResult(requestCode & 0x0FF, resultCode, data);
                        return;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showEmojiLayoutIfSaved(Context context) {

        // The stored value is read with a default of false and parsed from its string form; a
        // missing key therefore leaves the picker closed.
        Boolean showEmojiLayout = Boolean.parseBoolean(PrefsUtils2.getValue(context, SHOW_EMOJI_LAYOUT_KEY, false).toString());
        if (showEmojiLayout) {
            super.showEmoticonPicker();
        }
    }


    public void loadRecommendMenus() {
        Map<String, Object> header = new HashMap<>();
        // The account id has ServerUrls.hnwKey removed before being sent as hnUserId.
        header.put("hnUserId", StringUtils.toStringSafe(sessionContext.account).replace(ServerUrls.hnwKey, ""));

        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .getUserTagDetails(header)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<IMTagMenuDetailsBean>>(AppConstants.RequestTag.IM_GET_MENU_LIST.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (null != recommendMenuLayout)
                            recommendMenuLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<IMTagMenuDetailsBean> response) {
                        // The tag row is shown only for a non-empty response while the activity is
                        // alive; an empty response or a failure hides it.
                        if (null != sessionContext && !sessionContext.activity.isFinishing() && null != response && response.size() > 0) {
                            if (null != recommendMenuLayout)
                                recommendMenuLayout.setVisibility(View.VISIBLE);

                            recommendTagAdapter.setNewData(response);
                        } else {
                            if (null != recommendMenuLayout)
                                recommendMenuLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void hideQuickPhrases() {
        // The phrase list is looked up on each call and ignored if absent.
        View phraseList = rootView.findViewById(R.id.rv_phraseList);
        if (null != phraseList) {
            phraseList.setVisibility(View.GONE);
        }
    }

    public void hideEvaluationLayout() {
        if (null != evaluationLayout) {
            evaluationLayout.setVisibility(View.GONE);
        }
    }

    public boolean isEvaluationLayoutVisible() {
        return null != evaluationLayout && evaluationLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Disabling only stops matching; loaded replies are kept, and any list already shown stays
     * until the next match or tap.
     */
    public void setRelationEnabled(boolean relationEnabled) {
        this.relationEnabled = relationEnabled;
        if (!relationEnabled) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        // Same account stripping as loadRecommendMenus, sent as targetUserId.
        param.put("targetUserId", StringUtils.toStringSafe(sessionContext.account).replace(ServerUrls.hnwKey, ""));

        RequestManager.getInstance().createRequestService(IMNewApiService.class).listTargetUserAutoMsgs(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<QuestionReplyBean>>(AppConstants.RequestTag.IM_GET_QUESTION_REPLY_LIST.tagName) {
                    @Override
                    public void onSuccess(List<QuestionReplyBean> response) {

                        // An empty response keeps any earlier reply list, and a failure changes
                        // nothing.
                        if (null != response && response.size() > 0) {
                            relationReplies = response;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    @Override
    protected int getEmojiIconRes() {
        return R.drawable.nim_message_button_bottom_emoji_selector;
    }

    @Override
    protected int getTextIconRes() {
        return R.drawable.nim_message_button_bottom_text_selector;
    }

    /**
     * The close, submit and list views are looked up only inside the evaluation layout, so a
     * missing layout leaves them all null.
     */
    private void initViews() {
        evaluationLayout = rootView.findViewById(R.id.rl_evaluation);
        if (evaluationLayout != null) {
            evaluationTitle = evaluationLayout.findViewById(R.id.tv_evaluation_title);
            evaluationCloseButton = evaluationLayout.findViewById(R.id.rl_close);
            evaluationList = evaluationLayout.findViewById(R.id.rcv_evaluation_content);
            evaluationSubmitButton = evaluationLayout.findViewById(R.id.hrb_submit);

            // Closing only hides the picker; selections stay in the menu beans.
            evaluationCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideEvaluationLayout();
                }
            });
            evaluationSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitEvaluation();
                }
            });
            if (evaluationList != null) {
                // Flexbox lets the evaluation chips wrap across rows.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(sessionContext.activity);
                evaluationList.setLayoutManager(layoutManager);

                evaluationAdapter = new BaseQuickAdapter2<IMEvaluationMenuBean, BaseViewHolder2>(R.layout.item_im_evaluation_list) {
                    @Override
                    protected void convert(BaseViewHolder2 helper, IMEvaluationMenuBean item) {
                        helper.setText(R.id.tv_evaluation, item.getMenuContent());
                        helper.setChecked(R.id.ctv_evaluation, item.isChecked());
                    }
                };

                // Each tap flips the tapped menu's checked state before the type is looked at.
                evaluationAdapter.setOnItemClickListener((adapter, view, position) -> {
                    IMEvaluationMenuBean menu = adapter.getItem(position);
                    menu.setChecked(!menu.isChecked());
                    if (menu != null) {
                        // A type-0 menu drills down: its child reasons replace the list, the title
                        // names the choice, submit appears, and an EvaluationReasonEvent is
                        // posted.
                        if (menu.getMenuType() == 0) {
                            evaluationAdapter.setNewData(menu.getChildMenus());
                            evaluationTitle.setText(menu.getMenuContent() + "的理由");
                            evaluationSubmitButton.setVisibility(View.VISIBLE);
                            EventBusHelper.post(new EvaluationReasonEvent());

                        } else {
                            // Other types are reasons, so only a redraw is needed to show the new
                            // check state.
                            evaluationAdapter.notifyDataSetChanged();
                        }
                    }
                });
                evaluationList.setAdapter(evaluationAdapter);
            }
        }
    }

    private void submitEvaluation() {
        // Posts whatever the adapter now holds, normally the child reasons with their checked
        // flags, and leaves the picker open.
        EventBusHelper.post(new EvaluationMenuEvent(evaluationAdapter.getData()));
    }
}
