/*
 * Shows a full-screen popup built from the "popupview" layout resource, holding an image view and
 * a text view that callers fill through setImageDrawable and setText after construction.
 */
package com.zenvitra.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvitra.sdk.common.ResourceUtil;

public class SelectPicPopupWindow extends PopupWindow
{
  private View mMenuView;
  private TextView mTextView;
  private ImageView two_dimension;

  public SelectPicPopupWindow(Activity activity, View.OnClickListener listener)
  {
    super(activity);
    // Inflates with no parent and finds both child views by resource name, so the setters work
    // only if the layout defines those ids.
    this.mMenuView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtil.getLayoutId(activity, "popupview"), null);
    this.two_dimension = this.mMenuView.findViewById(ResourceUtil.getId(activity, "two_dimension"));
    this.mTextView = this.mMenuView.findViewById(ResourceUtil.getId(activity, "textView1"));
    setContentView(this.mMenuView);
    // Outside taps dismiss the popup; a background drawable is also set below, which older
    // platforms need before outside touches take effect.
    setOutsideTouchable(true);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // Focus lets the popup receive key events, so the back key closes it.
    setFocusable(true);
    setTouchable(true);
    setBackgroundDrawable(new ColorDrawable(-1342177280));
  }

  public void setImageDrawable(Drawable drawable)
  {
    // The drawable is set as the view's background rather than its image source, so it stretches
    // to the view's bounds.
    this.two_dimension.setBackgroundDrawable(drawable);
  }

  public void setText(String text)
  {
    this.mTextView.setText(text);
  }
}
