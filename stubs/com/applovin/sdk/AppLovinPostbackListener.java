// Stand-in for the AppLovin SDK's postback listener (only named as a type by an SDK fragment).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
