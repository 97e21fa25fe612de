// Part of the stand-in host: the meta of an item, its display name and lore.
package standin;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class Meta implements ItemMeta {
    private String displayName;
    private List<String> lore;

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /** How the item shows in a printed menu: its name, its lore. */
    String describe() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore " + lore);
    }
}
