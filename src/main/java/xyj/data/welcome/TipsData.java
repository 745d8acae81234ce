/*
 * Tips array, loaded when the class is first used; Strings.init must have run.
 */
package xyj.data.welcome;

import vn.mobiz.teen.R;

import xyj.resource.Strings;

public class TipsData {
    public static String[] tips = Strings.getStringArray(R.array.tips);
}
