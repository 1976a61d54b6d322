// Stand-in for play-services-fitness (served by no registry): Google Fit's recordings and history kept in memory per account.
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Fitness {
    /** FitnessStatusCodes.NEEDS_OAUTH_PERMISSIONS: the account lacks the data type's scope. */
    static final int NEEDS_OAUTH_PERMISSIONS = 5000;
    /**
     * Subscriptions and history live only in these static maps for the life of the process, keyed
     * by account email, whereas real Google Fit keeps them in its service; denied checks the
     * granted scopes locally.
     */
    static final Map<String, Set<DataType>> SUBSCRIPTIONS = new HashMap<>();
    static final Map<String, List<DataSet>> HISTORY = new HashMap<>();

    public static RecordingClient getRecordingClient(Activity activity, GoogleSignInAccount account) {
        return new RecordingClient(key(account), account);
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(key(account), account);
    }

    private static String key(GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("account");
        }
        return String.valueOf(account.getEmail());
    }

    static ApiException denied(GoogleSignInAccount account, DataType type, boolean write) {
        Set<Scope> granted = account.getGrantedScopes();
        if (granted.contains(new Scope(type.getScope() + ".write"))
                || (!write && granted.contains(new Scope(type.getScope() + ".read")))) {
            return null;
        }
        return new ApiException(new Status(NEEDS_OAUTH_PERMISSIONS, type.getName()));
    }

    static synchronized void subscribe(String key, DataType type) {
        Set<DataType> set = SUBSCRIPTIONS.get(key);
        if (set == null) {
            SUBSCRIPTIONS.put(key, set = new LinkedHashSet<>());
        }
        set.add(type);
    }

    static synchronized void insert(String key, DataSet dataSet) {
        List<DataSet> list = HISTORY.get(key);
        if (list == null) {
            HISTORY.put(key, list = new ArrayList<>());
        }
        list.add(dataSet);
    }

    static synchronized List<DataSet> read(String key, DataType type) {
        List<DataSet> out = new ArrayList<>();
        if (HISTORY.containsKey(key)) {
            for (DataSet d : HISTORY.get(key)) {
                if (d.getDataType() == type) {
                    out.add(d);
                }
            }
        }
        return out;
    }
}
