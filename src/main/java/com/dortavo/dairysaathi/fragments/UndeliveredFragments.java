/*
 * The pending page loads with a progress dialog whenever its view is created, and again after each
 * saved change.
 */
package com.dortavo.dairysaathi.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.RequestCode;

/** The pending page: loads when it is created. */
public class UndeliveredFragments extends OrdersFragment {

    public UndeliveredFragments() {
        super("pending");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after each view creation, so a recreated view loads its rows again.
        callApi();
    }

    public void callApi() {
        // true shows the progress dialog, on reloads as well, unlike the delivered page's reload.
        ApiRequest.getDeliveryStatus(requireActivity(), true, SharedPrefrence.getAdminId("admin_id", ""), SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), "pending", SharedPrefrence.getLoginType("login_type", ""), this, RequestCode.PRODUCTS);
    }

    @Override
    protected void reload() {
        callApi();
    }
}
