// Stand-in for the AppLovin MAX SDK's configuration, handed to SdkInitializationListener once the SDK is ready.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
