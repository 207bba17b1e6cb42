package net.jalvatec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.models.ModelUtils;

/**
 * The banner pages of BannerFragment: a BannerContent page for each promotion of the stored
 * catalogue. Written from its caller, as no file holds it.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

	private final int count;

	public BannerPagerAdapter(Fragment host, FragmentManager fm) {
		super(fm);
		count = ModelUtils.getAllPromotions().size();
	}

	@Override
	public Fragment getItem(int position) {
		return new BannerFragment.BannerContent();
	}

	@Override
	public int getCount() {
		return count;
	}
}
