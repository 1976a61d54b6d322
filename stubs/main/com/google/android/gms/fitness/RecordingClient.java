// Stand-in for play-services-fitness's RecordingClient: subscriptions kept by Fitness in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {
    private final String key;
    private final GoogleSignInAccount account;

    RecordingClient(String key, GoogleSignInAccount account) {
        this.key = key;
        this.account = account;
    }

    /**
     * The task here is already complete; the real client's task completes only once Google Fit
     * answers.
     */
    public Task<Void> subscribe(DataType dataType) {
        ApiException denied = Fitness.denied(account, dataType, false);
        if (denied != null) {
            return Tasks.forException(denied);
        }
        Fitness.subscribe(key, dataType);
        return Tasks.forResult(null);
    }
}
