/*
 * Forwards a successful follow-user response to the list activity, together with the listener's
 * row position and its follow button and time views.
 */
package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;

/**
 * Result callback for following a user; a failed request leaves the row unchanged.
 */
class CommunityFollowUserCallback implements StringTrueFalseResulCallback {
  /**
   * The listener supplies the activity, row and views; its fields are read when the response comes
   * back.
   */
  final OnAttentionListClickListener listener;
  
  CommunityFollowUserCallback(OnAttentionListClickListener listener) {
    this.listener = listener;
  }
  
  /**
   * Only on success is the response passed on with the row position and views, so the row's button
   * and time can be updated.
   */
  public void onStringResul(String stringResul, boolean success, boolean state){
    // Only success is checked; the state argument is not used.
    if (success)
      listener.activity.setAttendResponse(listener.position, listener.tvAttention, listener.tvAttentionTime, stringResul);
  }
}
