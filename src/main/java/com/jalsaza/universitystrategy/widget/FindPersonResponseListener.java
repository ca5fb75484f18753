/*
 * Receives the find-person JSON response for ViewFindPerson. Both the success and error paths
 * clear the loading flag, end any running refresh, and hide the city and star helpers if they are
 * shown. A FindedPersons result with a non-empty res list is passed to handlePersons; other
 * results are only logged.
 */
package com.jalsaza.universitystrategy.widget;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.model.interfaceModel.FindedPersons;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.JsonResponseListener;
import com.jalsaza.universitystrategy.util.LogUtils;

class FindPersonResponseListener extends JsonResponseListener {

    final ViewFindPerson person;
    private final boolean isRefresh;
    
    FindPersonResponseListener(ViewFindPerson person, boolean isRefresh) {
        this.person = person;
        this.isRefresh = isRefresh;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        person.loading = false;
        // isRefreshing is checked first, so onRefreshComplete runs only while a refresh is active.
        if (person.listView.isRefreshing()) {
            person.listView.onRefreshComplete();
        }
        if (person.cityHelper.isShowing()) {
            person.cityHelper.hide();
        }
        if (person.starHelper.isShowing()) {
            person.starHelper.hide();
        }
        // The base class's error handling runs after the view state has been reset.
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(final String response) {
        LogUtils.log("response-......................................." + response);
        person.loading = false;
        if (person.listView.isRefreshing()) {
            person.listView.onRefreshComplete();
        }
        if (person.cityHelper.isShowing()) {
            person.cityHelper.hide();
        }
        if (person.starHelper.isShowing()) {
            person.starHelper.hide();
        }

        // GsonHelper parses the body into FindedPersons. A null result or a null or empty res list
        // skips handlePersons entirely.
        FindedPersons persons = GsonHelper.getInstance().fromJson(response,
                FindedPersons.class);

        if (persons != null && persons.res != null
                && persons.res.size() != 0) {
            LogUtils.log("persons 1 not null");
            // isRefresh is fixed at construction, but refreshAll is read from the view when the
            // response arrives.
            person.handlePersons(persons, isRefresh, person.refreshAll);
        } else {
            LogUtils.log("persons 1 null");
        }
    }

}
