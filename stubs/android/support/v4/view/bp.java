// Bridge: the obfuscated ViewPager.OnPageChangeListener hands on to
// android.support.v4.view.ViewPager.OnPageChangeListener (support-v4 r7), so a bp can be given
// to the real ViewPager.setOnPageChangeListener.
package android.support.v4.view;

public interface bp extends ViewPager.OnPageChangeListener {
	/** onPageScrolled */
	void a(int position, float positionOffset, int positionOffsetPixels);

	/** onPageSelected */
	void a(int position);

	/** onPageScrollStateChanged */
	void b(int state);

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
