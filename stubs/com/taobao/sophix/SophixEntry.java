// Stand-in for Sophix hot-patch (com.aliyun.ams:alicloud-android-hotfix, not served by any
// registry): names the application class that the stub application hands over to.
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
