// Stand-in for the maker's event library: marks a bus event handler, run on the posting thread when sync.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BusEvent {

    boolean sync() default false;
}
