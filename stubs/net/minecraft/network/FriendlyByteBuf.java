// Stand-in for Minecraft: a buffer of menu extra data.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Long> data = new ArrayDeque<>();
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { data.add(pos.asLong()); return this; }
    public BlockPos readBlockPos() { return BlockPos.of(data.remove()); }
}
