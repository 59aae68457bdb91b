/*
 * Holds the release-supply screen's state in MutableLiveData fields and fills them from gateway
 * requests made through RequestManager, with RxSchedulers supplying the request transformer. Each
 * loader posts its result, or a fallback on failure, to one field, so the screen reacts by
 * observing the fields rather than reading return values. Sensitive-word checking runs in two
 * steps. First, checkAdvancedEdits builds one check param for each non-empty new key or value.
 * Then checkBlackWords sends those params, writes the matched words back into the same
 * AdvancedEditBean list and posts pass or fail to blackWordsCheckPassed. All values go out through
 * postValue, which may be called from any thread.
 */
package com.meldetra.huinongbao.supply.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.supply.bean.AdvancedEditBean;
import com.meldetra.huinongbao.supply.bean.RequestContentsCheckParam;
import com.meldetra.huinongbao.supply.bean.SupplyAdvancedEditBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布供应数据管理的ViewModel
 */
public class ReleaseSupplyViewModel {

    /**
     * 用户在敏感词提示框中选择继续发布
     */
    public MutableLiveData<Boolean> continueRelease = new MutableLiveData<>();
    /**
     * 属性信息
     */
    public MutableLiveData<String> attrInfo = new MutableLiveData<>();
    /**
     * 规格
     */
    public MutableLiveData<List<SupplySpecificDTO>> specificList = new MutableLiveData<>();
    /**
     * 高级编辑
     */
    public MutableLiveData<List<AdvancedEditBean>> advancedEditList = new MutableLiveData<>();
    /**
     * 违禁词
     */
    public MutableLiveData<List<String>> keywordList = new MutableLiveData<>();
    /**
     * 敏感词检测是否通过
     */
    public MutableLiveData<Boolean> blackWordsCheckPassed = new MutableLiveData<>();
    /**
     * 高级编辑
     */
    public MutableLiveData<SupplyAdvancedEditBean> advancedEditBean = new MutableLiveData<>();

