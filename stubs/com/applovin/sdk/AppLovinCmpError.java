// Stand-in for the AppLovin SDK's consent flow error (type only: the stand-in flow always completes without one).
package com.applovin.sdk;

public interface AppLovinCmpError {
}
