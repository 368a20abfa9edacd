// Stand-in for Minecraft's signed-in user: only the player name given at launch.
package net.minecraft.client;

public record User(String m_92546_) {}
