/*
 * Declares the MVP contract for choosing a category or breed. The view shows and hides a loading
 * state and receives first-level category, sub-category and breed lists. The presenter loads them
 * by a category id, and sub-categories and breeds also take a cWorkID.
 */
package com.meldetra.huinongbao.common.view.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.common.model.bean.CategoryDTOOrBreedDTO;

import java.util.List;

public interface CategorySelectionContract {
    interface IView extends MvpView {

        // 请求中视图展示
        void showLoadingView();

        // 请求中视图隐藏
        void hideLoadingView();


        // 分类列表数据
        void Category1ListData(List<CategoryDTOOrBreedDTO> ListData);
        void Category3ListData(List<CategoryDTOOrBreedDTO> ListData);

        // 品种列表数据
        void BreedListData(List<CategoryDTOOrBreedDTO> ListData);


    }

    abstract class Presenter extends BasePresenter<IView> {


        //获取分类列表数据
        public abstract void GetCategory1ListData_Default(Long categoryID);

        //获取子分类列表数据-定位
        public abstract void GetCategory3ListData_Default(Long categoryID,Long cWorkID);


        //获取品种列表数据-定位
        public abstract void GetBreedListData_Default(Long categoryID,Long cWorkID);

    }


}
