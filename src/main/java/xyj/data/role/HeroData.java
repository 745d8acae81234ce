package xyj.data.role;

/**
 * The hero, filled from the server at log-in and from the replies that change it.
 */
public class HeroData {
    private static final HeroData instance = new HeroData();

    public int id, tili, tiliMax, vipLevel, lotteryCount, freeFotteryCount;

    public static HeroData getInstance() {
        return instance;
    }
}
