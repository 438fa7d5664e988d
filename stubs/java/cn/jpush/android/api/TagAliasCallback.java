// Stand-in for the JPush callback (cn.jpush.android.api.TagAliasCallback) told the result of an
// alias/tag request: 0 means done.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
