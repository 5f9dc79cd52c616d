// Stand-in for DataFixerUpper's Products (com.mojang.datafixers.Products), plain: groups of boxed values applied to a constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.*;
import com.mojang.datafixers.util.*;
import java.util.List;
import java.util.function.*;

@SuppressWarnings("unchecked")
public interface Products {
    /**
     * Only the 4, 9 and 11 field products exist here, whereas DataFixerUpper defines one for every
     * count from 1 to 16. apply hands the boxes to this package's combine rather than to the
     * library's ap chain.
     */
    final class P4<F extends K1, T1, T2, T3, T4> {
        private final App<F, T1> t1; App<F, T2> t2; App<F, T3> t3; App<F, T4> t4;
        public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) { this.t1 = t1; this.t2 = t2; this.t3 = t3; this.t4 = t4; }
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> function) {
            return instance.combine(List.of(t1, t2, t3, t4), a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
    }
    final class P9<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9> {
        private final App<F, T1> t1; App<F, T2> t2; App<F, T3> t3; App<F, T4> t4; App<F, T5> t5; App<F, T6> t6; App<F, T7> t7; App<F, T8> t8; App<F, T9> t9;
        public P9(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9) { this.t1 = t1; this.t2 = t2; this.t3 = t3; this.t4 = t4; this.t5 = t5; this.t6 = t6; this.t7 = t7; this.t8 = t8; this.t9 = t9; }
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function9<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? super T8, ? super T9, ? extends R> function) {
            return instance.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9), a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8]));
        }
    }
    final class P11<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> {
        private final App<F, T1> t1; App<F, T2> t2; App<F, T3> t3; App<F, T4> t4; App<F, T5> t5; App<F, T6> t6; App<F, T7> t7; App<F, T8> t8; App<F, T9> t9; App<F, T10> t10; App<F, T11> t11;
        public P11(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11) { this.t1 = t1; this.t2 = t2; this.t3 = t3; this.t4 = t4; this.t5 = t5; this.t6 = t6; this.t7 = t7; this.t8 = t8; this.t9 = t9; this.t10 = t10; this.t11 = t11; }
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function11<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? super T8, ? super T9, ? super T10, ? super T11, ? extends R> function) {
            return instance.combine(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11), a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10]));
        }
    }
}
