package com.jalsaza.universitystrategy.BaseInfo;

/**
 * HttpResponseCallback under the name the account screens use.
 */
public abstract class RequestCallback implements HttpResponseCallback {
}
