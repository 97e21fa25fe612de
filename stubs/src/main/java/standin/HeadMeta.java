// Part of the stand-in host: the meta of a player head. Like the server's own skull meta, it keeps the
// head's game profile, and so its skin, in a field named profile.
package standin;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class HeadMeta extends Meta implements SkullMeta {
    private String owner;
    private GameProfile profile;

    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    String describe() {
        Property texture = profile == null ? null : profile.getProperties().get("textures");
        return super.describe() + (owner != null ? " owner " + owner : "")
                + (texture != null ? " texture " + texture.getValue() : "");
    }
}
