/*
 * Requests trustee info and decodes two trustee replies into its fields and HeroData, raising a
 * flag for each so that screens can poll.
 */
package xyj.net.handler;

import java.io.DataInputStream;
import java.io.IOException;

import xyj.data.role.HeroData;
import xyj.net.Packet;

public class PveHandler {
    public static final int TRUSTEE_INFO = 300, TRUSTEE_HUIFU = 301;

    public boolean trusteeInfoEnable, trusteeHuifuEnable, trusteeHuifuEnable2;
    public byte trusteeInfoOption;
    public float huoliTimeCur, huoliTimeDone, huoliTimeOne;

    public void reqTrusteeInfo(byte type) {
	HandlerManage.send(TRUSTEE_INFO, type);
    }

    void handle(Packet p) throws IOException {
	DataInputStream in = p.in();
	switch (p.cmd) {
	case TRUSTEE_INFO:
	    // Layout: an option byte, three huoli time floats, then tili and tiliMax as ints.
	    trusteeInfoOption = in.readByte();
	    huoliTimeCur = in.readFloat();
	    huoliTimeDone = in.readFloat();
	    huoliTimeOne = in.readFloat();
	    HeroData.getInstance().tili = in.readInt();
	    HeroData.getInstance().tiliMax = in.readInt();
	    trusteeInfoEnable = true;
	    break;
	case TRUSTEE_HUIFU:
	    // Only tili changes here; tiliMax keeps the value from the last TRUSTEE_INFO reply.
	    HeroData.getInstance().tili = in.readInt();
	    trusteeHuifuEnable2 = true;
	    break;
	}
    }
}
