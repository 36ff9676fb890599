/*
 * Shows a paged help screen in which each page is a HelpItemFragment that displays one picture.
 * onCreate inflates the layout and sets a HelpPagerAdapter on the pager. It then links the circle
 * indicator to that pager, after the adapter is set. The adapter builds one fragment per position,
 * and each fragment chooses its picture from that position.
 */
package com.prireto.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import c.k.a.d_2;
import c.k.a.i_2;
import c.k.a.q;

import com.globalcoporation.prireto.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpScreenFragmentActivity extends d_2 {
   public ViewPager viewPager;
   public CirclePageIndicator pageIndicator;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.help_layout);
      this.viewPager = this.findViewById(R.id.help_pager);
      this.pageIndicator = this.findViewById(R.id.indicator);
      // The activity itself is passed as the adapter's context, so each fragment can later cast it
      // back and use its layout inflater.
      this.viewPager.setAdapter(new HelpPagerAdapter(this.u(), this));
      this.pageIndicator.setViewPager(this.viewPager);
   }

   public class HelpPagerAdapter extends q {
      public Context context;

      /**
       * The context is kept for the nested fragments, which reach it through
       * HelpPagerAdapter.this.
       */
      public HelpPagerAdapter(i_2 fragmentManager, Context context) {
         super(fragmentManager);
         this.context = context;
      }

      public int d() {
         return 2;
      }

      /**
       * A new fragment is built on each call, with the position as its page index.
       */
      public Fragment m(int position) {
         return new HelpItemFragment(position);
      }

      public class HelpItemFragment extends Fragment {
         public int pageIndex;

         public HelpItemFragment(int pageIndex) {
            this.pageIndex = pageIndex;
         }

         public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The inflater passed in is replaced by the activity's own. The cast holds only while
            // the adapter was built with a HelpScreenFragmentActivity as its context.
            inflater = ((HelpScreenFragmentActivity)HelpPagerAdapter.this.context).getLayoutInflater();
            View view = inflater.inflate(R.layout.helpitem, container, false);
            ImageView imageView = view.findViewById(R.id.current_image);
            // Index 0 shows help1, and every other index, including any above 1, shows help2.
            if (this.pageIndex == 0) {
               imageView.setBackgroundResource(R.drawable.help1);
            } else {
               imageView.setBackgroundResource(R.drawable.help2);
            }

            return view;
         }
      }
   }
}
