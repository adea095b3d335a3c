// Stand-in for the push service's Android SDK (not served by any registry here): the callback that
// JPushInterface.setAliasAndTags answers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /**
     * code 0 means the alias and tags were set.
     */
    void gotResult(int code, String alias, Set<String> tags);
}
