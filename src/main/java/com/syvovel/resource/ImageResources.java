/*
 * Supplies the ids of the 78 numbered bashen drawables as an int array in their numbered order.
 */
package com.syvovel.resource;

import com.syvovel.app.R;

public class ImageResources {
	
	public static int[] getBashenImages() {
		// A new array is built on each call, so a caller may change it without affecting others.
		// Index i holds bashen_(i+1): index 0 is bashen_01, index 77 is bashen_78, and the length
		// is 78.
		return new int[] { R.drawable.bashen_01, R.drawable.bashen_02,
				R.drawable.bashen_03, R.drawable.bashen_04,
				R.drawable.bashen_05, R.drawable.bashen_06,
				R.drawable.bashen_07, R.drawable.bashen_08,
				R.drawable.bashen_09, R.drawable.bashen_10,
				R.drawable.bashen_11, R.drawable.bashen_12,
				R.drawable.bashen_13, R.drawable.bashen_14,
				R.drawable.bashen_15, R.drawable.bashen_16,
				R.drawable.bashen_17, R.drawable.bashen_18,
				R.drawable.bashen_19, R.drawable.bashen_20,
				R.drawable.bashen_21, R.drawable.bashen_22,
				R.drawable.bashen_23, R.drawable.bashen_24,
				R.drawable.bashen_25, R.drawable.bashen_26,
				R.drawable.bashen_27, R.drawable.bashen_28,
				R.drawable.bashen_29, R.drawable.bashen_30,
				R.drawable.bashen_31, R.drawable.bashen_32,
				R.drawable.bashen_33, R.drawable.bashen_34,
				R.drawable.bashen_35, R.drawable.bashen_36,
				R.drawable.bashen_37, R.drawable.bashen_38,
				R.drawable.bashen_39, R.drawable.bashen_40,
				R.drawable.bashen_41, R.drawable.bashen_42,
				R.drawable.bashen_43, R.drawable.bashen_44,
				R.drawable.bashen_45, R.drawable.bashen_46,
				R.drawable.bashen_47, R.drawable.bashen_48,
				R.drawable.bashen_49, R.drawable.bashen_50,
				R.drawable.bashen_51, R.drawable.bashen_52,
				R.drawable.bashen_53, R.drawable.bashen_54,
				R.drawable.bashen_55, R.drawable.bashen_56,
				R.drawable.bashen_57, R.drawable.bashen_58,
				R.drawable.bashen_59, R.drawable.bashen_60,
				R.drawable.bashen_61, R.drawable.bashen_62,
				R.drawable.bashen_63, R.drawable.bashen_64,
				R.drawable.bashen_65, R.drawable.bashen_66,
				R.drawable.bashen_67, R.drawable.bashen_68,
				R.drawable.bashen_69, R.drawable.bashen_70,
				R.drawable.bashen_71, R.drawable.bashen_72,
				R.drawable.bashen_73, R.drawable.bashen_74,
				R.drawable.bashen_75, R.drawable.bashen_76,
				R.drawable.bashen_77, R.drawable.bashen_78};
	}
	
}
