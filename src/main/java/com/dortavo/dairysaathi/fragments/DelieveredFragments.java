package com.dortavo.dairysaathi.fragments;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.RequestCode;

/** The delivered page. */
public class DelieveredFragments extends OrdersFragment {

    public DelieveredFragments() {
        super("delivered");
    }

    /** showLoader: whether getDeliveryStatus shows its progress dialog. */
    public void callApi(boolean showLoader) {
        ApiRequest.getDeliveryStatus(requireActivity(), showLoader, SharedPrefrence.getAdminId("admin_id", ""), SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), "delivered", SharedPrefrence.getLoginType("login_type", ""), this, RequestCode.PRODUCTS);
    }

    /** A reload follows a saved change whose own progress dialog has just closed. */
    @Override
    protected void reload() {
        callApi(false);
    }
}
