// Stand-in for DataFixerUpper's K1 (com.mojang.datafixers.kinds.K1), plain: the marker of a type constructor.
package com.mojang.datafixers.kinds;

public interface K1 {}
