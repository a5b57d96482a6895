/*
 * Declares the view and presenter for choosing a provider. The view has three display methods: one
 * for bound doctors, one for other providers and one for banner strings. The presenter exposes
 * initData and detach.
 */
package taltedex.eh.com.consultation.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ProviderDoctor;

import java.util.List;

public interface ChooseProviderContract {
    interface IView {
        void showMyBindDoctor(List<DoctorInfo> myDoctor);

        void showOtherProviders(List<ProviderDoctor> providerDoctor);


        void showConsultationBanner(List<String> consultationBanner);
    }

    interface IPresenter {
        void initData();

        void detach();
    }
}
