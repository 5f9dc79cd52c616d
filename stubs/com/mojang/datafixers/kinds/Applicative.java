// Stand-in for DataFixerUpper's Applicative (com.mojang.datafixers.kinds.Applicative), plain: combines several boxed values with a function.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends K1> {
    /** Combines the boxed values; the function gets their unboxed values in order. */
    <R> App<F, R> combine(List<? extends App<F, ?>> values, Function<Object[], R> function);
}
