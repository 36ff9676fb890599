/*
 * Pages through images whose paths are stored in the "setting" preferences as a single string
 * joined by "!", with buttons to delete the current one or confirm it. Delete rewrites that string
 * without the current path, rebuilds the pager adapter and restores the same page index. Confirm
 * returns the current page index as "confirm_image" with RESULT_OK and finishes.
 */
package com.prireto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import c.k.a.d_2;
import c.k.a.i_2;

import com.globalcoporation.prireto.R;

import app.ui.adapter.ImagePagerAdapter;

public class MyPhotosFragmentActivity extends d_2 implements View.OnClickListener {
   public ViewPager viewPager;
   public i_2 fragmentManager;
   public Button deleteButton;
   public Button confirmButton;
   public SharedPreferences sp;
   public SharedPreferences.Editor spEditor;
   public int screenHeight;
   public int screenWidth;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.my_photos_layout);
      this.sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
      this.spEditor = this.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      this.screenWidth = metrics.widthPixels;
      this.screenHeight = metrics.heightPixels;
      this.fragmentManager = this.u();
      this.viewPager = this.findViewById(R.id.my_photo_pager);
      // With no saved value, splitting the empty string gives a single empty path, so the pager
      // still gets one entry.
      this.viewPager.setAdapter(new ImagePagerAdapter(this, this.fragmentManager, this.sp.getString("uri_path", "").split("!"), this.screenWidth, this.screenHeight));
      this.deleteButton = this.findViewById(R.id.delete);
      this.confirmButton = this.findViewById(R.id.confirm);
      this.deleteButton.setOnClickListener(this);
      this.confirmButton.setOnClickListener(this);
   }

   public void onClick(View view) {
      int id = view.getId();
      // Clicks on anything other than confirm and delete are ignored.
      if (id != R.id.confirm) {
         if (id != R.id.delete) {
            return;
         }

         String savedPaths = this.sp.getString("uri_path", "");
         String[] paths = savedPaths.split("!");
         int currentItem = this.viewPager.getCurrentItem();
         String currentPath = paths[currentItem];
         String remainingPaths = "";

         // Every entry equal to the current path is dropped, so any duplicates of it go too. Each
         // kept path is followed by "!". For example, with a!b!c and b current, the result is
         // a!c!.
         for(int i = 0; i < paths.length; ++i) {
            if (!paths[i].equals(currentPath)) {
               remainingPaths = remainingPaths + paths[i] + "!";
            }
         }

         this.spEditor.putString("uri_path", remainingPaths);
         this.spEditor.commit();
         // split drops trailing empty strings, so a!c! gives two entries and the screen stays
         // open, while a! gives one entry and the activity finishes.
         if (remainingPaths.split("!").length <= 1) {
            this.finish();
            return;
         }

         this.viewPager.setAdapter(new ImagePagerAdapter(this, this.u(), remainingPaths.split("!"), this.screenWidth, this.screenHeight));
         this.viewPager.setCurrentItem(currentItem);
      } else {
         Intent resultIntent = new Intent();
         resultIntent.putExtra("confirm_image", this.viewPager.getCurrentItem());
         this.setResult(RESULT_OK, resultIntent);
         this.finish();
      }

   }
}
