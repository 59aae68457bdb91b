/*
 * Pairs a view interface with an abstract presenter base for a supply list of SupplyNewDTO. The
 * view has separate calls for a list, more results, no more data, load failure and hiding refresh.
 * It also takes a BreedAndSpecificationResponseDTO, two selector visibility flags, and breed and
 * category names.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.home.model.bean.SupplyNewDTO;

import java.util.List;

public interface SupplyHallContract {

    interface IView extends MvpView {

        void showSupplyListView(List<SupplyNewDTO> result);

        void showMoreSupplyList(List<SupplyNewDTO> result);

        void hideRefreshSupplyListView();

        void showLoadFailedView(String message);

        void showSupplyListNoMoreData();

        void showResponseDTO(BreedAndSpecificationResponseDTO breedAndSpecificationResponseDTO);

        void showBreedSelector(boolean showSelector);

        void showStandardSelector(boolean showSelector);

        void showBreedName(String breedName);

        void showCateName(String catename);
    }

    abstract class Presenter extends BasePresenter<IView> {


    }
}
