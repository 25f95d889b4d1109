// Stand-in for Minecraft: a render pipeline, here only a name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
