/*
 * Defines a view that receives two lists, function areas and operations, both taken from nested
 * types of HomeSalerHeaderInfoBean. The presenter declares no methods of its own.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;

import java.util.List;

/** Home seller information module */
public interface HomeSalerInfoContract {

    interface HomeSalerInfoView extends LoadingView {
        void showFunctionAreas(List<HomeSalerHeaderInfoBean.FunctionAreaBean> functionAreaBeans);

        void showOperations(List<HomeSalerHeaderInfoBean.OperationListBean> operationListBeans);
    }

    abstract class HomeSalerInfoPresenter extends BasePresenter<HomeSalerInfoView> {
    }
}
