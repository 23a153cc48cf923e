package unnamed;

import com.oblebex.diamondcash.cashrewards.R;

// The gift cards to redeem: icon, value, name and price in coins.
public class GiftCardData {

    public static Integer[] icons = {R.drawable.ic_paypal_dev, R.drawable.ic_amazon_dev,
            R.drawable.ic_google_play_dev, R.drawable.ic_spotify_dev};
    public static String[] amounts = {"$5", "$10", "$10", "$5"};
    public static String[] names = {"PayPal", "Amazon", "Google Play", "Spotify"};
    public static String[] coins = {"5000", "10000", "10000", "5000"};
}
