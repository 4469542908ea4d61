/*
 * Loads the failed orders for the session's admin and user, and loads them again after a saved
 * change.
 */
package com.dortavo.dairysaathi.fragments;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.RequestCode;

/** The failed page. */
public class FailedFragments extends OrdersFragment {

    public FailedFragments() {
        super("failed");
    }

    public void callApi() {
        // Unlike the other pages, this call carries no status text and no loader flag.
        ApiRequest.getFailedStatus(requireActivity(), SharedPrefrence.getAdminId("admin_id", ""), SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getLoginType("login_type", ""), this, RequestCode.PRODUCTS);
    }

    @Override
    protected void reload() {
        callApi();
    }
}
