/*
 * Registers with the hosting MainActivity for device-count updates once its view exists. Each
 * onStart reloads the main user's nickname and the device count from the database, and the
 * feedback flag from SP. Clicks open the family screen by ARouter path or go to the guest handler.
 * Clicks on any other view do nothing.
 */
package com.normevik.elink.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.MainActivity;
import com.normevik.elink.R;
import com.normevik.elink.guestmode.GuestMeFragment;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.utils.SP;

/**
 * "Me" tab of the signed-in shell: the guest page with the account's name, its device count and the
 * feedback dot. Rows whose screens need the account open them; help, settings and about as for a
 * guest.
 */
public class MeFragment extends GuestMeFragment implements MainActivity.onDeviceNumber {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast means this fragment must be hosted by MainActivity, or a ClassCastException is
        // thrown here.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setOnDeviceNumber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = requireView();
        // With no main user stored, the name is left empty.
        User user = DBHelper.getInstance().findUserMain();
        ((TextView) view.findViewById(R.id.tv_me_name)).setText(user == null ? "" : user.getNickname());
        // The count is the size of the list DBHelper returns for argument 0.
        onNumber(DBHelper.getInstance().findDeviceList(0).size());
        onShowFeedBackStatus(SP.getInstance().getFeedBackStatus());
    }

    @Override
    public void onNumber(int number) {
        // requireView throws IllegalStateException if this runs while there is no view.
        // onShowFeedBackStatus instead checks getView and skips the update.
        TextView device = requireView().findViewById(R.id.tv_me_device);
        device.setVisibility(View.VISIBLE);
        device.setText(getString(R.string.me_device_number, number));
    }

    @Override
    public void onShowFeedBackStatus(boolean isShow) {
        if (getView() != null) {
            getView().findViewById(R.id.img_me_user_red).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only these rows are handled. Every other click is dropped, even one the guest handler
        // would take.
        if (id == R.id.ll_me_family_people) {
            ARouter.getInstance().build("/app/AddFamilyPeopleActivity").navigation();
        } else if (id == R.id.ll_me_setting_help || id == R.id.ll_me_setting_set || id == R.id.ll_me_setting_about) {
            super.onClick(view);
        }
    }
}
