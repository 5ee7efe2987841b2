// Stands in for Bukkit's Sound: a few sound types.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMAN_TELEPORT, ENTITY_PLAYER_LEVELUP, BLOCK_NOTE_BLOCK_PLING
}
