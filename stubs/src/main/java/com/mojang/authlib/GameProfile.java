// Stand-in for authlib's GameProfile: a player profile with its properties, such as a head's skin.
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

public class GameProfile {
    private final PropertyMap properties = new PropertyMap();

    /** The stand-in keeps only the properties; nothing reads the id or the name. */
    public GameProfile(UUID id, String name) {
    }

    public PropertyMap getProperties() {
        return properties;
    }
}
