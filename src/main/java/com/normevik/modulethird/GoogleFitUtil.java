/*
 * Connects an Android activity to Google Fit through Google Sign-In, subscribes the account to
 * weight, nutrition and oxygen-saturation recordings, and writes single weight, calorie and
 * blood-oxygen readings to the Fit history. Calls must run in order: connectGoogle stores the
 * activity and either starts sign-in or moves on to the permission check. After sign-in, the
 * activity's result is passed to resultforSingin, which resumes the same path. All subscription
 * and write calls share the one instance's activity and account fields, and the optional
 * PlatformActionListener hears subscription and sign-in outcomes only.
 */
package com.normevik.modulethird;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.normevik.modulethird.listener.PlatformActionListener;

import java.util.concurrent.TimeUnit;

public class GoogleFitUtil {
    public static final String DESCRIBE = "describe";
    public static final String DEVICEID = "deviceid";
    public static final String ERROR_TIP = "error_tip";
    public static final int GOOGLEFIT = 10086;
    /**
     * The sign-in screen is launched with 111 and the Fit permission request with 112; the host
     * activity must compare incoming result codes against these fields, which stay non-final so
     * callers can reassign them.
     */
    public static int   GOOGLE_FIT_PERMISSIONS_REQUEST_CODE =112;
    public static int   GOOGLE_SIGN_IN                      =111;
    public static final String OPENHE_GOOGLEFIT = "openhe_googlefit";
    public static final String SUBID = "subiD";
    /**
     * Write access for four data types; sunbscrerib checks the signed-in account's grants against
     * exactly this set before subscribing.
     */
    private FitnessOptions         fitnessOptions           = FitnessOptions.builder()
            .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.AGGREGATE_WEIGHT_SUMMARY, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_NUTRITION, FitnessOptions.ACCESS_WRITE)
            .addDataType(HealthDataTypes.TYPE_OXYGEN_SATURATION,FitnessOptions.ACCESS_WRITE)
            .build();
    public              DataType   BODYFAT        = DataType.TYPE_BODY_FAT_PERCENTAGE;
    private GoogleSignInAccount    account;
    private Activity               activity;
    /**
     * Holds the fully qualified class name, as returned by getClass().getName().
     */
    private String                 TAG = getClass().getName();

    private PlatformActionListener platformActionListener;

    //简化单例
    private static class GoogleFit {
        public static GoogleFitUtil googleFitUtil = new GoogleFitUtil();
    }

    public static GoogleFitUtil getInstance() {
        return GoogleFit.googleFitUtil;
    }

    /**
     * Must run first, because it sets the activity that sunbscrerib, subscribe and resultforSingin
     * read. Any exception from the sign-in lookups is printed and swallowed, so the listener is
     * not notified.
     */
    public void connectGoogle(Activity activity) {
        this.activity = activity;
        try {
            account = GoogleSignIn.getLastSignedInAccount(activity);
            // Only the body-write scope is checked here; the fuller FitnessOptions check happens
            // later in sunbscrerib.
            if (account == null || !GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/fitness.body.write"))) {
                signIn(this.activity);
            } else {
                //获取过权限了
                sunbscrerib(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void signIn(Activity mActivity) {
        GoogleSignInClient googleSignInClient  = GoogleSignIn.getClient(mActivity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().requestScopes(new Scope("openid"), new Scope("profile"), new Scope("email"), new Scope("https://www.googleapis.com/auth/fitness.body.read"), new Scope("https://www.googleapis.com/auth/fitness.body.write"), new Scope("https://www.googleapis.com/auth/fitness.nutrition.read"), new Scope("https://www.googleapis.com/auth/fitness.nutrition.write"), new Scope("https://www.googleapis.com/auth/fitness.oxygen_saturation.read"), new Scope("https://www.googleapis.com/auth/fitness.oxygen_saturation.write")).build());
        // The result returns to the activity's onActivityResult under GOOGLE_SIGN_IN, and it must
        // be passed on to resultforSingin to continue.
        mActivity.startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }


    /**
     * Re-reads the last signed-in account rather than trusting the field. It returns silently when
     * the activity or account is null, asks for the missing Fit grants, or subscribes once every
     * grant in fitnessOptions is already held.
     */
    private void sunbscrerib(Activity activity) {
        if (activity == null) {
            return;
        }
        account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return;
        }
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {

            GoogleSignIn.requestPermissions(
                    activity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    fitnessOptions);

        } else {
            subscriptionData();

        }

    }

    /**
     * Fires four independent subscriptions, so the listener can receive up to four callbacks, in
     * whatever order the tasks finish.
     */
    private void subscriptionData() {
        subscribe(DataType.TYPE_WEIGHT);
        subscribe(DataType.AGGREGATE_WEIGHT_SUMMARY);
        subscribe(DataType.TYPE_NUTRITION);
        subscribe(HealthDataTypes.TYPE_OXYGEN_SATURATION);


    }

    /**
     * 订阅GoogleFit中指定类型的数据记录
     */
    private void subscribe(DataType dataType) {
        // Both guards return without notifying the listener, so a missing activity or account
        // produces no callback at all.
        if (activity == null) {
            return;
        }
        if (GoogleSignIn.getLastSignedInAccount(activity) == null) {
            return;
        }
        // 订阅要插入的数据
        Fitness.getRecordingClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .subscribe(dataType)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 订阅成功回调
                        Log.e(TAG, "订阅成功");
                        if (platformActionListener != null) {
                            // aVoid is always null for a Void task, so onComplete receives null
                            // once per successful subscription.
                            platformActionListener.onComplete(aVoid);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // 订阅失败回调
                        Log.e(TAG, "订阅失败: " + e.getMessage());
                        if (platformActionListener != null) {
                            // Every subscription failure reports the fixed code 404, whatever the
                            // exception's cause.
                            platformActionListener.onError(404);
                        }
                    }
                });

    }


    /**
     * Builds a one-point DataSet from this app's package. For the heart-rate type, value is set on
     * the given field; otherwise, an Integer goes to setIntValues and anything else is cast to
     * Float, so a value that is neither type throws ClassCastException.
     */
    private DataSet createDataForRequest(Activity activity, DataType dataType, Field field, Object value, long startTime, long endTime) {
        DataSource ds = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(dataType)
                .setStreamName("streamName")
                .setType(0)
                .build();

        DataSet dataSet = DataSet.create(ds);
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);

        if (dataType == DataType.TYPE_HEART_RATE_BPM) {
            dataPoint.getValue(field).setFloat((Float) value);
        } else if (value instanceof Integer) {
            dataPoint.setIntValues((Integer) value);
        } else {
            // Example: addWeightData(a, 72.5f, t) autoboxes 72.5f to Float, which skips the
            // Integer branch, so the point's first field becomes 72.5.
            dataPoint = dataPoint.setFloatValues((Float) value);
        }

        dataSet.add(dataPoint);

        return dataSet;
    }

    /**
     * The weight is stamped as an instant: start and end are both ts, in milliseconds.
     */
    public void addWeightData(Activity activity, float weight, long ts) {
        Log.i("Tag1", "上传到GoogleFit：" + weight);
        DataSet dataSet = createDataForRequest(activity, DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, weight, ts, ts);
        updatatoGoolefit(activity, dataSet);
    }

    /**
     * Google Fit 插入卡路里数据
     */
    public void addCalories(Activity activity, String name, float calories, long ts) {
        // Builds the nutrition point directly because it needs a string food-item field plus a
        // nutrients map, which the generic helper cannot set.
        DataSource ds =
                new DataSource.Builder()
                        .setAppPackageName(activity)
                        .setDataType(DataType.TYPE_NUTRITION)
                        .setStreamName("streamName").setType(0)
                        .build();
        DataSet dataSet = DataSet.create(ds);
        DataPoint dataPoint = dataSet.createDataPoint().setTimeInterval(ts, ts, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_FOOD_ITEM).setString(name);
        // The calorie amount is stored under the nutrients map key "calories".
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue("calories", calories);
        dataSet.add(dataPoint);
        updatatoGoolefit(activity, dataSet);
    }

    public void addBloodOxygen(Activity activity, float bloodOxygen, long ts) {

        DataSource bloodOxygenDS = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(HealthDataTypes.TYPE_OXYGEN_SATURATION)
                .setStreamName("streamName")
                .setType(0)
                .build();

        DataSet bloodOxygenDataSet = DataSet.create(bloodOxygenDS);
        DataPoint bloodOxygenDP = bloodOxygenDataSet.createDataPoint().setTimeInterval(ts, ts, TimeUnit.MILLISECONDS);

        bloodOxygenDP.getValue(HealthFields.FIELD_OXYGEN_SATURATION).setFloat(bloodOxygen);
        // The supplemental-oxygen flow rate is written as 0 alongside the saturation value.
        bloodOxygenDP.getValue(HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE).setFloat(0f);

        bloodOxygenDataSet.add(bloodOxygenDP);

        updatatoGoolefit(activity, bloodOxygenDataSet);

    }

    /**
     * Runs insertion on a new thread each call. The returned Task has no listeners attached, so
     * the PlatformActionListener is never told whether a write succeeded.
     */
    private void updatatoGoolefit(final Activity activity, DataSet stepDataSet) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Uses the account current at run time, not the account field.
                Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).insertData(stepDataSet);
            }
        }).start();
    }




    /**
     * Returns at once if connectGoogle never set the activity. On success, it resumes the
     * permission and subscription path; otherwise, it reports 400.
     */
    public void resultforSingin(Intent data) {
        if (activity == null) {
            return;
        }
        try {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // 登录成功
                Log.e(TAG, "成功");
                // getResult throws ApiException if the sign-in task failed, which the catch below
                // logs without notifying the listener.
                account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                sunbscrerib(activity);
            } else {
                if (platformActionListener != null) {
                    platformActionListener.onError(400);
                }
            }
        } catch (ApiException e) {
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Replaces any earlier listener; passing null silences every callback, because each call site
     * null-checks it.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }
}
