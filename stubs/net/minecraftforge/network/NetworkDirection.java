// Stand-in for Forge's NetworkDirection.
package net.minecraftforge.network;

public enum NetworkDirection {
    LOGIN_TO_CLIENT, LOGIN_TO_SERVER, PLAY_TO_CLIENT
}
