/*
 * Callback that receives a reply body as text; RestClient calls it on the main thread.
 */
package com.sr.strawberry.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
