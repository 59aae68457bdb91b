/*
 * Loads the Mine page configuration from the server and turns it into lists for display.
 * fetchMineConfig hands either the loaded config or a failure message to a callback on the main
 * thread. The two getters pick the function list stored under key "1" or "2" of the new config.
 * parseMineSections expands a JSON function list into a flat list of header and item sections.
 */
package com.meldetra.huinongbao.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.mine.model.bean.FunctionListBean;
import com.meldetra.huinongbao.mine.model.bean.MineConfigBean;
import com.meldetra.huinongbao.mine.model.bean.MineNewConfigBean;
import com.meldetra.huinongbao.mine.model.bean.MineRecyclerviewItemBean;
import com.meldetra.huinongbao.mine.model.bean.MineSection;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineConfigHelper {

    public static void fetchMineConfig(final ConfigCallback callback) {
        MineNewApiService service = RequestManager.getInstance().
                createRequestService(MineNewApiService.class);
        service.getMineNewConfig().subscribeOn(Schedulers.from(RequestManager.getInstance().
                getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<MineNewConfigBean>(
                        AppConstants.RequestTag.GET_MINE_CONFIG.tagName) {

                    @Override
                    public void onSuccess(MineNewConfigBean mineConfigBean) {
                        // A successful response with a null body is reported as a failure with a
                        // fixed message.
                        if (null != mineConfigBean) {
                            if (null != callback) {
                                callback.onConfigLoaded(mineConfigBean);
                            }
                        } else {
                            if (null != callback) {
                                callback.onFailed("服务器繁忙，请重试!");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // Codes below 500000 go through the base failure handling and reach the
                        // callback with an empty message; higher codes keep their message.
                        // Example: 401 gives an empty message, while 500100 passes its text on.
                        if (errorCode < 500000) {
                            super.onFail(errorCode, errorMessage);
                            errorMessage = "";
                        }
                        if (null != callback) {
                            callback.onFailed(errorMessage);
                        }
                    }
                });
    }

    /**
     * Returns null for a null config and an empty list when no key "1" exists; otherwise it
     * returns the stored list itself, not a copy. functionList must not be null.
     */
    public static List<FunctionListBean> getFirstFunctionList(MineNewConfigBean mineConfigBeans) {
        if (null == mineConfigBeans) {
            return null;
        }
        List<FunctionListBean> list = new ArrayList<>();
        Map<String, List<FunctionListBean>> functionListMap = mineConfigBeans.functionList;
        for (Map.Entry<String, List<FunctionListBean>> entry : functionListMap.entrySet()) {
            if (entry.getKey().equals("1")) {
                list = entry.getValue();
            }
        }
        return list;
    }

    /**
     * The JSON text is parsed into a LinkedHashMap so sections keep the key order of the JSON
     * object. Each entry adds a header section followed by one item per function; each value is
     * turned back into text and parsed as an array. Example: {"a":[x,y],"b":[z]} yields header, x,
     * y, header, z.
     */
    public static List<MineSection> parseMineSections(MineConfigBean bean) {
        if (null == bean) {
            return null;
        }
        String functionList = bean.getFunctionList();
        List<MineSection> mineSections = new ArrayList<>();
        MineSection mineSection;
        LinkedHashMap<String, Object> sectionMap = JSON.parseObject(functionList,
                new TypeReference<LinkedHashMap<String, Object>>() {
                });
        for (Map.Entry<String, Object> entry : sectionMap.entrySet()) {
            Object sectionItems = entry.getValue();
            mineSection = new MineSection(true, "");
            mineSections.add(mineSection);
            List<FunctionListBean> functionListBeen = JsonUtil.
                    fromJsonArray(String.valueOf(sectionItems), FunctionListBean.class);
            mineSections.addAll(toSectionItems(functionListBeen));
        }
        return mineSections;
    }

    /**
     * Same lookup as getFirstFunctionList, for key "2".
     */
    public static List<FunctionListBean> getSecondFunctionList(MineNewConfigBean mineConfigBeans) {
        if (null == mineConfigBeans) {
            return null;
        }
        List<FunctionListBean> list = new ArrayList<>();
        Map<String, List<FunctionListBean>> functionListMap = mineConfigBeans.functionList;
        for (Map.Entry<String, List<FunctionListBean>> entry : functionListMap.entrySet()) {
            if (entry.getKey().equals("2")) {
                list = entry.getValue();
            }
        }
        return list;
    }


    /**
     * Each function becomes a non-header section whose t holds an item bean with the id, icon URL,
     * jump link as click tag, name and subtitle. entities must not be null.
     */
    private static List<MineSection> toSectionItems(List<FunctionListBean> entities) {

        List<MineSection> sections = new ArrayList<>();
        for (FunctionListBean mehomeChild : entities) {
            MineSection section = new MineSection(false, "");
            MineRecyclerviewItemBean eachSubItemBean = new MineRecyclerviewItemBean();
            eachSubItemBean.setId(mehomeChild.getId());
            eachSubItemBean.setImgResourceUrl(mehomeChild.getMenuIcon());
            eachSubItemBean.setClickTag(mehomeChild.getJumpLink());
            eachSubItemBean.setItemContent(mehomeChild.getMenuName());
            eachSubItemBean.setTipsDetail(mehomeChild.getSubTitle());
            section.t = eachSubItemBean;
            sections.add(section);
        }
        return sections;
    }


    /**
     * Both methods are called on the main thread, where fetchMineConfig observes its result.
     */
    public interface ConfigCallback {
        void onConfigLoaded(MineNewConfigBean mineConfigBean);

        void onFailed(String msg);
    }

}
