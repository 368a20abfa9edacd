// Stand-in for Minecraft's client: the instance started by the launcher, with its user.
package net.minecraft.client;

public record Minecraft(User m_91094_) {
    private static Minecraft instance;

    public static Minecraft m_91087_() { return instance; }

    public static void launch(String playerName) { instance = new Minecraft(new User(playerName)); }
}
