// Stand-in for Minecraft: the buffer handed to menu factories.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {}
