package xyj.data.item;

import vn.mobiz.teen.R;

import xyj.resource.Strings;

public class ItemValue {
    public static final int PTYPE_EQUIP = 1;

    /** An equipment's subtype name, or the item type's name for other items. */
    public static String getEquipTypeText(int ptype, int subtype) {
	return ptype == PTYPE_EQUIP ? Strings.getStringArray(R.array.equip_subtype)[subtype]
		: Strings.getStringArray(R.array.item_ptype)[ptype];
    }
}