    /**
     * 加载属性信息
     */
    public void loadAttrInfo(Long cateId, Long breedId) {
        // A missing or non-positive cateId skips the request entirely, so attrInfo receives no new
        // value in that case.
        if (cateId == null || cateId <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        // breedId is optional; when it is null or not positive, the request is scoped by category
        // alone.
        if (breedId != null && breedId > 0) {
            params.put("breedId", breedId);
        }
        params.put("typeId", "10");
        // The observer is tagged with CATEGORY_QUERY_ATTR_INFO, and both outcomes post to
        // attrInfo.
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).getAttributeByTypeCateBreed(params).compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CATEGORY_QUERY_ATTR_INFO.tagName) {
            @Override
            public void onFail(int code, String msg) {
                // Failure posts an empty string rather than nothing, so an observer always gets a
                // value and can read "" as no attribute data.
                attrInfo.postValue("");
            }

            @Override
            public void onSuccess(String data) {
                attrInfo.postValue(data);
            }
        });
    }

    /**
     * 保存高级编辑数据
     */
    public void saveAdvancedEdits(List<AdvancedEditBean> lists) {
        // Rows whose key or value is empty are removed from the caller's own list through the
        // iterator, which avoids ConcurrentModificationException during traversal; for example,
        // [("产地","山东"), ("规格","")] keeps only the first row.
        Iterator<AdvancedEditBean> iterator = lists.iterator();
        while (iterator.hasNext()) {
            AdvancedEditBean bean = iterator.next();
            if (TextUtils.isEmpty(bean.editKey) || TextUtils.isEmpty(bean.editValue)) {
                iterator.remove();
            }
        }
        // The wrapper holds a reference to the filtered list itself, alongside the form that
        // transformKeepData derives from it.
        SupplyAdvancedEditBean bean = new SupplyAdvancedEditBean();
        bean.lists = lists;
        bean.optionalAttrs = bean.transformKeepData(lists);
        advancedEditBean.postValue(bean);
    }

    /**
     * Loads specification definitions for a category; a null or blank cateId is left out of the
     * parameters instead of stopping the request, unlike loadAttrInfo.
     */
    public void loadSpecifics(String cateId) {
        Map<String, String> params = new HashMap<>();
        if (cateId != null && cateId.trim().length() > 0) {
            params.put("cateId", cateId);
        }
        params.put("required", "0");
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).listSpecificationsByCateId(params).compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<List<SupplySpecificDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_ATTR.tagName) {
            @Override
            public void onFail(int code, String msg) {
                // super.onFail runs the base observer's failure handling first; observers of
                // specificList then receive null as the failure signal.
                super.onFail(code, msg);
                specificList.postValue((List<SupplySpecificDTO>) null);
            }

            @Override
            public void onSuccess(List<SupplySpecificDTO> data) {
                specificList.postValue(data);
            }
        });
    }

    /**
     * 进行高级编辑敏感词检测，检测新增参数部分
     */
    public void checkAdvancedEdits(Context activity, Long cateId, List<AdvancedEditBean> lists) {
        // Only rows with a null specificId are checked. Each such row's key and value become
        // separate params tagged "editKey-" or "editValue-" plus the row index, so row 2 yields
        // "editKey-2" and "editValue-2", which checkBlackWords later splits to find the row again.
        List<RequestContentsCheckParam> params = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).specificId == null) {
                //只对新增参数做检测处理
                //key值检测
                if (!TextUtils.isEmpty(lists.get(i).editKey)) {
                    params.add(buildContentParam(cateId, "editKey-" + i, lists.get(i).editKey));
                }
                //value值检测
                if (!TextUtils.isEmpty(lists.get(i).editValue)) {
                    params.add(buildContentParam(cateId, "editValue-" + i, lists.get(i).editValue));
                }
            }
        }
        // The same list is passed on so matched words can be stored on its rows; if no row
        // produced a param, checkBlackWords passes at once.
        checkBlackWords(activity, lists, params);
    }

    /**
     * 构建检验参数
     */
    public RequestContentsCheckParam buildContentParam(Long cateId, String tag, String content) {
        // The tag goes through String.valueOf, so a null tag would become the text "null"; the
        // content goes through StringUtils.toSafeString.
        RequestContentsCheckParam param = new RequestContentsCheckParam();
        param.setCateId(cateId);
        param.setTypes("1,2,3");
        param.setContent(StringUtils.toSafeString((Object) content));
        param.setTag(String.valueOf(tag));
        return param;
    }

    /**
     * 检测敏感词
     */
    public void checkBlackWords(Context context, List<AdvancedEditBean> lists, List<RequestContentsCheckParam> params) {
        // With no params, the check is posted as passed without any request.
        if (params != null && params.size() > 0) {
            Map<String, Object> contentsMap = new HashMap<>();
            contentsMap.put("contents", params);
            // Category and breed come from the static getters on ReleaseSupplyPageActivity, not
            // from the cateId inside each param, and each is added only when non-empty.
            String cateId = ReleaseSupplyPageActivity.getCurrentCateId();
            if (!StringUtils.isEmpty(cateId)) {
                contentsMap.put("cateId", cateId);
            }
            String breedId = ReleaseSupplyPageActivity.getCurrentBreedId();
            if (!StringUtils.isEmpty(breedId)) {
                contentsMap.put("breedId", breedId);
            }
            RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).checkContents(contentsMap).compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName) {
                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    blackWordsCheckPassed.postValue(false);
                }

                @Override
                public void onSuccess(String data) {
                    // An empty response body returns without posting to blackWordsCheckPassed, so
                    // that call produces no result for observers.
                    if (StringUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject rootObject = null;
                    try {
                        rootObject = new JSONObject(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (rootObject != null) {
                        // 敏感词检测正常
                        Map<String, Object> keywordsMap = new HashMap<>();
                        // Tags are collected as map keys, so a duplicated tag is looked up in the
                        // response only once.
                        for (RequestContentsCheckParam param : params) {
                            keywordsMap.put(param.getTag(), null);
                        }

                        List<String> warningWords = new ArrayList<>();
                        boolean isValidate = true;
                        boolean isBlack = false;
                        for (String key : keywordsMap.keySet()) {
                            // The response is read as a JSON object keyed by tag, and each value
                            // is parsed as an array of BlackWordBean; any tag whose parsed list is
                            // non-empty fails the whole check.
                            List<BlackWordBean> beans = JsonUtil.fromJsonArray(rootObject.optString(key), BlackWordBean.class);
                            if (beans != null && beans.size() > 0) {
                                List<String> words = new ArrayList<>();
                                isValidate = false;
                                for (BlackWordBean bean : beans) {
                                    // Word types 2 and 3 set isBlack and are also gathered into
                                    // warningWords, while every matched word of any type goes into
                                    // words.
                                    if (bean.wordType == 2 || bean.wordType == 3) {
                                        //禁词
                                        warningWords.add(bean.keyword);
                                        isBlack = true;
                                    }
                                    words.add(bean.keyword);
                                }
                                // Tags without "desc" are treated as row tags: "editValue-3"
                                // splits into ["editValue", "3"], so row 3 of lists receives the
                                // words. Tags containing "desc" post to keywordList instead.
                                if (!key.contains("desc")) {
                                    String[] keys = key.split("-");
                                    if (keys != null && keys.length > 0) {
                                        lists.get(Integer.valueOf(keys[1])).keywords = words;
                                    }
                                } else {
                                    keywordList.postValue(words);
                                }
                            }
                        }
                        // Any match fails the check and republishes the updated list. Banned words
                        // only show a toast, while purely sensitive words open the dialog that
                        // lets the user continue.
                        if (!isValidate) {
                            advancedEditList.postValue(lists);
                            if (isBlack) {
                                ToastUtils.showToast(context, "存在违禁词！");
                            } else {
                                showBlackWordsWarning(context);
                            }
                            blackWordsCheckPassed.postValue(false);
                        } else {
                            blackWordsCheckPassed.postValue(true);
                        }
                    } else {
                        //解析失败
                        blackWordsCheckPassed.postValue(false);
                    }
                }
            });
        } else {
            blackWordsCheckPassed.postValue(true);
        }
    }

    /**
     * Maps each attribute's fieldId to its fieldName in input order, storing a null fieldId under
     * -1L. A repeated id keeps its first position but takes the last name. Null or empty input
     * returns null, not an empty map.
     */
    public Map<Long, String> toFieldNameMap(List<SupplySpecificDTO.SupplySpecificAttrDTO> supplySpecificAttrDTOList) {
        if (supplySpecificAttrDTOList != null && supplySpecificAttrDTOList.size() > 0) {
            Map<Long, String> fieldNameMap = new LinkedHashMap<>();
            for (SupplySpecificDTO.SupplySpecificAttrDTO attrDTO : supplySpecificAttrDTOList) {
                fieldNameMap.put(attrDTO.getFieldId() == null ? -1L : attrDTO.getFieldId().longValue(), attrDTO.getFieldName());
            }
            return fieldNameMap;
        }
        return null;
    }

    /**
     * 敏感词提示
     */
    public void showBlackWordsWarning(Context context) {
        // The right button posts true to continueRelease. The left button calls the empty
        // onCancel, so it posts nothing.
        ButtonDialog.createTwoButtonFull(context, "提示", "货品描述中含敏感词可能涉嫌违反平台管理规则或其他法律法规，请修改后再试，如不修改，平台会对该敏感词做隐藏处理", "返回修改", "继续发布", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                onCancel();
            }

            @Override
            public void onClickRightButton() {
                //发布
                continueRelease.postValue(true);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

}
