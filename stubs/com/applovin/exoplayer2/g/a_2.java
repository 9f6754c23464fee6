// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.g;

public class a_2 {
}
