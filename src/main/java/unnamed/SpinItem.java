package unnamed;

import java.util.List;

// One prize of the lucky spinner: the coins it gives and its chance.
public class SpinItem {

    public static List<SpinItem> spinItems;

    public final int coins;
    public final float chance;

    public SpinItem(int coins, float chance) {
        this.coins = coins;
        this.chance = chance;
    }
}
