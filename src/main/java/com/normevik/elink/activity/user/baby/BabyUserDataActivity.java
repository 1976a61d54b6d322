package com.normevik.elink.activity.user.baby;

import com.normevik.elink.R;
import com.normevik.elink.activity.user.AddFamilyPeopleActivity;

/**
 * A baby's user data: the family member form under the baby's title.
 */
public class BabyUserDataActivity extends AddFamilyPeopleActivity {
    @Override
    protected int getTitleId() {
        return R.string.baby_user_data;
    }
}
