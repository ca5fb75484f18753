package com.jalsaza.universitystrategy.widget;

/**
 * Ends a pull-up that had nothing more to load.
 */
class PersonsRetryTask implements Runnable {
    final ViewFindPerson person;

    PersonsRetryTask(ViewFindPerson person) {
        this.person = person;
    }

    @Override
    public void run() {
        // Only ends the indicator; no request is made and the rows stay.
        person.listView.onRefreshComplete();
    }
}
