// Stand-in for the host app's core registry: each core is found by the interfaces it implements.
package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

public class CoreFactory {

    private static final Map<Class<?>, Object> CORES = new HashMap<>();

    public static void registerCore(Object core) {
        for (Class<?> type : core.getClass().getInterfaces()) {
            CORES.put(type, core);
        }
    }

    public static <T> T getCore(Class<T> type) {
        return type.cast(CORES.get(type));
    }
}
