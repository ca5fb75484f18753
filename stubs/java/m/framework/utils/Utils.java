// Stand-in for ShareSDK's MFramework m.framework.utils.Utils (dipToPx only).
package m.framework.utils;

import android.content.Context;

public class Utils {

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
