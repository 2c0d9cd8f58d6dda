/*
 * Holds three string channels, each created lazily on first access and shared by every observer of
 * the activity-scoped instance. They carry typed queries for the history fragment to record,
 * tapped history tags for the activity to turn into searches, and keys for the result fragments to
 * run.
 */
package com.renbevo.wula.module.search;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;

public class SearchViewModel extends BaseViewModel {

    private MutableLiveData<String> searchLive;
    private MutableLiveData<String> historySearchLive;
    private MutableLiveData<String> resultSearchLive;

    public MutableLiveData<String> getSearchLive() {
        if (searchLive == null) {
            searchLive = new MutableLiveData<>();
        }
        return searchLive;
    }

    public MutableLiveData<String> getHistorySearchLive() {
        if (historySearchLive == null) {
            historySearchLive = new MutableLiveData<>();
        }
        return historySearchLive;
    }

    public MutableLiveData<String> getResultLive() {
        if (resultSearchLive == null) {
            resultSearchLive = new MutableLiveData<>();
        }
        return resultSearchLive;
    }
}
