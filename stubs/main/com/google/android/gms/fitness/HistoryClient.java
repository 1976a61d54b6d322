// Stand-in for play-services-fitness's HistoryClient: inserted data sets kept by Fitness in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class HistoryClient {
    private final String key;
    private final GoogleSignInAccount account;

    HistoryClient(String key, GoogleSignInAccount account) {
        this.key = key;
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        ApiException denied = Fitness.denied(account, dataSet.getDataType(), true);
        if (denied != null) {
            return Tasks.forException(denied);
        }
        Fitness.insert(key, dataSet);
        return Tasks.forResult(null);
    }

    /** The account's inserted data sets of one type (the real API reads through a DataReadRequest). */
    public Task<List<DataSet>> readData(DataType dataType) {
        return Tasks.forResult(Fitness.read(key, dataType));
    }
}
