// Stand-in for the Bukkit API's World: the members AdminGUI reads and changes.
package org.bukkit;

public interface World {
    String getName();

    long getSeed();

    int getMaxHeight();

    void setTime(long time);

    void setStorm(boolean hasStorm);

    Difficulty getDifficulty();

    void setDifficulty(Difficulty difficulty);
}
