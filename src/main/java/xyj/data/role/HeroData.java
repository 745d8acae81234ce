/*
 * Shared hero record, filled by login, trustee and lottery replies.
 */
package xyj.data.role;

public class HeroData {
    private static final HeroData instance = new HeroData();

    public int id, tili, tiliMax, vipLevel, lotteryCount, freeLotteryCount;

    public static HeroData getInstance() {
	return instance;
    }
}
