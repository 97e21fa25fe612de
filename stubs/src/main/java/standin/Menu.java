// Part of the stand-in host: a chest menu, its title and its slots.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu implements Inventory {
    private final String title;
    private final ItemStack[] slots;

    public Menu(int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public String getName() {
        return title;
    }

    ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Each item goes into the first empty slot; what finds none is dropped. */
    @Override
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }

    /** The title, then a line for each filled slot. */
    String describe() {
        StringBuilder text = new StringBuilder("\"" + title + "\"");
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                ItemStack item = slots[i];
                text.append("\n  slot ").append(i).append(": ").append(item.getType()).append(':')
                        .append(item.getDurability()).append(" x").append(item.getAmount())
                        .append(((Meta) item.getItemMeta()).describe());
            }
        }
        return text.toString();
    }
}
