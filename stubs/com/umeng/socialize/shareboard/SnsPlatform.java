// Stand-in for the Umeng share SDK's share-board entry (not served by any registry).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
}
