// Stand-in for Sophix hot-patch (com.aliyun.ams:alicloud-android-hotfix, not served by any
// registry): told how loading a patch went.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
