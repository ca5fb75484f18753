/*
 * Runnable that ends the pull-to-refresh state of a ViewFindPerson's list view when run.
 */
package com.jalsaza.universitystrategy.widget;

class FindPersonRefreshCompleteTask implements Runnable {
    final ViewFindPerson person;
    FindPersonRefreshCompleteTask(ViewFindPerson person) {
        this.person = person;
    }

    @Override
    public void run() {
        person.listView.onRefreshComplete();
    }
}
