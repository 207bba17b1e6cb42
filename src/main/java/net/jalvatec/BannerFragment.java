/*
 * A retained fragment that hosts a ViewPager of banners through BannerPagerAdapter. The nested
 * BannerContent page only inflates R.layout.banner.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BannerFragment extends Fragment {
	
	public static class BannerContent extends Fragment {
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			
			View v = inflater.inflate(R.layout.banner, container, false);
			
			
			
			return v;
		}
		
	}
	
	BannerPagerAdapter bannerAdapter;
	ViewPager bannerPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.banner_fragment, container, false);

		// The adapter is given the activity's fragment manager rather than this fragment's child
		// manager.
		bannerAdapter = new BannerPagerAdapter(this, getActivity().getSupportFragmentManager());
		bannerPager = (ViewPager) v.findViewById(R.id.banner_pager);
		bannerPager.setAdapter(bannerAdapter);
		
		
		return v;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes, but onCreateView still runs again and
		// builds a new adapter each time.
		setRetainInstance(true);
	}
	
	
}
