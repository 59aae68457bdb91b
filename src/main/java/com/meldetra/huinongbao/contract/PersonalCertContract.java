/*
 * Pairs PersonalCertView, a LoadingView that shows a personal certification, an error text and
 * failed and submitted signals, with PersonalCertPresenter, a BasePresenter bound to that view
 * type that loads by person id, submits a parameter map and checks an id number.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.PersonalCertificationDTO;

import java.util.Map;

public interface PersonalCertContract {


    interface PersonalCertView extends LoadingView {
        void showPersonalCert(PersonalCertificationDTO personalCertificationDTO);

        void showPersonalCertError(String err);

        void onCertFailed();

        void onCertSubmitted();
    }


    abstract class PersonalCertPresenter extends BasePresenter<PersonalCertView> {

        public abstract void loadPersonalCert(long personId);

        public abstract void submitPersonalCert(Map<String, Object> paramMap);

        public abstract void checkPersonalCert(String idNumber);
    }
}
