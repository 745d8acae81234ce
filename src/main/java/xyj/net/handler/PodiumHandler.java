/*
 * Handles the mall lottery wheel. Every reply routed here is decoded the same way, whatever its
 * command: money figures, the hero's lottery counts, the chosen index and a message, then eight
 * items. Those items also rebuild lotteryList by name. mallLotteryInfoEnable tells polling screens
 * that a reply has landed.
 */
package xyj.net.handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import xyj.data.item.ItemBase;
import xyj.data.role.HeroData;
import xyj.game.square.mall.lattery.Lottery;
import xyj.net.Packet;

public class PodiumHandler {
    public static final int LOTTERY = 400;

    public boolean mallLotteryInfoEnable;
    public int mallLotteryMoneyNow, mallLotteryMoneyBase, mallLotteryRecharge, mallLotteryIndex;
    /** The text of the last draw. */
    public String mallLotteryInfoError;
    /**
     * Eight fixed slots; each reply overwrites all of them.
     */
    public final ItemBase[] mallLotteryItems = new ItemBase[8];
    public final ArrayList<Lottery> lotteryList = new ArrayList<>();

    /** Option 0 asks for the wheel's info, 1 draws. */
    public void reqMallLotteryInfo(byte option) {
	HandlerManage.send(LOTTERY, option);
    }

    void handle(Packet p) throws IOException {
	DataInputStream in = p.in();
	mallLotteryMoneyNow = in.readInt();
	mallLotteryMoneyBase = in.readInt();
	mallLotteryRecharge = in.readInt();
	HeroData.getInstance().freeLotteryCount = in.readInt();
	HeroData.getInstance().lotteryCount = in.readInt();
	mallLotteryIndex = in.readInt();
	mallLotteryInfoError = in.readUTF();
	// Cleared so lotteryList ends with exactly eight entries, matching mallLotteryItems index for
	// index.
	lotteryList.clear();
	for (int i = 0; i < mallLotteryItems.length; i++) {
	    mallLotteryItems[i] = ItemBase.read(in);
	    lotteryList.add(new Lottery(mallLotteryItems[i].getName()));
	}
	// Raised only after all eight items are read.
	mallLotteryInfoEnable = true;
    }
}
