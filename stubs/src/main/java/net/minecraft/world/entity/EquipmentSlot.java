// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, HEAD }
