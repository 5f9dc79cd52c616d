// Stand-in for DataFixerUpper's DynamicOps (com.mojang.serialization.DynamicOps), plain: names a serialized form (only JsonOps exists here).
package com.mojang.serialization;

public interface DynamicOps<T> {}
