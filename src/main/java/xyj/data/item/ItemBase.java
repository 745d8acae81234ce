/*
 * Holds one item's data as decoded from a server reply; read is the only way the fields are set,
 * and the getters widen the stored bytes and short to int.
 */
package xyj.data.item;

import java.io.DataInput;
import java.io.IOException;

public class ItemBase {
    private String name, equipInfos;
    private byte strengthLevel, levelType, equipGender, ptype, subtype, quality;
    private short level;
    private boolean bind;

    /**
     * Fields are consumed in a fixed order: name, strength level, level type, level, bind, gender,
     * ptype, subtype, equip infos, quality. Any change shifts every later read, including the
     * following items in the same packet.
     */
    public static ItemBase read(DataInput in) throws IOException {
	ItemBase ib = new ItemBase();
	ib.name = in.readUTF();
	ib.strengthLevel = in.readByte();
	ib.levelType = in.readByte();
	ib.level = in.readShort();
	ib.bind = in.readBoolean();
	ib.equipGender = in.readByte();
	ib.ptype = in.readByte();
	ib.subtype = in.readByte();
	ib.equipInfos = in.readUTF();
	ib.quality = in.readByte();
	return ib;
    }

    public String getName() {
	return name;
    }

    public int getStrengthLevel() {
	return strengthLevel;
    }

    public int getLevelType() {
	return levelType;
    }

    public int getLevel() {
	return level;
    }

    public boolean isBind() {
	return bind;
    }

    /** 1 for men, 2 for women, 0 for both. */
    public int getEquipGender() {
	return equipGender;
    }

    public int getPtype() {
	return ptype;
    }

    public int getSubtype() {
	return subtype;
    }

    public String getEquipInfos() {
	return equipInfos;
    }

    public int getQuality() {
	return quality;
    }
}
