// Stand-in for the host app's API registry.
package com.yy.mobile.ylink.bridge;

import java.util.HashMap;
import java.util.Map;

public class CoreApiManager {

    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> mApis = new HashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public void registerApi(Object api) {
        mApis.put(api.getClass(), api);
    }

    public <T> T getApi(Class<T> type) {
        return type.cast(mApis.get(type));
    }
}
