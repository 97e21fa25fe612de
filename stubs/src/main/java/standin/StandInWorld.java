// Part of the stand-in host: the server's one world, which prints each change made to it.
package standin;

import org.bukkit.Difficulty;
import org.bukkit.World;

public class StandInWorld implements World {
    private final String name;
    private final long seed;
    private Difficulty difficulty = Difficulty.EASY;

    public StandInWorld(String name, long seed) {
        this.name = name;
        this.seed = seed;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public int getMaxHeight() {
        return 256;
    }

    /**
     * Only prints; unlike Bukkit, the world's time is not changed.
     */
    @Override
    public void setTime(long time) {
        System.out.println("game: time in " + name + " is now " + time);
    }

    /**
     * Only prints; unlike Bukkit, no storm state is kept.
     */
    @Override
    public void setStorm(boolean hasStorm) {
        System.out.println("game: storm in " + name + " is now " + (hasStorm ? "on" : "off"));
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    @Override
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        System.out.println("game: difficulty in " + name + " is now " + difficulty);
    }
}
