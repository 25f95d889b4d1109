// Stand-in for Minecraft: a seedable random source.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource extends Random {
    public static RandomSource create(long seed) { RandomSource random = new RandomSource(); random.setSeed(seed); return random; }
}
