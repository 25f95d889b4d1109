/*
 * Block for the upgrade table. It creates an UpgradeTableEntity at its own position and, when
 * clicked without an item on the server, opens that entity's menu for the player.
 */
package com.example.examplemod.block.custom;

import com.example.examplemod.block.entity.custom.UpgradeTableEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class UpgradeTable extends Block implements EntityBlock {
    public UpgradeTable(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new UpgradeTableEntity(pos, state);
    }

    /**
     * Opens the table's menu on the server. The position goes with it, so the client's menu finds
     * the same table.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client does nothing here, because the server's openMenu call makes the client build
        // its own menu.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof UpgradeTableEntity table) {
            player.openMenu(table, buf -> buf.writeBlockPos(pos));
        }
        // SUCCESS is returned on both sides, even when no table entity is found, so the click
        // always counts as handled.
        return InteractionResult.SUCCESS;
    }
}
