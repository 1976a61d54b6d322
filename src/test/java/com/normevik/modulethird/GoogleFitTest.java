/*
 * Walks GoogleFitUtil through a Google sign-in under Robolectric, with a listener that logs "ok"
 * for each completion and the code for each error. connectGoogle must run first so that the
 * sign-in screen is launched for result. Each later resultforSingin call plays the intent that
 * screen returns. The same singleton and listener carry through a cancelled result, a successful
 * one, and a weight insert whose value is read back through the Fit history client.
 */
package com.normevik.modulethird;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.normevik.modulethird.listener.PlatformActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-in through Google's screen, Fit subscriptions, a weight inserted; a cancelled sign-in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    @Test
    public void signInSubscribesAndInsertsWeightCancelReports400() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> told = new ArrayList<>();
        // GoogleFitUtil is a shared instance, so the listener set here replaces any earlier one
        // and stays in place for every step of this test.
        GoogleFitUtil fit = GoogleFitUtil.getInstance();
        fit.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Object result) {
                told.add("ok");
            }

            @Override
            public void onError(int code) {
                told.add(code);
            }
        });

        fit.connectGoogle(activity);
        // The sign-in screen must be started for result with GOOGLE_SIGN_IN, the code
        // resultforSingin's caller would match on return.
        assertEquals(GoogleFitUtil.GOOGLE_SIGN_IN, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // A cancelled status is expected to reach onError as 400, the module's own code rather
        // than the value of CommonStatusCodes.CANCELED.
        fit.resultforSingin(new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        assertEquals(Arrays.asList(400), told);

        // Google's sign-in screen (SignInHubActivity): the user grants the scopes asked for, the
        // screen stores the account and hands it back
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "user@example.com", "User", null, null,
                null, Long.MAX_VALUE, "user-1", new HashSet<>(Arrays.asList(
                        new Scope("https://www.googleapis.com/auth/fitness.body.write"),
                        new Scope("https://www.googleapis.com/auth/fitness.nutrition.write"),
                        new Scope("https://www.googleapis.com/auth/fitness.oxygen_saturation.write"))));
        zbn.zbc(activity).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // Clearing the log drops the 400, so only callbacks from the successful sign-in are
        // counted.
        told.clear();
        fit.resultforSingin(new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // Work after a successful sign-in is finished through the main looper; idling it lets all
        // four expected completions arrive before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ok", "ok", "ok", "ok"), told);

        // 72.5 is the weight to store and 1700000000000L the sample time in epoch milliseconds.
        fit.addWeightData(activity, 72.5f, 1700000000000L);
        List<DataSet> weights = new ArrayList<>();
        // The insert completes asynchronously, so the read is retried every 20 ms, up to 100 times
        // (about two seconds), until the history client returns a data set.
        for (int i = 0; i < 100 && weights.isEmpty(); i++) {
            Thread.sleep(20);
            weights = Fitness.getHistoryClient(activity, account).readData(DataType.TYPE_WEIGHT).getResult();
        }
        // A zero delta demands the exact float that was written.
        assertEquals(72.5f, weights.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0f);
    }
}
