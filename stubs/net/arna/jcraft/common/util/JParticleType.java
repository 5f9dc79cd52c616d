// Stand-in for JCraft's JParticleType, plain: the hit-spark kinds a move can show.
package net.arna.jcraft.common.util;

public enum JParticleType { HIT_SPARK_2, HIT_SPARK_3 }
